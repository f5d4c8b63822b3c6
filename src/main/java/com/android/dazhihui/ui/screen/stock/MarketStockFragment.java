/*
 * Hosts the market screen: a pager of market pages under a tab strip. The tab list comes from a
 * server menu, from a same-day cached copy of that menu, or from a fixed four-tab default.
 * onCreateView inflates the pager and indicator, and onActivityCreated attaches the adapter and
 * picks the cache, a network request or the defaults. updateTabs rebuilds the parallel tabTitles
 * and fragments arrays, reattaches the page listener, sets tab red dots and restores the selected
 * tab. The menu request's response, error and timeout callbacks each call updateTabs(false,
 * false), so the defaults shown while the request runs get rebuilt. On each page change, only the
 * selected page keeps auto-refreshing. onTabChanged and the plateOrHS arguments select a page by
 * its fragment class.
 */
package com.android.dazhihui.ui.screen.stock;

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
import com.android.dazhihui.ui.screen.ScreenState;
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
import com.android.dazhihui.ui.widget.MyViewPager;
import com.android.dazhihui.ui.widget.TabPageIndicator;
import com.android.dazhihui.ui.widget.adv.AdvManager;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.PageNavigator;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.List;

public class MarketStockFragment extends BaseFragment implements RequestManager.ConnectionCallback {
    /**
     * Kept so the network callbacks can tell, by reference comparison, whether a callback belongs
     * to the menu request or to some other request of this fragment.
     */
    private StringRequest menuRequest;
    private FragmentManager fragmentManager;
    private View rootView;
    private MyViewPager viewPager;
    private MarketPagerAdapter pagerAdapter;
    private TabPageIndicator tabIndicator;
    /**
     * Pages indexed by tab position. The whole array is replaced on each updateTabs, after the
     * previous pages have been removed from the fragment manager.
     */
    private BaseFragment[] fragments;
    
    /**
     * These starting titles are never shown on their own, because the adapter reports 0 pages
     * while fragments is null. Every rebuild in updateTabs sets tabTitles and fragments together
     * with equal lengths, and getPageTitle(position) relies on that.
     */
    private String[] tabTitles = {"自选", "板块", "沪深", "股指", "全球", "其他"};

    /**
     * Menu currently driving the tabs, taken from the cache in onActivityCreated or from a
     * successful response. updateTabs uses it only when header.error is "0" and data.indexdb is
     * non-null.
     */
    private MarketMenuVo menuVo;
    private List<MarketMenuVo.MenuItem> menuItems;
    /**
     * Pending jump from the arguments or from onTabChanged. updateTabs performs it on the next
     * rebuild that is not waiting for the menu request.
     */
    private boolean jumpToPlate;
    private int plateOrHSType = -1; // 0：沪深板块，1：板块，2：港股
    /**
     * Tab to select after a rebuild. A server menu sets it only when an item matches type "1" with
     * id 1, so otherwise the earlier value carries over.
     */
    private int selectedIndex = 0;
    private int defaultIndex = 0;
    /**
     * When set by the arguments, the menu is neither loaded from the cache nor requested, and
     * updateTabs always builds the default four tabs.
     */
    private boolean ignoreServer = false;

    /**
     * Fires once per onActivityCreated call, 5500 ms after setup, to call
     * MarketManager.get().sendMarketType().
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            MarketManager.get().sendMarketType();
        }
    };

    /**
     * Serves pages straight from the outer fragments array. As a Converter, map(position) returns
     * a drawable id for each tab.
     */
    private final class MarketPagerAdapter extends FragmentPagerAdapter implements Converter {
        FragmentManager fragmentManager;

        public MarketPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public final int getCount() {
            return MarketStockFragment.this.fragments == null ? 0 : fragments.length;
        }

