/*
 * Recomputes the yen market value label whenever the quantity changes. It hides the label when
 * there is no usable price or quantity.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class TradeEntrustNumWatcher implements TextWatcher {
  final TradeEntrust entrust;

  TradeEntrustNumWatcher(TradeEntrust entrust) {
    this.entrust = entrust;
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    // Needs a non-empty quantity and a price that is more than a lone ".", since a bare point
    // cannot be turned into an amount.
    if (s.length() != 0 && entrust.priceEdit.length() != 0 && !entrust.priceEdit.getText().toString().equals(".")) {
      String text;
      // When specialFlag is "1" the amount comes from the quantity alone. Otherwise price and
      // quantity go to calculateAmount, for example 10.00 and 200 give the label "￥" plus its
      // result.
      if (!TextUtils.isEmpty(entrust.specialFlag) && entrust.specialFlag.equals("1")) {
        text = entrust.calculateSpecialAmount(s.toString()).toString();
      } else {
        text = entrust.calculateAmount(entrust.priceEdit.getText().toString(), s.toString()).toString();
      }
      entrust.marketValueText.setVisibility(View.VISIBLE);
      entrust.marketValueText.setText("￥" + text);
    } else {
      entrust.marketValueText.setVisibility(View.INVISIBLE);
    }

  }

  @Override
  public final void afterTextChanged(Editable s) {
  }
}
