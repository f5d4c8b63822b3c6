/*
 * Cancel handler for the re-authorization prompt. It skips authorization and opens CashBaoQuirys,
 * first writing its marks into the Bundle it shares with ReauthorizeListener and then attaching
 * that Bundle to the shared Intent.
 */
package com.android.dazhihui.ui.delegate.screen.xwr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoQuirys;
import com.android.dazhihui.ui.widget.ConfirmDialog;

final class SignAgreementListener implements ConfirmDialog.ConfirmListener {
    final Bundle bundle;
    final Context context;
    final Intent intent;

    @Override
    public final void onListener() {
        // All three extras are constants, so every launch from this listener carries the same
        // marks, including the isxwrsign flag.
        this.bundle.putInt("id_Mark", 12376);
        this.bundle.putString("name_Mark", "\u5c0f\u5fae\u878d\u534f\u8bae\u7b7e\u7f72");
        this.bundle.putBoolean("isxwrsign", true);
        this.intent.setClass(this.context, CashBaoQuirys.class);
        this.intent.putExtras(this.bundle);
        this.context.startActivity(this.intent);
    }

    SignAgreementListener(final Bundle bundle, final Intent intent, final Context context) {
        this.bundle = bundle;
        this.intent = intent;
        this.context = context;
    }
}
