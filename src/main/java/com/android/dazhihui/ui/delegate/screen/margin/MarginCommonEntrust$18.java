/*
 * Handles touches on the code input by showing the code keyboard, if one exists, and focusing the
 * inner edit text. It returns false so the touch still reaches the view's own handling.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.view.MotionEvent;
import android.view.View;

class MarginCommonEntrust$18 implements View.OnTouchListener {
    final MarginCommonEntrust this$0;

    MarginCommonEntrust$18(MarginCommonEntrust this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this$0.codeKeyboard != null) {
            this$0.codeKeyboard.showKeyboard();
        }
        this$0.codeEditView.getmEtCode().requestFocus();
        return false;
    }
}
