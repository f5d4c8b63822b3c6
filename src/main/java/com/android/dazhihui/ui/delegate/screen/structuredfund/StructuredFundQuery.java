/*
 * Turns the query function id passed as category into a tab title, and hands the same id to a
 * TradeNormalQueryFragment that runs the query.
 */
package com.android.dazhihui.ui.delegate.screen.structuredfund;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;
import com.android.dazhihui.ui.screen.BaseFragment;

/**
 * 分级基金查询: 启动参数category为查询功能号(12912 当日委托, 12914 当日成交, 12916 历史交割,
 * 12918 历史委托, 12920 历史成交), 以查询表格列出结果.
 */
public class StructuredFundQuery extends TradeBaseFragmentActivity {
    private static final String[] TITLES = {"当日委托", "当日成交", "历史交割", "历史委托", "历史成交"};

    @Override
    public void readArguments(Bundle extras) {
        category = extras.getInt("category");
        // Ids step by two from 12912, so 12916 gives (12916 - 12912) / 2 = 2, which is 历史交割.
        // Integer division puts an odd id such as 12917 in the same slot, and ids above 12921 get
        // an empty title.
        int index = (category - 12912) / 2;
        title = index >= 0 && index < TITLES.length ? TITLES[index] : "";
    }

    @Override
    public BaseFragment createFragment(int type) {
        // The type argument is ignored, and the fragment learns its query only from the category
        // argument.
        TradeNormalQueryFragment fragment = new TradeNormalQueryFragment();
        Bundle args = new Bundle();
        args.putInt("category", category);
        fragment.setArguments(args);
        return fragment;
    }
}
