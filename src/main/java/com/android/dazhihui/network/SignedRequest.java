/*
 * Collects request parameters in a map, filled with fixed defaults at construction, which putParam
 * can extend or override. buildSecretQuery serializes the map into a JSON-like string and pads it
 * with spaces to a multiple of 16 bytes. It encrypts the result with AES, keyed by the first 16
 * characters of a signature made from two formatted date strings, and returns a URL-encoded query
 * fragment. checkError always reports no error.
 */
package com.android.dazhihui.network;

import android.os.Build;
import android.text.TextUtils;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.fund.AesCipher;
import com.android.dazhihui.util.security.SignUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 整合参数
 */
public final class SignedRequest extends StringRequest {
    private Map<String, String> params = new HashMap<>();

    public SignedRequest(String funcId) {
        this.params.put("version", "1.0.0");
        this.params.put("function_id", funcId);
        this.params.put("passkey", "");
        // An empty funcId also leaves mobile empty; otherwise the logged-in account is used.
        this.params.put("mobile", funcId.equals("") ? "" : getAccount());
        this.params.put("app_id", "");
        this.params.put("chanel_id", "1");
        // Comma-separated fields: the device id, then the account directly followed by the Android
        // release, then the channel and the client type.
        this.params.put("op_station", new StringBuilder().append("").append(RequestBuilder.getDeviceId()).append(",").append(getAccount()).append("").append(Build.VERSION.RELEASE).append(",").append(AppConfig.getInstance().channel).append(",").append(RequestBuilder.getClientType()).toString());
    }

    private static String getAccount() {
        // Uses the first login entry, or an empty string if the login array is null, empty or has
        // an empty first element.
        return (DatabaseHelper.loginInfo == null || DatabaseHelper.loginInfo.length <= 0 || TextUtils.isEmpty(DatabaseHelper.loginInfo[0])) ? "" : DatabaseHelper.loginInfo[0];
    }

    public final void putParam(String key, String value) {
        // HashMap.put replaces any existing value, so this can override the defaults set in the
        // constructor.
        this.params.put(key, value);
    }

    public final String buildSecretQuery() {
        Date date = new Date();
        String orign = new SimpleDateFormat("").format(date);
        String time = new SimpleDateFormat("").format(date);
        String sign = SignUtil.sign(orign + time);
        String json = toJsonString(this.params);
        // pad with spaces to a multiple of 16 bytes
        int remainder = json.getBytes().length % 16;
        // For example, 37 bytes leaves a remainder of 5, so 11 spaces are added to reach 48; a
        // length that is already a multiple of 16 gets no padding.
        if (remainder > 0) {
            for (int i = 0; i < 16 - remainder; i++) {
                json = json + " ";
            }
        }
        // The key is the first 16 characters of the signature, so sign must be at least 16
        // characters long.
        String secret = AesCipher.encrypt(sign.substring(0, 16), json);
        String temp = "";
        try {
            // Builds the encoded time, then "&secret=" and the encoded ciphertext; if either
            // encoding throws, temp keeps its initial value.
            temp = temp + URLEncoder.encode(time, "utf-8") + "&secret=" + URLEncoder.encode(secret, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return temp;
    }

    private static String toJsonString(Map<String, String> data) {
        StringBuilder jsonString = new StringBuilder();
        jsonString.append("{");
        int i = 0;
        // Keys come out in HashMap iteration order, not insertion order; a comma goes before every
        // entry except the first.
        for (String key : data.keySet()) {
            if (i > 0) {
                jsonString.append(",");
            }
            try {
                jsonString.append(String.format("", new Object[]{"\"" + key + "\"", data.get(key)}));
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
        }
        jsonString.append("}");
        return jsonString.toString();
    }

    @Override
    protected final boolean checkError(int funcId, Object pData) {
        return false;
    }
}
