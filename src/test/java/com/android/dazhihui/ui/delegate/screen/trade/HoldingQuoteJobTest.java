/*
 * Logs in, then opens TradeCommonStock on its holdings page (type 3) and finds the row for 600000
 * in the holdings table. Tapping that row opens a popup, and the popup's quote item must start
 * StockChartScreen with a StockVo for the stock. The controller is held in a field so that
 * tearDown can pause, stop and destroy the screen after the test.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import static com.android.dazhihui.ui.screen.stock.StockChartJobTest.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.stock.StockChartScreen;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A holding's quote entry opens the stock's chart screen. */
@RunWith(RobolectricTestRunner.class)
public class HoldingQuoteJobTest extends TradeStandInCase {
    /**
     * Assigned by the test; tearDown uses it without a null check, so every test in this class
     * must set it.
     */
    private ActivityController<TradeCommonStock> controller;

    @Before
    public void logIn() throws Exception {
        TradeSession.login(server);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void holdingQuoteOpensTheChartScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeCommonStock.class).putExtra("type", 3);
        controller = Robolectric.buildActivity(TradeCommonStock.class, intent).setup();
        TradeCommonStock screen = controller.get();
        // The holdings page is the fragment tagged "3", matching the type extra.
        CapitalHoldActivity hold = TradeSession.await(() -> (CapitalHoldActivity) screen.getSupportFragmentManager().findFragmentByTag("3"));
        // Waits until the table has rows, and await hands back the row list itself.
        List<com.android.dazhihui.ui.widget.TableLayoutGroup.TableRow2> rows = TradeSession.await(() -> hold.table.getDataModel().isEmpty() ? null : hold.table.getDataModel());
        int position = 0;
        // The search has no bound: if no row holds 600000, get throws once it runs past the end of
        // the list.
        while (!"600000".equals(rows.get(position).code)) {
            position++;
        }
        // The row is tapped through the table's inner ListView, which the shared find helper
        // locates.
        find(hold.table, ListView.class).performItemClick(null, position, position);
        // The row tap shows a popup, and its tv_hq item starts the chart.
        hold.popupWindow.getContentView().findViewById(R.id.tv_hq).performClick();
        Intent chart = shadowOf(screen).getNextStartedActivity();
        assertEquals(StockChartScreen.class.getName(), chart.getComponent().getClassName());
        StockVo stock = chart.getParcelableExtra("stock_vo");
        // The chart receives the code with the SH prefix, while the holding row holds the bare
        // 600000.
        assertEquals("SH600000", stock.getCode());
        assertEquals("浦发银行", stock.getName());
    }
}
