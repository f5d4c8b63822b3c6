/*
 * Sends one HTTP POST, built from an HttpRequest, on whatever thread runs it and reports the
 * outcome through the request's listener. run() builds the URL, may install an SSL socket factory
 * for HTTPS, writes either form-encoded params or a raw body, then reads the status code. On 200
 * it copies the headers, reads the body (gunzipped if needed), records the byte count and calls
 * onResponse. Any other status or exception goes through onRequestFail, which stamps a code and
 * message onto the same HttpResponse and calls onFailure.
 */
package com.drateto.a.network;

import android.os.Process;
import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * 网络加载任务
 *
 */
public final class HttpPostTask implements Runnable {
    /**
     * Read throughout run(): url, path, headers, params or body, the format flags and both
     * listeners.
     */
    private HttpRequest request;
    /**
     * Used for both the connect timeout and the read timeout, so each phase may wait up to five
     * seconds before a SocketTimeoutException, which is reported as -1001.
     */
    private int timeoutMillis = 5000;

    public HttpPostTask(HttpRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        // 设置后台线程(防止阻塞ui线程)
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        String newUrl = request.url + request.path;
        // 日志上报链接特殊处理
        if (request.path.equals("/logs/")) newUrl = request.url + request.path + AppInfo.deviceId;
        if (Logger.isDebug) {
            Logger.log("post==" + newUrl);
        }
        // 是否保持连接
        System.setProperty("http.keepAlive", request.keepAlive ? "true" : "false");
        // One response object is filled on both outcomes, so the error listener and source string
        // reach success and failure handlers alike.
        final HttpResponse result = new HttpResponse();
        // toString is not overridden, so source holds the class name and hash of this task
        // instance.
        result.source = toString();
        result.errorListener = request.errorListener;

        HttpURLConnection connection = null;
        Logger.logRequest(request.headers, newUrl);
        try {
            URL url = new URL(newUrl);
            // openConnection does not connect yet, which is why the settings below can still be
            // applied.
            connection = (HttpURLConnection) url.openConnection();
            // 增加https的连接方式
            if (connection instanceof HttpsURLConnection) {
                // If no context is created, the connection keeps the platform's default socket
                // factory and hostname verifier.
                SSLContext sslContext = SslContextUtil.createSslContext();
                if (null != sslContext) {
                    // The host comes from the base url only, before the path is appended, and is
                    // captured for the verifier below.
                    final String host = SslContextUtil.extractHost(request.url);
                    SSLSocketFactory factory = sslContext.getSocketFactory();
                    ((HttpsURLConnection)connection).setSSLSocketFactory(factory);
                    ((HttpsURLConnection)connection).setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // The host taken from request.url and any other name are both checked
                            // with the platform's default hostname check.
                            if (SslContextUtil.equalsNonEmpty(hostname, host)) {
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                            }
                            HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
                            return verifier.verify(hostname, session);
                        }
                    });
                }
            }

            // 设置请求头参数
            if (request.headers != null) {
                // Each row is a name/value pair at indexes 0 and 1; they are set before the fixed
                // Accept-Encoding, so a caller's Accept-Encoding is replaced.
                for (int i = 0; i < request.headers.length; i++) {
                    connection.setRequestProperty(request.headers[i][0], request.headers[i][1]);
                }
            }
            connection.setRequestProperty("Accept-Encoding", "gzip,deflate");

            connection.setDoInput(true);
            // doOutput must be true before getOutputStream, otherwise that call throws
            // ProtocolException.
            connection.setDoOutput(true);
            connection.setConnectTimeout(timeoutMillis);// 设置链接超时
            connection.setReadTimeout(timeoutMillis);// 设置读取超时
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            // Here timeout selects the body format, not a time: 1 labels the body multipart, 0
            // sends params as a form, and any non-zero value writes request.body as is.
            if (1 == request.timeout) {
                connection.setRequestProperty("Content-type", "multipart/form-data");
            }

            // getOutputStream opens the connection, so every request property has to be set before
            // this point.
            OutputStream dos = new BufferedOutputStream(
                    connection.getOutputStream());
            if (request.timeout == 0) {
                // 设置请求参数
                StringBuilder sb = new StringBuilder();
                String key;
                String value;
                // With params a=1 and b=2 the loop builds "a=1&b=2&" and the trim leaves
                // "a=1&b=2"; pairs follow the enumeration order and are written without encoding.
                Enumeration<String> enumeration = request.params.keys();
                while (enumeration.hasMoreElements()) {
                    key = enumeration.nextElement();
                    value = request.params.get(key);
                    sb.append(key).append("=").append(value).append("&");
                }
                // 去掉末尾的 "&"
                if (sb.length() > 0) sb.setLength(sb.length() - 1);
                byte[] output = sb.toString().getBytes("UTF-8");
                dos.write(output);
            } else {
                dos.write(request.body);
            }
            dos.flush();
            dos.close();

            /**
             * 获取响应码 200=成功 当响应成功，获取响应的流
             */
            int responseCode;
            // A failed status read is retried once; if the retry throws too, the outer catch maps
            // the exception to a failure code.
            try {
                responseCode = connection.getResponseCode();
            } catch (Exception e) {
                responseCode = connection.getResponseCode();
            }

            // Only 200 counts as success; other 2xx codes such as 204 reach the final else and
            // become -1.
            if (responseCode == 200) {
                result.statusCode = 200;
                Map<String, List<String>> headers = connection.getHeaderFields();
                if (headers != null) {
                    for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                        String newKey;
                        String key = entry.getKey();
                        // The status line sits under a null key and is skipped; repeated headers
                        // keep only their first value, stored under a lower-cased name so lookups
                        // like "n" ignore case.
                        if (!TextUtils.isEmpty(key) && entry.getValue() != null && entry.getValue().size() > 0) {
                            newKey = key != null ? key.toLowerCase() : key;
                            // 保存所有的header, 方便后面取值处理
                            result.headers.put(newKey, entry.getValue().get(0));
                        }
                    }
                    // 按主机地址保存响应头 n 的值
                    if (AppInfo.debugMode) {
                        String peerurl = result.headers.get("n");
                        if (null != peerurl) {
                            StringBuilder uri = new StringBuilder();
                            String key = uri.append(connection.getURL().getProtocol()).
                                    append("://").append(connection.getURL().getAuthority()).append("/").toString();
                            AppInfo.extras.putString(key, peerurl);
                        }
                    }
                }

                // 获取文本
                String encoding = connection.getContentEncoding();
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                int byteread = 0;

                // Only gzip is decompressed; a deflate body, though advertised, is copied as
                // received.
                if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
                    GZIPInputStream in = new GZIPInputStream(connection.getInputStream(), 512);
                    byte[] buf = new byte[512];
                    for (int b; (b = in.read(buf)) != -1; ) {
                        // For gzip, byteread counts decompressed bytes, not bytes received on the
                        // wire.
                        byteread += b;
                        bout.write(buf, 0, b);
                    }
                    in.close();
                } else {
                    BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
                    byte[] buf = new byte[512];
                    for (int b; (b = in.read(buf)) != -1; ) {
                        byteread += b;
                        bout.write(buf, 0, b);
                    }
                }
                try {
                    // Counter errors are printed and ignored so they cannot turn a successful
                    // response into a failure.
                    TrafficCounter.getInstance().record(String.valueOf(byteread));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // responseType 2 decodes the body as UTF-8 text, 3 keeps the raw bytes, and any
                // other value sets neither but still calls onResponse.
                if (2 == request.responseType) {
                    result.body = new String(bout.toByteArray(), "UTF-8");
                    if (Logger.isDebug) {
                        Logger.log("回传==" + result.body);
                    }
                    if (Logger.isDebug) {
                        String method, tempParams, reqjsonparams;
                        tempParams = newUrl;
                        if (tempParams.contains("/")) {
                            String[] jsonparamsList = tempParams.split("/");
                            method = (null != jsonparamsList && jsonparamsList.length > 0) ? jsonparamsList[jsonparamsList.length - 1] : null;
                        } else {
                            method = null;
                        }
                        reqjsonparams = method == null ? "" : method;
                        StringBuilder s = new StringBuilder();
                        Logger.log(s.append(connection.getResponseCode()).append(" ")
                                .append(request.url).append(request.path).append(":回传资料 ")
                                .append(reqjsonparams).append(" == ").append(result.body).toString());
                    }
                } else if (3 == request.responseType) {
                    result.bytes = bout.toByteArray();
                }
                bout.close();
                // The listener runs on this worker thread; if it throws, the outer catch also
                // reports a failure for the same request.
                request.listener.onResponse(result);
            } else {
                // 404, 307, 401, 500 and 502 keep their status with a fixed message; any other
                // non-200 status becomes -1.
                if (responseCode == 404) {
                    onRequestFail(connection.getResponseCode(), "请求失败", result);
                } else if (connection.getResponseCode() == 307) {
                    onRequestFail(307, "超过最大连线数", result);
                } else if (responseCode == 401) {
                    onRequestFail(401, "session失效", result);
                } else if (responseCode == 500) {
                    onRequestFail(500, "业务异常", result);
                } else if (responseCode == 502) {
                    onRequestFail(502, "网关错误", result);
                } else {
                    onRequestFail(-1, "其他异常", result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // MalformedURLException and ProtocolException are IOException subclasses, so they are
            // tested first; other IOExceptions, e.g. an unknown host, fall to -1001.
            if (e instanceof MalformedURLException || e instanceof ProtocolException) {
                onRequestFail(-1002, "无法连结到主机", result);
            } else if (e instanceof SocketTimeoutException || e instanceof IOException) {
                // io读取数据不成功, 响应超时
                onRequestFail(-1001, "请求超时", result);
            } else if (e instanceof NullPointerException) {
                onRequestFail(-6, "空指针异常", result);
            } else {
                onRequestFail(-1, "其他异常", result);
            }

        } finally {
            // 非长连接时断开
            if (!request.keepAlive && connection != null) connection.disconnect();
        }
    }

    /**
     * Codes are either HTTP statuses or local negatives (-1, -6, -1001, -1002); the shared
     * response carries them to onFailure.
     */
    private void onRequestFail(int code, String msg, HttpResponse httpData) {
        Logger.log("DratetoHttpPost", "requestFail: [code, msg, httpData]=" + code + msg);
        httpData.statusCode = code;
        httpData.message = msg;
        request.listener.onFailure(httpData);
    }
}
