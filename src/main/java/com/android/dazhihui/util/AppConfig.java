/*
 * Reads the app's build-time settings from Android resources through the DzhApplication singleton
 * and exposes them as static getters. Many getters load a value once and keep it in a static
 * field, using null, 0 or a negative number to mean "not loaded yet". Feature-flag getters without
 * a field re-read resources on every call. Market server addresses and names come from one of
 * three places: a test resource, arrays stored in DatabaseManager under the dispatch keys, or the
 * production resource. loadDispatchFromJson overwrites both cached lists so later getter calls see
 * the new values. The menu-visibility checks combine resource arrays with the static
 * RequestBuilder.tradeType.
 */
package com.android.dazhihui.util;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.R;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.app.resources.ResourceIds;

public final class AppConfig {

    /**
     * Zero marks "not loaded"; getAppFlag reads the resource while the value is still 0, and
     * gtFlag and marginGtFlag below follow the same rule.
     */
    private static int appFlag = 0;
    private static int gtFlag = 0;
    /**
     * Filled by getMarginGtFlag; a resource value of -1 there means "use gtFlag instead".
     */
    private static int marginGtFlag = 0;

    private static String qsFlag;
    private static String qsName;

    private static String listShowMode;
    private static String mobileMode;
    private static String softAlias;

    private static String directoryName;
    private static String homePageUrl;
    private static String bulletinBoard;
    private static String advertisingImagesUrl;
    private static String functionalAppListUrl;
    private static String shenShanF10Url;
    private static String openAdsPictureJson;
    private static String newsTitleJsonUrl;
    private static String marketMenuUrl;
    private static String functionalKfrxUrl;
    private static String tradeNewStockAnalyseUrl;
    /* 欢迎画面图片id */
    private static int[] leadImageIds = null;
    /* 欢迎画面按钮图片id */
    private static int[] leadButtonIds = null;

    private static String[] marketServerAddresses;
    private static String[] marketServerNames;
    private static boolean testEnvironment;
    /**
     * Boxed so that null can mean "not read yet"; once set, the resource is not consulted again.
     */
    private static Boolean marketPriceGetCountEnabled = null;
    /**
     * 刷新页面类型
     */
    private static int refreshShowMode = -1;
    private static String[] defaultIndexCodes = null;
    private static String[] defaultIndexNames = null;
    /**
     * Holds the supportNewTradeFlag resource for isSupportNewTradeFlag, not the newTradeFlag
     * resource that isNewTradeFlag reads.
     */
    private static Boolean newTradeFlagCache = null;
    /**
     * Not backed by any resource; it changes only through setCustomFlag and starts false.
     */
    private static boolean customFlag = false;
    // 修改通讯密码页面地址
    public static String commuPwdUrl = "https://trade.broker.example/m/ygt/index.html#!/myAccount/CommuPwd.html";
    public static boolean enableFlag = false;

    /**
     * Null means unread; getTenderOfferType fills it on first call.
     */
    private static Integer tenderOfferType = null;

