/*
 * Creates the query fragment for model 1, passing on the activity's category and, when the
 * launching intent has extras, its special_flag and CHOICE_TYPE booleans (both default to false).
 * Any other model returns null.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;

/**
 * 融资融券 查询类.
 */
public class MarginQueryActivity extends TradeBaseFragmentActivity {

    @Override
    public final BaseFragment createFragment(int model) {
        MarginQueryFragment fragment = null;
        switch (model) {
            case 1:
                fragment = new MarginQueryFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("category", this.category);
                // Without extras the two flags are left out of the bundle, so the fragment reads
                // its own false defaults.
                if (getIntent().getExtras() != null) {
                    bundle.putBoolean("special_flag", getIntent().getExtras().getBoolean("special_flag", false));
                    bundle.putBoolean("CHOICE_TYPE", getIntent().getExtras().getBoolean("CHOICE_TYPE", false));
                }
                fragment.setBundle(bundle);
                break;
        }
        return fragment;
    }
}
