/*
 * Requests a quote snapshot for a symbol of the form "code.market" and delivers the parsed
 * `Snapshot` to a `Listener`. The market suffix picks the route. A "cff" market goes to `sendCff`,
 * which builds a "/snap" URL with a field list. "hk" uses a permission code from `HkMarketHelper`
 * to choose "/quotentrd10" or "/quotentrd5". Other markets choose by `AppInfo` level. One
 * field-index array is both encoded into the request and passed to `TickIndexParser`, so the
 * requested columns and the parsed columns stay aligned. The choice between `parseSnapshot` and
 * `parseRealtime` follows the same rule as the endpoint choice.
 */
package com.drateto.api.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.ParamKeys;
import com.drateto.data.FieldIndexEncoder;
import com.drateto.market.hk.HkMarketHelper;
import com.drateto.model.Listener;
import com.drateto.model.Snapshot;
import com.drateto.a.network.ErrorListener;
import com.drateto.a.network.HttpResponse;
import com.drateto.quote.parse.SnapshotParser;
import com.drateto.quote.parse.TickIndexParser;
import com.drateto.quote.fields.QuoteFields;
import com.drateto.core.log.Logger;

/**查询市场的行情具体
 *
 */
public class QuoteDetailRequest extends BaseRequest {
    final String logTag3 = QuoteDetailRequest.class.getSimpleName();
    String quoteVersion ="v3";
    /**
     * @deprecated
     */
    @Deprecated
    public final void getQuoteDetail(final String symbol,  final String extra,final Listener listener) {

        // A non-empty symbol without a dot is only logged and continues. For "600000", indexOf
        // returns -1, so substring(0) makes the whole symbol the market code.
        if (TextUtils.isEmpty(symbol) || !symbol.contains(".")) {
            Logger.log(logTag3,"QuoteDetailRequest:sendCff: [ffffffff]="+symbol);
            if (TextUtils.isEmpty(symbol)) {
                listener.onError(-4, "参数有误");
                return;
            }
        }


        // For example, "600000.sh" gives marketCode "sh", and "IF2406.cff" gives "cff".
        final String  marketCode = symbol.substring(symbol.indexOf(".") + 1);

        if (marketCode.contains("cff")) {
            sendCff(symbol, "", listener);
            return;
        }

        // 北交所不附带额外代码
        String paraExtra = null;
        if (!TextUtils.isEmpty(extra) && !marketCode.contains("bj")) {
            paraExtra=extra;
        }

        // The same array feeds `encodeWithTerminator` below and every parse call in the callback.
        final int[] indexes = FieldIndexEncoder.withExtraFields(null);

        ErrorListener callback = new ErrorListener() {
            @Override
            public void onResponse(HttpResponse response) {
                // The permission is looked up again when the response arrives, so a permission
                // removed in the meantime produces -6 instead of data.
                if (marketCode.equalsIgnoreCase("hk")) {
                    String permis = HkMarketHelper.getInstance().getMarketCode(symbol);
                    if (permis == null) {
                        if (listener != null) {
                            listener.onError(-6, "抱歉,您无该股票类型权限");
                        }
                    } else {
                        Snapshot snapshot = null;
                        // "hk10" pairs with the "/quotentrd10" endpoint and `parseSnapshot`; any
                        // other permission uses "/quotentrd5" and `parseRealtime`.
                        if ("hk10".equalsIgnoreCase(permis)) {
                            snapshot =TickIndexParser.parseSnapshot(indexes, null, response.body, quoteVersion);
                            Logger.log(logTag3,"QuoteDetailRequest:callback: [httpDatahkkkk]= "+response.body+" "+ snapshot);
                            listener.onData(snapshot);
                        } else {
                            snapshot = TickIndexParser.parseRealtime(indexes, null, response.body, quoteVersion);
                            listener.onData(snapshot);
                        }
                    }
                } else {
                    Snapshot snapshot = null;
                    // Level "2" outside bj and gb is parsed with parseAlt. A parse failure is printed,
                    // and onData then receives null.
                    if ("2".equals(AppInfo.getLevel()) &&!marketCode.equalsIgnoreCase("bj") && !marketCode.equalsIgnoreCase("gb")) {
                        try {
                            snapshot = TickIndexParser.parseSnapshot(indexes, null, response.body, quoteVersion);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        snapshot = TickIndexParser.parseRealtime(indexes, null, response.body, quoteVersion);
                    }

                    listener.onData(snapshot);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                listener.onError(errCode, errMsg);
            }
        };

        String finalCodes = symbol;
        // With extra "000001.sz", the symbol parameter becomes "600000.sh,000001.sz".
        if (!TextUtils.isEmpty(paraExtra)) {
            finalCodes = symbol + "," + paraExtra;
        }

        String code = FieldIndexEncoder.encodeWithTerminator(indexes);



        if (marketCode.equalsIgnoreCase("hk")) {
            String permis = HkMarketHelper.getInstance().getMarketCode(symbol);
            // Without an hk permission the request is never sent, and the listener gets -6
            // immediately.
            if (TextUtils.isEmpty(permis)) {
                listener.onError(-6, "抱歉,您无该股票类型权限");
                return;
            }
            String[][] params = null;
            // A null encoded field code drops the field parameter and keeps the others.
            if (code != null) {
                params = new String[][]{{ParamKeys.tokenKey, AppInfo.clientSecret}, {ParamKeys.symbolKey, finalCodes}, {ParamKeys.permisKey, permis}, {ParamKeys.paramKey, code}};
            } else {
                params = new String[][]{{ParamKeys.tokenKey, AppInfo.clientSecret}, {ParamKeys.symbolKey, finalCodes}, {ParamKeys.permisKey, permis}};
            }
            if ("hk10".equalsIgnoreCase(permis)) {
                //Hk level  10版
                sendGetVersioned(HkMarketHelper.getInstance().convertMarketCode(permis), "/quotentrd10", params, callback,quoteVersion);

            }else {
                sendGetVersioned(HkMarketHelper.getInstance().convertMarketCode(permis), "/quotentrd5", params, callback,quoteVersion);
            }
        } else {


            String permis = HkMarketHelper.getInstance().getMarketCode(symbol);
            String[][] params;
            if (code != null) {
                params = new String[][]{{ParamKeys.tokenKey, AppInfo.clientSecret}, {ParamKeys.symbolKey, finalCodes},  {ParamKeys.paramKey, code}, {ParamKeys.permisKey, permis}};

            } else {
                params = new String[][]{{ParamKeys.tokenKey, AppInfo.clientSecret}, {ParamKeys.symbolKey, finalCodes}, {ParamKeys.permisKey, permis}};
            }
            // bj and gb always use "/quotentrd5", whatever the level, which matches the
            // `parseRealtime` branch in the callback.
            if (marketCode.equalsIgnoreCase("bj")) {
                    sendGetVersioned(HkMarketHelper.getInstance().convertMarketCode(permis), "/quotentrd5", params, callback,quoteVersion);
            }else  if (marketCode.equalsIgnoreCase("gb")) {
                 sendGetVersioned(HkMarketHelper.getInstance().convertMarketCode(permis), "/quotentrd5", params, callback,quoteVersion);
             }else {
                // Only levels "1" and "2" send a request; with any other level nothing is sent and
                // the listener is never called.
                switch (AppInfo.getLevel()) {
                     case "1":
                         sendGetVersioned(HkMarketHelper.getInstance().convertMarketCode(permis), "/quotentrd5", params, callback,quoteVersion);
                         break;
                     case "2":
                         sendGetVersioned(HkMarketHelper.getInstance().convertMarketCode(permis), "/quotentrd10", params, callback,quoteVersion);
                         break;
                }
            }
        }

    }

    private void sendCff(final String code, final String select, final Listener listener) {
        // Only symbols ending in ".cff" are accepted; anything else gets -4, if a listener is
        // present.
        if (TextUtils.isEmpty(code) || !code.endsWith(".cff")) {
            if (listener != null) {
                listener.onError(-4, "参数有误");
            }
            return;
        }

        final String fieldList;
        // 如果传过来的select参数为空，就显示接口中所有能拿到的字段
        if (TextUtils.isEmpty(select)) {
            StringBuilder allFieldString = new StringBuilder();
            // An empty select asks for every name in `QuoteFields.fieldNames`. For names
            // {"a","b"}, the builder holds "a,b," and the trailing comma is cut to give "a,b".
            for (String fieldName : QuoteFields.fieldNames) {
                allFieldString.append(fieldName).append(",");
            }
            fieldList = allFieldString.toString().substring(0, allFieldString.toString().length() - 1);
        } else {
            fieldList = select;
        }

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onResponse(HttpResponse response) {
                if (listener != null) {
                    // 解析返回的数据
                    SnapshotParser parser = new SnapshotParser();
                    String[] fieldArray = null;
                    // The same comma-separated field list that went into the URL is split here, so
                    // the parser maps values in the requested order.
                    if (!TextUtils.isEmpty(fieldList)) {
                        fieldArray = fieldList.split(",");
                    }
                    listener.onData(SnapshotParser.parse(response.body, fieldArray));
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (listener != null) {
                    listener.onError(errCode, errMsg);
                }
            }
        };

        String permis ="cff";

        // 请求地址的拼接
        ApiUrlBuilder urlBuilder = new ApiUrlBuilder();
        urlBuilder.service = "/snap";
        urlBuilder.code = code;
        urlBuilder.select = fieldList;


        // The host comes from `convertMarketCode("cff")`. This route always uses prefix "v1" and
        // the common parameters, not the `quoteVersion` used elsewhere in this class.
        sendGetVersioned(HkMarketHelper.getInstance().convertMarketCode(permis), urlBuilder.toUrl(), ApiUrlBuilder.getCommonParams(), errorListener, "v1");

    }



}
