/*
 * Shows the custom keyboard on etYzm when the watched field gains focus and hides it on blur; each
 * focus installs a new SoftKeyboardHideListener for the keyboard's Done key.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.view.View;

final class PasswordFocusListener implements View.OnFocusChangeListener {
  final TradeLogin login;

  PasswordFocusListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      login.keyboardHelper.setTarget(login.etYzm);
      login.keyboardHelper.show();
      login.keyboardHelper.listener = new SoftKeyboardHideListener(this);
    } else {
      login.keyboardHelper.hide();
    }
  }
}
