package com.android.dazhihui.ui.delegate.model;

import android.content.Context;
import android.os.SystemClock;

import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.util.AppConfig;

/**
 * Watches the logged-in trade account: whether its session is being restored, and how long the
 * user has been idle against the chosen online time.
 */
public final class AccountManager {
    public interface AccountListener {
    }

    public interface TimeoutListener {
        void onDataUpdated();
    }

    private static AccountManager instance;
    public AccountListener listener;
    public TimeoutListener timeoutListener;
    /** True from a lost session until the login is restored. */
    public boolean connecting;
    private long lastActive = SystemClock.elapsedRealtime();

    private AccountManager() {
    }

    public static AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public static void reset() {
        getInstance(null).connecting = true;
    }

    public void onLoginSuccess() {
        connecting = false;
        resetTimer();
    }

    public void resetTimer() {
        lastActive = SystemClock.elapsedRealtime();
    }

    /** Logs the trade account out once the user was idle longer than the online time. */
    public void checkTimeout() {
        int minutes = DatabaseHelper.onlineTime > 0 ? DatabaseHelper.onlineTime : AppConfig.getDefaultOnlineTime();
        if (RequestBuilder.isLoggedIn() && SystemClock.elapsedRealtime() - lastActive > minutes * 60000L) {
            TradeLoginManager.getInstance().release();
            if (timeoutListener != null) {
                timeoutListener.onDataUpdated();
            }
        }
        resetTimer();
    }
}
