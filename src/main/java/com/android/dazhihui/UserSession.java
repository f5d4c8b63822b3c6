/*
 * Keeps the current user's session in a singleton. setState records the login state and notifies
 * every registered listener. isLoggedIn compares that state with LoginState.Mode.LOGGED_IN. The
 * byte counters are updated under the instance lock.
 */
package com.android.dazhihui;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前用户会话: 用户标识、令牌、会话标志和流量统计.
 */
public final class UserSession {
	private static UserSession instance;

	public String token = "";
	public String phoneNumber = "";
	public String userAccount = "";
	public String userId = "";
	public String userName = "";
	public String cloudId = "";
	/** 服务器下发的会话标志位 */
	public long flags = 0;
	/**
	 * A new session starts as logged out.
	 */
	private int state = LoginState.Mode.LOGGED_OUT;
	private long sentBytes = 0;
	private long receivedBytes = 0;
	private List<Listener> listeners = new ArrayList<Listener>();

	private UserSession() {
	}

	public static synchronized UserSession getInstance() {
		if (instance == null) {
			instance = new UserSession();
		}
		return instance;
	}

	/**
	 * 主连接重置时清除服务器会话标志.
	 */
	public final void reset() {
		flags = 0;
	}

	public final void setState(int state) {
		this.state = state;
		// Iterates over a copy, so a listener that registers another listener during the callback
		// does not break the loop; listeners are notified even when the state is unchanged.
		for (Listener listener : new ArrayList<Listener>(listeners)) {
			listener.onEvent(state);
		}
	}

	public final boolean isLoggedIn() {
		return state == LoginState.Mode.LOGGED_IN;
	}

	public final boolean hasToken() {
		return !TextUtils.isEmpty(token);
	}

	public final void addListener(Listener listener) {
		// Null listeners and listeners already registered are ignored.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Synchronized so that concurrent additions do not lose counts.
	 */
	public final synchronized void addSentBytes(long count) {
		sentBytes += count;
	}

	public final synchronized void addReceivedBytes(long count) {
		receivedBytes += count;
	}
}
