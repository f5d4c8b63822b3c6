/*
 * Reads the query number from "category" and, whatever type is asked for, hosts one
 * MarginQueryFragment that receives that number under the same key.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;

/**
 * 融资融券查询 started with the query number under "category" and the title under "name_Mark".
 */
public class MarginQuery extends TradeBaseFragmentActivity {

	@Override
	public void readArguments(Bundle extras) {
		// extras must be non-null here; there is no fallback.
		category = extras.getInt("category");
	}

	@Override
	public BaseFragment createFragment(int type) {
		MarginQueryFragment fragment = new MarginQueryFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("category", category);
		fragment.setArguments(bundle);
		return fragment;
	}
}
