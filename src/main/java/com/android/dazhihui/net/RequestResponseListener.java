/*
 * Callback invoked when a request receives a response.
 */
package com.android.dazhihui.net;

import com.android.dazhihui.network.Request;

/**
 * 请求收到应答时的回调.
 */
public interface RequestResponseListener {
	public void onResponse(Request request);
}
