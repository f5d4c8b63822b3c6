/*
 * Debounces account typing: each change drops any queued message 1 and posts a new one carrying
 * the text 800 ms later, so only a pause triggers handling; inputs clear on every change.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.os.Message;

import com.android.dazhihui.ui.widget.DropDownEditTextView2;

final class AccountTextListener implements DropDownEditTextView2.TextChangeListener {
  final TradeLogin login;

  AccountTextListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onTextChanged(CharSequence text) {
    login.handler.removeMessages(1);
    String str = text.toString();
    Message m = login.handler.obtainMessage(1, str);
    login.handler.sendMessageDelayed(m, 800L);
    login.clearInputFields();
  }
}
