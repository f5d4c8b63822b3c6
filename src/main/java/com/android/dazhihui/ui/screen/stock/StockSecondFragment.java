/*
 * Creates the market list fragment with the caller's bundle as its arguments; all behaviour comes
 * from MarketListScreenFragment.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;

/**
 * 行情二级页: 一个市场(沪深A股, 行业板块, 概念板块)的股票或板块列表, 同市场列表.
 */
public class StockSecondFragment extends MarketListScreenFragment {

    public static StockSecondFragment newInstance(Bundle bundle) {
        StockSecondFragment fragment = new StockSecondFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
