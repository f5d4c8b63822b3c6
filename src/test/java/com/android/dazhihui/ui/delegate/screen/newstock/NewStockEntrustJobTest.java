/*
 * Checks the new-share subscription page against the server from TradeStandInCase. The test opens
 * NewStockFragmentActivity, waits for its entry fragment and first request, then types a code and
 * checks the filled price and count. It then submits 1000 shares through the confirm dialog and
 * reads back the sent order. Real services are bound once for the class, and the activity is torn
 * down after each test.
 */
package com.android.dazhihui.ui.delegate.screen.newstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The new-share page sends a subscription to the trade stand-in and shows the number it answers. */
@RunWith(RobolectricTestRunner.class)
public class NewStockEntrustJobTest extends TradeStandInCase {
    private ActivityController<NewStockFragmentActivity> controller;

    @BeforeClass
    public static void bindServices() {
        MainConnection.bindRealServices();
    }

    @Before
    public void logIn() throws Exception {
        TradeSession.login(server);
    }

    @After
    public void tearDown() {
        // controller stays null if the test fails before the activity is built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void subscriptionIsSentAndItsNumberShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewStockFragmentActivity.class)
                .putExtra("mark_type", 4660).putExtra("name_Mark", "新股申购");
        controller = Robolectric.buildActivity(NewStockFragmentActivity.class, intent).setup();
        NewStockFragmentActivity screen = controller.get();
        // Returns the fragment tagged 0 only once it exists with its code field set, otherwise
        // null so the wait continues.
        NewStockEntrust entrust = TradeSession.await(() -> {
            NewStockEntrust page = (NewStockEntrust) screen.getSupportFragmentManager().findFragmentByTag("0");
            return page != null && page.codeEdit != null ? page : null;
        });
        // A 12556 request must go out before the code is typed.
        TradeSession.await(() -> lastSent("12556") != null);
        entrust.codeEdit.setText("732001");
        // Typing 732001 fills the price 12.50 and a count of 8000, which the test lowers to 1000.
        TradeSession.await(() -> "12.50".equals(entrust.priceEdit.getText().toString()));
        assertEquals("8000", entrust.countEdit.getText().toString());
        entrust.countEdit.setText("1000");
        entrust.rootView.findViewById(R.id.btn).performClick();
        TradeSession.dialogShowing("股东账号: A123456789");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("申购成功，委托编号：1");
        TradeResult order = lastSent("12508");
        assertTrue(order != null);
        // The 12508 order must carry the holder under 1019, the code under 1036 and the count
        // under 1040.
        assertEquals("A123456789", order.getString("1019"));
        assertEquals("732001", order.getString("1036"));
        assertEquals("1000", order.getString("1040"));
    }
}
