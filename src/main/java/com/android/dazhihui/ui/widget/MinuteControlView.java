/*
 * Minute-chart panel built from an inflated layout, exposing its price view, trade-volume view and
 * frame as public fields that callers fill with data. Every constructor funnels into the
 * three-argument one. That constructor reads the default display's metrics, makes the background
 * transparent and adds the inflated tree at full size.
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

/**
 * 分时绘图面板
 */
public class MinuteControlView extends RelativeLayout{
	public MinutePriceViewNew pricesView;
	public MinuteTradeVolumeView tradeVolumeView;
	public View frame;
	
	protected DisplayMetrics displayMetrics = null;
	
	public MinuteControlView(Context context){
		this(context, null);
	}

	public MinuteControlView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MinuteControlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		displayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		setBackgroundColor(Color.TRANSPARENT);
		View v = LayoutInflater.from(getContext()).inflate(R.layout.main_page_min_ctrl_new, null);
		frame = v.findViewById(R.id.minuteCtl_fl);
		// The casts assume that the layout's minute_price and minute_deals ids hold exactly these
		// view types; any other type there fails with a ClassCastException during construction.
		pricesView = (MinutePriceViewNew) v.findViewById(R.id.minute_price);
		tradeVolumeView = (MinuteTradeVolumeView) v.findViewById(R.id.minute_deals);
		addView(v,new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
