/*
 * Builds a popup window that holds a list of strings, sized to its widest item, and reports the
 * tapped string through SelectionListener. The constructor measures the items, fixes the list
 * width, attaches the adapter and creates the PopupWindow. It shows nothing itself; the caller
 * shows the public popup. A tap passes the item text to callback, if one is set, and then
 * dismisses the popup.
 */
package com.android.dazhihui.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.util.NumberUtil;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

public final class PopupMenu {

    public interface SelectionListener {
        void onItemSelected(String str);
    }

    LayoutInflater inflater;
    public Activity activity;
    private View menuView;

    public ListView listView;
    public PopupWindow popup;
    public ArrayList<String> items = new ArrayList<String>();
    public MenuAdapter adapter;
    public SelectionListener callback;
    public int maxWidth = 0;
    public int textColor = Color.WHITE;

    /**
     * A null list keeps the empty default; a given list is used directly, not copied.
     */
    public PopupMenu(BaseActivity baseActiv, ArrayList<String> val) {
        if (val != null) this.items = val;
        setup(baseActiv);
    }

    private void setup(Activity baseAct) {
        this.activity = baseAct;
        inflater = this.activity.getLayoutInflater();
        // Text size scaled from a 320-pixel-wide base: a 720-pixel screen gives 15 * 720 / 320 =
        // 33.
        int dip15 = 15 * AppConfig.getInstance().screenWidth / 320;
        menuView = inflater.inflate(ResourceIds.Layout.menu_list_layout, null);
        listView = (ListView) menuView.findViewById(ResourceIds.Id.menu_list_listview);
        // maxWidth ends as the width of the widest item at that size, and the list is fixed to it;
        // items added after construction are not measured.
        for (int i = 0; i < items.size(); i++)
            if (maxWidth < NumberUtil.getTextWidth(items.get(i), dip15))
                maxWidth = NumberUtil.getTextWidth(items.get(i), dip15);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(lp);
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener());

        popup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key and touch input while open.
        popup.setFocusable(true);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(this.activity
                .getResources().getDrawable(ResourceIds.Drawable2.bg_menu_list));
    }


    public final class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuItemHolder holder = null;
            // Views without a holder tag are rebuilt rather than cast.
            if (convertView == null || (convertView != null && convertView.getTag() == null)) {
                holder = new MenuItemHolder();
                convertView = inflater.inflate(ResourceIds.Layout.menu_list_listview_item, null);
                holder.label = (TextView) convertView.findViewById(ResourceIds.Id.menu_list_item_text);
                convertView.setTag(holder);
            } else {
                holder = (MenuItemHolder) convertView.getTag();
            }
            // Guards against a position past the end of the list; textColor is applied on every
            // bind, so a change shows the next time rows are drawn.
            if (position < items.size()) {
                holder.label.setText(items.get(position));
                holder.label.setTextColor(textColor);
            }
            convertView.setTag(holder);
            return convertView;
        }

        private final class MenuItemHolder {
            TextView label;
        }

    }

    final class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item text is read back through the adapter, and the popup is dismissed whether
            // or not a callback is set.
            if (callback != null) {
                callback.onItemSelected((String) parent.getAdapter().getItem(position));
            }
            popup.dismiss();
        }

    }

}
