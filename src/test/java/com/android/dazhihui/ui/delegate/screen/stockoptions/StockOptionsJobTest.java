/*
 * Tests an options account's trade tab, logging in before each test and working from the options
 * menu fragment. Screens are reached through open, which taps a menu view, or openRow, which taps
 * a row of one of the menu's lists; both drain main's recorded Intents before tapping, so the next
 * Intent read is the one that tap started. The order helper types contract 10000001, waits for its
 * name, confirms and waits for the reply, and tab, rows and text read pages, table sizes and
 * labels. Sent requests are checked with lastSent from the base class, and cash figures are
 * compared before and after each order.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.bank.BankCapitalMerge;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;
import com.android.dazhihui.ui.screen.stock.MainScreen;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** An option account's trade tab: the options menu, orders, positions, lock and second verification, bank transfers. */
@RunWith(RobolectricTestRunner.class)
public class StockOptionsJobTest extends TradeStandInCase {
    /**
     * Both fields are set anew by logIn before each test and used by every helper that opens a
     * screen.
     */
    private MainScreen main;
    private StockOptionsMenu menu;

    @Before
    public void logIn() throws Exception {
        main = TradeSession.login(server, "10880004", "112233", 2);
        TradeSession.backToTab(main, main);
        // The options menu is the fragment shown on the trade page after login.
        menu = TradeSession.tradePage(main, StockOptionsMenu.class);
    }

    /** Clicks a view of the menu and starts the screen it asks for. */
    private Activity open(int id) throws Exception {
        // Drains old Intents so the one read after the click belongs to it.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        menu.getView().findViewById(id).performClick();
        return TradeMenuEntry.start(shadowOf(main).getNextStartedActivity());
    }

