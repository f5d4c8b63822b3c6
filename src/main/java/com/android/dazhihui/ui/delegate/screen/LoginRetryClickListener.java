/*
 * Calls TradeLogin.retryLogin on each click of the bound view.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.view.View;

final class LoginRetryClickListener implements View.OnClickListener {
  final TradeLogin login;

  LoginRetryClickListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onClick(View v) {
    login.retryLogin();
  }
}
