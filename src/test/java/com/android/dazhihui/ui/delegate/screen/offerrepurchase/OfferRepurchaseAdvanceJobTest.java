package com.android.dazhihui.ui.delegate.screen.offerrepurchase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.android.dazhihui.R;
import com.android.dazhihui.stubs.TradeServer;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.TradeSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The quoted-repo menu's early-termination entry lists the repo contracts and repurchases the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class OfferRepurchaseAdvanceJobTest {
    private TradeServer server;

    @Before
    public void logIn() throws Exception {
        server = new TradeServer(0).start();
        TradeSession.login(server);
    }

    @After
    public void tearDown() {
        TradeLoginManager.getInstance().release();
        server.stop();
    }

    /** Opens the menu's 提前终止 entry and taps the first contract. */
    private OfferRepurchaseAdvance openAndTapFirst() throws Exception {
        OfferRepurchaseMenu menu = Robolectric.buildActivity(OfferRepurchaseMenu.class,
                new Intent(RuntimeEnvironment.getApplication(), OfferRepurchaseMenu.class)).setup().get();
        ListView rows = (ListView) menu.findViewById(R.id.TradeMenu_ListView);
        int position = 0;
        while (!((String) rows.getAdapter().getItem(position)).endsWith(menu.getString(R.string.OfferRepurchaseMenu_TQZZ))) {
            position++;
        }
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(OfferRepurchaseAdvanceScreen.class.getName(), started.getComponent().getClassName());
        OfferRepurchaseAdvanceScreen screen = Robolectric.buildActivity(OfferRepurchaseAdvanceScreen.class, started).setup().get();
        OfferRepurchaseAdvance page = TradeSession.await(() -> (OfferRepurchaseAdvance) screen.getSupportFragmentManager().findFragmentByTag("0"));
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
        TradeSession.dialogShowing("提前购回金额：30000");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("赎回成功,委托编号为:1");
        TradeResult sent = null;
        for (TradeResult request : server.received) {
            sent = "12200".equals(request.functionId) ? request : sent;
        }
        assertEquals("R0001", sent.getString("1038"));
        assertEquals("30000", sent.getString("1040"));
    }

    @Test
    public void emptyAmountIsRefusedWithTheCodesMessage() throws Exception {
        OfferRepurchaseAdvance page = openAndTapFirst();
        page.getView().findViewById(R.id.btn).performClick();
        assertEquals("提前购回金额不能为空", ShadowToast.getTextOfLatestToast());
    }
}
