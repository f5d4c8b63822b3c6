/*
 * Lists debt-query entries in a menu and opens the matching query screen when one is tapped. The
 * entries come from a string array resource unless items was set before init runs. A tap strips
 * any numbering prefix from the row text and compares what is left with known string resources. A
 * match opens MarginQueryActivity with an id_Mark code, mark_type 1 and the entry title. The
 * header's tag-0 button closes the screen, and theme changes redraw the header.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.Context;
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

/**
 * Margin debt query menu.
 */
public class MarginDebtQueryMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * Assigned first in init by view lookup and again by the setHeader callback; onThemeChanged
     * refreshes whichever instance was stored last.
     */
    private DzhHeader header;
    /**
     * Public so a caller can preset the entries; when it is still null at init, the resource array
     * fills it.
     */
    public String[] items;

    @Override
    public final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.trade_margin_debt_menu);
        this.header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        // Passing this twice makes this activity both the button listener and the header
        // configurator, so configureHeader and onHeaderButtonClick receive the header events.
        this.header.setup(this, this);
        ListView lvMenu = (ListView) findViewById(R.id.lv);
        if (this.items == null) {
            this.items = getResources().getStringArray(R.array.MarginDebtQueryMenu);
        }
        String[] menuItems = this.items;
        lvMenu.setAdapter(new StringArrayAdapter(this, menuItems));
        lvMenu.setOnItemClickListener(new DebtQueryItemClickListener());
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // The tag must be an Integer, or the cast fails. Only tag 0 closes the screen, and the
        // method returns false for every tag.
        int tag = ((Integer) v.getTag()).intValue();
        if (tag == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context ctx, DzhHeader.HeaderConfig config) {
        String mcQueryMenuTitle = getString(R.string.MarginCommonQueryMenu_HYCX);
        config.style = 40;
        config.title = mcQueryMenuTitle;
        // Routes the header's click callbacks back to this activity.
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        this.header.refresh();
    }

    /**
     * Maps the tapped row's text to a query code. Text that matches no known entry does nothing.
     */
    final class DebtQueryItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            String itemText = ((TextView) v.findViewById(R.id.child_tv)).getText().toString();
            // indexOf returns -1 when there is no ".", so +1 gives 0 and the whole text is kept.
            // For example, "3.Title" becomes "Title" and "Title" stays as it is.
            String actualText = itemText.substring(itemText.indexOf(".") + 1);
            MarginDebtQueryMenu c = MarginDebtQueryMenu.this;
            Bundle bArgs = new Bundle();
            // The branches differ only in the id_Mark value. These values are the category codes
            // that MarginQueryFragment switches on, such as 12126 and 12028.
            if (actualText.equals(c.getString(R.string.MarginDebtQueryMenu_WLJRZFZ))) {
                bArgs.putInt("id_Mark", 12126);
                bArgs.putInt("mark_type", 1);
                bArgs.putString("name_Mark", actualText);
                c.startScreen(MarginQueryActivity.class, bArgs);
            } else if (actualText.equals(c.getString(R.string.MarginDebtQueryMenu_WLJRQFZ))) {
                bArgs.putInt("id_Mark", 12028);
                bArgs.putInt("mark_type", 1);
                bArgs.putString("name_Mark", actualText);
                c.startScreen(MarginQueryActivity.class, bArgs);
            } else if (actualText.equals(c.getString(R.string.MarginDebtQueryMenu_YLJRZFZ))) {
                bArgs.putInt("id_Mark", 12322);
                bArgs.putInt("mark_type", 1);
                bArgs.putString("name_Mark", actualText);
                c.startScreen(MarginQueryActivity.class, bArgs);
            } else if (actualText.equals(c.getString(R.string.MarginDebtQueryMenu_YLJRQFZ))) {
                bArgs.putInt("id_Mark", 12324);
                bArgs.putInt("mark_type", 1);
                bArgs.putString("name_Mark", actualText);
                c.startScreen(MarginQueryActivity.class, bArgs);
            } else if (actualText.equals(c.getString(R.string.MarginCommonQueryMenu_FZBDLS))) {
                bArgs.putInt("id_Mark", 12320);
                bArgs.putInt("mark_type", 1);
                bArgs.putString("name_Mark", actualText);
                c.startScreen(MarginQueryActivity.class, bArgs);
            } else if (actualText.equals(c.getString(R.string.MarginCommonQueryMenu_DRFZCX))) {
                bArgs.putInt("id_Mark", 12240);
                bArgs.putInt("mark_type", 1);
                bArgs.putString("name_Mark", actualText);
                c.startScreen(MarginQueryActivity.class, bArgs);
            }
        }
    }
} // end MarginDebtQueryMenu
