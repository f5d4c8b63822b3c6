/*
 * Hosts a five-tab margin trading screen (buy, sell, cancel, holdings, query) and switches between
 * fragments kept in the support FragmentManager under the tags "0" to "4". init reads the starting
 * tab, stock code, account and price from the launching intent's extras, wires the tab views and
 * header, and then calls showTab. showTab restyles the tabs, sets the header title, and finds or
 * creates the tab's fragment. It then hides the previous fragment and adds or shows the new one in
 * one transaction. The header refresh button and the back key are forwarded to the current
 * fragment, which is cast according to tabIndex.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

public class MarginCommonScreen extends DelegateBaseActivity implements
		DzhHeader.HeaderButtonListener ,DzhHeader.HeaderClickListener {

	/** 导航按钮 */
	public LinearLayout festMenuLayout;
	/** 股票代码 */
	public String stockCode;
	/** 股东账号 */
	public String account;
	/** 价格 */
	public String price;
	public DzhHeader header;
	/**
	 * Labels for tabViews in order; the index matches tabIndex and the fragment tag.
	 */
	private final String[] tabTitles = { "买入", "卖出", "撤单", "持仓", "查询" };
	private String[] titles;
	/**
	 * Selected tab, 0 to 4. Its string form is also the FragmentManager tag of that tab's
	 * fragment.
	 */
	private int tabIndex = 0;

	private TextView[] tabViews;
	private FragmentManager fragmentManager;
	/**
	 * The fragment shown last. It is null until the first showTab, which then hides every other
	 * tagged fragment instead.
	 */
	private BaseFragment currentFragment;
	private Bundle extras;
	private int currentPage;

	@Override
	protected final void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(ResourceIds.Layout.trade_common_stock_layout);
		// getInt below dereferences extras, so the intent must carry extras; a missing "type" key
		// yields 0, the buy tab.
		extras = getIntent().getExtras();
		header = (DzhHeader) findViewById(ResourceIds.Id.trade_header);
		// 初始化导航按钮
		festMenuLayout = (LinearLayout) this
				.findViewById(ResourceIds.Id.ll_festmenu);
		// The length must stay 5 to match tabTitles, because showTab indexes both arrays with the
		// same i.
		tabViews = new TextView[5];
		tabViews[0] = (TextView) this.findViewById(ResourceIds.Id.tv_buy);
		tabViews[1] = (TextView) this.findViewById(ResourceIds.Id.tv_sell);
		tabViews[2] = (TextView) this.findViewById(ResourceIds.Id.tv_cancel);
		tabViews[3] = (TextView) this.findViewById(ResourceIds.Id.tv_cc);
		tabViews[4] = (TextView) this.findViewById(ResourceIds.Id.tv_search);
		tabViews[3].setVisibility(View.VISIBLE);
		TabClickListener listener = new TabClickListener();
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setOnClickListener(listener);
		}
		tabIndex = extras.getInt("type");
		stockCode = extras.getString("scode");
		account = extras.getString("saccount");
		price = extras.getString("sprice");
		header.setup(this, this);
		// The cancel and query tabs start with the navigation row hidden, and no code in this
		// class makes it visible again.
		if (tabIndex == 2||tabIndex == 4) {
			this.festMenuLayout.setVisibility(View.GONE);
		}
		// This must be set before showTab, which skips all fragment work while the manager is
		// null.
		fragmentManager = getSupportFragmentManager();
		showTab(tabIndex);

	}

	final class TabClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View v) {
			// A click on the tab that is already selected returns early, so nothing is re-shown
			// and no paging reset happens.
			int i = v.getId();
			if (i == ResourceIds.Id.tv_buy) {
				if (tabIndex == 0)
					return;
				tabIndex = 0;
			} else if (i == ResourceIds.Id.tv_sell) {
				if (tabIndex == 1)
					return;
				tabIndex = 1;
			} else if (i == ResourceIds.Id.tv_cancel) {
				if (tabIndex == 2)
					return;
				tabIndex = 2;
			} else if (i == ResourceIds.Id.tv_cc) {
				if (tabIndex == 3)
					return;
				tabIndex = 3;
			} else if (i == ResourceIds.Id.tv_search) {
				if (tabIndex == 4)
					return;
				tabIndex = 4;
			}
			// currentFragment is still the outgoing fragment at this point, so a buy or sell page
			// has its paging reset before it is hidden.
			if(currentFragment instanceof MarginCommonEntrust){
				 ((MarginCommonEntrust) currentFragment).pageHelper.reset();
			}
			
			showTab(tabIndex);
		}
	}

	final void showTab(int index) {
		tabIndex = index;
		titles = tabTitles;
		// 更换界面
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setText(titles[i]);
			// All tabs are first reset to black at size 15, then only the selected one gets the
			// blue colour and size 18.
			tabViews[i].setTextColor(0xff000000);
			tabViews[i].setTextSize(15);
			if (tabIndex == i) {
				tabViews[i].setTextColor(getResources().getColor(
						ResourceIds.Color2.bule_color));
				tabViews[i].setTextSize(18);
				}
		}
		switch (tabIndex) {
		case 0: {
			// For the four listed app flags the buy title is plain; every other flag gets the
			// "ordinary buy" wording. The sell case follows the same rule.
			if(AppConfig.getAppFlag()==8606
					||AppConfig.getAppFlag()==8623
					||AppConfig.getAppFlag()==8646
					||AppConfig.getAppFlag()==8663)
			header.setTitle("买入");
			else
				header.setTitle("普通买入");

			
		}
			break;
		case 1: {
			if(AppConfig.getAppFlag()==8606
					||AppConfig.getAppFlag()==8623
					||AppConfig.getAppFlag()==8646
					||AppConfig.getAppFlag()==8663)
			header.setTitle("卖出");
			else
				header.setTitle("普通卖出");
		}
			break;
		case 2: {
			header.setTitle("撤单");
		}
			break;
		case 3: {
			header.setTitle("持仓");
		}
			break;
		case 4: {
			header.setTitle("查询");
		}
			break;
		}
		// 更换Fragment
		BaseFragment bf = currentFragment;
		if (fragmentManager != null) {
			// Each tab's fragment is looked up by tag first, so it is created only once and then
			// reused, keeping its state across switches.
			BaseFragment fragment = (BaseFragment) fragmentManager
					.findFragmentByTag(String.valueOf(tabIndex));
			if (fragment == null) {
				fragment = null;
				// 新建一个Fragment
				switch (tabIndex) {
				case 0: {
					fragment = new MarginCommonEntrust();
					// 传递数据
					Bundle bd = new Bundle();
					bd.putInt("type", 0);
					fragment.setArguments(bd);
				}
					break;
				case 1: {
					fragment = new MarginCommonEntrust();// 该界面传递信息
					Bundle bd = new Bundle();
					bd.putInt("type", 1);
					fragment.setArguments(bd);
				}
					break;
				case 2: {
					// In list mode 0 the cancel tab is a MarginQueryFragment with category 12140;
					// otherwise it is the dedicated MarginCancel fragment.
					if (AppConfig.getListShowMode() == 0) {
						fragment = new MarginQueryFragment();// 该界面传递信息
						Bundle bd = new Bundle();
						bd.putInt("category", 12140);
						fragment.setArguments(bd);
					} else {
						fragment = new MarginCancel();// 撤单
					}

				}
					break;
				case 3: {
					fragment = new MarginCapitalHold();///持仓
				}
					break;
				case 4:
					fragment = new MarginCommonQueryMenu(); // 查询
					break;
				}
			}
			currentFragment = fragment;
			FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
			// Normally only the previous fragment is hidden. On the first call every tagged
			// fragment other than the target is hidden, which covers fragments the manager
			// restored under these tags.
			if (bf != null) {
				bf.beforePageHidden();
				mFragmentTransaction.hide(bf);
			} else {
				for (int i = 0; i < tabViews.length; i++) {
					Fragment f = fragmentManager.findFragmentByTag(String.valueOf(i));
					if (i != tabIndex && f != null) {
						mFragmentTransaction.hide(f);
					}
				}
			}
			// 添加Fragment
			if (!fragment.isAdded()) {
				mFragmentTransaction.add(ResourceIds.Id.trade_content, fragment,
						String.valueOf(tabIndex));
			} else {
				mFragmentTransaction.show(fragment);
			}
			currentPage = tabIndex;
			if (currentFragment != null) {
				// This is called before commit(), which only schedules the transaction for the
				// FragmentManager to apply later.
				currentFragment.onPageShown();
			}
			mFragmentTransaction.commit();
		}

	}

	// 后退键点击
	@Override
	public void onBackPressed() {
		// The buy and sell fragments handle the back key themselves; other tabs fall back to the
		// base activity's handling.
		if (currentFragment instanceof MarginCommonEntrust) {
			((MarginCommonEntrust) currentFragment).onBackKey();
		} else {
			super.onBackPressed();
		}
	}


	@Override
	public final boolean onHeaderButtonClick(View v) {
		// Tag 0 closes the screen and tag 3 refreshes the current tab. Other tags do nothing but
		// are still reported as handled.
		switch ((Integer) v.getTag()) {
		case 0:
			finish();
			break;
		// These casts rely on tabIndex matching the types that showTab creates: 0 and 1 are
		// MarginCommonEntrust and 3 is MarginCapitalHold. Tab 4 has no refresh.
		case 3:
				// 刷新当前界面
				if (tabIndex == 0) {
					((MarginCommonEntrust) currentFragment).refresh();
				} else if (tabIndex == 1) {
					((MarginCommonEntrust) currentFragment).refresh();
				} else if (tabIndex == 2) {
					// Tab 2 may hold either cancel fragment, depending on the list mode in force
					// when it was created, so it is tested with instanceof.
					if (currentFragment instanceof MarginCancel) {
						((MarginCancel) currentFragment).reload();
					} else if (currentFragment instanceof MarginQueryFragment) {
						((MarginQueryFragment)currentFragment).refresh();
					}
				} else if (tabIndex == 3) {
					((MarginCapitalHold) currentFragment).requestData(false);
				}

			break;
		}
		return true;
	}

	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
		headerConfig.style = 8232;
		headerConfig.listener = this;
		headerConfig.title = "撤单";
		headerConfig.icon = getResources().getDrawable(
				ResourceIds.Drawable2.icon_refresh);
	}

	@Override
	public final void setHeader(DzhHeader header) {
		// This replaces the header found in init; onThemeChanged refreshes whichever header was
		// set last.
		this.header = header;
	}

	@Override
	protected final void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		header.refresh();
	}
}
