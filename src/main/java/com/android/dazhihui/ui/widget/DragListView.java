/*
 * Reorders the rows of a list by dragging a handle inside a row. onInterceptTouchEvent takes over
 * a gesture only when ACTION_DOWN lands inside a visible handle view, and it records that row as
 * both the drag row and the drop row. onTouchEvent then follows the row under the finger. On
 * ACTION_UP it calls moveItem with the start and end rows when they differ, and a cancel ends the
 * drag with no move. A subclass overrides handleId and moveItem to change the handle and how the
 * data moves.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.model.stock.SelfStock;
import com.android.dazhihui.ui.screen.stock.SelfStockEditScreen;

/**
 * 可拖动排序的自选股列表: 按住一行的移动把手(move_item)拖到另一行上松开, 该股票移到那一行的位置.
 * 子类换用自己的把手(handleId)与移动(moveItem).
 */
public class DragListView extends ListView {
	/**
	 * Row where the current drag began, or INVALID_POSITION when no drag is active; onTouchEvent
	 * checks it to choose between handling the event and passing it to ListView.
	 */
	private int dragPosition = INVALID_POSITION;
	/**
	 * Last row the finger was over; it keeps its old value while the finger is over a divider or
	 * outside the rows.
	 */
	private int dropPosition = INVALID_POSITION;

	public DragListView(Context context) {
		super(context);
	}

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Cleared on every new touch, so a press outside any handle leaves the list scrolling
			// normally.
			dragPosition = INVALID_POSITION;
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position != INVALID_POSITION) {
				// getChildAt takes an index among the visible children, so the adapter position is
				// shifted by the first visible one; position 12 with 10 first visible is child 2.
				ViewGroup row = (ViewGroup) getChildAt(position - getFirstVisiblePosition());
				View handle = row.findViewById(handleId());
				if (handle != null && handle.getVisibility() == VISIBLE) {
					Rect rect = new Rect();
					handle.getDrawingRect(rect);
					// The drawing rect starts in the handle's own coordinates; mapping it into the
					// row's space and subtracting the row's left and top from the touch point puts
					// both in the same space.
					row.offsetDescendantRectToMyCoords(handle, rect);
					if (rect.contains((int) ev.getX() - row.getLeft(), (int) ev.getY() - row.getTop())) {
						dragPosition = position;
						dropPosition = position;
						// Returning true takes the gesture from ListView, so the later events of
						// this touch reach onTouchEvent instead of scrolling.
						return true;
					}
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (position != INVALID_POSITION) {
				dropPosition = position;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (position != INVALID_POSITION) {
				dropPosition = position;
			}
			// Letting go over the starting row makes no move.
			if (dropPosition != dragPosition) {
				moveItem(dragPosition, dropPosition);
			}
			dragPosition = INVALID_POSITION;
			break;
		case MotionEvent.ACTION_CANCEL:
			dragPosition = INVALID_POSITION;
			break;
		default:
			break;
		}
		// Every event of an active drag is consumed, so the list neither scrolls nor clicks a row
		// during it.
		return true;
	}

	/** 行中拖动把手的id */
	protected int handleId() {
		return R.id.move_item;
	}

	/** 把from行移到to行的位置 */
	public void moveItem(int from, int to) {
		// The stock at from is removed first and then inserted at index to.
		SelfStockEditScreen.StockListAdapter adapter = (SelfStockEditScreen.StockListAdapter) getAdapter();
		SelfStock stock = adapter.getStock(from);
		adapter.removeStock(stock);
		adapter.insertStock(stock, to);
	}
}
