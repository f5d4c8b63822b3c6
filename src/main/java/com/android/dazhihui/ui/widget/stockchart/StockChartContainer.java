/*
 * Builds the quote page's chart area in code. A scroll view holds the price and details header, a
 * four-tab bar, and the minute and K-line containers, with only one of the two containers visible.
 * setDataModel stores the quote for every child to read through getDataModel, then refreshes all
 * sections. Switching tabs selects a period from PERIODS. When the selection moves to a K-line
 * tab, the fragment holder is asked to load that period.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.stock.StockChartFragment;
import com.app.resources.ResourceIds;

/**
 * 行情页的图表区: 上为最新价与开高低等明细, 中为"分时 日K 周K 月K"切换, 下为分时图或K线图.
 */
public class StockChartContainer extends LinearLayout implements View.OnClickListener {
	/** K线周期值, 与2944请求的周期字节相同 */
	public static final int PERIOD_DAY = 7;
	public static final int PERIOD_WEEK = 8;
	public static final int PERIOD_MONTH = 9;
	private static final String[] TABS = { "分时", "日K", "周K", "月K" };
	/**
	 * Indexed in the same order as TABS. Index 0 (分时) has period 0, meaning no K-line.
	 */
	private static final int[] PERIODS = { 0, PERIOD_DAY, PERIOD_WEEK, PERIOD_MONTH };

	private StockChartFragment holder;
	private StockVo dataModel;
	private StockChartPriceView priceView;
	private StockChartDetaisView detailsView;
	private final TextView[] tabs = new TextView[TABS.length];
	private MinChartContainer minChartContainer;
	private KChartContainer kChartContainer;
	private int selectedTab;

	public StockChartContainer(Context context) {
		this(context, null);
	}

	public StockChartContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int dip = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip1);
		ScrollView scroll = new ScrollView(context);
		// fillViewport stretches the body to the scroll view's height, so a chart container with
		// weight 1 fills the space below the 70 dip header and the 32 dip tab bar.
		scroll.setFillViewport(true);
		LinearLayout body = new LinearLayout(context);
		body.setOrientation(VERTICAL);
		scroll.addView(body);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LinearLayout top = new LinearLayout(context);
		priceView = new StockChartPriceView(context);
		priceView.setHolder(this);
		top.addView(priceView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
		detailsView = new StockChartDetaisView(context);
		detailsView.setHolder(this);
		detailsView.setShowMode(StockChartDetaisView.MODE_BASIC);
		top.addView(detailsView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
		body.addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, 70 * dip));
		LinearLayout tabBar = new LinearLayout(context);
		for (int i = 0; i < TABS.length; i++) {
			tabs[i] = new TextView(context);
			tabs[i].setText(TABS[i]);
			tabs[i].setGravity(Gravity.CENTER);
			// The tab index travels in the view's tag, and onClick reads it back.
			tabs[i].setTag(Integer.valueOf(i));
			tabs[i].setOnClickListener(this);
			tabBar.addView(tabs[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		body.addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, 32 * dip));
		minChartContainer = new MinChartContainer(context);
		minChartContainer.setHolder(this);
		body.addView(minChartContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		kChartContainer = new KChartContainer(context);
		kChartContainer.setHolder(this);
		kChartContainer.setVisibility(GONE);
		body.addView(kChartContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// This must run after both chart containers exist, because selectTab changes both.
		selectTab(0);
	}

	public void setHolder(StockChartFragment holder) {
		this.holder = holder;
	}

	public StockChartFragment getHolder() {
		return holder;
	}

	public void setDataModel(StockVo dataModel) {
		this.dataModel = dataModel;
		// The K-line position is reset before the refreshes, so a new stock does not keep the
		// previous one's position.
		kChartContainer.resetIndex();
		refreshQuote();
		refreshMinute();
		refreshKline();
	}

	public StockVo getDataModel() {
		return dataModel;
	}

	public KChartContainer getKChartContainer() {
		return kChartContainer;
	}

	public MinChartContainer getMinChartContainer() {
		return minChartContainer;
	}

	public boolean isKLineShown() {
		return selectedTab != 0;
	}

	public int getKLinePeriod() {
		return PERIODS[selectedTab];
	}

	/** 价格与明细, 五档与成交明细 */
	public void refreshQuote() {
		priceView.postInvalidate();
		detailsView.postInvalidate();
		minChartContainer.refreshQuote();
	}

	public void refreshMinute() {
		minChartContainer.refreshMinute();
	}

	public void refreshKline() {
		kChartContainer.refresh();
	}

	@Override
	public void onClick(View v) {
		int tab = ((Integer) v.getTag()).intValue();
		boolean changed = tab != selectedTab;
		selectTab(tab);
		// A new request goes out only when the tab actually changes to a K-line tab and a holder
		// is set. Tapping the tab that is already selected, or 分时, sends nothing.
		if (changed && tab != 0 && holder != null) {
			holder.requestKline(PERIODS[tab]);
		}
	}

	private void selectTab(int tab) {
		selectedTab = tab;
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(i == tab ? 0xFFFF8800 : Color.GRAY);
		}
		minChartContainer.setVisibility(tab == 0 ? VISIBLE : GONE);
		kChartContainer.setVisibility(tab == 0 ? GONE : VISIBLE);
		// On the 分时 tab, the K-line container still receives a period, which is 0.
		kChartContainer.setKLinePeriodValue(PERIODS[tab]);
	}
}
