/*
 * Shows a numbered list of plan-trading menu entries and, on a tap, opens the matching screen with
 * a Bundle describing what to load. init fills the list from a string array, prefixes each entry
 * with its position and installs MenuItemClickListener. The listener strips that prefix and
 * compares the rest against localized strings to pick the target class and extras. The header is
 * looked up in init and kept in a field that onThemeChanged refreshes; setHeader writes the same
 * field.
 */
package com.android.dazhihui.ui.delegate.screen.setplan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoQuirys;
import com.android.dazhihui.ui.delegate.screen.electroncontract.ElectronContractQuiry;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

public class SetPlanMenu extends DelegateBaseActivity implements DzhHeader.HeaderClickListener, DzhHeader.HeaderButtonListener {
    private DzhHeader header;
    /**
     * Holds the numbered labels after init; the list adapter shows this array.
     */
    private String[] menuItems;

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        headerConfig.style = 40;
        headerConfig.title = getString(ResourceIds.StringIds2.TradeMenu_SetPlan);
        headerConfig.listener = this;
    }

    @Override
    public final boolean onHeaderButtonClick(View paramView) {
        // Only a button tagged 0 closes the screen. The tag is expected to be an Integer, and
        // false is returned whatever was pressed.
        if (((Integer) paramView.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void setHeader(DzhHeader paramDzhHeader) {
        this.header = paramDzhHeader;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        // Relies on the header already being set by init or setHeader.
        this.header.refresh();
    }

    @Override
    protected final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(ResourceIds.Layout.trade_fundmenu);
        // The header is found in the inflated layout, so setContentView must run first.
        this.header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        this.header.setup(this, this);
        ListView menuList = (ListView) findViewById(ResourceIds.Id.FundMenu_ListView);
        this.menuItems = getResources().getStringArray(ResourceIds.Strings.SetPlanMenu);
        // Number each entry as "1.", "2.", ...
        for (int i = 0; i < this.menuItems.length; i++) {
            // For example, an entry "Foo" at index 0 becomes "1.Foo"; the click handler later
            // removes everything up to the first dot.
            this.menuItems[i] = (i + 1) + "." + this.menuItems[i];
        }
        menuList.setAdapter(new StringArrayAdapter(this, this.menuItems));
        menuList.setOnItemClickListener(new MenuItemClickListener());
    }

    final class MenuItemClickListener implements AdapterView.OnItemClickListener {
        MenuItemClickListener() {
        }

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The label is read back from the row's child_tv view, not from menuItems[position],
            // so the row layout must keep that id. Because indexOf finds the numbering dot first,
            // "3.A.B" yields "A.B"; text with no dot gives -1, and the whole text is kept.
            String menuStr = ((TextView) view.findViewById(ResourceIds.Id.child_tv)).getText().toString();
            // Strip the numbering prefix to get the plain item name
            String optionName = menuStr.substring(menuStr.indexOf(".") + 1);
            Bundle bundle = new Bundle();
            // name_Mark is set up front for every branch, so branches that put it again only
            // overwrite it with the same text.
            bundle.putString("name_Mark", optionName);
            // Each branch compares against a localized string, so the string array and these ids
            // must stay in step. A label that matches none of them opens nothing.
            if (optionName.equals(SetPlanMenu.this.getString(ResourceIds.StringIds2.SP_CPXXCX))) {
                // Query branches pass an id_Mark equal to one of the categories
                // SetPlanQueryFragment switches on. They also pass mark_type 1, the only type for
                // which SetPlanQueryActivity.createFragment builds a fragment.
                bundle.putInt("id_Mark", 12848);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", optionName);
                SetPlanMenu.this.startScreen(SetPlanQueryActivity.class, bundle);
            } else if (optionName.equals(SetPlanMenu.this.getString(ResourceIds.StringIds2.SP_RG))) {
                // The three entrust actions share SetPlanEntrust and differ only in screenId:
                // 20481, 20482 or 20483.
                bundle.putInt("screenId", 20481);
                SetPlanMenu.this.startScreen(SetPlanEntrust.class, bundle);
            } else if (optionName.equals(SetPlanMenu.this.getString(ResourceIds.StringIds2.SP_SG))) {
                bundle.putInt("screenId", 20482);
                SetPlanMenu.this.startScreen(SetPlanEntrust.class, bundle);
            } else if (optionName.equals(SetPlanMenu.this.getString(ResourceIds.StringIds2.SP_SH))) {
                bundle.putInt("screenId", 20483);
                SetPlanMenu.this.startScreen(SetPlanEntrust.class, bundle);
            } else if (optionName.equals(SetPlanMenu.this.getString(ResourceIds.StringIds2.SP_FECX))) {
                // Shares are the table of 12854, listed by the query screen like the others.
                bundle.putInt("id_Mark", 12854);
                bundle.putInt("mark_type", 1);
                SetPlanMenu.this.startScreen(SetPlanQueryActivity.class, bundle);
            } else if (optionName.equals(SetPlanMenu.this.getString(ResourceIds.StringIds2.SP_DRWTCX))) {
                bundle.putInt("id_Mark", 12858);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", optionName);
                SetPlanMenu.this.startScreen(SetPlanQueryActivity.class, bundle);
            } else if (optionName.equals(SetPlanMenu.this.getString(ResourceIds.StringIds2.SP_LSWTCX))) {
                bundle.putInt("id_Mark", 12862);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", optionName);
                SetPlanMenu.this.startScreen(SetPlanQueryActivity.class, bundle);
            } else if (optionName.equals(SetPlanMenu.this.getString(ResourceIds.StringIds2.SP_WTCJCX))) {
                bundle.putInt("id_Mark", 12864);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", optionName);
                SetPlanMenu.this.startScreen(SetPlanQueryActivity.class, bundle);
            } else if (optionName.equals(SetPlanMenu.this.getString(ResourceIds.StringIds2.SP_CD))) {
                // 12860 is the category whose rows open a cancel confirmation and whose page
                // reloads each time it is shown.
                bundle.putInt("id_Mark", 12860);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", optionName);
                SetPlanMenu.this.startScreen(SetPlanQueryActivity.class, bundle);
            } else if (optionName.equals(SetPlanMenu.this.getResources().getString(ResourceIds.StringIds2.ElectronContractMenu_DZHTKCDCX))) {
                bundle.putInt("id_Mark", 12440);
                bundle.putString("name_Mark", optionName);
                // cancel_Mark is set only for this electronic-contract entry.
                bundle.putBoolean("cancel_Mark", true);
                SetPlanMenu.this.startScreen(ElectronContractQuiry.class, bundle);
            } else if (optionName.equals(SetPlanMenu.this.getResources().getString(ResourceIds.StringIds2.ElectronContractMenu_DZHTLSCX))) {
                bundle.putInt("id_Mark", 12438);
                bundle.putString("name_Mark", optionName);
                SetPlanMenu.this.startScreen(ElectronContractQuiry.class, bundle);
            } else if (optionName.equals(SetPlanMenu.this.getResources().getString(ResourceIds.StringIds2.CashBaoMenu_DZQMHDS))) {
                bundle.putInt("id_Mark", 12376);
                // The two CashBaoQuirys entries differ in id_Mark and in str1026, "0" versus "5".
                bundle.putString("str1026", "0");
                bundle.putString("name_Mark", optionName);
                SetPlanMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (optionName.equals(SetPlanMenu.this.getResources().getString(ResourceIds.StringIds2.ElectronContractMenu_GNDZQYCX))) {
                bundle.putInt("id_Mark", 12382);
                bundle.putString("str1026", "5");
                bundle.putString("name_Mark", optionName);
                SetPlanMenu.this.startScreen(CashBaoQuirys.class, bundle);
            }
        }
    }
}
