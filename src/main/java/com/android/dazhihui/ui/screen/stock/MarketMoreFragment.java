package com.android.dazhihui.ui.screen.stock;

import com.android.dazhihui.ui.screen.stock.market.MarketBaseFragment;

/**
 * The "更多" market page: the markets no other page shows.
 */
public class MarketMoreFragment extends MarketBaseFragment {
    @Override
    protected String getGroupName() {
        return "更多";
    }
}
