/*
 * Treats the changed text as the price. It updates or hides the total label the same way the
 * quantity watcher does, then either requests a fresh available count or marks the cached count
 * for refresh.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.text.Editable;
import android.text.TextWatcher;

class MarginCommonEntrust$20 implements TextWatcher {
    final MarginCommonEntrust this$0;

    MarginCommonEntrust$20(MarginCommonEntrust this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A price of just . hides the total, since it is not yet a number.
        if (s.length() == 0 || s.toString().equals(".") || this$0.amountEdit.length() == 0) {
            this$0.totalView.setVisibility(4);
        } else {
            String price = MarginCommonEntrust.orderTotal(this$0, s.toString(), this$0.amountEdit.getText().toString()).toString();
            this$0.totalView.setVisibility(0);
            this$0.totalView.setText("￥" + price);
        }
        // Without auto refresh, types 0, 2, 3, 4 and 5 reset countState to 0 and set needRefresh.
        // Type 1 and any other type keep their count.
        if (this$0.autoRefreshCount) {
            this$0.requestAvailableCount();
        } else if (this$0.entrustType == 0 || this$0.entrustType == 2 || this$0.entrustType == 5 || this$0.entrustType == 4 || this$0.entrustType == 3) {
            this$0.countState.count = 0;
            this$0.countState.needRefresh = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
