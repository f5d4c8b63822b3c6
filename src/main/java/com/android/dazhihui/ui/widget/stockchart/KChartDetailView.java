/*
 * Shows the details of one K-line bar as two rows of "label:value" cells above the chart grid.
 * Which bar it shows comes from the holder's screen index. updateData reads the holder's StockVo
 * and chooses one of two label sets by CCTag. It formats the date, the four prices, the volume and
 * the extra fields into the parallel arrays values and colors, then calls invalidate. onDraw lays
 * those cells out across the view's width. setHolder must run before updateData or onDraw, because
 * both read holder without a null check.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

/**
 * K线图 网格上面的
 * 
 */
public class KChartDetailView extends View {

	private StockChartContainer holder;
	private String[] labels1, labels2;
	/**
	 * labels points at labels1 or labels2; values and colors always have the same length, are
	 * rebuilt by updateData and are only read by onDraw.
	 */
	private String[] labels, values;
	private int[] colors;

	private int textSize;

	private Paint paint;
	private Rect bounds = new Rect();
	/**
	 * Opaque white, the non-WHITE theme text colour.
	 */
	private int textColor = Color.WHITE;

	public KChartDetailView(Context context) {
		super(context);
		init();
	}

	public KChartDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public KChartDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The theme is applied first so textColor is set before any data is formatted; label arrays
	 * and the pixel text size come from resources.
	 */
	private void init() {

		applyTheme(AppConfig.getInstance().screenState);
		textSize = getResources().getDimensionPixelSize(R.dimen.minutewords_text_small);

		labels1 = getResources().getStringArray(R.array.klinectrl_label1);
		labels2 = getResources().getStringArray(R.array.klinectrl_label2);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
	}

