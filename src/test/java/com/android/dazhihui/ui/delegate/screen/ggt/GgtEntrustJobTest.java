/*
 * Drives the HK stock connect screens in Robolectric against the base case's server: GgtEntrust,
 * GgtQuiryActivity, and the vote and behaviour declaration forms. Each test logs in, keeps the
 * returned MainScreen for menu navigation, and resets the static GgtTradeMenu.rows17, since
 * statics outlive a single test. buy() places one order, which the cancel-list test then finds and
 * cancels. The declaration tests start from the trade menu, open an info screen, hand its picked
 * row back to the form through pick, and confirm. Checks read the server's recorded requests or
 * poll table models with TradeSession.await.
 */
package com.android.dazhihui.ui.delegate.screen.ggt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An HK stock connect buy: the code fills the name, the order goes out on the connect account and shows its number. */
@RunWith(RobolectricTestRunner.class)
public class GgtEntrustJobTest extends TradeStandInCase {
    @BeforeClass
    public static void services() {
        // Bound once for the class, before the per-test logins.
        MainConnection.bindRealServices();
    }

    /**
     * The main screen returned by login; the declaration tests build their TradeMenuEntry on it.
     */
    private com.android.dazhihui.ui.screen.stock.MainScreen main;

    @Before
    public void logIn() throws Exception {
        // Each test logs in afresh and keeps the host screen.
        main = TradeSession.login(server);
        // Cleared before every test so a value left by an earlier test cannot reach the menu
        // opened in this one.
        GgtTradeMenu.rows17 = null;
    }

    /** Buys 100 of 00700 at 320.5 on the connect buy page, up to the entrust number it shows. */
    private void buy() throws Exception {
        // type 0 and sh_sz_type 0 open the page, and codes prefills 00700, so the name lookup
        // starts without typing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GgtEntrust.class)
                .putExtra("type", 0).putExtra("sh_sz_type", 0).putExtra("codes", "00700");
        final GgtEntrust screen = Robolectric.buildActivity(GgtEntrust.class, intent).setup().get();
        // The name must arrive before price and count are typed.
        TradeSession.await(() -> ((TextView) screen.findViewById(R.id.ggt_entrust_name)).getText().toString().equals("港股示例一"));

        ((EditText) screen.findViewById(R.id.ggt_entrust_price)).setText("320.5");
        ((EditText) screen.findViewById(R.id.ggt_entrust_count)).setText("100");
        screen.findViewById(R.id.ggt_entrust_ok).performClick();
        // The click raises a confirmation asking 是否确认买入, whose confirm button sends the order.
        TradeSession.dialogShowing("是否确认买入");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // buy() returns only once entrust number 1 shows, so callers can read the order from
        // server.received right away.
        TradeSession.dialogShowing("委托编号：1");
    }

    @Test
    public void buySendsTheOrderAndShowsTheEntrustNumber() throws Exception {
        buy();
        // The order is the last recorded request.
        TradeResult order = server.received.get(server.received.size() - 1);
        // Pins the function id and four field values the connect buy sends; a change in 1026,
        // 1021, 1019 or 6738 fails here.
        assertEquals("12650", order.functionId);
        assertEquals("0", order.getString("1026"));
        assertEquals("17", order.getString("1021"));
        assertEquals("A123456789", order.getString("1019"));
        assertEquals("0", order.getString("6738"));
    }

