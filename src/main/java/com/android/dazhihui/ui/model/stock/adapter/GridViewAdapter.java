/*
 * Feeds a grid. getView inflates gridview_ele, or reuses a recycled view, and fills its image and
 * text from both arrays at the same position, keeping the text to a fixed number of lines.
 */
package com.android.dazhihui.ui.model.stock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dazhihui.R;

/**
 * 宫格菜单的适配器: 每格一个图标和一行文字, images与labels一一对应. rows为每格文字的行数.
 */
public class GridViewAdapter extends BaseAdapter {
    private final Context context;
    private final int rows;
    private final Integer[] images;
    private final String[] labels;

    public GridViewAdapter(Context context, int rows, Integer[] images, String[] labels) {
        this.context = context;
        this.rows = rows;
        this.images = images;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // The count follows labels, so images must be at least as long or getView fails on the
        // last cells.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_ele, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.img)).setImageResource(images[position]);
        TextView text = (TextView) convertView.findViewById(R.id.text);
        // The line count is set on every bind, so cells keep the same height whatever the label
        // length, recycled views included.
        text.setLines(rows);
        text.setText(labels[position]);
        return convertView;
    }
}
