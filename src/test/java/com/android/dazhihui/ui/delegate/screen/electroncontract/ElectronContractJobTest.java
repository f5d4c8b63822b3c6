package com.android.dazhihui.ui.delegate.screen.electroncontract;

import static com.android.dazhihui.ui.delegate.screen.TradeSession.await;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.stubs.TradeServer;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.screen.TradeSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The cancellable contract list cancels the tapped contract at the trade stand-in and lists the rest. */
@RunWith(RobolectricTestRunner.class)
public class ElectronContractJobTest {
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

    @Test
    public void cancelsTheTappedContract() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectronContractQuiry.class)
                .putExtra("id_Mark", 12440).putExtra("name_Mark", "电子合同可撤单查询").putExtra("cancel_Mark", true);
        ElectronContractQuiry screen = Robolectric.buildActivity(ElectronContractQuiry.class, intent).setup().get();
        await(() -> screen.table.getDataModel().size() == 2);
        ((ListView) screen.table.getChildAt(2)).performItemClick(null, 0, 0);
        assertTrue(TradeSession.dialogShowing("你确认吗").contains("HT0001"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("合同HT0001撤销成功");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(() -> screen.table.getDataModel().size() == 1
                && String.join(",", screen.table.getDataModel().get(0).values).contains("HT0002"));
    }
}
