/*
 * Hosts the main screen, with a bottom bar of tab buttons over a frame that shows one page
 * fragment at a time. A tab code is split into a tab (the high four bits) and a sub-page (the low
 * 28 bits). showTab resolves the code to a fragment kept in one FragmentCache slot per tab,
 * creating pages on demand and chaining sub-pages through previous and next links. It then hides
 * the old page and adds or shows the new one in a single transaction, and onBackground steps that
 * chain back by one page. Arguments set the starting tab in onCreateView, saved state overrides
 * them in onActivityCreated, and that call draws the first page; the listeners registered there
 * are removed in onDestroyView.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.adv.AdvManager;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.ui.screen.AdvertBaseFragment;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.FragmentCache;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhBottomLayout;
import com.android.dazhihui.R;

public class MainContainer extends AdvertBaseFragment implements View.OnClickListener, PushManager.PushListener {

	/**
	 * Receives only the high-bits tab code (index & 0xf0000000), not the full code or the button
	 * position.
	 */
	public interface OnTabChangeListener {
		public void onTabChanged(int tabID);
	}

	/**
	 * Full tab code, kept across recreation under the key "currentSelected".
	 */
	protected int selectedTab = 0;
	/**
	 * Passed to the shown page's onTabChanged and kept under the key "currentSelectedIndex".
	 */
	protected int selectedIndex = 0;
	/**
	 * Holds one slot per tab, fragment1 to fragment6; each slot holds the newest page of that
	 * tab's chain, not always its root.
	 */
	protected FragmentCache fragmentCache = new FragmentCache();
	/**
	 * showTab calls it last, when it is not null.
	 */
	OnTabChangeListener tabChangeListener = null;

	/**
	 * Static, so every instance reads the bar from the most recently inflated view.
	 */
	private static DzhBottomLayout bottomLayout;
	private AppState skinManager = AppState.getInstance();
	private View rootView;
	private FrameLayout pageContainer;
	private FragmentManager fragmentManager;
	/**
	 * True only when the app flag equals 8661; with the black theme, it gives the first tab a
	 * white bar.
	 */
	private boolean isMainMode;
	/**
	 * The page now shown; the next showTab hides it, and onBackground replaces it with its
	 * previous page.
	 */
	BaseFragment currentFragment;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
		// Nothing is shown here; the first page appears only once onActivityCreated calls showTab.
		rootView = inflater.inflate(R.layout.main_container, container, false);
		isMainMode = AppConfig.getAppFlag() == 8661;
		bottomLayout = (DzhBottomLayout) rootView.findViewById(R.id.main_bottom_bar);
		pageContainer = (FrameLayout) rootView.findViewById(R.id.main_page);
		rootView.findViewById(R.id.popupMenu);

		bottomLayout.setOnBottomClickListener(this);
		Bundle args = getArguments();
		if (args != null) {
			selectedTab = args.getInt("TAB_ID", 0);
			selectedIndex = args.getInt("fragment_index", 0);
		}

		return rootView;
	}

	/**
	 * The fragment manager must be set before showTab, because showTab only stores selectedTab and
	 * selectedIndex while fragmentManager is null. Saved state takes precedence over the arguments
	 * read in onCreateView.
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstance) {
		super.onActivityCreated(savedInstance);
		PushManager.getInstance().addListener(this);
		DzhBottomLayout bottomLayout = MainContainer.bottomLayout;
		AdvManager.getInstance().register(bottomLayout.tab0Callback);
		AdvManager.getInstance().register(bottomLayout.tab1Callback);
		AdvManager.getInstance().register(bottomLayout.tab2Callback);
		AdvManager.getInstance().register(bottomLayout.tab3Callback);
		fragmentManager = getFragmentManager();
		if (savedInstance != null) {
			selectedTab = savedInstance.getInt("currentSelected", 0);
			selectedIndex = savedInstance.getInt("currentSelectedIndex", 0);
		}
		// 恢复当前界面
		showTab(selectedTab, null, selectedIndex);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read back in onActivityCreated.
		outState.putInt("currentSelected", selectedTab);
		outState.putInt("currentSelectedIndex", selectedIndex);
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onPause() {
		super.onPause();
		PushManager.getInstance().hasPendingMessages();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onDestroyView() {
		// Undoes each registration made in onActivityCreated, in the same order.
		PushManager.getInstance().removeListener(this);
		DzhBottomLayout bottomLayout = MainContainer.bottomLayout;
		AdvManager.getInstance().unregister(bottomLayout.tab0Callback);
		AdvManager.getInstance().unregister(bottomLayout.tab1Callback);
		AdvManager.getInstance().unregister(bottomLayout.tab2Callback);
		AdvManager.getInstance().unregister(bottomLayout.tab3Callback);
		this.fragmentCache = null;
		super.onDestroyView();
	}

	/**
	 * Goes back one page inside the current tab when the shown page has a previous page, and
	 * otherwise defers to the base class. For a chain A then B with the slot on B: B is removed
	 * with a slide, the slot becomes A, B.previous and A.next are cleared, and A is shown.
	 */
	@Override
	public final void onBackground() {
		if (currentFragment != null && currentFragment.getPreviousFragment() != null) {
			currentFragment.onBackground();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_left_enter, R.anim.slide_left_exit);
			fragmentTransaction.remove(currentFragment);
			FragmentCache fragmentCache = this.fragmentCache;
			BaseFragment frag= null;
			// The same high-bits test as in showTab picks which cache slot is popped.
			int type= selectedTab & 0xf0000000;
			if (type == 0 && fragmentCache.fragment1 != null) {
				frag= fragmentCache.fragment1.getPreviousFragment();
				fragmentCache.fragment1.setPreviousFragment(null);
				if(frag!= null) frag.setNextFragment(null);
				fragmentCache.fragment1= frag;
			}
			else if (type == 268435456 && fragmentCache.fragment2 !=null) {
				frag= fragmentCache.fragment2.getPreviousFragment();
				fragmentCache.fragment2.setPreviousFragment(null);
				if(frag != null) frag.setNextFragment(null);
				fragmentCache.fragment2= frag;
			}
			else if (type == 536870912 && fragmentCache.fragment3 !=null) {
				frag= fragmentCache.fragment3.getPreviousFragment();
				fragmentCache.fragment3.setPreviousFragment(null);
				if(frag != null) frag.setNextFragment(null);
				fragmentCache.fragment3= frag;
			}
			else if (type == 805306368 && fragmentCache.fragment4 !=null) {
				frag= fragmentCache.fragment4.getPreviousFragment();
				fragmentCache.fragment4.setPreviousFragment(null);
				if(frag != null) frag.setNextFragment(null);
				fragmentCache.fragment4= frag;
			}
			else if (type == RequestBuilder.TRADE_TAB && fragmentCache.fragment5 !=null) {
				frag= fragmentCache.fragment5.getPreviousFragment();
				fragmentCache.fragment5.setPreviousFragment(null);
				if(frag != null) frag.setNextFragment(null);
				fragmentCache.fragment5= frag;
			}
			else if (type == 1342177280 && fragmentCache.fragment6 !=null) {
				frag= fragmentCache.fragment6.getPreviousFragment();
				fragmentCache.fragment6.setPreviousFragment(null);
				if(frag != null) frag.setNextFragment(null);
				fragmentCache.fragment6= frag;
			}
			currentFragment = frag;
			// A root created only as the anchor for a sub-page was never added, so it is added
			// here instead of shown.
			if (!currentFragment.isAdded())
				fragmentTransaction.add(R.id.main_page, currentFragment);
			else {
				fragmentTransaction.show(currentFragment);
			}
			fragmentTransaction.commit();
		} else
			super.onBackground();
	}

	public final int getSelectedTab() {
		return selectedTab;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	public final FragmentCache getFragmentCache() {
		return fragmentCache;
	}

	/**
	 * The public way to switch pages, for example from another screen, passing a Bundle for the
	 * target page.
	 */
	public final void selectTab(int index, Bundle bundle, int showIndex) {
		showTab(index, bundle, showIndex);
	}

	/**
	 * Resolves the page, moves the bar highlight, swaps pages in one transaction, logs, applies
	 * the bar theme and notifies the listener, in that order.
	 */
	private void showTab(int index, Bundle bundle, int showIndex) {
		selectedTab = index;
		selectedIndex = showIndex;
		BaseFragment fragment = null;
		BaseFragment fromFragment = currentFragment;

		if (fragmentManager != null) {
			FragmentCache fragmentCache = this.fragmentCache;
			// the high 4 bits select the tab, the low 28 bits a page inside it
			int type = (index & 0xf0000000);
			int typeSub = (index & 0x0FFFFFFF);
			// A bare tab code (sub-page 0) shows the tab's root page, which createFragment(1) to
			// createFragment(6) builds on first use for slots 1 to 6.
			if (typeSub == 0) {
				if (type == 0) {
					if (fragmentCache.fragment1 == null)
						fragmentCache.fragment1 = FragmentCache.createFragment(1);
					fragment = fragmentCache.fragment1;
				} else if (type == 268435456) {
					if (fragmentCache.fragment2 == null)
						fragmentCache.fragment2 = FragmentCache.createFragment(2);
					fragment = fragmentCache.fragment2;
				} else if (type == 536870912) {
					if (fragmentCache.fragment3 == null)
						fragmentCache.fragment3 = FragmentCache.createFragment(3);
					fragment = fragmentCache.fragment3;
				} else if (type == 805306368) {
					if (fragmentCache.fragment4 == null)
						fragmentCache.fragment4 = FragmentCache.createFragment(4);
					fragment = fragmentCache.fragment4;
				}else if (type == RequestBuilder.TRADE_TAB) {
					if (fragmentCache.fragment5 == null)
						fragmentCache.fragment5 = FragmentCache.createFragment(5);
					fragment = fragmentCache.fragment5;
				}
				else if (type == 1342177280) {
					if (fragmentCache.fragment6 == null)
						fragmentCache.fragment6 = FragmentCache.createFragment(6);
					fragment = fragmentCache.fragment6;
				}
			} else {
				// With a sub-page and an empty slot, the root is created first. A sub-page equal
				// to the slot number shows the root itself; any other sub-page gets a new page
				// chained after the root. If the slot already holds a page, createFragment(slot,
				// sub) supplies the new page. For example, 0x10000003 gives slot 2 and sub-page 3,
				// so root 2 is created, page 3 is linked after it, and slot 2 becomes page 3.
				if (type == 0) {
					if (fragmentCache.fragment1 == null) {
						fragmentCache.fragment1 = FragmentCache.createFragment(1);
						if(typeSub == 1) {
							fragment = fragmentCache.fragment1;
						} else {
							fragment = FragmentCache.createFragment(typeSub);
							fragment.setPreviousFragment(fragmentCache.fragment1);
							fragmentCache.fragment1.setNextFragment(fragment);
							fragmentCache.fragment1= fragment;
						}
					} else {
						fragmentCache.fragment1 = FragmentCache.createFragment(fragmentCache.fragment1, typeSub);
						fragment = fragmentCache.fragment1;
					}
				} else if (type == 268435456) {
					if (fragmentCache.fragment2 == null) {
						fragmentCache.fragment2 = FragmentCache.createFragment(2);
						if(typeSub== 2) {
							fragment = fragmentCache.fragment2;
						} else {
							fragment = FragmentCache.createFragment(typeSub);
							fragment.setPreviousFragment(fragmentCache.fragment2);
							fragmentCache.fragment2.setNextFragment(fragment);
							fragmentCache.fragment2= fragment;
						}
					} else {
						fragmentCache.fragment2 = FragmentCache.createFragment(fragmentCache.fragment2, typeSub);
						fragment = fragmentCache.fragment2;
					}
				} else if (type == 536870912) {
					if (fragmentCache.fragment3 == null) {
						fragmentCache.fragment3 = FragmentCache.createFragment(3);
						if(typeSub == 3) {
							fragment = fragmentCache.fragment3;
						} else {
							fragment = FragmentCache.createFragment(typeSub);
							fragment.setPreviousFragment(fragmentCache.fragment3);
							fragmentCache.fragment3.setNextFragment(fragment);
							fragmentCache.fragment3= fragment;
						}
					} else {
						fragmentCache.fragment3 = FragmentCache.createFragment(fragmentCache.fragment3, typeSub);
						fragment = fragmentCache.fragment3;
					}
				} else if (type == 805306368) {
					if (fragmentCache.fragment4 == null) {
						fragmentCache.fragment4 = FragmentCache.createFragment(4);
						if(typeSub == 4) {
							fragment = fragmentCache.fragment4;
						} else {
							fragment = FragmentCache.createFragment(typeSub);
							fragment.setPreviousFragment(fragmentCache.fragment4);
							fragmentCache.fragment4.setNextFragment(fragment);
							fragmentCache.fragment4= fragment;
						}
					} else {
						fragmentCache.fragment4 = FragmentCache.createFragment(fragmentCache.fragment4, typeSub);
						fragment = fragmentCache.fragment4;
					}
				} else if (type == RequestBuilder.TRADE_TAB) {
					if (fragmentCache.fragment5 == null) {
						fragmentCache.fragment5 = FragmentCache.createFragment(5);
						if(typeSub == 5) {
							fragment = fragmentCache.fragment5;
						} else {
							fragment = FragmentCache.createFragment(typeSub);
							fragment.setPreviousFragment(fragmentCache.fragment5);
							fragmentCache.fragment5.setNextFragment(fragment);
							fragmentCache.fragment5= fragment;
						}
					} else {
						fragmentCache.fragment5 = FragmentCache.createFragment(fragmentCache.fragment5, typeSub);
						fragment = fragmentCache.fragment5;
					}
				} else if (type == 1342177280) {
					if (fragmentCache.fragment6 == null) {
						fragmentCache.fragment6 = FragmentCache.createFragment(6);
						if(typeSub== 6) {
							fragment = fragmentCache.fragment6;
						} else {
							fragment = FragmentCache.createFragment(typeSub);
							fragment.setPreviousFragment(fragmentCache.fragment6);
							fragmentCache.fragment6.setNextFragment(fragment);
							fragmentCache.fragment6= fragment;
						}
					} else {
						fragmentCache.fragment6 = FragmentCache.createFragment(fragmentCache.fragment6, typeSub);
						fragment = fragmentCache.fragment6;
					}
				}
			}

			// Maps the tab to button position 0 to 4; the sixth tab code has no case here, so the
			// bar keeps its current index.
			int currentSelected = bottomLayout.getCurrentIndex();
			int selected = (index & 0xf0000000);
			switch (selected) {
			case 0:
				currentSelected = 0;
				break;
			case 268435456:
				currentSelected = 1;
				break;
			case 536870912:
				currentSelected = 2;
				break;
			case 805306368:
				currentSelected = 3;
				break;
			case RequestBuilder.TRADE_TAB:
				currentSelected = 4;
				break;
			}
			if (currentFragment != fragment) {
				currentFragment = fragment;
			}
			// move the highlight to the selected bottom button
			if (bottomLayout.selectedIndex != -1 && bottomLayout.selectedIndex != Integer.MAX_VALUE) {
				bottomLayout.menuButtons[bottomLayout.selectedIndex].setSelected(false);
			}
			// An index of Integer.MAX_VALUE leaves every button unselected.
			if (currentSelected != Integer.MAX_VALUE) {
				bottomLayout.menuButtons[currentSelected].setSelected(true);
			}
			bottomLayout.selectedIndex = currentSelected;
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// The old page stops its automatic requests and is only hidden, so it stays added and
			// a later showTab shows it without re-adding.
			if (fromFragment != null) {
				fromFragment.stopAutoRequest();
				transaction.hide(fromFragment);
			}
			// The bundle reaches the page before the transaction commits.
			if (bundle != null)
				fragment.setBundle(bundle);

			// currentFragment is the new page by now, so showIndex goes to the page being shown,
			// not the old one.
			currentFragment.onTabChanged(showIndex);
			if (!fragment.isAdded()) {
				transaction.add(R.id.main_page, fragment);
			} else {
				transaction.show(fragment);
				// onPageShown is called only for a page already in the container. A newly added page
				// gets no onPageShown call here.
				fragment.onPageShown();
			}
			transaction.commit();
			// Records a usage event for the second to fourth tabs only.
			switch (selected) {
			case 268435456:
				StringUtils.recordEvent("", 1182);
				break;
			case 536870912:
				StringUtils.recordEvent("", 1183);
				break;
			case 805306368:
				StringUtils.recordEvent("", 1184);
				break;
			}
			// Keep this in step with setTheme. In the black theme in main mode, the first
			// tab uses the white bar.
			if(theme == ScreenState.BLACK && isMainMode) {
				if (selectedTab != 0) {
					bottomLayout.applyTheme(theme);
				} else {
					bottomLayout.useWhiteTheme();
				}
			}

			// The listener gets the high-bits tab code, so sub-page changes within one tab report
			// the same value.
			if (tabChangeListener != null) {
				tabChangeListener.onTabChanged(selected);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int currentSelected = bottomLayout.getCurrentIndex();
		int id = v.getId();
		if (id == R.id.bottom_menu_button1) {
			if (currentSelected != 0) {
				showTab(0, null, 0);
			}
			selectedTab = 0;
		} else if (id == R.id.bottom_menu_button2) {
			if (currentSelected != 1) {
				showTab(268435456, null, 0);
			}
			selectedTab = 268435456;
		} else if (id == R.id.bottom_menu_button3) {
			if (currentSelected != 2) {
				showTab(536870912, null, 0);
			}
			selectedTab = 536870912;
		} else if (id == R.id.bottom_menu_button4) {
			if (currentSelected != 3) {
				showTab(805306368, null, 0);
			}
			selectedTab = 805306368;
		
		} else if(id == R.id.bottom_menu_button5) {
			if(currentSelected != 4){
				showTab(RequestBuilder.TRADE_TAB, null, 0);
			}
			selectedTab= RequestBuilder.TRADE_TAB;
		}

	}

	@Override
	public final void onPush(byte ID) {
		PushManager.getInstance().hasPendingMessages();
	}

	@Override
	public final void onRefresh() {
		PushManager.getInstance().hasPendingMessages();
	}

	@Override
	public final void setTheme(ScreenState state) {
		super.setTheme(state);
		if (state == null || getActivity() == null)
			return;
		switch (state) {
		case BLACK:
			if(bottomLayout != null){
				if(selectedTab == 0 && isMainMode) {
					bottomLayout.useWhiteTheme();
				} else {
					bottomLayout.applyTheme(state);
				}
			}
			if (currentFragment != null && currentFragment.isAdded())
				currentFragment.syncTheme();
			break;
		case WHITE:
			if(bottomLayout != null){
				bottomLayout.applyTheme(state);
			}
			if (currentFragment != null && currentFragment.isAdded())
				currentFragment.syncTheme();
			break;
		}
	}
}