    /**
     * Resolves the list once and then keeps returning the same cached array. In a test build it
     * splits the test resource on commas. Otherwise it uses the stored dispatch array, but only if
     * dispatch is enabled and that array is non-empty, and falls back to splitting the production
     * resource. A resource value "x,y" yields two entries.
     */
    public static String[] getMarketServerAddresses() {
        if (marketServerAddresses == null) {
            if (isTestEnvironment()) {
                String s = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.MARKET_SERVER_TEST);
                // String.split drops trailing empty entries, so "x,y," also yields just ["x","y"].
                marketServerAddresses = s.split(",");
            } else {
                // 动态获取用
                String[] dispatchAddress = DatabaseManager.getInstance().getStringArray("dispach_address_from_json");
                // 如果动态获取的地址非空，则使用动态获取的地址
                if (isDispatchFromJson() && dispatchAddress != null && dispatchAddress.length != 0) {
                    // The stored array is used as is, with no comma splitting.
                    marketServerAddresses = dispatchAddress;
                } else {
                    String maketServer = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.MARKET_SERVER);
                    marketServerAddresses = maketServer.split(",");
                }
            }
        }
        // Callers receive the cached array itself, so a later loadDispatchFromJson replaces it for
        // new calls only.
        return marketServerAddresses;
    }

    /**
     * Uses the same three-way choice as getMarketServerAddresses, but caches separately. The names
     * can therefore come from a different source than the addresses when only one stored dispatch
     * array is empty. Entries are expected to line up by index with the addresses.
     */
    public static String[] getMarketServerNames() {
        if (marketServerNames == null) {
            if (isTestEnvironment()) {
                marketServerNames = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.MARKET_SERVER_NAME).split(",");
            } else {
            	// 动态获取用
            	String[] dispatchName = DatabaseManager.getInstance().getStringArray("dispach_name_from_json");
                // 如果动态获取的名称非空，则使用动态获取的名称
                if (isDispatchFromJson() && dispatchName != null && dispatchName.length != 0) {
                	marketServerNames = dispatchName;
                } else {
                	marketServerNames = DzhApplication.getInstance().getResources()
                            .getString(ResourceIds.StringIds2.MARKET_SERVER_NAME).split(",");
                }
            }
        }
        return marketServerNames;
    }

    /**
     * 加载动态获取更新的host和port即时生效
     */
    public static void loadDispatchFromJson(){
    	// Unlike the two getters, this ignores both the test-environment and dispatch flags. Each
    	// list independently takes the stored array when it is non-null and non-empty, else the
    	// comma-split production resource. Assigning the static fields directly makes the next
    	// getter calls return the new lists without a restart.
    	String[] dispatchAddress = DatabaseManager.getInstance().getStringArray("dispach_address_from_json");
    	String[] dispatchName = DatabaseManager.getInstance().getStringArray("dispach_name_from_json");
    	if (dispatchAddress != null && dispatchAddress.length != 0) {
    	    marketServerAddresses = dispatchAddress;
        } else {
            marketServerAddresses = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.MARKET_SERVER)
                    .split(",");
        }
    	if (dispatchName != null && dispatchName.length != 0) {
    	    marketServerNames = dispatchName;
        } else {
            marketServerNames = DzhApplication.getInstance().getResources()
                    .getString(ResourceIds.StringIds2.MARKET_SERVER_NAME).split(",");
        }
    }


    /**
     * 是否是测试环境
     * return true-测试环境，false-正式环境
     */
    public static boolean isTestEnvironment() {
        // Read from resources on every call; the field assignment does not make later calls skip
        // the lookup.
        testEnvironment = DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.test);
        return testEnvironment;
    }

    /**
     * return 是否动态获取服务器地址
     */
    public static boolean isDispatchFromJson() {
        // Not cached, so each call to the market server getters with a null cache reads it again.
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.DISPATCH_FROM_JSON);
    }

    public static String getQsFlag() {
        // Resource strings are loaded once; later calls return the stored reference.
        if (qsFlag == null) {
            qsFlag = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.qsflag);
        }
        return qsFlag;
    }

    public static String getQsName() {
        if (qsName == null) {
            qsName = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.qsname);
        }
        return qsName;
    }

    public static int getAppFlag() {
        // If the resource itself is 0, the lookup repeats on every call because 0 is the sentinel.
        if (appFlag == 0) {
            appFlag = DzhApplication.getInstance().getResources().getInteger(ResourceIds.AttrIds.flag);
        }
        return appFlag;
    }

    public static int getGtFlag() {
        if (gtFlag == 0) {
            gtFlag = DzhApplication.getInstance().getResources().getInteger(ResourceIds.AttrIds.gtflag);
        }
        return gtFlag;
    }

    public static int getMarginGtFlag() {
        if (marginGtFlag == 0) {
            // Example: margingtflag = -1 and gtflag = 5 gives 5; any other value is kept as read.
            marginGtFlag = DzhApplication.getInstance().getResources().getInteger(ResourceIds.AttrIds.margingtflag);
            if (marginGtFlag == -1) {
                marginGtFlag = getGtFlag();
            }
        }
        return marginGtFlag;
    }

    /**
     * 获取软件名称
     */
    public static String getAppName() {
        String name = null;
        // getAppFlag is called repeatedly here but only the first nonzero read touches resources.
        // One set of flag values takes the com_name resource. Two single values get fixed literal
        // names. Every other value uses app_name.
        if (getAppFlag() == 8661 || getAppFlag() == 8610 || getAppFlag() == 8642 || getAppFlag() == 8663
                || getAppFlag() == 8624 || getAppFlag() == 8626 || getAppFlag() == 8613 || getAppFlag() == 8647
                || getAppFlag() == 8651 || getAppFlag() == 8682 || getAppFlag() == 8704
                || getAppFlag() == 8680
                || getAppFlag() == 8621 || getAppFlag() == 8618 || getAppFlag() == 8634 || getAppFlag() == 8605) {
            name = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.com_name);
        } else if (getAppFlag() == 8659) {
            name = "示例客户端甲";
        } else if (getAppFlag() == 8625) {
            name = "示例客户端乙";
        } else {
            name = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.app_name);
        }
        return name;
    }

    /**
     * 获取品牌简称
     */
    public static String getBrokerName() {
        String brokerName;
        // Three specific flag values map to literal brand names; all others fall back to
        // getQsFlag.
        if(8606 == getAppFlag()){
            brokerName = "示例券商甲";
        }else if(8617 == getAppFlag()){
            brokerName = "示例券商乙";
        }else if(8660 == getAppFlag()){
            brokerName = "示例券商丙";
        }else{
            brokerName = AppConfig.getQsFlag();
        }
        return brokerName;
    }

    /**
     * 获取欢迎界面图片的id数组
     */
    public static int[] getLeadImageIds() {
        if (leadImageIds == null) {
            // Each item's resource id is copied into a plain int array before recycle, since the
            // TypedArray must not be used after it is recycled.
            TypedArray items = DzhApplication.getInstance().getResources().obtainTypedArray(ResourceIds.Strings.leadImageArray);
            int size = items.length();
            leadImageIds = new int[size];
            for (int i = 0; i < size; i++) {
                // Items that are not resource references come out as 0, the default passed here.
                leadImageIds[i] = items.getResourceId(i, 0);
            }
            // Returns the TypedArray to the framework's pool; skipping it would leak the pooled
            // object.
            items.recycle();
        }
        return leadImageIds;
    }

    /**
     * 获取欢迎界面按钮id数组
     */
    public static int[] getLeadButtonIds() {
        if (leadButtonIds == null) {
            // Same copy-then-recycle sequence as getLeadImageIds, for the button array.
            TypedArray items = DzhApplication.getInstance().getResources().obtainTypedArray(ResourceIds.Strings.leadButtonArray);
            int size = items.length();
            leadButtonIds = new int[size];
            for (int i = 0; i < size; i++) {
                leadButtonIds[i] = items.getResourceId(i, 0);
            }
            items.recycle();
        }
        return leadButtonIds;
    }

    /**
     * 是否设置欢迎界面
     */
    public static boolean isLeadScreenEnabled() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.LeadScreen);
    }

    /**
     * 功能号是否在首页功能白名单内
     */
    public static boolean isFunctionSupported(String funId) {
        // Builds a new list from the string array on each call; a match needs exact,
        // case-sensitive equality with an entry.
        return java.util.Arrays.asList(DzhApplication.getInstance().getResources()
                .getStringArray(ResourceIds.Strings.HOME_FUNC_WHITE_LIST_SPECIAL)).contains(funId);
    }

    /**
     * 自选股编辑后上传前是否先问用户: 支持自选股同步的版本才问
     */
    public static boolean shouldConfirmSelfStockUpload() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.isSupportSyncSelectedStks);
    }

    /**
     * 是否支持新股申购
     */
    public static boolean isSupportTradeNewStock() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_TRADE_NEWSTOCK);
    }

    /**
     * 是否支持融资融券-新股申购
     */
    public static boolean isSupportMarginNewStock() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_MARGIN_NEWSTOCK);
    }

    /**
     * 是否支持信用交易
     */
    public static boolean isSupportMargin() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_MARGIN);
    }

    /**
     * 是否支持OTC挂牌交易
     */
    public static boolean isSupportTradeOtc() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_TRADE_OTC);
    }

    /**
     * 是否支持港股通交易
     */
    public static boolean isSupportTradeGgt() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_TRADE_GGT);
    }

    /**
     * 是否支持国债交易
     */
    public static boolean isSupportNationalDebt() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NATIONAL_DEBT);
    }
    /**
     * 是否支持基金新接口
     */
    public static boolean isSupportFundNewInterface() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT__FUND_NEW_INTERFACE);
    }

    /**
     * 是否支持SGT交易
     */
    public static boolean isSupportTradeSgt() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_TRADE_SGT);
    }

    /**
     * 是否支持开放式基金交易
     */
    public static boolean isSupportTradeOpenFund() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_TRADE_OPENFUND);
    }

    /**
     * 是否支持现金宝业务
     */
    public static boolean isSupportTradeCashbao() {

        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_TRADE_CASHBAO);
    }


    /**
     * 是否支持iFund交易
     */
    public static boolean isSupportTradeIfund() {

        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_TRADE_IFUND);
    }

    /**
     * 是否支持报价回购
     */
    public static boolean isSupportTradeOfferRepurchase() {

        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_TRADE_OFFERREPURCHASE);
    }

    /**
     * 是否支持约定回购
     */
    public static boolean isSupportTradeAgreedRepurchase() {

        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_TRADE_AGREEDREPURCHASE);
    }

    /**
     * 是否支持股票期权
     */
    public static boolean isSupportStockOption() {

        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_STOCKOPTION);
    }

    /**
     * 是否支持港股通开户
     */
    public static boolean isSupportGgtOpen() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_GGTOPEN);
    }

    /**
     * 后台是否支持一次取多支股票的行情
     */
    public static boolean isSupportMarketPriceGetCount() {
        // Loaded once; unboxing on return is safe because the field is set just before.
        if (marketPriceGetCountEnabled == null) {
            marketPriceGetCountEnabled = DzhApplication.getInstance().getResources()
                    .getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_MARKET_PRICE_GET_COUNT);
        }
        return marketPriceGetCountEnabled;
    }

    /**
     * 是否按照新港股通行情页面显示
     */
    public static boolean isNewGgtHq() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.isNewGgtHq);
    }


    /**
     * 列表显示模式
     */
    public static int getListShowMode() {
        if (listShowMode == null) {
            // Stored as text and parsed on every call. A non-numeric resource makes
            // Integer.valueOf throw NumberFormatException, while "2" returns 2.
            listShowMode = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.listShowMode);
        }
        return Integer.valueOf(listShowMode);
    }

    /**
     * 手机处理模式
     */
    public static int getMobileMode() {
        if (mobileMode == null) {
            // Same parse-per-call rule as getListShowMode: the text must be a base-10 integer.
            mobileMode = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.moblieMode);
        }
        return Integer.valueOf(mobileMode);
    }

    /**
     * 获取软件标示
     */
    public static String getSoftAlias() {
        if (softAlias == null) {
            softAlias = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.SOFT_ALIAS);
        }
        return softAlias;
    }

    /**
     * 获取刷新页面类型
     */
    public static int getRefreshShowMode() {
        // A negative sentinel; a negative resource value would be read again on each call.
        if (refreshShowMode < 0) {
            refreshShowMode = DzhApplication.getInstance().getResources().getInteger(ResourceIds.AttrIds.refreshShowMode);
        }
        return refreshShowMode;
    }

    /**
     * 获取日志保存路径
     */
    public static String getDirectoryName() {
        if (directoryName == null) {
            // AppLogger's static initializer calls this to name its log directory under external
            // storage.
            directoryName = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.DirectoryName);
        }
        return directoryName;
    }

    public static String getHomePageUrl() {
        if (homePageUrl == null) {
            homePageUrl = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.HOME_PAGE_URL);
        }
        return homePageUrl;
    }

    public static String getBulletinBoardUrl() {
        if (bulletinBoard == null) {
            bulletinBoard = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.BULLETIN_BOARD);
        }
        return bulletinBoard;
    }

    public static String getAdvertisingImagesUrl() {
        if (advertisingImagesUrl == null) {
            advertisingImagesUrl = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.ADVERTISING_IMAGES_URL);
        }
        return advertisingImagesUrl;
    }

    public static String getFunctionalAppListUrl() {
        if (functionalAppListUrl == null) {
            functionalAppListUrl = DzhApplication.getInstance().getResources().getString(
                    ResourceIds.StringIds2.FUNCTIONAL_APP_LIST_URL);
        }
        return functionalAppListUrl;
    }

    /**
     * 获取F10地址
     */
    public static String getShenShanF10Url() {
        if (shenShanF10Url == null) {
            shenShanF10Url = DzhApplication.getInstance().getResources().getString(
                    ResourceIds.StringIds2.ShenShanBanF10_url);
        }
        return shenShanF10Url;
    }

    /***
     * 获取开屏广告地址
     */
    public static String getOpenAdsPictureJson() {
        if (openAdsPictureJson == null) {
            openAdsPictureJson = DzhApplication.getInstance().getResources().getString(
                    ResourceIds.StringIds2.OPEN_ADS_PICTURE_JSON);
        }
        return openAdsPictureJson;
    }

    public static String getFunctionalKfrxUrl() {
        if (functionalKfrxUrl == null) {
            functionalKfrxUrl = DzhApplication.getInstance().getResources().getString(
                    ResourceIds.StringIds2.FUNCTIONAL_KFRX);
        }
        return functionalKfrxUrl;
    }

    /**
     * 获取首发新股分析加载路径
     */
    public static String getTradeNewStockAnalyseUrl() {
        if (tradeNewStockAnalyseUrl == null) {
            tradeNewStockAnalyseUrl = DzhApplication.getInstance().getResources().getString(
                    ResourceIds.StringIds2.TRADE_NEW_STOCK_ANALYSE_URL);
        }
        return tradeNewStockAnalyseUrl;
    }

    public static String getNewsTitleJsonUrl() {
        if (newsTitleJsonUrl == null) {
            // With SUPPORT_NEW_MARKET on, the URL is the base resource followed by the app flag
            // and ".json": base B and flag 1234 give "B1234.json". Otherwise the older resource is
            // used unchanged. The result is cached, so a flag change after the first call is not
            // picked up.
            if (DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEW_MARKET)) {
                newsTitleJsonUrl = DzhApplication.getInstance().getResources().getString(
                        ResourceIds.StringIds2.URL_NEWS_TITLE_JSON_NEW) + AppConfig.getAppFlag() + ".json";
            } else {
                newsTitleJsonUrl = DzhApplication.getInstance().getResources().getString(
                        ResourceIds.StringIds2.URL_NEWS_TITLE_JSON);
            }
        }
        return newsTitleJsonUrl;
    }

    public static String getMarketMenuUrl() {
        if (marketMenuUrl == null) {
            // When SUPPORT_NEW_MARKET is on, the URL is MARKET_MENU_URL plus the app flag plus
            // ".json". When it is off, MARKET_MENU_URL_NEW is returned as stored. Only the first
            // result is kept.
            if (DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEW_MARKET)) {
                marketMenuUrl = DzhApplication.getInstance().getResources().getString(
                        ResourceIds.StringIds2.MARKET_MENU_URL) + AppConfig.getAppFlag() + ".json";
            } else {
                marketMenuUrl = DzhApplication.getInstance().getResources().getString(
                        ResourceIds.StringIds2.MARKET_MENU_URL_NEW);
            }
        }
        return marketMenuUrl;
    }

    /**
     * 服务器接受用户连接最大时长（内部计算）
     */
    public static int getMaxOnlineTime() {
        // Read on every call; also used as the fallback in getDefaultOnlineTime.
        return DzhApplication.getInstance().getResources().getInteger(ResourceIds.AttrIds.Max_OnlineTime);
    }

    /**
     * 登录成功-默认用户服务器连接时长(内部计算)
     */
    public static int getDefaultOnlineTime() {
        // A default of -1 means "use the maximum". Example: Default_OnlineTime = -1 and
        // Max_OnlineTime = 30 returns 30; otherwise the default resource value is returned.
        int time = DzhApplication.getInstance().getResources().getInteger(ResourceIds.AttrIds.Default_OnlineTime);
        if (time == -1) {
            return DzhApplication.getInstance().getResources().getInteger(
                    ResourceIds.AttrIds.Max_OnlineTime);
        } else {
            return DzhApplication.getInstance().getResources().getInteger(ResourceIds.AttrIds.Default_OnlineTime);
        }
    }

    /**
     * 是否为标识8626的版本
     */
    public static boolean isFlag8626() {
        return 8626 == getAppFlag();
    }

    /**
     * 当期合约和深圳成指
     */
    public static String[] getDefaultIndexCodes() {
        if (defaultIndexCodes == null) {
            // Fixed two-entry list, index-aligned with getDefaultIndexNames: entry i of the codes
            // is shown with entry i of the names.
            defaultIndexCodes = new String[]{"SFIF0001", "SZ399001"};
        }
        return defaultIndexCodes;
    }

    /**
     * 当期合约和深圳成指
     */
    public static String[] getDefaultIndexNames() {
        if (defaultIndexNames == null) {
            // Must stay the same length and order as getDefaultIndexCodes.
            defaultIndexNames = new String[]{"IF当月连续", "深圳成指"};
        }
        return defaultIndexNames;
    }

    /**
     * 是否支持推送新股申购相关内容
     * true-支持
     * false-隐藏
     */
    public static boolean isSupportPushNewStock() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_PUSH_NEWSTOCK);
    }

    /**
     * 是否支持新三板
     * true-支持
     * false-隐藏
     */
    public static boolean isSupportNewThreeBan() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEW_THREE_BAN);
    }

    /**
     * 是否支持国际商品行情
     * true-支持
     */
    public static boolean isSupportHqCommodityGuoji() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_HQ_COMMODITY_GUOJI);
    }

    /**
     * 是否为新交易流程
     */
    public static boolean isNewTradeFlag() {
        // Not cached, unlike isSupportNewTradeFlag below, which reads a different resource.
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.newTradeFlag);
    }

    /**
     * 是否支持新交易流程
     */
    public static boolean isSupportNewTradeFlag() {
        if (newTradeFlagCache == null) {
            // Cached on first call, so the value returned stays fixed afterwards.
            newTradeFlagCache = DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.supportNewTradeFlag);
        }
        return newTradeFlagCache;
    }

    public static boolean isCustomFlag() {
        return customFlag;
    }

    public static void setCustomFlag(boolean flag) {
        customFlag = flag;
    }

    public static boolean isSupportHqBottomMore() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.IS_SUPPORT_HQ_BOTTOM_MORE);
    }

    /**
     * 是否进行Https校验
     */
    public static boolean isHttpsCheck() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.HttpsCheck);
    }

    /**
     * 登录页面是否显示返回按钮
     *
     * @return true: 显示; false:不显示
     */
    public static boolean isShowBackBtnOnLoginScreen() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SHOW_BACKBTN_ON_LOGINSCREEN);
    }

    /**
     * 是否为吊顶模式
     */
    public static boolean isDiaoduMode() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.isHongxinDiaoduMode);
    }
    
    /**
     * 是否为自选股模式
     */
    public static boolean isSelfStockMode() {
    	return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.isXiangcaiSelfStockMode);
	}

    /**
     * 适当性新流程
     */
    public static boolean isNewAppropriateness(){
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.NEW_APPROPRIATENESS);
    }

    public static boolean isSupportTszlbkt(){
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_TSZLBKT);
    }

    public static boolean isSupportFxjsbkt(){
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_FXJSBKT);
    }

    /**
     * @Title: isAppropriatenessMenuEnabled
     * @Description: 判断是否显示风险测评
     * @return:boolean
     */
    public static boolean isAppropriatenessMenuEnabled(){
        // In margin trading (tradeType 1) the result comes from menu contents rather than a flag.
        // Each name in MarginMenuMainIds is resolved to an array resource in the app package. The
        // result is true as soon as any of those arrays contains the TradeMenu_Appropriateness
        // string. Every other trade type uses the SUPPORT_RISK_TEST flag.
        Resources res = DzhApplication.getInstance().getResources();

        if(RequestBuilder.tradeType == 1){// 融资融券
            String menu = res.getString(ResourceIds.StringIds2.TradeMenu_Appropriateness);
            String[] marginMainIds = res.getStringArray(ResourceIds.Strings.MarginMenuMainIds);
            for (String id : marginMainIds) {// 交易首页各模块menu
                // Each listed name must exist as an array resource. getIdentifier returns 0 for an
                // unknown name, and getStringArray then throws Resources.NotFoundException.
                String[] marginMenuIds = res.getStringArray(
                        res.getIdentifier(id, "array",
                                DzhApplication.getInstance().getApplicationContext().getPackageName()));
                for (String maginMenuId : marginMenuIds) {
                    if(maginMenuId.equals(menu)){
                        return true;
                    }
                }
            }
            // Reached only when no margin menu array lists the appropriateness entry.
            return false;
        }else{
            return res.getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_RISK_TEST);
        }
    }

    /**
     * @Title: isFinancialMenuEnabled
     * @Description: 判断是否显示理财菜单
     * @return:boolean
     */
    public static boolean isFinancialMenuEnabled(){
        Resources res = DzhApplication.getInstance().getResources();
        // Stays false for every trade type other than 0.
        boolean isEnabled = false;
        if(RequestBuilder.tradeType == 0){// 普通交易
            boolean isOnTradeFirstPage = false;
            String menu = res.getString(ResourceIds.StringIds2.TradeMenu_Financial);
            String[] tradeMainIds = res.getStringArray(ResourceIds.Strings.TradeMenuMainIds);
            for (String id : tradeMainIds) {// 交易首页各模块menu
                // Looked up by name exactly as in isAppropriatenessMenuEnabled, with the same
                // requirement that each name is an existing array resource.
                String[] tradeMenuIds = res.getStringArray(
                        res.getIdentifier(id, "array",
                                DzhApplication.getInstance().getApplicationContext().getPackageName()));
                for (String tradeMenuId : tradeMenuIds) {
                    if(tradeMenuId.equals(menu)){
                        // The loops keep scanning after a match; the flag only ever changes from
                        // false to true.
                        isOnTradeFirstPage = true;
                    }
                }
            }
            // Both conditions are required: the financial menu must appear on the trade home page,
            // and tradeFinancialMenu must contain the Financial_LCKH entry.
            if(isOnTradeFirstPage){
                String[] tradeFinancialMenu = res.getStringArray(ResourceIds.Strings.tradeFinancialMenu);
                for (int i = 0; i < tradeFinancialMenu.length; i++) {
                    if(tradeFinancialMenu[i].equals(DzhApplication.getInstance()
                            .getResources().getString(ResourceIds.StringIds2.Financial_LCKH))){
                        isEnabled = true;
                        break;
                    }
                }
            }
        }
        return isEnabled;
    }

    public static String getWptBaseUrl() {
        // Not cached: the test flag is checked on each call, and the production base comes from
        // the WPT_BASE_URL resource.
        if (isTestEnvironment()) {
            return "http://test.securities.example/ywbl/";
        }
        return DzhApplication.getInstance().getResources().getString(R.string.WPT_BASE_URL);
    }

    public static boolean isSupportElectionContractSign() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_ELECTION_CONTRACT_SIGN);
    }

    public static boolean isSupportVoteNewScreen() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_VOTE_NEW_SCREEN);
    }


    public static boolean isSupportNewThreeMarketAfterRuleChange() {
        return DzhApplication.getInstance().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEWTHREEMARKET_AFTER_RULE_CHANGE);
    }

    /**
     * 版本类型, 30 时基金拆分合并用新界面
     */
    public static int getVersionType() {
        return DzhApplication.getInstance().getResources().getInteger(R.integer.versionType);
    }

    public static Integer getTenderOfferType() {
        // Null means unread; after the first call the boxed resource value is returned each time.
        if(tenderOfferType == null){
            tenderOfferType = DzhApplication.getInstance().getResources().getInteger(ResourceIds.AttrIds.SUPPORT_TENDER_OFFER_TYPE);
        }
        return tenderOfferType;
    }


    /**
     * 快捷交易栏切换账号时是否等登录管理器准备好后再开始交易
     */
    public static boolean isAsyncAccountSwitch() {
        // Read directly through R.bool rather than ResourceIds, and not cached.
        return DzhApplication.getInstance().getResources().getBoolean(com.android.dazhihui.R.bool.AsyncAccountSwitch);
    }
}
