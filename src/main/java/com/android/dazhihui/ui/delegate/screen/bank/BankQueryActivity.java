/*
 * Creates the query fragment for page index 1, passing the inherited category in its arguments
 * under "category"; any other index returns null.
 */
package com.android.dazhihui.ui.delegate.screen.bank;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;

public class BankQueryActivity extends TradeBaseFragmentActivity {

	@Override
	public BaseFragment createFragment(int index) {
		BaseFragment fragment = null;
		switch (index) {
		case 1:
			fragment = new BankQueryFragment();
			Bundle arg = new Bundle();
			arg.putInt("category", category);
			fragment.setArguments(arg);
		}
		return fragment;
	}

}
