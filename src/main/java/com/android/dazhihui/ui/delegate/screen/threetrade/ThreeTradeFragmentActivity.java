/*
 * Hosts one of two fragments, chosen by the index given to createFragment, and passes on the
 * arguments this screen received. readArguments stores screenId, "scode" and "saccount" from the
 * incoming bundle. createFragment then builds either a ThreeTradeTableFragment that gets only the
 * inherited category, or a ThreeTradeEntrust that also gets those three stored values. Any other
 * index returns null.
 */
package com.android.dazhihui.ui.delegate.screen.threetrade;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;

public class ThreeTradeFragmentActivity extends TradeBaseFragmentActivity {
    private int screenId = 0;
    private String stockCode;
    private String account;

    @Override
    public final void readArguments(Bundle bundle) {
        // A missing key yields 0 for screenId and null for the strings. The menu screen sends
        // screenId 2 or 3 without "scode" or "saccount", so those two values are null in that
        // case.
        this.screenId = bundle.getInt("screenId");
        this.stockCode = bundle.getString("scode");
        this.account = bundle.getString("saccount");
    }

    @Override
    public final BaseFragment createFragment(int i) {
        BaseFragment baseFragment = null;
        switch (i) {
            case 1:
                baseFragment = new ThreeTradeTableFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("category", this.category);
                baseFragment.setArguments(bundle);
                break;
            case 2:
                baseFragment = new ThreeTradeEntrust();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("category", this.category);
                bundle2.putInt("screenId", this.screenId);
                bundle2.putString("scode", this.stockCode);
                bundle2.putString("saccount", this.account);
                baseFragment.setArguments(bundle2);
                break;
        }
        return baseFragment;
    }
}
