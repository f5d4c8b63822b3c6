/*
 * Activity that switches among three SelfStockMoneyParentFragment instances, one for each mode
 * 1002, 1003 and 1004, through a TabIndicatorLayout. init reads the start mode from the intent and
 * shows it. After that, tab changes go through onCheckedChanged to showMode, which hides the
 * fragment of currentMode and then shows or creates the fragment for the new mode. Fragments are
 * hidden and shown, never removed, and each is found by a tag built from its mode.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.TabIndicatorLayout;
import com.app.resources.ResourceIds;

public class SelfStockMoreListScreen extends BaseActivity implements TabIndicatorLayout.OnCheckedChangeListener {
    private TabIndicatorLayout tabIndicator;
    /**
     * Mode whose fragment is shown; showMode uses it to find the fragment to hide before
     * overwriting it.
     */
    private int currentMode;

    private View rootView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.self_stock_money_activity);

        tabIndicator = (TabIndicatorLayout) findViewById(ResourceIds.Id.tab_indicator);
        rootView = findViewById(ResourceIds.Id.root);
        tabIndicator.setOnCheckedChangeListener(this);

        Intent intent = getIntent();
        // Defaults to 1004 both when there is no intent and when the intent has no mode extra.
        currentMode = 1004;
        if (intent != null) {
            currentMode = intent.getIntExtra("mode", 1004);
        }

        // Runs while currentMode already equals the target mode, so showMode looks up the same tag
        // for the old and the new fragment. On a fresh start both lookups are null, so the
        // fragment for that mode is created and added.
        onCheckedChanged(currentMode);

        tabIndicator.selectMode(currentMode);
        onThemeChanged(this.screenState);
    }

    protected void onThemeChanged(ScreenState theme) {
        super.onThemeChanged(theme);
        if (theme != null) {
            // Both themes take the same path; any other state leaves the indicator untouched.
            switch (theme) {
                case WHITE:
                    if (this.tabIndicator != null) {
                        this.tabIndicator.applyTheme(theme);
                    }
                    break;
                case BLACK:
                    if (this.tabIndicator != null) {
                        this.tabIndicator.applyTheme(theme);
                    }
                    break;
            }
        }
    }

    public void onCheckedChanged(int mode) {
        // Modes other than 1001 to 1004 are ignored.
        switch (mode) {
            case 1001:
                // 1001 switches nothing and leaves currentMode unchanged. It only calls onSetup on
                // the fragment of the mode already shown, when isVisible() is true.
                Fragment codeFragment = getSupportFragmentManager().findFragmentByTag(tagFor(this.currentMode));
                if (codeFragment != null && codeFragment.isVisible()) {
                    ((SelfStockMoneyParentFragment) codeFragment).onSetup();
                }
                return;
            case 1002:
                showMode(mode);
                return;
            case 1003:
                showMode(mode);
                return;
            case 1004:
                showMode(mode);
                return;
            default:
                return;
        }
    }

    private void showMode(int mode) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment oldFragment = fm
                .findFragmentByTag(tagFor(this.currentMode));
        Fragment selectFragment = fm.findFragmentByTag(tagFor(mode));
        // Hides only a visible fragment and stops its requests. When mode equals currentMode, the
        // same fragment is hidden and then shown again in two commits, with its requests stopped
        // and resumed.
        if (oldFragment != null && oldFragment.isVisible()) {
            fm.beginTransaction().hide(oldFragment).commit();
            if (oldFragment instanceof BaseFragment) {
                ((BaseFragment) oldFragment).stopAutoRequest();
            }
        }
        if (selectFragment != null) {
            fm.beginTransaction().show(selectFragment).commit();
            if (selectFragment instanceof BaseFragment) {
                ((BaseFragment) selectFragment).resumeAutoRequest();
            }
        } else {
            // Each fragment gets firstMenuType before it is added, which its onCreated needs to
            // choose its pages.
            SelfStockMoneyParentFragment zijinParentFragment = null;
            switch (mode) {
                case 1002:
                    zijinParentFragment = new SelfStockMoneyParentFragment();
                    zijinParentFragment.firstMenuType = mode;

                    break;
                case 1003:
                    zijinParentFragment = new SelfStockMoneyParentFragment();
                    zijinParentFragment.firstMenuType = mode;
                    break;
                case 1004:
                    zijinParentFragment = new SelfStockMoneyParentFragment();
                    zijinParentFragment.firstMenuType = mode;
                    break;
            }
            // Added under its mode tag, so the next showMode for that mode finds it and only shows
            // it again.
            fm.beginTransaction().add(ResourceIds.Id.frame, zijinParentFragment, tagFor(mode)).commit();
        }
        // Updated after the switch so the next call hides this fragment.
        this.currentMode = mode;
    }

    /**
     * Mode 1003 gives dzh:ZiJinTab2:1003; showMode and the 1001 case both depend on this tag
     * staying the same.
     */
    private static String tagFor(int mode) {
        return "dzh:ZiJinTab2:" + mode;
    }
}
