/*
 * Reacts to the custom keyboard's Done key by hiding it and sending empty message 0 to the
 * TradeLogin handler.
 */
package com.android.dazhihui.ui.delegate.screen;

import com.android.dazhihui.ui.widget.SoftKeyboard;

final class SoftKeyboardHideListener implements SoftKeyboard.HideListener {
  final PasswordFocusListener outer;

  SoftKeyboardHideListener(PasswordFocusListener outer) {
    this.outer = outer;
  }

  @Override
  public final void onDone() {
    outer.login.keyboardHelper.hide();
    outer.login.handler.sendEmptyMessage(0);
  }
}
