/*
 * Sets price warnings on AddWarningActivity and checks them on MessageWarnScreen, using the
 * servers provided by QuoteStandInCase. start launches the main screen through those servers
 * before each test, so later activities have a running connection. setWarning fills at most one
 * price field and presses set; awaitAccepted then polls until the page is finishing. The tests
 * cover listing two stocks and deleting one, replacing a stock's warning when set again, and
 * refusing to send a warning with no price.
 */
package com.android.dazhihui.ui.screen.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.net.QuoteStandInCase;
import com.android.dazhihui.ui.screen.StartTest;
import com.android.dazhihui.ui.widget.ConfirmDialog;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Price warnings: set on the warning page of a stock, listed and deleted on the drawer's warning list. */
@RunWith(RobolectricTestRunner.class)
public class PriceWarningJobTest extends QuoteStandInCase {
	/**
	 * Held so the first test can open the drawer from it.
	 */
	private MainScreen main;

	@Before
	public void start() throws Exception {
		// The main screen is started before each test, ahead of any warning page.
		main = servers.startMain(0).get();
	}

	/**
	 * Builds the add-warning page with code and name extras, enters value into the field with id
	 * field, presses add_warn_set and idles the looper so the click's posted work runs before the
	 * page is returned.
	 */
	private static AddWarningActivity setWarning(String code, String name, int field, String value) {
		Intent intent = new Intent().putExtra("code", code).putExtra("name", name);
		AddWarningActivity page = Robolectric.buildActivity(AddWarningActivity.class, intent).setup().get();
		// A field of 0 enters nothing, leaving every price empty; the last test relies on this.
		if (field != 0) {
			((EditText) page.findViewById(field)).setText(value);
		}
		page.findViewById(R.id.add_warn_set).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	/** The page closes once the server has accepted the warning. */
	private static void awaitAccepted(final AddWarningActivity page) throws Exception {
		// Polls until the page is finishing.
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return page.isFinishing();
			}
		});
	}

	/**
	 * Two stocks get one warning each; the list shows both in the order set, and deleting the
	 * first leaves only 平安银行.
	 */
	@Test
	public void warningsSetForTwoStocksAreListedAndOneIsDeleted() throws Exception {
		awaitAccepted(setWarning("SH600000", "浦发银行", R.id.above_price, "12.5"));
		awaitAccepted(setWarning("SZ000001", "平安银行", R.id.below_price, "10"));

		// StartTest.tapDrawer returns the intent started by the drawer item, here the early
		// warning settings entry.
		Intent warningSettings = StartTest.tapDrawer(main, R.string.DrawerSettingMenu_EarlyWarningSettings);
		MessageCenterList center = Robolectric.buildActivity(MessageCenterList.class, warningSettings).setup().get();
		center.findViewById(R.id.stock_warn).performClick();
		// The stock warning entry starts MessageWarnScreen, built here from the recorded intent.
		final MessageWarnScreen warnings = Robolectric.buildActivity(MessageWarnScreen.class, shadowOf(center).getNextStartedActivity()).setup().get();
		final ListView list = (ListView) warnings.findViewById(R.id.message_warn_listview);
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter().getCount() == 2;
			}
		});
		TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.message_warn_listitem_tv0);
		// Rows show the name with the code minus its market prefix, SH600000 giving 浦发银行(600000).
		assertEquals("浦发银行(600000)", first.getText().toString());
		TextView second = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.message_warn_listitem_tv1);
		// The entered 10 is shown with two decimals, as 10.00.
		assertEquals("股价低于10.00", second.getText().toString());

		// Deletion takes three clicks in order: title_register in the header, message_warnlist_btn
		// on the first row, then the confirm dialog's positive button.
		warnings.findViewById(R.id.title_register).performClick();
		list.getAdapter().getView(0, null, list).findViewById(R.id.message_warnlist_btn).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The count is awaited because the row leaves the list only after the deletion completes,
		// not at the click.
		MainConnection.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter().getCount() == 1;
			}
		});
		TextView left = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.message_warn_listitem_tv0);
		assertEquals("平安银行(000001)", left.getText().toString());
	}

	/**
	 * Two warnings on one code leave a single row holding the later below-price value.
	 */
	@Test
	public void warningSetAgainForAStockReplacesItsFirst() throws Exception {
		awaitAccepted(setWarning("SH600000", "浦发银行", R.id.above_price, "12.5"));
		awaitAccepted(setWarning("SH600000", "浦发银行", R.id.below_price, "10"));
		final MessageWarnScreen warnings = Robolectric.buildActivity(MessageWarnScreen.class).setup().get();
		final ListView list = (ListView) warnings.findViewById(R.id.message_warn_listview);
		// The wait ends at the first row; the exact count of one is checked after, so a second row
		// fails the test.
		MainConnection.await(() -> list.getAdapter().getCount() > 0);
		assertEquals(1, list.getAdapter().getCount());
		TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.message_warn_listitem_tv1);
		assertEquals("股价低于10.00", first.getText().toString());
	}

	/**
	 * With no price, the page shows ConfirmDialog with the inputWarnPrice text, stays open, and
	 * the main server's received list never gains 3001.
	 */
	@Test
	public void warningWithoutAnyPriceAsksForOne() throws Exception {
		AddWarningActivity page = setWarning("SH600000", "浦发银行", 0, null);
		ConfirmDialog dialog = (ConfirmDialog) page.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
		assertEquals(page.getString(R.string.inputWarnPrice), dialog.message.toString());
		assertTrue(!page.isFinishing());
		assertTrue(!servers.main.received.contains(3001));
	}
}
