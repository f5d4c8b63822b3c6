/*
 * Confirm handler that routes the user toward credit authorization using the static flags that
 * XwrAuthGate.applyAuthFlags set. If the risk level is not qualified, it opens XwrZxsx with type
 * 1. Otherwise it runs openCreditAuthorization, after an extra warning when the assessment flag is
 * false.
 */
package com.android.dazhihui.ui.delegate.screen.xwr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.dazhihui.ui.widget.ConfirmDialog;

final class RiskWarningListener implements ConfirmDialog.ConfirmListener {
    final Context context;

    @Override
    public final void onListener() {
        if (XwrAuthGate.riskLevelQualified) {
            if (XwrAuthGate.riskAssessmentDone) {
                XwrAuthGate.openCreditAuthorization(this.context);
            } else {
                // The cancel listener does nothing, so only confirm goes on to
                // openCreditAuthorization.
                XwrAuthGate.showInfoDialog("信息提示", "您的风险等级过低，不适合参与小微融业务，您确定继续吗？", "确认", "取消", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onListener() {
                        XwrAuthGate.openCreditAuthorization(context);
                    }
                }, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onListener() {
                    }
                }, this.context);
            }
        } else {
            // Type 1 marks this entry as different from the type 2 launches in ReauthorizeListener
            // and openCreditAuthorization.
            final Bundle bundle2 = new Bundle();
            bundle2.putInt("type", 1);
            final Intent intent2 = new Intent();
            intent2.setClass(this.context, XwrZxsx.class);
            intent2.putExtras(bundle2);
            this.context.startActivity(intent2);
        }
    }

    RiskWarningListener(final Context context) {
        this.context = context;
    }
}