    @Test
    public void orderReachesTheCancelListAndIsCancelledThere() throws Exception {
        buy();
        // id_Mark 12656, mark_type 1 and the title 委托撤单 open the connect query activity on its
        // cancel list.
        GgtQuiryActivity cancels = Robolectric.buildActivity(GgtQuiryActivity.class, new Intent(RuntimeEnvironment.getApplication(), GgtQuiryActivity.class)
                .putExtra("id_Mark", 12656).putExtra("mark_type", 1).putExtra("sh_sz_type", 0).putExtra("name_Mark", "委托撤单")).setup().get();
        // Two waits: one until the fragment is attached to trade_base_content, then one until its
        // table holds the single order.
        GgtQueryFragment page = TradeSession.await(() -> (GgtQueryFragment) cancels.getSupportFragmentManager().findFragmentById(R.id.trade_base_content));
        TradeSession.await(() -> page.tableLayout != null && page.tableLayout.getDataModel().size() == 1);
        String[] row = page.tableLayout.getDataModel().get(0).values;
        // Columns 1, 3, 4 and 5 joined by spaces must read code, side, count and status, here
        // 00700 买入 100 已报.
        assertEquals("00700 买入 100 已报", row[1] + " " + row[3] + " " + row[4] + " " + row[5]);
        ((android.widget.ListView) page.tableLayout.getChildAt(2)).performItemClick(null, 0, 0);
        // The cancel confirmation must name 00700.
        TradeSession.dialogShowing("00700");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("撤单请求已提交");
        // After the cancel, the same table must refresh to no rows.
        TradeSession.await(() -> page.tableLayout.getDataModel().isEmpty());
        // nothing was dealt: today's deals list no row
        GgtQuiryActivity deals = Robolectric.buildActivity(GgtQuiryActivity.class, new Intent(RuntimeEnvironment.getApplication(), GgtQuiryActivity.class)
                .putExtra("id_Mark", 12660).putExtra("mark_type", 1).putExtra("sh_sz_type", 0).putExtra("name_Mark", "当日成交")).setup().get();
        // id_Mark 12660 with the title 当日成交 opens today's deals in the same activity class.
        GgtQueryFragment dealt = TradeSession.await(() -> (GgtQueryFragment) deals.getSupportFragmentManager().findFragmentById(R.id.trade_base_content));
        // An empty list is recognised by the norecord drawable set as the table background; the
        // background must be present before its resource id is read.
        TradeSession.await(() -> dealt.tableLayout != null && dealt.tableLayout.getBackground() != null
                && shadowOf(dealt.tableLayout.getBackground()).getCreatedFromResId() == R.drawable.norecord);
        assertTrue(dealt.tableLayout.getDataModel().isEmpty());
    }

    @Test
    public void capitalShowsTheFiguresOfTheAccount() throws Exception {
        // id_Mark 12654 with mark_type 2 opens the capital view; the next test uses the same
        // extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GgtQuiryActivity.class).putExtra("id_Mark", 12654)
                .putExtra("mark_type", 2).putExtra("sh_sz_type", 0).putExtra("name_Mark", "账户资金");
        GgtQuiryActivity screen = Robolectric.buildActivity(GgtQuiryActivity.class, intent).setup().get();
        // The currency cell is child 1 of the first row of auto_table; null is returned while the
        // table is absent, so polling continues.
        TextView currency = TradeSession.await(() -> {
            android.view.ViewGroup table = (android.view.ViewGroup) screen.findViewById(R.id.auto_table);
            return table == null ? null : (TextView) ((android.view.ViewGroup) table.getChildAt(0)).getChildAt(1);
        });
        TradeSession.await(() -> currency.getText().toString().equals("人民币"));
        // The HK button must switch that same cell from 人民币 to 港币, so the view reference taken
        // above is reused and must still be shown.
        screen.findViewById(R.id.funkstock_hk_button).performClick();
        TradeSession.await(() -> currency.getText().toString().equals("港币"));
        assertTrue(currency.isShown());
    }

