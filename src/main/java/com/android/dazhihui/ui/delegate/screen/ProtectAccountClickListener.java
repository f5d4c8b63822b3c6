/*
 * Toggles account masking in the account drop-down and keeps the choice. Each branch flips
 * hiddenAccountFlag, redraws the list, swaps the edit text to the hidden or real content when that
 * content is non-empty, and updates the indicator icon; the new flag is then committed under
 * IS_PROTECT_ACCOUNT.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.text.TextUtils;
import android.view.View;

import com.android.dazhihui.util.PrefsStore;
import com.app.resources.ResourceIds;

final class ProtectAccountClickListener implements View.OnClickListener {
  final TradeLogin login;

  ProtectAccountClickListener(TradeLogin login) {
    this.login = login;
  }

  @Override
  public final void onClick(View v) {
    if (!login.hiddenAccountFlag) {
      login.hiddenAccountFlag = true;
      login.accountView.setHiddenPartContentFlag(login.hiddenAccountFlag);
      // The adapter is notified so list rows re-render with the new masking.
      login.accountView.adapter.notifyDataSetChanged();
      if (!TextUtils.isEmpty(login.accountView.getmHiddenContent())) {
        login.accountView.getMEditText().setText(login.accountView.getmHiddenContent());
      }
      login.protectAccountCircle.setImageResource(ResourceIds.Drawable2.trade_online_selected);
    } else {
      login.hiddenAccountFlag = false;
      login.accountView.setHiddenPartContentFlag(login.hiddenAccountFlag);
      login.accountView.adapter.notifyDataSetChanged();
      if (!TextUtils.isEmpty(login.accountView.getmRealContent())) {
        login.accountView.getMEditText().setText(login.accountView.getmRealContent());
      }
      login.protectAccountCircle.setImageResource(ResourceIds.Drawable2.trade_online_not_selected);
    }
    PrefsStore store = PrefsStore.getInstance(login.getActivity());
    boolean protect = login.hiddenAccountFlag;
    // The edit is made while holding the shared preferences object's monitor, and commit writes
    // synchronously.
    synchronized (store.prefs) {
      store.prefs.edit().putBoolean("IS_PROTECT_ACCOUNT", protect).commit();
    }
  }
}
