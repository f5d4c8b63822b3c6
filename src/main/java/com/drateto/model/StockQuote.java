/*
 * Quote model with float prices and an int volume. The CacheEntry list is copy-on-write and
 * tolerates changes during iteration; the tag list does not.
 */
package com.drateto.model;

import com.drateto.core.CacheEntry;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StockQuote extends BaseModel {
    public String title;

    public float close;

    public int volume;

    public float open;

    public float high;

    public float low;

    public CopyOnWriteArrayList<CacheEntry> items;

    public ArrayList<String> tags;
}
