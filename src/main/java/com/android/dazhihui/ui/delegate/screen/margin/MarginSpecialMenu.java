/*
 * Shows the special margin menu and opens a trading or query screen for the tapped entry. The
 * entries come from a string array resource unless items was already set. The full row text is
 * compared with string resources. Trading entries open MarginCommonScreen2 with a mode and type
 * pair, and two query entries open MarginQueryActivity with codes 22016 and 22018. Every launch
 * carries special_flag true, which MarginQueryActivity passes on to its fragment.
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
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

/**
 * Margin special menu.
 */
public class MarginSpecialMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private DzhHeader header;
    private ListView listView;
    /**
     * Private and null until init, which then fills it from the resource array.
     */
    private String[] items;

    @Override
    protected final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.trade_margin_special_menu);
        header = (DzhHeader) findViewById(R.id.header);
        listView = (ListView) findViewById(R.id.listview);
        header.setup(this, this);
        if (items == null) {
            items = getResources().getStringArray(R.array.MarginSprcialMenu);
        }
        listView.setAdapter(new StringArrayAdapter(this, items));
        listView.setOnItemClickListener(new SpecialMenuItemClickListener());
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // The tag must be an Integer. Only tag 0 closes the screen, and the method always returns
        // false.
        int tag = ((Integer) v.getTag()).intValue();
        if (tag == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context ctx, DzhHeader.HeaderConfig config) {
        config.style = 40;
        // The title is a fixed literal rather than a string resource.
        config.title = "专项融资融券";
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader h) {
        // Replaces the header found in init when the header component calls back.
        this.header = h;
    }


    /**
     * Text matching no entry starts nothing.
     */
    final class SpecialMenuItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // The whole row text is compared without stripping any prefix, so the rows must read
            // exactly like the string resources.
            String itemTxt = ((TextView) v.findViewById(R.id.child_tv)).getText().toString();
            Bundle bArgs = new Bundle();
            // Set for every entry, so each screen opened here sees special_flag true.
            bArgs.putBoolean("special_flag", true);
            if (itemTxt.equals(getResources().getString(R.string.MarginSprcialMenu_RZMR))) {
                bArgs.putInt("mode", 0);
                bArgs.putInt("type", 0);
                startScreen(MarginCommonScreen2.class, bArgs);
            } else if (itemTxt.equals(getResources().getString(R.string.MarginSprcialMenu_RQMC))) {
                bArgs.putInt("mode", 1);
                bArgs.putInt("type", 0);
                startScreen(MarginCommonScreen2.class, bArgs);
            } else if (itemTxt.equals(getResources().getString(R.string.MarginSprcialMenu_MQHQ))) {
                // The two entries that share mode 3 differ only by type (1 versus 0); mode 2 below
                // is split the same way.
                bArgs.putInt("mode", 3);
                bArgs.putInt("type", 1);
                startScreen(MarginCommonScreen2.class, bArgs);
            } else if (itemTxt.equals(getResources().getString(R.string.MarginSprcialMenu_XQHQ))) {
                bArgs.putInt("mode", 3);
                bArgs.putInt("type", 0);
                startScreen(MarginCommonScreen2.class, bArgs);
            } else if (itemTxt.equals(getResources().getString(R.string.MarginSprcialMenu_XJHK))) {
                bArgs.putInt("mode", 2);
                bArgs.putInt("type", 0);
                startScreen(MarginCommonScreen2.class, bArgs);
            } else if (itemTxt.equals(getResources().getString(R.string.MarginSprcialMenu_MQHK))) {
                bArgs.putInt("mode", 2);
                bArgs.putInt("type", 1);
                startScreen(MarginCommonScreen2.class, bArgs);
            } else if (itemTxt.equals(getResources().getString(R.string.MarginSprcialMenu_GFCX))) {
                // The tapped text becomes the query title.
                bArgs.putString("name_Mark", itemTxt);
                bArgs.putInt("id_Mark", 22016);
                bArgs.putInt("mark_type", 1);
                startScreen(MarginQueryActivity.class, bArgs);
            } else if (itemTxt.equals(getResources().getString(R.string.MarginSprcialMenu_ZJCX))) {
                bArgs.putString("name_Mark", itemTxt);
                bArgs.putInt("id_Mark", 22018);
                bArgs.putInt("mark_type", 1);
                startScreen(MarginQueryActivity.class, bArgs);
            }
        }
    }
}
