/*
 * Shows a four-column grid menu of nine trade functions and opens the screen that matches the
 * tapped cell. The labels and images arrays are read by the same grid position as the click
 * switch, so the three must stay in the same order. The header passed in the "title" argument
 * supplies an exit button. Confirming exit resets RequestBuilder, closes the delegate request
 * queues and asks the parent TradeMainFragment to leave trading.
 */
package com.android.dazhihui.ui.delegate.screen.hk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.TradeMainFragment;
import com.android.dazhihui.ui.delegate.view.TradeHeader;
import com.android.dazhihui.ui.model.stock.adapter.GridViewAdapter;
import com.android.dazhihui.ui.screen.AdvertBaseFragment;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

public class HKTradeMenu extends AdvertBaseFragment {
	
	// 菜单
	private String[] labels = new String[] { 
		   HKTradeHelper.capitalHolding
		  ,HKTradeHelper.buy
		  ,HKTradeHelper.sell
		  ,HKTradeHelper.cancel
		  ,HKTradeHelper.todayDeals
		  ,HKTradeHelper.todayEntrusts
		  ,HKTradeHelper.historyQuery
		  ,HKTradeHelper.newStockAllotment
		  ,"委托设置"
	};
	
	/**
	 * Icons parallel to labels, nine entries in the same order, so both arrays must change
	 * together.
	 */
	private Integer[] images = new Integer[] { 
			 R.drawable.tradece_zjgf
			,R.drawable.tradece_mai
			,R.drawable.tradece_mai2
			,R.drawable.tradece_cedan
			,R.drawable.tradece_drcj
			,R.drawable.tradece_drwt
			,R.drawable.tradece_lscx
			,R.drawable.tradece_xgph
			,R.drawable.tradece_set
	};
	
	private int verticalSpacing;
	private GridView gridView;
	private View rootView;
	private TradeHeader tradeHeader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment's container attaches the returned
		// view itself.
		rootView = inflater.inflate(R.layout.trade_common_menu, container, false);
		Bundle args = getArguments();
		if (args != null) {
			// The header is read only from the "title" argument, yet it is used unconditionally
			// below, so the fragment must be created with that argument.
			tradeHeader = (TradeHeader) args.getParcelable("title");
		}
		
		gridView = (GridView) rootView.findViewById(R.id.mainmenu_gridall);
		// The adapter receives both parallel arrays, so cell i shows images[i] with labels[i].
		gridView.setAdapter(new GridViewAdapter(this.getActivity(), 1, images, labels));
		gridView.setSelector(R.drawable.icon_down);
		gridView.setNumColumns(4);
		gridView.setVerticalSpacing(verticalSpacing);
		gridView.setOnItemClickListener(new MenuItemClickListener());
		// The header's right text serves as the exit control and asks for confirmation before
		// leaving.
		tradeHeader.getRightText().setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				ConfirmDialog showDialog = new ConfirmDialog();
				showDialog.setTitle("提示");
				showDialog.message = "你确定退出？";
				showDialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
					@Override
					public final void onListener() {
						// Request builder state is reset and the delegate queues are closed before
						// the parent exits; the cast requires the parent fragment to be a
						// TradeMainFragment.
						RequestBuilder.reset();
						RequestManager.getInstance().closeDelegateQueues();
						((TradeMainFragment) getParentFragment()).exitTrade();
					}
				});
				// Cancel has no action of its own.
				showDialog.setNegativeButton(getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
					@Override
					public final void onListener() {
					}
				});
				showDialog.show(HKTradeMenu.this.getActivity());
			}
		});
		StringUtils.recordEvent("", 1027);
		// HKTradeHelper.init runs each time the view is created, after the menu is wired.
		HKTradeHelper.init();
		return rootView;
	}
	
	final class MenuItemClickListener implements AdapterView.OnItemClickListener {
		
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			Intent _intent = new Intent();
			Bundle _bundle = new Bundle();

			// Buy and sell both open HKEntrust and differ only by "type" 0 or 1; the four query
			// entries all open HKQuery and differ only by "screenId".
			switch (position) {
			case 0:
				((BaseActivity) getActivity()).startScreen(HKCaptialHolding.class, null);
				break;
			case 1:
				_bundle = new Bundle();
				_bundle.putInt("type", 0);
				((BaseActivity) getActivity()).startScreen(HKEntrust.class, _bundle);
				break;
			case 2:
				_bundle = new Bundle();
				_bundle.putInt("type", 1);
				((BaseActivity) getActivity()).startScreen(HKEntrust.class, _bundle);
				break;
			case 3:
				// Cancel receives an empty bundle, while positions 0 and 8 pass null.
				_bundle = new Bundle();
				((BaseActivity) getActivity()).startScreen(HKCancel.class, _bundle);
				break;
			case 4:
				_bundle = new Bundle();
				_bundle.putInt("screenId", 15020);
				((BaseActivity) getActivity()).startScreen(HKQuery.class, _bundle);
				break;
			case 5:
				_bundle = new Bundle();
				// This entry takes its id from HKTradeHelper.TODAY_ENTRUSTS, while the other query
				// entries pass literal ids.
				_bundle.putInt("screenId", HKTradeHelper.TODAY_ENTRUSTS);
				((BaseActivity) getActivity()).startScreen(HKQuery.class, _bundle);
				break;
			case 6:
				_bundle = new Bundle();
				_bundle.putInt("screenId", 15022);
				((BaseActivity) getActivity()).startScreen(HKQuery.class, _bundle);
				break;
			case 7:
				_bundle = new Bundle();
				_bundle.putInt("screenId", 15018);
				((BaseActivity) getActivity()).startScreen(HKQuery.class, _bundle);
				break;
			case 8:
				((BaseActivity) getActivity()).startScreen(HKSetting.class, null);
				break;
			}
		}
	}
}
