package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.screen.stock.klineindicator.SettingKlineIndicator;

/**
 * The indicator list of SettingKlineIndicator. A row pressed on its drag handle is moved to the
 * row under the finger when it is released.
 */
public class KlineIndicatorDragListView extends ListView {
    private int dragPosition = INVALID_POSITION;

    public KlineIndicatorDragListView(Context context) {
        super(context);
    }

    public KlineIndicatorDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dragPosition = INVALID_POSITION;
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            View handle = row == null ? null : row.findViewById(R.id.drag);
            if (handle != null && ev.getX() >= row.getLeft() + handle.getLeft()
                    && ev.getX() <= row.getLeft() + handle.getRight()) {
                dragPosition = position;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP) {
            int target = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (target == INVALID_POSITION) {
                target = ev.getY() < 0 ? 0 : getCount() - 1;
            }
            moveItem(dragPosition, target);
            dragPosition = INVALID_POSITION;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            dragPosition = INVALID_POSITION;
        }
        return true;
    }

    public void moveItem(int from, int to) {
        if (!(getAdapter() instanceof SettingKlineIndicator.IndicatorAdapter) || from == to) {
            return;
        }
        SettingKlineIndicator.IndicatorAdapter adapter = (SettingKlineIndicator.IndicatorAdapter) getAdapter();
        String name = adapter.getItemName(from);
        adapter.removeItem(name);
        adapter.insertItem(name, to);
    }
}
