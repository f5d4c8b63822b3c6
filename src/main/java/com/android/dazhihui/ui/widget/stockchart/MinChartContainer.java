/*
 * Builds the minute screen in code. The left frame holds the price chart above the volume chart at
 * a 3:1 height ratio, with a cursor overlay stacked on top. The right column has a fixed width and
 * holds the switch panel, a hidden buy/sell text bar and the limit-price panel. The child views
 * get this container as their holder and read the quote through getDataModel, which passes through
 * to StockChartContainer. setScreenIndex drives the cursor: it clamps the minute and pushes it to
 * both charts. The overlay reads screenIndex and the price view's range on each draw.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.ui.model.stock.StockVo;
import com.app.resources.ResourceIds;

/**
 * 分时区: 左为价格走势(上)与每分钟成交量(下), 右为五档/成交明细切换盘, 其下为涨跌停价.
 * 在走势或量图上按住拖动时显示十字光标所在分钟.
 */
public class MinChartContainer extends LinearLayout {
	/** NORMAL: 只看图, 触摸不出光标; DETAIL: 触摸出光标 */
	public enum DisplayMode {
		NORMAL, DETAIL
	}

	private StockChartContainer holder;
	private MinChartTreadPrice priceView;
	private MinChartTradeVolumnView volumeView;
	private MinChartDetailSwitchView switchView;
	private MinChartTRView limitView;
	private TextView buySellBottom;
	private CursorView cursorView;
	/**
	 * -1 means no cursor. Any value at or above 0 is a minute index, kept below the quote's minute
	 * length by setScreenIndex.
	 */
	private int screenIndex = -1;

	public MinChartContainer(Context context) {
		this(context, null);
	}

	public MinChartContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		int dip = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip1);
		FrameLayout chartFrame = new FrameLayout(context);
		LinearLayout charts = new LinearLayout(context);
		charts.setOrientation(VERTICAL);
		priceView = new MinChartTreadPrice(context);
		priceView.setHolder(this);
		charts.addView(priceView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 3));
		volumeView = new MinChartTradeVolumnView(context);
		volumeView.setHolder(this);
		charts.addView(volumeView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		chartFrame.addView(charts, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// The overlay fills the same frame as the two charts, so its origin is the price chart's
		// top-left corner. This is why CursorView can reuse the price view's height for the
		// horizontal line.
		cursorView = new CursorView(context);
		cursorView.setVisibility(GONE);
		chartFrame.addView(cursorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		addView(chartFrame, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		LinearLayout right = new LinearLayout(context);
		right.setOrientation(VERTICAL);
		switchView = new MinChartDetailSwitchView(context);
		switchView.setHolder(this);
		right.addView(switchView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		buySellBottom = new TextView(context);
		buySellBottom.setGravity(Gravity.CENTER);
		buySellBottom.setVisibility(GONE);
		right.addView(buySellBottom, new LayoutParams(LayoutParams.MATCH_PARENT, 24 * dip));
		limitView = new MinChartTRView(context);
		limitView.setHolder(this);
		right.addView(limitView, new LayoutParams(LayoutParams.MATCH_PARENT, 44 * dip));
		// The right column keeps a fixed pixel width, and the chart frame (weight 1) takes
		// whatever width is left.
		addView(right, new LayoutParams(getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip120), LayoutParams.MATCH_PARENT));
	}

	public void setHolder(StockChartContainer holder) {
		this.holder = holder;
	}

	public StockChartContainer getHolder() {
		return holder;
	}

	public StockVo getDataModel() {
		return holder == null ? null : holder.getDataModel();
	}

	public DisplayMode getDisplayModel() {
		// Always DETAIL, so the charts always treat touches as cursor moves.
		return DisplayMode.DETAIL;
	}

	public MinChartTreadPrice getPriceView() {
		return priceView;
	}

	public MinChartDetailSwitchView getSwitchView() {
		return switchView;
	}

	/** 走势与量图按新的分时数据重算 */
	public void refreshMinute() {
		// The price range is recomputed before the volume data and the limit panel are redrawn.
		priceView.computePriceRange();
		volumeView.refreshData();
		limitView.postInvalidate();
	}

	public void refreshQuote() {
		switchView.postInvalidate();
		limitView.postInvalidate();
	}

	/** 光标所在的分钟 */
	public void setScreenIndex(int index) {
		StockVo vo = getDataModel();
		// Clamps to the last received minute. With 120 minutes, an index of 150 becomes 119. With
		// 0 minutes, any index becomes -1 and the cursor is hidden.
		if (vo != null && index >= vo.getMinLength()) {
			index = vo.getMinLength() - 1;
		}
		screenIndex = index;
		// A negative index hides the overlay, and setMoveViewVisibility then resets screenIndex to
		// -1.
		setMoveViewVisibility(index < 0 ? GONE : VISIBLE);
		priceView.setCurrentPosition(index);
		volumeView.setCurrentPosition(index);
	}

	public int getScreenIndex() {
		return screenIndex;
	}

	public void setMoveViewVisibility(int visibility) {
		if (visibility != VISIBLE) {
			screenIndex = -1;
		}
		cursorView.setVisibility(visibility);
		// setVisibility does not redraw when the visibility is unchanged, so this invalidate moves
		// the lines to the new minute.
		cursorView.invalidate();
	}

	public void setBuySellBottomVisiable(int visibility) {
		buySellBottom.setVisibility(visibility);
	}

	public void setmBuySellBottomText(String text) {
		buySellBottom.setText(text);
	}

	/** 光标: 所在分钟的竖线与该分钟价格的横线 */
	private final class CursorView extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		CursorView(Context context) {
			super(context);
			paint.setColor(0xFFAAAAAA);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			StockVo vo = getDataModel();
			int[] prices = priceView.getCurrentPrices();
			if (vo == null || prices == null || screenIndex < 0 || vo.getMinTotalPoint() == 0) {
				return;
			}
			// The x position is proportional across the full session, not just the minutes
			// received. For example, minute 60 of 240 on a 240 px wide overlay gives x = 60.
			float x = (float) screenIndex * getWidth() / vo.getMinTotalPoint();
			canvas.drawLine(x, 0, x, getHeight(), paint);
			int range = priceView.getMaxPrice() - priceView.getMinPrice();
			if (range > 0 && screenIndex < prices.length) {
				// Maps the price linearly into the price view's height minus 2 px, with the
				// minimum at the bottom. For example, min 1000, max 1100, price 1050 and height
				// 202 give y = 202 - 0.5 × 200 = 102.
				float y = priceView.getHeight() - (prices[screenIndex] - priceView.getMinPrice()) * 1.0f / range * (priceView.getHeight() - 2);
				canvas.drawLine(0, y, getWidth(), y, paint);
			}
		}
	}
}
