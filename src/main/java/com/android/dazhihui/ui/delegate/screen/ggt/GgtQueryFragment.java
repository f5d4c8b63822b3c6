/*
 * Runs the list queries for one query category and lets the user cancel entries in two of them.
 * readArguments takes the category, title and shType from the arguments. applyConfig and
 * toFunctionId choose the list style and function number for each category, and finishRequest
 * fills in the request fields, loading the market code and account through inflateDirectQuery for
 * most categories. A row click in category 6 or 12656 asks for confirmation and sends a cancel
 * request through sendCancelRequest; handleResponse shows the reply message and refreshes the
 * list.
 */
package com.android.dazhihui.ui.delegate.screen.ggt;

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

public class GgtQueryFragment extends TradeNormalQueryFragment {
    private String title = "";
    /**
     * Market code and security account set by inflateDirectQuery; sendCancelRequest reads them, so
     * they hold whatever the last finishRequest call loaded.
     */
    String marketCode;
    String secAccount;
    private String stockCode;
    /**
     * 0 or 1 from the "type" argument; it picks the menu rows and fallback market code, and is
     * sent as field 6738.
     */
    int shType;
    /**
     * Last cancel request sent; handleResponse reacts only to this request.
     */
    TradeRequest queryRequest;

    public GgtQueryFragment() {
    }

    /**
     * Category 6 builds a "12772" request from the stored market code and account, the row's code,
     * fields 6034, 1738 and 6036, entry number 1800, 6035 set to "1" and 6738 set to shType. Every
     * other category sends "12652" with only 1800 and 2315. Nothing is sent when logged out.
     */
    private void sendCancelRequest(Hashtable<String, String> hashtable) {
        String marketCode = this.marketCode;
        String secAccount = this.secAccount;
        String entrustNo = StringUtils.nullToEmpty(hashtable.get("1800"));
        String code = StringUtils.nullToEmpty(hashtable.get("1036"));
        String field6034 = StringUtils.nullToEmpty(hashtable.get("6034"));
        String field1738 = StringUtils.nullToEmpty(hashtable.get("1738"));
        String field6036 = StringUtils.nullToEmpty(hashtable.get("6036"));
        if(RequestBuilder.isLoggedIn()) {
            TradeResult builder;
            if(this.category == 6) {
                builder = RequestBuilder.create("12772");
                builder.put("1021", marketCode)
                    .put("1019", secAccount)
                    .put("1036", code)
                    .put("6034", field6034)
                    .put("1738", field1738)
                    .put("6035", "1")
                    .put("6036", field6036)
                    .put("2315", "3")
                    .put("1800", entrustNo)
                    .put("6738", this.shType);
            } else {
                builder = RequestBuilder.create("12652");
                builder.put("1800", entrustNo)
                    .put("2315", "3");
            }

            RequestPacket[] packets = new RequestPacket[]{new RequestPacket(builder.build())};
            this.queryRequest = new TradeRequest(packets);
            this.registRequestListener(this.queryRequest);
            this.sendRequestWithProgress(this.queryRequest, true);
        }
    }

    @Override
    public final void readArguments() {
        Bundle args = this.getArguments();
        if(args != null) {
            // category and shType default to 0 when missing, and title becomes null when the
            // activity did not pass one.
            this.category = args.getInt("category", 0);
            this.title = args.getString("title");
            this.shType = args.getInt("type", 0);
        }

    }

    @Override
    public final void resumeAutoRequest() {
        super.resumeAutoRequest();
        // tableLayout is null until the table exists; after that, only the listed categories
        // refresh on resume.
        if(this.tableLayout != null) {
            if(this.category == 12656 || this.category == 12660 || this.category == 12658 || this.category == 12664 || this.category == 12662 || this.category == 12676 || this.category == 12776 || this.category == 12774 || this.category == 12986 || this.category == 3 || this.category == 4 || this.category == 5 || this.category == 6 || this.category == 7) {
                this.refresh();
            }

        }
    }

