/*
 * Shows a numbered menu of trade functions and opens the matching screen when an entry is tapped.
 * init loads the labels from a string array, prefixes each with its 1-based position and binds
 * them to the list. MenuItemClickListener strips the prefix from the tapped row's text and
 * compares it against menu string resources. Most entries open XwrFragmentActivity with an id_Mark
 * function id, a mark_type and a name_Mark title, while the credit entry first checks
 * XwrAuthGate.isPersonalClient. Matching is by text, so a label that matches no resource does
 * nothing.
 */
package com.android.dazhihui.ui.delegate.screen.xwr;

import android.content.Context;
import android.content.Intent;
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
import com.app.resources.ResourceIds;

public class XwrTradeMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private DzhHeader header;
    /**
     * Labels with their number prefix, as shown in the list.
     */
    private String[] menuItems;

    final class MenuItemClickListener implements AdapterView.OnItemClickListener {
        MenuItemClickListener() {
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            Resources res = XwrTradeMenu.this.getResources();
            // The label comes from the tapped view's text rather than its position, so reordering
            // the array does not change which screen an entry opens.
            String label = ((TextView) view.findViewById(ResourceIds.Id.child_tv)).getText().toString();
            // Drops everything up to the first dot, e.g. "3.ABC" becomes "ABC". With no dot,
            // indexOf gives -1 and the whole text is kept.
            label = label.substring(label.indexOf(".") + 1);
            if (label.equals(res.getString(ResourceIds.StringIds2.XWRMenu_ZXSX))) {
                // Only personal clients may open the credit screen, which is launched with type 2.
                // Others get a dialog telling them to handle credit at the counter.
                if (XwrAuthGate.isPersonalClient) {
                    Bundle zxBundle = new Bundle();
                    zxBundle.putInt("type", 2);
                    XwrTradeMenu.this.startScreen(XwrZxsx.class, zxBundle);
                } else {
                    XwrTradeMenu.this.showConfirmDialog("信息提示", "非个人客户，需柜台办理授信操作！ ", "确认", null, null, null, null);
                }
            } else if (label.equals(res.getString(ResourceIds.StringIds2.XWRMenu_ZYRZ))) {
                Bundle bundle = new Bundle();
                // Opens the 12730 query with gotoFlag true, the key XwrQueryFragment reads to use
                // query type 3. The screen is titled with the PZXXCX string rather than the tapped
                // label.
                bundle.putInt("id_Mark", 12730);
                bundle.putBoolean("gotoFlag", true);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", res.getString(ResourceIds.StringIds2.XWRMenu_PZXXCX));
                XwrTradeMenu.this.startScreen(XwrFragmentActivity.class, bundle);
            } else if (label.equals(res.getString(ResourceIds.StringIds2.XWRMenu_BCZY))) {
                Bundle itemBundle = new Bundle();
                // 12770 is opened with mark_type 4002 here; the financing confirm in
                // XwrQueryFragment opens the same id with 4001.
                itemBundle.putInt("id_Mark", 12770);
                itemBundle.putInt("mark_type", 4002);
                itemBundle.putString("name_Mark", label);
                XwrTradeMenu.this.startScreen(XwrFragmentActivity.class, itemBundle);
            } else if (label.equals(res.getString(ResourceIds.StringIds2.XWRMenu_GHSQ))) {
                Bundle itemBundle;
                itemBundle = new Bundle();
                itemBundle.putInt("id_Mark", 12742);
                itemBundle.putInt("mark_type", 4003);
                itemBundle.putString("name_Mark", label);
                XwrTradeMenu.this.startScreen(XwrFragmentActivity.class, itemBundle);
            } else if (label.equals(res.getString(ResourceIds.StringIds2.XWRMenu_BDZQCX))) {
                Bundle bdBundle = new Bundle();
                bdBundle.putInt("id_Mark", 12732);
                // The query entries all use mark_type 1, each with its own function id: 12732,
                // 12734, 12730, 12738, 12736 and 12740.
                bdBundle.putInt("mark_type", 1);
                bdBundle.putString("name_Mark", label);
                XwrTradeMenu.this.startScreen(XwrFragmentActivity.class, bdBundle);
            } else if (label.equals(res.getString(ResourceIds.StringIds2.XWRMenu_DRRZSQCX))) {
                Bundle itemBundle = new Bundle();
                itemBundle.putInt("id_Mark", 12734);
                itemBundle.putInt("mark_type", 1);
                itemBundle.putString("name_Mark", label);
                XwrTradeMenu.this.startScreen(XwrFragmentActivity.class, itemBundle);
            } else if (label.equals(res.getString(ResourceIds.StringIds2.XWRMenu_PZXXCX))) {
                Bundle itemBundle = new Bundle();
                itemBundle.putInt("id_Mark", 12730);
                itemBundle.putInt("mark_type", 1);
                itemBundle.putString("name_Mark", label);
                XwrTradeMenu.this.startScreen(XwrFragmentActivity.class, itemBundle);
            } else if (label.equals(res.getString(ResourceIds.StringIds2.XWRMenu_RZHYCX))) {
                Bundle itemBundle = new Bundle();
                itemBundle.putInt("id_Mark", 12738);
                itemBundle.putInt("mark_type", 1);
                itemBundle.putString("name_Mark", label);
                XwrTradeMenu.this.startScreen(XwrFragmentActivity.class, itemBundle);
            } else if (label.equals(res.getString(ResourceIds.StringIds2.XWRMenu_YLJRZHYCX))) {
                Bundle itemBundle = new Bundle();
                itemBundle.putInt("id_Mark", 12736);
                itemBundle.putInt("mark_type", 1);
                itemBundle.putString("name_Mark", label);
                XwrTradeMenu.this.startScreen(XwrFragmentActivity.class, itemBundle);
            } else if (label.equals(res.getString(ResourceIds.StringIds2.XWRMenu_ZYMXCX))) {
                Bundle itemBundle = new Bundle();
                itemBundle.putInt("id_Mark", 12740);
                itemBundle.putInt("mark_type", 1);
                itemBundle.putString("name_Mark", label);
                XwrTradeMenu.this.startScreen(XwrFragmentActivity.class, itemBundle);
            } else if (label.equals(res.getString(ResourceIds.StringIds2.XWRMenu_EDXXCX))) {
                Bundle itemBundle = new Bundle();
                // Function id 12728 with mark_type 4007 is used only by this entry.
                itemBundle.putInt("id_Mark", 12728);
                itemBundle.putInt("mark_type", 4007);
                itemBundle.putString("name_Mark", label);
                XwrTradeMenu.this.startScreen(XwrFragmentActivity.class, itemBundle);
            }
        }
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.trade_fundmenu);
        this.header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        this.header.setup(this, this);
        ListView menuListView = (ListView) findViewById(ResourceIds.Id.FundMenu_ListView);
        if (this.menuItems == null) {
            this.menuItems = getResources().getStringArray(ResourceIds.Strings.TradeXWRMenu);
        }
        this.menuItems = this.menuItems;
        // Prefix each entry with its 1-based position, e.g. "1.xxx"
        for (int i = 0; i < this.menuItems.length; i++) {
            // Rewrites menuItems in place; the label match in MenuItemClickListener undoes this
            // prefix.
            this.menuItems[i] = (i + 1) + "." + this.menuItems[i];
        }
        menuListView.setAdapter(new StringArrayAdapter(this, this.menuItems));
        menuListView.setOnItemClickListener(new MenuItemClickListener());
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // Only the tag-0 header button closes the menu; the method always returns false.
        if (((Integer) v.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        // Style 40 and the fixed title configure the header that init sets up.
        config.style = 40;
        config.title = "小微融";
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        // Refreshes the header after the base theme change so it redraws under the new theme.
        this.header.refresh();
    }
}
