/*
 * Paged table that can also scroll sideways: a header row of tappable column titles, a refresh
 * tip, and a ListView whose adapter draws each TableRow2 in dataModel as a row of cells.
 * fitColumns measures column widths from the header and row texts whenever the header or data
 * changes. If their sum exceeds the view, onMeasure widens the header and list, and a horizontal
 * drag scrolls the whole group. The loading flag ties paging together: loadMore and the pull
 * gesture set it and call the listener, and finishLoading, also reached through refreshData,
 * clears it so the next request can go out.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.screen.ScreenState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 分页表格: 表头一行, 下面是数据行. 滚到末行时通过LoadingListener.onLoadMore(已有行数)要下一页,
 * 在顶端下拉时调用onRefresh; 数据回来后refreshData(rows, 起始位置)放入, finishLoading结束加载状态.
 * 行点击、长按和表头列点击交给OnTableClickListener. 勾选模式(setCanCheck)下点行切换勾选.
 */
public class TableLayoutGroup extends LinearLayout {

	/**
	 * 表格的一行
	 */
	public static class TableRow2 {
		/** 各列显示的文字 */
		public String[] values;
		/** 各列文字颜色, 0为默认色 */
		public int[] colors;
		/** 行附带的数据, 不显示 */
		public Object[] data;
		public String code;
		public String name;
		/** 市场(1021)与股东账号(1019) */
		public String marketType;
		public String account;
		/** 股票类型 */
		public int type;
		/** 标记(如融资融券标的), 及特别提示的行 */
		public boolean marked;
		public boolean flagged;
	}

	/** 滚动停下时报告第一可见行 */
	public interface OnContentScrollListener {
		public void onContentScroll(int begin);
	}

	public interface LoadingListener {
		/**
		 * 加载下一页, start为已有的行数
		 */
		public void onLoadMore(int start);

		/**
		 * 下拉刷新
		 */
		public void onRefresh();
	}

	public interface OnTableClickListener {
		public void onRowClick(TableRow2 row, int position);

		public void onRowLongClick(TableRow2 row);

		public void onColumnClick(int column);
	}

	/**
	 * Pull distance in dp for refresh. At density 2 the finger must move down more than 80 px
	 * between touch-down and release.
	 */
	private static final int PULL_DISTANCE_DP = 40;

	private LinearLayout headerRow;
	private TextView refreshTip;
	private TextView loadingTip;
	private ListView listView;
	private final List<TableRow2> dataModel = new ArrayList<TableRow2>();
	private String[] headerColumns = new String[0];
	private boolean[] columnClickable;
	/**
	 * continuousLoading turns load-more on and pullDownLoading turns pull-to-refresh on; both
	 * start off.
	 */
	private boolean continuousLoading;
	private boolean pullDownLoading;
	private boolean loadingDown = true;
	/**
	 * True from a load-more or refresh request until finishLoading; while set, neither kind of
	 * request is sent again.
	 */
	private boolean loading;
	/** 已为之要过下一页的行数: 数据变化或用户滑动前不再要 */
	private int loadMoreAskedAt = -1;
	private LoadingListener loadingListener;
	private OnTableClickListener tableClickListener;
	private OnContentScrollListener contentScrollListener;
	/**
	 * Column index drawn with an arrow in the header, or -1 for none.
	 */
	private int sortColumn = -1;
	private boolean sortDescending;
	private ScreenState theme;
	private int columnGravity = Gravity.CENTER;
	private int firstHeaderGravity = Gravity.CENTER;
	/**
	 * Fixed pixel width for column 0 in the header and rows; 0 lets column 0 be measured and
	 * weighted like the others.
	 */
	private int firstHeaderWidth;

