/*
 * Drives the main screen under Robolectric against a local content server on port 18080 to check
 * the home function grid, the more-functions page opened from its 更多 tile, and the advert. Each
 * test starts a new server and empties the shared function map, so home() can wait until the map
 * holds exactly four entries before any view is read. tap climbs from a label to an ancestor with
 * a click listener and drains the main looper, so callers see the click's effects at once. Tests
 * that return to home poll with MainConnection.await because the grid reloads its functions after
 * the return.
 */
package com.android.dazhihui.ui.screen.stock;

import static com.android.dazhihui.ui.screen.stock.StockChartJobTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dazhihui.GlobalData;
import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.stubs.ContentServer;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.screen.StartTest;
import com.android.dazhihui.ui.widget.dragexpandgrid.view.CustomGroup;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home tab's function grid, its "more" page and the advert, against the content stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.StartApplication.class)
public class MoreFunctionJobTest {
	/**
	 * Started before and stopped after every test; its fixed port matches the host in the calendar
	 * URL the first test expects.
	 */
	private ContentServer server;

	@Before
	public void start() throws Exception {
		server = new ContentServer(18080).start();
		// The map is a singleton field that outlives each test, so entries left from an earlier
		// test could meet home()'s size-four wait before this test's own load.
		GlobalData.getInstance().functionMap.clear();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Builds and sets up MainScreen, then blocks until the function map holds exactly four
	 * entries; every test reads the grid only after this wait.
	 */
	private static MainScreen home() throws Exception {
		MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GlobalData.getInstance().functionMap.size() == 4;
			}
		});
		return main;
	}

	/** Taps the view showing this text, through the nearest ancestor that takes clicks. */
	static void tap(View root, String text) {
		View v = findText(root, text);
		assertNotNull(text, v);
		// Grid tiles take clicks on a container rather than on the label, so the walk goes up to
		// the first ancestor with a click listener.
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
		// Idling runs the work the click posted, such as fragment changes, before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Opens the more page, checks its first group title and group sizes (three, then one), adds
	 * 投资日历 there, goes back and checks that the new home tile starts BrowserActivity at the
	 * calendar page.
	 */
	@Test
	public void morePageListsGroupsAndAddsAFunctionThatOpensItsPage() throws Exception {
		final MainScreen main = home();
		tap(main.findViewById(R.id.function_gridview_Layout), "更多");
		assertEquals(1342177280, main.getContainer().getSelectedTab());
		// After the tap, the container's fragment cache must hold a MoreFunctionFragment in
		// fragment6.
		assertTrue(main.getContainer().getFragmentCache().fragment6 instanceof MoreFunctionFragment);
		final View page = main.getContainer().getFragmentCache().fragment6.getView();
		// The more page fills its groups after it shows, so the group children are read only once
		// 投资日历 is present.
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return findText(page, "投资日历") != null;
			}
		});
		ViewGroup groups = (ViewGroup) page.findViewById(R.id.more_function_LinearLayout);
		assertEquals("行情资讯", ((TextView) groups.getChildAt(0).findViewById(R.id.more_function_title)).getText());
		assertEquals(3, ((GridView) groups.getChildAt(0).findViewById(R.id.home_function_item_grid)).getAdapter().getCount());
		assertEquals(1, ((GridView) groups.getChildAt(1).findViewById(R.id.home_function_item_grid)).getAdapter().getCount());
		// Tapping the function here adds it to the home grid; the effect is checked after going
		// back.
		tap(page, "投资日历");

		// The header's left button returns to tab 0.
		page.findViewById(R.id.head_menu_left).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, main.getContainer().getSelectedTab());
		// peekNextStartedActivity leaves the intent queued, so the retry check can run on every
		// poll and getNextStartedActivity below still returns it.
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// the grid reloads its functions when home shows again; a tap during that is taken again
				if (shadowOf(main).peekNextStartedActivity() == null && findText(main.findViewById(R.id.function_gridview_Layout), "投资日历") != null) {
					tap(main.findViewById(R.id.function_gridview_Layout), "投资日历");
				}
				return shadowOf(main).peekNextStartedActivity() != null;
			}
		});
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
		// The URL arrives in the nexturl extra and uses the host and port of the server started in
		// start.
		assertEquals("http://127.0.0.1:18080/page/calendar.html", opened.getStringExtra("nexturl"));
	}

	/**
	 * Adds 投资日历 from the more page, deletes it in the grid's long-press edit mode, and checks the
	 * grid is back to four items with 在线客服 still present, both now and after a new start.
	 */
	@Test
	public void functionAddedFromMoreIsDeletedInTheGridsEditMode() throws Exception {
		MainScreen main = home();
		tap(main.findViewById(R.id.function_gridview_Layout), "更多");
		final View page = main.getContainer().getFragmentCache().fragment6.getView();
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return findText(page, "投资日历") != null;
			}
		});
		tap(page, "投资日历");
		page.findViewById(R.id.head_menu_left).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		CustomGroup grid = (CustomGroup) main.findViewById(R.id.function_gridview_Layout);
		View added = findText(grid, "投资日历");
		// Long clicks are taken by the tile's container, found by climbing as tap does for clicks.
		while (!added.isLongClickable()) {
			added = (View) added.getParent();
		}
		added.performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		// In edit mode the tile shows in selectedGridView, and its delet_iv icon sits in the
		// grandparent of the label.
		View delete = ((View) findText(grid.selectedGridView, "投资日历").getParent().getParent()).findViewById(R.id.delet_iv);
		assertTrue(delete.isShown());
		delete.performClick();
		// Advancing the looper clock two seconds lets work the delete posted with a delay run
		// before the next click.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		grid.selectedGridView.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Four items is the count the grid had before the function was added.
		assertEquals(4, grid.items.size());
		assertEquals(null, findText(grid, "投资日历"));
		assertNotNull(findText(grid, "在线客服"));
		// the deletion holds when the home page loads its functions again at the next start
		MainConnection.fresh();
		// Clearing the map again makes home() wait for a new load instead of counting the entries
		// left from this test.
		GlobalData.getInstance().functionMap.clear();
		assertEquals(null, findText(home().findViewById(R.id.function_gridview_Layout), "投资日历"));
	}

	/**
	 * For each of the four default tiles, waits until its icon_iv, found in the label's parent,
	 * has a drawable; the icon is set some time after the grid shows, so a direct assert could run
	 * too early.
	 */
	@Test
	public void homeGridShowsEachFunctionsIcon() throws Exception {
		View grid = home().findViewById(R.id.function_gridview_Layout);
		for (String name : new String[] { "开户", "公司介绍", "常见问题", "在线客服" }) {
			final ImageView icon = (ImageView) ((View) findText(grid, name).getParent()).findViewById(R.id.icon_iv);
			MainConnection.await(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return icon.getDrawable() != null;
				}
			});
		}
	}

	@Test
	public void homeAdvertTakesTheImagesHeightAndTurnsOnItsTimer() throws Exception {
		MainScreen main = home();
		// The advert is waited on until it shows with a positive layout height.
		final View advert = main.findViewById(R.id.vf_ad);
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return advert.isShown() && advert.getLayoutParams().height > 0;
			}
		});
		// the advert turns on its timer, then waits its interval again rather than spinning
		long start = SystemClock.uptimeMillis();
		// runOneTask moves the paused clock to each task's time, so a timer that reposted with no
		// delay would use up the 500 tasks before reaching start + 12000 and the assert below
		// would fail.
		for (int i = 0; i < 500 && SystemClock.uptimeMillis() < start + 12000; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertTrue(SystemClock.uptimeMillis() >= start + 12000);
	}
}
