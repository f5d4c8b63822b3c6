/*
 * Checked exception that carries only a message.
 */
package com.android.dazhihui.net.exception;

/**
 * 网络不可用.
 */
public class NetworkException extends Exception {
	private static final long serialVersionUID = 1L;

	public NetworkException(String message) {
		super(message);
	}
}
