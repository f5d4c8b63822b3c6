/*
 * Shows the quantity input helper while the quantity field has focus and hides it when focus
 * leaves.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.view.View;

final class TradeEntrustNumFocusListener implements View.OnFocusChangeListener {
  final TradeEntrust entrust;

  TradeEntrustNumFocusListener(TradeEntrust entrust) {
    this.entrust = entrust;
  }

  @Override
  public final void onFocusChange(View view, boolean focus) {
    if (focus) {
      entrust.numInputHelper.show();
    } else {
      entrust.numInputHelper.hide();
    }
  }
}
