/*
 * Static helpers for quote and trading text: rounding through BigDecimal, date and address
 * parsing, market prefixes on codes, and checks that classify a quote by its type and market
 * numbers. Most parsers fall back to the input, zero or an empty string on failure; the arithmetic
 * helpers throw.
 */
package com.android.dazhihui.util;

import android.text.TextUtils;
import android.util.Log;

import com.android.dazhihui.ui.model.stock.StockVo;

/**
 * 字符串工具.
 */
public final class StringUtils {
	private StringUtils() {
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	public static String trimToEmpty(String s) {
		return s == null ? "" : s.trim();
	}

	/**
	 * 保留decimals位小数(四舍五入).
	 */
	public static String formatNumber(float value, int decimals) {
		// Float.toString gives the float's shortest decimal, so 2.675f rounds from "2.675" to
		// 2.68, where a BigDecimal built from the float itself would round 2.67499... to 2.67; NaN
		// throws.
		return new java.math.BigDecimal(Float.toString(value)).setScale(decimals, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 日期的数字形式, 只取其中的数字(2026-01-05 为 20260105), 无数字时为0.
	 */
	public static long toDateNumber(String date) {
		// Every non-digit is dropped, so "12:30" gives 1230; digit runs beyond the long range make
		// parseLong throw.
		String digits = date == null ? "" : date.replaceAll("[^0-9]", "");
		return digits.length() == 0 ? 0 : Long.parseLong(digits);
	}

	/**
	 * 数字文字保留两位小数(四舍五入); 不是数字时原样返回.
	 */
	public static String formatNumber(String value) {
		try {
			// Null fails on trim and is caught, so it comes back as null; "1.005" gives "1.01".
			return new java.math.BigDecimal(value.trim()).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
		} catch (Exception e) {
			return value;
		}
	}

	/**
	 * 两个 yyyyMMdd 日期之间相隔的天数(end - start), 日期无法解析时为0.
	 */
	public static int getDaysBetween(String start, String end) {
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
		try {
			long millis = format.parse(end).getTime() - format.parse(start).getTime();
			// Rounding rather than truncating keeps a 23- or 25-hour day around a daylight-saving
			// change counting as one: 23 h gives 0.958, which rounds to 1.
			return (int) Math.round(millis / 86400000.0);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Null or unparsable text gives 0f, indistinguishable from a real zero.
	 */
	public static float parseFloat(String s) {
		try {
			return Float.parseFloat(s.trim());
		} catch (Exception e) {
			return 0f;
		}
	}

	/**
	 * "host:port[:extra]" 按冒号拆开, 各段去掉空白.
	 */
	public static String[] parseHostPort(String address) {
		// split drops trailing empty parts, so "host:" gives {"host"}, and " a : 80 " gives {"a",
		// "80"} after the trims.
		String[] parts = address.trim().split(":");
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
		}
		return parts;
	}

	/**
	 * {host, port} 合为 "host:port"; 没有主机时为空串.
	 */
	public static String buildAddress(String host, int port) {
		if (TextUtils.isEmpty(host) || port < 0) {
			return "";
		}
		return host + ":" + port;
	}

	/**
	 * 服务器下发文本中的转义换行还原为换行.
	 */
	public static String translate(String s) {
		// Both replacements act on the two-character escapes, backslash then n or r: the first
		// becomes a real newline, the second is removed.
		return s == null ? "" : s.replace("\\n", "\n").replace("\\r", "");
	}

	/**
	 * 行情代码去掉两位市场前缀, 如 "SH600000" 为 "600000"; 没有前缀的代码不变.
	 */
	public static String formatCode(String code) {
		// More than two characters are required so a bare "SH" is not emptied; null is returned
		// unchanged.
		if (code != null && code.length() > 2 && Character.isLetter(code.charAt(0)) && Character.isLetter(code.charAt(1))) {
			return code.substring(2);
		}
		return code;
	}

	/**
	 * 交易代码加上行情市场前缀: 市场(1021)为1或3(上海)时为"SH", 9或10(股转)时为"SO", 否则为"SZ".
	 */
	public static String buildQuoteCode(String code, String market) {
		if ("9".equals(market) || "10".equals(market)) {
			return "SO" + code;
		}
		return ("1".equals(market) || "3".equals(market) ? "SH" : "SZ") + code;
	}

	/**
	 * 统计事件, 写入日志.
	 */
	public static void recordEvent(String tag, int eventId) {
		// Tag and id join without a separator: "home" and 12 log "home12".
		Log.d("Event", tag + eventId);
	}

	/** 十进制精确运算: 两个数字串相减 */
	public static java.math.BigDecimal subtract(String a, String b) {
		return new java.math.BigDecimal(a.trim()).subtract(new java.math.BigDecimal(b.trim()));
	}

	public static java.math.BigDecimal multiply(String a, String b) {
		return new java.math.BigDecimal(a.trim()).multiply(new java.math.BigDecimal(b.trim()));
	}

	/** 除不尽时保留10位小数(四舍五入) */
	public static java.math.BigDecimal divide(String a, String b) {
		// The quotient always has scale 10, so "1" by "2" gives 0.5000000000; a zero divisor
		// throws ArithmeticException.
		return new java.math.BigDecimal(a.trim()).divide(new java.math.BigDecimal(b.trim()), 10, java.math.RoundingMode.HALF_UP);
	}

	/** 应答字段中按URL编码(UTF-8)传输的文本 */
	public static String decodeString(String s) {
		if (s == null) {
			return "";
		}
		try {
			// A malformed percent escape makes URLDecoder throw IllegalArgumentException, caught
			// here to return the undecoded text.
			return java.net.URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/*
	 * 行情品种: 类型(2939) 0指数 1 A股 3基金 5期货期权 6个股期权; 市场(2939) 16港股; 代码前缀 SH/SZ 沪深, HK 港股; 88开头为板块指数.
	 */

	public static boolean isIndex(int type, int marketType) {
		return type == 0;
	}

	public static boolean isPlate(String code) {
		// Offsets 2 and 3 are checked, the digits after the market prefix: "SH880001" matches; the
		// length test keeps shorter codes out.
		return code != null && code.length() > 4 && code.startsWith("88", 2);
	}

	public static boolean isHkCode(String code) {
		return code != null && code.startsWith("HK");
	}

	/** 港股通标的 */
	public static boolean isGgtStock(String code) {
		return isHkCode(code);
	}

	public static boolean isHkType(int type, int marketType) {
		return marketType == 16;
	}

	public static boolean isFund(int type) {
		return type == 3;
	}

	public static boolean isOptionType(int type) {
		return type == 6;
	}

	/** 资金类(货币基金, 回购)品种; 本行情没有 */
	public static boolean isMoneyType(int type) {
		return false;
	}

	public static boolean isCompactMoneyType(int type) {
		return false;
	}

	public static boolean isHotStock(int type, int marketType) {
		return false;
	}

	public static boolean isOtherIndexType(int type, int marketType) {
		return false;
	}

	/** 盘口带"盘/详"切换的品种(港股) */
	public static boolean hasPanDetail(int type, int marketType) {
		return marketType == 16;
	}

	/** 行情页右上角为刷新而不是交易的品种: 不能交易的指数 */
	public static boolean isRefreshableType(int type, int marketType) {
		return type == 0;
	}

	public static boolean isRefreshableSpecialType(int type, int marketType) {
		return false;
	}

	public static boolean hasTenLevels(StockVo vo) {
		return vo != null && vo.getMinLevel2Range() != null && vo.getMinLevel2Range().length > 0;
	}

	public static boolean hasFiveHundredLevels(StockVo vo) {
		return false;
	}

	/** 万为单位, 两位小数: "123456" 为 "12.35" */
	public static String formatTenThousand(String value) {
		try {
			return new java.math.BigDecimal(value.trim()).divide(java.math.BigDecimal.valueOf(10000), 2, java.math.RoundingMode.HALF_UP).toPlainString();
		} catch (Exception e) {
			return value;
		}
	}

	/** yyMMddHHmm 为 "20yy-MM-dd HH:mm" */
	public static String formatDateTime(int value) {
		// The mask reads the int as unsigned, since values from yy 22 on exceed Integer.MAX_VALUE
		// and arrive negative; %010d restores leading zeros so each substring offset stays fixed.
		String s = String.format(java.util.Locale.US, "%010d", value & 0xFFFFFFFFL);
		return "20" + s.substring(0, 2) + "-" + s.substring(2, 4) + "-" + s.substring(4, 6) + " " + s.substring(6, 8) + ":" + s.substring(8, 10);
	}

	public static String normalizeVolume(String volume) {
		return volume == null ? "--" : volume.trim();
	}

	public static void recordClick(String code, int eventId) {
		recordEvent(code, eventId);
	}

	/** 沪深A股(类型1, 非港股市场) */
	public static boolean isAStock(int type, int marketType) {
		return type == 1 && marketType != 16;
	}

	/** 期货期权(类型5) */
	public static boolean isFutures(int type, int marketType) {
		return type == 5;
	}

	/** 沪港通品种; 本行情的类型与市场中没有 */
	public static boolean isHhStock(int type, int marketType) {
		return false;
	}

	/** 债券; 本行情的类型与市场中没有 */
	public static boolean isBond(int type, int marketType) {
		return false;
	}

	private static final String[] MAIN_INDEX_CODES = { "SH000001", "SZ399001", "SZ399006" };

	/** 上证指数, 深证成指, 创业板指中的位置; 不是这三个指数时为-1 */
	public static int getIndexPosition(String code) {
		// The match is exact and case-sensitive: "SZ399001" gives 1, while "399001" without its
		// prefix gives -1.
		return java.util.Arrays.asList(MAIN_INDEX_CODES).indexOf(code);
	}

	/** 按分隔符拆开, 空文字得到空列表 */
	public static java.util.ArrayList<String> split(String text, String separator) {
		java.util.ArrayList<String> list = new java.util.ArrayList<String>();
		if (!TextUtils.isEmpty(text)) {
			// Pattern.quote makes the separator literal, so "|" or "." split as plain text; limit
			// -1 keeps trailing empties, so "a,,b," gives four items.
			for (String part : text.split(java.util.regex.Pattern.quote(separator), -1)) {
				list.add(part);
			}
		}
		return list;
	}
}
