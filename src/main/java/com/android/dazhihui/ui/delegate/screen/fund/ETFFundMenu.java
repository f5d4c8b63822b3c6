/*
 * Shows the ETF fund menu as a numbered list and opens ETFFundEntrust for the tapped entry. init
 * loads the string array and prefixes each entry with its position. On a tap, the listener strips
 * that number back off and matches the remaining text against six known labels, which picks the
 * entrust category passed as "id_Mark" together with the label as "name_Mark". The header gets its
 * title and style from configureHeader and is refreshed when the theme changes.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;

/**
 * ETF基金菜单: 按编号列出ETFFundMenu的各项, 各项打开ETF委托(id_Mark为委托类别).
 */
public class ETFFundMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    private DzhHeader header;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.trademenu_layout);
        header = (DzhHeader) findViewById(R.id.addTitle);
        header.setup(this, this);
        String[] items = getResources().getStringArray(R.array.ETFFundMenu);
        // Positions are 1-based, so the first item "X" is shown as "1.X".
        for (int i = 0; i < items.length; i++) {
            items[i] = (i + 1) + "." + items[i];
        }
        ListView listView = (ListView) findViewById(R.id.TradeMenu_ListView);
        listView.setAdapter(new StringArrayAdapter(this, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String label = ((TextView) view.findViewById(R.id.child_tv)).getText().toString();
                // Everything up to and including the first dot is dropped, e.g. "3.X" gives "X",
                // so a label may itself contain dots after its number. A label with no dot is kept
                // whole, because indexOf returns -1 and the substring then starts at 0.
                label = label.substring(label.indexOf(".") + 1);
                int[] labels = {R.string.ETFFundMenu_SingleMarketBuy, R.string.ETFFundMenu_SingleMarketSell, R.string.ETFFundMenu_CurrencyBuy,
                        R.string.ETFFundMenu_CurrencySell, R.string.ETFFundMenu_CrossMarketBuy, R.string.ETFFundMenu_CrossMarketSell};
                // marks[i] belongs to labels[i], so both arrays must keep the same length and
                // order; for example, the third label sends 7.
                int[] marks = {0, 1, 7, 8, 2, 3};
                // Text that matches none of the six labels leaves the tap without effect.
                for (int i = 0; i < labels.length; i++) {
                    if (label.equals(getString(labels[i]))) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id_Mark", marks[i]);
                        bundle.putString("name_Mark", label);
                        startScreen(ETFFundEntrust.class, bundle);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.title = getString(R.string.TradeMenu_ETFFund);
        config.style = 40;
        config.listener = this;
    }

    @Override
    public void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    public boolean onHeaderButtonClick(View v) {
        // Tag 0 closes the screen; any other header button is ignored, and false is returned in
        // both cases.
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
