/*
 * Each MD5 byte is masked to 0-255 and printed as two lowercase hex digits, giving 32 characters;
 * any failure, null text included, is rethrown as IllegalStateException.
 */
package com.android.dazhihui.util.security;

import java.security.MessageDigest;

/**
 * 签名: 文本UTF-8字节的MD5, 小写十六进制.
 */
public final class SignUtil {
	private SignUtil() {
	}

	public static String sign(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xFF));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
