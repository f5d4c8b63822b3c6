package com.android.dazhihui.util;

import android.text.TextUtils;
import android.util.Log;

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
		return new java.math.BigDecimal(Float.toString(value)).setScale(decimals, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 日期的数字形式, 只取其中的数字(2026-01-05 为 20260105), 无数字时为0.
	 */
	public static long toDateNumber(String date) {
		String digits = date == null ? "" : date.replaceAll("[^0-9]", "");
		return digits.length() == 0 ? 0 : Long.parseLong(digits);
	}

	/**
	 * 数字文字保留两位小数(四舍五入); 不是数字时原样返回.
	 */
	public static String formatNumber(String value) {
		try {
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
			return (int) Math.round(millis / 86400000.0);
		} catch (Exception e) {
			return 0;
		}
	}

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
		return s == null ? "" : s.replace("\\n", "\n").replace("\\r", "");
	}

	/**
	 * 行情代码去掉两位市场前缀, 如 "SH600000" 为 "600000"; 没有前缀的代码不变.
	 */
	public static String formatCode(String code) {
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
		return new java.math.BigDecimal(a.trim()).divide(new java.math.BigDecimal(b.trim()), 10, java.math.RoundingMode.HALF_UP);
	}

	/** 应答字段中按URL编码(UTF-8)传输的文本 */
	public static String decodeString(String s) {
		if (s == null) {
			return "";
		}
		try {
			return java.net.URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** 按分隔符拆开, 空文字得到空列表 */
	public static java.util.ArrayList<String> split(String text, String separator) {
		java.util.ArrayList<String> list = new java.util.ArrayList<String>();
		if (!TextUtils.isEmpty(text)) {
			for (String part : text.split(java.util.regex.Pattern.quote(separator), -1)) {
				list.add(part);
			}
		}
		return list;
	}
}
