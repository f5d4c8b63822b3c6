/*
 * Draws one K-line news item as a table of fixed-height rows under a title row. getRows builds the
 * rows from type. Type "0" gives none, and "1" gives cjhbItem's security row, a header row and its
 * branch rows. Any other type gives one {label, value} row per dataMap entry, in insertion order.
 * onMeasure and onDraw both call getRows, so the height always fits the rows plus the title.
 * Callers set the fields and then call refreshTable to measure and draw again.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.model.stock.KLineCjhbVo;
import com.android.dazhihui.ui.model.stock.KLineGdzjcVo;
import com.android.dazhihui.ui.widget.stockchart.BlockTradeDataSet;
import com.android.dazhihui.ui.widget.stockchart.MarginDataSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table of one K-line news item: the title, then one row a label of dataMap with its value (types
 * 2 margin, 3 block trade, 4 stake change), or the branch rows of a trading list (type 1). Type "0"
 * draws nothing.
 */
public class KlineDataTableView extends View {
    public Context context;
    public String type = "0";
    public String title;
    public String date;
    /**
     * A LinkedHashMap, so the rows keep the order in which their labels were put.
     */
    public Map<String, String> dataMap = new LinkedHashMap<String, String>();
    public MarginDataSet.MarginItem marginItem;
    public BlockTradeDataSet.BlockTradeItem blockTradeItem;
    public KLineGdzjcVo.GdzjcItem gdzjcItem;
    public KLineCjhbVo.CjhbItem cjhbItem;
    public int textColor = 0xffffffff;
    public int lineColor = 0xffaaaaaa;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * 32 dp; at density 2 each row is 64 px.
     */
    private final int rowHeight;

    public KlineDataTableView(Context context) {
        this(context, null);
    }

    public KlineDataTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rowHeight = (int) (32 * getResources().getDisplayMetrics().density);
        textPaint.setColor(textColor);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Shows the branch list of the item whose news id matches; none matching clears the table. */
    public void setCjhbData(String type, String title, String date, KLineCjhbVo info, String newsId) {
        this.type = type;
        this.title = title;
        this.date = date;
        this.cjhbItem = info.find(newsId);
        dataMap.clear();
        refreshTable();
    }

    /** The rows drawn, as {label, value} or {branch, bought, sold}; the title row is not among them. */
    public List<String[]> getRows() {
        List<String[]> rows = new ArrayList<String[]>();
        if ("0".equals(type)) {
            return rows;
        }
        if ("1".equals(type)) {
            // With no cjhbItem, type "1" yields no rows and only the title row is drawn.
            if (cjhbItem != null) {
                // The empty third cell gives this row three columns, matching the branch rows
                // below.
                rows.add(new String[] {context.getString(R.string.kline_data_cjhb_security), cjhbItem.security, ""});
                rows.add(new String[] {context.getString(R.string.kline_data_cjhb_yybmc),
                        context.getString(R.string.kline_data_cjhb_buy), context.getString(R.string.kline_data_cjhb_sell)});
                rows.addAll(cjhbItem.rows);
            }
            return rows;
        }
        for (Map.Entry<String, String> e : dataMap.entrySet()) {
            rows.add(new String[] {e.getKey(), e.getValue()});
        }
        return rows;
    }

    public void refreshTable() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // One row more than getRows returns, for the title; three rows of 64 px measure 256 px.
        setMeasuredDimension(width, rowHeight * (getRows().size() + 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<String[]> rows = getRows();
        if (rows.isEmpty() && "0".equals(type)) {
            return;
        }
        linePaint.setColor(lineColor);
        // The ascent is negative, so this centers the text in a row; with a row height of 64, an
        // ascent of -28 and a descent of 7, the baseline is 42.5.
        float baseline = (rowHeight - textPaint.descent() - textPaint.ascent()) / 2;
        int pad = rowHeight / 4;
        canvas.drawText(title == null ? "" : title, pad, baseline, textPaint);
        for (int i = 0; i < rows.size(); i++) {
            // Row i is drawn one row lower than its index, below the title, and starts with a
            // separator line.
            int top = rowHeight * (i + 1);
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            String[] row = rows.get(i);
            // Each row splits the full width by its own cell count, so two-cell rows use halves
            // and three-cell rows use thirds.
            float columnWidth = (float) getWidth() / row.length;
            for (int c = 0; c < row.length; c++) {
                canvas.drawText(row[c] == null ? "" : row[c], columnWidth * c + pad, top + baseline, textPaint);
            }
        }
    }
}
