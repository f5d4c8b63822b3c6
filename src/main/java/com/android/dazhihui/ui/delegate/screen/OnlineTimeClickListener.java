/*
 * Opens the online-time popup, seeding it with the currently stored onlineTimeMinutes value.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.view.View;

/** 修改在线时长点击listener */
final class OnlineTimeClickListener implements View.OnClickListener {
  final TradeLogin login;

  OnlineTimeClickListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onClick(View v) {
    login.showOnlineTimePopup(login.onlineTimeMinutes);
  }
}
