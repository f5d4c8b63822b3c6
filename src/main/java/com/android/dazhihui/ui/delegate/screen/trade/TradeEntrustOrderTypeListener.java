/*
 * Switches the order form between limit and market pricing when the order type changes. Position 0
 * is the limit order: price entry, the step buttons, the limit-up and limit-down rows and the five
 * buy and sell quote rows are enabled. Any other position disables them all and clears the price.
 * A typed price is saved in pendingStockCode on the way to market pricing and put back on return.
 * For example, "10.50" is saved, the field is emptied, and choosing position 0 again restores
 * "10.50" with the cursor at its end.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.util.AppConfig;

final class TradeEntrustOrderTypeListener implements DropDownEditTextView.ItemChangeListener {
  final TradeEntrust entrust;

  TradeEntrustOrderTypeListener(TradeEntrust entrust) {
    this.entrust = entrust;
  }

  @Override
  public final void onItemChanged(String data, int position) {
    if (data == null) {
      return;
    }
    if (position == 0) {
      entrust.priceEdit.setEnabled(true);
      entrust.priceEdit.setHint(entrust.entrustType == 0 ? "买入价" : "卖出价");
      entrust.priceUpButton.setEnabled(true);
      entrust.priceDownButton.setEnabled(true);
      entrust.limitDownLayout.setEnabled(true);
      entrust.limitUpLayout.setEnabled(true);
      entrust.sell5Layout.setEnabled(true);
      entrust.sell4Layout.setEnabled(true);
      entrust.sell3Layout.setEnabled(true);
      entrust.sell2Layout.setEnabled(true);
      entrust.sell1Layout.setEnabled(true);
      entrust.buy1Layout.setEnabled(true);
      entrust.buy2Layout.setEnabled(true);
      entrust.buy3Layout.setEnabled(true);
      entrust.buy4Layout.setEnabled(true);
      entrust.buy5Layout.setEnabled(true);
      // With no saved price, the available amount is requested again unless autoFillPrice is set.
      if (entrust.pendingStockCode == null) {
        if (!entrust.autoFillPrice) {
          entrust.requestAvailable();
        }

      } else {
        entrust.priceEdit.setText(entrust.pendingStockCode);
        // Places the cursor after the restored text.
        entrust.priceEdit.setSelection(entrust.pendingStockCode.length());
      }
    } else {
      // Empty and "--" are not saved, so an earlier saved price survives them.
      String s = entrust.priceEdit.getText().toString();
      if (s != null && !s.equals("") && !s.equals("--")) {
        entrust.pendingStockCode = s;
      }
      entrust.priceEdit.setEnabled(false);
      entrust.priceEdit.setText("");
      entrust.priceEdit.setHint("市价委托");
      // Only for buys, and only when quantity under market pricing is unsupported, is the
      // available amount shown as "--".
      if ((entrust.entrustType != 1) && (!AppConfig.isSupportMarketPriceGetCount())) {
        entrust.availableText.setText("--");
      }
      entrust.priceUpButton.setEnabled(false);
      entrust.priceDownButton.setEnabled(false);
      entrust.limitDownLayout.setEnabled(false);
      entrust.limitUpLayout.setEnabled(false);
      entrust.sell5Layout.setEnabled(false);
      entrust.sell4Layout.setEnabled(false);
      entrust.sell3Layout.setEnabled(false);
      entrust.sell2Layout.setEnabled(false);
      entrust.sell1Layout.setEnabled(false);
      entrust.buy1Layout.setEnabled(false);
      entrust.buy2Layout.setEnabled(false);
      entrust.buy3Layout.setEnabled(false);
      entrust.buy4Layout.setEnabled(false);
      entrust.buy5Layout.setEnabled(false);
    }
  }
}
