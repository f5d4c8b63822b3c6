/*
 * Minute-chart base view that turns a touch's x position into a cursor index over the chart's
 * points and reports it to its container. setHolder must run before any touch arrives, because
 * onTouchEvent and updatePosition read the container. While touching, the cursor index is kept and
 * refreshed; after release, a delayed task hides it.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.dazhihui.ui.model.stock.StockVo;

public abstract class MinStockChartBaseView extends StockChartBaseView {
    protected MinChartContainer chartContainer;
    protected StockVo dataModel;
    /**
     * -1 means no cursor is shown; the hide task resets it to this value.
     */
    public int currentPosition = -1;
    int touchX;

    /**
     * Hides the container's move view, clears the cursor and redraws.
     */
    private Runnable hideMoveViewTask = new Runnable() {
        @Override
        public final void run() {
            MinStockChartBaseView.this.chartContainer.setMoveViewVisibility(View.GONE);
            MinStockChartBaseView.this.currentPosition = -1;
            MinStockChartBaseView.this.postInvalidate();
        }
    };

    public MinStockChartBaseView(Context context) {
        super(context);
    }

    public MinStockChartBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinStockChartBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recorded before the mode check, so updatePosition always sees the latest x.
        this.touchX = (int) event.getX();
        if (this.chartContainer.getDisplayModel() == MinChartContainer.DisplayMode.NORMAL) {
            return super.onTouchEvent(event);
        }
        // Keep the cursor while touching; hide it shortly after the finger is lifted
        switch (event.getAction() & 255) {
            case 0:
            case 2:
                // Masking with 255 gives the action code: down and move keep the parent from
                // taking the gesture and cancel any pending hide.
                getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(this.hideMoveViewTask);
                break;
            case 1:
            case 3:
                // Up or cancel: the cursor stays 1.5 seconds, then the hide task clears it.
                postDelayed(this.hideMoveViewTask, 1500);
                break;
        }
        updatePosition();
        return true;
    }

    public final void updatePosition() {
        this.dataModel = this.chartContainer.getDataModel();
        if (this.dataModel != null) {
            // Scales x to a point index with integer division; e.g. touchX 150, 240 points and
            // width 480 give 75.
            this.currentPosition = (this.touchX * this.dataModel.getMinTotalPoint()) / getWidth();
            this.chartContainer.setScreenIndex(this.currentPosition);
        }
    }

    public void setHolder(MinChartContainer containerView) {
        this.chartContainer = containerView;
    }

    /**
     * Sets the cursor index directly and schedules a redraw.
     */
    public void setCurrentPosition(int _pos) {
        this.currentPosition = _pos;
        postInvalidate();
    }
}
