/*
 * Exercises rows of the 系统设置 screen with the real connection services bound once for the class.
 * Helpers open the settings screen, tap a row by its label string through TradeSession.tapRow, and
 * build the activity that the tap starts from the captured intent. MainConnection.fresh marks the
 * restarts that several tests check across. The appFlag field in util.AppConfig picks which rows
 * are offered; it is set by reflection and put back to 0 after each test, because it is static and
 * shared by all tests.
 */
package com.android.dazhihui.ui.screen.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.dazhihui.R;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.stubs.ContentServer;
import com.android.dazhihui.stubs.QuoteServer;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.screen.StartTest;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 系统设置: the default home page and the host selection rows. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingsJobTest {

	@BeforeClass
	public static void bindRealServices() {
		// Runs once before any test in the class, so every screen built here reaches the real
		// services.
		MainConnection.bindRealServices();
	}

	@After
	public void resetFlag() throws Exception {
		// appFlag is static and would otherwise carry one test's value into the next.
		setAppFlag(0);
	}

	/** The broker build flag, read once from resources and kept in util.AppConfig. */
	private static void setAppFlag(int flag) throws Exception {
		// The field is private and static, so it is reached by reflection and set with a null
		// target.
		Field f = com.android.dazhihui.util.AppConfig.class.getDeclaredField("appFlag");
		f.setAccessible(true);
		f.setInt(null, flag);
	}

	/** Opens 系统设置 and taps the row with the given label. */
	static SystemSetingScreen tapRow(int label) {
		SystemSetingScreen settings = Robolectric.buildActivity(SystemSetingScreen.class).setup().get();
		// tapRow reports whether a row with that text was found; asserting this makes a missing
		// row fail here rather than at a later lookup.
		assertTrue(TradeSession.tapRow(settings.findViewById(R.id.listView), settings.getString(label)));
		return settings;
	}

	/** Opens 系统设置 and taps the row with the given label; returns the screen it starts. */
	static <T extends Activity> T openRow(int label, Class<T> screen) {
		// The started intent is checked against the expected class before it is built, so a tap on
		// the wrong row fails with a class-name mismatch.
		Intent started = shadowOf(tapRow(label)).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, started).setup().get();
		// Idling the looper lets work posted during setup run before the caller inspects the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Clicks a time row, sets the hour and minute on the newest dialog's TimePicker, then confirms
	 * with its button. Calls must come one at a time, because each one reads the latest dialog
	 * shown.
	 */
	private static void pickTime(SettingDefaultScreen screen, int row, int hour, int minute) {
		screen.findViewById(row).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		TimePicker time = (TimePicker) picker.findViewById(R.id.tpTime);
		time.setCurrentHour(hour);
		time.setCurrentMinute(minute);
		picker.findViewById(R.id.btn).performClick();
	}

	@Test
	public void defaultHomePageOpensFirstAfterRestart() throws Exception {
		MainConnection.fresh();
		// The default-page row is offered only under this flag, as the next test shows for flag 0.
		setAppFlag(8624);
		SettingDefaultScreen screen = openRow(R.string.SystemSettingMenu_DefaultScreen, SettingDefaultScreen.class);
		screen.findViewById(R.id.rbMarket).performClick();
		// A window from 00:00 to 23:59 covers the whole day, so the chosen page applies whenever
		// the main screen starts.
		pickTime(screen, R.id.rl_begintime, 0, 0);
		pickTime(screen, R.id.rl_endtime, 23, 59);
		screen.findViewById(R.id.head_right_text).performClick();

		MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// After the start, the market tab is selected and its fragment already sits in the cache.
		assertEquals(536870912, main.getContainer().getSelectedTab());
		assertTrue(main.getContainer().getFragmentCache().fragment3 instanceof MarketHomeFragment);
	}

	@Test
	public void defaultHomePageIsOfferedOnlyUnderTheFlagThatAppliesIt() {
		SystemSetingScreen settings = Robolectric.buildActivity(SystemSetingScreen.class).setup().get();
		ListView rows = (ListView) settings.findViewById(R.id.listView);
		// With appFlag 0 the list shows one row fewer than the menu strings, and its first row is
		// the refresh setting.
		assertEquals(settings.getResources().getStringArray(R.array.SystemSettingMenu).length - 1, rows.getAdapter().getCount());
		assertEquals(settings.getString(R.string.SystemSettingMenu_RefreshSet), rows.getAdapter().getItem(0));
	}

	@Test
	public void contactUsOpensItsPage() throws Exception {
		ContentServer server = new ContentServer(18080).start();
		try {
			BrowserActivity page = openRow(R.string.SystemSettingMenu_ContactUs, BrowserActivity.class);
			WebView web = (WebView) page.findViewById(R.id.browser_webview);
			// The WebView's last URL is fetched again and its body checked, since Robolectric's
			// WebView records URLs without rendering pages.
			assertTrue(StartTest.fetch(shadowOf(web).getLastLoadedUrl()).contains("联系我们"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void newerVersionOfTheServerIsPromptedAndFoundByTheRow() throws Exception {
		// A connection of its own, so the advertised version can be set before its main screen
		// starts.
		MainConnection servers = new MainConnection();
		servers.dispatch.latestVersion = "2.0";
		try {
			servers.startMain(0);
			// Two seconds of looper time lets the version check finish and show its prompt.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			TextView offered = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.update_tx02);
			assertEquals("发现新版本2.0", offered.getText().toString());
			tapRow(R.string.SystemSettingMenu_CheckNewVersion);
			// The row's toast has a space that the prompt's text lacks; both are asserted as
			// shown.
			assertEquals("发现新版本 2.0", ShadowToast.getTextOfLatestToast());
			// 不再提示 holds after a restart, which prompts only while the flag is 0
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			((CheckBox) prompt.findViewById(R.id.update_cb)).setChecked(true);
			// With 不再提示 checked, cancelling stores updateFlag, which still reads 1 after the
			// restart.
			prompt.findViewById(R.id.update_cancel_menu).performClick();
			MainConnection.fresh();
			assertEquals(1, com.android.dazhihui.AppConfig.getInstance().updateFlag);
		} finally {
			servers.close();
		}
	}

	@Test
	public void selectedHostCarriesTheNextConnection() throws Exception {
		MainConnection.fresh();
		// The dispatch address is stored before the main screen starts, so the first connection
		// goes through the dispatch server on 18000, which hands out the first quote server's
		// port.
		DatabaseManager.getInstance().putString("dispatch_address", "127.0.0.1:18000");
		final QuoteServer first = new QuoteServer(0);
		QuoteServer firstDispatch = new QuoteServer(18000);
		firstDispatch.quoteServers.set(0, "127.0.0.1:" + first.getPort());
		// Declared before the try so that finally can close whichever servers were started; the
		// ones still null are skipped.
		QuoteServer second = null;
		QuoteServer secondDispatch = null;
		try {
			Robolectric.buildActivity(MainScreen.class).setup();
			MainConnection.await(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return RequestManager.getInstance().isMainConnected() && first.connectionCount() == 1;
				}
			});
			second = new QuoteServer(0);
			// A second dispatch server on 18002 hands out the second quote server, and it is
			// already listening when the host row is tapped.
			secondDispatch = new QuoteServer(18002);
			secondDispatch.quoteServers.set(0, "127.0.0.1:" + second.getPort());
			SelectHostScreen hosts = openRow(R.string.SystemSettingMenu_SelectHost, SelectHostScreen.class);
			ListView rows = (ListView) hosts.findViewById(R.id.listView);
			assertEquals(2, rows.getAdapter().getCount());
			// Of the two hosts listed, the one at position 1 is tapped, and the next connection
			// must reach the second quote server.
			rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
			// Copied to a final local because the anonymous class can only read effectively final
			// variables, and second is reassigned.
			final QuoteServer chosen = second;
			MainConnection.await(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return RequestManager.getInstance().isMainConnected() && chosen.connectionCount() == 1;
				}
			});
			// The chosen host is kept both as the primary port and as the current dispatch
			// address.
			assertEquals(second.getPort(), com.android.dazhihui.AppConfig.getInstance().primaryPort);
			assertEquals("127.0.0.1:18002", ScrectScreen.currentDispatchAddress);
		} finally {
			// Disconnecting first, then closing every server, frees ports 18000 and 18002 for
			// later tests.
			RequestManager.getInstance().disconnect();
			for (QuoteServer s : new QuoteServer[] { first, firstDispatch, second, secondDispatch }) {
				if (s != null) {
					s.close();
				}
			}
		}
	}

	@Test
	public void refreshPeriodIsKeptAcrossRestart() throws Exception {
		MainConnection.fresh();
		tapRow(R.string.SystemSettingMenu_RefreshSet);
		ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// Picks the choice at position 3; after the restart the dialog shows 30秒 checked and
		// AppState holds 30.
		choices.performItemClick(choices.getAdapter().getView(3, null, choices), 3, 3);
		MainConnection.fresh();
		tapRow(R.string.SystemSettingMenu_RefreshSet);
		choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
		assertEquals("30秒", choices.getAdapter().getItem(choices.getCheckedItemPosition()));
		assertEquals(30, com.android.dazhihui.ui.server.AppState.getInstance().refreshPeriod);
	}
}
