/*
 * Shows the market screen as a tabbed pager whose pages come either from a server menu or from
 * four built-in market fragments. After the activity is created, buildPages runs on a posted
 * runnable. It loads the cached menu. If that menu is missing, outdated or flagged with an error
 * other than "0", it shows the built-in pages at once and fetches the menu, and the response,
 * timeout or error handler then calls refreshPages again. refreshPages removes the old page
 * fragments, builds the new fragments and titles arrays, wires the page-change listener and tab
 * badges, and selects currentIndex. The inner MarketPagerAdapter serves pages from those shared
 * arrays and hides most pages instead of destroying them when they leave the pager.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.PageNavigator;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Receives connection events from RequestManager while resumed and button clicks from its own
 * header. It also takes an outer header through setHeader and tab requests through onTabChanged,
 * and passes both on to the current pages.
 */
public class MarketHomeFragment extends BaseFragment implements RequestManager.ConnectionCallback, DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private MyViewPager viewPager;
    private TabPageIndicator tabIndicator;
    /**
     * Page fragments in pager order. It stays null until the first refreshPages and is replaced as
     * a whole on each rebuild, so until then the adapter's getCount returns 0.
     */
    private BaseFragment[] fragments;
    private MarketPagerAdapter pagerAdapter;
    private DzhHeader mainHeader;
    private FragmentManager fragmentManager;
    private View searchButton;
    /**
     * Header received through setHeader. refreshPages passes it to the pages it builds, so a
     * header set after a rebuild reaches the pages only at the next rebuild.
     */
    private DzhHeader outerHeader;
    /**
     * Read from the arguments in onCreate. When true, the menu is neither loaded from cache nor
     * fetched, and refreshPages always builds the built-in pages.
     */
    private boolean ignoreServer;
    /**
     * Tab titles, index-aligned with fragments; every refreshPages call replaces this array with
     * the server names or the four built-in titles.
     */
    private String[] titles = {"自选", "板块", "沪深", "股指", "全球", "其他"};
    /**
     * Opens SearchStockScreen from the search button; a click after the fragment is detached, when
     * getActivity() is null, does nothing.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (MarketHomeFragment.this.getActivity() != null) {
                Intent intent = new Intent(MarketHomeFragment.this.getActivity(), SearchStockScreen.class);
                MarketHomeFragment.this.startActivity(intent);
            }
        }
    };
    /**
     * Page that refreshPages selects at its end. onTabChanged may store an out-of-range value here
     * before the pages exist, including 2457, which refreshPages resolves to the index page or to
     * the index list screen.
     */
    private int currentIndex = 0;
    /**
     * Page chosen when onTabChanged gets a negative index: the last menu item of type "1" with id
     * 1 when server pages are built, or 0 after the built-in pages are built.
     */
    private int defaultIndex = 0;
    /**
     * Menu in use, kept the same as AppState.marketMenu; refreshPages builds server pages from it
     * only when its header error is "0" and data.indexdb is present.
     */
    private MarketMenuVo marketMenuVo;
    /**
     * Items the server pages were built from, index-aligned with fragments and titles; only the
     * server branch of refreshPages assigns it.
     */
    private List<MarketMenuVo.MenuItem> menuItems;
    /**
     * Pending menu fetch. The three result handlers compare requests by identity, so other
     * requests of the base class only get the superclass handling.
     */
    private StringRequest menuRequest;
    /**
     * Fired once, 5500 ms after onActivityCreated, to have MarketManager send the market type; the
     * message content is not read.
     */
    private Handler marketTypeHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            MarketManager.get().sendMarketType();
        }
    };

    /**
     * A failed menu fetch rebuilds with refreshPages(false), which uses the menu already held if
     * it is valid, for example a cached menu from an earlier day with error "0", and otherwise the
     * built-in pages.
     */
    @Override
    public void netException(Request request, Exception exc) {
        super.netException(request, exc);
        if (this.menuRequest == request) {
            refreshPages(false);
        }
    }

    /**
     * Treated like a network error: a timed-out menu fetch rebuilds the pages from whatever menu
     * is held.
     */
    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        if (this.menuRequest == request) {
            refreshPages(false);
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        // Ignored for other requests and when getActivity() returns null. The body is decoded with the
        // platform default charset.
        if (getActivity() != null && request == this.menuRequest) {
            BinaryResponse binaryResponse = (BinaryResponse) response;
            String str = new String(binaryResponse.data);
            try {
                // Parses the body as JSON into MarketMenuVo and stamps it with the time of receipt
                // before any check or save.
                MarketMenuVo marketMenuVo = new Gson().fromJson(str, MarketMenuVo.class);
                marketMenuVo.time = System.currentTimeMillis();
                // A menu whose header error is anything other than "0" is not stored, and the
                // pages are rebuilt from the menu already held.
                if (marketMenuVo == null || marketMenuVo.header == null || !"0".equals(marketMenuVo.header.error)) {
                    refreshPages(false);
                    return;
                }
                // A good menu is published to AppState and saved under the "MarketMenu" key that
                // buildPages loads on the next start, and then it drives the rebuild.
                AppState.getInstance().marketMenu = marketMenuVo;
                CacheManager.getInstance(DzhApplication.getInstance()).save("MarketMenu", null, marketMenuVo);
                this.marketMenuVo = AppState.getInstance().marketMenu;
                refreshPages(false);
            } catch (Exception e) {
                // an unreadable menu leaves the current pages as they are
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.ignoreServer = arguments.getBoolean("BUNDLE_KEY_MARKET_IGNORE_SERVER", false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates through a themed inflater so the views in the layout take the
        // MarketPageIndicator style.
        View inflate = layoutInflater.cloneInContext(new ContextThemeWrapper(getActivity(), ResourceIds.StyleIds.MarketPageIndicator)).inflate(ResourceIds.Layout.market_layout, viewGroup, false);
        this.mainHeader = (DzhHeader) inflate.findViewById(ResourceIds.Id.main_header);
        this.viewPager = (MyViewPager) inflate.findViewById(ResourceIds.Id.market_pager);
        this.searchButton = inflate.findViewById(ResourceIds.Id.search_button);
        this.searchButton.setOnClickListener(this.searchClickListener);
        this.searchButton.setVisibility(View.VISIBLE);
        this.tabIndicator = (TabPageIndicator) inflate.findViewById(ResourceIds.Id.market_tab);
        // The indicator is told to display 5 tabs at a time, whatever the page count.
        this.tabIndicator.setTabDisplayNumber(5);
        this.mainHeader.setOnHeaderButtonClickListener(this);
        return inflate;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getRetainInstance();
        // The adapter, and the page removal in refreshPages, use this manager, so the pages are
        // added to the same manager as this fragment rather than to a child manager.
        this.fragmentManager = getFragmentManager();
        this.mainHeader.setup(getActivity(), this);
        // The adapter is attached before any pages exist and reports a count of 0 until buildPages
        // fills fragments.
        this.pagerAdapter = new MarketPagerAdapter(this.fragmentManager);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabIndicator.setViewPagerScrollSmooth(false);
        this.tabIndicator.setViewPager(this.viewPager);
        // The pages are added by the same fragment manager that is adding this page, so they are
        // built once its transaction has ended.
        this.viewPager.post(new Runnable() {
            @Override
            public void run() {
                buildPages();
            }
        });
        this.marketTypeHandler.sendEmptyMessageDelayed(0, 5500);
    }

    /**
     * Acts only while fragments is null, so a second call after the pages exist does nothing. With
     * a missing or outdated cache the built-in pages appear at once, and the fetched menu replaces
     * them later.
     */
    private void buildPages() {
        if (this.fragments == null) {
            if (this.ignoreServer) {
                refreshPages(true);
            } else {
                MarketMenuVo marketMenuVo = CacheManager.getInstance(DzhApplication.getInstance()).load("MarketMenu", null, new TypeToken<MarketMenuVo>() {
                });
                // The cached menu, even an outdated one, is published and kept, so a failed fetch
                // can still fall back to it in refreshPages(false).
                AppState.getInstance().marketMenu = marketMenuVo;
                this.marketMenuVo = marketMenuVo;
                // a cached menu from today is used as is, otherwise it is fetched again
                if (marketMenuVo == null || !marketMenuVo.isSameDay() || marketMenuVo.header == null || !"0".equals(marketMenuVo.header.error)) {
                    this.menuRequest = new StringRequest();
                    this.menuRequest.text = AppConfig.getMarketMenuUrl();
                    // The request is registered before it is sent so that its result reaches
                    // handleResponse, handleTimeout or netException.
                    registRequestListener(this.menuRequest);
                    sendRequest(this.menuRequest);
                    refreshPages(true);
                } else {
                    refreshPages(false);
                }
            }
        }
    }

    /**
     * Rebuilds the pages, from the server menu when it is valid, else from the built-in set.
     */
    private void refreshPages(boolean useDefaultPages) {
        // Does nothing once the activity is null or finishing, or while this fragment is being
        // removed after its manager was set.
        if ((this.fragmentManager == null || !isRemoving()) && getActivity() != null && !getActivity().isFinishing()) {
            // The old pages are removed in one transaction, and executePendingTransactions runs it
            // at once, so they are detached before notifyDataSetChanged makes the adapter add the
            // pages of the new array.
            if (!(this.fragments == null || this.fragmentManager == null || this.pagerAdapter == null)) {
                MarketPagerAdapter marketPagerAdapter = this.pagerAdapter;
                if (!(this.fragments == null || marketPagerAdapter.fragmentManager == null)) {
                    FragmentTransaction transaction = marketPagerAdapter.fragmentManager.beginTransaction();
                    for (int i = 0; i < this.fragments.length; i++) {
                        if (this.fragments[i] != null) {
                            transaction.remove(this.fragments[i]);
                        }
                    }
                    transaction.commit();
                    marketPagerAdapter.fragmentManager.executePendingTransactions();
                }
            }
            // Server pages need useDefaultPages false, ignoreServer false, a header error of "0"
            // and a non-null indexdb. Every other case gives the four built-in pages with the
            // first one selected.
            if (this.marketMenuVo != null && this.marketMenuVo.header != null && this.marketMenuVo.data != null && "0".equals(this.marketMenuVo.header.error)
                    && this.marketMenuVo.data.indexdb != null && !useDefaultPages && !this.ignoreServer) {
                this.menuItems = this.marketMenuVo.data.indexdb;
                int size = this.menuItems.size();
                this.titles = new String[size];
                for (int i = 0; i < size; i++) {
                    this.titles[i] = this.menuItems.get(i).getName();
                    // Example: for items [type "2"; type "1", id 1; type "1", id 7], currentIndex
                    // and defaultIndex become 1. With no match, both keep their previous values.
                    if ("1".equals(this.menuItems.get(i).getType()) && 1 == this.menuItems.get(i).getId()) {
                        this.currentIndex = i;
                        this.defaultIndex = this.currentIndex;
                    }
                }
                // Each slot of the new array gets a page. MarketManager builds it from the slot's
                // menu item, and a null item gets a MarketListScreenFragment created with null.
                this.fragments = new BaseFragment[this.titles.length];
                for (int i = 0; i < this.fragments.length; i++) {
                    if (this.fragments[i] == null) {
                        if (this.menuItems != null && this.menuItems.size() > 0 && i < this.menuItems.size() && this.menuItems.get(i) != null) {
                            this.fragments[i] = MarketManager.get().createFragmentByMarketType(this.menuItems.get(i));
                        } else {
                            this.fragments[i] = MarketListScreenFragment.newInstance(null);
                        }
                    }
                }
            } else {
                this.titles = new String[]{"综合", "沪深", "板块", "指数"};
                this.currentIndex = 0;
                this.defaultIndex = this.currentIndex;
                this.fragments = new BaseFragment[this.titles.length];
                this.fragments[0] = new MarketHSPlateFragment();
                this.fragments[1] = new MarketHSFragment();
                this.fragments[2] = new MarketPlateFragment();
                this.fragments[3] = new MarketIndexFragment();
            }
            // The outer header goes to NewsListFragment pages through their header field, and to
            // other pages that implement HeaderClickListener through setHeader; all remaining
            // pages are left as they are.
            if (this.outerHeader != null && this.fragments != null) {
                for (int i = 0; i < this.fragments.length; i++) {
                    if (this.fragments[i] == null || !(this.fragments[i] instanceof NewsListFragment)) {
                        if (this.fragments[i] != null && (this.fragments[i] instanceof DzhHeader.HeaderClickListener)) {
                            ((DzhHeader.HeaderClickListener) this.fragments[i]).setHeader(this.outerHeader);
                        }
                    } else ((NewsListFragment) this.fragments[i]).header = this.outerHeader;
                }
            }
            // The page listener is set on the tab indicator, not on the pager, and is replaced on
            // each rebuild; tab reselection gets an empty handler.
            if (this.pagerAdapter != null) {
                this.tabIndicator.setOnTabReselectedListener(new TabPageIndicator.OnTabReselectedListener() {
                    @Override
                    public final void onTabReselected(int i) {
                    }
                });
                this.tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public final void onPageScrolled(int i, float offset, int offsetPixels) {
                    }

                    @Override
                    public final void onPageSelected(int i) {
                        MarketHomeFragment.this.tabIndicator.setCurrentItem(i);
                        if (MarketHomeFragment.this.marketMenuVo != null && MarketHomeFragment.this.menuItems != null && MarketHomeFragment.this.marketMenuVo.header != null && i < MarketHomeFragment.this.menuItems.size()) {
                            // Example: vs "v2", countid 1300 and name "A" give the key "v21300A".
                            // refreshPages checks the same key with AdvManager.isShown, so a badge
                            // cleared here stays cleared after a rebuild.
                            String str = MarketHomeFragment.this.marketMenuVo.header.vs + MarketHomeFragment.this.menuItems.get(i).getCountid() + MarketHomeFragment.this.menuItems.get(i).getName();
                            if ("3".equals(MarketHomeFragment.this.menuItems.get(i).getMenuflag())) {
                                AdvManager.markShown(str);
                                MarketHomeFragment.this.tabIndicator.clearTabRedHot(i);
                            }
                        }
                        // Known market page classes only record an event; MarketHSFragment and
                        // MarketHSPlateFragment record the same one.
                        if (MarketHomeFragment.this.fragments[i] instanceof MarketHSFragment) {
                            StringUtils.recordEvent("", 1246);
                        } else if (MarketHomeFragment.this.fragments[i] instanceof MarketPlateFragment) {
                            StringUtils.recordEvent("", 1384);
                        } else if (MarketHomeFragment.this.fragments[i] instanceof MarketMoreFragment) {
                            StringUtils.recordEvent("", 1250);
                        } else if (MarketHomeFragment.this.fragments[i] instanceof MarketGlobalFragment) {
                            StringUtils.recordEvent("", 1249);
                        } else if (MarketHomeFragment.this.fragments[i] instanceof MarketIndexFragment) {
                            StringUtils.recordEvent("", 20000);
                        } else if (MarketHomeFragment.this.fragments[i] instanceof MarketUSFragment) {
                            StringUtils.recordEvent("", 1248);
                        } else if (MarketHomeFragment.this.fragments[i] instanceof MarketHKFragment) {
                            StringUtils.recordEvent("", 1247);
                        } else if (MarketHomeFragment.this.fragments[i] instanceof MarketHSPlateFragment) {
                            StringUtils.recordEvent("", 1246);
                        } else if (MarketHomeFragment.this.menuItems != null && i < MarketHomeFragment.this.menuItems.size() && MarketHomeFragment.this.menuItems.get(i) != null) {
                            MarketMenuVo.MenuItem menuItem = MarketHomeFragment.this.menuItems.get(i);
                            if ("3".equals(menuItem.getType())) {
                                PageNavigator.openUrl(MarketHomeFragment.this.getActivity(), null, menuItem.getUrlPath(), null);
                            } else if ("2".equals(menuItem.getType())) {
                                String[] parts = PageNavigator.parseUrl(menuItem.getUrlPath(), "");
                                if (parts == null || parts.length <= 0 || !"0".equals(parts[0])) {
                                    MarketHomeFragment.this.fragments[i].onSetup();
                                } else {
                                    PageNavigator.openUrl(MarketHomeFragment.this.getActivity(), null, menuItem.getUrlPath(), null);
                                }
                            } else {
                                MarketHomeFragment.this.fragments[i].onSetup();
                            }
                            StringUtils.recordEvent("", menuItem.getCountid());
                        }
                        // only the selected page keeps requesting data
                        for (int j = 0; j < MarketHomeFragment.this.fragments.length; j++) {
                            if (j != i) {
                                MarketHomeFragment.this.fragments[j].stopAutoRequest();
                            } else {
                                MarketHomeFragment.this.fragments[j].resumeAutoRequest();
                            }
                        }
                    }

                    @Override
                    public final void onPageScrollStateChanged(int i) {
                    }
                });
            }
            if (this.pagerAdapter != null) {
                // Because getItemPosition returns POSITION_NONE, this call makes the pager drop
                // every page and add them again from the new array.
                this.pagerAdapter.notifyDataSetChanged();
            }
            this.viewPager.requestLayout();
            this.viewPager.postInvalidate();
            if (this.tabIndicator != null) {
                // The tabs are rebuilt after the adapter change so the indicator reads the new
                // count and titles.
                this.tabIndicator.populateTabs();
            }
            if (!(this.menuItems == null || this.tabIndicator == null)) {
                // Badges follow menuflag: "2" sets badge style 2; "3" sets style 3 until
                // AdvManager reports the tab's key as shown, after which the badge is cleared.
                for (int i = 0; i < this.menuItems.size(); i++) {
                    if ("2".equals(this.menuItems.get(i).getMenuflag())) {
                        this.tabIndicator.setTabRedHot(i, 2);
                    } else if ("3".equals(this.menuItems.get(i).getMenuflag())) {
                        if (!AdvManager.isShown(15, this.marketMenuVo.header.vs + this.menuItems.get(i).getCountid() + this.menuItems.get(i).getName())) {
                            this.tabIndicator.setTabRedHot(i, 3);
                        } else {
                            this.tabIndicator.clearTabRedHot(i);
                        }
                    }
                }
            }
            // The pager moves only when currentIndex differs from the shown page, and an in-range
            // index is selected without animation.
            if (this.currentIndex != this.viewPager.getCurrentItem() && this.fragments != null) {
                if (this.currentIndex >= 0 && this.currentIndex < this.fragments.length) {
                    this.viewPager.setCurrentItem(this.currentIndex, false);
                } else if (2457 == this.currentIndex) {
                    // show the index page, or open the index list when no page holds it
                    if (!(this.viewPager == null || this.fragments == null || getActivity() == null)) {
                        int length = this.fragments.length;
                        boolean found = false;
                        for (int i = 0; i < length; i++) {
                            if (this.fragments[i] != null && (this.fragments[i] instanceof MarketIndexFragment)) {
                                this.currentIndex = i;
                                found = true;
                                this.viewPager.setCurrentItem(this.currentIndex, false);
                                break;
                            }
                        }
                        if (!found) {
                            Bundle bundle = new Bundle();
                            // The fallback screen gets a MarketVo titled "股指" with id -100 under
                            // the "market_vo" key.
                            bundle.putParcelable("market_vo", new MarketVo("股指", false, false, -100));
                            Intent intent = new Intent(getActivity(), MarketListScreenActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        RequestManager.getInstance().addConnectListener(this);
        // The connect listener is added on every onResume() and removed in onPause(), so the two calls must
        // stay paired. When isVisible() is true, the current page is set up again unless it is a
        // BrowserFragment.
        if (isVisible()) {
            if (!(this.viewPager == null || this.fragments == null)) {
                int currentItem = this.viewPager.getCurrentItem();
                // currentItem is used to index fragments directly, so the pager position must lie
                // within the array.
                if (!(this.fragments[currentItem] == null || (this.fragments[currentItem] instanceof BrowserFragment))) {
                    this.fragments[currentItem].onSetup();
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
        if (this.viewPager != null && this.pagerAdapter != null && this.fragments != null) {
            int currentItem = this.viewPager.getCurrentItem();
            if (currentItem >= 0 && currentItem < this.fragments.length) {
                BaseFragment baseFragment = this.fragments[currentItem];
                if (baseFragment instanceof SelfStockHomeFragment) {
                    ((SelfStockHomeFragment) baseFragment).refresh();
                } else if (baseFragment instanceof MarketBaseFragment) {
                    ((MarketBaseFragment) baseFragment).refreshData();
                } else if (baseFragment instanceof BaseFragment) {
                    baseFragment.onSetup();
                }
            }
        }
    }

    @Override
    public final void onTabChanged(int index) {
        if (this.viewPager == null || this.fragments == null) {
            this.currentIndex = index;
        } else if (2457 == index) {
            // show the index page, or open the index list when no page holds it
            if (!(this.viewPager == null || this.fragments == null || getActivity() == null)) {
                int length = this.fragments.length;
                boolean found = false;
                for (int i = 0; i < length; i++) {
                    if (this.fragments[i] != null && (this.fragments[i] instanceof MarketIndexFragment)) {
                        this.currentIndex = i;
                        found = true;
                        this.viewPager.setCurrentItem(this.currentIndex, false);
                        break;
                    }
                }
                if (!found) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("market_vo", new MarketVo("股指", false, false, -100));
                    Intent intent = new Intent(getActivity(), MarketListScreenActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        } else if (index >= 0 && index < this.fragments.length) {
            this.currentIndex = index;
            this.viewPager.setCurrentItem(this.currentIndex, false);
        } else if (index < 0) {
            this.currentIndex = this.defaultIndex;
            this.viewPager.setCurrentItem(this.currentIndex, false);
        }
    }

    @Override
    public final void stopAutoRequest() {
        super.stopAutoRequest();
        if (this.viewPager != null && this.fragments != null) {
            for (int i = 0; i < this.fragments.length; i++) {
                if (this.fragments[i] != null) {
                    this.fragments[i].stopAutoRequest();
                }
            }
        }
    }

    @Override
    public final void resumeAutoRequest() {
        super.resumeAutoRequest();
        if (this.viewPager == null || this.fragments == null) {
            return;
        }
        this.fragments[this.viewPager.getCurrentItem()].resumeAutoRequest();
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        headerConfig.style = 272417;
        headerConfig.title = "示例财经";
        headerConfig.rightDrawable = context.getResources().getDrawable(ResourceIds.Drawable2.icon_refresh);
        headerConfig.icon = context.getResources().getDrawable(ResourceIds.Drawable2.decision_bg);
        headerConfig.listener = new DzhHeader.HeaderButtonListener() {
            @Override
            public final boolean onHeaderButtonClick(View view) {
                // Tag 5 opens DecisionScreen, 2 refreshes the selected page, and 3 opens search.
                // Any other tag, or a null getActivity() on 5 or 3, returns false.
                boolean handled = true;
                int intValue = ((Integer) view.getTag()).intValue();
                if (intValue == 5) {
                    if (MarketHomeFragment.this.getActivity() == null) {
                        return false;
                    }
                    Intent intent = new Intent(MarketHomeFragment.this.getActivity(), DecisionScreen.class);
                    MarketHomeFragment.this.startActivity(intent);
                    StringUtils.recordEvent("", 1237);
                } else if (intValue == 2) {
                    MarketHomeFragment.this.onSetup();
                } else if (intValue == 3) {
                    if (MarketHomeFragment.this.getActivity() == null) {
                        return false;
                    }
                    Intent searchIntent = new Intent(MarketHomeFragment.this.getActivity(), SearchStockScreen.class);
                    MarketHomeFragment.this.startActivity(searchIntent);
                    StringUtils.recordEvent("", 1209);
                } else {
                    handled = false;
                }
                return handled;
            }
        };
    }

    @Override
    public final void setHeader(DzhHeader dzhHeader) {
        this.outerHeader = dzhHeader;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onConnected() {
        if (isVisible() && this.viewPager != null && this.fragments != null) {
            // When isVisible() is true, only the selected page is set up again after a reconnect.
            this.fragments[this.viewPager.getCurrentItem()].onSetup();
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        switch (((Integer) view.getTag()).intValue()) {
            case 3:
                startActivity(new Intent(getActivity(), SearchStockScreen.class));
                return true;
            default:
                return true;
        }
    }

    /**
     * Serves the shared fragments and titles arrays to the pager. It keeps its own reference to
     * the manager so that refreshPages can remove old pages through it, and as a Converter it
     * gives the last tab a drawable.
     */
    private final class MarketPagerAdapter extends FragmentPagerAdapter implements Converter {
        FragmentManager fragmentManager;

        public MarketPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
        }

        @Override
        public final int getItemPosition(Object obj) {
            // POSITION_NONE, so every notifyDataSetChanged treats all pages as gone and adds them
            // again.
            return -2;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            Fragment fragment = (Fragment) super.instantiateItem(viewGroup, i);
            fragment.isResumed();
            // SelfStockHomeFragment is left as the base class returns it. For other pages with isHidden()
            // true, show(...) is applied in a new transaction, the counterpart of the branch in the
            // destroy method below.
            if (!(fragment == null || this.fragmentManager == null || !fragment.isHidden() || (fragment instanceof SelfStockHomeFragment))) {
                this.fragmentManager.beginTransaction().show(fragment).commit();
            }
            return fragment;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            // pages are hidden instead of destroyed, except the self-stock page
            if (this.fragmentManager == null || obj == null || (obj instanceof SelfStockHomeFragment)) {
                super.destroyItem(viewGroup, i, obj);
            } else {
                // Hidden pages stay added to the manager with their views, until refreshPages
                // removes them or instantiateItem shows them again.
                this.fragmentManager.beginTransaction().hide((Fragment) obj).commit();
            }
        }

        @Override
        public final Fragment getItem(int i) {
            // The base class calls this only for a position that has no fragment in the manager
            // yet, so the array must cover every position below getCount.
            return MarketHomeFragment.this.fragments[i];
        }

        @Override
        public final int getCount() {
            if (MarketHomeFragment.this.fragments == null) {
                return 0;
            }
            return MarketHomeFragment.this.fragments.length;
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            return MarketHomeFragment.this.titles[i];
        }

        @Override
        public final int map(int i) {
            // Returns market_more only for the last position, and 0 when fragments is null, for
            // other positions, or when the last title is "指数". Example: with the built-in titles
            // the last is "指数", so every tab maps to 0; with five server tabs, position 4 maps to
            // market_more unless it is titled "指数".
            return (MarketHomeFragment.this.fragments == null || i != MarketHomeFragment.this.fragments.length + -1 || (MarketHomeFragment.this.titles != null && "指数".equals(MarketHomeFragment.this.titles[i]))) ? 0 : ResourceIds.Drawable2.market_more;
        }
    }
}
