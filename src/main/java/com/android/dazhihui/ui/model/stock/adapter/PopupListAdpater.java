/*
 * Adapter for a popup list that shows one name per row in ui_popup_list_item and reports a
 * caller-chosen id for each row.
 */
package com.android.dazhihui.ui.model.stock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dazhihui.R;

/**
 * 标题栏下拉列表: 各项的名称, 项的id为给定的id.
 */
public class PopupListAdpater extends BaseAdapter {
	private final LayoutInflater inflater;
	private final int[] ids;
	private final String[] names;

	public PopupListAdpater(Context context, int[] ids, String[] names) {
		this.inflater = LayoutInflater.from(context);
		this.ids = ids;
		this.names = names;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		// Falls back to the position when ids is null or too short: ids {7, 9} with three names
		// give 7, 9 and 2.
		return ids != null && position < ids.length ? ids[position] : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ui_popup_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(names[position]);
		return convertView;
	}
}
