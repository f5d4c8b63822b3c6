/*
 * A plain holder for one sub-item's display name, with no behaviour of its own.
 */
package com.android.dazhihui.ui.widget.dragexpandgrid.model;

/**
 * 功能分组展开后的一个子功能项.
 */
public class DragItem {
    public String name;
}
