/*
 * Mutable request description; HttpGetTask reads its url, path, headers, responseType, keepAlive
 * and listener, stores rebuilt headers, and sets startTime and endTime.
 */
package com.drateto.a.network;

import java.util.Hashtable;

public final class HttpRequest {

	public String host;

	public String url;

	public String path;

	public ResponseListener listener;

	public int retryCount;

	public int timeout;

	public int responseType;

	public Hashtable<String, String> params;

	public String servicePrefix;

	public String[][] headers;

	public byte[] body;

	public boolean keepAlive = true;

	public ErrorListener errorListener;

	public long startTime;

	public long endTime;

	public int priority;
}
