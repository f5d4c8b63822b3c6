/*
 * Checks the watchlist tab using the servers field inherited from QuoteStandInCase, which opens
 * MainScreen at a chosen bottom button. It checks the rows of the tab's table, how 2955 requests
 * repeat, and the black skin's colours. Each test first adds stocks through the
 * SelfSelectedStockManager singleton. It then waits with MainConnection.await for a condition on
 * data that arrives off the main thread.
 */
package com.android.dazhihui.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.net.QuoteStandInCase;
import com.android.dazhihui.ui.model.stock.SelfSelectedStockManager;
import com.android.dazhihui.ui.screen.stock.MainScreen;
import com.android.dazhihui.ui.screen.stock.SelfStockHomeFragment;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The watchlist tab: its table shows the 2955 quotes of the stocks in the watchlist. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistTabTest extends QuoteStandInCase {
	@Test
	public void watchlistTabShowsQuotesOfTheWatchlist() throws Exception {
		// Both stocks are added before the screen opens, so the first request covers both of them.
		SelfSelectedStockManager.getInstance().addSelfStock("SH600000", "浦发银行");
		SelfSelectedStockManager.getInstance().addSelfStock("SZ000001", "平安银行");
		MainScreen main = servers.startMain(R.id.bottom_menu_button2).get();
		final TableLayoutGroup table = (TableLayoutGroup) main.findViewById(R.id.table_tableLayout);
		// await re-evaluates the condition until it holds; here that is the table having one row
		// per added stock.
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return table.getDataModel().size() == 2;
			}
		});
		assertTrue(main.getContainer().getFragmentCache().fragment2 instanceof SelfStockHomeFragment);
		assertTrue(table.isShown());
		List<TableLayoutGroup.TableRow2> rows = table.getDataModel();
		// Row 0 is 平安银行 although it was added second, so the table does not keep the order in
		// which stocks were added.
		assertEquals("平安银行", rows.get(0).values[0]);
		assertEquals("11.31", rows.get(0).values[1]);
		assertEquals("-1.82%", rows.get(0).values[2]);
		assertEquals("浦发银行", rows.get(1).values[0]);
		// The second row's fourth column is checked as 0.23.
		assertEquals("0.23", rows.get(1).values[3]);
	}

	@Test
	public void watchlistTabResendsItsQuotesEveryPeriodWhenShownAgain() throws Exception {
		SelfSelectedStockManager.getInstance().addSelfStock("SH600000", "浦发银行");
		MainScreen main = servers.startMain(R.id.bottom_menu_button2).get();
		// received is read again inside each callable, so every check sees requests that arrived
		// after this line.
		final List<Integer> received = servers.main.received;
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return received.contains(2955);
			}
		});
		// shown counts the 2955 requests after the first showing. Leaving for the market tab and
		// coming back must add at least one more, which shows the tab asks again whenever it is
		// shown.
		final int shown = Collections.frequency(received, 2955);
		main.findViewById(R.id.bottom_menu_button3).performClick();
		main.findViewById(R.id.bottom_menu_button2).performClick();
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return Collections.frequency(received, 2955) > shown;
			}
		});
		// sent fixes the count after the re-show, so the next wait is met only by a request sent
		// after the clock moves.
		final int sent = Collections.frequency(received, 2955);
		// Moving the looper clock five seconds ahead must trigger the tab's periodic request.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return Collections.frequency(received, 2955) > sent;
			}
		});
	}

	@Test
	public void blackSkinChosenInTheDrawerDarkensTheWatchlist() throws Exception {
		SelfSelectedStockManager.getInstance().addSelfStock("SH600000", "浦发银行");
		// startMain(0) opens the main screen without tapping any bottom button.
		MainScreen main = servers.startMain(0).get();
		main.switchToPage(0);
		shadowOf(Looper.getMainLooper()).idle();
		ListView drawer = (ListView) main.findViewById(R.id.listview_func);
		int position = Arrays.asList(main.getResources().getStringArray(R.array.DrawerSettingMenu)).indexOf(main.getString(R.string.DrawerSettingMenu_ChangeLook));
		// The drawer tap switches the skin; switchToPage(1) then leaves the drawer page before the
		// watchlist button is tapped.
		drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
		main.switchToPage(1);
		main.findViewById(R.id.bottom_menu_button2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The table is looked up inside fragment2's own view, so it is the watchlist's
		// table_tableLayout and not that of another tab.
		final ViewGroup page = (ViewGroup) main.getContainer().getFragmentCache().fragment2.getView();
		final TableLayoutGroup table = (TableLayoutGroup) page.findViewById(R.id.table_tableLayout);
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !table.getDataModel().isEmpty();
			}
		});
		assertEquals(main.getResources().getColor(R.color.theme_black_market_list_bg), ((ColorDrawable) page.getBackground()).getColor());
		// The rows list is the table's third child. Its first row view is built through the
		// adapter, and that row's first child holds the stock name, which is checked both for
		// matching the data model and for the black skin's name colour.
		ListView rows = (ListView) table.getChildAt(2);
		TextView name = (TextView) ((ViewGroup) rows.getAdapter().getView(0, null, rows)).getChildAt(0);
		assertEquals(table.getDataModel().get(0).values[0], name.getText().toString());
		assertEquals(main.getResources().getColor(R.color.theme_black_stock_name), name.getCurrentTextColor());
	}
}
