/*
 * Lists the day's Hong Kong orders and, after a confirmation dialog, cancels the tapped order by
 * its order number. The activity only sets the title and builds one OrderList fragment that
 * queries category TODAY_ENTRUSTS. The fragment keeps the cancel request it sent and matches
 * replies to it by identity. After a successful cancel it reloads the list.
 */
package com.android.dazhihui.ui.delegate.screen.hk;

import android.os.Bundle;

import com.android.dazhihui.R;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import java.util.Hashtable;

/**
 * 港股撤单: 列出当日委托, 点一行确认后按其委托编号(1042)撤单.
 */
public class HKCancel extends TradeBaseFragmentActivity {
    @Override
    public void readArguments(Bundle extras) {
        // The title is fixed; the extras are not read.
        title = HKTradeHelper.cancel;
    }

    @Override
    public BaseFragment createFragment(int type) {
        OrderList fragment = new OrderList();
        Bundle args = new Bundle();
        // "category" picks the query the fragment runs. It is the same 15016 list that HKQuery
        // shows as 当日委托.
        args.putInt("category", HKTradeHelper.TODAY_ENTRUSTS);
        fragment.setArguments(args);
        return fragment;
    }

    /** 可撤的当日委托 */
    public static class OrderList extends TradeNormalQueryFragment {
        /**
         * Holds the most recent cancel only, so handleResponse treats just that reply as a cancel
         * result.
         */
        private TradeRequest cancelRequest;

        @Override
        public void onRowClicked(TableLayoutGroup.TableRow2 row, int position, String[] titles, String[] codes) {
            // A position with no stored row gives null, and then no dialog opens.
            final Hashtable<String, String> data = getRowData(position);
            if (data == null) {
                return;
            }
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setTitle(HKTradeHelper.cancel);
            // The row fields 1036 (code) and 1042 (order number) are shown so the user can check
            // which order is cancelled.
            dialog.message = "证券代码:" + data.get("1036") + "\n委托编号:" + data.get("1042") + "\n是否撤单？";
            dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                @Override
                public void onListener() {
                    // Uses the row map captured when the row was tapped, so the dialog cancels the
                    // order it displayed.
                    TradeResult result = RequestBuilder.create(HKTradeHelper.CANCEL).put("1042", data.get("1042"));
                    cancelRequest = new TradeRequest(new RequestPacket[] {new RequestPacket(result.build())});
                    // The listener is registered before sending so the reply reaches
                    // handleResponse.
                    registRequestListener(cancelRequest);
                    sendRequestWithProgress(cancelRequest, true);
                }
            });
            dialog.setNegativeButton(getString(R.string.cancel), null);
            dialog.show(getActivity());
        }

        @Override
        public void handleResponse(Request request, Response response) {
            // super runs first so the base query fragment still handles its own table replies. Any
            // other request stops at the identity check.
            super.handleResponse(request, response);
            if (request != cancelRequest) {
                return;
            }
            TradeResult result = TradeResult.parse(((TradePackResponse) response).response.payload);
            if (!result.isSuccess()) {
                // Field 21009 carries the server's error text for a failed cancel.
                showMessage(result.getString("21009"));
            } else {
                showMessage("撤单请求已提交");
                // Reloading the list shows the cancelled order's new state.
                refresh();
            }
        }
    }
}
