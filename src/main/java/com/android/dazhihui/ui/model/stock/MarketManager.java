package com.android.dazhihui.ui.model.stock;

import android.os.Bundle;

import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.stock.MarketBrowserFragment;
import com.android.dazhihui.ui.screen.stock.MarketListScreenFragment;
import com.android.dazhihui.ui.screen.stock.MarketMoreFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketGlobalFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketHKFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketHSFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketHSPlateFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketIndexFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketPlateFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketUSFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The market tree (group name -> markets) and the page each market menu item opens. Menu items of
 * type "1" pick a page by id: 1 沪深, 2 板块, 3 股指, 4 港股, 5 美股, 6 全球, 7 沪深板块, 8 更多; types
 * "2" and "3" show their urlPath in a browser page; anything else lists the market named like it.
 * A market with an id of its own (沪深 1-6, 股指 11-12, 板块 21-23, 港股 41-42, 全球 51) lists its
 * stocks, indexes or sectors from the quote server (2955 with the id as mode, see
 * MarketListScreenFragment). 期货 lists its markets in FuturesActivity (2938 with the id), the
 * markets under 基金 open FundMarketActivity (2331, id 1-5).
 */
public final class MarketManager {
    private static MarketManager instance;
    private final Map<String, ArrayList<MarketVo>> groups = new LinkedHashMap<String, ArrayList<MarketVo>>();

    private MarketManager() {
        add("沪深", new MarketVo("沪深A股", false, false, 1), new MarketVo("上证A股", false, false, 2),
                new MarketVo("深证A股", false, false, 3), new MarketVo("创业板", false, false, 4),
                new MarketVo("上证B股", false, false, 5), new MarketVo("深证B股", false, false, 6));
        add("板块", new MarketVo("行业板块", false, false, 21), new MarketVo("概念板块", false, false, 22),
                new MarketVo("地区板块", false, false, 23));
        add("沪深板块", new MarketVo("沪深A股", false, false, 1), new MarketVo("行业板块", false, false, 21),
                new MarketVo("概念板块", false, false, 22));
        add("股指", new MarketVo("上证指数", false, false, 11), new MarketVo("深证指数", false, false, 12));
        add("港股", new MarketVo("港股主板", false, false, 41), new MarketVo("港股创业板", false, false, 42));
        add("美股", new MarketVo("美股", false, false, -100));
        add("全球", new MarketVo("全球指数", false, false, 51));
        add("期货", new MarketVo("商品期货", false, false, 31, 7), new MarketVo("金融期货", false, false, 32, 8));
        add("基金", new MarketVo("分级基金", false, false, 1), new MarketVo("LOF基金", false, false, 2),
                new MarketVo("ETF基金", false, false, 3), new MarketVo("封闭式基金", false, false, 4),
                new MarketVo("货币基金", false, false, 5));
        add("更多", new MarketVo("期货", true, false, -100), new MarketVo("基金", false, false, -100));
    }

    private void add(String group, MarketVo... markets) {
        ArrayList<MarketVo> list = new ArrayList<MarketVo>();
        for (MarketVo vo : markets) {
            list.add(vo);
        }
        groups.put(group, list);
    }

    public static synchronized MarketManager get() {
        if (instance == null) {
            instance = new MarketManager();
        }
        return instance;
    }

    public ArrayList<MarketVo> getChildList(String name) {
        ArrayList<MarketVo> list = groups.get(name);
        return list == null ? new ArrayList<MarketVo>() : new ArrayList<MarketVo>(list);
    }

    public MarketVo getMarketVoByName(String name) {
        for (ArrayList<MarketVo> list : groups.values()) {
            for (MarketVo vo : list) {
                if (vo.getName().equals(name)) {
                    return vo;
                }
            }
        }
        return groups.containsKey(name) ? new MarketVo(name, true, false, -100) : null;
    }

    /**
     * The market list is held here, so there is nothing to ask the quote server for yet.
     */
    public void sendMarketType() {
    }

    public BaseFragment createFragmentByMarketType(MarketMenuVo.MenuItem item) {
        if ("1".equals(item.getType())) {
            switch (item.getId()) {
            case 1:
                return new MarketHSFragment();
            case 2:
                return new MarketPlateFragment();
            case 3:
                return new MarketIndexFragment();
            case 4:
                return new MarketHKFragment();
            case 5:
                return new MarketUSFragment();
            case 6:
                return new MarketGlobalFragment();
            case 7:
                return new MarketHSPlateFragment();
            case 8:
                return new MarketMoreFragment();
            default:
                break;
            }
        } else if ("2".equals(item.getType()) || "3".equals(item.getType())) {
            Bundle bundle = new Bundle();
            bundle.putString("nexturl", item.getUrlPath());
            bundle.putString("names", item.getName());
            return MarketBrowserFragment.newInstance(bundle);
        }
        Bundle bundle = new Bundle();
        MarketVo vo = getMarketVoByName(item.getName());
        bundle.putParcelable("market_vo", vo != null ? vo : new MarketVo(item.getName(), false, false, item.getId()));
        return MarketListScreenFragment.newInstance(bundle);
    }
}
