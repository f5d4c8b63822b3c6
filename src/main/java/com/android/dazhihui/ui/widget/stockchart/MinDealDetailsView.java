/*
 * Draws a table of minute deal records from the holder's data model: a header row of titles from a
 * string array, then one row per record, each followed by a divider line. onDraw reads the record
 * list and decimal length from the model, draws every row, and then sets its LinearLayout height
 * to the total drawn height so the parent gives it room for all rows. onSizeChanged records the
 * width used for column positions and the height compared against the drawn height. setHolder must
 * be called before the first draw, because onDraw dereferences the holder without a check, and
 * setTheme sets the line and text colors.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.ScreenState;
import com.app.resources.ResourceIds;

import java.util.List;

public class MinDealDetailsView extends View {
    private int columnSpacing;
    private List<int[]> dealList;
    private String[] dealTypes;
    private MinChartContainer holder;
    private int highlightColor;
    /**
     * Last known height, compared with the drawn content height to decide whether to resize.
     */
    int height;
    private ScreenState theme;
    private int width;
    private Paint.FontMetricsInt fontMetrics;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect textBounds = new Rect();
    private int lineColor = -7829368;
    private int textColor = 0;
    /**
     * Defaults to 2 until a data model supplies its own decimal length.
     */
    private int decimalLen = 2;
    private String[] dealItems = getResources().getStringArray(ResourceIds.Strings.minute_deals_item);
    private String[] indexItems = getResources().getStringArray(ResourceIds.Strings.minute_index_item);
    private int rowHeight = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip45);
    private int padding = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip5);
    private int smallTextSize = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip12);
    private int textSize = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip15);
    private int stockType;

    public MinDealDetailsView(Context context) {
        this(context, null);
    }

    public MinDealDetailsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MinDealDetailsView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.columnSpacing = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip35);
        this.dealTypes = getResources().getStringArray(ResourceIds.Strings.minute_deals_type);
        setTheme(AppConfig.getInstance().screenState);
    }

    @Override // View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        StockVo dataModel = this.holder.getHolder().getDataModel();
        if (dataModel != null) {
            // When the model is null the previously fetched list is drawn again.
            this.dealList = dataModel.getOptionMinDealData();
            this.decimalLen = dataModel.getmDecimalLen();
        }
        // An empty or missing list draws nothing and leaves the height unchanged.
        if (this.dealList != null && this.dealList.size() != 0) {
            int viewWidth = this.width;
            this.paint.setStrokeWidth(1.0f);
            this.paint.setTextSize(this.textSize);
            this.paint.setColor(this.lineColor);
            canvas.drawLine(0.0f, 0.0f, viewWidth, 0.0f, this.paint);
            this.paint.setTextAlign(Paint.Align.LEFT);
            this.fontMetrics = this.paint.getFontMetricsInt();
            this.paint.setColor(this.textColor);
            this.paint.getTextBounds(this.dealItems[0], 0, this.dealItems[0].length(), this.textBounds);
            // Every header cell uses one baseline, centered from the first title's bounds:
            // (rowHeight - textHeight) / 2 - ascent. Example: rowHeight 45, text height 15, ascent
            // -14 give 15 + 14 = 29.
            canvas.drawText(this.dealItems[0], this.padding + 0, 0 + ((this.rowHeight - this.textBounds.height()) / 2) - this.fontMetrics.ascent, this.paint);
            this.paint.setTextAlign(Paint.Align.CENTER);
            // Columns: title 0 at the left padding, title 1 two column spacings left of center,
            // title 2 centered, title 3 two spacings right of center, and title 4 right-aligned at
            // the right padding.
            canvas.drawText(this.dealItems[2], viewWidth / 2, 0 + ((this.rowHeight - this.textBounds.height()) / 2) - this.fontMetrics.ascent, this.paint);
            canvas.drawText(this.dealItems[1], (viewWidth / 2) - (this.columnSpacing * 2), 0 + ((this.rowHeight - this.textBounds.height()) / 2) - this.fontMetrics.ascent, this.paint);
            canvas.drawText(this.dealItems[3], (viewWidth / 2) + (this.columnSpacing * 2), 0 + ((this.rowHeight - this.textBounds.height()) / 2) - this.fontMetrics.ascent, this.paint);
            this.paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(this.dealItems[4], viewWidth - this.padding, 0 + ((this.rowHeight - this.textBounds.height()) / 2) - this.fontMetrics.ascent, this.paint);
            int rowTop = 0 + this.rowHeight;
            this.paint.setColor(this.lineColor);
            canvas.drawLine(0.0f, rowTop, viewWidth, rowTop, this.paint);
            int row = 0;
            this.paint.setTextSize(this.smallTextSize);
            while (row < this.dealList.size()) {
                this.paint.setTextAlign(Paint.Align.LEFT);
                this.fontMetrics = this.paint.getFontMetricsInt();
                this.paint.setColor(this.textColor);
                // Baseline is rowTop + smallTextSize + (rowHeight - smallTextSize) / 2. Example:
                // rowTop 45, rowHeight 45, size 12 give 45 + 12 + 16 = 73. Fields 0, 1, 2 and 5
                // fill the first four columns, and field 1 is formatted with decimalLen.
                canvas.drawText(ChartFormat.formatTime(this.dealList.get(row)[0]), this.padding + 0, this.smallTextSize + rowTop + ((this.rowHeight - this.smallTextSize) / 2), this.paint);
                this.paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(this.dealList.get(row)[2] + "", viewWidth / 2, this.smallTextSize + rowTop + ((this.rowHeight - this.smallTextSize) / 2), this.paint);
                canvas.drawText("" + ChartFormat.formatDecimal(this.dealList.get(row)[1], this.decimalLen), (viewWidth / 2) - (this.columnSpacing * 2), this.smallTextSize + rowTop + ((this.rowHeight - this.smallTextSize) / 2), this.paint);
                canvas.drawText(this.dealList.get(row)[5] + "", (viewWidth / 2) + (this.columnSpacing * 2), this.smallTextSize + rowTop + ((this.rowHeight - this.smallTextSize) / 2), this.paint);
                this.paint.setTextAlign(Paint.Align.RIGHT);
                // Only the WHITE theme draws the type column in highlightColor; BLACK keeps
                // textColor.
                if (this.theme == ScreenState.WHITE) {
                    this.paint.setColor(this.highlightColor);
                }
                // Field 6 is a 1-based index into dealTypes, so a 0 or too large a value throws
                // ArrayIndexOutOfBoundsException.
                canvas.drawText(this.dealTypes[this.dealList.get(row)[6] - 1], viewWidth - this.padding, this.smallTextSize + rowTop + ((this.rowHeight - this.smallTextSize) / 2), this.paint);
                rowTop += this.rowHeight;
                this.paint.setColor(this.lineColor);
                canvas.drawLine(0.0f, rowTop, viewWidth, rowTop, this.paint);
                row++;
            }
            int contentHeight = rowTop;
            // Grow or shrink the view to fit all drawn rows
            if (contentHeight != this.height) {
                // The content height is rowHeight times (records + 1). Example: 10 records at 45
                // give 495. After requestLayout, onSizeChanged stores the new height, which
                // matches the next drawn height, so the resize happens once.
                this.height = contentHeight;
                ((LinearLayout.LayoutParams) getLayoutParams()).height = this.height;
                requestLayout();
            }
        }
    }

    public void setHolder(MinChartContainer holder) {
        this.holder = holder;
    }

    public final void setTheme(ScreenState screenState) {
        this.theme = screenState;
        // Only BLACK reads the text color from resources; other themes use fixed colors and also
        // set highlightColor.
        if (screenState == ScreenState.BLACK) {
            this.lineColor = -12961221;
            this.textColor = getResources().getColor(ResourceIds.Color2.gray);
        } else {
            this.textColor = -14540254;
            this.lineColor = -2697514;
            this.highlightColor = -10066330;
        }
        postInvalidate();
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    @Override // View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width sets the column positions in onDraw.
        this.width = w;
        this.height = h;
    }
}
