/*
 * Page for group 港股, which MarketManager fills with 港股主板 (41) and 港股创业板 (42).
 */
package com.android.dazhihui.ui.screen.stock.market;

/**
 * The 港股 market page.
 */
public class MarketHKFragment extends MarketBaseFragment {
    @Override
    protected String getGroupName() {
        return "港股";
    }
}
