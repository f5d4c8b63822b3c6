/*
 * Shows a list of convertible-bond functions and opens NewStockFragmentActivity with a Bundle
 * describing the tapped entry. onCreateView inflates the layout, loads the labels from one of two
 * string arrays chosen by RequestBuilder.tradeType, and binds them to the ListView through
 * StringArrayAdapter. MenuItemClickListener reads the tapped row's text and matches it against the
 * menu label strings. It then fills "type", "mark_type", "name_Mark" and, in most branches,
 * "id_Mark" before starting the screen. The same tradeType switch that picked the labels also
 * picks each "id_Mark".
 */
package com.android.dazhihui.ui.delegate.screen.newstock.convertiblebond;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.delegate.screen.newstock.NewStockFragmentActivity;
import com.app.resources.ResourceIds;

public class ConBondOtherMenu extends DelegateBaseFragment {
    public ListView listView;
    public StringArrayAdapter adapter;
    /**
     * Menu labels, kept for the life of the fragment instance, so a later change of
     * RequestBuilder.tradeType does not reload them when only the view is recreated.
     */
    private String[] menuItems;
    private View rootView;

    /**
     * 创建View层次
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        this.rootView = inflater.inflate(ResourceIds.Layout.trade_query_menu_layout, container, false);
        this.listView = (ListView) this.rootView.findViewById(ResourceIds.Id.lv);

        FragmentActivity activity = getActivity();
        if (menuItems == null) {
            // mode 0 is the ordinary account, otherwise the margin account
            if (RequestBuilder.tradeType == 0) {
                menuItems = getResources().getStringArray(ResourceIds.Strings.ConvertibleBondOtherMenu);
            } else {
                menuItems = getResources().getStringArray(ResourceIds.Strings.MarginConvertibleBondOtherMenu);
            }
        }
        this.adapter = new StringArrayAdapter(activity, menuItems);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new MenuItemClickListener());
        return this.rootView;
    }

    /**
     * Dispatches on the visible label text, not on position, so the order of entries in either
     * string array does not matter, but each label must equal one of the ConvertibleBondMenu_*
     * strings exactly; a row matching none of them does nothing.
     */
    final class MenuItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Needs every row view to contain a TextView with id child_tv, otherwise the cast or
            // getText call fails.
            String MarkName = ((TextView) view.findViewById(ResourceIds.Id.child_tv)).getText().toString();
            Bundle bundle = new Bundle();
            Resources resources = ConBondOtherMenu.this.getResources();
            // Default "type" for every branch; only the ZG and HS branches overwrite it, with 0
            // and 1.
            bundle.putInt("type", 8192);
            if (MarkName.equals(resources.getString(ResourceIds.StringIds2.ConvertibleBondMenu_RGXX))) {
                if (RequestBuilder.tradeType == 0) {
                    bundle.putInt("id_Mark", 12926);
                } else {
                    bundle.putInt("id_Mark", 12940);
                }
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", MarkName);
                startScreen(NewStockFragmentActivity.class, bundle);
            } else if (MarkName.equals(resources.getString(ResourceIds.StringIds2.ConvertibleBondMenu_ZQCX))) {
                bundle.putInt("mark_type", 4662);
                bundle.putString("name_Mark", MarkName);
                startScreen(NewStockFragmentActivity.class, bundle);
            } else if (MarkName.equals(resources.getString(ResourceIds.StringIds2.ConvertibleBondMenu_YXJ))) {
                if (RequestBuilder.tradeType == 0) {
                    bundle.putInt("id_Mark", 18406);
                } else {
                    bundle.putInt("id_Mark", 18408);
                }
                bundle.putInt("mark_type", 2);
                bundle.putString("name_Mark", MarkName);
                startScreen(NewStockFragmentActivity.class, bundle);
            } else if (MarkName.equals(resources.getString(ResourceIds.StringIds2.ConvertibleBondMenu_PHCX))) {
                if (RequestBuilder.tradeType == 0) {
                    bundle.putInt("id_Mark", 11148);
                } else {
                    bundle.putInt("id_Mark", 12510);
                }
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", MarkName);
                startScreen(NewStockFragmentActivity.class, bundle);
            } else if (MarkName.equals(resources.getString(ResourceIds.StringIds2.ConvertibleBondMenu_PSQYCX))) {
                if (RequestBuilder.tradeType == 0) {
                    bundle.putInt("id_Mark", 12556);
                } else {
                    bundle.putInt("id_Mark", 12558);
                }
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", MarkName);
                startScreen(NewStockFragmentActivity.class, bundle);
            } else if (MarkName.equals(resources.getString(ResourceIds.StringIds2.ConvertibleBondMenu_ZG))) {
                if (RequestBuilder.tradeType == 0) {
                    bundle.putInt("id_Mark", 11146);
                } else {
                    bundle.putInt("id_Mark", 12130);
                }
                bundle.putInt("type", 0);
                bundle.putInt("mark_type", 8);
                bundle.putString("name_Mark", MarkName);
                startScreen(NewStockFragmentActivity.class, bundle);
            } else if (MarkName.equals(resources.getString(ResourceIds.StringIds2.ConvertibleBondMenu_HS))) {
                if (RequestBuilder.tradeType == 0) {
                    bundle.putInt("id_Mark", 11146);
                } else {
                    bundle.putInt("id_Mark", 12130);
                }
                bundle.putInt("type", 1);
                bundle.putInt("mark_type", 8);
                bundle.putString("name_Mark", MarkName);
                startScreen(NewStockFragmentActivity.class, bundle);
            }
        }
    }
}
