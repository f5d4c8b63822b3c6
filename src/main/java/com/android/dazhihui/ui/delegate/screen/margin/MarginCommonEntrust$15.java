/*
 * Handles clicks on search results. It takes the code from slot 4 of the clicked result array, and
 * only when that code is exactly six characters long does it clear any pending request, record
 * slot 9 as the account for type 1, and fill the code field with the cursor at its end.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.view.View;
import android.widget.AdapterView;

class MarginCommonEntrust$15 implements AdapterView.OnItemClickListener {
    final MarginCommonEntrust this$0;

    MarginCommonEntrust$15(MarginCommonEntrust this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String mCurrentCode = ((String[]) this$0.searchResults.get(position))[4];
        if (mCurrentCode != null && mCurrentCode.length() == 6) {
            if (this$0.currentRequest != null) {
                this$0.clearRequest();
            }
            if (this$0.entrustType == 1) {
                this$0.selectedAccount = ((String[]) this$0.searchResults.get(position))[9];
            }
            this$0.codeEditView.setStockCode(mCurrentCode);
            this$0.codeEditView.setEtSelection(mCurrentCode.length());
        }
    }
}
