package com.android.dazhihui.ui.delegate.screen.newstocktwo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.stubs.TradeServer;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;
import com.android.dazhihui.ui.model.NewStockQueryModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** 新股申购 from the trade menu subscribes today's offerings at once; their allotment numbers and winnings then show. */
@RunWith(RobolectricTestRunner.class)
public class NewStockTwoJobTest {
    private TradeServer server;

    @BeforeClass
    public static void bindServices() {
        MainConnection.bindRealServices();
    }

    @After
    public void tearDown() {
        TradeLoginManager.getInstance().release();
        server.stop();
    }

    @Test
    public void oneKeySubscriptionThenAllotmentAndWinningQueries() throws Exception {
        server = new TradeServer(0).start();
        TradeMenuEntry entry = new TradeMenuEntry(server);
        NewStockTwoMainActivity screen = entry.open(entry.main.getString(R.string.NewStockMenu_XGSG));
        TradeSession.await(() -> screen.findViewById(R.id.listview) != null
                && ((android.widget.ListView) screen.findViewById(R.id.listview)).getAdapter() != null);
        screen.findViewById(R.id.sendEntrust).performClick();
        TradeSession.dialogShowing("深新股二号    002999    4000");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        String result = TradeSession.dialogShowing("申购成功");
        assertEquals(2, result.split("申购成功").length - 1);

        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
        screen.findViewById(R.id.btn_ph).performClick();
        NewStockPhcx allotments = start(screen, NewStockPhcx.class);
        List<NewStockQueryModel> numbers = TradeSession.await(() -> {
            List<NewStockQueryModel> rows = ReflectionHelpers.getField(allotments, "queryResults");
            return rows.size() == 2 ? rows : null;
        });
        assertEquals("10000001", numbers.get(0).getBeginPh());
        assertEquals("8", numbers.get(0).getPhNum());
        assertEquals("100000001", numbers.get(1).getBeginPh());

        screen.findViewById(R.id.btn_zq).performClick();
        NewStockZqcx winnings = start(screen, NewStockZqcx.class);
        List<NewStockQueryModel> won = TradeSession.await(() -> {
            List<NewStockQueryModel> rows = ReflectionHelpers.getField(winnings, "items");
            return rows.size() == 2 ? rows : null;
        });
        assertEquals("1000", won.get(0).getZqNum());
        assertEquals("12.50", won.get(0).getZqPrice());
        assertEquals("500", won.get(1).getZqNum());
    }

    private static <T extends android.app.Activity> T start(NewStockTwoMainActivity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
