/*
 * Holdings tab fragment: it fixes category 12130, sets config type 2, and adds empty 1019 and 1036
 * fields to each request it sends.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;

/**
 * 持仓 tab of MarginCommonScreen: the credit account's holdings, query 12130.
 */
public class MarginCapitalHold extends TradeNormalQueryFragment {

	@Override
	public void readArguments() {
		category = 12130;
	}

	@Override
	public QueryConfig applyConfig(QueryConfig config) {
		config.type = 2;
		return config;
	}

	@Override
	public TradeResult finishRequest(TradeResult result) {
		// The account field (1019) and code field (1036) are sent empty.
		return result.put("1019", "").put("1036", "");
	}
}
