/*
 * Runs one of several stock-options trade queries inside the shared TradeNormalQueryFragment,
 * picking the query by the category number read from the arguments. applyConfig and finishRequest
 * tailor the query's type, date range and extra request fields to that category. For category
 * 12574, a row click lists the row's fields in a dialog, and confirming sends request 12564 with
 * the row's 1800 value. That reply is shown as a message and the query refreshes on success.
 * processRows can narrow a reply's rows to those whose 6013 field equals the filter argument.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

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
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class StockOptionsQueryFragment extends TradeNormalQueryFragment {
    /**
     * Kept so handleResponse can pick out the reply to the request sent from the confirm dialog.
     */
    TradeRequest cancelRequest;
    /**
     * Set from the clicked row's 1800 field and read by the confirm listener when it builds
     * request 12564.
     */
    String orderNo;

    @Override
    public final void readArguments() {
        // Without arguments, category and extraKey keep whatever values they already hold.
        Bundle args = getArguments();
        if (args != null) {
            this.category = args.getInt("category", 0);
            this.extraKey = args.getString("filter");
        }
    }

    @Override
    public final void initViews() {
        super.initViews();
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();
    }

    @Override
    public final void setupBottomView() {
    }

    @Override
    public final TradeNormalQueryFragment.QueryConfig applyConfig(TradeNormalQueryFragment.QueryConfig config) {
        // Categories not listed here return the config unchanged. For 12588 and 12590 it sets type
        // 1 with startDate -6 and endDate 0.
        switch (this.category) {
            case 12572:
            case 12576:
                config.type = 2;
                break;
            case 12574:
                config.type = 3;
                break;
            case 12588:
            case 12590:
                config.type = 1;
                config.startDate = -6;
                config.endDate = 0;
                break;
        }
        return config;
    }

    @Override
    public final TradeResult finishRequest(TradeResult builder) {
        // Categories 12574 and 12576 add fields 2285, 2287, 1026 and 1042 as empty values; 12572
        // also sends 1214 as "0". Other categories get no extra fields.
        switch (this.category) {
            case 12572:
                builder.put("1214", "0").put("2285", "").put("2287", "").put("1026", "").put("1042", "");
                break;
            case 12574:
                builder.put("2285", "").put("2287", "").put("1026", "").put("1042", "");
                break;
            case 12576:
                builder.put("2285", "").put("2287", "").put("1026", "").put("1042", "");
                break;
            default:
                break;
        }
        return builder;
    }

    @Override
    public final void setupMiddleView() {
        // Turns on option mode in the base fragment for every category.
        this.isOptionMode = true;
    }

    @Override
    public final void onRowClicked(TableLayoutGroup.TableRow2 row, int position,
                                  String[] headers, String[] fields) {
        super.onRowClicked(row, position, headers, fields);
        // Only category 12574 adds behaviour here; other categories keep the base fragment's
        // handling.
        switch (this.category) {
            case 12574:
                // Show the row's details and ask whether to cancel it
                Hashtable<String, String> data = getRowData(position);
                StringBuffer sb = new StringBuffer();
                // Builds one "header:value" line per column from the row's data. A missing field
                // shows as empty, and other values pass through formatValue before display.
                for (int i = 0; i < fields.length; i++) {
                    if (fields[i].equals("1800")) {
                        this.orderNo = data.get("1800");
                    }
                    String value;
                    if (data.get(fields[i]) == null) {
                        value = "";
                    } else {
                        value = RequestBuilder.formatValue(fields[i], data.get(fields[i]));
                    }
                    if (value == null) {
                        value = "";
                    }
                    sb.append(headers[i]).append(":").append(value).append("\n");
                }
                String msg = sb.toString();
                ConfirmDialog cd = new ConfirmDialog();
                cd.setTitle(getString(R.string.ifwantcancel));
                cd.message = msg;
                cd.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        // Sends only when someone is logged in and an order number was taken from
                        // a row.
                        if (RequestBuilder.isLoggedIn() && orderNo != null) {
                            TradeResult b = RequestBuilder.create("12564");
                            b.put("1800", orderNo);
                            RequestPacket[] packets = {new RequestPacket(b.build())};
                            cancelRequest = new TradeRequest(packets);
                            registRequestListener(cancelRequest);
                            sendRequestWithProgress(cancelRequest, true);
                        }
                    }
                });
                cd.setNegativeButton(getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                    }
                });
                cd.show(getActivity());
                break;
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        RequestPacket packet = ((TradePackResponse) response).response;
        // Only the cancel reply is handled here; other replies are left to the base class.
        if (request == this.cancelRequest) {
            TradeResult r = TradeResult.parse(packet.payload);
            if (r.isSuccess()) {
                // On success the text from row 0 field 1208 is shown and the list is reloaded; on
                // failure the 21009 text is shown.
                showMessage(r.getString(0, "1208"));
                refresh();
            } else {
                showMessage(r.getString("21009"));
            }
        }
    }

    @Override
    public final List<TableLayoutGroup.TableRow2> processRows(
            List<TableLayoutGroup.TableRow2> rows, TradeResult r) {
        // Keep only the rows whose 6013 field equals the filter argument
        if (AppConfig.isFlag8626() && this.category == 12692) {
            List<TableLayoutGroup.TableRow2> filtered = new ArrayList<>();
            ArrayList<Integer> matchIndices = new ArrayList<>();
            // Records the reply row indices whose 6013 field matches extraKey. When none match,
            // the table shows the empty-record background and an empty list is returned.
            for (int i2 = 0; i2 < r.getRowCount(); i2++) {
                if (this.extraKey.equals(r.getString(i2, "6013"))) {
                    matchIndices.add(i2);
                }
            }
            if (matchIndices.isEmpty()) {
                this.tableLayout.setBackgroundResource(R.drawable.norecord);
                return filtered;
            }
            // Keeps each displayed row whose position matches a recorded index; for example, if
            // rows 1 and 3 of five match, the result is rows.get(1) and rows.get(3) in that order.
            for (int i2 = 0; i2 < rows.size(); i2++) {
                for (int i3 = 0; i3 < matchIndices.size(); i3++) {
                    if (matchIndices.get(i3) == i2) {
                        filtered.add(rows.get(i2));
                    }
                }
            }
            return filtered;
        }
        return rows;
    }
}
