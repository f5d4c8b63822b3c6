/*
 * Mutable result that HttpGetTask fills and hands to a ResponseListener; the constructor creates
 * the empty header map that headers are copied into.
 */
package com.drateto.a.network;

import java.util.concurrent.ConcurrentHashMap;

public final class HttpResponse {
	public String source;
	public String url;
	public String message;
	public int statusCode;
	public ConcurrentHashMap<String, String> headers;
	public ErrorListener errorListener;
	public String body;
	public byte[] bytes;
	public String contentEncoding;

	public HttpResponse() {
		this.headers = new ConcurrentHashMap<>();
	}
}
