package com.app.resources;

/**
 * Holds resource IDs in the Android 0xPPTTEEEE layout. The top byte 0x7f is the application's own
 * package, the next byte is the resource type, and the low 16 bits are the entry index. Each
 * number must match the entry of the same name in the app's resource table. A hand-edited value
 * resolves to a different string, or to none.
 */
public final class ResourceIds {
    /**
     * Every ID here shares the prefix 0x7f07, so all belong to one resource type. Entry indices
     * run contiguously from 0x03de to 0x0457, which is 122 constants with no gaps. Inserting a
     * name means renumbering every entry after it.
     */
    public static final class StringIds2 {
        /**
         * These are compile-time constants, so javac copies the literal into every class that
         * reads them. Changing a value without recompiling those callers leaves them holding the
         * old number.
         */
        public static final int submarket_bond_1 = 0x7f0703de;
        public static final int submarket_bond_2 = 0x7f0703df;
        public static final int submarket_bond_3 = 0x7f0703e0;
        public static final int submarket_bond_4 = 0x7f0703e1;
        public static final int submarket_bond_5 = 0x7f0703e2;
        public static final int submarket_dzdz_1 = 0x7f0703e3;
        public static final int submarket_dzdz_2 = 0x7f0703e4;
        public static final int submarket_dzdz_3 = 0x7f0703e5;
        public static final int submarket_dzdz_4 = 0x7f0703e6;
        public static final int submarket_dzdz_5 = 0x7f0703e7;
        public static final int submarket_exchange_1 = 0x7f0703e8;
        public static final int submarket_exchange_2 = 0x7f0703e9;
        public static final int submarket_fund_1 = 0x7f0703ea;
        public static final int submarket_futures_1 = 0x7f0703eb;
        public static final int submarket_futures_2 = 0x7f0703ec;
        public static final int submarket_futures_3 = 0x7f0703ed;
        public static final int submarket_futures_4 = 0x7f0703ee;
        public static final int submarket_futures_5 = 0x7f0703ef;
        public static final int submarket_hushen_1 = 0x7f0703f0;
        /**
         * Entries are numbered in plain character order, not numeric order. So submarket_hushen_16
         * through _19 (0x03f1 to 0x03f4) come before submarket_hushen_3 (0x03f5), because '1'
         * sorts before '3'.
         */
        public static final int submarket_hushen_16 = 0x7f0703f1;
        public static final int submarket_hushen_17 = 0x7f0703f2;
        public static final int submarket_hushen_18 = 0x7f0703f3;
        public static final int submarket_hushen_19 = 0x7f0703f4;
        public static final int submarket_hushen_3 = 0x7f0703f5;
        public static final int submarket_hushen_4 = 0x7f0703f6;
        public static final int submarket_hushen_5 = 0x7f0703f7;
        public static final int submarket_hushen_6 = 0x7f0703f8;
        public static final int submarket_option_1 = 0x7f0703f9;
        public static final int submarket_option_2 = 0x7f0703fa;
        public static final int submarket_option_3 = 0x7f0703fb;
        public static final int submarket_us_1 = 0x7f0703fc;
        public static final int submarket_us_2 = 0x7f0703fd;
        public static final int submarket_us_3 = 0x7f0703fe;
        public static final int submarket_us_4 = 0x7f0703ff;
        public static final int submit = 0x7f070400;
        public static final int sync_self_stock_error1 = 0x7f070401;
        public static final int sync_self_stock_error2 = 0x7f070402;
        public static final int sync_self_stock_error3 = 0x7f070403;
        public static final int synchro_set = 0x7f070404;
        public static final int tactics_page = 0x7f070405;
        public static final int three = 0x7f070406;
        public static final int tishixinxi = 0x7f070407;
        public static final int toast_no_next = 0x7f070408;
        public static final int toast_no_up = 0x7f070409;
        public static final int toldfriend_comphone = 0x7f07040a;
        public static final int toolongpassword = 0x7f07040b;
        public static final int top_slide_notice = 0x7f07040c;
        public static final int topic_empty = 0x7f07040d;
        public static final int topic_hint = 0x7f07040e;
        public static final int trade_newstock_special_tip = 0x7f07040f;
        public static final int trade_page = 0x7f070410;
        public static final int tradecancel = 0x7f070411;
        public static final int trademenu = 0x7f070412;
        public static final int tradetobank = 0x7f070413;
        public static final int tradetoday = 0x7f070414;
        public static final int trend = 0x7f070415;
        public static final int ttradehistory = 0x7f070416;
        public static final int ttradetransfer = 0x7f070417;
        public static final int txs = 0x7f070418;
        public static final int unknowError = 0x7f070419;
        public static final int upload_successfully = 0x7f07041a;
        public static final int uploaddata = 0x7f07041b;
        public static final int usable_assets = 0x7f07041c;
        /**
         * Uppercase sorts before lowercase in this ordering. That is why userBind, userLimit,
         * userNameEmt and userReg (0x041d to 0x0420) precede usercenter (0x0421).
         */
        public static final int userBind = 0x7f07041d;
        public static final int userLimit = 0x7f07041e;
        public static final int userNameEmt = 0x7f07041f;
        public static final int userReg = 0x7f070420;
        public static final int usercenter = 0x7f070421;
        public static final int username = 0x7f070422;
        public static final int userrg = 0x7f070423;
        public static final int versionName = 0x7f070424;
        public static final int vol_info = 0x7f070425;
        public static final int waihui = 0x7f070426;
        public static final int warn = 0x7f070427;
        public static final int warnCondition = 0x7f070428;
        public static final int warn_cancel = 0x7f070429;
        public static final int warning_notice = 0x7f07042a;
        public static final int warning_notice_new = 0x7f07042b;
        public static final int weibosdk_demo_token_to_string_format_1 = 0x7f07042c;
        public static final int weituo = 0x7f07042d;
        public static final int wr_info = 0x7f07042e;
        public static final int xczs = 0x7f07042f;
        public static final int xgfx = 0x7f070430;
        public static final int xggg = 0x7f070431;
        public static final int xiangxi = 0x7f070432;
        public static final int xintuo = 0x7f070433;
        public static final int xinwen = 0x7f070434;
        public static final int xtsjts = 0x7f070435;
        public static final int xwqd = 0x7f070436;
        public static final int xwzx = 0x7f070437;
        public static final int xxdlPush = 0x7f070438;
        public static final int xxpl = 0x7f070439;
        public static final int xxzx = 0x7f07043a;
        public static final int xzq = 0x7f07043b;
        public static final int xzsj = 0x7f07043c;
        public static final int yanbao = 0x7f07043d;
        public static final int ydqs = 0x7f07043e;
        public static final int yhmhmmcw = 0x7f07043f;
        public static final int yingyeliebiao = 0x7f070440;
        public static final int yjbg = 0x7f070441;
        public static final int yjfk = 0x7f070442;
        public static final int yjxx = 0x7f070443;
        public static final int yzbw = 0x7f070444;
        public static final int zcsb = 0x7f070445;
        public static final int zero = 0x7f070446;
        public static final int zhaiquan = 0x7f070447;
        public static final int zhangdie = 0x7f070448;
        public static final int zhangting = 0x7f070449;
        public static final int zhgc = 0x7f07044a;
        public static final int zhuanzhai = 0x7f07044b;
        public static final int zijinliu = 0x7f07044c;
        public static final int zixun = 0x7f07044d;
        public static final int zjzb = 0x7f07044e;
        public static final int zq_amount = 0x7f07044f;
        public static final int zq_date = 0x7f070450;
        public static final int zuidi = 0x7f070451;
        public static final int zuigao = 0x7f070452;
        public static final int zuixinjia = 0x7f070453;
        public static final int zwb = 0x7f070454;
        public static final int zxhq = 0x7f070455;
        public static final int zxll = 0x7f070456;
        public static final int zxzx = 0x7f070457;
    }
}
