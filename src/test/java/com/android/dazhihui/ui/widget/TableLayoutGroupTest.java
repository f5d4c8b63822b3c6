/*
 * Drives TableLayoutGroup as a paged table. The tests set header texts, feed pages of TableRow2
 * through refreshData, then use its ListView and raw touch events. Listeners add to events, so the
 * order of load-more, row-tap and refresh callbacks is checked as one list. The tests take child 0
 * as the header row and child 2 as the ListView. Measuring and laying out the list by hand makes
 * it build item views, and that is when load-more is expected to fire.
 */
package com.android.dazhihui.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TableLayoutGroupTest {
	/**
	 * Shared by the loading and click listeners, so their callbacks end up in a single ordered
	 * list.
	 */
	private final List<String> events = new ArrayList<String>();

	/**
	 * Row i holds {"股票"+i, i}. For example, rows(3, 2) gives rows 3 and 4, so after they are added
	 * at position 3 the model's index 4 starts with "股票4".
	 */
	private static List<TableLayoutGroup.TableRow2> rows(int from, int count) {
		List<TableLayoutGroup.TableRow2> list = new ArrayList<TableLayoutGroup.TableRow2>();
		for (int i = from; i < from + count; i++) {
			TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
			row.values = new String[] { "股票" + i, String.valueOf(i) };
			list.add(row);
		}
		return list;
	}

	/**
	 * Sends one event at x 10 and the given y, using the same time for down time and event time.
	 */
	private static void touch(TableLayoutGroup table, int action, float y) {
		long now = SystemClock.uptimeMillis();
		table.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	@Test
	public void pagedTableShowsRowsLoadsRefreshesAndReportsTaps() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TableLayoutGroup table = new TableLayoutGroup(activity);
		activity.setContentView(table);
		table.setHeaderColumn(new String[] { "名称", "数量" });
		table.setContinuousLoading(true);
		table.setPullDownLoading(true);
		table.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
			@Override
			public void onLoadMore(int start) {
				events.add("more " + start);
			}

			@Override
			public void onRefresh() {
				events.add("refresh");
			}
		});
		table.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
			@Override
			public void onRowClick(TableLayoutGroup.TableRow2 row, int position) {
				events.add("row " + row.values[0] + " " + position);
			}

			@Override
			public void onRowLongClick(TableLayoutGroup.TableRow2 row) {
			}

			@Override
			public void onColumnClick(int column) {
			}
		});
		ViewGroup header = (ViewGroup) table.getChildAt(0);
		assertEquals("数量", ((TextView) header.getChildAt(1)).getText().toString());

		// Start 0 replaces the model with three rows. With continuous loading on, the next layout
		// reaches the end of the list and asks for more from 3, the current row count.
		table.refreshData(rows(0, 3), 0);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) table.getChildAt(2);
		list.measure(480, 800);
		list.layout(0, 0, 480, 800);
		assertEquals("[more 3]", events.toString());

		// Start 3 appends after the three existing rows, giving 5. The next layout again reaches
		// the end and is expected to report "more 5".
		table.refreshData(rows(3, 2), 3);
		assertEquals(5, table.getDataModel().size());
		assertEquals("股票4", table.getDataModel().get(4).values[0]);

		shadowOf(Looper.getMainLooper()).idle();
		list.measure(480, 800);
		list.layout(0, 0, 480, 800);
		// The tap at position 1 must reach onRowClick with row "股票1" and position 1.
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The drag runs from y 10 down to y 400, 390 pixels, after finishLoading, and must add
		// exactly one "refresh".
		table.finishLoading();
		touch(table, MotionEvent.ACTION_DOWN, 10);
		touch(table, MotionEvent.ACTION_UP, 400);
		assertEquals("[more 3, more 5, row 股票1 1, refresh]", events.toString());
	}

	@Test
	public void refreshFromTheTopDropsTheRowsCheckedBefore() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TableLayoutGroup table = new TableLayoutGroup(activity);
		activity.setContentView(table);
		table.setHeaderColumn(new String[] { "名称", "数量" });
		// With checking on, a tap at position 2 (with a null view) is expected to record index 2
		// as checked.
		table.setCanCheck(true);
		table.refreshData(rows(0, 3), 0);
		ListView list = (ListView) table.getChildAt(2);
		list.performItemClick(null, 2, 2);
		assertEquals("[2]", table.getCheckedIndex().toString());

		// A refresh at start 0 replaces the data, and the checked index 2 must be cleared, even
		// though the new page has just one row.
		table.refreshData(rows(10, 1), 0);
		assertEquals("[]", table.getCheckedIndex().toString());
	}
}
