/*
 * Drives the margin trading screens in Robolectric. Before each test the credit account 10880003
 * logs in with mode 1, returns to the trade tab, and the margin menu fragment is kept in menu.
 * Tests reach screens either by clicking menu views by id or by tapping a row label through
 * tapMenu, and opened then builds the activity the click asked for. order, cancel, rowsOf, column
 * and listed wrap the common steps: typing an order, cancelling from the list, waiting for a table
 * of a given size, and reading its cells. Results are checked against the rows the server returns
 * and the requests it recorded.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.TradeLogin;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuGpNew;
import com.android.dazhihui.ui.delegate.screen.bank.BankCapitalMerge;
import com.android.dazhihui.ui.delegate.screen.bank.TransferMenuNew;
import com.android.dazhihui.ui.delegate.screen.newstocktwo.NewStockPhcx;
import com.android.dazhihui.ui.delegate.screen.newstocktwo.NewStockZqcx;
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
import org.robolectric.shadows.ShadowToast;

/** A credit account logs in, gets the margin menu, and trades and queries through it against the trade stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarginJobTest extends TradeStandInCase {
    /**
     * Host screen from the login, kept for switching tabs and popups.
     */
    private MainScreen main;
    /**
     * Margin menu fragment; every test starts its navigation here.
     */
    private MarginMenuMainFragmentNew menu;

    @Before
    public void logIn() throws Exception {
        // Mode 1 selects the credit login; the side-switching test later submits 10880001 with
        // mode 0.
        main = TradeSession.login(server, "10880003", "888888", 1);
        TradeSession.backToTab(main, main);
        // tradePage must yield the margin menu fragment once the credit account is in.
        menu = TradeSession.tradePage(main, MarginMenuMainFragmentNew.class);
    }

    /** Starts the activity of the type that the last click asked for. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Skips started intents of other classes until one of the wanted class appears. If the
        // queue runs out, getNextStartedActivity gives null and the loop throws
        // NullPointerException.
        Intent intent;
        while (!type.getName().equals((intent = shadowOf(from).getNextStartedActivity()).getComponent().getClassName())) {
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * True when the radio button with the given id on the login fragment's view is checked.
     */
    private static boolean checked(TradeLogin login, int mode) {
        return ((RadioButton) login.getView().findViewById(mode)).isChecked();
    }

    private void tapMenu(String label) {
        // tapRow must report that a row with this label was found and tapped.
        assertTrue(TradeSession.tapRow(menu.getView(), label));
    }

    private static MarginCommonEntrust entrustOf(FragmentActivity screen) throws Exception {
        // Polls until the fragment in trade_content is a MarginCommonEntrust whose view exists,
        // yielding null meanwhile.
        return TradeSession.await(() -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentById(R.id.trade_content);
            return f instanceof MarginCommonEntrust && f.getView() != null ? (MarginCommonEntrust) f : null;
        });
    }

    /** Types the order into the screen, confirms it and returns the contract number shown. */
    private String order(FragmentActivity screen, String code, String price, String amount, String account) throws Exception {
        // Shared by every order in this class; the form is the entrust fragment inside the given
        // screen.
        MarginCommonEntrust entrust = entrustOf(screen);
        entrust.codeEditView.setStockCode(code);
        // Waits until the account chosen for the code is the expected one and the available figure
        // is filled. For example, 600000 must resolve to E123456789 and 000001 to 0612345678.
        TradeSession.await(() -> account.equals(entrust.accountCode) && entrust.availableView.length() > 0);
        entrust.priceEdit.setText(price);
        entrust.amountEdit.setText(amount);
        screen.findViewById(R.id.btn_entrust).performClick();
        // The confirmation must quote the code as 证券代码:600000.
        TradeSession.dialogShowing("证券代码:" + code);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // dialogShowing returns the dialog text, and the number is whatever follows the full-width
        // colon: 合同号为：5 gives 5.
        String text = TradeSession.dialogShowing("合同号为：");
        // Dismissed so this answer is not still the latest dialog when the next step looks for
        // one.
        ShadowDialog.getLatestDialog().dismiss();
        return text.substring(text.indexOf("：") + 1).trim();
    }

    /**
     * Collects one column of the table's data model, in row order.
     */
    private static List<String> column(TableLayoutGroup table, int index) {
        List<String> values = new java.util.ArrayList<String>();
        for (TableLayoutGroup.TableRow2 row : table.getDataModel()) {
            values.add(row.values[index]);
        }
        return values;
    }

    /** Cancels order no from the cancel list, which holds count orders; returns the list. */
    private static TableLayoutGroup cancel(Activity host, String no, int count) throws Exception {
        // ll_cancel opens the cancel list as a MarginCommonScreen.
        host.findViewById(R.id.ll_cancel).performClick();
        TableLayoutGroup cancellable = rowsOf(opened(host, MarginCommonScreen.class), count);
        // Column 6 holds the contract numbers; indexOf gives -1 when the number is not listed.
        int row = column(cancellable, 6).indexOf(no);
        // The rows ListView is taken as the table's last child.
        ListView rows = (ListView) ((ViewGroup) cancellable).getChildAt(((ViewGroup) cancellable).getChildCount() - 1);
        rows.performItemClick(null, row, row);
        // The cancel confirmation must quote the contract number.
        TradeSession.dialogShowing(no);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("撤单请求提交成功");
        // The list is returned so callers can wait for it to refresh with one row fewer.
        return cancellable;
    }

    @Test
    public void ordersOfEachKindReachTheOrderListAndOneIsCancelled() throws Exception {
        Activity host = menu.getActivity();
        // ll_dbpmr opens MarginCommonScreen, while ll_rzmr, ll_rqmc and the 卖券还款 row open
        // MarginCommonScreen2. Each order sends 12026, with 1026 values 0, 2, 3 and 6 in that
        // order.
        host.findViewById(R.id.ll_dbpmr).performClick();
        MarginCommonScreen buy = opened(host, MarginCommonScreen.class);
        // The first contract number is kept to find it in today's orders.
        String first = order(buy, "600000", "10.00", "100", "E123456789");
        assertEquals("0", lastSent("12026").getString("1026"));

        host.findViewById(R.id.ll_rzmr).performClick();
        order(opened(host, MarginCommonScreen2.class), "000001", "12.30", "100", "0612345678");
        assertEquals("2", lastSent("12026").getString("1026"));
        host.findViewById(R.id.ll_rqmc).performClick();
        // The short sale's contract number is the one cancelled at the end.
        String shortSale = order(opened(host, MarginCommonScreen2.class), "600000", "10.50", "100", "E123456789");
        assertEquals("3", lastSent("12026").getString("1026"));
        tapMenu("卖券还款");
        order(opened(host, MarginCommonScreen2.class), "000001", "12.30", "100", "0612345678");
        assertEquals("6", lastSent("12026").getString("1026"));

        // today's orders, from the query tab of the order screen
        buy.findViewById(R.id.tv_search).performClick();
        // The query tab's list appears after tv_search is clicked, so it is polled.
        ListView queries = TradeSession.await(() -> (ListView) buy.findViewById(R.id.lv));
        assertTrue(TradeSession.tapRow(queries, "当日委托"));
        MarginQueryActivity today = opened(buy, MarginQueryActivity.class);
        // All four orders must be listed; column 0 holds the contract number.
        TableLayoutGroup orders = TradeSession.await(() -> {
            TableLayoutGroup t = (TableLayoutGroup) today.findViewById(R.id.tableLayout);
            return t != null && t.getDataModel().size() == 4 ? t : null;
        });
        assertTrue(column(orders, 0).contains(first));

        // cancel the short sale from the cancel list
        TableLayoutGroup cancellable = cancel(host, shortSale, 4);
        // The cancel request 12136 must carry that number in 1042.
        assertEquals(shortSale, lastSent("12136").getString("1042"));
        // The list held 4 cancellable orders and must drop to 3.
        TradeSession.await(() -> cancellable.getDataModel().size() == 3);
    }

    @Test
    public void commonTradeEntryAndTheStockMenusMarginEntrySwitchSides() throws Exception {
        // 普通交易 leads to the login page with the trade mode checked. Logging in as 10880001 with
        // mode 0 must then make RequestBuilder report logged in.
        tapMenu("普通交易");
        assertTrue(checked(TradeSession.loginPage(main), R.id.rb_mode_type_trade));
        TradeSession.submit(TradeSession.loginPage(main), "10880001", "123456", 0);
        TradeSession.await(RequestBuilder::isLoggedIn);
        TradeSession.backToTab(main, main);
        TradeMenuGpNew stock = TradeSession.tradePage(main, TradeMenuGpNew.class);
        // The stock menu's 融资融券 row leads back to the login page, with the margin mode checked
        // this time.
        assertTrue(TradeSession.tapRow(stock.getView(), "融资融券"));
        assertTrue(checked(TradeSession.loginPage(main), R.id.rb_mode_type_margin));
        TradeSession.submit(TradeSession.loginPage(main), "10880003", "888888", 1);
        TradeSession.await(RequestBuilder::isLoggedIn);
        TradeSession.backToTab(main, main);
        // Finding the margin menu again proves the credit side is back.
        TradeSession.tradePage(main, MarginMenuMainFragmentNew.class);
    }

    @Test
    public void orderWithoutAmountIsRefused() throws Exception {
        Activity host = menu.getActivity();
        // ll_dbpmc opens the sell form as a MarginCommonScreen.
        host.findViewById(R.id.ll_dbpmc).performClick();
        MarginCommonScreen sell = opened(host, MarginCommonScreen.class);
        MarginCommonEntrust entrust = entrustOf(sell);
        entrust.codeEditView.setStockCode("600000");
        TradeSession.await(() -> "E123456789".equals(entrust.accountCode));
        entrust.priceEdit.setText("10.00");
        // Toasts are reset so only one raised by this click can match.
        ShadowToast.reset();
        // Requests before this index are ignored in the check below.
        int sent = server.received.size();
        sell.findViewById(R.id.btn_entrust).performClick();
        // The expected toast starts with two ideographic spaces (U+3000).
        assertEquals("\u3000\u3000请输入委托数量", TradeSession.await(ShadowToast::getTextOfLatestToast));
        // No 12026 order may have been sent after the click.
        for (int i = sent; i < server.received.size(); i++) {
            assertTrue(!"12026".equals(server.received.get(i).functionId));
        }
    }

    @Test
    public void orderFormShowsTheSharesThatCanBeSold() throws Exception {
        menu.getActivity().findViewById(R.id.ll_dbpmc).performClick();
        MarginCommonEntrust entrust = entrustOf(opened(menu.getActivity(), MarginCommonScreen.class));
        entrust.codeEditView.setStockCode("600000");
        // Null is returned while availableView is hidden, so the wait lasts until it shows
        // 可卖:2000.
        assertEquals("可卖:2000", TradeSession.await(() -> entrust.availableView.isShown() ? entrust.availableView.getText().toString() : null));
    }

    /**
     * Polls until tableLayout exists and holds exactly count rows, and returns it.
     */
    private static TableLayoutGroup rowsOf(Activity screen, int count) throws Exception {
        return TradeSession.await(() -> {
            TableLayoutGroup t = (TableLayoutGroup) screen.findViewById(R.id.tableLayout);
            return t != null && t.getDataModel().size() == count ? t : null;
        });
    }

    /**
     * Waits until the list's adapter has an item at the position and returns it; callers compare
     * it with a String.
     */
    private static Object listed(Activity screen, int id, int position) throws Exception {
        ListView list = (ListView) screen.findViewById(id);
        return TradeSession.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position
                ? list.getAdapter().getItem(position) : null);
    }

    @Test
    public void queriesListTheStandInsRows() throws Exception {
        Activity host = menu.getActivity();
        tapMenu("资产负债查询");
        // Item 1 of the credit list must read 200000.00, the figure the merge test raises to
        // 230000.00.
        assertEquals("200000.00", listed(opened(host, MarginCaptialDebtQuiry.class), R.id.lv_credit_limit, 1));
        tapMenu("归还融券利息");
        PayMarginInterest interest = opened(host, PayMarginInterest.class);
        // The interest screen must show 4.66 in list_value3.
        TradeSession.await(() -> ((TextView) interest.findViewById(R.id.list_value3)).getText().toString().equals("4.66"));

        // 综合查询 opens a query menu whose rows are tapped in turn on the same list; each started
        // screen is read from the screen that started it.
        tapMenu("综合查询");
        MarginCommonScreen search = opened(host, MarginCommonScreen.class);
        ListView queries = TradeSession.await(() -> (ListView) search.findViewById(R.id.lv));
        assertTrue(TradeSession.tapRow(queries, "合约查询"));
        MarginDebtQueryMenu debts = opened(search, MarginDebtQueryMenu.class);
        assertTrue(TradeSession.tapRow(debts.findViewById(R.id.lv), "未了结融资负债"));
        // The one open financing debt must be contract R0001.
        assertEquals("R0001", rowsOf(opened(debts, MarginQueryActivity.class), 1).getDataModel().get(0).values[0]);
        assertTrue(TradeSession.tapRow(queries, "信用授信查询"));
        assertEquals("500000.00", listed(opened(search, CreditLimitQuiry.class), R.id.lv_credit_limit, 4));
        assertTrue(TradeSession.tapRow(queries, "标的证券查询"));
        // The target-security list holds 2 rows, with 浦发银行 named first.
        TableLayoutGroup targets = rowsOf(opened(search, MarginBdzqQuery.class), 2);
        assertEquals("浦发银行", targets.getDataModel().get(0).values[1]);
    }

    @Test
    public void interestRepaymentOfAMalformedAmountIsRefused() throws Exception {
        tapMenu("归还融券利息");
        PayMarginInterest interest = opened(menu.getActivity(), PayMarginInterest.class);
        // The amount field is filled only after the interest figure arrives.
        TradeSession.await(() -> ((TextView) interest.findViewById(R.id.list_value3)).getText().length() > 0);
        ((EditText) interest.findViewById(R.id.EditText3)).setText(".");
        interest.findViewById(R.id.sure).performClick();
        // A lone "." is refused with 请输入有效的还款金额.
        TradeSession.dialogShowing("请输入有效的还款金额");
    }

    @Test
    public void dealAndNewShareQueriesShowTheirColumnsAndRows() throws Exception {
        tapMenu("综合查询");
        MarginCommonScreen search = opened(menu.getActivity(), MarginCommonScreen.class);
        ListView queries = TradeSession.await(() -> (ListView) search.findViewById(R.id.lv));
        // 当日成交 and 历史成交 must each show 1 row, and 交割单 2; i < 2 picks 1 for the first two labels.
        String[] labels = {"当日成交", "历史成交", "交割单"};
        for (int i = 0; i < labels.length; i++) {
            assertTrue(TradeSession.tapRow(queries, labels[i]));
            rowsOf(TradeMenuEntry.start(shadowOf(search).getNextStartedActivity()), i < 2 ? 1 : 2);
        }
        assertTrue(TradeSession.tapRow(queries, "新股配号"));
        // The allotment screen must label its date column 配号日期.
        assertEquals("配号日期", ((TextView) opened(search, NewStockPhcx.class).findViewById(R.id.dealDate)).getText().toString());
        assertTrue(TradeSession.tapRow(queries, "新股中签"));
        // The winning-lot screen only has to be started.
        opened(search, NewStockZqcx.class);
    }

    @Test
    public void specialFinancingListsTheHoldingsAndAssets() throws Exception {
        tapMenu("专项融资融券");
        // The special menu's list is polled before its rows are tapped.
        Activity special = opened(menu.getActivity(), MarginSpecialMenu.class);
        assertTrue(TradeSession.tapRow(TradeSession.await(() -> special.findViewById(R.id.listview)), "股份查询"));
        // 股份查询 must list 2 holdings with 600000 first.
        assertEquals("600000", rowsOf(TradeMenuEntry.start(shadowOf(special).getNextStartedActivity()), 2).getDataModel().get(0).values[0]);
        assertTrue(TradeSession.tapRow(special.findViewById(R.id.listview), "资金查询"));
        // 资金查询 must list one row whose column 1 is 200000.00.
        assertEquals("200000.00", rowsOf(TradeMenuEntry.start(shadowOf(special).getNextStartedActivity()), 1).getDataModel().get(0).values[1]);
    }

    @Test
    public void mergeGathersTheCreditCustomersOtherAccountIntoTheCredit() throws Exception {
        menu.getView().findViewById(R.id.btn_yzzz).performClick();
        // btn_yzzz opens TransferMenuNew, and its 资金归集 row opens the merge form.
        BankCapitalMerge merge = TradeMenuEntry.openRow(opened(menu.getActivity(), TransferMenuNew.class), R.id.FundMenu_ListView, "资金归集");
        EditText amount = (EditText) merge.findViewById(R.id.et_valid_amount);
        // The transferable amount arrives as 30000.00.
        TradeSession.await(() -> "30000.00".equals(amount.getText().toString()));
        merge.findViewById(R.id.btn_confirm).performClick();
        // The confirmation separates label and amount with a tab.
        TradeSession.dialogShowing("可转资金:\t30000.00");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("资金归集成功");
        tapMenu("资产负债查询");
        // The 200000.00 of the query test plus the 30000.00 moved gives 230000.00 at position 1.
        assertEquals("230000.00", listed(opened(menu.getActivity(), MarginCaptialDebtQuiry.class), R.id.lv_credit_limit, 1));
    }

    @Test
    public void creditChangeAndContractExtensionShowTheAnswer() throws Exception {
        Activity host = menu.getActivity();
        tapMenu("授信变更");
        MarginCreditChangeMain change = opened(host, MarginCreditChangeMain.class);
        android.widget.EditText amount = TradeSession.await(() -> (android.widget.EditText) change.findViewById(R.id.et_edbg));
        // The new credit limit 900000 must be quoted back in the confirmation.
        amount.setText("900000");
        change.findViewById(R.id.btn).performClick();
        TradeSession.dialogShowing("变更后新额度:900000");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("委托请求提交成功");
        // The 12420 request must carry 900000 in 1876.
        assertEquals("900000", lastSent("12420").getString("1876"));

        tapMenu("合约展期");
        MarginContractExtensionMain extension = opened(host, MarginContractExtensionMain.class);
        // The extension screen must list exactly one contract.
        TableLayoutGroup contracts = TradeSession.await(() -> {
            TableLayoutGroup t = (TableLayoutGroup) extension.findViewById(R.id.tableLayout);
            return t != null && t.getDataModel().size() == 1 ? t : null;
        });
        // Its rows ListView is the table's last child; selecting row 0 comes before btn_zq.
        ListView rows = (ListView) ((ViewGroup) contracts).getChildAt(((ViewGroup) contracts).getChildCount() - 1);
        rows.performItemClick(null, 0, 0);
        extension.findViewById(R.id.btn_zq).performClick();
        // The extension may raise confirm dialogs before the answer. Each showing dialog without
        // 已受理 is confirmed and polling goes on, until a dialog's content holds 已受理; that text must
        // also contain 已展期.
        String answer = TradeSession.await(() -> {
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            TextView content = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.content);
            if (content != null && content.getText().toString().contains("已受理")) {
                return content.getText().toString();
            }
            if (content != null && dialog.findViewById(R.id.confirm) != null) {
                dialog.findViewById(R.id.confirm).performClick();
            }
            return null;
        });
        assertTrue(answer.contains("已展期"));
    }

    @Test
    public void repaymentsPickTheirContracts() throws Exception {
        Activity host = menu.getActivity();
        tapMenu("买券还券");
        MarginCommonScreen2 buyBack = opened(host, MarginCommonScreen2.class);
        MarginCommonEntrust entrust = entrustOf(buyBack);
        // 买券还券 shows the old-contracts table ll_old_table, which must hold one row.
        TableLayoutGroup contracts = (TableLayoutGroup) buyBack.findViewById(R.id.ll_old_table);
        assertEquals(View.VISIBLE, contracts.getVisibility());
        TradeSession.await(() -> contracts.getDataModel().size() == 1);
        ((ListView) contracts.getChildAt(2)).performItemClick(null, 0, 0);
        // Picking the row fills the account E123456789 and the available figure.
        TradeSession.await(() -> "E123456789".equals(entrust.accountCode) && entrust.availableView.length() > 0);
        entrust.priceEdit.setText("10.50");
        entrust.amountEdit.setText("100");
        buyBack.findViewById(R.id.btn_entrust).performClick();
        // The confirmation must quote contract Q0001.
        TradeSession.dialogShowing("合约号:Q0001");

        tapMenu("现金还款");
        MarginCommonScreen2 cash = opened(host, MarginCommonScreen2.class);
        // The cash repayment form's 选择合约 button is found by its text through tapButton.
        assertTrue(tapButton(TradeSession.await(() -> cash.findViewById(R.id.trade_content)), "选择合约"));
        MarginQueryActivity choice = opened(cash, MarginQueryActivity.class);
        rowsOf(choice, 1);
        // Choosing all rows and confirming must finish the chooser and leave R0001 under 1911 in
        // the static MarginDirectEntrust.checkedRows.
        choice.findViewById(R.id.chooseAll).performClick();
        choice.findViewById(R.id.confirmButton).performClick();
        assertTrue(choice.isFinishing());
        assertEquals("R0001", MarginDirectEntrust.checkedRows.get(0).get("1911"));

        tapMenu("直接还利息费用");
        MarginAlsoInterest interest = opened(host, MarginAlsoInterest.class);
        // 直接还利息费用 must show the ll_zjhk section.
        assertEquals(View.VISIBLE, interest.findViewById(R.id.ll_zjhk).getVisibility());
        interest.findViewById(R.id.button1).performClick();
        // button1 must start an activity for a result, with id_Mark 12416.
        assertEquals(12416, shadowOf(interest).getNextStartedActivityForResult().intent.getIntExtra("id_Mark", 0));
    }

    @Test
    public void cashFlowBalancesFollowOneAnotherAfterACancel() throws Exception {
        Activity host = menu.getActivity();
        host.findViewById(R.id.ll_dbpmr).performClick();
        // Places a 300-share buy at 10.20 and cancels it at once; the list then holds only that
        // order.
        cancel(host, order(opened(host, MarginCommonScreen.class), "600000", "10.20", "300", "E123456789"), 1);
        tapMenu("现金还款");
        MarginCommonScreen2 cash = opened(host, MarginCommonScreen2.class);
        ViewGroup form = TradeSession.await(() -> (ViewGroup) cash.findViewById(R.id.trade_content));
        ((EditText) form.getFocusables(View.FOCUS_DOWN).get(0)).setText("800");
        // The form's first focusable field takes the amount 800, and the button labelled 还款
        // submits it.
        assertTrue(tapButton(form, "还款"));
        TradeSession.dialogShowing("合同号为：");

        tapMenu("综合查询");
        MarginCommonScreen search = opened(host, MarginCommonScreen.class);
        assertTrue(TradeSession.tapRow(TradeSession.await(() -> search.findViewById(R.id.lv)), "资金流水"));
        // The cash flow list must show 3 rows.
        TableLayoutGroup flows = rowsOf(opened(search, MarginQueryActivity.class), 3);
        List<String> changes = column(flows, 2);
        List<String> balances = column(flows, 3);
        // Each balance must equal the previous balance plus its row's change: 1000.00 followed by
        // a change of -800.00 must give 200.00. assertEquals uses BigDecimal.equals, so the scale
        // must match as well, and 200.00 does not equal 200.0.
        for (int i = 1; i < balances.size(); i++) {
            assertEquals(new java.math.BigDecimal(balances.get(i - 1)).add(new java.math.BigDecimal(changes.get(i))),
                    new java.math.BigDecimal(balances.get(i)));
        }
    }

    @Test
    public void debtChangeFlowAndOpenContractsListTheFinancingBuysContract() throws Exception {
        Activity host = menu.getActivity();
        host.findViewById(R.id.ll_rzmr).performClick();
        order(opened(host, MarginCommonScreen2.class), "000001", "12.30", "100", "0612345678");
        tapMenu("综合查询");
        MarginCommonScreen search = opened(host, MarginCommonScreen.class);
        View queries = TradeSession.await(() -> search.findViewById(R.id.lv));
        // 负债变动流水 must show the single financing-buy row.
        assertTrue(TradeSession.tapRow(queries, "负债变动流水"));
        String[] row = rowsOf(opened(search, MarginQueryActivity.class), 1).getDataModel().get(0).values;
        // Columns 2, 3 and 4 must read 平安银行, 融资买入 and 1230.00, which is 100 × 12.30.
        assertEquals("平安银行|融资买入|1230.00", row[2] + "|" + row[3] + "|" + row[4]);
        // the new contract is due six months after it opens
        assertTrue(TradeSession.tapRow(queries, "合约查询"));
        MarginDebtQueryMenu debts = opened(search, MarginDebtQueryMenu.class);
        assertTrue(TradeSession.tapRow(debts.findViewById(R.id.lv), "未了结融资负债"));
        // Two open debts are listed, and row 1 is taken as the new one.
        row = rowsOf(opened(debts, MarginQueryActivity.class), 2).getDataModel().get(1).values;
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
        // Column 6 must be the column 5 date plus six months, in yyyyMMdd form. plusMonths clamps
        // to the month's last day, so an opening on the 31st falls due on the 30th when the due
        // month is that short.
        assertEquals(java.time.LocalDate.parse(row[5], day).plusMonths(6).format(day), row[6]);
    }

    @Test
    public void capitalDetailsShowInTheTitledPopup() throws Exception {
        // img_xiala opens a popup window, not an activity.
        menu.getView().findViewById(R.id.img_xiala).performClick();
        TextView title = TradeSession.await(() -> {
            // The latest popup is read from the application's shadow, and null keeps polling until
            // it exists.
            android.widget.PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
            return popup == null ? null : (TextView) popup.getContentView().findViewById(R.id.popwindow_title);
        });
        assertEquals("资金详情", title.getText().toString());
    }

    @Test
    public void collateralTransferOpensAfterTheVerification() throws Exception {
        tapMenu("担保品划转");
        MarColVerify verify = opened(menu.getActivity(), MarColVerify.class);
        ((EditText) verify.findViewById(R.id.editText2)).setText("888888");
        verify.findViewById(R.id.button1).performClick();
        // The form is the first child of the screen's content view: child 1 takes the code, child
        // 2 the amount, and child 3 submits.
        ViewGroup form = (ViewGroup) ((ViewGroup) opened(verify, MarginColScreen.class).findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("600000");
        ((EditText) form.getChildAt(2)).setText("100");
        form.getChildAt(3).performClick();
        TradeSession.dialogShowing("划转委托已提交");
        // The transfer goes out as 12026 with 1026 set to 9.
        assertEquals("9", lastSent("12026").getString("1026"));
    }

    /**
     * Searches depth first and clicks the first Button whose text equals label, returning
     * performClick's result. It returns false when no such button exists.
     */
    private static boolean tapButton(View root, String label) {
        if (root instanceof android.widget.Button && label.equals(((android.widget.Button) root).getText().toString())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tapButton(((ViewGroup) root).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }
}
