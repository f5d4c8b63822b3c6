/*
 * Numbers the entries of the OfferRepurchaseMenu array in init. The click listener strips that
 * number again before matching, so routing depends only on the resource texts and not on the list
 * position. The 回购申报 text and the two 提前终止 texts open their own screens; the rest are looked up in
 * a table of query ids. An entry that matches none of the known texts does nothing.
 */
package com.android.dazhihui.ui.delegate.screen.offerrepurchase;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.trade.TradeQueryActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;

/**
 * 报价回购菜单: 按编号列出OfferRepurchaseMenu的各项, 按标签文字打开对应页面; 撤单与查询项打开一般查询页(id_Mark为功能号).
 */
public class OfferRepurchaseMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    private DzhHeader header;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.trademenu_layout);
        header = (DzhHeader) findViewById(R.id.addTitle);
        header.setup(this, this);
        String[] items = getResources().getStringArray(R.array.OfferRepurchaseMenu);
        for (int i = 0; i < items.length; i++) {
            // Example: the first entry is shown as "1." followed by its text, the tenth as "10.".
            items[i] = (i + 1) + "." + items[i];
        }
        ListView listView = (ListView) findViewById(R.id.TradeMenu_ListView);
        listView.setAdapter(new StringArrayAdapter(this, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String label = ((TextView) view.findViewById(R.id.child_tv)).getText().toString();
                // Cuts at the first dot, i.e. the added prefix, so a dot inside the entry text
                // itself is kept.
                label = label.substring(label.indexOf(".") + 1);
                if (label.equals(getString(R.string.OfferRepurchaseMenu_HGSB))) {
                    startScreen(OfferRepurchaseEntrustNew.class, null);
                } else if (label.equals(getString(R.string.OfferRepurchaseMenu_TQZZ))
                        || label.equals(getString(R.string.OfferRepurchaseMenu_YYTQZZ))) {
                    startScreen(OfferRepurchaseAdvanceScreen.class, null);
                } else {
                    // labels and ids are parallel arrays: labels[i] opens the query with ids[i],
                    // so WTCD maps to 11132 and BJHGXXCX to 12190. Both arrays must keep the same
                    // length and order.
                    int[] labels = {R.string.OfferRepurchaseMenu_WTCD, R.string.OfferRepurchaseMenu_DRWT, R.string.OfferRepurchaseMenu_LSWT,
                            R.string.OfferRepurchaseMenu_LSCJ, R.string.OfferRepurchaseMenu_WDQHYCX, R.string.OfferRepurchaseMenu_BJHGXXCX};
                    int[] ids = {11132, 11134, 11136, 11142, 12198, 12190};
                    Bundle bundle = new Bundle();
                    bundle.putInt("mark_type", 1);
                    bundle.putString("name_Mark", label);
                    // The loop does not stop at a match; with distinct texts at most one entry
                    // starts a screen.
                    for (int i = 0; i < labels.length; i++) {
                        if (label.equals(getString(labels[i]))) {
                            bundle.putInt("id_Mark", ids[i]);
                            startScreen(TradeQueryActivity.class, bundle);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.title = getString(R.string.TradeMenu_OfferRepurchase);
        config.style = 40;
        config.listener = this;
    }

    @Override
    public void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    public boolean onHeaderButtonClick(View v) {
        // A button tagged 0 closes the menu; false is returned for every tag.
        if (((Integer) v.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    protected void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        header.refresh();
    }
}
