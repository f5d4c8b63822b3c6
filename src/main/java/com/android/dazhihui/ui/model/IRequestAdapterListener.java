/*
 * Declares the request housekeeping a screen hands to a RequestAdapter: registering for replies,
 * sending, removing, and setting a periodic request and its period.
 */
package com.android.dazhihui.ui.model;

import com.android.dazhihui.network.Request;

/**
 * 页面管理自身请求的接口, 由RequestAdapter实现具体工作.
 */
public interface IRequestAdapterListener {
	public void registRequestListener(Request request);

	public void sendRequest(Request request);

	public void removeRequest(Request request);

	public void setAutoRequest(Request request);

	public void setAutoRequestPeriod(long period);
}
