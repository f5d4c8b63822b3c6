package com.android.dazhihui.ui.widget.stockchart;

/**
 * The pager of the stock chart screens. The chart screens that fill it are not in this tree, so
 * it holds no pages yet and a reset on logout has nothing to clear.
 */
public final class StockChartPager {
    private StockChartPager() {
    }

    public static void reset() {
    }
}
