package com.android.dazhihui.ui.delegate.screen.trade;

import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.util.AppConfig;

final class TradeEntrustConfirmListener implements ConfirmDialog.ConfirmListener {
  final TradeEntrust entrust;

  TradeEntrustConfirmListener(TradeEntrust entrust) {
    this.entrust = entrust;
  }

  @Override
  public final void onListener() {
    // Buys under the new appropriateness rules go to the appropriateness check instead of being
    // submitted here. The market code comes from the account spinner's row of accounts.
    if (entrust.entrustType == 0 && AppConfig.isNewAppropriateness()) {
      AppropriatenessManager.getInstance().start(entrust.getActivity(), entrust, entrust.stockCode, RequestBuilder.accounts[entrust.accountSpinner.getSelectedItemPosition()][0], entrust.holderAccount, "1", "1", "0");
    } else {
      entrust.sendEntrust((TradeResult) null, (String) null);
      // After a direct submit the stock code is cleared, except when the app flag is 8678.
      if (AppConfig.getAppFlag() != 8678) {
        entrust.stockQueryView.setStockCode("");
      }
    }
  }
}
