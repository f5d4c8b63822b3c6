/*
 * Adds nothing to MinutePriceView beyond a constructor that passes the attributes on.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 新样式分时面板(MinuteControlView)的价格图.
 */
public class MinutePriceViewNew extends MinutePriceView {
	public MinutePriceViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
