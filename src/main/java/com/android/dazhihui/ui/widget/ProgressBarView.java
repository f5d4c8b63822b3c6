/*
 * Custom view that draws a horizontal progress bar inside a rectangle given by setRect, filled in
 * proportion to progress read as a percentage. reset and setProgress change the state and request
 * a redraw through postInvalidate, which may be called off the UI thread, and HideRunnable can set
 * the view to GONE.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.android.dazhihui.util.NumberUtil;

public final class ProgressBarView extends View {
    private int left;
    public int progress;
    private int height;
    private int width;
    private int top;


    public ProgressBarView(Context ctx) {
        super(ctx);
    }

    public void reset() {
        this.setVisibility(View.VISIBLE);
        this.progress = 0;
        this.postInvalidate();
    }

    public void setProgress(int current) {
        progress = current;
        this.postInvalidate();
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        NumberUtil.drawBackground(left, top, width, height, canvas);
        NumberUtil.drawRect(left, top, width, height, 0, canvas);
        // Filled width is width * progress / 100, since the * 100 / 100 leaves progress unchanged:
        // width 200 at progress 40 fills 80 pixels.
        NumberUtil.drawRect(left - 6, top, ((width * (progress * 100 / 100)) / 100), height, 0xFF0A60FE, canvas);
		NumberUtil.fillRect(left, top, ((width * (progress * 100 / 100)) / 100), height, 0xFF0A60FE, canvas);
        canvas.restore();
    }

    /**
     * Must be called before drawing; until then every bound is zero.
     */
    public void setRect(HitRect rect) {
        this.width = rect.w;
        this.height = rect.h;
        this.left = rect.x;
        this.top = rect.y;
    }
}
