/*
 * Drives the LOF order screen through Robolectric against the `server` inherited from
 * TradeStandInCase. Each test logs in fresh, opens LOFFundEntrust through `entrust` with a mode
 * and a typed code, and waits for the fields the server fills. It then clicks through the confirm
 * dialogs and inspects the requests the server recorded. The third test reuses the whole first
 * test as its setup, cancels that order from the TradeQueryActivity cancel list, then reopens the
 * form in mode 1 to read the redeem figures.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.trade.TradeQueryActivity;
import com.android.dazhihui.ui.delegate.screen.trade.TradeQueryFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An on-exchange fund subscription: the code fills name and limit, the order passes the suitability check and shows the contract number. */
@RunWith(RobolectricTestRunner.class)
public class LOFFundEntrustJobTest extends TradeStandInCase {
    @BeforeClass
    public static void bindServices() {
        // Runs once for the whole class, before any of the per-test logins below.
        MainConnection.bindRealServices();
    }

    @Before
    public void logIn() throws Exception {
        // Every test starts from its own login against the server held by the base case.
        TradeSession.login(server);
    }

    /** Opens the LOF order screen of the mode and types the code. */
    private static LOFFundEntrust entrust(int mode, String name, String code) {
        // The mode goes in as id_Mark and the title as name_Mark; the tests pass 0 with LOF申购 and
        // 1 with LOF赎回.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LOFFundEntrust.class)
                .putExtra("id_Mark", mode).putExtra("name_Mark", name);
        // setup() takes the activity through create, start and resume, so codeEdit exists before
        // the code is typed.
        LOFFundEntrust screen = Robolectric.buildActivity(LOFFundEntrust.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.codeEdit)).setText(code);
        // Returns right after typing, so callers must poll with TradeSession.await for any field
        // the server fills in.
        return screen;
    }

    @Test
    public void subscriptionSendsTheOrderAndShowsTheContractNumber() throws Exception {
        final LOFFundEntrust screen = entrust(0, "LOF申购", "519888");
        // The limit and name arrive after the code is typed, so the test polls until limitEidt
        // reads 100000.00 before it checks the name.
        TradeSession.await(() -> ((EditText) screen.findViewById(R.id.limitEidt)).getText().toString().equals("100000.00"));
        assertEquals("收益快线货币", ((EditText) screen.findViewById(R.id.codeNameEdit)).getText().toString());

        ((EditText) screen.findViewById(R.id.operateEidt)).setText("1000");
        // The button only leads to a confirmation that must quote the amount 1000 typed above; the
        // order is confirmed by that dialog's confirm button.
        screen.findViewById(R.id.confrimBtn).performClick();
        TradeSession.dialogShowing("申购金额: 1000");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("合同号为：1");
        // The order is taken as the last request the server recorded, so nothing may be sent after
        // the confirm and before this read.
        TradeResult order = server.received.get(server.received.size() - 1);
        // Pins the function id and three fields of that request; 1040 must carry back the 1000
        // typed into operateEidt.
        assertEquals("12896", order.functionId);
        assertEquals("2", order.getString("1026"));
        assertEquals("A123456789", order.getString("1019"));
        assertEquals("1000", order.getString("1040"));
    }

    @Test
    public void productAboveTheAccountsRiskLevelIsWarnedAndNotOrdered() throws Exception {
        // Same steps as the subscription but with code 161606; here the wait is on the filled
        // name, since the limit is not checked.
        final LOFFundEntrust screen = entrust(0, "LOF申购", "161606");
        TradeSession.await(() -> ((EditText) screen.findViewById(R.id.codeNameEdit)).getText().toString().equals("融通通福分级"));
        ((EditText) screen.findViewById(R.id.operateEidt)).setText("1000");
        screen.findViewById(R.id.confrimBtn).performClick();
        TradeSession.dialogShowing("申购金额: 1000");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // After the confirm, the latest dialog is polled; the lambda yields null until a dialog
        // exists, and the tv_tip view found in it is the result.
        TextView tip = TradeSession.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_tip);
        });
        assertEquals("您的风险承受能力低于该产品的风险等级", tip.getText().toString());
        // Scans every recorded request, so a 12896 request sent at any point in the test fails it.
        for (TradeResult request : server.received) {
            assertEquals(false, "12896".equals(request.functionId));
        }
    }

    @Test
    public void cancelledSubscriptionLeavesNoSharesToRedeem() throws Exception {
        // Runs the whole subscription test first, so exactly one order with contract number 1
        // exists before the cancel list opens.
        subscriptionSendsTheOrderAndShowsTheContractNumber();
        // id_Mark 11132 with mark_type 1 and the title 撤单 open the query activity on its cancel
        // list.
        Intent cancels = new Intent(RuntimeEnvironment.getApplication(), TradeQueryActivity.class)
                .putExtra("id_Mark", 11132).putExtra("mark_type", 1).putExtra("name_Mark", "撤单");
        TradeQueryActivity screen = Robolectric.buildActivity(TradeQueryActivity.class, cancels).setup().get();
        // Yields null until the fragment is attached and its table holds exactly the one
        // subscription row.
        TradeQueryFragment page = TradeSession.await(() -> {
            TradeQueryFragment shown = (TradeQueryFragment) screen.getSupportFragmentManager().findFragmentById(R.id.trade_base_content);
            return shown != null && shown.tableLayout != null && shown.tableLayout.getDataModel().size() == 1 ? shown : null;
        });
        ((ListView) page.tableLayout.getChildAt(2)).performItemClick(null, 0, 0);
        // The cancel confirmation must name the fund 收益快线货币 before confirm is clicked.
        TradeSession.dialogShowing("收益快线货币");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("撤单请求已提交");

        // Mode 1 opens the same form for redemption, with the same code 519888.
        final LOFFundEntrust redeem = entrust(1, "LOF赎回", "519888");
        // Waits for canEdit to be filled with 100000.00. The redeemable figure in limitEidt must
        // then be 0.00, because the cancelled subscription left nothing.
        TradeSession.await(() -> ((EditText) redeem.findViewById(R.id.canEdit)).getText().toString().equals("100000.00"));
        assertEquals("0.00", ((EditText) redeem.findViewById(R.id.limitEidt)).getText().toString());
    }
}
