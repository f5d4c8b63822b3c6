/*
 * Page for group 沪深板块, which MarketManager fills with 沪深A股 (1), 行业板块 (21) and 概念板块 (22).
 */
package com.android.dazhihui.ui.screen.stock.market;

/**
 * The 沪深板块 market page.
 */
public class MarketHSPlateFragment extends MarketBaseFragment {
    @Override
    protected String getGroupName() {
        return "沪深板块";
    }
}
