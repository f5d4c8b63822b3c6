/*
 * Drives the new-stock subscription screens through their views under Robolectric. Each test
 * enters through TradeMenuEntry built on the inherited server, then polls with TradeSession.await
 * until asynchronous replies fill views, tables or fields read by reflection. A screen reached by
 * a tap is built by start from the Intent its parent recorded, so each tap has to be followed by
 * reading that Intent before the next one. The placementRights helper serves both the ordinary and
 * the margin menu arrays, and robot carries the agreement step that both robot tests need before
 * the robot's tabs open.
 */
package com.android.dazhihui.ui.delegate.screen.newstocktwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.newstock.NewRobotRiskAgreementActivity;
import com.android.dazhihui.ui.delegate.screen.newstock.NewRobotTabActivity;
import com.android.dazhihui.ui.delegate.screen.newstock.NewStockFragmentActivity;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;
import com.android.dazhihui.ui.model.NewStockQueryModel;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** 新股申购 from the trade menu shows each market's quota and subscribes today's offerings at once; their allotment numbers and winnings then show. */
@RunWith(RobolectricTestRunner.class)
public class NewStockTwoJobTest extends TradeStandInCase {
    /**
     * Runs once before any test of the class, so the binding it makes is shared by all of them.
     */
    @BeforeClass
    public static void bindServices() {
        MainConnection.bindRealServices();
    }

    @Test
    public void oneKeySubscriptionThenAllotmentAndWinningQueries() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        NewStockTwoMainActivity screen = entry.open(entry.main.getString(R.string.NewStockMenu_XGSG));
        // Both the list and its adapter are awaited because the adapter is only set once the
        // asynchronous quota reply has been handled; reading the quota fields earlier would race
        // that reply.
        TradeSession.await(() -> screen.findViewById(R.id.listview) != null
                && ((android.widget.ListView) screen.findViewById(R.id.listview)).getAdapter() != null);
        // Only the Shenzhen figure is polled, and the Shanghai figure below is asserted at once,
        // so the test relies on both being filled by the same reply.
        TradeSession.await(() -> ((TextView) screen.findViewById(R.id.szStockValue)).getText().toString().equals("4000股"));
        assertEquals("8000股", ((TextView) screen.findViewById(R.id.shStockValue)).getText().toString());
        screen.findViewById(R.id.sendEntrust).performClick();
        // The confirmation lists each of today's offerings with its code and the amount to
        // subscribe, here the full 4000-share Shenzhen quota.
        TradeSession.dialogShowing("深新股二号    002999    4000");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        String result = TradeSession.dialogShowing("申购成功");
        // Occurrences are counted by splitting: a text with the phrase twice between other words
        // splits into three pieces, and three minus one is 2, one success per offering subscribed.
        assertEquals(2, result.split("申购成功").length - 1);

        // Drains every Intent recorded so far, so the one read by start below is the one the
        // allotment button started.
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
        screen.findViewById(R.id.btn_ph).performClick();
        // start fails unless the recorded Intent names NewStockPhcx, then builds and sets up that
        // activity from it.
        NewStockPhcx allotments = start(screen, NewStockPhcx.class);
        // The lambda yields null until the private queryResults list holds both rows, and yields
        // the list once it does.
        List<NewStockQueryModel> numbers = TradeSession.await(() -> {
            List<NewStockQueryModel> rows = ReflectionHelpers.getField(allotments, "queryResults");
            return rows.size() == 2 ? rows : null;
        });
        // The first market's allotment numbers start at 10000001 and run 8 numbers long; the
        // second market's start at 100000001.
        assertEquals("10000001", numbers.get(0).getBeginPh());
        assertEquals("8", numbers.get(0).getPhNum());
        assertEquals("100000001", numbers.get(1).getBeginPh());

