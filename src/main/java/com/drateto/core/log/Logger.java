/*
 * Every method writes through android.util.Log; the isDebug flag is public and static, so any
 * caller can switch debug output for the whole process. Tagless overloads use the fixed "Drateto"
 * tag.
 */
package com.drateto.core.log;

import android.util.Log;

/**
 * SDK 日志，isDebug 为 false 时只输出错误
 */
public final class Logger {
    private static final String TAG = "Drateto";

    public static boolean isDebug = false;

    public static void log(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void verbose(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, msg);
        }
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Builds the url followed by " name=value" per header, e.g. "u a=1"; each header array needs
     * at least two items, and the string is built only in debug.
     */
    public static void logRequest(String[][] headers, String url) {
        if (isDebug) {
            StringBuilder sb = new StringBuilder(url);
            if (headers != null) {
                for (String[] header : headers) {
                    sb.append(" ").append(header[0]).append("=").append(header[1]);
                }
            }
            Log.d(TAG, sb.toString());
        }
    }
}
