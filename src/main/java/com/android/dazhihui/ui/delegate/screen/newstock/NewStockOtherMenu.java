/*
 * Shows a list of new-stock menu entries and opens a screen for the entry that is tapped.
 * onCreateView loads the labels from one of two string arrays, chosen by RequestBuilder.tradeType,
 * into a StringArrayAdapter. The click listener reads the tapped row's text and compares it with
 * resource strings to decide which screen to start and with what Bundle. Most entries open
 * NewStockFragmentActivity with an id_Mark request code (again chosen by tradeType), a mark_type
 * and a name_Mark title. One entry opens a browser page, and one opens NewStockPhcx when a feature
 * flag is on.
 */
package com.android.dazhihui.ui.delegate.screen.newstock;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.delegate.screen.newstocktwo.NewStockPhcx;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.app.resources.ResourceIds;

public class NewStockOtherMenu extends DelegateBaseFragment {
    public StringArrayAdapter adapter;
    public ListView listView;
    /**
     * Kept across view recreations, so the label array is loaded from resources only once per
     * fragment instance.
     */
    private String[] menuItems;
    private View rootView;

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(ResourceIds.Layout.trade_query_menu_layout, container, false);
        this.listView = (ListView) this.rootView.findViewById(ResourceIds.Id.lv);
        FragmentActivity activity = getActivity();
        // Once menuItems is filled, later onCreateView calls reuse it, so a later change of
        // tradeType does not change the labels shown.
        if (this.menuItems == null) {
            // tradeType 0 selects the trade array and any other value selects the margin array;
            // the click listener uses the same 0/else split to pick its id_Mark codes.
            if (RequestBuilder.tradeType == 0) {
                this.menuItems = getResources().getStringArray(ResourceIds.Strings.TradeNewStockOtherMenu);
            } else {
                this.menuItems = getResources().getStringArray(ResourceIds.Strings.MarginNewStockOtherMenu);
            }
        }
        String[] items = this.menuItems;
        this.adapter = new StringArrayAdapter(activity, items);
        this.listView.setAdapter(this.adapter);
        // A new listener is attached on every view creation, because the ListView itself is new
        // each time.
        this.listView.setOnItemClickListener(new MenuItemClickListener());
        return this.rootView;
    }

    final class MenuItemClickListener implements OnItemClickListener {
        MenuItemClickListener() {
        }

        /**
         * Dispatches on the visible label rather than on position, so the order of entries in the
         * string arrays does not matter. However, each label must equal one of the resource
         * strings compared below, and a label that matches none does nothing.
         */
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Reads the label from the tapped row's child_tv TextView, so the StringArrayAdapter's
            // row layout must contain that id.
            String dsm = ((TextView) view.findViewById(ResourceIds.Id.child_tv)).getText().toString();
            Bundle bundle = new Bundle();
            Resources res = NewStockOtherMenu.this.getResources();
            if (dsm.equals(res.getString(ResourceIds.StringIds2.NewStockMenu_RGXX))) {
                if (RequestBuilder.tradeType == 0) {
                    bundle.putInt("id_Mark", 12926);
                } else {
                    bundle.putInt("id_Mark", 12940);
                }
                // mark_type differs between entries (1, 2, 4 or 5), so it tells
                // NewStockFragmentActivity which kind of screen to build alongside id_Mark.
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", res.getString(ResourceIds.StringIds2.NewStockMenu_RGXX));
                NewStockOtherMenu.this.startScreen(NewStockFragmentActivity.class, bundle);
            } else if (dsm.equals(res.getString(ResourceIds.StringIds2.NewStockMenu_ZQCX))) {
                if (RequestBuilder.tradeType == 0) {
                    bundle.putInt("id_Mark", 12024);
                } else {
                    bundle.putInt("id_Mark", 12522);
                }
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", res.getString(ResourceIds.StringIds2.NewStockMenu_ZQCX));
                NewStockOtherMenu.this.startScreen(NewStockFragmentActivity.class, bundle);
            } else if (dsm.equals(res.getString(ResourceIds.StringIds2.NewStockMenu_YXJ))) {
                if (RequestBuilder.tradeType == 0) {
                    bundle.putInt("id_Mark", 18406);
                } else {
                    bundle.putInt("id_Mark", 18408);
                }
                bundle.putInt("mark_type", 2);
                bundle.putString("name_Mark", res.getString(ResourceIds.StringIds2.NewStockMenu_YXJ));
                NewStockOtherMenu.this.startScreen(NewStockFragmentActivity.class, bundle);
            } else if (dsm.equals(res.getString(ResourceIds.StringIds2.NewStockMenu_PHCX))) {
                // When SUPPORT_NEW_NEWSTOCK is true, NewStockPhcx opens with no arguments;
                // otherwise the older screen gets the same kind of bundle as the other entries.
                if (NewStockOtherMenu.this.getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEW_NEWSTOCK)) {
                    NewStockOtherMenu.this.startScreen(NewStockPhcx.class, null);
                } else {
                    if (RequestBuilder.tradeType == 0) {
                        bundle.putInt("id_Mark", 11148);
                    } else {
                        bundle.putInt("id_Mark", 12510);
                    }
                    bundle.putInt("mark_type", 1);
                    bundle.putString("name_Mark", res.getString(ResourceIds.StringIds2.NewStockMenu_PHCX));
                    NewStockOtherMenu.this.startScreen(NewStockFragmentActivity.class, bundle);
                }
            } else if (dsm.equals(res.getString(ResourceIds.StringIds2.NewStockMenu_ZQFQ))) {
                // Uses the same id_Mark codes as the RGXX entry, so only mark_type 4 and the title
                // tell these two screens apart.
                if (RequestBuilder.tradeType == 0) {
                    bundle.putInt("id_Mark", 12926);
                } else {
                    bundle.putInt("id_Mark", 12940);
                }
                bundle.putInt("mark_type", 4);
                bundle.putString("name_Mark", res.getString(ResourceIds.StringIds2.NewStockMenu_ZQFQ));
                NewStockOtherMenu.this.startScreen(NewStockFragmentActivity.class, bundle);
            } else if (dsm.equals(res.getString(ResourceIds.StringIds2.NewStockMenu_PSQYCX))) {
                if (RequestBuilder.tradeType == 0) {
                    bundle.putInt("id_Mark", 12556);
                } else {
                    bundle.putInt("id_Mark", 12558);
                }
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", res.getString(ResourceIds.StringIds2.NewStockMenu_PSQYCX));
                NewStockOtherMenu.this.startScreen(NewStockFragmentActivity.class, bundle);
            } else if (dsm.equals(res.getString(ResourceIds.StringIds2.NewStockMenu_XGXG))) {
                // A separate bundle is used, so the browser receives the page and its title only.
                Bundle bundle2 = new Bundle();
                bundle2.putString("names", dsm);
                bundle2.putString("nexturl", res.getString(com.android.dazhihui.R.string.NewStockNoticeUrl));
                NewStockOtherMenu.this.startScreen(BrowserActivity.class, bundle2);
            } else if (dsm.equals(res.getString(ResourceIds.StringIds2.shot_search))) {
                // Sends no id_Mark, only mark_type 5, the label as title and gotoFlag set to true.
                bundle.putInt("mark_type", 5);
                bundle.putString("name_Mark", dsm);
                bundle.putBoolean("gotoFlag", true);
                NewStockOtherMenu.this.startScreen(NewStockFragmentActivity.class, bundle);
            }
        }
    }
}
