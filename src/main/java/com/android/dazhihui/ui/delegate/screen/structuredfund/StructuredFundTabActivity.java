/*
 * Builds the structured-fund tab screen from a string-array resource of titles. loadFragments
 * turns each recognised title into its page: a subscription entrust page tagged shengou or rengou,
 * or the query menu.
 */
package com.android.dazhihui.ui.delegate.screen.structuredfund;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.model.screen.TradeTabBaseActivity;

import java.util.ArrayList;

/**
 * 分级基金: 场内申购, 场内认购两个委托页与查询菜单(StructuredFundQueryMenu)三个标签.
 */
public class StructuredFundTabActivity extends TradeTabBaseActivity {
    @Override
    public final String getHeaderTitle() {
        return getString(R.string.TradeMenu_StructuredFund);
    }

    @Override
    public final int getTitlesResId() {
        return R.array.StructuredFundTabMenu;
    }

    @Override
    protected final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setIndicatorVisible(true);
    }

    @Override
    public final void loadFragments(ArrayList<Fragment> fragments) {
        // Fragments are added in title order, so tab positions follow the array. A title that
        // matches none of the three strings adds no fragment, which leaves fewer pages than
        // titles.
        for (String title : getTitles()) {
            if (title.equals(getString(R.string.HZ_CNSG)) || title.equals(getString(R.string.HZ_CNRG))) {
                Fragment entrust = new StructuredFundShengouOrRengou();
                Bundle args = new Bundle();
                // The same fragment class serves both titles, and only this tag tells them apart.
                args.putString("tag", title.equals(getString(R.string.HZ_CNSG)) ? "shengou" : "rengou");
                entrust.setArguments(args);
                fragments.add(entrust);
            } else if (title.equals(getString(R.string.TradeMenuMainId4))) {
                fragments.add(new StructuredFundQueryMenu());
            }
        }
    }
}
