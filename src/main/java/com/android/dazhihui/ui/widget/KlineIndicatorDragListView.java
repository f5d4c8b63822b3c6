/*
 * Drag-to-reorder list for the K-line indicator settings. It uses the same gesture as
 * DragListView, but the handle is R.id.drag and rows are moved through IndicatorAdapter by item
 * name.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.screen.stock.klineindicator.SettingKlineIndicator;

/**
 * The indicator list of SettingKlineIndicator: a DragListView whose rows are dragged by their
 * R.id.drag handle.
 */
public class KlineIndicatorDragListView extends DragListView {

    public KlineIndicatorDragListView(Context context) {
        super(context);
    }

    public KlineIndicatorDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int handleId() {
        return R.id.drag;
    }

    @Override
    public void moveItem(int from, int to) {
        // An adapter of any other type, or a drop on the starting row, is ignored before the cast.
        if (!(getAdapter() instanceof SettingKlineIndicator.IndicatorAdapter) || from == to) {
            return;
        }
        SettingKlineIndicator.IndicatorAdapter adapter = (SettingKlineIndicator.IndicatorAdapter) getAdapter();
        // The item is looked up by name, removed, and then inserted again at to.
        String name = adapter.getItemName(from);
        adapter.removeItem(name);
        adapter.insertItem(name, to);
    }
}
