/*
 * Logs an uncaught exception with the package and thread name, then passes it to the default
 * handler that was in place when this object was built, if there was one.
 */
package com.android.dazhihui.ui.model;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常: 记入日志后交给原来的处理器.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private final Context context;
	private final Thread.UncaughtExceptionHandler previous;

	public CrashHandler(Context context) {
		this.context = context;
		// Read at construction, so a second CrashHandler built after this one is installed chains
		// to this one.
		this.previous = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashHandler", context.getPackageName() + " " + thread.getName(), ex);
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
