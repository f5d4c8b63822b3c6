/*
 * Walks the 我要借出 flow of the reverse-repo screens against the server from TradeStandInCase. Each
 * test opens NationalDebtMain from the trade menu. pick() types part of a code, takes the single
 * suggestion and waits for the code query. lend() builds on pick() to fill rate and units,
 * confirm, and check the sent order. Other tests reuse a lending to check the menu's asset
 * figures, the cancel page and the product list, reading requests back through lastSent and
 * server.received.
 */
package com.android.dazhihui.ui.delegate.screen.nationaldebt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.trade.TradeCancel;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** 国债逆回购 → 我要借出 lends on 204001 and 131810 with the matching shareholder account and shows the money lent, which the total assets keep; the list shows the products. */
@RunWith(RobolectricTestRunner.class)
public class RepoLendingJobTest extends TradeStandInCase {
    private TradeMenuEntry entry;
    private NationalDebtMain main;

    @Before
    public void open() throws Exception {
        entry = new TradeMenuEntry(server);
        main = entry.open(entry.main.getString(R.string.TradeMenu_NationalDebtReverseRepurchase));
    }

    private TransactionLending lending() {
        // Clears earlier started intents so the read after the click gets the lending screen's
        // intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        main.findViewById(R.id.btn_transactions).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TransactionLending.class, intent).setup().get();
    }

    /** Opens 我要借出, types the start of the code and picks the suggestion. */
    private TransactionLending pick(String typed, String code) throws Exception {
        TransactionLending screen = lending();
        ((EditText) screen.findViewById(R.id.et_code)).setText(typed);
        // Advances the main looper 300 ms so delayed work posted by the text change can run and
        // fill the suggestion list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ListView suggestions = (ListView) screen.findViewById(R.id.listView);
        TradeSession.await(() -> suggestions.getAdapter().getCount() == 1);
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        // The pick is done once the last 11146 request carries the chosen code under 1036 and the
        // available line starts with 可借.
        TradeSession.await(() -> lastSent("11146") != null && code.equals(lastSent("11146").getString("1036"))
                && ((TextView) screen.findViewById(R.id.tv_can)).getText().toString().startsWith("可借"));
        return screen;
    }

