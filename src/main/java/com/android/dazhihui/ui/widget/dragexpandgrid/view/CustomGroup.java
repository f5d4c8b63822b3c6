/*
 * Stacks two children and shows one at a time: an ExpandableIconGrid of the items plus a trailing
 * "more" cell, and an IconGridContainer whose DragExpandGridView edits the same items. setList
 * feeds one list into the icon grid, the edit grid's editList and the DragGridAdapter. setEditMode
 * swaps which child is visible. Taps on icons, and drag and delete events from the edit grid, are
 * relayed to one OnItemChangeListener; nothing in this class rearranges the data itself.
 */
package com.android.dazhihui.ui.widget.dragexpandgrid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.dazhihui.ui.model.stock.FunctionItemInfo;
import com.android.dazhihui.ui.widget.dragexpandgrid.adapter.DragGridAdapter;
import com.android.dazhihui.ui.widget.dragexpandgrid.adapter.DragListener;
import com.android.dazhihui.ui.widget.dragexpandgrid.model.DragItem;

import java.util.ArrayList;

/**
 * 首页功能区: 平时显示可展开的图标表格, 长按进入编辑模式后显示可拖动排序、删除的表格.
 */
public class CustomGroup extends LinearLayout {
    public ExpandableIconGrid iconGrid;
    public IconGridContainer gridContainer;
    public DragExpandGridView selectedGridView;
    /**
     * This same list object is handed to the edit grid as editList, so it is refilled in place and
     * never replaced.
     */
    public ArrayList<FunctionItemInfo> items = new ArrayList<FunctionItemInfo>();
    public ArrayList<FunctionItemInfo> allItems = new ArrayList<FunctionItemInfo>();
    public ArrayList<FunctionItemInfo> category100Items = new ArrayList<FunctionItemInfo>();
    public ArrayList<FunctionItemInfo> category300Items = new ArrayList<FunctionItemInfo>();
    public boolean isEditing;
    public OnItemChangeListener changeListener;
    /**
     * Built in the constructor over an empty list; setList fills its items.
     */
    private DragGridAdapter adapter;

    /** Turns the edit grid's events into the screen's list changes. */
    public final DragListener dragListener = new DragListener() {
        @Override
        public void setHiddenPosition(int mobilePosition) {
            // Forwards the dragged position unchanged to the adapter.
            adapter.setHiddenPosition(mobilePosition);
        }

        @Override
        public void moveItem(int oldPosition, int newPosition) {
            // Only reports the move; neither items nor the adapter's list is reordered here.
            if (changeListener != null) {
                changeListener.onReorder(oldPosition, newPosition);
            }
        }

        @Override
        public void removeItem(int newPosition) {
            // The adapter redraws before the listener hears of the removal; no list is shortened
            // in this method.
            adapter.notifyDataSetChanged();
            if (changeListener != null) {
                changeListener.onItemRemove(newPosition);
            }
        }
    };

    public interface OnItemChangeListener {
        void onItemClick(int position);

        void onItemRemove(int position);

        void onReorder(int dragPosition, int dropPosition);
    }

    public CustomGroup(Context context) {
        this(context, null);
    }

    public CustomGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        iconGrid = new ExpandableIconGrid(context, this);
        iconGrid.setEditable(true);
        gridContainer = new IconGridContainer(context, this);
        selectedGridView = gridContainer.gridView;
        adapter = new DragGridAdapter(context, new ArrayList<FunctionItemInfo>(), selectedGridView);
        selectedGridView.editList = items;
        selectedGridView.setAdapter(adapter);
        // Only the icon grid shows until setEditMode(true) is called.
        gridContainer.setVisibility(View.GONE);
        addView(iconGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(gridContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setDragReorderListener(OnItemChangeListener listener) {
        changeListener = listener;
        // Icon taps are forwarded with the id the grid reports, and child clicks are ignored. The
        // listener field is read at tap time, so a later replacement takes effect at once.
        iconGrid.setGridViewClickListener(new ExpandableIconGrid.GridClickListener() {
            @Override
            public void onItemClick(int id) {
                if (changeListener != null) {
                    changeListener.onItemClick(id);
                }
            }

            @Override
            public void onChildClick(DragItem item) {
            }
        });
    }

    public final void setList(ArrayList<FunctionItemInfo> list) {
        // clear and addAll keep the list objects that the edit grid and the adapter share;
        // assigning new lists would detach them.
        items.clear();
        items.addAll(list);
        allItems.clear();
        allItems.addAll(list);
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.notifyDataSetChanged();
        // The icon grid gets a copy that includes the "more" cell, so items itself never holds
        // that cell.
        iconGrid.refreshIcons(withMore());
    }

    /** The icons with the "more" cell last: a tap on it reports the position items.size(). */
    private ArrayList<FunctionItemInfo> withMore() {
        // Copying keeps items unchanged: for three items, the grid receives four cells, and a tap
        // on "more" reports 3.
        ArrayList<FunctionItemInfo> icons = new ArrayList<FunctionItemInfo>(items);
        FunctionItemInfo more = new FunctionItemInfo();
        more.setMore(true);
        more.setFunid("");
        more.setFunname("更多");
        icons.add(more);
        return icons;
    }

    /** Long press on an icon starts editing with that item selected; leaving shows the icons again. */
    public final void setEditMode(boolean editing, int position) {
        isEditing = editing;
        if (editing) {
            // The position is set before notifyDataSetChanged, so the redraw already marks that
            // item.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            iconGrid.setVisibility(View.GONE);
            gridContainer.setVisibility(View.VISIBLE);
        } else {
            // -100 matches no grid position, so no item stays selected.
            adapter.selectedPosition = -100;
            gridContainer.setVisibility(View.GONE);
            iconGrid.setVisibility(View.VISIBLE);
            // The icons are rebuilt from items on leaving, so edits made during editing show in
            // the icon grid.
            iconGrid.refreshIcons(withMore());
        }
    }
}
