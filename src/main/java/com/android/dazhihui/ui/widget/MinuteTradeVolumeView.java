/*
 * Adds nothing to MinuteDealsView beyond a constructor that passes the attributes on.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 新样式分时面板(MinuteControlView)的成交量图.
 */
public class MinuteTradeVolumeView extends MinuteDealsView {
	public MinuteTradeVolumeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
