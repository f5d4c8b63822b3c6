/*
 * Switches between two margin eligible-securities lists behind up to three tabs labelled from the
 * MarginBdzqMenu string array. A tab click passes the tab's label to selectTab, which maps one of
 * two known labels to category 1 or 2. showCategory then highlights the matching tab and shows a
 * MarginQueryFragment for that category inside trade_content, hiding the previous one. Child
 * fragments are tagged with the category number, so each is created once and reused on later
 * switches.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.R;

/**
 * 融资融券-标的查询 
 */
public class MarginBdzqQueryMain extends DelegateBaseFragment {
	
	private FragmentManager fragmentManager;
	private BaseFragment currentFragment;
	private TextView[] tabViews;
	private String[] menuNames;
	/**
	 * Starts at 1, and selectTab only ever sets it to 1 or 2.
	 */
	private int category = 1;
	private int lastCategory;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.trade_newstock_layout, container, false);
		
		tabViews = new TextView[3];
		tabViews[0] = (TextView) view.findViewById(R.id.tv_xgsg);
		tabViews[1] = (TextView) view.findViewById(R.id.tv_zqcx);
		tabViews[2] = (TextView) view.findViewById(R.id.tv_zqfq);
		
		TabClickListener tabClick  = new TabClickListener();
		for(int i=0;i<tabViews.length;i++){
			tabViews[i].setOnClickListener(tabClick);
		}
		
		fragmentManager = getActivity().getSupportFragmentManager();
		menuNames = getResources().getStringArray(R.array.MarginBdzqMenu);
		// The first menu label picks the initial category before anything is shown.
		selectTab(menuNames[0]);
		showCategory(category);
		
		return view;
	}

	private void selectTab(String tabName){
		// A label matching neither string leaves category unchanged, so clicking that tab just
		// reshows the current list.
		if (tabName.equals(getResources().getString(R.string.MarginCommonQueryMenu_KRZBD))) {
			if (category != 1) {
				category = 1;
			}
		}else if (tabName.equals(getResources().getString(R.string.MarginCommonQueryMenu_KRQBD))) {
			if(category != 2){
				category = 2;
			}
		}
	}
	
	private void showCategory(int tag) {
		this.category = tag;
		// This default is kept for any category other than 1 or 2.
		String key = getResources().getString(R.string.MarginCommonQueryMenu_KRZBD);
		// 获取详细的菜单名称
		menuNames = getResources().getStringArray(R.array.MarginBdzqMenu);
		// 设置选中的menu
		switch (category) {
		case 1:
			key = getResources().getString(R.string.MarginCommonQueryMenu_KRZBD);
			break;
		case 2:
			key = getResources().getString(R.string.MarginCommonQueryMenu_KRQBD);
			break;
		default:
		}
		// 查找当前被选中的menuName
		int selectedIndex = -1;
		for (int i = 0; i < menuNames.length; i++) {
			if (key.equals(menuNames[i])) {
				selectedIndex = i;
				break;
			}
		}
		// If the key is not in the menu array, tab texts and colours are left untouched.
		if (selectedIndex != -1) {
			// 更新显示
			for (int i = 0; i < tabViews.length; i++) {
				// Tabs past the end of the array are hidden. For example, a two-entry array hides
				// the third tab.
				if (i < menuNames.length) {// 视图是可用的
					tabViews[i].setText(menuNames[i]);
					// 是否选中
					tabViews[i].setTextColor(Color.BLACK);
					if (selectedIndex == i) {
						// Every tab is first reset to black, so only the selected one keeps this
						// colour.
						tabViews[i].setTextColor(-13274383);
					}
				} else {// 视图是不可用的，隐藏
					tabViews[i].setVisibility(View.GONE);
				}
			}
		}
		// The previous fragment is saved before the field is overwritten so that it can be hidden
		// in the same transaction.
		BaseFragment currentFragment = this.currentFragment; // 任何fragment都要先退出
		if (fragmentManager != null) {
			// Tags are "1" or "2", which lets a fragment created earlier be found and reused
			// instead of rebuilt.
			BaseFragment targetFragment = (BaseFragment) fragmentManager.findFragmentByTag(String.valueOf(category));
			if (targetFragment == null) {
				targetFragment = new MarginQueryFragment();
				Bundle args = new Bundle();
				switch (category) {
				case 1:
					// This query code reaches MarginQueryFragment through its arguments. Any other
					// category adds no arguments.
					args.putInt("category", 12252);
					targetFragment.setArguments(args);
					break;
				case 2:
					args.putInt("category", 12254);
					targetFragment.setArguments(args);
					break;
				default:
				}
			}
			this.currentFragment = targetFragment;
			FragmentTransaction ft = fragmentManager.beginTransaction();
			// 退出老的fragment
			if (currentFragment != null) {
				// beforePageHidden is called before the hide is queued, so the old page is
				// notified first.
				currentFragment.beforePageHidden();
				ft.hide(currentFragment);
			}
			// 加载新的fragment
			if (!targetFragment.isAdded()) {// 未加载
				ft.add(R.id.trade_content, targetFragment, String.valueOf(category));
			} else {// 切换
				ft.show(targetFragment);
			}
			lastCategory = category;
			// 回调
			if (this.currentFragment != null) {
				// onPageShown is called before commit, while the transaction is still pending.
				this.currentFragment.onPageShown();
			}
			ft.commit();
		}
	}
	
	/**
	 * Maps each clicked view id to its tab slot and passes that slot's current label to selectTab.
	 */
	final class TabClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if(id == R.id.tv_xgsg){
				selectTab(tabViews[0].getText().toString());
			}else if(id == R.id.tv_zqcx){
				selectTab(tabViews[1].getText().toString());
			}else if(id == R.id.tv_zqfq){
				selectTab(tabViews[2].getText().toString());
			}
			// This runs on every click, even when the category did not change.
			showCategory(category);
		}

	}
	

}
