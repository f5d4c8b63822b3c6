/*
 * A ViewPager for charts that shares touch handling with its parent. On a down it blocks the
 * parent from intercepting. It takes a mostly horizontal move past the touch slop. On the first or
 * last page it hands swipes that point off the edge back to the parent. After each up or cancel it
 * intercepts every event for 600 ms, until resetHandler sets touchReady again. ViewPager's own
 * IllegalArgumentException and ArrayIndexOutOfBoundsException are swallowed.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class StockChartViewPage extends ViewPager
{
    /**
     * Posts the delayed message that sets touchReady back to true after a gesture ends.
     */
    private Handler resetHandler;
    private boolean enabled;
    /**
     * False during the 600 ms after an up or cancel; while false, every event is intercepted.
     */
    private boolean touchReady;
    private int touchSlop;
    private float lastX;
    private float lastY;
    /**
     * Set once a move on the first page heads toward the next page; it stays set until the finger
     * lifts, so the pager keeps the gesture.
     */
    private boolean atLeftEdge;
    private boolean atRightEdge;

    public StockChartViewPage(final Context context, final AttributeSet set) {
        super(context, set);
        this.enabled = false;
        this.touchReady = true;
        this.resetHandler = new Handler() {
            @Override
            public final void handleMessage(final Message message) {
                StockChartViewPage.this.touchReady = true;
            }
        };
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // When setEnable(true) has been called, the pager never intercepts, so children receive
        // every event.
        if (this.enabled) {
            return false;
        }
        // Intercept everything until the delay after the last gesture has passed
        if (!this.touchReady) {
            return true;
        }
        new StringBuilder().append(motionEvent.getAction());
        switch (motionEvent.getAction()) {
            // On ACTION_MOVE, the distance is measured from the last down. On edge pages,
            // onTouchEvent may already have moved lastX to this x, so the distance is 0 and
            // ViewPager's own check decides. Example with slop 16: down at (100,100), move to
            // (130,105) gives dx 30 and dy 5, so the pager intercepts.
            case 2: {
                this.onTouchEvent(motionEvent);
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                final int n = (int)Math.abs(x - this.lastX);
                final int n2 = (int)Math.abs(y - this.lastY);
                if (n > this.touchSlop && n > n2) {
                    return true;
                }
                break;
            }
            // ACTION_UP and ACTION_CANCEL clear the edge flags, give interception back to the
            // parent and start the 600 ms lockout.
            case 1:
            case 3: {
                this.atRightEdge = false;
                this.atLeftEdge = false;
                this.lastX = motionEvent.getX();
                this.getParent().requestDisallowInterceptTouchEvent(false);
                this.resetHandler.sendMessageDelayed(Message.obtain(), 600L);
                this.touchReady = false;
                break;
            }
            // On ACTION_DOWN the position is recorded and the parent is told not to intercept, so
            // the move test above can run.
            case 0: {
                this.onTouchEvent(motionEvent);
                this.getParent().requestDisallowInterceptTouchEvent(true);
                this.lastY = motionEvent.getY();
                this.lastX = motionEvent.getX();
                break;
            }
        }
        // Failures in ViewPager's interception are treated as "do not intercept".
        try {
            return super.onInterceptTouchEvent(motionEvent);
        }
        catch (IllegalArgumentException ex) {
            return false;
        }
        catch (ArrayIndexOutOfBoundsException ex2) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 2: {
                // On the first or last page, let the parent take swipes that go past the edge
                if (this.getCurrentItem() != 0) {
                    // On the last page, a rightward move (toward the previous page) keeps the
                    // gesture. A leftward move, past the end, lets the parent take it.
                    if (this.getCurrentItem() == this.getAdapter().getCount() - 1) {
                        if (this.lastX < motionEvent.getX() || this.atRightEdge) {
                            this.atRightEdge = true;
                            this.lastX = motionEvent.getX();
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        }
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    }
                    break;
                }
                // On the first page the reverse holds: a leftward move keeps the gesture, and a
                // rightward move past the start goes to the parent.
                if (this.lastX > motionEvent.getX() || this.atLeftEdge) {
                    this.atLeftEdge = true;
                    this.lastX = motionEvent.getX();
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                }
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
            case 1: {
                this.getParent().requestDisallowInterceptTouchEvent(false);
                this.resetHandler.sendMessageDelayed(Message.obtain(), 600L);
                this.touchReady = false;
                this.lastX = motionEvent.getX();
                this.atRightEdge = false;
                this.atLeftEdge = false;
                break;
            }
            // Unlike ACTION_UP, a cancel leaves lastX, the edge flags and the parent's disallow
            // request unchanged, and only starts the lockout.
            case 3: {
                this.resetHandler.sendMessageDelayed(Message.obtain(), 600L);
                this.touchReady = false;
                break;
            }
            case 0: {
                this.getParent().requestDisallowInterceptTouchEvent(true);
                this.lastX = motionEvent.getX();
                break;
            }
        }
        try {
            super.onTouchEvent(motionEvent);
        }
        catch (IllegalArgumentException ep) {}
        catch (ArrayIndexOutOfBoundsException ep) {}
        // Returns true whatever the action and even if ViewPager threw, so this view keeps
        // receiving the rest of the gesture.
        return true;
    }

    /**
     * true turns off this pager's interception, not the view itself.
     */
    public void setEnable(final boolean enabled) {
        this.enabled = enabled;
    }
}
