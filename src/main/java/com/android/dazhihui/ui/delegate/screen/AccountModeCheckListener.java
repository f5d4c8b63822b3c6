/*
 * Switches the account list when the trade, margin or options radio button changes, then restores
 * a selection. Inputs and the custom keyboard are cleared first; the matching list, if loaded,
 * fills the drop-down and accountMode becomes 0, 1 or 2, while a null list leaves the previous
 * mode. A pending account flagged by accountMatched is looked up in the current mode's list to
 * pick its index.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.widget.RadioGroup;

final class AccountModeCheckListener implements RadioGroup.OnCheckedChangeListener {
  final TradeLogin login;

  AccountModeCheckListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    login.clearInputFields();
    login.keyboardHelper.hide();
    if (checkedId == login.rbModeTrade.getId() && login.tradeAccountList != null) {
      login.accountView.setDataAndSelect(login.tradeAccountList, 0, true);
      login.accountMode = 0;
    } else if (checkedId == login.rbModeMargin.getId() && login.marginAccountList != null) {
      login.accountView.setDataAndSelect(login.marginAccountList, 0, true);
      login.accountMode = 1;
    } else if (checkedId == login.rbModeOptions.getId() && login.optionAccountList != null) {
      login.accountView.setDataAndSelect(login.optionAccountList, 0, true);
      login.accountMode = 2;
    }
    // Defaults to the first entry; e.g. an account at index 3 of marginAccountList in mode 1 gives
    // sel 3.
    int sel = 0;
    if (login.accountMatched && login.account != null) {
      if (login.accountMode == 0 && login.tradeAccountList != null && login.tradeAccountList.contains(login.account)) {
        sel = login.tradeAccountList.indexOf(login.account);
      } else if (login.accountMode == 1 && login.marginAccountList != null && login.marginAccountList.contains(login.account)) {
        sel = login.marginAccountList.indexOf(login.account);
      } else if (login.accountMode == 2 && login.optionAccountList != null && login.optionAccountList.contains(login.account)) {
        sel = login.optionAccountList.indexOf(login.account);
      }
      // Cleared so the pending match is applied only once.
      login.account = null;
      login.accountMatched = false;
    }
    // Deleting entries is allowed only for a non-empty list, which is re-set with the chosen
    // index.
    if (login.accountView.getDataList() != null && login.accountView.getDataList().size() > 0) {
      login.accountView.setCanDelItem(true);
      login.accountView.setDataAndSelect(login.accountView.getDataList(), sel, true);
    } else {
      login.accountView.setCanDelItem(false);
    }
  }
}
