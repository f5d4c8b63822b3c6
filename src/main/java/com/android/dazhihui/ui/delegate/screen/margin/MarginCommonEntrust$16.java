/*
 * Handles the account-type drop-down. It stores the chosen account's type and code from
 * RequestBuilder.accounts, using the drop-down index as the row, so the two lists must line up.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.widget.DropDownEditTextView;

import java.util.ArrayList;

class MarginCommonEntrust$16 implements DropDownEditTextView.ItemChangeListener {
    final MarginCommonEntrust this$0;

    MarginCommonEntrust$16(MarginCommonEntrust this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemChanged(String item, int index) {
        if (item != null) {
            this$0.accountType = RequestBuilder.accounts[index][0];
            this$0.accountCode = RequestBuilder.accounts[index][1];
            // With multiple accounts, the second drop-down is refilled with the code of every
            // account of that type and its first entry is selected. A null item leaves all of this
            // unchanged.
            if (this$0.multiAccount) {
                String[][] accounts = RequestBuilder.filterAccounts(new String[]{this$0.accountType});
                ArrayList<String> list = new ArrayList<>();
                for (String[] account : accounts) {
                    list.add(account[1]);
                }
                this$0.accountDropDown.setDataAndSelect(list, 0, true);
            }
        }
    }
}
