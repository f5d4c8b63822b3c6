/*
 * Builds the path-and-query string for cff K-line requests, and the shared parameter set sent with
 * them. A caller fills the package-private fields and then calls toUrl. toUrl joins the selected
 * market from HkMarketHelper, the service path and the code, then appends each non-empty query
 * value. getCommonParams supplies the token, symbol and permission pairs that go alongside.
 */
package com.drateto.api.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.ParamKeys;
import com.drateto.core.log.Logger;
import com.drateto.market.hk.HkMarketHelper;

public class ApiUrlBuilder {

  /**
   * Path segment appended right after the market name, so it must start with "/", as
   * KLineRequest's "/mink" and "/dayk" do.
   */
  String service;
  /**
   * Must be non-null before toUrl runs, because toUrl calls contains on it.
   */
  String code;
  String period;
  String select;
  String begin;
  String end;
  private String order;

  private final String tag = ApiUrlBuilder.class.getSimpleName();


  public ApiUrlBuilder() {

  }


  /**
   * Query keys go out in a fixed order (begin, end, select, order, period), each followed by "&",
   * and empty or null values are left out. For example, service "/mink", code "abc.cff", begin
   * "-301", end "-1" and period "5" give "/" + market + "/mink/abc?begin=-301&end=-1&period=5".
   */
  public final String toUrl() {
    StringBuilder sb = new StringBuilder();
    sb.append("/").append(HkMarketHelper.getInstance().selectedMarket).append(service);
    // Removes every ".cff" from the code and stores the result back in the field, so the path
    // carries the bare code.
    if(code.contains(".cff")){
      code = code.replace(".cff","");
    }
    sb.append("/").append(code).append("?");

    if (!TextUtils.isEmpty(begin)) {
      sb.append("begin=").append(begin).append("&");
    }

    if (!TextUtils.isEmpty(end)) {
      sb.append("end=").append(end).append("&");
    }

    if (!TextUtils.isEmpty(select)) {
      sb.append("select=").append(select).append("&");
    }
    
    if (!TextUtils.isEmpty(order)) {
      sb.append("order=").append(order).append("&");
    }
    
    if (!TextUtils.isEmpty(period)) {
      sb.append("period=").append(period).append("&");
    }

    String url = sb.toString();

    // Each value leaves one trailing "&", and with no values the string ends in "?"; removing one
    // final character covers both cases.
    if (url.endsWith("&") || url.endsWith("?")) {
      url = url.substring(0, url.length() - 1);
    }

    Logger.log(tag, "HttpParameterUtil:getApi: [" + "]= " + url);
    return url;
  }


  /**
   * Returns three key-value pairs: the client secret under the token key, the fixed value "getcff"
   * under the symbol key, and the selected market under the permission key.
   */
  public static String[][] getCommonParams() {
    String permisKey = HkMarketHelper.getInstance().selectedMarket;
    // A non-empty market is sent upper-cased; a null or empty one is passed through unchanged.
    if(!   TextUtils.isEmpty(permisKey)){
      permisKey=permisKey.toUpperCase();
    }
     
    return new String[][] {
        {ParamKeys.tokenKey, AppInfo.clientSecret}, 
        {ParamKeys.symbolKey, "getcff"},
        {ParamKeys.permisKey, permisKey}
     };
    
  }
  


}
