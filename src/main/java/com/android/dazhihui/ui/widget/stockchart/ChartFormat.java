/*
 * Static helpers that turn the chart's wire integers into display text and pick a rise, fall or
 * flat colour. Prices are scaled integers printed with a given number of decimals; amounts use the
 * packed exponent form that decodeLong unpacks, while volumes are plain unsigned counts.
 */
package com.android.dazhihui.ui.widget.stockchart;

import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.stock.StockChartFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 图表的数值显示. 价格以定点整数传输(除以10的小数位次方); 量, 额以压缩整数传输: 高2位为
 * 指数e, 低30位为m, 值为 m * 16^e.
 */
public final class ChartFormat {
	public static final int RISE_COLOR = 0xFFFF0000;
	public static final int FALL_COLOR = 0xFF00A000;
	public static final int EVEN_COLOR = 0xFFC0C0C0;

	private ChartFormat() {
	}

	public static long decodeLong(int value) {
		// The top two bits give e from 0 to 3, so the low 30 bits shift left by 0, 4, 8 or 12:
		// 0x40000003 has e = 1 and m = 3, giving 48.
		int e = (value >>> 30) & 3;
		return ((long) (value & 0x3FFFFFFF)) << (4 * e);
	}

	/** 价格; 0为"--" */
	public static String formatPrice(int value, int decimals) {
		if (value == 0) {
			return "--";
		}
		return formatDecimal(value, decimals);
	}

	public static String formatDecimal(int value, int decimals) {
		// A negative decimal count is treated as 0; 12345 with 2 decimals prints 123.45, never in
		// exponent form.
		return BigDecimal.valueOf(value, Math.max(decimals, 0)).toPlainString();
	}

	/** 量(手), 无符号 */
	public static String formatVolume(int value) {
		// Reads the int as unsigned, so -1 prints 4294967295.
		return String.valueOf(value & 0xFFFFFFFFL);
	}

	/** 额(万元) */
	public static long decodeAmount(int value) {
		return decodeLong(value);
	}

	public static String formatAmount(long value) {
		return String.valueOf(value);
	}

	/** 涨跌幅, 两位小数不带"%"; 参考价为0时为"--" */
	public static String formatChangeRate(int value, int reference) {
		if (reference == 0) {
			return "--";
		}
		// 1050 against 1000 gives 5.00, rounded half up to two places.
		return BigDecimal.valueOf((value - reference) * 100.0 / reference).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** 振幅: 高低差占昨收的百分比 */
	public static String formatAmplitude(int delta, int reference) {
		if (reference == 0) {
			return "--";
		}
		return BigDecimal.valueOf(delta * 100.0 / reference).setScale(2, RoundingMode.HALF_UP).toPlainString() + "%";
	}

	/** 时间: hhmm 与 hhmmss 均为 "09:31" */
	public static String formatTime(int time) {
		if (time >= 10000) {
			// A six-digit hhmmss drops its seconds: 93105 becomes 931, which prints 09:31.
			time /= 100;
		}
		return String.format(java.util.Locale.US, "%02d:%02d", time / 100, time % 100);
	}

	/** 涨跌: 现值减参考值, 定点整数显示 */
	public static String formatPriceChange(int value, int reference, int decimals) {
		return formatDecimal(value - reference, decimals);
	}

	/** 增减的颜色: 增为红, 减为绿, 不变为灰 */
	public static int getChangeColor(int delta) {
		return delta > 0 ? RISE_COLOR : delta < 0 ? FALL_COLOR : EVEN_COLOR;
	}

	/** 高于参考价红, 低于绿, 相等灰 */
	public static int getPriceColor(int value, int reference) {
		return value > reference ? RISE_COLOR : value < reference ? FALL_COLOR : EVEN_COLOR;
	}

	/** 行情页标题栏的样式: 有价格的品种显示价格, 没有的(板块)只显示名称代码 */
	public static int resolveStockType(StockVo vo) {
		// Codes that StringUtils.isPlate accepts get COMPACT; every other code gets DEFAULT.
		return com.android.dazhihui.util.StringUtils.isPlate(vo.getCode()) ? StockChartFragment.StockType.COMPACT : StockChartFragment.StockType.DEFAULT;
	}
}
