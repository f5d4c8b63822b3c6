package com.android.dazhihui.ui.delegate.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.ui.delegate.config.FundMenuItem;
import com.android.dazhihui.ui.delegate.config.IntentRouter;
import com.android.dazhihui.ui.delegate.config.RouteRequest;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.ApproriatenessTest;
import com.android.dazhihui.ui.delegate.screen.MobileLoginNew;
import com.android.dazhihui.ui.delegate.screen.fund.RiskEvaluationNew;
import com.android.dazhihui.ui.screen.stock.MainScreen;
import com.android.dazhihui.ui.server.ServerListManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * The trade session seen from the screens: the login template that every request copies, the
 * trade mode, the shareholder accounts of the logged-in account, the device fields the requests
 * carry, and the ways back to the login page.
 */
public final class RequestBuilder {
    /** Main screen tab of the trade module. */
    public static final int TRADE_TAB = 1073741824;
    private static final String PREFS = "trade_builder";

    private static TradeResult loginRequest;
    /** True while the trade socket has a live, logged-in session. */
    public static boolean connected;
    /** 0 normal trade, 1 margin, 2 stock options. */
    public static int tradeType;
    /** Name of the trade mode in the column dictionary: trade, margin or stockoptions. */
    public static String tradeTypeName = "trade";
    /** Shareholder accounts of the logged-in account: {market 1021, account 1019, flag 1394}. */
    public static String[][] accounts;
    public static String terminalId;
    public static String deviceCode;
    public static final String deviceModel = Build.MODEL;
    public static final String deviceBrand = Build.BRAND;
    public static int branchFlag;
    public static int riskTestFlag;
    /** Key under which badge and flag values of this login are stored. */
    public static long timestamp;
    private static long serverTimeOffset;
    /** Set once the function a link asked for (gotoFlag / DynaMenu) has been opened after login. */
    public static boolean dynaMenuHandled;

    public static void setLoginRequest(TradeResult template) {
        loginRequest = template;
        timestamp = template == null ? 0 : System.currentTimeMillis();
    }

    public static boolean isLoggedIn() {
        return loginRequest != null;
    }

    /** A request for the function, carrying the login template's fields. */
    public static TradeResult create(String functionId) {
        TradeResult request = new TradeResult(functionId);
        if (loginRequest != null) {
            request.fields.putAll(loginRequest.fields);
        }
        return request;
    }

    /** True when the classic session has no key for the current user yet. */
    public static boolean needsHandshake() {
        return !RequestPacket.hasSessionKey() || !RequestPacket.isBoundToCurrentUser();
    }

    /** Forgets the login: template, session, shareholder accounts. */
    public static void reset() {
        setLoginRequest(null);
        connected = false;
        accounts = null;
        TradeConstants.sessionId = null;
    }

    /** Date 1215 (yyyyMMdd) and time 1216 (HHmmss) of the server, kept as an offset. */
    public static void setServerTime(String date, String time) {
        try {
            Date server = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(date + time);
            serverTimeOffset = server.getTime() - System.currentTimeMillis();
        } catch (Exception e) {
            serverTimeOffset = 0;
        }
    }

