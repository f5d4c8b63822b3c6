/*
 * Starts a local content server on port 18080 and opens the main screen, then taps the third
 * bottom button. It checks that the market tab's pager fills with six pages titled from the served
 * menu, and that the first page's list holds six rows. The server is stopped in finally, so a
 * failed assertion still frees the port for the next test.
 */
package com.android.dazhihui.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.dazhihui.R;
import com.android.dazhihui.stubs.ContentServer;
import com.android.dazhihui.ui.screen.stock.MainScreen;
import com.android.dazhihui.ui.screen.stock.MarketHomeFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketHSFragment;
import com.android.dazhihui.ui.widget.MyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The market tab: its pages come from the menu on the content stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.StartApplication.class)
public class MarketTabTest {

	@Test
	public void marketTabShowsMenuPages() throws Exception {
		ContentServer server = new ContentServer(18080).start();
		try {
			MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
			// Idling runs the work that setup posted to the main looper, so the bottom menu is
			// ready before the tab is clicked.
			shadowOf(Looper.getMainLooper()).idle();
			main.findViewById(R.id.bottom_menu_button3).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(main.getContainer().getFragmentCache().fragment3 instanceof MarketHomeFragment);
			MyViewPager pager = (MyViewPager) main.findViewById(R.id.market_pager);
			PagerAdapter adapter = pager.getAdapter();
			// The menu comes in off the main thread, so this polls up to 100 rounds of 50 ms
			// (about five seconds). Each round idles the looper so that posted adapter updates
			// run; if the count never reaches 6, the assertion below fails.
			for (int i = 0; i < 100 && adapter.getCount() != 6; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(6, adapter.getCount());
			assertEquals("全球", adapter.getPageTitle(4));
			// instantiateItem returns the fragment for page 0 without waiting for the pager to lay
			// out; the idle that follows lets its view and list fill.
			MarketHSFragment page = (MarketHSFragment) adapter.instantiateItem(pager, 0);
			shadowOf(Looper.getMainLooper()).idle();
			// The page's list is read as the first child of its root view group.
			assertEquals(6, ((ListView) ((ViewGroup) page.getView()).getChildAt(0)).getAdapter().getCount());
		} finally {
			server.stop();
		}
	}
}
