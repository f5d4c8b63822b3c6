/*
 * Shows a numbered list of fund menu entries from a string array and opens the matching screen
 * when one is tapped. init prefixes each entry with its 1-based position and a dot; the click
 * listener strips everything up to the first dot and compares the rest with resource strings to
 * pick the target screen and its extras. Three entries open TianfuFundEntrust with mark_id 2, 0 or
 * 1, and three open TianfuFundQuiry with mark_id 12344 or 12346, one of them also setting
 * mark_Cancel.
 */
package com.android.dazhihui.ui.delegate.screen.tianfufund;

import android.content.Context;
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

public class TianfuFundMenu extends DelegateBaseActivity
  implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener
{
  private DzhHeader header;
  /**
   * Loaded from resources and then rewritten in place with number prefixes; the adapter shows this
   * same array.
   */
  private String[] menuItems;

  @Override
  public final void init(Bundle savedInstanceState)
  {
    super.init(savedInstanceState);
    setContentView(ResourceIds.Layout.trade_fundmenu);
    this.header = ((DzhHeader)findViewById(ResourceIds.Id.mainmenu_upbar));
    this.header.setup(this, this);

    ListView view = (ListView)findViewById(ResourceIds.Id.FundMenu_ListView);

    if (this.menuItems == null)
      this.menuItems = getResources().getStringArray(ResourceIds.Strings.TradeExFundMenu);


    this.menuItems = this.menuItems;
    // Example: the entry "X" at index 2 becomes "3.X".
    for (int i = 0; i < this.menuItems.length; i++)
    {
      String[] arrayOfString = this.menuItems;
      arrayOfString[i] = (i + 1 + "." + this.menuItems[i]);
    }
    view.setAdapter(new StringArrayAdapter(this, this.menuItems));
    view.setOnItemClickListener(new MenuItemClickListener());
  }

  @Override
  public final boolean onHeaderButtonClick(View view)
  {
    if (((Integer)view.getTag()).intValue() == 0)
      finish();
    return false;
  }

  @Override
  public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig)
  {
    // Unlike the entrust screen, the title comes from a fixed resource string, not from the
    // launching extras.
    String str = getResources().getString(ResourceIds.StringIds2.TradeMenu_MoneyFund);
    headerConfig.style = 40;
    headerConfig.title = str;
    headerConfig.listener = this;
  }

  @Override
  public final void setHeader(DzhHeader header)
  {
    this.header = header;
  }

  @Override
  protected final void onThemeChanged(ScreenState paramScreenState)
  {
    super.onThemeChanged(paramScreenState);
    this.header.refresh();
  }

  final class MenuItemClickListener
    implements AdapterView.OnItemClickListener
  {
    MenuItemClickListener()
    {
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
      // Matches by the tapped row's text, not by position, so every entry must equal a resource
      // string once its prefix is removed; indexOf gives -1 when there is no dot, leaving the
      // whole text. Example: "3.X" becomes "X".
      String str1 = ((TextView)view.findViewById(ResourceIds.Id.child_tv)).getText().toString();
      String str = str1.substring(1 + str1.indexOf("."));
      TianfuFundMenu localTianfuFundMenu = TianfuFundMenu.this;
      Bundle localBundle = new Bundle();
      Resources localResources = localTianfuFundMenu.getResources();
      // An entry that matches none of the strings does nothing.
      if (str.equals(localResources.getString(ResourceIds.StringIds2.HZ_HBJJRG)))
      {
        localBundle.putInt("mark_id", 2);
        localBundle.putString("mark_name", localResources.getString(ResourceIds.StringIds2.HZ_HBJJRG));
        localTianfuFundMenu.startScreen(TianfuFundEntrust.class, localBundle);
      }
      else if (str.equals(localResources.getString(ResourceIds.StringIds2.HZ_HBJJSG)))
      {
        localBundle.putInt("mark_id", 0);
        localBundle.putString("mark_name", localResources.getString(ResourceIds.StringIds2.HZ_HBJJSG));
        localTianfuFundMenu.startScreen(TianfuFundEntrust.class, localBundle);
      }
      else if (str.equals(localResources.getString(ResourceIds.StringIds2.HZ_HBJJSH)))
      {
          localBundle.putInt("mark_id", 1);
          localBundle.putString("mark_name", localResources.getString(ResourceIds.StringIds2.HZ_HBJJSH));
          localTianfuFundMenu.startScreen(TianfuFundEntrust.class, localBundle);
      }
      else if (str.equals(localResources.getString(ResourceIds.StringIds2.HZ_DRWTCX)))
      {
        localBundle.putInt("mark_id", 12344);
        localBundle.putString("mark_name", localResources.getString(ResourceIds.StringIds2.HZ_DRWTCX));
        localTianfuFundMenu.startScreen(TianfuFundQuiry.class, localBundle);
      }
      else if (str.equals(localResources.getString(ResourceIds.StringIds2.HZ_LSWTCX)))
      {
        localBundle.putInt("mark_id", 12346);
        localBundle.putString("mark_name", localResources.getString(ResourceIds.StringIds2.HZ_LSWTCX));
        localTianfuFundMenu.startScreen(TianfuFundQuiry.class, localBundle);
      }
      else if (str.equals(localResources.getString(ResourceIds.StringIds2.HZ_CD)))
      {
        // Uses the same mark_id as the first query entry and differs only by mark_Cancel being
        // true.
        localBundle.putInt("mark_id", 12344);
        localBundle.putString("mark_name", localResources.getString(ResourceIds.StringIds2.HZ_CD));
        localBundle.putBoolean("mark_Cancel", true);
        localTianfuFundMenu.startScreen(TianfuFundQuiry.class, localBundle);
      }
    }
  }
}
