/*
 * Tests the 定投计划 menu by placing a subscription through the subscription helper and cancelling it
 * from the cancel list, then checking that the available cash is restored.
 */
package com.android.dazhihui.ui.delegate.screen.setplan;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 定投计划's 认购 finds the typed product and places the order; 撤单 cancels it and gives its cash back. */
@RunWith(RobolectricTestRunner.class)
public class SetPlanJobTest extends TradeStandInCase {
    /** Opens 认购 and types the plan's code; answers the screen once it shows the cash available. */
    private static SetPlanEntrust subscription(SetPlanMenu menu) throws Exception {
        // Each call opens a new 认购 screen and types the plan's code; the lambda yields the screen
        // only once the lookup has filled the cash available.
        SetPlanEntrust order = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, menu.getString(R.string.SP_RG));
        ((EditText) order.findViewById(R.id.et_code)).setText("860001");
        return TradeSession.await(() -> ((EditText) order.findViewById(R.id.et_available_funds)).length() > 0 ? order : null);
    }

    @Test
    public void subscriptionIsOrderedAndCancelled() throws Exception {
        // The menu is found by its label taken from the application's resources.
        SetPlanMenu menu = new TradeMenuEntry(server).open(RuntimeEnvironment.getApplication().getString(R.string.TradeMenu_SetPlan));
        SetPlanEntrust order = subscription(menu);
        assertEquals("稳健定投一号", ((EditText) order.findViewById(R.id.et_name)).getText().toString());
        ((EditText) order.findViewById(R.id.et_amount)).setText("1000");
        order.findViewById(R.id.btn_subscription).performClick();
        // Two dialogs come in turn, first the confirmation naming the code and then the reply with
        // the contract number, and each is confirmed.
        for (String words : new String[]{"860001", "合同号为"}) {
            TradeSession.dialogShowing(words);
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        }
        // The row is matched by this exact text, the 撤单 label preceded by a dot.
        SetPlanQueryActivity cancel = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "." + menu.getString(R.string.SP_CD));
        TableLayoutGroup table = TradeSession.await(() -> (TableLayoutGroup) cancel.findViewById(R.id.tableLayout));
        // Exactly one order, the one just placed, has to be listed before row 0 is tapped.
        TradeSession.await(() -> table.getDataModel().size() == 1);
        ((ListView) table.getChildAt(2)).performItemClick(null, 0, 0);
        TradeSession.dialogShowing("860001");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("撤单成功");
        TradeSession.await(() -> table.getDataModel().isEmpty()); // the cancelled order leaves the list
        // A second subscription screen shows 100000.00 again, the cash before the cancelled 1000
        // was ordered.
        assertEquals("100000.00", ((EditText) subscription(menu).findViewById(R.id.et_available_funds)).getText().toString());
    }
}
