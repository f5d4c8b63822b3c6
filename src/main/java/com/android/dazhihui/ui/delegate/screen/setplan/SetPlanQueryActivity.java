/*
 * Builds the fragment for set-plan query screens: only markType 1 yields a SetPlanQueryFragment,
 * carrying the inherited category in its arguments, and any other type returns null.
 */
package com.android.dazhihui.ui.delegate.screen.setplan;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;

public class SetPlanQueryActivity extends TradeBaseFragmentActivity {
    @Override
    public final BaseFragment createFragment(int markType) {
        BaseFragment frag = null;
        switch (markType) {
            case 1: {
                frag = new SetPlanQueryFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("category", category);
                frag.setArguments(bundle);
                break;
            }
            default:
                break;
        }
        return frag;
    }
}
