/*
 * Walks the 现金宝 menu's screens under Robolectric against the base class's TradeServer. Each test
 * starts from a fresh menu(). Most tests then pick a row by label through TradeMenuEntry.openRow
 * or tap(), fill a field and pass through a confirm dialog with confirm() or tapRow().
 * signedAndBought() sets up the shared starting state: product 880001 signed and 3000 bought from
 * 100000 of cash. The later tests measure their results against that state. Because
 * TradeSession.await polls, every step waits for the data it reads, such as rows in a table or
 * text in a field, before acting on it.
 */
package com.android.dazhihui.ui.delegate.screen.cashbao;

import static com.android.dazhihui.ui.screen.stock.StockChartJobTest.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 现金宝: 现金宝签约 signs the products picked from its table (转账计划查询 lists them), 一键签约 signs the account's product, 现金宝申购 buys one;
 * its shares are redeemed (赎回撤单 gives them back) or taken out at once by 快速取现; 资金保留额度设置 changes the reserve, 预约取款撤单
 * cancels a booked withdrawal and 集合资产管理计划电子合同 signs the plan's contract.
 */
@RunWith(RobolectricTestRunner.class)
public class CashBaoJobTest extends TradeStandInCase {
    /**
     * Opens the 现金宝 entry of a new trade menu, which logs in against the server.
     */
    private CashBaoMenu menu() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        return entry.open(entry.main.getString(R.string.TradeMenu_CashBao));
    }

    private static void tap(Activity menu, String label) {
        ListView rows = (ListView) menu.findViewById(R.id.FundMenu_ListView);
        for (int p = 0; p < rows.getAdapter().getCount(); p++) {
            // Matches on the end of the item's text, so a row is found even if its text carries
            // something before the label.
            if (String.valueOf(rows.getAdapter().getItem(p)).endsWith(label)) {
                rows.performItemClick(rows.getAdapter().getView(p, null, rows), p, p);
                return;
            }
        }
        // No row ends with the label. The test fails and the message names the missing label.
        throw new AssertionError(label);
    }

    private static void sign(CashBaoHandler screen, int product, String amount) throws Exception {
        TableLayoutGroup table = (TableLayoutGroup) screen.findViewById(R.id.entrustable_tableLayout);
        ListView rows = find(table, ListView.class);
        // getChildAt works only because signing() waited until the list had laid out at least two
        // children.
        rows.performItemClick(rows.getChildAt(product), product, product);
        ((EditText) screen.findViewById(R.id.AmountEdit)).setText(amount);
        screen.findViewById(R.id.Button01).performClick();
        // An empty amount is refused on the screen with 额度不能为空, and no confirmation dialog
        // follows.
        if (amount.isEmpty()) {
            TradeSession.dialogShowing("额度不能为空");
            return;
        }
        TradeSession.dialogShowing("保留额度:\t" + amount);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("现金宝签约成功");
    }

    @Test
    public void signedProductsShowInTheTransferPlan() throws Exception {
        CashBaoMenu menu = menu();
        CashBaoHandler screen = signing(menu);
        // Signs with an empty amount first, then 1000 for product 0 and 2000 for product 1. The
        // plan must then list exactly the two products that were signed.
        sign(screen, 0, "");
        sign(screen, 0, "1000");
        sign(screen, 1, "2000");

        CashBaoQuirys plan = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "转账计划查询");
        TableLayoutGroup contracts = (TableLayoutGroup) plan.findViewById(R.id.entrustable_tableLayout_h);
        TradeSession.await(() -> contracts.getDataModel().size() == 2);
        assertEquals("880001", contracts.getDataModel().get(0).values[0]);
        assertEquals("2000.00", contracts.getDataModel().get(1).values[2]);
    }

    @Test
    public void oneKeySigningSignsTheAccountsProductAndQuickCashAsksForTheAgreement() throws Exception {
        CashBaoMenu menu = menu();
        tap(menu, "快速取现");
        // Before any agreement is signed, 快速取现 answers with this dialog instead of opening a
        // screen.
        TradeSession.dialogShowing("您未签约月月红快取业务");
        CashBaoOneKeySignActivity sign = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "一键签约");
        ((android.widget.CheckBox) sign.findViewById(R.id.cb_cashbao_money)).setChecked(true);
        sign.findViewById(R.id.btn_one_key_sign).performClick();
        // await returns the dialog once one exists, so its positive button can be pressed.
        android.app.AlertDialog signed = TradeSession.await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        signed.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TradeSession.dialogShowing("一键签约成功");
    }

    @Test
    public void purchaseTakesTheAmountFromTheCash() throws Exception {
        CashBaoHandler screen = TradeMenuEntry.openRow(menu(), R.id.FundMenu_ListView, "现金宝申购");
        TradeSession.await(() -> ((EditText) screen.findViewById(R.id.CanEdit)).getText().toString().equals("100000.00"));
        confirm(screen, "3000", "申购金额:\t3000", "现金宝申购成功");
    }

    private static void confirm(Activity screen, String amount, String asked, String answer) throws Exception {
        confirm(screen, R.id.AmountEdit, R.id.Button01, amount, asked, answer);
    }

    /**
     * Types the amount, submits it and waits for the question. It then confirms and waits for the
     * answer. Both texts are matched as contained text.
     */
    private static void confirm(Activity screen, int edit, int button, String amount, String asked, String answer) throws Exception {
        ((EditText) screen.findViewById(edit)).setText(amount);
        screen.findViewById(button).performClick();
        TradeSession.dialogShowing(asked);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing(answer);
    }

    private static CashBaoHandler signing(CashBaoMenu menu) throws Exception {
        CashBaoHandler screen = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "现金宝签约");
        TableLayoutGroup table = (TableLayoutGroup) screen.findViewById(R.id.entrustable_tableLayout);
        // Needs both the two data rows and two laid-out list children, because sign() clicks a
        // child view by index.
        TradeSession.await(() -> table.getDataModel().size() == 2 && find(table, ListView.class).getChildCount() >= 2);
        return screen;
    }

    /** Signs 880001 and buys 3000 of it. */
    private CashBaoMenu signedAndBought() throws Exception {
        CashBaoMenu menu = menu();
        sign(signing(menu), 0, "1000");
        CashBaoHandler purchase = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "现金宝申购");
        // Waits only for some available amount to show, since signing may have changed the cash.
        TradeSession.await(() -> ((EditText) purchase.findViewById(R.id.CanEdit)).length() > 0);
        confirm(purchase, "3000", "申购金额:\t3000", "现金宝申购成功");
        return menu;
    }

    private static TableLayoutGroup rows(Activity screen, int size) throws Exception {
        TableLayoutGroup table = (TableLayoutGroup) screen.findViewById(R.id.entrustable_tableLayout_h);
        // Returns null until the table holds exactly size rows and the list has laid them out.
        // await keeps polling until the table comes back.
        return TradeSession.await(() -> table.getDataModel().size() == size && find(table, ListView.class).getChildCount() >= size ? table : null);
    }

    private static void tapRow(TableLayoutGroup table, int row, String asked) throws Exception {
        ListView rows = find(table, ListView.class);
        rows.performItemClick(rows.getChildAt(row), row, row);
        TradeSession.dialogShowing(asked);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    /** Opens the menu row's screen once its field shows the text. */
    private static <T extends Activity> T opened(CashBaoMenu menu, String label, int field, String text) throws Exception {
        T screen = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, label);
        TradeSession.await(() -> ((EditText) screen.findViewById(field)).getText().toString().equals(text));
        return screen;
    }

    private static String shares(CashBaoMenu menu) throws Exception {
        // The share count sits in column 2 of the single row that 现金宝份额查询 shows.
        return rows(TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "现金宝份额查询"), 1).getDataModel().get(0).values[2];
    }

    @Test
    public void redeemedSharesComeBackWhenTheRedemptionIsCancelled() throws Exception {
        CashBaoMenu menu = signedAndBought();
        // The 3000 bought shares show as redeemable. Redeeming 1000 leaves 2000, and cancelling
        // the redemption brings the count back to 3000.
        confirm(opened(menu, "现金宝赎回", R.id.CanEdit, "3000.00"), "1000", "赎回份额:\t1000", "现金宝赎回成功");
        assertEquals("2000.00", shares(menu));
        // The cancel list has two rows, and row 1 is the 1000-share redemption.
        tapRow(rows(TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "现金宝赎回撤单"), 2), 1, "委托份额:\t1000.00");
        TradeSession.dialogShowing("赎回撤单成功");
        assertEquals("3000.00", shares(menu));
    }

    @Test
    public void quickCashTakesSharesIntoTheCashOnceTheAgreementIsSigned() throws Exception {
        CashBaoMenu menu = signedAndBought();
        tap(menu, "快速取现");
        TradeSession.dialogShowing("您未签约月月红快取业务");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Confirming the dialog starts the agreement screen from the menu. It is started by hand
        // because Robolectric only records the intent.
        CashBaoElectronSignForGuohai agreement = TradeMenuEntry.start(TradeSession.await(() -> shadowOf(menu).getNextStartedActivity()));
        ((CheckBox) agreement.findViewById(R.id.YiJing)).setChecked(true);
        agreement.findViewById(R.id.YES).performClick();
        TradeSession.dialogShowing("签署成功");
        tap(menu, "快速取现");
        // Once the agreement is signed, the same row starts the quick-cash screen instead of
        // showing the dialog.
        CashBaoQuickCash1 quick = TradeMenuEntry.start(TradeSession.await(() -> shadowOf(menu).getNextStartedActivity()));
        TradeSession.await(() -> ((EditText) quick.findViewById(R.id.StockCodeEdit)).getText().toString().equals("880001"));
        confirm(quick, "500", "预约取现分额:\t500", "现金宝快速取现成功");
        // 3000 - 500 = 2500 shares are left. The cash becomes 100000 - 3000 + 500 = 97500, which
        // the purchase screen shows as available.
        assertEquals("2500.00", shares(menu));
        opened(menu, "现金宝申购", R.id.CanEdit, "97500.00");
    }

    @Test
    public void reserveAmountIsSetAndABookedWithdrawalCancelled() throws Exception {
        CashBaoMenu menu = signedAndBought();
        CashBaoEntrust reserve = opened(menu, "资金保留额度设置", R.id.StockCodeEdit, "880001");
        confirm(reserve, "5000", "保留额度:\t5000", "现金宝设置修改成功");
        TableLayoutGroup contracts = (TableLayoutGroup) reserve.findViewById(R.id.entrustable_tableLayout);
        // The reserve shows in column 2 of the single contract row once the reply to the change
        // has reloaded the table.
        TradeSession.await(() -> contracts.getDataModel().size() == 1 && "5000.00".equals(contracts.getDataModel().get(0).values[2]));

        CashBaoAppointment book = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "预约取款");
        // Waits for the bank spinner to be filled, since the booking cannot be submitted without a
        // bank.
        TradeSession.await(() -> ((Spinner) book.findViewById(R.id.cash_xzyh_sp)).getCount() > 0);
        confirm(book, R.id.cash_zzje_et, R.id.cash_sq_bt, "800", "转账金额:800", "预约取款成功");
        CashBaoQuirys cancel = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "预约取款撤单");
        tapRow(rows(cancel, 1), 0, "你确认吗");
        TradeSession.dialogShowing("预约取款已撤销");
        // Cancelling the only booked withdrawal leaves the cancel list empty.
        TradeSession.await(() -> ((TableLayoutGroup) cancel.findViewById(R.id.entrustable_tableLayout_h)).getDataModel().isEmpty());
    }

    @Test
    public void reserveSettingLoadsTheNextPageOfContractsNotTheFirstAgain() throws Exception {
        // Serves 25 contract rows in pages. Scrolling to the end must collect each of them once,
        // ending with 880124 as the 25th.
        server.handlers.put("12300", TradeSession.pagedRows(25, new String[]{"1090", "1091"}, "8801", "产品"));
        CashBaoEntrust reserve = TradeMenuEntry.openRow(menu(), R.id.FundMenu_ListView, "资金保留额度设置");
        java.util.List<TableLayoutGroup.TableRow2> contracts = TradeSession.scrollToEnd((TableLayoutGroup) reserve.findViewById(R.id.entrustable_tableLayout), 25);
        assertEquals(25, contracts.size());
        assertEquals("880124", contracts.get(24).values[0]);
    }

    @Test
    public void planContractIsSigned() throws Exception {
        CashBaoMenu menu = menu();
        CashBaoQuirys plans = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "集合资产管理计划电子合同");
        // Tapping the plan row asks with the plan code JH0001. Confirming starts the signing
        // screen from the list.
        tapRow(rows(plans, 1), 0, "JH0001");
        CashBaoElectronSignForGuohai sign = TradeMenuEntry.start(TradeSession.await(() -> shadowOf(plans).getNextStartedActivity()));
        ((CheckBox) sign.findViewById(R.id.YiJing)).setChecked(true);
        sign.findViewById(R.id.YES).performClick();
        TradeSession.dialogShowing("签署成功");
        CashBaoQuirys again = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "集合资产管理计划电子合同");
        // Reopening the list reloads it, and column 3 now shows the plan as 已签署.
        assertEquals("已签署", rows(again, 1).getDataModel().get(0).values[3]);
    }
}
