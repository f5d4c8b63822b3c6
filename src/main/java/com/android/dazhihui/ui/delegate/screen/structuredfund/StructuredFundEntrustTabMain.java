/*
 * Builds a tabbed trade screen whose tab titles come from a string-array resource, and for each
 * title matching one of two string resources adds a fragment of the same class, set apart only by
 * a "tag" argument.
 */
package com.android.dazhihui.ui.delegate.screen.structuredfund;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.dazhihui.ui.delegate.model.screen.TradeTabBaseActivity;
import com.android.dazhihui.R;

import java.util.ArrayList;

public class StructuredFundEntrustTabMain extends TradeTabBaseActivity {
    @Override
    protected final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Runs after the base setup so the tab indicator is shown once the base screen exists.
        setIndicatorVisible(true);
    }

    @Override
    public final String getHeaderTitle() {
        return "\u573a\u5185\u7533\u8d2d\u8ba4\u8d2d";
    }

    @Override
    public final int getTitlesResId() {
        return R.array.StructuredFundEntrustMenu;
    }

    @Override
    public final void loadFragments(ArrayList<Fragment> fragments) {
        Resources res = getResources();
        // A title matching neither resource adds no fragment, so the fragment list can end up
        // shorter than the title list.
        for (String title : getTitles()) {
            Fragment fragment;
            if (title.equals(res.getString(R.string.HZ_CNSG))) {
                fragment = new StructuredFundShengouOrRengou();
                Bundle b = new Bundle();
                // The fragment reads this tag to choose between its two modes.
                b.putString("tag", "shengou");
                fragment.setArguments(b);
                fragments.add(fragment);
            } else if (title.equals(res.getString(R.string.HZ_CNRG))) {
                fragment = new StructuredFundShengouOrRengou();
                Bundle b = new Bundle();
                b.putString("tag", "rengou");
                fragment.setArguments(b);
                fragments.add(fragment);
            }
        }
    }
}
