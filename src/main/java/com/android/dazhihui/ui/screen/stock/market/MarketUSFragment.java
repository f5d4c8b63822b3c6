/*
 * Hands MarketBaseFragment the group name 美股; it overrides nothing else.
 */
package com.android.dazhihui.ui.screen.stock.market;

/**
 * The 美股 market page.
 */
public class MarketUSFragment extends MarketBaseFragment {
    @Override
    protected String getGroupName() {
        return "美股";
    }
}
