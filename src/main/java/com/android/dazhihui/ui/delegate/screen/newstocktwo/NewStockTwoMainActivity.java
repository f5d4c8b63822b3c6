/*
 * Hosts the new-share subscription screen as a set of tabs whose titles come from a string array
 * chosen by the trade type. loadFragments walks those titles and adds one fragment per title it
 * recognises. It also reads the launch extra "type", which getInitialTab then returns as the tab
 * to open first. The same extras bundle is reused as the arguments of the query fragment, with a
 * "category" value set by trade type.
 */
package com.android.dazhihui.ui.delegate.screen.newstocktwo;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.screen.TradeTabBaseActivity;
import com.android.dazhihui.ui.delegate.screen.newstock.NewStockOtherMenu;
import com.android.dazhihui.ui.delegate.screen.newstock.NewStockQueryFragment;
import com.android.dazhihui.ui.delegate.screen.newstock.convertiblebond.ConBondEntrustOneKey;
import com.android.dazhihui.R;

import java.util.ArrayList;

public class NewStockTwoMainActivity extends TradeTabBaseActivity {
    private int mType = 0;

    @Override
    public final String getHeaderTitle() {
        return "新股申购";
    }

    @Override
    public final int getTitlesResId() {
        if (RequestBuilder.tradeType == 0) {
            return R.array.newstock_two;
        }
        if (RequestBuilder.tradeType != 1 || getResources().getStringArray(R.array.newstock_two_margin) == null || getResources().getStringArray(R.array.newstock_two_margin).length == 0) {
            return R.array.newstock_two;
        }
        return R.array.newstock_two_margin;
    }

    @Override
    public final void loadFragments(ArrayList<Fragment> arrayList) {
        Resources res = getResources();
        // When the activity is started without extras, mType stays 0, so the first tab opens.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.mType = bundle.getInt("type");
        }
        // A title that matches none of the known strings adds no fragment.
        for (String titles : getTitles()) {
            if (titles.equals(res.getString(R.string.one_key_stock))) {
                arrayList.add(new OneKeyStock());
            } else if (titles.equals(res.getString(R.string.shot_search))) {
                arrayList.add(new ZqQueryFragment());
            } else if (titles.equals(res.getString(R.string.NewStockMenu_RGXX))) {
                Fragment queryFragment = new NewStockQueryFragment();
                if (bundle == null) {
                    // The query fragment receives the intent's own extras bundle, including
                    // "type", plus the "category" key. A new bundle is made only when there were
                    // no extras.
                    bundle = new Bundle();
                }
                if (RequestBuilder.tradeType == 0) {
                    bundle.putInt("category", 12926);
                } else {
                    bundle.putInt("category", 12940);
                }
                queryFragment.setArguments(bundle);
                arrayList.add(queryFragment);
            } else if (titles.equals(res.getString(R.string.ConvertibleBondMenu_KZZSG))) {
                arrayList.add(new ConBondEntrustOneKey());
            } else if (titles.equals(res.getString(R.string.NewStockMenu_Other))) {
                arrayList.add(new NewStockOtherMenu());
            }
        }
    }

    @Override
    public final int getInitialTab() {
        return this.mType;
    }
}
