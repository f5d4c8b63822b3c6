/*
 * Hosts the margin eligible-securities query: createFragment ignores position and returns a new
 * MarginBdzqQueryMain each call, keeping it in a field.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;

public class MarginBdzqQuery extends TradeBaseFragmentActivity {
	private BaseFragment currentFragment;
	@Override
	public BaseFragment createFragment(int position) {
		MarginBdzqQueryMain currentFragment = new MarginBdzqQueryMain();
		this.currentFragment = currentFragment;
		return this.currentFragment;
	}
}
