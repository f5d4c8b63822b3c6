/*
 * Each test logs in, then opens the buy page through openBuy. openBuy builds TradeCommonStock with
 * type 0 and code 600000, then waits until the TradeEntrust fragment has the holder account and
 * stock name loaded. Price and quantity input therefore act on a ready form. Requests are checked
 * with lastSent, which is given a function id. Wrapping it in assertNull checks that no such
 * request went out.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The buy page sends its order to the trade stand-in and shows the contract number it answers. */
@RunWith(RobolectricTestRunner.class)
public class TradeEntrustJobTest extends TradeStandInCase {
    /**
     * Stays null until openBuy runs, which is why tearDown checks it.
     */
    private ActivityController<TradeCommonStock> controller;

    @Before
    public void logIn() throws Exception {
        TradeSession.login(server);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private TradeEntrust openBuy() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeCommonStock.class)
                .putExtra("type", 0).putExtra("scode", "600000");
        controller = Robolectric.buildActivity(TradeCommonStock.class, intent).setup();
        TradeCommonStock screen = controller.get();
        TradeEntrust entrust = TradeSession.await(() -> (TradeEntrust) screen.getSupportFragmentManager().findFragmentByTag("0"));
        // Waiting on both values keeps the confirm text, which names the account, from racing the
        // lookups.
        TradeSession.await(() -> "A123456789".equals(entrust.holderAccount) && entrust.stockQueryView.getStockName().equals("浦发银行"));
        return entrust;
    }

    @Test
    public void productAboveTheAccountsRiskLevelIsCheckedBeforeAnyOrder() throws Exception {
        // The account's risk level is set to 1 before the page opens, so the check runs against
        // that level.
        server.accounts.get("10880001").riskLevel = "1";
        TradeEntrust entrust = openBuy();
        entrust.priceEdit.setText("10.00");
        entrust.quantityEdit.setText("200");
        entrust.getActivity().findViewById(R.id.btn_entrust).performClick();
        TradeSession.dialogShowing("股东账号:A123456789");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // After confirming, a 22012 request must go out carrying the code in 1036 and the account
        // in 1019.
        TradeResult check = TradeSession.await(() -> lastSent("22012"));
        assertEquals("600000", check.getString("1036"));
        assertEquals("A123456789", check.getString("1019"));
        // A tip dialog must appear in place of an order, and no 11116 order may have been sent.
        TradeSession.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip) != null);
        assertNull(lastSent("11116"));
    }

    @Test
    public void marketOrderLocksThePriceAndPriceKeepsItsDecimals() throws Exception {
        TradeEntrust entrust = openBuy();
        entrust.priceEdit.setText("10.505");
        entrust.priceEdit.getText().append("1");
        // Three decimals are accepted here, but a fourth digit is refused, so the text stays
        // 10.505.
        assertEquals("10.505", entrust.priceEdit.getText().toString());
        // Selecting index 1 of the price types must disable the price box and the sell-1 row, and
        // set the hint checked below.
        entrust.priceTypeSpinner.setDataAndSelect(entrust.priceTypeSpinner.dataList, 1, true);
        assertFalse(entrust.priceEdit.isEnabled());
        assertFalse(entrust.sell1Layout.isEnabled());
        assertEquals("市价委托", entrust.priceEdit.getHint().toString());
        entrust.quantityEdit.setText("100");
        entrust.getActivity().findViewById(R.id.btn_entrust).performClick();
        TradeSession.dialogShowing("委托价格:最优五档即时成交剩余撤销");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // This order goes out as 12014, with 1213 set to 1 and no 1041 price field.
        TradeResult order = TradeSession.await(() -> lastSent("12014"));
        assertEquals("1", order.getString("1213"));
        assertNull(order.getString("1041"));
        // Switching back to index 0 enables the price box again.
        entrust.priceTypeSpinner.setDataAndSelect(entrust.priceTypeSpinner.dataList, 0, true);
        assertTrue(entrust.priceEdit.isEnabled());
    }

    @Test
    public void shortPriceTakesNoMoreDecimals() throws Exception {
        TradeEntrust entrust = openBuy();
        // quoteInfoLoaded is private, so it is read by reflection.
        TradeSession.await(() -> ReflectionHelpers.<Boolean>getField(entrust, "quoteInfoLoaded")); // the quote sets the price step
        entrust.priceEdit.setText("9.99");
        entrust.priceEdit.getText().append("9");
        // Once the quote is loaded, two decimals are the limit and the third digit is dropped.
        assertEquals("9.99", entrust.priceEdit.getText().toString());
    }

    @Test
    public void buyOrderIsSentAndItsContractNumberShown() throws Exception {
        TradeEntrust entrust = openBuy();
        TradeCommonStock screen = (TradeCommonStock) entrust.getActivity();
        entrust.priceEdit.setText("10.00");
        entrust.quantityEdit.setText("200");
        screen.findViewById(R.id.btn_entrust).performClick();
        TradeSession.dialogShowing("股东账号:A123456789");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Contract number 1 shows this is the first order the server numbered in this test.
        TradeSession.dialogShowing("合同号为：1");
        TradeResult order = lastSent("11116");
        assertTrue(order != null);
        // The order carries the typed price in 1041 and the quantity in 1040, both as text.
        assertEquals("0", order.getString("1026"));
        assertEquals("10.00", order.getString("1041"));
        assertEquals("200", order.getString("1040"));
    }
}
