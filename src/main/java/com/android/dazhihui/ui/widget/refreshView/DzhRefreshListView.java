/*
 * Puts a plain ListView inside PullToRefreshBase and tells it when the list is at either end, the
 * only place a pull may begin.
 */
package com.android.dazhihui.ui.widget.refreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A list that loads more (or refreshes) when pulled past its end (or start).
 */
public class DzhRefreshListView extends PullToRefreshBase<ListView> {

	public DzhRefreshListView(Context context) {
		super(context);
	}

	public DzhRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView listView = getRefreshableView();
		// An empty list counts as being at the start; otherwise the first item must be visible.
		return listView.getCount() == 0 || listView.getFirstVisiblePosition() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView listView = getRefreshableView();
		// Ready at the end once the last item is at least partly visible, or when the list is
		// empty.
		return listView.getCount() == 0 || listView.getLastVisiblePosition() >= listView.getCount() - 1;
	}

	/** Ends the pull; the list takes touches again. */
	public void finishRefresh(boolean complete) {
		onRefreshComplete();
	}
}
