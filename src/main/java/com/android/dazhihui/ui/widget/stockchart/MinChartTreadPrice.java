/*
 * Draws an intraday minute chart: a current-price line, an average-price line, per-minute up/down
 * bars for type 0 data, and price and percent labels at the top, middle and bottom.
 * computePriceRange copies the price, average and volume columns from the container's data model
 * into arrays and sets a symmetric vertical range around the close price cp. onDraw maps those
 * arrays to y positions through priceToY using that range, and draws nothing until currentPrices
 * has been filled, so computePriceRange must run first. setTheme and initPaint choose colors and
 * line width from the theme and screen width, drawBackground paints the dotted grid, and
 * getRowData returns a value/color table for one minute.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.screen.ScreenState;
import com.app.resources.ResourceIds;

import java.lang.reflect.Array;

public class MinChartTreadPrice extends MinStockChartBaseView {
    private int averageColor;
    private int priceColor;
    private ScreenState theme;
    /**
     * Column 1 of each minData row, filled by computePriceRange; onDraw reads it as the price
     * series.
     */
    private int[] currentPrices = null;
    /**
     * Column 2 of each minData row, drawn as the average line.
     */
    private int[] avgPrices = null;
    /**
     * Per-minute volume derived from the cumulative trade volume; only getRowData reads it.
     */
    private int[] volumes = null;
    private int topTextColor = 0;
    private int textSize = 0;
    private float lineWidth = 0.0f;
    private Path priceLinePath = new Path();
    private Path avgLinePath = new Path();
    /**
     * A fixed ARGB value used as both ends of the gradient, so the fill shader yields one flat
     * color.
     */
    private int gradientColor = 842951365;
    /**
     * Top and bottom of the vertical range; computePriceRange sets them, and onDraw and the labels
     * read them.
     */
    private int maxPrice = 0;
    private int minPrice = 0;
    private Rect textBounds = new Rect();
    /**
     * Overwritten from screenOrientation on every onDraw and drawBackground call.
     */
    private boolean portrait = true;
    private Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path fillPath = new Path();
    /**
     * Horizontal extent of the plot, recomputed at the start of each draw from the width, padding
     * and, in landscape, baseOffset.
     */
    private int rightEdge = 0;
    private int leftEdge = 0;

    public MinChartTreadPrice(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public MinChartTreadPrice(Context context) {
        super(context);
    }

    public MinChartTreadPrice(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // com.android.dazhihui.ui.widget.stockchart.MinStockChartBaseView
    protected final void initPaint() {
        // This runs after setTheme, so the widths chosen below replace the ones setTheme picked.
        // For example, at 1080 px or wider in a non-white theme this gives 3.2, while a later
        // setTheme call gives 3.6.
        super.initPaint();
        setTheme(AppConfig.getInstance().screenState);
        this.textSize = getResources().getDimensionPixelSize(ResourceIds.DimenRes.subMenuFontWidth);
        this.lineWidth = getResources().getDimension(ResourceIds.DimenRes.dip1);
        // The checks use AppConfig's screen state, not the theme field. A screen width of 0 keeps
        // the 1dp dimension read above. Example: a 720 px screen in the BLACK theme ends at 2.2.
        if (AppConfig.getInstance().screenWidth >= 1080) {
            this.lineWidth = 4.0f;
            if (AppConfig.getInstance().screenState != ScreenState.WHITE) {
                this.lineWidth = 3.2f;
            }
        } else if (AppConfig.getInstance().screenWidth >= 720) {
            this.lineWidth = 2.6f;
            if (AppConfig.getInstance().screenState != ScreenState.WHITE) {
                this.lineWidth = 2.2f;
            }
        } else if (AppConfig.getInstance().screenWidth != 0) {
            this.lineWidth = 1.7f;
            if (AppConfig.getInstance().screenState != ScreenState.WHITE) {
                this.lineWidth = 1.55f;
            }
        }
    }

    public final void setTheme(ScreenState screenState) {
        this.theme = screenState;
        // Only BLACK gets the dark palette; every other screen state falls through to the white
        // palette.
        if (screenState == ScreenState.BLACK) {
            this.bgLineColor = getResources().getColor(ResourceIds.Color2.minute_bg_line_color);
            this.topTextColor = getResources().getColor(ResourceIds.Color2.white);
            this.averageColor = getResources().getColor(ResourceIds.Color2.minute_default_jj_color);
            this.priceColor = getResources().getColor(ResourceIds.Color2.minute_default_xj_color);
        } else {
            this.topTextColor = getResources().getColor(ResourceIds.Color2.minute_white_top_text);
            this.averageColor = getResources().getColor(ResourceIds.Color2.minute_white_jj_color);
            this.priceColor = getResources().getColor(ResourceIds.Color2.minute_white_xj_color);
            this.bgLineColor = getResources().getColor(ResourceIds.Color2.minute_bg_line_color_white);
        }
        if (AppConfig.getInstance().screenWidth >= 1080) {
            this.lineWidth = 4.0f;
            if (AppConfig.getInstance().screenState != ScreenState.WHITE) {
                this.lineWidth = 3.6f;
            }
        } else if (AppConfig.getInstance().screenWidth >= 720) {
            this.lineWidth = 2.6f;
            if (AppConfig.getInstance().screenState != ScreenState.WHITE) {
                this.lineWidth = 2.2f;
            }
        } else if (AppConfig.getInstance().screenWidth != 0) {
            this.lineWidth = 1.7f;
            if (AppConfig.getInstance().screenState != ScreenState.WHITE) {
                this.lineWidth = 1.55f;
            }
        }
        // Rebuilds the cached background at the current size with the new grid color.
        // postInvalidate lets a theme switch be requested from a non-UI thread.
        buildBackground(getWidth(), getHeight());
        postInvalidate();
    }

    @Override // View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.chartContainer != null) {
            this.dataModel = this.chartContainer.getDataModel();
            // A nonzero cp is required because the percent labels divide by it.
            if (this.dataModel != null && this.dataModel.getMinData() != null && this.dataModel.getCp() != 0) {
                canvas.save();
                // Any orientation other than 1 is treated as landscape: both edges are inset by
                // baseOffset so the price and percent labels can sit in the side margins. Portrait
                // uses the full width with leftEdge at least 1.
                if (this.screenOrientation != 1) {
                    this.rightEdge = getWidth() - this.baseOffset;
                    this.leftEdge = getPaddingLeft() + this.baseOffset;
                    this.portrait = false;
                } else {
                    this.rightEdge = getWidth();
                    this.leftEdge = getPaddingLeft();
                    if (this.leftEdge == 0) {
                        this.leftEdge = 1;
                    }
                    this.portrait = true;
                }
                if (this.dataModel != null && this.currentPrices != null) {
                    this.priceLinePath.reset();
                    this.avgLinePath.reset();
                    this.fillPath.reset();
                    int height = getHeight();
                    // The gradient starts and ends with the same color, so the area under the
                    // price line is filled evenly.
                    this.gradientPaint.setShader(new LinearGradient(this.leftEdge, height - 1, this.leftEdge, 1.0f, this.gradientColor, this.gradientColor, Shader.TileMode.MIRROR));
                    // The fill outline starts at the bottom-left corner, rises to the first price,
                    // follows the price line and drops back to the bottom at the last point.
                    this.fillPath.moveTo(this.leftEdge, height - 1);
                    int range = this.maxPrice - this.minPrice;
                    priceToY(this.currentPrices[0] - this.minPrice, range);
                    float startY = priceToY(this.currentPrices[0] - this.minPrice, range);
                    this.fillPath.lineTo(this.leftEdge, startY);
                    int minLength = this.dataModel.getMinLength();
                    for (int index = 0; index < minLength; index++) {
                        int left = this.leftEdge;
                        // Spreads minTotalPoint slots over the plot width, so a partial day fills
                        // only part of it. Example: leftEdge 1, rightEdge 403, 240 total points;
                        // index 120 gives 1 + 120 * 400 / 240 = 201.
                        float offset = (1.0f * index * (this.rightEdge - 2 - this.leftEdge)) / this.dataModel.getMinTotalPoint();
                        float x = left + offset;
                        float priceY = priceToY(this.currentPrices[index] - this.minPrice, range);
                        float avgY = priceToY(this.avgPrices[index] - this.minPrice, range);
                        if (index == 0) {
                            this.priceLinePath.moveTo(x, priceY);
                            this.avgLinePath.moveTo(x, avgY);
                        } else {
                            // Every point after the first is drawn 2 px lower than its mapped y;
                            // the first point is not shifted.
                            this.priceLinePath.lineTo(x, priceY + 2.0f);
                            this.avgLinePath.lineTo(x, 2.0f + avgY);
                            this.fillPath.lineTo(x, priceY + 2.0f);
                        }
                        int[] hsZdNum = this.dataModel.getHsZdNum();
                        // Bars appear only for type 0 data and only for indices that the hsZdNum
                        // array covers.
                        if (this.dataModel.getType() == 0 && hsZdNum != null && hsZdNum.length > 0 && index < hsZdNum.length) {
                            int zdNum = hsZdNum[index];
                            int viewHeight = getHeight();
                            // The bar runs from the midline up by zdNum * (height / 4 - 2) / 120.
                            // Example: height 401 and zdNum 60 give 98 * 60 / 120 = 49, so with
                            // the midline at 201 the top is 152. A negative value extends below
                            // the midline.
                            int scaled = ((-2) + (viewHeight >> 2)) * zdNum;
                            int barTop = (viewHeight - 1 >> 1) + 1;
                            barTop -= scaled / 120;
                            int barColor;
                            // The bar color is chosen by sign: zero or positive gets one fixed
                            // color, negative another.
                            if (hsZdNum[index] >= 0) {
                                barColor = -65279;
                            } else {
                                barColor = -11753177;
                            }
                            this.paint.setColor(barColor);
                            canvas.drawLine(x, barTop, x, (getHeight() - 1) / 2 + 1, this.paint);
                        }
                        if (index == minLength - 1) {
                            this.fillPath.lineTo(x, height - 1);
                        }
                    }
                    // The stroke width is saved so that it can be put back after the two lines are
                    // stroked. After that, 2 is set for the label pass.
                    float strokeWidth = this.paint.getStrokeWidth();
                    this.paint.setAntiAlias(true);
                    this.paint.setStyle(Paint.Style.STROKE);
                    this.paint.setStrokeWidth(this.lineWidth);
                    this.paint.setColor(this.averageColor);
                    canvas.drawPath(this.avgLinePath, this.paint);
                    this.paint.setColor(this.priceColor);
                    canvas.drawPath(this.priceLinePath, this.paint);
                    this.paint.setStrokeWidth(strokeWidth);
                    this.paint.setStyle(Paint.Style.FILL);
                    this.paint.setStrokeWidth(2.0f);
                    // The bottom price and its percent distance from cp are measured to size the
                    // labels. Example: min 950 and cp 1000 give (int)(5.0 * 10) = 50, shown as
                    // "5.0%".
                    int lowPrice = this.minPrice;
                    int cp = this.dataModel.getCp();
                    String priceText = ChartFormat.formatPrice(lowPrice, this.dataModel.getmDecimalLen());
                    double percentTenths = (int) ((1.0f * Math.abs(lowPrice - cp) * 100.0f / cp) * 10.0f);
                    String percentText = percentTenths / 10.0d + "%";
                    String negativePercentText = "-" + percentText;
                    if (this.dataModel.getType() == 0) {
                        // For type 0 the decimal point and fraction are cut off. Example: "12.34"
                        // with decimalLen 2 becomes "12".
                        priceText = priceText.substring(0, priceText.length() - this.dataModel.getmDecimalLen() - 1);
                    }
                    int labelSize = this.textSize;
                    this.paint.setTextSize(labelSize);
                    this.paint.getTextBounds(negativePercentText, 0, negativePercentText.length(), this.textBounds);
                    int percentWidth = this.textBounds.width();
                    this.paint.getTextBounds(priceText, 0, priceText.length(), this.textBounds);
                    int labelWidth = Math.max(percentWidth, this.textBounds.width());
                    // In landscape the label text shrinks one pixel at a time until the wider of
                    // the bottom price and "-percent" strings fits in leftEdge. The leftEdge > 1
                    // guard stops the loop when there is no margin to fit into.
                    if (!this.portrait) {
                        // Shrink the label text until it fits left of the chart
                        while (this.leftEdge > 1 && this.leftEdge < labelWidth) {
                            labelSize = labelSize - 1;
                            this.paint.setTextSize(labelSize);
                            this.paint.getTextBounds(negativePercentText, 0, negativePercentText.length(), this.textBounds);
                            int shrunkWidth = this.textBounds.width();
                            this.paint.getTextBounds(priceText, 0, priceText.length(), this.textBounds);
                            labelWidth = Math.max(shrunkWidth, this.textBounds.width());
                        }
                    }
                    // Three label rows: row 0 is maxPrice, row 1 the midpoint and row 2 minPrice.
                    // Example: 1100 and 900 give 1100, 1000 and 900.
                    for (int row = 0; row < 3; row++) {
                        int rowPrice = this.maxPrice - ((range * row) / 2);
                        // Spaces the rows so the bottom text ends 5 px above the bottom edge.
                        // Example: height 400 and text size 30 give tops at 2, 184 and 367.
                        int rowOffset = ((height - labelSize) - 5) * row;
                        int halfOffset = rowOffset / 2;
                        int textTop = halfOffset + 2;
                        String rowPriceText = ChartFormat.formatPrice(rowPrice, this.dataModel.getmDecimalLen());
                        String rowPercentText = String.format("%.1f", Float.valueOf(Math.abs(rowPrice - cp) * 100.0f / cp)) + "%";
                        // Only the bottom row gets a minus sign; the top percent is shown
                        // unsigned.
                        if (row == 2) {
                            rowPercentText = "-" + rowPercentText;
                        }
                        if (this.dataModel.getType() == 0) {
                            int end = rowPriceText.length() - this.dataModel.getmDecimalLen();
                            rowPriceText = rowPriceText.substring(0, end - 1);
                        }
                        int rowColor;
                        // The top row uses a fixed color, the middle row the theme's text color,
                        // and the bottom row the same color as negative bars.
                        if (row <= 0) {
                            rowColor = -1099463;
                        } else if (row == 1) {
                            rowColor = this.topTextColor;
                        } else {
                            rowColor = -11753177;
                        }
                        this.paint.setColor(rowColor);
                        // In landscape the price ends 2 px left of the plot in the left margin,
                        // and the percent starts at rightEdge - 2 in the right margin. In portrait
                        // both are drawn inside the plot. The middle row never shows a percent.
                        if (!this.portrait) {
                            this.paint.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(rowPriceText, this.leftEdge - 2, textTop - this.paint.getFontMetrics().ascent, this.paint);
                            if (row != 1) {
                                this.paint.setTextAlign(Paint.Align.LEFT);
                                canvas.drawText(rowPercentText, this.rightEdge - 2, textTop - this.paint.getFontMetrics().ascent, this.paint);
                            }
                        } else {
                            this.paint.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText(rowPriceText, 2.0f, textTop - this.paint.getFontMetrics().ascent, this.paint);
                            if (row != 1) {
                                this.paint.setTextAlign(Paint.Align.RIGHT);
                                canvas.drawText(rowPercentText, this.rightEdge - 2, textTop - this.paint.getFontMetrics().ascent, this.paint);
                            }
                        }
                    }
                    canvas.restore();
                }
            }
        }
    }

    // Maps a price offset within the given range to a y coordinate, clamped at the top
    private float priceToY(int offset, int range) {
        // Linear map from offset 0 to height - 2 and from offset == range to 0. Example: height
        // 402, range 200, offset 100 gives 402 - 0.5 * 400 - 2 = 200. Offsets below zero are
        // clamped to the bottom, and results above the top are clamped to 0.
        int height = getHeight();
        if (offset < 0) {
            offset = 0;
        }
        float y = height - (offset * 1.0f / range) * (height - 2) * 1.0f - 2.0f;
        if (y > 0.0f) {
            return y;
        }
        return 0.0f;
    }

    @Override // com.android.dazhihui.ui.widget.stockchart.MinStockChartBaseView
    protected final void drawBackground(Canvas canvas) {
        // The grid is laid out from padding; in landscape the left edge is pushed in by baseOffset
        // and an outer frame is drawn.
        int paddingLeft = getPaddingLeft();
        getWidth();
        int right;
        if (this.screenOrientation != 1) {
            right = getWidth() - this.baseOffset;
            paddingLeft = getPaddingLeft() + this.baseOffset;
            this.portrait = false;
        } else {
            right = getWidth();
            this.leftEdge = getPaddingLeft();
            if (this.leftEdge == 0) {
                this.leftEdge = 1;
            }
            this.portrait = true;
        }
        int height = getHeight();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        canvas.save();
        this.paint.setColor(this.bgLineColor);
        this.paint.setStyle(Paint.Style.STROKE);
        float strokeWidth = this.paint.getStrokeWidth();
        // The frame is stroked at 1dp, while the grid lines below use the width saved before this
        // call.
        this.paint.setStrokeWidth(getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip1));
        if (this.screenOrientation != 1) {
            canvas.drawRect(paddingLeft, paddingTop, right - paddingRight, height - paddingBottom, this.paint);
        }
        // Divides the area into a 4 by 4 grid, so there are three interior lines each way.
        // Example: a width of 400 with no padding puts the vertical lines at 100, 200 and 300.
        int columnWidth = (right - paddingLeft - paddingRight) / 4;
        int rowHeight = (height - paddingTop - paddingBottom) / 4;
        this.paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 3; i++) {
            this.paint.setStrokeWidth(strokeWidth);
            // The middle horizontal line is solid at two thirds of the saved width. The other two
            // are dotted with a 1 px dash every 6 px. Vertical lines get a 1 px dash every 9 px.
            if (i == 1) {
                this.paint.setStrokeWidth((2.0f * strokeWidth) / 3.0f);
                canvas.drawLine(paddingLeft, rowHeight * 2 + paddingTop, right - paddingRight, rowHeight * 2 + paddingTop, this.paint);
            } else {
                int lineY = paddingTop + (rowHeight * (i + 1));
                for (int x = paddingLeft + 6; x < right - paddingRight; x += 6) {
                    canvas.drawLine(x, lineY, x + 1, lineY, this.paint);
                }
            }
            int lineX = paddingLeft + (columnWidth * (i + 1));
            for (int y = paddingTop + 6; y < height - paddingBottom; y += 9) {
                canvas.drawLine(lineX, y, lineX, y + 1, this.paint);
            }
        }
        this.paint.setStrokeWidth(strokeWidth);
        canvas.restore();
    }

    public final void computePriceRange() {
        int spread;
        if (this.chartContainer != null) {
            this.dataModel = this.chartContainer.getDataModel();
            if (this.dataModel == null) {
                return;
            }
            int[][] minData = this.dataModel.getMinData();
            if (minData != null) {
                // The arrays are reallocated only when the data length changes, so repeated
                // updates reuse them.
                if (this.avgPrices == null || this.avgPrices.length != minData.length) {
                    this.avgPrices = new int[minData.length];
                    this.currentPrices = new int[minData.length];
                    this.volumes = new int[minData.length];
                }
                int[] minTradeVolum = this.dataModel.getMinTradeVolum();
                // Only the first getMinLength rows are copied; later slots keep their old values.
                for (int i = 0; i < this.dataModel.getMinLength(); i++) {
                    this.currentPrices[i] = minData[i][1];
                    this.avgPrices[i] = minData[i][2];
                    if (i == 0) {
                        this.volumes[i] = minData[i][3];
                    } else {
                        // The volume for a minute is the difference between consecutive cumulative
                        // totals; the first minute takes column 3 directly. Example: totals 100
                        // then 250 give 150.
                        this.volumes[i] = minTradeVolum[i] - minTradeVolum[i - 1];
                    }
                }
                int[][] rangeData = this.dataModel.getMinData();
                if (rangeData != null) {
                    // Starts from the model's mDp and mUp bounds, then widens them to include
                    // every price and average seen.
                    this.minPrice = this.dataModel.getmDp();
                    this.maxPrice = this.dataModel.getmUp();
                    int highest = Integer.MIN_VALUE;
                    int lowest = Integer.MAX_VALUE;
                    for (int i = 0; i < this.dataModel.getMinLength(); i++) {
                        if (rangeData[i][1] > highest) {
                            highest = rangeData[i][1];
                        }
                        if (rangeData[i][1] < lowest) {
                            lowest = rangeData[i][1];
                        }
                        if (rangeData[i][2] > highest) {
                            highest = rangeData[i][2];
                        }
                        if (rangeData[i][2] < lowest) {
                            lowest = rangeData[i][2];
                        }
                    }
                    this.maxPrice = Math.max(this.maxPrice, highest);
                    this.minPrice = Math.min(this.minPrice, lowest);
                    int cp = this.dataModel.getCp();
                    // For type 0 the range is made symmetric around cp and rounded up to whole
                    // percent. Example: cp 1000, max 1032, min 985 give spread 32, percent 32 *
                    // 100 / 1000 + 1 = 4, range 960 to 1040. The +1 adds a step even on an exact
                    // multiple: 30 also gives 4.
                    if (this.dataModel.getType() == 0) {
                        int maxDiff = Math.max(Math.abs(this.maxPrice - cp), Math.abs(this.minPrice - cp));
                        spread = maxDiff;
                        if (maxDiff == cp) {
                            spread = 28;
                        }
                        // With cp 0 the percent formula cannot be used, so a fixed range of 0 to 2
                        // is set.
                        if (cp == 0) {
                            this.maxPrice = 2;
                            this.minPrice = 0;
                        } else {
                            // Round the spread up to whole percent steps of the close price
                            int percent = (spread * 100) / cp + 1;
                            this.maxPrice = (cp * percent) / 100 + cp;
                            this.minPrice = cp - (percent * cp) / 100;
                        }
                    } else {
                        // For other types the range is cp plus or minus the larger raw distance,
                        // at least 2. Example: cp 500, max 510, min 497 give 490 to 510.
                        int maxDiff = Math.max(Math.abs(this.maxPrice - cp), Math.abs(this.minPrice - cp));
                        if (maxDiff < 2) {
                            maxDiff = 2;
                        } else if (maxDiff == cp) {
                            maxDiff = 28;
                        }
                        this.maxPrice = cp + maxDiff;
                        this.minPrice = cp - maxDiff;
                    }
                }
            }
        }
        // This runs even when no data was read. invalidate must be called on the UI thread.
        invalidate();
    }

    // Rows: time, price, price, average price, volume; each with its value and color
    public final int[][] getRowData(int index) {
        // Returns null when the model or its minute data is missing. The chartContainer is
        // dereferenced without a check, and index must be within the arrays filled by
        // computePriceRange.
        int[][] rows = null;
        this.dataModel = this.chartContainer.getDataModel();
        if (this.dataModel != null && this.dataModel.getMinData() != null) {
            int[][] minData = this.dataModel.getMinData();
            int cp = this.dataModel.getCp();
            // Builds an int[5][2]: column 0 holds the value and column 1 its color. Rows 1 and 2
            // both carry the current price.
            rows = (int[][]) Array.newInstance(int.class, new int[]{5, 2});
            rows[0][0] = minData[index][0];
            rows[0][1] = -256;
            rows[1][0] = this.currentPrices[index];
            rows[1][1] = ChartFormat.getPriceColor(this.currentPrices[index], cp);
            rows[2][0] = this.currentPrices[index];
            rows[2][1] = ChartFormat.getPriceColor(this.currentPrices[index], cp);
            rows[3][0] = this.avgPrices[index];
            rows[3][1] = ChartFormat.getPriceColor(this.avgPrices[index], cp);
            rows[4][0] = this.volumes[index];
            rows[4][1] = -256;
            // The time and volume rows use one fixed color; the WHITE theme replaces it with
            // another fixed color.
            if (this.theme == ScreenState.WHITE) {
                rows[0][1] = -14540254;
                rows[4][1] = -14540254;
            }
        }
        return rows;
    }

    public int getMaxPrice() {
        return this.maxPrice;
    }

    public int getMinPrice() {
        return this.minPrice;
    }

    /**
     * Returns the internal array itself, so callers see later updates from computePriceRange.
     */
    public int[] getCurrentPrices() {
        return this.currentPrices;
    }

    /**
     * onDraw and drawBackground reassign this from screenOrientation, so the value set here lasts
     * only until the next draw.
     */
    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }
}
