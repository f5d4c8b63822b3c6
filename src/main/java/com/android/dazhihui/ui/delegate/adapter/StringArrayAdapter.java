/*
 * Adapter that shows a string array as a list, one inflated ui_expandable_child3 row per item with
 * the item's text in child_tv.
 */
package com.android.dazhihui.ui.delegate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dazhihui.R;

/**
 * One menu row per label; the menus read the tapped label back from child_tv.
 */
public class StringArrayAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] items;

    public StringArrayAdapter(Context context, String[] items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null array shows an empty list instead of failing.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the label itself, so a click handler can get the tapped text from the position.
        return items[position];
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused and only their text is reset.
        if (view == null) {
            view = inflater.inflate(R.layout.ui_expandable_child3, null);
        }
        ((TextView) view.findViewById(R.id.child_tv)).setText(items[position]);
        return view;
    }
}
