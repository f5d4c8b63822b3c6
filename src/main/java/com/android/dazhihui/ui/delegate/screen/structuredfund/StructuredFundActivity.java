/*
 * Builds this activity's fragments on request, passing its category in an arguments bundle. Only
 * index 7 yields a StructuredFundMain, and any other index returns null.
 */
package com.android.dazhihui.ui.delegate.screen.structuredfund;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;

public class StructuredFundActivity extends TradeBaseFragmentActivity {
    @Override
    public final BaseFragment createFragment(int i) {
        BaseFragment baseFragment = null;
        Bundle bundle = new Bundle();
        bundle.putInt("category", this.category);
        switch (i) {
            case 7:
                baseFragment = new StructuredFundMain();
                break;
        }
        // The bundle is attached only when a fragment was created.
        if (baseFragment != null) {
            baseFragment.setArguments(bundle);
        }
        return baseFragment;
    }
}
