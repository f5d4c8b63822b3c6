/*
 * Drives the stock chart screen under Robolectric against local quote and content servers, and
 * checks the pages shown under the chart. Before each test a content server starts on port 18080,
 * the main screen starts, and the MA periods are reset. A test opens a stock through PageNavigator
 * and taps page tabs by their label text. It idles the main looper so the tapped page is built,
 * then polls with MainConnection.await until the page holds its data before asserting. The content
 * server is stopped after every test.
 */
package com.android.dazhihui.ui.screen.stock;

import static com.android.dazhihui.ui.screen.stock.StockChartJobTest.awaitPage;
import static com.android.dazhihui.ui.screen.stock.StockChartJobTest.find;
import static com.android.dazhihui.ui.screen.stock.StockChartJobTest.findText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.dazhihui.IndicatorSettings;
import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.net.QuoteStandInCase;
import com.android.dazhihui.stubs.ContentServer;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.stock.klineindicator.SettingKlineIndicator;
import com.android.dazhihui.ui.screen.stock.klineindicator.SettingMa;
import com.android.dazhihui.ui.widget.ContributeView;
import com.android.dazhihui.ui.widget.KlineDataTableView;
import com.android.dazhihui.ui.widget.KlineTechnicalLay;
import com.android.dazhihui.ui.widget.stockchart.KChartContainer;
import com.android.dazhihui.ui.widget.stockchart.KChartDetailView;
import com.android.dazhihui.ui.widget.stockchart.StockChartContainer;
import com.android.dazhihui.util.PageNavigator;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The pages under the chart: technical, contribution, K-line data; the trade queue and the indicator settings. */
@RunWith(RobolectricTestRunner.class)
public class StockChartPagesJobTest extends QuoteStandInCase {
	/**
	 * Started before and stopped after every test, since each test binds the same port 18080.
	 */
	private ContentServer content;
	/**
	 * The screen every stock is opened from, so it must be started before open is called.
	 */
	private MainScreen main;

	@Before
	public void start() throws Exception {
		content = new ContentServer(18080).start();
		main = servers.startMain(0).get();
		// MA periods live in the shared IndicatorSettings instance; without this reset, the
		// periods changed by the MA test would carry into the next test's K-line.
		IndicatorSettings.getInstance().resetMaParams();
	}

	@After
	public void stopContent() {
		content.stop();
	}

	/**
	 * Opens a stock the way the app does: PageNavigator starts an intent from the main screen, and
	 * that captured intent builds and sets up the chart. The controller is returned so a caller
	 * can drive later lifecycle steps such as pause and resume.
	 */
	private ActivityController<StockChartScreen> open(String name, String code) {
		PageNavigator.openStock(main, new StockVo(name, code, 1, false), null);
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(StockChartScreen.class, intent).setup();
	}

	/**
	 * Polls the condition through MainConnection until it holds; it is used wherever data comes
	 * from a server after a tap.
	 */
	private static void await(Callable<Boolean> condition) throws Exception {
		MainConnection.await(condition);
	}

