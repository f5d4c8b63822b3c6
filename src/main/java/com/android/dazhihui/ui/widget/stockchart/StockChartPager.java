package com.android.dazhihui.ui.widget.stockchart;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.stock.StockChartFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The pager of the stock chart screens: one StockChartFragment a stock of the list, so a swipe
 * shows the next or previous stock. reset (on logout and when all state is cleared) empties every
 * open pager.
 */
public final class StockChartPager extends FragmentStatePagerAdapter {
    private static final List<StockChartPager> pagers = new ArrayList<StockChartPager>();
    private final Vector<StockVo> stocks;

    public StockChartPager(FragmentManager fm, Vector<StockVo> stocks) {
        super(fm);
        this.stocks = stocks;
        synchronized (pagers) {
            pagers.add(this);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return StockChartFragment.newInstance(stocks.get(position));
    }

    @Override
    public int getCount() {
        return stocks.size();
    }

    /** The screen that showed this pager is gone. */
    public void release() {
        synchronized (pagers) {
            pagers.remove(this);
        }
    }

    public static void reset() {
        List<StockChartPager> open;
        synchronized (pagers) {
            open = new ArrayList<StockChartPager>(pagers);
            pagers.clear();
        }
        for (StockChartPager pager : open) {
            pager.stocks.clear();
            pager.notifyDataSetChanged();
        }
    }
}
