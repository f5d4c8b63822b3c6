/*
 * Lays out every adapter item as a full-width child side by side and slides them so the page at
 * current fills the view, shifted by dragOffset while a finger drags. A swipe, the optional timer
 * Handler and outside callers all change page through setSelection, which clamps the position and,
 * on a real change, tells the CircleFlowIndicator and the ViewSwitchListener. Any adapter data
 * change rebuilds every child through the DataSetObserver.
 */
package com.android.dazhihui.ui.widget.flip;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 横向翻页视图: 适配器的每一项为一页, 手指滑动或定时(startAutoFlow)切换到相邻页.
 * 切换后通知指示器和ViewSwitchListener; 点按当前页时回调OnItemClickListener.
 */
public class ViewFlow extends AdapterView<Adapter> {

	public interface ViewSwitchListener {
		void onSwitched(int position);
	}

	/** 是否定时切换; 置false后handler停止翻页 */
	public boolean autoFlow;
	/** 定时切换的消息(what为0), startAutoFlow后才有 */
	public Handler handler;

	private Adapter adapter;
	private int current;
	private int dragOffset;
	private float downX;
	private boolean dragging;
	private final int touchSlop;
	private CircleFlowIndicator indicator;
	private ViewSwitchListener switchListener;

	/**
	 * Both callbacks rebuild every page, which also re-clamps current.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillViews();
		}

		@Override
		public void onInvalidated() {
			fillViews();
		}
	};

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			// Unregisters from the old adapter so that its changes stop rebuilding this view.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		// A new adapter starts at page 0.
		current = 0;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fillViews();
	}

	@Override
	public int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	private void fillViews() {
		// Pages are rebuilt with no convertView passed, so the adapter must produce each view
		// again on every data change.
		removeAllViewsInLayout();
		int count = getCount();
		if (current >= count) {
			// Clamps after the data shrinks: current 5 with 3 items becomes 2, and with no items
			// it becomes 0.
			current = Math.max(0, count - 1);
		}
		for (int i = 0; i < count; i++) {
			View child = adapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, i, params, true);
		}
		if (indicator != null) {
			indicator.onSwitched(current, count);
		}
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return current < getChildCount() ? getChildAt(current) : null;
	}

	@Override
	public int getSelectedItemPosition() {
		return current;
	}

	@Override
	public void setSelection(int position) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		// Positions out of range stick at the ends, so swiping past the first or last page stays
		// on it.
		position = Math.max(0, Math.min(position, count - 1));
		boolean changed = position != current;
		current = position;
		// Dropping any drag offset snaps the page into place.
		dragOffset = 0;
		requestLayout();
		if (changed) {
			if (indicator != null) {
				indicator.onSwitched(current, count);
			}
			if (switchListener != null) {
				switchListener.onSwitched(current);
			}
		}
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		if (indicator != null) {
			indicator.onSwitched(current, getCount());
		}
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		this.switchListener = listener;
	}

	/** 每隔interval毫秒切到下一页, 最后一页之后回到第一页 */
	public void startAutoFlow(final int interval) {
		autoFlow = true;
		if (handler == null) {
			// Created once, on the looper of the thread that first calls this method.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// With autoFlow false, the message is dropped without being re-posted, which
					// ends the loop.
					if (!autoFlow) {
						return;
					}
					if (!dragging && getCount() > 1) {
						// Wraps around: with 3 pages, page 2 goes to page 0.
						setSelection((current + 1) % getCount());
					}
					// The interval travels in arg1 and is re-posted on every tick, so the loop
					// keeps its pace even on a tick that skipped switching because of a drag or a
					// single page.
					sendMessageDelayed(obtainMessage(0, msg.arg1, 0), msg.arg1);
				}
			};
		}
		// Clears a pending tick first, so repeated calls keep a single chain at the new interval.
		handler.removeMessages(0);
		handler.sendMessageDelayed(handler.obtainMessage(0, interval, 0), interval);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each page gets exactly the view's width; the height is that of the tallest page
			// unless the parent fixes it.
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		for (int i = 0; i < getChildCount(); i++) {
			// Page i sits (i - current) widths from the left: with width 1080 and current 2, page
			// 0 is at -2160 and page 3 is at 1080.
			int childLeft = (i - current) * width + dragOffset;
			getChildAt(i).layout(childLeft, 0, childLeft + width, bottom - top);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Takes the gesture from the pages only after it has moved more than touch slop
			// sideways; taps and shorter moves reach the child.
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) (ev.getX() - downX);
			// Once dragging has begun, every move follows the finger, even back inside the slop.
			if (dragging || Math.abs(dx) > touchSlop) {
				dragging = true;
				dragOffset = dx;
				requestLayout();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				int target = current;
				// A drag beyond a quarter of the width turns the page: with width 1000, -300 goes
				// to the next page and 200 snaps back.
				if (dragOffset < -getWidth() / 4) {
					target = current + 1;
				} else if (dragOffset > getWidth() / 4) {
					target = current - 1;
				}
				dragging = false;
				dragOffset = 0;
				setSelection(target);
				requestLayout();
			} else {
				View child = getSelectedView();
				if (child != null && adapter != null) {
					// A touch without a drag counts as a tap on the current page.
					performItemClick(child, current, adapter.getItemId(current));
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture snaps back without changing page.
			dragging = false;
			dragOffset = 0;
			requestLayout();
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}
}
