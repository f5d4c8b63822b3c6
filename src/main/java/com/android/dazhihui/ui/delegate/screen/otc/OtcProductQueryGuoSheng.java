/*
 * Tabbed over-the-counter product query. The tab titles come from a string array resource, and
 * loadFragments builds one TradeQueryFragment for each title that matches one of two resource
 * strings. Both fragments query category 12692 and differ only in their filter value.
 */
package com.android.dazhihui.ui.delegate.screen.otc;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.dazhihui.ui.delegate.model.screen.TradeTabBaseActivity;
import com.android.dazhihui.ui.delegate.screen.trade.TradeQueryFragment;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

/**
 * 场外产品查询
 */
public class OtcProductQueryGuoSheng extends TradeTabBaseActivity {
    @Override
    public final String getHeaderTitle() {
        return getResources().getString(ResourceIds.StringIds2.HZ_OTCCPCX);
    }

    @Override
    public final int getTitlesResId() {
        return ResourceIds.Strings.OTCProductMenu;
    }

    @Override
    public final void loadFragments(ArrayList<Fragment> listOfScreenModels) {
        Resources resources = getResources();
        Fragment fragment;
        Bundle bundle;
        // A new Bundle for each title keeps arguments separate between fragments. A title that
        // matches neither string adds no fragment, so the list can be shorter than the titles.
        for (String title : getTitles()) {
            bundle = new Bundle();
            if (title.equals(resources.getString(ResourceIds.StringIds2.OTC_YSCPXX))) {
                fragment = new TradeQueryFragment();
                bundle.putInt("category", 12692);
                // The filter, "1" here and "3" below, is the only thing that separates the two
                // tabs' queries.
                bundle.putString("filter", "1");
                fragment.setArguments(bundle);
                listOfScreenModels.add(fragment);
            } else if (title.equals(resources.getString(ResourceIds.StringIds2.OTC_LSCPXX))) {
                fragment = new TradeQueryFragment();
                bundle.putInt("category", 12692);
                bundle.putString("filter", "3");
                fragment.setArguments(bundle);
                listOfScreenModels.add(fragment);
            }
        }
    }
}
