/*
 * Takes over touch on the field: shows the custom keyboard, focuses etYzm and moves the cursor to
 * the touch x; returning true consumes the event.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.view.MotionEvent;
import android.view.View;

final class PasswordTouchListener implements View.OnTouchListener {
  final TradeLogin login;

  PasswordTouchListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    login.keyboardHelper.show();
    login.keyboardHelper.setTarget(login.etYzm);
    login.etYzm.requestFocus();
    login.keyboardHelper.moveCursorTo(event.getX());
    return true;
  }
}
