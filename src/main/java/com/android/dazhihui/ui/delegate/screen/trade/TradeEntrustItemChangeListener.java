/*
 * Reacts to a market change in the dropdown. It stores that market's code and shareholder code on
 * the fragment and refills the shareholder spinner with the codes for the new market.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.widget.DropDownEditTextView;

import java.util.ArrayList;

final class TradeEntrustItemChangeListener implements DropDownEditTextView.ItemChangeListener {
  final TradeEntrust entrust;

  TradeEntrustItemChangeListener(TradeEntrust entrust) {
    this.entrust = entrust;
  }

  @Override
  public final void onItemChanged(String data, int position) {
    // A null item means nothing was chosen, so the current market fields stay as they are.
    if (data != null) {
      // position is a row of marketTable: column 0 is the market code and column 1 the shareholder
      // code.
      entrust.marketCode = RequestBuilder.marketTable[position][0];
      entrust.shareholderCode = RequestBuilder.marketTable[position][1];
      String[] shareholderCodes = RequestBuilder.getShareholderCodes(entrust.marketCode);
      ArrayList<String> shareholderList = new ArrayList<String>();
      for (int j = 0; j < shareholderCodes.length; j++) {
        shareholderList.add(shareholderCodes[j]);
      }
      // Always selects the first code of the new list.
      entrust.entrustModeSpinner.setDataAndSelect(shareholderList, 0, true);
    }
  }
}
