/*
 * Creates the page for a given type. Only 4097 is handled, giving an OtcInstitution that receives
 * this activity's category under "category"; any other type yields null.
 */
package com.android.dazhihui.ui.delegate.screen.otc;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;

/**
 * Hosts the OTC pages: 4097 the registration institutions (OtcInstitution) of the category.
 */
public class OtcFragmentActivity extends TradeBaseFragmentActivity {

    @Override
    public final BaseFragment createFragment(int type) {
        BaseFragment fragment = null;
        switch (type) {
            case 4097:
                fragment = new OtcInstitution();
                Bundle args = new Bundle();
                args.putInt("category", this.category);
                fragment.setArguments(args);
                break;
        }
        return fragment;
    }
}
