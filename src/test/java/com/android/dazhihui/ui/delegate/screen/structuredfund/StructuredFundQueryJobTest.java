package com.android.dazhihui.ui.delegate.screen.structuredfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.android.dazhihui.R;
import com.android.dazhihui.stubs.TradeServer;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;
import com.android.dazhihui.ui.delegate.screen.TradeSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The structured-fund query menu (nothing in the tree starts it, so the test hosts it) opens a query that lists the stand-in's records. */
@RunWith(RobolectricTestRunner.class)
public class StructuredFundQueryJobTest {
    private TradeServer server;

    @After
    public void tearDown() {
        TradeLoginManager.getInstance().release();
        server.stop();
    }

    @Test
    public void historyOrdersListTheAccountsRecords() throws Exception {
        server = new TradeServer(0).start();
        TradeSession.login(server);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StructuredFundQueryMenu menu = new StructuredFundQueryMenu();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        int position = Arrays.asList(menu.menuItems).indexOf("历史委托");
        menu.listView.performItemClick(menu.adapter.getView(position, null, menu.listView), position, position);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(12918, started.getIntExtra("category", 0));
        StructuredFundQuery screen = Robolectric.buildActivity(StructuredFundQuery.class, started).setup().get();
        TradeNormalQueryFragment page = TradeSession.await(() -> (TradeNormalQueryFragment) screen.getSupportFragmentManager().findFragmentById(R.id.trade_content));
        TradeSession.await(() -> page.tableLayout != null && page.tableLayout.getDataModel().size() == 2);
        assertTrue(String.join(",", page.tableLayout.getDataModel().get(1).values).contains("深成指B"));
    }
}
