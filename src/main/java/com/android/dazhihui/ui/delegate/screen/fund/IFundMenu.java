/*
 * Shows a numbered list of on-exchange fund trade entries and opens the matching trade or query
 * screen when one is tapped. init reads an optional title and branch flag from the launching
 * intent, picks one of two string arrays, prefixes every entry with its 1-based position and binds
 * the list. MenuItemClickListener later strips that prefix and compares the remaining label with
 * string resources to choose the target screen and the extras it receives. The header is
 * configured through the DzhHeader callbacks and refreshed on theme changes.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.tianfufund.TianfuFundEntrust;
import com.android.dazhihui.ui.delegate.screen.trade.TradeQuery;
import com.android.dazhihui.ui.delegate.screen.trade.TradeQueryActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.R;

public class IFundMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * Assigned in init and replaced by setHeader; onThemeChanged refreshes whichever instance is
     * current, so it relies on init having run first.
     */
    private DzhHeader header;
    /**
     * Labels shown in the list; after init each one carries its "N." prefix, so the third raw
     * entry "X" becomes "3.X".
     */
    private String[] menuItems;
    /**
     * Taken from the "title" extra; null or empty makes configureHeader fall back to the built-in
     * heading.
     */
    private String title = null;
    /**
     * Taken from the "isbranch" extra, default false; true loads the TradeCnjjBranch array instead
     * of TradeCnjj.
     */
    private boolean branchMode = false;

    /**
     * Dispatches on the tapped label's text, not its position, so both arrays can order their
     * entries differently. The label is compared with string resources in a fixed order, and a
     * label that matches none of them starts nothing.
     */
    final class MenuItemClickListener implements AdapterView.OnItemClickListener {
        MenuItemClickListener() {
        }

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            Intent intent = new Intent();
            Resources resources = IFundMenu.this.getResources();
            // For "3.X", indexOf returns 1 and substring(2) gives "X". The first dot always
            // belongs to the prefix because the number itself has no dot.
            String text = ((TextView) view.findViewById(R.id.child_tv)).getText().toString();
            // Strip the "N." numbering prefix added in init
            String itemName = text.substring(text.indexOf(".") + 1);
            if (itemName.equals(resources.getString(R.string.HZ_CNRG))) {
                Bundle bundle = new Bundle();
                // Both entries open LOFFundEntrust and differ only by "id_Mark": 2 here, 0 in the
                // next branch.
                bundle.putInt("id_Mark", 2);
                bundle.putString("name_Mark", itemName);
                intent.putExtras(bundle);
                intent.setClass(IFundMenu.this, LOFFundEntrust.class);
                IFundMenu.this.startActivity(intent);
            } else if (itemName.equals(resources.getString(R.string.HZ_CNSG))) {
                Bundle bundle = new Bundle();
                bundle.putInt("id_Mark", 0);
                bundle.putString("name_Mark", itemName);
                intent.putExtras(bundle);
                intent.setClass(IFundMenu.this, LOFFundEntrust.class);
                IFundMenu.this.startActivity(intent);
            } else if (itemName.equals(resources.getString(R.string.HZ_CNSH))) {
                Bundle bundle = new Bundle();
                bundle.putInt("id_Mark", 1);
                bundle.putString("name_Mark", itemName);
                intent.putExtras(bundle);
                intent.setClass(IFundMenu.this, LOFFundEntrust.class);
                IFundMenu.this.startActivity(intent);
            } else if (itemName.equals(resources.getString(R.string.HZ_CNCF))) {
                // This entry and the next differ only in "mark", 70 here and 71 there. Each goes
                // to FundMSNew when getVersionType() is 30 or getAppFlag() is 8647, and to FundMS
                // otherwise.
                Bundle bundle = new Bundle();
                bundle.putInt("mark", 70);
                intent.putExtras(bundle);
                if (AppConfig.getVersionType() == 30) {
                    intent.setClass(IFundMenu.this, FundMSNew.class);
                } else if (AppConfig.getAppFlag() == 8647) {
                    intent.setClass(IFundMenu.this, FundMSNew.class);
                } else {
                    intent.setClass(IFundMenu.this, FundMS.class);
                }
                IFundMenu.this.startActivity(intent);
            } else if (itemName.equals(resources.getString(R.string.HZ_CNHB))) {
                Bundle bundle = new Bundle();
                bundle.putInt("mark", 71);
                intent.putExtras(bundle);
                if (AppConfig.getVersionType() == 30) {
                    intent.setClass(IFundMenu.this, FundMSNew.class);
                } else if (AppConfig.getAppFlag() == 8647) {
                    intent.setClass(IFundMenu.this, FundMSNew.class);
                } else {
                    intent.setClass(IFundMenu.this, FundMS.class);
                }
                IFundMenu.this.startActivity(intent);
            } else if (itemName.equals(resources.getString(R.string.HZ_HBJJSG))) {
                // Both money-fund entries open TianfuFundEntrust through startScreen with
                // "mark_id" 0 or 1. "mark_name" is read again from the resource rather than taken
                // from the parsed label.
                Bundle bundle = new Bundle();
                bundle.putInt("mark_id", 0);
                bundle.putString("mark_name", resources.getString(R.string.HZ_HBJJSG));
                IFundMenu.this.startScreen(TianfuFundEntrust.class, bundle);
            } else if (itemName.equals(resources.getString(R.string.HZ_HBJJSH))) {
                Bundle bundle = new Bundle();
                bundle.putInt("mark_id", 1);
                bundle.putString("mark_name", resources.getString(R.string.HZ_HBJJSH));
                IFundMenu.this.startScreen(TianfuFundEntrust.class, bundle);
            } else if (itemName.equals(resources.getString(R.string.HZ_WTCX))) {
                // When list show mode is 0, TradeQueryActivity receives id_Mark, mark_type 1 and
                // the name. Any other mode opens TradeQuery with only "category". Both paths carry
                // 11134 here and 11132 in the next branch.
                Bundle bundle = new Bundle();
                if (AppConfig.getListShowMode() == 0) {
                    bundle.putInt("id_Mark", 11134);
                    bundle.putInt("mark_type", 1);
                    bundle.putString("name_Mark", itemName);
                    IFundMenu.this.startScreen(TradeQueryActivity.class, bundle);
                } else {
                    bundle.putInt("category", 11134);
                    IFundMenu.this.startScreen(TradeQuery.class, bundle);
                }
            } else if (itemName.equals(resources.getString(R.string.HZ_JJCD))) {
                Bundle bundle = new Bundle();
                if (AppConfig.getListShowMode() == 0) {
                    bundle.putInt("id_Mark", 11132);
                    bundle.putInt("mark_type", 1);
                    bundle.putString("name_Mark", itemName);
                    IFundMenu.this.startScreen(TradeQueryActivity.class, bundle);
                } else {
                    bundle.putInt("category", 11132);
                    IFundMenu.this.startScreen(TradeQuery.class, bundle);
                }
            } else if (itemName.equals(resources.getString(R.string.ETFFundMenu_SingleMarketBuy))) {
                // Every ETF entry opens ETFFundEntrust and differs only in id_Mark: 0 and 1 for
                // single-market buy and sell, 7 and 8 for currency, 2 and 3 for cross-market.
                Bundle bundle = new Bundle();
                bundle.putInt("id_Mark", 0);
                bundle.putString("name_Mark", itemName);
                IFundMenu.this.startScreen(ETFFundEntrust.class, bundle);
            } else if (itemName.equals(resources.getString(R.string.ETFFundMenu_SingleMarketSell))) {
                Bundle bundle = new Bundle();
                bundle.putInt("id_Mark", 1);
                bundle.putString("name_Mark", itemName);
                IFundMenu.this.startScreen(ETFFundEntrust.class, bundle);
            } else if (itemName.equals(resources.getString(R.string.ETFFundMenu_CurrencyBuy))) {
                Bundle bundle = new Bundle();
                bundle.putInt("id_Mark", 7);
                bundle.putString("name_Mark", itemName);
                IFundMenu.this.startScreen(ETFFundEntrust.class, bundle);
            } else if (itemName.equals(resources.getString(R.string.ETFFundMenu_CurrencySell))) {
                Bundle bundle = new Bundle();
                bundle.putInt("id_Mark", 8);
                bundle.putString("name_Mark", itemName);
                IFundMenu.this.startScreen(ETFFundEntrust.class, bundle);
            } else if (itemName.equals(resources.getString(R.string.ETFFundMenu_CrossMarketBuy))) {
                Bundle bundle = new Bundle();
                bundle.putInt("id_Mark", 2);
                bundle.putString("name_Mark", itemName);
                IFundMenu.this.startScreen(ETFFundEntrust.class, bundle);
            } else if (itemName.equals(resources.getString(R.string.ETFFundMenu_CrossMarketSell))) {
                Bundle bundle = new Bundle();
                bundle.putInt("id_Mark", 3);
                bundle.putString("name_Mark", itemName);
                IFundMenu.this.startScreen(ETFFundEntrust.class, bundle);
            }
        }
    }

    @Override
    public final void init(Bundle bundle) {
        // Index for the prefixing loop below.
        int i = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.title = extras.getString("title");
            this.branchMode = extras.getBoolean("isbranch", false);
        }
        setContentView(R.layout.trade_fundmenu);
        this.header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        this.header.setup(this, this);
        ListView listView = (ListView) findViewById(R.id.FundMenu_ListView);
        // The string array is loaded only while menuItems is still null; branchMode decides which
        // array.
        if (this.menuItems == null) {
            Resources resources = getResources();
            if (this.branchMode) {
                this.menuItems = resources.getStringArray(R.array.TradeCnjjBranch);
            } else {
                this.menuItems = resources.getStringArray(R.array.TradeCnjj);
            }
        }
        this.menuItems = this.menuItems;
        // Prefixes each entry with index + 1 and a dot, then binds the adapter and listener and
        // returns. For example, {"A", "B"} becomes {"1.A", "2.B"}. The listener is attached only
        // after prefixing, so every label it reads has the prefix it strips.
        while (true) {
            int index = i;
            if (index < this.menuItems.length) {
                this.menuItems[index] = (index + 1) + "." + this.menuItems[index];
                i = index + 1;
            } else {
                listView.setAdapter(new StringArrayAdapter(this, this.menuItems));
                listView.setOnItemClickListener(new MenuItemClickListener());
                return;
            }
        }
    }

    /**
     * Empty; page changes have no effect on this menu.
     */
    public final void onPageChanged(int i) {
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // The view tag is unboxed as an Integer, so header buttons must carry Integer tags. Tag 0
        // closes the screen, and the method returns false in every case.
        if (((Integer) view.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        String headerTitle;
        // A null or empty title falls back to the fixed heading; the header always uses style 40
        // with this activity as listener.
        if (TextUtils.isEmpty(this.title)) {
            headerTitle = "场内基金";
        } else {
            headerTitle = this.title;
        }
        headerConfig.style = 40;
        headerConfig.title = headerTitle;
        headerConfig.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader dzhHeader) {
        this.header = dzhHeader;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        // The header is refreshed after the base class applies the new theme, so it picks up the
        // updated state.
        super.onThemeChanged(screenState);
        this.header.refresh();
    }
}
