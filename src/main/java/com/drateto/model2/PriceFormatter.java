/*
 * Returns numeric text padded to two decimal places and any other text unchanged.
 */
package com.drateto.model2;

/**
 * 无市场信息的价格显示：数字补足两位小数，其余原样返回
 */
public final class PriceFormatter {
    public static String formatPrice(String value) {
        if (!NumberUtil.isNumeric(value)) {
            return value;
        }
        return NumberUtil.padToTwoDecimals(value);
    }
}
