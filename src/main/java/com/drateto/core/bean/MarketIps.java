package com.drateto.core.bean;

/**
 * One server address and the markets whose pools hold it.
 */
public final class MarketIps {
    public Iterable<String> markets;
    public String ips;
}
