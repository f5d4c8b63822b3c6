/*
 * Saves the popup's chosen online time in minutes, refreshes the display and closes the popup.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.view.View;

/** 确定修改在线时长 */
final class OnlineTimeConfirmListener implements View.OnClickListener {
  final TradeLogin login;

  OnlineTimeConfirmListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onClick(View v) {
    if (login.inMinuteMode) {
      login.onlineTimeMinutes = Integer.parseInt(login.tvOnlineSetLabel.getText().toString());
    } else {
      // Day mode converts the label to minutes; e.g. label 3 gives 3 * 24 * 60 = 4320.
      login.onlineTimeMinutes =
          Integer.parseInt(login.tvOnlineSetLabel.getText().toString()) * 24 * 60;
    }
    login.refreshOnlineTime();
    login.onlineTimePopup.dismiss();
  }
}
