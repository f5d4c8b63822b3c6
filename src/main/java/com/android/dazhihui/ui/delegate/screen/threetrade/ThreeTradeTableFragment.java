/*
 * A query table fragment that adjusts TradeNormalQueryFragment according to its category.
 * applyConfig picks a query type, and for category 12600 a row tap shows that row's fields in a
 * confirm dialog. Confirming while logged in sends a 12602 request carrying the row's field 1800
 * and stores it in queryRequest. handleResponse matches each reply against that stored request. On
 * success it shows field 1208 of the first record and refreshes the table; otherwise it shows
 * field 21009.
 */
package com.android.dazhihui.ui.delegate.screen.threetrade;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.R;

import java.util.Hashtable;

public class ThreeTradeTableFragment extends TradeNormalQueryFragment {
    /**
     * Holds the last request sent from the confirm dialog, so handleResponse can tell its reply
     * apart from the base class's own replies.
     */
    TradeRequest queryRequest;

    @Override
    public final TradeNormalQueryFragment.QueryConfig applyConfig(TradeNormalQueryFragment.QueryConfig queryConfig) {
        // Categories 12598 and 12622 share type 2, 12600 uses 3, and 22026 uses 4. Any other
        // category returns the passed config unchanged.
        switch (this.category) {
            case 12598:
            case 12622:
                queryConfig.type = 2;
                break;
            case 12600:
                queryConfig.type = 3;
                break;
            case 22026:
                queryConfig.type = 4;
                break;
            default:
                break;
        }
        return queryConfig;
    }

    @Override
    public final void onRowClicked(TableLayoutGroup.TableRow2 rowView, int index, String[] keys, String[] contentKeys) {
        super.onRowClicked(rowView, index, keys, contentKeys);
        switch (this.category) {
            case 12600:
                // Ask for confirmation before cancelling the selected order
                final Hashtable<String, String> hashtable = getRowData(index);
                StringBuffer sb = new StringBuffer();
                // Walks contentKeys and pairs each one with the entry of keys at the same index,
                // so keys must be at least as long. A missing value prints as empty; for example,
                // keys {A} with contentKeys {x} and no x gives "A:" and a newline.
                for (int i = 0; i < contentKeys.length; i++) {
                    sb.append(keys[i]).append(":").append(hashtable.get(contentKeys[i]) == null ? "" : hashtable.get(contentKeys[i])).append("\n");
                }
                String message = sb.toString();
                final ConfirmDialog dialog = new ConfirmDialog();
                dialog.setTitle(getString(R.string.ifwantcancel));
                dialog.message = message;
                dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        // Login is checked at confirmation, not when the dialog opens. If the user
                        // is logged out, nothing is sent and no message appears.
                        if (RequestBuilder.isLoggedIn()) {
                            // A row without field 1800 sends an empty string.
                            String entrustId = hashtable.get("1800") == null ? "" : hashtable.get("1800");
                            TradeResult tradeResult = RequestBuilder.create("12602").put("1800", entrustId);
                            RequestPacket[] packet = {new RequestPacket(tradeResult.build())};
                            ThreeTradeTableFragment.this.queryRequest = new TradeRequest(packet);
                            // The listener is registered before sending so that the reply reaches
                            // handleResponse.
                            ThreeTradeTableFragment.this.registRequestListener(ThreeTradeTableFragment.this.queryRequest);
                            ThreeTradeTableFragment.this.sendRequestWithProgress(ThreeTradeTableFragment.this.queryRequest, true);
                        }
                    }
                });
                dialog.setNegativeButton(getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                    }
                });
                dialog.show(getActivity());
                return;
            default:
                return;
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        // Every response reaching this method is treated as a TradePackResponse.
        TradePackResponse tradePack = (TradePackResponse) response;
        RequestPacket requestPacket = tradePack.response;
        // Replies to other requests are handled only by the base class call above.
        if (request == this.queryRequest) {
            TradeResult result = TradeResult.parse(requestPacket.payload);
            if (result.isSuccess()) {
                showMessage(result.getString(0, "1208"));
                // Reloads the table so it reflects the result shown in the message.
                refresh();
                return;
            }
            showMessage(result.getString("21009"));
        }
    }
}
