/*
 * Hosts a pager of market tabs whose list comes either from a server-supplied menu or from a
 * built-in fallback of four pages. On activity creation it loads a cached menu. A same-day,
 * error-free cache is applied directly; otherwise a menu request is sent and the fallback tabs are
 * shown until the response, a failure or a timeout rebuilds them. refreshTabs is the single place
 * that swaps the titles and fragments arrays: it removes the old child fragments, builds the new
 * ones, wires page-change handling and red-dot badges, and reselects currentPosition. The inner
 * adapter reads those arrays directly, while header buttons, tab requests and connection callbacks
 * act on the page at the pager's current item.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.BinaryResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.StringRequest;
import com.android.dazhihui.storage.cache.CacheManager;
import com.android.dazhihui.ui.model.stock.MarketManager;
import com.android.dazhihui.ui.model.stock.MarketMenuVo;
import com.android.dazhihui.ui.model.stock.MarketVo;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.BrowserFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketBaseFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketGlobalFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketHKFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketHSFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketHSPlateFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketIndexFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketPlateFragment;
import com.android.dazhihui.ui.screen.stock.market.MarketUSFragment;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.Converter;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.MyViewPager;
import com.android.dazhihui.ui.widget.TabPageIndicator;
import com.android.dazhihui.ui.widget.adv.AdvManager;
import com.android.dazhihui.util.PageNavigator;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.List;

public class MarketFundFragment extends BaseFragment implements RequestManager.ConnectionCallback, DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    private DzhHeader parentHeader;
    private DzhHeader header;
    private MyViewPager viewPager;
    private View searchButton;
    private FragmentManager fragmentManager;
    private TabPageIndicator tabIndicator;
    private MarketFundFragment.MarketFundPagerAdapter pagerAdapter;
    /**
     * This six-entry array is overwritten by refreshTabs; until then fragments is null, so the
     * adapter reports zero pages and never reads these titles.
     */
    private String[] titles = new String[]{"自选", "板块", "沪深", "股指", "全球", "其他"};
    /**
     * Parallel to titles, indexed by pager position; null until the first refreshTabs call.
     */
    private BaseFragment[] fragments;
    /**
     * Page to select on the next refresh or tab request; it may also hold 2457, which refreshTabs
     * and onTabChanged route to showMarketIndex instead of treating it as a pager index.
     */
    private int currentPosition = 0;
    private MarketMenuVo menuVo;
    /**
     * Compared by identity in the network callbacks, so only replies to this exact request rebuild
     * the tabs.
     */
    private StringRequest menuRequest;
    /**
     * Server menu entries in the same order as titles; assigned only when a server menu is
     * applied.
     */
    private List<MarketMenuVo.MenuItem> menuItems;
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (MarketFundFragment.this.getActivity() != null) {
                Intent intent = new Intent(MarketFundFragment.this.getActivity(), SearchStockScreen.class);
                MarketFundFragment.this.startActivity(intent);
            }
        }
    };
    /**
     * Page that onTabChanged falls back to for a negative index: the server item with type "1" and
     * id 1, or 0 for the fallback tabs.
     */
    private int defaultPosition = 0;
    /**
     * Set from the fragment arguments in onCreate; when true, refreshTabs always builds the
     * fallback tabs.
     */
    private boolean ignoreServerMenu = false;
    /**
     * Every message is handled the same way, whatever its what or arguments: it asks MarketManager
     * to send the market type.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            MarketManager manager = MarketManager.get();
            manager.sendMarketType();
        }
    };

    /**
     * Rebuilds the tabs; useDefault true forces the four fallback pages even when a valid server
     * menu is held.
     */
    private void refreshTabs(boolean useDefault) {
        // Skips everything while this fragment is being removed or its activity is gone or
        // finishing, so no transactions run against a dead host.
        if ((fragmentManager == null || !isRemoving()) && this.getActivity() != null && !this.getActivity().isFinishing()) {
            if (this.fragments != null && fragmentManager != null && this.pagerAdapter != null) {
                MarketFundFragment.MarketFundPagerAdapter adapter = this.pagerAdapter;
                if (fragments != null && adapter.fragmentManager != null) {
                    // The old children must leave the manager first: FragmentPagerAdapter tags
                    // pages by position and reuses any fragment it finds under that tag, so
                    // without removal the new instances at the same positions would never be
                    // shown.
                    FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();

                    for (int index = 0; index < fragments.length; ++index) {
                        BaseFragment fragment = fragments[index];
                        if (fragment != null) {
                            transaction.remove(fragment);
                        }
                    }

                    transaction.commit();
                    // Runs the removal at once so it completes before notifyDataSetChanged makes
                    // the pager instantiate the new pages.
                    adapter.fragmentManager.executePendingTransactions();
                }
            }

            // The server menu is used only when it parsed with header error "0", carries an
            // indexdb list, and neither useDefault nor ignoreServerMenu is set.
            if (menuVo != null && menuVo.header != null && menuVo.data != null && "0".equals(menuVo.header.error) && menuVo.data.indexdb != null && !useDefault && !ignoreServerMenu) {
                menuItems = menuVo.data.indexdb;
                int size = menuItems.size();
                titles = new String[size];

                int i;
                for (i = 0; i < size; ++i) {
                    titles[i] = menuItems.get(i).getName();
                    // For items [A type "2", B type "1" id 1, C], both positions become 1. If
                    // several items match, the last one wins; if none match, currentPosition keeps
                    // its earlier value.
                    if ("1".equals(menuItems.get(i).getType()) && 1 == menuItems.get(i).getId()) {
                        currentPosition = i;
                        defaultPosition = currentPosition;
                    }
                }

                fragments = new BaseFragment[titles.length];

                // Each slot of the fresh array is filled by MarketManager from the menu item at
                // the same index; a null item gets a list screen built with null arguments.
                for (i = 0; i < fragments.length; ++i) {
                    if (fragments[i] == null) {
                        if (menuItems != null && menuItems.size() > 0 && i < menuItems.size() && menuItems.get(i) != null) {
                            MarketMenuVo.MenuItem item = menuItems.get(i);
                            fragments[i] = MarketManager.get().createFragmentByMarketType(item);
                        } else {
                            fragments[i] = MarketListScreenFragment.newInstance(null);
                        }
                    }
                }
            } else {
                // Fallback tabs: a list screen for the MarketVo that MarketManager finds by the
                // name "分级基金", then the HS, plate and index pages, with page 0 selected.
                titles = new String[]{"分级", "沪深", "板块", "指数"};
                currentPosition = 0;
                defaultPosition = currentPosition;
                fragments = new BaseFragment[titles.length];
                Bundle bundle = new Bundle();
                bundle.putParcelable("market_vo", MarketManager.get().getMarketVoByName("分级基金"));
                fragments[0] = MarketListScreenFragment.newInstance(bundle);
                fragments[1] = new MarketHSFragment();
                fragments[2] = new MarketPlateFragment();
                fragments[3] = new MarketIndexFragment();
            }

            // Hands the outer header down. NewsListFragment gets its field set directly, and any
            // other child that implements HeaderClickListener gets setHeader, so setHeader on this
            // fragment must come before a refresh for children to receive it.
            if (this.parentHeader != null && this.fragments != null) {
                for (int page = 0; page < fragments.length; ++page) {
                    if (fragments[page] != null && fragments[page] instanceof NewsListFragment) {
                        ((NewsListFragment) fragments[page]).parentHeader = parentHeader;
                    } else if (fragments[page] != null && fragments[page] instanceof DzhHeader.HeaderClickListener) {
                        ((DzhHeader.HeaderClickListener) fragments[page]).setHeader(parentHeader);
                    }
                }
            }

            if (pagerAdapter != null) {
                // Both listeners are set again on every refresh and replace the earlier ones; they
                // read the fields through the outer instance, so they always see the newest
                // arrays.
                tabIndicator.setOnTabReselectedListener(new TabPageIndicator.OnTabReselectedListener() {
                    @Override
                    public final void onTabReselected(int position) {
                    }
                });
                tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public final void onPageScrolled(int position, float offset, int offsetPixels) {
                    }

                    @Override
                    public final void onPageSelected(int page) {
                        MarketFundFragment.this.tabIndicator.setCurrentItem(page);

                        // A badge with menu flag "3" is keyed by the menu header vs, the item
                        // countid and its name; marking it shown here keeps later refreshes from
                        // drawing it again.
                        if (MarketFundFragment.this.menuVo != null && MarketFundFragment.this.menuItems != null && MarketFundFragment.this.menuVo.header != null && page < MarketFundFragment.this.menuItems.size()) {
                            String country = MarketFundFragment.this.menuVo.header.vs + MarketFundFragment.this.menuItems.get(page).getCountid() + MarketFundFragment.this.menuItems.get(page).getName();
                            if ("3".equals(MarketFundFragment.this.menuItems.get(page).getMenuflag())) {
                                AdvManager.markShown(country);
                                MarketFundFragment.this.tabIndicator.clearTabRedHot(page);
                            }
                        }

                        // Records one event per page class, and only the first matching branch
                        // runs; menu-driven navigation below happens only when the page is none of
                        // the listed classes.
                        if (MarketFundFragment.this.fragments[page] instanceof MarketHSFragment) {
                            StringUtils.recordEvent("", 1246);
                        } else if (MarketFundFragment.this.fragments[page] instanceof MarketPlateFragment) {
                            StringUtils.recordEvent("", 1384);
                        } else if (MarketFundFragment.this.fragments[page] instanceof MarketMoreFragment) {
                            StringUtils.recordEvent("", 1250);
                        } else if (MarketFundFragment.this.fragments[page] instanceof MarketGlobalFragment) {
                            StringUtils.recordEvent("", 1249);
                        } else if (MarketFundFragment.this.fragments[page] instanceof MarketIndexFragment) {
                            StringUtils.recordEvent("", 20000);
                        } else if (MarketFundFragment.this.fragments[page] instanceof MarketUSFragment) {
                            StringUtils.recordEvent("", 1248);
                        } else if (MarketFundFragment.this.fragments[page] instanceof MarketHKFragment) {
                            StringUtils.recordEvent("", 1247);
                        } else if (MarketFundFragment.this.fragments[page] instanceof MarketHSPlateFragment) {
                            StringUtils.recordEvent("", 1246);
                        } else if (MarketFundFragment.this.menuItems != null && page < MarketFundFragment.this.menuItems.size() && MarketFundFragment.this.menuItems.get(page) != null) {
                            MarketMenuVo.MenuItem item = MarketFundFragment.this.menuItems.get(page);
                            // Type "3" opens the item's url instead of setting up the page. Type
                            // "2" opens it only when the parsed url's first part is "0", and
                            // otherwise sets up the page; every other type just sets up the page.
                            if ("3".equals(item.getType())) {
                                PageNavigator.openUrl(MarketFundFragment.this.getActivity(), null, item.getUrlPath(), null);
                            } else if ("2".equals(item.getType())) {
                                String[] arr = PageNavigator.parseUrl(item.getUrlPath(), "");
                                if (arr != null && arr.length > 0 && "0".equals(arr[0])) {
                                    PageNavigator.openUrl(MarketFundFragment.this.getActivity(), null, item.getUrlPath(), null);
                                } else {
                                    MarketFundFragment.this.fragments[page].onSetup();
                                }
                            } else {
                                MarketFundFragment.this.fragments[page].onSetup();
                            }

                            StringUtils.recordEvent("", item.getCountid());
                        }


                        // Only the selected page keeps its automatic requests running; every other
                        // page is stopped.
                        for (int i = 0; i < fragments.length; ++i) {
                            if (i != page) {
                                fragments[i].stopAutoRequest();
                            } else {
                                fragments[i].resumeAutoRequest();
                            }
                        }


                    }

                    @Override
                    public final void onPageScrollStateChanged(int state) {
                    }
                });
            }

            if (pagerAdapter != null) {
                // getItemPosition always reports POSITION_NONE, so this drops every page and
                // re-creates each one from the new fragments array.
                pagerAdapter.notifyDataSetChanged();
            }

            viewPager.requestLayout();
            viewPager.postInvalidate();
            if (tabIndicator != null) {
                tabIndicator.populateTabs();
            }

            // Flag "2" always shows badge style 2. Flag "3" shows style 3 until AdvManager reports
            // the key as shown, using the same key that onPageSelected marks.
            if (menuItems != null && tabIndicator != null) {
                for (int i = 0; i < menuItems.size(); ++i) {
                    if ("2".equals(menuItems.get(i).getMenuflag())) {
                        tabIndicator.setTabRedHot(i, 2);
                    } else if ("3".equals(menuItems.get(i).getMenuflag())) {
                        String key = menuVo.header.vs + menuItems.get(i).getCountid() + menuItems.get(i).getName();
                        if (!AdvManager.isShown(15, key)) {
                            tabIndicator.setTabRedHot(i, 3);
                        } else {
                            tabIndicator.clearTabRedHot(i);
                        }
                    }
                }
            }

            // An in-range index is selected without animation, 2457 opens the index screen
            // instead, and any other value leaves the pager where it is.
            if (currentPosition != viewPager.getCurrentItem() && fragments != null) {
                if (currentPosition >= 0 && currentPosition < fragments.length) {
                    viewPager.setCurrentItem(currentPosition, false);
                } else if (2457 == currentPosition) {
                    showMarketIndex();
                }
            }
        }
    }

    /**
     * On failure, refreshTabs(false) falls back to whatever menuVo already holds. That is the
     * cached menu loaded in onActivityCreated even when it was not from the same day, so a stale
     * but error-free cache replaces the fallback tabs.
     */
    @Override
    public void netException(Request request, Exception e) {
        super.netException(request, e);
        if (menuRequest == request) {
            refreshTabs(false);
        }

    }

    /**
     * Same recovery as a network failure: a valid stale cached menu, if any, is shown; otherwise
     * the fallback tabs stay.
     */
    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        if (menuRequest == request) {
            refreshTabs(false);
        }

    }

    /**
     * Decodes the reply bytes with the platform default charset and parses them with Gson. An
     * error-free menu is stored in AppState and the cache, then applied. A menu with an error
     * header rebuilds with the menuVo already held, and a parse exception leaves the current tabs
     * unchanged.
     */
    @Override
    public void handleResponse(Request request, Response response) {
        if (this.getActivity() != null && menuRequest == request) {
            BinaryResponse binaryResponse = (BinaryResponse) response;
            String string = new String(binaryResponse.data);
            try {
                MarketMenuVo vo = new com.google.gson.Gson().fromJson(string, MarketMenuVo.class);
                if (vo != null && vo.header != null && "0".equals(vo.header.error)) {
                    // Stamped with the current time before caching; onActivityCreated later checks
                    // the cached copy with isSameDay to decide whether to reuse it.
                    vo.time = System.currentTimeMillis();
                    AppState.getInstance().fundMenuVo = vo;

                    // cache the menuVo
                    CacheManager.getInstance(DzhApplication.getInstance()).save("MarketFundMenu", null, vo);
                    this.menuVo = AppState.getInstance().fundMenuVo;
                    this.refreshTabs(false);
                } else {
                    refreshTabs(false);
                }
            } catch (Exception e) {
                // malformed menu data is ignored
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments;
        if ((arguments = this.getArguments()) != null) {
            this.ignoreServerMenu = arguments.getBoolean("BUNDLE_KEY_MARKET_IGNORE_SERVER", false);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflating through a themed context makes the views in the layout, including the tab
        // indicator, pick up the MarketPageIndicator style.
        View view = inflater.cloneInContext(new ContextThemeWrapper(this.getActivity(), ResourceIds.StyleIds.MarketPageIndicator))
                .inflate(ResourceIds.Layout.market_layout, group, false);
        this.header = (DzhHeader) view.findViewById(ResourceIds.Id.main_header);
        this.viewPager = (MyViewPager) view.findViewById(ResourceIds.Id.market_pager);
        this.searchButton = view.findViewById(ResourceIds.Id.search_button);
        this.searchButton.setOnClickListener(this.searchClickListener);
        this.searchButton.setVisibility(View.VISIBLE);
        this.tabIndicator = (TabPageIndicator) view.findViewById(ResourceIds.Id.market_tab);
        this.tabIndicator.setTabDisplayNumber(5);
        this.header.setOnHeaderButtonClickListener(this);
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.getRetainInstance();
        this.fragmentManager = this.getFragmentManager();
        this.header.setup(this.getActivity(), this);
        this.pagerAdapter = new MarketFundFragment.MarketFundPagerAdapter(this.fragmentManager);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabIndicator.setViewPagerScrollSmooth(false);
        this.tabIndicator.setViewPager(this.viewPager);
        MarketMenuVo vo;
        if (this.fragments == null) {
            if (this.ignoreServerMenu) {
                this.refreshTabs(true);
            } else {
                // load the cached menu
                vo = CacheManager.getInstance(DzhApplication.getInstance()).load("MarketFundMenu", null, new com.google.gson.reflect.TypeToken<MarketMenuVo>() {
                });


                AppState.getInstance().fundMenuVo = vo;
                this.menuVo = vo;
                // A same-day, error-free cache is applied directly. Otherwise the request is sent
                // and the fallback tabs show at once; menuVo still keeps the stale cache for the
                // failure handlers.
                if (vo != null && vo.isSameDay() && vo.header != null && "0".equals(vo.header.error)) {
                    this.refreshTabs(false);
                } else {
                    this.menuRequest = new StringRequest();
                    this.menuRequest.text = getResources().getString(com.android.dazhihui.R.string.MARKET_FUND_MENU_URL);
                    this.registRequestListener(this.menuRequest);
                    this.sendRequest(this.menuRequest);
                    this.refreshTabs(true);
                }
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        RequestManager.getInstance().addConnectListener(this);
        if (this.isVisible() && viewPager != null) {
            if (fragments != null) {
                int index = this.viewPager.getCurrentItem();
                if (this.fragments[index] != null && !(this.fragments[index] instanceof BrowserFragment)) {
                    this.fragments[index].onSetup();
                }
            }
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        RequestManager.getInstance().removeConnectListener(this);
    }

    @Override
    public final void onSetup() {
        super.onSetup();
        if (viewPager != null && pagerAdapter != null && fragments != null) {
            int index = this.viewPager.getCurrentItem();
            if (index >= 0 && index < fragments.length) {
                BaseFragment currentFragment = this.fragments[index];
                if (currentFragment instanceof SelfStockHomeFragment) {
                    SelfStockHomeFragment myfragment = (SelfStockHomeFragment) currentFragment;
                    myfragment.refreshData();
                } else if (currentFragment instanceof MarketBaseFragment) {
                    MarketBaseFragment myfragment = (MarketBaseFragment) currentFragment;
                    myfragment.refresh();
                } else if (currentFragment instanceof BaseFragment) {
                    currentFragment.onSetup();
                }

            }
        }
    }

    @Override
    public final void onTabChanged(int index) {
        if (this.viewPager != null && fragments != null) {
            if (2457 == index) {
                this.showMarketIndex();
            } else if (index >= 0 && index < fragments.length) {
                this.currentPosition = index;
                this.viewPager.setCurrentItem(this.currentPosition, false);
            } else if (index < 0) {
                this.currentPosition = this.defaultPosition;
                this.viewPager.setCurrentItem(this.currentPosition, false);
            }
        } else {
            this.currentPosition = index;
        }
    }

    /**
     * Selects the first tab holding a MarketIndexFragment, which is index 3 for the fallback tabs.
     * If the server menu has no such page, it opens a separate list activity for a "股指" MarketVo
     * instead.
     */
    private void showMarketIndex() {
        if (this.viewPager != null && fragments != null && this.getActivity() != null) {
            boolean found = false;

            for (int i = 0; i < fragments.length; ++i) {
                if (fragments[i] != null && fragments[i] instanceof MarketIndexFragment) {
                    found = true;
                    this.currentPosition = i;
                    this.viewPager.setCurrentItem(this.currentPosition, false);
                    break;
                }
            }

            if (!found) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("market_vo", new MarketVo("股指", false, false, -100));
                Intent intent = new Intent(this.getActivity(), MarketListScreenActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        headerConfig.style = 272417;
        headerConfig.title = "行情宝";
        headerConfig.icon = context.getResources().getDrawable(ResourceIds.Drawable2.icon_refresh);
        headerConfig.rightDrawable = context.getResources().getDrawable(ResourceIds.Drawable2.decision_bg);
        headerConfig.listener = new DzhHeader.HeaderButtonListener() {
            @Override
            public final boolean onHeaderButtonClick(View view) {
                if (((Integer) view.getTag()).intValue() == 5) {
                    if (MarketFundFragment.this.getActivity() == null) {
                        return false;
                    } else {
                        Intent intent = new Intent(MarketFundFragment.this.getActivity(), DecisionScreen.class);
                        MarketFundFragment.this.startActivity(intent);
                        StringUtils.recordEvent("", 1237);
                        return true;
                    }
                } else {
                    if (((Integer) view.getTag()).intValue() == 2) {
                        MarketFundFragment.this.onSetup();
                        return true;
                    } else if (((Integer) view.getTag()).intValue() == 3) {
                        if (MarketFundFragment.this.getActivity() == null) {
                            return false;
                        } else {
                            Intent intent = new Intent(MarketFundFragment.this.getActivity(), SearchStockScreen.class);
                            MarketFundFragment.this.startActivity(intent);
                            StringUtils.recordEvent("", 1209);
                            return true;
                        }
                    } else {
                        return false;
                    }
                }
            }
        };
    }

    @Override
    public final void setHeader(DzhHeader parentHeader) {
        this.parentHeader = parentHeader;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

    }

    @Override
    public final void stopAutoRequest() {
        super.stopAutoRequest();
        if (this.viewPager != null && fragments != null) {
            for (int i = 0; i < fragments.length; ++i) {
                if (fragments[i] != null) {
                    fragments[i].stopAutoRequest();
                }
            }

        }
    }

    @Override
    public final void resumeAutoRequest() {
        super.resumeAutoRequest();
        if (this.viewPager != null && fragments != null) {
            int index = this.viewPager.getCurrentItem();
            this.fragments[index].resumeAutoRequest();
        }

    }

    @Override
    public final void onConnected() {
        if (this.isVisible() && this.viewPager != null && fragments != null) {
            int index = this.viewPager.getCurrentItem();
            this.fragments[index].onSetup();
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        switch (((Integer) view.getTag()).intValue()) {
            case 3:
                this.startActivity(new Intent(this.getActivity(), SearchStockScreen.class));
            default:
                return true;
        }
    }

    /**
     * Reads the outer titles and fragments arrays on each call instead of keeping copies, so
     * refreshTabs only has to replace the arrays and notify the adapter.
     */
    private final class MarketFundPagerAdapter extends FragmentPagerAdapter implements Converter {

        /**
         * Kept so refreshTabs and the overrides below can run their own transactions on the same
         * manager the adapter uses.
         */
        FragmentManager fragmentManager;


        public MarketFundPagerAdapter(FragmentManager manager) {
            super(manager);
            this.fragmentManager = manager;
        }

        @Override
        public final Fragment getItem(int position) {
            return MarketFundFragment.this.fragments[position];
        }

        @Override
        public final int getCount() {
            return MarketFundFragment.this.fragments == null ? 0 : MarketFundFragment.this.fragments.length;
        }

        @Override
        public final void destroyItem(ViewGroup group, int position, Object object) {
            if (this.fragmentManager != null && object != null && !(object instanceof SelfStockHomeFragment)) {
                this.fragmentManager.beginTransaction().remove((Fragment) object).commit();
            } else {
                super.destroyItem(group, position, object);
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup group, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(group, position);
            fragment.isResumed();
            if (fragment != null && this.fragmentManager != null) {
                if (fragment.isHidden() && !(fragment instanceof SelfStockHomeFragment)) {
                    this.fragmentManager.beginTransaction().show(fragment).commit();
                }
            }

            return fragment;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return MarketFundFragment.this.titles[position];
        }

        @Override
        public final int map(int position) {
            return MarketFundFragment.this.fragments != null && position == MarketFundFragment.this.fragments.length - 1 && (MarketFundFragment.this.titles == null || !"指数".equals(MarketFundFragment.this.titles[position])) ? ResourceIds.Drawable2.market_more : 0;
        }

        @Override
        public final int getItemPosition(Object object) {
            return -2;
        }
    }
}
