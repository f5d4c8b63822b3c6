/*
 * Hides the custom keyboard helper when the drop-down field reports focus; that is the only action
 * taken on the event.
 */
package com.android.dazhihui.ui.delegate.screen;

import com.android.dazhihui.ui.widget.DropDownEditTextView2;

final class DropDownFocusListener implements DropDownEditTextView2.FocusListener {
  final TradeLogin login;

  DropDownFocusListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onFocus() {
    login.keyboardHelper.hide();
  }
}
