package com.android.dazhihui.network;

/**
 * 网络请求响应接口.
 * 
 * 
 */
public interface Response {
	// 标记接口，没有成员
}
