/*
 * Shows a list of query entries and opens a matching screen when one is tapped. readArguments
 * stores the "type" argument, and onCreateView uses it to load one of two string arrays into a
 * StringArrayAdapter and attach MenuItemClickListener. The listener matches the tapped row's text
 * against resource strings. Most entries then either open TradeQueryActivity with id_Mark,
 * mark_type and name_Mark, or open TradeQuery with only a category, depending on
 * AppConfig.getListShowMode(). Because dispatch compares displayed text, each array entry must
 * equal one of the compared resource strings exactly, or tapping it does nothing.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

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
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.delegate.screen.newstocktwo.NewStockPhcx;
import com.android.dazhihui.ui.delegate.screen.newstocktwo.NewStockZqcx;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

public class TradeQueryMenu extends DelegateBaseFragment {
   /**
    * Cached for the fragment instance: it is loaded only while null, so a recreated view reuses
    * the array loaded the first time.
    */
   private String[] menuItems;
   public ListView listView;
   private View rootView;
   public StringArrayAdapter adapter;
   /**
    * Selects the menu array: 0 loads TradeQueryMenu and 1 loads TradeQueryMenu_NationalDebt; it
    * stays 0 when no arguments were given.
    */
   private int menuType;

   @Override
   public final void readArguments() {
      Bundle b = getArguments();
      if(b != null) {
         // getInt returns 0 when the key is absent, so a bundle without "type" behaves like type
         // 0.
         this.menuType = b.getInt("type");
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(ResourceIds.Layout.trade_query_menu_layout, container, false);
      this.listView = (ListView)this.rootView.findViewById(ResourceIds.Id.lv);
      FragmentActivity activity = this.getActivity();
      // Only types 0 and 1 load an array; for any other type menuItems remains null and is handed
      // to the adapter as it is.
      if(this.menuItems == null) {
         if(this.menuType == 0) {
            this.menuItems = this.getResources().getStringArray(ResourceIds.Strings.TradeQueryMenu);
         } else if(this.menuType == 1) {
            this.menuItems = this.getResources().getStringArray(ResourceIds.Strings.TradeQueryMenu_NationalDebt);
         }
      }

      String[] items = this.menuItems;
      // A new adapter is built on every onCreateView, but it wraps the same cached array each
      // time.
      StringArrayAdapter adapter = new StringArrayAdapter(activity,items);
      this.adapter = adapter;
      this.listView.setAdapter(adapter);
      ListView listView = this.listView;
      // A new listener is made for each view; it reaches the fragment's resources and startScreen
      // through TradeQueryMenu.this.
      MenuItemClickListener listener = new MenuItemClickListener();
      listView.setOnItemClickListener(listener);
      return this.rootView;
   }

   /**
    * Turns a tapped row into a screen launch. It compares the row label with each menu string in
    * turn; the first match wins, and a label that matches nothing starts no screen.
    */
   final class MenuItemClickListener implements AdapterView.OnItemClickListener {
      @Override
      public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         // The label is read from child_tv inside the tapped row, so the row layout built by
         // StringArrayAdapter must contain that id.
         TextView textView = (TextView)view.findViewById(ResourceIds.Id.child_tv);
         String itemText;
         itemText = textView.getText().toString();
         Bundle bundle;
         bundle = new Bundle();
         Resources resources;
         resources = TradeQueryMenu.this.getResources();
         // Each of the first four entries follows the same pattern and differs only in its number.
         // In list show mode 0 the bundle carries id_Mark, mark_type 1 and the label as name_Mark.
         // In any other mode only "category" is set.
         if(itemText.equals(resources.getString(ResourceIds.StringIds2.TradeQueryMenu_DRCJ))) {
            // Example: tapping the TradeQueryMenu_DRCJ label in mode 0 opens TradeQueryActivity
            // with id_Mark 11140. In mode 1 the same tap opens TradeQuery with category 11140.
            if(AppConfig.getListShowMode() == 0) {
               bundle.putInt("id_Mark", 11140);
               bundle.putInt("mark_type", 1);
               bundle.putString("name_Mark", itemText);
               Class screenClass;
               screenClass = TradeQueryActivity.class;
               TradeQueryMenu.this.startScreen(screenClass, bundle);
            }else{
               bundle.putInt("category", 11140);
               Class screenClass;
               screenClass = TradeQuery.class;
               TradeQueryMenu.this.startScreen(screenClass, bundle);
            }
         }else if(itemText.equals(resources.getString(ResourceIds.StringIds2.TradeQueryMenu_DRWT))) {
            if(AppConfig.getListShowMode() == 0) {
               bundle.putInt("id_Mark", 11134);
               bundle.putInt("mark_type", 1);
               bundle.putString("name_Mark", itemText);
               Class screenClass;
               screenClass = TradeQueryActivity.class;
               TradeQueryMenu.this.startScreen(screenClass, bundle);
            } else {
               bundle.putInt("category", 11134);
               Class screenClass;
               screenClass = TradeQuery.class;
               TradeQueryMenu.this.startScreen(screenClass, bundle);
            }
         } else if(itemText.equals(resources.getString(ResourceIds.StringIds2.TradeQueryMenu_LSCJ))) {
            if(AppConfig.getListShowMode() == 0) {
               bundle.putInt("id_Mark", 11142);
               bundle.putInt("mark_type", 1);
               bundle.putString("name_Mark", itemText);
               Class screenClass;
               screenClass = TradeQueryActivity.class;
               TradeQueryMenu.this.startScreen(screenClass, bundle);
            } else {
               bundle.putInt("category", 11142);
               Class screenClass;
               screenClass = TradeQuery.class;
               TradeQueryMenu.this.startScreen(screenClass, bundle);
            }
         } else if(itemText.equals(resources.getString(ResourceIds.StringIds2.TradeQueryMenu_LSWT))) {
            if(AppConfig.getListShowMode() == 0) {
               bundle.putInt("id_Mark", 11136);
               bundle.putInt("mark_type", 1);
               bundle.putString("name_Mark", itemText);
               Class screenClass;
               screenClass = TradeQueryActivity.class;
               TradeQueryMenu.this.startScreen(screenClass, bundle);
            } else {
               bundle.putInt("category", 11136);
               Class screenClass;
               screenClass = TradeQuery.class;
               TradeQueryMenu.this.startScreen(screenClass, bundle);
            }
         } else if(itemText.equals(resources.getString(ResourceIds.StringIds2.TradeQueryMenu_PH))) {
            // The feature flag is checked before the list show mode. When it is true, NewStockPhcx
            // opens with a null bundle and the prepared bundle is left unused.
            if(TradeQueryMenu.this.getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEW_NEWSTOCK)) {
               Class screenClass;
               screenClass = NewStockPhcx.class;
               TradeQueryMenu.this.startScreen(screenClass, (Bundle)null);
            } else if(AppConfig.getListShowMode() == 0) {
               bundle.putInt("id_Mark", 11148);
               bundle.putInt("mark_type", 1);
               bundle.putString("name_Mark", itemText);
               Class screenClass;
               screenClass = TradeQueryActivity.class;
               TradeQueryMenu.this.startScreen(screenClass, bundle);
            } else {
               bundle.putInt("category", 11148);
               Class screenClass;
               screenClass = TradeQuery.class;
               TradeQueryMenu.this.startScreen(screenClass, bundle);
            }
         } else if(itemText.equals(resources.getString(ResourceIds.StringIds2.TradeQueryMenu_ZQ))) {
            // Same order as the previous entry: the flag routes to NewStockZqcx with no bundle.
            // Only when the flag is false does the list show mode decide.
            if(TradeQueryMenu.this.getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEW_NEWSTOCK)) {
               Class screenClass;
               screenClass = NewStockZqcx.class;
               TradeQueryMenu.this.startScreen(screenClass, (Bundle)null);
            } else if(AppConfig.getListShowMode() == 0) {
               bundle.putInt("id_Mark", 12024);
               bundle.putInt("mark_type", 1);
               // Under app flag 8661 the title passed as name_Mark comes from NewStockMenu_ZQCX
               // instead of the tapped label. id_Mark stays 12024 either way.
               if(AppConfig.getAppFlag() == 8661) {
                  bundle.putString("name_Mark", resources.getString(ResourceIds.StringIds2.NewStockMenu_ZQCX));
               } else {
                  bundle.putString("name_Mark", itemText);
               }

               Class screenClass;
               screenClass = TradeQueryActivity.class;
               TradeQueryMenu.this.startScreen(screenClass, bundle);
            } else {
               bundle.putInt("category", 12024);
               Class screenClass;
               screenClass = TradeQuery.class;
               TradeQueryMenu.this.startScreen(screenClass, bundle);
            }
         } else if(itemText.equals(resources.getString(ResourceIds.StringIds2.TradeQueryMenu_ZJLS))) {
            // This entry and the three after it ignore the list show mode. They always open
            // TradeQueryActivity with id_Mark, mark_type 1 and the label.
            bundle.putInt("id_Mark", 11150);
            bundle.putInt("mark_type", 1);
            bundle.putString("name_Mark", itemText);
            Class screenClass;
            screenClass = TradeQueryActivity.class;
            TradeQueryMenu.this.startScreen(screenClass, bundle);
         } else if(itemText.equals(resources.getString(ResourceIds.StringIds2.TradeQueryMenu_JGD))) {
            bundle.putInt("id_Mark", 11152);
            bundle.putInt("mark_type", 1);
            bundle.putString("name_Mark", itemText);
            Class screenClass;
            screenClass = TradeQueryActivity.class;
            TradeQueryMenu.this.startScreen(screenClass, bundle);
         } else if(itemText.equals(resources.getString(ResourceIds.StringIds2.TradeQueryMenu_WDQHGCX))) {
            bundle.putInt("id_Mark", 12410);
            bundle.putInt("mark_type", 1);
            bundle.putString("name_Mark", itemText);
            Class screenClass;
            screenClass = TradeQueryActivity.class;
            TradeQueryMenu.this.startScreen(screenClass, bundle);
         } else if(itemText.equals(resources.getString(ResourceIds.StringIds2.TradeQueryMenu_DZD))) {
            bundle.putInt("id_Mark", 11164);
            bundle.putInt("mark_type", 1);
            bundle.putString("name_Mark", itemText);
            Class screenClass;
            screenClass = TradeQueryActivity.class;
            TradeQueryMenu.this.startScreen(screenClass, bundle);
         } else if(itemText.equals(resources.getString(ResourceIds.StringIds2.TradeQueryMenu_GDZL))) {
            Class screenClass;
            // This entry is the only one that opens ShareholderInfo, and it passes no bundle.
            screenClass = ShareholderInfo.class;
            TradeQueryMenu.this.startScreen(screenClass, (Bundle)null);
         }
      }
   }
}
