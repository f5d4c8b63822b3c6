/*
 * Page for group 全球, whose MarketManager list holds only 全球指数, id 51.
 */
package com.android.dazhihui.ui.screen.stock.market;

/**
 * The 全球 market page.
 */
public class MarketGlobalFragment extends MarketBaseFragment {
    @Override
    protected String getGroupName() {
        return "全球";
    }
}
