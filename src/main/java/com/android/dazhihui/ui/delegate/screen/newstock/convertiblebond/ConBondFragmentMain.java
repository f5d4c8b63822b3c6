/*
 * Hosts a tab bar for the bond subscription screens and swaps the child fragment shown below it.
 * Menu titles come from one of two string arrays chosen by tradeType. selectMenu maps a title to
 * an index, and showMenu maps the index back to a title, colours the matching tab, and finds or
 * creates the child fragment tagged with that index. The shown child is kept in currentFragment.
 * Its auto requests are stopped when it is hidden and resumed when it is shown, and onResume
 * passes resumes on once the view already exists.
 */
package com.android.dazhihui.ui.delegate.screen.newstock.convertiblebond;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.delegate.screen.newstock.NewStockPrioritySetting;
import com.android.dazhihui.ui.delegate.screen.newstock.NewStockQueryFragment;
import com.android.dazhihui.ui.delegate.screen.newstock.NewStockZqcxNew;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.R;

public class ConBondFragmentMain extends DelegateBaseFragment {
    /**
     * Holds the child now shown. It is null until showMenu first runs.
     */
    public BaseFragment currentFragment;
    private View festMenuLayout;
    private FragmentManager fragmentManager;
    private int lastShownIndex;
    private TextView[] menuTabs;
    private String[] menuTitles;
    /**
     * Holds the menu index. selectMenu and showMenu use 0 to 4 and 6 to 8, and the index also
     * serves as the child fragment's tag.
     */
    private int selectedIndex = 0;
    /**
     * Set at the end of onCreateView and cleared by the next onResume.
     */
    private boolean skipNextResume = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trade_newstock_layout, container, false);
        this.festMenuLayout = view.findViewById(R.id.ll_festmenu);
        // Only three tab slots exist, so titles past the third get no slot.
        this.menuTabs = new TextView[3];
        this.menuTabs[0] = (TextView) view.findViewById(R.id.tv_xgsg);
        this.menuTabs[1] = (TextView) view.findViewById(R.id.tv_zqcx);
        this.menuTabs[2] = (TextView) view.findViewById(R.id.tv_zqfq);
        TabClickListener listener = new TabClickListener();
        // One listener serves all slots and tells them apart by view id.
        for (int i = 0; i < this.menuTabs.length; i++) {
            this.menuTabs[i].setOnClickListener(listener);
        }
        this.fragmentManager = getActivity().getSupportFragmentManager();
        if (RequestBuilder.tradeType == 0) {
            this.menuTitles = getResources().getStringArray(R.array.ConvertibleBondMenu);
        } else if (RequestBuilder.tradeType == 1) {
            this.menuTitles = getResources().getStringArray(R.array.MarginConvertibleBondMenu);
        }
        // With a single title the tab bar is hidden, leaving only that title's fragment.
        if (this.menuTitles.length == 1) {
            this.festMenuLayout.setVisibility(View.GONE);
        }
        // The first title of the array decides the start page. For example, if it equals
        // ConvertibleBondMenu_onekey, the index becomes 3.
        selectMenu(this.menuTitles[0]);
        showMenu(this.selectedIndex);
        // showMenu has already called the child's resumeAutoRequest, so the next onResume skips it
        // once.
        this.skipNextResume = true;
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumes the child only when this fragment is visible, the child exists and the user is
        // logged in, and only if onCreateView did not just resume it.
        if (!isHidden() && !this.skipNextResume && this.currentFragment != null && RequestBuilder.isLoggedIn()) {
            this.currentFragment.resumeAutoRequest();
        }
        this.skipNextResume = false;
    }

    @Override
    public final void resumeAutoRequest() {
        super.resumeAutoRequest();
        // Passes the resume on to the shown child when the user is logged in.
        if (this.currentFragment != null && RequestBuilder.isLoggedIn()) {
            this.currentFragment.resumeAutoRequest();
        }
    }

    final class TabClickListener implements View.OnClickListener {
        TabClickListener() {
        }

        @Override
        public final void onClick(View v) {
            // The slot's current text, not its position, decides the index, because showMenu
            // writes menuTitles into the slots in array order.
            int id = v.getId();
            if (id == R.id.tv_xgsg) {
                ConBondFragmentMain.this.selectMenu(ConBondFragmentMain.this.menuTabs[0].getText().toString());
            } else if (id == R.id.tv_zqcx) {
                ConBondFragmentMain.this.selectMenu(ConBondFragmentMain.this.menuTabs[1].getText().toString());
            } else if (id == R.id.tv_zqfq) {
                ConBondFragmentMain.this.selectMenu(ConBondFragmentMain.this.menuTabs[2].getText().toString());
            }
            // showMenu runs even when the text matched no title. selectedIndex then keeps its
            // value and the same page is shown again.
            ConBondFragmentMain.this.showMenu(ConBondFragmentMain.this.selectedIndex);
        }
    }

    /**
     * Maps a title to its menu index by comparing it with the string resources. A title that
     * matches none leaves selectedIndex unchanged, and no title maps to 5.
     */
    private void selectMenu(String menuTitle) {
        if (menuTitle.equals(getResources().getString(R.string.ConvertibleBondMenu_KZZSG))) {
            if (this.selectedIndex != 0) {
                this.selectedIndex = 0;
            }
        } else if (menuTitle.equals(getResources().getString(R.string.ConvertibleBondMenu_ZQCX))) {
            if (this.selectedIndex != 1) {
                this.selectedIndex = 1;
            }
        } else if (menuTitle.equals(getResources().getString(R.string.ConvertibleBondMenu_PHCX))) {
            if (this.selectedIndex != 2) {
                this.selectedIndex = 2;
            }
        } else if (menuTitle.equals(getResources().getString(R.string.ConvertibleBondMenu_onekey))) {
            if (this.selectedIndex != 3) {
                this.selectedIndex = 3;
            }
        } else if (menuTitle.equals(getResources().getString(R.string.ConvertibleBondMenu_RGXX))) {
            if (this.selectedIndex != 4) {
                this.selectedIndex = 4;
            }
        } else if (menuTitle.equals(getResources().getString(R.string.ConvertibleBondMenu_YXJ))) {
            if (this.selectedIndex != 6) {
                this.selectedIndex = 6;
            }
        } else if (menuTitle.equals(getResources().getString(R.string.NewStockMenu_Other))) {
            if (this.selectedIndex != 7) {
                this.selectedIndex = 7;
            }
        } else if (menuTitle.equals(getResources().getString(R.string.ConvertibleBondMenu_PSQYCX)) && this.selectedIndex != 8) {
            this.selectedIndex = 8;
        }
    }

    private void showMenu(int index) {
        // Reloads the titles from the array for the current tradeType before the search.
        this.selectedIndex = index;
        if (RequestBuilder.tradeType == 0) {
            this.menuTitles = getResources().getStringArray(R.array.ConvertibleBondMenu);
        } else if (RequestBuilder.tradeType == 1) {
            this.menuTitles = getResources().getStringArray(R.array.MarginConvertibleBondMenu);
        }
        // Defaults to the KZZSG title, so an index the switch does not list searches for that
        // title.
        String title = getResources().getString(R.string.ConvertibleBondMenu_KZZSG);
        switch (this.selectedIndex) {
            case 0:
                title = getResources().getString(R.string.ConvertibleBondMenu_KZZSG);
                break;
            case 1:
                title = getResources().getString(R.string.ConvertibleBondMenu_ZQCX);
                break;
            case 2:
                title = getResources().getString(R.string.ConvertibleBondMenu_PHCX);
                break;
            case 3:
                title = getResources().getString(R.string.ConvertibleBondMenu_onekey);
                break;
            case 4:
                title = getResources().getString(R.string.ConvertibleBondMenu_RGXX);
                break;
            case 6:
                title = getResources().getString(R.string.ConvertibleBondMenu_YXJ);
                break;
            case 7:
                title = getResources().getString(R.string.NewStockMenu_Other);
                break;
            case 8:
                title = getResources().getString(R.string.ConvertibleBondMenu_PSQYCX);
                break;
        }
        // Finds the title's position in menuTitles, or -1. For example, titles [KZZSG, ZQCX, PHCX]
        // with index 1 give position 1. With -1 the slots keep their text and colours.
        int selectedTab = 0;
        while (true) {
            if (selectedTab >= this.menuTitles.length) {
                selectedTab = -1;
                break;
            } else if (title.equals(this.menuTitles[selectedTab])) {
                break;
            } else {
                selectedTab++;
            }
        }
        if (selectedTab != -1) {
            int tabIndex = 0;
            while (tabIndex < this.menuTabs.length) {
                // Slots past the title count are hidden. The selected slot gets 0xFF3572F1, and
                // the others get black.
                if (tabIndex < this.menuTitles.length) {
                    this.menuTabs[tabIndex].setText(this.menuTitles[tabIndex]);
                    this.menuTabs[tabIndex].setTextColor(Color.BLACK);
                    if (selectedTab == tabIndex) {
                        this.menuTabs[tabIndex].setTextColor(-13274383);
                    }
                } else {
                    this.menuTabs[tabIndex].setVisibility(View.GONE);
                }
                tabIndex++;
            }
        }
        // Kept before currentFragment is replaced so that it can be hidden.
        BaseFragment previousFragment = this.currentFragment;
        if (this.fragmentManager != null) {
            // Children are tagged by index, so a fragment made once is found again on later
            // switches. Index 0 and index 3 each create their own one-key instance, under tags "0"
            // and "3".
            String tag = String.valueOf(index);
            BaseFragment baseFragment = (BaseFragment) this.fragmentManager.findFragmentByTag(tag);
            if (baseFragment == null) {
                BaseFragment newFragment = null;
                // Indexes 2 and 8 open NewStockQueryFragment with a category chosen by tradeType
                // (0 versus any other value). Index 6 opens the priority setting and index 7 opens
                // ConBondOtherMenu.
                switch (index) {
                    case 0:
                    case 3:
                        newFragment = new ConBondEntrustOneKey();
                        break;
                    case 1:
                        newFragment = new NewStockZqcxNew();
                        break;
                    case 2:
                        if (RequestBuilder.tradeType != 0) {
                            newFragment = new NewStockQueryFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 8192);
                            bundle.putInt("category", 12510);
                            newFragment.setArguments(bundle);
                            break;
                        } else {
                            newFragment = new NewStockQueryFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 8192);
                            bundle.putInt("category", 11148);
                            newFragment.setArguments(bundle);
                            break;
                        }
                    case 4: {
                        // The subscription-info query and the priority setting take the same
                        // arguments as when ConBondOtherMenu opens them.
                        newFragment = new NewStockQueryFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 8192);
                        bundle.putInt("category", RequestBuilder.tradeType != 0 ? 12940 : 12926);
                        newFragment.setArguments(bundle);
                        break;
                    }
                    case 6: {
                        newFragment = new NewStockPrioritySetting();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 8192);
                        newFragment.setArguments(bundle);
                        break;
                    }
                    case 7:
                        newFragment = new ConBondOtherMenu();
                        break;
                    case 8:
                        if (RequestBuilder.tradeType != 0) {
                            newFragment = new NewStockQueryFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 8192);
                            bundle.putInt("category", 12558);
                            newFragment.setArguments(bundle);
                            break;
                        } else {
                            newFragment = new NewStockQueryFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 8192);
                            bundle.putInt("category", 12556);
                            newFragment.setArguments(bundle);
                            break;
                        }
                }
                baseFragment = newFragment;
            }
            this.currentFragment = baseFragment;
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            // The old child stops its auto requests and is hidden, not removed. When the shown
            // index is picked again, that same child is stopped here and resumed below.
            if (previousFragment != null) {
                previousFragment.stopAutoRequest();
                transaction.hide(previousFragment);
            }
            // A new child is added into trade_content under its tag, while one already added is
            // only shown.
            if (!baseFragment.isAdded()) {
                transaction.add(R.id.trade_content, baseFragment, tag);
            } else {
                transaction.show(baseFragment);
            }
            this.lastShownIndex = index;
            // The new child's requests resume before the transaction is committed.
            if (this.currentFragment != null) {
                this.currentFragment.resumeAutoRequest();
            }
            transaction.commit();
        }
    }
}
