/*
 * Deletes a saved account once the user confirms the dialog raised by AccountDeleteListener,
 * passing the remembered title to TradeLogin.removeAccount.
 */
package com.android.dazhihui.ui.delegate.screen;

import com.android.dazhihui.ui.widget.ConfirmDialog;

final class AccountDeleteConfirmListener implements ConfirmDialog.ConfirmListener {
  final AccountDeleteListener outer;
  final String title;

  AccountDeleteConfirmListener(AccountDeleteListener outer, String title) {
    this.outer = outer;
    this.title = title;
  }

  @Override
  public final void onListener() {
    outer.login.removeAccount(title);
  }
}
