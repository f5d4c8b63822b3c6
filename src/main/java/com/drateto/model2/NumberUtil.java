/*
 * Turns raw price strings into display text using per-symbol settings from SymbolConfig, where a
 * symbol-plus-market entry overrides the plain symbol entry. formatRatio divides the price by a
 * unit and rounds it with NumberFormat. formatAmount treats the price as an integer scaled by a
 * power of ten, places the decimal point by string editing, then rounds or pads the fraction.
 * Rounding passes through toFixedBuilder and formatFloat, which work in float. Both NumberFormat
 * helpers map a digit count of 99 to no fraction and any unlisted count, including 0, to two
 * digits.
 */
package com.drateto.model2;

import android.text.TextUtils;

import com.drateto.core.SymbolConfig;
import com.drateto.core.SymbolInfo;
import com.drateto.core.log.Logger;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public final class NumberUtil {


	/**
	 * Starts from the plain symbol's pricePower and takes the symbol-plus-market value only when
	 * it is above zero; gives 0 when either argument is null or neither entry exists.
	 */
	public static int getScale(String str, String marketCode) {
		int unit = 0;
		if (str != null && marketCode != null) {
            SymbolInfo symbolInfo = SymbolConfig.getSymbol(str);
            if (symbolInfo != null) {
                unit = symbolInfo.pricePower;
            }
            SymbolInfo symbolSetting = SymbolConfig.getSymbol(str + marketCode);
            if (symbolSetting != null && symbolSetting.pricePower > 0) {
                unit = symbolSetting.pricePower;
            }
		}

		return unit;
	}

	/**
	 * 价格
	 */
	public static String formatRatio(String price, String symbol, String marketCode) {
		String M;
		int scale = 0;
		// Only a non-empty price whose first character is not '0' goes on, so "", "0" and "0.5"
		// all give the placeholder "一". A market entry with unit above zero replaces both the unit
		// and the digit count.
		if (price != null && price.length() > 0 && price.indexOf("0") != 0 && symbol != null && marketCode != null) {
			int unit;
			SymbolInfo symbolInfo = SymbolConfig.getSymbol(symbol);
			if (symbolInfo != null) {
				unit = symbolInfo.unit;
				scale = symbolInfo.floatDigits;
			} else {
				unit = 0;
			}
			SymbolInfo symbolSetting = SymbolConfig.getSymbol(symbol + marketCode);
			if (symbolSetting != null && symbolSetting.unit > 0) {
				unit = symbolSetting.unit;
				scale = symbolSetting.floatDigits;
			}

			if (price != null) {
				if (unit != 0) {
					M = "一";
					try {
						// Example: price "12345" with unit 100 and floatDigits 2 gives "123.45";
						// with floatDigits 0 the default case in formatDouble still shows two
						// decimals.
						M = formatDouble(Double.parseDouble(price) / (double) unit, scale);
					} catch (Exception e) {
					}
				} else {
					// This path has no catch, so when unit is 0 a non-numeric price throws
					// NumberFormatException to the caller.
					M = formatDouble(Double.parseDouble(price), scale);
				}
			} else {
				M = "0";
			}
		} else {
			M = "一";
		}

		return M;
	}

    /**
     * 价格
     */
    public static String formatAmount(String price, String symbol, String marketCode) {
        String M;
        // isZeroValue treats zero, empty, sign-only and non-numeric prices as zero, so these give
        // the placeholder. Unlike formatRatio, pricePower and floatDigits are each overridden
        // separately, only when the market value is above zero.
        if (price != null && !isZeroValue(price) && symbol != null && marketCode != null) {
            int scale = 0;
            int floatDigits = 0;

            SymbolInfo symbolInfo = SymbolConfig.getSymbol(symbol);
            if (symbolInfo != null) {
                scale = symbolInfo.pricePower;
                floatDigits = symbolInfo.floatDigits;
            }
            SymbolInfo symbolSetting = SymbolConfig.getSymbol(symbol + marketCode);
            if (symbolSetting != null) {
                if (symbolSetting.pricePower > 0) {
                    scale = symbolSetting.pricePower;
                }
                if (symbolSetting.floatDigits > 0) {
                    floatDigits = symbolSetting.floatDigits;
                }
            }

            M = insertDecimalPoint(price, scale, floatDigits);
        } else {
            M = "一";
        }

        return M;
    }

    /**
     * Places the point pow digits from the right, left-padding with zeros when s is shorter than
     * pow. In all three branches fractionLength equals pow minus digit: zero or more rounds the
     * fraction to digit places, and a negative value appends that many zeros.
     */
    private static String insertDecimalPoint(String s, int pow, int digit) {
        int fractionLength = -1;
        StringBuffer stringBuffer = new StringBuffer(s);
        String negative = null;

        if (stringBuffer.indexOf("-") == 0 || stringBuffer.indexOf("+") == 0) {
            negative = stringBuffer.substring(0, 1);
            stringBuffer.deleteCharAt(0);
        }

        // Example: "12345" with pow 2 becomes "123.45"; with pow 3 and digit 1 it becomes "12.345"
        // and then rounds to "12.3".
        if (stringBuffer.length() > pow) {
            int pot = stringBuffer.length() - pow;
            stringBuffer.insert(pot, ".");
            fractionLength = stringBuffer.length() - (pot + 1) - digit;
        } else if (stringBuffer.length() < pow) {
            for (; stringBuffer.length() < pow; ) {
                stringBuffer.insert(0, "0");
            }
            stringBuffer.insert(0, "0.");
            fractionLength = stringBuffer.length() - 2 - digit;
        } else {
            stringBuffer.insert(0, "0.");
            fractionLength = stringBuffer.length() - 2 - digit;
        }
        if (fractionLength >= 0) {
            StringBuilder ds = toFixedBuilder(stringBuffer.toString(), digit);
            stringBuffer = new StringBuffer(ds.toString());
        } else if (fractionLength < 0) {
            for (int i = 0; i < fractionLength * -1; i++) {
                stringBuffer.insert(stringBuffer.length(), "0");
            }
        }

        // The sign set aside at the start comes back only on a nonzero result: "-1" with pow 4 and
        // digit 2 rounds to "0.00" and is returned without the minus.
        if (negative != null && !TextUtils.isEmpty(stringBuffer.toString())
                && Float.parseFloat(stringBuffer.toString()) != 0) {
            stringBuffer.insert(0, negative);
        }

        return stringBuffer.toString();
    }

    /**
     * Returns true for null, empty input, a lone sign or text that does not parse; a parse failure
     * is only logged. Example: "+0.00" and "abc" both count as zero.
     */
    private static boolean isZeroValue(String str) {
        boolean flag = true;
        if (str != null && str.length() != 0) {
            if (str.indexOf("-") == 0 || str.indexOf("+") == 0) {
                str = str.substring(1);
            }
            if (str != null && str.length() > 0) {
                try {
                    double value = Float.parseFloat(str);
                    flag = value == 0;
                } catch (Exception ex) {
                    Logger.error("源数据有误，该数据不可数字化");
                }
            }
        }
        return flag;
    }

    /**
     * 最低到小数点2位
     */
    public static String padToTwoDecimals(String value) {
        // "7" gives "7.00", "1.5" gives "1.50", and longer fractions round, as "3.14159" to
        // "3.14"; null or empty input is returned unchanged.
        if (value != null && value.length() > 0) {
            StringBuilder stringBuilder = new StringBuilder(value);
            int point = stringBuilder.indexOf(".");
            if (point == -1) {
                stringBuilder.append(".");
                int count = 2;
                for (int i = 0; i < count; i++) {
                    stringBuilder.append("0");
                }
            } else {
                int length = stringBuilder.length() - point - 1;
                if (length > 2) {
                    stringBuilder = NumberUtil.toFixedBuilder(stringBuilder.toString(), 2);
                } else {
                    int count = 2 - length;
                    for (int i = 0; i < count; i++) {
                        stringBuilder.append("0");
                    }
                }
            }
            value = stringBuilder.toString();
        }
        return value;
    }

    /**
     * Parsing through float keeps only about seven significant digits. Float.toString uses E
     * notation below 10^-3 and from 10^7 upward, so such values are first rewritten with six
     * fraction digits, as "0.0001" to "0.000100", and then rounded.
     */
    public static StringBuilder toFixedBuilder(String value, int fractionDigitSize) {
        float numberValue = Float.parseFloat(value);
        String valueString = String.valueOf(numberValue);
        StringBuilder stringBuilder;
        if (valueString.contains("E")) { // 遇到科学计数法的时候
            valueString = formatFloat(numberValue, 6);
        }
        if (valueString.contains(".")) {
            String fixedString = NumberUtil.formatFloat(Float.parseFloat(valueString), fractionDigitSize);
            stringBuilder = new StringBuilder(fixedString);
        } else {
            // Finite floats always print with a '.', so only NaN or Infinity reach this branch,
            // and they are returned as printed.
            stringBuilder = new StringBuilder(valueString);
        }
        return stringBuilder;
    }

    private static String formatFloat(float fvalue, int maximumFractionDigits) {
        // Widening through the float's decimal string keeps the digits Float.toString shows,
        // whereas a direct cast would turn 0.1f into 0.10000000149011612.
        double fractionDigitCount = Double.parseDouble(String.valueOf(fvalue));
        // Uses a fixed locale, so the decimal separator is always '.'.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setGroupingUsed(false);
        switch (maximumFractionDigits) {
            case 99:
                numberFormat.setMaximumFractionDigits(0);
                numberFormat.setMinimumFractionDigits(0);
                break;
            case 1:
                numberFormat.setMaximumFractionDigits(1);
                numberFormat.setMinimumFractionDigits(1);
                break;
            case 2:
                numberFormat.setMaximumFractionDigits(2);
                numberFormat.setMinimumFractionDigits(2);
                break;
            case 3:
                numberFormat.setMaximumFractionDigits(3);
                numberFormat.setMinimumFractionDigits(3);
                break;
            case 4:
                numberFormat.setMaximumFractionDigits(4);
                numberFormat.setMinimumFractionDigits(4);
                break;
            case 5:
                numberFormat.setMaximumFractionDigits(5);
                numberFormat.setMinimumFractionDigits(5);
                break;
            case 6:
                numberFormat.setMaximumFractionDigits(6);
                numberFormat.setMinimumFractionDigits(6);
                break;
            default:
                numberFormat.setMaximumFractionDigits(2);
                numberFormat.setMinimumFractionDigits(2);
                break;
        }
        // HALF_UP rounds an exact tie away from zero, so 0.125 at two digits becomes "0.13".
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        return numberFormat.format(fractionDigitCount);
    }

	private static String formatDouble(double fvalue, int maximumFractionDigits) {
        // Same digit mapping and rounding as formatFloat, but applied to the double as given; with
        // grouping off, 12345.6 prints as "12345.60".
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);

        numberFormat.setGroupingUsed(false);
        switch (maximumFractionDigits) {
            case 1:
                numberFormat.setMaximumFractionDigits(1);
                numberFormat.setMinimumFractionDigits(1);
                break;
            case 2:
                numberFormat.setMaximumFractionDigits(2);
                numberFormat.setMinimumFractionDigits(2);
                break;
            case 3:
                numberFormat.setMaximumFractionDigits(3);
                numberFormat.setMinimumFractionDigits(3);
                break;
            case 4:
                numberFormat.setMaximumFractionDigits(4);
                numberFormat.setMinimumFractionDigits(4);
                break;
            case 5:
                numberFormat.setMaximumFractionDigits(5);
                numberFormat.setMinimumFractionDigits(5);
                break;
            case 6:
                numberFormat.setMaximumFractionDigits(6);
                numberFormat.setMinimumFractionDigits(6);
                break;
            case 99:
                numberFormat.setMaximumFractionDigits(0);
                numberFormat.setMinimumFractionDigits(0);
                break;
            default:
                numberFormat.setMaximumFractionDigits(2);
                numberFormat.setMinimumFractionDigits(2);
                break;
        }
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        return numberFormat.format(fvalue);
	}

	/**
     * 字符串是否为数字
     * @param str string to check
     * @return true or false
     */
	public static boolean isNumeric(String str) {
		// Whatever Float.parseFloat accepts counts as numeric, including "1e3", "NaN", "2f" and
		// text with surrounding whitespace; null and "" return false.
		try {
			Float.parseFloat(str);
			return true;
		} catch (Exception e) {

		}
		return false;
	}

}
