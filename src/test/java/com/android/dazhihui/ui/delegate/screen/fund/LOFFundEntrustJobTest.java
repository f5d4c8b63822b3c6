package com.android.dazhihui.ui.delegate.screen.fund;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;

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
        MainConnection.bindRealServices();
    }

    @Before
    public void logIn() throws Exception {
        TradeSession.login(server);
    }

    @Test
    public void subscriptionSendsTheOrderAndShowsTheContractNumber() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LOFFundEntrust.class)
                .putExtra("id_Mark", 0).putExtra("name_Mark", "LOF申购");
        final LOFFundEntrust screen = Robolectric.buildActivity(LOFFundEntrust.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.codeEdit)).setText("519888");
        TradeSession.await(() -> ((EditText) screen.findViewById(R.id.limitEidt)).getText().toString().equals("100000.00"));
        assertEquals("收益快线货币", ((EditText) screen.findViewById(R.id.codeNameEdit)).getText().toString());

        ((EditText) screen.findViewById(R.id.operateEidt)).setText("1000");
        screen.findViewById(R.id.confrimBtn).performClick();
        TradeSession.dialogShowing("申购金额: 1000");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("合同号为：1");
        TradeResult order = server.received.get(server.received.size() - 1);
        assertEquals("12896", order.functionId);
        assertEquals("2", order.getString("1026"));
        assertEquals("A123456789", order.getString("1019"));
        assertEquals("1000", order.getString("1040"));
    }

    @Test
    public void productAboveTheAccountsRiskLevelIsWarnedAndNotOrdered() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LOFFundEntrust.class)
                .putExtra("id_Mark", 0).putExtra("name_Mark", "LOF申购");
        final LOFFundEntrust screen = Robolectric.buildActivity(LOFFundEntrust.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.codeEdit)).setText("161606");
        TradeSession.await(() -> ((EditText) screen.findViewById(R.id.codeNameEdit)).getText().toString().equals("融通通福分级"));
        ((EditText) screen.findViewById(R.id.operateEidt)).setText("1000");
        screen.findViewById(R.id.confrimBtn).performClick();
        TradeSession.dialogShowing("申购金额: 1000");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TextView tip = TradeSession.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_tip);
        });
        assertEquals("您的风险承受能力低于该产品的风险等级", tip.getText().toString());
        for (TradeResult request : server.received) {
            assertEquals(false, "12896".equals(request.functionId));
        }
    }
}
