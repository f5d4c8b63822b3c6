/*
 * Ties the code keyboard to focus: the keyboard is shown when the view gains focus and hidden when
 * it loses focus. Nothing happens when no keyboard is set.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.view.View;

class MarginCommonEntrust$19 implements View.OnFocusChangeListener {
    final MarginCommonEntrust this$0;

    MarginCommonEntrust$19(MarginCommonEntrust this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (this$0.codeKeyboard != null) {
                this$0.codeKeyboard.showKeyboard();
            }
        } else if (this$0.codeKeyboard != null) {
            this$0.codeKeyboard.hideKeyboard();
        }
    }
}