    @Test
    public void capitalListsTheConnectHoldingsNotTheCurrencies() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GgtQuiryActivity.class).putExtra("id_Mark", 12654)
                .putExtra("mark_type", 2).putExtra("sh_sz_type", 0).putExtra("name_Mark", "账户资金");
        GgtQuiryActivity screen = Robolectric.buildActivity(GgtQuiryActivity.class, intent).setup().get();
        // The capital view's content fragment is a CaptialHoldingFragment, polled until attached.
        CaptialHoldingFragment page = TradeSession.await(() -> (CaptialHoldingFragment) screen.getSupportFragmentManager().findFragmentById(R.id.trade_base_content));
        // the account holds no connect stocks, so the list shows its no-record background
        TradeSession.await(() -> page.tableLayout != null && shadowOf(page.tableLayout.getBackground()).getCreatedFromResId() == R.drawable.norecord);
        // With the norecord background shown, the model must also be empty.
        assertTrue(page.tableLayout.getDataModel().isEmpty());
    }

    /** Opens the connect menu's row labelled so from the trade menu. */
    private static <T extends android.app.Activity> T openGgtRow(TradeMenuEntry entry, int label) throws Exception {
        // Opens the connect menu from the entry by its TradeMenu_GgtTrade label, then taps the row
        // whose text is the given string resource.
        GgtTradeMenu menu = entry.open(entry.main.getString(R.string.TradeMenu_GgtTrade));
        // The activity that the row starts is returned, cast to whatever type the caller expects.
        return TradeMenuEntry.openRow(menu, R.id.TradeMenu_ListView, menu.getString(label));
    }

    /** Hands the row tapped on the list screen the form started back to the form. */
    private static void pick(android.app.Activity form, android.app.Activity list, com.android.dazhihui.ui.widget.TableLayoutGroup table) throws Exception {
        // Waits for at least one row, then taps the first one through the ListView at child 2 of
        // the table.
        TradeSession.await(() -> table.getDataModel().size() > 0);
        ((android.widget.ListView) table.getChildAt(2)).performItemClick(null, 0, 0);
        // Robolectric does not deliver results between activities by itself. The list's result
        // code and intent are therefore handed to the form, matched with the intent the form
        // started for a result.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void voteDeclareTakesTheProposalPickedFromTheVoteInfo() throws Exception {
        // The vote form is reached through the menu row SH_AND_HK_VOTE_DECLARE.
        VoteDeclare declare = openGgtRow(new TradeMenuEntry(main), R.string.SH_AND_HK_VOTE_DECLARE);
        declare.findViewById(R.id.vote_search).performClick();
        // peek leaves the started intent queued, so pick can still take it with
        // getNextStartedActivityForResult.
        VoteInfo info = TradeMenuEntry.start(shadowOf(declare).peekNextStartedActivityForResult().intent);
        pick(declare, info, info.resultTable);
        TradeSession.await(() -> declare.codeNameEdit.getText().toString().equals("港股示例一"));
        // The picked proposal must fill the vote number and state, joined as HKV2026001 1.
        assertEquals("HKV2026001 1", declare.mVoteNumberEdit.getText() + " " + declare.mVoteStatEdit.getText());
        declare.approveNumEdit.setText("1000");
        declare.findViewById(R.id.vote_ok).performClick();
        TradeSession.dialogShowing("是否确认投票");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("委托成功，委托编号：");
        // The vote must go out as the last request, with function id 12674.
        assertEquals("12674", server.received.get(server.received.size() - 1).functionId);
    }

    @Test
    public void behaviorDeclaredFromTheActionInfoIsTakenBackInTheCancelList() throws Exception {
        // One entry is kept, so the later cancel list opens from the same menu.
        TradeMenuEntry entry = new TradeMenuEntry(main);
        BehaviorDeclare declare = openGgtRow(entry, R.string.SH_AND_HK_BEHAVIOR_DECLARE);
        declare.findViewById(R.id.behavior_search).performClick();
        // As in the vote test, the intent is peeked so pick can consume it later.
        BehaviorInfo info = TradeMenuEntry.start(shadowOf(declare).peekNextStartedActivityForResult().intent);
        // Each radio button reloads the table. Takeover custody must show 00005, then dividend
        // option must show 00700, and that 00700 row is the one picked.
        info.rbTakeoverCustody.setChecked(true);
        TradeSession.await(() -> info.tableLayout.getDataModel().size() == 1 && info.tableLayout.getDataModel().get(0).values[0].equals("00005"));
        info.rbDividendOption.setChecked(true);
        TradeSession.await(() -> info.tableLayout.getDataModel().size() == 1 && info.tableLayout.getDataModel().get(0).values[0].equals("00700"));
        pick(declare, info, info.tableLayout);
        TradeSession.await(() -> declare.codeNameEdit.getText().toString().equals("港股示例一"));
        // The business type is read from businessTypeCodes at the spinner's selected position, so
        // the pick must also move the spinner to H66.
        assertEquals("HKA001 H66", declare.behaviorCodeEdit.getText() + " " + declare.businessTypeCodes[declare.businessTypeSpinner.getSelectedItemPosition()]);
        declare.declareNumEdit.setText("200");
        declare.findViewById(R.id.behavior_ok).performClick();
        TradeSession.dialogShowing("是否确认申报");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("委托成功，委托编号：");

        // The cancel list is reached through the SH_AND_HK_BEHAVIOR_CANCEL row of the same menu.
        GgtQuiryActivity cancels = openGgtRow(entry, R.string.SH_AND_HK_BEHAVIOR_CANCEL);
        GgtQueryFragment page = TradeSession.await(() -> (GgtQueryFragment) cancels.getSupportFragmentManager().findFragmentById(R.id.trade_base_content));
        TradeSession.await(() -> page.tableLayout != null && page.tableLayout.getDataModel().size() == 1);
        ((android.widget.ListView) page.tableLayout.getChildAt(2)).performItemClick(null, 0, 0);
        TradeSession.dialogShowing("港股示例一");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Counted right after the confirm, before the success dialog is awaited; the next wait
        // needs one more 12776 request beyond this count.
        long asked = server.received.stream().filter(r -> "12776".equals(r.functionId)).count();
        TradeSession.dialogShowing("撤销成功");
        TradeSession.await(() -> server.received.stream().filter(r -> "12776".equals(r.functionId)).count() > asked);
        // A fixed one-second poll follows; after it the list must have no rows left.
        long until = System.currentTimeMillis() + 1000;
        TradeSession.await(() -> System.currentTimeMillis() > until);
        assertEquals(0, page.tableLayout.getDataModel().size());
    }
}
