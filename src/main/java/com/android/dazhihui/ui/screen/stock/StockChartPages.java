/*
 * Builds a row of five equal-width tabs above a frame that holds one tab fragment at a time.
 * Clicking a tab reads the holder's current StockVo and packs its code and name into a Bundle.
 * Tabs 3 and 4 then start an activity, while tabs 0 to 2 swap a new fragment into the frame and
 * highlight only the chosen tab.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.stock.klineindicator.SettingKlineIndicator;
import com.app.resources.ResourceIds;

/**
 * 行情页图表下方的页签: 技术面, 贡献(所在市场拉动与拖累指数的个股), 数据(K线最新一天的融资融券),
 * 以及打开千档买卖队列与指标设置的两项.
 */
public class StockChartPages extends LinearLayout implements View.OnClickListener {
	/**
	 * These positions are the tab indices onClick branches on, so reordering the labels changes
	 * which action each tab runs.
	 */
	private static final String[] TABS = { "技术面", "贡献", "数据", "千档", "指标" };

	private final StockChartFragment holder;
	private final TextView[] tabs = new TextView[TABS.length];
	private final FrameLayout content;

	public StockChartPages(StockChartFragment holder) {
		super(holder.getActivity());
		this.holder = holder;
		setOrientation(VERTICAL);
		int dip = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip1);
		LinearLayout tabBar = new LinearLayout(getContext());
		for (int i = 0; i < TABS.length; i++) {
			tabs[i] = new TextView(getContext());
			tabs[i].setText(TABS[i]);
			tabs[i].setGravity(Gravity.CENTER);
			tabs[i].setTextColor(Color.GRAY);
			tabs[i].setTag(Integer.valueOf(i));
			tabs[i].setOnClickListener(this);
			tabBar.addView(tabs[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, 32 * dip));
		content = new FrameLayout(getContext());
		// The frame needs an id as the target of the fragment transaction's replace, and
		// generateViewId supplies a fresh one.
		content.setId(View.generateViewId());
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onClick(View v) {
		int tab = ((Integer) v.getTag()).intValue();
		StockVo stock = holder.getStockVo();
		Bundle args = new Bundle();
		args.putString("code", stock.getCode());
		args.putString("name", stock.getName());
		// Tabs 3 and 4 return before the colouring loop, so the highlight stays on the last
		// fragment tab that was shown.
		if (tab == 3) {
			getContext().startActivity(new Intent(getContext(), ThousandsTradeQueueScreen.class).putExtras(args));
			return;
		}
		if (tab == 4) {
			getContext().startActivity(new Intent(getContext(), SettingKlineIndicator.class));
			return;
		}
		BaseFragment next;
		if (tab == 0) {
			next = new FragmentTechTab();
		} else if (tab == 1) {
			next = new ContributeFragment();
		} else {
			next = new KLineDataLayFragment();
			String date = latestDay(stock);
			args.putString("type", "2");
			args.putString("title", "融资融券");
			args.putString("newsid", date);
			// date must be yyyyMMdd. The three substrings turn it into yyyy-MM-dd with a fixed
			// 15:00:00, and a value shorter than six characters would throw.
			args.putString("newsDate", date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6) + " 15:00:00");
			args.putString("url", getResources().getString(R.string.KlineRzrqUrl) + stock.getCode() + ".json");
		}
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(i == tab ? 0xFFFF8800 : Color.GRAY);
		}
		next.setArguments(args);
		next.setBundle(args);
		((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(content.getId(), next).commit();
	}

	/** yyyyMMdd of the last K-line bar shown, or of the server's day before any K-line came. */
	private static String latestDay(StockVo stock) {
		// The first column of the last bar is read as the day. With no bars, the AppState server
		// day is formatted with zero padding, so month 3 becomes 03.
		int[][] k = stock.getKData();
		if (k != null && k.length > 0) {
			return String.valueOf(k[k.length - 1][0]);
		}
		com.android.dazhihui.ui.server.AppState s = com.android.dazhihui.ui.server.AppState.getInstance();
		return String.format(java.util.Locale.US, "%04d%02d%02d", s.year, s.month, s.day);
	}
}
