/*
 * Callback invoked when a request has been written.
 */
package com.android.dazhihui.net;

import com.android.dazhihui.network.Request;

/**
 * 请求写入主连接时的回调.
 */
public interface RequestSentListener {
	public void onSent(Request request);
}
