/*
 * Handles taps on rows of the entrust screen's table. A tap on a valid row clears any pending
 * request and copies that row's data back into the owning screen. It always fills the stock code
 * field, and depending on the entrust type it also sets the contract fields or the selected
 * account. Every effect lands in fields and views of the outer screen object.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.StringUtils;

import java.util.Hashtable;

class MarginCommonEntrust$14 implements TableLayoutGroup.OnTableClickListener {
    final MarginCommonEntrust this$0;

    MarginCommonEntrust$14(MarginCommonEntrust this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onRowLongClick(TableLayoutGroup.TableRow2 rowView) {
    }

    @Override
    public void onRowClick(TableLayoutGroup.TableRow2 rowView, int position) {
        // Positions outside the data model, such as -1, are ignored, so an out-of-range tap
        // changes nothing.
        if (position >= 0 && position < this$0.tableLayoutGroup.getDataModel().size()) {
            if (this$0.currentRequest != null) {
                this$0.clearRequest();
            }
            // Type 4 reads the row through getRowData and keeps the contract number, serial and
            // detail in static fields, so every instance of the screen shares them. Missing keys
            // become empty strings through nullToEmpty.
            if (this$0.entrustType == 4) {
                Hashtable<String, String> data = this$0.getRowData(position);
                MarginCommonEntrust.contractNo = StringUtils.nullToEmpty(data.get("1911"));
                MarginCommonEntrust.contractSerial = StringUtils.nullToEmpty(data.get("1221"));
                MarginCommonEntrust.contractDetail = StringUtils.nullToEmpty(data.get("1463"));
                String mCurrentCode = StringUtils.nullToEmpty(data.get("1036"));
                if (this$0.isContractMode()) {
                    this$0.contractNoView.setText("合约号:" + MarginCommonEntrust.contractNo);
                    this$0.contractDetailView.setText(MarginCommonEntrust.contractDetail);
                }
                // Setting the selection to the code length puts the cursor after the last
                // character, for example at 6 for a six-digit code.
                this$0.codeEditView.setStockCode(mCurrentCode);
                this$0.codeEditView.setEtSelection(mCurrentCode.length());
            } else {
                if (this$0.entrustType == 1) {
                    // For type 1 the account comes from the column whose field code is 1019. The
                    // loop does not stop at the first match, so if that code appeared twice the
                    // later column would win.
                    for (int i = 0; i < this$0.fieldCodes.length; i++) {
                        if (this$0.fieldCodes[i].equals("1019")) {
                            this$0.selectedAccount = rowView.values[i];
                        }
                    }
                }
                String rowCode = rowView.code;
                // A row without a code leaves the code field as it was.
                if (rowCode != null) {
                    this$0.codeEditView.setStockCode(rowCode);
                    this$0.codeEditView.setEtSelection(rowCode.length());
                }
            }
        }
    }

    @Override
    public void onColumnClick(int sortId) {
    }
}
