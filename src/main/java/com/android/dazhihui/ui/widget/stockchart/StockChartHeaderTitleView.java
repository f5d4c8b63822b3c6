/*
 * Draws two text lines directly on the canvas. The name is large and white with its baseline just
 * above the vertical middle. It can be followed by an orange "融" and, when price display is on, by
 * the price, change and rate strings. The code is drawn smaller in grey below. Each setter stores
 * its value and posts a redraw, but the three public text fields do not trigger a redraw
 * themselves.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

/**
 * 行情标题: 第一行名称(融资融券标的加"融"), 第二行代码; setShowPrice(true)时名称后再画最新价, 涨跌与涨幅
 * (priceText, changeText, rateText, 由调用者设置后重画).
 */
public class StockChartHeaderTitleView extends View {
	/**
	 * Writing these fields does not redraw the view, so callers must invalidate it afterwards.
	 */
	public String priceText;
	public String changeText;
	public String rateText;
	private String name = "";
	private String code = "";
	private boolean hasRong;
	private boolean showPrice;
	private StockVo stockVo;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public StockChartHeaderTitleView(Context context) {
		this(context, null);
	}

	public StockChartHeaderTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStockVo(StockVo vo) {
		this.stockVo = vo;
	}

	public StockVo getStockVo() {
		return stockVo;
	}

	public void setNameAndCode(String name, String code) {
		this.name = name == null ? "" : name;
		this.code = StringUtils.formatCode(code == null ? "" : code);
		setContentDescription(this.name + " " + this.code);
		postInvalidate();
	}

	public void setStockInfo(String name, String code) {
		setNameAndCode(name, code);
	}

	public void setHasRong(boolean hasRong) {
		this.hasRong = hasRong;
		postInvalidate();
	}

	public void setShowPrice(boolean showPrice) {
		this.showPrice = showPrice;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int h = getHeight();
		float big = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip18);
		float small = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip12);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(big);
		paint.setColor(0xFFFFFFFF);
		// The baseline of the first line sits 2 px above the middle. With a height of 60, y is 28.
		float y = h / 2f - 2;
		canvas.drawText(name, 0, y, paint);
		// Each following item starts 4 px after the previous text, measured at the size used to
		// draw that text.
		float x = paint.measureText(name) + 4;
		if (hasRong) {
			paint.setTextSize(small);
			paint.setColor(0xFFFF8800);
			canvas.drawText("融", x, y, paint);
			x += paint.measureText("融") + 4;
		}
		// Without priceText nothing is appended. A null change or rate string is drawn as empty
		// between the two-space gaps.
		if (showPrice && priceText != null) {
			paint.setTextSize(small);
			paint.setColor(0xFFFFFFFF);
			canvas.drawText(priceText + "  " + (changeText == null ? "" : changeText) + "  " + (rateText == null ? "" : rateText), x, y, paint);
		}
		paint.setTextSize(small);
		paint.setColor(0xFFC0C0C0);
		// The code's baseline is one small text size plus 4 px below the name. For example, y = 28
		// with a 24 px small size puts it at 56.
		canvas.drawText(code, 0, y + small + 4, paint);
	}
}
