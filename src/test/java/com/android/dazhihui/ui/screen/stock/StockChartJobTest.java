/*
 * Opens stock chart screens from the watchlist or PageNavigator against the quote servers of
 * QuoteStandInCase and checks what each page shows: quote text, minute data, levels, deals, K-line
 * periods, paging to the next stock and going back. start puts SH601318 and SH600000 in the
 * watchlist before main launches. awaitPage is the shared wait, scanning the view pager's attached
 * pages for a code whose quote has arrived. find and findText are depth-first searches of a view
 * tree, also used by the other screen tests in this package.
 */
package com.android.dazhihui.ui.screen.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.net.QuoteStandInCase;
import com.android.dazhihui.ui.model.stock.SelfSelectedStockManager;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.ui.widget.stockchart.StockChartContainer;
import com.android.dazhihui.ui.widget.stockchart.StockChartHeaderTitleView;
import com.android.dazhihui.util.PageNavigator;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A stock opens from the watchlist in its chart screen: quote, minute chart, levels, deals, K-lines, swipe, back. */
@RunWith(RobolectricTestRunner.class)
public class StockChartJobTest extends QuoteStandInCase {
	private MainScreen main;

	@Before
	public void start() throws Exception {
		SelfSelectedStockManager.getInstance().addSelfStock("SH601318", "中国平安");
		SelfSelectedStockManager.getInstance().removeSelfStock("SH600000");
		SelfSelectedStockManager.getInstance().addSelfStock("SH600000", "浦发银行");
		// Main is started after the watchlist is set, so its table loads these stocks.
		main = servers.startMain(0).get();
	}

	/**
	 * A fixed 360x640dp xxhdpi screen and native graphics make the deals panel draw real pixels
	 * that can be read back.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void stockOpensFromTheWatchlistInItsChartScreen() throws Exception {
		main.findViewById(R.id.bottom_menu_button2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final TableLayoutGroup table = (TableLayoutGroup) main.findViewById(R.id.table_tableLayout);
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// At least two rows are needed because the swipe later opens the row after
				// SH600000.
				return table.getDataModel().size() >= 2;
			}
		});
		List<TableLayoutGroup.TableRow2> rows = table.getDataModel();
		int index = 0;
		// This search assumes SH600000 is present and not last, since index + 1 must hold a row.
		while (!"SH600000".equals(rows.get(index).code)) {
			index++;
		}
		final String next = rows.get(index + 1).code;
		ListView list = find(table, ListView.class);
		// The clicked position becomes the chart's starting index; after one swipe
		// AppState.stockIndex must be index + 1.
		list.performItemClick(null, index, index);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(StockChartScreen.class.getName(), intent.getComponent().getClassName());
		final StockChartScreen chart = Robolectric.buildActivity(StockChartScreen.class, intent).setup().get();

		final StockChartFragment first = awaitPage(chart, "SH600000");
		View page = first.getView();
		assertEquals("浦发银行 600000", find(page, StockChartHeaderTitleView.class).getContentDescription());
		assertNotNull(findText(page, "10.48"));
		assertNotNull(findText(page, "+0.23   2.24%"));
		final StockChartContainer container = find(page, StockChartContainer.class);
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Both the deal list and the price view's current prices must be set before any
				// minute figure is read.
				return first.getStockVo().getMinDealData() != null && container.getMinChartContainer().getPriceView().getCurrentPrices() != null;
			}
		});
		StockVo vo = first.getStockVo();
		// 241 minute points, so the last volume sits at index 240.
		assertEquals(241, vo.getMinLength());
		assertEquals(1030, container.getMinChartContainer().getPriceView().getCurrentPrices()[0]);
		assertEquals(500210, vo.getMinTradeVolum()[240]);
		assertEquals(1049, vo.getMinFiveRange()[4][0]);
		assertEquals(1048, vo.getMinFiveRange()[5][0]);
		assertEquals(20, vo.getMinDealData().size());
		// the deals panel shows whole, and its first row's time (dark) ends left of its price (red)
		View deals = container.getMinChartContainer().getSwitchView();
		Rect shown = new Rect();
		deals.getGlobalVisibleRect(shown);
		// The visible height equals the full height only if no part of the panel is clipped.
		assertEquals(deals.getHeight(), shown.height());
		Bitmap drawn = Bitmap.createBitmap(deals.getWidth(), deals.getHeight(), Bitmap.Config.ARGB_8888);
		deals.draw(new Canvas(drawn));
		deals.performClick();
		drawn.eraseColor(0);
		// Only this second drawing, on a cleared bitmap after the click, is scanned.
		deals.draw(new Canvas(drawn));
		int timeEnd = 0;
		int priceStart = deals.getWidth();
		// The scan skips a 3-pixel margin and covers the top twentieth of the panel, the first of
		// its 20 rows; for a 400-pixel panel y runs 3 to 19.
		for (int x = 3; x < deals.getWidth() - 3; x++) {
			for (int y = 3; y < deals.getHeight() / 20; y++) {
				int p = drawn.getPixel(x, y);
				// An opaque pixel with red above 192 and green below 96 counts as price and lowers
				// priceStart; an opaque one with every channel below 128 counts as time and sets
				// timeEnd to the rightmost such x.
				if (Color.alpha(p) > 128 && Color.red(p) > 192 && Color.green(p) < 96) {
					priceStart = Math.min(priceStart, x);
				} else if (Color.alpha(p) > 128 && Math.max(Color.red(p), Math.max(Color.green(p), Color.blue(p))) < 128) {
					timeEnd = x;
				}
			}
		}
		// timeEnd above 0 proves dark text was found at all, and below priceStart proves it ends
		// left of the first red pixel.
		assertTrue(timeEnd > 0 && timeEnd < priceStart);

		// day, week and month bars: 65 trading days from 2026-09-14, 13 weeks, 4 months
		int[] counts = { 65, 13, 4 };
		String[] tabs = { "日K", "周K", "月K" };
		for (int i = 0; i < tabs.length; i++) {
			findText(container, tabs[i]).performClick();
			final int count = counts[i];
			MainConnection.await(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					int[][] k = first.getStockVo().getKData();
					return k != null && k.length == count;
				}
			});
			// The period value follows the tab order from 7, giving 7, 8 and 9 for 日K, 周K and 月K.
			assertEquals(7 + i, container.getKChartContainer().getKLinePeriodValue());
			// vo is the first page's StockVo, so its K data is the set just loaded for the current
			// tab.
			assertEquals(1025, vo.getKData()[count - 1][4]);
		}

		// Moving the pager one item forward acts as a swipe to the next watchlist stock.
		chart.getViewPager().setCurrentItem(chart.getViewPager().getCurrentItem() + 1);
		StockChartFragment second = awaitPage(chart, next);
		assertEquals(index + 1, AppState.getInstance().stockIndex);
		assertTrue(second.getStockVo().getName().length() > 0);
		assertEquals(second.getStockVo().getName() + " " + next.substring(2), find(second.getView(), StockChartHeaderTitleView.class).getContentDescription());

		chart.onBackPressed();
		// Back on the chart screen finishes it.
		assertTrue(chart.isFinishing());
	}

	/**
	 * For an unknown code the page keeps no 2939 or minute data, its header still reads name and
	 * bare code, and the page shows '--'.
	 */
	@Test
	public void unknownCodeShowsNoQuote() throws Exception {
		java.util.Vector<StockVo> stocks = new java.util.Vector<StockVo>();
		stocks.add(new StockVo("未知", "SH999999", 1, false));
		stocks.add(new StockVo("浦发银行", "SH600000", 1, false));
		PageNavigator.openStock(main, stocks, 0, null);
		Intent intent = shadowOf(main).getNextStartedActivity();
		StockChartScreen chart = Robolectric.buildActivity(StockChartScreen.class, intent).setup().get();
		// replies come in the order asked, so once the second page shows its quote the first has its answer
		awaitPage(chart, "SH600000");
		StockChartFragment page = null;
		// The loop keeps the last attached page whose code is SH999999.
		for (int i = 0; i < chart.getViewPager().getChildCount(); i++) {
			StockChartFragment f = find(chart.getViewPager().getChildAt(i), StockChartContainer.class).getHolder();
			page = "SH999999".equals(f.getStockVo().getCode()) ? f : page;
		}
		assertNull(page.getStockVo().getmData2939());
		assertNull(page.getStockVo().getMinData());
		assertEquals("未知 999999", find(page.getView(), StockChartHeaderTitleView.class).getContentDescription());
		assertNotNull(findText(page.getView(), "--"));
	}

