/*
 * A confirm callback whose onListener body is empty, for dialogs where confirming needs no
 * follow-up.
 */
package com.android.dazhihui.ui.delegate.screen;

import com.android.dazhihui.ui.widget.ConfirmDialog;

final class EmptyConfirmListener implements ConfirmDialog.ConfirmListener {
  final TradeLogin login;

  EmptyConfirmListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onListener() {
  }
}
