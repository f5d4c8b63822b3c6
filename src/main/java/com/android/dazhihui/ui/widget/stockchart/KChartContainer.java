/*
 * Builds the K-line area from a detail header, a candle chart, a VOL label, a volume chart and a
 * cross-line overlay, all reading the holder's StockVo. refresh recomputes the moving averages for
 * the periods in IndicatorSettings, then computeRange sets the visible window and the price and
 * volume bounds, and then each view redraws. A size change of the candle chart also reruns
 * computeRange. Shared state is avgPrice, the bounds, the window offset stored on the StockVo, and
 * screenIndex, which touches set through selectAt.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.IndicatorSettings;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.app.resources.ResourceIds;

/**
 * K线区: 上为所选K线的明细, 下为K线(蜡烛与5/10/20均线)和成交量柱, 十字光标线盖在两图上.
 * 显示最新的若干根(按宽度与K线宽), 按住拖动选中一根.
 */
public class KChartContainer extends LinearLayout {
	private static final int[] MA_COLORS = { 0xFF3F7FBF, 0xFFFFC800, 0xFFFF00FF, 0xFF00C0FF, 0xFF00FF00, 0xFFFF8080 };

	private StockChartContainer holder;
	private KChartDetailView detailView;
	private KLineView kLineView;
	private TextView middleView;
	private KLineView volumeView;
	private KChartMoveLineView moveLineView;
	private long[][] avgPrice;
	/** 均线周期, 取自指标设置(IndicatorSettings.maParams) */
	private int[] maDays = new int[0];
	/**
	 * -1 means no bar is selected; any other value indexes the visible window, not the whole data.
	 */
	private int screenIndex = -1;
	private int period = StockChartContainer.PERIOD_DAY;
	private int kLineWidth;
	private long maxValue;
	private long minValue;
	private long maxVolume;

	public KChartContainer(Context context) {
		this(context, null);
	}

