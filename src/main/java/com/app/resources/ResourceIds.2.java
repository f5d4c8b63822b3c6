package com.app.resources;

/**
 * @Description: 资源 Id
 */
public final class ResourceIds {

    /**
     * Each name maps to one int, declared in ordinal String order of the names, so uppercase
     * letters and underscores sort before lowercase. The given values rise by exactly one per
     * declaration. For example, the value at ConvertibleBondMenu_PLSG plus the number of
     * declarations between it and a later constant gives that later constant's value. Adding,
     * removing or reordering a name therefore shifts every value below it.
     */
    public static final class Codes {
        public static final int CommonProblemUrl;
        public static final int CompanyProfileUrl;
        public static final int ConvertibleBondMenu_HS;
        public static final int ConvertibleBondMenu_KZZSG;
        public static final int ConvertibleBondMenu_PHCX;
        /**
         * This is the lowest explicit value in the run; the sequence counts upward from here.
         * ConvertibleBondMenu_ZQFQ sits six declarations lower and holds 2131165236, which is
         * 2131165230 + 6.
         */
        public static final int ConvertibleBondMenu_PLSG = 2131165230;
        public static final int ConvertibleBondMenu_PSQYCX;
        public static final int ConvertibleBondMenu_RGXX;
        public static final int ConvertibleBondMenu_YXJ;
        public static final int ConvertibleBondMenu_ZG;
        public static final int ConvertibleBondMenu_ZQCX;
        public static final int ConvertibleBondMenu_ZQFQ = 2131165236;
        /**
         * Lowercase "onekey" sorts after every uppercase suffix such as ZQFQ, because ordinal
         * order puts 'o' after 'Z'. That keeps this constant at 2131165237, right after ZQFQ's
         * 2131165236.
         */
        public static final int ConvertibleBondMenu_onekey;
        public static final int CoopLine;
        public static final int DTKL_HZ = 2131165239;
        public static final int DTKL_ID = 2131165240;
        /**
         * DirectoryName follows DTKL_ID because 'T' sorts before 'i' in ordinal order. Placing it
         * by case-insensitive order would break the one-per-declaration numbering.
         */
        public static final int DirectoryName;
        public static final int DrawerSettingMenu_AccountManagement;
        public static final int DrawerSettingMenu_BusinessOutlets;
        public static final int DrawerSettingMenu_ChangeLook;
        public static final int DrawerSettingMenu_CommonProblem;
        public static final int DrawerSettingMenu_CompanyProfile;
        public static final int DrawerSettingMenu_CustomeServiceHotline;
        public static final int DrawerSettingMenu_Disclaimer;
        public static final int DrawerSettingMenu_EarlyWarningSettings;
        public static final int DrawerSettingMenu_ImportantNotice;
        public static final int DrawerSettingMenu_MyMessage;
        public static final int DrawerSettingMenu_NearbyBusinessOutlets;
        public static final int DrawerSettingMenu_OnlineBusinessHall;
        public static final int DrawerSettingMenu_OnlineService;
        public static final int DrawerSettingMenu_OpenAccount;
        public static final int DrawerSettingMenu_RiskWarning;
        public static final int DrawerSettingMenu_Shopping_Mall;
        public static final int DrawerSettingMenu_SystemSetting;
        public static final int ETFFundMenu_CrossBorderBuy;
        public static final int ETFFundMenu_CrossBorderSell;
        public static final int ETFFundMenu_CrossMarketBuy;
        public static final int ETFFundMenu_CrossMarketSell;
        public static final int ETFFundMenu_CurrencyBuy;
        public static final int ETFFundMenu_CurrencySell;
        public static final int ETFFundMenu_SingleMarketBuy;
        public static final int ETFFundMenu_SingleMarketRG;
        public static final int ETFFundMenu_SingleMarketSell;
        public static final int ElectronContractMenu_DZHTKCDCX;
        public static final int ElectronContractMenu_DZHTLSCX;
        public static final int ElectronContractMenu_DZHTZTCX;
        public static final int ElectronContractMenu_GNDZQYCX;
        /**
         * Names in capitals sort ahead of mixed-case ones sharing the first letter, so
         * FUNCTIONAL_* comes before Financial_*.
         */
        public static final int FUNCTIONAL_APP_LIST_URL;
        public static final int FUNCTIONAL_KFRX;
        public static final int Financial_DRCJ;
        public static final int Financial_DRWT;
        public static final int Financial_FECX;
        public static final int Financial_FXCPCX;
        public static final int Financial_JGD;
        public static final int Financial_LCCD;
        public static final int Financial_LCFXCP;
        public static final int Financial_LCKH;
        public static final int Financial_LCRG;
        public static final int Financial_LCSG;
        public static final int Financial_LSCJ;
        public static final int Financial_LSWT;
        /**
         * The numeric suffixes are part of the names only and do not enter the values. Suffixes
         * 20018 to 31002 skip freely, while their values 2131165286 to 2131165295 stay
         * consecutive.
         */
        public static final int HOME_FUNC_WHITE_LIST_SPECIAL_20018 = 2131165286;
        public static final int HOME_FUNC_WHITE_LIST_SPECIAL_20019 = 2131165287;
        public static final int HOME_FUNC_WHITE_LIST_SPECIAL_21001 = 2131165288;
        public static final int HOME_FUNC_WHITE_LIST_SPECIAL_22001 = 2131165289;
        public static final int HOME_FUNC_WHITE_LIST_SPECIAL_22002 = 2131165290;
        public static final int HOME_FUNC_WHITE_LIST_SPECIAL_22003 = 2131165291;
        public static final int HOME_FUNC_WHITE_LIST_SPECIAL_22004 = 2131165292;
        public static final int HOME_FUNC_WHITE_LIST_SPECIAL_22006 = 2131165293;
        public static final int HOME_FUNC_WHITE_LIST_SPECIAL_22007 = 2131165294;
        public static final int HOME_FUNC_WHITE_LIST_SPECIAL_31002 = 2131165295;
        public static final int HOME_PAGE_URL;
        public static final int HZ_CD;
        public static final int HZ_CNCF;
        public static final int HZ_CNHB;
        public static final int HZ_CNJJ;
        public static final int HZ_CNRG;
        public static final int HZ_CNSG;
        public static final int HZ_CNSH;
        public static final int HZ_DQLCCPFE;
        public static final int HZ_DRDBLS;
        public static final int HZ_DRWTCX;
        public static final int HZ_FGMX;
        public static final int HZ_FHFS;
        public static final int HZ_HBJJRG;
        public static final int HZ_HBJJSG;
        public static final int HZ_HBJJSH;
        public static final int HZ_JJCD;
        public static final int HZ_JJDT;
        public static final int HZ_JJFC;
        public static final int HZ_JJFXCF;
        public static final int HZ_JJHB;
        public static final int HZ_JJJBCX;
        public static final int HZ_JJKH;
        public static final int HZ_JJRG;
        public static final int HZ_JJSG;
        public static final int HZ_JJSH;
        public static final int HZ_JJXX;
        public static final int HZ_JJZH;
        public static final int HZ_JJZHCX;
        /**
         * HZ_KFJJ at 2131165325 is 95 declarations after ConvertibleBondMenu_PLSG, since
         * 2131165230 + 95 = 2131165325.
         */
        public static final int HZ_KFJJ = 2131165325;
        public static final int HZ_LSCJ;
        public static final int HZ_LSDBLS;
        public static final int HZ_LSWTCX;
        public static final int HZ_OTCCD;
        public static final int HZ_OTCCPCX;
        public static final int HZ_OTCDJJGKH;
        public static final int HZ_OTCDRCJ;
        public static final int HZ_OTCDRWT;
        public static final int HZ_OTCDRYYWT;
        public static final int HZ_OTCFXCPCX;
        public static final int HZ_OTCKH;
        public static final int HZ_OTCLCFXCP;
        public static final int HZ_OTCLSCJ;
        public static final int HZ_OTCLSWT;
        public static final int HZ_OTCLSYYWT;
        public static final int HZ_OTCRG;
        public static final int HZ_OTCSCKH;
        public static final int HZ_OTCSDXXXCX;
        public static final int HZ_OTCSG;
        public static final int HZ_OTCSH;
        public static final int HZ_OTCYYCD;
        public static final int HZ_OTCYYRG;
        public static final int HZ_OTCYYSG;
        public static final int HZ_OTCYYSH;
        public static final int HZ_OTCZJFE;
        public static final int HZ_WTCX;
        /**
         * HZ_YHYE and HZ_YHZZQ are neighbours in name order, so their values differ by one:
         * 2131165352 and 2131165353.
         */
        public static final int HZ_YHYE = 2131165352;
        public static final int HZ_YHZZQ = 2131165353;
        public static final int HZ_ZJDB;
        public static final int HZ_ZJGJ;
        public static final int HZ_ZJZHMX;
        public static final int HZ_ZQZYH = 2131165357;
        public static final int HZ_ZZCX = 2131165358;
        public static final int ImportantNoticeUrl;
        public static final int LOFFundMenu_SingleMarketBuy;
        public static final int LOFFundMenu_SingleMarketCall;
        public static final int LOFFundMenu_SingleMarketSell;
        public static final int MARKET_MENU_URL;
        public static final int MARKET_MENU_URL_NEW;
        public static final int MARKET_SERVER;
        public static final int MARKET_SERVER_NAME;
        public static final int MARKET_SERVER_TEST;
        public static final int MarginCommonQueryMenu_BDZQCX;
        public static final int MarginCommonQueryMenu_DBPZQCX;
        public static final int MarginCommonQueryMenu_DRCJ;
        public static final int MarginCommonQueryMenu_DRFZCX;
        public static final int MarginCommonQueryMenu_DRWT;
        public static final int MarginCommonQueryMenu_FZBDLS;
        public static final int MarginCommonQueryMenu_HTCX;
        public static final int MarginCommonQueryMenu_HYCX;
        public static final int MarginCommonQueryMenu_JGD;
        public static final int MarginCommonQueryMenu_KRQBD;
        public static final int MarginCommonQueryMenu_KRZBD;
        public static final int MarginCommonQueryMenu_LSCJ;
        public static final int MarginCommonQueryMenu_LSWT;
        public static final int MarginCommonQueryMenu_PTGFCX;
        public static final int MarginCommonQueryMenu_RQQYCX;
        public static final int MarginCommonQueryMenu_XGPH;
        public static final int MarginCommonQueryMenu_XGZQ;
        public static final int MarginCommonQueryMenu_XYGFCX;
        public static final int MarginCommonQueryMenu_XYSXCX;
        public static final int MarginCommonQueryMenu_ZJLS;
        public static final int MarginContractExtensionMenu_Extension;
        public static final int MarginContractExtensionMenu_Query;
        public static final int MarginCreditChangeMenu_ChangeAll;
        public static final int MarginCreditChangeMenu_ChangeFund;
        public static final int MarginCreditChangeMenu_ChangeStock;
        public static final int MarginCreditChangeMenu_Query;
        public static final int MarginDebtQueryMenu_WLJRQFZ;
        public static final int MarginDebtQueryMenu_WLJRZFZ;
        public static final int MarginDebtQueryMenu_YLJRQFZ;
        public static final int MarginDebtQueryMenu_YLJRZFZ;
        /**
         * The header constant is followed directly by the five numbered slots. Main is 2131165398
         * and Id1 to Id5 are 2131165399 to 2131165403, so IdN equals Main + N as long as no name
         * sorts between them.
         */
        public static final int MarginHeaderMenu_Main = 2131165398;
        public static final int MarginMenuMainId1 = 2131165399;
        public static final int MarginMenuMainId2 = 2131165400;
        public static final int MarginMenuMainId3 = 2131165401;
        public static final int MarginMenuMainId4 = 2131165402;
        public static final int MarginMenuMainId5 = 2131165403;
        public static final int MarginMenuMain_DBPHZ;
        public static final int MarginMenuMain_GHRQLX;
        public static final int MarginMenuMain_HYZQ;
        public static final int MarginMenuMain_MQHK;
        public static final int MarginMenuMain_MQHQ;
        public static final int MarginMenuMain_SETTINGS;
        public static final int MarginMenuMain_SXBG;
        public static final int MarginMenuMain_XG;
        public static final int MarginMenuMain_XGJYMM;
        public static final int MarginMenuMain_XGSG;
        public static final int MarginMenuMain_XGZJMM;
        public static final int MarginMenuMain_XJHK;
        public static final int MarginMenuMain_XQHH;
        public static final int MarginMenuMain_ZCFZCX;
        public static final int MarginMenuMain_ZHCX;
        public static final int MarginMenuMain_ZJGF;
        public static final int MarginMenuMain_ZJHLXFY;
        public static final int MarginMenuMain_ZXMQHK;
        public static final int MarginMenuMain_ZXMQHQ;
        public static final int MarginMenuMain_ZXRZRQ;
        public static final int MarginMenuMain_ZXXJHK;
        public static final int MarginMenuMain_ZXXQHH;
        public static final int MarginSprcialMenu_GFCX;
        public static final int MarginSprcialMenu_MQHK;
        public static final int MarginSprcialMenu_MQHQ;
        public static final int MarginSprcialMenu_RQMC;
        public static final int MarginSprcialMenu_RZMR;
        public static final int MarginSprcialMenu_XJHK;
        public static final int MarginSprcialMenu_XQHQ;
        public static final int MarginSprcialMenu_ZJCX;
        public static final int NewStockMenu_Other;
        public static final int NewStockMenu_PHCX;
        public static final int NewStockMenu_PLSG;
        public static final int NewStockMenu_PSQYCX;
        public static final int NewStockMenu_RGXX;
        public static final int NewStockMenu_XGSG;
        public static final int NewStockMenu_XGXG;
        public static final int NewStockMenu_YXJ;
        public static final int NewStockMenu_ZQCX;
        public static final int NewStockMenu_ZQFQ;
        public static final int OPEN_ADS_PICTURE_JSON;
        public static final int OTC_LSCPXX;
        public static final int OTC_YSCPXX;
        public static final int OfferRepurchaseMenu_BJHGDZQY;
        public static final int OfferRepurchaseMenu_BJHGXXCX;
        public static final int OfferRepurchaseMenu_BZZX;
        public static final int OfferRepurchaseMenu_DRWT;
        public static final int OfferRepurchaseMenu_FDLLCX;
        public static final int OfferRepurchaseMenu_HGSB;
        public static final int OfferRepurchaseMenu_LSCJ;
        public static final int OfferRepurchaseMenu_LSWT;
        public static final int OfferRepurchaseMenu_TQGH;
        public static final int OfferRepurchaseMenu_TQZZ;
        public static final int OfferRepurchaseMenu_WDQHYCX;
        public static final int OfferRepurchaseMenu_WTCD;
        public static final int OfferRepurchaseMenu_XZBG;
        public static final int OfferRepurchaseMenu_YYBZZX;
        public static final int OfferRepurchaseMenu_YYTQGH;
        public static final int OfferRepurchaseMenu_YYTQGHCD;
        public static final int OfferRepurchaseMenu_YYTQZZ;
        public static final int OfferRepurchaseMenu_YYTQZZCX;
        public static final int OfferRepurchaseMenu_ZDZQCX;
        public static final int OfferRepurchaseMenu_ZDZQHYCX;
        public static final int OfferRepurchaseMenu_ZYQMXCX;
        public static final int OnlineServiceUrl;
        /**
         * RZKL_HZ is 2131165469, so RZKL_ID, declared next, takes the following position,
         * 2131165470.
         */
        public static final int RZKL_HZ = 2131165469;
        public static final int RZKL_ID;
        public static final int RiskWarningUrl;
        public static final int SH_AND_HK_BEHAVIOR_CANCEL;
        public static final int SH_AND_HK_BEHAVIOR_DECLARE;
        public static final int SH_AND_HK_BEHAVIOR_RESULT;
        public static final int SH_AND_HK_BEHAVIOR_RESULT_HISTORY;
        public static final int SH_AND_HK_CAPTIAL;
        public static final int SH_AND_HK_DEAL_HISTORY;
        public static final int SH_AND_HK_DEAL_TODAY;
        public static final int SH_AND_HK_DELIVERY_ORDER;
        public static final int SH_AND_HK_ENTRUST_BUY;
        public static final int SH_AND_HK_ENTRUST_CANCEL;
        public static final int SH_AND_HK_ENTRUST_HISTORY;
        public static final int SH_AND_HK_ENTRUST_SELL;
        public static final int SH_AND_HK_ENTRUST_TODAY;
        public static final int SH_AND_HK_OPEN;
        public static final int SH_AND_HK_SUBJECT_MATTER;
        public static final int SH_AND_HK_VOTE_DECLARE;
        public static final int SH_AND_HK_VOTE_RESULT;
        public static final int SH_AND_HK_VOTE_RESULT_DEADLINE;
        public static final int SH_AND_HK_VOTE_RESULT_DEADLINE_HISTORY;
        public static final int SH_AND_HK_VOTE_RESULT_TODAY;
        public static final int SH_AND_HK_VOTE_RESULT_TODAY_HISTORY;
        public static final int SH_COMPOSITE_INDEX;
        public static final int SOFT_ALIAS;
        public static final int SP_CD;
        public static final int SP_CPXXCX;
        public static final int SP_DRWTCX;
        public static final int SP_FECX;
        public static final int SP_LSWTCX;
        public static final int SP_RG;
        public static final int SP_SG;
        public static final int SP_SH;
        public static final int SP_WTCJCX;
        public static final int SZ_AND_HK_OPEN;
        public static final int SZ_AND_HK_SUBJECT_MATTER;
        public static final int SZ_COMPOSITE_INDEX;
        public static final int SZ_CYB_INDEX;
        public static final int ShenShanBanF10_url;
        /**
         * This follows the same layout as the margin header. Main is 2131165509 and
         * StockOptionsMenuMainId1 to Id5 are 2131165510 to 2131165514, so IdN equals Main + N.
         */
        public static final int StockOptionHeaderMenu_Main = 2131165509;
        public static final int StockOptionsMenuMainId1 = 2131165510;
        public static final int StockOptionsMenuMainId2 = 2131165511;
        public static final int StockOptionsMenuMainId3 = 2131165512;
        public static final int StockOptionsMenuMainId4 = 2131165513;
        public static final int StockOptionsMenuMainId5 = 2131165514;
        public static final int StockOptionsMenu_DRCJ;
        public static final int StockOptionsMenu_DRWT;
        public static final int StockOptionsMenu_LSCJ;
        public static final int StockOptionsMenu_LSWT;
        public static final int StockOptionsMenu_XGMM;
        /**
         * StockOptionsMenu_ZHCX is the sixth entry after StockOptionsMenuMainId5, so 2131165514 +
         * 6 = 2131165520.
         */
        public static final int StockOptionsMenu_ZHCX = 2131165520;
        public static final int StockOptionsMenu_ZQJS;
        public static final int StockOptionsMenu_ZQSD;
        public static final int SystemSettingMenu_CheckNewVersion;
        public static final int SystemSettingMenu_ClearData;
        public static final int SystemSettingMenu_ContactUs;
        public static final int SystemSettingMenu_DefaultScreen;
        public static final int SystemSettingMenu_ItemsSyn;
        public static final int SystemSettingMenu_NewGuide;
        public static final int SystemSettingMenu_RefreshSet;
        public static final int SystemSettingMenu_RiskNote;
        public static final int SystemSettingMenu_ScreenOn;
        public static final int SystemSettingMenu_SelectHost;
        public static final int TRADE_NEW_STOCK_ANALYSE_URL;
        public static final int ThreeTradeMenu_CJCX;
        public static final int ThreeTradeMenu_CJQRMC;
        public static final int ThreeTradeMenu_CJQRMR;
        public static final int ThreeTradeMenu_DJMC;
        public static final int ThreeTradeMenu_DJMR;
        public static final int ThreeTradeMenu_DJSBHQ;
        public static final int ThreeTradeMenu_DRWT;
        public static final int ThreeTradeMenu_DZMC;
        public static final int ThreeTradeMenu_DZMR;
        public static final int ThreeTradeMenu_HBCJQRMC;
        public static final int ThreeTradeMenu_HBCJQRMR;
        public static final int ThreeTradeMenu_KJYZQCX;
        public static final int ThreeTradeMenu_WTCD;
        public static final int ThreeTradeMenu_XJMC;
        public static final int ThreeTradeMenu_XJMR;
        public static final int ThreeTradeMenu_YXGBJZR;
        public static final int TradeAppropriatenessMenu_FXBPPQRS;
        public static final int TradeAppropriatenessMenu_FXCSNLPC;
        public static final int TradeAppropriatenessMenu_FXXXCX;
        public static final int TradeAppropriatenessMenu_KHXXCSXG;
        public static final int TradeAuthenticationPass;
        /**
         * TradeHeaderMenu_Main, NewStock and OpenFund take three consecutive positions. Main is
         * 2131165555 and OpenFund is 2131165557, so NewStock falls at 2131165556.
         */
        public static final int TradeHeaderMenu_Main = 2131165555;
        public static final int TradeHeaderMenu_NewStock;
        public static final int TradeHeaderMenu_OpenFund = 2131165557;
        /**
         * TradeMenuMainId1 to Id5 come directly after TradeHeaderMenu_OpenFund. Their values are
         * 2131165558 to 2131165562, so here IdN equals Main + 2 + N, not Main + N as in the margin
         * and option groups.
         */
        public static final int TradeMenuMainId1 = 2131165558;
        public static final int TradeMenuMainId2 = 2131165559;
        public static final int TradeMenuMainId3 = 2131165560;
        public static final int TradeMenuMainId4 = 2131165561;
        public static final int TradeMenuMainId5 = 2131165562;
        public static final int TradeMenu_AccountStatement;
        public static final int TradeMenu_AgreedRepurchase;
        public static final int TradeMenu_Appropriateness;
        public static final int TradeMenu_CashBao;
        public static final int TradeMenu_ConvertibleBond;
        public static final int TradeMenu_DelistingBoardOpen;
        public static final int TradeMenu_ETFFund;
        public static final int TradeMenu_ElectronContract;
        public static final int TradeMenu_ElectronSign;
        public static final int TradeMenu_Financial;
        public static final int TradeMenu_FinancialMall;
        public static final int TradeMenu_GgtTrade;
        public static final int TradeMenu_IFund;
        public static final int TradeMenu_IFundBranch;
        public static final int TradeMenu_Independent;
        public static final int TradeMenu_LOFFund;
        public static final int TradeMenu_MoneyFund;
        public static final int TradeMenu_More;
        public static final int TradeMenu_NationalDebtReverseRepurchase;
        public static final int TradeMenu_NewRobot;
        public static final int TradeMenu_OfferRepurchase;
        public static final int TradeMenu_OpenFund;
        public static final int TradeMenu_Otc;
        public static final int TradeMenu_Other;
        /**
         * TradeMenu_RiskAlertBoardCancel sorts before RiskAlertBoardOpen because 'C' comes before
         * 'O'. Its value is 2131165587, 25 past TradeMenuMainId5.
         */
        public static final int TradeMenu_RiskAlertBoardCancel = 2131165587;
        public static final int TradeMenu_RiskAlertBoardOpen;
        public static final int TradeMenu_SetPlan;
        public static final int TradeMenu_SgtTrade;
        public static final int TradeMenu_StructuredFund;
        public static final int TradeMenu_TenderOffer;
        public static final int TradeMenu_ThreeTrade;
        public static final int TradeMenu_VoteShareholderMeeting;
        public static final int TradeMenu_VoteShareholderMeeting_Result;
        public static final int TradeMenu_Warrant;
        public static final int TradeMenu_XWR;
        public static final int TradeNewRobotMenu_Cancel;
        public static final int TradeNewRobotMenu_Detail;
        public static final int TradeNewRobotMenu_PayBill;
        public static final int TradeQueryMenu_DRCJ;
        public static final int TradeQueryMenu_DRWT;
        public static final int TradeQueryMenu_DZD;
        public static final int TradeQueryMenu_GDZL;
        public static final int TradeQueryMenu_JGD;
        public static final int TradeQueryMenu_LSCJ;
        public static final int TradeQueryMenu_LSWT;
        public static final int TradeQueryMenu_PH;
        public static final int TradeQueryMenu_WDQHGCX;
        public static final int TradeQueryMenu_ZJLS;
        public static final int TradeQueryMenu_ZQ;
        public static final int TradeRightSet;
        public static final int TradeStockMoreMenu_ChangeAccount;
        public static final int TradeStockMoreMenu_ChangeAuthenticationPassword;
        public static final int TradeStockMoreMenu_ChangeCommunicationPassword;
        public static final int TradeStockMoreMenu_ChangeFundPassword;
        public static final int TradeStockMoreMenu_ChangeTradePassword;
        public static final int TradeStockMoreMenu_ExitTrade;
        public static final int TradeStockMoreMenu_ProtectorForm;
        public static final int TradeStockMoreMenu_SecuritySetting;
        public static final int TradeStockMoreMenu_Transfer;
        public static final int Trade_Common;
        public static final int Trade_Margin;
        public static final int URL_NEWS_TITLE_JSON;
        public static final int URL_NEWS_TITLE_JSON_NEW;
        /**
         * VerCodeFormatError and the two VoteShareholderMeeting constants are the last explicit
         * values: 2131165626, 2131165627 and 2131165628. Names added after them in sort order
         * continue upward from 2131165628.
         */
        public static final int VerCodeFormatError = 2131165626;
        /**
         * The suffixes KTPYA and QBYA decide the order here, 'K' before 'Q', so KTPYA gets the
         * lower value.
         */
        public static final int VoteShareholderMeeting_KTPYA = 2131165627;
        public static final int VoteShareholderMeeting_QBYA = 2131165628;
        public static final int WEIBOKEY;
        public static final int WXAPPID;
        public static final int XWRMenu_BCZY;
        public static final int XWRMenu_BDZQCX;
        public static final int XWRMenu_DRRZSQCX;
        public static final int XWRMenu_EDXXCX;
        public static final int XWRMenu_GHSQ;
        public static final int XWRMenu_PZXXCX;
        public static final int XWRMenu_RZHYCX;
        public static final int XWRMenu_YLJRZHYCX;
        public static final int XWRMenu_ZXSX;
    }
}