    /** Picks the code as pick() does and lends the units; returns the lending screen. */
    private TransactionLending lend(String typed, String code, String holder, String units) throws Exception {
        TransactionLending screen = pick(typed, code);
        ((EditText) screen.findViewById(R.id.et_rate)).setText("2.150");
        ((EditText) screen.findViewById(R.id.et_num)).setText(units);
        screen.findViewById(R.id.operate_btn).performClick();
        // With empty units the click must raise the 请输入借出数量 prompt, and nothing is confirmed or
        // sent.
        if (units.isEmpty()) {
            TradeSession.dialogShowing("请输入借出数量");
            return screen;
        }
        // The confirm text appends 00 to the units, so 100 units read 出借资金: 10000元 and 50 read
        // 5000元; the holder must be the account for that code's exchange.
        assertTrue(TradeSession.dialogShowing("股东账号: " + holder).contains("出借资金: " + units + "00元"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("委托请求提交成功。合同号为：");
        // The last 11116 request must carry the typed units under 1040.
        assertEquals(units, lastSent("11116").getString("1040"));
        return screen;
    }

    @Test
    public void lendsOnBothExchangesWithTheirShareholderAccounts() throws Exception {
        lend("4001", "204001", "A123456789", "100");
        lend("1810", "131810", "0123456789", "50");
        // The third call checks the empty-quantity prompt after two real lendings.
        lend("4001", "204001", "A123456789", "");
    }

    @Test
    public void lendingAgainWithoutACodeIsRefused() throws Exception {
        TransactionLending screen = lend("4001", "204001", "A123456789", "100");
        ((EditText) screen.findViewById(R.id.et_rate)).setText("2.150");
        ((EditText) screen.findViewById(R.id.et_num)).setText("100");
        // The click is on the same screen with no code picked again, so it must stop at 请输入品种代码.
        screen.findViewById(R.id.operate_btn).performClick();
        TradeSession.dialogShowing("请输入品种代码");
    }

    @Test
    public void leavingRightAfterTypingACodeEndsItsLookup() throws Exception {
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        main.findViewById(R.id.btn_transactions).performClick();
        ActivityController<TransactionLending> left = Robolectric.buildActivity(TransactionLending.class, shadowOf(main).getNextStartedActivity()).setup();
        ((EditText) left.get().findViewById(R.id.et_code)).setText("40");
        // Destroys the screen before the looper is idled, so any lookup the typed 40 scheduled
        // runs after teardown; the test passes if that throws nothing.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void openLendingKeepsTheTotalAssets() throws Exception {
        lend("4001", "204001", "A123456789", "100");
        // Opens the menu's drop-down so its asset fields are shown.
        entry.menu.getView().findViewById(R.id.img_xiala).performClick();
        // After lending 10000, tv44 must read 90000.00, which is 100000.00 less 10000, while tv11
        // still reads 128250.00, so the lent cash stays in the total.
        TradeSession.await(() -> ((TextView) entry.menu.getView().findViewById(R.id.tv44)).getText().toString().equals("90000.00"));
        assertEquals("128250.00", ((TextView) entry.menu.getView().findViewById(R.id.tv11)).getText().toString());
    }

    @Test
    public void cashIsWithdrawableOnlyAfterItIsUsableAgain() throws Exception {
        TransactionLending screen = pick("4001", "204001");
        String usable = ((TextView) screen.findViewById(R.id.tv_use)).getText().toString();
        String withdrawable = ((TextView) screen.findViewById(R.id.tv_get)).getText().toString();
        // Compares the two texts as strings; the message shows both values if it fails.
        assertTrue(usable + " " + withdrawable, withdrawable.compareTo(usable) > 0);
    }

    @Test
    public void varietyListShowsTheShanghaiProducts() throws Exception {
        main.findViewById(R.id.btn_variety).performClick();
        NationalDebtTradingVariety list = Robolectric.buildActivity(NationalDebtTradingVariety.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The list loads two products; the first entry holds 204001 in account and the rate 2.150
        // in password.
        TradeSession.await(() -> list.varieties.size() == 2);
        assertEquals("204001", list.varieties.get(0).account);
        assertEquals("2.150", list.varieties.get(0).password);
    }

    /** Lends 100 units on 204001 and opens the cancel page's table. */
    private TableLayoutGroup lendAndOpenCancels() throws Exception {
        lend("4001", "204001", "A123456789", "100");
        main.findViewById(R.id.btn_cancel).performClick();
        // The cancel page is the fragment tagged 1, returned once it exists.
        TradeCancel page = TradeSession.await(() -> (TradeCancel) main.getSupportFragmentManager().findFragmentByTag("1"));
        return (TableLayoutGroup) page.getView().findViewById(R.id.ll_old_table);
    }

    @Test
    public void cancelPageAsksForItsOrdersOnlyUntilItHasThem() throws Exception {
        TableLayoutGroup table = lendAndOpenCancels();
        ListView rows = (ListView) table.getChildAt(2);
        // Fifty layout passes with looper idling give the list many chances to ask for more rows.
        for (int i = 0; i < 50; i++) {
            rows.measure(480, 800);
            rows.layout(0, 0, 480, 800);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertEquals(1, table.getDataModel().size());
        // One row must load, and no more than three 11132 requests may have been sent across all
        // those passes.
        assertTrue(server.received.stream().filter(r -> "11132".equals(r.functionId)).count() <= 3);
    }

    @Test
    public void cancelledLendingGivesItsCashBack() throws Exception {
        TableLayoutGroup table = lendAndOpenCancels();
        TradeSession.await(() -> table.getDataModel().size() == 1);
        ((ListView) table.getChildAt(2)).performItemClick(null, 0, 0);
        TradeSession.dialogShowing("204001");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("撤单请求已提交");
        // Lending 1000 units after the cancel (100000元, the full 100000.00 shown before) checks
        // that the first 10000 came back.
        lend("4001", "204001", "A123456789", "1000");
    }
}
