/*
 * Answers a delete request from the account drop-down by asking first: it builds a ConfirmDialog
 * with localized warning, confirm and cancel labels, and only the positive button removes the
 * account.
 */
package com.android.dazhihui.ui.delegate.screen;

import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DropDownEditTextView2;
import com.app.resources.ResourceIds;

final class AccountDeleteListener implements DropDownEditTextView2.DeleteListener {
  final TradeLogin login;

  AccountDeleteListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onDelete(String title) {
    ConfirmDialog dialog = new ConfirmDialog();
    dialog.setTitle(login.getString(ResourceIds.StringIds2.warn));
    dialog.message = "确定要删除该账号？";
    // The title is carried into the confirm listener so the entry that was asked about is the one
    // removed.
    dialog.setPositiveButton(login.getString(ResourceIds.StringIds2.confirm), new AccountDeleteConfirmListener(this, title));
    dialog.setNegativeButton(login.getString(ResourceIds.StringIds2.cancel), null);
    dialog.show(login.getActivity());
  }
}
