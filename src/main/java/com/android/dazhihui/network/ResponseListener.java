/*
 * Callbacks a request delivers: a response, a timeout, or a network exception with its cause.
 */
package com.android.dazhihui.network;

/**
 * 请求回调接口.
 * 
 * 
 */
public interface ResponseListener {
	public void handleResponse(Request request, Response response);

	/**
	 * 超时.
	 * 
	 * @param request
	 */
	public void handleTimeout(Request request);

	public void netException(Request request, Exception e);
}
