/*
 * Loads a tapped list row into the order form. Column 4 of the row is taken as the stock code and,
 * for sells, column 9 as the shareholder code.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.view.View;
import android.widget.AdapterView;

final class TradeEntrustItemClickListener implements AdapterView.OnItemClickListener {
  final TradeEntrust entrust;

  TradeEntrustItemClickListener(TradeEntrust entrust) {
    this.entrust = entrust;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      String code = ((String[]) entrust.rowSortKeys.get(position))[4];
      // Only six-character codes are accepted; a five-character code such as "60000" is ignored.
      if (code == null || code.length() != 6) {
        return;
      }
      if (entrust.stockCode != null) {
        // Clears the quote fields left over from the previous stock before the new code is set.
        entrust.resetQuoteFields();
      }
      if (entrust.entrustType == 1) {
        entrust.presetShareholderCode = ((String[]) entrust.rowSortKeys.get(position))[9];
      }
      entrust.stockQueryView.setStockCode(code);

  }
}
