package com.android.dazhihui.ui.delegate.screen.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.screen.stock.MainScreen;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The trade tab shows the trade menu after login, with the account's capital and its details, and its rows start their screens; its queries tell the deals of the holdings, and the statement the purchases of the cash flow. */
@RunWith(RobolectricTestRunner.class)
public class TradeMenuJobTest extends TradeStandInCase {
    @Test
    public void afterLoginTheMenuShowsTheCapitalAndItsRowsStartTheirScreens() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        MainScreen main = entry.main;
        TradeMenuGpNew menu = entry.menu;
        assertEquals("128250.00", TradeSession.await(() -> {
            String total = ((TextView) menu.getView().findViewById(R.id.tv11)).getText().toString();
            return total.equals("--") ? null : total;
        }));
        menu.getView().findViewById(R.id.img_xiala).performClick();
        TableLayout details = TradeSession.await(() -> {
            PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
            return popup == null ? null : (TableLayout) popup.getContentView().findViewById(R.id.auto_table);
        });
        TableRow profit = (TableRow) details.getChildAt(2);
        assertEquals("浮动盈亏", ((TextView) profit.getChildAt(0)).getText().toString());
        assertEquals("350.00", ((TextView) profit.getChildAt(1)).getText().toString());

        Intent started = entry.tap(main.getString(R.string.TradeMenu_More));
        assertEquals(TradeChecklistMenu.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("type", -1));
    }

    /** Opens the row of the 查询 tab and answers its table once it holds rows. */
    private static List<TableLayoutGroup.TableRow2> query(TradeMenuEntry entry, String label) throws Exception {
        entry.menu.getView().findViewById(R.id.ll_search).performClick();
        TradeCommonStock stock = TradeMenuEntry.start(shadowOf(entry.main).getNextStartedActivity());
        TradeQueryMenu menu = TradeSession.await(() -> (TradeQueryMenu) stock.getSupportFragmentManager().findFragmentByTag("4"));
        TradeSession.tapRow(menu.listView, label);
        TradeQueryActivity screen = TradeMenuEntry.start(shadowOf(stock).getNextStartedActivity());
        TradeQueryFragment page = TradeSession.await(() -> (TradeQueryFragment) screen.getSupportFragmentManager().findFragmentById(R.id.trade_base_content));
        return TradeSession.await(() -> page.tableLayout != null && page.tableLayout.getDataModel().size() > 0 ? page.tableLayout.getDataModel() : null);
    }

    @Test
    public void dealsAreThoseOfTheHoldings() throws Exception {
        List<TableLayoutGroup.TableRow2> deals = query(new TradeMenuEntry(server), "历史成交");
        assertEquals(2, deals.size());
        assertEquals("000001,500", deals.get(0).values[1] + "," + deals.get(0).values[4]);
        assertEquals("600000,1000", deals.get(1).values[1] + "," + deals.get(1).values[4]);
    }

    @Test
    public void statementListsThePurchasesOfTheCashFlow() throws Exception {
        List<TableLayoutGroup.TableRow2> statement = query(new TradeMenuEntry(server), "对账单");
        assertEquals(2, statement.size());
        assertEquals("600000,106500.00", statement.get(1).values[2] + "," + statement.get(1).values[6]);
    }
}
