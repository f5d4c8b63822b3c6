/*
 * Keeps the order total label in step with the changed text, which is treated as the quantity.
 * When both price and quantity are present it shows orderTotal of the two after a yuan sign;
 * otherwise it hides the label.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.text.Editable;
import android.text.TextWatcher;

class MarginCommonEntrust$2 implements TextWatcher {
    final MarginCommonEntrust this$0;

    MarginCommonEntrust$2(MarginCommonEntrust this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A price of just . counts as empty, so price . with quantity 100 hides the total instead
        // of computing it. Visibility 4 is invisible, so the label keeps its space.
        if (s.length() == 0 || this$0.priceEdit.length() == 0 || this$0.priceEdit.getText().toString().equals(".")) {
            this$0.totalView.setVisibility(4);
            return;
        }
        String price = MarginCommonEntrust.orderTotal(this$0, this$0.priceEdit.getText().toString(), s.toString()).toString();
        this$0.totalView.setVisibility(0);
        this$0.totalView.setText("￥" + price);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
