/*
 * Draws two columns of ContributeItem rows below a header row: the min list on the left under 拖累
 * and the max list on the right under 贡献, split by a vertical line. The height is one fixed row
 * height per row of the longer list plus the header, so the setters request a layout as well as a
 * redraw. Touch handling consumes every event. On ACTION_UP it maps the x half and the y row back
 * to an item and passes that item's code and name to the listener.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.dazhihui.ui.model.stock.ContributeItem;

import java.util.Vector;

/**
 * Two contribution lists side by side: the stocks that pulled down most on the left, those that
 * pushed up most on the right, one row each with name, contribution and change rate. Tapping a row
 * hands its stock to the listener.
 */
public class ContributeView extends View {
    public interface ContributeListener {
        void onClick(String code, String name);
    }

    public int textColor = 0xff000000;
    public int bgColor = 0xffffffff;
    public int lineColor = 0xffd6d6d6;
    private Vector<ContributeItem> minContrs = new Vector<ContributeItem>();
    private Vector<ContributeItem> maxContrs = new Vector<ContributeItem>();
    private ContributeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rowHeight;

    public ContributeView(Context context) {
        this(context, null);
    }

    public ContributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 36dp row height, converted to pixels once; drawing, measuring and hit-testing all
        // depend on it. For example, density 2 gives 72 px.
        rowHeight = (int) (36 * getResources().getDisplayMetrics().density);
        paint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * This overload takes a ContributeListener and sets a field separate from View's own click
     * listener.
     */
    public void setOnClickListener(ContributeListener listener) {
        this.listener = listener;
    }

    public void setMinContrs(Vector<ContributeItem> items) {
        minContrs = items;
        requestLayout();
        invalidate();
    }

    public void setMaxContrs(Vector<ContributeItem> items) {
        maxContrs = items;
        requestLayout();
        invalidate();
    }

    public Vector<ContributeItem> getMinContrs() {
        return minContrs;
    }

    public Vector<ContributeItem> getMaxContrs() {
        return maxContrs;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The +1 is the header row; for example, 3 items on the left and 5 on the right give 6
        // rows, which is 216dp tall.
        int rows = Math.max(minContrs.size(), maxContrs.size()) + 1;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rows * rowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        float half = getWidth() / 2f;
        // Centres text vertically within a row. ascent is negative, so this baseline puts the
        // middle of the glyphs at the middle of the row; each item row adds its top offset to it.
        float baseline = (rowHeight - paint.descent() - paint.ascent()) / 2;
        paint.setColor(textColor);
        canvas.drawText("拖累", 8, baseline, paint);
        canvas.drawText("贡献", half + 8, baseline, paint);
        drawList(canvas, minContrs, 0, half, baseline);
        drawList(canvas, maxContrs, half, half, baseline);
        paint.setColor(lineColor);
        canvas.drawLine(half, 0, half, getHeight(), paint);
    }

    private void drawList(Canvas canvas, Vector<ContributeItem> items, float left, float width, float baseline) {
        for (int i = 0; i < items.size(); i++) {
            ContributeItem item = items.get(i);
            // Row i starts one row down, below the header, so the first item's top is at
            // rowHeight.
            float top = rowHeight * (i + 1);
            paint.setColor(lineColor);
            canvas.drawLine(left, top, left + width, top, paint);
            paint.setColor(textColor);
            canvas.drawText(item.name, left + 8, top + baseline, paint);
            // The contribution is drawn at 45% and the change rate at 72% of the column width,
            // measured from the column's left edge.
            canvas.drawText(item.number, left + width * 0.45f, top + baseline, paint);
            canvas.drawText(item.ratio, left + width * 0.72f, top + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming ACTION_DOWN is needed for the view to receive the matching ACTION_UP.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            // Only the up position counts. For example, with width 400 and rowHeight 72, an up at
            // (250, 160) picks the right list, row 160/72 = 2, minus the header gives 1, which is
            // the second max item.
            Vector<ContributeItem> items = event.getX() < getWidth() / 2f ? minContrs : maxContrs;
            int row = (int) (event.getY() / rowHeight) - 1;
            // Taps on the header (row -1) or below the end of the chosen list are ignored.
            if (row >= 0 && row < items.size()) {
                listener.onClick(items.get(row).code, items.get(row).name);
            }
        }
        return true;
    }
}
