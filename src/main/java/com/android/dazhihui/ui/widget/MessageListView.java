/*
 * Reports to a pull-to-refresh parent whether the list rests exactly at its top or bottom edge.
 * Each constructor registers the list as its own scroll listener, and onScroll caches the first
 * visible position, the visible count and the item total. isAtTop and isAtBottom combine those
 * cached numbers with the edge of the first or last visible child.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class MessageListView extends ListView implements
		AbsListView.OnScrollListener, DzhRefreshLayout.Pullable {
	private int firstVisible;// 可见的第一个位置
	private int visibleCount;// 可见的总个数
	private int totalCount;// 总的条数

	public MessageListView(Context context) {
		super(context);
		// A ListView holds a single scroll listener, so setting another one elsewhere stops these
		// cached counts from updating.
		setOnScrollListener(this);
	}

	public MessageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public MessageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnScrollListener(this);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public final boolean isAtTop() {
		if (totalCount > 0 && firstVisible == 0 && getChildAt(0).getTop() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public final boolean isAtBottom() {
		if (totalCount > 0 && (firstVisible + visibleCount == totalCount)
				&& getChildAt(visibleCount - 1).getBottom() == getMeasuredHeight()) {
			return true;
		}
		return false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstVisible = firstVisibleItem;
		visibleCount = visibleItemCount;
		totalCount = totalItemCount;
	}

}
