/*
 * Drives the K-line indicator settings list and the MA screen it opens, checking what ends up in
 * IndicatorSettings and in DataStore. Each test starts from the default MA periods and a copy of
 * the default indicator names, so edits to the shared singleton do not carry over between tests.
 */
package com.android.dazhihui.ui.screen.stock.klineindicator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.dazhihui.IndicatorSettings;
import com.android.dazhihui.R;
import com.android.dazhihui.storage.local.DataStore;
import com.android.dazhihui.ui.widget.KlineIndicatorDragListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Indicator settings: the list opens each indicator's screen; MA periods are saved, clamped and reset. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorSettingsJobTest {

	@Before
	public void defaults() {
		IndicatorSettings.getInstance().resetMaParams();
		// Cloned so that reordering in place leaves DEFAULT_NAMES untouched.
		IndicatorSettings.getInstance().klineIndicatorNames = IndicatorSettings.DEFAULT_NAMES.clone();
	}

	private static String text(SettingMa screen, int id) {
		return ((EditText) screen.findViewById(id)).getText().toString();
	}

	private static void type(SettingMa screen, int id, String value) {
		((EditText) screen.findViewById(id)).setText(value);
	}

	@Test
	public void maPeriodsAreSavedClampedAndReset() {
		SettingKlineIndicator list = Robolectric.buildActivity(SettingKlineIndicator.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.list);
		// Measured and laid out by hand so that row 0 exists as a child and its set button can be
		// clicked.
		rows.measure(0, 0);
		rows.layout(0, 0, 480, 2000);
		rows.getChildAt(0).findViewById(R.id.set).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(SettingMa.class.getName(), next.getComponent().getClassName());
		SettingMa ma = Robolectric.buildActivity(SettingMa.class, next).setup().get();
		assertEquals("5", text(ma, R.id.value1));

		type(ma, R.id.value1, "8");
		type(ma, R.id.value2, "300");
		// 300 is above the upper bound, and the field shows 250 instead.
		assertEquals("250", text(ma, R.id.value2));
		// an emptied field keeps the last valid period
		type(ma, R.id.value3, "");
		// Typing saves at once, both in memory and under KCHART_PARAMS_MA; the emptied third field
		// keeps its 20.
		assertArrayEquals(new int[] {8, 250, 20}, IndicatorSettings.getInstance().maParams);
		assertArrayEquals(new int[] {8, 250, 20}, DataStore.getInstance().getInts("KCHART_PARAMS_MA"));

		ma.findViewById(R.id.add_ma).performClick();
		assertEquals("", text(ma, R.id.value4));
		// A fourth period is added as 1 while its field is shown empty.
		assertArrayEquals(new int[] {8, 250, 20, 1}, IndicatorSettings.getInstance().maParams);

		ma.findViewById(R.id.reset).performClick();
		// Reset restores DEFAULT_MA, refills the fields and hides the fourth row.
		assertArrayEquals(IndicatorSettings.DEFAULT_MA, IndicatorSettings.getInstance().maParams);
		assertEquals("5", text(ma, R.id.value1));
		assertEquals("10", text(ma, R.id.value2));
		assertEquals(android.view.View.GONE, ma.findViewById(R.id.ma4_ll).getVisibility());
	}

	@Test
	public void listOrderIsStoredWhenTheScreenPauses() {
		ActivityController<SettingKlineIndicator> controller = Robolectric.buildActivity(SettingKlineIndicator.class).setup();
		KlineIndicatorDragListView rows = (KlineIndicatorDragListView) controller.get().findViewById(R.id.list);
		// Moving item 0 to position 2 puts VOL first and MA third; the order is written to
		// KCHART_PARAMS_NAMES when the screen pauses, matching the in-memory names.
		rows.moveItem(0, 2);
		controller.pause();
		String[] stored = DataStore.getInstance().getStrings("KCHART_PARAMS_NAMES");
		assertEquals("VOL", stored[0]);
		assertEquals("MA", stored[2]);
		assertArrayEquals(stored, IndicatorSettings.getInstance().klineIndicatorNames);
	}
}
