/*
 * Shows four tabbed pages in a pager whose content depends on firstMenuType (1002, 1003 or 1004):
 * a self-selected stock list first, then Shanghai/Shenzhen, industry and concept market pages.
 * onActivityCreated wires the adapter and tab indicator, then onCreated fills the fragments array
 * once, after which the adapter serves those slots as pages. The inner adapter adds pages to this
 * fragment's own FragmentManager under tags built from the container id, position and
 * firstMenuType, and never removes them. Auto-request, refresh and theme calls are forwarded only
 * to the page currently shown.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.dazhihui.ui.model.stock.MarketVo;
import com.android.dazhihui.ui.screen.AdvertBaseFragment;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.market.MarketBaseFragment;
import com.android.dazhihui.ui.screen.stock.market.SelfStockMoreListFragment;
import com.android.dazhihui.ui.widget.Converter;
import com.android.dazhihui.ui.widget.MyViewPager;
import com.android.dazhihui.ui.widget.TabPageIndicator;
import com.app.resources.ResourceIds;

public class SelfStockMoneyParentFragment
        extends BaseFragment {
    private View rootView;
    private FragmentManager fragmentManager;

    private MyViewPager viewPager;
    private FragmentSwitcherAdapter pagerAdapter;
    private TabPageIndicator tabIndicator;
    /**
     * Page titles, indexed by page position; the slot onCreated builds at the same index uses the
     * matching market name, and getPageTitle reads from here.
     */
    private static final String tabTitles[] = {
            "自选",
            "沪深",
            "行业",
            "概念"
    };
    /**
     * Page to jump to once pages exist; onCreated uses it only when it is a valid slot index and
     * differs from the current item.
     */
    private int pendingPosition = 0;

    /**
     * One slot per title, filled once by onCreated; the adapter reads it for the page count and
     * items, and the request and theme methods act only on the slot of the current page.
     */
    private BaseFragment[] fragments;

    /**
     * Selects the page set onCreated builds and is part of every page tag, so it must be set
     * before onActivityCreated runs; any value other than 1002, 1003 or 1004 leaves every slot
     * null.
     */
    int firstMenuType = 0;

    /**
     * Last selected page index, written by the listener set in onCreated.
     */
    int currentPage = 0;

    @Override
    public void onCreate(Bundle param) {
        super.onCreate(param);
    }

    /**
     * 根据Activity首先创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle sis) {

        // The cloned inflater carries the MarketPageIndicator style, so views in the inflated
        // layout pick up that theme.
        LayoutInflater themedInflater = inflater
                .cloneInContext(new ContextThemeWrapper(getActivity(),
                        ResourceIds.StyleIds.MarketPageIndicator));

        this.rootView = themedInflater.inflate(
                ResourceIds.Layout.money_parent_layout, container,
                false);

        viewPager = (MyViewPager) rootView.findViewById(ResourceIds.Id.market_pager);
        viewPager.setIsCanScroll(false);
        tabIndicator = (TabPageIndicator) rootView.findViewById(ResourceIds.Id.market_tab);

        // Matches the four entries of tabTitles.
        tabIndicator.setTabDisplayNumber(4);
        // Applies the current theme now that rootView exists; setTheme returns early while there
        // is no activity or theme.
        setTheme(theme);

        return this.rootView;
    }

    /**
     * 根据Activity创建成功视图
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pages are added to this manager, which may hold the pages of several parents; the
        // firstMenuType part of each tag keeps them apart.
        fragmentManager = getFragmentManager();
        pagerAdapter = new FragmentSwitcherAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every page instantiated, so switching tabs does not
        // rebuild pages.
        viewPager.setOffscreenPageLimit(4);

        tabIndicator.setViewPagerScrollSmooth(false);
        // Bound after the adapter is set; until onCreated fills fragments the adapter reports zero
        // pages.
        tabIndicator.setViewPager(viewPager);
        // Must follow setAdapter: onCreated ends with notifyDataSetChanged and populateTabs, which
        // need the adapter and indicator already bound.
        onCreated();
    }

    /**
     * 按一级菜单类型创建各个标签页的子Fragment
     */
    protected void onCreated() {
        // Builds the pages only once per instance; later calls change nothing.
        if (this.fragments != null) {
            return;
        }

        // Skips building while this fragment is being removed.
        if (fragmentManager != null && isRemoving()) {
            return;
        }

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Every slot starts null; a slot stays null if the active branch below has no case for its
        // index.
        this.fragments = new BaseFragment[tabTitles.length];

        for (int i = 0; i < this.fragments.length; i++) {
            if (this.fragments[i] == null) {
                SelfStockMoreListFragment selfStockMoreListFragment;
                StringBuilder sb2 = new StringBuilder("guquan---mFirstMenuType = ");
                sb2.append(this.firstMenuType);
                // Each branch fills slot 0 with a SelfStockMoreListFragment of its own listType
                // (101, 106 or 107) and slots 1 to 3 with market pages. For example, 1004 gives
                // listType 107, then a ZiJinSecondFragment with the stock list type, then two
                // ZijinSecondPlateFragment pages.
                if (this.firstMenuType == 1002) {

                    switch (i) {
                        case 0:
                            selfStockMoreListFragment = new SelfStockMoreListFragment();
                            selfStockMoreListFragment.listType = 101;

                            this.fragments[i] = selfStockMoreListFragment;
                            break;
                        case 1: {
                            Bundle bundleHuShen = new Bundle();
                            // Every market page gets a MarketVo named for its tab plus
                            // plate_list_sequence 1, so the three page types differ only in the
                            // fragment class chosen per branch.
                            bundleHuShen.putParcelable("market_vo", new MarketVo("沪深A股", false, false, -100));
                            bundleHuShen.putInt("plate_list_sequence", 1);
                            this.fragments[i] = StockSecondFragment.newInstance(bundleHuShen);
                            break;
                        }

                        case 2: {
                            Bundle bb = new Bundle();
                            bb.putParcelable("market_vo", new MarketVo("行业板块", false, false, -100));
                            bb.putInt("plate_list_sequence", 1);
                            this.fragments[i] = StockSecondFragment.newInstance(bb);
                            break;
                        }
                        case 3: {
                            Bundle b = new Bundle();
                            b.putParcelable("market_vo", new MarketVo("概念板块", false, false, -100));
                            b.putInt("plate_list_sequence", 1);
                            this.fragments[i] = StockSecondFragment.newInstance(b);
                            break;
                        }

                    }
                } else if (this.firstMenuType == 1003) {

                    switch (i) {
                        case 0:
                            selfStockMoreListFragment = new SelfStockMoreListFragment();
                            selfStockMoreListFragment.listType = 106;
                            this.fragments[i] = selfStockMoreListFragment;
                            break;

                        case 1: {

                            Bundle dd = new Bundle();
                            dd.putParcelable("market_vo", new MarketVo("沪深A股", false, false, -100));
                            dd.putInt("plate_list_sequence", 1);
                            this.fragments[i] = DDESecondFragment.newInstance(dd);
                            break;
                        }

                        case 2: {

                            Bundle ee = new Bundle();
                            ee.putParcelable("market_vo", new MarketVo("行业板块", false, false, -100));
                            ee.putInt("plate_list_sequence", 1);
                            this.fragments[i] = DDESecondFragment.newInstance(ee);
                            break;
                        }

                        case 3: {

                            Bundle cc = new Bundle();
                            cc.putParcelable("market_vo", new MarketVo("概念板块", false, false, -100));
                            cc.putInt("plate_list_sequence", 1);
                            this.fragments[i] = DDESecondFragment.newInstance(cc);
                            break;
                        }
                    }
                } else if (this.firstMenuType == 1004) {

                    switch (i) {
                        case 0:
                            selfStockMoreListFragment = new SelfStockMoreListFragment();
                            selfStockMoreListFragment.listType = 107;

                            this.fragments[i] = selfStockMoreListFragment;
                            break;
                        case 1: {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("market_vo", new MarketVo("沪深A股", false, false, -100));
                            bundle.putInt("plate_list_sequence", 1);
                            bundle.putInt(ZiJinSecondFragment.KEY_LIST_TYPE, ZiJinSecondFragment.LIST_TYPE_STOCK);
                            this.fragments[i] = ZiJinSecondFragment.newInstance(bundle);
                            break;
                        }
                        case 2: {
                            Bundle cc = new Bundle();
                            cc.putParcelable("market_vo", new MarketVo("行业板块", false, false, -100));
                            cc.putInt("plate_list_sequence", 1);
                            this.fragments[i] = ZijinSecondPlateFragment.newInstance(cc);
                            break;
                        }

                        case 3: {
                            Bundle f = new Bundle();
                            f.putParcelable("market_vo", new MarketVo("概念板块", false, false, -100));
                            f.putInt("plate_list_sequence", 1);
                            this.fragments[i] = ZijinSecondPlateFragment.newInstance(f);
                            break;
                        }
                    }

                }
            }
        }

        if (this.pagerAdapter != null) {
            // Only records the selected index; scroll events are ignored.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public final void onPageScrolled(int pos, float posOffset, int posOffsetPx) {
                }

                public final void onPageSelected(int pos) {
                    currentPage = pos;
                }

                public final void onPageScrollStateChanged(int state) {
                }
            });
        }

        if (this.pagerAdapter != null) {
            // The count changes from 0 to 4 here, and because getItemPosition returns
            // POSITION_NONE the pager asks the adapter for every page again.
            this.pagerAdapter.notifyDataSetChanged();
        }

        viewPager.requestLayout();
        viewPager.postInvalidate();

        if (tabIndicator != null) {
            // Rebuilds the tab views from the adapter's titles now that the page count is known.
            tabIndicator.populateTabs();
        }

        // The jump is immediate, without a scroll animation.
        if (pendingPosition != viewPager.getCurrentItem() && fragments != null && pendingPosition >= 0 && pendingPosition < fragments.length) {
            viewPager.setCurrentItem(pendingPosition, false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 启动整个Screen
     */
    @Override
    public void onSetup() {
        super.onSetup();

        // Only the visible page is refreshed; pages already built off screen are not.
        if (viewPager != null && pagerAdapter != null && fragments != null) {
            int pos = viewPager.getCurrentItem();

            // Assumes a non-null current slot holds a MarketBaseFragment. A null slot is skipped;
            // another type throws here.
            if (pos >= 0 && pos < fragments.length && fragments[pos] != null) {
                ((MarketBaseFragment) fragments[pos]).refresh();
            }
        }

    }

    /**
     * 中断当前请求
     */
    @Override
    public void stopAutoRequest() {
        super.stopAutoRequest();

        // Forwards only to the current page, so requests already running on other pages are not
        // stopped here.
        if (viewPager != null && fragments != null) {
            int pos = viewPager.getCurrentItem();
            if (pos >= 0 && pos < fragments.length && fragments[pos] != null) {
                fragments[pos].stopAutoRequest();
            }
        }
    }

    /**
     * 恢复当前请求
     */
    @Override
    public void resumeAutoRequest() {
        super.resumeAutoRequest();

        // Like stopAutoRequest, only the current page is resumed.
        if (viewPager != null && fragments != null) {
            int pos = viewPager.getCurrentItem();
            if (pos >= 0 && pos < fragments.length && fragments[pos] != null) {
                fragments[pos].resumeAutoRequest();
            }
        }

    }


    /**
     * 切换皮肤
     */
    @Override
    public void setTheme(ScreenState theme) {
        super.setTheme(theme);

        // A null theme or a detached fragment leaves everything as it was after the base call.
        if (theme == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (tabIndicator != null) {
            tabIndicator.refreshTheme();
        }

        // Only WHITE and BLACK change the background; any other state keeps the previous colour.
        switch (theme) {
            case WHITE:
                this.theme = ScreenState.WHITE;

                if (rootView != null) {
                    rootView.setBackgroundColor(getActivity()
                            .getResources().getColor(ResourceIds.Color2.theme_white_market_bg));
                }

                break;

            case BLACK:
                this.theme = ScreenState.BLACK;

                if (this.rootView != null) {
                    rootView.setBackgroundColor(getActivity()
                            .getResources().getColor(ResourceIds.Color2.theme_black_market_bg));
                }

                break;
        }

        // Before onCreated has run there are no pages to theme.
        if (viewPager == null || fragments == null) {
            return;
        }

        // Only the current page is re-themed here; other pages keep their previous theme.
        int pos = viewPager.getCurrentItem();
        if (pos >= 0 && pos < fragments.length && fragments[pos] != null) {
            fragments[pos].setTheme(theme);

            if (fragments[pos] instanceof AdvertBaseFragment) {
                fragments[pos].isVisible();
            }
        }

    }

    /**
     * Pager adapter over the outer fragments array. It keeps one transaction open across
     * instantiateItem calls, commits it in finishUpdate, and finds pages again by tag instead of
     * creating new ones.
     */
    private final class FragmentSwitcherAdapter extends FragmentPagerAdapter implements Converter {

        private FragmentManager fragmentManager;
        private FragmentTransaction transaction = null;
        /**
         * Page that last received true visibility flags from setPrimaryItem; instantiateItem
         * leaves its flags alone.
         */
        private Fragment currentPrimary = null;

        public FragmentSwitcherAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        public Fragment getItem(int position) {
            // No bounds check; the pager only asks for positions below getCount, which follows the
            // array length.
            return fragments[position];
        }

        public int map(int position) {
            if (fragments != null && fragments.length > 0) {
                return 0;
            }
            return 0;
        }

        public void startUpdate(ViewGroup container) {
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // One transaction is opened on the first page request and shared by later requests
            // until finishUpdate commits it.
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            // If no transaction could be opened, no page is produced for this position.
            if (transaction == null) {
                return null;
            }
            long itemId = (long) position;
            String switcherTag = makeSwitcherTag(container.getId(), itemId, firstMenuType);
            // A page found by tag is reused as it is and only gets its visibility flags reset.
            Fragment fragment = fragmentManager.findFragmentByTag(switcherTag);// 获取已经存在的fragment
            if (fragment == null) {
                fragment = getItem(position);
                if (fragment == null) {
                    return null;
                }
                // Built from the same inputs as switcherTag, so a later lookup finds this
                // fragment.
                transaction.add(container.getId(), fragment, makeSwitcherTag(container.getId(), itemId, firstMenuType));
            }
            // Every page except the current primary gets false for both flags. Only setPrimaryItem sets
            // them to true.
            if (fragment != currentPrimary) {
                fragment.setMenuVisibility(false);
                fragment.setUserVisibleHint(false);
            }

            return fragment;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are never removed or detached here; it only makes sure a transaction is open
            // for finishUpdate to commit.
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
        }

        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            Fragment fragmentToStart = (Fragment) object;
            // Sets the visibility flags only when the primary page actually changes: the old page
            // gets false for both and the new page gets true.
            if (fragmentToStart != currentPrimary) {
                if (currentPrimary != null) {
                    currentPrimary.setMenuVisibility(false);

                    currentPrimary.setUserVisibleHint(false);
                }
                if (fragmentToStart != null) {
                    fragmentToStart.setMenuVisibility(true);

                    fragmentToStart.setUserVisibleHint(true);
                }
                currentPrimary = fragmentToStart;
            }
        }

        /**
         * Commits the pending transaction and clears it so the next page request opens a new
         * one. After that it executes the manager's pending transactions. With no pending transaction nothing
         * happens.
         */
        public void finishUpdate(ViewGroup container) {
            if (transaction != null) {
                transaction.commit();
                transaction = null;
                fragmentManager.executePendingTransactions();
            }

        }

        public boolean isViewFromObject(View view, Object object) {
            // Null pages, such as slots onCreated left empty, never match a view.
            return object != null && ((Fragment) object).getView() == view;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public int getCount() {
            return fragments == null ? 0 : fragments.length;
        }

        public int getItemPosition(Object object) {
            // Returns POSITION_NONE for every page, so each notifyDataSetChanged makes the pager
            // instantiate all pages again; the tag lookup then returns the existing fragments.
            return -2;
        }

        public CharSequence getPageTitle(int position) {
            // Out-of-range positions give an empty title instead of throwing.
            if (tabTitles == null || tabTitles.length == 0 || position < 0 || position >= tabTitles.length) {
                return "";
            }
            return tabTitles[position];
        }

        /**
         * For container id 5, position 2 and type 1004 this gives android:zijin:switcher:5:2:1004,
         * so the same page index under different menu types gets different tags.
         */
        private String makeSwitcherTag(int containerId, long position, int number) {
            StringBuilder append = new StringBuilder().append("android:zijin:switcher:").append(containerId);
            return append.append(":").append(position).append(":").append(number).toString();
        }
    }
}
