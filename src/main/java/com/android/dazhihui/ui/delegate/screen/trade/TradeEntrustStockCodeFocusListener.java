/*
 * Hides the price input helper when the stock code field gains focus and dismisses it when focus
 * leaves. Both calls are skipped while no helper exists.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.view.View;

final class TradeEntrustStockCodeFocusListener implements View.OnFocusChangeListener {
  final TradeEntrust entrust;

  TradeEntrustStockCodeFocusListener(TradeEntrust entrust) {
    this.entrust = entrust;
  }

  @Override
  public final void onFocusChange(View view, boolean focus) {

    if (focus) {
      if (entrust.priceInputHelper != null) {
        entrust.priceInputHelper.hide();
      }
    } else {
      if (entrust.priceInputHelper != null) {
        entrust.priceInputHelper.dismiss();
      }
    }
  }
}
