/*
 * Opens market lists from the market tab against the quote servers and a local content server.
 * These are 沪深 A shares sorted by latest price in both directions, 板块 sectors with one sector's
 * chart, 股指 indexes, and the 港股 main board. open waits for the pager's six pages and finds the
 * page by title. It then clicks a row of that page's first list, builds MarketListScreenActivity
 * from the started intent, and waits for an exact row count. table descends through first children
 * to the table; open and table are package-level statics that other tests in the package can call.
 */
package com.android.dazhihui.ui.screen.stock;

import static com.android.dazhihui.ui.screen.stock.StockChartJobTest.find;
import static com.android.dazhihui.ui.screen.stock.StockChartJobTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.dazhihui.ui.widget.stockchart.StockChartHeader;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Market tab -> a market row: its list comes from the quote stand-in and sorts by a column. */
@RunWith(RobolectricTestRunner.class)
public class MarketListJobTest extends QuoteStandInCase {
	private ContentServer content;

	@Before
	public void startContent() throws Exception {
		content = new ContentServer(18080).start();
	}

	@After
	public void stopContent() {
		content.stop();
	}

	/** Opens the row of the market page titled page, waits for count rows of its list. */
	static MarketListScreenActivity open(MainScreen main, String page, int row, final int count) throws Exception {
		final MyViewPager pager = (MyViewPager) main.findViewById(R.id.market_pager);
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pager.getAdapter().getCount() == 6;
			}
		});
		PagerAdapter adapter = pager.getAdapter();
		int index = 0;
		// page.equals matches only when the adapter's title is a String with the same text, since
		// String.equals rejects other CharSequence types.
		while (!page.equals(adapter.getPageTitle(index))) {
			index++;
		}
		pager.setCurrentItem(index);
		// After setCurrentItem, instantiateItem returns that page's fragment, and the idle lets
		// its view build.
		BaseFragment fragment = (BaseFragment) adapter.instantiateItem(pager, index);
		shadowOf(Looper.getMainLooper()).idle();
		// The page's list is the first child of its root; the row is clicked with a null view.
		ListView list = (ListView) ((ViewGroup) fragment.getView()).getChildAt(0);
		list.performItemClick(null, row, row);
		Intent next = shadowOf(main).getNextStartedActivity();
		MarketListScreenActivity screen = Robolectric.buildActivity(MarketListScreenActivity.class, next).setup().get();
		final TableLayoutGroup table = table(screen);
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return table.getDataModel().size() == count;
			}
		});
		return screen;
	}

	static TableLayoutGroup table(MarketListScreenActivity screen) {
		View v = screen.findViewById(R.id.container);
		// Descends through first children from the container until it meets a TableLayoutGroup, so
		// every view on that path must be a ViewGroup.
		while (!(v instanceof TableLayoutGroup)) {
			v = ((ViewGroup) v).getChildAt(0);
		}
		return (TableLayoutGroup) v;
	}

	@Test
	public void marketRowListsStocksSortedByColumnAndSectors() throws Exception {
		MainScreen main = servers.startMain(R.id.bottom_menu_button3).get();
		// Row 0 of 沪深 opens 沪深A股 with nine rows, served with 浦发银行 first at 10.48.
		MarketListScreenActivity aShares = open(main, "沪深", 0, 9);
		assertEquals("沪深A股", ((TextView) aShares.findViewById(R.id.head_title)).getText().toString());
		final TableLayoutGroup table = table(aShares);
		List<TableLayoutGroup.TableRow2> rows = table.getDataModel();
		assertEquals("浦发银行", rows.get(0).values[0]);
		assertEquals("10.48", rows.get(0).values[1]);
		// One tap on 最新 sorts high to low: 贵州茅台 at 1675.20 comes first, and the head then reads
		// 最新↓.
		findText(table, "最新").performClick();
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "贵州茅台".equals(table.getDataModel().get(0).values[0]);
			}
		});
		assertEquals("1675.20", table.getDataModel().get(0).values[1]);
		// the head marks the sorted column and its order, as the watchlist's does
		findText(table, "最新\u2193").performClick();
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "云赛B股".equals(table.getDataModel().get(0).values[0]) || "万科B".equals(table.getDataModel().get(0).values[0])
						|| "工商银行".equals(table.getDataModel().get(0).values[0]);
			}
		});
		assertEquals("工商银行", table.getDataModel().get(0).values[0]);
		assertNotNull(findText(table, "最新\u2191"));

		// Row 0 of 板块 opens 行业板块 with four rows, headed by 银行.
		MarketListScreenActivity sectors = open(main, "板块", 0, 4);
		assertEquals("行业板块", ((TextView) sectors.findViewById(R.id.head_title)).getText().toString());
		assertEquals("银行", table(sectors).getDataModel().get(0).values[0]);
		// a sector opens in the chart with its header drawn on its own colour and no order book
		find(table(sectors), ListView.class).performItemClick(null, 0, 0);
		StockChartScreen chart = Robolectric.buildActivity(StockChartScreen.class, shadowOf(sectors).getNextStartedActivity()).setup().get();
		StockVo sector = StockChartJobTest.awaitPage(chart, "SH880471").getStockVo();
		// Masking with 0xFF000000 keeps only the alpha byte, so this checks that the header
		// background is fully opaque, whatever its colour.
		assertEquals(0xFF000000, ((ColorDrawable) find(chart.getViewPager(), StockChartHeader.class).getBackground()).getColor() & 0xFF000000);
		// A null five-level range counts as empty, so the sector shows no order book either way.
		assertEquals(0, sector.getMinFiveRange() == null ? 0 : sector.getMinFiveRange().length);

		// 股指's rows list the indexes the stand-in quotes
		MarketListScreenActivity indexes = open(main, "股指", 1, 2);
		assertEquals("深证成指", table(indexes).getDataModel().get(0).values[0]);
		assertEquals("10475.12", table(indexes).getDataModel().get(0).values[1]);

		// 港股's 港股主板 lists the Hong Kong stocks the stand-in quotes
		MarketListScreenActivity hk = open(main, "港股", 0, 3);
		assertEquals("港股示例一", table(hk).getDataModel().get(0).values[0]);
		assertEquals("355.800", table(hk).getDataModel().get(0).values[1]);
	}
}
