/*
 * Runs one HTTP GET at background thread priority and reports the outcome through the request's
 * ResponseListener. The constructor bounds the timeouts using AppInfo values. run() rewrites
 * headers with buildHeaders for most paths and opens the connection. It then either reports a ping
 * status, reads a 200 body, or turns the status or exception into a code through requestFail. One
 * HttpResponse per run is shared by the success and failure paths, and the connection is
 * disconnected in finally whenever it was opened.
 */
package com.drateto.a.network;

import android.os.Process;
import android.text.TextUtils;

import com.drateto.core.log.Logger;
import com.drateto.core.AppInfo;
import com.drateto.core.ParamKeys;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Http Get Task
 */
public class HttpGetTask implements Runnable {
	private final String tag = HttpGetTask.class.getSimpleName();
	HttpRequest request;
	public boolean stopped;
	public boolean waitingAuth;
    /**
     * Both initial timeout values are overwritten in the constructor, so the values in use always
     * come from AppInfo.
     */
    private int readTimeout = 1000 * 60;
    private int pingTimeout = 1000 * 5;

	/**
	 * Clamps AppInfo.connectTimeout into 5000..60000 ms for readTimeout, so 3000 gives 5000 and
	 * 90000 gives 60000. Clamps AppInfo.retryDelay into 2000..5000 ms for pingTimeout, so 1500
	 * gives 2000 and 3000 stays 3000.
	 */
	public HttpGetTask(HttpRequest request) {
        if(AppInfo.connectTimeout >= 5000){
            if(AppInfo.connectTimeout > 60000){
                readTimeout = 1000 * 60;
            }else{
                readTimeout = AppInfo.connectTimeout;
            }
        }else{
            readTimeout = 1000 * 5;
        }
        if(AppInfo.retryDelay >= 2000){
            if(AppInfo.retryDelay > 5000){
                pingTimeout = 1000 * 5;
            }else{
                pingTimeout = AppInfo.retryDelay;
            }
        }else{
            pingTimeout = 2000;
        }
        this.request = request;
	}

    /**
     * If any entry already carries ParamKeys.hidKey, returns request.headers unchanged. Otherwise
     * returns a new array one entry longer whose last entry is hidKey with AppInfo.deviceId. The
     * other entries are copied, except that tokenKey's value becomes AppInfo.clientSecret and a
     * permisKey value ending in L1 or SHSZV is cut to just that suffix. Because run stores the
     * result back on the request, a later run finds hidKey and leaves the array alone. A null
     * header array or name throws here, which run reports as -6.
     */
    private static String[][] buildHeaders(HttpRequest request) {
        String[][] headers = null;

        boolean hasPermis = false;
        for (int j = 0; j < request.headers.length; j++) {
            if (request.headers[j][0].equals(ParamKeys.hidKey)) {
                hasPermis = true;
            }
        }

        if (!hasPermis) {
            headers = new String[request.headers.length + 1][2];
            headers[headers.length - 1][0] = ParamKeys.hidKey;
            headers[headers.length - 1][1] = AppInfo.deviceId;
            for (int i = 0; i < headers.length - 1; i++) {
                headers[i][0] = request.headers[i][0];
                if (request.headers[i][0].equals(ParamKeys.tokenKey)) {
                    headers[i][1] = AppInfo.clientSecret;
                } else if (request.headers[i][0].equals(ParamKeys.permisKey)) {
                    String str = request.headers[i][1];
                    if(TextUtils.isEmpty(str)){
                        headers[i][1] = request.headers[i][1];
                    }else{
                        if(str.endsWith("l1".toUpperCase())){
                            headers[i][1] = "l1".toUpperCase();
                        }else if(str.endsWith("shszv".toUpperCase())){
                            headers[i][1] = "shszv".toUpperCase();
                        }else{
                            headers[i][1] = request.headers[i][1];
                        }
                    }
                } else {
                    headers[i][1] = request.headers[i][1];
                }
            }
        } else {
            headers = request.headers;
        }

        return headers;
    }

