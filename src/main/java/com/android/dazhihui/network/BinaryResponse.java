/*
 * Response holding a raw byte payload, stored without copying.
 */
package com.android.dazhihui.network;

/**
 * 二进制包响应.
 * 
 * 
 */
public final class BinaryResponse implements Response {
	public byte[] data;

	public BinaryResponse() {
	}

	public BinaryResponse(byte[] data) {
		this.data = data;
	}
}
