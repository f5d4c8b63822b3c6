/*
 * Builds a numbered menu from a string-array resource and sends each tap to a query screen. init
 * loads the array, prefixes each entry with its 1-based position and a dot, then attaches the list
 * adapter and the click listener. The listener reads the tapped row's text back, strips that
 * prefix and compares the rest with four menu strings. The match decides the target screen and the
 * id_Mark code it receives. Because matching uses the displayed text, the array entries must equal
 * those string resources exactly.
 */
package com.android.dazhihui.ui.delegate.screen.electroncontract;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoQuirys;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

public class ElectronContractMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private DzhHeader header;
    private String[] menuItems;

    @Override
    public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        String title = getString(ResourceIds.StringIds2.TradeMenu_ElectronContract);
        config.style = 40;
        config.title = title;
        config.listener = this;
    }

    @Override
    public void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        this.header.refresh();
    }

    @Override
    public boolean onHeaderButtonClick(View caller) {
        // The header button index comes from its Integer tag. Index 0 closes the screen, and the
        // method returns false in every case.
        int id = ((Integer) caller.getTag()).intValue();
        switch (id) {
            case 0:
                finish();
                break;
        }
        return false;
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(ResourceIds.Layout.trade_fundmenu);
        this.header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        this.header.setup(this, this);
        ListView mainListView = (ListView) findViewById(ResourceIds.Id.FundMenu_ListView);
        // menuItems starts null in each new activity instance, so the array is loaded here during
        // init.
        if (this.menuItems == null) {
            this.menuItems = getResources().getStringArray(ResourceIds.Strings.ElectronContractMenu);
        }
        // For example, the third entry "X" becomes "3.X". The click listener later cuts everything
        // up to the first dot to recover "X".
        for (int i = 0; i < this.menuItems.length; i++) {
            this.menuItems[i] = (i + 1) + "." + this.menuItems[i];
        }
        mainListView.setAdapter(new StringArrayAdapter(this, this.menuItems));
        mainListView.setOnItemClickListener(new ContractMenuItemClickListener());
    }

    final class ContractMenuItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The label is read from the row's child_tv view, so this depends on the
            // StringArrayAdapter row layout containing that id.
            TextView tv = (TextView) view.findViewById(ResourceIds.Id.child_tv);
            String wlfs = tv.getText().toString();
            // strip the "n." prefix added to each menu item
            String wlfs2 = wlfs.substring(wlfs.indexOf(".") + 1);
            // Each branch compares the stripped label with one menu string and sends its own
            // id_Mark. 12382 opens CashBaoQuirys, while 12436, 12438 and 12440 open
            // ElectronContractQuiry.
            if (wlfs2.equals(ElectronContractMenu.this.getString(ResourceIds.StringIds2.ElectronContractMenu_GNDZQYCX))) {
                Bundle bundle2 = new Bundle();
                bundle2.putInt("id_Mark", 12382);
                bundle2.putString("name_Mark", wlfs2);
                // Only when the app flag is 8646 does the query screen also get Code_query_Mark
                // set to true.
                if (AppConfig.getAppFlag() == 8646) {
                    bundle2.putBoolean("Code_query_Mark", true);
                }
                ElectronContractMenu.this.startScreen(CashBaoQuirys.class, bundle2);
                return;
            } else if (wlfs2.equals(ElectronContractMenu.this.getString(ResourceIds.StringIds2.ElectronContractMenu_DZHTZTCX))) {
                Bundle bundle3 = new Bundle();
                bundle3.putInt("id_Mark", 12436);
                bundle3.putString("name_Mark", wlfs2);
                ElectronContractMenu.this.startScreen(ElectronContractQuiry.class, bundle3);
                return;
            } else if (wlfs2.equals(ElectronContractMenu.this.getString(ResourceIds.StringIds2.ElectronContractMenu_DZHTLSCX))) {
                Bundle bundle4 = new Bundle();
                bundle4.putInt("id_Mark", 12438);
                bundle4.putString("name_Mark", wlfs2);
                ElectronContractMenu.this.startScreen(ElectronContractQuiry.class, bundle4);
                return;
            } else if (wlfs2.equals(ElectronContractMenu.this.getString(ResourceIds.StringIds2.ElectronContractMenu_DZHTKCDCX))) {
                Bundle bundle5 = new Bundle();
                bundle5.putInt("id_Mark", 12440);
                bundle5.putString("name_Mark", wlfs2);
                // Only the 12440 entry adds cancel_Mark as true.
                bundle5.putBoolean("cancel_Mark", true);
                ElectronContractMenu.this.startScreen(ElectronContractQuiry.class, bundle5);
                return;
            } else {
                // A label that matches none of the four strings does nothing.
                return;
            }
        }
    }
}