	@Test
	public void pagesShowTheStandInsDataForTwoStocks() throws Exception {
		StockChartScreen chart = open("浦发银行", "SH600000").get();
		final StockChartFragment page = awaitPage(chart, "SH600000");
		// The looper idle lets the tab click's page switch run before the view tree is searched
		// for the technical layout.
		findText(page.getPages(), "技术面").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final KlineTechnicalLay tech = find(page.getView(), KlineTechnicalLay.class);
		// Waits for both comment rows and for the sixth five- and thirty-day value to leave its --
		// placeholder, so the assertions do not race the reply.
		await(() -> tech.getComments().size() == 2 && !"--".equals(tech.getFiveAndThirtyDayData()[5]));
		assertEquals("趋势研判", tech.getComments().get(0)[0]);
		assertArrayEquals(new String[] {"10.26", "9.79", "10.08", "10.26", "8.75", "9.37"}, tech.getFiveAndThirtyDayData());

		findText(page.getView(), "日K").performClick();
		await(() -> page.getStockVo().getKData() != null);
		// the last day's 换手 is its volume over the circulating shares, in per cent
		KChartContainer k = find(page.getView(), KChartContainer.class);
		// A touch at the bottom-right corner of the K-line selects the last day, which fills the
		// detail view's values.
		k.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, k.getWidth() - 1, k.getHeight() - 1, 0));
		// values is private, so it is read by reflection; index 8 holds the 换手 described above.
		Field shown = KChartDetailView.class.getDeclaredField("values");
		shown.setAccessible(true);
		assertEquals("0.22", ((String[]) shown.get(find(k, KChartDetailView.class)))[8]);
		findText(page.getPages(), "数据").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final KlineDataTableView data = find(page.getView(), KlineDataTableView.class);
		// dataMap stays empty until the reply is parsed, so any entry means the table has its
		// data.
		await(() -> data.dataMap.size() > 0);
		assertEquals("2026-12-11", data.dataMap.get("日期"));
		assertEquals("172.88亿", data.dataMap.get("融资余额"));

		findText(page.getPages(), "贡献").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final ContributeView contributions = find(page.getView(), ContributeView.class);
		// Waits on both lists, because the assertions below read the first entry of each.
		await(() -> contributions.getMaxContrs().size() > 0 && contributions.getMinContrs().size() > 0);
		assertEquals("招商银行", contributions.getMaxContrs().get(0).name);
		assertEquals("贵州茅台", contributions.getMinContrs().get(0).name);
		assertEquals(2, contributions.getMinContrs().size());
		// a stock's change is the one its quote shows (35.12 -> 35.61)
		assertEquals("1.40", contributions.getMaxContrs().get(0).ratio);

		// A second chart, for a Shenzhen stock, checks that the contribution list follows the
		// stock opened rather than the first one.
		StockChartScreen second = open("平安银行", "SZ000001").get();
		StockChartFragment other = awaitPage(second, "SZ000001");
		findText(other.getPages(), "贡献").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final ContributeView szList = find(other.getView(), ContributeView.class);
		await(() -> szList.getMaxContrs().size() > 0);
		assertEquals("宁德时代", szList.getMaxContrs().get(0).name);
		// a tapped stock opens in the chart
		szList.layout(0, 0, 480, 400);
		// A DOWN followed by an UP at the same point acts as a tap on that row.
		szList.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 400, 60 * szList.getResources().getDisplayMetrics().density, 0));
		szList.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 400, 60 * szList.getResources().getDisplayMetrics().density, 0));
		// The tapped stock replaces the shown one in the same page, so the page's StockVo now
		// carries the tapped code.
		assertEquals("SZ300750", other.getStockVo().getCode());
	}

	@Test
	public void tradeQueueShowsTheBuyAndSellQueues() throws Exception {
		StockChartScreen chart = open("浦发银行", "SH600000").get();
		StockChartFragment page = awaitPage(chart, "SH600000");
		// Index 9 of the 2940 deals data already holds 140 once the page opens, before the queue
		// screen is visited.
		assertEquals(140, page.getStockVo().get2940DealsData()[9]);
		findText(page.getPages(), "千档").performClick();
		// This tab starts another activity instead of switching a page, so the started intent is
		// captured and checked.
		Intent intent = shadowOf(chart).getNextStartedActivity();
		assertEquals(ThousandsTradeQueueScreen.class.getName(), intent.getComponent().getClassName());
		ThousandsTradeQueueScreen queue = Robolectric.buildActivity(ThousandsTradeQueueScreen.class, intent).setup().get();
		final ListView list = (ListView) queue.findViewById(R.id.trade_queue_listview);
		// Six rows: three sell rows come first (sellCount 3), so row 0 is sell 3 and row 3 is buy
		// 1.
		await(() -> list.getAdapter().getCount() == 6);
		assertEquals(3, queue.queueAdapter.sellCount);
		int[] sell3 = queue.queueAdapter.rows.get(0);
		assertArrayEquals(new int[] {1051, 362, 0, 3, 3}, sell3);
		int[] buy1 = queue.queueAdapter.rows.get(3);
		assertArrayEquals(new int[] {1048, 286, 0, 4, 1}, buy1);
	}

	@Test
	public void maPeriodsFromTheIndicatorSettingsRedrawTheKLine() throws Exception {
		ActivityController<StockChartScreen> controller = open("浦发银行", "SH600000");
		final StockChartFragment page = awaitPage(controller.get(), "SH600000");
		StockChartContainer container = find(page.getView(), StockChartContainer.class);
		findText(container, "日K").performClick();
		// avgPrice stays null until the daily K-line arrives; with the default periods each row
		// holds three averages.
		await(() -> container.getKChartContainer().getAvgPrice() != null);
		assertEquals(3, container.getKChartContainer().getAvgPrice()[0].length);

		findText(page.getPages(), "指标").performClick();
		Intent intent = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(SettingKlineIndicator.class.getName(), intent.getComponent().getClassName());
		// SettingMa is built on its own; the check above only confirms that the list screen was
		// requested. Its edits go straight into the shared IndicatorSettings.
		SettingMa ma = Robolectric.buildActivity(SettingMa.class).setup().get();
		((EditText) ma.findViewById(R.id.value1)).setText("8");
		ma.findViewById(R.id.add_ma).performClick();
		((EditText) ma.findViewById(R.id.value4)).setText("30");
		// A pause and resume makes the chart pick up the changed periods and recompute its
		// averages, which now have four columns.
		controller.pause().resume();
		long[][] avg = container.getKChartContainer().getAvgPrice();
		assertEquals(4, avg[0].length);
		// The last row's first average, now over 8 periods, is 998.
		assertEquals(998, avg[avg.length - 1][0]);
		// Row 28 covers 29 days, one short of the 30-day period typed into value4, so that column
		// is 0.
		assertEquals(0, avg[28][3]);
	}
}
