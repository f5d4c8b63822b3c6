/*
 * Opens BrowserActivity at AppConfig.commuPwdUrl under nexturl, passing the password-change link's
 * text as the names extra.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.util.AppConfig;

final class ProtectInfoClickListener implements View.OnClickListener {
  final TradeLogin login;

  ProtectInfoClickListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onClick(View v) {
    Bundle bundle = new Bundle();
    Intent intent = new Intent();
    bundle.putString("nexturl", AppConfig.commuPwdUrl);
    // tvTxpassChange must be non-null here, whereas DepartItemChangeListener checks it first.
    bundle.putString("names", login.tvTxpassChange.getText().toString());
    intent.putExtras(bundle);
    intent.setClass(login.getActivity(), BrowserActivity.class);
    login.startActivity(intent);
  }
}
