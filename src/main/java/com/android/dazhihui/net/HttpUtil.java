/*
 * Performs one blocking form POST and reads the whole reply as UTF-8 text.
 */
package com.android.dazhihui.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步HTTP请求, 在工作线程里调用.
 */
public final class HttpUtil {
	private HttpUtil() {
	}

	/**
	 * Posts the form body and returns the reply text, or null when the request fails.
	 */
	public static String post(String url, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each time out after 10 seconds.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			// A null body throws here, and the catch below then returns null.
			out.write(body.getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads until the stream reports its end.
			for (int n; (n = in.read(buffer)) > 0; ) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return reply.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			// Runs on success and on failure.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
