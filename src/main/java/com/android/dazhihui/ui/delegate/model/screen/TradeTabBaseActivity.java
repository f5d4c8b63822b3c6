/*
 * Hosts a tabbed trading screen whose subclasses supply the tab titles resource, the header title
 * and one fragment per tab, shown in a ViewPager under up to five radio-button tabs. init builds
 * everything: tab buttons from getTitles, pages from loadFragments, and a page-change listener
 * that updates the selected tab, the sliding indicator and the header, then asks some fragments to
 * load. Tab clicks only move the pager, so selection state is updated in one place, the page
 * listener. Header buttons run page-specific actions for the margin contract extension fragments
 * under certain app flags. A convertible bond tab can also show a badge.
 */
package com.android.dazhihui.ui.delegate.model.screen;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.margin.MarginContractExtensionEntrust;
import com.android.dazhihui.ui.delegate.screen.margin.MarginContractExtensionEntrustXC;
import com.android.dazhihui.ui.delegate.screen.newstock.convertiblebond.ConBondEntrustOneKey;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

public abstract class TradeTabBaseActivity extends DelegateBaseActivity
    implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * Index of the selected tab, written by selectTab and by tab clicks; subclasses can read it.
     */
    protected int currentTab;

    DzhHeader header;
    private LinearLayout indicatorLayout;
    private View indicatorView;
    /**
     * Parallel to redDotButtons: index i of each array belongs to tab i, and both hold exactly the
     * five views of the layout.
     */
    private RadioButton[] tabs;
    private RadioButton tab1Button;
    private RadioButton tab2Button;
    private RadioButton tab3Button;
    private RadioButton tab4Button;
    private RadioButton tab5Button;
    private Button redDotButton1;
    private Button redDotButton2;
    private Button redDotButton3;
    private Button redDotButton4;
    private Button redDotButton5;
    Button redDotButtons[];
    private ViewPager viewPager;
    ArrayList<Fragment> fragments;
    FragmentPagerAdapter pagerAdapter;
    /**
     * Gates slideIndicator, so the indicator never animates until setIndicatorVisible(true) is
     * called.
     */
    private boolean indicatorEnabled = false;
    /**
     * Number of tabs in use: the title count capped at five.
     */
    private int tabCount;
    /**
     * Lazily filled cache of the title array, read through getTitles.
     */
    private String[] titles;
    /**
     * Stays null until the convertible bond fragment reports its entrusts loaded.
     */
    BadgeView badgeView;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Becomes false when pages cannot be paired one-to-one with tabs; then no adapter is set
        // and no initial tab is selected.
        boolean notEmpty = true;
        super.init(savedInstanceState);
        setContentView(ResourceIds.Layout.trade_tab_base);
        this.header = (DzhHeader) findViewById(ResourceIds.Id.tradeTabBase_Header);
        this.header.setup(this, this);
        this.tab1Button = (RadioButton) findViewById(ResourceIds.Id.tradeTabBase_Tab1);
        this.tab2Button = (RadioButton) findViewById(ResourceIds.Id.tradeTabBase_Tab2);
        this.tab3Button = (RadioButton) findViewById(ResourceIds.Id.tradeTabBase_Tab3);
        this.tab4Button = (RadioButton) findViewById(ResourceIds.Id.tradeTabBase_Tab4);
        this.tab5Button = (RadioButton) findViewById(ResourceIds.Id.tradeTabBase_Tab5);
        this.redDotButton1 = (Button) findViewById(ResourceIds.Id.RedDot_button1);
        this.redDotButton2 = (Button) findViewById(ResourceIds.Id.RedDot_button2);
        this.redDotButton3 = (Button) findViewById(ResourceIds.Id.RedDot_button3);
        this.redDotButton4 = (Button) findViewById(ResourceIds.Id.RedDot_button4);
        this.redDotButton5 = (Button) findViewById(ResourceIds.Id.RedDot_button5);
        this.tabs = new RadioButton[]{this.tab1Button, this.tab2Button, this.tab3Button, this.tab4Button, this.tab5Button};
        this.redDotButtons = new Button[]{this.redDotButton1, this.redDotButton2, this.redDotButton3, this.redDotButton4, this.redDotButton5};
        this.viewPager = (ViewPager) findViewById(ResourceIds.Id.tradeTabBase_ViewPage);
        this.indicatorLayout = (LinearLayout) findViewById(ResourceIds.Id.indicatorLayout);
        this.indicatorView = findViewById(ResourceIds.Id.indicatorView);
        TabClickListener tabClickListener = new TabClickListener();
        this.tabCount = getTitles().length;
        // The layout has only five tab buttons, so titles past the fifth are ignored; with seven
        // titles only five tabs appear.
        this.tabCount = this.tabCount <= 5 ? this.tabCount : 5;
        for (int i = 0; i < this.tabCount; i++) {
            this.tabs[i].setVisibility(View.VISIBLE);
            this.tabs[i].setText(getTitles()[i]);
            this.tabs[i].setOnClickListener(tabClickListener);
            // Red dots start hidden even though the tab is shown; only the badge callback draws on
            // one.
            this.redDotButtons[i].setVisibility(View.INVISIBLE);
        }
        this.fragments = new ArrayList<>();
        loadFragments(this.fragments);
        // A fragment count differing from tabCount skips all pager setup. Six titles with six
        // fragments fail too, because tabCount was capped at five.
        if (this.fragments == null || this.fragments.isEmpty() || this.fragments.size() != this.tabCount) {
            notEmpty = false;
        } else {
            // Searches the titles for the convertible bond title; p ends as its index, or -1 when
            // no tab has that title.
            int p = 0;
            while (true) {
                if (p < this.tabCount) {
                    if (getTitles()[p].equals(getResources().getString(ResourceIds.StringIds2.ConvertibleBondMenu_KZZSG))) {
                        break;
                    }
                    p++;
                } else {
                    p = -1;
                    break;
                }
            }
            // The badge hook is only attached when the page at that index really is a
            // ConBondEntrustOneKey.
            if (p != -1 && (this.fragments.get(p) instanceof ConBondEntrustOneKey)) {
                // Copied to a final local so the anonymous callback can capture the index.
                final int badgeTab = p;
                // Shows a badge on the red dot of the convertible bond tab
                ((ConBondEntrustOneKey) this.fragments.get(p)).callback = new ConBondEntrustOneKey.EntrustCallback() {
                    @Override
                    public final void onEntrustsLoaded() {
                        TradeTabBaseActivity.this.badgeView = new BadgeView(TradeTabBaseActivity.this, TradeTabBaseActivity.this.redDotButtons[badgeTab]);
                        TradeTabBaseActivity.this.badgeView.setBadgePosition(2);
                        TradeTabBaseActivity.this.badgeView.setBackgroundResource(ResourceIds.Drawable2.red_item_normal);
                        // Converts 10 dp to pixels for the current screen, e.g. 20 px at a density
                        // of 2.0.
                        TradeTabBaseActivity.this.badgeView.setBadgeMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics()));
                        TradeTabBaseActivity.this.badgeView.show();
                    }
                };
            }
            this.pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public final Fragment getItem(int i) {
                    // Returns null rather than throwing for an index outside the list.
                    return (i < 0 || i >= TradeTabBaseActivity.this.fragments.size()) ? null : TradeTabBaseActivity.this.fragments.get(i);
                }

                @Override
                public final int getCount() {
                    return TradeTabBaseActivity.this.fragments.size();
                }
            };
            this.viewPager.setAdapter(this.pagerAdapter);
            // Keeping as many offscreen pages as there are fragments stops the pager from
            // destroying any page, so every fragment keeps its view while switching tabs.
            this.viewPager.setOffscreenPageLimit(this.fragments.size());
            this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageSelected(int i) {
                    // Acts only when a badge exists, is showing, and the newly selected page
                    // carries the convertible bond title.
                    if (!(TradeTabBaseActivity.this.badgeView == null || !TradeTabBaseActivity.this.badgeView.isShown() || !TradeTabBaseActivity.this.getTitles()[i].equals(TradeTabBaseActivity.this.getResources().getString(ResourceIds.StringIds2.ConvertibleBondMenu_KZZSG)))) {
                        // Hide the badge once its tab is opened and remember that it was seen
                        BadgeView shownBadge = TradeTabBaseActivity.this.badgeView;
                        shownBadge.setVisibility(View.GONE);
                        shownBadge.badgeShown = false;
                        // Stores "0" through RequestBuilder.saveValue, keyed by the current
                        // RequestBuilder.timestamp and the badge function id.
                        RequestBuilder.saveValue(new StringBuilder().append(RequestBuilder.timestamp).toString(), TradeConstants.badgeFunctionId, "0");
                    }
                    // selectTab updates currentTab first, so slideIndicator then receives the page
                    // index just selected.
                    TradeTabBaseActivity.this.selectTab(i);
                    TradeTabBaseActivity.this.slideIndicator(TradeTabBaseActivity.this.currentTab);
                    // configureHeader reads the pager's current item, so header settings depend on
                    // which page is now showing.
                    TradeTabBaseActivity.this.header.refresh();
                    Fragment fragment = TradeTabBaseActivity.this.pagerAdapter.getItem(i);
                    // Subclasses of TradeTabViewBaseFragment are excluded because they load
                    // through their own ready/visible check. A page whose view is not made yet (the
                    // initial tab, selected before the pager lays out) loads from its onCreateView.
                    if (fragment != null && fragment.getView() != null && (fragment instanceof TradeTableBaseFragment) && !(fragment instanceof TradeTabViewBaseFragment)) {
                        ((TradeTableBaseFragment) fragment).loadInitialData();
                    }
                }

                @Override
                public final void onPageScrolled(int i, float f, int i2) {
                }

                @Override
                public final void onPageScrollStateChanged(int i) {
                }
            });
        }
        // selectTab runs before setCurrentItem so the highlighted button and currentTab are set
        // even if the pager reports no page change for the initial item.
        if (notEmpty) {
            selectTab(getInitialTab());
            this.viewPager.setCurrentItem(getInitialTab());
        }
    }

    /**
     * Showing the indicator also snaps it to the initial tab, not to currentTab; hiding it removes
     * the layout from view.
     */
    public final void setIndicatorVisible(boolean visible) {
        this.indicatorEnabled = visible;
        if (this.indicatorEnabled) {
            if (this.indicatorLayout.getVisibility() != View.VISIBLE) {
                this.indicatorLayout.setVisibility(View.VISIBLE);
            }
            // With the weight sum equal to the tab count, a child of weight one spans one tab's
            // width.
            this.indicatorLayout.setWeightSum((float) this.tabCount);
            slideIndicator(getInitialTab());
            return;
        }
        this.indicatorLayout.setVisibility(View.GONE);
    }

    /**
     * Moves the indicator to the slot of the given tab; does nothing while the indicator is
     * disabled.
     */
    public final void slideIndicator(int tab) {
        if (this.indicatorEnabled) {
            int width = this.indicatorLayout.getWidth();
            // Start and end X are equal, so the view jumps to the offset rather than gliding; with
            // width 1000 and 4 tabs, tab 2 sits at 1000*2/4 = 500 px. Before layout the width is
            // 0, giving offset 0.
            TranslateAnimation animation = new TranslateAnimation((float) ((width * tab) / this.tabCount), (float) ((width * tab) / this.tabCount), 0.0f, 0.0f);
            // fillAfter keeps the view at the offset once the 300 ms animation ends.
            animation.setDuration(300);
            animation.setFillAfter(true);
            this.indicatorView.startAnimation(animation);
        }
    }

    /**
     * Marks only the given tab as selected and records it in currentTab; an index outside
     * 0..tabCount-1, such as -1, changes nothing.
     */
    private void selectTab(int tab) {
        if (tab >= 0 && tab < this.tabCount) {
            for (int i = 0; i < this.tabCount; i++) {
                this.tabs[i].setSelected(false);
            }
            this.tabs[tab].setSelected(true);
            this.currentTab = tab;
        }
    }

    /**
     * Must add exactly one fragment per tab, in title order, or init leaves the pager empty.
     */
    public abstract void loadFragments(ArrayList<Fragment> arrayList);

    public abstract String getHeaderTitle();

    public abstract int getTitlesResId();

    /**
     * Resolves the title array once from getTitlesResId and reuses it afterwards.
     */
    public final String[] getTitles() {
        if (this.titles == null) {
            this.titles = getResources().getStringArray(getTitlesResId());
        }
        return this.titles;
    }

    /**
     * Subclasses override this to open on a different tab; it is used by init and
     * setIndicatorVisible.
     */
    public int getInitialTab() {
        return 0;
    }

    /**
     * Maps the clicked button's id to its tab index and hands the change to the pager, whose page
     * listener then updates selection and header.
     */
    final class TabClickListener implements View.OnClickListener {
        TabClickListener() {
        }

        @Override
        public final void onClick(View v) {
            int id = v.getId();
            int tabIndex = -1;
            if (id == ResourceIds.Id.tradeTabBase_Tab1) {
                tabIndex = 0;
            } else if (id == ResourceIds.Id.tradeTabBase_Tab2) {
                tabIndex = 1;
            } else if (id == ResourceIds.Id.tradeTabBase_Tab3) {
                tabIndex = 2;
            } else if (id == ResourceIds.Id.tradeTabBase_Tab4) {
                tabIndex = 3;
            } else if (id == ResourceIds.Id.tradeTabBase_Tab5) {
                tabIndex = 4;
            }
            // currentTab is written before the -1 check, so an id matching no tab still stores -1
            // here.
            TradeTabBaseActivity.this.currentTab = tabIndex;
            if (tabIndex != -1) {
                TradeTabBaseActivity.this.slideIndicator(tabIndex);
                // Page changes reach selectTab only through the page-change listener registered in
                // init.
                TradeTabBaseActivity.this.viewPager.setCurrentItem(tabIndex);
            }
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // Tag 0 closes the screen; tag 3 triggers a page-specific action; other tags do nothing.
        int tag = (Integer) v.getTag();
        if (tag == 0) {
            finish();
        } else if (tag == 3) {
            // The action depends on both the current page's fragment type and the app flag; 8624
            // pairs with MarginContractExtensionEntrust, 8627 with
            // MarginContractExtensionEntrustXC.
            if (this.pagerAdapter.getItem(this.viewPager.getCurrentItem()) instanceof MarginContractExtensionEntrust && AppConfig.getAppFlag() == 8624) {
                MarginContractExtensionEntrust fragment2 = (MarginContractExtensionEntrust) this.pagerAdapter.getItem(this.viewPager.getCurrentItem());
                if (RequestBuilder.isLoggedIn()) {
                    // Reuses text already held by the fragment; otherwise it builds request 12992
                    // and sends it through the fragment, which is registered as its listener.
                    // Without a login nothing happens.
                    if (!TextUtils.isEmpty(fragment2.reportText)) {
                        fragment2.showMessage(fragment2.reportText);
                    } else {
                        TradeResult result = RequestBuilder.create("12992").put("1026", "1").put("1206", "").put("1277", "").put("2315", "0");
                        fragment2.reportRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(result.build())});
                        fragment2.registRequestListener(fragment2.reportRequest);
                        fragment2.sendRequestWithProgress(fragment2.reportRequest, false);
                    }
                }
            } else if ((this.pagerAdapter.getItem(this.viewPager.getCurrentItem()) instanceof MarginContractExtensionEntrustXC) && AppConfig.getAppFlag() == 8627) {
                ((MarginContractExtensionEntrustXC) this.pagerAdapter.getItem(this.viewPager.getCurrentItem())).initDatePopup(true);
            }
        }
        // Returns false for every tag.
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        String[] titles2 = getTitles();
        // Before init assigns the pager, page 0 decides the header style.
        if (titles2[this.viewPager == null ? 0 : this.viewPager.getCurrentItem()].equals(getString(ResourceIds.StringIds2.MarginContractExtensionMenu_Extension)) && AppConfig.getAppFlag() == 8624) {
            config.style = 8232;
            config.icon = getResources().getDrawable(ResourceIds.Drawable2.question_mark);
        } else if (AppConfig.getAppFlag() == 8627 && titles2[this.viewPager == null ? 0 : this.viewPager.getCurrentItem()].equals(getString(ResourceIds.StringIds2.MarginContractExtensionMenu_Extension))) {
            config.style = 16424;
            config.rightText = getResources().getString(ResourceIds.StringIds2.extension_select_time_right);
        } else {
            config.style = 40;
        }
        // Title and listener are set for every style branch.
        config.title = getHeaderTitle();
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header2) {
        // Replaces the header that page changes and onThemeChanged act on.
        this.header = header2;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        // Runs after the superclass reacts, so the header is rebuilt under the new theme.
        this.header.refresh();
    }
}
