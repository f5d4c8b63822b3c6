/*
 * Composite panel that inflates a minute-chart layout holding a price view and a deals view. It
 * exposes both, plus a frame view, as public fields for callers to feed. During construction it
 * reads the default display's screen metrics into displayMetrics and makes its own background
 * transparent.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.dazhihui.R;

public class MinuteControlNew extends RelativeLayout {
	public View frame;
	public MinutePriceView priceView;
	public MinuteDealsView dealsView;

	protected DisplayMetrics displayMetrics = null;

	public MinuteControlNew(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MinuteControlNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		displayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		setBackgroundColor(Color.TRANSPARENT);
		// Inflating with a null root drops the XML layout parameters of the layout root, which is
		// why addView supplies full-size parameters explicitly.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.main_page_minutectrl, null);
		frame = v.findViewById(R.id.minuteCtl_fl);
		priceView = (MinutePriceView) v.findViewById(R.id.minute_price);
		dealsView = (MinuteDealsView) v.findViewById(R.id.minute_deals);

		addView(v,new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

}
