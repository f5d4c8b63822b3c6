/*
 * Fetches the function list over the network for findFunction. It sends one string request to the
 * configured URL and closes the dialog on every reply, timeout or error. On a reply it decodes the
 * body, reads the first JSON object and hands the parsed groups to the given callback.
 */
package com.android.dazhihui.ui.screen.stock.funcmenu;

import android.app.Dialog;

import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.BinaryResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.StringRequest;
import com.android.dazhihui.ui.delegate.model.callback.Callbacks;
import com.android.dazhihui.ui.delegate.model.callback.ResultCallback;
import com.android.dazhihui.util.AppConfig;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FunctionMenuManager$3 implements Callbacks.Listener {
    final FunctionMenuManager val$manager;
    final Dialog val$dialog;

    public FunctionMenuManager$3(FunctionMenuManager manager, Dialog dialog) {
        this.val$manager = manager;
        this.val$dialog = dialog;
    }

    @Override
    public final void onResult(final ResultCallback listener) {
        StringRequest request = new StringRequest();
        request.text = AppConfig.getFunctionalAppListUrl();
        request.setListener(new ResponseListener() {
            @Override
            public void handleResponse(Request request, Response response) {
                // Dismissed before parsing, so the dialog closes even when the body cannot be
                // read.
                FunctionMenuManager$3.this.val$dialog.dismiss();
                BinaryResponse rep = (BinaryResponse) response;
                if (rep != null) {
                    byte[] buffer = rep.data;
                    try {
                        String tmp = new String(buffer, "utf-8");
                        // The JSON array may be preceded by other text.
                        JSONObject jsonObject = new JSONArray(tmp.substring(tmp.indexOf("["))).getJSONObject(0);
                        // Both header fields are read with getString, so a header missing either
                        // one stops parsing before the callback runs.
                        JSONObject header = jsonObject.getJSONObject("header");
                        String error = header.getString("error");
                        String version = header.getString("vs");
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Inside findFunction this listener is a MappedCallback, which caches the
                        // groups and passes on only the requested item.
                        listener.onResult(FunctionMenuManager.parseGroups(data));
                    } catch (UnsupportedEncodingException e) {
                    } catch (Exception e2) {
                    }
                }
            }

            @Override
            public void netException(Request request, Exception error) {
                listener.netException(request, error);
                FunctionMenuManager$3.this.val$dialog.dismiss();
            }

            @Override
            public void handleTimeout(Request request) {
                listener.handleTimeout(request);
                FunctionMenuManager$3.this.val$dialog.dismiss();
            }
        });
        // Returns right away; the listener above runs when the request finishes.
        RequestManager.getInstance().sendRequest(request);
    }
}
