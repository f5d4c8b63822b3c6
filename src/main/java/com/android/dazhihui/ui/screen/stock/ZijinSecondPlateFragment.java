/*
 * Builds a market-list fragment from the caller's bundle, which becomes its arguments. All list
 * behaviour is inherited from MarketListScreenFragment.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;

/**
 * 资金流二级页(板块): 行业或概念板块列表, 同市场列表; 板块的资金流各列本树不含.
 */
public class ZijinSecondPlateFragment extends MarketListScreenFragment {

    public static ZijinSecondPlateFragment newInstance(Bundle bundle) {
        ZijinSecondPlateFragment fragment = new ZijinSecondPlateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
