/*
 * Reacts to price edits. It recomputes the yen market value from price and quantity, then either
 * asks for the maximum quantity or, for a buy, flags the price thread to run again.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class TradeEntrustPriceWatcher implements TextWatcher {
  final TradeEntrust entrust;

  TradeEntrustPriceWatcher(TradeEntrust entrust) {
    this.entrust = entrust;
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    // When specialFlag is "1" the label is left alone here, because the amount then depends only
    // on quantity and the quantity watcher updates it.
    if (TextUtils.isEmpty(entrust.specialFlag) || !entrust.specialFlag.equals("1")) {
      if (s.length() != 0 && !s.toString().equals(".") && entrust.numEdit.length() != 0) {
        String text = entrust.calculateAmount(s.toString(), entrust.numEdit.getText().toString()).toString();
        entrust.marketValueText.setVisibility(View.VISIBLE);
        entrust.marketValueText.setText("￥" + text);
      } else {
        entrust.marketValueText.setVisibility(View.INVISIBLE);
      }
    }
    // autoFillPending takes priority; only when it is off does a buy set the thread to stage 0 and
    // mark it pending.
    if (entrust.autoFillPending) {
      entrust.requestMaxQuantity();
    } else if (entrust.entrustType == 0) {
      entrust.priceThread.stage = 0;
      entrust.priceThread.pending = true;
    }
  }

  @Override
  public final void afterTextChanged(Editable s) {
  }
}
