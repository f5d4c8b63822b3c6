/*
 * Draws the volume bars under the intraday chart, plus a header with the maximum volume, the
 * latest volume and, for some markets, the current hand. refreshData must run once the container's
 * model holds minute data. It caches prices and per-minute volumes and finds the maximum, and
 * onDraw renders only these cached arrays. The grid comes from drawBackground. The portrait flag
 * chooses between a top line and a full border, and whether the header is drawn.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.R;

public class MinChartTradeVolumnView extends MinStockChartBaseView {

	private Rect textBounds = new Rect();
	private int volumeTextSize;// 量文字

	/**
	 * Largest per-minute volume from the last refreshData. It stays Integer.MIN_VALUE if the model
	 * reports zero minutes.
	 */
	private int maxVolume;
	/**
	 * Indexed by minute, parallel to prices.
	 */
	private int[] volumes;// 存储每分钟成交量
	private int[] prices;// 每分钟的价格
	private int textColor;// 表头文字颜色
	private boolean portrait = true;
	// 量柱上涨颜色
	private int upColor;
	// 量柱下跌颜色
	private int lowColor;
	private int gridColor;
	public MinChartTradeVolumnView(Context context) {
		super(context);
	}

	public MinChartTradeVolumnView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MinChartTradeVolumnView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	protected final void initPaint() {
		super.initPaint();
		applyTheme(AppConfig.getInstance().screenState);
		volumeTextSize = getResources().getDimensionPixelSize(R.dimen.subMenuFontWidth);
	}

	/**
	 * The background is rebuilt at the current size so the new grid colour shows.
	 */
	public final void applyTheme(ScreenState theme) {
		if (theme == ScreenState.BLACK) {
			gridColor = getResources().getColor(R.color.minute_bg_line_color);
			textColor = getResources().getColor(R.color.minute_default_volum_text_color);
			lowColor = getResources().getColor(R.color.minute_default_volum_low_color);
			upColor = getResources().getColor(R.color.minute_default_volum_up_color);
		} else {
			gridColor = getResources().getColor(R.color.minute_bg_line_color_white);
			textColor = getResources().getColor(R.color.minute_white_top_text);
			lowColor = getResources().getColor(R.color.minute_default_volum_low_color);
			upColor = getResources().getColor(R.color.minute_default_volum_up_color);
		}
		buildBackground(getWidth(), getHeight());
		// 刷新主线程
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (chartContainer == null) {
			return;
		}
		dataModel = chartContainer.getDataModel();
		if (dataModel == null || dataModel.getMinData() == null) {
			return;
		}
		canvas.save();
		// 画底部量柱
		dataModel = chartContainer.getDataModel();
		if (dataModel == null) {
			canvas.restore();
			return;
		}
		// The array stays null until refreshData has run.
		if(volumes == null){
			return;
		}
		int w = getWidth();
		int h = getHeight();
		int left = getPaddingLeft();
		if (left == 0) {
			left = 1;
		}
		int minLength = dataModel.getMinLength();
		if (minLength == 0) {
			canvas.restore();
			return;
		}
		// Skips drawing while the model reports more minutes than the cached arrays hold.
		if(volumes.length < minLength){
			canvas.restore();
			return;
		}
		int preClose = dataModel.getCp();
		for (int i = 0; i < minLength; i++) {
			// 量柱颜色
			int x = left + (w - 2) * i / dataModel.getMinTotalPoint();
			int getVol = volumes[i];
			int yTmp = (int) (getVol * 1.0f / maxVolume * (getHeight() - 1));
			// For h=101, maxVolume 500 and a volume of 250: yTmp = 50, y = 52, and the bar runs
			// down to 99. When maxVolume is 0 the bar has zero length at h-2.
			int y = (maxVolume == 0) ? (getHeight() - 2) : (getHeight() + 1 - yTmp);
			// Each minute's price is compared with the previous minute's price, and the first
			// minute with the previous close. A zero change counts as up.
			int clr = ((i == 0) ? (prices[0] - preClose) : (prices[i] - prices[i - 1])) >= 0 ? upColor : lowColor;

			// The paint is shared with drawBackground, so its stroke width is restored after each
			// bar.
			float bakLineWidth = paint.getStrokeWidth();
			paint.setColor(clr);
			paint.setStrokeWidth(3);
			canvas.drawLine(x, y, x, h - 2, paint);
			paint.setStrokeWidth(bakLineWidth);
		}

		if (portrait) {
			// 画最大量和量的表头
			paint.setTextSize(volumeTextSize);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextAlign(Paint.Align.LEFT);
			String val1 = String.valueOf(maxVolume);
			int x = left + 2;
			// Sets the baseline so the text top sits 2px below the view top.
			float y = 2.0f - paint.getFontMetrics().ascent;
			canvas.drawText(val1, x, y, paint);
			// For type 0 the header shows only the maximum volume.
			if (dataModel.getType() == 0) {
				return;
			}
			paint.getTextBounds(val1, 0, val1.length(), textBounds);

			val1 = "量:";
			// Each header item starts 15px after the measured width of the previous one.
			x = x + textBounds.width() + 10 + 5;
			canvas.drawText(val1, x, y, paint);
			paint.getTextBounds(val1, 0, val1.length(), textBounds);

			// A negative latest volume is clamped inside the cache itself, so it stays 0
			// afterwards.
			if (volumes[minLength - 1] < 0) volumes[minLength - 1] = 0;
			String vol = String.valueOf(volumes[minLength - 1]);
			x = x + textBounds.width() + 10 + 5;
			canvas.drawText(vol, x, y, paint);
			
			paint.getTextBounds(vol, 0, vol.length(), textBounds);
			x = x + textBounds.width() + 10 + 5;
			int sellvol = 0;
			int marketType = dataModel.getMarketType();
			// 仅这几类市场显示现手
			if (dataModel.getType() != 0) {
				// Outside these market types sellvol stays 0 and 0 is shown.
				if (marketType == 1 ||
						marketType == 0 ||
						marketType == 11 ||
						marketType == 12 ||
						marketType == 13
				) {
					sellvol = dataModel.getmXsVol();
				}
			}
			// A negative current hand hides both the label and the value.
			if(sellvol < 0)return;
			val1 = "现手:";
			canvas.drawText(val1, x, y, paint);

			paint.getTextBounds(val1, 0, val1.length(), textBounds);
			x = x + textBounds.width() + 10 + 5;
			canvas.drawText(String.valueOf(sellvol), x, y, paint);
		}
		canvas.restore();
	}

	@Override
	protected final void drawBackground(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		int top = getPaddingTop();
		int left = getPaddingLeft();
		int right = getPaddingRight();
		int bottom = getPaddingBottom();
		canvas.save();
		paint.setColor(gridColor);
		paint.setStyle(Paint.Style.STROKE);
		float bakLineWidth = paint.getStrokeWidth();
		paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dip1));
		// Landscape draws a full border, and portrait draws only the top edge.
		if (!portrait) {
			// 画边框
			canvas.drawRect(left, top, w - right, h - bottom, paint);
		} else {
			float y = top;
			canvas.drawLine(left, y, w - right, y, paint);
		}
		int centerY = top + (h - top - bottom) / 2;
		// The dotted midline is 1px dashes every 6px across the padded area.
		for (int x = left + 6; x < w - right; x += 6) {
			canvas.drawLine(x, centerY, x + 1, centerY, paint);
		}
		paint.setStrokeWidth(bakLineWidth);
		canvas.restore();
	}

	public final void refreshData() {
		if (chartContainer == null) {
			return;
		}
		dataModel = chartContainer.getDataModel();
		if (dataModel == null) {
			return;
		}
		int[][] minData = dataModel.getMinData();
		if (minData == null) {
			return;
		}
		maxVolume = Integer.MIN_VALUE;
		int[] minTradeVolum = dataModel.getMinTradeVolum();
		// Arrays are reallocated only when the minute-data length changes, so repeated refreshes
		// reuse them.
		if (prices == null || prices.length != minData.length) {
			prices = new int[minData.length];
			volumes = new int[minData.length];
		}
		for (int i = 0; i < dataModel.getMinLength(); i++) {
			prices[i] = minData[i][1];
			if (i == 0) {
				// The first minute takes column 3 of minData. Later minutes are differences of the
				// cumulative minTradeVolum, for example 1500 minus 1200 gives 300.
				volumes[i] = minData[i][3];
			} else {
				volumes[i] = minTradeVolum[i] - minTradeVolum[i - 1];
			}
			if (volumes[i] > maxVolume) {
				maxVolume = volumes[i];
			}
		}
		// 刷新主线程
		invalidate();
	}

	/**
	 * Triggers no redraw by itself. The new value is used at the next draw or background build.
	 */
	public void setPortrait(boolean portrait) {
		this.portrait = portrait;
	}

}
