/*
 * Tunes the inherited query screen by request code: 12092 and 12098 use type 2, and 12096 uses
 * type 1 with startDate -6 and endDate 0. finishRequest adds "1028" as an empty string for 12098
 * and as 9 for 12096.
 */
package com.android.dazhihui.ui.delegate.screen.bank;

import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;

/**
 * 资金调拨流水
 */
public class BankQueryFragment extends TradeNormalQueryFragment {

	@Override
	public QueryConfig applyConfig(QueryConfig config) {
		switch (category) {
		case 12092:// 资金账号明细
		case 12098:// 当日调拨流水
			config.type = 2;
			break;
		case 12096:// 历史调拨流水 ==> 提取日期
			config.type = 1;
			config.startDate = -6;
			config.endDate = 0;
			break;
		}
		return config;
	}

	@Override
	public TradeResult finishRequest(TradeResult tr) {
		switch (category) {
		case 12098:// 当日调拨流水==> 币种
			tr.put("1028", "");
			break;
		case 12096:// 历史调拨流水==> 币种
			tr.put("1028", 9);
			break;
		}
		return tr;
	}
}
