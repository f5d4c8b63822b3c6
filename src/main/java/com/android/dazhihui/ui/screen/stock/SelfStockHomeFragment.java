/*
 * Keeps one quote row per watchlist code in rows and shows them in the table. refresh packs the
 * watchlist codes into 2955 packets, one per step of 50, and sends them through one auto-repeating
 * request. handleResponse uses readQuote to read each answer row into the row found or created for
 * its code. refreshSortedList then rebuilds the shown order from the watchlist and sortMode.
 * setSortMode alone does not redraw anything; refreshSortedList applies it. Resume, page show and
 * pull-to-refresh all call refresh again.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.ui.model.stock.SelfSelectedStockManager;
import com.android.dazhihui.ui.model.stock.adapter.OptionalHomeViewAdapter.SortMode;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.SelfStockSortMenuLayout;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.PageNavigator;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 自选页(自选Tab及行情Tab的自选页): 自选股的行情表, 以2955(0x6b, 字段33273)按自选股代码每50只一包自动请求.
 * 上方的排序栏按最新价或涨幅(涨跌额, 成交量)排序, 或进入自选股编辑; 横屏时打开横屏的自选股表.
 */
public class SelfStockHomeFragment extends BaseFragment {
	private static final int MODE = 0x6b;
	private static final int FIELD = 33273;
	/**
	 * Column layout filled by readQuote: name, latest, change percent, change, previous close.
	 * MarketListScreenFragment uses the same layout.
	 */
	static final String[] COLUMNS = { "名称", "最新", "涨幅", "涨跌", "昨收" };

	private TableLayoutGroup table;
	private SelfStockSortMenuLayout sortMenu;
	private PacketRequest request;
	/**
	 * Rows live across responses and are updated in place, at most one per code.
	 */
	private final List<TableLayoutGroup.TableRow2> rows = new ArrayList<TableLayoutGroup.TableRow2>();
	private SortMode sortMode = SortMode.SORT_MODE_NONE;
	/** 涨幅一栏按什么排: 0 涨幅, 1 涨跌额, 2 成交量 */
	private int sortMenuLevel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(ResourceIds.Layout.selfstock_home_fragment, container, false);
		table = (TableLayoutGroup) root.findViewById(ResourceIds.Id.table_tableLayout);
		sortMenu = (SelfStockSortMenuLayout) root.findViewById(com.android.dazhihui.R.id.selfstock_sort_menu);
		sortMenu.setOptionalStockHomeFragment(this);
		table.setHeaderColumn(COLUMNS);
		table.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
			@Override
			public void onLoadMore(int start) {
				// The whole watchlist is requested at once, so there is no further page to load.
				table.finishLoading();
			}

