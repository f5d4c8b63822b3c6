/*
 * Draws the holder's LargeTradeInfo as mirrored bars, one row for each buy entry and its matching
 * sell entry; it draws nothing until a holder with data is set.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.dazhihui.ui.model.stock.LargeTradeInfo;

/**
 * 大单统计图: 每档一行, 买入红条从中线向左, 卖出绿条向右, 按最大量缩放.
 */
public class GraphicView extends View {
	private MinListTabView holder;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphicView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHolder(MinListTabView holder) {
		this.holder = holder;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		LargeTradeInfo info = holder == null ? null : holder.getTradeInfo();
		if (info == null) {
			return;
		}
		// Starting at 1 keeps the scale divisor nonzero when every amount is 0; sell must be at
		// least as long as buy.
		int max = 1;
		for (int i = 0; i < info.buy.length; i++) {
			max = Math.max(max, Math.max(info.buy[i], info.sell[i]));
		}
		float mid = getWidth() / 2f;
		float row = getHeight() / (float) info.buy.length;
		for (int i = 0; i < info.buy.length; i++) {
			paint.setColor(ChartFormat.RISE_COLOR);
			// Bars scale to half the width: with mid at 100 and max at 50, a buy of 25 runs from x
			// 50 to x 100. Rows are inset 2 px at top and bottom.
			canvas.drawRect(mid - info.buy[i] * mid / max, i * row + 2, mid, (i + 1) * row - 2, paint);
			paint.setColor(ChartFormat.FALL_COLOR);
			canvas.drawRect(mid, i * row + 2, mid + info.sell[i] * mid / max, (i + 1) * row - 2, paint);
		}
	}
}
