/*
 * Runs the bank menu's transfer and merge screens under Robolectric against the TradeServer that
 * the base class starts, and checks balances by reading each screen's available-amount field.
 * open() taps the trade menu's bank button before each test and keeps the BankMoreMenu it starts.
 * row(position) opens one of that menu's list rows. transfer() chains the spinner picks, the
 * amount entry and the two dialogs, so successive calls in one test see the balances left by the
 * earlier ones.
 */
package com.android.dazhihui.ui.delegate.screen.bank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.android.dazhihui.R;
import com.android.dazhihui.stubs.TradeServer;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The menu's bank button leads to 资金调拨 and 资金归集, which move money between the fund accounts. */
@RunWith(RobolectricTestRunner.class)
public class BankTransferJobTest extends TradeStandInCase {
    private BankMoreMenu menu;

    @Before
    public void open() throws Exception {
        // Building the entry queues started activities of its own. The loop drains them, so the
        // activity read after the click is the bank menu.
        TradeMenuEntry entry = new TradeMenuEntry(server);
        while (shadowOf(entry.main).getNextStartedActivity() != null) {
        }
        entry.menu.getView().findViewById(R.id.btn_yzzz).performClick();
        menu = TradeMenuEntry.start(shadowOf(entry.main).getNextStartedActivity());
    }

    private <T extends Activity> T row(int position) throws Exception {
        ListView rows = (ListView) menu.findViewById(R.id.FundMenu_ListView);
        // Clicks with a freshly built row view, so the row need not have been laid out yet.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        return TradeMenuEntry.start(shadowOf(menu).getNextStartedActivity());
    }

    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Calls the listener directly, so the screen takes the choice now instead of waiting for
        // the spinner to report it.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /** Opens 资金调拨, moves the amount from one account to the other and returns what the source showed before. */
    private String transfer(int from, int to, String amount) throws Exception {
        BankCapitalTransfer screen = row(2);
        EditText available = (EditText) screen.findViewById(R.id.et_valid_amount);
        // The account spinners are only filled once both accounts have arrived. Picking earlier
        // would select nothing.
        TradeSession.await(() -> screen.outAccounts.size() == 2);
        pick((Spinner) screen.findViewById(R.id.spinner_account_out), from);
        pick((Spinner) screen.findViewById(R.id.spinner_account_in), to);
        // Read after both picks, so this is the chosen source account's available amount.
        String before = available.getText().toString();
        ((EditText) screen.findViewById(R.id.et_out_amount)).setText(amount);
        screen.findViewById(R.id.btn_confirm).performClick();
        // An empty amount raises no confirmation dialog. The caller checks the warning itself.
        if (!amount.isEmpty()) {
            TradeSession.dialogShowing("转出金额:\t" + amount);
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
            TradeSession.dialogShowing("资金调拨成功");
        }
        return before;
    }

    @Test
    public void moneyMovesBothWaysBetweenTheAccounts() throws Exception {
        // 20000 leaves account 1, which gives account 0 105000 (100000 + 5000). After 3000 goes
        // back, account 1 shows 20000 - 5000 + 3000 = 18000.
        assertEquals("20000.00", transfer(1, 0, "5000"));
        assertEquals("105000.00", transfer(0, 1, "3000"));
        assertEquals("18000.00", transfer(1, 0, ""));
        TradeSession.dialogShowing("请输入转出金额");
    }

    @Test
    public void mergeGathersTheOtherAccountIntoTheMainOne() throws Exception {
        BankCapitalMerge merge = row(1);
        EditText amount = (EditText) merge.findViewById(R.id.et_valid_amount);
        TradeSession.await(() -> "20000.00".equals(amount.getText().toString()));
        assertEquals("10880001(工商银行)", ((EditText) merge.findViewById(R.id.et_account)).getText().toString());
        merge.findViewById(R.id.btn_confirm).performClick();
        TradeSession.dialogShowing("可转资金:\t20000.00");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("资金归集成功，归集金额20000.00");
        // After the merge, account 0 shows 100000 + 20000 = 120000.
        assertEquals("120000.00", transfer(0, 1, "1"));
    }

    @Test
    public void mergeWithNoAccountInTheMainCurrencySaysSo() throws Exception {
        // Replaces the reply to 12092 with one single-row result. With it, the merge screen finds
        // no account to show.
        server.handlers.put("12092", (session, request) -> TradeServer.reply(request).startRows(1).beginRow(0)
                .put("1017", "10880021").put("1186", "05").put("1187", "交通银行").put("1028", "3").put("1415", "0")
                .put("1077", "100.00").put("1078", "100.00").put("1079", "100.00").endRow(0).endRows(1));
        row(1);
        TradeSession.dialogShowing("未取到资金账号");
    }
}
