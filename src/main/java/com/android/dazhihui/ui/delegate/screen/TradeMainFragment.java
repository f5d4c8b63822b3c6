/*
 * Hosts the trade tab: a TradeHeader above a FrameLayout into which showFragment swaps one child
 * page at a time. showPage picks the login page when RequestBuilder reports no login; otherwise it
 * picks the trade menu, or keeps the HK menu when pageType is already 2. It runs on activity
 * creation, on resume, when the tab is unhidden and from onPageShown. Visibility drives
 * AccountManager: leaving the tab resets the idle timer and returning checks it. Account and mode
 * switches both go through exitTrade, which resets RequestBuilder and shows the login page,
 * passing login options in ServerListManager's extras Bundle.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.dazhihui.ui.delegate.view.TradeHeader;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.config.IntentRouter;
import com.android.dazhihui.ui.delegate.config.RouteRequest;
import com.android.dazhihui.ui.delegate.model.AccountManager;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.hk.HKTradeMenu;
import com.android.dazhihui.ui.delegate.screen.margin.MarginMenuMainFragmentNew;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuGpNew;
import com.android.dazhihui.ui.screen.AdvertBaseFragment;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.server.ServerListManager;

/**
 * 交易Tab: 未登录时显示登录页(路由10003), 登录后显示交易菜单(期权账号显示期权菜单).
 * pageType: 0 登录页, 1 交易菜单(信用账户登录时为融资融券菜单), 2 港股交易菜单.
 */
public class TradeMainFragment extends AdvertBaseFragment {

	/**
	 * -1 matches none of 0, 1 or 2, so the first showFragment call is not skipped as a repeat.
	 */
	public int pageType = -1;
	public BaseFragment currentFragment;
	private TradeHeader titleHeader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundResource(R.color.theme_white_main_screen_tab_bg_white);
		titleHeader = new TradeHeader(getActivity(), null);
		titleHeader.setPopItemClickedListener(new TradeHeader.PopItemClickListener() {
			@Override
			public boolean onPopItemClick(boolean isAdd, String accountType, String newAccount) {
				// 添加账户 opens an empty login page, another account the login page of its mode
				ServerListManager.getInstance().extras = new Bundle();
				// Adding an account sends clearaccount true and entrust_mode -1; otherwise
				// accountType is parsed, so "1" gives entrust_mode 1 and non-numeric text throws
				// NumberFormatException.
				ServerListManager.getInstance().extras.putBoolean("clearaccount", isAdd);
				ServerListManager.getInstance().extras.putString("account", newAccount);
				ServerListManager.getInstance().extras.putInt("entrust_mode", isAdd ? -1 : Integer.parseInt(accountType));
				exitTrade();
				return true;
			}
		});
		root.addView(titleHeader, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		FrameLayout content = new FrameLayout(getActivity());
		content.setId(R.id.trade_main_content);
		// A height of 0 with weight 1 gives the content all the height left under the header.
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showPage();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding resets the idle timer through onUserVisible(false); unhiding checks the timeout
		// first and then picks the page.
		onUserVisible(!hidden);
		if (!hidden) {
			showPage();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A hidden tab is not user visible on resume, so no timeout check runs then, but showPage
		// still does.
		if (!isHidden()) {
			onUserVisible(true);
		}
		showPage();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (!isHidden()) {
			onUserVisible(false);
		}
	}

	/**
	 * 离开交易页(切换Tab或页面)时起算, 回来时已超过保持在线时长则退出交易, 随后显示登录页
	 */
	@Override
	public void onUserVisible(boolean isUserVisible) {
		if (isUserVisible) {
			AccountManager.getInstance(getActivity()).checkTimeout();
		} else {
			AccountManager.getInstance(getActivity()).resetTimer();
		}
	}

	@Override
	public void onPageShown() {
		showPage();
		// showPage runs first, so the page told it is shown is the one that matches the current
		// login state.
		currentFragment.onPageShown();
	}

	/**
	 * 按登录状态显示登录页或交易菜单(已在港股交易菜单时留在那里)
	 */
	public void showPage() {
		// Logged out gives 0; logged in with pageType 2 stays on 2; logged in from any other
		// pageType gives 1.
		showFragment(!RequestBuilder.isLoggedIn() ? 0 : pageType == 2 ? 2 : 1);
	}

	/**
	 * 退出交易, 回到登录页
	 */
	public void exitTrade() {
		RequestBuilder.reset();
		showFragment(0);
	}

	/**
	 * 切到一种交易(0 普通, 1 融资融券): 已以它登录时显示它的菜单, 否则退出交易回到选中它的登录页
	 */
	public void switchToTab(int mode) {
		// If this mode is already logged in, only its menu is shown, and nothing changes when
		// pageType is already 1.
		if (RequestBuilder.isLoggedIn() && RequestBuilder.tradeType == mode) {
			showFragment(1);
		} else {
			ServerListManager.getInstance().extras = new Bundle();
			ServerListManager.getInstance().extras.putInt("entrust_mode", mode);
			exitTrade();
		}
	}

	public void showFragment(int type) {
		// A request for the page already shown is ignored, so repeated resume or unhide calls do
		// not rebuild it.
		if (type == pageType || getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		BaseFragment fragment;
		if (type == 0) {
			fragment = (BaseFragment) IntentRouter.resolveFragment(new RouteRequest(10003, TradeLogin.class));
		} else if (type == 2) {
			fragment = new HKTradeMenu();
		} else if (RequestBuilder.tradeType == 2) {
			fragment = new com.android.dazhihui.ui.delegate.screen.stockoptions.StockOptionsMenu();
		} else if (RequestBuilder.tradeType == 1) {
			fragment = new MarginMenuMainFragmentNew();
		} else {
			fragment = new TradeMenuGpNew();
		}
		// 标题栏右侧文字只有港股交易菜单用作退出
		titleHeader.getRightText().setOnClickListener(null);
		titleHeader.getRightText().setText(type == 2 ? getString(R.string.quit) : "");
		Bundle args = new Bundle();
		// The header reaches the child page as a Parcelable argument under "title".
		args.putParcelable("title", titleHeader);
		fragment.setArguments(args);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		if (currentFragment != null) {
			currentFragment.setParentFragment(null);
			transaction.remove(currentFragment);
		}
		fragment.setParentFragment(this);
		transaction.add(R.id.trade_main_content, fragment);
		// commitAllowingStateLoss lets the swap go ahead even after the activity has saved its
		// state; the cost is that the change can be lost on restore.
		transaction.commitAllowingStateLoss();
		// pageType and currentFragment change right away, although the transaction itself runs
		// later on the main thread.
		pageType = type;
		currentFragment = fragment;
		titleHeader.refresh();
	}
}
