package com.android.dazhihui.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * 数字与文字绘制工具.
 */
public final class NumberUtil {
	private static final Paint measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** 绘制文字用的画笔, 调用方设置字号与样式 */
	public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private NumberUtil() {
	}

	/** 以(x, y)为文字左上角, 按对齐方式用paint绘制一行 */
	public static void drawText(String text, int x, int y, int color, Paint.Align align, Canvas canvas) {
		paint.setColor(color);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y - paint.ascent(), paint);
	}

	/** 按paint当前字号把文字折成行: 首行宽firstWidth, 其余宽width, 换行符另起一行 */
	public static ArrayList<String> splitText(String text, int firstWidth, int width) {
		ArrayList<String> lines = new ArrayList<String>();
		if (text == null) {
			return lines;
		}
		for (String part : text.split("\n", -1)) {
			int start = 0;
			do {
				int count = Math.max(1, paint.breakText(part, start, part.length(), true,
						lines.isEmpty() ? firstWidth : width, null));
				int end = Math.min(part.length(), start + count);
				lines.add(part.substring(start, end));
				start = end;
			} while (start < part.length());
		}
		return lines;
	}

	/** 文字按textSize绘制时的宽度(像素) */
	public static int getTextWidth(String text, float textSize) {
		if (text == null) {
			return 0;
		}
		synchronized (measurePaint) {
			measurePaint.setTextSize(textSize);
			return (int) Math.ceil(measurePaint.measureText(text));
		}
	}

	/** 文字按textSize绘制时的高度(像素) */
	public static int getTextHeight(String text, float textSize) {
		if (text == null || text.length() == 0) {
			return 0;
		}
		synchronized (measurePaint) {
			measurePaint.setTextSize(textSize);
			Rect bounds = new Rect();
			measurePaint.getTextBounds(text, 0, text.length(), bounds);
			return bounds.height();
		}
	}

	public static int measureTextWidth(String text, float textSize) {
		return getTextWidth(text, textSize);
	}

	/** 按DecimalFormat样式(如"0.00")四舍五入格式化 */
	public static String format(double value, String pattern) {
		java.text.DecimalFormat format = new java.text.DecimalFormat(pattern, java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US));
		format.setRoundingMode(java.math.RoundingMode.HALF_UP);
		return format.format(value);
	}

	/** 文字转为整数, 空或非整数为0 */
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** 文字转为数字, 空或非数字为0 */
	public static double parseDouble(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
