package com.android.dazhihui.ui.delegate.screen.hk;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;
import com.android.dazhihui.ui.screen.BaseFragment;

/**
 * 港股资金股份: 列出港股持仓.
 */
public class HKCaptialHolding extends TradeBaseFragmentActivity {
    @Override
    public void readArguments(Bundle extras) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        category = HKTradeHelper.HOLDING;
        title = HKTradeHelper.capitalHolding;
        super.init(savedInstanceState);
    }

    @Override
    public BaseFragment createFragment(int type) {
        TradeNormalQueryFragment fragment = new TradeNormalQueryFragment();
        Bundle args = new Bundle();
        args.putInt("category", HKTradeHelper.HOLDING);
        fragment.setArguments(args);
        return fragment;
    }
}
