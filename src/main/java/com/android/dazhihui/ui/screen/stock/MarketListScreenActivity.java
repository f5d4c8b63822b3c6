package com.android.dazhihui.ui.screen.stock;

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
        MarketVo vo = getIntent().getParcelableExtra("market_vo");
        if (vo != null) {
            ((DzhHeader) findViewById(R.id.main_header)).setTitle(vo.getName());
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(ResourceIds.Id.container, MarketListScreenFragment.newInstance(getIntent().getExtras())).commit();
        }
    }
}
