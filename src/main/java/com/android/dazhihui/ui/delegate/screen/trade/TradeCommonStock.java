/*
 * Hosts five trading tabs (buy, sell, cancel, holdings, query) as fragments that share one content
 * container and one header. init reads the starting tab, stock code, account and price from the
 * intent extras, gives every tab label the same click listener, and then calls showTab. showTab
 * restyles the labels and sets the header title. It then finds or creates the tab's fragment by
 * tag, hides the previous fragment and adds or shows the new one in a single transaction. Header
 * buttons either close the activity or refresh the current fragment, and back presses go to a
 * TradeEntrust fragment when one is showing.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

public class TradeCommonStock extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
  /**
   * Index order here matches tabViews, the header titles and the fragment switch in showTab, which
   * reads this array at indices 0 to tabViews.length - 1, so both arrays must stay five long.
   */
  private static final String[] tabLabels = {"买入", "卖出", "撤单", "持仓", "查询"};
  private Bundle arguments;
  /**
   * Tab index 0 to 4. It drives label highlighting, the header title, the fragment tag and which
   * fragment onHeaderButtonClick refreshes.
   */
  private int currentTab = 0;
  private BaseFragment currentFragment;
  private int shownType;
  private FragmentManager fragmentManager;

  private TextView[] tabViews;
  private String[] tabTitles;

  public DzhHeader header;

  public String stockCode;
  public String price;
  public String accountNumber;

  @Override
  protected final void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    setContentView(ResourceIds.Layout.trade_common_stock_layout);
    this.arguments = this.getIntent().getExtras();
    this.header = (DzhHeader) this.findViewById(ResourceIds.Id.trade_header);
    // Slot i holds the label for tab i, so an index here is also a tab number.
    this.tabViews = new TextView[5];
    this.tabViews[0] = (TextView) this.findViewById(ResourceIds.Id.tv_buy);
    this.tabViews[1] = (TextView) this.findViewById(ResourceIds.Id.tv_sell);
    this.tabViews[2] = (TextView) this.findViewById(ResourceIds.Id.tv_cancel);
    this.tabViews[3] = (TextView) this.findViewById(ResourceIds.Id.tv_cc);
    // The holdings label is set visible here, so all five tabs are shown.
    this.tabViews[3].setVisibility(View.VISIBLE);
    this.tabViews[4] = (TextView) this.findViewById(ResourceIds.Id.tv_search);
    // One listener serves all labels and tells them apart by view id.
    TabClickListener tabClickListener = new TabClickListener();
    for (int i = 0; i < this.tabViews.length; i++) {
      this.tabViews[i].setOnClickListener(tabClickListener);
    }
    // If the extras carry no "type", getInt returns 0 and the buy tab opens first.
    currentTab = arguments.getInt("type");
    stockCode = arguments.getString("scode");
    accountNumber = arguments.getString("saccount");
    price = arguments.getString("sprice");
    this.header.setup(this, this);
    // The manager must be set before showTab runs, because showTab does no fragment work while it
    // is null.
    fragmentManager = getSupportFragmentManager();
    showTab(currentTab);
  }

  @Override
  public void onBackPressed() {
    // On the buy and sell tabs the entrust fragment handles back itself. On the other tabs the
    // activity's default back applies.
    if (currentFragment instanceof TradeEntrust) {
      ((TradeEntrust)currentFragment).onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Switches the visible tab. It is called from init and from the tab listener, and both set
   * currentTab first.
   */
  final void showTab(int tab) {
    this.currentTab = tab;
    tabTitles = tabLabels;
    for (int i = 0; i < tabViews.length; i++) {
      tabViews[i].setText(tabTitles[i]);
      tabViews[i].setTextColor(Color.BLACK);
      tabViews[i].setTextSize(15);
      // The selected label turns blue at 18 and the others are black at 15, so each call resets
      // every label before highlighting one.
      if (this.currentTab == i) {
         tabViews[i].setTextColor(getResources().getColor(ResourceIds.Color2.bule_color));
         tabViews[i].setTextSize(18);
      }
    }
    switch (currentTab) {
      case 0:
        header.setTitle("买入");
        break;
      case 1:
        header.setTitle("卖出");
        break;
      case 2:
        header.setTitle("撤单");
        break;
      case 3:
        header.setTitle("持仓");
        break;
      case 4:
        header.setTitle("查询");
        break;
    }
    // Kept so the outgoing fragment can be hidden in the same transaction that shows the new one.
    BaseFragment previousFragment = currentFragment;
    if (fragmentManager != null) {
      // Fragments are tagged with the tab index as a string, for example tab 2 uses "2", so a
      // tab's fragment is built once and reused on later visits.
      currentFragment = (BaseFragment) fragmentManager.findFragmentByTag(String.valueOf(tab));
      if (currentFragment == null) {
        currentFragment = null;
        Bundle outState;
        // Tabs 0 and 1 share the TradeEntrust class and differ only by the "type" argument: 0 for
        // buy, 1 for sell.
        switch (tab) {
          case 0:
            currentFragment = new TradeEntrust();
            outState = new Bundle();
            outState.putInt("type", 0);
            currentFragment.setArguments(outState);
            break;
          case 1:
            currentFragment = new TradeEntrust();
            outState = new Bundle();
            outState.putInt("type", 1);
            currentFragment.setArguments(outState);
            break;
          case 2:
            // In list mode 0 the cancel tab is a generic query fragment with category 11132;
            // otherwise it is TradeCancel.
            if (AppConfig.getListShowMode() == 0) {
              currentFragment = new TradeQueryFragment();
              outState = new Bundle();
              outState.putInt("category", 11132);
              currentFragment.setArguments(outState);
            } else {
              currentFragment = new TradeCancel();
              break;
            }
            break;
          case 3:
            currentFragment = new CapitalHoldActivity();
            break;
          case 4:
            currentFragment = new TradeQueryMenu();
            break;
          default:
            break;
        }
      }
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      if (previousFragment != null) {
        // The outgoing page gets beforePageHidden before it is hidden.
        previousFragment.beforePageHidden();
        transaction.hide(previousFragment);
      }
      // The fragment is added under its tab string the first time only; later it is shown
      // instead.
      if (!currentFragment.isAdded()) {
        transaction.add(ResourceIds.Id.trade_content, currentFragment, String.valueOf(tab));
      } else {
        transaction.show(currentFragment);
      }
      // onPageShown runs on the new page before the transaction is committed.
      shownType = tab;
      if (currentFragment != null) {
        currentFragment.onPageShown();
      }
      transaction.commit();
    }
  }

  /**
   * Returns early when the clicked tab is already current. Otherwise it sets currentTab, records a
   * usage event for buy, sell or cancel, and calls showTab.
   */
  final class TabClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
      int i = view.getId();
      if (i == ResourceIds.Id.tv_buy) {
        if (currentTab == 0) {
          return;
        }
        currentTab = 0;
        StringUtils.recordEvent("", 1350);
      } else if (i == ResourceIds.Id.tv_sell) {
        if (currentTab == 1) {
          return;
        }
        currentTab = 1;
        StringUtils.recordEvent("", 1351);
      } else if (i == ResourceIds.Id.tv_cancel) {
        if (currentTab == 2) {
          return;
        }
        currentTab = 2;
        StringUtils.recordEvent("", 1352);
      } else if (i == ResourceIds.Id.tv_cc) {
        if (currentTab == 3) {
          return;
        }
        currentTab = 3;
      } else if (i == ResourceIds.Id.tv_search) {
        if (currentTab == 4) {
          return;
        }
        currentTab = 4;
      }
      // currentFragment is still the page being left here, so a buy or sell page has its code
      // input cleared before it is hidden.
      if (currentFragment instanceof TradeEntrust) {
        ((TradeEntrust) currentFragment).stockQueryView.clearInput();
     }
      showTab(currentTab);
    }
  }

  @Override
  public final boolean onHeaderButtonClick(View view) {
    // Tag 0 closes the activity. Tag 3 refreshes the current tab. The casts rely on showTab's
    // tab-to-fragment mapping, and the query tab gets no refresh. The method always returns true.
    switch ((Integer) view.getTag()) {
      default:
        break;
      case 0:
        finish();
        break;
      case 3:
        switch (currentTab) {
          default:
            break;
          case 0:
          case 1:
            ((TradeEntrust) currentFragment).onRefreshRequested();
            break;
          case 2:
            // The cancel tab can hold either fragment type, depending on the list mode chosen when
            // the fragment was created.
            if (currentFragment instanceof TradeCancel) {
              ((TradeCancel) currentFragment).reloadData();
            } else if (currentFragment instanceof TradeQueryFragment) {
              ((TradeQueryFragment) currentFragment).refresh();
            }
            break;
          case 3:
            ((CapitalHoldActivity) currentFragment).refresh(false);
            break;
        }
    }
    return true;
  }



  @Override
  public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
    headerConfig.style = 8232;
    // Header button clicks are routed to this activity's onHeaderButtonClick.
    headerConfig.listener = this;
    headerConfig.title = "撤单";
    headerConfig.icon = getResources().getDrawable(ResourceIds.Drawable2.icon_refresh);
  }

  @Override
  public final void setHeader(DzhHeader dzhHeader) {
    // Replaces the header used later by showTab and onThemeChanged.
    header = dzhHeader;
  }

  @Override
  protected final void onThemeChanged(ScreenState screenState) {
    super.onThemeChanged(screenState);
    // Redraws the header so it follows the new theme.
    header.refresh();
  }

}
