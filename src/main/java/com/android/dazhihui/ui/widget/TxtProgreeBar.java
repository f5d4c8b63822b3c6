/*
 * Progress bar, horizontal unless another style is given, that writes its percentage in 12 sp
 * text, centered over the bar after the normal drawing.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 带文字的横向进度条: 进度上写出所占的百分比.
 */
public class TxtProgreeBar extends ProgressBar {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TxtProgreeBar(Context context) {
		this(context, null);
	}

	public TxtProgreeBar(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}

	public TxtProgreeBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setColor(0xFF333333);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Integer percent, rounded down: progress 37 of 200 gives 18%, and a max of 0 shows 0%.
		String text = (getMax() == 0 ? 0 : getProgress() * 100 / getMax()) + "%";
		// ascent is negative, so this baseline centers the glyphs vertically.
		canvas.drawText(text, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
	}
}