	public KChartContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int dip = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip1);
		// Sizes here are multiples of the dip1 dimension; each bar slot is 6 of them wide.
		kLineWidth = 6 * dip;
		detailView = new KChartDetailView(context);
		addView(detailView, new LayoutParams(LayoutParams.MATCH_PARENT, 40 * dip));
		FrameLayout frame = new FrameLayout(context);
		LinearLayout charts = new LinearLayout(context);
		charts.setOrientation(VERTICAL);
		kLineView = new KLineView(context, false);
		// The candles get three quarters, and the volume bars one quarter, of the frame height
		// left after the fixed label.
		charts.addView(kLineView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 3));
		middleView = new TextView(context);
		middleView.setText("VOL");
		middleView.setTextColor(0xFF888888);
		charts.addView(middleView, new LayoutParams(LayoutParams.MATCH_PARENT, 20 * dip));
		volumeView = new KLineView(context, true);
		charts.addView(volumeView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		frame.addView(charts, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		moveLineView = new KChartMoveLineView(context);
		moveLineView.setHolder(this);
		moveLineView.setAverageViewHeight(0);
		moveLineView.setRightDistance(0);
		frame.addView(moveLineView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void setHolder(StockChartContainer holder) {
		this.holder = holder;
		detailView.setHolder(holder);
	}

	public StockVo getDataModel() {
		return holder == null ? null : holder.getDataModel();
	}

	/** 按新的K线数据重算均线与显示范围并重画 */
	public void refresh() {
		StockVo vo = getDataModel();
		int[][] kData = vo == null ? null : vo.getKData();
		// Periods are copied on each refresh, so a settings change shows at the next refresh; each
		// period must be positive, because it divides the running sum.
		maDays = IndicatorSettings.getInstance().maParams.clone();
		if (kData == null) {
			avgPrice = null;
		} else {
			avgPrice = new long[kData.length][maDays.length];
			for (int m = 0; m < maDays.length; m++) {
				long sum = 0;
				// Slides a window over column 4: with period 5, index 5 adds kData[5][4] and drops
				// kData[0][4]. Bars before the first full window get 0.
				for (int i = 0; i < kData.length; i++) {
					sum += kData[i][4];
					if (i >= maDays[m]) {
						sum -= kData[i - maDays[m]][4];
					}
					avgPrice[i][m] = i + 1 >= maDays[m] ? sum / maDays[m] : 0;
				}
			}
		}
		// Runs before the index check, because computeRange sets the window offset that
		// getVisibleCount reads.
		computeRange();
		if (screenIndex >= getVisibleCount()) {
			// A selection beyond the new window is dropped.
			screenIndex = -1;
		}
		detailView.updateData();
		kLineView.invalidate();
		volumeView.invalidate();
		moveLineView.invalidate();
	}

	/** 最新的一根在最右; 数据多于能显示的根数时前面的不显示 */
	private void computeRange() {
		StockVo vo = getDataModel();
		int[][] kData = vo == null ? null : vo.getKData();
		maxValue = 0;
		minValue = 0;
		maxVolume = 0;
		if (kData == null || kData.length == 0) {
			return;
		}
		// The number of bars that fit across the candle chart, at least 1: 600 px with 6 px bars
		// fits 100, so 250 bars show indices 150 to 249. Before layout the width is 0 and only the
		// last bar fits, until onSizeChanged reruns this.
		int capacity = Math.max(1, kLineView.getWidth() / kLineWidth);
		vo.setKLineOffset(Math.max(0, kData.length - capacity));
		maxValue = Long.MIN_VALUE;
		minValue = Long.MAX_VALUE;
		long[] vols = vo.getKVolData();
		for (int i = vo.getKLineOffset(); i < kData.length; i++) {
			// Columns 2 and 3 bound the price range; they are the same columns the wick is drawn
			// between.
			maxValue = Math.max(maxValue, kData[i][2]);
			minValue = Math.min(minValue, kData[i][3]);
			maxVolume = Math.max(maxVolume, vols[i]);
		}
		if (maxValue == minValue) {
			// A flat window is widened by one so that y never divides by zero.
			maxValue++;
		}
	}

	private int getVisibleCount() {
		StockVo vo = getDataModel();
		return vo == null || vo.getKData() == null ? 0 : vo.getKData().length - vo.getKLineOffset();
	}

	public void resetIndex() {
		screenIndex = -1;
	}

	public int getScreenIndex() {
		return screenIndex;
	}

	public long[][] getAvgPrice() {
		return avgPrice;
	}

	public int getKLineWidth() {
		return kLineWidth;
	}

	public long getKLineViewMaxValue() {
		return maxValue;
	}

	public long getKLineViewMinValue() {
		return minValue;
	}

	public int getKLineViewHeight() {
		return kLineView.getHeight();
	}

	public int getMiddleLayoutHeight() {
		return middleView.getHeight();
	}

	public int getParamsViewHeight() {
		return volumeView.getHeight();
	}

	/** 竖屏日K下的DDE图; 本页不显示 */
	public int getDDEViewHeight() {
		return 0;
	}

	public int getMoveLineColor() {
		return 0xFFC0C0C0;
	}

	public int getKLinePeriodValue() {
		return period;
	}

	public void setKLinePeriodValue(int period) {
		this.period = period;
	}

	/** 选中x处的一根, 超出数据为最后一根 */
	void selectAt(float x) {
		int count = getVisibleCount();
		if (count == 0) {
			return;
		}
		// Slot is x divided by the bar width, clamped to the window: x 45 with 6 px bars selects
		// slot 7, and anything past the last bar selects the last one.
		screenIndex = Math.max(0, Math.min(count - 1, (int) (x / kLineWidth)));
		detailView.updateData();
		moveLineView.invalidate();
	}

	/** K线图或成交量柱图 */
	private final class KLineView extends View {
		private final boolean volume;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		KLineView(Context context, boolean volume) {
			super(context);
			this.volume = volume;
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			if (!volume) {
				computeRange();
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int action = event.getAction() & MotionEvent.ACTION_MASK;
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
				// Stops parents from taking the gesture while a bar is being chosen, and releases
				// them on up or cancel; returning true keeps the moves coming.
				getParent().requestDisallowInterceptTouchEvent(true);
				selectAt(event.getX());
			} else {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			StockVo vo = getDataModel();
			int[][] kData = vo == null ? null : vo.getKData();
			// Also skips drawing when no range was computed, because the bounds stay 0 when there
			// is no data.
			if (kData == null || kData.length == 0 || maxValue <= minValue) {
				return;
			}
			// Two pixels less than the height, plus the 1 px that y adds, leave a 1 px margin at
			// top and bottom.
			int h = getHeight() - 2;
			long[] vols = vo.getKVolData();
			int offset = vo.getKLineOffset();
			for (int i = offset; i < kData.length; i++) {
				int[] k = kData[i];
				// The +1 offset and the width of kLineWidth - 2 leave a 1 px gap on each side of
				// every bar.
				float left = (i - offset) * kLineWidth + 1;
				float center = left + kLineWidth / 2f - 1;
				// A bar is red when column 4 is at least column 1, and green otherwise.
				paint.setColor(k[4] >= k[1] ? ChartFormat.RISE_COLOR : ChartFormat.FALL_COLOR);
				if (volume) {
					// Volume bars grow up from the bottom in proportion to maxVolume; a zero
					// maximum gives empty bars.
					float top = maxVolume == 0 ? h : h - vols[i] * h / (float) maxVolume;
					canvas.drawRect(left, top, left + kLineWidth - 2, h, paint);
					continue;
				}
				canvas.drawLine(center, y(k[2], h), center, y(k[3], h), paint);
				float top = y(Math.max(k[1], k[4]), h);
				// The body spans columns 1 and 4 and is kept at least 1 px tall, so that equal
				// values still show.
				float bottom = Math.max(y(Math.min(k[1], k[4]), h), top + 1);
				canvas.drawRect(left, top, left + kLineWidth - 2, bottom, paint);
			}
			if (!volume && avgPrice != null) {
				for (int m = 0; m < maDays.length; m++) {
					paint.setColor(MA_COLORS[m % MA_COLORS.length]);
					// Each segment joins bar i-1 to bar i, so the line starts at the first bar
					// with a full average and never before the window's first bar.
					for (int i = Math.max(offset + 1, maDays[m]); i < kData.length; i++) {
						float x0 = (i - 1 - offset) * kLineWidth + kLineWidth / 2f;
						canvas.drawLine(x0, y(avgPrice[i - 1][m], h), x0 + kLineWidth, y(avgPrice[i][m], h), paint);
					}
				}
			}
		}

		private float y(long value, int h) {
			// Maps minValue to h + 1 and maxValue to 1, so larger values sit higher.
			return h - (value - minValue) * h / (float) (maxValue - minValue) + 1;
		}
	}
}
