/*
 * Handles touches on the quantity input by showing the quantity keyboard, if one exists, and
 * focusing the quantity field. It returns true, which consumes the touch so the view's own
 * handling does not run.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.view.MotionEvent;
import android.view.View;

class MarginCommonEntrust$3 implements View.OnTouchListener {
    final MarginCommonEntrust this$0;

    MarginCommonEntrust$3(MarginCommonEntrust this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this$0.amountKeyboard != null) {
            this$0.amountKeyboard.showKeyboard();
        }
        this$0.amountEdit.requestFocus();
        return true;
    }
}
