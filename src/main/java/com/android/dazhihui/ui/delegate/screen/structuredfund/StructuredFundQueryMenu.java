/*
 * Shows a menu of five structured-fund query types and opens the StructuredFundQuery screen for
 * the one tapped. onCreateView builds the list from a fixed label array, and ItemClickListener
 * matches the tapped row's label text to pick an integer category code, which it passes in a
 * Bundle under "category".
 */
package com.android.dazhihui.ui.delegate.screen.structuredfund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.app.resources.ResourceIds;

/**
 * 结构基金
 */
public class StructuredFundQueryMenu extends DelegateBaseFragment {
    private View rootView;
    public StringArrayAdapter adapter;
    public ListView listView;
    public String[] menuItems;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself.
        this.rootView = inflater.inflate(ResourceIds.Layout.trade_query_menu_layout, container, false);
        this.listView = (ListView) this.rootView.findViewById(ResourceIds.Id.lv);
        // These labels must stay identical to the strings compared in onItemClick, because
        // dispatch goes by label text; changing one here but not there leaves that entry doing
        // nothing when tapped.
        this.menuItems = new String[]{"当日成交", "当日委托", "历史成交", "历史委托", "历史交割"};
        this.adapter = new StringArrayAdapter(getActivity(), this.menuItems);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ItemClickListener());
        return this.rootView;
    }

    /**
     * Opens the query screen with the category code matching the tapped menu entry.
     */
    final class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long n) {
            // The label is read from the row's child_tv view, not from menuItems[position], so
            // this depends on the adapter writing each label into that view.
            String string = ((TextView) view.findViewById(ResourceIds.Id.child_tv)).getText().toString();
            Bundle bundle = new Bundle();
            if (string.equals("当日成交")) {
                // Branches differ only in the category value; for example, tapping "历史成交" starts
                // StructuredFundQuery with category 12920.
                bundle.putInt("category", 12914);
                StructuredFundQueryMenu.this.startScreen(StructuredFundQuery.class, bundle);
            } else if (string.equals("当日委托")) {
                bundle.putInt("category", 12912);
                StructuredFundQueryMenu.this.startScreen(StructuredFundQuery.class, bundle);
            } else if (string.equals("历史成交")) {
                bundle.putInt("category", 12920);
                StructuredFundQueryMenu.this.startScreen(StructuredFundQuery.class, bundle);
            } else if (string.equals("历史委托")) {
                bundle.putInt("category", 12918);
                StructuredFundQueryMenu.this.startScreen(StructuredFundQuery.class, bundle);
            } else if (string.equals("历史交割")) {
                bundle.putInt("category", 12916);
                StructuredFundQueryMenu.this.startScreen(StructuredFundQuery.class, bundle);
            }
        }
    }
}
