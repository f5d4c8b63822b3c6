/*
 * Hosts the stock-option lock and unlock screens as tabs. The tab titles come from a string-array
 * resource, and loadFragments adds a StockOptionsLockFragment for each title that matches one of
 * two menu strings, passing "type" 0 or 1. getInitialTab picks tab 0 or 1 from the "category"
 * extra, and the header shows the title of currentTab.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.dazhihui.ui.delegate.model.screen.TradeTabBaseActivity;

import java.util.ArrayList;

/**
 * 个股期权 - 锁定主Activity（Tab容器）
 */
public class StockOptionsLockActivity extends TradeTabBaseActivity {

    @Override
    public final int getTitlesResId() {
        return com.app.resources.ResourceIds.Strings.StockOptionsMenu_LOCK;
    }

    @Override
    public final String getHeaderTitle() {
        String[] titles = getTitles();
        // currentTab must be a valid index into the title array.
        return titles[currentTab];
    }

    @Override
    public final int getInitialTab() {
        Bundle bundle = this.getIntent().getExtras();
        String category = "";
        if (bundle != null) {
            // The extra may be absent; calling equals on the constant then yields false and tab 1.
            category = bundle.getString("category");
        }
        // 证券锁定=0, 其他=1
        return "\u8bc1\u5238\u9501\u5b9a".equals(category) ? 0 : 1;
    }

    @Override
    public final void loadFragments(ArrayList<Fragment> fragments) {
        Resources r = getResources();
        String[] titles = getTitles();

        // Fragments follow the title order, and a title matching neither string adds no fragment,
        // so the fragment count can be lower than the title count.
        for (String title : titles) {
            if (title.equals(r.getString(com.app.resources.ResourceIds.StringIds2.StockOptionsMenu_ZQSD))) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0); // 0=锁定
                Fragment frag = new StockOptionsLockFragment();
                frag.setArguments(bundle);
                fragments.add(frag);
            } else if (title.equals(r.getString(com.app.resources.ResourceIds.StringIds2.StockOptionsMenu_ZQJS))) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1); // 1=解锁
                Fragment frag = new StockOptionsLockFragment();
                frag.setArguments(bundle);
                fragments.add(frag);
            }
        }
    }
}
