package com.drateto.util;

/**
 * Numbers on the wire are written in base 93, most significant digit first. The digits are the
 * characters 0x21 to 0x7F without ',' and '|', which separate list items and volume/count pairs.
 */
public final class Base93 {
    public static final String DIGITS;

    static {
        StringBuilder sb = new StringBuilder();
        for (char c = 0x21; c <= 0x7F; c++) {
            if (c != ',' && c != '|') {
                sb.append(c);
            }
        }
        DIGITS = sb.toString();
    }

    /**
     * Returns the decimal text of an encoded number; null stays null and "" stays "".
     */
    public static String getDecodeNumber(String value) {
        if (value == null || value.length() == 0) {
            return value;
        }
        long number = 0;
        for (int i = 0; i < value.length(); i++) {
            int digit = DIGITS.indexOf(value.charAt(i));
            if (digit < 0) {
                return value;
            }
            number = number * 93 + digit;
        }
        return Long.toString(number);
    }
}
