/*
 * Holds process-wide static client settings and device identity. setLevel acts only on a non-empty
 * level that differs from the current one: it stores the level, asks NetworkManager to refresh
 * levels and posts a ConnectEvent to PushDispatcher. loadDeviceInfo reads the package version
 * through ServerAddressManager.appContext. It clears the stored token time when the app or SDK
 * version differs from the last saved run, then saves both versions. Finally it builds deviceId
 * from the Android ID, Build.SERIAL and the IMEI, or the Wi-Fi MAC when no IMEI is available.
 */
package com.drateto.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.drateto.data.PreferenceStore;
import com.drateto.core.log.Logger;
import com.drateto.http.message.ConnectEvent;
import com.drateto.http.message.EventBus;
import com.drateto.a.network.NetworkManager;
import com.drateto.a.network.PushDispatcher;
import com.drateto.a.network.ServerAddressManager;

public final class AppInfo {
    private static String level = "2";
    public static String clientId = "";
    public static String clientSecret = "";
    public static String accountNo = "";
    public static String accountPassword = "";
    public static String platform = "AndroidPhone";
    public static String packageName = "";
    public static String versionName = "";
    public static String versionCode = "";
    public static String deviceBrand = "";
    public static String deviceModel = "";
    public static String osVersion = "";
    public static String deviceId = "";
    public static String deviceImei = "";
    public static String deviceExtra = "";
    public static String sdkVersion = "1.1.21";

    public static int logInterval = 300000;
    public static int connectTimeout = 10000;
    public static int retryDelay = 2000;

    public static boolean debugMode = false;
    public static Bundle extras = new Bundle();

    public static String getLevel() {
        return level;
    }

    public static void setLevel(String level) {
        // The level is assigned before the refresh and the event. An exception from either is
        // caught and printed, and the new level stays set.
        if (!TextUtils.isEmpty(level) && !level.equals(AppInfo.level)) {
            try {
                AppInfo.level = level;
                NetworkManager.getInstance().refreshLevels();
                Logger.info("AppInfo", "AppInfo:setLevel: [level]=" + level);
                EventBus.getInstance().post(new ConnectEvent(""), PushDispatcher.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 加载设备信息
    public static void loadDeviceInfo() {
        // 加载应用程序信息
        try {
            // If appContext is null, the NullPointerException here is caught, and the version
            // fields and stored preferences stay unchanged.
            PackageManager pm = ServerAddressManager.appContext.getPackageManager();
            PackageInfo pi;
            pi = pm.getPackageInfo(
                    ServerAddressManager.appContext.getPackageName(), 0);
            packageName = pi.packageName;
            versionName = pi.versionName;
            versionCode = Integer.toString(pi.versionCode);
            String appVersion = PreferenceStore.getInstance().getAppVersion();
            String sdkVersion = PreferenceStore.getInstance().getSdkVersion();
            // The local sdkVersion shadows the field, so AppInfo.sdkVersion is the current one.
            // For example, a stored "1.1.20" against the current "1.1.21" clears the token time,
            // as does an empty stored app version.
            if(TextUtils.isEmpty(appVersion)||(!appVersion.equals(versionName)||!AppInfo.sdkVersion.equals(sdkVersion))){
                PreferenceStore.getInstance().clearTokenTime();
            }
            // The versions are saved after the comparison, so the next launch compares against
            // this run.
            PreferenceStore.getInstance().saveAppVersion(versionName);
            PreferenceStore.getInstance().saveSdkVersion(AppInfo.sdkVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 加载手机硬件信息
        deviceBrand = Build.BRAND;
        deviceModel = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;

        // 加载设备信息
        String androidId = "";
        try {
            ContentResolver cr = null;
            if (ServerAddressManager.appContext != null) {
                cr = ServerAddressManager.appContext.getContentResolver();
                androidId = Settings.Secure.getString(cr,
                        Settings.Secure.ANDROID_ID);
            }
            // Android ID defaults to an empty string, so the concatenation below never includes
            // the text "null" from it.
            if (androidId == null)
                androidId = "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TelephonyManager tm = null;
            if (ServerAddressManager.appContext != null) {
                tm = (TelephonyManager) ServerAddressManager.appContext
                        .getSystemService(Context.TELEPHONY_SERVICE);
            }
            // A missing TelephonyManager gives null, which leads to the Wi-Fi fallback. An
            // exception gives "", which skips the fallback.
            deviceImei = tm != null ? tm.getDeviceId() : null;
        } catch (Exception e) {
            deviceImei = "";
        }
        if (deviceImei == null) {
            try {
                // If appContext or the connection info is null, the exception is caught and the
                // IMEI part becomes empty.
                WifiManager wifi = (WifiManager) ServerAddressManager.appContext
                        .getSystemService(Context.WIFI_SERVICE);
                deviceImei = wifi.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                deviceImei = "";
            }
            if (deviceImei == null) {
                deviceImei = "";
            }
        }

        // With no Android ID and no IMEI or MAC, deviceId is Build.SERIAL alone.
        deviceId = androidId + Build.SERIAL + deviceImei;
    }
}