	private float headerFontSize;
	private int headerTextColor = 0xFF808080;
	private int leftPadding;
	private int stockNameColor;
	private boolean firstColumnColorDifferent;
	private int contentRowHeight;
	private Drawable rowHighLightDrawable;
	/**
	 * Y at touch-down when the list was at its top, otherwise -1 so the gesture cannot trigger a
	 * refresh.
	 */
	private float downY = -1;
	private boolean canCheck;
	/**
	 * Checked row positions, not row objects. Cleared whenever data is replaced from 0, cleared,
	 * or the check mode changes.
	 */
	private final Set<Integer> checkedRows = new HashSet<Integer>();
	/** 各列宽度: 容下表头和各行的文字; 合计超出表格宽度时表格左右滑动 */
	private int[] columnWidths = new int[0];
	/**
	 * Horizontal-drag state: downX and touchDownY are where the gesture started, and lastX is the
	 * previous event's x, used for incremental scrolling.
	 */
	private float lastX;
	private float downX;
	private float touchDownY;

	/**
	 * Builds every row view from scratch and ignores convertView, so setter changes show on any
	 * row built afterwards.
	 */
	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return dataModel.size();
		}

		@Override
		public Object getItem(int position) {
			return dataModel.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout rowView = new LinearLayout(getContext());
			rowView.setOrientation(HORIZONTAL);
			rowView.setMinimumHeight(contentRowHeight > 0 ? contentRowHeight : dip(40));
			rowView.setGravity(Gravity.CENTER_VERTICAL);
			rowView.setPadding(leftPadding, 0, 0, 0);
			// Each row gets its own copy from the constant state, since one Drawable instance
			// shared by many views would share its pressed state and bounds.
			if (rowHighLightDrawable != null) {
				rowView.setBackgroundDrawable(rowHighLightDrawable.getConstantState() != null
						? rowHighLightDrawable.getConstantState().newDrawable() : rowHighLightDrawable);
			}
			TableRow2 row = dataModel.get(position);
			if (canCheck) {
				CheckBox checkBox = new CheckBox(getContext());
				// The check box only mirrors checkedRows. It is neither clickable nor focusable,
				// so a tap reaches the list's item click, which does the toggling.
				checkBox.setChecked(checkedRows.contains(Integer.valueOf(position)));
				checkBox.setClickable(false);
				checkBox.setFocusable(false);
				rowView.addView(checkBox);
			}
			// Cells cover whichever is longer, the header or the row's values; missing values show
			// as empty.
			int count = Math.max(headerColumns.length, row.values == null ? 0 : row.values.length);
			for (int i = 0; i < count; i++) {
				TextView cell = newCell();
				cell.setText(row.values != null && i < row.values.length ? row.values[i] : "");
				// Color choice: the row's own color, replaced for column 0 by stockNameColor when
				// that option is on, then adjusted by theme. For example, 0xFFFFFFFF on WHITE
				// becomes 0xFF333333 and 0 on BLACK becomes 0xFFE0E0E0; a remaining 0 keeps the
				// TextView default.
				int color = row.colors != null && i < row.colors.length ? row.colors[i] : 0;
				if (i == 0 && firstColumnColorDifferent && stockNameColor != 0) {
					color = stockNameColor;
				}
				if (color == 0xFFFFFFFF && theme == ScreenState.WHITE) {
					color = 0xFF333333;
				}
				if (color == 0 && theme == ScreenState.BLACK) {
					color = 0xFFE0E0E0;
				}
				if (color != 0) {
					cell.setTextColor(color);
				}
				cell.setGravity(columnGravity);
				// Other columns start at their measured width with weight 1, so spare width is
				// shared out when the table is narrower than the view. Columns beyond columnWidths
				// get width 0 plus the weight.
				rowView.addView(cell, i == 0 && firstHeaderWidth > 0 ? new LayoutParams(firstHeaderWidth, LayoutParams.WRAP_CONTENT)
						: new LayoutParams(i < columnWidths.length ? columnWidths[i] : 0, LayoutParams.WRAP_CONTENT, 1));
			}
			return rowView;
		}
	};

	public TableLayoutGroup(Context context) {
		super(context);
		init();
	}

	public TableLayoutGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Adds children in the order header, refresh tip, list. The loading tip is the list's footer,
	 * so it appears after the last row.
	 */
	private void init() {
		setOrientation(VERTICAL);
		headerRow = new LinearLayout(getContext());
		headerRow.setOrientation(HORIZONTAL);
		headerRow.setGravity(Gravity.CENTER_VERTICAL);
		addView(headerRow, new LayoutParams(LayoutParams.MATCH_PARENT, dip(30)));
		refreshTip = newCell();
		refreshTip.setText("正在刷新...");
		refreshTip.setVisibility(GONE);
		addView(refreshTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView = new ListView(getContext());
		loadingTip = newCell();
		loadingTip.setText("正在加载...");
		loadingTip.setVisibility(GONE);
		// The footer is not selectable and not in dataModel, hence the position < size checks in
		// the click handlers.
		listView.addFooterView(loadingTip, null, false);
		listView.setAdapter(adapter);
		// Zero height with weight 1 gives the list all the height left under the header and tip.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// In check mode a tap toggles the row: remove returns false when the row was
				// unchecked, so it is added instead.
				if (canCheck && position < dataModel.size()) {
					Integer index = Integer.valueOf(position);
					if (!checkedRows.remove(index)) {
						checkedRows.add(index);
					}
					adapter.notifyDataSetChanged();
				}
				// The row click is still reported after toggling.
				if (tableClickListener != null && position < dataModel.size()) {
					tableClickListener.onRowClick(dataModel.get(position), position);
				}
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (tableClickListener != null && position < dataModel.size()) {
					tableClickListener.onRowLongClick(dataModel.get(position));
					return true;
				}
				return false;
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// A new finger drag clears the guard, so the same row count may ask for a next
				// page again.
				if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
					loadMoreAskedAt = -1;
				}
				if (scrollState == SCROLL_STATE_IDLE && contentScrollListener != null) {
					contentScrollListener.onContentScroll(listView.getFirstVisiblePosition());
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// totalItemCount includes the footer, so this fires whenever the footer is on
				// screen; loadMore filters repeats. An empty table never asks.
				if (firstVisibleItem + visibleItemCount >= totalItemCount && dataModel.size() > 0) {
					loadMore();
				}
			}
		});
	}

	/**
	 * Converts dp to px, truncating the fraction.
	 */
	private int dip(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	private TextView newCell() {
		TextView cell = new TextView(getContext());
		cell.setGravity(Gravity.CENTER);
		cell.setSingleLine(true);
		return cell;
	}

	/**
	 * Asks for the next page at most once per row count. With 20 rows it records 20; if the page
	 * comes back empty the count stays 20, and nothing is asked again until the user drags the
	 * list or the row count changes.
	 */
	private void loadMore() {
		if (!continuousLoading || !loadingDown || loading || loadingListener == null || dataModel.size() == loadMoreAskedAt) {
			return;
		}
		loadMoreAskedAt = dataModel.size();
		loading = true;
		loadingTip.setVisibility(VISIBLE);
		loadingListener.onLoadMore(dataModel.size());
	}

	/**
	 * Watches every touch before the children for the pull-down gesture and always passes the
	 * event on, so list scrolling and clicks still work.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = isAtTop() ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// Refresh needs all of: a gesture that started at the top, a downward move beyond the
			// threshold, pull-down enabled, no load running, and a listener.
			if (downY >= 0 && ev.getY() - downY > dip(PULL_DISTANCE_DP) && pullDownLoading && !loading
					&& loadingListener != null) {
				loading = true;
				refreshTip.setVisibility(VISIBLE);
				loadingListener.onRefresh();
			}
			downY = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * At top means the first item is the first row and is not partly scrolled off; an empty list
	 * counts as at top.
	 */
	private boolean isAtTop() {
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
	}

	/**
	 * Rebuilds all header cells; null means no columns. The sort, alignment and first-width
	 * setters call this again with the same titles to apply their change.
	 */
	public void setHeaderColumn(String[] columns) {
		headerColumns = columns == null ? new String[0] : columns;
		headerRow.removeAllViews();
		headerRow.setPadding(leftPadding, 0, 0, 0);
		for (int i = 0; i < headerColumns.length; i++) {
			TextView cell = newCell();
			// The sorted column gets a down arrow when descending and an up arrow otherwise.
			cell.setText(i == sortColumn ? headerColumns[i] + (sortDescending ? "\u2193" : "\u2191") : headerColumns[i]);
			cell.setTextColor(headerTextColor);
			if (headerFontSize > 0) {
				cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerFontSize);
			}
			final int column = i;
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps reach the listener only for columns marked true in columnClickable.
					if (tableClickListener != null && columnClickable != null && column < columnClickable.length
							&& columnClickable[column]) {
						tableClickListener.onColumnClick(column);
					}
				}
			});
			cell.setGravity(i == 0 ? firstHeaderGravity : columnGravity);
			// The weighted width is provisional; fitColumns then sets the measured width on each
			// cell except a fixed first column.
			headerRow.addView(cell, i == 0 && firstHeaderWidth > 0 ? new LayoutParams(firstHeaderWidth, LayoutParams.MATCH_PARENT)
					: new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Widths are refit and rows rebuilt so the cells line up with the new header.
		fitColumns();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sets each column's width to the widest of its title plus an arrow and every row value in
	 * that column, then adds 8 dp. For example, a 40 px title and a widest value of 70 px at
	 * density 2 give 86 px. Only columns present in the header are measured.
	 */
	private void fitColumns() {
		TextView header = newCell();
		if (headerFontSize > 0) {
			header.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerFontSize);
		}
		// Row texts are measured with a default cell's paint; titles use headerFontSize when it is
		// set.
		android.graphics.Paint rowPaint = newCell().getPaint();
		columnWidths = new int[headerColumns.length];
		for (int i = 0; i < columnWidths.length; i++) {
			// The arrow is always counted, so the width does not change when a sort arrow appears.
			float width = header.getPaint().measureText(headerColumns[i] + "\u2193");
			for (TableRow2 row : dataModel) {
				if (row.values != null && i < row.values.length && row.values[i] != null) {
					width = Math.max(width, rowPaint.measureText(row.values[i]));
				}
			}
			columnWidths[i] = (int) width + dip(8);
			if (headerRow.getChildAt(i) != null && !(i == 0 && firstHeaderWidth > 0)) {
				((LayoutParams) headerRow.getChildAt(i).getLayoutParams()).width = columnWidths[i];
			}
		}
		headerRow.requestLayout();
	}

	private int contentWidth() {
		int width = leftPadding;
		for (int i = 0; i < columnWidths.length; i++) {
			width += i == 0 && firstHeaderWidth > 0 ? firstHeaderWidth : columnWidths[i];
		}
		return width;
	}

	/**
	 * When the columns need more than the measured width, the header and list are measured again
	 * at that exact width with their heights kept. They then extend past the right edge, and
	 * horizontal scrolling shows the rest. The group's own measured size stays the same.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = contentWidth();
		if (width > getMeasuredWidth()) {
			for (View child : new View[] { headerRow, listView }) {
				child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
			}
		}
	}

	/**
	 * Intercepts only a move that is mostly horizontal and beyond the touch slop, and only when
	 * the table is wider than the view; vertical moves stay with the list.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			lastX = downX;
			touchDownY = ev.getY();
		}
		float dx = Math.abs(ev.getX() - downX);
		return ev.getAction() == MotionEvent.ACTION_MOVE && contentWidth() > getWidth() && dx > Math.abs(ev.getY() - touchDownY)
				&& dx > android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Scrolls by the x change since the last event, clamped to [0, contentWidth - width].
			// With content 900, width 720 and scrollX 170, a 30 px left drag gives 200, clamped to
			// 180.
			scrollTo(Math.max(0, Math.min(getScrollX() + (int) (lastX - ev.getX()), contentWidth() - getWidth())), 0);
		}
		lastX = ev.getX();
		// Returns true so later move events keep arriving here.
		return true;
	}

	/**
	 * 把rows放到start开始的位置; start为0时替换全部数据.
	 */
	public void refreshData(List<TableRow2> rows, int start) {
		// start <= 0 replaces everything and clears the checks. Otherwise rows overwrite from
		// start and extend the list: with 20 rows, start 15 and 10 new rows, rows 15 to 19 are
		// overwritten and five are appended, giving 25. A start past the end appends at the end.
		if (start <= 0) {
			dataModel.clear();
			checkedRows.clear();
			start = 0;
		}
		for (int i = 0; rows != null && i < rows.size(); i++) {
			int index = start + i;
			if (index < dataModel.size()) {
				dataModel.set(index, rows.get(i));
			} else {
				dataModel.add(rows.get(i));
			}
		}
		// Any data arrival ends the loading state and refits the columns to the new values.
		finishLoading();
		fitColumns();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 内容行的高度
	 */
	public int getContentHeight() {
		return contentRowHeight > 0 ? contentRowHeight : dip(40);
	}

	public int getHeaderHeight() {
		return headerRow.getHeight();
	}

	/**
	 * 内容的滚动位置: 向上滚过n像素时为-n
	 */
	public int getScrllY() {
		// Assumes every row has the first visible row's height. With first visible position 3,
		// height 80 and top -20, the result is -20 - 240 = -260.
		View first = listView.getChildAt(0);
		return first == null ? 0 : first.getTop() - listView.getFirstVisiblePosition() * first.getHeight();
	}

	/**
	 * 内容随滚动位置移动dy像素, dy为负时上移
	 */
	public void scrollContentBy(int dy) {
		// The sign is flipped because scrollListBy moves content up for positive values.
		listView.scrollListBy(-dy);
	}

	/**
	 * The backing list itself, not a copy.
	 */
	public List<TableRow2> getDataModel() {
		return dataModel;
	}

	public void clearData() {
		dataModel.clear();
		checkedRows.clear();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 回到首行并结束加载状态
	 */
	public void reset() {
		finishLoading();
		listView.setSelection(0);
	}

	/**
	 * Hides both tips and allows new requests. loadMoreAskedAt is kept, so the same row count is
	 * not asked for again until the user drags.
	 */
	public void finishLoading() {
		loading = false;
		loadingTip.setVisibility(GONE);
		refreshTip.setVisibility(GONE);
	}

	/**
	 * Switching mode drops all checks and redraws rows with or without check boxes.
	 */
	public void setCanCheck(boolean canCheck) {
		this.canCheck = canCheck;
		checkedRows.clear();
		adapter.notifyDataSetChanged();
	}

	/**
	 * false leaves no row checked; true checks every current row.
	 */
	public void setAllChecked(boolean checked) {
		checkedRows.clear();
		for (int i = 0; checked && i < dataModel.size(); i++) {
			checkedRows.add(Integer.valueOf(i));
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 反选: 已勾选的行取消, 其余行勾选
	 */
	public void reverseAllChecked() {
		for (int i = 0; i < dataModel.size(); i++) {
			Integer index = Integer.valueOf(i);
			if (!checkedRows.remove(index)) {
				checkedRows.add(index);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Ascending copy of the checked positions.
	 */
	public List<Integer> getCheckedIndex() {
		List<Integer> list = new ArrayList<Integer>(checkedRows);
		Collections.sort(list);
		return list;
	}

	public void setContinuousLoading(boolean continuousLoading) {
		this.continuousLoading = continuousLoading;
	}

	public void setPullDownLoading(boolean pullDownLoading) {
		this.pullDownLoading = pullDownLoading;
	}

	/**
	 * false: 滚到底部时不加载下一页
	 */
	public void setLoadingDown(boolean loadingDown) {
		this.loadingDown = loadingDown;
	}

	public void setColumnClickable(boolean[] columnClickable) {
		this.columnClickable = columnClickable;
	}

	public void setOnLoadingListener(LoadingListener listener) {
		this.loadingListener = listener;
	}

	public void setOnContentScrollChangeListener(OnContentScrollListener listener) {
		this.contentScrollListener = listener;
	}

	/** 第一可见行的位置 */
	public int getContentVisibleBeginPosition() {
		return listView.getFirstVisiblePosition();
	}

	/** 表头标出排序的列及方向(column为-1时不标) */
	public void setSortColumn(int column, boolean descending) {
		sortColumn = column;
		sortDescending = descending;
		setHeaderColumn(headerColumns);
	}

	/** 各列文字的对齐 */
	public void setColumnAlign(android.graphics.Paint.Align align) {
		columnGravity = gravity(align);
		setHeaderColumn(headerColumns);
	}

	/** 首列表头的对齐 */
	public void setFirstColumnHeadAlign(android.graphics.Paint.Align align) {
		firstHeaderGravity = gravity(align);
		setHeaderColumn(headerColumns);
	}

	/** 首列的宽度(像素), 0 时与其他列均分 */
	public void setFirstHeaderWidth(int width) {
		firstHeaderWidth = width;
		setHeaderColumn(headerColumns);
	}

	/**
	 * CENTER for any align other than LEFT or RIGHT, including null.
	 */
	private static int gravity(android.graphics.Paint.Align align) {
		return align == android.graphics.Paint.Align.LEFT ? Gravity.LEFT | Gravity.CENTER_VERTICAL
				: align == android.graphics.Paint.Align.RIGHT ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.CENTER;
	}

	/** 白色皮肤下白字显示为深色, 黑色皮肤下未着色的字显示为浅色 */
	public void applyTheme(ScreenState theme) {
		this.theme = theme;
		adapter.notifyDataSetChanged();
	}

	public void setOnTableLayoutClickListener(OnTableClickListener listener) {
		this.tableClickListener = listener;
	}

	public void setHeaderBackgroundColor(int color) {
		headerRow.setBackgroundColor(color);
	}

	public void setHeaderDivideDrawable(Drawable drawable) {
		headerRow.setDividerDrawable(drawable);
	}

	public void setDrawHeaderSeparateLine(boolean draw) {
		headerRow.setShowDividers(draw ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
	}

	/**
	 * The color is kept for cells built later. Every header child is a TextView cell built by
	 * setHeaderColumn.
	 */
	public void setHeaderTextColor(int color) {
		headerTextColor = color;
		for (int i = 0; i < headerRow.getChildCount(); i++) {
			((TextView) headerRow.getChildAt(i)).setTextColor(color);
		}
	}

	/**
	 * Applies to existing header cells now; column widths use the size only when fitColumns next
	 * runs after a header or data change.
	 */
	public void setHeaderFontSize(float size) {
		headerFontSize = size;
		for (int i = 0; i < headerRow.getChildCount(); i++) {
			((TextView) headerRow.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	/**
	 * Changes the layout params created in init.
	 */
	public void setHeaderHeight(int height) {
		headerRow.getLayoutParams().height = height;
		headerRow.requestLayout();
	}

	/**
	 * Header padding changes now; rows and contentWidth use it from their next build or measure.
	 */
	public void setLeftPadding(int padding) {
		leftPadding = padding;
		headerRow.setPadding(padding, 0, 0, 0);
	}

	public void setListDivideDrawable(Drawable drawable) {
		listView.setDivider(drawable);
	}

	/**
	 * Used for rows built afterwards, as with the row-height, name-color and first-column-color
	 * setters below; none of them redraws the list.
	 */
	public void setRowHighLightBackgroudDrawable(Drawable drawable) {
		rowHighLightDrawable = drawable;
	}

	public void setStockNameColor(int color) {
		stockNameColor = color;
	}

	public void setFirstColumnColorDifferent(boolean different) {
		firstColumnColorDifferent = different;
	}

	public void setContentRowHeight(int height) {
		contentRowHeight = height;
	}
}