        screen.findViewById(R.id.btn_zq).performClick();
        NewStockZqcx winnings = start(screen, NewStockZqcx.class);
        List<NewStockQueryModel> won = TradeSession.await(() -> {
            // The winnings screen keeps its rows in a private field named items rather than
            // queryResults.
            List<NewStockQueryModel> rows = ReflectionHelpers.getField(winnings, "items");
            return rows.size() == 2 ? rows : null;
        });
        assertEquals("1000", won.get(0).getZqNum());
        assertEquals("12.50", won.get(0).getZqPrice());
        assertEquals("500", won.get(1).getZqNum());
    }

    @Test
    public void placementRightsListEachMarketsQuota() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        NewStockTwoMainActivity screen = entry.open(entry.main.getString(R.string.NewStockMenu_XGSG));
        // The first row's values joined by commas give the account and that market's quota, 8000.
        assertEquals("A123456789,8000", placementRights(screen, R.array.TradeNewStockOtherMenu));
    }

    /** Opens 其他 -> 配售权益查询 of the new-stock screen and answers its first row, once both markets are listed. */
    private static String placementRights(NewStockTwoMainActivity screen, int otherMenu) throws Exception {
        // The fifth tab opens the list of the other functions.
        screen.findViewById(R.id.tradeTabBase_Tab5).performClick();
        ListView other = TradeSession.await(() -> (ListView) screen.findViewById(R.id.lv));
        // The row is found by the placement-rights label in the given menu array; if the label is
        // missing, indexOf gives -1 and the click below fails, so the array has to match the
        // screen's menu.
        int row = java.util.Arrays.asList(screen.getResources().getStringArray(otherMenu))
                .indexOf(screen.getString(R.string.NewStockMenu_PSQYCX));
        // A real row view from the adapter is passed, with the row used as both position and id.
        other.performItemClick(other.getAdapter().getView(row, null, other), row, row);
        NewStockFragmentActivity rights = start(screen, NewStockFragmentActivity.class);
        TableLayoutGroup table = (TableLayoutGroup) rights.findViewById(R.id.tableLayout);
        // Waits for two rows, one per market, before reading the first.
        TradeSession.await(() -> table.getDataModel().size() == 2);
        return String.join(",", table.getDataModel().get(0).values);
    }

    @Test
    public void creditAccountsPlacementRightsShowTheirColumns() throws Exception {
        // Logs in with a credit account whose menu reaches the same new-stock screen through the
        // margin trade page.
        com.android.dazhihui.ui.screen.stock.MainScreen main = TradeSession.login(server, "10880003", "888888", 1);
        TradeSession.backToTab(main, main);
        android.view.View menu = TradeSession.tradePage(main, com.android.dazhihui.ui.delegate.screen.margin.MarginMenuMainFragmentNew.class).getView();
        // tapRow answers whether a row with that label was found and tapped.
        assertTrue(TradeSession.tapRow(menu, main.getString(R.string.MarginMenuMain_XGSG)));
        NewStockTwoMainActivity screen = TradeMenuEntry.start(TradeSession.await(() -> shadowOf(main).getNextStartedActivity()));
        // The margin menu array is used because this screen's other-functions list differs from
        // the ordinary one.
        assertEquals("E123456789,6000", placementRights(screen, R.array.MarginNewStockOtherMenu));
    }

    @Test
    public void robotShowsTheQuotasAndTodaysOfferings() throws Exception {
        NewRobotTabActivity robot = robot();
        TableLayoutGroup table = TradeSession.await(() -> (TableLayoutGroup) robot.findViewById(R.id.ll_table));
        TradeSession.await(() -> table.getDataModel().size() == 2);
        // The robot shows both quotas in one line, Shanghai first.
        assertEquals("沪市额度：8000，深市额度：4000", ((TextView) robot.findViewById(R.id.tv_sged)).getText().toString());
        assertEquals("732001", table.getDataModel().get(0).values[0]);
    }

    /** Taps 新股机器人, agrees to the robot's agreement it shows first and opens the robot's tabs. */
    private NewRobotTabActivity robot() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        entry.tap(entry.main.getString(R.string.TradeMenu_NewRobot));
        // The agreement is the first screen the robot row starts; its content must open with the
        // agreement's title.
        NewRobotRiskAgreementActivity agreement = TradeMenuEntry.start(TradeSession.await(() -> shadowOf(entry.main).getNextStartedActivity()));
        assertTrue(((TextView) agreement.findViewById(R.id.tv_content)).getText().toString().startsWith("打新机器人服务协议"));
        agreement.findViewById(R.id.btn).performClick();
        // Tapping the agreement button starts the robot's tabs, built here from the Intent the
        // agreement recorded.
        return TradeMenuEntry.start(TradeSession.await(() -> shadowOf(agreement).getNextStartedActivity()));
    }

    @Test
    public void robotOrderIsListedAndWithdrawn() throws Exception {
        NewRobotTabActivity robot = robot();
        TableLayoutGroup table = TradeSession.await(() -> (TableLayoutGroup) robot.findViewById(R.id.ll_table));
        TradeSession.await(() -> table.getDataModel().size() == 2);
        ((ListView) table.getChildAt(2)).performItemClick(null, 0, 0);
        ((TextView) robot.findViewById(R.id.et_count)).setText("1000");
        // Tapping the first row of today's offerings fills the stock name, the same row whose code
        // 732001 the other robot test checks.
        TradeSession.await(() -> "沪新股一号".equals(((TextView) robot.findViewById(R.id.tv_stockname)).getText().toString()));
        robot.findViewById(R.id.btn).performClick();
        TradeSession.dialogShowing("是否交易");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The order is confirmed only after the dialog asking whether to trade, and the test then
        // waits for the order-placed reply.
        TradeSession.dialogShowing("埋单成功");

        ((android.support.v4.view.ViewPager) robot.findViewById(R.id.tradeTabBase_ViewPage)).setCurrentItem(1);
        // The list is looked up after the pager moves to its second page, where the placed orders
        // are listed.
        ListView orders = TradeSession.await(() -> (ListView) robot.findViewById(R.id.listview));
        TradeSession.await(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 1);
        // A row view is built from the adapter to read the code and status it would show.
        android.view.View row = orders.getAdapter().getView(0, null, orders);
        assertEquals("732001 已埋单", ((TextView) row.findViewById(R.id.code)).getText() + " " + ((TextView) row.findViewById(R.id.status)).getText());
        row.findViewById(R.id.cancel).performClick();
        // The cancel confirmation names the order's stock code.
        TradeSession.dialogShowing("股票代码:732001");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("撤销成功");
        TradeSession.await(() -> orders.getAdapter().getCount() == 0); // the withdrawn order leaves the cancel list
    }

    /**
     * Reads only the next recorded Intent, so the caller must have drained older ones; if the tap
     * started nothing, the Intent is null and the lookup of its component fails.
     */
    private static <T extends android.app.Activity> T start(NewStockTwoMainActivity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
