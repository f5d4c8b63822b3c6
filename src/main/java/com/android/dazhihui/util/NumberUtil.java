/*
 * Provides text measuring, text wrapping and simple drawing on shared paints. textPaint and
 * linePaint are the same objects as CanvasUtil's, so a color or size set here stays for CanvasUtil
 * callers, and the other way round. The public paint is used by splitText and the colored
 * drawText. measurePaint serves only the width and height queries, under a lock. drawRect and
 * fillRect with a color argument create their own Paint on every call, so they do not touch any
 * shared paint.
 */
package com.android.dazhihui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * 数字与文字绘制工具.
 */
public final class NumberUtil {
	/**
	 * This paint is private to the measuring methods. Setting its size and measuring happen
	 * together under its lock, so concurrent calls cannot change the size in between.
	 */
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
		// The -1 limit keeps empty parts. "a\n" gives "a" and then an empty line, and an empty
		// part still adds one empty line.
		for (String part : text.split("\n", -1)) {
			int start = 0;
			do {
				// firstWidth applies only to the very first line of the whole text, not to the
				// first line after each line break. Taking at least one character keeps the loop
				// moving when a single character is wider than the width. For example, if 5
				// characters fit, "abcdefgh" gives "abcde" and "fgh".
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
			// The height comes from the tight bounds of these particular glyphs, so "a" and "g"
			// can measure differently at the same size.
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
		// A fresh Paint without anti-aliasing, so the shared paints are unaffected.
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
		// US symbols make the decimal separator a dot in every locale. With HALF_UP, 1.5 formatted
		// with "0" gives "2".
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

	/** 图表绘制共用的画笔, 与CanvasUtil的相同 */
	public static final Paint textPaint = CanvasUtil.textPaint;
	/**
	 * These alias CanvasUtil's paints, so a color set through either class is seen by both.
	 */
	public static final Paint linePaint = CanvasUtil.linePaint;
	public static final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static int getTextWidth(String text, Paint paint) {
		return CanvasUtil.getTextWidth(text, paint);
	}

	public static int measureWidth(String text, int textSize) {
		return getTextWidth(text, textSize);
	}

	public static int measureHeight(String text, Paint paint) {
		return getTextHeight(text, paint.getTextSize());
	}

	/** 文字上沿在y处 */
	public static void drawText(String text, int x, int y, Paint.Align align, Canvas canvas, Paint paint) {
		CanvasUtil.drawText(text, x, y, align, canvas, paint);
	}

	public static void drawTextWithPaint(String text, int x, int y, Paint.Align align, Canvas canvas, Paint paint) {
		CanvasUtil.drawText(text, x, y, align, canvas, paint);
	}

	public static void drawDefaultText(String text, int x, int y, Paint.Align align, Canvas canvas) {
		CanvasUtil.drawText(text, x, y, align, canvas, defaultPaint);
	}

	/**
	 * 以textPaint的颜色按锚点画字: 4左 8右 1水平居中; 16上沿 32下沿 2垂直居中(不指定为上沿).
	 */
	public static void drawText(Canvas canvas, String text, int x, int y, int anchor, int fontSize) {
		if (text == null) {
			return;
		}
		textPaint.setTextSize(fontSize);
		// Right (8) takes precedence over center (1). Without either, the text is left-aligned.
		Paint.Align align = (anchor & 8) != 0 ? Paint.Align.RIGHT : (anchor & 1) != 0 ? Paint.Align.CENTER : Paint.Align.LEFT;
		// The vertical anchor is turned into a top edge for CanvasUtil.drawText. For example,
		// anchor 8|32 with y = 100 and size 20 puts the top at 80, right-aligned at x.
		if ((anchor & 32) != 0) {
			y -= fontSize;
		} else if ((anchor & 2) != 0) {
			y -= fontSize / 2;
		}
		CanvasUtil.drawText(text, x, y, align, canvas, textPaint);
	}

	public static void drawLine(int x1, int y1, int x2, int y2, Canvas canvas) {
		canvas.drawLine(x1, y1, x2, y2, linePaint);
	}

	public static void drawLine(int x1, int y1, int x2, int y2, int color, Canvas canvas) {
		// The color stays on the shared linePaint, so the no-color drawLine draws in whatever
		// color was set last.
		linePaint.setColor(color);
		canvas.drawLine(x1, y1, x2, y2, linePaint);
	}

	public static void drawColoredLine(int x1, int y1, int x2, int y2, int color, Canvas canvas) {
		drawLine(x1, y1, x2, y2, color, canvas);
	}

	public static void drawFloatLine(float x1, float y1, float x2, float y2, int color, Canvas canvas) {
		linePaint.setColor(color);
		canvas.drawLine(x1, y1, x2, y2, linePaint);
	}

	public static void drawPaintLine(int x1, int y1, int x2, int y2, Canvas canvas, Paint paint) {
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	/** 以textPaint的颜色画矩形框, (x, y)起宽w高h */
	public static void drawRect(int x, int y, int w, int h, Canvas canvas) {
		// The frame uses textPaint's current color, which is copied onto the shared rectPaint
		// before drawing.
		CanvasUtil.rectPaint.setColor(textPaint.getColor());
		CanvasUtil.drawRect(x, y, w, h, canvas);
	}

	/** 位图横向拉伸到width宽, 上沿在y处 */
	public static void drawStretchBitmap(Bitmap bitmap, int width, int y, Canvas canvas) {
		if (bitmap != null) {
			// The bitmap is stretched only horizontally: the destination keeps the bitmap's own
			// height and spans x from 0 to width.
			canvas.drawBitmap(bitmap, null, new Rect(0, y, width, y + bitmap.getHeight()), null);
		}
	}
}
