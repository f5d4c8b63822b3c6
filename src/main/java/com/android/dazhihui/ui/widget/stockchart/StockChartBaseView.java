/*
 * Base chart view that draws its grid background once into a bitmap and installs it as the view
 * background. Each size change rebuilds that bitmap, picking the line color from the app's screen
 * theme. If the bitmap cannot be built, onDraw calls drawBackground on every frame instead.
 * Subclasses supply drawBackground and share the anti-aliased paint and line color.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.screen.ScreenState;
import com.app.resources.ResourceIds;

public abstract class StockChartBaseView extends View {
    protected int bgLineColor;
    protected Paint paint;
    /**
     * Offset in pixels, read from a 35dip dimension resource.
     */
    public int baseOffset = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip35);
    /**
     * True only while the cached bitmap background is installed; onDraw uses it to skip
     * drawBackground.
     */
    private boolean backgroundDrawn = false;
    public int screenOrientation;

    protected abstract void drawBackground(Canvas canvas);

    public StockChartBaseView(Context context) {
        super(context);
        initPaint();
    }

    public StockChartBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StockChartBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is normally cached as a bitmap; draw it directly only if that failed
        if (!this.backgroundDrawn) {
            drawBackground(canvas);
        }
    }

    protected void initPaint() {
        // Anti-aliasing smooths the chart's lines and text.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bgLineColor = getResources().getColor(ResourceIds.Color2.minute_bg_line_color);
    }

    /**
     * The line color is chosen before drawBackground runs, so the bitmap uses the current theme.
     */
    protected final void buildBackground(int width, int height) {
        if (AppConfig.getInstance().screenState == ScreenState.WHITE) {
            this.bgLineColor = getResources().getColor(ResourceIds.Color2.minute_bg_line_color_white);
        } else {
            this.bgLineColor = getResources().getColor(ResourceIds.Color2.minute_bg_line_color);
        }
        // Cleared first, so a zero size or a failed allocation leaves onDraw to draw the
        // background.
        this.backgroundDrawn = false;
        // A zero or negative size cannot back a bitmap, so the background is not cached.
        if (width > 0 && height > 0) {
            try {
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                drawBackground(new Canvas(bmp));
                setBackgroundDrawable(new BitmapDrawable(bmp));
                this.backgroundDrawn = true;
            } catch (Exception e) {
                this.backgroundDrawn = false;
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Configuration orientation 1 is portrait; any other value, including undefined, is stored
        // as 2.
        if (getResources().getConfiguration().orientation == 1) {
            this.screenOrientation = 1;
        } else {
            this.screenOrientation = 2;
        }
        // Rebuilt on every size change so the bitmap always matches the new dimensions.
        buildBackground(w, h);
    }
}
