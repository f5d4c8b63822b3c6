/*
 * Tests the OTC menu by opening it from the trade menu and reaching each screen by its row label
 * with TradeMenuEntry.openRow. The rows helper then waits until that screen's table has exactly
 * one row before the test reads it. The order screens look up the typed product code and fill name
 * and available funds asynchronously, so every test waits for the funds field before reading the
 * result. One test installs its own handler on the inherited server to serve a long paged table.
 */
package com.android.dazhihui.ui.delegate.screen.otc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** OTC产品查询 lists the products; 认购, 申购 and their reservations find the typed product (a held fund is none) and place the order, which 当日委托 and 当日预约委托 list apart and no deal list holds. */
@RunWith(RobolectricTestRunner.class)
public class OtcJobTest extends TradeStandInCase {
    /**
     * Waits for the table view first and then for exactly one row; a table that lists none or more
     * never passes.
     */
    private static TableLayoutGroup rows(Activity screen, int id) throws Exception {
        TableLayoutGroup table = TradeSession.await(() -> (TableLayoutGroup) screen.findViewById(id));
        return TradeSession.await(() -> table.getDataModel().size() == 1 ? table : null);
    }

    @Test
    public void productsAreListedAndOrdered() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        OtcMenu menu = entry.open(entry.main.getString(R.string.TradeMenu_Otc));
        // The product list's second column holds the product name.
        assertEquals("柜台收益凭证一号", rows(TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "OTC产品查询"), R.id.tableLayout).getDataModel().get(0).values[1]);
        // All four order kinds share OtcEntrustGuoSheng, so one loop places a 1000 order through
        // each.
        for (String label : new String[]{"OTC认购", "OTC申购", "OTC预约认购", "OTC预约申购"}) {
            OtcEntrustGuoSheng screen = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, label);
            // The table of products that can be ordered has to be listed before the code is typed.
            rows(screen, R.id.entrustable_tableLayout);
            ((EditText) screen.findViewById(R.id.et_code)).setText("OTC001");
            // A filled funds field shows that the lookup for the typed code has been answered, so
            // the name can be read.
            TradeSession.await(() -> ((EditText) screen.findViewById(R.id.et_available_funds)).length() > 0);
            assertEquals("柜台收益凭证一号", ((EditText) screen.findViewById(R.id.et_name)).getText().toString());
            ((EditText) screen.findViewById(R.id.et_amount)).setText("1000");
            screen.findViewById(R.id.btn_subscription).performClick();
            TradeSession.dialogShowing("是否继续交易");
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
            // The reply carries the contract number of the order just placed.
            TradeSession.dialogShowing("合同号为");
        }
        Activity dealt = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "OTC当日成交");
        TableLayoutGroup deals = TradeSession.await(() -> (TableLayoutGroup) dealt.findViewById(R.id.tableLayout));
        // The table shows the norecord drawable as its background when it has no rows.
        TradeSession.await(() -> deals.getBackground() != null && shadowOf(deals.getBackground()).getCreatedFromResId() == R.drawable.norecord); // nothing was dealt
        for (String[] list : new String[][]{{"OTC当日委托", "申购"}, {"OTC当日预约委托", "预约申购"}}) { // the orders and the reservations apart
            Activity page = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, list[0]);
            TableLayoutGroup orders = TradeSession.await(() -> (TableLayoutGroup) page.findViewById(R.id.tableLayout));
            // Each list holds two orders from the loop above, 认购 then 申购, or the two reservations;
            // the later one is checked by its type in column 2.
            TradeSession.await(() -> orders.getDataModel().size() == 2);
            assertEquals(list[1], orders.getDataModel().get(1).values[2]);
        }
    }

    @Test
    public void cancelledSubscriptionGivesItsCashBack() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        OtcMenu menu = entry.open(entry.main.getString(R.string.TradeMenu_Otc));
        OtcEntrustGuoSheng order = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "OTC认购");
        ((EditText) order.findViewById(R.id.et_code)).setText("OTC001");
        TradeSession.await(() -> ((EditText) order.findViewById(R.id.et_available_funds)).length() > 0);
        ((EditText) order.findViewById(R.id.et_amount)).setText("1000");
        order.findViewById(R.id.btn_subscription).performClick();
        TradeSession.dialogShowing("是否继续交易");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("合同号为");

        // The cancel list has to show exactly one order, the subscription just placed.
        TableLayoutGroup orders = rows(TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "OTC撤单"), R.id.tableLayout);
        ((ListView) orders.getChildAt(2)).performItemClick(null, 0, 0);
        // The cancel confirmation names the product code.
        TradeSession.dialogShowing("OTC001");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("撤单成功");
        TradeSession.await(() -> orders.getDataModel().isEmpty()); // the cancelled order leaves the list
        OtcEntrustGuoSheng again = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "OTC认购");
        ((EditText) again.findViewById(R.id.et_code)).setText("OTC001");
        // Available funds are back at 100000.00 once the cancelled subscription's 1000 has been
        // given back.
        TradeSession.await(() -> ((EditText) again.findViewById(R.id.et_available_funds)).getText().toString().equals("100000.00"));
    }

    @Test
    public void aHeldFundIsNoProductToOrder() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        OtcMenu menu = entry.open(entry.main.getString(R.string.TradeMenu_Otc));
        OtcEntrustGuoSheng order = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "OTC认购");
        // Waits for the orderable products before typing a code that is not among them.
        rows(order, R.id.entrustable_tableLayout);
        ((EditText) order.findViewById(R.id.et_code)).setText("519888");
        TradeSession.await(() -> ((EditText) order.findViewById(R.id.et_available_funds)).length() > 0);
        // The lookup is answered, so funds are filled, but the name stays empty for the held
        // fund's code.
        assertEquals("", ((EditText) order.findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void redemptionOffersTheSharesHeldNotTheCash() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        // Redemption is a row of the same OTC menu and uses the same order screen.
        OtcEntrustGuoSheng redeem = TradeMenuEntry.openRow(entry.open(entry.main.getString(R.string.TradeMenu_Otc)), R.id.FundMenu_ListView, "OTC赎回");
        ((EditText) redeem.findViewById(R.id.et_code)).setText("OTC001");
        TradeSession.await(() -> ((EditText) redeem.findViewById(R.id.et_available_funds)).getText().toString().equals("0")); // none held
    }

    @Test
    public void institutionTableLoadsTheNextPageNotTheFirstAgain() throws Exception {
        // Replaces the 12898 handler with 25 paged rows whose first values begin with J, so row 24
        // reads J24.
        server.handlers.put("12898", TradeSession.pagedRows(25, new String[]{"6110", "3195"}, "J", "登记机构"));
        TradeMenuEntry entry = new TradeMenuEntry(server);
        OtcAccountGuoSheng account = TradeMenuEntry.openRow(entry.open(entry.main.getString(R.string.TradeMenu_Otc)), R.id.FundMenu_ListView, "OTC开户");
        OtcInstitutionGuoSheng open = TradeMenuEntry.openRow(account, R.id.OTCAccountMenu_ListView, "登记机构开户");
        // scrollToEnd scrolls the table until 25 rows are loaded; had the first page been fetched
        // again, row 24 would repeat an earlier value instead of J24.
        java.util.List<TableLayoutGroup.TableRow2> rows = TradeSession.scrollToEnd((TableLayoutGroup) open.findViewById(R.id.institutionstable_tableLayout), 25);
        assertEquals(25, rows.size());
        assertEquals("J24", rows.get(24).values[0]);
    }
}
