/*
 * Builds the fragment for a numeric screen index, handing each one the inherited category in a
 * Bundle. Index 1 also gets gotoFlag, and 4001, the pledge-financing entrust, also gets code,
 * which that screen reads as its shareholder code. readArguments must run first so both fields are
 * set; any other index returns null.
 */
package com.android.dazhihui.ui.delegate.screen.xwr;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;

public class XwrFragmentActivity extends TradeBaseFragmentActivity {
	/**
	 * Both are filled by readArguments from the launching bundle; gotoFlag falls back to false
	 * there when absent.
	 */
	private boolean gotoFlag = false;
	private String code;
	@Override
	public final BaseFragment createFragment(int index) {
		BaseFragment trade = null;
		switch (index) {
		case 1:
			trade = new XwrQueryFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("category", category);
			bundle.putBoolean("gotoFlag", gotoFlag);
			trade.setArguments(bundle);
			break;
		case 4001:// 质押融资
			trade = new XwrEntrustZyrz();
			Bundle bundle1 = new Bundle();
			bundle1.putInt("category", category);
			bundle1.putString("code", code);
			trade.setArguments(bundle1);
			break;
		case 4002:
			trade = new XwrEntrustBczy();
			Bundle bundle2 = new Bundle();
			bundle2.putInt("category", category);
			trade.setArguments(bundle2);
			break;
		case 4003:
			trade = new XwrEntrustGhsq();
			Bundle bundle3 = new Bundle();
			bundle3.putInt("category", category);
			trade.setArguments(bundle3);
			break;
		case 4007:
			trade = new XwrQueryEdxx();
			Bundle bundle4 = new Bundle();
			bundle4.putInt("category", category);
			trade.setArguments(bundle4);
			break;
		default:
			break;
		}
		return trade;
	}

	@Override
	public final void readArguments(Bundle bundle) {
		this.gotoFlag = bundle.getBoolean("gotoFlag",false);
		this.code = bundle.getString("code");
	}

}
