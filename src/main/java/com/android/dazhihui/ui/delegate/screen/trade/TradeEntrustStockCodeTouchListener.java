/*
 * A touch on the stock code field hides the price helper and moves focus to the code edit box.
 * Returning false lets the field handle the touch normally.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.view.MotionEvent;
import android.view.View;

final class TradeEntrustStockCodeTouchListener implements View.OnTouchListener {
  final TradeEntrust entrust;

  TradeEntrustStockCodeTouchListener(TradeEntrust entrust) {
    this.entrust = entrust;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    if (entrust.priceInputHelper != null) {
      entrust.priceInputHelper.hide();
    }

    entrust.stockQueryView.getmEtCode().requestFocus();
    return false;
  }
}