        @Override
        public final Fragment getItem(int position) {
            return MarketStockFragment.this.fragments[position];
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * Non-zero only for the last tab, and only when its title is not "指数". For example, the
         * default tabs end in "指数" and get 0, while a server menu ending in another title gets
         * market_more.
         */
        @Override
        public final int map(int position) {
            if (MarketStockFragment.this.fragments != null
                    && position == MarketStockFragment.this.fragments.length - 1) {
                if (tabTitles == null || !"指数".equals(tabTitles[position])) {
                    return ResourceIds.Drawable2.market_more;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }

        /**
         * -2 is PagerAdapter.POSITION_NONE, so every existing page counts as gone after
         * notifyDataSetChanged.
         */
        @Override
        public final int getItemPosition(Object object) {
            // 数据变化时重建全部页面
            return -2;
        }

        /**
         * Pages other than SelfStockHomeFragment are removed from the manager instead of only
         * detached, as FragmentPagerAdapter would do. A later instantiateItem then builds them
         * again through getItem. SelfStockHomeFragment pages keep the default detach.
         */
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            if (this.fragmentManager != null && object != null && !(object instanceof SelfStockHomeFragment)) {
                this.fragmentManager.beginTransaction()
                        .remove((Fragment) object).commit();
            } else {
                super.destroyItem(container, position, object);
            }

        }

        /**
         * super either reattaches a fragment already known under this pager's tag for the
         * position, or adds getItem(position).
         */
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragment.isResumed();
            // Only pages that are not SelfStockHomeFragment and are hidden get the extra
            // show(fragment) transaction.
            if (fragment != null && this.fragmentManager != null && fragment.isHidden()
                    && !(fragment instanceof SelfStockHomeFragment)) {
                this.fragmentManager.beginTransaction().show(fragment).commit();
            }
            return fragment;
        }
    }

