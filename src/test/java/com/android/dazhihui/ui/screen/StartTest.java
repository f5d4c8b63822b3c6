/*
 * Drives the app from the launcher to the main screen against a local content server, which is
 * started before each test and stopped after it. It then checks the home tab, the bottom tabs, the
 * drawer rows, the skin setting and back handling. StartApplication binds DzhService into the
 * Robolectric application before TradeApplication.onCreate runs. start() resets static home state,
 * walks through InitScreen and, when it appears, BulletScreen, and then polls until the home tab
 * has loaded. tapDrawer and fetch are public static so other test classes can reuse them.
 */
package com.android.dazhihui.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.GlobalData;
import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.service.DzhService;
import com.android.dazhihui.stubs.ContentServer;
import com.android.dazhihui.ui.delegate.screen.TradeLogin;
import com.android.dazhihui.ui.delegate.screen.TradeMainFragment;
import com.android.dazhihui.ui.screen.stock.BulletScreen;
import com.android.dazhihui.ui.screen.stock.HomeFragment;
import com.android.dazhihui.ui.screen.stock.MainScreen;
import com.android.dazhihui.ui.screen.stock.NewsListFragment;
import com.android.dazhihui.ui.screen.stock.SystemSetingScreen;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dzh.TradeApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: launcher, main screen with the home tab from the content stand-in, tabs, drawer, back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.StartApplication.class)
public class StartTest {
	/** TradeApplication, with DzhService bound the way the system binds it. */
	public static class StartApplication extends TradeApplication {
		/**
		 * The binding is registered before super.onCreate, so any bindService call made while the
		 * application starts gets the binder of a DzhService built by Robolectric.
		 */
		@Override
		public void onCreate() {
			shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, DzhService.class),
					Robolectric.setupService(DzhService.class).onBind(null));
			super.onCreate();
		}
	}

	/**
	 * One server per test, created in startServer and stopped in stopServer, on port 18080.
	 */
	private ContentServer server;

	@Before
	public void startServer() throws Exception {
		server = new ContentServer(18080).start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * HomeFragment.bulletins and the function map are static and outlive a single MainScreen, so
	 * they are cleared first; the wait loop below then treats their refilling as the sign that the
	 * home tab has loaded.
	 */
	private MainScreen start() throws Exception {
		HomeFragment.bulletins = null;
		GlobalData.getInstance().functionMap.clear();
		InitScreen init = Robolectric.buildActivity(InitScreen.class).setup().get();
		// Advances the main looper clock by two seconds so that any delayed work InitScreen posted
		// runs before the next started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		Intent next = shadowOf(init).getNextStartedActivity();
		// In both branches next ends up as the intent for the screen that follows; agreeing in the
		// dialog is what makes BulletScreen start it.
		if (next.getComponent().getClassName().equals(BulletScreen.class.getName())) {
			// the risk notice shows until it is agreed to once
			BulletScreen bullet = Robolectric.buildActivity(BulletScreen.class, next).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			ConfirmDialog riskNotice = (ConfirmDialog) bullet.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
			riskNotice.getDialog().findViewById(R.id.confirm).performClick();
			next = shadowOf(bullet).getNextStartedActivity();
		}
		assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
		MainScreen main = Robolectric.buildActivity(MainScreen.class, next).setup().get();
		// Polls up to 100 times at 50 ms (about five seconds) until bulletins, functions and the
		// home news children are all present. It returns the screen even if they never fill, which
		// leaves the caller's assertions to fail.
		for (int i = 0; i < 100 && (HomeFragment.bulletins == null || GlobalData.getInstance().functionMap.isEmpty()
				|| ((ViewGroup) main.findViewById(R.id.home_news)).getChildCount() == 0); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return main;
	}

	/** Prints the window's view tree: the README's start command shows the first screen this way. */
	private static void print(View v, String indent) {
		// Only TextViews add their text, in quotes; views that are not shown are marked, so the
		// printed tree tells what is visible.
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		System.out.println(indent + v.getClass().getSimpleName() + (v.isShown() ? "" : " (hidden)") + text);
		// Recurses into each child with two more spaces of indent, so nesting depth reads as
		// indentation.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}

	@Test
	public void startShowsHomeWithFunctionsAndBulletins() throws Exception {
		MainScreen main = start();
		// The printed tree is output only; nothing below depends on it.
		print(main.getWindow().getDecorView(), "");
		assertTrue(main.getContainer().getFragmentCache().fragment1 instanceof HomeFragment);
		// Two bulletins and four functions are the counts the content server serves for the home
		// tab.
		assertEquals(2, HomeFragment.bulletins.size());
		assertEquals(View.VISIBLE, main.findViewById(R.id.lay_bulletin).getVisibility());
		assertEquals(4, GlobalData.getInstance().functionMap.size());
	}

	@Test
	public void tabsSwitchAndTradeTabShowsLogin() throws Exception {
		MainScreen main = start();
		main.findViewById(R.id.bottom_menu_button5).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0x40000000, main.getContainer().getSelectedTab());
		// The trade fragment is read from a static of FragmentCache, not from the container's own
		// cache as the other tabs are. That is why it is checked for being added and visible as
		// well as for its type.
		assertTrue(FragmentCache.tradeFragment instanceof TradeMainFragment);
		assertTrue(FragmentCache.tradeFragment.isAdded() && !FragmentCache.tradeFragment.isHidden());
		assertTrue(((TradeMainFragment) FragmentCache.tradeFragment).currentFragment instanceof TradeLogin);
		main.findViewById(R.id.bottom_menu_button4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getContainer().getFragmentCache().fragment4 instanceof NewsListFragment);
		main.findViewById(R.id.bottom_menu_button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getContainer().getFragmentCache().fragment1.isAdded() && !main.getContainer().getFragmentCache().fragment1.isHidden());
		// Going back to the home tab leaves the trade fragment hidden while fragment1 is shown
		// again.
		assertTrue(FragmentCache.tradeFragment.isHidden());
	}

	/** Opens the drawer and taps the row with the given label; returns the intent it starts. */
	public static Intent tapDrawer(MainScreen main, int label) {
		// Resolves the string resource to its label and delegates to the String overload.
		return tapDrawer(main, main.getString(label));
	}

	private static Intent tapDrawer(MainScreen main, String label) {
		// switchToPage(0) shows the drawer page so that its function list is laid out before the
		// click.
		main.switchToPage(0);
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = (ListView) main.findViewById(R.id.listview_func);
		// The row position is the label's index in the DrawerSettingMenu array, which the list's
		// rows are expected to follow.
		int position = java.util.Arrays.asList(main.getResources().getStringArray(R.array.DrawerSettingMenu)).indexOf(label);
		// A row view is built through the adapter and passed in, since performItemClick takes the
		// view along with position and id.
		rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
		// Each call takes the next started intent, so a row that starts nothing fails the
		// assertion.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertNotNull(started);
		return started;
	}

	/** The body of a page the app opens. */
	public static String fetch(String url) throws java.io.IOException {
		// Reads the whole body of the URL as UTF-8; try-with-resources closes the stream even when
		// reading throws.
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	@Test
	public void skinSwitchedInTheDrawerIsKeptAcrossRestart() throws Exception {
		// fresh() followed by start() is repeated below to act as a restart, and the skin choice
		// must survive it.
		MainConnection.fresh();
		MainScreen main = start();
		main.switchToPage(0);
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = (ListView) main.findViewById(R.id.listview_func);
		// The tap is done inline rather than through tapDrawer, because changing the look starts
		// no activity and tapDrawer asserts that one was started.
		int position = java.util.Arrays.asList(main.getResources().getStringArray(R.array.DrawerSettingMenu)).indexOf(main.getString(R.string.DrawerSettingMenu_ChangeLook));
		rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
		MainConnection.fresh();
		main = start();
		// The theme is read from the home fragment built by the second start, so the choice must
		// have been stored outside the first MainScreen.
		assertEquals(ScreenState.BLACK, main.getContainer().getFragmentCache().fragment1.theme);
		// the tab bar starting in black is opaque over the drawer
		assertNotNull(main.findViewById(R.id.ll_view).getBackground());
	}

	@Test
	public void shoppingMallRowOpensItsPage() throws Exception {
		// The drawer row's intent is handed straight to BrowserActivity. The shadow WebView only
		// records the URL, so the page body is fetched from the running server to check its text.
		Intent started = tapDrawer(start(), R.string.DrawerSettingMenu_Shopping_Mall);
		BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
		WebView web = (WebView) page.findViewById(R.id.browser_webview);
		assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("理财商城"));
	}

	@Test
	public void drawerPageShowsItsNameInTheTitleBarWhoseBackClosesIt() throws Exception {
		Intent started = tapDrawer(start(), R.string.DrawerSettingMenu_BusinessOutlets);
		BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
		assertEquals("营业网点", ((TextView) page.findViewById(R.id.head_title)).getText().toString());
		// head_menu_left is the title bar's back control; tapping it must finish the page.
		page.findViewById(R.id.head_menu_left).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void drawerRowStartsItsScreenAndBackTwiceExits() throws Exception {
		MainScreen main = start();
		Intent started = tapDrawer(main, R.string.DrawerSettingMenu_SystemSetting);
		assertEquals(SystemSetingScreen.class.getName(), started.getComponent().getClassName());
		// each row opens a screen of this tree (the hotline dials once its number comes)
		for (String label : main.getResources().getStringArray(R.array.DrawerSettingMenu)) {
			if (!label.equals(main.getString(R.string.DrawerSettingMenu_ChangeLook)) && !label.equals(main.getString(R.string.DrawerSettingMenu_CustomeServiceHotline))) {
				assertNotNull(label, tapDrawer(main, label).getComponent());
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Finishing is asserted only after the second press; the first press alone is not checked.
		main.onBackPressed();
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
