package com.drateto.model;

import com.drateto.core.KLineQuery;
import com.drateto.core.ItemEntry;
import com.drateto.core.OrderItem;
import com.drateto.core.QuoteEntry;

import java.util.ArrayList;

/**
 * Bundle of several result lists; orders, trades and deals share OrderItem, and notices and alerts
 * share ItemEntry.
 */
public final class Snapshot extends BaseModel {

    public ArrayList<QuoteEntry> quotes;

    public ArrayList<KLineQuery> stocks;

    public ArrayList<OrderItem> orders;

    public ArrayList<OrderItem> trades;

    public ArrayList<OrderItem> deals;

    public ArrayList<ItemEntry> notices;

    public ArrayList<ItemEntry> alerts;

}
