/*
 * Reads and writes single preference values through PrefsStore, opening a new store on every call
 * and usually passing the same string as both the store argument and the key. Most methods use
 * ServerAddressManager.appContext; the server IP pair takes a Context argument instead.
 * getAllServerIp is the only instance method, which is why the lazily created singleton exists.
 */
package com.drateto.data;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.core.log.Logger;
import com.drateto.a.network.ServerAddressManager;
import com.drateto.model2.PrefsStore;

public class PreferenceStore {

	private static PreferenceStore instance;
	public final String tag = PreferenceStore.class.getSimpleName();

	private PreferenceStore() {
    }

	/**
	 * Creates the instance on the first call under the class lock and returns that same instance
	 * afterwards.
	 */
	public static PreferenceStore getInstance() {
		if (instance == null) {
			synchronized (PreferenceStore.class) {
				if (instance == null) {
					instance = new PreferenceStore();
				}
			}
		}
		return instance;
	}

	/**
	 * 从SharedPreferences中获取保存的市场信息
	 */
	public static String getMarketInfo() {
		return new PrefsStore(ServerAddressManager.appContext, "All_MarketInfo").getValue("All_MarketInfo", "");
	}

	/**
	 * 从SharedPreferences中获取Token时间
	 */
	public static String getTokenTime() {
		// Returns a fixed fallback string when no token time has been stored.
		return new PrefsStore(ServerAddressManager.appContext, "tokentime").getValue("tokentime", "20160101 000000");
	}

    /**
	 * Mark the token status in SharedPreferences.
	 */
    public static void setTokenValid() {
        // Writes true under TokenStatus and commits; a null editor skips the write without any
        // signal.
        PrefsStore store = new PrefsStore(ServerAddressManager.appContext, "TokenStatus");
        if (store.editor != null) {
            store.editor.putBoolean("TokenStatus", true);
            store.editor.commit();
        }
    }

    /**
     * 从SharedPreferences中清除Token时间
     */
    public static void clearTokenTime() {
        // Clears the whole tokentime store, not only the tokentime key, and then commits.
        PrefsStore store = new PrefsStore(ServerAddressManager.appContext, "tokentime");
        if (store.editor != null) {
            store.editor.clear();
            store.editor.commit();
        }
    }

    /**
     * 从SharedPreferences中获取token
     */
    public static String getToken() {
        return new PrefsStore(ServerAddressManager.appContext, "Token").getValue("Token", "");
    }

	/**
	 * 保存ServerIP_TimeStamp到SharedPreferences中
	 */
	public static void saveServerIp(Context context, String ip) {
        // Uses the Context passed in rather than appContext, so callers choose which context backs
        // the store.
        new PrefsStore(context, "ServerIP_TimeStamp").putValue("ServerIP_TimeStamp", ip);
    }

    /**
     * 从SharedPreferences中获取ServerIP_TimeStamp
     */
    public static String getServerIp(Context context) {
        return new PrefsStore(context, "ServerIP_TimeStamp").getValue("ServerIP_TimeStamp", "");
    }

	/**
	 * 从SharedPreferences中获取所有服务器ip
	 */
	public final String getAllServerIp() {
		PrefsStore store = new PrefsStore(ServerAddressManager.appContext, "All_ServerIP");
		// The value is read twice, once for the log line and once for the return; both reads
		// default to an empty string.
		Logger.log(tag, "getAllServerIp: [contextquoterrr===]=" + store.getValue("All_ServerIP", ""));
		return store.getValue("All_ServerIP", "");
	}

    /**
	 * Save authorization in SharedPreferences.
	 */
    public static void saveAuth(String token) {
        new PrefsStore(ServerAddressManager.appContext, "auth").putValue("auth", token);
    }

    /**
     * Get authorization from SharedPreferences.
     */
    public static String getAuth() {
        return new PrefsStore(ServerAddressManager.appContext, "auth").getValue("auth", "");
    }

    /**
	 * Save the "y" flag in SharedPreferences.
	 */
    public static void saveNoticeFlag(String token) {
        new PrefsStore(ServerAddressManager.appContext, "y").putValue("y", token);
    }

    /**
     * Get the "y" flag from SharedPreferences.
     */
    public static String getNoticeFlag() {
        // An unset flag reads as notc rather than empty.
        return new PrefsStore(ServerAddressManager.appContext, "y").getValue("y", "notc");
    }

    /**
     * Save app version in SharedPreferences.
     */
    public static void saveAppVersion(String token) {
        // Null or empty versions are ignored, so this method never overwrites a stored AppVersion
        // with a blank; saveSdkVersion has no such check.
        if (!TextUtils.isEmpty(token))
            new PrefsStore(ServerAddressManager.appContext, "Version").putValue("AppVersion", token);
    }

    /**
     * Get app version from SharedPreferences.
     */
    public static String getAppVersion() {
        return new PrefsStore(ServerAddressManager.appContext, "Version").getValue("AppVersion", "");
    }
    /**
     * Save sdk version in SharedPreferences.
     */
    public static void saveSdkVersion(String token) {
        // AppVersion and SdkVersion share the Version store under separate keys.
        new PrefsStore(ServerAddressManager.appContext, "Version").putValue("SdkVersion", token);
    }

    /**
     * Get sdk version from SharedPreferences.
     */
    public static String getSdkVersion() {
        return new PrefsStore(ServerAddressManager.appContext, "Version").getValue("SdkVersion", "");
    }
}
