/*
 * Hosts the market list in its own activity. The header shows a back button and the name of the
 * MarketVo in extra "market_vo", and a MarketListScreenFragment gets all of the intent's extras as
 * its arguments.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.os.Bundle;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.model.stock.MarketVo;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

/**
 * Shows one market's list (extra "market_vo") in its own screen.
 */
public class MarketListScreenActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.market_tablelayout_container_activity);
        final MarketVo vo = getIntent().getParcelableExtra("market_vo");
        ((DzhHeader) findViewById(R.id.main_header)).setup(this, new DzhHeader.HeaderClickListener() {
            @Override
            public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
                config.style = DzhHeader.FLAG_BACK | DzhHeader.FLAG_TITLE;
                // A missing MarketVo leaves the title null instead of failing.
                config.title = vo != null ? vo.getName() : null;
            }

            @Override
            public void setHeader(DzhHeader header) {
            }
        });
        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // a fresh start keeps a single list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(ResourceIds.Id.container, MarketListScreenFragment.newInstance(getIntent().getExtras())).commit();
        }
    }
}
