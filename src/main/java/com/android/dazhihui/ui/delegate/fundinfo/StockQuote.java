/*
 * Plain holder for a stock's code, name, price and volume as strings, all null until set.
 */
package com.android.dazhihui.ui.delegate.fundinfo;

public final class StockQuote
{
    public String stockCode = null;
    public String stockName = null;
    public String price = null;
    public String volume = null;
}
