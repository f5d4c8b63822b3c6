/*
 * Switches the order form between limit and market pricing when a price-type entry is chosen.
 * Choosing the limit entry re-enables the price field, its step buttons and the ten order-book
 * level views, then either restores the saved price or requests the available count. Any other
 * entry saves the typed price, blanks and locks the price field, and disables the same controls.
 * The savedPrice field carries the limit price across these switches.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.widget.EditText;

import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.util.AppConfig;

class MarginCommonEntrust$17 implements DropDownEditTextView.ItemChangeListener {
    final MarginCommonEntrust this$0;

    MarginCommonEntrust$17(MarginCommonEntrust this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemChanged(String item, int index) {
        // The index is recorded even when item is null, so priceTypeIndex can change while the
        // form stays as it was.
        this$0.priceTypeIndex = index;
        if (item != null) {
            // Index 0 is the limit-price entry; any other entry is a market-price order.
            if (index == 0) {
                this$0.priceEdit.setEnabled(true);
                EditText editText = this$0.priceEdit;
                // Types 0, 2 and 4 get the buy-price hint and every other type gets the sell-price
                // hint. The same three types are the only ones that may fetch a count under market
                // pricing further down.
                String str = (this$0.entrustType == 0 || this$0.entrustType == 2 || this$0.entrustType == 4) ? "买入价" : "卖出价";
                editText.setHint(str);
                this$0.priceUpView.setEnabled(true);
                this$0.priceDownView.setEnabled(true);
                this$0.priceIncreaseButton.setEnabled(true);
                this$0.priceDecreaseButton.setEnabled(true);
                this$0.sellLevel1View.setEnabled(true);
                this$0.sellLevel2View.setEnabled(true);
                this$0.sellLevel3View.setEnabled(true);
                this$0.sellLevel4View.setEnabled(true);
                this$0.sellLevel5View.setEnabled(true);
                this$0.buyLevel5View.setEnabled(true);
                this$0.buyLevel4View.setEnabled(true);
                this$0.buyLevel3View.setEnabled(true);
                this$0.buyLevel2View.setEnabled(true);
                this$0.buyLevel1View.setEnabled(true);
                // With no saved price, the count is requested at once unless the app flag is 8647
                // and autoRefreshCount is set. When a saved price exists, it is put back into the
                // field and no count request is made here.
                if (this$0.savedPrice == null) {
                    if (AppConfig.getAppFlag() != 8647) {
                        this$0.requestAvailableCount();
                        return;
                    } else if (!this$0.autoRefreshCount) {
                        this$0.requestAvailableCount();
                        return;
                    } else {
                        return;
                    }
                }
                this$0.priceEdit.setText(this$0.savedPrice);
                return;
            }
            // Remember the typed limit price so it can be restored later.
            String cns = this$0.priceEdit.getText().toString();
            // Empty text and the -- placeholder are not saved, so an earlier saved price survives
            // a switch made while the field was blank.
            if (!(cns == null || cns.equals("") || cns.equals("--"))) {
                this$0.savedPrice = cns;
            }
            this$0.priceEdit.setEnabled(false);
            this$0.priceEdit.setText("");
            this$0.priceEdit.setHint("市价委托");
            // Types 3, 5 and 1 keep the current available text. Types 0, 2 and 4 request a count
            // only when market-price counts are supported, and otherwise, like any other type,
            // show --.
            if (this$0.entrustType != 3 && this$0.entrustType != 5 && this$0.entrustType != 1) {
                if ((this$0.entrustType == 0 || this$0.entrustType == 2 || this$0.entrustType == 4) && AppConfig.isSupportMarketPriceGetCount()) {
                    this$0.requestAvailableCount();
                } else {
                    this$0.availableView.setText("--");
                }
            }
            this$0.priceUpView.setEnabled(false);
            this$0.priceDownView.setEnabled(false);
            this$0.priceIncreaseButton.setEnabled(false);
            this$0.priceDecreaseButton.setEnabled(false);
            this$0.sellLevel1View.setEnabled(false);
            this$0.sellLevel2View.setEnabled(false);
            this$0.sellLevel3View.setEnabled(false);
            this$0.sellLevel4View.setEnabled(false);
            this$0.sellLevel5View.setEnabled(false);
            this$0.buyLevel5View.setEnabled(false);
            this$0.buyLevel4View.setEnabled(false);
            this$0.buyLevel3View.setEnabled(false);
            this$0.buyLevel2View.setEnabled(false);
            this$0.buyLevel1View.setEnabled(false);
        }
    }
}
