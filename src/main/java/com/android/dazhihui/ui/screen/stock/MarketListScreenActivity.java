package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;

import com.android.dazhihui.ui.screen.BaseActivity;
import com.app.resources.ResourceIds;

/**
 * Shows one market's list (extra "market_vo") in its own screen.
 */
public class MarketListScreenActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.market_tablelayout_container_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(ResourceIds.Id.container, MarketListScreenFragment.newInstance(getIntent().getExtras())).commit();
        }
    }
}
