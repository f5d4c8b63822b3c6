/*
 * Holdings page built on HKQuery: init assigns function 15014 and the title before calling
 * super.init, which runs the shared set-up.
 */
package com.android.dazhihui.ui.delegate.screen.hk;

import android.os.Bundle;

/**
 * 港股资金股份: 列出港股持仓, 即持仓查询的港股查询页.
 */
public class HKCaptialHolding extends HKQuery {
    @Override
    protected void init(Bundle savedInstanceState) {
        category = HKTradeHelper.HOLDING;
        title = HKTradeHelper.capitalHolding;
        super.init(savedInstanceState);
    }
}
