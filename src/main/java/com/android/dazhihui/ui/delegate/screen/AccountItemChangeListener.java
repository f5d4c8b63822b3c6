/*
 * Loads saved details for an account picked from the drop-down; when loadSavedAccount returns
 * false the field gets its alternate background and the inputs are cleared.
 */
package com.android.dazhihui.ui.delegate.screen;

import com.android.dazhihui.ui.widget.DropDownEditTextView;

final class AccountItemChangeListener implements DropDownEditTextView.ItemChangeListener {
  final TradeLogin login;

  AccountItemChangeListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onItemChanged(String item, int position) {
    if (!login.loadSavedAccount(item)) {
      login.accountView.setAltBackground();
      login.clearInputFields();
    }
  }
}
