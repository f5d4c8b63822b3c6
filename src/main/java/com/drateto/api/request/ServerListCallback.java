/*
 * Turns a server-list reply into a TableData of host addresses for a Listener. An "isc" header,
 * when present, is stored through PreferenceStore before parsing, and the "t" header becomes the
 * table name. The JSON body's "quote" object maps each key to an array of nodes, whose "ip" values
 * are split into two host lists, so the table holds two entries per key. JSON errors end as error
 * -1003, and transport errors are forwarded unchanged.
 */
package com.drateto.api.request;

import android.text.TextUtils;

import com.drateto.data.PreferenceStore;
import com.drateto.model.Listener;
import com.drateto.model.TableData;
import com.drateto.a.network.ErrorListener;
import com.drateto.a.network.HttpResponse;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerListCallback implements ErrorListener {

  final ServerListRequest request;

  final Listener listener;


  public ServerListCallback(ServerListRequest request, Listener listener) {
    this.request = request;
    this.listener = listener;
  }


  @Override
  public final void onResponse(HttpResponse res) {
    // Headers may be null here, so the "isc" header is read only when they are present.
    String isc = (res.headers != null) ? res.headers.get("isc") : null;

    if ((res.headers != null) && !TextUtils.isEmpty(isc)) {
      // The flag is stored even if the body later fails to parse.
      PreferenceStore store = PreferenceStore.getInstance();
      store.saveNoticeFlag(isc);
    }

    try {
      Listener l = this.listener;
      TableData table;
      String body = res.body;
      ConcurrentHashMap<String, String> headers = res.headers;

      table = new TableData();

      table.rowsByKey = new Hashtable<String, String[]>();

      table.keyMap = new Hashtable<>();

      // process header
      if (headers != null && headers.size() > 0) {
        table.name = headers.get("t");
      }

      // process body
      if (body != null && !body.equals("")) {
        JSONObject root = new JSONObject(body);
        // A missing "quote" object, or a non-array value under any key, throws JSONException,
        // which becomes error -1003.
        JSONObject jo = root.getJSONObject("quote");

        // process data table
        Iterator<String> keys = jo.keys();

        while (keys.hasNext()) {

          String key = keys.next();
          JSONArray array = jo.getJSONArray(key);
          List<String> httpUrlList = new ArrayList<String>();
          List<String> httpsUrlList = new ArrayList<String>();

          for (int j = 0; j < array.length(); j++) {
            JSONObject node = array.getJSONObject(j);

            // host
            String host = node.optString("ip", "");

            if (!TextUtils.isEmpty(host)) {
              // Any host containing "tcp" anywhere goes to the tcp list.
              if (host.contains("tcp")) {
                httpsUrlList.add(host);
              }
              else {
                httpUrlList.add(host);
              }
            }
          }

          // Both entries are written for every key, even when a list is empty. A key k with one
          // host containing "tcp" and one without yields "tcpk" holding the first and "k" holding
          // the second.
          table.rowsByKey.put("tcp" + key, httpsUrlList.toArray(new String[httpsUrlList.size()]));
          table.rowsByKey.put(key, httpUrlList.toArray(new String[httpUrlList.size()]));
        }
      }

      l.onData(table);
    }
    catch (JSONException e) {
      e.printStackTrace();
      listener.onError(-1003, "应答信息处理失败");
    }

  }


  @Override
  public final void onError(int errorCode, String mssage) {
    listener.onError(errorCode, mssage);
  }


}
