/*
 * Starts from the market tab's 更多 page and follows two paths against the quote servers and a local
 * content server on port 18080. One runs from fund markets to an ETF list and then to one fund's
 * four tab pages. The other runs from the futures list to a contract's chart, its side panel and
 * its day K-line, and ends with the futures market switch. tap clicks a list row and builds the
 * activity from the intent it starts; rows waits until a table holds an exact number of rows;
 * header reads one column title. Every wait goes through MainConnection.await because quote data
 * arrives off the main thread.
 */
package com.android.dazhihui.ui.screen.stock;

import static com.android.dazhihui.ui.screen.stock.StockChartJobTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.net.QuoteStandInCase;
import com.android.dazhihui.stubs.ContentServer;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.widget.MyViewPager;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.ui.widget.stockchart.StockChartContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Market tab -> 更多: the fund markets and futures list rows from the quote stand-in; a fund opens its four pages. */
@RunWith(RobolectricTestRunner.class)
public class FundFuturesJobTest extends QuoteStandInCase {
	/**
	 * Started and stopped around each test, alongside the servers that QuoteStandInCase provides.
	 */
	private ContentServer content;

	@Before
	public void startContent() throws Exception {
		content = new ContentServer(18080).start();
	}

	@After
	public void stopContent() {
		content.stop();
	}

