package com.android.dazhihui.ui.delegate.screen.trade;

import android.text.InputFilter;
import android.text.Spanned;

final class TradeEntrustPriceFilter implements InputFilter {
  final TradeEntrust entrust;

  TradeEntrustPriceFilter(TradeEntrust entrust) {
    this.entrust = entrust;
  }

  /**
   * Allows five digits before the point and priceStepDigits digits after it. Returning "" rejects
   * the edit and null accepts it. With precision 2, "12.34" takes no more digits at the end.
   */
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int
      dstart, int dend) {
    int index = dest.toString().indexOf(".");
    if (index >= 0) {
      if (dstart < 5) {
        if (index >= 5 || (dstart > index && dest.length() - index >= entrust.priceStepDigits + 1)) {
          return "";
        }
      } else if (dstart >= 5 && dest.length() - index >= entrust.priceStepDigits + 1) {
        return "";
      }
    } else if (dstart == 5 && !source.equals(".")) {
      return "";
    }
    return null;
  }
}
