/*
 * Confirm handler that opens XwrZxsx with "type" set to 2. It fills the Bundle and Intent that
 * openCreditAuthorization hands in, which are the same objects that SignAgreementListener
 * receives.
 */
package com.android.dazhihui.ui.delegate.screen.xwr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.dazhihui.ui.widget.ConfirmDialog;

final class ReauthorizeListener implements ConfirmDialog.ConfirmListener {
    final Bundle bundle;
    final Context context;
    final Intent intent;

    @Override
    public final void onListener() {
        this.bundle.putInt("type", 2);
        this.intent.setClass(this.context, XwrZxsx.class);
        this.intent.putExtras(this.bundle);
        this.context.startActivity(this.intent);
    }

    ReauthorizeListener(final Bundle bundle, final Intent intent, final Context context) {
        this.bundle = bundle;
        this.intent = intent;
        this.context = context;
    }
}
