/*
 * Builds one label per shareholder account, made of the market name and the account code, and
 * shows them in a disabled ListView. Its adapter creates plain TextView rows in code. The labels
 * are built once in init from RequestBuilder.accounts, so later changes to that array do not
 * appear until init runs again.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

/**
 * Read-only list of the shareholder accounts held in RequestBuilder.accounts.
 */
public class ShareholderInfo extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private DzhHeader header;

    @Override
    protected final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.trade_signprotocol);
        this.header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        this.header.setup(this, this);
        String[] items = null;
        // With a null or empty accounts array, items stays null and no adapter is set, so the list
        // stays empty.
        if (RequestBuilder.accounts != null && RequestBuilder.accounts.length > 0) {
            items = new String[RequestBuilder.accounts.length];
            for (int i = 0; i < RequestBuilder.accounts.length; i++) {
                // Example: an entry {"X","123"} becomes getMarketName("X") followed by " 123".
                items[i] = RequestBuilder.getMarketName(RequestBuilder.accounts[i][0]) + " " + RequestBuilder.accounts[i][1];
            }
        }
        ListView list = (ListView) findViewById(R.id.TradeMenu_ListView);
        // Disabled so rows cannot be selected or clicked.
        list.setEnabled(false);
        if (items != null) {
            list.setAdapter(new ShareholderAdapter(items));
        }
    }

    public void setHeader(DzhHeader header) {
    }

    public boolean onHeaderButtonClick(View v) {
        switch (((Integer) v.getTag()).intValue()) {
            case 0:
                finish();
                break;
        }
        return false;
    }

    public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 40;
        config.title = getString(R.string.TradeQueryMenu_GDZL);
        config.listener = this;
    }

    public final class ShareholderAdapter extends BaseAdapter {
        /**
         * Holds the array passed in by init; getCount and getView index into it directly.
         */
        private String[] items;

        public ShareholderAdapter(String[] strs) {
            this.items = strs;
        }

        public int getCount() {
            return this.items.length;
        }

        public Object getItem(int index) {
            return this.items[index];
        }

        public long getItemId(int index) {
            // The position doubles as the id, since rows have no other key.
            return index;
        }

        public View getView(int index, View convertView, ViewGroup parent) {
            ItemHolder item;
            // The TextView itself is the row view and carries its holder as its tag, so a recycled
            // row only needs its text replaced.
            if (convertView == null) {
                item = new ItemHolder();
                item.label = new TextView(ShareholderInfo.this);
                // The height comes from the dip45 dimension.
                item.label.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ShareholderInfo.this.getResources().getDimension(R.dimen.dip45)));
                item.label.setGravity(Gravity.CENTER);
                item.label.setTextColor(Color.BLACK);
                // A bare float size is taken as scaled pixels, so it follows the user's font-size
                // setting.
                item.label.setTextSize(18.0f);
                convertView = item.label;
                convertView.setTag(item);
            } else {
                item = (ItemHolder) convertView.getTag();
            }
            item.label.setText(this.items[index]);
            return convertView;
        }

        private final class ItemHolder {
            TextView label;

            private ItemHolder() {
            }
        }
    }
}