	public final void updateData() {

		final StockVo stockInfo = holder.getDataModel();
		if (stockInfo != null) {

			final int cctag = stockInfo.getCCTag();
			final int koffset = stockInfo.getKLineOffset();
			final int[][] kdata = stockInfo.getKData();
			final long[] kvol = stockInfo.getKVolData();
			final int mDecimalLen = stockInfo.getmDecimalLen();

			// CCTag 1 switches to the second label set, and its length decides how many cells are
			// built.
			int len = labels1.length;
			labels = labels1;
			if (cctag == 1) {
				len = labels2.length;
				labels = labels2;
			}
			long[][] avgPrice = holder.getKChartContainer().getAvgPrice();
			int index = holder.getKChartContainer().getScreenIndex();
			if (index != -1 && avgPrice != null && kdata != null) {

				// The screen index is relative to the visible window, so koffset turns it into an
				// absolute bar. It is then clamped to the last avgPrice entry. If it still falls
				// outside kdata, the method returns before invalidate and the previous values
				// stay.
				index += koffset;
				if (index > avgPrice.length - 1) {
					index = avgPrice.length - 1;
				}
				if (index < 0 || index >= kdata.length) {
					return;
				}

				// The fixed indices below need at least nine labels for CCTag 0 and ten otherwise,
				// or the writes throw ArrayIndexOutOfBoundsException.
				this.values = new String[len];
				this.colors = new int[len];

				// The date field is shown as its decimal digits with the first two dropped.
				values[0] = kdata[index][0] + "";
				values[0] = values[0].substring(2, values[0].length());

				// For period values of 5 or less the field goes through formatDateTime instead,
				// and its first five characters are dropped.
				if (holder.getKChartContainer().getKLinePeriodValue() <= 5) {
					values[0] = StringUtils.formatDateTime(kdata[index][0]);
					values[0] = values[0].substring(5, values[0].length());
				}

				values[1] = ChartFormat.formatPrice(kdata[index][1], mDecimalLen);
				values[2] = ChartFormat.formatPrice(kdata[index][2], mDecimalLen);
				values[3] = ChartFormat.formatPrice(kdata[index][3], mDecimalLen);
				values[4] = ChartFormat.formatPrice(kdata[index][4], mDecimalLen);

				String temp = "";
				long amount = kvol[index];
				String sumValue = "";
				sumValue = amount + "";

				// Volume is scaled by magnitude: 123456 becomes 12.3456 shown to two decimals plus
				// 万, and 250000000 (nine digits) becomes 2.5 shown to two decimals plus 亿;
				// 11-digit values keep one decimal and longer ones none.
				if (amount < 10000) {
					temp = com.android.dazhihui.util.NumberFormatter.formatDecimal((double) amount, 0);
				} else if (amount >= 10000 && amount < 1000000) {
					temp = com.android.dazhihui.util.NumberFormatter.formatDecimal(amount / 10000.0, 2) + "万";
				} else if (amount >= 1000000 && amount < 10000000) {
					temp = com.android.dazhihui.util.NumberFormatter.formatDecimal(amount / 10000.0, 1) + "万";
				} else if (amount >= 10000000 && amount < 100000000) {
					temp = com.android.dazhihui.util.NumberFormatter.formatDecimal(amount / 10000.0, 0) + "万";
				} else if (amount >= 100000000 && sumValue.length() < 11) {
					temp = com.android.dazhihui.util.NumberFormatter.formatDecimal(amount / 100000000.0, 2) + "亿";
				} else if (sumValue.length() >= 11 && sumValue.length() < 12) {
					temp = com.android.dazhihui.util.NumberFormatter.formatDecimal(amount / 100000000.0, 1) + "亿";
				} else {
					temp = com.android.dazhihui.util.NumberFormatter.formatDecimal(amount / 100000000.0, 0) + "亿";
				}
				values[5] = temp;

				// Date and volume use the current textColor, which is stored here, so a later
				// theme switch will not recolour these values until updateData runs again.
				colors[0] = textColor;
				colors[1] = getValueColor(index, 1);
				colors[2] = getValueColor(index, 2);
				colors[3] = getValueColor(index, 3);
				colors[4] = getValueColor(index, 4);
				colors[5] = textColor;

				// With CCTag 0, a zero in kdata column 6 shows "-"; any other value is shown with
				// six zeros appended and shortened later by formatVolume in onDraw.
				if (cctag == 0) {
					if (kdata[index][6] == 0) {
						values[6] = "-";
					} else {
						values[6] = kdata[index][6] + "000000";
					}

					colors[6] = textColor;
					// The first bar has no previous close, so its change rate is empty and its
					// colour is 0.
					if (index > 0) {
						values[7] = com.android.dazhihui.util.NumberFormatter.formatChangeRate(kdata[index][4], kdata[index - 1][4]);
						colors[7] = com.android.dazhihui.util.NumberFormatter.compareColor(kdata[index][4], kdata[index - 1][4]);
					} else {
						values[7] = "";
						colors[7] = 0;
					}
					// 获取2939数据项
					long tmpLong = 0L;
					// Field 8 relates volume times 100 to the long decoded from element 6 of
					// mData2939; if that array is missing or the value is zero, "-" is shown
					// instead.
					if (stockInfo.getmData2939() == null) {
						tmpLong = 0L;
					} else {
						long stockChangeCount = ChartFormat.decodeLong(stockInfo.getmData2939()[6]);
						tmpLong = stockChangeCount;
					}

					if (tmpLong != 0) {
						values[8] = com.android.dazhihui.util.NumberFormatter.formatRatio(kvol[index] * 100, tmpLong);
						colors[8] = textColor;
					} else {
						values[8] = "-";
						colors[8] = textColor;
					}
				} else {
					// Other CCTag values show the close change against the previous bar, raw
					// column 7, and the bar-to-bar differences of column 7 and of volume, coloured
					// by sign.
					if (index > 0) {
						values[6] = com.android.dazhihui.util.NumberFormatter.formatChange(kdata[index][4], kdata[index - 1][4],
								mDecimalLen);
						colors[6] = com.android.dazhihui.util.NumberFormatter.compareColor(kdata[index][4], kdata[index - 1][4]);
					} else {
						values[6] = "";
						colors[6] = 0;
					}
					values[7] = kdata[index][7] + "";
					colors[7] = textColor;

					int tmpInt = 0;
					if (index == 0) {
						tmpInt = 0;
					} else {
						tmpInt = kdata[index][7] - kdata[index - 1][7];
					}
					values[8] = tmpInt + "";
					colors[8] = com.android.dazhihui.util.NumberFormatter.signColor(tmpInt);

					long tmpLong = 0;
					if (index == 0) {
						tmpLong = 0;
					} else {
						tmpLong = kvol[index] - kvol[index - 1];
					}
					values[9] = tmpLong + "";
					colors[9] = com.android.dazhihui.util.NumberFormatter.signColor((int) tmpLong);
				}
			}
			// Runs even when no bar is selected, so the view redraws; onDraw then exits early when
			// the index is -1.
			invalidate();
		}
	}

