package com.android.dazhihui.ui.delegate.config;

import android.content.res.Resources;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.R;

/**
 * Values of the logged-in trade account, copied from the login reply, and the login screen's
 * fixed lists.
 */
public final class TradeConstants {
    /** Session token 21010 of the login reply. */
    public static String sessionId;
    public static String account;
    public static String tradePassword;
    public static String customerId;
    public static String customerName;
    public static String customerType;
    public static String branchCode;
    public static String riskLevel;
    public static String shareholderCode;
    public static String creditAccount;
    /** Flag key (RequestBuilder.getFlagValue) of the new-stock reminder shown on the trade menu. */
    public static final String NEW_STOCK_REMIND_KEY = "new_stock_remind";
    /** Flag key (under the login's timestamp) of the convertible bond tab's badge, "0" once its tab was opened. */
    public static final String badgeFunctionId = "conbond_badge";

    /** Account types offered when the server sends no list. */
    public static final String[] DEFAULT_DEPART_CODES = {"0"};
    public static final String[] DEFAULT_DEPART_NAMES = {"资金账号"};

    /** The handshake's numbers travel little-endian, like every number of the protocol. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }

    public static int bytesToInt(byte[] bytes) {
        return (bytes[0] & 0xff) | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    /** Names of the login verify types ("验证码" is checked on the device). */
    public static String[] getVerifyTypeNames() {
        Resources res = DzhApplication.getInstance().getResources();
        return new String[]{res.getString(R.string.YZM_HZ), res.getString(R.string.RZKL_HZ)};
    }

    /** Codes (field 1332) of the verify types, in the order of their names. */
    public static String[] getVerifyTypeCodes() {
        Resources res = DzhApplication.getInstance().getResources();
        return new String[]{res.getString(R.string.YZM_ID), res.getString(R.string.RZKL_ID)};
    }

    public static boolean isVerifyEnabled() {
        return getVerifyTypeNames()[0].length() > 0;
    }
}
