/*
 * Keeps one session id in a static field shared by the whole process, read and replaced through
 * the static accessors.
 */
package com.android.dazhihui.network;

public final class SessionState extends StringRequest {
    private static String sessionId = "";

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        SessionState.sessionId = sessionId;
    }
}
