/*
 * Opens the find-password screen: route action 5004 is resolved through IntentRouter with no
 * extras, and an activity starts only when an intent comes back.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.content.Intent;
import android.view.View;

import com.android.dazhihui.ui.delegate.config.IntentRouter;
import com.android.dazhihui.ui.delegate.config.RouteRequest;

/** 找回密码点击listener */
final class FindPasswordClickListener implements View.OnClickListener {
  final TradeLogin login;

  FindPasswordClickListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onClick(View v) {
    Intent intent =
        IntentRouter.resolveIntent(
            new RouteRequest(login.getActivity(), null, 5004));
    // A null intent means no route matched, so the click does nothing.
    if (intent != null) {
      login.getActivity().startActivity(intent);
    }
  }
}
