/*
 * Cannot be instantiated; it only carries the SortMode values, where SORT_MODE_NONE keeps the
 * user's own list order.
 */
package com.android.dazhihui.ui.model.stock.adapter;

/**
 * 自选股列表的排序: 按最新价(ZX), 涨幅(ZF), 涨跌额(ZDE)或成交量(CJL)升序或降序, 或不排序(按自选顺序).
 */
public final class OptionalHomeViewAdapter {
	private OptionalHomeViewAdapter() {
	}

	public enum SortMode {
		SORT_MODE_NONE, SORT_MODE_ZX_ASC, SORT_MODE_ZX_DESC, SORT_MODE_ZF_ASC, SORT_MODE_ZF_DESC,
		SORT_MODE_ZDE_ASC, SORT_MODE_ZDE_DESC, SORT_MODE_CJL_ASC, SORT_MODE_CJL_DESC
	}
}
