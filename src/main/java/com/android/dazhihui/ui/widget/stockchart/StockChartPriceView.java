/*
 * Draws the current price in large text, centred in the upper part of the view, and the change
 * value and change percent side by side in smaller text below. Each onDraw reloads the StockVo
 * from the holder and draws nothing until both holder and data model are non-null. Both font sizes
 * start from dimension resources on every draw and drop one pixel at a time until the text fits.
 * The sign of the change value picks gray, red or green for all the text.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.dazhihui.ui.model.stock.StockVo;
import com.app.resources.ResourceIds;

public class StockChartPriceView extends View {
	private Paint paint = new Paint();
	private int viewWidth = 0;
	private int viewHeight = 0;
	private StockChartContainer holder;
	private String currentValue;
	private String zfValue;
	private String zfPercent;
	/**
	 * Replaced on every draw according to the sign of the change value.
	 */
	private int textColor = 0xffff0000;
	private int padding = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip4);
	private int smallPadding = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip5);
	private int bigTextSize;
	private int smallTextSize;
	private Rect textBounds = new Rect();
	/**
	 * onDraw overwrites this with holder.getDataModel(), so what is drawn always comes from the
	 * holder.
	 */
	StockVo dataModel;

	public StockChartPriceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StockChartPriceView(Context context) {
		this(context, null);
	}

	public StockChartPriceView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		bigTextSize = getResources().getDimensionPixelSize(ResourceIds.DimenRes.font35);
		smallTextSize = getResources().getDimensionPixelSize(ResourceIds.DimenRes.font20);
	}

	public void setHolder(StockChartContainer holder) {
		this.holder = holder;
	}

	public void setDataModel(StockVo dataModel) {
		this.dataModel = dataModel;
		// postInvalidate may be called off the UI thread; the redraw reloads its data from the
		// holder.
		this.postInvalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (holder == null)
			return;

		// Reset on each draw because the shrink loop below lowers this field; without the reset,
		// text would get smaller with every redraw. bigTextSize is reset the same way further
		// down.
		smallTextSize = getResources().getDimensionPixelSize(ResourceIds.DimenRes.font20);

		dataModel = holder.getDataModel();
		if (dataModel == null)
			return;

		viewWidth = getWidth();
		viewHeight = getHeight();
		// The upper band holds the price and the lower band the change texts. For example, height
		// 120 with padding 4 gives previousHeight 80 − 4 = 76 and textHeight 40 + 4 = 44.
		int previousHeight = viewHeight * 2 / 3 - padding;
		int textHeight = viewHeight * 1 / 3 + padding;

		currentValue = dataModel.getCurrentValue();
		zfValue = dataModel.getZfValue();
		// Falls back to getZsValue(), then to "--".
		if (TextUtils.isEmpty(currentValue)) {
			if (TextUtils.isEmpty(dataModel.getZsValue())) {
				currentValue = "--";
			} else {
				currentValue = dataModel.getZsValue();
			}
		}
		if (TextUtils.isEmpty(zfValue) || zfValue.equals("-")) {
			zfValue = "--";
		}
		zfPercent = dataModel.getZf();
		if (TextUtils.isEmpty(zfPercent) || zfPercent.equals("-")) {
			zfPercent = "--";
		}
		// "--" or zero is drawn gray, a positive change red, and a negative change green.
		if (zfValue.equals("--") || Float.valueOf(zfValue) == 0) {
			textColor = 0xff989898;
		} else if (Float.valueOf(zfValue) > 0) {
			textColor = 0xffdd0000;
		} else {
			textColor = 0xff0db800;
		}

		paint.setColor(textColor);
		bigTextSize = getResources().getDimensionPixelSize(ResourceIds.DimenRes.font35);
		paint.setTextSize(bigTextSize);
		paint.getTextBounds(currentValue, 0, currentValue.length(), textBounds);
		paint.setTextAlign(Align.LEFT);
		// shrink the price text until it fits
		while (previousHeight - padding * 2 < textBounds.height()
				|| textBounds.width() >= viewWidth - padding) {
			bigTextSize--;
			paint.setTextSize(bigTextSize);
			paint.getTextBounds(currentValue, 0, currentValue.length(),
					textBounds);
		}

		currentValue = dataModel.getCurrentValue();

		if (TextUtils.isEmpty(currentValue)) {
			if (TextUtils.isEmpty(dataModel.getZsValue())) {
				currentValue = "--";
			} else {
				currentValue = dataModel.getZsValue();
			}
		}
		FontMetrics bigTextFontMetrics = paint.getFontMetrics();
		paint.setTextAlign(Align.CENTER);
		// The baseline at padding − ascent puts the top of the glyphs padding pixels from the top,
		// since ascent is negative. For example, ascent −30 gives baseline 34.
		canvas.drawText(currentValue, viewWidth / 2, padding - bigTextFontMetrics.ascent
					, paint);

		paint.setTextSize(smallTextSize);
		paint.getTextBounds(zfValue, 0, zfValue.length(), textBounds);
		int textWidth1 = textBounds.width();
		paint.getTextBounds(zfPercent, 0, zfPercent.length(), textBounds);
		int textWidth2 = textBounds.width();

		// shrink the change texts until both fit side by side
		while (viewWidth / 4 - smallPadding - 5 > 0
				&& viewWidth / 4 - smallPadding - 5 < textWidth1 / 2
				|| viewWidth / 4 + smallPadding - 5 > 0
				&& viewWidth / 4 + smallPadding - 5 < textWidth2 / 2
				|| textWidth2 + textWidth1 + smallPadding * 4 > viewWidth
				|| textHeight - smallPadding < textBounds.height()) {
			smallTextSize--;
			paint.setTextSize(smallTextSize);
			paint.getTextBounds(zfValue, 0, zfValue.length(), textBounds);
			textWidth1 = textBounds.width();
			paint.getTextBounds(zfPercent, 0, zfPercent.length(), textBounds);
			textWidth2 = textBounds.width();

		}
		paint.setTextSize(smallTextSize);
		paint.setTextAlign(Align.CENTER);
		FontMetrics smallTextFontMetrics = paint.getFontMetrics();
			// The texts are centred on the quarter and three-quarter points, shifted left by
			// smallPadding. The baseline viewHeight − textHeight − ascent puts their tops at the
			// lower band's start, e.g. y 76 for height 120.
			canvas.drawText(zfValue, viewWidth / 4 - smallPadding, viewHeight
					- textHeight - smallTextFontMetrics.ascent, paint);
			canvas.drawText(zfPercent, viewWidth * 3 / 4 - smallPadding, viewHeight
					- textHeight - smallTextFontMetrics.ascent, paint);
	}
}
