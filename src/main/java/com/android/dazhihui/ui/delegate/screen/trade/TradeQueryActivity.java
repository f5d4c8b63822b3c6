/*
 * Hosts the general trade query page: createFragment builds a TradeQueryFragment carrying the
 * inherited category for id 1, and returns null for any other id.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;

public class TradeQueryActivity extends TradeBaseFragmentActivity {

	@Override
	public final BaseFragment createFragment(int fragment) {
		BaseFragment frag = null;
		switch (fragment) {
		case 1:
			frag = new TradeQueryFragment();
			Bundle data = new Bundle();
			data.putInt("category", category);
			frag.setArguments(data);
			break;
		}
		return frag;
	}

}
