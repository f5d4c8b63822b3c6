/*
 * Covers the open-fund screens under Robolectric against the base class's TradeServer. Each test
 * opens the fund menu or builds FundFragmentActivity from an intent, fills codes and amounts, and
 * passes through a confirm dialog with confirm(). Results are checked in three ways: by reloading
 * a list with rows(), by reading an available amount or total, or by inspecting the requests the
 * server recorded. The numbers follow from a starting cash of 100000 and 5000 shares of 519888.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.otc.OtcInstitutionGuoSheng;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;
import com.android.dazhihui.ui.screen.stock.TipActivity;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The fund menu's dividend page changes a held fund's dividend mode; 基金信息 lists the funds; its fund account opening opens an account at a registration institution; 申购, 赎回 and 转换 place their orders; 基金撤单 lists the open ones, and an open 申购 keeps the total assets. */
@RunWith(RobolectricTestRunner.class)
public class FundDividendJobTest extends TradeStandInCase {
    @Test
    public void heldFundIsFoundAndItsDividendModeChanged() throws Exception {
        TradeSession.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundFragmentActivity.class)
                .putExtra("mark_type", 5).putExtra("name_Mark", "分红方式");
        FundFragmentActivity screen = Robolectric.buildActivity(FundFragmentActivity.class, intent).setup().get();
        // The fragment's views may not exist right after setup, so the code field is polled for
        // until it appears.
        EditText code = TradeSession.await(() -> (EditText) screen.findViewById(R.id.codeEdit));
        code.setText("161606");
        // Typing the code makes the screen look the fund up, and its name shows once the reply
        // arrives.
        TradeSession.await(() -> ((EditText) screen.findViewById(R.id.canEdit)).getText().toString().equals("融通通福分级"));
        screen.findViewById(R.id.confrimBtn).performClick();
        TradeSession.dialogShowing("161606");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("分红方式修改成功");
        TradeResult sent = null;
        // The screen may send either 12868 or 11914. The last request of either kind is kept.
        for (TradeResult request : server.received) {
            sent = "12868".equals(request.functionId) || "11914".equals(request.functionId) ? request : sent;
        }
        // The fund code sits under 6002 in a 12868 request and under 1090 in an 11914 request.
        assertEquals("161606", sent.getString("12868".equals(sent.functionId) ? "6002" : "1090"));
    }

    @Test
    public void fundAccountOpeningOpensAnAccountAtTheChosenInstitution() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        FundMenu menu = entry.open(entry.main.getString(R.string.TradeMenu_OpenFund));
        assertEquals(15, ((ListView) menu.findViewById(R.id.FundMenu_ListView)).getAdapter().getCount()); // 基金定投/分拆/合并 open nothing here
        TipActivity tip = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, menu.getString(R.string.HZ_JJKH));
        // Opening an account first reports that none exists. Confirming starts the institution
        // screen from the tip activity.
        TradeSession.dialogShowing("您尚未开立基金账户");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        OtcInstitutionGuoSheng open = Robolectric.buildActivity(OtcInstitutionGuoSheng.class, shadowOf(tip).getNextStartedActivity()).setup().get();
        Spinner institutions = (Spinner) open.findViewById(R.id.sp_djjg);
        // The spinner is filled only after the institution list arrives, with two entries.
        TradeSession.await(() -> institutions.getAdapter() != null && institutions.getAdapter().getCount() == 2);
        assertEquals("示例基金", institutions.getAdapter().getItem(1));
        institutions.setSelection(1);
        // Waits for the selection to settle before pressing add, so the request carries entry 1.
        TradeSession.await(() -> institutions.getSelectedItemPosition() == 1);
        open.findViewById(R.id.btn_add).performClick();
        TradeSession.dialogShowing("开户成功");
        // The 12900 request must carry B1 under 6110 for the chosen institution.
        assertEquals("B1", lastSent("12900").getString("6110"));
    }

    @Test
    public void fundInformationListsTheFunds() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        FundFragmentActivity info = TradeMenuEntry.openRow(entry.open(entry.main.getString(R.string.TradeMenu_OpenFund)), R.id.FundMenu_ListView, "基金信息");
        TableLayoutGroup table = TradeSession.await(() -> (TableLayoutGroup) info.findViewById(R.id.tableLayout));
        TradeSession.await(() -> table.getDataModel().size() == 2);
        assertEquals("519888", table.getDataModel().get(0).values[0]);
    }

    private static TableLayoutGroup rows(FundFragmentActivity screen, int count) throws Exception {
        TableLayoutGroup table = TradeSession.await(() -> (TableLayoutGroup) screen.findViewById(R.id.tableLayout));
        // Returns null until the table holds exactly count rows, so await keeps polling until it
        // does.
        return TradeSession.await(() -> table.getDataModel().size() == count ? table : null);
    }

    /** Confirms the dialog showing words and waits for the answer showing done. */
    private static void confirm(String words, String done) throws Exception {
        TradeSession.dialogShowing(words);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing(done);
    }

    /** Places a 基金申购 of the fund for the amount. */
    private static void purchase(FundMenu menu, String code, String amount) throws Exception {
        FundEntrust buy = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, menu.getString(R.string.HZ_JJSG));
        ((EditText) buy.findViewById(R.id.codeEdit)).setText(code);
        // Waits for the name lookup, since the order cannot be confirmed before the code resolves.
        // Both codes used here are named 收益快线….
        TradeSession.await(() -> ((EditText) buy.findViewById(R.id.codeNameEdit)).getText().toString().startsWith("收益快线"));
        ((EditText) buy.findViewById(R.id.operateEidt)).setText(amount);
        buy.findViewById(R.id.confrimBtn).performClick();
        confirm(code, "合同号为");
    }

    @Test
    public void purchaseIsOrderedAndItsCancelGivesTheCashBack() throws Exception {
        FundMenu menu = new TradeMenuEntry(server).open(RuntimeEnvironment.getApplication().getString(R.string.TradeMenu_OpenFund));
        purchase(menu, "519888", "1000");
        TableLayoutGroup orders = rows(TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, menu.getString(R.string.HZ_JJCD)), 1);
        // The single open order is the purchase, and column 3 holds its kind.
        assertEquals("申购", orders.getDataModel().get(0).values[3]);
        ((ListView) orders.getChildAt(2)).performItemClick(null, 0, 0);
        confirm("519888", "撤单成功");
        FundEntrust again = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, menu.getString(R.string.HZ_JJSG));
        // After the cancellation, the purchase screen shows all 100000 of cash as available again.
        TradeSession.await(() -> ((EditText) again.findViewById(R.id.canEdit)).getText().toString().equals("100000.00"));
    }

    @Test
    public void cancelListKeepsOnlyTheOpenOrders() throws Exception {
        FundMenu menu = new TradeMenuEntry(server).open(RuntimeEnvironment.getApplication().getString(R.string.TradeMenu_OpenFund));
        purchase(menu, "519898", "1500");
        purchase(menu, "519888", "1000");
        FundFragmentActivity cancel = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, menu.getString(R.string.HZ_JJCD));
        ((ListView) rows(cancel, 2).getChildAt(2)).performItemClick(null, 0, 0);
        confirm("519898", "撤单成功");
        // Only the uncancelled 519888 order stays, and its code is in column 1.
        assertEquals("519888", rows(cancel, 1).getDataModel().get(0).values[1]);
    }

    @Test
    public void openPurchaseKeepsTheTotalAssets() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        purchase(entry.open(entry.main.getString(R.string.TradeMenu_OpenFund)), "519898", "1500");
        // Expands the asset panel so its totals are shown.
        entry.menu.getView().findViewById(R.id.img_xiala).performClick();
        // A 1500 purchase leaves 100000 - 1500 = 98500 available. The total stays 128250, since
        // the order still counts toward it.
        TradeSession.await(() -> ((TextView) entry.menu.getView().findViewById(R.id.tv44)).getText().toString().equals("98500.00"));
        assertEquals("128250.00", ((TextView) entry.menu.getView().findViewById(R.id.tv11)).getText().toString());
    }

    @Test
    public void conversionTakesTheSharesOfTheFundGivenUp() throws Exception {
        FundMenu menu = new TradeMenuEntry(server).open(RuntimeEnvironment.getApplication().getString(R.string.TradeMenu_OpenFund));
        FundFragmentActivity screen = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, menu.getString(R.string.HZ_JJZH));
        TradeSession.await(() -> (EditText) screen.findViewById(R.id.codeEdit)).setText("519888");
        ((EditText) screen.findViewById(R.id.targetCodeEdit)).setText("519898");
        TradeSession.await(() -> ((EditText) screen.findViewById(R.id.targetNameEdit)).getText().toString().equals("收益快线增利"));
        ((EditText) screen.findViewById(R.id.operateEidt)).setText("1000");
        screen.findViewById(R.id.confrimBtn).performClick();
        confirm("收益快线增利", "合同号为");
        // Converting 1000 of 519888 leaves 5000 - 1000 = 4000 shares in column 3 of its share row.
        assertEquals("4000.00", rows(TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, menu.getString(R.string.HZ_FGMX)), 1).getDataModel().get(0).values[3]);
    }

    @Test
    public void redemptionTakesTheAvailableShares() throws Exception {
        FundMenu menu = new TradeMenuEntry(server).open(RuntimeEnvironment.getApplication().getString(R.string.TradeMenu_OpenFund));
        FundFragmentActivity sell = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, menu.getString(R.string.HZ_JJSH));
        TradeSession.await(() -> (EditText) sell.findViewById(R.id.codeEdit)).setText("519888");
        TradeSession.await(() -> ((EditText) sell.findViewById(R.id.codeNameEdit)).length() > 0);
        ((EditText) sell.findViewById(R.id.operateEidt)).setText("1500");
        sell.findViewById(R.id.confrimBtn).performClick();
        confirm("收益快线货币", "合同号为");
        // Redeeming 1500 of the 5000 shares leaves 3500.
        assertEquals("3500.00", rows(TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, menu.getString(R.string.HZ_FGMX)), 1).getDataModel().get(0).values[3]);
    }
}
