/*
 * Singleton that passes a missing-token condition from the shared UserSession to listeners
 * registered on the class. Its constructor subscribes a callback to the session. When the session
 * reports Mode.VALUE_A without a token, each TokenListener receives onError("NoToken") and any
 * posted timeoutTask is removed from handler.
 */
package com.android.dazhihui;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class TokenManager {
    private static TokenManager instance;
    /**
     * Static, so listeners can register before getInstance is ever called.
     */
    private static List<TokenListener> listeners = new ArrayList();
    Handler handler;
    private int maxRetries = 1;
    private int retryDelay = 1;
    Listener tokenCallback = new Listener() {
        @Override
        public final void onEvent(int event) {
            int i;
            // Other events, or Mode.VALUE_A while a token exists, trigger nothing.
            if (event == Mode.VALUE_A && !TokenManager.this.tokenStore.hasToken()) {
                for (i = 0; i < TokenManager.listeners.size(); i++) {
                    TokenManager.listeners.get(i).onError("NoToken");
                }
                // handler may be unset, so removal is guarded.
                if (TokenManager.this.handler != null) {
                    TokenManager.this.handler.removeCallbacks(TokenManager.this.timeoutTask);
                }
            }
        }
    };
    public List<Object> pendingObjects = new ArrayList();
    public boolean tokenChecked = false;
    Runnable timeoutTask = new Runnable() {
        @Override
        public final void run() {
            UserSession session = TokenManager.this.tokenStore;
        }
    };
    private UserSession tokenStore = UserSession.getInstance();

    public interface TokenListener {
        void onError(String str);
    }

    private TokenManager() {
        this.tokenStore.addListener(this.tokenCallback);
    }

    /**
     * Built lazily on first call and reused afterwards.
     */
    public static TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    public static void addListener(TokenListener listener) {
        // contains uses equals, so null and equal listeners are never added twice.
        if (!listeners.contains(listener) && listener != null) {
            listeners.add(listener);
        }
    }

    public static void removeListener(TokenListener listener) {
        listeners.remove(listener);
    }

    public static String getNoToken() {
        UserSession.getInstance();
        // Matches the error text delivered to onError.
        return "NoToken";
    }
}
