/*
 * Shows one page per stock in a ViewPager, built from a snapshot of AppState.stockList and opened
 * at stockIndex. Each swipe writes the selected position back to stockIndex. The activity also
 * records every fragment attached to it, so getFragments can return those still added.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.StockChartViewPage;
import com.android.dazhihui.ui.widget.stockchart.StockChartPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 行情页: AppState.stockList 中的股票一只一页, 从 stockIndex 那只开始, 左右滑动看前后一只.
 * 由 PageNavigator.openStock 打开.
 */
public class StockChartScreen extends BaseActivity {
	private StockChartViewPage viewPager;
	private StockChartPager pager;
	private final List<Fragment> attached = new ArrayList<Fragment>();

	@Override
	protected void init(Bundle savedInstanceState) {
		AppState state = AppState.getInstance();
		// The list is copied into a new Vector, so the pages stay fixed if AppState.stockList
		// changes while this screen is open.
		Vector<StockVo> stocks = new Vector<StockVo>(state.stockList);
		int index = state.stockIndex;
		StockVo stock = getIntent().getParcelableExtra("stock_vo");
		// An out-of-range stockIndex, including one on an empty list, falls back to a single page
		// for the intent's stock. If the intent has no stock, there are no pages.
		if (index < 0 || index >= stocks.size()) {
			stocks.clear();
			if (stock != null) {
				stocks.add(stock);
			}
			index = 0;
		}
		viewPager = new StockChartViewPage(this, null);
		viewPager.setId(View.generateViewId());
		setContentView(viewPager);
		pager = new StockChartPager(getSupportFragmentManager(), stocks);
		viewPager.setAdapter(pager);
		viewPager.setCurrentItem(index);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				AppState.getInstance().stockIndex = position;
			}
		});
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// attached only grows, and getFragments filters it by isAdded, so fragments that were
		// removed are left out.
		attached.add(fragment);
	}

	/** The fragments on this screen, in the order they were attached: the stock pages and their pages. */
	public List<Fragment> getFragments() {
		List<Fragment> list = new ArrayList<Fragment>();
		for (Fragment fragment : attached) {
			if (fragment.isAdded()) {
				list.add(fragment);
			}
		}
		return list;
	}

	public StockChartViewPage getViewPager() {
		return viewPager;
	}

	@Override
	protected void onDestroy() {
		if (pager != null) {
			pager.release();
		}
		super.onDestroy();
	}
}
