/*
 * Builds the main tab pages by page number and chains them into a stack, where each new page links
 * back to the page below it and that page links forward to it. The one-argument createFragment
 * makes and numbers a page. The two-argument one reuses the top page when it already has that
 * number and otherwise pushes a new page onto it.
 */
package com.android.dazhihui.ui.screen;

import com.android.dazhihui.ui.delegate.screen.TradeMainFragment;
import com.android.dazhihui.ui.screen.stock.HomeFragment;
import com.android.dazhihui.ui.screen.stock.MarketHomeFragment;
import com.android.dazhihui.ui.screen.stock.MoreFunctionFragment;
import com.android.dazhihui.ui.screen.stock.NewsListFragment;
import com.android.dazhihui.ui.screen.stock.SelfStockHomeFragment;
import com.android.dazhihui.util.AppConfig;

/**
 * 主界面各Tab当前最上层的页面. fragment1..6依次对应Tab 0x00000000..0x50000000,
 * 页面编号与Tab序号相同(1 首页, 5 交易, 6 自定义), 交易与自定义页另存于tradeFragment、customFragment.
 */
public final class FragmentCache {
	public BaseFragment fragment1;
	public BaseFragment fragment2;
	public BaseFragment fragment3;
	public BaseFragment fragment4;
	public BaseFragment fragment5;
	public BaseFragment fragment6;
	public static BaseFragment tradeFragment;
	public static BaseFragment customFragment;

	/**
	 * 按页面编号生成页面, 未知编号返回null.
	 */
	public static BaseFragment createFragment(int type) {
		BaseFragment fragment = null;
		switch (type) {
		case 1:
			fragment = new HomeFragment();
			break;
		case 2:
			fragment = new SelfStockHomeFragment();
			break;
		case 3:
			fragment = new MarketHomeFragment();
			break;
		case 4:
			fragment = NewsListFragment.newInstance(1, AppConfig.getNewsTitleJsonUrl(), "资讯", true);
			break;
		case 5:
			fragment = new TradeMainFragment();
			// Every new trade page overwrites this static field, so it always holds the latest
			// one.
			tradeFragment = fragment;
			break;
		case 6:
			fragment = new MoreFunctionFragment();
			customFragment = fragment;
			break;
		default:
			return null;
		}
		// The two-argument overload compares this page number to decide whether to reuse a page.
		fragment.setPageIndex(type);
		return fragment;
	}

	/**
	 * top已是该编号的页面时原样返回; 否则新页面压在top之上并返回.
	 */
	public static BaseFragment createFragment(BaseFragment top, int type) {
		if (top != null && top.getPageIndex() == type) {
			return top;
		}
		BaseFragment fragment = createFragment(type);
		if (fragment == null) {
			// For an unknown number the stack is left as it was. Example: a top page numbered 1
			// with type 3 gives a new page whose previous page is top, and top's next page becomes
			// the new page.
			return top;
		}
		fragment.setPreviousFragment(top);
		if (top != null) {
			top.setNextFragment(fragment);
		}
		return fragment;
	}
}
