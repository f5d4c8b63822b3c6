/*
 * Tests the quoted-repo menu by opening it fresh before each test and reaching its screens by
 * their menu labels with TradeMenuEntry.openRow. Each screen is then polled until its asynchronous
 * table or fields are filled before the test acts on it. Orders go through the confirm helper, and
 * the request that was actually sent is checked afterwards with lastSent from the base class.
 */
package com.android.dazhihui.ui.delegate.screen.offerrepurchase;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;
import com.android.dazhihui.ui.delegate.screen.trade.TradeQueryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The quoted-repo menu: an order is placed, listed (today and in the history) and cancelled; early termination repurchases a contract. */
@RunWith(RobolectricTestRunner.class)
public class OfferRepurchaseAdvanceJobTest extends TradeStandInCase {
    /**
     * Set by logIn before each test and shared by the helpers below, so each test starts from a
     * newly opened menu.
     */
    private OfferRepurchaseMenu menu;

    @Before
    public void logIn() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        menu = entry.open(entry.main.getString(R.string.TradeMenu_OfferRepurchase));
    }

    /** Confirms the dialog that asks so and waits for the answer. */
    private static void confirm(String asked, String answer) throws Exception {
        // Waits for the question, taps its confirm button, then waits for the reply; a reply that
        // never shows makes the wait fail.
        TradeSession.dialogShowing(asked);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing(answer);
    }

    /** Opens the menu's 提前终止 entry and taps the first contract. */
    private OfferRepurchaseAdvance openAndTapFirst() throws Exception {
        OfferRepurchaseAdvanceScreen screen = TradeMenuEntry.openRow(menu, R.id.TradeMenu_ListView, menu.getString(R.string.OfferRepurchaseMenu_TQZZ));
        // The early-termination page is the fragment tagged "0".
        OfferRepurchaseAdvance page = TradeSession.await(() -> (OfferRepurchaseAdvance) screen.getSupportFragmentManager().findFragmentByTag("0"));
        // Waits for the table to exist and hold both contracts; child 2 of the table is its row
        // list, and tapping row 0 fills the product field.
        TradeSession.await(() -> page.tableLayout != null && page.tableLayout.getDataModel().size() == 2);
        ((ListView) page.tableLayout.getChildAt(2)).performItemClick(null, 0, 0);
        assertEquals("报价回购7天", page.productEdit.getText().toString());
        return page;
    }

    @Test
    public void partOfAContractIsRepurchasedAndTheOrderNumberShown() throws Exception {
        OfferRepurchaseAdvance page = openAndTapFirst();
        page.inputEdit.setText("30000");
        page.getView().findViewById(R.id.btn).performClick();
        // The question repeats the typed amount, and the reply carries the order number.
        confirm("提前购回金额：30000", "赎回成功,委托编号为:1");
        // The last request recorded under 12200 must carry the tapped contract in field 1038 and
        // the typed amount in field 1040.
        TradeResult sent = lastSent("12200");
        assertEquals("R0001", sent.getString("1038"));
        assertEquals("30000", sent.getString("1040"));
    }

    @Test
    public void emptyAmountIsRefusedWithTheCodesMessage() throws Exception {
        OfferRepurchaseAdvance page = openAndTapFirst();
        // Nothing is typed in the amount, so the screen refuses with a toast instead of showing a
        // dialog.
        page.getView().findViewById(R.id.btn).performClick();
        assertEquals("提前购回金额不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the menu's query entry and waits for its one row. */
    private TradeNormalQueryFragment query(int label) throws Exception {
        TradeQueryActivity screen = TradeMenuEntry.openRow(menu, R.id.TradeMenu_ListView, menu.getString(label));
        TradeNormalQueryFragment page = TradeSession.await(() -> (TradeNormalQueryFragment) screen.getSupportFragmentManager().findFragmentById(R.id.trade_base_content));
        // The lambda yields null until exactly one row is listed, so the wait ends with the page
        // and not just the table.
        return TradeSession.await(() -> page.tableLayout != null && page.tableLayout.getDataModel().size() == 1 ? page : null);
    }

    @Test
    public void orderIsListedAndCancelledThroughTheMenusQueries() throws Exception {
        OfferRepurchaseEntrustNew order = TradeMenuEntry.openRow(menu, R.id.TradeMenu_ListView, menu.getString(R.string.OfferRepurchaseMenu_HGSB));
        order.stockCodeEdit.setText("205001");
        // Typing the code makes the screen look up the product; the term line and the available
        // cash both have to arrive before the count is typed.
        TradeSession.await(() -> ((android.widget.TextView) order.findViewById(R.id.TextView01)).getText().toString().contains("期限:\t7\n"));
        TradeSession.await(() -> ((android.widget.TextView) order.findViewById(R.id.CanEdit)).getText().toString().equals("100000.00"));
        order.countEdit.setText("10000");
        order.findViewById(R.id.Button01).performClick();
        confirm("10000", "合同号为：1");
        // Each query call opens its screen anew, so the history and the cancel list are each read
        // from a fresh screen.
        assertEquals("报价回购7天", query(R.string.OfferRepurchaseMenu_LSWT).tableLayout.getDataModel().get(0).values[2]);
        ((ListView) query(R.string.OfferRepurchaseMenu_WTCD).tableLayout.getChildAt(2)).performItemClick(null, 0, 0);
        // Tapping the order's row asks to cancel it by the product name.
        confirm("报价回购7天", "撤单请求已提交");
    }
}
