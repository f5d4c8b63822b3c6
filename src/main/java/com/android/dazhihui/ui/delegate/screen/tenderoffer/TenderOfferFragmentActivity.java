/*
 * Hosts the tender-offer screens: page 1 shows the offer information and page 2 the order entry.
 */
package com.android.dazhihui.ui.delegate.screen.tenderoffer;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;

/**
 * 要约收购界面
 */

public class TenderOfferFragmentActivity extends TradeBaseFragmentActivity {
	@Override
	public BaseFragment createFragment(int pageIndex) {
		// The intent's extras go to whichever fragment is built, which is how TenderOfferEntrust
		// gets its "type" argument.
		Bundle bundle = getIntent().getExtras();
		BaseFragment baseFragment = null;
		switch (pageIndex) {
		case 1://要约信息
			baseFragment = new TenderOfferInfo();
			break;
		case 2://要约委托
			baseFragment = new TenderOfferEntrust();
			break;
		default:
			break;
		}
		baseFragment.setArguments(bundle);
		return baseFragment;
	}
}
