/*
 * Confirm-dialog listener whose action is a no-op: accepting the dialog leaves the TradeEntrust
 * fragment unchanged.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import com.android.dazhihui.ui.widget.ConfirmDialog;

final class TradeEntrustEmptyConfirmListener implements ConfirmDialog.ConfirmListener {
  final TradeEntrust entrust;

  TradeEntrustEmptyConfirmListener(TradeEntrust entrust) {
    this.entrust = entrust;
  }

  @Override
  public final void onListener() {
  }
}
