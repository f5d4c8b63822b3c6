/*
 * Wraps one DzhServiceCallback in a holder whose field can be reassigned.
 */
package com.android.dazhihui.service;

/**
 * 回调注册的元数据
 * 
 */
public final class DzhCallbackHolder {
	public DzhServiceCallback callback;

	public DzhCallbackHolder(DzhServiceCallback callback) {
		this.callback = callback;
	}
}