    /**
     * Takes the market code and account from the first menu row for shType; if that menu is still
     * null it calls GgtTradeMenu.splitRowsByType and looks again. With no rows it falls back to
     * "17" for shType 0 and "21" otherwise, with an empty account. stockCode is reset to empty
     * each time.
     */
    private void inflateDirectQuery() {
        String[][] menuRows = menuByType(this.shType);
        if(menuRows == null) {
            GgtTradeMenu.splitRowsByType();
            menuRows = menuByType(this.shType);
        }

        if(menuRows != null && menuRows.length > 0) {
            this.marketCode = menuRows[0][0];
            this.secAccount = menuRows[0][1];
        } else {
            this.marketCode = this.shType == 0?"17":"21";
            this.secAccount = "";
        }

        this.stockCode = "";
    }

    private static String[][] menuByType(int type) {
        // Type 0 maps to rows17, type 1 to rows21, and any other value to rows17.
        return type == 0?GgtTradeMenu.rows17:(type == 1?GgtTradeMenu.rows21:GgtTradeMenu.rows17);
    }

    @Override
    public final void setupBottomView() {
    }

    @Override
    public final TradeNormalQueryFragment.QueryConfig applyConfig(TradeNormalQueryFragment.QueryConfig config) {
        // Categories 12662, 12664, 12676, 4, 5 and 7 get type 1, with start offset -6 and end 0.
        // Category 6 gets type 8 with the same offsets, 12656 gets type 3 and 12778 gets type 6.
        // All the rest, including 3, 12774, 12776 and 12986, get type 2.
        switch(category) {
            case 12662:
            case 12664:
            case 12676:
                config.type = 1;
                config.startDate = -6;
                config.endDate = 0;
                break;
            case 12656:
                config.type = 3;
                break;
            case 12774:
                config.type = 2;
                break;
            case 12776:
                config.type = 2;
                break;
            case 12778:
                config.type = 6;
                break;
            case 12986:
                config.type = 2;
                break;
            case 3:
                config.type = 2;
                break;
            case 4:
                config.type = 1;
                config.startDate = -6;
                config.endDate = 0;
                break;
            case 5:
                config.type = 1;
                config.startDate = -6;
                config.endDate = 0;
                break;
            case 6:
                config.type = 8;
                config.startDate = -6;
                config.endDate = 0;
                break;
            case 7:
                config.type = 1;
                config.startDate = -6;
                config.endDate = 0;
                break;
            default:
                config.type = 2;
        }

        return config;
    }

    @Override
    public final TradeResult finishRequest(TradeResult builder) {
        // Categories that call inflateDirectQuery send market code 1021, account 1019 and an empty
        // code 1036. Categories 3 and 12776 send today's date from getDate(0) as both 1022 and
        // 1023, while 5, 12774 and 12986 send them empty. 12778 sends only the market code, and
        // 12656 to 12676 skip the menu lookup.
        switch(this.category) {
            case 3:
                this.inflateDirectQuery();
                builder.put("1021", this.marketCode)
                    .put("1019", this.secAccount)
                    .put("1036", this.stockCode)
                    .put("2315", "3")
                    .put("1022", RequestBuilder.getDate(0))
                    .put("1023", RequestBuilder.getDate(0));
                break;
            case 4:
                this.inflateDirectQuery();
                builder.put("1021", this.marketCode)
                    .put("1019", this.secAccount)
                    .put("1036", this.stockCode)
                    .put("2315", "3");
                break;
            case 5:
                this.inflateDirectQuery();
                builder.put("1021", this.marketCode)
                    .put("1019", this.secAccount)
                    .put("1036", this.stockCode)
                    .put("1022", "")
                    .put("1023", "")
                    .put("1026", "1")
                    .put("2315", "3");
                break;
            case 6:
                this.inflateDirectQuery();
                builder.put("1021", this.marketCode)
                    .put("1019", this.secAccount)
                    .put("1036", this.stockCode)
                    .put("2315", "3")
                    .put("1214", "1");
                break;
            case 7:
                this.inflateDirectQuery();
                builder.put("1021", this.marketCode)
                    .put("1019", this.secAccount)
                    .put("1036", this.stockCode)
                    .put("2315", "3");
                break;
            case 12656:
                builder.put("1026", "")
                    .put("2315", "3");
                break;
            case 12658:
                builder.put("1026", "")
                    .put("1214", 0)
                    .put("2315", "3");
                break;
            case 12660:
                builder.put("1026", "")
                    .put("2315", "3");
                break;
            case 12662:
                builder.put("1026", "")
                    .put("2315", "3");
                break;
            case 12664:
                builder.put("1026", "")
                    .put("2315", "3");
                break;
            case 12676:
                builder.put("2315", "3");
                break;
            case 12774:
                this.inflateDirectQuery();
                builder.put("1021", this.marketCode)
                    .put("1019", this.secAccount)
                    .put("1036", this.stockCode)
                    .put("2315", "3")
                    .put("1022", "")
                    .put("1023", "");
                break;
            case 12776:
                this.inflateDirectQuery();
                builder.put("1021", this.marketCode)
                    .put("1019", this.secAccount)
                    .put("1036", this.stockCode)
                    .put("2315", "3")
                    .put("1022", RequestBuilder.getDate(0))
                    .put("1023", RequestBuilder.getDate(0));
                break;
            case 12778:
                this.inflateDirectQuery();
                builder.put("1021", this.marketCode)
                    .put("2315", "3");
                break;
            case 12986:
                this.inflateDirectQuery();
                builder.put("1021", this.marketCode)
                    .put("1019", this.secAccount)
                    .put("1036", this.stockCode)
                    .put("1022", "")
                    .put("1023", "")
                    .put("1026", "0")
                    .put("2315", "3");
        }

        // Every category handled above also gets field 6738 set to shType; other categories keep
        // the builder as it came in.
        switch(this.category) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 12656:
            case 12658:
            case 12660:
            case 12662:
            case 12664:
            case 12676:
            case 12774:
            case 12776:
            case 12778:
            case 12986:
                builder.put("6738", this.shType);
        }

