/*
 * Picks one address uniformly at random, spreading clients across servers; an empty array makes
 * nextInt throw IllegalArgumentException.
 */
package com.android.dazhihui.util;

import java.util.Random;

/**
 * 服务器地址选择.
 */
public final class ServerAddressUtils {
	private static final Random random = new Random();

	private ServerAddressUtils() {
	}

	/**
	 * 从服务器列表中随机选一个, 分散各客户端的连接.
	 */
	public static String selectAddress(String[] addresses) {
		return addresses[random.nextInt(addresses.length)];
	}
}
