/*
 * Draws a line chart from rows of ints parsed by loadData: a filled column 1 line, an optional
 * column 2 line, a dotted grid, value labels on the left and row labels along the bottom.
 * setIsCurrency must be called before loadData, because it decides whether each row is read as two
 * or three ints and whether column 2 is drawn and counted in the scale. A touch maps x to a row,
 * setIndex builds text and color lists for that row and hands them to the InfoListener, and a
 * handler message clears the selection two seconds after the last change.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.util.CanvasUtil;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.NumberUtil;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Arrays;

public class FundLineView extends View {
	private int marginLeft;
	private int marginTop;
	private int selectedIndex;
	private int maxValue;
	private int minValue;
	private int spareM;
	private int spareN;
	private int labelIndex;
	private ArrayList<String> infoTexts;
	private ArrayList<Integer> infoColors;
	private long lastUpdateTime;
	private boolean enabled;
	private int width;
	private int height;
	private Paint paint;
	private Path path;
	private Handler handler;
	private int textSize;
	private int position = 0;

	/**
	 * Rows read by loadData: column 0 is the label drawn under the chart and shown in the info
	 * text, column 1 is the filled line, and column 2 is the second line, which stays 0 in
	 * currency mode.
	 */
	private int[][] data = null;
	private boolean hasInfo;
	private boolean isCurrency;

	private int dataCount = 0;

	private int chartWidth;
	private int chartHeight;
	private InfoListener listener;
	/**
	 * Both offsets are set to 0 in the constructor and nothing here changes them, so every drawing
	 * position built from them gains nothing.
	 */
	private int translateX;
	private int translateY;
	private byte priceScale;

	public FundLineView(Context paramContext) {
		this(paramContext, null, 0);
	}

	public FundLineView(Context paramContext, AttributeSet paramAttributeSet) {
		this(paramContext, paramAttributeSet, 0);
	}

	public FundLineView(Context paramContext, AttributeSet paramAttributeSet,
			int defStyle) {
		super(paramContext, paramAttributeSet, defStyle);
		this.selectedIndex = -1;
		this.maxValue = 0;
		this.minValue = 0;
		this.spareM = 0;
		this.spareN = 0;
		this.labelIndex = 0;
		this.infoTexts = new ArrayList<String>();
		this.infoColors = new ArrayList<Integer>();
		this.lastUpdateTime = 0L;
		this.enabled = true;
		this.translateX = 0;
		this.translateY = 0;
		this.width = 0;
		this.height = 0;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();
		// setIndex posts message 1000 with a 2000 ms delay after each selection; when it arrives
		// the selection is cleared, null lists go to the listener, and the view redraws.
		this.handler = new Handler() {
			public final void handleMessage(Message paramAnonymousMessage) {
				if (paramAnonymousMessage.what == 1000) {
					FundLineView.this.setIndex(-1);
					FundLineView.this.invalidate();
				}
			}
		};
		config(paramContext);
	}

	private void config(Context paramContext) {
		Resources localResources = paramContext.getResources();
		this.textSize = localResources
				.getDimensionPixelSize(ResourceIds.DimenRes.subMenuFontWidth);
	}

	protected void onDraw(Canvas paramCanvas) {
		CanvasUtil.rectPaint.setColor(-10000537);
		NumberUtil.linePaint.setColor(-10000537);
		CanvasUtil.drawRect(this.translateX + 1, this.translateY + this.marginTop
				- 1, this.width - 2, this.chartHeight, paramCanvas);

		// dotted horizontal grid lines
		for (int i = 0; i < 3; ++i) {
			// Grid dots are single-pixel segments every 3 pixels; the three horizontal lines split
			// the chart height into quarters.
			for (int m = this.translateX + this.marginLeft + 1; m < this.width - 1; m += 3) {
				NumberUtil.drawLine(
						m,
						this.translateY
								+ this.marginTop
								+ (this.chartHeight / 4) * (i + 1),
						m,
						this.translateY
								+ this.marginTop
								+ (this.chartHeight / 4) * (i + 1), paramCanvas);
			}
		}

		// dotted vertical grid lines
		for (int j = 0; j < 2; ++j) {
			// Two vertical lines split the chart width into thirds and stop above the two bottom
			// text rows.
			for (int m = this.translateY + this.marginTop + 1; m < this.height
					- this.textSize * 2 - 1; m += 3) {
				NumberUtil.drawLine(this.translateX + this.marginLeft
						+ (this.chartWidth / 3) * (j + 1), m, this.translateX
						+ this.marginLeft + (this.chartWidth / 3) * (j + 1), m,
						paramCanvas);
			}
		}

		if (this.dataCount != 0) {
			// The range is rebuilt on every draw from column 1, and also from column 2 outside
			// currency mode, so both lines share one vertical scale.
			this.maxValue = -2147483648;
			this.minValue = 2147483647;
			for (int k = 0; k < this.dataCount; ++k) {
				if (this.data[k][1] > this.maxValue)
					this.maxValue = this.data[k][1];
				if (this.data[k][1] < this.minValue)
					this.minValue = this.data[k][1];
				if (!this.isCurrency) {
					if (this.data[k][2] > this.maxValue)
						this.maxValue = this.data[k][2];
					if (this.data[k][2] < this.minValue)
						this.minValue = this.data[k][2];
				}
			}

			int prevX = this.marginLeft + 2;
			int prevPriceY = scaleY(this.data[0][1] - this.minValue,
					this.maxValue - this.minValue);
			int prevAvgY = scaleY(this.data[0][2] - this.minValue,
					this.maxValue - this.minValue);
			// The path outlines the area under the lines: it starts at the chart bottom, rises to
			// the first column 2 point, follows each column 1 point, drops back to the bottom and
			// closes, then is filled with a vertical gradient.
			this.path.reset();
			if (AppConfig.getInstance().screenState == ScreenState.BLACK) {
				this.paint.setShader(new LinearGradient(prevX, this.marginTop
						+ this.chartHeight, prevX, this.marginTop, 6243092,
						-295746796, Shader.TileMode.MIRROR));
			} else {
				this.paint.setShader(new LinearGradient(prevX, this.marginTop
						+ this.chartHeight, prevX, this.marginTop, 4090565,
						-297899323, Shader.TileMode.MIRROR));
			}
			this.path.moveTo(prevX, this.marginTop + this.chartHeight);
			this.path.lineTo(this.translateX + prevX, this.translateY + prevAvgY);

			for (int i = 0; i < this.dataCount; ++i) {
				// Points are spaced by chartWidth over the row count: with chartWidth 300 and 60
				// rows, row 10 sits at x = 2 + 300*10/60 = 52.
				int curX = this.marginLeft + 2 + this.chartWidth * i
						/ this.data.length;
				int priceY = scaleY(this.data[i][1] - this.minValue,
						this.maxValue - this.minValue);
				int avgY = scaleY(this.data[i][2] - this.minValue,
						this.maxValue - this.minValue);
				if (!this.isCurrency) {
					if (AppConfig.getInstance().screenState == ScreenState.BLACK)
						NumberUtil.linePaint.setColor(-256);
					else
						NumberUtil.linePaint.setColor(-30720);
					NumberUtil.drawLine(this.translateX + prevX, this.translateY
							+ prevAvgY, this.translateX + curX, this.translateY
							+ avgY, paramCanvas);
				}
				if (AppConfig.getInstance().screenState == ScreenState.BLACK)
					NumberUtil.linePaint.setColor(Color.WHITE);
				else
					NumberUtil.linePaint.setColor(-12686651);
				NumberUtil.drawLine(this.translateX + prevX, this.translateY
						+ prevPriceY, this.translateX + curX, this.translateY
						+ priceY, paramCanvas);
				this.path.lineTo(this.translateX + curX, this.translateY + priceY);
				prevAvgY = avgY;
				prevPriceY = priceY;
				prevX = curX;
			}

			// Since dataCount equals the row count, this x is chartWidth past the first point, so
			// the closing edge drops at the right end of the chart.
			this.path.lineTo(this.translateX + this.marginLeft + 2
					+ this.chartWidth * this.dataCount / this.data.length,
					this.marginTop + this.chartHeight);
			this.path.close();
			paramCanvas.drawPath(this.path, this.paint);
			drawAxisLabels(paramCanvas, this.maxValue, this.minValue,
					this.priceScale);
			if (AppConfig.getInstance().screenState == ScreenState.BLACK)
				NumberUtil.textPaint.setColor(-2236963);
			else
				NumberUtil.textPaint.setColor(-14540254);
			// labelIndex is only ever 0, so column 0 of the first row is drawn at the bottom left
			// and column 0 of the last row at the bottom right.
			String str1 = String.valueOf(this.data[this.labelIndex][0]);
			NumberFormatter.drawValueText(paramCanvas, str1, this.marginLeft
					+ this.translateX, this.translateY + this.marginTop
					+ this.height - 5, 36, this.textSize);
			NumberFormatter.drawValueText(paramCanvas, String
					.valueOf(this.data[(-1 + this.data.length)][0]),
					this.translateX + this.width - 2, this.translateY
							+ this.marginTop + this.height - 5, 40,
					this.textSize);
			// The cursor is two adjacent one-pixel vertical lines in different colors at the
			// selected row's x position.
			if (this.selectedIndex != -1) {
				int selX = this.marginLeft + this.chartWidth * this.selectedIndex
						/ this.data.length;
				NumberUtil.drawFloatLine((float) (this.translateX + selX),
						(float) (this.translateY + this.marginTop),
						(float) (this.translateX + selX),
						(float) (this.translateY + this.marginTop
								+ this.chartHeight - 2), -9994619, paramCanvas);
				NumberUtil.drawFloatLine((float) (this.translateX + selX + 1),
						(float) (this.translateY + this.marginTop),
						(float) (this.translateX + selX + 1),
						(float) (this.translateY + this.marginTop
								+ this.chartHeight - 2), -15255217, paramCanvas);
			}
		}
	}

	protected void onMeasure(int paramInt1, int paramInt2) {
		int i = View.MeasureSpec.getSize(paramInt1);
		int j = View.MeasureSpec.getSize(paramInt2);
		// Width is taken as given; height falls back to 200 pixels unless the parent sets it
		// exactly.
		if (View.MeasureSpec.getMode(paramInt2) != View.MeasureSpec.EXACTLY)
			j = 200;
		setMeasuredDimension(i, j);
	}

	protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3,
			int paramInt4) {
		super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
		this.width = paramInt1;
		this.height = paramInt2;
		this.marginLeft = 0;
		this.chartWidth = (this.width - this.marginLeft);
		this.marginTop = 0;
		// Two text rows at the bottom are kept out of the chart for the row labels; with height
		// 200 and textSize 20, chartHeight is 160.
		this.chartHeight = (this.height - this.marginTop - this.textSize * 2);
	}

	/**
	 * Reads an unsigned 16-bit row count, then that many rows of two ints in currency mode or
	 * three ints otherwise; priceScale is kept for formatting labels and info texts.
	 */
	public final void loadData(byte[] paramArrayOfByte, byte paramByte) {
		ByteReader localByteReader = new ByteReader(paramArrayOfByte);
		this.priceScale = paramByte;
		this.dataCount = localByteReader.readUnsignedShort();
		this.data = new int[this.dataCount][3];

		for (int j = 0; j < this.data.length; ++j) {
			if (this.isCurrency) {
				this.data[j][0] = localByteReader.readInt();
				this.data[j][1] = localByteReader.readInt();
			} else {
				this.data[j][0] = localByteReader.readInt();
				this.data[j][1] = localByteReader.readInt();
				this.data[j][2] = localByteReader.readInt();
			}
		}

		// fill zero values from the previous entry
		try {
			// The first pass copies the previous row's value into zero fields of columns 1 and 2,
			// skipping the first and last rows, so a run of zeros takes the last nonzero value
			// before it.
			for (int k = 1; k < -1 + this.data.length; ++k) {
				if (this.data[k] != null) {
					if (this.data[k][1] == 0)
						this.data[k][1] = this.data[(k - 1)][1];
					if (this.data[k][2] == 0)
						this.data[k][2] = this.data[(k - 1)][2];
				}
			}
		} catch (Exception localException) {
		}

		// fill remaining zero values from the next entry
		try {
			// The second pass walks from the last row down and copies the following row's value
			// into fields that are still zero, which fills leading zeros; any exception is
			// swallowed and ends that pass.
			for (int m = -1 + this.data.length; m >= 0; --m) {
				if (this.data[m] != null) {
					if (this.data[m][1] == 0)
						this.data[m][1] = this.data[(m + 1)][1];
					if (this.data[m][2] == 0)
						this.data[m][2] = this.data[(m + 1)][2];
				}
			}
		} catch (Exception localException) {
		}
		localByteReader.close();
	}

	/**
	 * Draws five value labels in equal steps from max at the top to min at the bottom, skipping
	 * negative values, then draws the last row's column 1 value above the chart.
	 */
	private void drawAxisLabels(Canvas paramCanvas, int paramInt1, int paramInt2,
			int paramInt3) {
		for (int i = 0; i < 5; ++i) {
			// With max 1000 and min 600, step i gives 1000 - 400*i/4: 1000, 900, 800, 700, 600.
			int j = paramInt1 - (paramInt1 - paramInt2) * i / 4;
			if (j < 0)
				continue;
			// Label rows are spread over chartHeight minus one text height and 4 pixels, so the
			// lowest label stays inside the chart.
			int k = this.marginTop + 2
					+ (this.chartHeight - this.textSize - 4) * i / 4;
			String str = NumberFormatter.formatDecimal(j, paramInt3);
			NumberUtil.textPaint.setColor(Color.RED);
			NumberFormatter.drawValueText(paramCanvas, str, this.translateX
					+ this.marginLeft + 3, this.translateY + k, 20, this.textSize);
		}
		NumberUtil.textPaint.setColor(Color.WHITE);
		String str = NumberFormatter.formatDecimal(this.data[(this.dataCount - 1)][1], paramInt3);
		NumberFormatter.drawValueText(paramCanvas, str, this.translateX
				+ this.marginLeft, this.translateY + this.marginTop - 3, 36,
				this.textSize);
	}

	/**
	 * Maps an offset from the minimum to a y pixel, leaving 4 pixels at the bottom, with larger
	 * values higher up; with chartHeight 150 and marginTop 0, offset 50 of range 100 gives 146 -
	 * 146*50/100 = 73. A zero range puts every point on the bottom line and avoids the division.
	 */
	private int scaleY(int paramInt1, int paramInt2) {
		if (paramInt2 == 0)
			return this.marginTop + this.chartHeight - 4;
		return this.marginTop + this.chartHeight - 4
				- (this.chartHeight - 4) * paramInt1 / paramInt2;
	}

	public void setIndex(int index) {
		if (this.dataCount != 0) {
			// An index below -1 wraps to the last row, and one past the last row becomes -1, so a
			// touch beyond the right edge clears the selection; nothing happens until rows are
			// loaded.
			if (index < -1)
				index = this.dataCount - 1;
			else if (index >= this.dataCount)
				index = -1;
			this.selectedIndex = index;
			if (index != -1) {
				if (this.selectedIndex != -1) {
					this.infoTexts.clear();
					this.infoColors.clear();
					// If a row's column 0 is 0, three dashes are shown. Otherwise the texts are
					// the label, the formatted column 1 value and, outside currency mode, column
					// 2. The color list matches the text list entry for entry.
					if (this.data[this.selectedIndex][0] == 0) {
						String[] arrayOfString1 = { "-", "-", "-" };
						this.infoTexts.addAll(Arrays.asList(arrayOfString1));
						if (AppConfig.getInstance().screenState == ScreenState.WHITE) {
							Integer[] arrayOfInteger2 = { Integer
									.valueOf(-14540254), Integer
									.valueOf(-14540254), Integer.valueOf(-30720) };
							this.infoColors.addAll(Arrays
									.asList(arrayOfInteger2));
						} else {
							Integer[] arrayOfInteger1 = { Integer.valueOf(Color.WHITE),
									Integer.valueOf(Color.WHITE), Integer.valueOf(-256) };
							this.infoColors.addAll(Arrays
									.asList(arrayOfInteger1));
						}
					} else {
						this.infoTexts.add(String
								.valueOf(this.data[this.selectedIndex][0]));
						this.infoTexts.add(NumberFormatter.formatPrice(
								this.data[this.selectedIndex][1],
								this.priceScale));
						if (!this.isCurrency)
							this.infoTexts.add(NumberFormatter.formatPrice(
									this.data[this.selectedIndex][2],
									this.priceScale));
						if (AppConfig.getInstance().screenState == ScreenState.WHITE) {
							this.infoColors.add(Integer.valueOf(-14540254));
							this.infoColors.add(Integer.valueOf(-14540254));
							if (!this.isCurrency)
								this.infoColors.add(Integer.valueOf(-30720));
						} else {
							this.infoColors.add(Integer.valueOf(Color.WHITE));
							this.infoColors.add(Integer.valueOf(Color.WHITE));
							if (!this.isCurrency)
								this.infoColors.add(Integer.valueOf(-256));
						}
					}
				}
				// A listener must be set before a row is selected. Removing pending 1000 messages
				// before posting restarts the two-second timer on every selection, so the cursor
				// disappears two seconds after the last touch.
				this.listener.onInfoChanged(this.infoTexts, this.infoColors);
				this.handler.removeMessages(1000);
				this.handler.sendMessageDelayed(this.handler
						.obtainMessage(1000), 2000L);
			} else {
				this.listener.onInfoChanged(null, null);
			}
		}
	}

	public int getPosition() {
		return position;
	}

	/**
	 * Returns column 2 of the last row, or 0 when no rows are loaded, because the out-of-range or
	 * null access is caught.
	 */
	public int getLastPositionAvgPrice() {
		int avgPrice = 0;
		try {
			avgPrice = data[(dataCount - 1)][2];
		} catch (Exception ex) {
		}
		return avgPrice;
	}

	public boolean getHasInfo() {
		return hasInfo;
	}

	public void setIsCurrency(boolean isCurrency) {
		this.isCurrency = isCurrency;
	}

	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		int x = (int) paramMotionEvent.getX();
		boolean bool;
		switch (paramMotionEvent.getAction()) {
		case 0:
		case 2:
			if (this.data != null) {
				// Maps x to a row in proportion to chartWidth: with 60 rows and chartWidth 300, x
				// = 150 selects row 30; a negative x is clamped to row 0.
				int index = x * this.data.length / this.chartWidth;
				setIndex(index < 0 ? 0 : index);
				invalidate();
				bool = true;
				break;
			}
			// no data: fall through to the default handling
		default:
			bool = super.onTouchEvent(paramMotionEvent);
			break;
		}
		return bool;
	}

	public void setOnChangeListener(InfoListener paramInfoListener) {
		this.listener = paramInfoListener;
	}

	public static abstract interface InfoListener {
		public abstract void onInfoChanged(ArrayList<String> paramArrayList,
				ArrayList<Integer> paramArrayList1);
	}
}
