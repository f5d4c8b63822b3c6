/*
 * Takes a watchlist through search, the watchlist tab, the edit screen and a restart, against
 * local quote and content servers. Before each test the in-memory singletons are dropped by
 * reflection so the list comes from the database, the servers start, and DatabaseHelper.loginInfo
 * gets a phone and password so the upload is sent under that phone. Afterwards the login info is
 * cleared and any content server is stopped. Helpers type into the search box, add a hit through
 * its row button, and open the watchlist tab, waiting until its table holds the expected rows with
 * a price in the last one.
 */
package com.android.dazhihui.ui.screen.stock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.net.QuoteStandInCase;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.stubs.ContentServer;
import com.android.dazhihui.ui.model.stock.SelfSelectedStockManager;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A new user searches stocks by code and pinyin initials and adds them; the watchlist tab shows
 * them with quotes; the edit screen reorders and deletes, uploads the list with 3003, the tab shows
 * the edited list on return, and the list stays after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistEditJobTest extends QuoteStandInCase {
	/**
	 * The login name set before each test, and the key under which the watchlist server records
	 * the upload.
	 */
	private static final String PHONE = "13800138000";
	private ContentServer content;

	@Before
	@Override
	public void startServers() throws Exception {
		// Forgetting comes before the servers start, so the screens read the watchlist anew.
		forgetWatchlist();
		super.startServers();
		DatabaseHelper.loginInfo = new String[] { PHONE, "135790" };
	}

	@After
	public void forgetPhone() {
		DatabaseHelper.loginInfo = null;
		if (content != null) {
			content.stop();
		}
	}

	/** Drops the watchlist held in memory, so that it is read again from the database. */
	static void forgetWatchlist() throws Exception {
		for (Class<?> c : new Class<?>[] { SelfSelectedStockManager.class, com.android.dazhihui.database.DatabaseManager.class,
				com.android.dazhihui.ui.server.AppState.class }) {
			// Each of the three classes keeps its singleton in a private static field named
			// instance, cleared here with a null target.
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	private static void type(SearchStockScreen search, String text) {
		((EditText) search.findViewById(R.id.et_search)).setText(text);
	}

	private static ListView hits(SearchStockScreen search) {
		return (ListView) search.findViewById(R.id.listView);
	}

	private static void addHit(SearchStockScreen search, int position) {
		ListView list = hits(search);
		// The row view is built from the adapter rather than taken from the list's children, so no
		// layout is needed to reach a hit's add button.
		list.getAdapter().getView(position, null, list).findViewById(R.id.addstock).performClick();
	}

	private static TableLayoutGroup watchlist(MainScreen main, final int rows) throws Exception {
		main.findViewById(R.id.bottom_menu_button2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final TableLayoutGroup table = (TableLayoutGroup) main.findViewById(R.id.table_tableLayout);
		// Waits for exactly the given row count with the last row's price filled, since prices can
		// arrive after the names; rows must be at least 1 for the index.
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				List<TableLayoutGroup.TableRow2> model = table.getDataModel();
				return model.size() == rows && model.get(rows - 1).values[1] != null;
			}
		});
		return table;
	}

	/**
	 * Builds a single-pointer event stamped with the current uptime, dispatches it, then recycles
	 * it because MotionEvent objects are pooled.
	 */
	private static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void searchAddEditUploadAndRestart() throws Exception {
		ActivityController<MainScreen> controller = servers.startMain(R.id.bottom_menu_button3);
		MainScreen main = controller.get();
		main.findViewById(R.id.search_button).performClick();
		SearchStockScreen search = Robolectric.buildActivity(SearchStockScreen.class, shadowOf(main).getNextStartedActivity()).setup().get();
		type(search, "600000");
		// A code search gives one hit; each pinyin-initials search that follows puts its stock
		// first.
		assertEquals(1, hits(search).getCount());
		addHit(search, 0);
		type(search, "PFYH");
		assertEquals("SH600000  浦发银行", hits(search).getItemAtPosition(0));
		// This adds SH600000 a second time; the tab later lists three stocks, so the repeat adds
		// no row.
		addHit(search, 0);
		type(search, "PAYH");
		assertEquals("SZ000001  平安银行", hits(search).getItemAtPosition(0));
		addHit(search, 0);
		type(search, "ZSYH");
		addHit(search, 0);
		// a stock opened from search gets the stock's bar (buy, sell) once its type arrives
		hits(search).performItemClick(null, 0, 0);
		ActivityController<StockChartScreen> chart = Robolectric.buildActivity(StockChartScreen.class, shadowOf(search).getNextStartedActivity()).setup();
		View bar = StockChartJobTest.awaitPage(chart.get(), "SH600036").getBottomBar();
		assertEquals(View.VISIBLE, bar.findViewById(R.id.btn_buy).getVisibility());
		chart.pause().stop().destroy();
		type(search, "");
		// An empty query clears the hits.
		assertEquals(0, hits(search).getCount());
		search.finish();

		TableLayoutGroup table = watchlist(main, 3);
		// The newest addition comes first: 招商银行, added last, is row 0.
		assertEquals(Arrays.asList("招商银行", "平安银行", "浦发银行"), names(table));
		assertEquals("35.61", table.getDataModel().get(0).values[1]);
		// zf_sort puts 浦发银行 first; cancel_sort gives back the added order.
		main.findViewById(R.id.zf_sort).performClick();
		assertEquals(Arrays.asList("浦发银行", "招商银行", "平安银行"), names(table));
		main.findViewById(R.id.cancel_sort).performClick();
		assertEquals(Arrays.asList("招商银行", "平安银行", "浦发银行"), names(table));

		main.findViewById(R.id.edit_selfstock).performClick();
		// The main screen is paused while the edit screen runs and resumed after the upload, so
		// that the tab shows the edited list on return.
		controller.pause();
		SelfStockEditScreen edit = Robolectric.buildActivity(SelfStockEditScreen.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) edit.findViewById(R.id.edit_listview);
		View first = list.getChildAt(0);
		View handle = first.findViewById(R.id.move_item);
		// x is the drag handle's centre in list coordinates. Dragging from the middle of row 0 to
		// the middle of row 2 moves 招商银行 to the end, giving 平安, 浦发, 招商.
		float x = first.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
		touch(list, MotionEvent.ACTION_DOWN, x, first.getTop() + first.getHeight() / 2f);
		View last = list.getChildAt(2);
		touch(list, MotionEvent.ACTION_MOVE, x, last.getTop() + last.getHeight() / 2f);
		touch(list, MotionEvent.ACTION_UP, x, last.getTop() + last.getHeight() / 2f);
		shadowOf(Looper.getMainLooper()).idle();
		// Row 1 now holds 浦发银行; its delete asks for confirmation, and the dialog's positive button
		// is tapped, leaving 平安 then 招商.
		list.getChildAt(1).findViewById(R.id.dzh_delete_item_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Leaving the edit screen uploads the list, which the server records under PHONE in this
		// order.
		edit.findViewById(R.id.head_menu_left).performClick();
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return servers.main.watchlist.uploaded.containsKey(PHONE);
			}
		});
		assertEquals(Arrays.asList("SZ000001", "SH600036"), servers.main.watchlist.uploaded.get(PHONE));
		MainConnection.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		controller.resume();
		assertEquals(Arrays.asList("平安银行", "招商银行"), names(watchlist(main, 2)));
		// Started only now, for the news page opened from the watchlist menu; forgetPhone stops
		// it.
		content = new ContentServer(18080).start();
		main.findViewById(R.id.selfstock_menu_2).performClick();
		MoreNewsListScreen news = Robolectric.buildActivity(MoreNewsListScreen.class, shadowOf(main).getNextStartedActivity()).setup().get();
		final ListView items = StockChartJobTest.find(news.findViewById(R.id.myFragment), ListView.class);
		MainConnection.await(() -> items.getCount() == 2);
		assertEquals("招商银行获批发行金融债券", ((Map<?, ?>) items.getItemAtPosition(1)).get("title"));

		// Finishing the main screen and dropping the singletons acts as a restart: the new main
		// screen reads the list from the database.
		main.finish();
		forgetWatchlist();
		main = Robolectric.buildActivity(MainScreen.class).setup().get();
		assertEquals(Arrays.asList("平安银行", "招商银行"), names(watchlist(main, 2)));
	}

	@Test
	public void searchFindsTheFundAndFuturesTheQuotesServe() throws Exception {
		MainScreen main = servers.startMain(R.id.bottom_menu_button3).get();
		main.findViewById(R.id.search_button).performClick();
		SearchStockScreen search = Robolectric.buildActivity(SearchStockScreen.class, shadowOf(main).getNextStartedActivity()).setup().get();
		type(search, "150018");
		// Funds and futures are found by code and by name just as stocks are.
		assertEquals("SZ150018  银华稳进", hits(search).getItemAtPosition(0));
		type(search, "沪铜");
		assertEquals("SFCU  沪铜主力", hits(search).getItemAtPosition(0));
	}

	@Test
	public void latestSortOrdersPricesOfTwoAndThreeDecimals() throws Exception {
		// Added to the manager before the main screen starts, so the tab opens with both stocks.
		SelfSelectedStockManager.getInstance().addSelfStock("SZ000002", "万科A");
		SelfSelectedStockManager.getInstance().addSelfStock("SZ150018", "银华稳进");
		MainScreen main = servers.startMain(0).get();
		TableLayoutGroup table = watchlist(main, 2);
		// Sorting by latest price must compare a two-decimal price with a three-decimal one, and
		// 万科A comes first.
		main.findViewById(R.id.zx_sort).performClick();
		assertEquals(Arrays.asList("万科A", "银华稳进"), names(table));
	}

	/**
	 * Reads column 0, the name, of each row in its current order.
	 */
	private static List<String> names(TableLayoutGroup table) {
		String[] names = new String[table.getDataModel().size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = table.getDataModel().get(i).values[0];
		}
		return Arrays.asList(names);
	}
}
