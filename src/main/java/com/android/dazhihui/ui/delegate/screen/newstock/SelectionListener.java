/*
 * Callback that receives the StockSelection built from a query reply.
 */
package com.android.dazhihui.ui.delegate.screen.newstock;

/**
 * 选中结果的回调
 */
public interface SelectionListener {
	void onSelected(NewStockRequester.StockSelection selection);
}
