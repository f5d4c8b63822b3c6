/*
 * Loading indicator: a LinearLayout that centers a single ProgressBar. Both constructors add it
 * through init, so layouts built in code and inflated ones look the same.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 页面加载中的提示: 居中转圈.
 */
public class PageLoadTip extends LinearLayout {

	public PageLoadTip(Context context) {
		super(context);
		init(context);
	}

	public PageLoadTip(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setGravity(Gravity.CENTER);
		addView(new ProgressBar(context));
	}
}
