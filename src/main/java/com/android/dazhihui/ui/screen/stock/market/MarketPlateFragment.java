/*
 * Hands MarketBaseFragment the group name 板块; it overrides nothing else.
 */
package com.android.dazhihui.ui.screen.stock.market;

/**
 * The 板块 market page.
 */
public class MarketPlateFragment extends MarketBaseFragment {
    @Override
    protected String getGroupName() {
        return "板块";
    }
}