	/**
	 * An index and a fund each load their own extra figures, and the index's day bars follow its
	 * quote.
	 */
	@Test
	public void indexAndFundShowTheirOwnFigures() throws Exception {
		java.util.Vector<StockVo> stocks = new java.util.Vector<StockVo>();
		stocks.add(new StockVo("上证指数", "SH000001", 0, false));
		stocks.add(new StockVo("银华稳进", "SZ150018", 3, false));
		PageNavigator.openStock(main, stocks, 0, null);
		StockChartScreen chart = Robolectric.buildActivity(StockChartScreen.class, shadowOf(main).getNextStartedActivity()).setup().get();
		StockChartFragment indexPage = awaitPage(chart, "SH000001");
		final StockVo index = indexPage.getStockVo();
		final StockVo fund = awaitPage(chart, "SZ150018").getStockVo();
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The wait ends only when both the index's sum value is nonzero and the fund's
				// premium is no longer '--'.
				return index.getApi2206Data().sumValue != 0 && !"--".equals(fund.getApi2994Data().premiumPrice);
			}
		});
		assertEquals(381200, index.getApi2206Data().sumCirculationValue);
		assertEquals("2.99", fund.getApi2994Data().premiumPrice);
		assertEquals("1.92", fund.getApi2994Data().priceLeverage);
		// the index's 日K shows its own day bars, the last closing at the index's previous close, its amount (1m yuan) at the quote's amount per lot
		findText(indexPage.getView(), "日K").performClick();
		MainConnection.await(() -> index.getKData() != null && index.getKData().length == 65);
		assertEquals(324560, index.getKData()[64][4]);
		assertEquals(376327, index.getKData()[64][6]);
	}

	/**
	 * Polls the pager's attached children, so only pages near the current item are seen, and
	 * returns the first whose StockVo has this code and a non-empty current value; the one-slot
	 * array hands the page out of the anonymous class.
	 */
	static StockChartFragment awaitPage(final StockChartScreen chart, final String code) throws Exception {
		final StockChartFragment[] found = new StockChartFragment[1];
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (int i = 0; i < chart.getViewPager().getChildCount(); i++) {
					StockChartFragment f = find(chart.getViewPager().getChildAt(i), StockChartContainer.class).getHolder();
					if (code.equals(f.getStockVo().getCode()) && f.getStockVo().getCurrentValue().length() > 0) {
						found[0] = f;
						return true;
					}
				}
				return false;
			}
		});
		return found[0];
	}

	/**
	 * Pre-order depth-first search: returns the view itself if it is of the type, else the first
	 * match among children left to right, or null when none matches.
	 */
	public static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T t = find(((ViewGroup) view).getChildAt(i), type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * Same order as find, matching a TextView, or any subclass such as Button, whose text equals
	 * text exactly; null when none does.
	 */
	static TextView findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView t = findText(((ViewGroup) view).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
