/*
 * Holds three shared static paints and thin drawing helpers built on them. Each helper sets the
 * style or alignment it needs on the shared paint, so callers set colors and sizes first. These
 * changes stay on the paint for later callers.
 */
package com.android.dazhihui.util;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 图表绘制的共用画笔与绘制方法: 线, 矩形框, 填充矩形与文字. 文字按左上角(或居中/右对齐的上沿)定位.
 */
public final class CanvasUtil {
	public static final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public static final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public static final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private CanvasUtil() {
	}

	/** 以rectPaint画矩形框, (x, y)起宽w高h */
	public static void drawRect(int x, int y, int w, int h, Canvas canvas) {
		rectPaint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + w, y + h, rectPaint);
	}

	/** 以rectPaint填充矩形, (x, y)起宽w高h */
	public static void fillRect(int x, int y, int w, int h, Canvas canvas) {
		rectPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, rectPaint);
	}

	/** 文字上沿在y处 */
	public static void drawText(String text, int x, int y, Paint.Align align, Canvas canvas, Paint paint) {
		if (text == null) {
			return;
		}
		paint.setTextAlign(align);
		// The ascent is negative, so subtracting it moves the baseline down. With an ascent of -20
		// and y = 10, the baseline is at 30 and the text's top is at y.
		canvas.drawText(text, x, y - paint.getFontMetrics().ascent, paint);
	}

	public static int getTextWidth(String text, Paint paint) {
		return text == null ? 0 : (int) Math.ceil(paint.measureText(text));
	}
}
