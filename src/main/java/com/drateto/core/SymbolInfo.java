package com.drateto.core;

public final class SymbolInfo {
    // 代码
    public String code;
    // 市场
    public String market;
    // 品种
    public String symbol;
    // 交易时段
    public String[][] tradingHours;
    // 浮动点
    public int floatDigits;
    // 单位
    public int unit;
    /**
     * Taken from the "power" field of the config, and 0 when that field is absent.
     */
    public int pricePower;
}
