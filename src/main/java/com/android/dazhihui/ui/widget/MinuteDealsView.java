/*
 * Draws a per-minute volume bar chart with a text header, driven entirely by setters. Callers hand
 * over the volume array, price array, count of filled points, previous close and slot count.
 * onSizeChanged derives the plot width, and onDraw plots one vertical bar per filled point, scaled
 * to maxValue and coloured by whether price rose or fell from the point before. With a touch
 * listener attached, onTouchEvent tracks long presses and quick drags and decides when the parent
 * may take the gesture.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.NumberUtil;
import com.android.dazhihui.R;

public class MinuteDealsView extends View {
	private boolean dragging;// 拖动时置true
	private int verticalOffset;// 竖直模式时左边留出的距离
	private int width, height;// 成交量画布控件的宽和高
	private int[] tradeData = null;// 成交量
	private int maxValue;// 成交量的最大值
	private int plotWidth;// 绘图区宽度
	private int leftMargin;// 左边留出的边距，为0说明全屏画图，否则画部分
	private int dataLength = 241;// 数据长度
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap cacheBitmap;// 成交量界面的缓存
	private int startX = 1;// 竖线开始的位置
	private int quarterHeight;// 绘图的高度的1/4
	private boolean useCache = true;// 是否使用缓存
	private int lastIndex;// 上一次柱状图的绘制点
	private int lastX;
	private boolean drawComplete;
	private DpIndexFrameWidget.DpTouchListener touchListener;// 监听接口
	private boolean vertical;// 是否是竖直
	private float downX;// 按下的点的x坐标
	private float downY;
	private int touchSlop;// 判断滑动距离的临界值
	private boolean longPressed;
	private int xsValue = -1;
	private int[] prices;
	private int closePrice;
	private int textColor = 0xFFF9C201;// 左上角字体颜色
	private int chartType;
	private int spacing = 3 + NumberFormatter.gridStep * 2;
	/**
	 * Bars are drawn for indices 0 to validCount-1, so both prices and tradeData must hold at
	 * least that many entries.
	 */
	private int validCount;// 当前有数据的点的个数

	public MinuteDealsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		verticalOffset = context.getResources().getDimensionPixelOffset(R.dimen.dip35);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		textSize = context.getResources().getDimensionPixelSize(R.dimen.subMenuFontWidth);
	}

	public MinuteDealsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		verticalOffset = context.getResources().getDimensionPixelOffset(R.dimen.dip35);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		textSize = context.getResources().getDimensionPixelSize(R.dimen.subMenuFontWidth);
		gridColor = getResources().getColor(R.color.minute_bg_line_color);
	}

	public MinuteDealsView(Context context) {
		super(context);
		verticalOffset = context.getResources().getDimensionPixelOffset(R.dimen.dip35);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		textSize = context.getResources().getDimensionPixelSize(R.dimen.subMenuFontWidth);
		gridColor = getResources().getColor(R.color.minute_bg_line_color);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		textSize = getContext().getResources().getDimensionPixelSize(R.dimen.subMenuFontWidth);
		// With caching off and a stored bitmap, the saved image is painted and only bars from
		// lastIndex on are redrawn; otherwise the grid, maximum and every bar are drawn afresh.
		if (!useCache && cacheBitmap != null) {
			BitmapDrawable bd = new BitmapDrawable(cacheBitmap);
			bd.setBounds(0, 0, width, height);
			bd.draw(canvas);
			drawBars(canvas, lastIndex);
		} else {
			drawGrid(canvas);
			getMaxValue();
			drawBars(canvas, 0);

			// Header text appears only in horizontal mode and only when volume data exists.
			if (tradeData != null && tradeData.length != 0 && !vertical) {
				NumberUtil.textPaint.setTextSize(textSize);
				NumberUtil.textPaint.setStyle(Paint.Style.FILL);
				NumberUtil.textPaint.setAntiAlias(true);
				NumberUtil.textPaint.setColor(textColor);
				if (chartType == MinutePriceView.rightAlignType) {
					NumberUtil.drawText("" + maxValue, width - 2, 2, 0xFFF9C201, Paint.Align.RIGHT, canvas);
				} else {
					NumberUtil.drawText("" + maxValue, leftMargin + 2, 2, 0xFFF9C201, Paint.Align.LEFT, canvas);
				}

				int numWidth = NumberUtil.getTextWidth("" + maxValue,
						NumberUtil.textPaint);
				int offsetWidth = 8;
				// Left-aligned layout, worked: a maximum 40 px wide gives total 55, so the volume
				// label starts at 63. A label 20 px wide puts the current volume at 91 and the 现手
				// label at 108 plus the volume's width.
				int total = numWidth + 15;
				// When no point is filled, drawing stops here with only the maximum shown.
				if (validCount - 1 > tradeData.length || validCount <= 0) {
					return;
				}
				int currentValue;
				if (chartType == MinutePriceView.rightAlignType) {
					NumberUtil.textPaint.setTextSize(textSize);
					NumberUtil.getTextWidth("量:", NumberUtil.textPaint);
					NumberUtil.getTextWidth("" + tradeData[validCount - 1],
							NumberUtil.textPaint);
					// The right-aligned type draws no current volume, but the maximum's width
					// stands in for the label width so 现手 still gets a position.
					currentValue = numWidth;
				} else {
					NumberUtil.drawText("量:", total
							+ offsetWidth, 2, 0xFFF9C201, Paint.Align.LEFT, canvas);
					currentValue = NumberUtil.getTextWidth("量:",
							NumberUtil.textPaint);
				}
				
				int valueWidth = 16;
				// A negative latest volume is clamped to 0 inside the array given to setTradeData,
				// so the caller's data changes as well.
				if (tradeData[validCount - 1] < 0) {
					tradeData[validCount - 1] = 0;
				}
				if (chartType != MinutePriceView.rightAlignType) {
					int valueIsx = total + currentValue + valueWidth;
					NumberUtil.drawText("" + tradeData[validCount - 1], valueIsx, 2,
							0xFFF9C201, Paint.Align.LEFT, canvas);
				}
				int valueEnd = total + currentValue + 31;
				int valueNumWidth = NumberUtil.getTextWidth("" + tradeData[validCount - 1], NumberUtil.textPaint);
				int xianshou = valueEnd + valueNumWidth + 2;

				if (xsValue >= 0) {
					NumberUtil.drawText("现手:", xianshou, 2, 0xFFF9C201, Paint.Align.LEFT,
							canvas);
					int xianshouWidth = NumberUtil.getTextWidth("现手:",
							NumberUtil.textPaint);
					int xsIsx = xianshou + 10 + xianshouWidth;
					NumberUtil.drawText(""
							+ xsValue,
							xsIsx, 2, 0xFFF9C201, Paint.Align.LEFT, canvas);
				}
			}

		}

	}

	private int gridColor;

	public void setType(int type) {
		this.chartType = type;
	}

	/**
	 * Outlines the plot area in the grid colour and places a mark every 9 pixels at half height.
	 */
	private void drawGrid(Canvas canvas) {
		NumberUtil.textPaint.setColor(gridColor);
		NumberUtil.drawRect(startX + leftMargin, 0, plotWidth, height - 1, canvas);

		NumberUtil.linePaint.setColor(gridColor);
		for (int h = startX + leftMargin; h < plotWidth + leftMargin; h += 9) {
			NumberUtil.drawLine(h, 2 * quarterHeight, h, 2 * quarterHeight, canvas);
		}
	}

	private int textSize;// 文字的大小

	/**
	 * Draws bars from index up to validCount-1 and records the last index and its x for a later
	 * partial redraw. Worked x: with plotWidth 482, leftMargin 0 and 241 slots, bar 120 sits at 1
	 * + 120*480/241 = 240.
	 */
	private void drawBars(Canvas canvas, int index) {
		if (tradeData != null) {
			int color;
			for (int c = index; c < validCount; c++) {
				int d = startX + leftMargin + (c * (plotWidth - 2)) / dataLength;
				// Height example: with view height 101, value 50 and maximum 200, e is 25, so the
				// bar runs from y 77 down to 99. A zero maximum replaces the result with height-2,
				// which gives a bar of no length.
				int e = (int) (tradeData[c] * 1.0f / maxValue * (height - 1));
				if (maxValue == 0) {
					e = height - 2;
				} else {
					e = height + 1 - e;
				}

				// The first bar compares with the previous close; each later bar compares with the
				// price one point before.
				if (c == 0) {
					color = lineColor(prices[0] - closePrice);
				} else {
					color = lineColor(prices[c] - prices[c - 1]);
				}
				NumberUtil.drawColoredLine(d, e, d, height - 2, color, canvas);

				if (c == validCount - 1) {
					lastIndex = validCount - 1;
					lastX = d;
				}
			}

			if (index == 0) {
				drawComplete = true;
			}
		}
	}

	private static int lineColor(int val) {
		int newColor;
		if (val >= 0) {
			newColor = 0xFFEF3939;
		} else {
			newColor = 0xFF4CA92A;
		}
		return newColor;
	}

	public void setLen(int lineLen) {
		this.dataLength = lineLen;
	}

	public void setTradeData(int[] tradeDate) {
		this.tradeData = tradeDate;
	}

	public void setLength(int validCount) {
		this.validCount = validCount;

	}

	/**
	 * Raises maxValue to the largest entry of tradeData but never lowers it, so a smaller maximum
	 * has to come through setMax.
	 */
	public void getMaxValue() {
		if (tradeData == null || tradeData.length < 0) {
			return;
		}

		for (int i = 0; i < tradeData.length; i++) {
			if (tradeData[i] > maxValue) {
				maxValue = tradeData[i];
			}
		}
	}

	/**
	 * Without a listener, default View handling applies. Down schedules the long-press runnable
	 * and stops the parent from intercepting. A move beyond touchSlop within 350 ms, before a long
	 * press fires, cancels it, returns the gesture to the parent and flags dragging. Up cancels
	 * any pending press, clears the flag and posts message 1 after 1500 ms.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		float x = event.getX();
		float y = event.getY();
		if (touchListener == null) {
			result = super.onTouchEvent(event);
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				downY = y;
				postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				int disX = (int) (event.getX() - downX);
				int disY = (int) (event.getY() - downY);
				if (!longPressed) {
					if ((Math.abs(disX) > touchSlop || Math.abs(disY) > touchSlop) && event.getEventTime() - event.getDownTime() < 350) {
						removeCallbacks(longPressRunnable);
						getParent().requestDisallowInterceptTouchEvent(false);
						handler.sendEmptyMessageDelayed(1, 0);
						dragging = true;
					} else {
						dragging = false;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				removeCallbacks(longPressRunnable);
				longPressed = false;
				handler.sendEmptyMessageDelayed(1, 1500);
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
			default:
				result = false;
				break;
			}
		}
		return result;
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1 && touchListener != null) {
				DpIndexFrameWidget.DpTouchListener listener = touchListener;
			}
		}
	};
	
	// 长按监听时间，通过post延迟线程实现
		private Runnable longPressRunnable = new Runnable() {
			@Override
			public void run() {
				invalidate();
				longPressed = true;
			}
		};

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * In vertical mode the margin is kept on both sides, so a 480 px view with a 70 px offset
	 * leaves 480-1-140 = 339 px. setOrientation only takes effect at the next size change.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
		quarterHeight = height / 4;

		if (vertical) {
			leftMargin = verticalOffset;
		} else {
			leftMargin = 0;
		}
		plotWidth = width - 1 - leftMargin * 2;
	}

	public void setOnTouchListener(DpIndexFrameWidget.DpTouchListener dpTouchListener) {
		this.touchListener = dpTouchListener;
	}

	public void setOrientation(boolean isVertical) {
		this.vertical = isVertical;
	}

	public void setMax(int realMaxi) {
		this.maxValue = realMaxi;
	}

	public void setRepaintTag(boolean isVertical) {
	}

	public void setDataLenth(int mAdjustLength) {
		this.dataLength = mAdjustLength;
	}

	public void setXsValue(int num) {
		this.xsValue = num;
	}

	public void setData(int[] data) {
		this.prices = data;
	}

	public void setClosePrice(int close) {
		this.closePrice = close;
	}

}
