/*
 * Proceeds with login after the user confirms the prompt: clears the static
 * protectAccountConfirmed flag, shows tip 6, hides the keyboard tied to the password field's
 * window, then submits.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.view.inputmethod.InputMethodManager;

import com.android.dazhihui.ui.widget.ConfirmDialog;

final class ConfirmLoginListener implements ConfirmDialog.ConfirmListener {
  final TradeLogin login;
  final InputMethodManager manager;

  ConfirmLoginListener(TradeLogin login, InputMethodManager manager) {
    this.login = login;
    this.manager = manager;
  }

  @Override
  public final void onListener() {
    TradeLogin.protectAccountConfirmed = false;
    login.showLoginTip(6);
    manager.hideSoftInputFromWindow(login.etPassword.getWindowToken(), 0);
    login.submitLogin();
  }
}