			@Override
			public void onRefresh() {
				refresh();
			}
		});
		table.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
			@Override
			public void onRowClick(TableLayoutGroup.TableRow2 row, int position) {
				java.util.Vector<StockVo> stocks = new java.util.Vector<StockVo>();
				for (TableLayoutGroup.TableRow2 r : table.getDataModel()) {
					// The name comes from values[0], which readQuote fills.
					stocks.add(new StockVo(r.values[0], r.code, 1, false));
				}
				PageNavigator.openStock(getActivity(), stocks, position, null);
			}

			@Override
			public void onRowLongClick(TableLayoutGroup.TableRow2 row) {
			}

			@Override
			public void onColumnClick(int column) {
			}
		});
		return root;
	}

	/** 换肤: 底色、表格和排序栏的文字随皮肤, 同自选股页 */
	@Override
	public void setTheme(ScreenState theme) {
		super.setTheme(theme);
		boolean black = theme == ScreenState.BLACK;
		getView().setBackgroundColor(getResources().getColor(black ? ResourceIds.Color2.theme_black_market_list_bg : ResourceIds.Color2.theme_white_market_list_bg));
		table.applyTheme(theme);
		sortMenu.blackColor = getResources().getColor(black ? ResourceIds.Color2.theme_black_stock_name : ResourceIds.Color2.theme_white_stock_name);
		for (int id : new int[] { ResourceIds.Id.edit_selfstock_text, ResourceIds.Id.cancel_sort_text, ResourceIds.Id.selfstock_menu_2_text }) {
			((TextView) sortMenu.findViewById(id)).setTextColor(sortMenu.blackColor);
		}
		sortMenu.refreshSortIcons();
	}

	/** 页面再显示时(从编辑、搜索等页面回来)按当前自选股重新请求 */
	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	public void onPageShown() {
		super.onPageShown();
		refresh();
		resumeAutoRequest();
	}

	/** 横屏时打开横屏自选股表(它在竖屏时自行关闭) */
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only a visible fragment opens the landscape table, so hidden pages do not each start
		// one.
		if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE && isVisible()) {
			startActivity(new android.content.Intent(getActivity(), SelfStockLandScapeScreen.class));
		}
	}

	/** 按当前自选股重发行情请求 */
	public void refresh() {
		SelfSelectedStockManager manager = SelfSelectedStockManager.getInstance();
		int size = manager.getSelfStockVectorSize();
		// With no stocks there is nothing to ask for, so the table is cleared and no packet is
		// sent.
		if (size == 0) {
			rows.clear();
			if (table != null) {
				table.refreshData(rows, 0);
			}
			return;
		}
		List<RequestPacket> packets = new ArrayList<RequestPacket>();
		// One packet per step of 50: 120 stocks give packets starting at 0, 50 and 100.
		for (int i = 0; i < size; i += 50) {
			RequestPacket packet = new RequestPacket(2955);
			packet.writeShort(MODE);
			packet.writeShort(FIELD);
			packet.writeStringVector(manager.getSelfStockCodeVector(i, i + 49));
			packets.add(packet);
		}
		int rp = AppState.getInstance().refreshPeriod;
		// A period of 0 falls back to 5 seconds; a period of 3 gives 3000 ms.
		setAutoRequestPeriod((rp == 0 ? 5 : rp) * 1000);
		// The request is built, registered and made the auto request only once. Later refreshes
		// only swap its packet list, so the listener is never registered twice.
		if (request == null) {
			request = new PacketRequest();
			request.setMode(PacketRequest.PacketMode.SINGLE);
			registRequestListener(request);
			setAutoRequest(request);
		}
		request.setPacketList(packets);
		sendRequest(request);
	}

	public void refreshData() {
		refresh();
	}

	@Override
	public void handleResponse(Request req, Response response) {
		if (req != request || !(response instanceof PacketResponse)) {
			return;
		}
		PacketResponse.PacketHeader header = ((PacketResponse) response).header;
		if (header == null || header.type != 2955) {
			return;
		}
		ByteReader reader = new ByteReader(header.data);
		// Answers for another mode are not watchlist quotes and are skipped.
		if (reader.readUnsignedShort() != MODE) {
			return;
		}
		int field = reader.readUnsignedShort();
		// The total is not needed, since every code was asked for.
		reader.readUnsignedShort();
		int count = reader.readUnsignedShort();
		for (int i = 0; i < count; i++) {
			String code = reader.readString();
			TableLayoutGroup.TableRow2 row = findOrCreateRow(code);
			readQuote(reader, field, row);
		}
		// One answer may cover only one block of codes, so the rows are re-sorted after every
		// answer.
		refreshSortedList();
	}

	public SortMode getSortMode() {
		return sortMode;
	}

	public void setSortMode(SortMode sortMode) {
		this.sortMode = sortMode;
	}

	public int getSortMenuLevel() {
		return sortMenuLevel;
	}

	/** 按排序方式重排表格; 不排序时按自选股的顺序, 已删去的股票不再列出 */
	public void refreshSortedList() {
		SelfSelectedStockManager manager = SelfSelectedStockManager.getInstance();
		List<TableLayoutGroup.TableRow2> sorted = new ArrayList<TableLayoutGroup.TableRow2>();
		// Codes in watchlist order drive the list. Rows not found here, such as a removed stock,
		// are then dropped from rows by retainAll.
		for (String code : manager.getSelfStockCodeVector(0, manager.getSelfStockVectorSize())) {
			for (TableLayoutGroup.TableRow2 row : rows) {
				if (code.equals(row.code)) {
					sorted.add(row);
				}
			}
		}
		rows.retainAll(sorted);
		if (sortMode != SortMode.SORT_MODE_NONE) {
			final String name = sortMode.name();
			// The key comes from the SortMode name: "_ZX_" sorts by latest, "_ZF_" by change
			// percent, "_ZDE_" by change, and anything else by volume. A name ending in "_DESC"
			// reverses the order.
			final int key = name.contains("_ZX_") ? 0 : name.contains("_ZF_") ? 3 : name.contains("_ZDE_") ? 1 : 2;
			final boolean desc = name.endsWith("_DESC");
			// Collections.sort is stable, so rows with equal keys keep watchlist order.
			Collections.sort(sorted, new Comparator<TableLayoutGroup.TableRow2>() {
				@Override
				public int compare(TableLayoutGroup.TableRow2 a, TableLayoutGroup.TableRow2 b) {
					int c = Long.compare(sortKey(a, key), sortKey(b, key));
					return desc ? -c : c;
				}
			});
		}
		if (table != null) {
			table.refreshData(sorted, 0);
		}
	}

	/** key 0 最新, 1 涨跌额, 2 成交量, 3 涨幅(万分之一) */
	private static long sortKey(TableLayoutGroup.TableRow2 row, int key) {
		if (row.data == null) {
			// Rows without a quote get the smallest key, so they come first when ascending and
			// last when descending.
			return Long.MIN_VALUE;
		}
		long now = (Integer) row.data[0];
		long close = (Integer) row.data[1];
		if (key == 3) {
			// Change in hundredths of a percent. Example: now 10500 and close 10000 give 500,
			// which is 5.00%. A zero close gives 0 instead of dividing.
			return close == 0 ? 0 : (now - close) * 10000 / close;
		}
		return key == 1 ? now - close : key == 2 ? (Integer) row.data[2] : now;
	}

	/** 读2955一行(代码之后的部分)到row: 名称, 最新, 涨幅, 涨跌, 昨收 */
	public static void readQuote(ByteReader reader, int field, TableLayoutGroup.TableRow2 row) {
		if (row.values == null) {
			row.values = new String[COLUMNS.length];
			row.colors = new int[COLUMNS.length];
		}
		// Fields are read in the server's fixed order. Unused ones must still be read so that the
		// reader stays aligned with the next row.
		row.values[0] = reader.readString();
		row.name = row.values[0];
		int decimals = reader.readSignedByte();
		reader.readSignedByte();
		int close = reader.readInt();
		reader.readInt();
		int now = reader.readInt();
		// high, low, amount, -, volume, average, buy rate, inflow, volume ratio, status, differences
		for (int k = 0; k < 3; k++) {
			reader.readInt();
		}
		reader.readUnsignedShort();
		int volume = reader.readInt();
		for (int k = 0; k < 4; k++) {
			reader.readUnsignedShort();
		}
		reader.readSignedByte();
		reader.readSignedInt();
		reader.readSignedInt();
		// When bit 15 of field is set, one more byte follows the row and must be consumed.
		if (((field >>> 15) & 1) != 0) {
			reader.readSignedByte();
		}
		// prices to three decimals, so that rows of two and three decimals sort together
		double scale = Math.pow(10, 3 - decimals);
		// Example: decimals 2 gives scale 10, so 12.34 sent as 1234 is stored as 12340; decimals 3
		// keeps the value unchanged.
		row.data = new Object[] { Integer.valueOf((int) (now * scale)), Integer.valueOf((int) (close * scale)), Integer.valueOf(volume) };
		row.values[1] = NumberFormatter.formatDecimal(now, decimals);
		row.values[2] = NumberFormatter.formatPercent(now, close);
		row.values[3] = NumberFormatter.formatChange(now, close, decimals);
		row.values[4] = NumberFormatter.formatDecimal(close, decimals);
		// The three price-move columns share one color, from now compared with close; the name and
		// close columns keep their current colors.
		int color = NumberFormatter.compareColor(now, close);
		row.colors[1] = color;
		row.colors[2] = color;
		row.colors[3] = color;
	}

	/** 按代码找行, 没有时新建 */
	private TableLayoutGroup.TableRow2 findOrCreateRow(String code) {
		// The linear search keeps one row per code, so a quote for a code already shown updates
		// that row.
		for (TableLayoutGroup.TableRow2 row : rows) {
			if (code.equals(row.code)) {
				return row;
			}
		}
		TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
		row.code = code;
		row.values = new String[COLUMNS.length];
		row.colors = new int[COLUMNS.length];
		rows.add(row);
		return row;
	}
}
