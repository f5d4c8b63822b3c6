/*
 * Holds app-wide runtime state in one lazily created singleton: server time, push and warning
 * state, menus, the list used to page between stock quotes, and row caches used when opening fund
 * pages. The fields are public and are written and read by other screens; the class itself adds
 * only small helpers. refresh takes a snapshot of PushManager's listeners and calls onRefresh on
 * each.
 */
package com.android.dazhihui.ui.server;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.model.stock.WarningItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 推送与预警的运行状态, 以及启动页开关.
 */
public final class AppState {
	private static AppState instance;

	/** 最近一次2963给出的服务器时间, 及收到时的本地时间 */
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	public int second;
	public long serverTime;
	public long localTime;

	/** 3001子包的序号, 下次请求时带回 */
	public int sequence;
	public com.android.dazhihui.ui.model.stock.MarketMenuVo marketMenu;
	/** 基金行情页的菜单 */
	public com.android.dazhihui.ui.model.stock.MarketMenuVo fundMenuVo;
	public com.android.dazhihui.ui.screen.stock.SettingFragment.OpenAccountParams openAccountParams;
	public boolean enabled;
	public int count;
	public int status;
	public int lastPushId;
	public int warningId;
	/** 随登录包发送的2946值 */
	public int packet2946Value;
	/** 0 时显示2602公告 */
	public int noticeState = 0;
	public List<WarningItem> warningItems;
	/** 预警列表里点开的一条 */
	public WarningItem selectedWarningItem;
	public List<Object> pendingItems = new ArrayList<Object>();
	public boolean showLeadScreen;
	/** 行情页可前后翻看的股票, 及当前一只的位置 */
	public Vector<StockVo> stockList = new Vector<StockVo>();
	public int stockIndex;
	/** 自选股页的提示已显示过(1), 0 时从数据库读 */
	public int showMineStockPop;
	/** 行情自动刷新的间隔(秒), 0 为默认; 存于DatabaseManager的"refresh_period" */
	public int refreshPeriod = com.android.dazhihui.database.DatabaseManager.getInstance().getInt("refresh_period", 0);
	/** 基金列表打开基金页时的各行(各格及代码)与所点的行 */
	public List<Object> rowCache = new ArrayList<Object>();
	public Vector<String[]> rowData;
	public int selectedRow;
	/** 自选股与浏览记录 */
	public com.android.dazhihui.ui.model.stock.SelfSelectedStockManager selfStockManager = com.android.dazhihui.ui.model.stock.SelfSelectedStockManager.getInstance();

	private AppState() {
	}

	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized AppState getInstance() {
		if (instance == null) {
			instance = new AppState();
		}
		return instance;
	}

	/**
	 * 预警列表失效, 下次进入预警页重新查询.
	 */
	public final void resetState() {
		// null rather than an empty list marks the list as stale; getWarningList returns null
		// until the list is set again.
		warningItems = null;
	}

	public final List<WarningItem> getWarningList() {
		return warningItems;
	}

	public final void addStock(StockVo stock) {
		// Only appends; stockIndex is left where it was.
		stockList.add(stock);
	}

	/**
	 * 通知推送监听者刷新.
	 */
	public final void refresh() {
		// Iterates a copy, so listeners added or removed during onRefresh do not change this pass.
		for (PushManager.PushListener listener : new ArrayList<PushManager.PushListener>(PushManager.getInstance().listeners)) {
			listener.onRefresh();
		}
	}
}