	@Override
	public void run() {
		HttpResponse response = new HttpResponse();

        HttpURLConnection connection = null;
        try {
			// Lowers this worker thread's priority so it yields to normal-priority threads.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            String url = this.request.url + this.request.path;
            Logger.log("get==" + url);
            // http.keepAlive is a process-wide system property, so this choice applies to every
            // HttpURLConnection opened afterwards, not only this one.
            System.setProperty("http.keepAlive", this.request.keepAlive ? "true" : "false");
            if (!TextUtils.isEmpty(this.request.url)) {
                // Removes the "/" plus servicePrefix segment from the base url; for example, a
                // base ending in /quote with prefix quote loses that segment.
                response.url = this.request.url.replace("/" + this.request.servicePrefix, "");
            }
			response.source = toString();
            response.errorListener = this.request.errorListener;

            // Ping, echo and marketinfo requests keep their headers as given; every other path
            // goes through buildHeaders.
            if(!this.request.path.equals("/v1/service/ping") && !this.request.path.equals("/v1/service/echo") &&!this.request.path.equals("/service/marketinfo")){
                this.request.headers = HttpGetTask.buildHeaders(this.request);
            }

			// Formatting the current time and parsing it back in the same zone gives the same
			// epoch milliseconds as now; if that fails, startTime keeps its old value.
			try {
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
				format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
				long date = format.parse(format.format(new Date())).getTime();
				request.startTime = date;
			} catch (Exception ex) {
			}

            Logger.logRequest(this.request.headers, url);

            connection = (HttpURLConnection) ((new URL(url)).openConnection());

            if (connection instanceof HttpsURLConnection) {

                // When SslContextUtil returns a context, its socket factory replaces the default;
                // a null context leaves the connection's defaults in place.
                SSLContext ctx = SslContextUtil.createSslContext();
                if (ctx != null) {
                    SSLSocketFactory factory = ctx.getSocketFactory();
                    ((HttpsURLConnection)connection).setSSLSocketFactory(factory);
                    ((HttpsURLConnection)connection).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
                }
            }

			if (this.request.headers != null) {
				for (int i = 0; i < this.request.headers.length; i++) {
					connection.setRequestProperty(this.request.headers[i][0], this.request.headers[i][1]);
				}
			}

			// Advertising gzip is what makes the Content-Encoding check below reach the
			// GZIPInputStream path.
			connection.setRequestProperty("Accept-Encoding", "gzip,deflate");
            // Ping uses the short pingTimeout for both connect and read; every other path uses
            // readTimeout.
            if(this.request.path.equals("/v1/service/ping")) {
                Logger.info("PING_TIMEOUT:"+pingTimeout);
                connection.setConnectTimeout(pingTimeout);
                connection.setReadTimeout(pingTimeout);
            }else{
                Logger.info("TIMEOUT:"+readTimeout);
                connection.setConnectTimeout(readTimeout);
                connection.setReadTimeout(readTimeout);
            }
			connection.setRequestMethod("GET");
			connection.setUseCaches(false);
			connection.connect();

			int responseCode = -1;
			// On an IOException the status is asked for once more; if that also throws, the outer
			// catch reports -1001.
			try {
				responseCode = connection.getResponseCode();
			} catch (IOException e) {
				responseCode = connection.getResponseCode();
			}

            // A ping succeeds on any positive status and returns before endTime, headers or body
            // are touched; finally still disconnects.
            if ("/v1/service/ping".equals(this.request.path) && responseCode > 0) {

                response.statusCode = responseCode;
                this.request.listener.onResponse(response);

                return;
            }

			try {
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
				format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
				long date = format.parse(format.format(new Date())).getTime();
				request.endTime = date;
			} catch (Exception ex) {
			}

			// Only 200 counts as success; other 2xx codes fall into the mapping below and end as
			// -1.
			if (responseCode == 200) {
				response.statusCode = HttpURLConnection.HTTP_OK;
                Map<String, List<String>> map = connection.getHeaderFields();
                if (map != null) {
                    // Only the first value of each header is kept, under a lower-case key; the
                    // null key is skipped, which matters because ConcurrentHashMap rejects null
                    // keys.
                    for (Map.Entry<String, List<String>> header : map.entrySet()) {
                        String headerName = header.getKey();

                        if (!TextUtils.isEmpty(headerName) && header.getValue() != null && header.getValue().size() > 0) {
                            response.headers.put(headerName == null ? headerName : headerName.toLowerCase(), header.getValue().get(0));
                        }

                        try {
                            for (String headerValue : header.getValue()) {
                                Logger.verbose("header", "header:" + (headerName == null ? "" : headerName.toLowerCase()) + ":" + headerValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
				String contentEncoding = connection.getContentEncoding();
				InputStream inputStream;
				int byteCount = 0;
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				// Only an explicit gzip encoding is decompressed, and anything else is read raw;
				// for gzip, byteCount counts expanded bytes, so the traffic figure is the
				// decompressed size.
				if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
					GZIPInputStream gzipInputStream = new GZIPInputStream(connection.getInputStream(), 512);
					byte[] tempBuffer = new byte[512];
					int numRead;
					while ((numRead = gzipInputStream.read(tempBuffer)) != -1) {
						byteCount += numRead;
						buffer.write(tempBuffer, 0, numRead);
					}
					gzipInputStream.close();
				} else {
					inputStream = new BufferedInputStream(connection.getInputStream());
					byte[] tempBuffer = new byte[512];
					int numRead;
					while ((numRead = inputStream.read(tempBuffer)) != -1) {
						byteCount += numRead;
						buffer.write(tempBuffer, 0, numRead);
					}
				}

				try {
					TrafficCounter.getInstance().record(String.valueOf(byteCount));
				} catch (Exception e) {
					e.printStackTrace();
				}

				// responseType 2 gives a UTF-8 String body and 3 gives raw bytes; any other value
				// leaves both null but still calls onResponse.
				if (2 == HttpGetTask.this.request.responseType) {
					response.body = new String(buffer.toByteArray(), "UTF-8");

                    if (Logger.isDebug) {
                        Logger.log("回传=="+response.body);
                    }

					if (Logger.isDebug) {
						String strac = null;
						// Labels the logged body with the last path segment, so a url ending in
						// /v1/quote/list is labelled list.
						if (url.contains("/")) {
							String parts[] = url.split("/");
							if (parts != null && parts.length > 0) {
								strac = parts[parts.length - 1];
							}
						}
                        if (strac == null) {
                            strac = "";
                        }

                        Logger.log(connection.getResponseCode() + " " +
                                HttpGetTask.this.request.url + HttpGetTask.this.request.path + ":" + "回传资料 " + strac + " == " + response.body);
                    }
				} else if (3 == HttpGetTask.this.request.responseType) {
					response.bytes = buffer.toByteArray();
				}
				buffer.close();
				request.listener.onResponse(response);

			} else {
                // 404, 307, 401, 500 and 502 keep their own codes with their own messages; every
                // other status becomes -1.
                if (responseCode == 404) {
                    requestFail(connection.getResponseCode(), "请求失败", response);
                } else if (connection.getResponseCode() == 307) {
                    requestFail(307, "超过最大连线数", response);
                } else if (responseCode == 401) {
                    requestFail(401, "session失效", response);
                } else if (responseCode == 500) {
                    requestFail(500, "业务异常", response);
                } else if (responseCode == 502) {
                    requestFail(502, "网关错误", response);
                } else {
                    requestFail(-1, "其他异常", response);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            Logger.info(tag, "DratetoHttpGet:run: [eeeee]=" + e);
            // SocketTimeoutException is an IOException, so every IO failure except the malformed
            // URL and protocol cases is reported as -1001. An exception thrown by a listener
            // inside the try also lands here and is passed to onFailure.
            if (e instanceof MalformedURLException
                    || e instanceof ProtocolException) {
                requestFail(-1002, "无法连结到主机", response);
            } else if (e instanceof SocketTimeoutException || e instanceof IOException) {
                requestFail(-1001, "请求超时", response);
            } else if (e instanceof NullPointerException) {
                requestFail(-6, "空指针异常", response);
            } else {
                requestFail(-1, "其他异常", response);
            }
        } finally {

            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
	}

    /**
     * Writes the chosen code and message into the shared response and hands it to onFailure.
     */
    private void requestFail(int code, String message, HttpResponse response) {
        Logger.log(tag, "DratetoHttpGet:requestFail:= " + code + " " + message);
		response.statusCode = code;
		response.message = message;
		request.listener.onFailure(response);
	}


}
