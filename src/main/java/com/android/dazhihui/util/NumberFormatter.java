/*
 * Turns fixed-point integers and numeric text into display strings and colors. An integer with a
 * decimal count is divided by 10 to that power, through BigDecimal, so no binary rounding is
 * introduced. Amounts and volumes are shortened with 万 or 亿. Colors follow a simple rule: above
 * the reference is red, below is green, equal is grey. Several methods only pass through to
 * ChartFormat or NumberUtil.
 */
package com.android.dazhihui.util;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.android.dazhihui.ui.widget.stockchart.ChartFormat;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 行情数字的显示. 行情中的价格等以定点整数传输: 整数值除以10的decimals次方为实际值.
 */
public final class NumberFormatter {
	private NumberFormatter() {
	}

	/** 定点整数按小数位数显示, 如 (12345, 2) 为 "123.45" */
	public static String formatDecimal(int value, int decimals) {
		// The integer is the unscaled value. For example, (-5, 2) gives "-0.05".
		return BigDecimal.valueOf(value, decimals).toPlainString();
	}

	/** 保留decimals位小数(四舍五入) */
	public static String formatDecimal(double value, int decimals) {
		// valueOf goes through Double.toString, so 2.675 rounds to "2.68" instead of being
		// affected by its binary form.
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
	}

	/** 涨跌: 现值减参考值, 定点整数显示 */
	public static String formatChange(int value, int reference, int decimals) {
		return formatDecimal(value - reference, decimals);
	}

	/** 涨跌幅: (现值-参考值)/参考值, 两位小数加"%"; 参考值为0时为"0.00%" */
	public static String formatPercent(int value, int reference) {
		if (reference == 0) {
			return "0.00%";
		}
		// For example, 1050 against 1000 gives 5.0, which formats as "5.00%".
		return formatDecimal((value - reference) * 100.0 / reference, 2) + "%";
	}

	/** 两个价格文字比大小: 1 大于, 0 相等, -1 小于; 非数字按0 */
	public static int compare(String value, String reference) {
		return Double.compare(toDouble(value), toDouble(reference));
	}

	/** 价格相对参考价的颜色: 高为红, 低为绿, 相等为灰 */
	public static int compareColor(String value, String reference) {
		int result = compare(value, reference);
		return result > 0 ? 0xFFFF0000 : result < 0 ? 0xFF00A000 : 0xFF888888;
	}

	/** 定点整数相对参考值的颜色, 同compareColor(String, String) */
	public static int compareColor(int value, int reference) {
		return value > reference ? 0xFFFF0000 : value < reference ? 0xFF00A000 : 0xFF888888;
	}

	/** 均价: 与最新价之差(最新价的小数位)加最新价文字, 如 (-2, "10.48") 为 "10.46" */
	public static String formatAvgPrice(int difference, String now) {
		// now must be plain decimal text, or new BigDecimal throws NumberFormatException. Its
		// scale sets the unit of difference: "10.48" has scale 2, so -2 means -0.02.
		BigDecimal price = new BigDecimal(now);
		return price.add(BigDecimal.valueOf(difference, price.scale())).toPlainString();
	}

	/** value/base, 两位小数; base为0时为"--" */
	public static String formatRatio(long value, long base) {
		return base == 0 ? "--" : formatDecimal((double) value / base, 2);
	}

	/** 涨跌幅的数值(不带"%"), 两位小数; 参考值为0时为"--" */
	public static String formatChangeRate(int value, int reference) {
		return ChartFormat.formatChangeRate(value, reference);
	}

	/** 振幅: 最高最低之差占参考价的百分比 */
	public static String formatAmplitude(int range, int reference) {
		return ChartFormat.formatAmplitude(range, reference);
	}

	private static double toDouble(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** 行情中的量、额按无符号整数传输 */
	public static long toLong(int value) {
		// Reads the 32 bits as unsigned. For example, -1 becomes 4294967295.
		return value & 0xFFFFFFFFL;
	}

	/** 金额: 万元以上以"万"、亿元以上以"亿"为单位, 两位小数 */
	public static String formatAmount(long value) {
		return withUnit(value, 2);
	}

	/** 成交量: 同金额的单位, 万以下不带小数 */
	public static String formatVolume(long value) {
		return withUnit(value, 2);
	}

	private static String withUnit(long value, int decimals) {
		long abs = Math.abs(value);
		// The thresholds use the absolute value, so negative values get units too. For example,
		// 123456789 gives "1.23亿", 56789 gives "5.68万" and 9999 stays "9999".
		if (abs >= 100000000L) {
			return formatDecimal(value / 100000000.0, decimals) + "亿";
		}
		if (abs >= 10000L) {
			return formatDecimal(value / 10000.0, decimals) + "万";
		}
		return String.valueOf(value);
	}

	/** 图表文字排版的单位: 字宽, 行高, 网格间距(像素) */
	public static int charWidth = 14;
	public static int lineHeight = 28;
	public static int gridStep = 2;

	/** 价格, 为0时为"--" */
	public static String formatPrice(int value, int decimals) {
		return ChartFormat.formatPrice(value, decimals);
	}

	/** 振幅: 差值占参考值的百分比 */
	public static String formatRate(int delta, int reference) {
		return ChartFormat.formatAmplitude(delta, reference);
	}

	/** 增减: 带符号的差 */
	public static String formatDelta(int value, int reference) {
		int d = value - reference;
		// For example, 5 against 3 gives "+2", 3 against 3 gives "0" and 1 against 3 gives "-2".
		return d > 0 ? "+" + d : String.valueOf(d);
	}

	public static String formatNumber(int value) {
		return String.valueOf(toLong(value));
	}

	public static String toNumberString(long value) {
		return String.valueOf(value);
	}

	/** 量的文字: 数字以万, 亿为单位 */
	public static String formatVolumeText(String text) {
		try {
			// Text that is not a whole number is returned unchanged, and null text returns null.
			return formatVolume(Long.parseLong(text.trim()));
		} catch (Exception e) {
			return text;
		}
	}

	public static long decodeValue(int value) {
		return ChartFormat.decodeLong(value);
	}

	public static int getCompareColor(int value, int reference) {
		return ChartFormat.getPriceColor(value, reference);
	}

	/** 正红负绿零灰 */
	public static int signColor(int value) {
		return ChartFormat.getPriceColor(value, 0);
	}

	/** 以锚点(见NumberUtil.drawText)画一行有颜色的字, 字号为charWidth */
	public static void drawColorText(Canvas canvas, String text, int x, int y, int color, int charWidth, int anchor) {
		NumberUtil.textPaint.setColor(color);
		NumberUtil.drawText(canvas, text, x, y, anchor, charWidth);
	}

	/** 以textPaint当前颜色按锚点画数值 */
	public static void drawValueText(Canvas canvas, String text, int x, int y, int anchor, int textSize) {
		NumberUtil.drawText(canvas, text, x, y, anchor, textSize);
	}
}
