/*
 * Loads a tapped table row into the order form. Header clicks and row selection are ignored.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import com.android.dazhihui.ui.widget.TableLayoutGroup;

final class TradeEntrustTableClickListener implements TableLayoutGroup.OnTableClickListener {
  final TradeEntrust entrust;

  TradeEntrustTableClickListener(TradeEntrust entrust) {
    this.entrust = entrust;
  }

  @Override
  public final void onHeaderClick(int index) {
  }

  @Override
  public final void onRowSelected(TableLayoutGroup.TableRow2 row) {
  }

  @Override
  public final void onRowClick(TableLayoutGroup.TableRow2 row, int position) {
    // Rows outside the table's current data size are ignored.
    if (position < 0 || position >= entrust.oldTable.getDataModel().size()) {
      return;
    }
    if (entrust.stockCode != null) {
      // Clears the previous stock's quote fields before the new code is set.
      entrust.resetQuoteFields();
    }
    if (entrust.entrustType == 1) {
      for (int i = 0; i < entrust.holdingKeys.length; i++) {
        // The column whose key is "1019" supplies the shareholder code; if several keys match, the
        // last one wins.
        if (entrust.holdingKeys[i].equals("1019")) {
          entrust.presetShareholderCode = row.values[i];
        }
      }
    }
    String code = row.code;
    // A row without a code leaves the stock query unchanged.
    if (code != null) {
      entrust.stockQueryView.setStockCode(code);
    }

  }
}
