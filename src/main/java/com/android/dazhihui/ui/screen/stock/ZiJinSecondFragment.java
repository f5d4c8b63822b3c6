/*
 * Wraps the caller's bundle as the arguments of a new market-list fragment. KEY_LIST_TYPE names
 * the argument that holds the list kind, and LIST_TYPE_STOCK is kind 0.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;

/**
 * 资金流二级页(个股): 一个市场的股票列表, 同市场列表; 参数KEY_LIST_TYPE为列表的种类. 市场列表的资金流各列本树不含.
 */
public class ZiJinSecondFragment extends MarketListScreenFragment {
    public static final String KEY_LIST_TYPE = "list_type";
    public static final int LIST_TYPE_STOCK = 0;

    public static ZiJinSecondFragment newInstance(Bundle bundle) {
        ZiJinSecondFragment fragment = new ZiJinSecondFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
