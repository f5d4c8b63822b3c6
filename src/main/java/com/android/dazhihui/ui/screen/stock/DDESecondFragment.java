/*
 * Builds the DDE second-level list as an unchanged market list, taking the given bundle and its
 * "market_vo" as arguments.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;

/**
 * DDE二级页: 一个市场的股票或板块列表, 同市场列表; 市场列表的DDE各列本树不含.
 */
public class DDESecondFragment extends MarketListScreenFragment {

    public static DDESecondFragment newInstance(Bundle bundle) {
        DDESecondFragment fragment = new DDESecondFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
