/*
 * Shows the markets that MarketManager keeps under one group as a plain text list, and opens a
 * screen for the market that is tapped. Subclasses supply only the group name. refreshData copies
 * the group's children into markets and mirrors each name into the adapter, so one row position
 * indexes both. A tap passes the MarketVo as the extra "market_vo" to a futures, fund or generic
 * list activity. refreshData does nothing until onCreateView has built the adapter.
 */
package com.android.dazhihui.ui.screen.stock.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.model.stock.MarketManager;
import com.android.dazhihui.ui.model.stock.MarketVo;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.FundMarketActivity;
import com.android.dazhihui.ui.screen.stock.FuturesActivity;
import com.android.dazhihui.ui.screen.stock.MarketListScreenActivity;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * A market page: the markets MarketManager lists under the page's group, each opening its list
 * screen (extra "market_vo"): futures and fund markets their own screens.
 */
public abstract class MarketBaseFragment extends BaseFragment {
    protected ListView listView;
    /**
     * Kept in the same order as the adapter's names, so a clicked position maps straight to its
     * MarketVo.
     */
    protected final List<MarketVo> markets = new ArrayList<MarketVo>();
    private ArrayAdapter<String> adapter;

    /** The MarketManager group this page shows. */
    protected abstract String getGroupName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.listView = new ListView(getActivity());
        this.adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // The colour is picked from the current theme each time a row is bound, so
                // setTheme only has to call notifyDataSetChanged to recolour the rows.
                row.setTextColor(getResources().getColor(theme == ScreenState.BLACK ? ResourceIds.Color2.theme_black_stock_name : ResourceIds.Color2.theme_white_stock_name));
                return row;
            }
        };
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MarketVo vo = markets.get(position);
                // The futures screen is checked first: name 期货, or type 7 or 8. Otherwise the
                // group 基金 picks the fund screen and every other group gets the generic list
                // screen. For example, a type-8 market under 基金 still opens FuturesActivity.
                Class<?> screen = "期货".equals(vo.getName()) || vo.getType() == 7 || vo.getType() == 8 ? FuturesActivity.class
                        : "基金".equals(getGroupName()) ? FundMarketActivity.class : MarketListScreenActivity.class;
                Intent intent = new Intent(getActivity(), screen);
                intent.putExtra("market_vo", vo);
                startActivity(intent);
            }
        });
        // The adapter exists by now, so this fills the list; an onSetup call made before this
        // point found no adapter and returned.
        refreshData();
        return this.listView;
    }

    /** 换肤: 页面的底色和列表的文字随皮肤, 同自选股页 */
    @Override
    public void setTheme(ScreenState theme) {
        super.setTheme(theme);
        // getView is null before onCreateView has run, so the background is only set once the list
        // view exists.
        if (getView() != null) {
            getView().setBackgroundColor(getResources().getColor(theme == ScreenState.BLACK ? ResourceIds.Color2.theme_black_market_list_bg : ResourceIds.Color2.theme_white_market_list_bg));
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Delegates to refreshData here; a subclass may override refresh to load its data some other
     * way.
     */
    public void refresh() {
        refreshData();
    }

    public void refreshData() {
        // Before onCreateView there is no adapter to fill, so the call is a no-op.
        if (this.adapter == null) {
            return;
        }
        this.markets.clear();
        // The list is rebuilt from scratch on each call, so markets added or removed in
        // MarketManager show up on the next refresh.
        this.markets.addAll(MarketManager.get().getChildList(getGroupName()));
        this.adapter.clear();
        for (MarketVo vo : this.markets) {
            this.adapter.add(vo.getName());
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSetup() {
        super.onSetup();
        refreshData();
    }
}