    /** Server date shifted by the given number of days, yyyyMMdd. */
    public static String getDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + serverTimeOffset);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }

    public static String getCurrentDate() {
        return getDate(0);
    }

    public static String padZero(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Account number of the logged-in account. */
    public static String getAccount() {
        return TradeConstants.account;
    }

    /** Shareholder account of the market type (1021), the one flagged "1" first. */
    public static String getHolderAccount(String marketType) {
        String account = "";
        if (accounts == null) {
            return account;
        }
        for (int i = accounts.length - 1; i >= 0; i--) {
            if (accounts[i][0].equals(marketType)) {
                account = accounts[i][1];
                if ("1".equals(accounts[i][2])) {
                    break;
                }
            }
        }
        return account;
    }

    /** Broker code sent in the handshake. */
    public static String getCompanyCode(String brokerId) {
        return brokerId == null ? "" : brokerId;
    }

    /** Value of field 1750, the kind of client. */
    public static String getClientType() {
        return "1";
    }

    public static String getDeviceId() {
        if (deviceCode == null || deviceCode.length() == 0) {
            deviceCode = readDeviceCode();
        }
        return deviceCode;
    }

    public static String readDeviceCode() {
        String id = Settings.Secure.getString(DzhApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Id of this installation, made once and kept. */
    public static String readTerminalId() {
        SharedPreferences prefs = DzhApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("terminal_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("terminal_id", id).commit();
        }
        return id;
    }

    /** Value of field 6260. */
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) DzhApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** Whether the menu resource holds any entry; the login asks the server for its menu then. */
    public static boolean hasMenu(int arrayId) {
        try {
            return DzhApplication.getInstance().getResources().getStringArray(arrayId).length > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static void backToLogin(Context context) {
        backToLogin(context, 0);
    }

    /** Opens the main screen's trade tab at the given trade page (0 = login), or the phone registration while the phone has none. */
    public static void backToLogin(Context context, int page) {
        if (DatabaseHelper.loginFlag() == 0) {
            context.startActivity(new Intent(context, MobileLoginNew.class));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("TAB_ID", TRADE_TAB);
        bundle.putInt("trade_page", page);
        Intent intent = IntentRouter.resolveIntent(new RouteRequest(context, new Intent().putExtras(bundle), 2));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** Opens the trade login with its arguments (account, entrust_mode ...) for the given mode. */
    public static void enterTrade(int type, int entrustMode, Context context, Bundle arguments) {
        tradeType = type;
        ServerListManager.getInstance().extras = arguments;
        backToLogin(context, 0);
    }

    public static boolean isTradeIntent(Bundle extras) {
        return extras != null && extras.containsKey("trade_page");
    }

    public static void handleTradeIntent(MainScreen screen, Bundle extras) {
        screen.getContainer().selectTab(TRADE_TAB, extras, extras.getInt("trade_page", 0));
    }

    /** Opens the risk evaluation of the given type. */
    public static void openRiskEvaluation(Activity activity, int type) {
        Intent intent = new Intent(activity, RiskEvaluationNew.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /** Opens the risk test questionnaire of the given category. */
    public static void startAssessment(Activity activity, int category) {
        Intent intent = new Intent(activity, ApproriatenessTest.class);
        intent.putExtra("category", category);
        activity.startActivity(intent);
    }

    private static final String[] CURRENCY_CODES = {"0", "1", "2"};
    private static final String[] CURRENCY_NAMES = {"人民币", "美元", "港币"};
    private static final String[] MARKET_CODES = {"1", "2", "3", "4", "9", "17", "21"};
    private static final String[] MARKET_NAMES = {"上海A", "深圳A", "上海B", "深圳B", "股转A", "沪港通", "深港通"};

    private static String lookup(String[] from, String[] to, String value) {
        for (int i = 0; i < from.length; i++) {
            if (from[i].equals(value)) {
                return to[i];
            }
        }
        return value;
    }

    public static String getCurrencyName(String code) {
        return lookup(CURRENCY_CODES, CURRENCY_NAMES, code);
    }

    public static String getCurrencyCode(String name) {
        return lookup(CURRENCY_NAMES, CURRENCY_CODES, name);
    }

    public static String getMarketName(String code) {
        return lookup(MARKET_CODES, MARKET_NAMES, code);
    }

    /** Order price types of a market: the first is a limit order (no code), the others market orders, sent as 1213. */
    public static String[] getPriceTypes(String market) {
        return "1".equals(market) ? new String[]{"", "1", "2"}
                : "2".equals(market) ? new String[]{"", "3", "4", "5", "6", "7"} : new String[]{""};
    }

    /** Names of {@link #getPriceTypes}, in the same order. */
    public static String[] getPriceTypeNames(String market) {
        return "1".equals(market) ? new String[]{"限价委托", "最优五档即时成交剩余撤销", "最优五档即时成交剩余转限价"}
                : "2".equals(market) ? new String[]{"限价委托", "对方最优价格", "本方最优价格", "即时成交剩余撤销",
                "最优五档即时成交剩余撤销", "全额成交或撤销"} : new String[]{"限价委托"};
    }

    /** Text of a table cell: market and currency codes by name, a missing value as empty. */
    public static String formatValue(String key, String value) {
        if (value == null) {
            return "";
        }
        if ("1021".equals(key)) {
            return getMarketName(value);
        }
        if ("1028".equals(key)) {
            return getCurrencyName(value);
        }
        return value;
    }

    public static boolean hasShareholderAccount() {
        return accounts != null && accounts.length > 0;
    }

    /** The shareholder accounts whose market (column 0) is one of the given ones, in their order. */
    public static String[][] filterAccounts(String[] markets) {
        if (accounts == null) {
            return null;
        }
        java.util.ArrayList<String[]> rows = new java.util.ArrayList<String[]>();
        for (String[] row : accounts) {
            for (String market : markets) {
                if (market.equals(row[0])) {
                    rows.add(row);
                    break;
                }
            }
        }
        return rows.toArray(new String[rows.size()][]);
    }

    /** A price sent as text, shown with the given number of decimals; unchanged when decimals < 0 or not a number. */
    public static String formatDecimal(String value, int decimals) {
        if (value == null || decimals < 0) {
            return value;
        }
        try {
            return new java.math.BigDecimal(value.trim()).setScale(decimals, java.math.RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** A price text that is empty or not a number counts as "0". */
    public static String normalizePrice(String price) {
        if (price == null) {
            return "0";
        }
        try {
            Double.parseDouble(price.trim());
            return price.trim();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Price an order form starts with: a buy takes the best ask, a sell the best bid, each only when
     * not zero; else the latest price, else the previous close.
     */
    public static String getDefaultPrice(String action, String bidPrice, String askPrice, String latestPrice, String closePrice) {
        String best = "卖出".equals(action) ? bidPrice : askPrice;
        if (isNonZero(best)) {
            return best.trim();
        }
        if (isNonZero(latestPrice)) {
            return latestPrice.trim();
        }
        return closePrice == null ? "" : closePrice.trim();
    }

    private static boolean isNonZero(String price) {
        try {
            return price != null && Double.parseDouble(price.trim()) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Start of a query's default date range: a month back. */
    public static String getDefaultStartDate() {
        return getDate(-30);
    }

    public static boolean isIpAddress(String text) {
        return text != null && text.matches("(\\d{1,3}\\.){3}\\d{1,3}");
    }

    /** Who the user is for reports: the phone of the phone login. */
    public static String getUserFlag() {
        String[] login = DatabaseHelper.loginInfo;
        return login != null && login.length > 0 && login[0] != null ? login[0] : "";
    }

    public static void saveConsultType(Context context, String type) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("consult_type", type).commit();
    }

    /** Stores a flag of one login (its timestamp or account) under the given key. */
    public static void saveValue(String owner, String key, String value) {
        DzhApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(owner + "_" + key, value).commit();
    }

    /** A flag stored by saveValue; 1 (on) until it is saved otherwise. */
    public static int getFlagValue(String owner, String key) {
        String value = DzhApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(owner + "_" + key, "1");
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Opens the function a link names: its menu id (gotoFlag) or its menu string ("QSID=..&code=.."). */
    public static void gotoDynaMenu(Context context, String gotoFlag, String dynaMenu) {
        FundMenuItem item;
        if (dynaMenu != null && dynaMenu.length() > 0) {
            item = new FundMenuItem(dynaMenu);
        } else {
            try {
                item = new FundMenuItem(Integer.parseInt(gotoFlag.trim()), "");
            } catch (NumberFormatException e) {
                return;
            }
        }
        FundMenuItem.launchMenu(context, item, false);
    }

    /** Steps of the HK-connect opening still to do: the comma separated list 6202 from the given step on. */
    public static String[] createIndexed(String steps, int index) {
        String[] all = steps == null || steps.trim().length() == 0 ? new String[0] : steps.trim().split(",");
        return index >= all.length ? new String[0] : java.util.Arrays.copyOfRange(all, Math.max(index, 0), all.length);
    }

    /** Opens the outside business page of the given kind ("1" from the suitability flow, "2" fund account opening); none is in this app, so the user is told so. */
    public static void openScreen(Activity activity, String kind) {
        showUnsupported(activity);
    }

    public static void showUnsupported(Context context) {
        Toast.makeText(context, "暂不支持该功能", Toast.LENGTH_SHORT).show();
    }
}
