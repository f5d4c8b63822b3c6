/*
 * Confirm listener whose callback is empty, so choosing its button triggers no action from this
 * listener.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import com.android.dazhihui.ui.widget.ConfirmDialog;

class MarginCommonEntrust$6 implements ConfirmDialog.ConfirmListener {
    final MarginCommonEntrust val$a;

    MarginCommonEntrust$6(MarginCommonEntrust entrust) {
        this.val$a = entrust;
    }

    @Override
    public void onListener() {
    }
}