	/**
	 * A price column is compared with the previous bar's close, or, for the first bar, with its
	 * own open: for open 100 and close 105 the close is compared with 100.
	 */
	private int getValueColor(int index, int colIndex) {
		int[][] kdata = holder.getDataModel().getKData();
		if (index == 0) {
			return com.android.dazhihui.util.NumberFormatter.compareColor(kdata[index][colIndex], kdata[index][1]);
		}
		return com.android.dazhihui.util.NumberFormatter.compareColor(kdata[index][colIndex], kdata[index - 1][4]);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int index = holder.getKChartContainer().getScreenIndex();
		// 没有数据时不绘制
		if (values == null || colors == null || labels == null || index == -1) {
			return;
		}

		// Re-reading the theme on each draw lets the label colour follow a theme switch without
		// new data.
		applyTheme(AppConfig.getInstance().screenState);

		canvas.save();
		int cctag = holder.getDataModel().getCCTag();

		int maxWidth = getWidth();
		int maxHeight = getHeight();

		int preCount = (values.length - 1) / 2;
		// Cells are sized in units across the row. Nine or ten values give preCount 4, so the first
		// row holds items 0 to 4 in width/10; ten values leave 5 items, each width/10, for the second.
		int oneUnitWidth = maxWidth / (0 + 2 * preCount + 2);
		int x = 0;
		// Text is drawn 3 px plus the font ascent below y, so y marks the top of each row; the
		// second row starts half the view height lower.
		int y = (textSize / 2);

		for (int i = 0; i < values.length; i++) {

			if (i == preCount + 1) {
				x = 0;
				y += maxHeight / 2;
				// Nine values leave four cells on the second row, so its unit becomes width/8.
				oneUnitWidth = maxWidth / (0 + 2 * (values.length - preCount - 1));
			}

			// Volume, and the appended-zero field for CCTag 0, take two units each. The volume is
			// drawn as already formatted. Field 6 is drawn as is when it is "-" or shorter than
			// seven characters; otherwise formatVolume shortens it, with 万 below ten characters
			// and 亿 from ten up.
			if (i == 5 || (i == 6 && cctag == 0)) {
				paint.setColor(textColor);
				String dt = labels[i] + ":";
				canvas.drawText(labels[i] + ":", x, y + 3 - paint.getFontMetrics().ascent, paint);
				paint.getTextBounds(dt, 0, dt.length(), bounds);

				// 指标近期值或走向的文字颜色，不同的数值可能颜色不同
				paint.setColor(colors[i]);
				if (values[i].length() < 7 || i == 5) {
					canvas.drawText(values[i], x + bounds.width() + 2, y + 3 - paint.getFontMetrics().ascent, paint);
				} else {
					if (values[i].length() < 10) {
						canvas.drawText(formatVolume(values[i]) + "万", x + bounds.width() + 2, y + 3 - paint.getFontMetrics().ascent,
								paint);
					} else {
						canvas.drawText(formatVolume(values[i]) + "亿", x + bounds.width() + 2, y + 3 - paint.getFontMetrics().ascent,
								paint);
					}
				}

				x += oneUnitWidth * 2;
			} else {
				// 要显示的指标的文字
				paint.setColor(textColor);
				String dt = labels[i] + ":";
				canvas.drawText(labels[i] + ":", x, y + 3 - paint.getFontMetrics().ascent, paint);
				paint.getTextBounds(dt, 0, dt.length(), bounds);

				// 指标近期值或走向的文字颜色，不同的数值可能颜色不同
				paint.setColor(colors[i]);
				canvas.drawText(values[i], x + bounds.width() + 2, y + 3 - paint.getFontMetrics().ascent, paint);
				if (i == 0) {// 日期需要显示更多位
					// The date cell is 2.2 units wide: with a 72 px unit it advances 86 + 72 = 158
					// px.
					x += oneUnitWidth * 6 / 5 + oneUnitWidth;
				} else {
					x += oneUnitWidth * 2;
				}
			}
		}
		canvas.restore();
	}

	/**
	 * Inserts a decimal point four digits from the end (below ten characters) or eight digits from
	 * the end, keeps five characters, and drops a trailing point. "123000000" becomes "12300.0000"
	 * and then "12300"; "12345000" becomes "1234.", then "1234"; "1234000000" becomes "12.34".
	 * Callers pass only strings of at least seven characters.
	 */
	private static String formatVolume(String vol) {
		vol = vol.trim();
		int len = vol.length();
		if (len < 10) {
			StringBuffer sBuffer = new StringBuffer();
			String sub1 = vol.substring(0, len - 4);
			String sub2 = vol.substring(len - 4, len);
			sBuffer.append(sub1).append(".").append(sub2);
			String tmp = sBuffer.toString();
			sBuffer = new StringBuffer();
			tmp = sBuffer.append(tmp.substring(0, 5)).toString();

			if (tmp.charAt(4) == '.') {
				sBuffer = new StringBuffer();
				tmp = sBuffer.append(tmp.substring(0, 4)).toString();
			}

			return tmp;

		} else {

			StringBuffer sBuffer = new StringBuffer();
			String sub1 = vol.substring(0, len - 8);
			String sub2 = vol.substring(len - 8, len);
			sBuffer.append(sub1).append(".").append(sub2);
			String tmp = sBuffer.toString();
			sBuffer = new StringBuffer();
			tmp = sBuffer.append(tmp.substring(0, 5)).toString();

			if (tmp.charAt(4) == '.') {
				sBuffer = new StringBuffer();
				tmp = sBuffer.append(tmp.substring(0, 4)).toString();
			}

			return tmp;
		}
	}

	public void setHolder(StockChartContainer holder) {
		this.holder = holder;
	}

	/**
	 * Only the label colour and the colours stored by later updateData calls change: the WHITE
	 * theme uses dark grey, every other theme uses white.
	 */
	final void applyTheme(ScreenState themeStyle) {
		if (themeStyle == ScreenState.WHITE)
			textColor = 0xFF666666;
		else
			textColor = Color.WHITE;
	}
}
