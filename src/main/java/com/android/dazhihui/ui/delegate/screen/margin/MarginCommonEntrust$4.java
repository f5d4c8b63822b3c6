/*
 * Ties the quantity keyboard to the quantity field's focus: gaining focus shows the keyboard and
 * losing focus hides it. A missing keyboard makes both cases do nothing.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.view.View;

class MarginCommonEntrust$4 implements View.OnFocusChangeListener {
    final MarginCommonEntrust this$0;

    MarginCommonEntrust$4(MarginCommonEntrust this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (this$0.amountKeyboard != null) {
                this$0.amountKeyboard.showKeyboard();
            }
        } else if (this$0.amountKeyboard != null) {
            this$0.amountKeyboard.hideKeyboard();
        }
    }
}
