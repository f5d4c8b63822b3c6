/*
 * Page for group 沪深, which MarketManager fills with six A- and B-share markets, ids 1 to 6.
 */
package com.android.dazhihui.ui.screen.stock.market;

/**
 * The 沪深 market page.
 */
public class MarketHSFragment extends MarketBaseFragment {
    @Override
    protected String getGroupName() {
        return "沪深";
    }
}
