/*
 * Builds the fragments for this activity's pages: index 1 gives a FinancialQueryFragment and index
 * 2 a FinancialEntrustFragment, each given a bundle holding the activity's category.
 */
package com.android.dazhihui.ui.delegate.screen.financial;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;

public class FinancialFragmentActivity extends TradeBaseFragmentActivity {
    @Override
    public final BaseFragment createFragment(int index) {
        BaseFragment fragment = null;
        Bundle bundle = new Bundle();
        // Any index other than 1 or 2 matches no case, so the method returns null for it.
        switch (index) {
            case 1:
                fragment = new FinancialQueryFragment();
                bundle.putInt("category", this.category);
                fragment.setBundle(bundle);
                break;
            case 2:
                fragment = new FinancialEntrustFragment();
                bundle.putInt("category", this.category);
                fragment.setBundle(bundle);
                break;
        }
        return fragment;
    }
}
