/*
 * Generic Hong Kong query screen. The screenId extra becomes category, which chooses the title and
 * is handed to a plain TradeNormalQueryFragment that runs that query.
 */
package com.android.dazhihui.ui.delegate.screen.hk;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;
import com.android.dazhihui.ui.screen.BaseFragment;

/**
 * 港股查询: 启动参数screenId为查询功能号(15016 当日委托, 15018 新股配号, 15020 当日成交,
 * 15022 历史查询).
 */
public class HKQuery extends TradeBaseFragmentActivity {
    private static final String[] TITLES = {HKTradeHelper.todayEntrusts, HKTradeHelper.newStockAllotment,
            HKTradeHelper.todayDeals, HKTradeHelper.historyQuery};

    @Override
    public void readArguments(Bundle extras) {
        // extras is dereferenced without a check, so this screen needs its starting extras.
        category = extras.getInt("screenId");
        // The ids step by 2 from 15016: 15016→0, 15018→1, 15020→2, 15022→3. 15014 gives -1 and an
        // empty title. Integer division truncates toward zero, so 15015 gives 0.
        int index = (category - HKTradeHelper.TODAY_ENTRUSTS) / 2;
        title = index >= 0 && index < TITLES.length ? TITLES[index] : "";
    }

    @Override
    public BaseFragment createFragment(int type) {
        TradeNormalQueryFragment fragment = new TradeNormalQueryFragment();
        Bundle args = new Bundle();
        args.putInt("category", category);
        fragment.setArguments(args);
        return fragment;
    }
}
