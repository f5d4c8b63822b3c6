/*
 * Checks that turning the watchlist tab to landscape starts the landscape watchlist, and that its
 * header menu switches between the quote, DDE and money-flow tables and opens the edit screen. The
 * watchlist singletons are dropped before the servers start, so the list holds only the stocks the
 * test adds. The screen qualifiers are global to the Robolectric environment, so they are set back
 * to portrait after each test.
 */
package com.android.dazhihui.ui.screen.stock;

import static com.android.dazhihui.ui.screen.stock.FundFuturesJobTest.header;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.net.QuoteStandInCase;
import com.android.dazhihui.ui.model.stock.SelfSelectedStockManager;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Turning the watchlist tab to landscape opens the landscape watchlist, whose menu shows the DDE and money-flow tables and the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistLandscapeJobTest extends QuoteStandInCase {
	@Before
	@Override
	public void startServers() throws Exception {
		WatchlistEditJobTest.forgetWatchlist();
		super.startServers();
	}

	@After
	public void turnBack() {
		RuntimeEnvironment.setQualifiers("port");
	}

	/**
	 * Waits until the table has the given row count, its first header starts with the table's
	 * name, and the last row has a price that is neither null nor --. The header check keeps the
	 * previous table's rows from passing after a switch.
	 */
	private static TableLayoutGroup rows(SelfStockLandScapeScreen screen, final String header, final int count) throws Exception {
		final TableLayoutGroup table = (TableLayoutGroup) screen.findViewById(R.id.tableLayout);
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return table.getDataModel().size() == count && header(table, 0).startsWith(header)
						&& table.getDataModel().get(count - 1).values[1] != null && !"--".equals(table.getDataModel().get(count - 1).values[1]);
			}
		});
		return table;
	}

	/** Taps the first header cell, then the menu entry. */
	private static void menu(TableLayoutGroup table, int entry) {
		((ViewGroup) table.getChildAt(0)).getChildAt(0).performClick();
		// The menu is a PopupWindow, taken as the latest one the application shadow tracked; entry
		// is a row position in its list.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_popup);
		list.performItemClick(null, entry, entry);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void landscapeWatchlistSwitchesTables() throws Exception {
		// Four stocks, added before the main screen starts; the quote table lists them newest
		// first, so 平安银行 is row 0, 贵州茅台 row 2 and 云赛B股 row 3.
		SelfSelectedStockManager.getInstance().addSelfStock("SH900901", "云赛B股");
		SelfSelectedStockManager.getInstance().addSelfStock("SH600519", "贵州茅台");
		SelfSelectedStockManager.getInstance().addSelfStock("SH600000", "浦发银行");
		SelfSelectedStockManager.getInstance().addSelfStock("SZ000001", "平安银行");
		ActivityController<MainScreen> controller = servers.startMain(R.id.bottom_menu_button2);
		MainScreen main = controller.get();
		// Adding the land qualifier and then applying the configuration change makes the tab start
		// the landscape screen, whose intent is captured and built.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SelfStockLandScapeScreen.class.getName(), next.getComponent().getClassName());
		SelfStockLandScapeScreen screen = Robolectric.buildActivity(SelfStockLandScapeScreen.class, next).setup().get();

		TableLayoutGroup table = rows(screen, "行情", 4);
		assertEquals("平安银行", table.getDataModel().get(0).values[0]);
		assertEquals("11.31", table.getDataModel().get(0).values[1]);
		assertEquals("最高", header(table, 7));
		assertEquals("11.60", table.getDataModel().get(0).values[7]);
		assertEquals("换手", header(table, 12));
		assertEquals("0.28", table.getDataModel().get(0).values[12]);
		assertEquals("均价", header(table, 10));
		// 均价 keeps each stock's decimals: two for 贵州茅台 in row 2, three for the B share in row 3.
		assertEquals("1675.99", table.getDataModel().get(2).values[10]);
		assertEquals("0.352", table.getDataModel().get(3).values[10]);
		assertEquals("内盘", header(table, 14));
		assertEquals("26.94万", table.getDataModel().get(0).values[14]);
		menu(table, 1);
		// The DDE and money-flow tables list three rows of the four, and they are awaited by their
		// header as well as by count.
		table = rows(screen, "DDE", 3);
		assertEquals("DDX", header(table, 1));
		assertEquals("-0.088", table.getDataModel().get(1).values[1]);
		assertEquals("-0.062", table.getDataModel().get(0).values[1]);
		menu(table, 2);
		table = rows(screen, "资金流", 3);
		assertEquals("主力净流入", header(table, 1));
		assertEquals("-4500", table.getDataModel().get(0).values[1]);
		menu(table, 3);
		// Entry 3 leaves the tables and starts the edit screen.
		assertEquals(SelfStockEditScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
