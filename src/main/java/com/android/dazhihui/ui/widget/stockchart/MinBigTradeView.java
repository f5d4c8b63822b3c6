/*
 * Draws one vertical line per value from the holder's big-trade array. Lines are spaced evenly
 * from the left edge and start at the vertical middle. Positive values go up and negative values
 * go down, scaled so the largest absolute value reaches the top or bottom edge. Nothing is drawn
 * without a holder or data.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 每分钟大单净买量的柱图: 正值红柱在中线上, 负值绿柱在中线下, 按最大绝对值缩放.
 */
public class MinBigTradeView extends View {
	private MinListTabView holder;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MinBigTradeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHolder(MinListTabView holder) {
		this.holder = holder;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int[] data = holder == null ? null : holder.getBigTradeData();
		if (data == null || data.length == 0) {
			return;
		}
		// Starting at 1 keeps the division defined when every value is 0. For example, {300, -150}
		// at height 100 gives mid 50 and max 300, so the lines run 50→0 and 50→75.
		int max = 1;
		for (int v : data) {
			max = Math.max(max, Math.abs(v));
		}
		float mid = getHeight() / 2f;
		float step = getWidth() / (float) data.length;
		for (int i = 0; i < data.length; i++) {
			paint.setColor(ChartFormat.getPriceColor(data[i], 0));
			canvas.drawLine(i * step, mid, i * step, mid - data[i] * mid / max, paint);
		}
	}
}
