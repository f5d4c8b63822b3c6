/*
 * Creates the fragment for each key and passes on the category plus the stored sh_sz_type as
 * "type": key 1 gives a GgtQueryFragment, key 2 a CaptialHoldingFragment, and any other key gives
 * null.
 */
package com.android.dazhihui.ui.delegate.screen.ggt;

import android.os.Bundle;

import com.app.resources.ResourceIds;
import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;

public class GgtQuiryActivity extends TradeBaseFragmentActivity {
    /**
     * Read in readArguments, where it defaults to 0 when missing; a value of 1 makes
     * CaptialHoldingFragment load its second dictionary and GgtQueryFragment use the rows21 menu.
     */
    private int shSzType;

    public GgtQuiryActivity() {
    }

    @Override
    public final BaseFragment createFragment(int key) {
        Object fragment = null;
        BaseFragment holdingFragment;
        Bundle bundle;
        switch(key) {
            case 1:
                // The title is passed only when it equals one of seven listed resource strings;
                // otherwise the fragment's title stays null. Apart from that, both branches set
                // the same arguments.
                if(!this.title.equals(this.getResources().getString(ResourceIds.StringIds2.SH_AND_HK_VOTE_RESULT_TODAY))
                        && !this.title.equals(this.getResources().getString(ResourceIds.StringIds2.SH_AND_HK_VOTE_RESULT_DEADLINE))
                        && !this.title.equals(this.getResources().getString(ResourceIds.StringIds2.SH_AND_HK_VOTE_RESULT_TODAY_HISTORY))
                        && !this.title.equals(this.getResources().getString(ResourceIds.StringIds2.SH_AND_HK_VOTE_RESULT_DEADLINE_HISTORY))
                        && !this.title.equals(this.getResources().getString(ResourceIds.StringIds2.SH_AND_HK_BEHAVIOR_RESULT))
                        && !this.title.equals(this.getResources().getString(ResourceIds.StringIds2.SH_AND_HK_BEHAVIOR_RESULT_HISTORY))
                        && !this.title.equals(this.getResources().getString(ResourceIds.StringIds2.SH_AND_HK_BEHAVIOR_CANCEL))) {
                    fragment = new GgtQueryFragment();
                    bundle = new Bundle();
                    bundle.putInt("category", this.category);
                    bundle.putInt("type", this.shSzType);
                    ((BaseFragment)fragment).setArguments(bundle);
                } else {
                    fragment = new GgtQueryFragment();
                    bundle = new Bundle();
                    bundle.putInt("category", this.category);
                    bundle.putString("title", this.title);
                    bundle.putInt("type", this.shSzType);
                    ((BaseFragment)fragment).setArguments(bundle);
                }
                break;
            case 2:
                // The summary fragment reads only "type" from this bundle, so shSzType decides
                // which columns and function number it uses.
                holdingFragment = new CaptialHoldingFragment();
                bundle = new Bundle();
                bundle.putInt("category", this.category);
                bundle.putInt("type", this.shSzType);
                holdingFragment.setArguments(bundle);
                fragment = holdingFragment;
        }

        return (BaseFragment)fragment;
    }

    @Override
    public final void readArguments(Bundle bundle) {
        this.shSzType = bundle.getInt("sh_sz_type");
    }
}
