/*
 * Binds a list of MarketVo items to rows of a popup list layout, showing each item's name in one
 * TextView. Rows are recycled through a ViewHolder kept in the view tag, and each bind sets the
 * text color from the app's current screen theme, black on the white theme and white otherwise.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.model.stock.MarketVo;
import com.android.dazhihui.ui.screen.ScreenState;
import com.app.resources.ResourceIds;

import java.util.List;

public final class MarketListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MarketVo> items;

    /**
     * Caches the title view so recycled rows skip findViewById.
     */
    static final class ViewHolder {
        TextView nameView;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so changes to it show after
     * notifyDataSetChanged.
     */
    public MarketListAdapter(Context context, List<MarketVo> mItems) {
        this.inflater = LayoutInflater.from(context);
        this.items = mItems;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The position serves as the id, so ids follow position and are not stable when the list
        // changes.
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in its tag is reused.
        if (convertView == null) {
            convertView = this.inflater.inflate(ResourceIds.Layout.ui_popup_list_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(ResourceIds.Id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The color is set on every bind because a recycled row may still carry the color of an
        // earlier theme.
        if (AppConfig.getInstance().screenState == ScreenState.WHITE) {
            holder.nameView.setTextColor(0xFF000000);
        } else {
            holder.nameView.setTextColor(Color.WHITE);
        }
        MarketVo item = this.items.get(position);
        holder.nameView.setText(item.getName());
        return convertView;
    }
}
