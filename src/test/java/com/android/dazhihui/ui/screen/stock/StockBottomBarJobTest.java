/*
 * Opens StockChartScreen through PageNavigator.openStock and checks the StockBottomFastWidget on
 * its first chart page in four cases: logged in to a local TradeServer, a network return before
 * and after the chart is destroyed, not logged in with a saved phone, and the more menu. Each test
 * starts only the servers it needs, in the fields server and servers; stop releases the
 * TradeLoginManager singleton and closes whichever were set, so no session carries into the next
 * test. The second test reads the manager's private listener by reflection.
 */
package com.android.dazhihui.ui.screen.stock;

import static com.android.dazhihui.ui.screen.stock.StockChartJobTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.stubs.ContentServer;
import com.android.dazhihui.stubs.TradeServer;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.StartTest;
import com.android.dazhihui.ui.server.ServerListManager;
import com.android.dazhihui.ui.widget.StockBottomFastWidget;
import com.android.dazhihui.ui.widget.stockchart.StockChartContainer;
import com.android.dazhihui.util.PageNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The chart screen's bottom bar: buy opens the order panel for the stock when logged in, the trade login when not. */
@RunWith(RobolectricTestRunner.class)
public class StockBottomBarJobTest {
	/**
	 * Set only by the logged-in tests; null otherwise, which stop checks.
	 */
	private TradeServer server;
	/**
	 * Set only by tests that create their own MainConnection.
	 */
	private MainConnection servers;

	@After
	public void stop() throws Exception {
		// The manager is a singleton that outlives the test, so its session is released whatever
		// the test did.
		TradeLoginManager.getInstance().release();
		if (server != null) {
			server.stop();
		}
		if (servers != null) {
			servers.close();
		}
	}

	/**
	 * PageNavigator only records the start on main, so the chart screen is built here from the
	 * recorded intent and returned fully set up.
	 */
	private static StockChartScreen open(MainScreen main, String name, String code) {
		PageNavigator.openStock(main, new StockVo(name, code, 1, false), null);
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(StockChartScreen.class, intent).setup().get();
	}

	/**
	 * Logged in, the bar shows trade_account_layout; buy opens ll_trade_content with the code
	 * minus its prefix and the name, fills et_price 10.50 and tv_ztj 11.55, and hides the chart's
	 * pages.
	 */
	@Test
	public void buyWhenLoggedInOpensTheOrderPanelWithTheStock() throws Exception {
		server = new TradeServer(0).start();
		MainScreen main = TradeSession.login(server);
		StockChartScreen chart = open(main, "浦发银行", "SH600000");
		StockChartFragment page = find(chart.getViewPager(), StockChartContainer.class).getHolder();
		final StockBottomFastWidget bar = page.getBottomBar();
		assertEquals(View.VISIBLE, bar.findViewById(R.id.trade_account_layout).getVisibility());
		bar.findViewById(R.id.btn_buy).performClick();
		assertEquals(View.VISIBLE, bar.findViewById(R.id.ll_trade_content).getVisibility());
		assertEquals("600000", ((TextView) bar.findViewById(R.id.tv_stock_code)).getText().toString());
		assertEquals("浦发银行", ((TextView) bar.findViewById(R.id.tv_stock_name)).getText().toString());
		final TextView available = (TextView) bar.findViewById(R.id.tv_avacount);
		// The wait ends when tv_avacount no longer contains '-'; the price fields are read only
		// after that.
		TradeSession.await(() -> !available.getText().toString().contains("-"));
		assertEquals("10.50", ((TextView) bar.findViewById(R.id.et_price)).getText().toString());
		assertEquals("11.55", ((TextView) bar.findViewById(R.id.tv_ztj)).getText().toString());
		assertEquals(View.GONE, page.getPages().getVisibility());
	}

