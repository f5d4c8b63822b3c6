/*
 * Opens the contract screens straight from intents and menus under Robolectric and drives them
 * against the base class's TradeServer. The first test logs in through TradeSession and builds
 * ElectronContractQuiry with the extras that put it into cancel mode. It then taps a row,
 * confirms, and waits for the table to reload without that row. The second test goes through the
 * trade menu's 其他 entry to ElectronSginMenu and signs through CashBaoElectronSignForGuohai.
 */
package com.android.dazhihui.ui.delegate.screen.electroncontract;

import static com.android.dazhihui.ui.delegate.screen.TradeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoElectronSignForGuohai;
import com.android.dazhihui.ui.delegate.screen.electronSign.ElectronSginMenu;
import com.android.dazhihui.ui.delegate.screen.trade.TradeChecklistMenu;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The cancellable contract list cancels the tapped contract and lists the rest; 其他 → 电子签名 signs the listed agreement. */
@RunWith(RobolectricTestRunner.class)
public class ElectronContractJobTest extends TradeStandInCase {
    @Test
    public void cancelsTheTappedContract() throws Exception {
        TradeSession.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectronContractQuiry.class)
                .putExtra("id_Mark", 12440).putExtra("name_Mark", "电子合同可撤单查询").putExtra("cancel_Mark", true);
        ElectronContractQuiry screen = Robolectric.buildActivity(ElectronContractQuiry.class, intent).setup().get();
        await(() -> screen.table.getDataModel().size() == 2);
        ((ListView) screen.table.getChildAt(2)).performItemClick(null, 0, 0);
        assertTrue(TradeSession.dialogShowing("你确认吗").contains("HT0001"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("合同HT0001撤销成功");
        // Dismissing the success dialog comes before the reload check, so the table is read after
        // the list was fetched again.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Two contracts shrink to one, and the one left must be HT0002, not the cancelled HT0001.
        await(() -> screen.table.getDataModel().size() == 1
                && String.join(",", screen.table.getDataModel().get(0).values).contains("HT0002"));
    }

    @Test
    public void electronSignatureAgreementIsSigned() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        TradeChecklistMenu other = entry.open(entry.main.getString(R.string.TradeMenu_Other));
        ListView rows = (ListView) other.findViewById(R.id.TradeMenu_ListView);
        // Row 1 of the 其他 menu opens ElectronSginMenu.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        ElectronSginMenu menu = Robolectric.buildActivity(ElectronSginMenu.class, shadowOf(other).getNextStartedActivity()).setup().get();
        // The menu starts the signing screen by itself, with no row tapped, so the test only waits
        // for the intent.
        Intent signing = await(() -> shadowOf(menu).getNextStartedActivity());
        assertEquals("电子签名约定书", ((ListView) menu.findViewById(R.id.TradeMenu_ListView)).getAdapter().getItem(0));
        CashBaoElectronSignForGuohai sign = Robolectric.buildActivity(CashBaoElectronSignForGuohai.class, signing).setup().get();
        assertTrue(((TextView) sign.findViewById(R.id.PromptText)).getText().toString().contains("电子签名约定书"));
        ((CheckBox) sign.findViewById(R.id.YiJing)).setChecked(true);
        sign.findViewById(R.id.YES).performClick();
        TradeSession.dialogShowing("签署成功");
    }
}
