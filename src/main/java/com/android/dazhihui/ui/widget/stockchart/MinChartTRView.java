/*
 * Draws two rows of text: the rise-limit label and price on the upper row, and the down-limit
 * label and price on the lower row. The prices come from the StockVo that the holder passed to
 * setHolder returns. Without a holder nothing is drawn. Without a data model both prices show "--"
 * in white. Colours are loaded by applyTheme during construction and can be reloaded later, which
 * queues a redraw.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.R;

/**
 * 跌 涨 View*/
public class MinChartTRView extends View {

	//涨跌停x偏移量
	private int dip10Offset;
	//<!--分时-->  跌停颜色
	private int downLimitColor;
	//<!--分时-->  涨停颜色
	private int riseLimitColor;
	//提供涨跌停数据的容器
	private MinChartContainer holder;

	//<!--分时-->  涨跌停文字 颜色
	private int topTextColor;

	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Rect textBounds = new Rect();
	private int textSize;

	public MinChartTRView(Context context) {
		super(context);
		init();
	}

	public MinChartTRView(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}

	public MinChartTRView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		init();
	}

	/**
	 * Every constructor calls this, so theme colours, text size and the x offset are set before
	 * the first onDraw.
	 */
	private void init() {
		applyTheme(AppConfig.getInstance().screenState);
		textSize = getResources().getDimensionPixelSize(R.dimen.tlineMin);
		dip10Offset = getResources().getDimensionPixelOffset(R.dimen.dip10);
	}

	public void setHolder(MinChartContainer holder) {
		this.holder = holder;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		if (holder != null) {
			int height = getHeight();
			// The height left over after two text rows is split into three equal gaps: above,
			// between and below the rows. For example, height 90 and textSize 24 give (90-48)/3 =
			// 14, so the row tops sit at 14 and at 14*2+24 = 52.
			int offsetY = (height - textSize * 2) / 3;

			// 画涨跌停的文字
			textPaint.setTextSize(textSize);
			textPaint.setColor(topTextColor);
			textPaint.setTextAlign(Paint.Align.LEFT);
			// The ascent is negative, so subtracting it from a row's top gives a baseline that
			// puts the glyph tops at that row top.
			int base = (int) textPaint.getFontMetrics().ascent;

			int x = dip10Offset;
			int y = offsetY - base;
			canvas.drawText("涨停:", x, y, textPaint);
			y = offsetY * 2 + textSize - base;
			canvas.drawText("跌停:", x, y, textPaint);

			// 绘制具体的金额
			textPaint.getTextBounds("涨停:", 0, 3, textBounds);
			// The price column starts after the measured width of the rise-limit label plus one
			// more offset, and the lower row uses the same x.
			x += textBounds.width() + dip10Offset;

			String lStrZt = "--";
			String lStrDt = "--";
			StockVo lStockVo = holder.getDataModel();
			if (lStockVo != null) {
				lStrZt = lStockVo.getRiseLimit();
				lStrDt = lStockVo.getDownLimit();
			}

			y = offsetY - base;

			// A "--" placeholder is drawn in white instead of the limit colour.
			if (lStrZt.equals("--"))
				textPaint.setColor(getResources().getColor(R.color.white));
			else
				textPaint.setColor(riseLimitColor);

			canvas.drawText(lStrZt, x, y, textPaint);
			y = offsetY * 2 + textSize - base;
			if (lStrDt.equals("--"))
				textPaint.setColor(getResources().getColor(R.color.white));
			else
				textPaint.setColor(downLimitColor);
			canvas.drawText(lStrDt, x, y, textPaint);
		}
		canvas.restore();

	}

	/**
	 * BLACK selects the dark palette and any other state selects the light one. postInvalidate
	 * lets this run off the UI thread.
	 */
	public final void applyTheme(ScreenState theme) {
		if (theme == ScreenState.BLACK) {
			topTextColor =	getResources().getColor(R.color.gray);
			riseLimitColor =  getResources().getColor(R.color.minute_default_zd_color);
			downLimitColor = getResources().getColor(R.color.minute_default_zt_color);
		} else {
			topTextColor = getResources().getColor(R.color.minute_white_top_text);
			riseLimitColor = getResources().getColor(R.color.minute_white_zd_color);
			downLimitColor = getResources().getColor(R.color.minute_white_zt_color);
		}
		// 刷新主线程
		postInvalidate();
	}

}
