package com.android.dazhihui.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 数字与文字绘制工具.
 */
public final class NumberUtil {
	private static final Paint measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private NumberUtil() {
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

	/** 进度条等的底色: 浅灰填满该区域 */
	public static void drawBackground(int x, int y, int w, int h, Canvas canvas) {
		fillRect(x, y, w, h, 0xFFE6E6E6, canvas);
	}

	/** 按颜色描出矩形的边框 */
	public static void drawRect(int x, int y, int w, int h, int color, Canvas canvas) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/** 按颜色填满矩形 */
	public static void fillRect(int x, int y, int w, int h, int color, Canvas canvas) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawRect(x, y, x + w, y + h, paint);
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
