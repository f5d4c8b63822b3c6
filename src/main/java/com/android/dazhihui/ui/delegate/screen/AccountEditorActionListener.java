/*
 * Starts a login when the account field's keyboard reports its Done action, hiding the system soft
 * keyboard first; any other action returns false and is left to default handling.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class AccountEditorActionListener implements TextView.OnEditorActionListener {
  final TradeLogin login;

  AccountEditorActionListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId != EditorInfo.IME_ACTION_DONE) return false;
    InputMethodManager imm =
        (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    login.doLogin();
    // True tells the framework the action was consumed.
    return true;
  }
}
