/*
 * Shows the quantity helper and focuses the quantity field on any touch. Returning true consumes
 * the event, so the view itself does not process it.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.view.MotionEvent;
import android.view.View;

final class TradeEntrustNumTouchConsumedListener implements View.OnTouchListener {
  final TradeEntrust entrust;

  TradeEntrustNumTouchConsumedListener(TradeEntrust entrust) {
    this.entrust = entrust;
  }

  public final boolean onTouch(View view, MotionEvent event) {
    entrust.numInputHelper.show();
    entrust.numEdit.requestFocus();
    return true;
  }
}
