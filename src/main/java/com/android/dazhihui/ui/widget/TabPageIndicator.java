/*
 * A horizontally scrolling tab strip that mirrors a ViewPager. setViewPager registers this view as
 * the pager's page-change listener and calls populateTabs, which builds one TabTextView per
 * adapter page from getPageTitle and from the icon ids that a Converter adapter supplies. A tab
 * click moves the pager. Pager callbacks record the current position and offset, which onDraw uses
 * to paint a highlight sliding between tabs, and the callbacks are also forwarded to an optional
 * outer listener. setCurrentItem marks the selected tab, syncs the pager and posts a scroll that
 * centres that tab; it and populateTabs require a bound pager.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.R;

/**
 * Horizontally scrolling tab strip bound to a ViewPager.
 */
public class TabPageIndicator extends HorizontalScrollView implements
		PageChangeListener {
	/** Title text used when no title is provided by the adapter. */
	private static final CharSequence EMPTY_TITLE = "";

	/**
	 * Interface for a callback when a tab has been clicked.
	 * 
	 */
	public interface OnTabReselectedListener {
		/**
		 * Callback when a tab has been clicked.
		 * 
		 * @param position
		 *            Position of the clicked tab.
		 */
		public void onTabReselected(int position);
	}

	/**
	 * Outer listener that receives each forwarded pager callback; it is cleared on detach, so it
	 * must be set again after the view is reattached.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener;
	private boolean smoothScroll = true;
	// 文字列表容器
	private final TabContainerLayout tabContainer;

	/**
	 * Null when the constructor runs, so the constructor always takes the theme from AppConfig.
	 */
	public ScreenState theme;

	private ViewPager viewPager;
	/**
	 * Moves the pager to the clicked tab's stored index and reports that index to
	 * reselectedListener on every click, not only when the tab was already selected.
	 */
	private final OnClickListener tabClickListener = new OnClickListener() {
		public final void onClick(View view) {
			TabTextView tabView = (TabTextView) view;
			viewPager.getCurrentItem();
			final int newSelected = tabView.getIndex();
			viewPager.setCurrentItem(newSelected, smoothScroll);
			if (reselectedListener != null) {
				reselectedListener.onTabReselected(newSelected);
			}
		}

	};

	/**
	 * Set in onMeasure to 40% of the offered width when there are more than two tabs (1000 px
	 * gives 400), half the width for exactly two, and -1 otherwise.
	 */
	private int tabWidth;

	private TabTextView highlightTab;
	private OnTabReselectedListener reselectedListener;

	private int selectedPosition;
	private boolean changeSelectedTextSize = false;
	/**
	 * -1 means no limit; when it is positive and the page count exceeds it, tabs keep their
	 * natural width instead of weight 1, so the strip can scroll.
	 */
	private int displayNumber = -1;// 设置可以显示的最多tab的个数

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setOverScrollMode(OVER_SCROLL_NEVER);
		setHorizontalFadingEdgeEnabled(false);// 设置关闭横向边缘焦点.

		if (theme == null) {
			theme = AppConfig.getInstance().screenState;
		}

		tabContainer = new TabContainerLayout(context,
				R.attr.vpiTabPageIndicatorStyle);
		// Stays invisible until addTab adds the first tab.
		setVisibility(View.INVISIBLE);
		addView(tabContainer, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		if (theme == ScreenState.BLACK) {
			setBackgroundResource(R.drawable.top_menu_bg);
		} else if (theme == ScreenState.WHITE) {
			setBackgroundResource(R.drawable.top_menu_white_bg);
		}

	}

	public void setOnTabReselectedListener(OnTabReselectedListener listener) {
		reselectedListener = listener;
	}

	public void setViewPagerScrollSmooth(boolean smooth) {
		smoothScroll = smooth;
	}

	/**
	 * The pending centring scroll: setCurrentItem posts it, attach reposts it if it has not run,
	 * detach removes it, and it clears itself once it has run.
	 */
	Runnable scrollRunnable;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// Fills the viewport only for an exact width, so tabs with weight 1 can stretch across the
		// whole strip.
		final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
		setFillViewport(lockedExpanded);

		final int childCount = tabContainer.getChildCount();

		if (childCount > 1
				&& (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
			if (childCount > 2) {
				tabWidth = (int) (MeasureSpec
						.getSize(widthMeasureSpec) * 0.4f);
			} else {
				tabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
			}
		} else {
			tabWidth = -1;
		}

		final int oldWidth = getMeasuredWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int newWidth = getMeasuredWidth();

		// Remeasures the container against the final width minus padding, keeping the original
		// width mode.
		measureChildren(
				MeasureSpec.makeMeasureSpec(newWidth - getPaddingLeft()
						- getPaddingRight(), widthMode), heightMeasureSpec);

	}

	@Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
		super.onLayout(arg0, arg1, arg2, arg3, arg4);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Reattaches the click listeners that onDetachedFromWindow cleared.
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			tabContainer.getChildAt(i).setOnClickListener(tabClickListener);
		}
		if (scrollRunnable != null) {
			this.post(scrollRunnable);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clears the tab click listeners and the drawable callbacks so the tab icons no longer
		// refer back to their views.
		if (tabContainer != null) {
			TabContainerLayout container = tabContainer;
			int tabCount = container.getChildCount();
			for (int i = 0; i < tabCount; i++) {
				TabTextView child = (TabTextView) container.getChildAt(i);
				if (child != null) {
					child.setOnClickListener(null);
					Drawable[] images = child.getCompoundDrawables();
					if (images != null && images.length > 0) {
						for (Drawable d : images) {
							if (d != null) {
								d.setCallback(null);
							}
						}
					}					
				}
			}
		}
		if (pageChangeListener != null){
			pageChangeListener = null;			
		}
		if (scrollRunnable != null) {
			removeCallbacks(scrollRunnable);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {

		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(arg0);
		}
	}

	/**
	 * Pager scroll state read by onDraw; onPageScrolled sets it and setCurrentItem resets the
	 * offset to 0.
	 */
	int currentPosition;
	float positionOffset;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (viewPager != null) {
			// The adapter exists because setViewPager refuses a pager without one.
			int count = viewPager.getAdapter().getCount();
			if (count == 0) {
				return;
			}
			// If pages were removed, snaps to the last page; setCurrentItem invalidates, so the
			// highlight is drawn on the next pass.
			if (currentPosition >= count) {
				setCurrentItem(count - 1);
			} else {
				int paddingleft = this.getPaddingLeft();
				int paddingTop = this.getPaddingTop();
				// Created once and kept in the selected state with its own background; only its
				// size changes on each draw.
				if (highlightTab == null) {
					highlightTab = new TabTextView(getContext());
					highlightTab.setSelected(true);
					highlightTab
							.setBackgroundResource(R.drawable.tab_indicator_top_bg);
				}

				View cell = tabContainer.getChildAt(currentPosition);

				int height = cell.getHeight();
				int width = cell.getWidth();
				highlightTab.setHeight(height);
				highlightTab.setWidth(width);

				Bitmap b = createDrawingCache(highlightTab);

				int left = cell.getLeft();
				int offset = 0;
				// offset is the pixel gap to the neighbouring tab in the direction of the scroll.
				// For example, with a cell at left 200, the next cell at left 350 and an offset of
				// 0.4, the gap is 150 and the highlight is drawn at 200 + 0.4 × 150 = 260, plus
				// padding.
				if (this.positionOffset < 0)
					offset = left
							- tabContainer.getChildAt(
									currentPosition - 1).getLeft();
				else if (this.positionOffset > 0)
					offset = tabContainer
							.getChildAt(currentPosition + 1).getLeft()
							- left;

				// onDraw runs before the children are dispatched, so the bitmap is painted beneath
				// the tab texts.
				canvas.drawBitmap(b, paddingleft + left
						+ this.positionOffset * offset, paddingTop + cell.getTop(), null);
			}

		}

	}

	/**
	 * Any exception thrown by measure is swallowed. The view is then laid out at its measured
	 * size, which setWidth and setHeight fix, and its drawing cache is returned as the bitmap.
	 */
	private static Bitmap createDrawingCache(View view) {
		try {
			view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		} catch (Exception e) {
		}
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();

		return view.getDrawingCache();
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

		// Invalidating on every scroll step lets the highlight follow the finger.
		this.currentPosition = position;
		this.positionOffset = positionOffset;

		invalidate();

		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		// This also calls the pager's setCurrentItem with the same position.
		setCurrentItem(position);


		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	/**
	 * Set the current ViewPager that should be in conjunction with the
	 * PagerAdapter.
	 * 
	 * @param view
	 *            The view.
	 */
	public void setViewPager(ViewPager view) {
		// Rebinding the same pager does nothing. Otherwise the old pager's listener is removed, a
		// pager without an adapter throws, and the tabs are rebuilt.
		if (viewPager != view) {
			if (viewPager != null) {
				viewPager.setOnPageChangeListener(null);
			}

			final PagerAdapter adapter = view
					.getAdapter();
			if (adapter == null) {
				throw new IllegalStateException(
						"ViewPager does not have adapter instance.");
			}

			viewPager = view;
			view.setOnPageChangeListener(this);

			populateTabs();
		}
	}

	/** setTabRedHot */
	public final void setTabRedHot(int index, int redHotStyle) {
		// Only styles 1, 2 and 3 reach the tab; other values are ignored, and clearTabRedHot
		// passes 0.
		TabTextView tab = (TabTextView) tabContainer.getChildAt(index);
		if (redHotStyle == 1) {
			tab.setRedHot(redHotStyle);
		} else if (redHotStyle == 2) {
			tab.setRedHot(redHotStyle);
		} else if (redHotStyle == 3) {
			tab.setRedHot(redHotStyle);
		}
	}

	/** clearTabRedHot */
	public final void clearTabRedHot(int index) {
		((TabTextView) tabContainer.getChildAt(index)).setRedHot(0);
	}

	/**
	 * 按当前皮肤重设背景
	 */
	public final void refreshTheme() {
		// Any screen state other than BLACK or WHITE keeps the current background.
		theme = AppConfig.getInstance().screenState;
		if (theme == ScreenState.BLACK) {
			setBackgroundResource(R.drawable.top_menu_bg);
		} else if (theme == ScreenState.WHITE) {
			setBackgroundResource(R.drawable.top_menu_white_bg);
		}
	}

	public final void populateTabs() {
		tabContainer.removeAllViews();
		final PagerAdapter adapter = viewPager
				.getAdapter();
		// A Converter adapter maps each position to an icon id; otherwise every tab gets 0,
		// meaning no icon.
		final Converter iconAdapter = adapter instanceof Converter ? (Converter) adapter
				: null;
		final int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			// get titles and icons from adapter
			CharSequence title = adapter.getPageTitle(i);
			if (title == null) {
				title = EMPTY_TITLE;
			}
			int iconResId = 0;
			if (iconAdapter != null) {
				iconResId = iconAdapter.map(i);
			}
			addTab(i, title, iconResId);
		}
		// Pulls a stale selection back into range; for example, a selection of 5 with 3 pages
		// becomes 2.
		if (selectedPosition > count) {
			selectedPosition = count - 1;
		}
		setCurrentItem(selectedPosition);
		requestLayout();
	}

	public void setCurrentItem(int item) {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		selectedPosition = item;
		currentPosition = item;
		positionOffset = 0;
		invalidate();
		viewPager.setCurrentItem(item);

		final int tabCount = tabContainer.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			final TabTextView child = (TabTextView) tabContainer.getChildAt(i);
			final boolean isSelected = (i == item);
			child.setSelected(isSelected);
			if (isSelected) {
				final View anchor = tabContainer.getChildAt(item);
				if (scrollRunnable != null) {
					removeCallbacks(scrollRunnable);
				}
				// Centres the tab: scrollPos = left − (strip width − tab width) / 2, so a tab at
				// 600 that is 200 wide in a 1000 px strip scrolls to 200. Posting the runnable
				// lets it run after layout has set these sizes.
				scrollRunnable = new Runnable() {
					public void run() {
						int scrollPos = anchor.getLeft()
								- (getWidth() - anchor.getWidth()) / 2;
						smoothScrollTo(scrollPos, 0);
						scrollRunnable = null;
					}
				};
				post(scrollRunnable);
				// When enabled, the selected tab uses 18sp and the others 16sp.
				if (changeSelectedTextSize)
					child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
			} else {
				if (changeSelectedTextSize)
					child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
			}
		}
	}

	public void setOnPageChangeListener(
			ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * Add a tab with icon to the end of the list.
	 * 
	 * @param i
	 *            Position to assign to the new tab.
	 * @param text
	 *            Text to use for the tab.
	 * @param iconResId
	 *            Resource ID of icon to use for the tab.
	 */
	private void addTab(final int i, CharSequence text, int iconResId) {
		setVisibility(View.VISIBLE);
		final TabTextView tabTextView = new TabTextView(getContext());
		// The click listener reads this index to choose the page.
		tabTextView.index = i;
		tabTextView.setFocusable(true);
		tabTextView.setOnClickListener(tabClickListener);
		tabTextView.setText(text);
		// Horizontal padding is six times the dip2 dimension and vertical padding is one times it.
		int margin = getResources().getDimensionPixelSize(R.dimen.dip2);
		tabTextView.setPadding(margin * 6, margin, margin * 6, margin);
		tabTextView.setGravity(Gravity.CENTER);
		int count = viewPager.getAdapter().getCount();

		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		// A tab with an icon whose title is "其他" or "+", or whose icon is market_more, is
		// relabelled "更多"; it gets the same sizing rules as other tabs.
		if (iconResId != 0
				&& ("其他".equals(text) || "+".equals(text) || iconResId == R.drawable.market_more)) {
			tabTextView.setText("更多");
			if (displayNumber > 0 && count > displayNumber) {
				tabContainer.addView(tabTextView, localLayoutParams);
			} else {
				localLayoutParams.weight = 1.0f;
				tabContainer.addView(tabTextView, localLayoutParams);
			}
		} else {
			if (displayNumber > 0 && count > displayNumber) {
				tabContainer.addView(tabTextView, localLayoutParams);
			} else {
				localLayoutParams.weight = 1.0f;
				tabContainer.addView(tabTextView, localLayoutParams);
			}
		}
	}

	public void setChangeSelectedTextSize(boolean use) {
		changeSelectedTextSize = use;
	}

	/**
	 * The new limit takes effect right away only if a pager is bound, because tab sizing is
	 * decided in addTab.
	 */
	public void setTabDisplayNumber(int number) {
		displayNumber = number;
		if (viewPager != null) {
			populateTabs();
		}
		this.postInvalidate();
	}

}
