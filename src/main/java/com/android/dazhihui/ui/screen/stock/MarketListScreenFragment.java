package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.dazhihui.ui.model.stock.MarketManager;
import com.android.dazhihui.ui.model.stock.MarketVo;
import com.android.dazhihui.ui.screen.stock.market.MarketBaseFragment;

/**
 * The list of one market (argument "market_vo"): a menu market lists the markets under its name.
 */
public class MarketListScreenFragment extends MarketBaseFragment {

    public static MarketListScreenFragment newInstance(Bundle bundle) {
        MarketListScreenFragment fragment = new MarketListScreenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public MarketVo getMarketVo() {
        Bundle args = getArguments();
        return args == null ? null : (MarketVo) args.getParcelable("market_vo");
    }

    @Override
    protected String getGroupName() {
        MarketVo vo = getMarketVo();
        return vo == null ? "沪深" : vo.getName();
    }
}
