/*
 * Hands MarketBaseFragment the group name 股指; it overrides nothing else.
 */
package com.android.dazhihui.ui.screen.stock.market;

/**
 * The 股指 market page.
 */
public class MarketIndexFragment extends MarketBaseFragment {
    @Override
    protected String getGroupName() {
        return "股指";
    }
}
