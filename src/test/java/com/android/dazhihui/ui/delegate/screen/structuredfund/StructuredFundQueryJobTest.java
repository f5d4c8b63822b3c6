/*
 * Drives the structured-fund screens from the trade menu against the `server` set up by
 * TradeStandInCase. The first test goes from the tab activity to its third tab, taps a menu row
 * and builds the query screen from the intent it starts. The second places two subscriptions
 * through the subscribe helper. That helper ends once the confirm dialog is accepted, so each
 * caller handles whatever dialog comes next.
 */
package com.android.dazhihui.ui.delegate.screen.structuredfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * 分级基金 opens its tabs; the query tab's menu opens a query that lists the stand-in's records; 申购 orders a fund
 * within the account's risk level, and one above it once the statements are read and accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class StructuredFundQueryJobTest extends TradeStandInCase {
    @Test
    public void historyOrdersListTheAccountsRecords() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        StructuredFundTabActivity tabs = entry.open(entry.main.getString(R.string.TradeMenu_StructuredFund));
        assertEquals(entry.main.getString(R.string.HZ_CNSG), tabs.getTitles()[0]);
        tabs.findViewById(R.id.tradeTabBase_Tab3).performClick();
        // The tab fragments are not exposed, so the private fragments list is read by reflection;
        // index 2 is the third tab, the one just clicked.
        StructuredFundQueryMenu menu = (StructuredFundQueryMenu) ((java.util.List<?>) ReflectionHelpers.getField(tabs, "fragments")).get(2);
        // The menu's rows exist only once the fragment has created its view.
        TradeSession.await(() -> menu.getView() != null);
        // The row is found by its label rather than a fixed index. A missing label gives -1, which
        // fails at the click below.
        int position = Arrays.asList(menu.menuItems).indexOf("历史委托");
        // performItemClick is given a real row view, built from the adapter for that position.
        menu.listView.performItemClick(menu.adapter.getView(position, null, menu.listView), position, position);
        // The menu starts the query through its host activity, so the intent is read from the tab
        // activity's shadow.
        Intent started = shadowOf(tabs).getNextStartedActivity();
        // getIntExtra defaults to 0, so a missing category extra fails this check as well.
        assertEquals(12918, started.getIntExtra("category", 0));
        // Robolectric does not launch started activities, so the query screen is built by hand
        // from the captured intent.
        StructuredFundQuery screen = Robolectric.buildActivity(StructuredFundQuery.class, started).setup().get();
        TradeNormalQueryFragment page = TradeSession.await(() -> (TradeNormalQueryFragment) screen.getSupportFragmentManager().findFragmentById(R.id.trade_base_content));
        // Waiting for exactly two rows keeps index 1 in range for the checks below.
        TradeSession.await(() -> page.tableLayout != null && page.tableLayout.getDataModel().size() == 2);
        // The cells are joined, so the fund name may sit inside any column.
        assertTrue(String.join(",", page.tableLayout.getDataModel().get(1).values).contains("深成指B"));
        // Here the direction must equal a whole cell, not just appear within one.
        assertTrue(Arrays.asList(page.tableLayout.getDataModel().get(1).values).contains("卖出"));
    }

    /**
     * Types the code and waits until its lookup fills if_tx4 before entering the 1000 amount. It
     * then submits and accepts the confirm dialog.
     */
    private static void subscribe(StructuredFundTabActivity screen, String code) throws Exception {
        ((EditText) screen.findViewById(R.id.if_tx2)).setText(code);
        TradeSession.await(() -> ((EditText) screen.findViewById(R.id.if_tx4)).length() > 0);
        ((EditText) screen.findViewById(R.id.if_tx3)).setText("1000");
        screen.findViewById(R.id.if_btn).performClick();
        TradeSession.dialogShowing("是否确定申购");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    @Test
    public void subscriptionWithinTheLevelOrAfterTheStatementsIsOrdered() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        StructuredFundTabActivity screen = entry.open(entry.main.getString(R.string.TradeMenu_StructuredFund));
        subscribe(screen, "160001");
        // The result dialog is closed before the next order, so later waits see only new dialogs.
        TradeSession.dialogShowing("合同号为：1");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        subscribe(screen, "161606");
        // The warning is recognised by its tv_tip view, not by its text.
        Dialog warning = TradeSession.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip) != null ? ShadowDialog.getLatestDialog() : null);
        warning.findViewById(R.id.confirm).performClick();
        // The statements dialog is taken as the first dialog after the warning, compared by
        // identity.
        Dialog statements = TradeSession.await(() -> ShadowDialog.getLatestDialog() != warning ? ShadowDialog.getLatestDialog() : null);
        ViewGroup titles = (ViewGroup) statements.findViewById(R.id.ll_qrs);
        int read = 0;
        for (int i = 0; i < titles.getChildCount(); i++) {
            // Only children without an id count as statement titles; any child with an id is
            // skipped.
            if (titles.getChildAt(i).getId() == android.view.View.NO_ID) {
                titles.getChildAt(i).performClick();
                // Each title opens its own dialog, which must be confirmed before the next title
                // is tapped. Comparing against statements keeps the container dialog from being
                // picked.
                TradeSession.await(() -> ShadowDialog.getLatestDialog() != statements && ShadowDialog.getLatestDialog().isShowing()
                        ? ShadowDialog.getLatestDialog() : null).findViewById(R.id.confirm).performClick();
                read++;
            }
        }
        // The box is ticked only after every statement has been opened. Confirm then submits the
        // order, which gets contract number 2.
        statements.findViewById(R.id.img_checkbox).performClick();
        statements.findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("合同号为：2");
        // Exactly two titles must have been opened. The check is made after the order, so a layout
        // that shows another number of titles still fails here.
        assertEquals(2, read);
    }
}