	/** Taps the row of the list in the view and starts the screen it opens. */
	private static <T extends Activity> T tap(Activity from, View in, int row, Class<T> screen) {
		// find, from StockChartJobTest, locates the ListView inside in. The row is clicked with a
		// null view, so the list's click handling must work from the position alone.
		ListView list = find(in, ListView.class);
		list.performItemClick(null, row, row);
		Intent next = shadowOf(from).getNextStartedActivity();
		// The started screen's class is checked before it is built, so a wrong row fails here
		// rather than with a cast error.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static TableLayoutGroup rows(View in, final int count) throws Exception {
		final TableLayoutGroup table = find(in, TableLayoutGroup.class);
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The wait ends only when the size equals count exactly, so a partly filled table
				// keeps it waiting.
				return table.getDataModel().size() == count;
			}
		});
		return table;
	}

	static String header(TableLayoutGroup table, int column) {
		// Column titles are the TextView children of the table's first child, indexed by column.
		return ((TextView) ((ViewGroup) table.getChildAt(0)).getChildAt(column)).getText().toString();
	}

	@Test
	public void fundAndFuturesListsAndFundPages() throws Exception {
		MainScreen main = servers.startMain(R.id.bottom_menu_button3).get();
		final MyViewPager pager = (MyViewPager) main.findViewById(R.id.market_pager);
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The pager's pages come from the served menu, so the six-page count is awaited
				// before any title is read.
				return pager.getAdapter().getCount() == 6;
			}
		});
		PagerAdapter adapter = pager.getAdapter();
		assertEquals("更多", adapter.getPageTitle(5));
		pager.setCurrentItem(5);
		shadowOf(Looper.getMainLooper()).idle();
		// The pager has already been moved to index 5 and idled, so the fragment returned here has
		// its view.
		BaseFragment more = (BaseFragment) adapter.instantiateItem(pager, 5);

		// Row 1 of 更多 opens the fund market list; row 0, used further down, opens futures.
		MarketListScreenActivity fundMarkets = tap(main, more.getView(), 1, MarketListScreenActivity.class);
		FundMarketActivity etf = tap(fundMarkets, fundMarkets.findViewById(R.id.container), 2, FundMarketActivity.class);
		TableLayoutGroup funds = rows(etf.findViewById(R.id.table_tableLayout), 2);
		assertEquals("沪深300ETF", funds.getDataModel().get(0).values[0]);
		assertEquals("3.8950", funds.getDataModel().get(0).values[1]);
		// the first list comes highest price first, and the head says so
		assertEquals("最新\u2193", header(funds, 1));
		// Column 3 holds 净值, which is 3.8920 on the first row against a latest price of 3.8950.
		assertEquals("净值", header(funds, 3));
		assertEquals("3.8920", funds.getDataModel().get(0).values[3]);

		FundScreen fund = tap(etf, funds, 1, FundScreen.class);
		// The title joins the fund's name and code with a single space.
		assertEquals("上证50ETF SH510050", ((TextView) fund.findViewById(R.id.head_title)).getText().toString());
		assertEquals("中国平安", rows(fund.findViewById(R.id.fund_page), 2).getDataModel().get(0).values[0]);
		LinearLayout tabs = (LinearLayout) fund.findViewById(R.id.fund_tabs);
		// Each tab fills fund_page afresh, so the table is looked up again after every click.
		tabs.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TableLayoutGroup shares = rows(fund.findViewById(R.id.fund_page), 2);
		assertEquals("基金份额", header(shares, 0));
		assertEquals("2310000", shares.getDataModel().get(1).values[0]);
		tabs.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the row count of the third page is checked.
		rows(fund.findViewById(R.id.fund_page), 1);
		tabs.getChildAt(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The fourth page shows text instead of a table, and the test waits until that text starts
		// with the fund's name.
		final TextView text = (TextView) fund.findViewById(R.id.fund_TextView);
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.getText().toString().startsWith("上证50ETF");
			}
		});

		// The same 更多 view is reused from the main screen for the futures row.
		FuturesActivity futures = tap(main, more.getView(), 0, FuturesActivity.class);
		TableLayoutGroup contracts = rows(futures.findViewById(R.id.table_tableLayout), 3);
		assertEquals("沪铜主力", contracts.getDataModel().get(0).values[0]);
		assertEquals("68250", contracts.getDataModel().get(0).values[1]);
		assertEquals("成交量", header(contracts, 5));
		// 万 marks ten thousands, so the volume column shows 15.23万 rather than the raw count.
		assertEquals("15.23万", contracts.getDataModel().get(0).values[5]);
		StockChartScreen chart = tap(futures, contracts, 0, StockChartScreen.class);
		StockChartFragment page = StockChartJobTest.awaitPage(chart, "SFCU");
		final StockVo copper = page.getStockVo();
		assertEquals("68250", copper.getCurrentValue());
		// the header's change is the list's, against the settle; the side panel's third page holds the position and the settle
		assertNotNull(StockChartJobTest.findText(page.getView(), "+" + contracts.getDataModel().get(0).values[3] + "   " + contracts.getDataModel().get(0).values[2]));
		View side = find(page.getView(), StockChartContainer.class).getMinChartContainer().getSwitchView();
		final List<String> drawn = new ArrayList<String>();
		// The Canvas subclass records each string passed to drawText instead of painting it, so
		// the panel's text can be checked without reading pixels; the bitmap only gives it the
		// view's size.
		Canvas canvas = new Canvas(Bitmap.createBitmap(side.getWidth(), side.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text);
			}
		};
		// The view is drawn once, clicked twice and drawn again. drawn keeps the strings from both
		// passes, and containsAll only needs each label to appear somewhere among them.
		side.draw(canvas);
		side.performClick();
		side.performClick();
		side.draw(canvas);
		assertTrue(drawn.containsAll(Arrays.asList("持仓量", "41.23万", "结算", "67950")));
		// 日K: 65 day bars up to the day before the quote, in lots, each with the position the K-line panel shows as 持仓
		StockChartJobTest.findText(page.getView(), "日K").performClick();
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return copper.getKData() != null && copper.getKData().length == 65;
			}
		});
		// Index 64 is the last of the 65 bars: 67980 in column 4, 405100 in column 7 and 154533 as
		// its volume.
		assertEquals(67980, copper.getKData()[64][4]);
		assertEquals(154533, copper.getKVolData()[64]);
		assertEquals(405100, copper.getKData()[64][7]);
		// Tapping the title opens a ListPopupWindow of markets, taken as the latest one the
		// application shadow saw. Choosing item 1 reloads the table with two rows headed by
		// 沪深300主力.
		futures.findViewById(R.id.head_title).performClick();
		android.widget.ListPopupWindow markets = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
		markets.performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("沪深300主力", rows(futures.findViewById(R.id.table_tableLayout), 2).getDataModel().get(0).values[0]);
	}
}
