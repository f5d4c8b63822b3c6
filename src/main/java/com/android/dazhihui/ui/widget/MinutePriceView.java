/*
 * Holds the rightAlignType constant; the view itself has only the attribute-set constructor and no
 * drawing code of its own.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分时价格图, 其下为成交量图(MinuteDealsView). rightAlignType 为价格标在右侧的样式, 量图的最大量随之右对齐.
 */
public class MinutePriceView extends View {
	public static final int rightAlignType = 1;

	public MinutePriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
