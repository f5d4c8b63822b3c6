/*
 * Tab screen under the TradeMenu_NewRobot header that builds one fragment per title in the
 * TradeNewRobotMenu array. loadFragments compares each title with three string resources and adds
 * NewRobotEntrust with type 0, NewRobotCancel with type 1, or NewStockQueryFragment with category
 * 18006. A title that matches none of them adds no fragment, and the fragments follow the order of
 * the array.
 */
package com.android.dazhihui.ui.delegate.screen.newstock;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.dazhihui.ui.delegate.model.screen.TradeTabBaseActivity;
import com.android.dazhihui.R;

import java.util.ArrayList;

public class NewRobotTabActivity extends TradeTabBaseActivity {

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.TradeMenu_NewRobot);
    }

    @Override
    public int getTitlesResId() {
        return R.array.TradeNewRobotMenu;
    }

    @Override
    public void loadFragments(ArrayList<Fragment> fragments) {
        Resources res = getResources();
        // Titles are matched by exact text against string resources, so each array entry must
        // equal its resource string for its fragment to be added.
        for (String title : getTitles()) {
            if (title.equals(res.getString(R.string.TradeNewRobotMenu_PayBill))) {
                Fragment fragment;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                fragment = new NewRobotEntrust();
                fragment.setArguments(bundle);

                fragments.add(fragment);
            } else if (title.equals(res.getString(R.string.TradeNewRobotMenu_Cancel))) {
                Fragment fragment;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                fragment = new NewRobotCancel();
                fragment.setArguments(bundle);

                fragments.add(fragment);
            } else if (title.equals(res.getString(R.string.TradeNewRobotMenu_Detail))) {
                Fragment fragment;
                Bundle bundle = new Bundle();
                // The detail tab reuses NewStockQueryFragment and passes a category instead of a
                // type. 18006 is the same code that NewRobotCancel sends for its list.
                bundle.putInt("category", 18006);
                fragment = new NewStockQueryFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
    }
}
