package com.android.dazhihui.ui.delegate.screen.trade;

import android.os.Bundle;

/**
 * The query page as the menus open it outside list mode 0: the function id comes under
 * "category" and the page is the TradeQueryFragment one.
 */
public class TradeQuery extends TradeQueryActivity {

	@Override
	protected void init(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("category")) {
			getIntent().putExtra("id_Mark", extras.getInt("category"));
			getIntent().putExtra("mark_type", 1);
		}
		super.init(savedInstanceState);
	}
}
