/*
 * Request carrying text; its dispatch hook does nothing, so nothing is counted.
 */
package com.android.dazhihui.network;

/**
 * 字符串请求.
 * 
 * 
 */
public class StringRequest extends BaseRequest {
	public String text;

	@Override
	public final void onDispatch() {

	}
}
