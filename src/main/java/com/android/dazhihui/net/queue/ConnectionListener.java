package com.android.dazhihui.net.queue;

/**
 * 连接状态回调.
 */
public interface ConnectionListener {
	/**
	 * @param state
	 *            0 断开, 1 连接中, 2 已连接
	 */
	public void onState(int state);

	public void onError(Exception e);
}
