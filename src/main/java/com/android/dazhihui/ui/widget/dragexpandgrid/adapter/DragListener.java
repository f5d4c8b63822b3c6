/*
 * Callbacks the drag grid uses to hide the dragged cell, reorder data when an item moves, and
 * remove an item by position.
 */
package com.android.dazhihui.ui.widget.dragexpandgrid.adapter;

/**
 * 功能：各种事件的处理接口
 */
public interface DragListener {


    void setHiddenPosition(int mobilePosition);

    /**
     * 当Item交换位置的时候回调的方法，我们只需要在该方法中实现数据的交换即可
     *
     * @param oldPosition
     * @param newPosition
     */
    public abstract void moveItem(int oldPosition, int newPosition);

    public abstract void removeItem(int newPosition);

}
