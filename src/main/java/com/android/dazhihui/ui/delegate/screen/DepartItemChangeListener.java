/*
 * Adjusts the verification inputs when an auth mode is picked, comparing the id at the chosen
 * index of TradeConstants.getAuthModeIds with localized ids. The YZM_ID mode shows a freshly
 * generated captcha in tvYzm; the RZKL_ID mode masks etYzm as a password and shows the
 * password-change link when that view exists.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.view.View;

import com.android.dazhihui.util.CaptchaGenerator;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.app.resources.ResourceIds;

final class DepartItemChangeListener implements DropDownEditTextView.ItemChangeListener {
  final TradeLogin login;

  DepartItemChangeListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onItemChanged(String text, int sel) {
    // A null item changes nothing; sel must be a valid index into getAuthModeIds.
    if (text != null) {
      if (TradeConstants.getAuthModeIds()[sel].equals(login.getString(ResourceIds.StringIds2.YZM_ID))) {
        login.tvYzm.setVisibility(View.VISIBLE);
        login.captchaCode = new CaptchaGenerator().generate();
        login.tvYzm.setText(String.valueOf(login.captchaCode));
      } else {
        login.tvYzm.setVisibility(View.GONE);
      }
      if (TradeConstants.getAuthModeIds()[sel].equals(login.getString(ResourceIds.StringIds2.RZKL_ID))) {
        // Input type 129 is text with the password variation, 1 is plain text.
        login.etYzm.setInputType(129);
      } else {
        login.etYzm.setInputType(1);
      }
      if (login.tvTxpassChange != null) {
        if (TradeConstants.getAuthModeIds()[sel].equals(login.getString(ResourceIds.StringIds2.RZKL_ID))) {
          login.tvTxpassChange.setVisibility(View.VISIBLE);
        } else {
          login.tvTxpassChange.setVisibility(View.GONE);
        }
      }
    }
  }
}
