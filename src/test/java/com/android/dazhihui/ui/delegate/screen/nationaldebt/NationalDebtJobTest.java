/*
 * Drives the reverse-repo main screen under Robolectric against the server from TradeStandInCase.
 * One test builds NationalDebtMain straight from an intent and waits for the money view to change
 * from the passed 0.00 to 100000.00. The other logs in, opens the screen from the trade menu, taps
 * 业务介绍 and checks the URL the browser screen loads.
 */
package com.android.dazhihui.ui.delegate.screen.nationaldebt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.screen.stock.MainScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reverse-repo front page shows the money it passes in, then the available funds of the account; 业务介绍 opens the content stand-in's page. */
@RunWith(RobolectricTestRunner.class)
public class NationalDebtJobTest extends TradeStandInCase {
    private MainScreen main;

    @Before
    public void logIn() throws Exception {
        // Each test starts logged in; the second test needs the returned MainScreen to reach the
        // trade menu.
        main = TradeSession.login(server);
    }

    @Test
    public void frontPageShowsTheAvailableFunds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NationalDebtMain.class).putExtra("money", "0.00");
        final NationalDebtMain screen = Robolectric.buildActivity(NationalDebtMain.class, intent).setup().get();
        // The screen is given 0.00, so seeing 100000.00 shows it replaced that with the queried
        // funds.
        TradeSession.await(() -> {
            TextView money = (TextView) screen.findViewById(R.id.tv_money);
            return money != null && money.getText().toString().equals("100000.00");
        });
    }

    @Test
    public void introduceOpensTheStandInsPage() throws Exception {
        NationalDebtMain screen = new TradeMenuEntry(main).open(main.getString(R.string.TradeMenu_NationalDebtReverseRepurchase));
        // Drains intents already started while opening the menu, so the read after the click gets
        // only the one the click starts.
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
        screen.findViewById(R.id.tv_introduce).performClick();
        BrowserActivity page = TradeMenuEntry.start(shadowOf(screen).getNextStartedActivity());
        assertEquals("http://127.0.0.1:18080/nhg/guozhai-intro.html", shadowOf((WebView) page.findViewById(R.id.browser_webview)).getLastLoadedUrl());
    }
}