	/**
	 * While the chart lives, a returning network sets the bar as the manager's listener, cleared
	 * once the session restarts; after the chart is destroyed, another return must not set the bar
	 * again.
	 */
	@Test
	public void closedChartNoLongerRestartsTheTradeSessionWhenTheNetworkReturns() throws Exception {
		server = new TradeServer(0).start();
		MainScreen main = TradeSession.login(server);
		PageNavigator.openStock(main, new StockVo("浦发银行", "SH600000", 1, false), null);
		ActivityController<StockChartScreen> chart = Robolectric.buildActivity(StockChartScreen.class, shadowOf(main).getNextStartedActivity()).setup();
		StockBottomFastWidget bar = find(chart.get().getViewPager(), StockChartContainer.class).getHolder().getBottomBar();
		TradeLoginManager trade = TradeLoginManager.getInstance();
		// the network comes back while the chart is open: the bar restarts the trade session
		RequestManager.getInstance().setNetworkAvailable(true);
		// assertSame right after the call shows the bar is set as listener before
		// setNetworkAvailable returns.
		assertSame(bar, ReflectionHelpers.getField(trade, "listener"));
		// Without this wait the first registration could still be in place, and the final
		// assertNotSame would fail for that reason alone.
		TradeSession.await(() -> ReflectionHelpers.getField(trade, "listener") == null);
		chart.get().finish();
		// Driving pause, stop and destroy runs the activity's teardown, which the final assert
		// depends on.
		chart.pause().stop().destroy();
		RequestManager.getInstance().setNetworkAvailable(true);
		assertNotSame(bar, ReflectionHelpers.getField(trade, "listener"));
	}

	/**
	 * Not logged in, the bar shows the 上证指数 ticker at 3258.30; buy starts MainScreen on the trade
	 * tab with trade_page 0, sets entrust_mode 0 in the server list extras, and leaves the order
	 * panel hidden.
	 */
	@Test
	public void buyWhenNotLoggedInOpensTheTradeLogin() throws Exception {
		MainConnection.bindRealServices();
		servers = new MainConnection();
		MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
		// a phone registered earlier, not logged in
		DatabaseHelper.loginInfo = new String[]{"13800138000", "135790"};
		StockChartScreen chart = open(main, "平安银行", "SZ000001");
		StockBottomFastWidget bar = find(chart.getViewPager(), StockChartContainer.class).getHolder().getBottomBar();
		assertEquals(View.VISIBLE, bar.findViewById(R.id.ll_dpindex).getVisibility());
		// not logged in, the bar shows the index ticker
		final TextView index = (TextView) bar.findViewById(R.id.tv_zs);
		TradeSession.await(() -> "3258.30".equals(index.getText().toString()));
		assertEquals("上证指数", ((TextView) bar.findViewById(R.id.tv_dp_name)).getText().toString());
		bar.findViewById(R.id.btn_buy).performClick();
		Intent next = shadowOf(chart).getNextStartedActivity();
		assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
		assertEquals(RequestBuilder.TRADE_TAB, next.getIntExtra("TAB_ID", 0));
		// Defaults of -1 differ from the expected 0, so a missing extra fails the assert instead
		// of matching.
		assertEquals(0, next.getIntExtra("trade_page", -1));
		assertEquals(0, ServerListManager.getInstance().extras.getInt("entrust_mode", -1));
		assertEquals(View.GONE, bar.findViewById(R.id.ll_trade_content).getVisibility());
	}

	/**
	 * The more button opens morePopup; the 小智诊股 row is found by its index in the private
	 * moreLabels array rather than a fixed position, and clicking it starts a page whose nexturl
	 * ends with the code and whose fetched content contains the label.
	 */
	@Test
	public void robotRowOpensTheStocksPageFromTheSetting() throws Exception {
		servers = new MainConnection();
		ContentServer content = new ContentServer(18080).start();
		try {
			StockChartScreen chart = open(Robolectric.buildActivity(MainScreen.class).setup().get(), "浦发银行", "SH600000");
			StockBottomFastWidget bar = find(chart.getViewPager(), StockChartContainer.class).getHolder().getBottomBar();
			bar.findViewById(R.id.btn_more).performClick();
			PopupWindow more = ReflectionHelpers.getField(bar, "morePopup");
			int row = Arrays.asList((String[]) ReflectionHelpers.getField(bar, "moreLabels")).indexOf("小智诊股");
			((ListView) more.getContentView().findViewById(R.id.trade_list)).performItemClick(null, row, row);
			String url = shadowOf(chart).getNextStartedActivity().getStringExtra("nexturl");
			assertTrue(url.endsWith("SH600000") && StartTest.fetch(url).contains("小智诊股"));
		} finally {
			content.stop();
		}
	}
}
