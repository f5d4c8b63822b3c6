/*
 * Marquee text view that draws its string itself, shifted right by an offset. A Handler lowers the
 * offset by 3 px every 10 ms until the text has fully passed the left side, then restarts it at
 * the right edge. Scrolling begins once the first size change marks the view ready. Attaching,
 * resizing and becoming visible restart the tick chain, while hiding or detaching stops it.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MarqueeView extends TextView {
    private float textWidth = 0.0f;
    private float scrollOffset = 0.0f;
    private float textBaseline;
    private boolean ready = false;
    private boolean looping = false;
    private Paint paint = null;
    /**
     * The string onDraw paints; setText keeps it current.
     */
    private String text = "";

    public MarqueeView(Context context) {
        super(context);
        initMarquee();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMarquee();
    }

    /**
     * Each message moves the text and schedules the next one; every restart removes pending ticks
     * first so that only one chain runs.
     */
    private final Handler scrollHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            if (ready) {
                scrollOffset -= 3.0f;
                // Wrap test. Example: left 0, width 300, text 500 px wide: the offset falls from
                // 300 by 3 per tick until it reaches -501 after 267 ticks, then returns to 300.
                if (scrollOffset <= -textWidth + getLeft()) {
                    scrollOffset = getWidth();
                    if (looping) {
                        // Re-measured only here, so text from setText is drawn at once but its
                        // width counts only from the next wrap.
                        text = getText().toString();
                        textWidth = paint.measureText(text);
                    }
                }
                // Keeps the text from starting to the right of the view after the width has
                // shrunk.
                if (scrollOffset > getWidth()) {
                    scrollOffset = getWidth();
                }
                postInvalidate();
            }
            // Ticks continue even before ready. onVisibilityChanged and onDetachedFromWindow remove them.
            sendEmptyMessageDelayed(0, 10);
        }
    };

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            // Scrolling restarts from the right edge each time the view becomes visible.
            scrollOffset = getWidth();
            scrollHandler.removeMessages(0);
            scrollHandler.sendEmptyMessage(0);
        } else {
            scrollHandler.removeMessages(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scrollHandler.removeMessages(0);
        scrollHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        scrollHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Null becomes an empty string, which measures 0 wide.
        this.text = text == null ? "" : text.toString();
    }

    private void initMarquee() {
        looping = true;
        // This is TextView's own paint, shared with the base class; setTextColor also updates it
        // because onDraw draws with it directly.
        paint = getPaint();
        paint.setAntiAlias(true);
        paint.setColor(getTextColors().getDefaultColor());
        this.text = getText().toString();
        textWidth = paint.measureText(text);
    }

    @Override
    public void setTextColor(int color) {
        paint.setColor(color);
        super.setTextColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int resultWidth, resultHeight;

        if (modeWidth == MeasureSpec.EXACTLY) {
            resultWidth = sizeWidth;
        } else {
            // Without an exact width the text width plays no part: the result is the suggested
            // minimum, capped under AT_MOST.
            resultWidth = Math.max(0, getSuggestedMinimumWidth());
            if (modeWidth == MeasureSpec.AT_MOST) {
                resultWidth = Math.min(sizeWidth, resultWidth);
            }
        }

        if (modeHeight == MeasureSpec.EXACTLY) {
            resultHeight = sizeHeight;
        } else {
            resultHeight = Math.max(0, getSuggestedMinimumHeight());
            if (modeHeight == MeasureSpec.AT_MOST) {
                // At least one line high and capped by the spec size, with the padding added after
                // the cap.
                resultHeight = Math.min(sizeHeight, Math.max(resultHeight, getLineHeight())) + getPaddingTop() + getPaddingBottom();
            }
        }

        setMeasuredDimension(resultWidth, resultHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // On the first size change the view is marked ready and the text starts at the right edge.
        if (!ready) {
            ready = true;
            scrollOffset = getWidth();
        }
        float textSize = this.getTextSize();
        // Centres the text vertically; ascent is negative, so subtracting it moves down to the
        // baseline. Example: height 40, text size 20 and ascent -18 give 10 + 18 = 28.
        textBaseline = (getHeight() - textSize) / 2.0f - paint.getFontMetrics().ascent;
        scrollHandler.removeMessages(0);
        scrollHandler.sendEmptyMessage(0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only the scrolled copy is drawn; TextView's own drawing is not called.
        if (ready) {
            canvas.save();
            canvas.translate(scrollOffset, 0.0f);
            canvas.drawText(text, 0.0f, textBaseline, paint);
            canvas.restore();
        }
    }
}
