/*
 * Constants for the login state kept by UserSession.
 */
package com.android.dazhihui;

/**
 * 用户登录状态.
 */
public final class LoginState {
	private LoginState() {
	}

	public static final class Mode {
		private Mode() {
		}

		public static final int LOGGED_OUT = 0;
		public static final int LOGGED_IN = 1;
	}
}
