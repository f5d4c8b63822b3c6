/*
 * Plain holder of rate values kept as strings, unparsed.
 */
package com.drateto.core;

/**
 * 汇率信息，取自 echo 应答头
 */
public final class ExchangeInfo {
    public String time;
    public String buyRate;
    public String sellRate;
    public String middleRate;
    public String name;
}
