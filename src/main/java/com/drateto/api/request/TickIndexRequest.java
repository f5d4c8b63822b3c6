/*
 * Fetches level-2 tick index data for a code and delivers it as a Table. A request is sent only
 * when AppInfo reports level "2". The market code from HkMarketHelper is both the permission
 * parameter and the source of the region. TickIndexParser parses the reply body, given the code's
 * suffix and the caller's extra value.
 */
package com.drateto.api.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.ParamKeys;
import com.drateto.market.hk.HkMarketHelper;
import com.drateto.model.Listener;
import com.drateto.model.Table;
import com.drateto.a.network.ErrorListener;
import com.drateto.a.network.HttpResponse;
import com.drateto.quote.parse.TickIndexParser;

public final class TickIndexRequest extends BaseRequest {
  public final void requestTickIndex(final String code, String p, final String extra,
      final Listener l) {

    if (TextUtils.isEmpty(code)) {
      l.onError(-4, "参数有误");
      return;
    }


    if (AppInfo.getLevel().equals("2")) {
      ErrorListener callback = new ErrorListener() {

        @Override
        public void onResponse(HttpResponse res) {
          // Lower-cases and trims the code, then keeps the text after the first "." ("ABC.Xy"
          // gives "xy"). A code with no "." is kept whole, since indexOf returns -1.
          String c = code.toLowerCase().trim();
          c = c.substring(c.indexOf(".") + 1);
          Table table = TickIndexParser.parseTickJson(res.body, c, extra);

          if (res.headers != null) {
            // The caption comes from the "params" response header when headers exist.
            table.caption = res.headers.get("params");

          }              
          
          l.onData(table);
        }

        @Override
        public void onError(int errorCode, String mssage) {
          l.onError(errorCode, mssage);                   
        }
        
      };

      
      String market;
      
      try {
        // A null market code ends with error -6, and any exception while resolving ends with error
        // -4; neither sends a request.
        market = HkMarketHelper.getInstance().getMarketCode(code);
        
        if (market == null) {
          l.onError(-6, "抱歉,您无该股票类型权限");
          return;
        }
        
      }
      catch (Exception e) {
        e.printStackTrace();
        l.onError(-4, "参数有误");
        return;        
      }



      String[][] params = new String[][] {
          {ParamKeys.tokenKey, AppInfo.clientSecret},
          {ParamKeys.symbolKey, code},
          {ParamKeys.paramKey, p},
          {ParamKeys.permisKey, market}
      };
      // Sent with the inherited apiVersion rather than a fixed version string.
      sendGetVersioned(HkMarketHelper.getInstance().convertMarketCode(market), "/tickindex_l2", params,
          callback, apiVersion);

    }
    else {
      // Level "1" gets error 9999; any other level returns without calling the listener.
      if (AppInfo.getLevel().equals("1")) {
        l.onError(9999, "No Permission");
      }
    }
  }
}
