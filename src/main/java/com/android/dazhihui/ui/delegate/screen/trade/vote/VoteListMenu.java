/*
 * Lists the vote menu entries from the TradeVoteMenu string array, numbered from 1, and opens a
 * screen for the tapped entry. The click handler recovers the bare label by stripping the number
 * prefix and compares it with two string resources. One match opens VoteShareholderMeeting with no
 * bundle; the other opens TradeQueryActivity set up for query 12886. Any other label does nothing.
 * The header title uses the same string resource as the first match.
 */
package com.android.dazhihui.ui.delegate.screen.trade.vote;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.trade.TradeQueryActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

public class VoteListMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    /**
     * Holds the numbered labels; the click listener reads the label back from the tapped row's
     * TextView rather than from this adapter.
     */
    private MenuAdapter menuAdapter;

    private DzhHeader header;   // 标题栏

    @Override
    public final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.trademenu_layout);
        ListView menu = (ListView) findViewById(R.id.TradeMenu_ListView);
        header = (DzhHeader) findViewById(R.id.addTitle);
        header.setup(this, this);
        Resources resources = this.getResources();
        String[] arr = resources.getStringArray(R.array.TradeVoteMenu);
        // 给菜单项加上序号
        for (int i = 0; i < arr.length; i++) {
            // Labels become "1.First", "2.Second" and so on; ItemClickListener relies on this
            // "number." prefix to find the bare label.
            arr[i] = (i + 1) + "." + arr[i];
        }
        menuAdapter = new MenuAdapter(this, arr);
        menu.setAdapter(menuAdapter);
        menu.setOnItemClickListener(new ItemClickListener());
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // Only the button tagged 0 finishes the activity; false is returned in every case.
        if (((Integer) view.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        Resources resources = this.getResources();
        String notifyService = resources.getString(R.string.TradeMenu_VoteShareholderMeeting);
        config.style = 40;
        config.title = notifyService;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader hd) {
        header = hd;
    }

    @Override
    protected final void onThemeChanged(ScreenState ss) {
        super.onThemeChanged(ss);
        header.refresh();
    }


    final class MenuAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private String[] items;

        public MenuAdapter(Context context, String[] items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View v = convertView;
            // A recycled row reuses the holder stored in its tag, so inflation and view lookups
            // happen once per row view.
            if (v == null) {
                v = inflater.inflate(R.layout.ui_expandable_child3, null);
                holder = new ViewHolder();
                holder.label = (TextView) v.findViewById(R.id.child_tv);
                holder.icon = (ImageView) v.findViewById(R.id.iv);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            holder.label.setText(items[position]);
            return v;
        }

        @Override
        public final int getCount() {
            return items.length;
        }

        @Override
        public final Object getItem(int position) {
            return items[position];
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        final class ViewHolder {
            TextView label;
            ImageView icon;
        }

    }

    final class ItemClickListener implements AdapterView.OnItemClickListener {
        ItemClickListener() {
        }

        @Override
        public final void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
            TextView mark = (TextView) v.findViewById(R.id.child_tv);
            String strMark = mark.getText().toString();
            // 去掉序号前缀
            strMark = strMark.substring(strMark.indexOf(".") + 1);
            Resources resources = VoteListMenu.this.getResources();
            // A label that equals neither resource string opens nothing.
            if (strMark.equals(resources.getString(R.string.TradeMenu_VoteShareholderMeeting))) {
                startScreen(VoteShareholderMeeting.class, null);
            } else if (strMark.equals(resources.getString(R.string.TradeMenu_VoteShareholderMeeting_Result))) {
                Bundle bundle = new Bundle();
                // The keys id_Mark, mark_type and name_Mark configure the generic query screen,
                // and the tapped label is reused as name_Mark.
                bundle.putInt("id_Mark", 12886);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", strMark);
                startScreen(TradeQueryActivity.class, bundle);
            }
        }
    }
}
