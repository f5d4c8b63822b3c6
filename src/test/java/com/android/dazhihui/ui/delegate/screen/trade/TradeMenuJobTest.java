/*
 * Drives the trade tab the way a user would, through TradeMenuEntry, and checks three things in
 * turn: the capital total, the details popup behind the drop-down arrow, and the screen that the
 * More row starts. Each read of a view waits on TradeSession.await first, because the capital and
 * its details arrive as asynchronous replies from server.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.screen.stock.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trade tab shows the trade menu after login, with the account's capital and its details, and its rows start their screens. */
@RunWith(RobolectricTestRunner.class)
public class TradeMenuJobTest extends TradeStandInCase {
    @Test
    public void afterLoginTheMenuShowsTheCapitalAndItsRowsStartTheirScreens() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        MainScreen main = entry.main;
        TradeMenuGpNew menu = entry.menu;
        // Until the capital reply arrives, tv11 shows "--". The lambda returns null in that case
        // so that await keeps polling, and it hands back the text once the text changes.
        assertEquals("128250.00", TradeSession.await(() -> {
            String total = ((TextView) menu.getView().findViewById(R.id.tv11)).getText().toString();
            return total.equals("--") ? null : total;
        }));
        menu.getView().findViewById(R.id.img_xiala).performClick();
        // The popup is looked up as the application's latest PopupWindow. Until one is shown,
        // popup is null, so await keeps polling.
        TableLayout details = TradeSession.await(() -> {
            PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
            return popup == null ? null : (TableLayout) popup.getContentView().findViewById(R.id.auto_table);
        });
        // Index 2 is the third row of the details table. Its cell 0 holds the label and its cell 1
        // holds the amount.
        TableRow profit = (TableRow) details.getChildAt(2);
        assertEquals("浮动盈亏", ((TextView) profit.getChildAt(0)).getText().toString());
        assertEquals("350.00", ((TextView) profit.getChildAt(1)).getText().toString());

        // tap drains every intent started earlier before tapping, so started is only what this row
        // starts. The -1 default would show up if the type extra were absent, where 0 is expected.
        Intent started = entry.tap(main.getString(R.string.TradeMenu_More));
        assertEquals(TradeChecklistMenu.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("type", -1));
    }
}
