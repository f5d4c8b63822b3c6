/*
 * Contract shared by requests: listener, tag, cancellation state, cache policy and resetting the
 * responded flag.
 */
package com.android.dazhihui.network;

/**
 * 网络请求接口.
 * 
 * 
 */
public interface Request {
	public void setListener(ResponseListener listener);

	public void setTag(Object object);

	public boolean isCancelled();

	public BaseTask getCachePolicy();

	public void releaseCache();

	public Object getTag();

	public void resetResponded();
}