    /**
     * Absent keys leave ignoreServer and jumpToPlate false and plateOrHSType at -1.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ignoreServer = bundle.getBoolean("BUNDLE_KEY_MARKET_IGNORE_SERVER", false);
            jumpToPlate = bundle.getBoolean("plateOrHS", false);
            plateOrHSType = bundle.getInt("plateOrHSType", -1);
        }
    }

    /**
     * Runs after onCreateView, so viewPager and tabIndicator are already inflated when they are
     * used here.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getRetainInstance();

        // The adapter adds pages to the same fragment manager that holds this fragment, not to a
        // child manager. That is why updateTabs removes the old pages through it.
        fragmentManager = getFragmentManager();
        pagerAdapter = new MarketPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);

        tabIndicator.setViewPagerScrollSmooth(false);
        tabIndicator.setViewPager(viewPager);

        // The tabs are built only once per instance. A later onActivityCreated with fragments already set
        // only reattaches the pager and reschedules the handler.
        if (fragments == null) {
            if (ignoreServer) {
                updateTabs(true, false);
            } else {
                // Cached menu saved by handleResponse under the key "MarketMenu". It is published
                // to AppState even when it is stale or null.
                MarketMenuVo menuVo = CacheManager.getInstance(DzhApplication.getInstance()).
                        load("MarketMenu", null, new com.google.gson.reflect.TypeToken<MarketMenuVo>() {
                        });
                AppState.getInstance().marketMenu = menuVo;
                // 加载的时候也赋值
                this.menuVo = menuVo;
                // 如果缓存存在并且是同一天的话,就直接显示缓存
                if (menuVo != null && menuVo.isSameDay()
                        && menuVo.header != null && "0".equals(menuVo.header.error)) {
                    updateTabs(false, false);
                } else {
                    // With no usable cache, the request is sent and the default tabs are shown
                    // meanwhile. isRequesting=true holds any pending plate jump until a later
                    // rebuild.
                    menuRequest = new StringRequest();
                    menuRequest.text = AppConfig.getMarketMenuUrl();
                    registRequestListener(menuRequest);
                    sendRequest(menuRequest);
                    updateTabs(true, true);
                }
            }
        }

        handler.sendEmptyMessageDelayed(0, 5500);
    }

    /**
     * Inflates with a cloned inflater wrapped in the MarketPageIndicator style, so the views in
     * the layout take that theme.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        LayoutInflater tabInflater = inflater.cloneInContext(
                new ContextThemeWrapper(getActivity(), ResourceIds.StyleIds.MarketPageIndicator));
        rootView = tabInflater.inflate(ResourceIds.Layout.market_stock_layout, container, false);

        viewPager = (MyViewPager) rootView.findViewById(ResourceIds.Id.market_pager);

        tabIndicator = (TabPageIndicator) rootView.findViewById(ResourceIds.Id.market_tab);
        tabIndicator.setTabDisplayNumber(5);
        return rootView;
    }

    /**
     * useDefault forces the fixed four tabs even when a menu is loaded, and isRequesting defers
     * the plate jump. Order: remove the old pages, build titles and fragments, attach listeners,
     * notify the adapter, rebuild the tabs, mark red dots, restore selectedIndex, then run any
     * pending jump.
     */
    private void updateTabs(boolean useDefault, boolean isRequesting) {
        // Nothing is rebuilt once isRemoving() is true or the activity is gone or
        // finishing.
        if ((fragmentManager != null && isRemoving())
                || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Old pages are removed, and the removal is executed at once, before the arrays are
        // replaced. Otherwise instantiateItem would find them again under their position tags and
        // reuse them in place of the new pages.
        if (fragments != null && this.fragmentManager != null && this.pagerAdapter != null) {
            // 移除已添加的旧页面
            MarketPagerAdapter adapter = this.pagerAdapter;
            if (fragments != null && adapter.fragmentManager != null) {
                FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
                for (int i = 0; i < fragments.length; i++) {
                    if (fragments[i] != null) {
                        transaction.remove(fragments[i]);
                    }
                }
                transaction.commit();
                adapter.fragmentManager.executePendingTransactions();
            }
        }

        if (menuVo != null && menuVo.header != null
                && menuVo.data != null && "0".equals(menuVo.header.error) && menuVo.data.indexdb != null &&
                !useDefault && !ignoreServer) {
            // menuItems is the list inside menuVo itself, the same object AppState.marketMenu
            // holds, so the removal below edits that list in place.
            menuItems = menuVo.data.indexdb;
            // 特定包去掉新三板这一tab
            if (AppConfig.getAppFlag() == 8623) {
                // Only the first item named "新三板" is removed.
                int newsanbanIndex = -1;
                for (int i = 0; i < menuItems.size(); i++) {
                    if (menuItems.get(i).getName().equals("新三板")) {
                        newsanbanIndex = i;
                        break;
                    }
                }
                if (newsanbanIndex != -1) {
                    menuItems.remove(newsanbanIndex);
                }
            }
            int size = menuItems.size();
            tabTitles = new String[size];
            for (int i = 0; i < size; i++) {
                tabTitles[i] = menuItems.get(i).getName();
                // The last matching item wins. For example, items [A(type "1", id 2), B(type "1",
                // id 1)] give selectedIndex 1.
                if ("1".equals(menuItems.get(i).getType()) && 1 == menuItems.get(i).getId()) {
                    selectedIndex = i;
                    defaultIndex = selectedIndex;
                }
            }
            fragments = new BaseFragment[tabTitles.length];
            for (int i = 0; i < fragments.length; i++) {
                if (fragments[i] == null) {
                    // 动态创建当前页面
                    if (menuItems != null && menuItems.size() > 0 && i < menuItems.size() && menuItems.get(i) != null) {
                        MarketMenuVo.MenuItem item = menuItems.get(i);
                        fragments[i] = MarketManager.get().createFragmentByMarketType(item);
                    } else {
                        fragments[i] = MarketListScreenFragment.newInstance(null);
                    }
                }
            }
        } else {
            // Default and ignoreServer layout: four fixed pages in this order, with the first one
            // selected.
            tabTitles = new String[]{"综合", "沪深", "板块", "指数"};
            this.selectedIndex = 0;
            defaultIndex = this.selectedIndex;
            fragments = new BaseFragment[tabTitles.length];
            fragments[0] = new MarketHSPlateFragment();
            fragments[1] = new MarketHSFragment();
            fragments[2] = new MarketPlateFragment();
            fragments[3] = new MarketIndexFragment();
        }

        // The listeners are attached only once the adapter exists, which onActivityCreated guarantees
        // before any updateTabs call.
        if (this.pagerAdapter != null) {
            tabIndicator.setOnTabReselectedListener(new TabPageIndicator.OnTabReselectedListener() {
                @Override
                public void onTabReselected(int position) {
                }
            });

            tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public final void onPageSelected(int index) {
                    tabIndicator.setCurrentItem(index);
                    if (menuVo != null && menuItems != null
                            && menuVo.header != null &&
                            index < menuItems.size()) {
                        // Built the same way as the key passed to AdvManager.isShown in
                        // updateTabs. Marking it here is what keeps the menuflag "3" dot off on
                        // later rebuilds.
                        String id = menuVo.header.vs + menuItems.get(index).getCountid() + menuItems
                                .get(index).getName();
                        if ("3".equals(menuItems.get(index).getMenuflag())) {
                            AdvManager.markShown(id);
                            tabIndicator.clearTabRedHot(index);
                        }
                    }

                    // 打点
                    if (fragments[index] instanceof MarketHSFragment) {
                        StringUtils.recordEvent("", 1246);
                    } else if (fragments[index] instanceof MarketPlateFragment) {
                        StringUtils.recordEvent("", 1384);
                    } else if (fragments[index] instanceof MarketMoreFragment) {
                        StringUtils.recordEvent("", 1250);
                    } else if (fragments[index] instanceof MarketGlobalFragment) {
                        StringUtils.recordEvent("", 1249);
                    } else if (fragments[index] instanceof MarketIndexFragment) {
                        StringUtils.recordEvent("", 20000);
                    } else if (fragments[index] instanceof MarketUSFragment) {
                        StringUtils.recordEvent("", 1248);
                    } else if (fragments[index] instanceof MarketHKFragment) {
                        StringUtils.recordEvent("", 1247);
                    } else if (fragments[index] instanceof MarketHSPlateFragment) {
                        StringUtils.recordEvent("", 1246);
                    } else if (menuItems != null && index < menuItems.size()
                            && menuItems.get(index) != null) {
                        MarketMenuVo.MenuItem item = menuItems.get(index);
                        // A type "3" item always opens its urlPath. A type "2" item opens it only
                        // when parseUrl's first field is "0", and otherwise the page itself runs
                        // onSetup.
                        if ("3".equals(item.getType())) {
                            PageNavigator.openUrl(getActivity(), null, item.getUrlPath(), null);
                        } else if ("2".equals(item.getType())) {
                            String[] result;
                            String navURL = item.getUrlPath();
                            // With SUPPORT_NEW_MARKET, an item with count id 20111 has its
                            // specific path parsed instead, but the URL opened is still urlPath.
                            if (DzhApplication.getInstance().getResources()
                                    .getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEW_MARKET)) {
                                if (20111 == item.getCountid()) {
                                    String newNavURL = item.getUrlSpecificPath();
                                    if (null != newNavURL) {
                                        navURL = newNavURL;
                                    }
                                }
                            }

                            if ((null != (result = PageNavigator.parseUrl(navURL, "")))
                                    && result.length > 0 && "0".equals(result[0])) {
                                PageNavigator.openUrl(getActivity(), null, item.getUrlPath(), null);
                            } else {
                                fragments[index].onSetup();
                            }
                        } else {
                            fragments[index].onSetup();
                        }
                        StringUtils.recordEvent("", item.getCountid());
                    }

                    // Every entry is dereferenced here, so the array must hold no null page at
                    // this point.
                    for (int i = 0; i < fragments.length; i++) {
                        if (i != index) {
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

        if (this.pagerAdapter != null) {
            // With getItemPosition returning POSITION_NONE, this makes the pager drop every page
            // and fetch all of them again from the new array.
            pagerAdapter.notifyDataSetChanged();
        }

        viewPager.requestLayout();
        viewPager.postInvalidate();
        if (tabIndicator != null) {
            // Tabs are rebuilt before the red dots are set, because the dots are applied by index
            // to the new tab views.
            tabIndicator.populateTabs();
        }
        if (menuItems != null && tabIndicator != null) {
            // 根据menuflag标记tab
            for (int i = 0; i < menuItems.size(); i++) {
                // menuflag "2" always shows dot style 2. Flag "3" shows style 3 only until
                // onPageSelected marks its key as shown.
                if ("2".equals(menuItems.get(i).getMenuflag())) {
                    tabIndicator.setTabRedHot(i, 2);
                } else if ("3".equals(menuItems.get(i).getMenuflag())) {
                    if (!AdvManager
                            .isShown(15, this.menuVo.header.vs +
                                    this.menuItems.get(i).getCountid() + this.menuItems.get(i)
                                    .getName())) {
                        tabIndicator.setTabRedHot(i, 3);
                    } else {
                        tabIndicator.clearTabRedHot(i);
                    }

                }
            }
        }

        // An out-of-range selectedIndex leaves the current page in place, and the value 2457 is
        // routed to openIndexPage.
        if (this.selectedIndex != this.viewPager.getCurrentItem()) {
            if (fragments != null) {
                if (this.selectedIndex >= 0 && this.selectedIndex < fragments.length) {
                    this.viewPager.setCurrentItem(this.selectedIndex, false);
                } else if (2457 == this.selectedIndex) {
                    openIndexPage();
                }
            }

        }

        // The pending jump waits for a rebuild that is not waiting on the request, which means the
        // one after the menu arrives or fails. plateOrHSType is reset even when no page matches.
        if (jumpToPlate && !isRequesting) {
            jumpToPlate = false;
            selectTabByType(plateOrHSType);
            plateOrHSType = -1;
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // This listener is removed again in onPause(), so connection callbacks only arrive between
        // onResume() and onPause().
        RequestManager.getInstance().addConnectListener(this);
        // On return, the current page is set up again unless it is a BrowserFragment.
        if (isVisible() && this.viewPager != null && fragments != null) {
            int index = this.viewPager.getCurrentItem();
            if (this.fragments[index] != null && !(this.fragments[index] instanceof BrowserFragment)) {
                this.fragments[index].onSetup();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        RequestManager.getInstance().removeConnectListener(this);
    }

    /**
     * Delegates to the current page: refresh() for SelfStockHomeFragment and MarketBaseFragment
     * pages, and onSetup() for other pages. A null entry does nothing.
     */
    @Override
    public final void onSetup() {
        super.onSetup();
        if (this.viewPager != null && pagerAdapter != null
                && fragments != null) {
            int currIndex = this.viewPager.getCurrentItem();
            if (currIndex >= 0 && currIndex < fragments.length) {
                BaseFragment currFragment = fragments[currIndex];
                if (currFragment instanceof SelfStockHomeFragment) {
                    ((SelfStockHomeFragment) currFragment).refresh();
                } else if (currFragment instanceof MarketBaseFragment) {
                    ((MarketBaseFragment) currFragment).refresh();
                } else if (currFragment instanceof BaseFragment) {
                    currFragment.onSetup();
                }
            }
        }
    }

    /**
     * 2457 shows the index page. 2456, 2455 and 2454 ask for the HS plate, plate and HK pages.
     * Other ids are ignored. jumpToPlate stays true when no page matches, so the next
     * non-requesting rebuild tries again.
     */
    @Override
    public final void onTabChanged(int checkedId) {
        if ((viewPager == null) || (fragments == null)) {
            return;
        }
        if (2457 == checkedId) {
            openIndexPage();
        } else if (2456 == checkedId) {
            // 沪深板块
            jumpToPlate = true;
            plateOrHSType = 0;
            selectTabByType(plateOrHSType);
        } else if (checkedId == 2455) {
            // 板块
            jumpToPlate = true;
            plateOrHSType = 1;
            selectTabByType(plateOrHSType);
        } else if (checkedId == 2454) {
            // 港股
            jumpToPlate = true;
            plateOrHSType = 2;
            selectTabByType(plateOrHSType);
        }
    }

    /**
     * Selects the first MarketIndexFragment page. If there is none, it opens
     * MarketListScreenActivity with a MarketVo titled "股指" instead.
     */
    private void openIndexPage() {
        if (viewPager == null || fragments == null || getActivity() == null) {
            return;
        }
        boolean find = false;
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                continue;
            }
            if (fragments[i] instanceof MarketIndexFragment) {
                find = true;
                selectedIndex = i;
                viewPager.setCurrentItem(selectedIndex, false);
                break;
            }
        }
        if (!find) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("market_vo", new MarketVo("股指", false, false, -100));
            Intent intent = new Intent(getActivity(), MarketListScreenActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Selects the first page whose class matches type (0 MarketHSPlateFragment, 1
     * MarketPlateFragment, 2 MarketHKFragment). -1 and other values change nothing.
     */
    private void selectTabByType(int type) {
        if (type == -1 || viewPager == null || fragments == null || getActivity() == null) {
            return;
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                continue;
            }
            if (type == 0) {
                if (fragments[i] instanceof MarketHSPlateFragment) {
                    selectedIndex = i;
                    jumpToPlate = false;
                    viewPager.setCurrentItem(selectedIndex, false);
                    return;
                }
            } else if (type == 1) {
                if (fragments[i] instanceof MarketPlateFragment) {
                    selectedIndex = i;
                    jumpToPlate = false;
                    viewPager.setCurrentItem(selectedIndex, false);
                    return;
                }
            } else if (type == 2) {
                if (fragments[i] instanceof MarketHKFragment) {
                    selectedIndex = i;
                    jumpToPlate = false;
                    viewPager.setCurrentItem(selectedIndex, false);
                    return;
                }
            }


        }
    }

    @Override
    public final void stopAutoRequest() {
        super.stopAutoRequest();
        if (this.viewPager != null && fragments != null) {
            for (int i = 0; i < fragments.length; i++) {
                if (fragments[i] != null) {
                    fragments[i].stopAutoRequest();
                }

            }
        }
    }

    /**
     * Unlike stopAutoRequest, only the current page resumes, in line with onPageSelected.
     */
    @Override
    public final void resumeAutoRequest() {
        super.resumeAutoRequest();
        if (this.viewPager != null && fragments != null) {
            int index = this.viewPager.getCurrentItem();
            this.fragments[index].resumeAutoRequest();
        }
    }

    /**
     * A failed menu request rebuilds from whatever menuVo holds: the stale cached menu if one
     * loaded, otherwise the defaults again.
     */
    @Override
    public void netException(Request request, Exception exception) {
        super.netException(request, exception);
        if (menuRequest == request) {
            updateTabs(false, false);
        }
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        if (menuRequest == request) {
            updateTabs(false, false);
        }
    }

    /**
     * The body is parsed as JSON. A menu whose header.error is "0" replaces the copies in
     * AppState, the cache and this fragment before the rebuild. Any other menu rebuilds from the
     * previous menuVo. A thrown exception is caught with no rebuild, so the tabs stay as they
     * were.
     */
    @Override
    public void handleResponse(Request request, Response response) {
        if (getActivity() != null) {
            if (request == menuRequest) {
                BinaryResponse bytesResponse = (BinaryResponse) response;
                byte[] bytes = bytesResponse.data;
                String target = new String(bytes);
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    MarketMenuVo menuVo = gson.fromJson(target, MarketMenuVo.class);
                    menuVo.time = System.currentTimeMillis();
                    if (menuVo != null && menuVo.header != null && "0".equals(menuVo.header.error)) {
                        AppState.getInstance().marketMenu = menuVo;
                        CacheManager.getInstance(DzhApplication.getInstance()).save("MarketMenu",
                                null, menuVo);
                        this.menuVo = AppState.getInstance().marketMenu;
                        this.updateTabs(false, false);
                    } else {
                        this.updateTabs(false, false);
                    }
                } catch (Exception ex) {

                }
            }
        }
    }

    @Override
    public final void setTheme(ScreenState theme) {
        super.setTheme(theme);
        // tabIndicator is dereferenced here, so this relies on onCreateView having run.
        if (theme != null && getActivity() != null) {
            tabIndicator.refreshTheme();
            // The theme is applied only to the current page, and only when it is added.
            switch (theme) {
                case WHITE: {
                    this.theme = ScreenState.WHITE;
                    if (rootView != null) {
                        rootView.setBackgroundColor(getActivity().getResources().getColor(ResourceIds.Color2.theme_white_market_bg));
                    }
                    break;
                }
                case BLACK: {
                    this.theme = ScreenState.BLACK;
                    if (rootView != null) {
                        rootView.setBackgroundColor(getActivity().getResources().getColor(ResourceIds.Color2.theme_black_market_bg));
                    }
                    break;
                }
                default:
                    break;
            }

            if (this.viewPager != null && fragments != null) {
                int currIndex = this.viewPager.getCurrentItem();
                if (currIndex < 0 || currIndex >= fragments.length) {
                    return;
                }

                if (fragments[currIndex].isAdded()) {
                    fragments[currIndex].setTheme(theme);
                }
            }
        }
    }

    /**
     * Arrives only while registered between onResume and onPause, and then re-runs onSetup on the
     * current page if this fragment is visible.
     */
    @Override
    public final void onConnected() {
        if (isVisible() && this.viewPager != null && fragments != null) {
            int index = this.viewPager.getCurrentItem();
            this.fragments[index].onSetup();
        }
    }

}
