package com.android.dazhihui.ui.delegate.screen.fund;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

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

/** The fund menu's dividend page changes a held fund's dividend mode; 基金信息 lists the funds; its fund account opening opens an account at a registration institution. */
@RunWith(RobolectricTestRunner.class)
public class FundDividendJobTest extends TradeStandInCase {
    @Test
    public void heldFundIsFoundAndItsDividendModeChanged() throws Exception {
        TradeSession.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundFragmentActivity.class)
                .putExtra("mark_type", 5).putExtra("name_Mark", "分红方式");
        FundFragmentActivity screen = Robolectric.buildActivity(FundFragmentActivity.class, intent).setup().get();
        EditText code = TradeSession.await(() -> (EditText) screen.findViewById(R.id.codeEdit));
        code.setText("161606");
        TradeSession.await(() -> ((EditText) screen.findViewById(R.id.canEdit)).getText().toString().equals("融通通福分级"));
        screen.findViewById(R.id.confrimBtn).performClick();
        TradeSession.dialogShowing("161606");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("分红方式修改成功");
        TradeResult sent = null;
        for (TradeResult request : server.received) {
            sent = "12868".equals(request.functionId) || "11914".equals(request.functionId) ? request : sent;
        }
        assertEquals("161606", sent.getString("12868".equals(sent.functionId) ? "6002" : "1090"));
    }

    @Test
    public void fundAccountOpeningOpensAnAccountAtTheChosenInstitution() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        FundMenu menu = entry.open(entry.main.getString(R.string.TradeMenu_OpenFund));
        assertEquals(15, ((ListView) menu.findViewById(R.id.FundMenu_ListView)).getAdapter().getCount()); // 基金定投/分拆/合并 open nothing here
        TipActivity tip = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, menu.getString(R.string.HZ_JJKH));
        TradeSession.dialogShowing("您尚未开立基金账户");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        OtcInstitutionGuoSheng open = Robolectric.buildActivity(OtcInstitutionGuoSheng.class, shadowOf(tip).getNextStartedActivity()).setup().get();
        Spinner institutions = (Spinner) open.findViewById(R.id.sp_djjg);
        TradeSession.await(() -> institutions.getAdapter() != null && institutions.getAdapter().getCount() == 2);
        assertEquals("示例基金", institutions.getAdapter().getItem(1));
        institutions.setSelection(1);
        TradeSession.await(() -> institutions.getSelectedItemPosition() == 1);
        open.findViewById(R.id.btn_add).performClick();
        TradeSession.dialogShowing("开户成功");
        assertEquals("B1", lastSent("12900").getString("6110"));
    }

    @Test
    public void fundInformationListsTheFunds() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        FundFragmentActivity info = TradeMenuEntry.openRow(entry.open(entry.main.getString(R.string.TradeMenu_OpenFund)), R.id.FundMenu_ListView, "基金信息");
        TableLayoutGroup table = TradeSession.await(() -> (TableLayoutGroup) info.findViewById(R.id.tableLayout));
        TradeSession.await(() -> table.getDataModel().size() == 1);
        assertEquals("519888", table.getDataModel().get(0).values[0]);
    }
}
