/*
 * Plain holder; price and volume stay strings, sectionIndex is numeric.
 */
package com.drateto.core;

/**
 * 港股经纪队列中的一项
 */
public final class ItemEntry {
    public String key;
    public String price;
    public String volume;
    public int sectionIndex;
}
