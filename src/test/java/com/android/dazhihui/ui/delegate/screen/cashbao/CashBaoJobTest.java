package com.android.dazhihui.ui.delegate.screen.cashbao;

import static com.android.dazhihui.ui.screen.stock.StockChartJobTest.find;
import static org.junit.Assert.assertEquals;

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

/** 现金宝: 现金宝签约 signs the products picked from its table (转账计划查询 lists them), 一键签约 signs the account's product, 现金宝申购 buys one. */
@RunWith(RobolectricTestRunner.class)
public class CashBaoJobTest extends TradeStandInCase {
    private CashBaoMenu menu() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        return entry.open(entry.main.getString(R.string.TradeMenu_CashBao));
    }

    private static void tap(Activity menu, String label) {
        ListView rows = (ListView) menu.findViewById(R.id.FundMenu_ListView);
        for (int p = 0; p < rows.getAdapter().getCount(); p++) {
            if (String.valueOf(rows.getAdapter().getItem(p)).endsWith(label)) {
                rows.performItemClick(rows.getAdapter().getView(p, null, rows), p, p);
                return;
            }
        }
        throw new AssertionError(label);
    }

    private static void sign(CashBaoHandler screen, int product, String amount) throws Exception {
        TableLayoutGroup table = (TableLayoutGroup) screen.findViewById(R.id.entrustable_tableLayout);
        ListView rows = find(table, ListView.class);
        rows.performItemClick(rows.getChildAt(product), product, product);
        ((EditText) screen.findViewById(R.id.AmountEdit)).setText(amount);
        screen.findViewById(R.id.Button01).performClick();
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
        CashBaoHandler screen = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "现金宝签约");
        TableLayoutGroup table = (TableLayoutGroup) screen.findViewById(R.id.entrustable_tableLayout);
        TradeSession.await(() -> table.getDataModel().size() == 2 && find(table, ListView.class).getChildCount() >= 2);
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
        TradeSession.dialogShowing("您未签约月月红快取业务");
        CashBaoOneKeySignActivity sign = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "一键签约");
        ((android.widget.CheckBox) sign.findViewById(R.id.cb_cashbao_money)).setChecked(true);
        sign.findViewById(R.id.btn_one_key_sign).performClick();
        android.app.AlertDialog signed = TradeSession.await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        signed.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TradeSession.dialogShowing("一键签约成功");
    }

    @Test
    public void purchaseTakesTheAmountFromTheCash() throws Exception {
        CashBaoHandler screen = TradeMenuEntry.openRow(menu(), R.id.FundMenu_ListView, "现金宝申购");
        TradeSession.await(() -> ((EditText) screen.findViewById(R.id.CanEdit)).getText().toString().equals("100000.00"));
        ((EditText) screen.findViewById(R.id.AmountEdit)).setText("3000");
        screen.findViewById(R.id.Button01).performClick();
        TradeSession.dialogShowing("申购金额:\t3000");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("现金宝申购成功");
    }
}