        // Example: category 3 with shType 1 sends the market code from rows21 (or "21" if empty),
        // today's dates, 6738 = 1 and 6035 = 0.
        if((this.category == 12774 || this.category == 3 || this.category == 4) && this.shType == 1) {
            builder.put("6035", 0);
        }

        return builder;
    }

    @Override
    public final void onRowClickedAlt(TableLayoutGroup.TableRow2 row, int position, String[] titles, String[] keys) {
        super.onRowClickedAlt(row, position, titles, keys);
        // Only categories 6 and 12656 offer cancelling; other row clicks do nothing beyond super.
        switch(this.category) {
            case 6:
            case 12656:
                final Hashtable<String, String> hashtable = this.getRowData(position);
                StringBuffer buffer = new StringBuffer();

                for(int index = 0; index < keys.length; ++index) {
                    // One "title:value" line per key; a missing value shows as empty text.
                    buffer.append(titles[index] + ":" + (hashtable.get(keys[index]) == null?"":hashtable.get(keys[index])) + "\n");
                }

                String message = buffer.toString();
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.setTitle(this.getString(ResourceIds.StringIds2.ifwantcancel));
                dialog.message = message;
                dialog.setPositiveButton(this.getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onListener() {
                        // The confirm listener uses the row data read at click time, captured in
                        // hashtable.
                        GgtQueryFragment.this.sendCancelRequest(hashtable);
                    }
                });
                dialog.setNegativeButton("取消", null);
                dialog.show(this.getActivity());
                break;
            default:
                break;
        }

    }

    public final void onRowLongClicked(TableLayoutGroup.TableRow2 row, int position, String[] titles, String[] keys) {
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        TradePackResponse tradeResponse = (TradePackResponse)response;
        RequestPacket packet = tradeResponse.response;
        // Only the cancel reply is handled here; list replies are left to super.handleResponse.
        if(request == this.queryRequest) {
            TradeResult tradeResult = TradeResult.parse(packet.payload);
            if(!tradeResult.isSuccess()) {
                String errorNo = tradeResult.getString("21009");
                this.showMessage(errorNo);
            } else {
                // On success, field 1208 of row 0 is shown and the list is refreshed so it
                // reflects the cancel.
                String result = tradeResult.getString(0, "1208");
                this.showMessage(result);
                this.refresh();
            }
        }

    }

    @Override
    public final int toFunctionId(int fid) {
        // Category 3 or 4 maps to 12774, 5 to 12986, and 6 or 7 to 12776; all other categories
        // keep super's mapping of fid.
        return this.category != 3 && this.category != 4?(this.category == 5?12986:(this.category != 6 && this.category != 7?super.toFunctionId(fid):12776)):12774;
    }
}
