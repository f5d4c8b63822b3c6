/*
 * Shows a numbered list of LOF fund actions read from a string array and sends each tap to a
 * screen. A tap reads the row's text, drops its number prefix and compares the rest with string
 * resources. Three of these matches open LOFFundEntrust with an id_Mark and the item name, two
 * open FundMS with a mark value, and any other text does nothing. The header is set up with this
 * activity as its listener, and its button tagged 0 closes the screen.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

public class LOFFundMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private DzhHeader header;
    private String[] menuItems;

    final class OnMenuItemClick implements AdapterView.OnItemClickListener {
        OnMenuItemClick() {
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View parentView, int position, long id) {
            LOFFundMenu currActicity = LOFFundMenu.this;
            // The label is read from the row's child_tv view, so matching depends on the adapter's
            // row layout holding that view.
            String name = ((TextView) parentView.findViewById(R.id.child_tv)).getText().toString();
            // Strip the "n." prefix added when the menu was built
            name = name.substring(name.indexOf(".") + 1);
            Resources res = currActicity.getResources();
            Bundle data = new Bundle();
            data.putString("name_Mark", name);
            // The ids passed to LOFFundEntrust do not follow list order: buy sends 0, sell sends 1
            // and call sends 2.
            if (name.equals(res.getString(R.string.LOFFundMenu_SingleMarketBuy))) {
                data.putInt("id_Mark", 0);
                currActicity.startScreen(LOFFundEntrust.class, data);
            } else if (name.equals(res.getString(R.string.LOFFundMenu_SingleMarketCall))) {
                data.putInt("id_Mark", 2);
                currActicity.startScreen(LOFFundEntrust.class, data);
            } else if (name.equals(res.getString(R.string.LOFFundMenu_SingleMarketSell))) {
                data.putInt("id_Mark", 1);
                currActicity.startScreen(LOFFundEntrust.class, data);
            } else if (name.equals(res.getString(R.string.HZ_JJFC))) {
                // A fresh Bundle is used, so FundMS gets only the mark and no name_Mark.
                data = new Bundle();
                data.putInt("mark", 70);
                currActicity.startScreen(FundMS.class, data);
            } else if (name.equals(res.getString(R.string.HZ_JJHB))) {
                data = new Bundle();
                data.putInt("mark", 71);
                currActicity.startScreen(FundMS.class, data);
            }
        }
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.trade_fundmenu);
        this.header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        this.header.setup(this, this);
        ListView lists = (ListView) findViewById(R.id.FundMenu_ListView);
        // Items are loaded only while the field is still null, then numbered in place from 1, so
        // index 0 becomes "1." followed by its text.
        if (this.menuItems == null) {
            this.menuItems = getResources().getStringArray(R.array.LOFFundMenu);
        }
        String[] menuItems = this.menuItems;
        for (int i = 0; i < menuItems.length; i++) {
            menuItems[i] = (i + 1) + "." + menuItems[i];
        }
        lists.setAdapter(new StringArrayAdapter(this, menuItems));
        lists.setOnItemClickListener(new OnMenuItemClick());
    }

    @Override
    protected final void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        // Repaints the header so it picks up the new theme.
        this.header.refresh();
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.title = getResources().getString(R.string.TradeMenu_LOFFund);
        config.style = 40;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // Only the button whose tag is 0 closes the screen, and the method returns false whatever
        // was clicked.
        if (((Integer) view.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }
}