    /** The page of tab index of an order screen. */
    private static View tab(Activity screen, int index) throws Exception {
        // Pages are tagged by their tab index; the lambda yields null until the page and its view
        // exist.
        return TradeSession.await(() -> {
            Fragment page = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
            return page == null ? null : page.getView();
        });
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int rows(View screen) throws Exception {
        final TableLayoutGroup table = (TableLayoutGroup) screen.findViewById(R.id.tableLayout);
        // Yields the row count once at least one row is listed, so it only ends on a table that
        // has rows and can't be used to wait for an empty one.
        return TradeSession.await(() -> table.getDataModel().size() > 0 ? table.getDataModel().size() : null);
    }

    /** Fills the order form of the shown tab with contract 10000001 and the quantity, confirms, and waits for the reply's words. */
    private void order(final View screen, String quantity, String reply) throws Exception {
        ((EditText) screen.findViewById(R.id.stock_code_et)).setText("10000001");
        // The name shows once the code lookup has been answered, and only then is the quantity
        // typed.
        TradeSession.await(() -> text(screen, R.id.stock_name_et).equals("浦发购3月1000"));
        ((EditText) screen.findViewById(R.id.stock_operate_et)).setText(quantity);
        screen.findViewById(R.id.operate_btn).performClick();
        // Every order's confirmation names the contract code.
        TradeSession.dialogShowing("合约编号:10000001");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing(reply);
    }

    private void order(View screen) throws Exception {
        // One contract, expecting the plain success reply.
        order(screen, "1", "委托请求提交成功");
    }

    @Test
    public void buyToOpenThenSellToCloseShowsInThePositions() throws Exception {
        // The menu shows "--" until the account's figures arrive, so that placeholder is skipped.
        assertEquals("200000.00", TradeSession.await(() -> {
            String cash = ((TextView) menu.getView().findViewById(R.id.tv_11)).getText().toString();
            return cash.equals("--") ? null : cash;
        }));
        final View buy = tab(open(R.id.ll_buy), 0);
        ((EditText) buy.findViewById(R.id.stock_code_et)).setText("10000001");
        // The price fills in from the code lookup; clearing it afterwards lets the check below see
        // an empty field.
        TradeSession.await(() -> text(buy, R.id.stock_price_et).equals("0.5150"));
        ((EditText) buy.findViewById(R.id.stock_price_et)).setText("");
        ((EditText) buy.findViewById(R.id.stock_operate_et)).setText("1");
        buy.findViewById(R.id.operate_btn).performClick();
        // The toast text, leading spaces included, must match exactly.
        assertEquals("  合约代码、价格、数量必须填写。", ShadowToast.getTextOfLatestToast());

        ((EditText) buy.findViewById(R.id.stock_code_et)).setText("");
        order(buy);
        // The 1026 field of the last 12560 request is 1 for this buy-to-open order and 4 for the
        // sell-to-close order below.
        assertEquals("1", lastSent("12560").getString("1026"));

        assertEquals(1, rows(open(R.id.ll_holding).getWindow().getDecorView()));

        Activity closing = open(R.id.ll_sell);
        // Switching to the close tab makes it page index 1, which lists the one open position.
        closing.findViewById(R.id.tv_sell).performClick();
        View close = tab(closing, 1);
        assertEquals(1, rows(close));
        // Two contracts are more than the one held, so the close is refused before the
        // one-contract close succeeds.
        order(close, "2", "可平仓数量不足");
        order(close);
        assertEquals("4", lastSent("12560").getString("1026"));
        final TableLayoutGroup positions = (TableLayoutGroup) open(R.id.ll_holding).findViewById(R.id.tableLayout);
        TradeSession.await(() -> positions.getBackground() != null
                && shadowOf(positions.getBackground()).getCreatedFromResId() == R.drawable.norecord);
        assertEquals(0, positions.getDataModel().size());
        ListView open = (ListView) ((ViewGroup) open(R.id.ll_cancel).findViewById(R.id.tableLayout)).getChildAt(2);
        open.performItemClick(null, 0, 0);
        TradeSession.dialogShowing("买入开仓");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The buy order is already dealt, so its cancel is refused.
        TradeSession.dialogShowing("已成交，不能撤单");
    }

    @Test
    public void menuShownAgainKeepsItsFiguresUnderTheirLabels() throws Exception {
        // Waits for the starting cash so the change after the order can be told apart.
        TradeSession.await(() -> text(menu.getView(), R.id.tv_22).equals("200000.00"));
        order(tab(open(R.id.ll_buy), 0));
        // Pausing and resuming main shows the menu again, which must keep its label and refresh
        // its figure.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        assertEquals("可用资金", text(menu.getView(), R.id.tv_2));
        // The lambda yields null while the old 200000.00 still shows; the new 194850.00 is 5150
        // less, which equals the 0.5150 price times 10000.
        assertEquals("194850.00", TradeSession.await(() -> {
            String cash = text(menu.getView(), R.id.tv_22);
            return cash.equals("200000.00") ? null : cash;
        }));
    }

    @Test
    public void moreLogsOutAndTheLoginPageTakesAnotherAccount() throws Exception {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // Main is paused before the more-menu is opened and resumed only after logging out, so the
        // login page is shown on resume.
        instrumentation.callActivityOnPause(main);
        ListView items = (ListView) open(R.id.ll_more).findViewById(R.id.TradeMenu_ListView);
        int row = 0;
        // Walks the rows until one ends with 退出交易.
        while (!String.valueOf(items.getItemAtPosition(row)).endsWith("退出交易")) {
            row++;
        }
        items.performItemClick(items.getAdapter().getView(row, null, items), row, row);
        TradeSession.dialogShowing("你确定退出？");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        instrumentation.callActivityOnResume(main);
        TradeSession.submit(TradeSession.loginPage(main), "10880001", "123456", 0);
        // Submitting another account on the login page must end with a logged-in session.
        TradeSession.await(RequestBuilder::isLoggedIn);
    }

    @Test
    public void openOrderIsCancelledAndItsPositionUndone() throws Exception {
        order(tab(open(R.id.ll_buy), 0));
        Activity cancel = open(R.id.ll_cancel);
        // The cancel list holds the one buy order just placed.
        assertEquals(1, rows(cancel.getWindow().getDecorView()));
        ListView list = (ListView) ((ViewGroup) cancel.findViewById(R.id.tableLayout)).getChildAt(2);
        list.performItemClick(null, 0, 0);
        TradeSession.dialogShowing("买入开仓");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("撤单请求提交成功");
        final TableLayoutGroup positions = (TableLayoutGroup) open(R.id.ll_holding).findViewById(R.id.tableLayout);
        // Once the cancel is accepted, the positions table shows the norecord background, so no
        // position remains.
        TradeSession.await(() -> positions.getBackground() != null
                && shadowOf(positions.getBackground()).getCreatedFromResId() == R.drawable.norecord);
    }

    /** Locks (tab 0) or unlocks (tab 1) 10000 shares of 600000 and returns the locked amount the page then shows. */
    private String lock(Activity screen, int tab) throws Exception {
        // The screen's private fragments list holds the lock page at index 0 and the unlock page
        // at index 1.
        final View page = ((List<Fragment>) ReflectionHelpers.getField(screen, "fragments")).get(tab).getView();
        ((EditText) page.findViewById(R.id.et_code)).setText("600000");
        TradeSession.await(() -> text(page, R.id.et_ava_count).length() > 0);
        assertEquals("浦发银行", text(page, R.id.et_name));
        // Before locking, 20000 shares can be locked; after locking 10000, those 10000 can be
        // unlocked.
        assertEquals(tab == 0 ? "20000" : "10000", text(page, R.id.et_ava_count));
        ((EditText) page.findViewById(R.id.et_count)).setText("10000");
        page.findViewById(R.id.btn_confirm).performClick();
        TradeSession.dialogShowing("证券标的:600000");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("委托请求提交成功");
        final TableLayoutGroup table = (TableLayoutGroup) page.findViewById(R.id.tableLayout);
        return TradeSession.await(() -> {
            // Column 3 of the first row is the locked amount, awaited until it reads 10000 after a
            // lock or 0 after an unlock.
            String locked = table.getDataModel().isEmpty() ? null : table.getDataModel().get(0).values[3];
            return locked != null && locked.equals(tab == 0 ? "10000" : "0") ? locked : null;
        });
    }

    @Test
    public void secondVerificationThenLockAndUnlockShowTheLockedShares() throws Exception {
        StockOptionHelper.loaded = true;
        // Row 1 of the menu's second list opens the second verification.
        ListView list = (ListView) ((ViewGroup) menu.getView().findViewById(R.id.ll_listview)).getChildAt(1);
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Activity verify = Robolectric.buildActivity(StockOptionsSecondVerify.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The verification page shows the logged-in account already filled in.
        assertEquals("10880004", text(verify.getWindow().getDecorView(), R.id.editText1));
        ((EditText) verify.findViewById(R.id.editText2)).setText("000000");
        verify.findViewById(R.id.button1).performClick();
        // A wrong password is refused with a dialog, and the right one is typed next.
        TradeSession.dialogShowing("二次验证密码错误");
        ((EditText) verify.findViewById(R.id.editText2)).setText("445566");
        verify.findViewById(R.id.button1).performClick();
        Intent started = TradeSession.await(() -> shadowOf(verify).getNextStartedActivity());
        // After verification, the lock screen is started with its category in the Intent extras.
        assertEquals("证券解锁", started.getStringExtra("category"));
        Activity lock = Robolectric.buildActivity(StockOptionsLockActivity.class, started).setup().get();
        // Waits until a 12586 request has been sent, and asserts that nothing has been recorded
        // under 0.
        TradeSession.await(() -> lastSent("12586") != null);
        assertNull(lastSent("0"));
        assertEquals("10000", lock(lock, 0));
        // The lock request under 12582 carries the account in field 1755.
        assertEquals("E100000001", lastSent("12582").getString("1755"));
        assertEquals("0", lock(lock, 1));
    }

    @Test
    public void columnsWithOnlyTheContractCodeAreLeftAsTheyAre() {
        String[] names = {"合约代码", "持仓", "可用"};
        String[] codes = {"2285", "1060", "1061"};
        StockOptionHelper.adjustColumns(names, codes);
        // The names hold just the contract code among the adjusted columns, so the codes array
        // comes back unchanged.
        assertEquals("2285|1060|1061", String.join("|", codes));
    }

    /** Starts the screen of row position of menu list index. */
    private Activity openRow(int index, int position) throws Exception {
        ListView list = (ListView) ((ViewGroup) menu.getView().findViewById(R.id.ll_listview)).getChildAt(index);
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // The tap passes a real row view, with the position used as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return TradeMenuEntry.start(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void queriesListTodaysOrdersDealsAndAssets() throws Exception {
        order(tab(open(R.id.ll_buy), 0));
        // Row 0 of the first list opens today's orders, and row 1 of the same list opens today's
        // deals.
        Activity orders = openRow(0, 0);
        assertEquals(1, rows(orders.getWindow().getDecorView()));
        assertEquals("买入开仓", ((TableLayoutGroup) orders.findViewById(R.id.tableLayout)).getDataModel().get(0).values[1]);
        ViewGroup header = (ViewGroup) ((TableLayoutGroup) orders.findViewById(R.id.tableLayout)).getChildAt(0);
        // The last two header cells are the status and the contract code columns.
        assertEquals("状态|合约代码", ((TextView) header.getChildAt(header.getChildCount() - 2)).getText() + "|"
                + ((TextView) header.getChildAt(header.getChildCount() - 1)).getText());
        assertEquals(1, rows(openRow(0, 1).getWindow().getDecorView()));
        // The cash on the positions screen drops by the same 5150 as on the menu.
        assertEquals("194850.00", holdingCash());
    }

    /** The available cash that 持仓 shows. */
    private String holdingCash() throws Exception {
        final Activity holding = open(R.id.ll_holding);
        return TradeSession.await(() -> {
            String cash = text(holding.getWindow().getDecorView(), R.id.tv_11);
            // Skips both "--" and an empty field until the cash arrives.
            return cash.equals("--") || cash.isEmpty() ? null : cash;
        });
    }

    @Test
    public void exerciseIsListedAtTheStrikePrice() throws Exception {
        order(tab(open(R.id.ll_buy), 0));
        Activity exercise = open(R.id.ll_search);
        assertEquals(1, rows(exercise.getWindow().getDecorView()));
        ((ListView) ((ViewGroup) exercise.findViewById(R.id.tableLayout)).getChildAt(2)).performItemClick(null, 0, 0);
        // Tapping the held position fills the exercisable count, here the one contract bought.
        TradeSession.await(() -> text(exercise.getWindow().getDecorView(), R.id.tv_ava_count).equals("1"));
        ((EditText) exercise.findViewById(R.id.et_count)).setText("1");
        exercise.findViewById(R.id.btn_confirm).performClick();
        TradeSession.dialogShowing("行权价格:10.00");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("委托请求提交成功");
        Activity orders = openRow(0, 0);
        // Today's orders now hold the buy and the exercise, and the exercise is the second row,
        // priced at the strike.
        assertEquals(2, rows(orders.getWindow().getDecorView()));
        String[] row = ((TableLayoutGroup) orders.findViewById(R.id.tableLayout)).getDataModel().get(1).values;
        assertEquals("行权|10.00", row[1] + "|" + row[2]);
    }

    @Test
    public void floatingGainIsTheLatestPriceOverTheOpenPrice() throws Exception {
        order(tab(open(R.id.ll_buy), 0));
        final Activity holding = open(R.id.ll_holding);
        assertEquals("-50.00", TradeSession.await(() -> {
            String gain = text(holding.getWindow().getDecorView(), R.id.tv_55);
            // The gain is read only once the cash shows 194850.00, so both figures come from the
            // same refreshed page.
            return text(holding.getWindow().getDecorView(), R.id.tv_11).equals("194850.00") ? gain : null;
        }));
    }

    @Test
    public void mergeGathersTheOtherFundAccountIntoTheOptionsCash() throws Exception {
        // The bank-transfer menu's merge row gathers the other fund account's 10000.00.
        BankCapitalMerge merge = TradeMenuEntry.openRow(open(R.id.btn_yzzz), R.id.FundMenu_ListView, "资金归集");
        TradeSession.await(() -> text(merge.getWindow().getDecorView(), R.id.et_valid_amount).equals("10000.00"));
        merge.findViewById(R.id.btn_confirm).performClick();
        TradeSession.dialogShowing("可转资金:\t10000.00");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("资金归集成功");
        // The options cash rises from 200000.00 by the 10000.00 merged to 210000.00.
        assertEquals("210000.00", holdingCash());
    }
}
