package com.drateto.core;

/**
 * One chart point: a K-line bar, or a time-line minute whose time is yyyyMMddHHmm.
 */
public final class CacheEntry {
    public String date;
    public String time;
    public String open;
    public String high;
    public String low;
    public String close;
    public String volume;
    public String amount;
    public String averagePrice;
    public String preClosePrice;
    public String referencePrice;
    public String openInterest;
    public String settlementPrice;
    public String changeRate;
    public String opt;
    public float macd;
}
