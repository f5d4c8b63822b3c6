/*
 * Drives a paged trade table end to end: a test activity hosts a table fragment whose first load
 * asks the test trade server for rows, and the single test checks the first page, the next page
 * fetched when the list reaches its end, a pull-down refresh and a row tap. The handler built in
 * the test answers function 11132 from a fixed set of 25 rows, sliced by the start and count each
 * request carries. The table's row count after each step therefore shows which page requests went
 * out.
 */
package com.android.dazhihui.ui.delegate.model.screen;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.stubs.TradeServer;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A paged trade table filled from the trade stand-in: first page, next page at the end, pull, row tap. */
@RunWith(RobolectricTestRunner.class)
public class TradeTablePagingTest extends TradeStandInCase {
    /**
     * Leaves initViews empty and records the second column of each tapped row, so the test can
     * read taps back from the list.
     */
    public static class HoldingsPage extends TradeTableBaseFragment {
        final List<String> clicked = new ArrayList<String>();

        @Override
        public void initViews() {
        }

        @Override
        public void loadInitialData() {
            // Enables pull-down loading before the first refresh, which the pull gesture later in
            // the test exercises.
            tableLayout.setPullDownLoading(true);
            refresh();
        }

        @Override
        public void onRowClicked(TableLayoutGroup.TableRow2 row, int position, String[] titles, String[] codes) {
            // values[1] holds the name column, "股票" plus the row index, as the assertion on the
            // tapped row expects.
            clicked.add(row.values[1]);
        }
    }

    public static class HoldingsScreen extends TradeBaseFragmentActivity {
        @Override
        public BaseFragment createFragment(int type) {
            Bundle args = new Bundle();
            // category comes from the activity's inherited state and reaches the fragment only
            // through its arguments.
            args.putInt("category", category);
            HoldingsPage page = new HoldingsPage();
            page.setArguments(args);
            return page;
        }
    }


    @Test
    public void tableShowsPagesLoadsMoreRefreshesAndReportsTaps() throws Exception {
        TradeSession.login(server);
        server.handlers.put("11132", (session, request) -> {
            int start = request.getInt("1206");
            // Caps the page at the 25 rows the server holds: with start 20 and a requested count
            // of 20, count is min(20, 25 - 20) = 5.
            int count = Math.min(request.getInt("1277"), 25 - start);
            // Puts the total of 25 under 1289 alongside the rows of this page.
            TradeResult result = TradeServer.reply(request).put("1289", 25).startRows(count);
            for (int i = 0; i < count; i++) {
                result.beginRow(i).put("1036", "6000" + (10 + start + i)).put("1037", "股票" + (start + i))
                        .put("1060", "100").put("1061", "100").endRow(i);
            }
            return result.endRows(count);
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HoldingsScreen.class)
                .putExtra("id_Mark", 11132).putExtra("name_Mark", "持仓").putExtra("mark_type", 1);
        HoldingsScreen screen = Robolectric.buildActivity(HoldingsScreen.class, intent).setup().get();
        HoldingsPage page = (HoldingsPage) screen.getSupportFragmentManager().findFragmentById(R.id.trade_base_content);
        TableLayoutGroup table = page.tableLayout;
        // The first page holds 20 rows, so the 25-row cap is not reached by the first request.
        TradeSession.await(() -> table.getDataModel().size() == 20);
        assertEquals("证券名称", ((TextView) ((ViewGroup) table.getChildAt(0)).getChildAt(1)).getText().toString());

        ListView list = (ListView) table.getChildAt(2);
        // Selecting the last of the 20 rows and laying the list out again on each poll brings its
        // end into view, and that is what sends the next-page request.
        list.setSelection(19);
        list.measure(480, 800);
        TradeSession.await(() -> {
            if (table.getDataModel().size() == 25) {
                return true;
            }
            // Layout is repeated only while the second page has not yet arrived.
            list.layout(0, 0, 480, 800);
            return false;
        });
        // Row 24 comes from the second page with start 20 and index 4: 20 + 4 = 24.
        assertEquals("股票24", table.getDataModel().get(24).values[1]);

        list.setSelection(0);
        list.layout(0, 0, 480, 800);
        long now = SystemClock.uptimeMillis();
        // A down at y 10 and an up at y 400 with the same timestamp make the pull-down gesture
        // over the top of the list.
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 400, 0));
        // Three 11132 requests are expected by now: the first page, the next page and the refresh
        // from the pull.
        TradeSession.await(() -> server.received.stream().filter(r -> "11132".equals(r.functionId)).count() == 3);
        // After the refresh the table is back to one page of 20 rows.
        TradeSession.await(() -> table.getDataModel().size() == 20);

        list.layout(0, 0, 480, 800);
        // Position 2 is the row named 股票2 because the refresh put row 0 back at the top.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("[股票2]", page.clicked.toString());
    }
}
