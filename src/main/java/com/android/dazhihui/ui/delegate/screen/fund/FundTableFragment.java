/*
 * Runs fund trade queries on top of a generic trade query fragment, adjusting each step by the
 * fragment's category: the function id, the query type and date window, and fixed fields added to
 * every outgoing request. For categories 11908 and 12698, clicking a row opens a confirmation
 * dialog listing that row, and confirming sends a cancel request built from the row's fields. The
 * cancel request is kept in a field so handleResponse can match its reply by identity, show the
 * server's message and refresh the table.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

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
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.Hashtable;

public class FundTableFragment extends TradeNormalQueryFragment {
    /**
     * Cancel request sent through the 12700 path; kept only so handleResponse can recognise its
     * reply.
     */
    TradeRequest fundCancelRequest;
    /**
     * Cancel request sent through the 11902 path, matched by identity in handleResponse.
     */
    TradeRequest queryRequest;

    @Override
    public final int toFunctionId(int category) {
        // Switches on the fragment's own category field rather than the argument, so category 1 is
        // mapped to 11908 whatever value is passed in.
        switch (this.category) {
            case 1:
                return 11908;
            default:
                return super.toFunctionId(category);
        }
    }

    @Override
    public final QueryConfig applyConfig(QueryConfig config) {
        // Categories not listed fall through and return the config unchanged.
        switch (this.category) {
            case 1:
            case 11912:
            case 12708:
                config.type = 1;
                // The date window is given as start and end offsets, here -6 and 0.
                config.startDate = -6;
                config.endDate = 0;
                break;
            case 11906:
            case 11926:
            case 12374:
            case 12696:
            case 12702:
            case 12898:
                config.type = 2;
                break;
            case 11908:
            case 12698:
                config.type = 3;
                break;
            case 11916:
            case 12692:
                config.type = 4;
                break;
        }
        return config;
    }

    @Override
    public final TradeResult finishRequest(TradeResult xh) {
        // Each case adds fixed fields to the request; categories not listed send it with no extra
        // fields.
        switch (this.category) {
            case 11916:
                xh.put("1321", "0");
                break;
            case 12702:
                xh.put("1214", "0").put("2315", "2");
                break;
            case 12692:
            case 12696:
            case 12698:
            case 12708:
                xh.put("2315", "2");
                break;
            case 12898:
                xh.put("1011", "1").put("2315", "2");
                break;
            case 11908:
                // Both 1022 and 1023 get today's date, so the query covers the current day only.
                xh.put("1022", RequestBuilder.getCurrentDate()).put("1023", RequestBuilder.getCurrentDate()).put("1214", "1");
                break;
        }
        return xh;
    }

    @Override
    public final String formatSpecialValue(String key, String value) {
        // Only field 1338 of category 11916 is translated; any other pair goes to the parent
        // formatter.
        if (this.category != 11916 || !"1338".equals(key)) {
            return super.formatSpecialValue(key, value);
        }
        // Field 1338 holds the subscription status code
        if ("00".equals(value)) {
            return "不可申认购";
        }
        if ("01".equals(value)) {
            return "可认购";
        }
        if ("10".equals(value)) {
            return "可申购";
        }
        if ("11".equals(value)) {
            return "可申认购";
        }
        // Codes other than the four above are shown as they arrive.
        return value;
    }

    @Override
    public final void onRowClickedAlt(TableLayoutGroup.TableRow2 row, int rowid, String[] headers, String[] keys) {
        super.onRowClickedAlt(row, rowid, headers, keys);
        // Only categories 11908 and 12698 allow cancelling from a row; other clicks get just the
        // parent's handling.
        switch (this.category) {
            case 11908:
            case 12698:
                final Hashtable<String, String> ht = getRowData(rowid);
                StringBuffer sb = new StringBuffer();
                // Builds one "header:value" line per key, with a missing value shown as empty;
                // headers must be at least as long as keys.
                for (int i = 0; i < keys.length; i++) {
                    sb.append(headers[i]).append(":").append(ht.get(keys[i]) == null ? "" : ht.get(keys[i])).append("\n");
                }
                String text = sb.toString();
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.setTitle(getString(R.string.ifwantcancel));
                dialog.message = text;
                dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        // The AppConfig flag picks the cancel path: 12700 sends only the 1800
                        // field, while 11902 copies five row fields.
                        if (AppConfig.isSupportFundNewInterface()) {
                            FundTableFragment.this.sendFundCancelRequest(ht);
                        } else {
                            FundTableFragment.this.sendCancelRequest(ht);
                        }
                    }
                });
                // A null listener means cancelling only closes the dialog and sends nothing.
                dialog.setNegativeButton(getString(R.string.cancel), null);
                dialog.show(getActivity());
                return;
            default:
                return;
        }
    }

    void sendCancelRequest(Hashtable<String, String> ht) {
        // If the user is not logged in, nothing is sent and the confirm click has no effect.
        if (RequestBuilder.isLoggedIn()) {
            String sh = StringUtils.nullToEmpty(ht.get("1090"));
            String xh = StringUtils.nullToEmpty(ht.get("1042"));
            String bz = StringUtils.nullToEmpty(ht.get("1038"));
            String htno = StringUtils.nullToEmpty(ht.get("1800"));
            TradeResult builder = RequestBuilder.create("11902");
            builder.put("1090", sh);
            builder.put("1092", "0");
            builder.put("1042", xh);
            builder.put("1038", bz);
            builder.put("1800", htno);
            RequestPacket[] packet = {new RequestPacket(builder.build())};
            // Stored in the field before sending so the reply can be matched in handleResponse.
            this.queryRequest = new TradeRequest(packet);
            registRequestListener(this.queryRequest);
            sendRequestWithProgress(this.queryRequest, true);
        }
    }

    void sendFundCancelRequest(Hashtable<String, String> ht) {
        // Same login guard as the 11902 path; missing 1800 values are sent as an empty string.
        if (RequestBuilder.isLoggedIn()) {
            String htno = StringUtils.nullToEmpty(ht.get("1800"));
            TradeResult builder = RequestBuilder.create("12700");
            builder.put("1800", htno);
            builder.put("2315", "2");
            RequestPacket[] packet = {new RequestPacket(builder.build())};
            this.fundCancelRequest = new TradeRequest(packet);
            registRequestListener(this.fundCancelRequest);
            sendRequestWithProgress(this.fundCancelRequest, true);
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        RequestPacket packet = ((TradePackResponse) response).response;
        // Replies to other requests get only the parent's handling.
        if (request == this.queryRequest || request == this.fundCancelRequest) {
            TradeResult tr = TradeResult.parse(packet.payload);
            if (tr.isSuccess()) {
                // On success the message comes from field 1208 of the first row, and refresh
                // reloads the table to reflect the cancellation.
                showMessage(StringUtils.nullToEmpty(tr.getString(0, "1208")));
                refresh();
                return;
            }
            // On failure field 21009 is shown and the table is not refreshed.
            showMessage(tr.getString("21009"));
        }
    }
}
