/*
 * Hosts a row of up to three tab TextViews and swaps child screens below them. The tab titles come
 * from one of two string arrays chosen by RequestBuilder.tradeType. Each menu index from 0 to 9
 * maps to one title string: clicks turn a tab's text into an index with selectMenuByTitle, and
 * showMenu turns an index back into a title to highlight. showMenu then finds or creates the child
 * fragment tagged with that index, hides and stops the previous child, and starts the new one. The
 * static pendingTab is shared by all instances; the next onResume or resumeAutoRequest switches to
 * it. ignoreResume stops the first onResume after view creation from repeating the requests
 * showMenu has just started.
 */
package com.android.dazhihui.ui.delegate.screen.newstock;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.config.IntentRouter;
import com.android.dazhihui.ui.delegate.config.RouteRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.delegate.screen.newstock.convertiblebond.ConBondEntrustOneKey;
import com.android.dazhihui.ui.delegate.screen.newstocktwo.OneKeyStock;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.app.resources.ResourceIds;

public class NewStockFragmentMain extends DelegateBaseFragment
{
  // Menu to switch to on the next resume or refresh; -1 when none is pending.
  private static int pendingTab = -1;
  /**
   * Child on screen. It is package-visible because NewStockFragmentActivity inspects it to decide
   * how to handle a back press.
   */
  BaseFragment currentFragment;
  private FragmentManager fragmentManager;
  private boolean ignoreResume = false;
  private TextView[] menuViews;
  private String[] menuTitles;
  /**
   * Index into the ten-title mapping used by both selectMenuByTitle and showMenu, not a position
   * in menuViews.
   */
  private int selectedMenu = 0;
  /**
   * Menu index of the last child put on screen by showMenu.
   */
  private int currentMenu;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(ResourceIds.Layout.trade_newstock_layout, container, false);
    this.menuViews = new TextView[3];
    this.menuViews[0] = ((TextView)view.findViewById(ResourceIds.Id.tv_xgsg));
    this.menuViews[1] = ((TextView)view.findViewById(ResourceIds.Id.tv_zqcx));
    this.menuViews[2] = ((TextView)view.findViewById(ResourceIds.Id.tv_zqfq));
    MenuClickListener listener = new MenuClickListener();
    for (int i = 0; i < this.menuViews.length; i++)
      this.menuViews[i].setOnClickListener(listener);
    this.fragmentManager = getActivity().getSupportFragmentManager();
    if (RequestBuilder.tradeType == 0)
      this.menuTitles = getResources().getStringArray(ResourceIds.Strings.TradeNewStockMenu);
    else if (RequestBuilder.tradeType == 1)
      this.menuTitles = getResources().getStringArray(ResourceIds.Strings.MarginNewStockMenu);
    // The first tab is whichever title heads the chosen array. A title matching none of the ten
    // resources leaves selectedMenu at 0.
    selectMenuByTitle(this.menuTitles[0]);
    showMenu(this.selectedMenu);
    // Set after showMenu has already started the first child's requests, so the onResume that
    // follows does not send them again.
    this.ignoreResume = true;
    return view;
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    // Refreshing is skipped when the fragment is hidden, has no child yet, or no user is logged
    // in.
    if ((!isHidden()) && (!this.ignoreResume) && (this.currentFragment != null) && (RequestBuilder.isLoggedIn()))
    {
      // pendingTab is cleared only when a switch actually happens. If it already equals the
      // selected menu, it stays set and the current child is just refreshed.
      if ((pendingTab != -1) && (pendingTab != this.selectedMenu))
      {
        showMenu(pendingTab);
        pendingTab = -1;
      }
      else
      {
        // Cleared before a plain refresh, whereas showMenu sets it to true before a child's first
        // request.
        if ((this.currentFragment instanceof NewStockQueryFragment))
          ((NewStockQueryFragment)this.currentFragment).hasSavedDates = false;
        this.currentFragment.resumeAutoRequest();
      }
    }
    // Reset on every resume, so only the first resume after onCreateView is skipped.
    this.ignoreResume = false;
  }

  @Override
  public final void resumeAutoRequest()
  {
    super.resumeAutoRequest();
    if ((this.currentFragment != null) && (RequestBuilder.isLoggedIn()))
    {
      if ((pendingTab != -1) && (pendingTab != this.selectedMenu))
      {
        showMenu(pendingTab);
        pendingTab = -1;
      }
      else
      {
        this.currentFragment.resumeAutoRequest();
      }
    }
  }

  public static void resetPendingTab()
  {
    // Index 0 is the NewStockMenu_XGSG title, so the next resume or refresh shows that menu unless
    // it is already selected.
    pendingTab = 0;
  }

  private void selectMenuByTitle(String title)
  {
    if (title.equals(getResources().getString(ResourceIds.StringIds2.NewStockMenu_XGSG)))
    {
      if (this.selectedMenu == 0)
        return;
      this.selectedMenu = 0;
      return;
    }
    if (title.equals(getResources().getString(ResourceIds.StringIds2.NewStockMenu_ZQCX)))
    {
      if (this.selectedMenu == 1)
        return;
      this.selectedMenu = 1;
      return;
    }
    if (title.equals(getResources().getString(ResourceIds.StringIds2.NewStockMenu_PHCX)))
    {
      if (this.selectedMenu == 2)
        return;
      this.selectedMenu = 2;
      return;
    }
    if (title.equals(getResources().getString(ResourceIds.StringIds2.NewStockMenu_ZQFQ)))
    {
      if (this.selectedMenu == 3)
        return;
      this.selectedMenu = 3;
      return;
    }
    if (title.equals(getResources().getString(ResourceIds.StringIds2.NewStockMenu_RGXX)))
    {
      if (this.selectedMenu == 4)
        return;
      this.selectedMenu = 4;
      return;
    }
    if (title.equals(getResources().getString(ResourceIds.StringIds2.NewStockMenu_PLSG)))
    {
      if (this.selectedMenu == 5)
        return;
      this.selectedMenu = 5;
      return;
    }
    if (title.equals(getResources().getString(ResourceIds.StringIds2.NewStockMenu_YXJ)))
    {
      if (this.selectedMenu == 6)
        return;
      this.selectedMenu = 6;
      return;
    }
    if (title.equals(getResources().getString(ResourceIds.StringIds2.NewStockMenu_Other)))
    {
      if (this.selectedMenu == 7)
        return;
      this.selectedMenu = 7;
      return;
    }
    if (title.equals(getResources().getString(ResourceIds.StringIds2.NewStockMenu_PSQYCX)))
    {
      if (this.selectedMenu == 8)
        return;
      this.selectedMenu = 8;
      return;
    }
    if (title.equals(getResources().getString(ResourceIds.StringIds2.ConvertibleBondMenu_KZZSG)))
    {
      if (this.selectedMenu == 9)
        return;
      this.selectedMenu = 9;
      return;
    }
  }

  private void showMenu(int menu)
  {
    this.selectedMenu = menu;
    if (RequestBuilder.tradeType == 0)
      this.menuTitles = getResources().getStringArray(ResourceIds.Strings.TradeNewStockMenu);
    else if (RequestBuilder.tradeType == 1)
      this.menuTitles = getResources().getStringArray(ResourceIds.Strings.MarginNewStockMenu);
    // For an index outside 0 to 9 the title stays NewStockMenu_XGSG, so that tab is highlighted if
    // it is shown.
    String title = getResources().getString(ResourceIds.StringIds2.NewStockMenu_XGSG);
    switch (this.selectedMenu)
    {
    case 0:
      title = getResources().getString(ResourceIds.StringIds2.NewStockMenu_XGSG);
      break;
    case 1:
      title = getResources().getString(ResourceIds.StringIds2.NewStockMenu_ZQCX);
      break;
    case 2:
      title = getResources().getString(ResourceIds.StringIds2.NewStockMenu_PHCX);
      break;
    case 3:
      title = getResources().getString(ResourceIds.StringIds2.NewStockMenu_ZQFQ);
      break;
    case 4:
      title = getResources().getString(ResourceIds.StringIds2.NewStockMenu_RGXX);
      break;
    case 5:
      title = getResources().getString(ResourceIds.StringIds2.NewStockMenu_PLSG);
      break;
    case 6:
      title = getResources().getString(ResourceIds.StringIds2.NewStockMenu_YXJ);
      break;
    case 7:
      title = getResources().getString(ResourceIds.StringIds2.NewStockMenu_Other);
      break;
    case 8:
      title = getResources().getString(ResourceIds.StringIds2.NewStockMenu_PSQYCX);
      break;
    case 9:
      title = getResources().getString(ResourceIds.StringIds2.ConvertibleBondMenu_KZZSG);
      break;
    default:
      break;
    }
    // Position of the selected title in the menu, or -1 if it is not shown
    int index = -1;
    // Example: with titles {A, B} where B is the NewStockMenu_ZQCX text and menu 1, index becomes
    // 1. Tab 1 is highlighted and the third tab is hidden. If no title matches, the tabs are left
    // as they were.
    for (int i = 0; i < this.menuTitles.length; i++)
    {
      if (title.equals(this.menuTitles[i]))
      {
        index = i;
        break;
      }
    }
    if (index != -1)
    {
      for (int i = 0; i < this.menuViews.length; i++)
      {
        // Tabs with no title are hidden. The selected tab gets the highlight
        // colour and the others opaque black.
        if (i < this.menuTitles.length)
        {
          this.menuViews[i].setText(this.menuTitles[i]);
          this.menuViews[i].setTextColor(Color.BLACK);
          if (index == i)
            this.menuViews[i].setTextColor(-13274383);
        }
        else
        {
          this.menuViews[i].setVisibility(View.GONE);
        }
      }
    }
    BaseFragment previous = this.currentFragment;
    if (this.fragmentManager != null)
    {
      // The tag is the menu index as text, such as "3", which matches the tag used in
      // transaction.add below, so returning to a menu brings back the same child with its state.
      BaseFragment fragment = (BaseFragment)this.fragmentManager.findFragmentByTag(String.valueOf(menu));
      if (fragment == null)
      {
        // Most menus pick a category constant according to tradeType and hand it to the child
        // unchanged. Menus 5, 6, 7 and 9 get no arguments.
        switch (menu)
        {
        case 0:
          {
            if (RequestBuilder.tradeType == 0)
            {
              // Created through IntentRouter with route id 10001 rather than directly, and cast to
              // BaseFragment.
              fragment = (BaseFragment)IntentRouter.resolveFragment(new RouteRequest(10001, NewStockEntrust.class, new Object[0]));
              Bundle bundle = new Bundle();
              bundle.putInt("category", 12924);
              fragment.setArguments(bundle);
              break;
            }
            fragment = (BaseFragment)IntentRouter.resolveFragment(new RouteRequest(10001, NewStockEntrust.class, new Object[0]));
            Bundle bundle = new Bundle();
            bundle.putInt("category", 12938);
            fragment.setArguments(bundle);
            break;
          }
        case 1:
          {
            if (RequestBuilder.tradeType == 0)
            {
              fragment = new NewStockQueryFragment();
              Bundle bundle = new Bundle();
              bundle.putInt("category", 12024);
              fragment.setArguments(bundle);
              break;
            }
            fragment = new NewStockQueryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("category", 12522);
            fragment.setArguments(bundle);
            break;
          }
        case 2:
          {
            if (RequestBuilder.tradeType == 0)
            {
              fragment = new NewStockQueryFragment();
              Bundle bundle = new Bundle();
              bundle.putInt("category", 11148);
              fragment.setArguments(bundle);
              break;
            }
            fragment = new NewStockQueryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("category", 12510);
            fragment.setArguments(bundle);
            break;
          }
        case 3:
          {
            if (RequestBuilder.tradeType == 0)
            {
              fragment = new NewStockGiveup();
              Bundle bundle = new Bundle();
              bundle.putInt("category", 12924);
              fragment.setArguments(bundle);
              break;
            }
            fragment = new NewStockGiveup();
            Bundle bundle = new Bundle();
            bundle.putInt("category", 12938);
            fragment.setArguments(bundle);
            break;
          }
        case 4:
          {
            // Subscription info, with the category NewStockOtherMenu opens it with.
            fragment = new NewStockQueryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("category", RequestBuilder.tradeType == 0 ? 12926 : 12940);
            fragment.setArguments(bundle);
            break;
          }
        case 5:
          fragment = new OneKeyStock();
          break;
        case 6:
          fragment = new NewStockPrioritySetting();
          break;
        case 7:
          fragment = new NewStockOtherMenu();
          break;
        case 8:
          {
            if (RequestBuilder.tradeType == 0)
            {
              fragment = new NewStockQueryFragment();
              Bundle bundle = new Bundle();
              bundle.putInt("category", 12556);
              fragment.setArguments(bundle);
              break;
            }
            fragment = new NewStockQueryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("category", 12558);
            fragment.setArguments(bundle);
            break;
          }
        case 9:
          fragment = new ConBondEntrustOneKey();
          break;
        default:
          break;
        }
      }
      this.currentFragment = fragment;
      FragmentTransaction transaction = this.fragmentManager.beginTransaction();
      // The previous child is stopped and hidden but never removed, so it can be shown again later
      // by its tag.
      if (previous != null)
      {
        previous.stopAutoRequest();
        transaction.hide(previous);
      }
      if (!fragment.isAdded())
        transaction.add(ResourceIds.Id.trade_content, fragment, String.valueOf(menu));
      else
        transaction.show(fragment);
      // Every value the title switch accepts has a creation case above, so a missing tag for any
      // of them yields a new child here.
      this.currentMenu = menu;
      if (this.currentFragment != null)
      {
        // Set before the first request, the opposite of the onResume path, which clears it before
        // refreshing.
        if ((this.currentFragment instanceof NewStockQueryFragment))
          ((NewStockQueryFragment)this.currentFragment).hasSavedDates = true;
        this.currentFragment.resumeAutoRequest();
      }
      // The commit comes after resumeAutoRequest, so the new child's requests start in the same
      // call that queues it to be shown.
      transaction.commit();
    }
  }

  /**
   * Maps a tab to a menu through its displayed text rather than its position, because the same tab
   * position holds different titles under the two tradeType arrays.
   */
  final class MenuClickListener
    implements View.OnClickListener
  {
    @Override
    public final void onClick(View view)
    {
      int id = view.getId();
      if (id == ResourceIds.Id.tv_xgsg)
      {
        NewStockFragmentMain.this.selectMenuByTitle(NewStockFragmentMain.this.menuViews[0].getText().toString());
      }
      else if (id == ResourceIds.Id.tv_zqcx)
      {
        NewStockFragmentMain.this.selectMenuByTitle(NewStockFragmentMain.this.menuViews[1].getText().toString());
      }
      else if (id == ResourceIds.Id.tv_zqfq)
      {
        NewStockFragmentMain.this.selectMenuByTitle(NewStockFragmentMain.this.menuViews[2].getText().toString());
      }
      // Runs even when the tab is already selected, or when the view id matches none of the three
      // tabs. In that case the same child is found by its tag, stopped and restarted.
      NewStockFragmentMain.this.showMenu(NewStockFragmentMain.this.selectedMenu);
    }
  }
}
