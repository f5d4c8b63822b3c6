/*
 * Runs set-plan table queries and cancels pending orders for the category passed in its arguments.
 * readArguments sets category, which then drives applyConfig (table mode and date range),
 * finishRequest (fields added to each query) and onRowClicked. In category 12860, a row tap opens
 * a confirmation whose positive button sends request 12852 for that row. That TradeRequest is kept
 * in queryRequest so handleResponse can tell its reply apart from table responses, report it and
 * reload.
 */
package com.android.dazhihui.ui.delegate.screen.setplan;

import android.os.Bundle;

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
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.Hashtable;

public class SetPlanQueryFragment extends TradeNormalQueryFragment {
    /**
     * Set only when a cancel is sent; handleResponse compares against it by identity.
     */
    TradeRequest queryRequest;

    @Override
    public final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing category becomes 0, which matches no case below, so config and request
            // stay as the base class builds them.
            int defaultCategory = bundle.getInt("category", 0);
            this.category = defaultCategory;
            // extraKey takes the "filter" string, or null when it is absent.
            this.extraKey = bundle.getString("filter");
        }
    }

    @Override
    public final void beforePageHidden() {
        super.beforePageHidden();
    }

    @Override
    public final void onPageShown() {
        super.onPageShown();
        // Only the 12860 list reloads on every show, and only once tableLayout exists.
        if (this.tableLayout != null && this.category == 12860) {
            refresh();
        }
    }

    @Override
    public final TradeNormalQueryFragment.QueryConfig applyConfig(TradeNormalQueryFragment.QueryConfig queryConfig) {
        switch (this.category) {
            case 12848:
            case 12854:
            case 12858:
                // 12848, 12854 and 12858 use type 2. 12860 uses type 3. 12862 and 12864 use type 1
                // with a date window.
                queryConfig.type = 2;
                break;
            case 12860:
                queryConfig.type = 3;
                break;
            case 12862:
            case 12864:
                queryConfig.type = 1;
                // The window runs from offset -6 to offset 0; other categories set no dates.
                queryConfig.startDate = -6;
                queryConfig.endDate = 0;
                break;
            default:
                break;
        }
        return queryConfig;
    }

    @Override
    public final TradeResult finishRequest(TradeResult request) {
        switch (this.category) {
            case 12848:
            case 12854:
                // Every handled category sends empty 6002, 6003 and 1552 and sets 2315 to "2".
                // 12858, 12862 and 12864 add an empty 1026; 12860 adds both 1026 and 1042.
                request.put("6002", "").put("6003", "").put("1552", "").put("2315", "2");
                break;
            case 12858:
                request.put("6002", "").put("6003", "").put("1026", "").put("1552", "").put("2315", "2");
                break;
            case 12860:
                request.put("6002", "").put("6003", "").put("1026", "").put("1042", "").put("1552", "").put("2315", "2");
                break;
            case 12862:
                request.put("6002", "").put("6003", "").put("1026", "").put("1552", "").put("2315", "2");
                break;
            case 12864:
                request.put("6002", "").put("6003", "").put("1026", "").put("1552", "").put("2315", "2");
                break;
            default:
                break;
        }
        return request;
    }

    @Override
    public final void onRowClicked(TableLayoutGroup.TableRow2 row, int rowNo, String[] fieldNames, String[] fieldValues) {
        super.onRowClicked(row, rowNo, fieldNames, fieldValues);
        switch (this.category) {
            case 12860:
                // Only category 12860 reacts. Row data is looked up by the entries of fieldValues,
                // which act as field ids here, while fieldNames supplies the labels.
                final Hashtable<String, String> item = getRowData(rowNo);
                // Build "name:value" lines for the cancel confirmation
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < fieldValues.length; i++) {
                    // A missing field prints as empty, and a present one goes through
                    // RequestBuilder.formatValue, whose null result also becomes empty. For labels
                    // "Code" and "Qty" the message reads "Code:value\nQty:value\n".
                    String value = item.get(fieldValues[i]) == null ? "" : RequestBuilder.formatValue(fieldValues[i], item.get(fieldValues[i]));
                    StringBuilder append = new StringBuilder().append(fieldNames[i]).append(":");
                    if (value == null) {
                        value = "";
                    }
                    buffer.append(append.append(value).append("\n").toString());
                }
                String str = buffer.toString();
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.setTitle(getString(ResourceIds.StringIds2.ifwantcancel));
                dialog.message = str;
                dialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onListener() {
                        // When RequestBuilder.isLoggedIn() is false, confirming sends nothing.
                        if (RequestBuilder.isLoggedIn()) {
                            // The cancel names the order by the row's 1800 field, or empty text
                            // when it is absent.
                            String code = StringUtils.nullToEmpty(item.get("1800"));
                            TradeResult request1 = RequestBuilder.create("12852");
                            request1.put("1800", code == null ? "" : code).put("1552", "").put("2315", "2");
                            RequestPacket[] packet = new RequestPacket[1];
                            packet[0] = new RequestPacket(request1.build());
                            // Keeping the request in the field before sending lets handleResponse
                            // recognise its reply.
                            queryRequest = new TradeRequest(packet);
                            registRequestListener(queryRequest);
                            sendRequestWithProgress(queryRequest, true);
                        }
                    }
                });
                dialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener() {
                    // Dismissing sends nothing.
                    @Override
                    public void onListener() {
                    }
                });
                dialog.show(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        // The response is cast to TradePackResponse before the request check, so every response
        // reaching this fragment must be of that type.
        RequestPacket responseData = ((TradePackResponse) response).response;
        if (request == this.queryRequest) {
            TradeResult result = TradeResult.parse(responseData.payload);
            // On success, field 1208 of the first result row is shown and the table reloaded. On
            // failure, field 21009 is shown and nothing is reloaded.
            if (result.isSuccess()) {
                showMessage(result.getString(0, "1208"));
                refresh();
                return;
            }
            showMessage(result.getString("21009"));
        }
    }
}
