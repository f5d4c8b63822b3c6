// Stand-in for the pull-to-refresh library's base widget: it wraps one scrollable view and calls
// the listener when the user pulls past the start or the end of it, as its mode allows.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float PULL_DISTANCE = 60f;
    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private boolean scrollingWhileRefreshing;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        // Only the wrapped view is added here, with no header or footer loading views, which the
        // library does show.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its first item. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view shows its last item. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshing = enabled;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing && !scrollingWhileRefreshing) {
            return true;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            break;
        // Refresh starts on the first move or release more than 60 pixels from the touch-down
        // point, while the library starts it only when the pull is released.
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:
            float dy = event.getY() - downY;
            if (!refreshing && dy > PULL_DISTANCE && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)
                    && isReadyForPullStart()) {
                startRefresh();
            } else if (!refreshing && -dy > PULL_DISTANCE && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)
                    && isReadyForPullEnd()) {
                startRefresh();
            }
            break;
        default:
            break;
        }
        return false;
    }

    private void startRefresh() {
        refreshing = true;
        if (listener != null) {
            listener.onRefresh(this);
        }
    }
}
