/*
 * Returns the app flag reported by AppConfig.
 */
package com.android.dazhihui.util;

/**
 * 运行环境: 本程序所属券商版本的代码.
 */
public final class AppEnv {
	private AppEnv() {
	}

	public static int getAppCode() {
		return AppConfig.getAppFlag();
	}
}
