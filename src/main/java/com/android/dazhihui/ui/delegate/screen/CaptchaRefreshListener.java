/*
 * Refreshes the captcha through TradeLogin.refreshCaptcha whenever the bound view is clicked.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.view.View;

final class CaptchaRefreshListener implements View.OnClickListener {
  final TradeLogin login;

  CaptchaRefreshListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onClick(View v) {
    login.refreshCaptcha();
  }
}
