/*
 * Starts the login flow through TradeLogin.doLogin when the bound button is clicked.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.view.View;

final class DoneClickListener implements View.OnClickListener {
  final TradeLogin login;

  DoneClickListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onClick(View v) {
    login.doLogin();
  }
}
