/*
 * Shows the quantity helper and focuses the quantity field on touch. Returning false lets the
 * touched view still handle the event as usual.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.view.MotionEvent;
import android.view.View;

final class TradeEntrustNumTouchListener implements View.OnTouchListener {
  final TradeEntrust entrust;

  TradeEntrustNumTouchListener(TradeEntrust entrust) {
    this.entrust = entrust;
  }

  public final boolean onTouch(View view, MotionEvent event) {
    entrust.numInputHelper.show();
    entrust.numEdit.requestFocus();
    return false;
  }
}
