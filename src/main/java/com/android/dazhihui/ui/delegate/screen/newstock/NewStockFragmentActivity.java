/*
 * Builds the content fragment for a numeric screen id and passes it arguments drawn from the
 * launching intent's extras and the activity's category. It also remembers the fragment it built,
 * so back presses can be handled first by the two tabbed containers. If the new-stock container
 * shows its entrust screen, or the convertible-bond container shows its one-key entrust screen,
 * and that screen's keyboard is open, back dismisses the keyboard instead of leaving the activity.
 */
package com.android.dazhihui.ui.delegate.screen.newstock;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.delegate.screen.newstock.convertiblebond.ConBondEntrustOneKey;
import com.android.dazhihui.ui.delegate.screen.newstock.convertiblebond.ConBondFragmentMain;
import com.android.dazhihui.ui.delegate.screen.newstock.convertiblebond.ReSaleEntrust;
import com.android.dazhihui.ui.delegate.screen.newstocktwo.ZqQueryFragment;
import com.android.dazhihui.ui.screen.BaseFragment;

public class NewStockFragmentActivity extends TradeBaseFragmentActivity
{
  /**
   * Last fragment returned by createFragment, or null if the id was not recognised; onBackPressed
   * reads it.
   */
  private BaseFragment currentFragment;

  @Override
  public final BaseFragment createFragment(int id)
  {
    int type;
    boolean gotoFlag;
    // With no extras at all, type and gotoFlag fall back to -1 and false, the same defaults getInt
    // and getBoolean use when a key is missing.
    if (getIntent().getExtras() != null)
    {
      type = getIntent().getExtras().getInt("type", -1);
      gotoFlag = getIntent().getExtras().getBoolean("gotoFlag", false);
    }
    else
    {
      type = -1;
      gotoFlag = false;
    }
    BaseFragment fragment = null;
    // Ids 1, 2, 4, 5 and 8 each get an argument bundle, with a different subset of type, category
    // and gotoFlag. Ids 4660 to 4662 get none. Any other id yields null.
    switch (id)
    {
    case 1:
      {
        fragment = new NewStockQueryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category", this.category);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        break;
      }
    case 2:
      {
        fragment = new NewStockPrioritySetting();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        break;
      }
    case 4:
      {
        fragment = new NewStockGiveup();
        Bundle bundle = new Bundle();
        bundle.putInt("category", this.category);
        fragment.setArguments(bundle);
        break;
      }
    case 5:
      {
        fragment = new ZqQueryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("gotoFlag", gotoFlag);
        fragment.setArguments(bundle);
        break;
      }
    case 8:
      {
        fragment = new ReSaleEntrust();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("category", this.category);
        fragment.setArguments(bundle);
        break;
      }
    case 4660:
      fragment = new NewStockFragmentMain();
      break;
    case 4661:
      fragment = new ConBondFragmentMain();
      break;
    case 4662:
      fragment = new NewStockZqcxNew();
      break;
    default:
      break;
    }
    // Overwritten on every call, including with null, so back handling always looks at the most
    // recently built fragment.
    currentFragment = fragment;
    return fragment;
  }

  @Override
  public void onBackPressed()
  {
    // The keyboard check reaches into the container's own currentFragment, so only the child that
    // is on screen is considered.
    if ((this.currentFragment instanceof NewStockFragmentMain))
    {
      NewStockFragmentMain main = (NewStockFragmentMain)this.currentFragment;
      if ((main.currentFragment instanceof NewStockEntrust))
      {
        NewStockEntrust entrust = (NewStockEntrust)main.currentFragment;
        if (entrust.isKeyboardShowing())
        {
          if (entrust.isKeyboardShowing())
            entrust.keyboard.hide();
          return;
        }
      }
    }
    else if ((this.currentFragment instanceof ConBondFragmentMain))
    {
      ConBondFragmentMain main = (ConBondFragmentMain)this.currentFragment;
      if ((main.currentFragment instanceof ConBondEntrustOneKey))
      {
        ConBondEntrustOneKey entrust = (ConBondEntrustOneKey)main.currentFragment;
        if (entrust.isKeyboardShowing())
        {
          // On the one-key bond screen, clearing the input is what closes its keyboard, so the
          // back press is consumed here.
          entrust.clearInput();
          return;
        }
      }
    }
    // Reached when no keyboard was open or the shown child is of another type.
    super.onBackPressed();
  }
}
