package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 大盘指数的分时小窗. 其中的量图(MinuteDealsView)把触摸交给DpTouchListener, 收到指数数据时通知DpIndexDataReceiverListener.
 */
public class DpIndexFrameWidget extends FrameLayout {
	/** 量图触摸的接收者 */
	public interface DpTouchListener {
	}

	/** 指数数据的接收者 */
	public interface DpIndexDataReceiverListener {
	}

	public DpIndexFrameWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
