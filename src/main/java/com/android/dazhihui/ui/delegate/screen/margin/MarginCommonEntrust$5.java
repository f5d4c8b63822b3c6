/*
 * Decides how an order goes out once the order dialog is confirmed. With the new appropriateness
 * flow on, types 0, 2 and 3 hand the pending request to AppropriatenessManager with codes chosen
 * by type. For app flag 8661, type 5 in contract mode must first confirm a regulatory notice.
 * Every other case sends at once. Each direct send also clears the code field and, in contract
 * mode, refreshes the contract list.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

class MarginCommonEntrust$5 implements ConfirmDialog.ConfirmListener {
    final MarginCommonEntrust val$a;

    MarginCommonEntrust$5(MarginCommonEntrust entrust) {
        this.val$a = entrust;
    }

    @Override
    public void onListener() {
        if (AppConfig.isNewAppropriateness() && val$a.entrustType == 0) {
            AppropriatenessManager.getInstance().start(val$a.getActivity(), val$a, val$a.currentRequest, val$a.accountType, val$a.accountCode, "22", "1", "0");
        } else if (AppConfig.isNewAppropriateness() && (val$a.entrustType == 2 || val$a.entrustType == 3)) {
            String scxz = "21";
            // Types 2 and 3 both pass 21 as the first code, with 10 for type 2 and 11 for type 3
            // as the second. Type 0 above passes 22 and 1.
            String dblx = val$a.entrustType == 2 ? "10" : "11";
            AppropriatenessManager.getInstance().start(val$a.getActivity(), val$a, val$a.currentRequest, val$a.accountType, val$a.accountCode, scxz, dblx, "0");
        } else if (AppConfig.getAppFlag() == 8661 && val$a.entrustType == 5 && val$a.isContractMode()) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setTitle(val$a.getResources().getString(ResourceIds.StringIds2.tishixinxi));
            dialog.message = "尊敬的投资者：根据监管规定：“投资者卖出信用账户内融资买入尚未了结合约的证券所得价款，须先偿还该投资者的融资欠款”。您使用卖券还款指定合约方式归还负债后如有剩余资金，请继续使用现金还款方式偿还您的剩余融资负债，切实履行投资者义务。";
            dialog.setPositiveButton(val$a.getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
                @Override
                public void onListener() {
                    MarginCommonEntrust$5.this.val$a.sendEntrust((TradeResult) null, (String) null);
                    MarginCommonEntrust$5.this.val$a.codeEditView.clearInput();
                    if (MarginCommonEntrust$5.this.val$a.isContractMode()) {
                        MarginCommonEntrust$5.this.val$a.refreshContractList();
                    }
                }
            });
            dialog.setNegativeButton(val$a.getString(ResourceIds.StringIds2.cancel), null);
            dialog.show(val$a.getActivity());
        } else {
            // Both arguments to sendEntrust are null on this path.
            val$a.sendEntrust((TradeResult) null, (String) null);
            val$a.codeEditView.clearInput();
            if (val$a.isContractMode()) {
                val$a.refreshContractList();
            }
        }
    }
}
