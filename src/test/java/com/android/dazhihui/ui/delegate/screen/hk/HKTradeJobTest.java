/*
 * Drives the HK trading menu reached from the stock trade page's 港股交易 row, opening order and
 * cancel screens from its grid. tap drains the activities the host already started, clicks a grid
 * cell and checks which activity the click asked for. order builds that HKEntrust, fills code,
 * price and count, confirms, and waits for the given answer. The first test places a buy, cancels
 * it from HKCancel and logs out through the host's 退出 button; the second sells 400 of 00005 twice
 * to reach the refusal.
 */
package com.android.dazhihui.ui.delegate.screen.hk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuGpNew;
import com.android.dazhihui.ui.screen.stock.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The stock menu's 港股交易 entry opens the HK grid menu in the trade tab, which places an order and cancels it. */
@RunWith(RobolectricTestRunner.class)
public class HKTradeJobTest extends TradeStandInCase {
    /**
     * Returns the intent of the activity that the tapped grid cell started.
     */
    private static Intent tap(FragmentActivity host, GridView grid, int position, Class<?> screen) {
        // Empties the queue of started activities, so the one read after the click is the click's
        // own.
        while (shadowOf(host).getNextStartedActivity() != null) {
        }
        // The cell view comes from the adapter because performItemClick takes a view; the position
        // doubles as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        Intent started = shadowOf(host).getNextStartedActivity();
        // Fails when the cell starts a screen other than the one expected.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Fills the buy (1) or sell (2) form of the grid, confirms it and waits for the answer; returns the form. */
    private static HKEntrust order(MainScreen host, GridView grid, int position, String code, String price, String count, String answer) throws Exception {
        // Grid cell 1 gives the buy form and cell 2 the sell form.
        HKEntrust form = Robolectric.buildActivity(HKEntrust.class, tap(host, grid, position, HKEntrust.class)).setup().get();
        form.codeEdit.setText(code);
        form.priceEdit.setText(price);
        form.countEdit.setText(count);
        form.findViewById(R.id.ggt_entrust_ok).performClick();
        // The confirmation must quote the code typed, as in 证券代码:00700.
        TradeSession.dialogShowing("证券代码:" + code);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // answer is the text the last dialog must show: an entrust number on success, or a
        // refusal.
        TradeSession.dialogShowing(answer);
        return form;
    }

    private static GridView openMenu(MainScreen host) throws Exception {
        // Returns to the trade tab, taps 港股交易 on the stock trade page, and takes the grid of the
        // HK menu page.
        TradeSession.backToTab(host, host);
        TradeSession.tapRow(TradeSession.tradePage(host, TradeMenuGpNew.class).getView(), "港股交易");
        return (GridView) TradeSession.tradePage(host, HKTradeMenu.class).getView().findViewById(R.id.mainmenu_gridall);
    }

    @Test
    public void buyOrderIsPlacedAndCancelledFromTheMenu() throws Exception {
        MainScreen host = TradeSession.login(server);
        GridView grid = openMenu(host);

        // The answer H1 is the entrust number later looked for in the cancel dialog and request.
        HKEntrust buy = order(host, grid, 1, "00700", "360.00", "100", "委托编号：H1");
        // The two parents' visibilities are ANDed, and the result equals GONE (8) only when both
        // are GONE. 8 & 8 = 8, while 8 & 0 for VISIBLE and 8 & 4 for INVISIBLE give 0.
        assertEquals(android.view.View.GONE, ((android.view.View) buy.findViewById(R.id.ggt_entrust_account).getParent()).getVisibility()
                & ((android.view.View) buy.findViewById(R.id.ggt_entrust_name).getParent()).getVisibility());

        // Cell 3 opens HKCancel, whose title must equal HKTradeHelper.cancel.
        HKCancel cancel = Robolectric.buildActivity(HKCancel.class, tap(host, grid, 3, HKCancel.class)).setup().get();
        assertEquals(HKTradeHelper.cancel, ((TextView) cancel.findViewById(R.id.head_title)).getText().toString());
        TradeNormalQueryFragment page = TradeSession.await(() -> (TradeNormalQueryFragment) cancel.getSupportFragmentManager().findFragmentById(R.id.trade_base_content));
        TradeSession.await(() -> page.tableLayout != null && page.tableLayout.getDataModel().size() == 1);
        // The single row must show 买入 in column 3.
        assertEquals("买入", page.tableLayout.getDataModel().get(0).values[3]);
        ((ListView) page.tableLayout.getChildAt(2)).performItemClick(null, 0, 0);
        TradeSession.dialogShowing("委托编号:H1");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("撤单请求已提交");
        TradeSession.await(() -> page.tableLayout.getDataModel().isEmpty());
        // The request read through lastSent for 15004 must carry H1 in field 1042.
        assertEquals("H1", lastSent("15004").getString("1042"));

        // The host's right-hand title text serves as the logout button.
        TextView exit = (TextView) host.findViewById(R.id.trade_right_string);
        assertEquals("退出", exit.getText().toString());
        exit.performClick();
        TradeSession.dialogShowing("你确定退出？");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // After the confirm, the host must be back on the trade login page.
        TradeSession.loginPage(host);
    }

    @Test
    public void sellBeyondTheHoldingLessOpenSellsIsRefused() throws Exception {
        MainScreen host = TradeSession.login(server);
        GridView grid = openMenu(host);
        // The first sell of 400 goes through. The identical second sell must be refused with
        // 可卖数量不足, because the open first order counts against the holding.
        order(host, grid, 2, "00005", "61.00", "400", "委托编号：H1");
        order(host, grid, 2, "00005", "61.00", "400", "可卖数量不足");
    }
}
