/*
 * Runnable that, when run, ends dragging on the grid view held by the given adapter by calling its
 * stopDrag.
 */
package com.android.dazhihui.ui.widget.dragexpandgrid.adapter;

/**
 * 功能：停止拖动的Runnable
 */
public final class AdapterRefreshTask implements Runnable {
    final DragGridAdapter adapter;

    public AdapterRefreshTask(DragGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.dragGridView.stopDrag();
    }


}
