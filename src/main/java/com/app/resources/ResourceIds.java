package com.app.resources;

/**
 * Resource-id holder class: nested constant classes for keyboard configuration,
 * styleable attribute indices and their attribute arrays, style ids, and string ids.
 */
public final class ResourceIds {
    /**
     * String resource ids, grouped by name prefix. The values assigned here fall in the 2131165xxx
     * block, apart from the keyboard (2131099xxx) and style (2131623xxx) blocks below.
     */
    public static final class StringIds2 {
        public static final int BULLETIN_BOARD;//公告板
        public static final int BACKING_RUNING= 2131165191;
        public static final int BusinessOutletsUrl;

        public static final int ADVERTISING_IMAGES_URL;
        public static final int CollateralMenu_Transfer=2131165224;
        public static final int CollateralMenu_Cancel;
        public static final int CollateralMenu_In;
        public static final int CollateralMenu_Out;
        public static final int CashBaoMenu_XJBWTCX;
        public static final int CashBaoMenu_XJBSHCD;
        public static final int CashBaoMenu_XJBSH;
        public static final int CashBaoMenu_XJBJY;
        public static final int CashBaoMenu_XJBSG;
        public static final int CashBaoMenu_XJBQY;
        public static final int CashBaoMenu_XJBLSWTCX;
        public static final int CashBaoMenu_XJBFECX;
        public static final int CashBaoMenu_XJBDJCX;
        public static final int  CashBaoMenu_XJBZTWH;
        public static final int CashBaoMenu_XYQS;
        public static final int CashBaoMenu_JJKH;
        public static final int CashBaoMenu_KSQKCX;
        public static final int CashBaoMenu_KSQX;
        public static final int CashBaoMenu_YYQKCX;
        public static final int CashBaoMenu_YYQKCD;
        public static final int CashBaoMenu_YYQK;
        public static final int CashBaoMenu_YJQY;
        public static final int CashBaoMenu_CPXXCX;
        public static final int CashBaoMenu_ZJBLGDSZ;
        public static final int CashBaoMenu_LSCJCX;
        public static final int CashBaoMenu_JHZCGLJHDZHT;
        public static final int CashBaoMenu_ZZJHCX;


        public static final int CashBaoMenu_YQDZHTCX;
        public static final int CashBaoMenu_DZQMHDS;
        public static final int CashBaoMenu_YYQKCX_WithTrade;
        public static final int CashBao_HTXZ;

        /**
         * Every field given a value here is a compile-time constant, so Java copies the number into
         * each class that reads it. After changing a number, recompile every user, or it keeps the old
         * one. Such constants can also serve as switch case labels, and those must be distinct within
         * one switch.
         */
        public static final int XWRMenu_ZYMXCX;
        public static final int XWRMenu_ZYRZ;
        /**
         * The numbers follow declaration order, one per declared field. Fields are sorted by
         * character code, so upper case comes before lower case: YZM_HZ is 2131165642 and
         * aboutWap, two fields later, is 2131165644.
         */
        public static final int YZM_HZ = 2131165642;
        public static final int YZM_ID;
        public static final int aboutWap = 2131165644;
        public static final int ac_enterroom_failed = 2131165645;
        public static final int ac_lggin_failed = 2131165646;
        public static final int ac_networkcheck = 2131165647;
        /**
         * The ac_returncode_ names have matching str_returncode_ names with the same endings but
         * different numbers, for example 2131165648 here and 2131166166 for
         * str_returncode_bussiness. Switching the prefix selects a different entry.
         */
        public static final int ac_returncode_bussiness = 2131165648;
        public static final int ac_returncode_disconnect = 2131165649;
        public static final int ac_returncode_offline = 2131165650;
        public static final int ac_returncode_requestcancel = 2131165651;
        public static final int ac_returncode_requestrefuse = 2131165652;
        public static final int ac_returncode_timeout = 2131165653;
        public static final int ac_serverlink_close = 2131165654;
        public static final int ac_session_end = 2131165655;
        /**
         * ac_sessioning_reqite is 2131165656, while sessioning_reqite without the prefix is
         * 2131166127. They are two separate IDs.
         */
        public static final int ac_sessioning_reqite = 2131165656;
        public static final int ac_user_offline = 2131165657;
        public static final int accumulate;
        public static final int acountfind = 2131165659;
        public static final int addMineStock = 2131165660;
        public static final int addWarn;
        public static final int addWarnZf = 2131165662;
        public static final int add_self_stock_tip = 2131165663;
        public static final int add_the_function_button_hints;
        public static final int addstock;
        public static final int addwarnfail;
        public static final int addwarnsuccess;
        public static final int agree;
        public static final int all_varieties = 2131165669;
        public static final int alreadyadd;
        public static final int app_name;
        public static final int aready_attention = 2131165672;
        public static final int auto_login_error = 2131165673;
        public static final int back;
        public static final int bancang = 2131165675;
        public static final int bankfind = 2131165676;
        public static final int banktotrade = 2131165677;
        public static final int bianji;
        public static final int bias_info = 2131165679;
        public static final int bidu = 2131165680;
        public static final int binary_option = 2131165681;
        public static final int boll_info = 2131165682;
        public static final int bottom_slide_notice;
        public static final int browse = 2131165684;
        public static final int browse_stock_edit = 2131165685;
        public static final int browser_cancel = 2131165686;
        public static final int browser_refresh = 2131165687;
        public static final int browser_share = 2131165688;
        public static final int browser_showoutside = 2131165689;
        public static final int browser_tel;
        public static final int browserphonenumber;
        public static final int buy_dec = 2131165692;
        public static final int buy_inc = 2131165693;
        public static final int buyorders;
        public static final int bzts = 2131165695;
        public static final int cancel;
        public static final int caopanshi = 2131165697;
        public static final int capital = 2131165698;
        public static final int cashbao_click_to_view_details = 2131165699;
        public static final int cashbao_one_key = 2131165700;
        public static final int cashbao_open_hta;
        public static final int cashbao_open_ta = 2131165702;
        public static final int cashbao_open_yfdta;
        public static final int cashbao_set_cashbao_money;
        public static final int cashbao_sign_elec_contract = 2131165705;
        public static final int cashbao_sign_elec_sign = 2131165706;
        public static final int cci_info = 2131165707;
        public static final int cellphone = 2131165708;
        public static final int change_net_ip = 2131165709;
        public static final int changetoCjl;
        public static final int changetoZde;
        public static final int changetoZdf;
        public static final int charge_tips;
        public static final int checkfallnumber = 2131165714;
        public static final int checkfallother = 2131165715;
        public static final int checknumberiswrong = 2131165716;
        public static final int checksuccess = 2131165717;
        public static final int chjy;
        public static final int cjxw;
        public static final int clear = 2131165720;
        public static final int com_name;
        public static final int comment = 2131165722;
        public static final int comment_content_none;
        public static final int comment_share_text = 2131165724;
        public static final int comment_submit_error;
        public static final int comment_submit_success;
        public static final int company = 2131165727;
        public static final int completeInfo = 2131165728;
        public static final int confirm;
        public static final int confirm_tips;
        public static final int consistency_expected;
        public static final int copyRight = 2131165732;
        public static final int copyright = 2131165733;
        public static final int ctrl_dayK = 2131165734;
        public static final int ctrl_delChoose = 2131165735;
        public static final int ctrl_fenshi = 2131165736;
        public static final int ctrl_minutes_bottom;
        public static final int ctrl_monthK = 2131165738;
        public static final int ctrl_weekedK = 2131165739;
        public static final int current_position = 2131165740;
        public static final int dadan = 2131165741;
        public static final int dataClear = 2131165742;
        /**
         * The capital L sorts before the lower-case i, which places data_Loading_error ahead of
         * data_isLoading.
         */
        public static final int data_Loading_error;
        public static final int data_Loading_none;
        public static final int data_isLoading;
        public static final int data_none;
        public static final int ddx;
        public static final int decision_ydzt;
        public static final int decision_ylyc;
        public static final int delAllbrowsestock;
        public static final int delAllminestock;
        public static final int delete_all_warnsets;
        public static final int delete_browsestock;
        public static final int delete_minestock;
        public static final int delete_this_warnset;
        public static final int delstock;
        public static final int denglu = 2131165757;
        public static final int desc = 2131165758;
        public static final int dialogMessage = 2131165759;
        public static final int dianzan_error = 2131165760;
        public static final int dieting = 2131165761;
        public static final int digit_common_support = 2131165762;
        public static final int dilei = 2131165763;
        public static final int dlsb = 2131165764;
        public static final int dma_info = 2131165765;
        public static final int doller = 2131165766;
        public static final int drag_down_refresh;
        public static final int drag_up_refresh;
        public static final int dzdz;
        public static final int dzhCode = 2131165770;
        public static final int dzh_company_name = 2131165771;
        public static final int dzh_complete_discard_btn_first = 2131165772;
        public static final int dzh_welcome_txt = 2131165773;
        public static final int editStock;
        public static final int edit_stock_upload_tip;
        public static final int editwarnsuccess;
        public static final int empty_one = 2131165777;
        public static final int empty_scores = 2131165778;
        public static final int empty_two = 2131165779;
        public static final int end_session = 2131165780;
        public static final int end_time = 2131165781;
        public static final int entrusttrade = 2131165782;
        public static final int entrusttradehistory = 2131165783;
        public static final int entrusttradetoday = 2131165784;
        public static final int exitConfirm;
        public static final int exitLogin = 2131165786;
        public static final int exright;
        public static final int exrightnext = 2131165788;
        public static final int exrightprevious = 2131165789;
        public static final int extension_select_time_right;
        public static final int extension_tips_xiangcai;
        public static final int failed_to_connect_srv = 2131165792;
        public static final int fee_tips;
        public static final int fenxiang = 2131165794;
        public static final int fhsy = 2131165795;
        public static final int five = 2131165796;
        public static final int fiveminute_zhangdie = 2131165797;
        public static final int forgetPwd = 2131165798;
        public static final int free_page = 2131165799;
        public static final int fund_atone_confirm;
        public static final int fund_fenhong_confirm;
        public static final int fund_main_menu_chicang = 2131165802;
        public static final int fund_page = 2131165803;
        public static final int fund_rengou_confirm;
        public static final int fund_shengou_confirm;
        public static final int fund_transfer_confirm;
        public static final int fxts;
        public static final int ganggu;
        public static final int gdxw;
        public static final int general = 2131165810;
        public static final int getMore = 2131165811;
        public static final int getPreFail = 2131165812;
        public static final int ggdl;
        public static final int gggg;
        public static final int ggxw;
        public static final int ggxx = 2131165816;
        public static final int ggyb;
        public static final int ggzx;
        public static final int gjyj;
        public static final int gm_bmp_tip;
        public static final int gm_notbmp_tip = 2131165821;
        public static final int gold_time_ask_content_hint = 2131165822;
        public static final int gold_time_cancel_btn = 2131165823;
        public static final int gold_time_send_btn = 2131165824;
        public static final int gonggao;
        public static final int gonggao2 = 2131165826;
        public static final int good = 2131165827;
        public static final int gpmc = 2131165828;
        public static final int gpsc;
        public static final int grade = 2131165830;
        public static final int gsgg;
        public static final int gsxw;
        public static final int guanli;
        public static final int gupiao = 2131165834;
        public static final int hangqing_page;
        public static final int has_newest_version = 2131165836;
        public static final int hasnonebrowsestock;
        public static final int hasnoneminestock;
        public static final int haveOpenedAccount = 2131165839;
        public static final int highWarn = 2131165840;
        public static final int hint_exit;
        public static final int hjnc;
        public static final int hk_stock = 2131165843;
        public static final int hkdol = 2131165844;
        public static final int hold = 2131165845;
        public static final int home_group_broad_market = 2131165846;
        public static final int home_group_browse;
        public static final int home_group_rong = 2131165848;
        public static final int home_group_self_stock;
        public static final int home_menu_free_stock_syn = 2131165850;
        public static final int home_menu_update;
        public static final int home_page = 2131165852;
        public static final int huA;
        public static final int huB;
        public static final int huanshoulv = 2131165855;
        public static final int hudong = 2131165856;
        public static final int hugangtong;
        public static final int huigou;
        public static final int hushen_guba = 2131165859;
        public static final int hushen_zhangdie = 2131165860;
        public static final int hzrx = 2131165861;
        public static final int hzrx_phonenum = 2131165862;
        public static final int ifwantcancel;
        public static final int ifwantwtquit = 2131165864;
        public static final int infoUsername = 2131165865;
        public static final int inputPhoneNum = 2131165866;
        public static final int inputPwd = 2131165867;
        public static final int inputVerCode = 2131165868;
        public static final int inputWarnPrice = 2131165869;
        public static final int integral = 2131165870;
        public static final int invest_page = 2131165871;
        public static final int isLastPage;
        public static final int item_basic_lay = 2131165873;
        public static final int item_data_lay = 2131165874;
        public static final int item_golden = 2131165875;
        public static final int item_jryw = 2131165876;
        public static final int item_pzjk = 2131165877;
        public static final int item_qqsc = 2131165878;
        public static final int item_rmgp = 2131165879;
        public static final int item_technical_lay = 2131165880;
        public static final int item_ydgc = 2131165881;
        public static final int item_zjl = 2131165882;
        public static final int item_zx = 2131165883;
        public static final int item_zxll = 2131165884;
        public static final int jgz = 2131165885;
        public static final int jichuke = 2131165886;
        public static final int jijin;
        public static final int jrgg;
        public static final int jrtt;
        public static final int jryw;
        public static final int kLineRefreshTime = 2131165891;
        public static final int kdj_info = 2131165892;
        public static final int keyError = 2131165893;
        public static final int kfrx = 2131165894;
        public static final int kline = 2131165895;
        public static final int kline_data_cjhb_buy;
        public static final int kline_data_cjhb_security;
        public static final int kline_data_cjhb_sell;
        public static final int kline_data_cjhb_yybmc;
        public static final int kline_data_dzjy_cjje;
        public static final int kline_data_dzjy_cjl;
        public static final int kline_data_dzjy_drsp;
        public static final int kline_data_dzjy_jg;
        public static final int kline_data_dzjy_jyrq;
        public static final int kline_data_dzjy_mcf;
        public static final int kline_data_dzjy_mrf;
        public static final int kline_data_dzjy_zyjbl;
        public static final int kline_data_gdzjc_bdfx;
        public static final int kline_data_gdzjc_bdjz;
        public static final int kline_data_gdzjc_bdsl;
        public static final int kline_data_gdzjc_gdlx;
        public static final int kline_data_gdzjc_gdmc;
        public static final int kline_data_gdzjc_zzgb;
        public static final int kline_data_rzrq_jzrq;
        public static final int kline_data_rzrq_rq;
        public static final int kline_data_rzrq_rqmcl;
        public static final int kline_data_rzrq_rqye;
        public static final int kline_data_rzrq_rqyl;
        public static final int kline_data_rzrq_rzmre;
        public static final int kline_data_rzrq_rzye;
        public static final int kline_dde_hint = 2131165921;
        public static final int lead_button_text = 2131165922;
        public static final int level2 = 2131165923;
        public static final int listRefreshTime = 2131165924;
        public static final int listShowMode;
        public static final int ljyz = 2131165926;
        public static final int load_more = 2131165927;
        public static final int load_notice;
        public static final int lockscreen_access_pattern_start = 2131165929;
        public static final int loginHint = 2131165930;
        public static final int loginNullData = 2131165931;
        public static final int loginSuccess = 2131165932;
        public static final int mUserName = 2131165933;
        public static final int ma_info = 2131165934;
        public static final int macd_info = 2131165935;
        public static final int mainmenu_delall_1;
        public static final int mainmenu_delall_2;
        public static final int mainmenu_delall_3;
        public static final int mainmenu_delall_4;
        public static final int mainmenu_setting_title_7;
        public static final int mairu = 2131165941;
        public static final int margin_contract_tip;
        public static final int margin_contract_tip1;
        public static final int margin_contract_tip2 = 2131165944;
        public static final int margin_zq = 2131165945;
        public static final int market_bond = 2131165946;
        public static final int market_dzdz = 2131165947;
        public static final int market_foreign = 2131165948;
        public static final int market_fund = 2131165949;
        public static final int market_futures = 2131165950;
        public static final int market_hushen = 2131165951;
        public static final int market_option = 2131165952;
        public static final int market_page = 2131165953;
        public static final int market_risk_content;
        public static final int market_us = 2131165955;
        public static final int meigu;
        public static final int message_center_min_chat = 2131165957;
        public static final int message_center_watch = 2131165958;
        public static final int mineStock = 2131165959;
        public static final int mineStockTime = 2131165960;
        public static final int ming = 2131165961;
        public static final int minuteRefreshTime = 2131165962;
        public static final int minute_loading_tips = 2131165963;
        public static final int minute_warning = 2131165964;
        public static final int minutetrend = 2131165965;
        public static final int miss_avg = 2131165966;
        public static final int miss_current = 2131165967;
        public static final int miss_max = 2131165968;
        public static final int miss_tjqs = 2131165969;
        public static final int mobileError = 2131165970;
        public static final int moblieMode;
        public static final int more;
        public static final int more_pull = 2131165973;
        public static final int msg_center_news;
        public static final int msg_center_public;
        public static final int msg_center_selfstock;
        public static final int msg_center_stock_warn;
        public static final int msg_comment_tips = 2131165978;
        public static final int my_attention = 2131165979;
        public static final int my_total_assets = 2131165980;
        public static final int nanjing_margin_contract_tip1;
        public static final int netError = 2131165982;
        public static final int network_exception;
        public static final int network_request_delegate_dispatch_address_error = 2131165984;
        public static final int network_request_dispatch_address_error = 2131165985;
        public static final int network_resumed = 2131165986;
        public static final int network_switch_server = 2131165987;
        public static final int newGuide = 2131165988;
        public static final int new_robot_apply_hint;
        public static final int new_robot_apply_max_amount;
        public static final int new_stock_analyse;
        public static final int new_stock_apply = 2131165992;
        public static final int new_stock_apply1 = 2131165993;
        public static final int new_stock_apply_amount = 2131165994;
        public static final int new_stock_apply_amount_hint = 2131165995;
        public static final int new_stock_apply_field1 = 2131165996;
        public static final int new_stock_apply_field2 = 2131165997;
        public static final int new_stock_apply_field3 = 2131165998;
        public static final int new_stock_apply_field4 = 2131165999;
        public static final int new_stock_apply_hint = 2131166000;
        public static final int new_stock_apply_max_amount;
        public static final int new_stock_apply_max_hint;
        public static final int new_stock_apply_price = 2131166003;
        public static final int new_stock_apply_size = 2131166004;
        public static final int new_stock_apply_stock = 2131166005;
        public static final int new_stock_apply_stock_hint = 2131166006;
        public static final int new_stock_giveup = 2131166007;
        public static final int new_stock_giveup_hint = 2131166008;
        public static final int new_stock_query = 2131166009;
        public static final int new_stock_query1 = 2131166010;
        public static final int news_gsgg;
        public static final int news_gsxw;
        public static final int news_page = 2131166013;
        public static final int news_xxdl;
        public static final int news_yjbg;
        public static final int news_zxyq;
        public static final int newstocktrade = 2131166017;
        public static final int newversion;
        public static final int nextpage = 2131166019;
        public static final int nickError = 2131166020;
        public static final int nickExists = 2131166021;
        public static final int nickRem = 2131166022;
        public static final int no_warn_set;
        public static final int nocontent = 2131166024;
        public static final int nodata_update;
        public static final int not_trade_time = 2131166026;
        public static final int notice = 2131166027;
        public static final int notice1 = 2131166028;
        public static final int notice2 = 2131166029;
        public static final int notice3 = 2131166030;
        public static final int notice_micro_phone;
        public static final int nowversion;
        public static final int one_key_mobile_login = 2131166033;
        public static final int one_key_mobile_login_tip = 2131166034;
        public static final int one_key_stock;
        public static final int openAccount = 2131166036;
        public static final int option_purchase = 2131166037;
        public static final int option_sell = 2131166038;
        public static final int option_target;
        public static final int otherError = 2131166040;
        public static final int otherMaket;
        public static final int pan = 2131166042;
        public static final int payback_rate = 2131166043;
        public static final int phoneError = 2131166044;
        public static final int phonenumber = 2131166045;
        public static final int phrase_1 = 2131166046;
        public static final int phrase_2 = 2131166047;
        public static final int phrase_3 = 2131166048;
        public static final int phrase_4 = 2131166049;
        public static final int phrase_5 = 2131166050;
        public static final int plate_linkage_name;
        public static final int plate_linkage_new;
        public static final int plate_linkage_rise_down;
        public static final int plate_linkage_rise_rate;
        public static final int plate_linkage_title;
        public static final int plate_zhangdie = 2131166056;
        public static final int precent = 2131166057;
        public static final int precent0 = 2131166058;
        public static final int precent10 = 2131166059;
        public static final int precent20 = 2131166060;
        public static final int previouspage = 2131166061;
        public static final int priceHigher = 2131166062;
        public static final int priceLower = 2131166063;
        public static final int public_message_dialog_cancel;
        public static final int public_message_dialog_center;
        public static final int public_message_dialog_next;
        public static final int public_message_dialog_title;
        public static final int publishTopic = 2131166068;
        public static final int pull_to_refresh_footer_pull_label;
        public static final int pull_to_refresh_footer_refreshing_label;
        public static final int pull_to_refresh_footer_release_label;
        /**
         * The three pull_to_refresh_from_bottom_ entries are 2131165187 to 2131165189. That is far
         * below their neighbours, such as publishTopic at 2131166068, so the one-per-field order
         * does not hold around them. Don't work out a nearby number from its position here.
         */
        public static final int pull_to_refresh_from_bottom_pull_label = 2131165187;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131165188;
        public static final int pull_to_refresh_from_bottom_release_label = 2131165189;
        public static final int pull_to_refresh_pull_label;
        public static final int pull_to_refresh_refreshing_label;
        public static final int pull_to_refresh_release_label;
        public static final int push_setting;
        public static final int push_setting_public_message = 2131166073;
        public static final int push_setting_self_stock = 2131166074;
        public static final int push_setting_warn_stock = 2131166075;
        public static final int pwdEmt = 2131166076;
        public static final int pwdLogin = 2131166077;
        public static final int pwdRem = 2131166078;
        public static final int qihuo;
        public static final int qingkong = 2131166080;
        /**
         * qinkong and qingkong (2131166080) differ by one letter and have different numbers.
         */
        public static final int qinkong = 2131166081;
        public static final int qizhi;
        public static final int qqsc;
        public static final int qsflag;
        public static final int qsname;
        public static final int quancang = 2131166086;
        public static final int quanzheng;
        public static final int query_deal = 2131166088;
        public static final int query_end_date = 2131166089;
        public static final int query_start_date = 2131166090;
        public static final int quit;
        public static final int recover = 2131166092;
        public static final int red_envelope = 2131166093;
        public static final int refresh = 2131166094;
        public static final int refreshSet;
        public static final int refresh_view_foot_normal = 2131166096;
        public static final int refresh_view_foot_over = 2131166097;
        public static final int register;
        public static final int registerName = 2131166099;
        public static final int release_loaddata;
        public static final int release_notice;
        public static final int request_data_exception;
        public static final int request_data_timeout;
        public static final int reserved_information = 2131166104;
        public static final int reset = 2131166105;
        public static final int return_self_stock = 2131166106;
        public static final int rgz;
        public static final int ridiefu = 2131166108;
        public static final int rihuanshoulv = 2131166109;
        public static final int rizhangfu = 2131166110;
        public static final int rmb = 2131166111;
        public static final int rmxw;
        public static final int rsi_info = 2131166113;
        public static final int sanfenzhiyicang = 2131166114;
        public static final int save;
        public static final int savepic = 2131166116;
        public static final int screenOn = 2131166117;
        public static final int searchresult = 2131166118;
        public static final int securities_loan;
        public static final int security_code = 2131166120;
        public static final int security_name = 2131166121;
        public static final int self_stock_edit = 2131166122;
        public static final int sellorders;
        public static final int send = 2131166124;
        public static final int send_topic = 2131166125;
        public static final int send_topic_hint = 2131166126;
        public static final int sessioning_reqite = 2131166127;
        public static final int setPwdWarn = 2131166128;
        public static final int set_failed = 2131166129;
        public static final int set_success;
        public static final int setting_data_clear_account;
        public static final int setting_data_clear_all;
        public static final int setting_data_clear_list;
        public static final int setting_data_clear_trade;
        public static final int setting_page = 2131166135;
        public static final int sh_stock = 2131166136;
        public static final int shanchu = 2131166137;
        public static final int shangpin;
        public static final int share = 2131166139;
        public static final int shenA;
        public static final int shenB;
        public static final int shenH;
        public static final int shengangtong;
        public static final int shot_search;
        public static final int sifenzhiyicang = 2131166145;
        public static final int speekSearchNotice;
        public static final int spot = 2131166147;
        public static final int spqh;
        public static final int ssjp;
        public static final int stockSearch;
        public static final int stock_bottom_more_menu_hf;
        public static final int stock_bottom_more_menu_share;
        public static final int stock_bottom_more_menu_tzzm;
        public static final int stock_bottom_more_menu_xzzg;
        public static final int stock_bottom_more_menu_yujing;
        public static final int stock_bottom_refresh = 2131166156;
        public static final int stock_bottom_sm = 2131166157;
        public static final int stock_bottom_zixuan = 2131166158;
        public static final int stock_detail = 2131166159;
        public static final int stock_more;
        public static final int stock_self_news;
        public static final int stock_unexist;
        public static final int str_cancel = 2131166163;
        public static final int str_endsession = 2131166164;
        public static final int str_pause = 2131166165;
        public static final int str_returncode_bussiness = 2131166166;
        public static final int str_returncode_disconnect = 2131166167;
        public static final int str_returncode_offline = 2131166168;
        public static final int str_returncode_requestcancel = 2131166169;
        public static final int str_returncode_requestrefuse = 2131166170;
        public static final int str_returncode_timeout = 2131166171;
        public static final int str_user_offline = 2131166172;
        /**
         * struct, at 2131166173, is the highest number shown, and all numbers shown are distinct.
         * A new field given a value must not reuse any of them.
         */
        public static final int struct = 2131166173;

        /**
         * Every ID here shares the prefix 0x7f07, so all belong to one resource type. Entry indices
         * run contiguously from 0x03de to 0x0457, which is 122 constants with no gaps. Inserting a
         * name means renumbering every entry after it.
         */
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

        /** String resource IDs. */
        /**
         * These fields are blank finals set in the static block below, not compile-time constant
         * expressions. Other classes therefore read them at run time instead of copying the
         * numbers into their own bytecode. Changing a number here takes effect without recompiling
         * callers. The same rule means none of these fields can be used as a switch case label,
         * which needs a constant expression.
         */
        public static final int CommonProblemUrl;
        public static final int CompanyProfileUrl;
        public static final int ConvertibleBondMenu_HS;
        public static final int ConvertibleBondMenu_KZZSG;
        public static final int ConvertibleBondMenu_PHCX;
        public static final int ConvertibleBondMenu_PSQYCX;
        public static final int ConvertibleBondMenu_RGXX;
        public static final int ConvertibleBondMenu_YXJ;
        public static final int ConvertibleBondMenu_ZG;
        public static final int ConvertibleBondMenu_ZQCX;
        public static final int ConvertibleBondMenu_onekey;
        public static final int CoopLine;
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
        public static final int HZ_ZJDB;
        public static final int HZ_ZJGJ;
        public static final int HZ_ZJZHMX;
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
        public static final int StockOptionsMenu_DRCJ;
        public static final int StockOptionsMenu_DRWT;
        public static final int StockOptionsMenu_LSCJ;
        public static final int StockOptionsMenu_LSWT;
        public static final int StockOptionsMenu_XGMM;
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
        public static final int TradeHeaderMenu_NewStock;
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
        static {
            // Java requires every blank static final field to be assigned exactly once in this
            // block. Leaving one out or assigning it twice is a compile error. The block runs
            // once, on the first read of any field of StringIds2, and the language's
            // class-initialisation locking makes that read see every assignment. The compiler does
            // not reject two fields that hold the same number, so keeping the values apart is up
            // to whoever edits them.
            ADVERTISING_IMAGES_URL = 2131165190;
            BULLETIN_BOARD = 2131165192;
            BusinessOutletsUrl = 2131165193;
            CashBaoMenu_CPXXCX = 2131165194;
            CashBaoMenu_DZQMHDS = 2131165195;
            CashBaoMenu_JHZCGLJHDZHT = 2131165196;
            CashBaoMenu_JJKH = 2131165197;
            CashBaoMenu_KSQKCX = 2131165198;
            CashBaoMenu_KSQX = 2131165199;
            CashBaoMenu_LSCJCX = 2131165200;
            CashBaoMenu_XJBDJCX = 2131165201;
            CashBaoMenu_XJBFECX = 2131165202;
            CashBaoMenu_XJBJY = 2131165203;
            CashBaoMenu_XJBLSWTCX = 2131165204;
            CashBaoMenu_XJBQY = 2131165205;
            CashBaoMenu_XJBSG = 2131165206;
            CashBaoMenu_XJBSH = 2131165207;
            CashBaoMenu_XJBSHCD = 2131165208;
            CashBaoMenu_XJBWTCX = 2131165209;
            CashBaoMenu_XJBZTWH = 2131165210;
            CashBaoMenu_XYQS = 2131165211;
            CashBaoMenu_YJQY = 2131165212;
            CashBaoMenu_YQDZHTCX = 2131165213;
            CashBaoMenu_YYQK = 2131165214;
            CashBaoMenu_YYQKCD = 2131165215;
            CashBaoMenu_YYQKCX = 2131165216;
            CashBaoMenu_YYQKCX_WithTrade = 2131165217;
            CashBaoMenu_ZJBLGDSZ = 2131165218;
            CashBaoMenu_ZZJHCX = 2131165219;
            CashBao_HTXZ = 2131165220;
            CollateralMenu_Cancel = 2131165221;
            CollateralMenu_In = 2131165222;
            CollateralMenu_Out = 2131165223;
            // The numbers are not contiguous. CollateralMenu_Out is 2131165223 and the next value
            // is 2131165225, so adding 1 to one ID does not reliably give the ID of the next name.
            // Code that needs a particular string should name its field rather than compute an
            // offset from a neighbour.
            CommonProblemUrl = 2131165225;
            CompanyProfileUrl = 2131165226;
            ConvertibleBondMenu_HS = 2131165227;
            ConvertibleBondMenu_KZZSG = 2131165228;
            ConvertibleBondMenu_PHCX = 2131165229;
            // ConvertibleBondMenu_PHCX is 2131165229 and this one is 2131165231, so 2131165230 is
            // skipped. A second single skip follows at ConvertibleBondMenu_onekey, 2131165237,
            // after ConvertibleBondMenu_ZQCX at 2131165235.
            ConvertibleBondMenu_PSQYCX = 2131165231;
            ConvertibleBondMenu_RGXX = 2131165232;
            ConvertibleBondMenu_YXJ = 2131165233;
            ConvertibleBondMenu_ZG = 2131165234;
            ConvertibleBondMenu_ZQCX = 2131165235;
            ConvertibleBondMenu_onekey = 2131165237;
            CoopLine = 2131165238;
            DirectoryName = 2131165241;
            DrawerSettingMenu_AccountManagement = 2131165242;
            DrawerSettingMenu_BusinessOutlets = 2131165243;
            DrawerSettingMenu_ChangeLook = 2131165244;
            DrawerSettingMenu_CommonProblem = 2131165245;
            DrawerSettingMenu_CompanyProfile = 2131165246;
            DrawerSettingMenu_CustomeServiceHotline = 2131165247;
            DrawerSettingMenu_Disclaimer = 2131165248;
            DrawerSettingMenu_EarlyWarningSettings = 2131165249;
            DrawerSettingMenu_ImportantNotice = 2131165250;
            DrawerSettingMenu_MyMessage = 2131165251;
            DrawerSettingMenu_NearbyBusinessOutlets = 2131165252;
            DrawerSettingMenu_OnlineBusinessHall = 2131165253;
            DrawerSettingMenu_OnlineService = 2131165254;
            DrawerSettingMenu_OpenAccount = 2131165255;
            DrawerSettingMenu_RiskWarning = 2131165256;
            DrawerSettingMenu_Shopping_Mall = 2131165257;
            DrawerSettingMenu_SystemSetting = 2131165258;
            ETFFundMenu_CrossBorderBuy = 2131165259;
            ETFFundMenu_CrossBorderSell = 2131165260;
            ETFFundMenu_CrossMarketBuy = 2131165261;
            ETFFundMenu_CrossMarketSell = 2131165262;
            ETFFundMenu_CurrencyBuy = 2131165263;
            ETFFundMenu_CurrencySell = 2131165264;
            ETFFundMenu_SingleMarketBuy = 2131165265;
            ETFFundMenu_SingleMarketRG = 2131165266;
            ETFFundMenu_SingleMarketSell = 2131165267;
            ElectronContractMenu_DZHTKCDCX = 2131165268;
            ElectronContractMenu_DZHTLSCX = 2131165269;
            ElectronContractMenu_DZHTZTCX = 2131165270;
            ElectronContractMenu_GNDZQYCX = 2131165271;
            FUNCTIONAL_APP_LIST_URL = 2131165272;
            FUNCTIONAL_KFRX = 2131165273;
            Financial_DRCJ = 2131165274;
            Financial_DRWT = 2131165275;
            Financial_FECX = 2131165276;
            Financial_FXCPCX = 2131165277;
            Financial_JGD = 2131165278;
            Financial_LCCD = 2131165279;
            Financial_LCFXCP = 2131165280;
            Financial_LCKH = 2131165281;
            Financial_LCRG = 2131165282;
            Financial_LCSG = 2131165283;
            Financial_LSCJ = 2131165284;
            Financial_LSWT = 2131165285;
            // Financial_LSWT is 2131165285 and HOME_PAGE_URL is 2131165296. None of the ten
            // numbers from 2131165286 to 2131165295 is assigned in this block. Neighbouring names
            // do not imply neighbouring values.
            HOME_PAGE_URL = 2131165296;
            HZ_CD = 2131165297;
            HZ_CNCF = 2131165298;
            HZ_CNHB = 2131165299;
            HZ_CNJJ = 2131165300;
            HZ_CNRG = 2131165301;
            HZ_CNSG = 2131165302;
            HZ_CNSH = 2131165303;
            HZ_DQLCCPFE = 2131165304;
            HZ_DRDBLS = 2131165305;
            HZ_DRWTCX = 2131165306;
            HZ_FGMX = 2131165307;
            HZ_FHFS = 2131165308;
            HZ_HBJJRG = 2131165309;
            HZ_HBJJSG = 2131165310;
            HZ_HBJJSH = 2131165311;
            HZ_JJCD = 2131165312;
            HZ_JJDT = 2131165313;
            HZ_JJFC = 2131165314;
            HZ_JJFXCF = 2131165315;
            HZ_JJHB = 2131165316;
            HZ_JJJBCX = 2131165317;
            HZ_JJKH = 2131165318;
            HZ_JJRG = 2131165319;
            HZ_JJSG = 2131165320;
            HZ_JJSH = 2131165321;
            HZ_JJXX = 2131165322;
            HZ_JJZH = 2131165323;
            HZ_JJZHCX = 2131165324;
            HZ_LSCJ = 2131165326;
            HZ_LSDBLS = 2131165327;
            HZ_LSWTCX = 2131165328;
            HZ_OTCCD = 2131165329;
            HZ_OTCCPCX = 2131165330;
            HZ_OTCDJJGKH = 2131165331;
            HZ_OTCDRCJ = 2131165332;
            HZ_OTCDRWT = 2131165333;
            HZ_OTCDRYYWT = 2131165334;
            HZ_OTCFXCPCX = 2131165335;
            HZ_OTCKH = 2131165336;
            HZ_OTCLCFXCP = 2131165337;
            HZ_OTCLSCJ = 2131165338;
            HZ_OTCLSWT = 2131165339;
            HZ_OTCLSYYWT = 2131165340;
            HZ_OTCRG = 2131165341;
            HZ_OTCSCKH = 2131165342;
            HZ_OTCSDXXXCX = 2131165343;
            HZ_OTCSG = 2131165344;
            HZ_OTCSH = 2131165345;
            HZ_OTCYYCD = 2131165346;
            HZ_OTCYYRG = 2131165347;
            HZ_OTCYYSG = 2131165348;
            HZ_OTCYYSH = 2131165349;
            HZ_OTCZJFE = 2131165350;
            HZ_WTCX = 2131165351;
            HZ_ZJDB = 2131165354;
            HZ_ZJGJ = 2131165355;
            HZ_ZJZHMX = 2131165356;
            ImportantNoticeUrl = 2131165359;
            LOFFundMenu_SingleMarketBuy = 2131165360;
            LOFFundMenu_SingleMarketCall = 2131165361;
            LOFFundMenu_SingleMarketSell = 2131165362;
            MARKET_MENU_URL = 2131165363;
            MARKET_MENU_URL_NEW = 2131165364;
            MARKET_SERVER = 2131165365;
            MARKET_SERVER_NAME = 2131165366;
            MARKET_SERVER_TEST = 2131165367;
            MarginCommonQueryMenu_BDZQCX = 2131165368;
            MarginCommonQueryMenu_DBPZQCX = 2131165369;
            MarginCommonQueryMenu_DRCJ = 2131165370;
            MarginCommonQueryMenu_DRFZCX = 2131165371;
            MarginCommonQueryMenu_DRWT = 2131165372;
            MarginCommonQueryMenu_FZBDLS = 2131165373;
            MarginCommonQueryMenu_HTCX = 2131165374;
            MarginCommonQueryMenu_HYCX = 2131165375;
            MarginCommonQueryMenu_JGD = 2131165376;
            MarginCommonQueryMenu_KRQBD = 2131165377;
            MarginCommonQueryMenu_KRZBD = 2131165378;
            MarginCommonQueryMenu_LSCJ = 2131165379;
            MarginCommonQueryMenu_LSWT = 2131165380;
            MarginCommonQueryMenu_PTGFCX = 2131165381;
            MarginCommonQueryMenu_RQQYCX = 2131165382;
            MarginCommonQueryMenu_XGPH = 2131165383;
            MarginCommonQueryMenu_XGZQ = 2131165384;
            MarginCommonQueryMenu_XYGFCX = 2131165385;
            MarginCommonQueryMenu_XYSXCX = 2131165386;
            MarginCommonQueryMenu_ZJLS = 2131165387;
            MarginContractExtensionMenu_Extension = 2131165388;
            MarginContractExtensionMenu_Query = 2131165389;
            MarginCreditChangeMenu_ChangeAll = 2131165390;
            MarginCreditChangeMenu_ChangeFund = 2131165391;
            MarginCreditChangeMenu_ChangeStock = 2131165392;
            MarginCreditChangeMenu_Query = 2131165393;
            MarginDebtQueryMenu_WLJRQFZ = 2131165394;
            MarginDebtQueryMenu_WLJRZFZ = 2131165395;
            MarginDebtQueryMenu_YLJRQFZ = 2131165396;
            MarginDebtQueryMenu_YLJRZFZ = 2131165397;
            MarginMenuMain_DBPHZ = 2131165404;
            MarginMenuMain_GHRQLX = 2131165405;
            MarginMenuMain_HYZQ = 2131165406;
            MarginMenuMain_MQHK = 2131165407;
            MarginMenuMain_MQHQ = 2131165408;
            MarginMenuMain_SETTINGS = 2131165409;
            MarginMenuMain_SXBG = 2131165410;
            MarginMenuMain_XG = 2131165411;
            MarginMenuMain_XGJYMM = 2131165412;
            MarginMenuMain_XGSG = 2131165413;
            MarginMenuMain_XGZJMM = 2131165414;
            MarginMenuMain_XJHK = 2131165415;
            MarginMenuMain_XQHH = 2131165416;
            MarginMenuMain_ZCFZCX = 2131165417;
            MarginMenuMain_ZHCX = 2131165418;
            MarginMenuMain_ZJGF = 2131165419;
            MarginMenuMain_ZJHLXFY = 2131165420;
            MarginMenuMain_ZXMQHK = 2131165421;
            MarginMenuMain_ZXMQHQ = 2131165422;
            MarginMenuMain_ZXRZRQ = 2131165423;
            MarginMenuMain_ZXXJHK = 2131165424;
            MarginMenuMain_ZXXQHH = 2131165425;
            MarginSprcialMenu_GFCX = 2131165426;
            MarginSprcialMenu_MQHK = 2131165427;
            MarginSprcialMenu_MQHQ = 2131165428;
            MarginSprcialMenu_RQMC = 2131165429;
            MarginSprcialMenu_RZMR = 2131165430;
            MarginSprcialMenu_XJHK = 2131165431;
            MarginSprcialMenu_XQHQ = 2131165432;
            MarginSprcialMenu_ZJCX = 2131165433;
            NewStockMenu_Other = 2131165434;
            NewStockMenu_PHCX = 2131165435;
            NewStockMenu_PLSG = 2131165436;
            NewStockMenu_PSQYCX = 2131165437;
            NewStockMenu_RGXX = 2131165438;
            NewStockMenu_XGSG = 2131165439;
            NewStockMenu_XGXG = 2131165440;
            NewStockMenu_YXJ = 2131165441;
            NewStockMenu_ZQCX = 2131165442;
            NewStockMenu_ZQFQ = 2131165443;
            OPEN_ADS_PICTURE_JSON = 2131165444;
            OTC_LSCPXX = 2131165445;
            OTC_YSCPXX = 2131165446;
            OfferRepurchaseMenu_BJHGDZQY = 2131165447;
            OfferRepurchaseMenu_BJHGXXCX = 2131165448;
            OfferRepurchaseMenu_BZZX = 2131165449;
            OfferRepurchaseMenu_DRWT = 2131165450;
            OfferRepurchaseMenu_FDLLCX = 2131165451;
            OfferRepurchaseMenu_HGSB = 2131165452;
            OfferRepurchaseMenu_LSCJ = 2131165453;
            OfferRepurchaseMenu_LSWT = 2131165454;
            OfferRepurchaseMenu_TQGH = 2131165455;
            OfferRepurchaseMenu_TQZZ = 2131165456;
            OfferRepurchaseMenu_WDQHYCX = 2131165457;
            OfferRepurchaseMenu_WTCD = 2131165458;
            OfferRepurchaseMenu_XZBG = 2131165459;
            OfferRepurchaseMenu_YYBZZX = 2131165460;
            OfferRepurchaseMenu_YYTQGH = 2131165461;
            OfferRepurchaseMenu_YYTQGHCD = 2131165462;
            OfferRepurchaseMenu_YYTQZZ = 2131165463;
            OfferRepurchaseMenu_YYTQZZCX = 2131165464;
            OfferRepurchaseMenu_ZDZQCX = 2131165465;
            OfferRepurchaseMenu_ZDZQHYCX = 2131165466;
            OfferRepurchaseMenu_ZYQMXCX = 2131165467;
            OnlineServiceUrl = 2131165468;
            RZKL_ID = 2131165470;
            RiskWarningUrl = 2131165471;
            SH_AND_HK_BEHAVIOR_CANCEL = 2131165472;
            SH_AND_HK_BEHAVIOR_DECLARE = 2131165473;
            SH_AND_HK_BEHAVIOR_RESULT = 2131165474;
            SH_AND_HK_BEHAVIOR_RESULT_HISTORY = 2131165475;
            SH_AND_HK_CAPTIAL = 2131165476;
            SH_AND_HK_DEAL_HISTORY = 2131165477;
            SH_AND_HK_DEAL_TODAY = 2131165478;
            SH_AND_HK_DELIVERY_ORDER = 2131165479;
            SH_AND_HK_ENTRUST_BUY = 2131165480;
            SH_AND_HK_ENTRUST_CANCEL = 2131165481;
            SH_AND_HK_ENTRUST_HISTORY = 2131165482;
            SH_AND_HK_ENTRUST_SELL = 2131165483;
            SH_AND_HK_ENTRUST_TODAY = 2131165484;
            SH_AND_HK_OPEN = 2131165485;
            SH_AND_HK_SUBJECT_MATTER = 2131165486;
            SH_AND_HK_VOTE_DECLARE = 2131165487;
            SH_AND_HK_VOTE_RESULT = 2131165488;
            SH_AND_HK_VOTE_RESULT_DEADLINE = 2131165489;
            SH_AND_HK_VOTE_RESULT_DEADLINE_HISTORY = 2131165490;
            SH_AND_HK_VOTE_RESULT_TODAY = 2131165491;
            SH_AND_HK_VOTE_RESULT_TODAY_HISTORY = 2131165492;
            SH_COMPOSITE_INDEX = 2131165493;
            SOFT_ALIAS = 2131165494;
            SP_CD = 2131165495;
            SP_CPXXCX = 2131165496;
            SP_DRWTCX = 2131165497;
            SP_FECX = 2131165498;
            SP_LSWTCX = 2131165499;
            SP_RG = 2131165500;
            SP_SG = 2131165501;
            SP_SH = 2131165502;
            SP_WTCJCX = 2131165503;
            SZ_AND_HK_OPEN = 2131165504;
            SZ_AND_HK_SUBJECT_MATTER = 2131165505;
            SZ_COMPOSITE_INDEX = 2131165506;
            SZ_CYB_INDEX = 2131165507;
            ShenShanBanF10_url = 2131165508;
            StockOptionsMenu_DRCJ = 2131165515;
            StockOptionsMenu_DRWT = 2131165516;
            StockOptionsMenu_LSCJ = 2131165517;
            StockOptionsMenu_LSWT = 2131165518;
            StockOptionsMenu_XGMM = 2131165519;
            StockOptionsMenu_ZQJS = 2131165521;
            StockOptionsMenu_ZQSD = 2131165522;
            SystemSettingMenu_CheckNewVersion = 2131165523;
            SystemSettingMenu_ClearData = 2131165524;
            SystemSettingMenu_ContactUs = 2131165525;
            SystemSettingMenu_DefaultScreen = 2131165526;
            SystemSettingMenu_ItemsSyn = 2131165527;
            SystemSettingMenu_NewGuide = 2131165528;
            SystemSettingMenu_RefreshSet = 2131165529;
            SystemSettingMenu_RiskNote = 2131165530;
            SystemSettingMenu_ScreenOn = 2131165531;
            SystemSettingMenu_SelectHost = 2131165532;
            TRADE_NEW_STOCK_ANALYSE_URL = 2131165533;
            ThreeTradeMenu_CJCX = 2131165534;
            ThreeTradeMenu_CJQRMC = 2131165535;
            ThreeTradeMenu_CJQRMR = 2131165536;
            ThreeTradeMenu_DJMC = 2131165537;
            ThreeTradeMenu_DJMR = 2131165538;
            ThreeTradeMenu_DJSBHQ = 2131165539;
            ThreeTradeMenu_DRWT = 2131165540;
            ThreeTradeMenu_DZMC = 2131165541;
            ThreeTradeMenu_DZMR = 2131165542;
            ThreeTradeMenu_HBCJQRMC = 2131165543;
            ThreeTradeMenu_HBCJQRMR = 2131165544;
            ThreeTradeMenu_KJYZQCX = 2131165545;
            ThreeTradeMenu_WTCD = 2131165546;
            ThreeTradeMenu_XJMC = 2131165547;
            ThreeTradeMenu_XJMR = 2131165548;
            ThreeTradeMenu_YXGBJZR = 2131165549;
            TradeAppropriatenessMenu_FXBPPQRS = 2131165550;
            TradeAppropriatenessMenu_FXCSNLPC = 2131165551;
            TradeAppropriatenessMenu_FXXXCX = 2131165552;
            TradeAppropriatenessMenu_KHXXCSXG = 2131165553;
            TradeAuthenticationPass = 2131165554;
            TradeHeaderMenu_NewStock = 2131165556;
            TradeMenu_AccountStatement = 2131165563;
            TradeMenu_AgreedRepurchase = 2131165564;
            TradeMenu_Appropriateness = 2131165565;
            TradeMenu_CashBao = 2131165566;
            TradeMenu_ConvertibleBond = 2131165567;
            TradeMenu_DelistingBoardOpen = 2131165568;
            TradeMenu_ETFFund = 2131165569;
            TradeMenu_ElectronContract = 2131165570;
            TradeMenu_ElectronSign = 2131165571;
            TradeMenu_Financial = 2131165572;
            TradeMenu_FinancialMall = 2131165573;
            TradeMenu_GgtTrade = 2131165574;
            TradeMenu_IFund = 2131165575;
            TradeMenu_IFundBranch = 2131165576;
            TradeMenu_Independent = 2131165577;
            TradeMenu_LOFFund = 2131165578;
            TradeMenu_MoneyFund = 2131165579;
            TradeMenu_More = 2131165580;
            TradeMenu_NationalDebtReverseRepurchase = 2131165581;
            TradeMenu_NewRobot = 2131165582;
            TradeMenu_OfferRepurchase = 2131165583;
            TradeMenu_OpenFund = 2131165584;
            TradeMenu_Otc = 2131165585;
            TradeMenu_Other = 2131165586;
            TradeMenu_RiskAlertBoardOpen = 2131165588;
            TradeMenu_SetPlan = 2131165589;
            TradeMenu_SgtTrade = 2131165590;
            TradeMenu_StructuredFund = 2131165591;
            TradeMenu_TenderOffer = 2131165592;
            TradeMenu_ThreeTrade = 2131165593;
            TradeMenu_VoteShareholderMeeting = 2131165594;
            TradeMenu_VoteShareholderMeeting_Result = 2131165595;
            TradeMenu_Warrant = 2131165596;
            TradeMenu_XWR = 2131165597;
            TradeNewRobotMenu_Cancel = 2131165598;
            TradeNewRobotMenu_Detail = 2131165599;
            TradeNewRobotMenu_PayBill = 2131165600;
            TradeQueryMenu_DRCJ = 2131165601;
            TradeQueryMenu_DRWT = 2131165602;
            TradeQueryMenu_DZD = 2131165603;
            TradeQueryMenu_GDZL = 2131165604;
            TradeQueryMenu_JGD = 2131165605;
            TradeQueryMenu_LSCJ = 2131165606;
            TradeQueryMenu_LSWT = 2131165607;
            TradeQueryMenu_PH = 2131165608;
            TradeQueryMenu_WDQHGCX = 2131165609;
            TradeQueryMenu_ZJLS = 2131165610;
            TradeQueryMenu_ZQ = 2131165611;
            TradeRightSet = 2131165612;
            TradeStockMoreMenu_ChangeAccount = 2131165613;
            TradeStockMoreMenu_ChangeAuthenticationPassword = 2131165614;
            TradeStockMoreMenu_ChangeCommunicationPassword = 2131165615;
            TradeStockMoreMenu_ChangeFundPassword = 2131165616;
            TradeStockMoreMenu_ChangeTradePassword = 2131165617;
            TradeStockMoreMenu_ExitTrade = 2131165618;
            TradeStockMoreMenu_ProtectorForm = 2131165619;
            TradeStockMoreMenu_SecuritySetting = 2131165620;
            TradeStockMoreMenu_Transfer = 2131165621;
            Trade_Common = 2131165622;
            Trade_Margin = 2131165623;
            URL_NEWS_TITLE_JSON = 2131165624;
            URL_NEWS_TITLE_JSON_NEW = 2131165625;
            WEIBOKEY = 2131165629;
            WXAPPID = 2131165630;
            XWRMenu_BCZY = 2131165631;
            XWRMenu_BDZQCX = 2131165632;
            XWRMenu_DRRZSQCX = 2131165633;
            XWRMenu_EDXXCX = 2131165634;
            XWRMenu_GHSQ = 2131165635;
            XWRMenu_PZXXCX = 2131165636;
            XWRMenu_RZHYCX = 2131165637;
            XWRMenu_YLJRZHYCX = 2131165638;
            XWRMenu_ZXSX = 2131165639;
            XWRMenu_ZYMXCX = 2131165640;
            XWRMenu_ZYRZ = 2131165641;
            YZM_ID = 2131165643;
            // Assignments follow character-code order of the names, so every name that starts with
            // an uppercase letter comes before "accumulate". This is because 'Z' is 90 and 'a' is
            // 97. The same rule puts CashBaoMenu_ZZJHCX before CashBao_HTXZ, since 'M' is 77 and
            // '_' is 95. It also puts ConvertibleBondMenu_ZQCX before ConvertibleBondMenu_onekey,
            // since 'Z' is 90 and 'o' is 111.
            accumulate = 2131165658;
            addWarn = 2131165661;
            add_the_function_button_hints = 2131165664;
            addstock = 2131165665;
            addwarnfail = 2131165666;
            addwarnsuccess = 2131165667;
            agree = 2131165668;
            alreadyadd = 2131165670;
            app_name = 2131165671;
            back = 2131165674;
            bianji = 2131165678;
            bottom_slide_notice = 2131165683;
            browser_tel = 2131165690;
            browserphonenumber = 2131165691;
            buyorders = 2131165694;
            cancel = 2131165696;
            cashbao_open_hta = 2131165701;
            cashbao_open_yfdta = 2131165703;
            cashbao_set_cashbao_money = 2131165704;
            changetoCjl = 2131165710;
            changetoZde = 2131165711;
            changetoZdf = 2131165712;
            charge_tips = 2131165713;
            chjy = 2131165718;
            cjxw = 2131165719;
            com_name = 2131165721;
            comment_content_none = 2131165723;
            comment_submit_error = 2131165725;
            comment_submit_success = 2131165726;
            confirm = 2131165729;
            confirm_tips = 2131165730;
            consistency_expected = 2131165731;
            ctrl_minutes_bottom = 2131165737;
            data_Loading_error = 2131165743;
            data_Loading_none = 2131165744;
            data_isLoading = 2131165745;
            data_none = 2131165746;
            ddx = 2131165747;
            decision_ydzt = 2131165748;
            decision_ylyc = 2131165749;
            delAllbrowsestock = 2131165750;
            delAllminestock = 2131165751;
            delete_all_warnsets = 2131165752;
            delete_browsestock = 2131165753;
            delete_minestock = 2131165754;
            delete_this_warnset = 2131165755;
            delstock = 2131165756;
            drag_down_refresh = 2131165767;
            drag_up_refresh = 2131165768;
            dzdz = 2131165769;
            editStock = 2131165774;
            edit_stock_upload_tip = 2131165775;
            editwarnsuccess = 2131165776;
            exitConfirm = 2131165785;
            exright = 2131165787;
            extension_select_time_right = 2131165790;
            extension_tips_xiangcai = 2131165791;
            fee_tips = 2131165793;
            fund_atone_confirm = 2131165800;
            fund_fenhong_confirm = 2131165801;
            fund_rengou_confirm = 2131165804;
            fund_shengou_confirm = 2131165805;
            fund_transfer_confirm = 2131165806;
            fxts = 2131165807;
            ganggu = 2131165808;
            gdxw = 2131165809;
            ggdl = 2131165813;
            gggg = 2131165814;
            ggxw = 2131165815;
            ggyb = 2131165817;
            ggzx = 2131165818;
            gjyj = 2131165819;
            gm_bmp_tip = 2131165820;
            gonggao = 2131165825;
            gpsc = 2131165829;
            gsgg = 2131165831;
            gsxw = 2131165832;
            guanli = 2131165833;
            hangqing_page = 2131165835;
            hasnonebrowsestock = 2131165837;
            hasnoneminestock = 2131165838;
            hint_exit = 2131165841;
            hjnc = 2131165842;
            home_group_browse = 2131165847;
            home_group_self_stock = 2131165849;
            home_menu_update = 2131165851;
            huA = 2131165853;
            huB = 2131165854;
            hugangtong = 2131165857;
            huigou = 2131165858;
            ifwantcancel = 2131165863;
            isLastPage = 2131165872;
            jijin = 2131165887;
            jrgg = 2131165888;
            jrtt = 2131165889;
            jryw = 2131165890;
            kline_data_cjhb_buy = 2131165896;
            kline_data_cjhb_security = 2131165897;
            kline_data_cjhb_sell = 2131165898;
            kline_data_cjhb_yybmc = 2131165899;
            kline_data_dzjy_cjje = 2131165900;
            kline_data_dzjy_cjl = 2131165901;
            kline_data_dzjy_drsp = 2131165902;
            kline_data_dzjy_jg = 2131165903;
            kline_data_dzjy_jyrq = 2131165904;
            kline_data_dzjy_mcf = 2131165905;
            kline_data_dzjy_mrf = 2131165906;
            kline_data_dzjy_zyjbl = 2131165907;
            kline_data_gdzjc_bdfx = 2131165908;
            kline_data_gdzjc_bdjz = 2131165909;
            kline_data_gdzjc_bdsl = 2131165910;
            kline_data_gdzjc_gdlx = 2131165911;
            kline_data_gdzjc_gdmc = 2131165912;
            kline_data_gdzjc_zzgb = 2131165913;
            kline_data_rzrq_jzrq = 2131165914;
            kline_data_rzrq_rq = 2131165915;
            kline_data_rzrq_rqmcl = 2131165916;
            kline_data_rzrq_rqye = 2131165917;
            kline_data_rzrq_rqyl = 2131165918;
            kline_data_rzrq_rzmre = 2131165919;
            kline_data_rzrq_rzye = 2131165920;
            listShowMode = 2131165925;
            load_notice = 2131165928;
            mainmenu_delall_1 = 2131165936;
            mainmenu_delall_2 = 2131165937;
            mainmenu_delall_3 = 2131165938;
            mainmenu_delall_4 = 2131165939;
            mainmenu_setting_title_7 = 2131165940;
            margin_contract_tip = 2131165942;
            margin_contract_tip1 = 2131165943;
            market_risk_content = 2131165954;
            meigu = 2131165956;
            moblieMode = 2131165971;
            more = 2131165972;
            msg_center_news = 2131165974;
            msg_center_public = 2131165975;
            msg_center_selfstock = 2131165976;
            msg_center_stock_warn = 2131165977;
            nanjing_margin_contract_tip1 = 2131165981;
            network_exception = 2131165983;
            new_robot_apply_hint = 2131165989;
            new_robot_apply_max_amount = 2131165990;
            new_stock_analyse = 2131165991;
            new_stock_apply_max_amount = 2131166001;
            new_stock_apply_max_hint = 2131166002;
            news_gsgg = 2131166011;
            news_gsxw = 2131166012;
            news_xxdl = 2131166014;
            news_yjbg = 2131166015;
            news_zxyq = 2131166016;
            newversion = 2131166018;
            no_warn_set = 2131166023;
            nodata_update = 2131166025;
            notice_micro_phone = 2131166031;
            nowversion = 2131166032;
            one_key_stock = 2131166035;
            option_target = 2131166039;
            otherMaket = 2131166041;
            plate_linkage_name = 2131166051;
            plate_linkage_new = 2131166052;
            plate_linkage_rise_down = 2131166053;
            plate_linkage_rise_rate = 2131166054;
            plate_linkage_title = 2131166055;
            public_message_dialog_cancel = 2131166064;
            public_message_dialog_center = 2131166065;
            public_message_dialog_next = 2131166066;
            public_message_dialog_title = 2131166067;
            pull_to_refresh_footer_pull_label = 2131166069;
            pull_to_refresh_footer_refreshing_label = 2131166070;
            pull_to_refresh_footer_release_label = 2131166071;
            // These three labels hold the lowest values in the block, 2131165184 to 2131165186,
            // below ADVERTISING_IMAGES_URL at 2131165190. They still sit at their alphabetical
            // place among the names. Sorting the assignments by value therefore gives a different
            // order from sorting them by name.
            pull_to_refresh_pull_label = 2131165184;
            pull_to_refresh_refreshing_label = 2131165185;
            pull_to_refresh_release_label = 2131165186;
            push_setting = 2131166072;
            qihuo = 2131166079;
            qizhi = 2131166082;
            qqsc = 2131166083;
            qsflag = 2131166084;
            qsname = 2131166085;
            quanzheng = 2131166087;
            quit = 2131166091;
            refreshSet = 2131166095;
            register = 2131166098;
            release_loaddata = 2131166100;
            release_notice = 2131166101;
            request_data_exception = 2131166102;
            request_data_timeout = 2131166103;
            rgz = 2131166107;
            rmxw = 2131166112;
            save = 2131166115;
            securities_loan = 2131166119;
            sellorders = 2131166123;
            set_success = 2131166130;
            setting_data_clear_account = 2131166131;
            setting_data_clear_all = 2131166132;
            setting_data_clear_list = 2131166133;
            setting_data_clear_trade = 2131166134;
            shangpin = 2131166138;
            shenA = 2131166140;
            shenB = 2131166141;
            shenH = 2131166142;
            shengangtong = 2131166143;
            shot_search = 2131166144;
            speekSearchNotice = 2131166146;
            spqh = 2131166148;
            ssjp = 2131166149;
            stockSearch = 2131166150;
            stock_bottom_more_menu_hf = 2131166151;
            stock_bottom_more_menu_share = 2131166152;
            stock_bottom_more_menu_tzzm = 2131166153;
            stock_bottom_more_menu_xzzg = 2131166154;
            stock_bottom_more_menu_yujing = 2131166155;
            stock_more = 2131166160;
            stock_self_news = 2131166161;
            stock_unexist = 2131166162;
            // This is the highest value assigned, 2131166295. With the lowest at 2131165184, every
            // value here lies in a span of 1111. Both ends are positive and stay below
            // Integer.MAX_VALUE, 2147483647, by more than sixteen million. In hexadecimal the
            // range is 0x7F070000 to 0x7F070457. All values share the upper 16 bits 0x7F07 and
            // differ only in the lower 16 bits.
        }
    }

    /**
     * Ids run consecutively from 2131099648 to 2131099653 in name order. A new name placed between
     * two others would move every later value by one.
     */
    public static final class KeyboardConfig {
        public static final int config = 2131099648;
        public static final int keyboard_price = 2131099649;
        public static final int keyboard_quantity = 2131099650;
        public static final int qwerty = 2131099651;
        public static final int symbols = 2131099652;
        public static final int symbols2 = 2131099653;
    }

    /**
     * Attribute arrays and the indices that read them. Each X_name constant is a position in array
     * X, so it must stay below X.length. For example, AccountTitleLayout has 7 entries and its
     * indices run 0 to 6. Every array is kept in ascending numeric order, and the indices follow
     * that order, not the order in which the constants are declared.
     */
    public static final class Styleable {
        public static final int AccountTitleLayout_accType = 0;
        public static final int AccountTitleLayout_accTitle = 1;
        public static final int AccountTitleLayout_fontSize = 2;
        public static final int AccountTitleLayout_accountRightText = 3;
        public static final int AccountTitleLayout_leftImg = 4;
        public static final int AccountTitleLayout_headColor = 5;
        public static final int AccountTitleLayout_progress = 6;
        public static final int[] AccountTitleLayout = {
                2130771973, 2130771974, 2130771975, 
                2130771976, 2130771977, 2130771978, 2130771979
        };
        public static final int BorderedTextViewStyle_borderColor = 0;
        /**
         * This is a single-entry array, so its only valid index is 0. The same holds for
         * BottomType, HomeIndex and ViewFlow.
         */
        public static final int[] BorderedTextViewStyle = {
                2130771980
        };
        public static final int BottomType_bottype = 0;
        public static final int[] BottomType = {
                2130771981
        };
        public static final int CircleFlowIndicator_count = 0;
        public static final int CircleFlowIndicator_activeColor = 1;
        public static final int CircleFlowIndicator_inactiveColor = 2;
        public static final int CircleFlowIndicator_radius = 3;
        public static final int CircleFlowIndicator_centered = 4;
        public static final int CircleFlowIndicator_fadeOut = 5;
        public static final int CircleFlowIndicator_spacing = 6;
        public static final int CircleFlowIndicator_inactiveType = 7;
        public static final int CircleFlowIndicator_activeType = 8;
        public static final int CircleFlowIndicator_circleSeparation = 9;
        public static final int CircleFlowIndicator_activeRadius = 10;
        public static final int[] CircleFlowIndicator = {
                2130771982, 2130771983, 2130771984, 
                2130771985, 2130771986, 2130771987, 
                2130771988, 2130771989, 2130771990, 
                2130771991, 2130771992
        };
        /**
         * These are declared out of index order. Orientation is 0 and background is 1 because
         * their ids, 16842948 and 16842964, sort first in the array below. Radius is 6 and snap is
         * 7 for the same reason.
         */
        public static final int CirclePageIndicator_android_background = 1;
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_strokeWidth = 2;
        public static final int CirclePageIndicator_Radius = 6;
        /**
         * Index 3 reads 2130771986, the same id that CircleFlowIndicator and LinePageIndicator
         * each read at index 4. A shared attribute keeps one id but takes its slot from each
         * array, so an index from one group must not be used on another group's array.
         */
        public static final int CirclePageIndicator_centered = 3;
        public static final int CirclePageIndicator_fillColor = 4;
        public static final int CirclePageIndicator_pageColor = 5;
        public static final int CirclePageIndicator_snap = 7;
        public static final int CirclePageIndicator_strokeColor = 8;
        /**
         * Inserting an id here shifts every later entry by one. Each index constant past the
         * insertion point then has to grow by one, or its read lands on the neighbouring
         * attribute.
         */
        public static final int[] CirclePageIndicator = {
                16842948, 16842964, 2130771971, 
                2130771986, 2130771993, 2130771994, 
                2130771995, 2130771996, 2130771997
        };
        public static final int DZHLayout_type = 0;
        public static final int DZHLayout_dzhTitle = 1;
        public static final int DZHLayout_font_size = 2;
        public static final int DZHLayout_scroll = 3;
        public static final int DZHLayout_selectdrawable = 4;
        public static final int DZHLayout_unseldrawable = 5;
        public static final int DZHLayout_backdrawable = 6;
        public static final int DZHLayout_headdrawable = 7;
        public static final int DZHLayout_rightid = 8;
        public static final int DZHLayout_leftid = 9;
        public static final int DZHLayout_zdhead = 10;
        public static final int DZHLayout_headsep = 11;
        public static final int DZHLayout_headcolor = 12;
        /**
         * Thirteen entries, 2130771998 to 2130772010, read by indices 0 to 12.
         */
        public static final int[] DZHLayout = {
                2130771998, 2130771999, 2130772000, 
                2130772001, 2130772002, 2130772003, 
                2130772004, 2130772005, 2130772006, 
                2130772007, 2130772008, 2130772009, 
                2130772010
        };
        public static final int DzhHeader_midText = 0;
        public static final int DzhHeader_midTextColor = 1;
        public static final int DzhHeader_midTextSize = 2;
        public static final int DzhHeader_midBackgroundDrawable = 3;
        public static final int DzhHeader_leftTextContent = 4;
        public static final int DzhHeader_leftTextSize = 5;
        public static final int DzhHeader_leftTextColor = 6;
        public static final int DzhHeader_leftDrawable = 7;
        public static final int DzhHeader_leftBackgroundDrawable = 8;
        public static final int DzhHeader_rightTextContent = 9;
        public static final int DzhHeader_rightTextColor = 10;
        public static final int DzhHeader_rightTextSize = 11;
        public static final int DzhHeader_rightDrawable = 12;
        public static final int DzhHeader_rightBackgroundDrawable = 13;
        public static final int DzhHeader_menuText = 14;
        public static final int DzhHeader_menuDrawable = 15;
        public static final int DzhHeader_menuBackgroundDrawable = 16;
        /**
         * Seventeen entries, read by indices 0 to 16 in the same order as the constants above.
         */
        public static final int[] DzhHeader = {
                2130772011, 2130772012, 2130772013, 
                2130772014, 2130772015, 2130772016, 
                2130772017, 2130772018, 2130772019, 
                2130772020, 2130772021, 2130772022, 
                2130772023, 2130772024, 2130772025, 
                2130772026, 2130772027
        };
        public static final int HomeIndex_indexType = 0;
        public static final int[] HomeIndex = {
                2130772028
        };
        /**
         * Background is slot 0 here but slot 1 in CirclePageIndicator, though both arrays hold
         * 16842964 for it.
         */
        public static final int LinePageIndicator_android_background = 0;
        public static final int LinePageIndicator_selectedColor = 1;
        public static final int LinePageIndicator_strokeWidth = 2;
        public static final int LinePageIndicator_unselectedColor = 3;
        public static final int LinePageIndicator_centered = 4;
        public static final int LinePageIndicator_lineWidth = 5;
        public static final int LinePageIndicator_gapWidth = 6;
        /**
         * Seven entries. Slots 1, 2 and 4 hold ids that are also used by the other page
         * indicators, so a change to any of them touches those groups as well.
         */
        public static final int[] LinePageIndicator = {
                16842964, 2130771969, 2130771971, 
                2130771972, 2130771986, 2130772029, 
                2130772030
        };
        public static final int List_appTop = 0;
        public static final int List_appBottom = 1;
        public static final int[] List = {
                2130772031, 2130772032
        };
        public static final int MatchIndicator_txt_padding_horizontal = 0;
        public static final int MatchIndicator_txt_padding_vertical = 1;
        public static final int MatchIndicator_filled_color = 2;
        public static final int MatchIndicator_triangle_edge_length = 3;
        public static final int MatchIndicator_txt_size = 4;
        public static final int MatchIndicator_show_type = 5;
        public static final int[] MatchIndicator = {
                2130772033, 2130772034, 2130772035, 
                2130772036, 2130772037, 2130772038
        };
        /**
         * Index 0 reads 2130771970, which sorts ahead of the consecutive 2130772039 to 2130772044
         * run used by the other six attributes.
         */
        public static final int MultiDirectionSlidingDrawer_slidedirection = 0;
        public static final int MultiDirectionSlidingDrawer_handle = 1;
        public static final int MultiDirectionSlidingDrawer_content = 2;
        public static final int MultiDirectionSlidingDrawer_bottomOffset = 3;
        public static final int MultiDirectionSlidingDrawer_topOffset = 4;
        public static final int MultiDirectionSlidingDrawer_allowSingleTap = 5;
        public static final int MultiDirectionSlidingDrawer_animateOnClick = 6;
        public static final int[] MultiDirectionSlidingDrawer = {
                2130771970, 2130772039, 2130772040, 
                2130772041, 2130772042, 2130772043, 
                2130772044
        };
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
         * Nineteen consecutive ids, 2130772045 to 2130772063, so the indices run 0 to 18 with no
         * gaps. A new attribute appended here takes index 19.
         */
        public static final int[] PullToRefresh = {
                2130772045, 2130772046, 2130772047, 
                2130772048, 2130772049, 2130772050, 
                2130772051, 2130772052, 2130772053, 
                2130772054, 2130772055, 2130772056, 
                2130772057, 2130772058, 2130772059, 
                2130772060, 2130772061, 2130772062, 
                2130772063
        };
        public static final int ScrollBar_sb_handlerColor = 0;
        public static final int ScrollBar_sb_indicatorColor = 1;
        public static final int ScrollBar_sb_indicatorTextColor = 2;
        public static final int ScrollBar_sb_horizontal = 3;
        public static final int[] ScrollBar = {
                2130772064, 2130772065, 2130772066, 
                2130772067
        };
        /**
         * The three 168429xx ids sort ahead of the 2130771969 entry. That is why the android_
         * attributes take slots 0 to 2 and selectedColor comes fourth, at index 3.
         */
        public static final int TitlePageIndicator_android_textSize = 0;
        public static final int TitlePageIndicator_android_textColor = 1;
        public static final int TitlePageIndicator_android_background = 2;
        public static final int TitlePageIndicator_selectedColor = 3;
        public static final int TitlePageIndicator_clipPadding = 4;
        public static final int TitlePageIndicator_footerColor = 5;
        public static final int TitlePageIndicator_footerLineHeight = 6;
        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        public static final int TitlePageIndicator_footerPadding = 10;
        public static final int TitlePageIndicator_linePosition = 11;
        public static final int TitlePageIndicator_selectedBold = 12;
        public static final int TitlePageIndicator_titlePadding = 13;
        public static final int TitlePageIndicator_topPadding = 14;
        public static final int[] TitlePageIndicator = {
                16842901, 16842904, 16842964, 
                2130771969, 2130772068, 2130772069, 
                2130772070, 2130772071, 2130772072, 
                2130772073, 2130772074, 2130772075, 
                2130772076, 2130772077, 2130772078
        };
        public static final int UnderlinePageIndicator_android_background = 0;
        /**
         * selectedColor is 2130771969 here, in LinePageIndicator at index 1 and in
         * TitlePageIndicator at index 3. The id is shared, so a change to it touches all three
         * groups.
         */
        public static final int UnderlinePageIndicator_selectedColor = 1;
        public static final int UnderlinePageIndicator_fades = 2;
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        public static final int UnderlinePageIndicator_fadeLength = 4;
        public static final int[] UnderlinePageIndicator = {
                16842964, 2130771969, 2130772079, 
                2130772080, 2130772081
        };
        public static final int VerticalMarqueeViewStyle_mvInterval = 0;
        public static final int VerticalMarqueeViewStyle_mvAnimDuration = 1;
        public static final int VerticalMarqueeViewStyle_mvTextSize = 2;
        public static final int VerticalMarqueeViewStyle_mvTextColor = 3;
        public static final int VerticalMarqueeViewStyle_mvSingleLine = 4;
        public static final int VerticalMarqueeViewStyle_mvGravity = 5;
        public static final int[] VerticalMarqueeViewStyle = {
                2130772082, 2130772083, 2130772084, 
                2130772085, 2130772086, 2130772087
        };
        public static final int ViewFlow_sidebuffer = 0;
        public static final int[] ViewFlow = {
                2130772088
        };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        public static final int[] ViewPagerIndicator = {
                2130772089, 2130772090, 2130772091, 
                2130772092, 2130772093, 2130772094
        };
        public static final int gifView_src = 0;
        public static final int gifView_delay = 1;
        public static final int gifView_stop = 2;
        public static final int[] gifView = {
                2130772095, 2130772096, 2130772097
        };
        public static final int tablelayoutview_backgrounddrawable = 0;
        public static final int tablelayoutview_headerdrawable = 1;
        public static final int tablelayoutview_selecteddrawable = 2;
        public static final int tablelayoutview_headerRDrawableId = 3;
        public static final int tablelayoutview_headerSeparate = 4;
        public static final int[] tablelayoutview = {
                2130772098, 2130772099, 2130772100, 
                2130772101, 2130772102
        };
        public static final int verticaltextview_vertext = 0;
        public static final int verticaltextview_vertextColor = 1;
        public static final int verticaltextview_vertextSize = 2;
        public static final int verticaltextview_direction = 3;
        public static final int[] verticaltextview = {
                2130772103, 2130772104, 2130772105, 
                2130772106
        };
    }

    /**
     * These are 100 consecutive ids, from 2131623936 for ActionButton to 2131624035 for
     * trade_spinner_style_bk, assigned in ASCII name order. All upper-case names therefore come
     * before lower-case ones: ZhiXunPageIndicator is 2131624000 and addwarning_style_0 is
     * 2131624001. A name inserted in the middle keeps the pattern only if every later value moves
     * up by one.
     */
    public static final class StyleIds {
        public static final int ActionButton = 2131623936;
        public static final int AnimPopwindow = 2131623937;
        public static final int CircleCheckBox = 2131623938;
        public static final int CommProgressDialog = 2131623939;
        public static final int CustomCheckboxTheme = 2131623940;
        public static final int CustomProgressDialog = 2131623941;
        public static final int CustomTabPageIndicator = 2131623942;
        public static final int CustomTabPageIndicator_Text = 2131623943;
        public static final int HHDialogStyle = 2131623944;
        public static final int MarketCustomTabPageIndicator = 2131623945;
        public static final int MarketPageIndicator = 2131623946;
        public static final int MarketStyledIndicators = 2131623947;
        public static final int MinuteTextView = 2131623948;
        public static final int MorningPostRatingBar = 2131623949;
        public static final int MyCheckBox = 2131623950;
        public static final int MyCustomTabPageIndicator = 2131623951;
        public static final int MyRatingBar = 2131623952;
        public static final int MyStyledIndicators = 2131623953;
        public static final int PopDownCenter = 2131623954;
        public static final int PopDownLeft = 2131623955;
        public static final int PopDownRight = 2131623956;
        public static final int PopUpCenter = 2131623957;
        public static final int PopUpLeft = 2131623958;
        public static final int PopUpRight = 2131623959;
        public static final int PopupAnimation = 2131623960;
        public static final int StyledIndicators = 2131623961;
        public static final int TextAppearance_TabPageIndicator = 2131623962;
        public static final int Theme_PageIndicatorDefaults = 2131623963;
        public static final int Theme_TitleBar = 2131623964;
        public static final int Theme_Transparent = 2131623965;
        public static final int Theme_dialog_Transparent = 2131623966;
        public static final int Theme_dialog_holo = 2131623967;
        public static final int TradeBlockStyle = 2131623968;
        public static final int TradeBlockStyle_LinearLayout = 2131623969;
        public static final int TradeBlockStyle_TableLayout = 2131623970;
        public static final int TradeButtonRowStyle = 2131623971;
        public static final int TradeButtonStyle = 2131623972;
        public static final int TradeButtonStyle_Negative = 2131623973;
        public static final int TradeButtonStyle_Positive = 2131623974;
        public static final int TradeDZHHeaderStyle = 2131623975;
        public static final int TradeDropDownStyle = 2131623976;
        public static final int TradeEditTextStyle = 2131623977;
        public static final int TradeEditTextStyle_Decimal = 2131623978;
        public static final int TradeEditTextStyle_Integer = 2131623979;
        public static final int TradeEditTextStyle_NoBorder = 2131623980;
        public static final int TradeEditTextStyle_NoBorder_Decimal = 2131623981;
        public static final int TradeEditTextStyle_NoBorder_Integer = 2131623982;
        public static final int TradeEditTextStyle_NoBorder_NoEditable = 2131623983;
        public static final int TradeEditTextStyle_NoEditable = 2131623984;
        public static final int TradeRowSeparatorStyle = 2131623985;
        public static final int TradeRowStyle = 2131623986;
        public static final int TradeRowStyle_LinearLayout = 2131623987;
        public static final int TradeRowStyle_TableRow = 2131623988;
        public static final int TradeRowTitleColorStyle = 2131623989;
        public static final int TradeRowTitleNormalStyle = 2131623990;
        public static final int TradeTabButtonStyle = 2131623991;
        public static final int TradeTabButtonStyle_RadioButton = 2131623992;
        public static final int TradeTableStyle = 2131623993;
        public static final int TradeTextViewBaseStyle = 2131623994;
        public static final int Widget = 2131623995;
        public static final int Widget_IconPageIndicator = 2131623996;
        public static final int Widget_TabPageIndicator = 2131623997;
        public static final int Widget_market_TabPageIndicator = 2131623998;
        public static final int Widget_zhixun_TabPageIndicator = 2131623999;
        public static final int ZhiXunPageIndicator = 2131624000;
        public static final int addwarning_style_0 = 2131624001;
        public static final int buysall_btn = 2131624002;
        public static final int fenge_button = 2131624003;
        public static final int fest_trade_menu_tab = 2131624004;
        public static final int fest_trade_tab_menu_image = 2131624005;
        public static final int fest_trade_tab_menu_text = 2131624006;
        public static final int hh_stk_text = 2131624007;
        public static final int homemenu_left_item = 2131624008;
        public static final int item_menustyle = 2131624009;
        public static final int item_menustyle_kline_tab = 2131624010;
        public static final int item_menustyle_new = 2131624011;
        public static final int kline_tec_layout = 2131624012;
        public static final int kline_tec_layout_text = 2131624013;
        public static final int left_menu_item = 2131624014;
        public static final int left_new_tip = 2131624015;
        public static final int left_text_tip = 2131624016;
        public static final int loading_small = 2131624017;
        public static final int main_tab_menu_image = 2131624018;
        public static final int main_tab_menu_text = 2131624019;
        public static final int menu_tab = 2131624020;
        public static final int pwd_format = 2131624021;
        public static final int style_other_market_grid = 2131624022;
        public static final int style_other_market_item = 2131624023;
        public static final int style_other_market_line_container = 2131624024;
        public static final int style_other_market_text = 2131624025;
        public static final int style_other_market_text_container = 2131624026;
        public static final int style_other_markets_label = 2131624027;
        public static final int style_tbl_cell = 2131624028;
        public static final int tab_menu_text = 2131624029;
        public static final int title_button_left = 2131624030;
        public static final int title_button_middle = 2131624031;
        public static final int title_button_normal = 2131624032;
        public static final int title_button_right = 2131624033;
        public static final int trade_edittext_style_bk = 2131624034;
        public static final int trade_spinner_style_bk = 2131624035;
    }

    /**
     * Each name maps to one int, declared in ordinal String order of the names, so uppercase
     * letters and underscores sort before lowercase. The given values rise by exactly one per
     * declaration. For example, the value at ConvertibleBondMenu_PLSG plus the number of
     * declarations between it and a later constant gives that later constant's value. Adding,
     * removing or reordering a name therefore shifts every value below it.
     */
    public static final class Codes {
        public static final int CommonProblemUrl = 2131165225;
        public static final int CompanyProfileUrl = 2131165226;
        public static final int ConvertibleBondMenu_HS = 2131165227;
        public static final int ConvertibleBondMenu_KZZSG = 2131165228;
        public static final int ConvertibleBondMenu_PHCX = 2131165229;
        /**
         * This is the lowest explicit value in the run; the sequence counts upward from here.
         * ConvertibleBondMenu_ZQFQ sits six declarations lower and holds 2131165236, which is
         * 2131165230 + 6.
         */
        public static final int ConvertibleBondMenu_PLSG = 2131165230;
        public static final int ConvertibleBondMenu_PSQYCX = 2131165231;
        public static final int ConvertibleBondMenu_RGXX = 2131165232;
        public static final int ConvertibleBondMenu_YXJ = 2131165233;
        public static final int ConvertibleBondMenu_ZG = 2131165234;
        public static final int ConvertibleBondMenu_ZQCX = 2131165235;
        public static final int ConvertibleBondMenu_ZQFQ = 2131165236;
        /**
         * Lowercase "onekey" sorts after every uppercase suffix such as ZQFQ, because ordinal
         * order puts 'o' after 'Z'. That keeps this constant at 2131165237, right after ZQFQ's
         * 2131165236.
         */
        public static final int ConvertibleBondMenu_onekey = 2131165237;
        public static final int CoopLine = 2131165238;
        public static final int DTKL_HZ = 2131165239;
        public static final int DTKL_ID = 2131165240;
        /**
         * DirectoryName follows DTKL_ID because 'T' sorts before 'i' in ordinal order. Placing it
         * by case-insensitive order would break the one-per-declaration numbering.
         */
        public static final int DirectoryName = 2131165241;
        public static final int DrawerSettingMenu_AccountManagement = 2131165242;
        public static final int DrawerSettingMenu_BusinessOutlets = 2131165243;
        public static final int DrawerSettingMenu_ChangeLook = 2131165244;
        public static final int DrawerSettingMenu_CommonProblem = 2131165245;
        public static final int DrawerSettingMenu_CompanyProfile = 2131165246;
        public static final int DrawerSettingMenu_CustomeServiceHotline = 2131165247;
        public static final int DrawerSettingMenu_Disclaimer = 2131165248;
        public static final int DrawerSettingMenu_EarlyWarningSettings = 2131165249;
        public static final int DrawerSettingMenu_ImportantNotice = 2131165250;
        public static final int DrawerSettingMenu_MyMessage = 2131165251;
        public static final int DrawerSettingMenu_NearbyBusinessOutlets = 2131165252;
        public static final int DrawerSettingMenu_OnlineBusinessHall = 2131165253;
        public static final int DrawerSettingMenu_OnlineService = 2131165254;
        public static final int DrawerSettingMenu_OpenAccount = 2131165255;
        public static final int DrawerSettingMenu_RiskWarning = 2131165256;
        public static final int DrawerSettingMenu_Shopping_Mall = 2131165257;
        public static final int DrawerSettingMenu_SystemSetting = 2131165258;
        public static final int ETFFundMenu_CrossBorderBuy = 2131165259;
        public static final int ETFFundMenu_CrossBorderSell = 2131165260;
        public static final int ETFFundMenu_CrossMarketBuy = 2131165261;
        public static final int ETFFundMenu_CrossMarketSell = 2131165262;
        public static final int ETFFundMenu_CurrencyBuy = 2131165263;
        public static final int ETFFundMenu_CurrencySell = 2131165264;
        public static final int ETFFundMenu_SingleMarketBuy = 2131165265;
        public static final int ETFFundMenu_SingleMarketRG = 2131165266;
        public static final int ETFFundMenu_SingleMarketSell = 2131165267;
        public static final int ElectronContractMenu_DZHTKCDCX = 2131165268;
        public static final int ElectronContractMenu_DZHTLSCX = 2131165269;
        public static final int ElectronContractMenu_DZHTZTCX = 2131165270;
        public static final int ElectronContractMenu_GNDZQYCX = 2131165271;
        /**
         * Names in capitals sort ahead of mixed-case ones sharing the first letter, so
         * FUNCTIONAL_* comes before Financial_*.
         */
        public static final int FUNCTIONAL_APP_LIST_URL = 2131165272;
        public static final int FUNCTIONAL_KFRX = 2131165273;
        public static final int Financial_DRCJ = 2131165274;
        public static final int Financial_DRWT = 2131165275;
        public static final int Financial_FECX = 2131165276;
        public static final int Financial_FXCPCX = 2131165277;
        public static final int Financial_JGD = 2131165278;
        public static final int Financial_LCCD = 2131165279;
        public static final int Financial_LCFXCP = 2131165280;
        public static final int Financial_LCKH = 2131165281;
        public static final int Financial_LCRG = 2131165282;
        public static final int Financial_LCSG = 2131165283;
        public static final int Financial_LSCJ = 2131165284;
        public static final int Financial_LSWT = 2131165285;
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
        public static final int HOME_PAGE_URL = 2131165296;
        public static final int HZ_CD = 2131165297;
        public static final int HZ_CNCF = 2131165298;
        public static final int HZ_CNHB = 2131165299;
        public static final int HZ_CNJJ = 2131165300;
        public static final int HZ_CNRG = 2131165301;
        public static final int HZ_CNSG = 2131165302;
        public static final int HZ_CNSH = 2131165303;
        public static final int HZ_DQLCCPFE = 2131165304;
        public static final int HZ_DRDBLS = 2131165305;
        public static final int HZ_DRWTCX = 2131165306;
        public static final int HZ_FGMX = 2131165307;
        public static final int HZ_FHFS = 2131165308;
        public static final int HZ_HBJJRG = 2131165309;
        public static final int HZ_HBJJSG = 2131165310;
        public static final int HZ_HBJJSH = 2131165311;
        public static final int HZ_JJCD = 2131165312;
        public static final int HZ_JJDT = 2131165313;
        public static final int HZ_JJFC = 2131165314;
        public static final int HZ_JJFXCF = 2131165315;
        public static final int HZ_JJHB = 2131165316;
        public static final int HZ_JJJBCX = 2131165317;
        public static final int HZ_JJKH = 2131165318;
        public static final int HZ_JJRG = 2131165319;
        public static final int HZ_JJSG = 2131165320;
        public static final int HZ_JJSH = 2131165321;
        public static final int HZ_JJXX = 2131165322;
        public static final int HZ_JJZH = 2131165323;
        public static final int HZ_JJZHCX = 2131165324;
        /**
         * HZ_KFJJ at 2131165325 is 95 declarations after ConvertibleBondMenu_PLSG, since
         * 2131165230 + 95 = 2131165325.
         */
        public static final int HZ_KFJJ = 2131165325;
        public static final int HZ_LSCJ = 2131165326;
        public static final int HZ_LSDBLS = 2131165327;
        public static final int HZ_LSWTCX = 2131165328;
        public static final int HZ_OTCCD = 2131165329;
        public static final int HZ_OTCCPCX = 2131165330;
        public static final int HZ_OTCDJJGKH = 2131165331;
        public static final int HZ_OTCDRCJ = 2131165332;
        public static final int HZ_OTCDRWT = 2131165333;
        public static final int HZ_OTCDRYYWT = 2131165334;
        public static final int HZ_OTCFXCPCX = 2131165335;
        public static final int HZ_OTCKH = 2131165336;
        public static final int HZ_OTCLCFXCP = 2131165337;
        public static final int HZ_OTCLSCJ = 2131165338;
        public static final int HZ_OTCLSWT = 2131165339;
        public static final int HZ_OTCLSYYWT = 2131165340;
        public static final int HZ_OTCRG = 2131165341;
        public static final int HZ_OTCSCKH = 2131165342;
        public static final int HZ_OTCSDXXXCX = 2131165343;
        public static final int HZ_OTCSG = 2131165344;
        public static final int HZ_OTCSH = 2131165345;
        public static final int HZ_OTCYYCD = 2131165346;
        public static final int HZ_OTCYYRG = 2131165347;
        public static final int HZ_OTCYYSG = 2131165348;
        public static final int HZ_OTCYYSH = 2131165349;
        public static final int HZ_OTCZJFE = 2131165350;
        public static final int HZ_WTCX = 2131165351;
        /**
         * HZ_YHYE and HZ_YHZZQ are neighbours in name order, so their values differ by one:
         * 2131165352 and 2131165353.
         */
        public static final int HZ_YHYE = 2131165352;
        public static final int HZ_YHZZQ = 2131165353;
        public static final int HZ_ZJDB = 2131165354;
        public static final int HZ_ZJGJ = 2131165355;
        public static final int HZ_ZJZHMX = 2131165356;
        public static final int HZ_ZQZYH = 2131165357;
        public static final int HZ_ZZCX = 2131165358;
        public static final int ImportantNoticeUrl = 2131165359;
        public static final int LOFFundMenu_SingleMarketBuy = 2131165360;
        public static final int LOFFundMenu_SingleMarketCall = 2131165361;
        public static final int LOFFundMenu_SingleMarketSell = 2131165362;
        public static final int MARKET_MENU_URL = 2131165363;
        public static final int MARKET_MENU_URL_NEW = 2131165364;
        public static final int MARKET_SERVER = 2131165365;
        public static final int MARKET_SERVER_NAME = 2131165366;
        public static final int MARKET_SERVER_TEST = 2131165367;
        public static final int MarginCommonQueryMenu_BDZQCX = 2131165368;
        public static final int MarginCommonQueryMenu_DBPZQCX = 2131165369;
        public static final int MarginCommonQueryMenu_DRCJ = 2131165370;
        public static final int MarginCommonQueryMenu_DRFZCX = 2131165371;
        public static final int MarginCommonQueryMenu_DRWT = 2131165372;
        public static final int MarginCommonQueryMenu_FZBDLS = 2131165373;
        public static final int MarginCommonQueryMenu_HTCX = 2131165374;
        public static final int MarginCommonQueryMenu_HYCX = 2131165375;
        public static final int MarginCommonQueryMenu_JGD = 2131165376;
        public static final int MarginCommonQueryMenu_KRQBD = 2131165377;
        public static final int MarginCommonQueryMenu_KRZBD = 2131165378;
        public static final int MarginCommonQueryMenu_LSCJ = 2131165379;
        public static final int MarginCommonQueryMenu_LSWT = 2131165380;
        public static final int MarginCommonQueryMenu_PTGFCX = 2131165381;
        public static final int MarginCommonQueryMenu_RQQYCX = 2131165382;
        public static final int MarginCommonQueryMenu_XGPH = 2131165383;
        public static final int MarginCommonQueryMenu_XGZQ = 2131165384;
        public static final int MarginCommonQueryMenu_XYGFCX = 2131165385;
        public static final int MarginCommonQueryMenu_XYSXCX = 2131165386;
        public static final int MarginCommonQueryMenu_ZJLS = 2131165387;
        public static final int MarginContractExtensionMenu_Extension = 2131165388;
        public static final int MarginContractExtensionMenu_Query = 2131165389;
        public static final int MarginCreditChangeMenu_ChangeAll = 2131165390;
        public static final int MarginCreditChangeMenu_ChangeFund = 2131165391;
        public static final int MarginCreditChangeMenu_ChangeStock = 2131165392;
        public static final int MarginCreditChangeMenu_Query = 2131165393;
        public static final int MarginDebtQueryMenu_WLJRQFZ = 2131165394;
        public static final int MarginDebtQueryMenu_WLJRZFZ = 2131165395;
        public static final int MarginDebtQueryMenu_YLJRQFZ = 2131165396;
        public static final int MarginDebtQueryMenu_YLJRZFZ = 2131165397;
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
        public static final int MarginMenuMain_DBPHZ = 2131165404;
        public static final int MarginMenuMain_GHRQLX = 2131165405;
        public static final int MarginMenuMain_HYZQ = 2131165406;
        public static final int MarginMenuMain_MQHK = 2131165407;
        public static final int MarginMenuMain_MQHQ = 2131165408;
        public static final int MarginMenuMain_SETTINGS = 2131165409;
        public static final int MarginMenuMain_SXBG = 2131165410;
        public static final int MarginMenuMain_XG = 2131165411;
        public static final int MarginMenuMain_XGJYMM = 2131165412;
        public static final int MarginMenuMain_XGSG = 2131165413;
        public static final int MarginMenuMain_XGZJMM = 2131165414;
        public static final int MarginMenuMain_XJHK = 2131165415;
        public static final int MarginMenuMain_XQHH = 2131165416;
        public static final int MarginMenuMain_ZCFZCX = 2131165417;
        public static final int MarginMenuMain_ZHCX = 2131165418;
        public static final int MarginMenuMain_ZJGF = 2131165419;
        public static final int MarginMenuMain_ZJHLXFY = 2131165420;
        public static final int MarginMenuMain_ZXMQHK = 2131165421;
        public static final int MarginMenuMain_ZXMQHQ = 2131165422;
        public static final int MarginMenuMain_ZXRZRQ = 2131165423;
        public static final int MarginMenuMain_ZXXJHK = 2131165424;
        public static final int MarginMenuMain_ZXXQHH = 2131165425;
        public static final int MarginSprcialMenu_GFCX = 2131165426;
        public static final int MarginSprcialMenu_MQHK = 2131165427;
        public static final int MarginSprcialMenu_MQHQ = 2131165428;
        public static final int MarginSprcialMenu_RQMC = 2131165429;
        public static final int MarginSprcialMenu_RZMR = 2131165430;
        public static final int MarginSprcialMenu_XJHK = 2131165431;
        public static final int MarginSprcialMenu_XQHQ = 2131165432;
        public static final int MarginSprcialMenu_ZJCX = 2131165433;
        public static final int NewStockMenu_Other = 2131165434;
        public static final int NewStockMenu_PHCX = 2131165435;
        public static final int NewStockMenu_PLSG = 2131165436;
        public static final int NewStockMenu_PSQYCX = 2131165437;
        public static final int NewStockMenu_RGXX = 2131165438;
        public static final int NewStockMenu_XGSG = 2131165439;
        public static final int NewStockMenu_XGXG = 2131165440;
        public static final int NewStockMenu_YXJ = 2131165441;
        public static final int NewStockMenu_ZQCX = 2131165442;
        public static final int NewStockMenu_ZQFQ = 2131165443;
        public static final int OPEN_ADS_PICTURE_JSON = 2131165444;
        public static final int OTC_LSCPXX = 2131165445;
        public static final int OTC_YSCPXX = 2131165446;
        public static final int OfferRepurchaseMenu_BJHGDZQY = 2131165447;
        public static final int OfferRepurchaseMenu_BJHGXXCX = 2131165448;
        public static final int OfferRepurchaseMenu_BZZX = 2131165449;
        public static final int OfferRepurchaseMenu_DRWT = 2131165450;
        public static final int OfferRepurchaseMenu_FDLLCX = 2131165451;
        public static final int OfferRepurchaseMenu_HGSB = 2131165452;
        public static final int OfferRepurchaseMenu_LSCJ = 2131165453;
        public static final int OfferRepurchaseMenu_LSWT = 2131165454;
        public static final int OfferRepurchaseMenu_TQGH = 2131165455;
        public static final int OfferRepurchaseMenu_TQZZ = 2131165456;
        public static final int OfferRepurchaseMenu_WDQHYCX = 2131165457;
        public static final int OfferRepurchaseMenu_WTCD = 2131165458;
        public static final int OfferRepurchaseMenu_XZBG = 2131165459;
        public static final int OfferRepurchaseMenu_YYBZZX = 2131165460;
        public static final int OfferRepurchaseMenu_YYTQGH = 2131165461;
        public static final int OfferRepurchaseMenu_YYTQGHCD = 2131165462;
        public static final int OfferRepurchaseMenu_YYTQZZ = 2131165463;
        public static final int OfferRepurchaseMenu_YYTQZZCX = 2131165464;
        public static final int OfferRepurchaseMenu_ZDZQCX = 2131165465;
        public static final int OfferRepurchaseMenu_ZDZQHYCX = 2131165466;
        public static final int OfferRepurchaseMenu_ZYQMXCX = 2131165467;
        public static final int OnlineServiceUrl = 2131165468;
        /**
         * RZKL_HZ is 2131165469, so RZKL_ID, declared next, takes the following position,
         * 2131165470.
         */
        public static final int RZKL_HZ = 2131165469;
        public static final int RZKL_ID = 2131165470;
        public static final int RiskWarningUrl = 2131165471;
        public static final int SH_AND_HK_BEHAVIOR_CANCEL = 2131165472;
        public static final int SH_AND_HK_BEHAVIOR_DECLARE = 2131165473;
        public static final int SH_AND_HK_BEHAVIOR_RESULT = 2131165474;
        public static final int SH_AND_HK_BEHAVIOR_RESULT_HISTORY = 2131165475;
        public static final int SH_AND_HK_CAPTIAL = 2131165476;
        public static final int SH_AND_HK_DEAL_HISTORY = 2131165477;
        public static final int SH_AND_HK_DEAL_TODAY = 2131165478;
        public static final int SH_AND_HK_DELIVERY_ORDER = 2131165479;
        public static final int SH_AND_HK_ENTRUST_BUY = 2131165480;
        public static final int SH_AND_HK_ENTRUST_CANCEL = 2131165481;
        public static final int SH_AND_HK_ENTRUST_HISTORY = 2131165482;
        public static final int SH_AND_HK_ENTRUST_SELL = 2131165483;
        public static final int SH_AND_HK_ENTRUST_TODAY = 2131165484;
        public static final int SH_AND_HK_OPEN = 2131165485;
        public static final int SH_AND_HK_SUBJECT_MATTER = 2131165486;
        public static final int SH_AND_HK_VOTE_DECLARE = 2131165487;
        public static final int SH_AND_HK_VOTE_RESULT = 2131165488;
        public static final int SH_AND_HK_VOTE_RESULT_DEADLINE = 2131165489;
        public static final int SH_AND_HK_VOTE_RESULT_DEADLINE_HISTORY = 2131165490;
        public static final int SH_AND_HK_VOTE_RESULT_TODAY = 2131165491;
        public static final int SH_AND_HK_VOTE_RESULT_TODAY_HISTORY = 2131165492;
        public static final int SH_COMPOSITE_INDEX = 2131165493;
        public static final int SOFT_ALIAS = 2131165494;
        public static final int SP_CD = 2131165495;
        public static final int SP_CPXXCX = 2131165496;
        public static final int SP_DRWTCX = 2131165497;
        public static final int SP_FECX = 2131165498;
        public static final int SP_LSWTCX = 2131165499;
        public static final int SP_RG = 2131165500;
        public static final int SP_SG = 2131165501;
        public static final int SP_SH = 2131165502;
        public static final int SP_WTCJCX = 2131165503;
        public static final int SZ_AND_HK_OPEN = 2131165504;
        public static final int SZ_AND_HK_SUBJECT_MATTER = 2131165505;
        public static final int SZ_COMPOSITE_INDEX = 2131165506;
        public static final int SZ_CYB_INDEX = 2131165507;
        public static final int ShenShanBanF10_url = 2131165508;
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
        public static final int StockOptionsMenu_DRCJ = 2131165515;
        public static final int StockOptionsMenu_DRWT = 2131165516;
        public static final int StockOptionsMenu_LSCJ = 2131165517;
        public static final int StockOptionsMenu_LSWT = 2131165518;
        public static final int StockOptionsMenu_XGMM = 2131165519;
        /**
         * StockOptionsMenu_ZHCX is the sixth entry after StockOptionsMenuMainId5, so 2131165514 +
         * 6 = 2131165520.
         */
        public static final int StockOptionsMenu_ZHCX = 2131165520;
        public static final int StockOptionsMenu_ZQJS = 2131165521;
        public static final int StockOptionsMenu_ZQSD = 2131165522;
        public static final int SystemSettingMenu_CheckNewVersion = 2131165523;
        public static final int SystemSettingMenu_ClearData = 2131165524;
        public static final int SystemSettingMenu_ContactUs = 2131165525;
        public static final int SystemSettingMenu_DefaultScreen = 2131165526;
        public static final int SystemSettingMenu_ItemsSyn = 2131165527;
        public static final int SystemSettingMenu_NewGuide = 2131165528;
        public static final int SystemSettingMenu_RefreshSet = 2131165529;
        public static final int SystemSettingMenu_RiskNote = 2131165530;
        public static final int SystemSettingMenu_ScreenOn = 2131165531;
        public static final int SystemSettingMenu_SelectHost = 2131165532;
        public static final int TRADE_NEW_STOCK_ANALYSE_URL = 2131165533;
        public static final int ThreeTradeMenu_CJCX = 2131165534;
        public static final int ThreeTradeMenu_CJQRMC = 2131165535;
        public static final int ThreeTradeMenu_CJQRMR = 2131165536;
        public static final int ThreeTradeMenu_DJMC = 2131165537;
        public static final int ThreeTradeMenu_DJMR = 2131165538;
        public static final int ThreeTradeMenu_DJSBHQ = 2131165539;
        public static final int ThreeTradeMenu_DRWT = 2131165540;
        public static final int ThreeTradeMenu_DZMC = 2131165541;
        public static final int ThreeTradeMenu_DZMR = 2131165542;
        public static final int ThreeTradeMenu_HBCJQRMC = 2131165543;
        public static final int ThreeTradeMenu_HBCJQRMR = 2131165544;
        public static final int ThreeTradeMenu_KJYZQCX = 2131165545;
        public static final int ThreeTradeMenu_WTCD = 2131165546;
        public static final int ThreeTradeMenu_XJMC = 2131165547;
        public static final int ThreeTradeMenu_XJMR = 2131165548;
        public static final int ThreeTradeMenu_YXGBJZR = 2131165549;
        public static final int TradeAppropriatenessMenu_FXBPPQRS = 2131165550;
        public static final int TradeAppropriatenessMenu_FXCSNLPC = 2131165551;
        public static final int TradeAppropriatenessMenu_FXXXCX = 2131165552;
        public static final int TradeAppropriatenessMenu_KHXXCSXG = 2131165553;
        public static final int TradeAuthenticationPass = 2131165554;
        /**
         * TradeHeaderMenu_Main, NewStock and OpenFund take three consecutive positions. Main is
         * 2131165555 and OpenFund is 2131165557, so NewStock falls at 2131165556.
         */
        public static final int TradeHeaderMenu_Main = 2131165555;
        public static final int TradeHeaderMenu_NewStock = 2131165556;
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
        public static final int TradeMenu_AccountStatement = 2131165563;
        public static final int TradeMenu_AgreedRepurchase = 2131165564;
        public static final int TradeMenu_Appropriateness = 2131165565;
        public static final int TradeMenu_CashBao = 2131165566;
        public static final int TradeMenu_ConvertibleBond = 2131165567;
        public static final int TradeMenu_DelistingBoardOpen = 2131165568;
        public static final int TradeMenu_ETFFund = 2131165569;
        public static final int TradeMenu_ElectronContract = 2131165570;
        public static final int TradeMenu_ElectronSign = 2131165571;
        public static final int TradeMenu_Financial = 2131165572;
        public static final int TradeMenu_FinancialMall = 2131165573;
        public static final int TradeMenu_GgtTrade = 2131165574;
        public static final int TradeMenu_IFund = 2131165575;
        public static final int TradeMenu_IFundBranch = 2131165576;
        public static final int TradeMenu_Independent = 2131165577;
        public static final int TradeMenu_LOFFund = 2131165578;
        public static final int TradeMenu_MoneyFund = 2131165579;
        public static final int TradeMenu_More = 2131165580;
        public static final int TradeMenu_NationalDebtReverseRepurchase = 2131165581;
        public static final int TradeMenu_NewRobot = 2131165582;
        public static final int TradeMenu_OfferRepurchase = 2131165583;
        public static final int TradeMenu_OpenFund = 2131165584;
        public static final int TradeMenu_Otc = 2131165585;
        public static final int TradeMenu_Other = 2131165586;
        /**
         * TradeMenu_RiskAlertBoardCancel sorts before RiskAlertBoardOpen because 'C' comes before
         * 'O'. Its value is 2131165587, 25 past TradeMenuMainId5.
         */
        public static final int TradeMenu_RiskAlertBoardCancel = 2131165587;
        public static final int TradeMenu_RiskAlertBoardOpen = 2131165588;
        public static final int TradeMenu_SetPlan = 2131165589;
        public static final int TradeMenu_SgtTrade = 2131165590;
        public static final int TradeMenu_StructuredFund = 2131165591;
        public static final int TradeMenu_TenderOffer = 2131165592;
        public static final int TradeMenu_ThreeTrade = 2131165593;
        public static final int TradeMenu_VoteShareholderMeeting = 2131165594;
        public static final int TradeMenu_VoteShareholderMeeting_Result = 2131165595;
        public static final int TradeMenu_Warrant = 2131165596;
        public static final int TradeMenu_XWR = 2131165597;
        public static final int TradeNewRobotMenu_Cancel = 2131165598;
        public static final int TradeNewRobotMenu_Detail = 2131165599;
        public static final int TradeNewRobotMenu_PayBill = 2131165600;
        public static final int TradeQueryMenu_DRCJ = 2131165601;
        public static final int TradeQueryMenu_DRWT = 2131165602;
        public static final int TradeQueryMenu_DZD = 2131165603;
        public static final int TradeQueryMenu_GDZL = 2131165604;
        public static final int TradeQueryMenu_JGD = 2131165605;
        public static final int TradeQueryMenu_LSCJ = 2131165606;
        public static final int TradeQueryMenu_LSWT = 2131165607;
        public static final int TradeQueryMenu_PH = 2131165608;
        public static final int TradeQueryMenu_WDQHGCX = 2131165609;
        public static final int TradeQueryMenu_ZJLS = 2131165610;
        public static final int TradeQueryMenu_ZQ = 2131165611;
        public static final int TradeRightSet = 2131165612;
        public static final int TradeStockMoreMenu_ChangeAccount = 2131165613;
        public static final int TradeStockMoreMenu_ChangeAuthenticationPassword = 2131165614;
        public static final int TradeStockMoreMenu_ChangeCommunicationPassword = 2131165615;
        public static final int TradeStockMoreMenu_ChangeFundPassword = 2131165616;
        public static final int TradeStockMoreMenu_ChangeTradePassword = 2131165617;
        public static final int TradeStockMoreMenu_ExitTrade = 2131165618;
        public static final int TradeStockMoreMenu_ProtectorForm = 2131165619;
        public static final int TradeStockMoreMenu_SecuritySetting = 2131165620;
        public static final int TradeStockMoreMenu_Transfer = 2131165621;
        public static final int Trade_Common = 2131165622;
        public static final int Trade_Margin = 2131165623;
        public static final int URL_NEWS_TITLE_JSON = 2131165624;
        public static final int URL_NEWS_TITLE_JSON_NEW = 2131165625;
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
        public static final int WEIBOKEY = 2131165629;
        public static final int WXAPPID = 2131165630;
        public static final int XWRMenu_BCZY = 2131165631;
        public static final int XWRMenu_BDZQCX = 2131165632;
        public static final int XWRMenu_DRRZSQCX = 2131165633;
        public static final int XWRMenu_EDXXCX = 2131165634;
        public static final int XWRMenu_GHSQ = 2131165635;
        public static final int XWRMenu_PZXXCX = 2131165636;
        public static final int XWRMenu_RZHYCX = 2131165637;
        public static final int XWRMenu_YLJRZHYCX = 2131165638;
        public static final int XWRMenu_ZXSX = 2131165639;
    }

  /**
   * String ids form a separate run that starts at 2131689472. In hex that is 0x7F0F0000, against
   * 0x7F040000 for the Layout run below. The two runs differ in the third byte, so they cannot
   * overlap while each stays under 65536 entries.
   */
    public static final class StringIds {
    /**
     * The two string ids are consecutive, 2131689472 and 2131689473. Being constants, they can
     * serve as case labels in one switch because their values differ.
     */
    public static final int capitalbletable_menu=2131689472;
    /**
     * This name also appears in Layout with a different value (2130968988). Refer to it through
     * its nested class, StringIds or Layout, so the right one is picked. A static import of both
     * classes would make the bare name ambiguous.
     */
    public static final int trade_cashbao_reserve=2131689473;
    }

  /**
   * Layout ids run from 2130968576 to 2130969110, each one greater than the entry above it. That
   * gives 2130969110 - 2130968576 + 1 = 535 entries with no gaps and no repeats. The run is
   * ordered by the character codes of the names, not by any numeric meaning, so adding a name in
   * the middle and keeping the run gap-free shifts every later value by one.
   */
    public static final class Layout {
    /**
     * First Layout id, 2130968576, or 0x7F040000 in hex. All later Layout ids are this base plus
     * the entry's position: the last, tradeloginifo_item, is base + 534 (0x216).
     */
    public static final int about_fragment=2130968576;
    public static final int account_login_layout=2130968577;
    public static final int account_verify=2130968578;
    public static final int accountpass_layout=2130968579;
    public static final int activity_surface_view_test=2130968580;
    public static final int add_bank_card_popup=2130968581;
    public static final int add_bank_card_popup_item=2130968582;
    public static final int add_warn_screen=2130968583;
    public static final int addressbook_item=2130968584;
    public static final int addressbook_layout=2130968585;
    public static final int announ_game_pop=2130968586;
    public static final int announ_game_pop_item=2130968587;
    public static final int appropriateness_tip_layout=2130968588;
    public static final int approriateness_dzht_layout=2130968589;
    public static final int approriateness_risk_dialog1=2130968590;
    public static final int approriateness_unadapt_layout=2130968591;
    /**
     * Suffixed names are separate ids, not variants of one: basedialog_layout, basedialog_layout2
     * and basedialog_layout3 are 2130968592, 2130968593 and 2130968594.
     */
    public static final int basedialog_layout=2130968592;
    public static final int basedialog_layout2=2130968593;
    public static final int basedialog_layout3=2130968594;
    public static final int bbs_phrase_list=2130968595;
    public static final int bbs_pop_window=2130968596;
    public static final int bottom_index_layout=2130968597;
    public static final int browser_layout=2130968598;
    public static final int browser_noscoll_layout=2130968599;
    public static final int browser_title=2130968600;
    public static final int bullet_layout=2130968601;
    public static final int bulletin_list_item=2130968602;
    public static final int bulletin_list_layout=2130968603;
    public static final int cald_main=2130968604;
    public static final int canceltable_layout=2130968605;
    public static final int comment_dialog=2130968606;
    public static final int comment_floor_child_hot_new=2130968607;
    public static final int comment_floor_listview_child_bztj=2130968608;
    public static final int comment_floor_listview_child_hot=2130968609;
    public static final int comment_sub_floor=2130968610;
    public static final int contribute_layout=2130968611;
    public static final int credit_adapter_layout=2130968612;
    public static final int daily_earning=2130968613;
    public static final int daily_earning_canyu=2130968614;
    public static final int daily_earning_detail=2130968615;
    public static final int daily_earning_detail_item=2130968616;
    public static final int daily_earning_dialog_layout=2130968617;
    public static final int daily_earning_mine=2130968618;
    public static final int daily_limit=2130968619;
    public static final int date_grid_fragment=2130968620;
    public static final int debtcode_item=2130968621;
    public static final int decision_screen=2130968622;
    public static final int dialog_browser=2130968623;
    public static final int dialog_guh_comment_success=2130968624;
    public static final int dialog_guh_login=2130968625;
    public static final int dialog_webview=2130968626;
    public static final int download_notification=2130968627;
    public static final int dp_index_widget_layout=2130968628;
    public static final int dropdown_currency_list_item=2130968629;
    public static final int dropdown_edittext_popup=2130968630;
    public static final int dropdown_list_item=2130968631;
    public static final int dynamic_detail_screen=2130968632;
    public static final int dzh_adv_loading_layout=2130968633;
    public static final int dzh_delete_win_item=2130968634;
    public static final int dzh_home_adv_item=2130968635;
    public static final int dzh_message_center=2130968636;
    public static final int dzh_message_center_item=2130968637;
    public static final int edit_information=2130968638;
    public static final int entrust_setting_layout=2130968639;
    public static final int entrustable_history=2130968640;
    public static final int entrustable_taday=2130968641;
    public static final int face_item=2130968642;
    public static final int fail_layout=2130968643;
    public static final int fest_buyorsell_pop_item=2130968644;
    public static final int fest_trade_accout_pop_layout=2130968645;
    public static final int fest_trade_buyorsell_pop_layout=2130968646;
    public static final int fest_trade_entrust_backinfo_dialog=2130968647;
    public static final int fest_trade_entrust_backriskinfo_dialog=2130968648;
    public static final int fest_trade_entrust_confirm_dialog=2130968649;
    public static final int fest_trade_layout=2130968650;
    public static final int fianacial_product_entrust_layout=2130968651;
    public static final int fragment_data_tab=2130968652;
    public static final int fragment_minute_child=2130968653;
    public static final int fragment_tech_tab=2130968654;
    public static final int fragment_zqquery=2130968655;
    public static final int frame_slideable=2130968656;
    public static final int frame_ux_invisible=2130968657;
    public static final int framemain_layout=2130968658;
    public static final int function_gridview_item=2130968659;
    public static final int fund_detail_popwin=2130968660;
    public static final int fund_layout=2130968661;
    public static final int fund_shengou_shuhui=2130968662;
    public static final int fund_split_dialog=2130968663;
    public static final int fund_split_merge_list=2130968664;
    public static final int fund_split_merge_listitem=2130968665;
    public static final int fund_structure_cc_item=2130968666;
    public static final int fund_structure_hebingchaifen=2130968667;
    public static final int fund_structyred_tab_fragment=2130968668;
    public static final int fund_tab_fragment=2130968669;
    public static final int fundshare_layout=2130968670;
    public static final int fundstock_layout=2130968671;
    public static final int fundtext_layout=2130968672;
    public static final int fundtrend_layout=2130968673;
    public static final int game_name_item=2130968674;
    public static final int ggt_entrust_layout=2130968675;
    public static final int global_market_index_item=2130968676;
    public static final int gridview_above_itemview=2130968677;
    public static final int gridview_above_rowview=2130968678;
    public static final int gridview_behind_itemview=2130968679;
    public static final int gridview_child_layoutview=2130968680;
    public static final int gridview_ele=2130968681;
    public static final int gridview_ele_margin=2130968682;
    public static final int guh_bztj_detail=2130968683;
    public static final int hgt_behaviordeclare_layout=2130968684;
    public static final int hgt_behaviorinfo_layout=2130968685;
    public static final int hgt_behaviorresults_layout=2130968686;
    public static final int hgt_subjectmatter_layout=2130968687;
    public static final int hgt_votedeclare_layout=2130968688;
    public static final int hgt_voteinfo_layout=2130968689;
    public static final int hh_dialog=2130968690;
    public static final int hh_stock_view=2130968691;
    public static final int hj_ui_ads=2130968692;
    public static final int hj_ui_bottom=2130968693;
    public static final int hj_ui_top=2130968694;
    public static final int hk_market_head=2130968695;
    public static final int home_common_index_item=2130968696;
    public static final int home_financial_product_guoyuan=2130968697;
    public static final int home_financial_product_item_guoyuan=2130968698;
    public static final int home_fragment=2130968699;
    public static final int home_help_layout=2130968700;
    public static final int home_menu=2130968701;
    public static final int home_news_item=2130968702;
    public static final int home_selfstock_item=2130968703;
    public static final int homemenu_func_layout=2130968704;
    public static final int hs_market_index_title=2130968705;
    public static final int hs_market_index_view=2130968706;
    public static final int hs_market_layout=2130968707;
    public static final int index_header_view=2130968708;
    public static final int index_top_layout=2130968709;
    public static final int init_layout=2130968710;
    public static final int initverifed_layout=2130968711;
    public static final int investment_style_test_layout=2130968712;
    public static final int investment_test_layout=2130968713;
    public static final int jiaoyi_fund_my_list_item=2130968714;
    public static final int key_preview_layout=2130968715;
    public static final int keyboard_festtrade_layout=2130968716;
    public static final int keyboard_quantity_layout=2130968717;
    public static final int kline_indicator_item=2130968718;
    public static final int kline_rzrq_screen=2130968719;
    public static final int kline_technocal_layout=2130968720;
    public static final int layout_material_dialog=2130968721;
    public static final int layout_news_details=2130968722;
    public static final int layout_news_list=2130968723;
    public static final int layout_profit_expected0=2130968724;
    public static final int layout_user_lead=2130968725;
    public static final int listview_ele_2=2130968726;
    public static final int login_error_pipwin_layout=2130968727;
    public static final int magincontract_item=2130968728;
    /**
     * A name with nothing after it sorts before longer names that start with it. That is why main
     * (2130968729) comes just before main_container and main_page_min_ctrl_new.
     */
    public static final int main=2130968729;
    public static final int main_container=2130968730;
    /**
     * main_page_min_ctrl_new sorts before main_page_minutectrl because '_' (0x5F) has a lower
     * character code than 'u'. Underscores therefore place a name ahead of a longer word that
     * shares its stem.
     */
    public static final int main_page_min_ctrl_new=2130968731;
    public static final int main_page_minutectrl=2130968732;
    public static final int main_screen=2130968733;
    public static final int margin_captial_debt_quiry=2130968734;
    public static final int margin_col_entrust=2130968735;
    public static final int margin_col_layout=2130968736;
    public static final int margin_col_tranfer=2130968737;
    public static final int margin_col_verify=2130968738;
    public static final int margin_common2_stock_layout=2130968739;
    public static final int margin_contract_choice=2130968740;
    public static final int margin_contract_extension_entrust=2130968741;
    public static final int margin_contract_extension_entrust_datong=2130968742;
    public static final int margin_contractextension_rule_layout=2130968743;
    public static final int margin_contractextension_xiangcai=2130968744;
    public static final int margin_credit_change_entrust=2130968745;
    public static final int margin_entrust=2130968746;
    public static final int margin_entrust2=2130968747;
    public static final int margin_entrust2_fragment=2130968748;
    public static final int margin_extension_selecttime=2130968749;
    public static final int margin_item1=2130968750;
    public static final int margin_main_listitem_layout=2130968751;
    public static final int margin_main_listitem_layout_test=2130968752;
    public static final int margin_menu_main=2130968753;
    public static final int margin_menu_main_test=2130968754;
    public static final int margin_query_tab=2130968755;
    public static final int margin_quiry=2130968756;
    public static final int market_bk_index_item=2130968757;
    public static final int market_footer_layout=2130968758;
    public static final int market_index_layout=2130968759;
    public static final int market_layout=2130968760;
    public static final int market_main_layout=2130968761;
    public static final int market_stock_layout=2130968762;
    public static final int market_tablelayout_activity=2130968763;
    public static final int market_tablelayout_container_activity=2130968764;
    public static final int market_tablelayout_fragment=2130968765;
    public static final int market_us_hk_fragment=2130968766;
    public static final int market_us_hk_layout=2130968767;
    /**
     * The menu_layout_type ids follow string order, not numeric order. type1 is 2130968768, type10
     * through type19 follow it, and type2 only comes at 2130968779. Code that computes one of
     * these ids from a type number by adding to type1 would land on the wrong layout.
     */
    public static final int menu_layout_type1=2130968768;
    public static final int menu_layout_type10=2130968769;
    public static final int menu_layout_type11=2130968770;
    public static final int menu_layout_type12=2130968771;
    public static final int menu_layout_type13=2130968772;
    public static final int menu_layout_type14=2130968773;
    public static final int menu_layout_type15=2130968774;
    public static final int menu_layout_type16=2130968775;
    public static final int menu_layout_type17=2130968776;
    public static final int menu_layout_type18=2130968777;
    public static final int menu_layout_type19=2130968778;
    /**
     * type2 sits here, after type19, because '1' sorts before '2' when the names are compared
     * character by character. The ids for type2 and type3 therefore differ by 3, not by 1.
     */
    public static final int menu_layout_type2=2130968779;
    public static final int menu_layout_type20=2130968780;
    public static final int menu_layout_type21=2130968781;
    /**
     * type3 to type9 resume here in order, 2130968782 through 2130968788. type21 (2130968781) sits
     * just above type3.
     */
    public static final int menu_layout_type3=2130968782;
    public static final int menu_layout_type4=2130968783;
    public static final int menu_layout_type5=2130968784;
    public static final int menu_layout_type6=2130968785;
    public static final int menu_layout_type7=2130968786;
    public static final int menu_layout_type8=2130968787;
    public static final int menu_layout_type9=2130968788;
    public static final int menu_list_layout=2130968789;
    public static final int menu_list_listview_item=2130968790;
    public static final int message_center_item=2130968791;
    public static final int message_center_list=2130968792;
    public static final int message_center_setting=2130968793;
    public static final int message_warn_layout=2130968794;
    public static final int message_warn_listitem=2130968795;
    public static final int minute_bottom_ctrl=2130968796;
    public static final int minute_gridview_item=2130968797;
    public static final int minute_index_lv_item=2130968798;
    public static final int minute_list_tab=2130968799;
    public static final int minute_more_popup=2130968800;
    public static final int minute_new_layout=2130968801;
    public static final int minute_plate_lv_item=2130968802;
    public static final int minute_title_layout=2130968803;
    public static final int mobilelogin_layout=2130968804;
    public static final int mobilelogin_layout_new=2130968805;
    public static final int mobileverifed_layout=2130968806;
    public static final int mobileverify_dialog=2130968807;
    public static final int money_parent_layout=2130968808;
    /**
     * more_function (2130968809) and more_function_f (2130968810) are distinct ids. A shorter name
     * never shares a value with a longer one that extends it.
     */
    public static final int more_function=2130968809;
    public static final int more_function_f=2130968810;
    public static final int more_market_grid_container=2130968811;
    public static final int more_market_layout_container=2130968812;
    public static final int more_news_list_layout=2130968813;
    public static final int morningpost_layout0=2130968814;
    public static final int morningpostdetail_layout0=2130968815;
    public static final int msg_face_gridview=2130968816;
    public static final int nationaldebt_tradingvariety=2130968817;
    public static final int nationaldebt_variety_item=2130968818;
    public static final int new_other_market_grid_item=2130968819;
    public static final int new_stock_apply_item=2130968820;
    public static final int new_stock_item=2130968821;
    public static final int new_stock_item_market=2130968822;
    public static final int new_stock_query_item=2130968823;
    public static final int new_stock_view=2130968824;
    public static final int news_comment_floor_listview_child_hot=2130968825;
    public static final int news_comment_sub_floor=2130968826;
    public static final int news_detail_info=2130968827;
    public static final int news_head_image_item=2130968828;
    public static final int news_kuaixun_head_image_item=2130968829;
    public static final int news_list_layout=2130968830;
    public static final int news_special_report_layout=2130968831;
    public static final int news_title_grid=2130968832;
    public static final int news_title_grid_item=2130968833;
    public static final int newstock_tip_popwin=2130968834;
    /**
     * The old_ and unprefixed order layouts are separate entries. old_order_confirm_layout is
     * 2130968835 and order_confirm_layout is 2130968844. Replacing one with the other changes the
     * id a caller passes.
     */
    public static final int old_order_confirm_layout=2130968835;
    public static final int old_order_eachother_layout=2130968836;
    public static final int old_three_trade_entrust=2130968837;
    public static final int onekey_item=2130968838;
    public static final int online_time_set_layout=2130968839;
    public static final int option_header_layout=2130968840;
    public static final int option_list_fragment=2130968841;
    public static final int option_market_index_item=2130968842;
    public static final int optional_stock_home_fragment=2130968843;
    public static final int order_confirm_layout=2130968844;
    public static final int order_eachother_layout=2130968845;
    public static final int otc_institution_list=2130968846;
    public static final int pankou_information_fragment=2130968847;
    public static final int password_service_layout=2130968848;
    public static final int password_service_question_item=2130968849;
    public static final int paymargininterest_layout=2130968850;
    public static final int pdf_activity=2130968851;
    public static final int pdf_load_layout=2130968852;
    public static final int plate_fragment_tablelayout=2130968853;
    public static final int plate_header_view=2130968854;
    public static final int plate_linkage_activity=2130968855;
    public static final int plate_linkage_fragment=2130968856;
    public static final int plate_tablelayout=2130968857;
    public static final int platelist_fragment=2130968858;
    public static final int pop_window=2130968859;
    public static final int popupwindow_share=2130968860;
    public static final int popupwindow_share_new=2130968861;
    public static final int progress_upload=2130968862;
    public static final int protectorform_layout=2130968863;
    public static final int protocol_detail_item_layout=2130968864;
    public static final int protocol_detail_screen=2130968865;
    public static final int protocol_dialog_layout=2130968866;
    public static final int protocol_dialog_layout_item=2130968867;
    public static final int pull_to_refresh_header_horizontal=2130968868;
    public static final int pull_to_refresh_header_vertical=2130968869;
    public static final int pup_item_ui=2130968870;
    public static final int randomcode_imageview_layout=2130968871;
    public static final int rectcamera=2130968872;
    public static final int refresh_bottom_layout=2130968873;
    public static final int refresh_footer=2130968874;
    public static final int refresh_header_new=2130968875;
    public static final int refresh_header_new2=2130968876;
    public static final int refresh_set_screen=2130968877;
    public static final int refresh_top_layout=2130968878;
    public static final int refresh_top_layout2=2130968879;
    public static final int regiontable_layout=2130968880;
    public static final int remind_add_selfstock=2130968881;
    public static final int removeaccount_layout=2130968882;
    public static final int rish_note_screen=2130968883;
    public static final int risk_ability_query_layout=2130968884;
    public static final int riskagreement_layout=2130968885;
    public static final int rotate_right=2130968886;
    public static final int rotate_right_offsetx=2130968887;
    public static final int rzxx_table=2130968888;
    public static final int search_stock_list_item=2130968889;
    public static final int search_stock_screen=2130968890;
    /**
     * secret (2130968891) and secret2 (2130968892) are adjacent only because of how their names
     * sort. Nothing here ties the two ids together beyond their order.
     */
    public static final int secret=2130968891;
    public static final int secret2=2130968892;
    public static final int security=2130968893;
    public static final int select_game_name=2130968894;
    public static final int select_host_activity=2130968895;
    public static final int select_host_item=2130968896;
    public static final int self_popwindow=2130968897;
    public static final int self_stock_activity=2130968898;
    public static final int self_stock_edit_layout=2130968899;
    public static final int self_stock_money_activity=2130968900;
    public static final int selfstock_edit_popup=2130968901;
    public static final int selfstock_home_fragment=2130968902;
    public static final int selfstock_index_grid_item=2130968903;
    public static final int selfstock_landscape_screen=2130968904;
    public static final int selfstock_sort_menu_layout=2130968905;
    public static final int send_msg_tool=2130968906;
    public static final int setting_bias_activity=2130968907;
    public static final int setting_boll_activity=2130968908;
    public static final int setting_cci_activity=2130968909;
    public static final int setting_default_page=2130968910;
    public static final int setting_dma_activity=2130968911;
    public static final int setting_kdj_activity=2130968912;
    public static final int setting_kline_indicator_activity=2130968913;
    public static final int setting_layout_item=2130968914;
    public static final int setting_ma_activity=2130968915;
    public static final int setting_macd_activity=2130968916;
    public static final int setting_manager_list_item=2130968917;
    public static final int setting_rsi_activity=2130968918;
    public static final int setting_user_manager=2130968919;
    public static final int setting_vol_activity=2130968920;
    public static final int setting_wr_activity=2130968921;
    public static final int share_layout=2130968922;
    public static final int simple_fragment=2130968923;
    public static final int stock_all_news_layout=2130968924;
    public static final int stock_bottom_layout=2130968925;
    public static final int stock_chart_fragment=2130968926;
    public static final int stock_xgph_item=2130968927;
    public static final int stockchart_bottom_index_layout=2130968928;
    public static final int stockchart_more_popup=2130968929;
    public static final int stockchart_more_popup_white_style=2130968930;
    public static final int stockchart_title=2130968931;
    public static final int stockoptions_entrust=2130968932;
    public static final int stockoptions_entrustfragment=2130968933;
    public static final int stockoptions_holdpos=2130968934;
    public static final int stockoptions_lock=2130968935;
    public static final int stockoptions_menu_main_gp=2130968936;
    public static final int stockoptions_pos_layout=2130968937;
    public static final int stockoptions_searchfragment=2130968938;
    public static final int stockoptions_second_verify_layout=2130968939;
    public static final int stockoptions_stocks_entrust=2130968940;
    public static final int stockoptions_warrant=2130968941;
    public static final int stockoptions_warrantnew=2130968942;
    public static final int stockregionlist_layout=2130968943;
    public static final int system_setting_screen=2130968944;
    public static final int systemsetting_menu_func_layout=2130968945;
    public static final int tab_indicator_layout=2130968946;
    public static final int tablelayout_activity=2130968947;
    public static final int thousands_trade_queue_list_item=2130968948;
    public static final int thousands_trade_queue_pop_item=2130968949;
    public static final int thousands_trade_queue_screen=2130968950;
    public static final int three_market_table_new=2130968951;
    public static final int three_trade_entrust=2130968952;
    public static final int three_trade_listpopwin=2130968953;
    public static final int timepicker_layout=2130968954;
    public static final int title_menu_group=2130968955;
    public static final int title_menu_group_no_text=2130968956;
    public static final int title_normal=2130968957;
    public static final int titlebar=2130968958;
    public static final int trade_abstract_quiry=2130968959;
    public static final int trade_advance_repurchases=2130968960;
    public static final int trade_advance_repurchases_screen=2130968961;
    public static final int trade_also=2130968962;
    public static final int trade_authenticationpass=2130968963;
    public static final int trade_bank_query=2130968964;
    public static final int trade_base_direct_query_layout=2130968965;
    public static final int trade_base_history_query_layout=2130968966;
    public static final int trade_base_history_query_layout_datong=2130968967;
    public static final int trade_base_layout=2130968968;
    public static final int trade_base_subject_query_layout=2130968969;
    public static final int trade_base_table_layout=2130968970;
    public static final int trade_browser=2130968971;
    public static final int trade_cancel=2130968972;
    public static final int trade_cancel_item=2130968973;
    public static final int trade_canceltable=2130968974;
    public static final int trade_capital_merge=2130968975;
    public static final int trade_capital_transfer=2130968976;
    public static final int trade_cash_appointment=2130968977;
    public static final int trade_cashbao_elec_sign_layout=2130968978;
    public static final int trade_cashbao_electronsign=2130968979;
    public static final int trade_cashbao_electronsign_guohai=2130968980;
    public static final int trade_cashbao_entrust=2130968981;
    public static final int trade_cashbao_handler=2130968982;
    public static final int trade_cashbao_handler_reservation=2130968983;
    public static final int trade_cashbao_one_key_sign_layout=2130968984;
    public static final int trade_cashbao_one_key_sign_layout_hengtai=2130968985;
    public static final int trade_cashbao_quickcash=2130968986;
    public static final int trade_cashbao_quickcash1=2130968987;
    /**
     * Same field name as StringIds.trade_cashbao_reserve but a different value, 2130968988 against
     * 2131689473. Both can be used in one switch without clashing.
     */
    public static final int trade_cashbao_reserve=2130968988;
    public static final int trade_common_menu=2130968989;
    public static final int trade_common_stock_layout=2130968990;
    public static final int trade_con_entrust_onekey=2130968991;
    public static final int trade_con_onekey_item=2130968992;
    public static final int trade_credit_limit_inquiry=2130968993;
    public static final int trade_currency_selecter=2130968994;
    public static final int trade_customer_information=2130968995;
    public static final int trade_edit_selecter=2130968996;
    public static final int trade_edit_selecter2=2130968997;
    public static final int trade_edit_selecter3=2130968998;
    /**
     * trade_entrust, trade_entrust_cc_item, trade_entrust_list_item and trade_entrustable_taday
     * run 2130968999 to 2130969002. Names that continue with '_' come before those that continue
     * with a letter, because '_' has a lower code than 'a'.
     */
    public static final int trade_entrust=2130968999;
    public static final int trade_entrust_cc_item=2130969000;
    public static final int trade_entrust_list_item=2130969001;
    public static final int trade_entrustable_taday=2130969002;
    public static final int trade_etffund_entrust=2130969003;
    public static final int trade_fundatone=2130969004;
    public static final int trade_funddividend=2130969005;
    public static final int trade_funddividend_old=2130969006;
    public static final int trade_fundentrust=2130969007;
    public static final int trade_fundmenu=2130969008;
    /**
     * trade_fundms and trade_fundms_new are consecutive ids, 2130969009 and 2130969010. The same
     * holds for trade_fundrisk_evaluation and its _new form, 2130969013 and 2130969014.
     */
    public static final int trade_fundms=2130969009;
    public static final int trade_fundms_new=2130969010;
    public static final int trade_fundmutual_aip_open=2130969011;
    public static final int trade_fundopenform=2130969012;
    public static final int trade_fundrisk_evaluation=2130969013;
    public static final int trade_fundrisk_evaluation_new=2130969014;
    public static final int trade_fundtransfer=2130969015;
    public static final int trade_fundtransfer_old=2130969016;
    public static final int trade_ggt_query=2130969017;
    public static final int trade_ggtstock=2130969018;
    public static final int trade_ggtstock_fragment=2130969019;
    public static final int trade_hk_cancel=2130969020;
    public static final int trade_hk_cancel_item=2130969021;
    public static final int trade_hk_entrust_layout=2130969022;
    public static final int trade_hk_layout_capital=2130969023;
    public static final int trade_hk_layout_listview_item=2130969024;
    public static final int trade_hk_order_selecter=2130969025;
    public static final int trade_hk_query_cj_item=2130969026;
    public static final int trade_hk_query_layout=2130969027;
    public static final int trade_hk_query_wt_item=2130969028;
    public static final int trade_hk_setting=2130969029;
    public static final int trade_ifundatone=2130969030;
    public static final int trade_ifundentrust=2130969031;
    public static final int trade_list_footer=2130969032;
    public static final int trade_loffund_entrust=2130969033;
    public static final int trade_login_xc_layout=2130969034;
    public static final int trade_login_xc_title=2130969035;
    public static final int trade_margin_debt_menu=2130969036;
    public static final int trade_margin_menu_fragment=2130969037;
    public static final int trade_margin_special_menu=2130969038;
    public static final int trade_menu=2130969039;
    public static final int trade_menu_main_gp=2130969040;
    public static final int trade_menu_main_gp_test=2130969041;
    public static final int trade_more_layout=2130969042;
    public static final int trade_nationaldebt=2130969043;
    public static final int trade_nationaldebt_main=2130969044;
    public static final int trade_new_robot_cancel=2130969045;
    public static final int trade_new_robot_cancel_item=2130969046;
    public static final int trade_new_robot_entrust=2130969047;
    public static final int trade_new_stock_entrust=2130969048;
    public static final int trade_new_stock_fragment=2130969049;
    public static final int trade_new_stock_giveup=2130969050;
    public static final int trade_new_stock_onekey=2130969051;
    public static final int trade_new_stock_quiry=2130969052;
    public static final int trade_newshare_batchentrust=2130969053;
    public static final int trade_newshare_batchentrust_item=2130969054;
    public static final int trade_newshare_prioritysetting_item=2130969055;
    public static final int trade_newshare_prioritysetting_layout=2130969056;
    public static final int trade_newstock_layout=2130969057;
    public static final int trade_offerrepurchase_entrust=2130969058;
    public static final int trade_offerrepurchase_entrust_shanghai=2130969059;
    public static final int trade_one_key_mobile_login=2130969060;
    public static final int trade_otc_entrust=2130969061;
    public static final int trade_otc_entrust_guosheng=2130969062;
    public static final int trade_otc_institution=2130969063;
    public static final int trade_otc_query=2130969064;
    public static final int trade_otc_reginstitutions=2130969065;
    public static final int trade_otcaccount_menu=2130969066;
    public static final int trade_otcstock=2130969067;
    public static final int trade_query_cj_item=2130969068;
    public static final int trade_query_layout=2130969069;
    public static final int trade_query_menu_layout=2130969070;
    public static final int trade_query_wt_item=2130969071;
    public static final int trade_query_xgps_item=2130969072;
    public static final int trade_query_xgzq_item=2130969073;
    public static final int trade_quick_entrust_layout=2130969074;
    public static final int trade_regiontable=2130969075;
    public static final int trade_relogin_dialog=2130969076;
    public static final int trade_resale_entrust=2130969077;
    public static final int trade_setplan_entrust=2130969078;
    public static final int trade_signprotocol=2130969079;
    public static final int trade_stock_xgph=2130969080;
    public static final int trade_stock_xgzq=2130969081;
    public static final int trade_stockoption_history=2130969082;
    public static final int trade_structruedfund_entrust=2130969083;
    public static final int trade_structured_fund_capital=2130969084;
    public static final int trade_structured_fund_quick_entrust_layout=2130969085;
    public static final int trade_tab_base=2130969086;
    public static final int trade_tender_offer_entrust=2130969087;
    public static final int trade_tender_offer_info_item_layout=2130969088;
    public static final int trade_tender_offer_info_layout=2130969089;
    public static final int trade_tender_offer_info_text_layout=2130969090;
    public static final int trade_tender_offer_layout=2130969091;
    public static final int trade_text=2130969092;
    public static final int trade_three_ban_menu=2130969093;
    public static final int trade_three_ban_menu_ll_item=2130969094;
    public static final int trade_three_ban_menu_table_item=2130969095;
    public static final int trade_tianfufund_entrust=2130969096;
    public static final int trade_tianfufund_query=2130969097;
    public static final int trade_title_pop_item=2130969098;
    public static final int trade_title_pop_layout=2130969099;
    public static final int trade_title_pop_menu_item=2130969100;
    public static final int trade_title_pop_menu_layout=2130969101;
    public static final int trade_warrant=2130969102;
    public static final int trade_xwr_bczy=2130969103;
    public static final int trade_xwr_ghsq=2130969104;
    public static final int trade_xwr_inquiry=2130969105;
    public static final int trade_xwr_zyrz=2130969106;
    public static final int tradebuy_layout=2130969107;
    public static final int tradelogin_layout=2130969108;
    public static final int tradeloginifo=2130969109;
    /**
     * Last Layout id, 2130969110 = 2130968576 + 534. The next free value in this run would be
     * 2130969111, still far below the string run at 2131689472.
     */
    public static final int tradeloginifo_item=2130969110;

        /**
         * Values run from 2130969111 to 2130969196 with no gaps or repeats. That is 86 ids for 86
         * names. Each value is one more than the value of the name just before it in alphabetical
         * order. Two names must never share a value.
         */
        public static final int trademenu_layout = 2130969112;

        /**
         * This entry is declared after trademenu_layout but holds the smaller value, 2130969111
         * against 2130969112. The values follow name order ("expand" sorts before "layout"), not
         * declaration order.
         */
        public static final int trademenu_expand_layout = 2130969111;

        public static final int tradeoutside_layout = 2130969113;

        public static final int tradestock_fuzzyquery_item_layout = 2130969114;
        public static final int tradestock_fuzzyquery_main_layout = 2130969115;
        /**
         * The name stays as spelled. Callers refer to this exact identifier, so renaming it breaks
         * them.
         */
        public static final int tradestock_fuzzyqurty_layout = 2130969116;

        public static final int transaction_lending = 2130969117;

        public static final int transfer_dialog = 2130969118;
        public static final int transfer_layout = 2130969119;

        public static final int transfer_layout_one = 2130969120;

        public static final int transfer_layout_three = 2130969121;

        public static final int transfer_layout_two = 2130969122;

        public static final int transfermenu_layout = 2130969123;

        public static final int transfermenu_layout_new = 2130969124;

        public static final int transfertable_spinner_layout = 2130969125;
        public static final int ui_bottom_menu = 2130969126;
        public static final int ui_check_image = 2130969127;
        public static final int ui_custom_header = 2130969128;
        public static final int ui_custom_parent = 2130969129;
        public static final int ui_custom_progress = 2130969130;
        public static final int ui_custom_stockitem = 2130969131;
        public static final int ui_double_title = 2130969132;
        public static final int ui_dynamic_topicitem = 2130969133;
        public static final int ui_expandable_child = 2130969134;
        /**
         * The numbered variants take the five consecutive values after ui_expandable_child,
         * 2130969135 through 2130969139. A sixth variant would need the next value, which
         * ui_expandable_list_group already holds.
         */
        public static final int ui_expandable_child1 = 2130969135;
        public static final int ui_expandable_child2 = 2130969136;
        public static final int ui_expandable_child3 = 2130969137;
        public static final int ui_expandable_child4 = 2130969138;
        public static final int ui_expandable_child5 = 2130969139;
        public static final int ui_expandable_list_group = 2130969140;
        public static final int ui_foot = 2130969141;
        public static final int ui_head = 2130969142;

        public static final int ui_home_top = 2130969143;
        public static final int ui_home_viewpoint_item = 2130969144;

        public static final int ui_index_board = 2130969145;

        public static final int ui_layout_item_miss = 2130969146;

        public static final int ui_lead_item = 2130969147;
        public static final int ui_listview_item = 2130969148;
        public static final int ui_menu_item_layout = 2130969149;
        public static final int ui_morningpost_item = 2130969150;
        public static final int ui_morningposttopic_item = 2130969151;
        public static final int ui_news_item = 2130969152;
        public static final int ui_news_kx_item = 2130969153;
        public static final int ui_popup_grid = 2130969154;
        public static final int ui_popup_grid_item = 2130969155;
        public static final int ui_popup_kline = 2130969156;
        public static final int ui_popup_list = 2130969157;
        public static final int ui_popup_list_item = 2130969158;

        public static final int ui_selfstock_home_top = 2130969159;
        public static final int ui_simple_center_text_item = 2130969160;

        public static final int ui_simple_five_text_item = 2130969161;

        public static final int ui_simple_left_right_text_item = 2130969162;


        public static final int ui_stock_newitem = 2130969163;
        public static final int update_layout = 2130969164;
        public static final int video_activity = 2130969165;
        public static final int video_session = 2130969166;

        public static final int vote = 2130969167;
        public static final int vote1 = 2130969168;

        public static final int vote1_item = 2130969169;
        public static final int vote2 = 2130969170;
        public static final int vote2_item = 2130969171;
        public static final int vote3_item = 2130969172;
        public static final int vote_fljtp = 2130969173;
        public static final int vote_fljtp_item = 2130969174;
        public static final int vote_litp_item = 2130969175;

        public static final int vote_ljtp = 2130969176;

        public static final int vote_main_screen_layout = 2130969177;
        public static final int vote_shareholdermeeting = 2130969178;
        public static final int vote_shareholdermeeting_item = 2130969179;

        public static final int vote_shareholdermeeting_layout = 2130969180;

        public static final int vote_shareholdmeeting_choice_item_layout = 2130969181;
        public static final int vote_stock_choose_item = 2130969182;
        public static final int votecodechoice = 2130969183;
        public static final int votecodechoicenew = 2130969184;
        public static final int votemenu_layout = 2130969185;
        public static final int votestockchoice = 2130969186;
        public static final int warning_pop_window = 2130969187;
        public static final int withdraw_bank_account_item = 2130969188;
        public static final int xc_layout_capital = 2130969189;
        public static final int xc_layout_chicang = 2130969190;
        public static final int xc_layout_listview_item = 2130969191;
        public static final int xgfx_detail_item = 2130969192;
        public static final int xgfx_detail_screen = 2130969193;
        public static final int xgzq_item = 2130969194;
        public static final int xwr_khcn = 2130969195;
        /**
         * This is the highest value in the class. A new name sorting after xwr_xyqy would take
         * 2130969197.
         */
        public static final int xwr_xyqy = 2130969196;

        /**
         * Every entry in this class shares the type byte 0x04, so each value is 0x7f040000 plus an
         * entry index. For example, addressbook_layout = 0x7f040009 is entry 9. Entries appear in name
         * order with rising indices. Skipped indices, such as 0x7f040001 or 0x7f040004 to 0x7f040006,
         * have no constant here. Two names must never share a value, or both would resolve to the same
         * layout.
         */
        /**
         * about_fragment is entry 0, the lowest index of this type.
         */
    
        /**
         * The index jumps from 0x0000 to 0x0002 here, leaving 0x7f040001 without a name in this
         * class.
         */
        
    
    
    
        
        
        
        
        /**
         * Indices 0x3f to 0x43 are skipped between edit_information (0x7f04003e) and this entry
         * (0x7f040044).
         */
        /**
         * Index 0x48 is skipped, so this entry follows fest_trade_entrust_backinfo_dialog at
         * 0x7f040049 rather than 0x7f040048.
         */
        /**
         * security is declared out of name order, but its value belongs between secret2
         * (0x7f04013c) and select_host_activity (0x7f04013f). When checking a new value for
         * clashes, go by the numeric sequence, not the position of the declaration.
         */

        static {
            // These assignments continue the rising sequence where margin_contract_choice
            // (0x7f0400a4) stopped, starting at 0x7f0400a5. The static initializer runs once, when
            // Layout is first loaded, before any of these names is read.
            // Names sort as strings, so menu_layout_type10 to type17 come between type1 and type2.
            // Indices follow that order: type1 = 0x7f0400c0, type10 = 0x7f0400c1, and type2 =
            // 0x7f0400cb.
            // Index 0xc9, between type17 (0x7f0400c8) and type19 (0x7f0400ca), has no constant
            // here.
            // secret (0x7f04013b) and secret2 (0x7f04013c) are followed by security at 0x7f04013d,
            // which is declared above the static block. Index 0x13e is skipped before
            // select_host_activity.
            // This is the highest entry index in the class: 0x26c, which is 620 in decimal. A
            // layout added after it in name order would need an index above 0x26c.
        }
    }

    /**
     * The sixteen values here run without gaps from 2131558400 (0x7F0D0000) to 2131558415
     * (0x7F0D000F). Each is one more than the line above, and the names are sorted by character
     * code: upper case before lower case, and 'D' before '_'. That is why
     * SocketDelegate_TimeoutTime comes before Socket_TimeoutTime.
     */
    public static final class AttrIds {
        /**
         * 2131558400 is 0x7F0D0000, the lowest value in this group. The highest Id value below is
         * 2131495813 (0x7F0C0B85), so no Id value equals an AttrIds value. Both groups are plain
         * int, so the type system does not stop one being passed where the other is expected. Only
         * these separate ranges tell them apart.
         */
        public static final int Default_OnlineTime = 2131558400; // int
        public static final int FuncMargin = 2131558401; // int
        public static final int FuncStockOption = 2131558402; // int
        public static final int FuncTrade = 2131558403; // int
        public static final int FuncTradeNewStock = 2131558404; // int
        public static final int FuncTradeOpenFund = 2131558405; // int
        public static final int Max_OnlineTime = 2131558406; // int
        public static final int SUPPORT_TENDER_OFFER_TYPE = 2131558407; // int
        /**
         * This sits one below Socket_TimeoutTime because 'D' (68) sorts before '_' (95). The names
         * alone make the order look reversed.
         */
        public static final int SocketDelegate_TimeoutTime = 2131558408; // int
        public static final int Socket_TimeoutTime = 2131558409; // int
        public static final int default_circle_indicator_orientation = 2131558410; // int
        public static final int flag = 2131558411; // int
        public static final int gtflag = 2131558412; // int
        public static final int lead_button_text_size = 2131558413; // int
        public static final int margingtflag = 2131558414; // int
        public static final int refreshShowMode = 2131558415; // int
    }

    /**
     * Unlike AttrIds, values here are not in name order, and many names have no value at all.
     * Every value given lies between 2131492864 (0x7F0C0000, crop_id) and 2131495813 (0x7F0C0B85,
     * capitalble_menuitem2). A new value must be checked against that whole range, not just its
     * neighbours in the list. Names differing only in case, such as accountSpinner and
     * AccountSpinner, or addtitle and addTitle, are separate Java fields.
     */
    public static final class Id {
        public static final int AccountSpinner; // int
        public static final int AddReserve; // int
        public static final int AlsoType; // int
        public static final int AmountEdit; // int
        public static final int AmountRow; // int
        public static final int BookFrame; // int
        public static final int Button01; // int
        public static final int CanEdit; // int
        public static final int CanRow; // int
        public static final int CodeEdit; // int
        public static final int CodeRow; // int
        public static final int DateEdit; // int
        public static final int DateRow; // int
        public static final int DateSpinner; // int
        public static final int DateText; // int
        public static final int ETFFund_ClearButton; // int
        public static final int EditText1; // int
        public static final int EditText3; // int
        public static final int EditText4; // int
        public static final int EditText5; // int
        /**
         * EditText6 and EditText7 interleave with the TextView and Spinner numbers further down.
         * TextView1 = 2131493891, Spinner1 = ...892, TextView2 = ...893, TextView3 = ...895,
         * Spinner3 = ...896, TextView5 = ...899, TextView6 = ...901, EditText6 = ...902, TextView7
         * = ...903, EditText7 = ...904. The values follow that pairing, not the order of the names
         * in this file.
         */
        public static final int EditText6 = 2131493902; // int
        public static final int EditText7 = 2131493904; // int
        public static final int FundEntrust_chargeTypeLayout; // int
        public static final int FundMenu_ListView; // int
        public static final int InputCode; // int
        public static final int InputCodeBtn; // int
        public static final int InputCodeEdt; // int
        public static final int ListView; // int
        public static final int ModifyReserve; // int
        /**
         * MoneyFund_canTextView (2131495028) is far from the other MoneyFund-like entries by
         * value. Grouping by name prefix here says nothing about how close the numbers are.
         */
        public static final int MoneyFund_canTextView = 2131495028; // int
        public static final int NO; // int
        public static final int NumEdit; // int
        public static final int OTCAccountMenu_ListView; // int
        public static final int OperateEdit; // int
        public static final int OperateText; // int
        public static final int PromptText; // int
        public static final int RedDot_button1; // int
        public static final int RedDot_button2; // int
        public static final int RedDot_button3; // int
        public static final int RedDot_button4; // int
        public static final int RedDot_button5; // int
        public static final int RegiEdit; // int
        public static final int RegiRow; // int
        public static final int RegionTable_List = 2131494521; // int
        public static final int RegionTable_ListView; // int
        public static final int RegionTable_detailView; // int
        /**
         * Spinner1 (2131493892) falls between TextView1 (...891) and TextView2 (...893). Spinner3
         * (...896) likewise follows TextView3 (...895).
         */
        public static final int Spinner1 = 2131493892; // int
        public static final int Spinner2; // int
        public static final int Spinner3 = 2131493896; // int
        public static final int StateEdit; // int
        public static final int StateRow; // int
        public static final int StockCodeEdit; // int
        public static final int StockNameEdit; // int
        public static final int TextView01; // int
        public static final int TextView02; // int
        public static final int TextView1 = 2131493891; // int
        public static final int TextView2 = 2131493893; // int
        public static final int TextView3 = 2131493895; // int
        public static final int TextView4; // int
        public static final int TextView5 = 2131493899; // int
        public static final int TextView6 = 2131493901; // int
        public static final int TextView7 = 2131493903; // int
        public static final int TopFrame; // int
        public static final int TradeMenu_ListView; // int
        public static final int TransferMenu_ListView = 2131495587; // int
        public static final int YES; // int
        public static final int YiJing; // int
        public static final int ZhangwanCheck; // int
        public static final int aFundCode; // int
        public static final int aFundName; // int
        public static final int aNum = 2131495073; // int
        public static final int aNumText; // int
        public static final int account; // int
        public static final int accountSpinner; // int
        public static final int account_code; // int
        public static final int account_name; // int
        public static final int account_spinner1; // int
        /**
         * The accountlogin values form one run from 2131492925 to 2131492950, with button3 and
         * button4 further on at ...959 and ...960. Inside the run, each *_layout is exactly one
         * below its text field: tv1_layout ...925 and tv1 ...926, tv3_layout ...935 and tv3
         * ...936, and so on.
         */
        public static final int accountlogin_button3 = 2131492959; // int
        public static final int accountlogin_button4 = 2131492960; // int
        /**
         * ll_type (2131492930) is one below tv2jiaoyi (...931), although it sorts after it by
         * name.
         */
        public static final int accountlogin_ll_type = 2131492930; // int
        public static final int accountlogin_password = 2131492944; // int
        public static final int accountlogin_rg = 2131492932; // int
        public static final int accountlogin_rg_margin = 2131492934; // int
        public static final int accountlogin_rg_putong = 2131492933; // int
        public static final int accountlogin_sp1 = 2131492940; // int
        public static final int accountlogin_tv1 = 2131492926; // int
        public static final int accountlogin_tv1_layout = 2131492925; // int
        public static final int accountlogin_tv2jiaoyi = 2131492931; // int
        public static final int accountlogin_tv3 = 2131492936; // int
        public static final int accountlogin_tv3_layout = 2131492935; // int
        public static final int accountlogin_tv4 = 2131492939; // int
        public static final int accountlogin_tv4_layout = 2131492938; // int
        public static final int accountlogin_tv5 = 2131492943; // int
        public static final int accountlogin_tv5_layout = 2131492942; // int
        public static final int accountlogin_tv6 = 2131492946; // int
        public static final int accountlogin_tv7 = 2131492949; // int
        public static final int accountlogin_type = 2131492937; // int
        public static final int accountlogin_yanzhengfs = 2131492947; // int
        public static final int accountlogin_yanzhengsr = 2131492950; // int
        public static final int activity_title = 2131493546; // int
        public static final int addTitle; // int
        public static final int addWarnTitle; // int
        /**
         * add_entrust_account (2131492941) sits inside the accountlogin run, between
         * accountlogin_sp1 (...940) and accountlogin_tv5_layout (...942), despite its name.
         * Renumbering that run must take this field along with it.
         */
        public static final int add_entrust_account = 2131492941; // int
        public static final int add_entrust_layout = 2131493277; // int
        public static final int add_image = 2131493278; // int
        public static final int add_ma; // int
        public static final int add_self_stock_layout; // int
        public static final int add_text = 2131493279; // int
        public static final int add_tool_ll = 2131494647; // int
        public static final int add_vol; // int
        public static final int add_warn_layout1 = 2131492999; // int
        public static final int add_warn_layout_ll; // int
        public static final int add_warn_name; // int
        public static final int add_warn_set; // int
        public static final int add_warn_zf; // int
        public static final int add_warn_zx; // int
        /**
         * These four run addstock ...303, addstockimg ...304, addstocktext ...305, addstocksep
         * ...306. So the value order puts text before sep, while the names sort sep before text.
         */
        public static final int addstock = 2131494303; // int
        public static final int addstockimg = 2131494304; // int
        public static final int addstocksep = 2131494306; // int
        public static final int addstocktext = 2131494305; // int
        public static final int addtitle; // int
        public static final int addtrade = 2131492967; // int
        public static final int ads; // int
        public static final int advertise_btn = 2131495683; // int
        public static final int allSelectIv; // int
        public static final int also_text = 2131493958; // int
        public static final int also_value_text = 2131493959; // int
        public static final int amountA; // int
        public static final int amountABproportion; // int
        public static final int amountB; // int
        public static final int amount_l1 = 2131493447; // int
        public static final int amount_l2 = 2131493450; // int
        public static final int amount_view = 2131494377; // int
        public static final int ansRadioGroup; // int
        public static final int answer_0; // int
        public static final int answer_1; // int
        public static final int answer_2; // int
        public static final int answer_3; // int
        public static final int answer_4; // int
        public static final int answer_5; // int
        public static final int answer_6; // int
        public static final int answer_7; // int
        public static final int answer_8; // int
        public static final int answer_9; // int
        /**
         * The apply_* values follow a different order from their names. apply_layout is
         * 2131495219, then scroll_view ...220, size_view ...221, stock_edit ...222, price_edit
         * ...223, amount_edit ...224, and apply_btn ...226. apply_max_view (2131494369) and
         * apply_size_view are not adjacent.
         */
        public static final int apply_amount_edit = 2131495224; // int
        public static final int apply_btn = 2131495226; // int
        public static final int apply_date; // int
        public static final int apply_layout = 2131495219; // int
        public static final int apply_max_view = 2131494369; // int
        public static final int apply_price_edit = 2131495223; // int
        public static final int apply_scroll_view = 2131495220; // int
        public static final int apply_size_view = 2131495221; // int
        public static final int apply_stock_edit = 2131495222; // int
        /**
         * start (2131493864) and stop (...865) are adjacent. The timer pair further down
         * (2131492986 and ...987) is about 880 lower, so these four do not form one block.
         */
        public static final int arc_hf_video_start = 2131493864; // int
        public static final int arc_hf_video_stop = 2131493865; // int
        public static final int arc_hf_video_timer = 2131492986; // int
        public static final int arc_hf_video_timer_tv = 2131492987; // int
        public static final int arrow = 2131494710; // int
        public static final int arrow_left; // int
        public static final int arrow_right; // int
        public static final int auto_ll = 2131493495; // int
        public static final int auto_sv1 = 2131493496; // int
        public static final int auto_sv2 = 2131493497; // int
        public static final int auto_table; // int
        public static final int auto_table2; // int
        public static final int ava_num; // int
        public static final int avaliable_text; // int
        public static final int avilableL; // int
        public static final int bFundCode; // int
        public static final int bFundName; // int
        public static final int bNum = 2131495077; // int
        public static final int bNumText; // int
        public static final int backBtn; // int
        public static final int back_btn = 2131492985; // int
        public static final int bank_look_btn = 2131495599; // int
        public static final int bank_name = 2131495596; // int
        public static final int bank_spinner = 2131495595; // int
        public static final int base_relative_layout = 2131494861; // int
        public static final int bbs_menu_group = 2131493097; // int
        public static final int bbs_menu_top = 2131493098; // int
        public static final int beginPh; // int
        public static final int behaviorInfo_alert = 2131493584; // int
        public static final int behaviorInfo_framelayout; // int
        public static final int behaviorInfo_inputCode = 2131493585; // int
        public static final int behaviorInfo_inputCodeBtn; // int
        public static final int behaviorInfo_inputCodeEdt; // int
        public static final int behaviorInfo_line; // int
        public static final int behaviorInfo_mainmenu_upbar; // int
        public static final int behavior_behaviorCode; // int
        public static final int behavior_bt1; // int
        public static final int behavior_bt2; // int
        public static final int behavior_bt3; // int
        public static final int behavior_bt4; // int
        public static final int behavior_bussiness_type; // int
        public static final int behavior_clear; // int
        public static final int behavior_code; // int
        public static final int behavior_codeName; // int
        public static final int behavior_declareNum; // int
        public static final int behavior_declareNumLayout; // int
        public static final int behavior_declare_type; // int
        public static final int behavior_ok; // int
        public static final int behavior_search; // int
        public static final int behavior_sp_account; // int
        public static final int behaviordeclare_mainmenu_upbar; // int
        public static final int biao = 2131494086; // int
        public static final int bigImage = 2131493869; // int
        public static final int bill_date; // int
        public static final int bindPhoneView = 2131494709; // int
        public static final int both = 2131492893; // int
        public static final int bottom; // int
        public static final int bottomDivider; // int
        public static final int bottomLL = 2131493923; // int
        public static final int bottomLinear; // int
        /**
         * bottomToTop (2131492887), both (...893), disabled (...894), center (...907) and downtoup
         * (...910) all sit near the bottom of the range. They are close to crop_id (2131492864),
         * not to the other names that start with b, c or d.
         */
        public static final int bottomToTop = 2131492887; // int
        public static final int bottom_boutton = 2131494895; // int
        public static final int bottom_bs_layout = 2131494429; // int
        public static final int bottom_layout = 2131494893; // int
        public static final int bottom_line; // int
        public static final int bottom_menu_button1; // int
        public static final int bottom_menu_button2; // int
        public static final int bottom_menu_button3; // int
        public static final int bottom_menu_button4; // int
        public static final int bottom_menu_button5; // int
        public static final int bottom_style2; // int
        public static final int bottom_view = 2131494435; // int
        public static final int bounsSet; // int
        public static final int browse_btn; // int
        public static final int browser_pager; // int
        public static final int browser_progress; // int
        public static final int browser_tab; // int
        public static final int browser_webview; // int
        public static final int browsertitle; // int
        public static final int browserview_relativelayout; // int
        public static final int bt_fullcount; // int
        public static final int btn; // int
        public static final int btnBuy; // int
        public static final int btnFindAccount; // int
        public static final int btnFindPsw; // int
        public static final int btnMoreNews; // int
        public static final int btnNext; // int
        public static final int btnReturn; // int
        public static final int btn_a_key_vote; // int
        public static final int btn_add; // int
        public static final int btn_agree; // int
        public static final int btn_all; // int
        public static final int btn_back; // int
        public static final int btn_bc; // int
        public static final int btn_buy; // int
        public static final int btn_cancel; // int
        /**
         * btn_capture (2131494497) and btn_recapture (...499) are two apart. The number between
         * them belongs to no field shown in this group.
         */
        public static final int btn_capture = 2131494497; // int
        public static final int btn_checkall; // int
        public static final int btn_chicang; // int
        public static final int btn_choose; // int
        public static final int btn_clear; // int
        public static final int btn_codesearch; // int
        public static final int btn_confirm; // int
        public static final int btn_detail; // int
        public static final int btn_disagree; // int
        public static final int btn_elec_contract; // int
        public static final int btn_elec_sign; // int
        public static final int btn_endsession = 2131495742; // int
        public static final int btn_enter; // int
        public static final int btn_entrust; // int
        public static final int btn_func1; // int
        public static final int btn_func2; // int
        public static final int btn_gallery; // int
        public static final int btn_getyzm; // int
        public static final int btn_gfxx; // int
        public static final int btn_half; // int
        public static final int btn_hf; // int
        public static final int btn_iknow; // int
        public static final int btn_init; // int
        public static final int btn_kill; // int
        public static final int btn_kline = 2131494307; // int
        public static final int btn_ljtp; // int
        public static final int btn_ljtp_no; // int
        public static final int btn_login; // int
        public static final int btn_max; // int
        public static final int btn_minus; // int
        public static final int btn_mobileverifed; // int
        public static final int btn_money_add; // int
        public static final int btn_money_reduce; // int
        public static final int btn_more; // int
        public static final int btn_n = 2131493816; // int
        public static final int btn_ok; // int
        public static final int btn_one_key; // int
        public static final int btn_one_key_sign; // int
        public static final int btn_oprate; // int
        public static final int btn_p = 2131493817; // int
        public static final int btn_ph; // int
        public static final int btn_plus; // int
        public static final int btn_qc; // int
        public static final int btn_qrs; // int
        public static final int btn_query; // int
        public static final int btn_rate_add; // int
        public static final int btn_rate_reduce; // int
        public static final int btn_recapture = 2131494499; // int
        public static final int btn_refresh; // int
        public static final int btn_reset; // int
        public static final int btn_reverseall; // int
        public static final int btn_rzxx; // int
        public static final int btn_sc; // int
        public static final int btn_select; // int
        public static final int btn_sell; // int
        public static final int btn_send1; // int
        public static final int btn_send2; // int
        public static final int btn_send3; // int
        public static final int btn_share; // int
        public static final int btn_shengou_shuhui = 2131493398; // int
        public static final int btn_sm; // int
        public static final int btn_submit; // int
        public static final int btn_subscription; // int
        public static final int btn_sure; // int
        public static final int btn_ta_sign; // int
        public static final int btn_test; // int
        public static final int btn_third; // int
        public static final int btn_transactions; // int
        public static final int btn_tty; // int
        public static final int btn_type_rgou = 2131495327; // int
        public static final int btn_type_rgu = 2131495328; // int
        public static final int btn_variety; // int
        public static final int btn_vote; // int
        public static final int btn_waiver; // int
        public static final int btn_yj; // int
        public static final int btn_yjbx; // int
        public static final int btn_yz; // int
        public static final int btn_yzzz; // int
        public static final int btn_yzzz2; // int
        public static final int btn_zjhk; // int
        public static final int btn_zjhq; // int
        public static final int btn_zq; // int
        public static final int btn_zx; // int
        public static final int btn_zydx; // int
        public static final int btnlayout = 2131494317; // int
        public static final int bull_layout = 2131493121; // int
        public static final int button; // int
        public static final int button1; // int
        public static final int buttonLayout = 2131493815; // int
        public static final int button_layout = 2131495665; // int
        public static final int buy; // int
        public static final int buy01_num_text; // int
        public static final int buy01_price_text; // int
        public static final int buy02_num_text; // int
        public static final int buy02_price_text; // int
        public static final int buy03_num_text; // int
        public static final int buy03_price_text; // int
        public static final int buy04_num_text; // int
        public static final int buy04_price_text; // int
        public static final int buy05_num_text; // int
        public static final int buy05_price_text; // int
        public static final int buyHelp; // int
        public static final int buy_1; // int
        public static final int buy_2; // int
        public static final int buy_3; // int
        public static final int buy_4; // int
        public static final int buy_5; // int
        public static final int calculation_buy; // int
        public static final int calculation_buy_moneyl = 2131493436; // int
        public static final int calendar1 = 2131493123; // int
        public static final int calendar_gridview = 2131493204; // int
        public static final int can; // int
        public static final int canEdit; // int
        public static final int canEntrust = 2131495240; // int
        public static final int canText = 2131495094; // int
        public static final int canTv; // int
        public static final int can_get_money; // int
        public static final int can_money_value_text; // int
        public static final int can_num_text; // int
        public static final int can_num_value_text; // int
        public static final int can_used_money; // int
        public static final int cancel; // int
        public static final int cancelView; // int
        public static final int cancel_btn; // int
        public static final int cancel_send; // int
        public static final int cancel_sort; // int
        public static final int cancel_sort_image; // int
        public static final int cancel_sort_text; // int
        public static final int cancel_style2; // int
        public static final int cancelxc = 2131495158; // int
        public static final int canyu_btn; // int
        public static final int capital_content = 2131495138; // int
        public static final int capital_layout = 2131495796; // int
        public static final int capital_tableLayout = 2131495468; // int
        public static final int capital_text; // int
        /**
         * menuitem1 (2131495812) and menuitem2 (...813) hold the two highest values listed.
         * 0x7F0C0B85 is the current top of the Id range.
         */
        public static final int capitalble_menuitem1 = 2131495812; // int
        public static final int capitalble_menuitem2 = 2131495813; // int
        public static final int cash_blrq_et; // int
        public static final int cash_blrq_tv = 2131494888; // int
        public static final int cash_sq_bt; // int
        public static final int cash_xzbz_et = 2131494885; // int
        public static final int cash_xzbz_tv = 2131494884; // int
        public static final int cash_xzyh_sp; // int
        public static final int cash_xzyh_tv = 2131494882; // int
        /**
         * The cash_* values interleave tv and et in steps of one. cashsearch_layout01 is ...879,
         * zzfs_tv ...880, zzfs_et ...881, xzyh_tv ...882, xzbz_tv ...884, xzbz_et ...885, zzje_tv
         * ...886, and blrq_tv ...888.
         */
        public static final int cash_zzfs_et = 2131494881; // int
        public static final int cash_zzfs_tv = 2131494880; // int
        public static final int cash_zzje_et; // int
        public static final int cash_zzje_tv = 2131494886; // int
        public static final int cashsearch_layout01 = 2131494879; // int
        public static final int cb; // int
        public static final int cb_cashbao_money; // int
        public static final int cb_checkAll; // int
        public static final int cb_elec_contract; // int
        public static final int cb_elec_sign; // int
        public static final int cb_ta; // int
        public static final int center = 2131492907; // int
        public static final int chaifen_confirm_btn; // int
        public static final int chaifen_isconfirm; // int
        public static final int chaifen_point; // int
        public static final int change; // int
        public static final int charge_type; // int
        public static final int check; // int
        public static final int checkItem; // int
        public static final int check_new_version; // int
        public static final int checkbox; // int
        public static final int checkviewLL; // int
        public static final int child_tv; // int
        public static final int choose = 2131493913; // int
        public static final int chooseAll; // int
        public static final int clear; // int
        public static final int clear_btn; // int
        public static final int clear_btn_crash; // int
        public static final int clear_btn_hq; // int
        public static final int clear_btn_wt; // int
        public static final int close; // int
        public static final int code; // int
        public static final int codeA; // int
        public static final int codeB; // int
        public static final int codeEdit; // int
        public static final int codeNameEdit; // int
        public static final int codeNameText; // int
        public static final int codeText; // int
        public static final int code_view = 2131493676; // int
        public static final int comment_content; // int
        public static final int comment_edit = 2131493252; // int
        public static final int comment_edt = 2131493103; // int
        public static final int comment_empty_rl = 2131493561; // int
        public static final int comment_list; // int
        public static final int comment_reply_number = 2131493560; // int
        public static final int comment_reply_number_ll = 2131493558; // int
        public static final int comment_reply_number_text = 2131493559; // int
        public static final int comment_send; // int
        public static final int comment_sep = 2131493254; // int
        public static final int comment_sep1 = 2131493255; // int
        public static final int comment_title; // int
        public static final int comment_top; // int
        public static final int comment_voice; // int
        public static final int commentlist = 2131493562; // int
        public static final int companyEdit; // int
        public static final int companyText; // int
        public static final int confirm; // int
        public static final int confirm1_style2; // int
        public static final int confirm2_style2; // int
        public static final int confirmButton; // int
        public static final int confirm_btn; // int
        public static final int confirm_button; // int
        public static final int confrimBtn; // int
        public static final int container; // int
        public static final int container_ll; // int
        public static final int content; // int
        public static final int content1; // int
        public static final int content2; // int
        public static final int contentView = 2131493811; // int
        public static final int contractBtn; // int
        public static final int contractExtension_DateLayout; // int
        public static final int contract_num_et; // int
        public static final int contract_num_text = 2131494396; // int
        public static final int contract_num_tv = 2131493845; // int
        public static final int contract_num_tv2; // int
        public static final int contribute_scrollview; // int
        public static final int coopImg; // int
        public static final int copyright = 2131492923; // int
        public static final int count; // int
        public static final int count_add_img; // int
        public static final int count_subtract_img; // int
        /**
         * crop_id (2131492864, which is 0x7F0C0000) is the lowest value in this group, and
         * crop_name is one above it.
         */
        public static final int crop_id = 2131492864; // int
        public static final int crop_name = 2131492865; // int
        public static final int ctrl_bottom_dayskLine; // int
        public static final int ctrl_bottom_deleteChoose; // int
        public static final int ctrl_bottom_fenzhong; // int
        public static final int ctrl_bottom_minute; // int
        public static final int ctrl_bottom_monthsLine; // int
        public static final int ctrl_bottom_weeksLine; // int
        public static final int ctv_type = 2131494785; // int
        public static final int ctv_yqsy; // int
        public static final int curVol; // int
        public static final int currencySpinner = 2131495331; // int
        public static final int currency_select; // int
        public static final int currency_text; // int
        public static final int current_price_view; // int
        public static final int customHeader; // int
        public static final int custom_divider; // int
        public static final int customtableLayout; // int
        public static final int cycleText = 2131495087; // int
        public static final int czhm_et; // int
        public static final int czhm_tv = 2131494970; // int
        public static final int danweiEdit; // int
        public static final int danweriRow; // int
        public static final int dateLL = 2131493847; // int
        public static final int date_et; // int
        public static final int date_linear; // int
        public static final int date_show_tv; // int
        public static final int date_view = 2131494375; // int
        public static final int daySpinner; // int
        public static final int dd_djjg; // int
        public static final int dealDate; // int
        public static final int dealPriceAndNum; // int
        public static final int decistion_upbar; // int
        public static final int defaultItemLayout = 2131495506; // int
        public static final int del_btn = 2131495022; // int
        public static final int del_view; // int
        public static final int delet_iv; // int
        public static final int deliver; // int
        public static final int deliver1; // int
        public static final int deliver2; // int
        public static final int deliver3; // int
        public static final int detailsRL; // int
        public static final int dialog = 2131493399; // int
        public static final int dialog_load_info; // int
        public static final int dieting_1; // int
        public static final int disabled = 2131492894; // int
        public static final int disclaimer = 2131494319; // int
        public static final int divide_line; // int
        public static final int divide_line1; // int
        public static final int divide_line2; // int
        public static final int divide_line3; // int
        /**
         * The divide_line values are not in word order. bank_one ...543, accout_one ...546, one
         * ...549, two ...552, three ...560, bank_two ...572, accout_two ...575, and four ...582.
         * "four" carries the largest value, and each _one/_two pair is 29 apart.
         */
        public static final int divide_line_accout_one = 2131495546; // int
        public static final int divide_line_accout_two = 2131495575; // int
        public static final int divide_line_bank_one = 2131495543; // int
        public static final int divide_line_bank_two = 2131495572; // int
        public static final int divide_line_four = 2131495582; // int
        public static final int divide_line_one = 2131495549; // int
        public static final int divide_line_three = 2131495560; // int
        public static final int divide_line_two = 2131495552; // int
        public static final int divider; // int
        public static final int divider1; // int
        public static final int divider1_style2; // int
        public static final int divider2; // int
        public static final int divider2_style2; // int
        public static final int divider_top; // int
        public static final int down_arrow; // int
        public static final int downtoup = 2131492910; // int
        public static final int dp_index_min; // int
        public static final int dp_index_view_minute; // int
        public static final int drag; // int
        public static final int drag_lv; // int
        public static final int drag_title; // int
        public static final int drivid = 2131494560; // int
        public static final int dropdown_listview; // int
        public static final int dzhLoading; // int
        public static final int dzh_delete_item_center_linear; // int
        public static final int dzh_delete_item_code; // int
        public static final int dzh_delete_item_delete; // int
        public static final int dzh_delete_item_left_linear; // int
        public static final int dzh_delete_item_name; // int
        public static final int dzxx_et; // int
        public static final int dzxx_tv = 2131494974; // int
        public static final int ed_btn = 2131494827; // int
        public static final int edit; // int
        public static final int editText1; // int
        public static final int editText2; // int
        public static final int edit_listview; // int
        public static final int edit_ll; // int
        public static final int edit_selfstock; // int
        public static final int edit_selfstock_image; // int
        public static final int edit_selfstock_text; // int
        public static final int edittext; // int
        public static final int endEdit; // int
        public static final int endText = 2131495091; // int
        public static final int end_date_layout = 2131495232; // int
        public static final int end_date_tv = 2131493848; // int
        public static final int end_date_tv2; // int
        public static final int end_date_view = 2131495233; // int
        public static final int enddate_et; // int
        public static final int entrustTimeTip; // int
        public static final int entrust_account; // int
        public static final int entrust_add_image; // int
        public static final int entrust_btn = 2131495442; // int
        public static final int entrust_btndrop = 2131495443; // int
        /**
         * The buy value fields step by 4: two 2131495452, three ...456, four ...460, five ...464.
         * The three numbers in each gap belong to fields not listed here.
         */
        public static final int entrust_buy_five_value_txt = 2131495464; // int
        public static final int entrust_buy_four_value_txt = 2131495460; // int
        public static final int entrust_buy_three_value_txt = 2131495456; // int
        public static final int entrust_buy_two_value_txt = 2131495452; // int
        /**
         * In this block, et1 (2131495429), et2 (...432) and et3 (...439) are not evenly spaced.
         * entrust_num_btn_add (...441), entrust_btn (...442) and entrust_btndrop (...443) follow
         * et3 by value, not by name.
         */
        public static final int entrust_et1 = 2131495429; // int
        public static final int entrust_et2 = 2131495432; // int
        public static final int entrust_et3 = 2131495439; // int
        public static final int entrust_layout; // int
        public static final int entrust_name; // int
        public static final int entrust_num_btn_add = 2131495441; // int

        /**
         * Fields are listed by name, not by value, so declaration order says nothing about numeric
         * order. For example, headview_index_name (…688) comes after headview_index_cje (…690) in the
         * list but has the lower value.
         */
        /**
         * The entrust_* values fall in a narrow band (…428 to …467). Neighbouring widgets of one
         * screen sit a step or a few steps apart, but no code here enforces that spacing.
         */
        public static final int entrust_num_btn_plus = 2131495440;
        public static final int entrust_num_txt = 2131495436;
        public static final int entrust_num_value_txt = 2131495437;
        public static final int entrust_own_money_value_txt = 2131495435;
        /**
         * entrust_price_btn_add (…434) is one above entrust_price_btn_plus (…433). The two names
         * stand for distinct ids and must not be swapped.
         */
        public static final int entrust_price_btn_add = 2131495434;
        public static final int entrust_price_btn_plus = 2131495433;
        /**
         * The sell value fields step by 4 per level: two …454, three …458, four …462, five …466.
         * Each sits one below the sell_num field of the same level.
         */
        public static final int entrust_sell_five_value_txt = 2131495466;
        public static final int entrust_sell_four_value_txt = 2131495462;
        public static final int entrust_sell_three_value_txt = 2131495458;
        public static final int entrust_sell_two_value_txt = 2131495454;
        public static final int entrust_set;
        public static final int entrust_set_layout;
        public static final int entrust_spinner1 = 2131495428;
        public static final int entrust_symbol_name_text = 2131495430;
        /**
         * entrust_tx12_1 (…445) is one below entrust_tx12 (…446). A suffix on a name does not mean
         * a higher value.
         */
        public static final int entrust_tx12 = 2131495446;
        public static final int entrust_tx12_1 = 2131495445;
        public static final int entrust_tx14 = 2131495447;
        public static final int entrust_tx16 = 2131495448;
        /**
         * entrust_tx18 (…450) lies between entrust_tx_buy_num_one (…449) and
         * entrust_tx_sell_num_one (…451). Level one therefore follows the same buy/middle/sell
         * triple as the higher levels, with this field in the middle slot.
         */
        public static final int entrust_tx18 = 2131495450;
        public static final int entrust_tx3 = 2131495431;
        public static final int entrust_tx4 = 2131495438;
        /**
         * The buy-count fields also step by 4: one …449, two …453, three …457, four …461, five
         * …465. So five minus one is 16 = 4 × 4. This is only an observed spacing. Look up each
         * level by its own field rather than adding an offset to level one.
         */
        public static final int entrust_tx_buy_num_five = 2131495465;
        public static final int entrust_tx_buy_num_four = 2131495461;
        public static final int entrust_tx_buy_num_one = 2131495449;
        public static final int entrust_tx_buy_num_three = 2131495457;
        public static final int entrust_tx_buy_num_two = 2131495453;
        /**
         * The sell-count fields sit two above the buy field of the same level. For example, one is
         * …451 against …449, and five is …467 against …465.
         */
        public static final int entrust_tx_sell_num_five = 2131495467;
        public static final int entrust_tx_sell_num_four = 2131495463;
        public static final int entrust_tx_sell_num_one = 2131495451;
        public static final int entrust_tx_sell_num_three = 2131495459;
        public static final int entrust_tx_sell_num_two = 2131495455;
        public static final int entrustable_tableLayout;
        public static final int entrustable_tableLayout_h;
        public static final int entrustable_tableLayout_id;
        public static final int et2;
        public static final int et3;
        public static final int et4;
        public static final int et_account;
        public static final int et_account_type;
        public static final int et_amount;
        public static final int et_ava_back;
        public static final int et_ava_captial;
        public static final int et_ava_count;
        public static final int et_ava_money;
        public static final int et_available_funds;
        /**
         * et_avilable and et_code_search carry the names exactly as spelled. Any lookup must use
         * these spellings.
         */
        public static final int et_avilable = 2131495301;
        public static final int et_bczysl;
        public static final int et_captial;
        public static final int et_cashbao_money;
        public static final int et_code;
        public static final int et_code_search = 2131495326;
        public static final int et_confirm;
        public static final int et_coount;
        public static final int et_count;
        public static final int et_depart;
        public static final int et_dqed;
        public static final int et_edbg;
        public static final int et_entrust_money;
        public static final int et_fqsl;
        public static final int et_ghje;
        public static final int et_ghrq;
        public static final int et_hkje;
        public static final int et_increasing_money;
        public static final int et_information;
        public static final int et_intoCode;
        public static final int et_jhm;
        public static final int et_khdm;
        public static final int et_krje;
        public static final int et_ksqedsx;
        public static final int et_kzysl;
        public static final int et_mobileverifed;
        public static final int et_money;
        public static final int et_name;
        public static final int et_need;
        public static final int et_need_back;
        public static final int et_net;
        public static final int et_new_authentication;
        public static final int et_num;
        public static final int et_number;
        public static final int et_old_authentication;
        public static final int et_out_amount;
        public static final int et_pass;
        public static final int et_password;
        public static final int et_passwords;
        public static final int et_phone_num;
        public static final int et_price;
        public static final int et_profitandloss;
        public static final int et_ptzhzc;
        public static final int et_purchase_code;
        public static final int et_pwd;
        public static final int et_quickcash;
        public static final int et_randomcode;
        public static final int et_rate;
        public static final int et_rzje;
        public static final int et_search;
        public static final int et_sqghrq;
        public static final int et_stockcode;
        public static final int et_syed;
        /**
         * et_text1 has a literal (…392) while et_text2 to et_text6 are declared without one here.
         * Nothing in this file ties their values to et_text1 plus an offset.
         */
        public static final int et_text1 = 2131493392;
        public static final int et_text2;
        public static final int et_text3;
        public static final int et_text4;
        public static final int et_text5;
        public static final int et_text6;
        public static final int et_user_code;
        public static final int et_valid_amount;
        public static final int et_valid_pass;
        public static final int et_vote;
        public static final int et_xybh;
        public static final int et_xyzhzc;
        public static final int et_yyed;
        public static final int et_yzfs;
        public static final int et_yzm;
        public static final int et_zczh;
        public static final int et_zsj;
        public static final int et_zysl;
        public static final int ev_bouns;
        public static final int ev_input;
        public static final int ev_putinAmount;
        public static final int exitBtn;
        public static final int exp_date = 2131493919;
        public static final int face_iv = 2131493290;
        public static final int face_viewpager = 2131494648;
        public static final int failImg = 2131493291;
        public static final int failText = 2131493292;
        public static final int faterview = 2131493544;
        public static final int fe_btn;
        /**
         * The fe_name fields that have literals step by 2: 1 is …037, 3 is …041, and 7 is …049, so
         * 7 minus 1 is 12 = 6 × 2.
         */
        public static final int fe_name1 = 2131495037;
        public static final int fe_name2;
        public static final int fe_name3 = 2131495041;
        public static final int fe_name4 = 2131495043;
        public static final int fe_name5 = 2131495045;
        public static final int fe_name6 = 2131495047;
        public static final int fe_name7 = 2131495049;
        public static final int fe_spinner3;
        public static final int fe_tx1;
        public static final int fe_tx2;
        public static final int fe_tx3;
        public static final int fe_tx4;
        public static final int fe_tx5;
        public static final int fe_tx6;
        public static final int fe_tx7;
        public static final int feedback;
        public static final int fene_l = 2131493442;
        public static final int festmenu;
        public static final int ff_btn;
        /**
         * ff_name1 to ff_name8 step by 2 from …096 to …110, which is 7 steps × 2 = 14. Computing
         * them from ff_name1 only holds while that spacing holds, so use the named field.
         */
        public static final int ff_name1 = 2131495096;
        public static final int ff_name2 = 2131495098;
        public static final int ff_name3 = 2131495100;
        public static final int ff_name4 = 2131495102;
        public static final int ff_name5 = 2131495104;
        public static final int ff_name6 = 2131495106;
        public static final int ff_name7 = 2131495108;
        public static final int ff_name8 = 2131495110;
        public static final int ff_spinner;
        public static final int ff_tx1;
        public static final int ff_tx3;
        public static final int ff_tx4;
        public static final int ff_tx5;
        public static final int ff_tx6;
        public static final int ff_tx7;
        public static final int ff_tx8;
        public static final int fill = 2131492891;
        public static final int finishDate;
        public static final int five_buyorsell;
        public static final int flBottom;
        public static final int flContent;
        public static final int flParentBottom;
        public static final int flTop;
        public static final int fl_inner;
        public static final int fl_keyboard;
        public static final int flip = 2131492900;
        public static final int flipper;
        public static final int floor_cap;
        public static final int floor_click_area;
        public static final int floor_content;
        public static final int floor_date;
        public static final int floor_date_bztj;
        public static final int floor_name;
        public static final int floor_three_menu;
        public static final int floor_title;
        public static final int floor_user_icon = 2131493140;
        public static final int floor_viewgroup = 2131493138;
        public static final int floor_zan;
        public static final int floor_zan_iv;
        public static final int fltableLayout = 2131494856;
        public static final int fontPopupMenu;
        public static final int font_submit;
        public static final int fragment;
        public static final int fragmentContent;
        public static final int fragment_container;
        public static final int frame;
        public static final int frame_local_area = 2131495747;
        public static final int front_curtain;
        public static final int frozen_text;
        public static final int function_gridview_Layout;
        public static final int function_more_header;
        public static final int fund_ScrollView;
        public static final int fund_TextView;
        public static final int fund_benefit;
        public static final int fund_benefit_below;
        public static final int fund_frame;
        public static final int fund_header;
        public static final int fund_item_menu;
        public static final int fund_layout = 2131493383;
        public static final int fund_list_homepage;
        public static final int fund_list_pop;
        public static final int fund_menu;
        public static final int fund_menu_chaifen_structured;
        public static final int fund_menu_chaxun;
        public static final int fund_menu_chedan;
        public static final int fund_menu_chicang;
        public static final int fund_menu_hebing_structured;
        public static final int fund_menu_maichu;
        public static final int fund_menu_mairu;
        public static final int fund_menu_more;
        public static final int fund_menu_shengou_structured;
        public static final int fund_menu_shuhui_structured;
        public static final int fund_name;
        public static final int fund_title;
        public static final int fund_total = 2131493454;
        public static final int fund_trade_menu = 2131493461;
        public static final int fund_trade_menu_structured = 2131493470;
        public static final int fund_value;
        public static final int fund_value_below;
        public static final int funddetail;
        public static final int fundline;
        public static final int fundshare_table;
        public static final int fundtext_layout = 2131493499;
        public static final int funkstock_doller_button;
        public static final int funkstock_doller_indicator;
        public static final int funkstock_hk_button;
        public static final int funkstock_hk_indicator;
        public static final int funkstock_layout01_f = 2131493487;
        public static final int funkstock_left_title;
        public static final int funkstock_rmb_button;
        public static final int funkstock_rmb_indicator;
        public static final int funkstock_tableLayout;
        public static final int gall_img_item;
        public static final int game_item_tv = 2131493503;
        public static final int game_list = 2131494599;
        public static final int gap = 2131494819;
        public static final int ggt_daily_limit_view;
        public static final int go_to_self_news_hot;
        public static final int good = 2131493553;
        public static final int good_text = 2131493552;
        public static final int goto_hk;
        public static final int goto_hk_arrow;
        public static final int goto_hk_text = 2131494125;
        public static final int goto_min_chat_layout;
        public static final int goto_min_chat_view;
        public static final int goto_url_view;
        public static final int goto_us;
        public static final int goto_us_arrow;
        public static final int goto_us_text = 2131494132;
        /**
         * grade1 to grade5 run downward in value, from …718 to …714. A loop from grade1 must
         * subtract, not add, and reading the fields by name avoids depending on that direction at
         * all.
         */
        public static final int grade1 = 2131494718;
        public static final int grade2 = 2131494717;
        public static final int grade3 = 2131494716;
        public static final int grade4 = 2131494715;
        public static final int grade5 = 2131494714;
        public static final int grid;
        public static final int grid_container = 2131494337;
        public static final int grid_linear = 2131493538;
        public static final int grid_title;
        public static final int gridview = 2131492867;
        public static final int gridview_child_gridview;
        public static final int gridview_child_name_tv;
        public static final int gridview_ele_img;
        public static final int gridview_ele_imgandtext = 2131493543;
        public static final int gridview_ele_layout;
        public static final int gridview_ele_tx;
        public static final int gridview_ele_tx2;
        public static final int gridview_rowbtm_ll;
        public static final int gridview_rowcontainer_ll;
        public static final int gridview_rowopenflag_iv;
        /**
         * gridview_screenid_key and gridview_whichscreen_key are consecutive (…868, …869) and lie
         * next to gridview (…867). They are ints like the rest and are told apart only by value.
         */
        public static final int gridview_screenid_key = 2131492868;
        public static final int gridview_whichscreen_key = 2131492869;
        public static final int group_layout;
        public static final int group_name;
        public static final int gv_arrow;
        public static final int gv_popup;
        public static final int haveReade = 2131494320;
        public static final int headImage;
        public static final int headText;
        public static final int head_home = 2131495635;
        public static final int head_home_icon;
        public static final int head_home_title;
        public static final int head_left;
        public static final int head_menu_left;
        public static final int head_menu_more;
        public static final int head_menu_right;
        public static final int head_more;
        public static final int head_more_text;
        public static final int head_progress;
        public static final int head_right;
        public static final int head_right_more_text;
        public static final int head_right_text;
        public static final int head_scroll_btn;
        public static final int head_switch_btn;
        public static final int head_title;
        public static final int header;
        public static final int header_layout;
        /**
         * The headview_index values are name …688, zf …689, cje …690, flow …691. This is a column
         * order different from the alphabetical listing.
         */
        public static final int headview_index_cje = 2131493690;
        public static final int headview_index_flow = 2131493691;
        public static final int headview_index_name = 2131493688;
        public static final int headview_index_zf = 2131493689;
        public static final int hebing_amount;
        public static final int hebing_jingzhi;
        public static final int hebing_l1 = 2131493428;
        public static final int hebing_l2 = 2131493432;
        /**
         * help_layer_1 to help_layer_3 also run downward: 1 is …663, 2 is …662, 3 is …661.
         */
        public static final int help_layer_1 = 2131493663;
        public static final int help_layer_2 = 2131493662;
        public static final int help_layer_3 = 2131493661;
        public static final int hh_stock_view;
        public static final int hideView;
        public static final int hide_floor_tips;
        public static final int hide_floor_tips_gap;
        public static final int hide_progrss;
        public static final int hide_tips;
        public static final int history_select;
        public static final int historysearch_button1;
        public static final int historysearch_et1;
        public static final int historysearch_et2;
        public static final int historysearch_layout01;
        public static final int historysearch_tablelayout01 = 2131495329;
        public static final int hj_ListBot_tv;
        public static final int hj_ListTop_tv;
        public static final int hj_List_TanimView;
        public static final int hj_List_animView;
        public static final int hj_gress_Top;
        public static final int hj_gress_bottom;
        public static final int hkMarketGrid;
        public static final int home_function_item_grid;
        public static final int home_header;
        public static final int home_left_index;
        public static final int home_news;
        public static final int home_news_capital = 2131493694;
        public static final int home_news_list;
        public static final int home_news_more_button;
        public static final int home_news_name;
        public static final int home_right_index;
        public static final int home_self_stock_layout;
        public static final int home_view_refresh_layout;
        public static final int homeview_adv103 = 2131492870;
        public static final int homeview_listview;
        public static final int homeview_remindaddselfstock_layout;
        public static final int homeview_sort_layout;
        public static final int homeview_top_layout;
        public static final int hotComment_tag;
        public static final int hotComment_tag_rl;
        public static final int hotImg;
        public static final int hot_or_new;
        public static final int hq_json;
        public static final int hzrx_phonenum = 2131492922;
        public static final int ibRefresh;
        public static final int icon;
        public static final int icon_iv;
        public static final int idIIIIL;
        public static final int idIIIL;
        public static final int idIIL;
        public static final int idIL;
        public static final int if_btn;
        /**
         * if_name1 (…058) and if_name2 (…060) are two apart, like the fe_name and ff_name series.
         */
        public static final int if_name1 = 2131495058;
        public static final int if_name2 = 2131495060;
        public static final int if_name3;
        public static final int if_name4;
        public static final int if_name5;
        public static final int if_spinner1;
        public static final int if_tx2;
        public static final int if_tx3;
        public static final int if_tx4;
        public static final int if_tx5;
        public static final int ilvb_right_top_view;
        public static final int image;
        public static final int image1;
        public static final int image2;
        public static final int image3;
        public static final int image4;
        /**
         * image5 to image9 step by 3: …221, …224, …227, …230, …233. imageView1 (…990) and
         * imageView2 (…993) show the same gap.
         */
        public static final int image5 = 2131493221;
        public static final int image6 = 2131493224;
        public static final int image7 = 2131493227;
        public static final int image8 = 2131493230;
        public static final int image9 = 2131493233;
        public static final int imageView1 = 2131492990;
        public static final int imageView2 = 2131492993;
        public static final int imageView_add = 2131492966;
        public static final int image_dilei;
        public static final int image_dilei_01;
        public static final int image_dilei_02;
        public static final int image_dilei_03;
        public static final int image_dilei_04;
        public static final int image_view = 2131494498;
        public static final int img;
        public static final int imgCheck;
        public static final int img_activation;
        public static final int img_agree;
        public static final int img_answer10_point;
        public static final int img_answer1_point;
        public static final int img_answer2_point;
        public static final int img_answer3_point;
        public static final int img_answer4_point;
        public static final int img_answer5_point;
        public static final int img_answer6_point;
        public static final int img_answer7_point;
        public static final int img_answer8_point;
        public static final int img_answer9_point;
        public static final int img_arrow;
        /**
         * Begin and end controls come in label/image pairs one apart: label_begintime …669 with
         * img_begin_select …670, and label_endtime …673 with img_end_select …674.
         */
        public static final int img_begin_select = 2131494670;
        public static final int img_buyorsell;
        public static final int img_checkbox;
        public static final int img_clear;
        public static final int img_close;
        public static final int img_code_search_clear = 2131494804;
        public static final int img_count_down;
        public static final int img_count_up;
        public static final int img_days;
        public static final int img_disagree;
        public static final int img_end_select = 2131494674;
        public static final int img_fxcslx;
        public static final int img_goto;
        public static final int img_jt;
        public static final int img_ljtp;
        public static final int img_ljtp_no;
        public static final int img_micro;
        public static final int img_new_version;
        public static final int img_nothing;
        public static final int img_password_service;
        public static final int img_price_down;
        public static final int img_price_up;
        public static final int img_pwd;
        public static final int img_refresh;
        public static final int img_reportloss;
        public static final int img_select;
        public static final int img_state;
        public static final int img_stock_search;
        public static final int img_switch;
        public static final int img_today;
        public static final int img_tzpz;
        public static final int img_tzqx;
        public static final int img_view;
        public static final int img_vote;
        public static final int img_vote_query;
        public static final int img_waiver;
        public static final int img_xiala;
        public static final int img_yqsy;
        public static final int img_zd;
        public static final int img_zdksl;
        public static final int indexName;
        public static final int indexPrice;
        public static final int indexZd;
        public static final int indexZf;
        public static final int index_img;
        public static final int index_top_layout = 2131494331;
        public static final int indicatorLayout;
        public static final int indicatorView;
        public static final int indicator_group;
        public static final int info;
        public static final int infoEdit = 2131495080;
        public static final int infoText;
        public static final int infoTv = 2131494701;
        public static final int initVol;
        public static final int input;
        public static final int inputEtView;
        public static final int input_amount;
        public static final int input_mother_code;
        public static final int institutionstable_tableLayout;
        public static final int integral = 2131494713;
        public static final int intoCodeL;
        public static final int isBind = 2131494712;
        public static final int is_us;
        public static final int is_us_arrow;
        /**
         * is_us_text (…129) lies between goto_hk_text (…125) and goto_us_text (…132), with uneven
         * gaps. These three cannot be derived from one another.
         */
        public static final int is_us_text = 2131494129;
        public static final int item = 2131495702;
        public static final int item1;
        public static final int item2;
        public static final int item3;
        public static final int item4;
        public static final int item5;
        public static final int item6;
        public static final int item7;
        public static final int item8;
        public static final int item9;
        public static final int itemRed = 2131494680;
        public static final int itemTv = 2131494388;
        public static final int itemView = 2131494371;
        public static final int item_code;
        public static final int item_content;
        public static final int item_delete = 2131495620;
        public static final int item_img;
        /**
         * The item_index values are name …282, code …283, zf …284, cje …285, flow …286. This
         * matches the headview_index order with code added after name.
         */
        public static final int item_index_cje = 2131494285;
        public static final int item_index_code = 2131494283;
        public static final int item_index_flow = 2131494286;
        public static final int item_index_name = 2131494282;
        public static final int item_index_zf = 2131494284;
        public static final int item_lock = 2131495703;
        public static final int item_lock_tv1;
        public static final int item_lock_tv2;
        public static final int item_name;
        /**
         * The item_plate values are name …297, code …298, zf …299, zx …300, ddx …301, hs …302. The
         * first three follow the same order as item_index.
         */
        public static final int item_plate_code = 2131494298;
        public static final int item_plate_ddx = 2131494301;
        public static final int item_plate_hs = 2131494302;
        public static final int item_plate_name = 2131494297;
        public static final int item_plate_zf = 2131494299;
        public static final int item_plate_zx = 2131494300;
        public static final int item_ratingbar;
        public static final int item_ratingbar_layout = 2131495710;
        public static final int item_summary;
        public static final int item_theme;
        public static final int item_time;
        public static final int item_title;
        public static final int iv;
        public static final int ivBulletin;
        public static final int iv_adv;
        public static final int iv_arrow;
        public static final int iv_buy;
        public static final int iv_country;
        public static final int iv_fc;
        public static final int iv_gap = 2131493287;
        public static final int iv_hq;
        public static final int iv_icon;
        public static final int iv_none = 2131494946;
        public static final int iv_offer_declare;
        public static final int iv_offer_info;
        public static final int iv_offer_relieve;
        public static final int iv_sell;
        public static final int iv_setting_1 = 2131495165;
        public static final int jianpan_and_add_menu_rl = 2131493100;
        public static final int jiexi;
        public static final int jump_bar;
        public static final int kaihu = 2131492965;
        public static final int keyName;
        public static final int keyboard_left_button_1;
        public static final int keyboard_left_button_2;
        public static final int keyboard_left_button_3;
        public static final int keyboard_left_button_4;
        public static final int keyboard_left_button_5;
        public static final int keyboard_left_ll = 2131493755;
        public static final int keyboard_ll;
        public static final int keyboard_login_hide;
        public static final int keyboard_middle_button_0;
        public static final int keyboard_middle_button_000;
        public static final int keyboard_middle_button_1;
        public static final int keyboard_middle_button_2;
        public static final int keyboard_middle_button_3;
        public static final int keyboard_middle_button_4;
        public static final int keyboard_middle_button_5;
        public static final int keyboard_middle_button_6;
        public static final int keyboard_middle_button_7;
        public static final int keyboard_middle_button_8;
        public static final int keyboard_middle_button_9;
        public static final int keyboard_middle_button_close;
        /**
         * keyboard_middle_ll1 to ll3 step by 5 (…761, …766, …771). They lie between
         * keyboard_left_ll (…755) and keyboard_right_ll (…776).
         */
        public static final int keyboard_middle_ll1 = 2131493761;
        public static final int keyboard_middle_ll2 = 2131493766;
        public static final int keyboard_middle_ll3 = 2131493771;
        public static final int keyboard_quantity_hide;
        public static final int keyboard_quantity_view;
        public static final int keyboard_right_button_1;
        public static final int keyboard_right_button_2;
        public static final int keyboard_right_ll = 2131493776;
        public static final int keyboard_view;
        public static final int kfrx_phonenum = 2131492920;
        public static final int khh_et;
        public static final int khh_tv = 2131494964;
        public static final int khxm_et;
        public static final int khxm_tv = 2131494962;
        public static final int klineDataTab;
        public static final int klineSeek;
        public static final int klineTechTab;
        public static final int klineTime;
        public static final int kline_data_rzrq;
        public static final int kline_five_day = 2131493792;
        public static final int kline_pop_period;
        public static final int kline_popup;
        public static final int kline_tec_11;
        public static final int kline_tec_12;
        public static final int kline_tec_13;
        public static final int kline_tec_21;
        public static final int kline_tec_22;
        public static final int kline_tec_31;
        public static final int kline_tec_32;
        public static final int kline_tec_41;
        public static final int kline_tec_42;
        public static final int kline_tec_51;
        public static final int kline_tec_52;
        public static final int kline_tec_61;
        public static final int kline_tec_62;
        public static final int kline_tec_71;
        public static final int kline_tec_72;
        public static final int kline_tec_title1;
        public static final int kline_tec_title_2;
        public static final int kline_tec_title_3;
        public static final int klinelay_layout;
        public static final int klineloading;
        public static final int kling_scrollview;
        public static final int kuangkuang = 2131493866;
        public static final int l_fontSize;
        /**
         * label_time (…208) is two above lable_date (…206). lable_date is spelled as declared and
         * must be referenced that way.
         */
        public static final int label_begintime = 2131494669;
        public static final int label_endtime = 2131494673;
        public static final int label_group;
        public static final int label_time = 2131495208;
        public static final int lable_date = 2131495206;
        public static final int lay_bulletin;
        public static final int lay_dailylimit;
        public static final int lay_ggt;
        public static final int lay_nationalDebt;
        public static final int lay_sh;
        public static final int lay_sz;
        public static final int layout = 2131494507;
        public static final int layout1;
        public static final int layout2;
        public static final int layout3;
        public static final int layout4;
        public static final int layout_daily_limit;
        public static final int lead_viewpager;
        public static final int leave_money;
        public static final int left = 2131492908;
        public static final int leftImg = 2131494678;
        public static final int leftToRight = 2131492888;
        public static final int left_layout = 2131494236;
        public static final int left_rect = 2131495663;
        public static final int left_stub;
        public static final int letter = 2131495508;
        public static final int limitEidt;
        public static final int limitRow = 2131495030;
        public static final int limitText;
        public static final int line;
        public static final int line_gap_1;
        public static final int line_gap_2;
        public static final int line_gap_3;
        public static final int line_gap_4;
        public static final int linear_no;
        public static final int list;
        public static final int listSeek;
        public static final int listTime;

        /**
         * Holds the int constants for the ids in this class. Being a static nested class, it needs no
         * ResourceIds instance, so callers write ResourceIds.Id.name. Entries are kept in ASCII order
         * of their names: uppercase letters sort before the underscore, and the underscore sorts
         * before lowercase letters. So pullDownFromTop comes before pull_to_load_image, and
         * relativeLayout1, relative_layout and relativelayout follow one another in that order. A new
         * entry should go where that ordering puts it, so the list can still be scanned by name.
         */

        public static final int protocol_layout;
        /**
         * A field initialized with an int literal is a compile-time constant. The compiler copies
         * its value into every class that reads it, so after a value here changes, those classes
         * must be recompiled or they keep the old number. Being a constant expression, it can also
         * be used as a case label in a switch.
         */
        public static final int public_amount_view = 0x7f0c05e2;
        /**
         * These four hold the consecutive values 0x7f0c0020 to 0x7f0c0023. Each value comes from
         * its own literal, not from its position in the class. Inserting a name between them
         * therefore changes none of the existing values.
         */
        public static final int pullDownFromTop = 0x7f0c0020;
        public static final int pullFromEnd = 0x7f0c0021;
        public static final int pullFromStart = 0x7f0c0022;
        public static final int pullUpFromBottom = 0x7f0c0023;
        public static final int pull_to_load_image;
        public static final int pull_to_load_progress;
        public static final int pull_to_load_text;
        public static final int pull_to_refresh_image;
        /**
         * All values shown here are below 0x80000000, so each is a positive int. When printed in
         * decimal, 0x7f0c065e appears as 2131494494. Matching a logged number against this file
         * means converting it to hex first.
         */
        public static final int pull_to_refresh_progress = 0x7f0c065e;
        public static final int pull_to_refresh_sub_text;
        public static final int pull_to_refresh_text;
        public static final int pull_to_refresh_updated_at;
        public static final int pupLsttv;
        public static final int purchant_btn;
        public static final int putinAmount = 0x7f0c0991;
        public static final int quantity;
        public static final int query_btn;
        public static final int query_listview = 0x7f0c0942;
        public static final int query_trader = 0x7f0c0a51;
        public static final int question;
        public static final int qx_bt;
        public static final int radioGroup;
        public static final int radio_group_layout = 0x7f0c0608;
        public static final int raise_down_percentage;
        public static final int raise_down_point_view;
        public static final int randomcodeview;
        public static final int rbHome;
        public static final int rbInfo;
        public static final int rbMarket;
        public static final int rbSelf;
        public static final int rbTrade;
        public static final int rb_mode_type_margin;
        public static final int rb_mode_type_stockoptions;
        public static final int rb_mode_type_trade;
        public static final int rb_open;
        public static final int rb_unopen;
        public static final int record_btn_layout = 0x7f0c03e7;
        public static final int reduce;
        public static final int refresh_view;
        public static final int rel_change;
        public static final int rel_code;
        public static final int relativeLayout1 = 0x7f0c08d5;
        public static final int relative_layout = 0x7f0c07d5;
        public static final int relativelayout = 0x7f0c0656;
        public static final int remind;
        public static final int removeaccount_listview = 0x7f0c067c;
        public static final int rengoujine;
        public static final int repeat_record_layout = 0x7f0c007d;
        public static final int reply_comment;
        public static final int research_img;
        public static final int reset;
        public static final int reset_image;
        public static final int reverseAll;
        public static final int rgScreen;
        public static final int rg_mode_type;
        /**
         * right and rightToLeft sit next to each other by name, but their values are far apart:
         * 0x7f0c002d and 0x7f0c0019. The numbers follow no alphabetical order, so neither one can
         * be worked out from its neighbours.
         */
        public static final int right = 0x7f0c002d;
        public static final int rightToLeft = 0x7f0c0019;
        public static final int right_add_ll;
        public static final int right_line;
        public static final int right_stub = 0x7f0c000e;
        public static final int rishNoteTv;
        public static final int risk;
        public static final int riskNote;
        public static final int riskTip;
        public static final int risklevelview;
        public static final int rl;
        public static final int rlChangeAccount;
        public static final int rlOvertime;
        public static final int rlQuoteColor;
        public static final int rl_12;
        public static final int rl_account = 0x7f0c0a3a;
        public static final int rl_account_type;
        public static final int rl_back;
        public static final int rl_begintime;
        public static final int rl_bottom = 0x7f0c0952;
        public static final int rl_code = 0x7f0c0a56;
        public static final int rl_codesearch;
        public static final int rl_date;
        public static final int rl_depart;
        public static final int rl_endtime;
        public static final int rl_headers = 0x7f0c09ac;
        public static final int rl_help;
        public static final int rl_hk_entrust;
        public static final int rl_index_min;
        public static final int rl_main = 0x7f0c07ac;
        public static final int rl_mode_type;
        public static final int rl_part2 = 0x7f0c0288;
        public static final int rl_passwords = 0x7f0c0a3c;
        public static final int rl_search;
        public static final int rl_station_sup = 0x7f0c0041;
        public static final int rl_xh;
        public static final int rl_yzfs;
        public static final int rl_yzm;
        public static final int rl_zdt;
        public static final int rongquan = 0x7f0c04c8;
        public static final int rongzi = 0x7f0c04c7;
        public static final int root;
        public static final int root_view;
        public static final int rotate = 0x7f0c0025;
        public static final int s_fontSize;
        public static final int sall_1;
        public static final int sall_2;
        public static final int sall_3;
        public static final int sall_4;
        public static final int sall_5;
        public static final int scale = 0x7f0c08a3;
        public static final int scaleText;
        public static final int sce_btn_hq;
        public static final int sce_btn_wt;
        public static final int sce_et;
        public static final int sce_et_trade;
        public static final int sce_table = 0x7f0c06a9;
        public static final int sce_tx1;
        public static final int sce_tx2;
        public static final int sce_tx3;
        public static final int sce_tx4;
        public static final int sce_tx5;
        public static final int sce_tx6;
        public static final int screenOn;
        public static final int scroll;
        public static final int scrollView;
        public static final int scrollView_table_center = 0x7f0c0202;
        public static final int scroll_container;
        /**
         * scrollview, scroolView and scrollView_table_center are separate entries with separate
         * values, 0x7f0c000f, 0x7f0c05c4 and 0x7f0c0202. Names that differ only in case or
         * spelling are still distinct Java identifiers, so one must not be swapped for another.
         */
        public static final int scrollview = 0x7f0c000f;
        public static final int scroolView = 0x7f0c05c4;
        public static final int sd_btn = 0x7f0c07aa;
        public static final int searchListAddIcon;
        public static final int searchListAdded;
        public static final int searchListDelIcon;
        public static final int searchListStockCode;
        public static final int searchListStockName;
        public static final int searchResultView;
        public static final int searchTitle;
        public static final int search_button;
        public static final int searchstock_cancel;
        public static final int searchstock_head;
        public static final int searchstock_listview;
        public static final int searchstock_rl;
        public static final int seekBar1;
        public static final int seekBar2;
        public static final int seekBar3;
        public static final int seekBar4;
        public static final int seekBar5;
        public static final int seekBar6;
        public static final int selectCurrency = 0x7f0c09a2;
        public static final int selectIv;
        public static final int selected_layout = 0x7f0c093d;
        public static final int self_btn;
        public static final int self_money_image = 0x7f0c0af8;
        public static final int self_news_btn;
        public static final int self_news_btn_layout;
        public static final int self_news_center = 0x7f0c0af3;
        public static final int self_news_image = 0x7f0c0af4;
        public static final int self_stock_btn;
        public static final int self_stock_btn_layout;
        public static final int self_stock_edit_image;
        public static final int self_stock_edit_view;
        public static final int self_stock_edit_view_layout;
        public static final int selfstock_home_header;
        public static final int selfstock_home_left_index;
        public static final int selfstock_home_list_view;
        public static final int selfstock_home_right_index;
        public static final int selfstock_menu_2;
        public static final int selfstock_menu_2_image;
        public static final int selfstock_menu_2_text;
        public static final int selfstock_menu_money;
        public static final int selfstock_menu_money_image;
        public static final int selfstock_menu_money_text;
        public static final int selfstock_menu_suggest;
        public static final int selfstock_menu_suggest_image;
        public static final int selfstock_menu_suggest_text;
        public static final int sell;
        public static final int sell01_num_text;
        public static final int sell01_price_text;
        public static final int sell02_num_text;
        public static final int sell02_price_text;
        public static final int sell03_num_text;
        public static final int sell03_price_text;
        public static final int sell04_num_text;
        public static final int sell04_price_text;
        public static final int sell05_num_text;
        public static final int sell05_price_text;
        public static final int sell_btn;
        public static final int send;
        public static final int sendEntrust;
        public static final int set;
        public static final int set_leave_money;
        public static final int settingBtn;
        public static final int settingManagerList;
        public static final int settingName = 0x7f0c0717;
        public static final int setting_public_message_toggle;
        public static final int setting_self_stock_toggle;
        public static final int setting_warn_stock_toggle;
        public static final int sfdz_et;
        public static final int sfdz_tv = 0x7f0c0844;
        public static final int sgr;
        public static final int shCanEntrust = 0x7f0c0945;
        public static final int shMarket = 0x7f0c0946;
        public static final int shStockValue;
        public static final int shaixuan_bt;
        public static final int shaixuan_bt_layout;
        public static final int shaixuan_confirm;
        public static final int shaixuan_edittext;
        public static final int shaixuan_layout;
        public static final int shaixuan_reset;
        public static final int share = 0x7f0c02ab;
        public static final int sharePengyou;
        public static final int shareView = 0x7f0c02be;
        public static final int shareWeiBo;
        public static final int shareWeixing;
        public static final int share_image;
        public static final int share_one;
        public static final int share_text;
        public static final int share_two;
        public static final int sharegrid = 0x7f0c0654;
        public static final int shengou_money;
        public static final int shengou_rate;
        public static final int show;
        public static final int show2;
        public static final int showNodata = 0x7f0c0569;
        public static final int sign_btn;
        public static final int simple_text = 0x7f0c074f;
        public static final int sjhm_et;
        public static final int sjhm_tv = 0x7f0c083c;
        public static final int skipNext;
        public static final int slide_edge;
        public static final int smallImage = 0x7f0c03ee;
        public static final int sms_tip_container_frame_layout;
        public static final int sp_account;
        public static final int sp_bczyfs;
        public static final int sp_bz;
        public static final int sp_coount;
        public static final int sp_djjg;
        public static final int sp_entrust_type;
        public static final int sp_khqx;
        public static final int sp_method = 0x7f0c096e;
        public static final int sp_ptgd;
        public static final int sp_sqlb;
        public static final int sp_vote_way;
        public static final int sp_wtsf;
        public static final int sp_xwh;
        public static final int sp_xygd;
        public static final int sp_zjfw;
        public static final int spinner1;
        /**
         * spinner2 and stock_price_text are 0x7f0c043d and 0x7f0c043e, adjacent numbers under
         * unrelated names. Numeric closeness says nothing about which names belong together.
         */
        public static final int spinner2 = 0x7f0c043d;
        public static final int spinner_account;
        public static final int spinner_account_in;
        public static final int spinner_account_out;
        public static final int spinner_money_type;
        public static final int split_Dialog_text1;
        public static final int split_text;
        public static final int ss_fontSize;
        public static final int ssr;
        public static final int starMark;
        public static final int startAndNum;
        public static final int startEdit;
        public static final int startText = 0x7f0c08b1;
        public static final int start_date_layout = 0x7f0c093e;
        public static final int start_date_view = 0x7f0c093f;
        public static final int start_play_btn = 0x7f0c0083;
        public static final int startdate_et;
        public static final int state;
        public static final int stateTv;
        public static final int status;
        public static final int stockAllNews;
        public static final int stockCode;
        public static final int stockCodeTextView;
        public static final int stockName;
        public static final int stockNameAndCode;
        public static final int stockNameTextView;
        public static final int stockPrice;
        public static final int stockType;
        public static final int stock_chart_header = 0x7f0c0771;
        public static final int stock_chart_top = 0x7f0c0770;
        public static final int stock_chartview;
        public static final int stock_code_et;
        public static final int stock_code_view;
        public static final int stock_hangqi_view = 0x7f0c0615;
        public static final int stock_info;
        public static final int stock_kchart_land_details;
        public static final int stock_land_bottom;
        public static final int stock_land_details;
        public static final int stock_land_title;
        public static final int stock_listview = 0x7f0c093c;
        public static final int stock_name;
        public static final int stock_name_et;
        public static final int stock_name_text;
        public static final int stock_name_view;
        public static final int stock_operate_et;
        public static final int stock_price_et;
        public static final int stock_price_text = 0x7f0c043e;
        public static final int stock_zf;
        public static final int stock_zx;
        public static final int stockbottomfastwidget;
        public static final int stockchart_back_img;
        public static final int stockchart_info;
        public static final int stockchart_search_btn;
        public static final int stocknew_time;
        public static final int stocknew_title;
        public static final int stockregionlist_framelayout = 0x7f0c0798;
        public static final int stroke = 0x7f0c001c;
        public static final int stub_notice = 0x7f0c0afd;
        public static final int sub_floor_content;
        public static final int sub_floor_num;
        public static final int sub_floor_top;
        public static final int sub_floor_username;
        public static final int sub_floors;
        public static final int subjectMatter_framelayout = 0x7f0c02e0;
        public static final int subjectMatter_inputCode = 0x7f0c02dd;
        public static final int subjectMatter_inputCodeBtn = 0x7f0c02df;
        public static final int subjectMatter_inputCodeEdt = 0x7f0c02de;
        public static final int subjectMatter_mainmenu_upbar = 0x7f0c02dc;
        public static final int subplate_father_layout = 0x7f0c0643;
        public static final int suggestion_arrows = 0x7f0c0652;
        public static final int suggestion_message;
        public static final int suggestion_time;
        public static final int summary;
        public static final int sure;
        /**
         * surfaceView and surface_view are different constants, 0x7f0c0076 and 0x7f0c0660. Code
         * that reads one gets nothing from the other.
         */
        public static final int surfaceView = 0x7f0c0076;
        public static final int surface_local = 0x7f0c0b44;
        public static final int surface_remote = 0x7f0c0b40;
        public static final int surface_view = 0x7f0c0660;
        public static final int sv;
        public static final int sv_login;
        public static final int sv_main;
        public static final int sv_risk_level;
        public static final int sv_tip;
        public static final int sv_top_view_group = 0x7f0c0484;
        public static final int switch_latest;
        public static final int switch_latest_checkbox;
        public static final int switch_latest_ll;
        public static final int switch_latest_text;
        public static final int switch_latest_tips;
        public static final int sz;
        public static final int szMarket = 0x7f0c0949;
        public static final int szStockValue;
        public static final int sz_text;
        public static final int tab_canUseMoney;
        public static final int tab_img_1;
        public static final int tab_img_2;
        public static final int tab_img_3;
        public static final int tab_img_4;
        public static final int tab_img_5;
        public static final int tab_img_buy;
        public static final int tab_img_cancel;
        public static final int tab_img_hf;
        public static final int tab_img_more;
        public static final int tab_img_refresh;
        public static final int tab_img_sell;
        public static final int tab_img_share;
        public static final int tab_img_sm;
        public static final int tab_img_yj;
        public static final int tab_img_zx;
        public static final int tab_indicator;
        public static final int tab_risklevel;
        public static final int tab_text_1;
        public static final int tab_text_2;
        public static final int tab_text_3;
        public static final int tab_text_4;
        public static final int tab_text_5;
        public static final int tab_text_buy;
        public static final int tab_text_cancel;
        public static final int tab_text_chicang = 0x7f0c01c7;
        public static final int tab_text_hf;
        public static final int tab_text_more;
        public static final int tab_text_refresh;
        public static final int tab_text_sell;
        public static final int tab_text_share;
        public static final int tab_text_sm;
        public static final int tab_text_yj;
        public static final int tab_text_zx;
        public static final int table = 0x7f0c097f;
        public static final int table3_layout = 0x7f0c026d;
        public static final int tableLayout;
        public static final int tableLayout_warrant;
        public static final int tableRow1 = 0x7f0c0412;
        public static final int tableRow2 = 0x7f0c0414;
        public static final int tableRow_tax;
        public static final int table_layout = 0x7f0c03c7;
        public static final int table_tableLayout;
        public static final int tablelayout;
        public static final int tablelayout_fragment;
        public static final int tablelayout_title;
        public static final int tag_first;
        public static final int tag_second;
        public static final int tag_third;
        public static final int take_text;
        public static final int take_video_layout = 0x7f0c03e1;
        public static final int tbTradeColor;
        public static final int tbTradeCost;
        public static final int temp = 0x7f0c07f6;
        public static final int text;
        public static final int text1;
        public static final int text2;
        public static final int text3;
        public static final int text4;
        public static final int text5;
        /**
         * text6 to text9 step by 3: 0x7f0c0169, 0x7f0c016c, 0x7f0c016f, 0x7f0c0172. Their values
         * cannot be rebuilt by counting up from a neighbour. Each literal has to be kept as
         * written.
         */
        public static final int text6 = 0x7f0c0169;
        public static final int text7 = 0x7f0c016c;
        public static final int text8 = 0x7f0c016f;
        public static final int text9 = 0x7f0c0172;
        public static final int textTip;
        public static final int textView;
        /**
         * textView1 to textView4 do not rise with their suffix: 0x7f0c0176, 0x7f0c03e5,
         * 0x7f0c0082, 0x7f0c007f. The number in a name gives no hint of the value.
         */
        public static final int textView1 = 0x7f0c0176;
        public static final int textView2 = 0x7f0c03e5;
        public static final int textView3 = 0x7f0c0082;
        public static final int textView4 = 0x7f0c007f;
        public static final int textViewMissAvg = 0x7f0c0b10;
        public static final int textViewMissCurr = 0x7f0c0b0f;
        public static final int textViewMissMax = 0x7f0c0b11;
        public static final int textViewMissTjqs = 0x7f0c0b12;
        public static final int textViewName = 0x7f0c0b0e;
        public static final int textViewNumber = 0x7f0c0b0d;
        public static final int textView_version_note;
        /**
         * text_1 to text_5 do hold consecutive values, 0x7f0c0b2f to 0x7f0c0b33. If code steps
         * through them by adding 1 to text_1, changing any one of these values breaks that step.
         */
        public static final int text_1 = 0x7f0c0b2f;
        public static final int text_2 = 0x7f0c0b30;
        public static final int text_3 = 0x7f0c0b31;
        public static final int text_4 = 0x7f0c0b32;
        public static final int text_5 = 0x7f0c0b33;
        public static final int tf_btn = 0x7f0c0a72;
        public static final int tf_btn_one;
        public static final int tf_btn_two;
        public static final int tf_name1 = 0x7f0c0a68;
        public static final int tf_name2 = 0x7f0c0a6b;
        public static final int tf_name3 = 0x7f0c0a6c;
        public static final int tf_name4 = 0x7f0c0a6f;
        public static final int tf_name5 = 0x7f0c0a71;
        public static final int tf_spinner1 = 0x7f0c0a69;
        public static final int tf_spinner2 = 0x7f0c0a6a;
        public static final int tf_spinner_page_two = 0x7f0c0a75;
        public static final int tf_tx3 = 0x7f0c0a6d;
        public static final int tf_tx4 = 0x7f0c0a6e;
        public static final int tf_tx5 = 0x7f0c0a70;
        public static final int theme_list;
        public static final int theme_title;
        public static final int time;
        public static final int timePickerLayout;
        public static final int time_view;
        public static final int timetext;
        public static final int tip;
        public static final int tipsTv;
        public static final int title;
        public static final int titleLayout;
        public static final int titleRL;
        public static final int title_back;
        public static final int title_close;
        public static final int title_container;
        public static final int title_content;
        public static final int title_dzh;
        public static final int title_fst_scale;
        public static final int title_fst_year;
        public static final int title_group;
        public static final int title_layout;
        public static final int title_left = 0x7f0c0ac9;
        public static final int title_lock = 0x7f0c0add;
        public static final int title_refresh = 0x7f0c07b8;
        public static final int title_register;
        public static final int title_right_layout = 0x7f0c00ff;
        public static final int title_right_refresh;
        public static final int title_right_set;
        public static final int title_snd_scale;
        public static final int title_snd_year;
        public static final int title_str;
        public static final int title_up_group;
        public static final int tl = 0x7f0c086a;
        public static final int tl_fund;
        public static final int tl_login = 0x7f0c0057;
        public static final int tl_menu;
        public static final int tl_rzxx;
        public static final int tl_tx1 = 0x7f0c0657;
        public static final int tline_contr;
        public static final int tline_scrollview = 0x7f0c02ae;
        public static final int tlinetitle = 0x7f0c05a4;
        public static final int top = 0x7f0c002a;
        public static final int topImg;
        public static final int topToBottom = 0x7f0c001a;
        public static final int topView = 0x7f0c0329;
        public static final int top_headline = 0x7f0c0078;
        public static final int top_layout = 0x7f0c0930;
        public static final int top_title = 0x7f0c019c;
        public static final int topic_content;
        public static final int topic_layout = 0x7f0c0ae5;
        public static final int topic_replynum;
        public static final int topic_time;
        public static final int topic_title;
        public static final int topic_user;
        public static final int topic_viewnum;
        public static final int total_balance;
        public static final int total_fund;
        public static final int total_sum_id;
        public static final int tpTime;
        public static final int tr_ava_count;
        public static final int tr_diaodu;
        public static final int tr_dqed;
        public static final int tr_ksqedsx;
        public static final int tr_money;
        public static final int tr_ptzhzc;
        public static final int tr_xyzhzc;
        public static final int tr_yyed;
        public static final int tradeTabBase_Header;
        public static final int tradeTabBase_Tab1;
        public static final int tradeTabBase_Tab2;
        public static final int tradeTabBase_Tab3;
        public static final int tradeTabBase_Tab4;
        public static final int tradeTabBase_Tab5;
        public static final int tradeTabBase_TabLayout = 0x7f0c09ad;
        public static final int tradeTabBase_ViewPage;
        public static final int trade_account;
        public static final int trade_account_layout;
        public static final int trade_amount_text;
        public static final int trade_amount_tv;
        public static final int trade_back;
        public static final int trade_base_table;
        public static final int trade_button_text = 0x7f0c07b5;
        public static final int trade_buy_view;
        public static final int trade_content;
        public static final int trade_content_base;
        public static final int trade_entrust_name;
        public static final int trade_entrust_set;
        public static final int trade_header;
        public static final int trade_linear = 0x7f0c07f7;
        public static final int trade_list;
        public static final int trade_main_page;
        public static final int trade_price_text;
        public static final int trade_price_tv = 0x7f0c05f6;
        public static final int trade_queue_back_img;
        public static final int trade_queue_listview;
        public static final int trade_right_string;
        public static final int trade_sell_view;
        public static final int trade_title;
        public static final int trade_title_list;
        public static final int tradebuy_layout01;
        public static final int tradebuy_layout02;
        public static final int tradebuy_layout03 = 0x7f0c045b;
        public static final int tradebuy_tv1 = 0x7f0c0438;
        /**
         * tradebuy_tv10 sorts before tradebuy_tv2 because names compare character by character,
         * not by their numeric suffix. The values of tradebuy_tv11 to tradebuy_tv20 rise by 4 each
         * time: 0x7f0c045d, 0x7f0c0461 and so on up to 0x7f0c0481.
         */
        public static final int tradebuy_tv10 = 0x7f0c0459;
        public static final int tradebuy_tv11 = 0x7f0c045d;
        public static final int tradebuy_tv12 = 0x7f0c0461;
        public static final int tradebuy_tv13 = 0x7f0c0465;
        public static final int tradebuy_tv14 = 0x7f0c0469;
        public static final int tradebuy_tv15 = 0x7f0c046d;
        public static final int tradebuy_tv16 = 0x7f0c0471;
        public static final int tradebuy_tv17 = 0x7f0c0475;
        public static final int tradebuy_tv18 = 0x7f0c0479;
        public static final int tradebuy_tv19 = 0x7f0c047d;
        public static final int tradebuy_tv2 = 0x7f0c043a;
        public static final int tradebuy_tv20 = 0x7f0c0481;
        public static final int tradebuy_tv4 = 0x7f0c0442;
        public static final int tradebuy_tv7 = 0x7f0c0450;
        public static final int tradebuy_tv8 = 0x7f0c0453;
        public static final int tradebuy_tv9 = 0x7f0c0456;
        public static final int tradeoutside_list = 0x7f0c0a53;
        public static final int tradestock_fuzzyquery;
        public static final int transfer_banker_name;
        public static final int transfer_banker_number;
        public static final int transfer_banker_tips;
        public static final int transfer_button;
        public static final int transfer_content_page;
        public static final int transfer_cx_tips = 0x7f0c0a85;
        public static final int transfer_gap = 0x7f0c0aa9;
        public static final int transfer_negativeButton;
        public static final int transfer_positiveButton;
        public static final int transfer_tab = 0x7f0c0aa4;
        public static final int transparent_stub = 0x7f0c0015;
        public static final int transparent_view = 0x7f0c0b13;
        public static final int traster_deal_one;
        public static final int traster_deal_three;
        public static final int traster_deal_two;
        public static final int triangle = 0x7f0c0027;
        public static final int try_long_click;
        public static final int tv;
        public static final int tv0;
        public static final int tv1;
        public static final int tv11;
        /**
         * In tv1_1, tv1_2 and the later tvN_M names, the second suffix does not order the values:
         * tv1_1 is 0x7f0c0704 while tv1_2 is 0x7f0c06fc. The number has to be looked up by name.
         */
        public static final int tv1_1 = 0x7f0c0704;
        public static final int tv1_2 = 0x7f0c06fc;
        public static final int tv2;
        public static final int tv22;
        public static final int tv2_1 = 0x7f0c0705;
        public static final int tv2_2 = 0x7f0c06ff;
        public static final int tv3;
        public static final int tv33;
        public static final int tv3_1 = 0x7f0c0714;
        public static final int tv3_2 = 0x7f0c0702;
        public static final int tv4;
        public static final int tv44;
        public static final int tv4_2 = 0x7f0c071e;
        public static final int tv5;
        public static final int tv55;
        public static final int tv5_2 = 0x7f0c0723;
        public static final int tv6_2 = 0x7f0c0728;
        public static final int tvCurrency;
        public static final int tvDealLine;
        public static final int tvHint;
        public static final int tvMinAmount;
        public static final int tvQuoteColor;
        public static final int tvRate;
        public static final int tvText;
        public static final int tvTime;
        public static final int tvTip;
        public static final int tvTitle;
        public static final int tv_1;
        public static final int tv_11;
        public static final int tv_2;
        public static final int tv_22;
        public static final int tv_3;
        public static final int tv_33;
        public static final int tv_4;
        public static final int tv_44;
        public static final int tv_5;
        public static final int tv_55;
        public static final int tv_6;
        public static final int tv_7;
        public static final int tv_8;
        public static final int tv_Occupied_days;
        public static final int tv_account;
        public static final int tv_account_in = 0x7f0c07d8;
        public static final int tv_account_out = 0x7f0c07d6;
        public static final int tv_account_type = 0x7f0c0a38;
        public static final int tv_actualDay;
        public static final int tv_actual_day;
        public static final int tv_address;
        public static final int tv_agree;
        public static final int tv_agreement;
        public static final int tv_amount;
        public static final int tv_analyse;
        public static final int tv_annual_income;
        public static final int tv_answer1;
        /**
         * tv_answer10 comes before tv_answer2 by the same character-by-character ordering used for
         * the whole list.
         */
        public static final int tv_answer10;
        public static final int tv_answer2;
        public static final int tv_answer3;
        public static final int tv_answer4;

        /**
         * Fields are listed in ASCII order of their names. Uppercase letters sort before the
         * underscore, and the underscore sorts before lowercase, so tv_stockCode and tv_stockName come
         * before tv_stock_code. The values do not follow that order: tv_tips is 2131494389 while the
         * earlier tv_avilable is 2131495300. A new entry therefore goes where its name sorts, not
         * where its number would fall.
         */
        public static final int tv_answer5;
        public static final int tv_answer6;
        public static final int tv_answer7;
        public static final int tv_answer8;
        public static final int tv_answer9;
        public static final int tv_approriateness;
        public static final int tv_ava_count;
        public static final int tv_ava_count_name;
        /**
         * A static final int field set from an int literal is a compile-time constant. The
         * compiler copies the value into every class that reads it. Changing 2131495420 here has
         * no effect on callers that are already compiled until they are rebuilt. The same property
         * lets such a field serve as a case label in a switch.
         */
        public static final int tv_ava_krje = 2131495420;
        public static final int tv_ava_max_loss;
        public static final int tv_ava_name;
        public static final int tv_ava_num;
        public static final int tv_avacount;
        public static final int tv_available_funds;
        public static final int tv_avanum;
        public static final int tv_avilable = 2131495300;
        public static final int tv_bczyfs = 2131495402;
        public static final int tv_bczysl;
        public static final int tv_bd;
        public static final int tv_begintime;
        public static final int tv_biao;
        public static final int tv_bouns = 2131495306;
        public static final int tv_bulletin_more;
        public static final int tv_buy;
        /**
         * Each level from 1 to 5 has both a _num and a _price entry on the buy side. The sell
         * entries further down mirror this set one for one, so adding or removing a level means
         * touching four names, not two.
         */
        public static final int tv_buy1_num;
        public static final int tv_buy1_price;
        public static final int tv_buy2_num;
        public static final int tv_buy2_price;
        public static final int tv_buy3_num;
        public static final int tv_buy3_price;
        public static final int tv_buy4_num;
        public static final int tv_buy4_price;
        public static final int tv_buy5_num;
        public static final int tv_buy5_price;
        public static final int tv_buy_count;
        public static final int tv_buy_price;
        public static final int tv_can;
        public static final int tv_cancel;
        public static final int tv_cancel_structured = 2131493476;
        public static final int tv_cc;
        public static final int tv_chaifen_structured = 2131493474;
        public static final int tv_change_server;
        public static final int tv_cloud_id;
        public static final int tv_code;
        public static final int tv_codeName;
        public static final int tv_codehz = 2131493885;
        public static final int tv_confirm;
        public static final int tv_content;
        public static final int tv_count;
        public static final int tv_current;
        public static final int tv_current_diaodu;
        public static final int tv_current_price;
        public static final int tv_customer_account;
        public static final int tv_customer_name;
        public static final int tv_customer_risklevel;
        public static final int tv_dailylimit = 2131493201;
        public static final int tv_data;
        public static final int tv_date;
        public static final int tv_days;
        public static final int tv_dbpmc;
        public static final int tv_dbpmr;
        public static final int tv_delta;
        public static final int tv_depart = 2131495477;
        public static final int tv_device_id;
        public static final int tv_diaodu;
        public static final int tv_disagree;
        public static final int tv_down_limited;
        public static final int tv_dp_name;
        public static final int tv_dq_date;
        public static final int tv_dq_date_name;
        public static final int tv_dq_flag;
        public static final int tv_dqed;
        public static final int tv_dt;
        public static final int tv_dtj;
        public static final int tv_dw;
        public static final int tv_edbg;
        public static final int tv_edye;
        public static final int tv_end_date;
        public static final int tv_end_date_2;
        public static final int tv_endtime;
        public static final int tv_expectProfit;
        public static final int tv_expected_return;
        public static final int tv_fc;
        public static final int tv_fee;
        public static final int tv_festbuy;
        public static final int tv_festsell;
        public static final int tv_forgetkhh = 2131495483;
        public static final int tv_forgetpass = 2131495486;
        public static final int tv_fxcslx;
        public static final int tv_gddhzkr;
        public static final int tv_get;
        public static final int tv_ggt_balance;
        public static final int tv_ggt_sum;
        public static final int tv_ghje = 2131495413;
        public static final int tv_ghrq = 2131495409;
        public static final int tv_gu = 2131494834;
        public static final int tv_hebing_structured = 2131493472;
        public static final int tv_help;
        public static final int tv_hint;
        public static final int tv_holding = 2131494801;
        public static final int tv_home_json;
        public static final int tv_host;
        public static final int tv_hq;
        public static final int tv_in;
        public static final int tv_income10;
        public static final int tv_index;
        public static final int tv_infomation;
        public static final int tv_input = 2131495316;
        public static final int tv_intoCode = 2131495309;
        public static final int tv_introduce;
        public static final int tv_invest_kind;
        public static final int tv_invest_sign;
        public static final int tv_invest_term;
        public static final int tv_investment_expert;
        public static final int tv_ip;
        public static final int tv_item_name;
        public static final int tv_item_num;
        public static final int tv_khcn;
        /**
         * Six values from 2131495181 to 2131495186 run without a gap but belong to names spread
         * across this list: tv_zzc, tv_zsz, tv_zyk, tv_kyzj, tv_kqzj_name and tv_kqzj.
         * Neighbouring values here say nothing about neighbouring names.
         */
        public static final int tv_kqzj = 2131495186;
        public static final int tv_kqzj_name = 2131495185;
        public static final int tv_ksqedsx;
        public static final int tv_kyzj = 2131495184;
        public static final int tv_kzysl;
        public static final int tv_ll;
        public static final int tv_mac;
        public static final int tv_machine;
        public static final int tv_manual;
        public static final int tv_mbgs;
        public static final int tv_meeting_name;
        public static final int tv_mode_type = 2131495471;
        public static final int tv_money;
        public static final int tv_money_type = 2131494862;
        public static final int tv_more = 2131493483;
        public static final int tv_name;
        public static final int tv_need_captial;
        public static final int tv_none;
        public static final int tv_notice;
        public static final int tv_num;
        public static final int tv_number;
        public static final int tv_operate;
        public static final int tv_order_num;
        public static final int tv_origin = 2131495644;
        public static final int tv_out;
        public static final int tv_out_amount = 2131494874;
        public static final int tv_pass;
        public static final int tv_passwords;
        public static final int tv_percent;
        public static final int tv_percent1;
        public static final int tv_phone;
        public static final int tv_price;
        public static final int tv_price_RMB;
        public static final int tv_product;
        public static final int tv_product_code;
        public static final int tv_product_invest_term;
        public static final int tv_product_name;
        public static final int tv_product_risklevel;
        public static final int tv_product_variety;
        public static final int tv_product_yqsy;
        public static final int tv_profit;
        public static final int tv_profitandloss = 2131495303;
        public static final int tv_ptzhzc;
        public static final int tv_risk_control;
        public static final int tv_rqmc = 2131494071;
        public static final int tv_rzje = 2131495422;
        public static final int tv_rzmr = 2131494069;
        public static final int tv_search;
        public static final int tv_search_structured = 2131493478;
        public static final int tv_sell;
        public static final int tv_sell1_num;
        public static final int tv_sell1_price;
        public static final int tv_sell2_num;
        public static final int tv_sell2_price;
        public static final int tv_sell3_num;
        public static final int tv_sell3_price;
        public static final int tv_sell4_num;
        public static final int tv_sell4_price;
        public static final int tv_sell5_num;
        public static final int tv_sell5_price;
        public static final int tv_sell_count;
        public static final int tv_sell_price;
        public static final int tv_sgdm;
        public static final int tv_sged;
        public static final int tv_sh;
        public static final int tv_share;
        public static final int tv_source;
        public static final int tv_speed;
        public static final int tv_sqghrq = 2131495411;
        public static final int tv_sqlb = 2131495415;
        public static final int tv_start_date;
        public static final int tv_stockCode;
        public static final int tv_stockName;
        public static final int tv_stock_code;
        public static final int tv_stock_name;
        public static final int tv_stockcode;
        public static final int tv_stockname;
        public static final int tv_syed;
        public static final int tv_sz;
        public static final int tv_telecompany1;
        public static final int tv_telecompany2;
        public static final int tv_telecompany3;
        public static final int tv_test_date;
        public static final int tv_text;
        public static final int tv_time;
        public static final int tv_tip;
        public static final int tv_tips = 2131494389;
        public static final int tv_title;
        public static final int tv_title_id;
        public static final int tv_title_name;
        public static final int tv_today;
        public static final int tv_tormb;
        public static final int tv_trade;
        public static final int tv_turnover;
        public static final int tv_txpass_change;
        public static final int tv_type;
        public static final int tv_tzpz;
        public static final int tv_tzqx;
        public static final int tv_up_limited;
        public static final int tv_use;
        public static final int tv_user_code;
        public static final int tv_valid_amount = 2131494864;
        public static final int tv_valid_pass = 2131494866;
        public static final int tv_version;
        public static final int tv_vote_rule;
        public static final int tv_waiver;
        public static final int tv_wb;
        public static final int tv_xgph;
        public static final int tv_xgph_content;
        public static final int tv_xgsg;
        public static final int tv_xgzq;
        public static final int tv_xgzq_content;
        public static final int tv_xh;
        public static final int tv_xhhz = 2131494991;
        public static final int tv_xybh = 2131495398;
        public static final int tv_xyzhzc;
        public static final int tv_yqsy;
        public static final int tv_yxks_name;
        public static final int tv_yyed;
        public static final int tv_yzfs = 2131495489;
        public static final int tv_yzm;
        public static final int tv_yzm_name = 2131495493;
        public static final int tv_zd;
        public static final int tv_zdf;
        public static final int tv_zdksl;
        public static final int tv_zf;
        public static final int tv_zhjyr;
        public static final int tv_zqcx;
        public static final int tv_zqfq;
        public static final int tv_zqsl;
        public static final int tv_zs;
        public static final int tv_zsj = 2131495418;
        public static final int tv_zsz = 2131495182;
        public static final int tv_zt;
        public static final int tv_ztj;
        public static final int tv_zxcj;
        public static final int tv_zxj;
        public static final int tv_zyk = 2131495183;
        public static final int tv_zysl = 2131495424;
        public static final int tv_zzc = 2131495181;
        public static final int tview0;
        public static final int tview1;
        public static final int tview2;
        public static final int tview3;
        public static final int tview4;
        public static final int tview5;
        public static final int tx = 2131494329;
        public static final int tx2;
        public static final int tx3;
        public static final int tx4;
        public static final int tx_mobileverifed = 2131493706;
        public static final int txt_money;
        public static final int txt_time = 2131495741;
        public static final int typeSpinner;
        public static final int typeText = 2131495085;
        public static final int type_name_view;
        public static final int ui_checkbox;
        public static final int ui_image;
        public static final int ui_new;
        public static final int ui_num;
        public static final int underline = 2131492904;
        public static final int unitEdit;
        public static final int up_arrow;
        public static final int up_block_ad = 2131493627;
        public static final int update_cancel_menu;
        public static final int update_cb;
        public static final int update_cb_group;
        public static final int update_notification_icon;
        public static final int update_notification_layout = 2131493240;
        public static final int update_notification_progress;
        public static final int update_notification_text;
        public static final int update_ok_menu;
        public static final int update_tx01;
        public static final int update_tx02;
        public static final int update_tx03;
        public static final int upload_record_layout = 2131492992;
        public static final int upload_video_layout = 2131492988;
        public static final int upperLimit;
        public static final int uptodown = 2131492911;
        public static final int userInfoView = 2131494702;
        public static final int userName = 2131494705;
        public static final int userView = 2131494703;
        public static final int user_apply_amount_view = 2131495225;
        /**
         * The values for user_grade_text at 2131493144, user_grade at 2131493145, and user_grade1
         * through user_grade5 at 2131493146 to 2131493150 are consecutive. That sequence exists
         * only in the literals, since nothing here computes one value from another. Each field
         * therefore has to be edited on its own, and shifting one does not move the rest.
         */
        public static final int user_grade = 2131493145;
        public static final int user_grade1 = 2131493146;
        public static final int user_grade2 = 2131493147;
        public static final int user_grade3 = 2131493148;
        public static final int user_grade4 = 2131493149;
        public static final int user_grade5 = 2131493150;
        public static final int user_grade_text = 2131493144;
        public static final int user_info_area = 2131493139;
        public static final int user_info_area_1 = 2131493141;
        public static final int user_info_area_2 = 2131493143;
        public static final int user_read_layout = 2131493860;
        public static final int user_read_textview = 2131493862;
        public static final int v_line = 2131494436;
        public static final int v_line_0 = 2131494438;
        public static final int v_line_1 = 2131494441;
        public static final int v_purchase_code;
        public static final int v_sh;
        public static final int v_sz;
        public static final int v_user = 2131495358;
        public static final int value;
        public static final int value1;
        public static final int value2;
        public static final int value3;
        public static final int value4;
        public static final int value5;
        public static final int value6;
        public static final int value_fund;
        public static final int value_text;
        public static final int verify = 2131494711;
        public static final int verify_mobile = 2131494309;
        public static final int versionTv;
        public static final int version_code;
        public static final int verticalMarquee;
        public static final int vertical_divider_1;
        public static final int vertical_divider_2;
        public static final int vf_ad;
        public static final int vf_indic_ad;
        public static final int vid;
        public static final int video_logic_framelayout = 2131493859;
        public static final int video_play_framelayout = 2131493858;
        public static final int video_session = 2131495743;
        public static final int view = 2131493555;
        public static final int viewFlow_layout = 2131495799;
        public static final int view_empty;
        public static final int view_ljya;
        public static final int view_ljya_no;
        public static final int view_pager;
        public static final int view_text = 2131493554;
        public static final int viewpage_layout = 2131495136;
        public static final int vol3_dev;
        public static final int vol3_ll;
        public static final int vol4_dev;
        public static final int vol4_ll;
        public static final int vol5_dev;
        public static final int vol5_ll;
        public static final int vol6_dev;
        public static final int vol6_ll;
        public static final int voteInfo_alert = 2131493616;
        public static final int voteInfo_framelayout;
        public static final int voteInfo_inputCode;
        public static final int voteInfo_inputCodeBtn;
        public static final int voteInfo_inputCodeEdt;
        public static final int vote_abstentNum;
        public static final int vote_announceCode;
        public static final int vote_clear;
        public static final int vote_code;
        public static final int vote_codeName;
        public static final int vote_conNum;
        public static final int vote_count;
        public static final int vote_mainmenu_upbar;
        public static final int vote_ok;
        public static final int vote_proposalCode;
        public static final int vote_prosNum;
        public static final int vote_search;
        public static final int vote_sp_account;
        public static final int voteinfo_mainmenu_upbar;
        public static final int waring_divider_view = 2131494250;
        public static final int warning_condition_one = 2131493003;
        public static final int warning_condition_three = 2131493013;
        public static final int warning_condition_two = 2131493008;
        public static final int warning_down_tv = 2131493009;
        public static final int warning_down_tv_yuan = 2131493011;
        public static final int warning_down_util = 2131493015;
        public static final int warning_down_value;
        public static final int warning_down_zf_value;
        public static final int warning_icon_bg = 2131494253;
        public static final int warning_tv_tips;
        public static final int warning_up_tv = 2131493004;
        public static final int warning_up_tv_yuan = 2131493006;
        public static final int warning_up_value;
        public static final int warrant_btn;
        public static final int warrant_et1;
        public static final int warrant_et2;
        public static final int warrant_et3;
        public static final int warrant_et4;
        public static final int warrant_et5;
        public static final int warrant_et6;
        public static final int warrant_spinner1;
        /**
         * warrant_tx2 through warrant_tx6 step by 2: 2131495384, 2131495386, 2131495388,
         * 2131495390 and 2131495392. warrant_tx1 sits far away at 2131494850. A formula such as
         * 2131495384 + 2 * (n - 2) fits tx2 to tx6 but gives 2131495382 for tx1, so these values
         * must be read by name rather than derived from the suffix.
         */
        public static final int warrant_tx1 = 2131494850;
        public static final int warrant_tx2 = 2131495384;
        public static final int warrant_tx3 = 2131495386;
        public static final int warrant_tx4 = 2131495388;
        public static final int warrant_tx5 = 2131495390;
        public static final int warrant_tx6 = 2131495392;
        public static final int web;
        public static final int webViewParent;
        public static final int webview;
        public static final int whole;
        public static final int winNumberCodeTextView;
        public static final int withdraw_code = 2131495793;
        public static final int withdraw_logo = 2131495791;
        public static final int withdraw_name = 2131495792;
        public static final int wraning_cb_one;
        public static final int wraning_cb_three;
        public static final int wraning_cb_two;
        /**
         * The spacing between xcData0 to xcData3 is not uniform: 2131495149, 2131495152,
         * 2131495155 and 2131495159 differ by 3, 3 and then 4. No fixed stride reaches xcData3
         * from xcData0.
         */
        public static final int xcData0 = 2131495149;
        public static final int xcData0name;
        public static final int xcData0value;
        public static final int xcData1 = 2131495152;
        public static final int xcData1value1;
        public static final int xcData1value2;
        public static final int xcData2 = 2131495155;
        public static final int xcData2value1;
        public static final int xcData2value2;
        public static final int xcData3 = 2131495159;
        public static final int xcData3value1;
        public static final int xcData3value2;
        public static final int xc_indic_viewpage;
        public static final int xc_listView;
        public static final int xc_list_content;
        public static final int xc_viewpage;
        public static final int xd;
        public static final int xd_text;
        public static final int xg_bt;
        public static final int xggg;
        public static final int xggg_line;
        public static final int xgsgMsg;
        public static final int xgsgPay;
        public static final int yanzhengfs_line = 2131492945;
        public static final int yanzhengsr_line = 2131492948;
        public static final int yingkui_fund;
        public static final int yyyymmdd_view;
        public static final int yzbm_et;
        public static final int yzbm_tv = 2131494976;
        public static final int zan_comment;
        public static final int zd;
        public static final int zdf;
        public static final int zfView;
        public static final int zf_sort;
        public static final int zf_sort_asc;
        public static final int zf_sort_desc;
        public static final int zf_sort_text;
        public static final int zhangting_1;
        public static final int zijinjin_info = 2131493441;
        public static final int zixunNew;
        public static final int zixunRed;
        public static final int zjhm_et;
        public static final int zjhm_tv = 2131494966;
        public static final int zqDate;
        public static final int zqList;
        public static final int zqTip;
        public static final int zuixin_1;
        public static final int zuoshou_1;
        public static final int zx_json;
        public static final int zx_sort;
        public static final int zx_sort_asc;
        public static final int zx_sort_desc;
        public static final int zx_sort_text;

        /** View resource ids. */
        /**
         * Every field here is a blank final, filled in by the static block below rather than by an
         * initializer. That means none of them is a compile-time constant. They cannot be used as
         * switch case labels, and other classes read them at run time instead of copying the
         * number into their own bytecode.
         */
        /**
         * Button01, button1 and button are distinct ids (2131493905, 2131493910 and 2131493019).
         * They are not aliases of one another.
         */
        /**
         * EditText1 (2131494458) and editText1 (2131493907) differ only in the case of the first
         * letter. Swapping them compiles but points at another view.
         */
        /**
         * ListView, listView and listview are three ids: 2131493879, 2131493021 and 2131493717. A
         * typo in case still compiles, which makes this easy to get wrong.
         */
        /**
         * OperateEdit, operateEdit and operateEidt are three different values (2131494941,
         * 2131495093 and 2131495034). OperateText and operateText differ as well (2131494918 and
         * 2131495033).
         */
        /**
         * RedDot_button1 through RedDot_button5 hold consecutive values, 2131495347 to 2131495351.
         * Code may step from button1 by an offset only while the assignments keep that run
         * unbroken.
         */
        /**
         * addTitle (2131493124) and addtitle (2131493391) are separate ids. Only the case of one
         * letter tells them apart.
         */
        /**
         * answer_0 through answer_9 hold consecutive values, so answer_0 + i equals answer_i for i
         * from 0 to 9. That holds only while the ten assignments stay contiguous and in order.
         */
        /**
         * bottom_menu_button1 to bottom_menu_button5 are not evenly spaced (gaps of 3, 3, 3 and
         * then 5). An index cannot be turned into one of these ids by multiplying a fixed step.
         */

        public static final int listView;
        public static final int list_value1;
        public static final int list_value2;
        public static final int list_value3;
        public static final int list_value4;
        public static final int listview;
        public static final int listview_func;
        public static final int listview_header;
        public static final int ll;
        public static final int llContent;
        public static final int ll_activation;
        public static final int ll_answer1;
        public static final int ll_answer10;
        public static final int ll_answer2;
        public static final int ll_answer3;
        public static final int ll_answer4;
        public static final int ll_answer5;
        public static final int ll_answer6;
        public static final int ll_answer7;
        public static final int ll_answer8;
        public static final int ll_answer9;
        public static final int ll_approriateness;
        public static final int ll_ava_count;
        public static final int ll_ava_max_loss;
        public static final int ll_available;
        public static final int ll_book;
        public static final int ll_bottom;
        public static final int ll_bottom_1;
        public static final int ll_bottom_2;
        public static final int ll_bound;
        public static final int ll_buy;
        public static final int ll_bz;
        public static final int ll_cancel;
        public static final int ll_checkbox_confirm;
        public static final int ll_choose;
        public static final int ll_code;
        public static final int ll_content;
        public static final int ll_count;
        public static final int ll_customer_account;
        public static final int ll_customer_name;
        public static final int ll_customer_risklevel;
        public static final int ll_date;
        public static final int ll_days;
        public static final int ll_dbpmc;
        public static final int ll_dbpmr;
        public static final int ll_divier;
        public static final int ll_dp_index;
        public static final int ll_dpindex;
        public static final int ll_dt;
        public static final int ll_elec_contract;
        public static final int ll_elec_sign;
        public static final int ll_end_date;
        public static final int ll_entrust_type;
        public static final int ll_error;
        public static final int ll_expected_return;
        public static final int ll_fc;
        public static final int ll_festmenu;
        public static final int ll_festmenufund;
        public static final int ll_fontSize;
        public static final int ll_func;
        public static final int ll_fxcsnl;
        public static final int ll_gone;
        public static final int ll_holding;
        public static final int ll_hq;
        public static final int ll_invest_kind;
        public static final int ll_invest_term;
        public static final int ll_investment_expert;
        public static final int ll_item;
        public static final int ll_listview;
        public static final int ll_main;
        public static final int ll_meeting_item;
        public static final int ll_menu;
        public static final int ll_more;
        public static final int ll_need;
        public static final int ll_none;
        public static final int ll_old_table;
        public static final int ll_price;
        public static final int ll_product_code;
        public static final int ll_product_invest_term;
        public static final int ll_product_name;
        public static final int ll_product_risklevel;
        public static final int ll_product_variety;
        public static final int ll_product_yqsy;
        public static final int ll_ptaccount;
        public static final int ll_purchase_code;
        public static final int ll_qrs;
        public static final int ll_question;
        public static final int ll_reportloss;
        public static final int ll_risk_control;
        public static final int ll_rootview;
        public static final int ll_rqmc;
        public static final int ll_rzmr;
        public static final int ll_search;
        public static final int ll_sell;
        public static final int ll_sged;
        public static final int ll_show;
        public static final int ll_sp;
        public static final int ll_start_date;
        public static final int ll_table;
        public static final int ll_title;
        public static final int ll_today;
        public static final int ll_top;
        public static final int ll_trade_content;
        public static final int ll_trade_entrust;
        public static final int ll_tzpz;
        public static final int ll_tzqx;
        public static final int ll_view;
        public static final int ll_vote;
        public static final int ll_xiwei;
        public static final int ll_yqsy;
        public static final int ll_zdksl;
        public static final int ll_zjhk;
        public static final int ll_zjhq;
        public static final int ll_zt;
        public static final int ll_zyk;
        public static final int loadAndRefreshView;
        public static final int loanTv;
        public static final int logo_image;
        public static final int lowerLimit;
        public static final int lv;
        public static final int lv_arrow;
        public static final int lv_cc;
        public static final int lv_credit_limit;
        public static final int lv_popup;
        public static final int lxdh_et;
        public static final int lxdz_et;
        public static final int mList;
        public static final int m_fontSize;
        public static final int ma3_dev;
        public static final int ma3_ll;
        public static final int ma4_dev;
        public static final int ma4_ll;
        public static final int ma5_dev;
        public static final int ma5_ll;
        public static final int ma6_dev;
        public static final int ma6_ll;
        public static final int mainSeek;
        public static final int mainTime;
        public static final int main_bottom_bar;
        public static final int main_header;
        public static final int main_page;
        public static final int main_slideable_frame;
        public static final int mainmenu_gridall;
        public static final int mainmenu_upbar;
        public static final int mainmenu_upbarfund;
        public static final int managerTv;
        public static final int marginDirectEntrust_RepaymentMethodDropDown;
        public static final int marginDirectEntrust_RepaymentMethodLayout;
        public static final int market_decision_red;
        public static final int market_decision_tv;
        public static final int market_hs_listview;
        public static final int market_index_0;
        public static final int market_index_1;
        public static final int market_index_2;
        public static final int market_index_3;
        public static final int market_index_4;
        public static final int market_index_gv;
        public static final int market_index_more;
        public static final int market_index_title;
        public static final int market_index_title_v;
        public static final int market_label_title;
        public static final int market_list_item_name;
        public static final int market_list_item_zf;
        public static final int market_list_item_zx;
        public static final int market_menu_webview;
        public static final int market_pager;
        public static final int market_plate_item_right;
        public static final int market_plate_item_right_stock_zf;
        public static final int market_plate_item_right_stock_zx;
        public static final int market_plate_item_right_stockname;
        public static final int market_plate_zx;
        public static final int market_tab;
        public static final int market_type;
        public static final int maxtext;
        public static final int menuView;
        public static final int menu_cancel;
        public static final int menu_click_comment;
        public static final int menu_click_view;
        public static final int menu_click_zan;
        public static final int menu_comment;
        public static final int menu_image_zan;
        public static final int menu_img191;
        public static final int menu_img192;
        public static final int menu_img193;
        public static final int menu_img194;
        public static final int menu_img195;
        public static final int menu_img213;
        public static final int menu_img214;
        public static final int menu_list_item_text;
        public static final int menu_list_listview;
        public static final int menu_ll_213;
        public static final int menu_ll_214;
        public static final int menu_modify;
        public static final int menu_ty1;
        public static final int menu_ty101;
        public static final int menu_ty102;
        public static final int menu_ty11;
        public static final int menu_ty111;
        public static final int menu_ty112;
        public static final int menu_ty113;
        public static final int menu_ty121;
        public static final int menu_ty122;
        public static final int menu_ty131;
        public static final int menu_ty132;
        public static final int menu_ty133;
        public static final int menu_ty141;
        public static final int menu_ty142;
        public static final int menu_ty143;
        public static final int menu_ty144;
        public static final int menu_ty151;
        public static final int menu_ty152;
        public static final int menu_ty161;
        public static final int menu_ty162;
        public static final int menu_ty171;
        public static final int menu_ty172;
        public static final int menu_ty173;
        public static final int menu_ty174;
        public static final int menu_ty181;
        public static final int menu_ty182;
        public static final int menu_ty191;
        public static final int menu_ty191L;
        public static final int menu_ty192;
        public static final int menu_ty192L;
        public static final int menu_ty193;
        public static final int menu_ty193L;
        public static final int menu_ty194;
        public static final int menu_ty194L;
        public static final int menu_ty195;
        public static final int menu_ty195L;
        public static final int menu_ty2;
        public static final int menu_ty201;
        public static final int menu_ty202;
        public static final int menu_ty211;
        public static final int menu_ty212;
        public static final int menu_ty213;
        public static final int menu_ty214;
        public static final int menu_ty215;
        public static final int menu_ty216;
        public static final int menu_ty22;
        public static final int menu_ty23;
        public static final int menu_ty24;
        public static final int menu_ty3;
        public static final int menu_ty31;
        public static final int menu_ty32;
        public static final int menu_ty33;
        public static final int menu_ty4;
        public static final int menu_ty41;
        public static final int menu_ty42;
        public static final int menu_ty43;
        public static final int menu_ty44;
        public static final int menu_ty51;
        public static final int menu_ty52;
        public static final int menu_ty61;
        public static final int menu_ty62;
        public static final int menu_ty63;
        public static final int menu_ty71;
        public static final int menu_ty72;
        public static final int menu_ty73;
        public static final int menu_ty81;
        public static final int menu_ty82;
        public static final int menu_ty83;
        public static final int menu_ty91;
        public static final int menu_ty92;
        public static final int menu_ty93;
        public static final int menu_ty94;
        public static final int menu_ty95;
        public static final int menu_view;
        public static final int menu_view_gap0;
        public static final int menu_view_gap1;
        public static final int menu_view_gap2;
        public static final int menu_view_gap3;
        public static final int menu_view_gap4;
        public static final int menu_zan;
        public static final int message;
        public static final int message_layout;
        public static final int message_list_view;
        public static final int message_view;
        public static final int message_warn_listview;
        public static final int message_warnlist_btn;
        public static final int message_warnlist_image;
        public static final int middle_layout;
        public static final int mintext;
        public static final int minuteCtl_fl;
        public static final int minuteSeek;
        public static final int minuteTime;
        public static final int minuteTradectrl;
        public static final int minute_big_trade;
        public static final int minute_deals;
        public static final int minute_deals_gv;
        public static final int minute_deals_id;
        public static final int minute_flow_view;
        public static final int minute_gv_item_hot;
        public static final int minute_gv_item_img;
        public static final int minute_gv_item_tv;
        public static final int minute_index_down_id;
        public static final int minute_index_down_tips;
        public static final int minute_index_fair_id;
        public static final int minute_index_fair_tips;
        public static final int minute_index_flow_id;
        public static final int minute_index_flow_tips;
        public static final int minute_index_ll;
        public static final int minute_index_up_id;
        public static final int minute_index_up_tips;
        public static final int minute_list;
        public static final int minute_organization_trade;
        public static final int minute_price;
        public static final int minute_table;
        public static final int minutelist;
        public static final int ml_btn;
        public static final int ml_password;
        public static final int ml_phone;
        public static final int ml_sendpassword;
        public static final int mmss_view;
        public static final int mode_dde;
        public static final int mode_stock;
        public static final int mode_zjl;
        public static final int moneyPicture;
        public static final int moneyText;
        public static final int moreCont;
        public static final int moreTv;
        public static final int moreView;
        public static final int more_bztj;
        public static final int more_function_LinearLayout;
        public static final int more_function_title;
        public static final int more_market_container;
        public static final int more_progress;
        public static final int more_textview;
        public static final int morinigpost_upbar;
        public static final int morningdetail_upbar;
        public static final int morningpostdetail_content;
        public static final int morningpostdetail_ratingbar;
        public static final int morningpostdetail_title;
        public static final int mother_amount_L;
        public static final int mother_codeL;
        public static final int mother_code_Layout;
        public static final int mother_code_amount_LinearLayout;
        public static final int mother_code_name;
        public static final int mother_code_tv;
        public static final int move_image_item;
        public static final int move_item;
        public static final int move_money;
        public static final int move_text;
        public static final int move_time;
        public static final int move_view;
        public static final int moveinto_or_out;
        public static final int msg_empty_img;
        public static final int myFragment;
        public static final int myLinearLayout;
        public static final int myWeb;
        public static final int my_fund_list;
        public static final int my_mother_fund_pop;
        public static final int name;
        public static final int nameA;
        public static final int nameB;
        public static final int nameEdit;
        public static final int nameText;
        public static final int nameTv;
        public static final int name_tv;
        public static final int newGuide;
        public static final int newsLeftImg;
        public static final int news_biaozhi;
        public static final int news_summary;
        public static final int news_time;
        public static final int news_title;
        public static final int news_yuedu;
        public static final int newsdetail_page;
        public static final int next_page_btn;
        public static final int nopermission;
        public static final int norecord;
        public static final int norecordIv;
        public static final int not_pay_interest_tv2;
        public static final int not_pay_money_tv2;
        public static final int notce_tip;
        public static final int noticetime;
        public static final int nullView;
        public static final int num;
        public static final int num_add_btn;
        public static final int num_plus_btn;
        public static final int num_reduce_btn;
        public static final int online_confirm_bt;
        public static final int online_set_Seekbar;
        public static final int online_time_bt;
        public static final int online_time_circle;
        public static final int online_time_text;
        public static final int online_time_text_layout;
        public static final int open_date_tv2;
        public static final int operateEdit;
        public static final int operateEidt;
        public static final int operateText;
        public static final int operate_btn;
        public static final int operate_num_text;
        public static final int option_list_table;
        public static final int order_data;
        public static final int order_top;
        public static final int other_account_et;
        public static final int other_xiwei_et;
        public static final int pageLoadTip;
        public static final int page_one_accoutname;
        public static final int page_one_bankname;
        public static final int page_one_cx_btn;
        public static final int page_one_ll_accout;
        public static final int page_one_money;
        public static final int page_one_password_cx;
        public static final int page_one_password_cx2;
        public static final int page_one_password_tips;
        public static final int page_one_password_tips_two;
        public static final int page_one_pw;
        public static final int page_one_pw2;
        public static final int page_one_total_flow;
        public static final int page_three_bankname;
        public static final int page_two_accoutname;
        public static final int page_two_bankname;
        public static final int page_two_ll_accout;
        public static final int page_two_money;
        public static final int page_two_password_tips;
        public static final int page_two_pw;
        public static final int page_two_pw2;
        public static final int pageloadTip;
        public static final int pankou_information_view;
        public static final int pankou_scrollview;
        public static final int pb;
        public static final int pb_ggt;
        public static final int pd_view;
        public static final int pdfview;
        public static final int pf_btn;
        public static final int pf_spinner;
        public static final int phTip;
        public static final int ping_top;
        public static final int plate_link_f10;
        public static final int plate_link_sv;
        public static final int plate_linkage_view;
        public static final int plate_suggestion;
        public static final int plate_suggestion_close;
        public static final int plus;
        public static final int point_message;
        public static final int pop_root;
        public static final int popupMenu;
        public static final int pp;
        public static final int pp_text;
        public static final int predict_amount_btn;
        public static final int predict_amounttext;
        public static final int previous_page_btn;
        public static final int price;
        public static final int price_add_btn;
        public static final int price_before_text;
        public static final int price_drop_text;
        public static final int price_et;
        public static final int price_now_text;
        public static final int price_percent_view;
        public static final int price_plus_btn;
        public static final int price_reduce_btn;
        public static final int price_rise_text;
        public static final int priorityListView;
        public static final int prioritySpinner;
        public static final int prioritySubmitButton;
        public static final int productId;
        public static final int productName;
        public static final int productworth;
        public static final int profit_cankao;
        public static final int profit_text;
        public static final int profit_upbar;
        public static final int profitandloss;
        public static final int progressBar;
        public static final int progress_text;
        public static final int protect_account_bt;
        public static final int protect_account_circle;
        static {
            // Each blank final declared above must be assigned exactly once in this block. A
            // missing or repeated assignment is a compile error. Assignment order has no effect,
            // because no value depends on another.
            AccountSpinner = 2131495261;
            AddReserve = 2131494939;
            AlsoType = 2131494038;
            AmountEdit = 2131494907;
            AmountRow = 2131494906;
            BookFrame = 2131494901;
            Button01 = 2131493905;
            CanEdit = 2131494917;
            CanRow = 2131494915;
            CodeEdit = 2131494938;
            CodeRow = 2131494937;
            DateEdit = 2131494910;
            DateRow = 2131494908;
            DateSpinner = 2131494920;
            DateText = 2131494909;
            ETFFund_ClearButton = 2131495036;
            EditText1 = 2131494458;
            EditText3 = 2131494459;
            EditText4 = 2131493898;
            EditText5 = 2131493900;
            FundEntrust_chargeTypeLayout = 2131495055;
            FundMenu_ListView = 2131495057;
            InputCode = 2131494093;
            InputCodeBtn = 2131494095;
            InputCodeEdt = 2131494094;
            ListView = 2131493879;
            ModifyReserve = 2131494940;
            // NO (2131494897) is exactly one above YES (2131494896), even though NO is listed
            // first here because of the name sort.
            NO = 2131494897;
            NumEdit = 2131495267;
            OTCAccountMenu_ListView = 2131495289;
            OperateEdit = 2131494941;
            OperateText = 2131494918;
            PromptText = 2131494892;
            // These five run 2131495347 to 2131495351 without a gap. Any arithmetic on
            // RedDot_button1 depends on that.
            RedDot_button1 = 2131495347;
            RedDot_button2 = 2131495348;
            RedDot_button3 = 2131495349;
            RedDot_button4 = 2131495350;
            RedDot_button5 = 2131495351;
            RegiEdit = 2131494914;
            RegiRow = 2131494913;
            RegionTable_ListView = 2131494522;
            RegionTable_detailView = 2131494523;
            Spinner2 = 2131493894;
            StateEdit = 2131494912;
            StateRow = 2131494911;
            StockCodeEdit = 2131494904;
            StockNameEdit = 2131494905;
            TextView01 = 2131494055;
            TextView02 = 2131494056;
            TextView4 = 2131493897;
            TopFrame = 2131493878;
            TradeMenu_ListView = 2131495180;
            YES = 2131494896;
            YiJing = 2131494894;
            ZhangwanCheck = 2131495265;
            aFundCode = 2131495070;
            aFundName = 2131495069;
            aNumText = 2131495074;
            account = 2131493312;
            accountSpinner = 2131495023;
            account_code = 2131494491;
            account_name = 2131494490;
            account_spinner1 = 2131493945;
            addTitle = 2131493124;
            addWarnTitle = 2131492998;
            add_ma = 2131494698;
            add_self_stock_layout = 2131495679;
            add_vol = 2131494728;
            add_warn_layout_ll = 2131492997;
            add_warn_name = 2131493000;
            add_warn_set = 2131494252;
            add_warn_zf = 2131493002;
            add_warn_zx = 2131493001;
            addtitle = 2131493391;
            ads = 2131493704;
            allSelectIv = 2131493924;
            amountA = 2131493448;
            amountABproportion = 2131493451;
            amountB = 2131493449;
            ansRadioGroup = 2131495114;
            // Ten consecutive values, 2131495115 to 2131495124. ansRadioGroup is 2131495114, one
            // below answer_0. So answer_i is ansRadioGroup + 1 + i.
            answer_0 = 2131495115;
            answer_1 = 2131495116;
            answer_2 = 2131495117;
            answer_3 = 2131495118;
            answer_4 = 2131495119;
            answer_5 = 2131495120;
            answer_6 = 2131495121;
            answer_7 = 2131495122;
            answer_8 = 2131495123;
            answer_9 = 2131495124;
            apply_date = 2131495201;
            arrow_left = 2131495646;
            arrow_right = 2131495647;
            auto_table = 2131493382;
            auto_table2 = 2131493498;
            ava_num = 2131494952;
            avaliable_text = 2131495144;
            avilableL = 2131495299;
            bFundCode = 2131495072;
            bFundName = 2131495071;
            bNumText = 2131495078;
            backBtn = 2131494382;
            beginPh = 2131494778;
            behaviorInfo_framelayout = 2131493595;
            behaviorInfo_inputCodeBtn = 2131493587;
            behaviorInfo_inputCodeEdt = 2131493586;
            behaviorInfo_line = 2131493594;
            behaviorInfo_mainmenu_upbar = 2131493583;
            behavior_behaviorCode = 2131493578;
            // behavior_bt1 to behavior_bt4 are 2131493590 to 2131493593, with no gap.
            // behaviorInfo_line (2131493594) directly follows bt4, even though it sorts far away
            // by name.
            behavior_bt1 = 2131493590;
            behavior_bt2 = 2131493591;
            behavior_bt3 = 2131493592;
            behavior_bt4 = 2131493593;
            behavior_bussiness_type = 2131493576;
            behavior_clear = 2131493582;
            behavior_code = 2131493573;
            behavior_codeName = 2131493575;
            behavior_declareNum = 2131493580;
            behavior_declareNumLayout = 2131493579;
            behavior_declare_type = 2131493577;
            behavior_ok = 2131493581;
            behavior_search = 2131493574;
            behavior_sp_account = 2131493572;
            behaviordeclare_mainmenu_upbar = 2131493571;
            bill_date = 2131495200;
            bottom = 2131492905;
            bottomDivider = 2131493031;
            bottomLinear = 2131493373;
            bottom_line = 2131493381;
            // Each bottom_menu_buttonN sits one below tab_text_N and two below tab_img_N. For tab
            // 1 that is 2131495600, 2131495601 and 2131495602. Tab 5 starts 5 after tab 4 instead
            // of 3, because zixunRed (2131495612) and zixunNew (2131495613) fall in between.
            bottom_menu_button1 = 2131495600;
            bottom_menu_button2 = 2131495603;
            bottom_menu_button3 = 2131495606;
            bottom_menu_button4 = 2131495609;
            bottom_menu_button5 = 2131495614;
            bottom_style2 = 2131493081;
            bounsSet = 2131495305;
            browse_btn = 2131494611;
            browser_pager = 2131493830;
            browser_progress = 2131493114;
            browser_tab = 2131493829;
            browser_webview = 2131493113;
            browsertitle = 2131493111;
            browserview_relativelayout = 2131493110;
            bt_fullcount = 2131495210;
            btn = 2131492981;
            btnBuy = 2131493650;
            btnFindAccount = 2131495500;
            btnFindPsw = 2131495501;
            btnMoreNews = 2131494191;
            btnNext = 2131495126;
            btnReturn = 2131495127;
            btn_a_key_vote = 2131495760;
            btn_add = 2131495283;
            btn_agree = 2131495761;
            btn_all = 2131494032;
            btn_back = 2131494878;
            btn_bc = 2131493336;
            btn_buy = 2131493313;
            btn_cancel = 2131493301;
            btn_checkall = 2131495252;
            btn_chicang = 2131493318;
            btn_choose = 2131495400;
            btn_clear = 2131493349;
            btn_codesearch = 2131494084;
            btn_confirm = 2131493350;
            btn_detail = 2131494868;
            btn_disagree = 2131495762;
            btn_elec_contract = 2131494928;
            btn_elec_sign = 2131494925;
            btn_enter = 2131495502;
            btn_entrust = 2131493309;
            btn_func1 = 2131495503;
            btn_func2 = 2131495504;
            btn_gallery = 2131495701;
            btn_getyzm = 2131494326;
            btn_gfxx = 2131495427;
            btn_half = 2131495291;
            btn_hf = 2131494752;
            btn_iknow = 2131494457;
            btn_init = 2131494330;
            btn_kill = 2131494587;
            btn_ljtp = 2131495754;
            btn_ljtp_no = 2131495751;
            btn_login = 2131495497;
            btn_max = 2131494049;
            btn_minus = 2131495362;
            btn_mobileverifed = 2131493708;
            btn_money_add = 2131495519;
            btn_money_reduce = 2131495518;
            btn_more = 2131494764;
            btn_ok = 2131492972;
            btn_one_key = 2131495269;
            btn_one_key_sign = 2131494932;
            btn_oprate = 2131495408;
            btn_ph = 2131493374;
            btn_plus = 2131495363;
            btn_qc = 2131493335;
            btn_qrs = 2131494527;
            btn_query = 2131493185;
            btn_rate_add = 2131495517;
            btn_rate_reduce = 2131495515;
            btn_refresh = 2131494749;
            btn_reset = 2131495280;
            btn_reverseall = 2131495253;
            btn_rzxx = 2131495426;
            btn_sc = 2131493337;
            btn_select = 2131494961;
            btn_sell = 2131493315;
            btn_send1 = 2131493711;
            btn_send2 = 2131493713;
            btn_send3 = 2131493715;
            btn_share = 2131494755;
            btn_sm = 2131494761;
            btn_submit = 2131494455;
            btn_subscription = 2131495279;
            btn_sure = 2131493302;
            btn_ta_sign = 2131494933;
            btn_test = 2131494600;
            btn_third = 2131495290;
            btn_transactions = 2131495196;
            btn_tty = 2131494795;
            btn_variety = 2131495197;
            btn_vote = 2131495765;
            btn_waiver = 2131495763;
            btn_yj = 2131494746;
            btn_yjbx = 2131494796;
            btn_yz = 2131493372;
            btn_yzzz = 2131494063;
            btn_yzzz2 = 2131494793;
            btn_zjhk = 2131494046;
            btn_zjhq = 2131494053;
            btn_zq = 2131493375;
            btn_zx = 2131494758;
            btn_zydx = 2131494797;
            button = 2131493019;
            button1 = 2131493910;
            buy = 2131493623;
            // The buy and sell quote rows form blocks of 8 values per level. For level 1, buy_1 is
            // 2131493980, buy01_price_text is +2, buy01_num_text is +3, sall_1 is +4,
            // sell01_price_text is +6 and sell01_num_text is +7. Level 2 starts 8 higher at
            // 2131493988, and so on up to level 5.
            buy01_num_text = 2131493983;
            buy01_price_text = 2131493982;
            buy02_num_text = 2131493991;
            buy02_price_text = 2131493990;
            buy03_num_text = 2131493999;
            buy03_price_text = 2131493998;
            buy04_num_text = 2131494007;
            buy04_price_text = 2131494006;
            buy05_num_text = 2131494015;
            buy05_price_text = 2131494014;
            buyHelp = 2131495246;
            buy_1 = 2131493980;
            buy_2 = 2131493988;
            buy_3 = 2131493996;
            buy_4 = 2131494004;
            buy_5 = 2131494012;
            calculation_buy = 2131493434;
            can = 2131495095;
            canEdit = 2131495029;
            canTv = 2131494916;
            can_get_money = 2131493460;
            can_money_value_text = 2131493955;
            can_num_text = 2131493956;
            can_num_value_text = 2131493957;
            can_used_money = 2131493459;
            cancel = 2131493078;
            cancelView = 2131493570;
            cancel_btn = 2131493193;
            cancel_send = 2131494485;
            cancel_sort = 2131494633;
            cancel_sort_image = 2131494634;
            cancel_sort_text = 2131494635;
            cancel_style2 = 2131493086;
            canyu_btn = 2131493179;
            capital_text = 2131495139;
            cash_blrq_et = 2131494889;
            cash_sq_bt = 2131494890;
            cash_xzyh_sp = 2131494883;
            cash_zzje_et = 2131494887;
            cb = 2131494947;
            cb_cashbao_money = 2131494930;
            cb_checkAll = 2131494944;
            cb_elec_contract = 2131494927;
            cb_elec_sign = 2131494924;
            cb_ta = 2131494922;
            chaifen_confirm_btn = 2131493452;
            chaifen_isconfirm = 2131493401;
            chaifen_point = 2131493431;
            change = 2131495312;
            charge_type = 2131495056;
            check = 2131495248;
            checkItem = 2131494405;
            check_new_version = 2131492916;
            checkbox = 2131493348;
            checkviewLL = 2131493090;
            child_tv = 2131495660;
            chooseAll = 2131493914;
            clear = 2131494955;
            clear_btn = 2131493965;
            clear_btn_crash = 2131494592;
            clear_btn_hq = 2131494590;
            clear_btn_wt = 2131494591;
            close = 2131493236;
            code = 2131494948;
            codeA = 2131493444;
            codeB = 2131493446;
            codeEdit = 2131495025;
            codeNameEdit = 2131495173;
            codeNameText = 2131495026;
            codeText = 2131495024;
            comment_content = 2131493256;
            comment_list = 2131493257;
            comment_send = 2131493104;
            comment_title = 2131493251;
            comment_top = 2131493130;
            comment_voice = 2131493253;
            companyEdit = 2131495082;
            companyText = 2131495081;
            confirm = 2131493080;
            confirm1_style2 = 2131493082;
            confirm2_style2 = 2131493084;
            confirmButton = 2131493915;
            confirm_btn = 2131493194;
            confirm_button = 2131494520;
            confrimBtn = 2131495035;
            container = 2131493270;
            container_ll = 2131493528;
            content = 2131493077;
            content1 = 2131494987;
            content2 = 2131494996;
            contractBtn = 2131493925;
            contractExtension_DateLayout = 2131493917;
            contract_num_et = 2131494397;
            contract_num_tv2 = 2131493846;
            contribute_scrollview = 2131493171;
            coopImg = 2131492921;
            count = 2131495722;
            count_add_img = 2131494792;
            count_subtract_img = 2131494791;
            // The ctrl_bottom ids and line_gap_1..4 interleave. minute is 2131494268, then
            // line_gap_1 at +1, dayskLine at +2, line_gap_2 at +3, weeksLine at +4, line_gap_3 at
            // +5, monthsLine at +6, line_gap_4 at +7, fenzhong at +8 and deleteChoose at +9.
            ctrl_bottom_dayskLine = 2131494270;
            ctrl_bottom_deleteChoose = 2131494277;
            ctrl_bottom_fenzhong = 2131494276;
            ctrl_bottom_minute = 2131494268;
            ctrl_bottom_monthsLine = 2131494274;
            ctrl_bottom_weeksLine = 2131494272;
            ctv_yqsy = 2131493048;
            curVol = 2131493626;
            currency_select = 2131495137;
            currency_text = 2131495140;
            current_price_view = 2131493106;
            customHeader = 2131493818;
            custom_divider = 2131495687;
            customtableLayout = 2131494858;
            czhm_et = 2131494971;
            danweiEdit = 2131495263;
            danweriRow = 2131495262;
            date_et = 2131494842;
            date_linear = 2131494841;
            date_show_tv = 2131493920;
            daySpinner = 2131495088;
            dd_djjg = 2131495282;
            dealDate = 2131495318;
            dealPriceAndNum = 2131495324;
            decistion_upbar = 2131493207;
            del_view = 2131494624;
            delet_iv = 2131493536;
            deliver = 2131493295;
            deliver1 = 2131493386;
            deliver2 = 2131493388;
            deliver3 = 2131493683;
            detailsRL = 2131493844;
            dialog_load_info = 2131495643;
            dieting_1 = 2131493976;
            divide_line = 2131493681;
            divide_line1 = 2131494621;
            divide_line2 = 2131494623;
            divide_line3 = 2131494625;
            divider = 2131493079;
            divider1 = 2131493671;
            divider1_style2 = 2131493083;
            divider2 = 2131493659;
            divider2_style2 = 2131493085;
            divider_top = 2131494812;
            down_arrow = 2131494293;
            dp_index_min = 2131493245;
            dp_index_view_minute = 2131494628;
            drag = 2131493783;
            drag_lv = 2131493835;
            drag_title = 2131493833;
            dropdown_listview = 2131493250;
            dzhLoading = 2131494506;
            dzh_delete_item_center_linear = 2131493264;
            dzh_delete_item_code = 2131493263;
            dzh_delete_item_delete = 2131493266;
            dzh_delete_item_left_linear = 2131493262;
            dzh_delete_item_name = 2131493265;
            dzxx_et = 2131494975;
            edit = 2131494562;
            editText1 = 2131493907;
            editText2 = 2131493909;
            edit_listview = 2131494617;
            edit_ll = 2131493535;
            edit_selfstock = 2131494630;
            edit_selfstock_image = 2131494631;
            edit_selfstock_text = 2131494632;
            edittext = 2131494984;
            endEdit = 2131495092;
            end_date_tv2 = 2131493849;
            enddate_et = 2131494091;
            entrustTimeTip = 2131495245;
            entrust_account = 2131495382;
            entrust_add_image = 2131493297;
            entrust_layout = 2131495381;
            entrust_name = 2131492927;
            entrust_set = 2131492928;
            entrust_set_layout = 2131493296;
            entrustable_tableLayout = 2131493289;
            entrustable_tableLayout_h = 2131493288;
            entrustable_tableLayout_id = 2131495569;
            et2 = 2131492975;
            et3 = 2131492977;
            et4 = 2131492979;
            et_account = 2131494805;
            et_account_type = 2131495481;
            et_amount = 2131495276;
            et_ava_back = 2131494048;
            et_ava_captial = 2131494041;
            et_ava_count = 2131494440;
            et_ava_money = 2131493344;
            et_available_funds = 2131495272;
            et_bczysl = 2131495407;
            et_captial = 2131494052;
            et_cashbao_money = 2131494931;
            et_code = 2131493339;
            et_confirm = 2131494849;
            et_coount = 2131495401;
            et_count = 2131493332;
            et_depart = 2131495478;
            et_dqed = 2131493934;
            et_edbg = 2131493942;
            et_entrust_money = 2131493346;
            et_fqsl = 2131495236;
            et_ghje = 2131495414;
            et_ghrq = 2131495410;
            et_hkje = 2131494045;
            et_increasing_money = 2131493341;
            et_information = 2131493275;
            et_intoCode = 2131495310;
            et_jhm = 2131494452;
            et_khdm = 2131495286;
            et_krje = 2131495421;
            et_ksqedsx = 2131493940;
            et_kzysl = 2131495405;
            et_mobileverifed = 2131493707;
            et_money = 2131495379;
            et_name = 2131493340;
            et_need = 2131494051;
            et_need_back = 2131494044;
            et_net = 2131495270;
            et_new_authentication = 2131494848;
            et_num = 2131494407;
            et_number = 2131495293;
            et_old_authentication = 2131494846;
            et_out_amount = 2131494875;
            et_pass = 2131494877;
            et_password = 2131494325;
            et_passwords = 2131494806;
            et_phone_num = 2131494321;
            et_price = 2131493324;
            et_profitandloss = 2131495304;
            et_ptzhzc = 2131493928;
            et_purchase_code = 2131495357;
            et_pwd = 2131492970;
            et_quickcash = 2131494935;
            et_randomcode = 2131494322;
            et_rate = 2131495516;
            et_rzje = 2131495423;
            et_search = 2131495368;
            et_sqghrq = 2131495412;
            et_stockcode = 2131495204;
            et_syed = 2131495274;
            et_text2 = 2131493393;
            et_text3 = 2131493394;
            et_text4 = 2131493395;
            et_text5 = 2131493397;
            et_text6 = 2131494843;
            et_user_code = 2131495361;
            et_valid_amount = 2131494865;
            et_valid_pass = 2131494867;
            et_vote = 2131495768;
            et_xybh = 2131495399;
            et_xyzhzc = 2131493931;
            et_yyed = 2131493937;
            et_yzfs = 2131495490;
            et_yzm = 2131495487;
            et_zczh = 2131495281;
            et_zsj = 2131495419;
            et_zysl = 2131495425;
            ev_bouns = 2131495307;
            ev_input = 2131495317;
            ev_putinAmount = 2131495314;
            exitBtn = 2131493621;
            fe_btn = 2131495051;
            fe_name2 = 2131495039;
            fe_spinner3 = 2131495042;
            fe_tx1 = 2131495038;
            fe_tx2 = 2131495040;
            fe_tx3 = 2131495053;
            fe_tx4 = 2131495044;
            fe_tx5 = 2131495046;
            fe_tx6 = 2131495048;
            fe_tx7 = 2131495050;
            feedback = 2131492915;
            festmenu = 2131493310;
            ff_btn = 2131495112;
            ff_spinner = 2131495099;
            ff_tx1 = 2131495097;
            ff_tx3 = 2131495101;
            ff_tx4 = 2131495103;
            ff_tx5 = 2131495105;
            ff_tx6 = 2131495107;
            ff_tx7 = 2131495109;
            ff_tx8 = 2131495111;
            finishDate = 2131494777;
            five_buyorsell = 2131494786;
            flBottom = 2131494855;
            flContent = 2131494854;
            flParentBottom = 2131494857;
            flTop = 2131494853;
            fl_inner = 2131493258;
            fl_keyboard = 2131493338;
            flipper = 2131493703;
            floor_cap = 2131493132;
            floor_click_area = 2131493151;
            floor_content = 2131493137;
            floor_date = 2131493133;
            floor_date_bztj = 2131493142;
            floor_name = 2131493131;
            floor_three_menu = 2131493154;
            floor_title = 2131493152;
            floor_zan = 2131493134;
            floor_zan_iv = 2131493135;
            fontPopupMenu = 2131493821;
            font_submit = 2131493827;
            fragment = 2131494126;
            fragmentContent = 2131494117;
            fragment_container = 2131494122;
            frame = 2131493692;
            front_curtain = 2131492866;
            frozen_text = 2131495145;
            function_gridview_Layout = 2131493654;
            function_more_header = 2131494333;
            fund_ScrollView = 2131493500;
            fund_TextView = 2131493501;
            fund_benefit = 2131493751;
            fund_benefit_below = 2131493752;
            fund_frame = 2131493389;
            fund_header = 2131493384;
            fund_item_menu = 2131493753;
            fund_list_homepage = 2131493480;
            fund_list_pop = 2131493403;
            fund_menu = 2131493387;
            fund_menu_chaifen_structured = 2131493473;
            fund_menu_chaxun = 2131493468;
            fund_menu_chedan = 2131493466;
            fund_menu_chicang = 2131493481;
            fund_menu_hebing_structured = 2131493471;
            fund_menu_maichu = 2131493464;
            fund_menu_mairu = 2131493462;
            fund_menu_more = 2131493482;
            fund_menu_shengou_structured = 2131493475;
            fund_menu_shuhui_structured = 2131493477;
            fund_name = 2131493748;
            fund_title = 2131493385;
            fund_value = 2131493749;
            fund_value_below = 2131493750;
            funddetail = 2131493390;
            fundline = 2131493502;
            fundshare_table = 2131493486;
            funkstock_doller_button = 2131493491;
            funkstock_doller_indicator = 2131493492;
            funkstock_hk_button = 2131493493;
            funkstock_hk_indicator = 2131493494;
            funkstock_left_title = 2131493488;
            funkstock_rmb_button = 2131493489;
            funkstock_rmb_indicator = 2131493490;
            funkstock_tableLayout = 2131493125;
            gall_img_item = 2131495700;
            ggt_daily_limit_view = 2131494120;
            go_to_self_news_hot = 2131495670;
            goto_hk = 2131494123;
            goto_hk_arrow = 2131494124;
            goto_min_chat_layout = 2131494240;
            goto_min_chat_view = 2131494241;
            goto_url_view = 2131494239;
            goto_us = 2131494130;
            goto_us_arrow = 2131494131;
            grid = 2131494339;
            grid_title = 2131494338;
            gridview_child_gridview = 2131493534;
            gridview_child_name_tv = 2131493537;
            gridview_ele_img = 2131493539;
            gridview_ele_layout = 2131493541;
            gridview_ele_tx = 2131493540;
            gridview_ele_tx2 = 2131493542;
            gridview_rowbtm_ll = 2131493533;
            gridview_rowcontainer_ll = 2131493531;
            gridview_rowopenflag_iv = 2131493532;
            group_layout = 2131495662;
            group_name = 2131495664;
            gv_arrow = 2131495720;
            gv_popup = 2131494387;
            headImage = 2131494379;
            headText = 2131494380;
            head_home_icon = 2131495636;
            head_home_title = 2131495637;
            head_left = 2131495622;
            head_menu_left = 2131493545;
            head_menu_more = 2131494608;
            head_menu_right = 2131494609;
            head_more = 2131495632;
            head_more_text = 2131495633;
            head_progress = 2131495627;
            head_right = 2131495629;
            head_right_more_text = 2131495630;
            head_right_text = 2131495628;
            head_scroll_btn = 2131495639;
            head_switch_btn = 2131495640;
            head_title = 2131495638;
            header = 2131492968;
            header_layout = 2131494813;
            hebing_amount = 2131493430;
            hebing_jingzhi = 2131493433;
            hh_stock_view = 2131494119;
            hideView = 2131493642;
            hide_floor_tips = 2131493168;
            hide_floor_tips_gap = 2131493167;
            hide_progrss = 2131493170;
            hide_tips = 2131493169;
            history_select = 2131494089;
            historysearch_button1 = 2131493286;
            historysearch_et1 = 2131493284;
            historysearch_et2 = 2131493285;
            historysearch_layout01 = 2131493283;
            hj_ListBot_tv = 2131493630;
            hj_ListTop_tv = 2131493633;
            hj_List_TanimView = 2131493634;
            hj_List_animView = 2131493631;
            hj_gress_Top = 2131493635;
            hj_gress_bottom = 2131493632;
            hkMarketGrid = 2131493639;
            home_function_item_grid = 2131494336;
            home_header = 2131493652;
            home_left_index = 2131495681;
            home_news = 2131493660;
            home_news_list = 2131493670;
            home_news_more_button = 2131493669;
            home_news_name = 2131493668;
            home_right_index = 2131495682;
            home_self_stock_layout = 2131493672;
            home_view_refresh_layout = 2131494434;
            homeview_listview = 2131492871;
            homeview_remindaddselfstock_layout = 2131492872;
            homeview_sort_layout = 2131492873;
            homeview_top_layout = 2131492874;
            hotComment_tag = 2131493129;
            hotComment_tag_rl = 2131493128;
            hotImg = 2131492919;
            hot_or_new = 2131494366;
            hq_json = 2131494575;
            ibRefresh = 2131495134;
            icon = 2131495721;
            icon_iv = 2131493529;
            // Each idI..L value is one below the menu_ty entry that follows it numerically. idIL
            // is 2131494182 and menu_ty11 is 2131494183; idIIL is 2131494184 and menu_ty22 is
            // 2131494185. The same holds for idIIIL/menu_ty23 and idIIIIL/menu_ty24.
            idIIIIL = 2131494188;
            idIIIL = 2131494186;
            idIIL = 2131494184;
            idIL = 2131494182;
            if_btn = 2131495068;
            if_name3 = 2131495062;
            if_name4 = 2131495064;
            if_name5 = 2131495066;
            if_spinner1 = 2131495059;
            if_tx2 = 2131495061;
            if_tx3 = 2131495063;
            if_tx4 = 2131495065;
            if_tx5 = 2131495067;
            ilvb_right_top_view = 2131493702;
            image = 2131493017;
            // image1..image4 each sit one above the matching item id and one below the matching
            // text id. For example, item1 is 2131493208, image1 is 2131493209 and text1 is
            // 2131493210. There is no image5, although item5 and text5 exist.
            image1 = 2131493209;
            image2 = 2131493212;
            image3 = 2131493215;
            image4 = 2131493218;
            image_dilei = 2131494146;
            image_dilei_01 = 2131494165;
            image_dilei_02 = 2131494169;
            image_dilei_03 = 2131494173;
            image_dilei_04 = 2131494177;
            img = 2131493293;
            imgCheck = 2131493088;
            img_activation = 2131494449;
            img_agree = 2131495770;
            img_answer10_point = 2131493746;
            // img_answerN_point is ll_answerN + 1 for every N from 1 to 10. For example,
            // ll_answer1 is 2131493718 and img_answer1_point is 2131493719. Note that answer10
            // sorts before answer2 by name.
            img_answer1_point = 2131493719;
            img_answer2_point = 2131493722;
            img_answer3_point = 2131493725;
            img_answer4_point = 2131493728;
            img_answer5_point = 2131493731;
            img_answer6_point = 2131493734;
            img_answer7_point = 2131493737;
            img_answer8_point = 2131493740;
            img_answer9_point = 2131493743;
            img_arrow = 2131493682;
            img_buyorsell = 2131494860;
            img_checkbox = 2131493035;
            img_clear = 2131494453;
            img_close = 2131493322;
            img_count_down = 2131493510;
            img_count_up = 2131493511;
            img_days = 2131494413;
            img_disagree = 2131495772;
            img_fxcslx = 2131493038;
            img_goto = 2131495205;
            img_jt = 2131493202;
            img_ljtp = 2131495755;
            img_ljtp_no = 2131495752;
            img_micro = 2131494559;
            img_new_version = 2131492917;
            img_nothing = 2131493186;
            img_password_service = 2131495788;
            img_price_down = 2131493326;
            img_price_up = 2131493325;
            img_pwd = 2131492971;
            img_refresh = 2131495188;
            img_reportloss = 2131494451;
            img_select = 2131495209;
            img_state = 2131494603;
            img_stock_search = 2131494783;
            img_switch = 2131494742;
            img_today = 2131494410;
            img_tzpz = 2131493041;
            img_tzqx = 2131493044;
            img_view = 2131493271;
            img_vote = 2131495787;
            img_vote_query = 2131495789;
            img_waiver = 2131495774;
            img_xiala = 2131494081;
            img_yqsy = 2131493047;
            img_zd = 2131493513;
            img_zdksl = 2131493051;
            indexName = 2131493640;
            indexPrice = 2131493641;
            indexZd = 2131493643;
            indexZf = 2131493644;
            index_img = 2131493109;
            indicatorLayout = 2131495352;
            indicatorView = 2131495353;
            indicator_group = 2131494811;
            info = 2131494466;
            infoText = 2131495079;
            initVol = 2131493625;
            input = 2131495315;
            inputEtView = 2131494561;
            input_amount = 2131493427;
            input_mother_code = 2131493424;
            institutionstable_tableLayout = 2131495288;
            intoCodeL = 2131495308;
            is_us = 2131494127;
            is_us_arrow = 2131494128;
            // item1..item9 step by 3, from 2131493208 to 2131493232. So itemN = 2131493208 + 3 *
            // (N - 1); for N = 9 that gives 2131493232.
            item1 = 2131493208;
            item2 = 2131493211;
            item3 = 2131493214;
            item4 = 2131493217;
            item5 = 2131493220;
            item6 = 2131493223;
            item7 = 2131493226;
            item8 = 2131493229;
            item9 = 2131493232;
            item_code = 2131495715;
            item_content = 2131495706;
            item_img = 2131495708;
            item_lock_tv1 = 2131495704;
            item_lock_tv2 = 2131495705;
            item_name = 2131495714;
            item_ratingbar = 2131495711;
            item_summary = 2131495716;
            item_theme = 2131495712;
            item_time = 2131495713;
            item_title = 2131495709;
            iv = 2131495366;
            ivBulletin = 2131493656;
            iv_adv = 2131493269;
            iv_arrow = 2131494501;
            iv_buy = 2131495332;
            iv_country = 2131494958;
            iv_fc = 2131495335;
            iv_hq = 2131495338;
            iv_icon = 2131495375;
            iv_offer_declare = 2131495370;
            iv_offer_info = 2131495372;
            iv_offer_relieve = 2131495371;
            iv_sell = 2131495333;
            jiexi = 2131494384;
            jump_bar = 2131493685;
            keyName = 2131495802;
            // keyboard_left_button_1..5 are consecutive, 2131493756 to 2131493760. keyboard_ll
            // (2131493754) comes two below button 1.
            keyboard_left_button_1 = 2131493756;
            keyboard_left_button_2 = 2131493757;
            keyboard_left_button_3 = 2131493758;
            keyboard_left_button_4 = 2131493759;
            keyboard_left_button_5 = 2131493760;
            keyboard_ll = 2131493754;
            keyboard_login_hide = 2131493876;
            // The middle keypad ids are not in digit order. Numerically they run 1, 4, 7, 000, 2,
            // 5, 8, 0, 3, 6, 9, close (2131493762 to 2131493775, with gaps at 3766 and 3771). So
            // keyboard_middle_button_0 + d does not give the id for digit d.
            keyboard_middle_button_0 = 2131493770;
            keyboard_middle_button_000 = 2131493765;
            keyboard_middle_button_1 = 2131493762;
            keyboard_middle_button_2 = 2131493767;
            keyboard_middle_button_3 = 2131493772;
            keyboard_middle_button_4 = 2131493763;
            keyboard_middle_button_5 = 2131493768;
            keyboard_middle_button_6 = 2131493773;
            keyboard_middle_button_7 = 2131493764;
            keyboard_middle_button_8 = 2131493769;
            keyboard_middle_button_9 = 2131493774;
            keyboard_middle_button_close = 2131493775;
            keyboard_quantity_hide = 2131493779;
            keyboard_quantity_view = 2131493780;
            keyboard_right_button_1 = 2131493777;
            keyboard_right_button_2 = 2131493778;
            keyboard_view = 2131493877;
            khh_et = 2131494965;
            khxm_et = 2131494963;
            klineDataTab = 2131493353;
            klineSeek = 2131494516;
            klineTechTab = 2131493370;
            klineTime = 2131494515;
            kline_data_rzrq = 2131493784;
            kline_pop_period = 2131494290;
            kline_popup = 2131494292;
            kline_tec_11 = 2131493786;
            kline_tec_12 = 2131493788;
            kline_tec_13 = 2131493790;
            kline_tec_21 = 2131493793;
            kline_tec_22 = 2131493794;
            kline_tec_31 = 2131493796;
            kline_tec_32 = 2131493797;
            kline_tec_41 = 2131493799;
            kline_tec_42 = 2131493800;
            kline_tec_51 = 2131493802;
            kline_tec_52 = 2131493803;
            kline_tec_61 = 2131493805;
            kline_tec_62 = 2131493806;
            kline_tec_71 = 2131493808;
            kline_tec_72 = 2131493809;
            kline_tec_title1 = 2131493785;
            kline_tec_title_2 = 2131493791;
            kline_tec_title_3 = 2131493801;
            klinelay_layout = 2131493352;
            klineloading = 2131493354;
            kling_scrollview = 2131493351;
            l_fontSize = 2131493825;
            label_group = 2131494564;
            lay_bulletin = 2131493655;
            lay_dailylimit = 2131493200;
            lay_ggt = 2131493196;
            lay_nationalDebt = 2131493307;
            lay_sh = 2131494355;
            lay_sz = 2131494358;
            // layout1..layout4 are consecutive, 2131493417 to 2131493420. ll_festmenufund
            // (2131493416) comes just before layout1.
            layout1 = 2131493417;
            layout2 = 2131493418;
            layout3 = 2131493419;
            layout4 = 2131493420;
            layout_daily_limit = 2131493195;
            lead_viewpager = 2131493836;
            leave_money = 2131493176;
            left_stub = 2131492875;
            limitEidt = 2131495032;
            limitText = 2131495031;
            line = 2131493029;
            line_gap_1 = 2131494269;
            line_gap_2 = 2131494271;
            line_gap_3 = 2131494273;
            line_gap_4 = 2131494275;
            linear_no = 2131495247;
            list = 2131494677;
            listSeek = 2131494510;
            listTime = 2131494509;
            listView = 2131493021;
            list_value1 = 2131494461;
            list_value2 = 2131494462;
            list_value3 = 2131494463;
            list_value4 = 2131494464;
            listview = 2131493717;
            listview_func = 2131493666;
            listview_header = 2131494818;
            ll = 2131495128;
            llContent = 2131493645;
            ll_activation = 2131494448;
            // Each answer row uses three consecutive values: ll_answerN, then img_answerN_point at
            // +1, then tv_answerN at +2. The rows step by 3 from ll_answer1 = 2131493718. For
            // example, ll_answer10 = 2131493718 + 27 = 2131493745.
            ll_answer1 = 2131493718;
            ll_answer10 = 2131493745;
            ll_answer2 = 2131493721;
            ll_answer3 = 2131493724;
            ll_answer4 = 2131493727;
            ll_answer5 = 2131493730;
            ll_answer6 = 2131493733;
            ll_answer7 = 2131493736;
            ll_answer8 = 2131493739;
            ll_answer9 = 2131493742;
            ll_approriateness = 2131493073;
            ll_ava_count = 2131494439;
            ll_ava_max_loss = 2131494539;
            ll_available = 2131495143;
            ll_book = 2131493347;
            ll_bottom = 2131495135;
            ll_bottom_1 = 2131495759;
            ll_bottom_2 = 2131495251;
            ll_bound = 2131494949;
            ll_buy = 2131494798;
            ll_bz = 2131494054;
            ll_cancel = 2131494072;
            ll_checkbox_confirm = 2131493034;
            ll_choose = 2131495777;
            ll_code = 2131494829;
            ll_content = 2131493076;
            ll_count = 2131493608;
            ll_customer_account = 2131493056;
            ll_customer_name = 2131493054;
            ll_customer_risklevel = 2131493058;
            ll_date = 2131493180;
            ll_days = 2131494412;
            ll_dbpmc = 2131494066;
            ll_dbpmr = 2131494064;
            ll_divier = 2131495776;
            ll_dp_index = 2131493246;
            ll_dpindex = 2131494738;
            ll_dt = 2131493329;
            ll_elec_contract = 2131494926;
            ll_elec_sign = 2131494923;
            ll_end_date = 2131493183;
            ll_entrust_type = 2131495133;
            ll_error = 2131495498;
            ll_expected_return = 2131494541;
            ll_fc = 2131495334;
            ll_festmenu = 2131493887;
            ll_festmenufund = 2131493416;
            ll_fontSize = 2131493826;
            ll_func = 2131493334;
            ll_fxcsnl = 2131493037;
            ll_gone = 2131495365;
            ll_holding = 2131494800;
            ll_hq = 2131495337;
            ll_invest_kind = 2131494537;
            ll_invest_term = 2131494535;
            ll_investment_expert = 2131494543;
            ll_item = 2131493379;
            ll_listview = 2131494075;
            ll_main = 2131494891;
            ll_meeting_item = 2131495783;
            ll_menu = 2131495374;
            ll_more = 2131495187;
            ll_need = 2131494050;
            ll_none = 2131494945;
            ll_old_table = 2131494085;
            ll_price = 2131494830;
            ll_product_code = 2131493063;
            ll_product_invest_term = 2131493069;
            ll_product_name = 2131493060;
            ll_product_risklevel = 2131493067;
            ll_product_variety = 2131493065;
            ll_product_yqsy = 2131493071;
            ll_ptaccount = 2131493881;
            ll_purchase_code = 2131495356;
            ll_qrs = 2131493033;
            ll_question = 2131494454;
            ll_reportloss = 2131494450;
            ll_risk_control = 2131494545;
            ll_rootview = 2131494446;
            ll_rqmc = 2131494070;
            ll_rzmr = 2131494068;
            ll_search = 2131494802;
            ll_sell = 2131494799;
            ll_sged = 2131495212;
            ll_show = 2131495364;
            ll_sp = 2131494898;
            ll_start_date = 2131493181;
            ll_table = 2131494859;
            ll_title = 2131495778;
            ll_today = 2131494409;
            ll_top = 2131495249;
            ll_trade_content = 2131493320;
            ll_trade_entrust = 2131494986;
            ll_tzpz = 2131493040;
            ll_tzqx = 2131493043;
            ll_view = 2131494456;
            ll_vote = 2131495766;
            ll_xiwei = 2131493883;
            ll_yqsy = 2131493046;
            ll_zdksl = 2131493050;
            ll_zjhk = 2131494039;
            ll_zjhq = 2131494047;
            ll_zt = 2131493327;
            ll_zyk = 2131494788;
            loadAndRefreshView = 2131494381;
            loanTv = 2131493674;
            logo_image = 2131494734;
            lowerLimit = 2131494951;
            lv = 2131493187;
            lv_arrow = 2131495723;
            lv_cc = 2131495017;
            lv_credit_limit = 2131494957;
            lv_popup = 2131495724;
            lxdh_et = 2131494969;
            lxdz_et = 2131494979;
            mList = 2131495803;
            m_fontSize = 2131493824;
            // Each maN_ll is maN_dev + 1 for N from 3 to 6 (2131494681/2131494682 for ma3). The
            // pairs themselves are not evenly spaced: ma4 is +2 from ma3, ma5 is +7 and ma6 is
            // +12.
            ma3_dev = 2131494681;
            ma3_ll = 2131494682;
            ma4_dev = 2131494683;
            ma4_ll = 2131494684;
            ma5_dev = 2131494688;
            ma5_ll = 2131494689;
            ma6_dev = 2131494693;
            ma6_ll = 2131494694;
            mainSeek = 2131494519;
            mainTime = 2131494518;
            main_bottom_bar = 2131493867;
            main_header = 2131493716;
            main_page = 2131493868;
            main_slideable_frame = 2131493875;
            mainmenu_gridall = 2131494942;
            mainmenu_upbar = 2131492973;
            mainmenu_upbarfund = 2131493453;
            managerTv = 2131494699;
            marginDirectEntrust_RepaymentMethodDropDown = 2131494043;
            marginDirectEntrust_RepaymentMethodLayout = 2131494042;
            market_decision_red = 2131495624;
            market_decision_tv = 2131495623;
            market_hs_listview = 2131493687;
            // market_index_0..4 are consecutive, 2131494110 to 2131494114. So market_index_0 + i
            // works for i from 0 to 4.
            market_index_0 = 2131494110;
            market_index_1 = 2131494111;
            market_index_2 = 2131494112;
            market_index_3 = 2131494113;
            market_index_4 = 2131494114;
            market_index_gv = 2131493686;
            market_index_more = 2131493637;
            market_index_title = 2131493638;
            market_index_title_v = 2131493636;
            market_label_title = 2131494629;
            market_list_item_name = 2131494096;
            market_list_item_zf = 2131494099;
            market_list_item_zx = 2131494097;
            market_menu_webview = 2131493235;
            market_pager = 2131494116;
            market_plate_item_right = 2131494100;
            market_plate_item_right_stock_zf = 2131494103;
            market_plate_item_right_stock_zx = 2131494102;
            market_plate_item_right_stockname = 2131494101;
            market_plate_zx = 2131494098;
            market_tab = 2131494115;
            market_type = 2131493406;
            maxtext = 2131494416;
            menuView = 2131494567;
            menu_cancel = 2131495815;
            menu_click_comment = 2131493155;
            menu_click_view = 2131493160;
            menu_click_zan = 2131493157;
            menu_comment = 2131493156;
            menu_image_zan = 2131493158;
            menu_img191 = 2131494166;
            menu_img192 = 2131494170;
            menu_img193 = 2131494174;
            menu_img194 = 2131494178;
            menu_img195 = 2131494181;
            menu_img213 = 2131494200;
            menu_img214 = 2131494204;
            menu_list_item_text = 2131494234;
            menu_list_listview = 2131494232;
            menu_ll_213 = 2131494198;
            menu_ll_214 = 2131494202;
            menu_modify = 2131495814;
            menu_ty1 = 2131494133;
            menu_ty101 = 2131494137;
            menu_ty102 = 2131494138;
            menu_ty11 = 2131494183;
            menu_ty111 = 2131494139;
            menu_ty112 = 2131494140;
            menu_ty113 = 2131494141;
            menu_ty121 = 2131494142;
            menu_ty122 = 2131494143;
            menu_ty131 = 2131494145;
            menu_ty132 = 2131494147;
            menu_ty133 = 2131494148;
            menu_ty141 = 2131494149;
            menu_ty142 = 2131494150;
            menu_ty143 = 2131494151;
            menu_ty144 = 2131494152;
            menu_ty151 = 2131494153;
            menu_ty152 = 2131494154;
            menu_ty161 = 2131494155;
            menu_ty162 = 2131494156;
            menu_ty171 = 2131494157;
            menu_ty172 = 2131494158;
            menu_ty173 = 2131494159;
            menu_ty174 = 2131494160;
            menu_ty181 = 2131494161;
            menu_ty182 = 2131494162;
            // Each menu_ty19xL value is one below its menu_ty19x partner, even though the L name
            // is listed after it. For example, menu_ty191L is 2131494163 and menu_ty191 is
            // 2131494164.
            menu_ty191 = 2131494164;
            menu_ty191L = 2131494163;
            menu_ty192 = 2131494168;
            menu_ty192L = 2131494167;
            menu_ty193 = 2131494172;
            menu_ty193L = 2131494171;
            menu_ty194 = 2131494176;
            menu_ty194L = 2131494175;
            menu_ty195 = 2131494180;
            menu_ty195L = 2131494179;
            menu_ty2 = 2131494134;
            menu_ty201 = 2131494192;
            menu_ty202 = 2131494193;
            menu_ty211 = 2131494194;
            menu_ty212 = 2131494196;
            menu_ty213 = 2131494199;
            menu_ty214 = 2131494203;
            menu_ty215 = 2131494206;
            menu_ty216 = 2131494208;
            menu_ty22 = 2131494185;
            menu_ty23 = 2131494187;
            menu_ty24 = 2131494189;
            menu_ty3 = 2131494135;
            menu_ty31 = 2131494209;
            menu_ty32 = 2131494210;
            menu_ty33 = 2131494211;
            menu_ty4 = 2131494136;
            menu_ty41 = 2131494212;
            menu_ty42 = 2131494213;
            menu_ty43 = 2131494214;
            menu_ty44 = 2131494215;
            menu_ty51 = 2131494216;
            menu_ty52 = 2131494217;
            menu_ty61 = 2131494218;
            menu_ty62 = 2131494219;
            menu_ty63 = 2131494220;
            menu_ty71 = 2131494221;
            menu_ty72 = 2131494222;
            menu_ty73 = 2131494223;
            menu_ty81 = 2131494224;
            menu_ty82 = 2131494225;
            menu_ty83 = 2131494226;
            menu_ty91 = 2131494227;
            menu_ty92 = 2131494228;
            menu_ty93 = 2131494229;
            menu_ty94 = 2131494230;
            menu_ty95 = 2131494231;
            menu_view = 2131493161;
            // menu_view_gap0..4 are irregular (2131494195, 197, 201, 205, 207). They are
            // interleaved with menu_ty2xx ids and cannot be reached by a fixed step.
            menu_view_gap0 = 2131494195;
            menu_view_gap1 = 2131494197;
            menu_view_gap2 = 2131494201;
            menu_view_gap3 = 2131494205;
            menu_view_gap4 = 2131494207;
            menu_zan = 2131493159;
            message = 2131493814;
            message_layout = 2131494238;
            message_list_view = 2131494242;
            message_view = 2131493274;
            message_warn_listview = 2131494251;
            message_warnlist_btn = 2131494256;
            message_warnlist_image = 2131494255;
            middle_layout = 2131494428;
            mintext = 2131494415;
            minuteCtl_fl = 2131493871;
            minuteSeek = 2131494513;
            minuteTime = 2131494512;
            minuteTradectrl = 2131493356;
            minute_big_trade = 2131494287;
            minute_deals = 2131493874;
            minute_deals_gv = 2131494288;
            minute_deals_id = 2131493367;
            minute_flow_view = 2131493364;
            minute_gv_item_hot = 2131494280;
            minute_gv_item_img = 2131494278;
            minute_gv_item_tv = 2131494279;
            minute_index_down_id = 2131493363;
            minute_index_down_tips = 2131493362;
            minute_index_fair_id = 2131493361;
            minute_index_fair_tips = 2131493360;
            minute_index_flow_id = 2131493366;
            minute_index_flow_tips = 2131493365;
            minute_index_ll = 2131493357;
            minute_index_up_id = 2131493359;
            minute_index_up_tips = 2131493358;
            minute_list = 2131493368;
            minute_organization_trade = 2131494289;
            minute_price = 2131493873;
            minute_table = 2131493369;
            minutelist = 2131494294;
            ml_btn = 2131494318;
            ml_password = 2131494316;
            ml_phone = 2131494311;
            ml_sendpassword = 2131494314;
            mmss_view = 2131494237;
            mode_dde = 2131494606;
            mode_stock = 2131494605;
            mode_zjl = 2131494607;
            moneyPicture = 2131495797;
            moneyText = 2131495798;
            moreCont = 2131494190;
            moreTv = 2131493684;
            moreView = 2131495631;
            more_bztj = 2131493162;
            more_function_LinearLayout = 2131494334;
            more_function_title = 2131494335;
            more_market_container = 2131494341;
            more_progress = 2131495634;
            more_textview = 2131495589;
            morinigpost_upbar = 2131494344;
            morningdetail_upbar = 2131494346;
            morningpostdetail_content = 2131494351;
            morningpostdetail_ratingbar = 2131494350;
            morningpostdetail_title = 2131494349;
            mother_amount_L = 2131493426;
            mother_codeL = 2131493425;
            mother_code_Layout = 2131493423;
            mother_code_amount_LinearLayout = 2131493422;
            mother_code_name = 2131493405;
            mother_code_tv = 2131493404;
            move_image_item = 2131493268;
            move_item = 2131493267;
            move_money = 2131493191;
            move_text = 2131493189;
            move_time = 2131493190;
            move_view = 2131494626;
            moveinto_or_out = 2131493188;
            msg_empty_img = 2131494243;
            myFragment = 2131494342;
            myLinearLayout = 2131493653;
            myWeb = 2131493557;
            my_fund_list = 2131493484;
            my_mother_fund_pop = 2131493402;
            name = 2131493105;
            nameA = 2131493443;
            nameB = 2131493445;
            nameEdit = 2131495084;
            nameText = 2131495083;
            nameTv = 2131493843;
            name_tv = 2131493530;
            newGuide = 2131492913;
            newsLeftImg = 2131495684;
            news_biaozhi = 2131495718;
            news_summary = 2131495717;
            news_time = 2131493551;
            news_title = 2131493556;
            news_yuedu = 2131495719;
            newsdetail_page = 2131494378;
            next_page_btn = 2131494445;
            nopermission = 2131493023;
            norecord = 2131495322;
            norecordIv = 2131493922;
            not_pay_interest_tv2 = 2131493856;
            not_pay_money_tv2 = 2131493854;
            notce_tip = 2131494936;
            noticetime = 2131495686;
            nullView = 2131495680;
            num = 2131494779;
            num_add_btn = 2131493963;
            num_plus_btn = 2131493962;
            num_reduce_btn = 2131494395;
            online_confirm_bt = 2131494420;
            online_set_Seekbar = 2131494417;
            online_time_bt = 2131492953;
            online_time_circle = 2131492954;
            online_time_text = 2131492956;
            online_time_text_layout = 2131492955;
            open_date_tv2 = 2131493851;
            // operateEdit, operateEidt and operateText are three distinct values. The misspelled
            // operateEidt is its own field and must be used as written.
            operateEdit = 2131495093;
            operateEidt = 2131495034;
            operateText = 2131495033;
            operate_btn = 2131493964;
            operate_num_text = 2131493960;
            option_list_table = 2131494432;
            order_data = 2131495162;
            order_top = 2131495129;
            other_account_et = 2131494403;
            other_xiwei_et = 2131494401;
            // pageLoadTip (2131493022) and pageloadTip (2131493563) differ only by the case of one
            // letter, and they are not the same id.
            pageLoadTip = 2131493022;
            page_one_accoutname = 2131495545;
            page_one_bankname = 2131495542;
            page_one_cx_btn = 2131495565;
            page_one_ll_accout = 2131495544;
            page_one_money = 2131495548;
            page_one_password_cx = 2131495559;
            page_one_password_cx2 = 2131495562;
            page_one_password_tips = 2131495555;
            page_one_password_tips_two = 2131495564;
            page_one_pw = 2131495551;
            page_one_pw2 = 2131495554;
            page_one_total_flow = 2131495563;
            page_three_bankname = 2131495567;
            page_two_accoutname = 2131495574;
            page_two_bankname = 2131495571;
            page_two_ll_accout = 2131495573;
            page_two_money = 2131495577;
            page_two_password_tips = 2131495585;
            page_two_pw = 2131495584;
            page_two_pw2 = 2131495581;
            pageloadTip = 2131493563;
            pankou_information_view = 2131494443;
            pankou_scrollview = 2131494442;
            pb = 2131494502;
            pb_ggt = 2131493198;
            pd_view = 2131493834;
            pdfview = 2131494465;
            pf_btn = 2131494489;
            pf_spinner = 2131494488;
            phTip = 2131495321;
            ping_top = 2131493677;
            plate_link_f10 = 2131494475;
            plate_link_sv = 2131494476;
            plate_linkage_view = 2131494474;
            plate_suggestion = 2131494478;
            plate_suggestion_close = 2131494479;
            plus = 2131494956;
            point_message = 2131493178;
            pop_root = 2131494604;
            popupMenu = 2131493565;
            pp = 2131494107;
            pp_text = 2131494106;
            predict_amount_btn = 2131493440;
            predict_amounttext = 2131493439;
            previous_page_btn = 2131494444;
            price = 2131493247;
            price_add_btn = 2131493953;
            price_before_text = 2131493972;
            price_drop_text = 2131493978;
            price_et = 2131494399;
            price_now_text = 2131493969;
            price_percent_view = 2131493108;
            price_plus_btn = 2131493952;
            price_reduce_btn = 2131494391;
            price_rise_text = 2131493975;
            priorityListView = 2131495258;
            prioritySpinner = 2131495257;
            prioritySubmitButton = 2131495259;
            productId = 2131495296;
            productName = 2131495297;
            productworth = 2131495298;
            profit_cankao = 2131493175;
            profit_text = 2131495142;
            profit_upbar = 2131493832;
            profitandloss = 2131495302;
            progressBar = 2131492983;
            progress_text = 2131493244;
            protect_account_bt = 2131495495;
            protect_account_circle = 2131495496;
            protocol_layout = 2131493192;
            pull_to_load_image = 2131494503;
            pull_to_load_progress = 2131494504;
            pull_to_load_text = 2131494505;
            pull_to_refresh_image = 2131493259;
            pull_to_refresh_sub_text = 2131493261;
            pull_to_refresh_text = 2131493260;
            pull_to_refresh_updated_at = 2131494508;
            pupLsttv = 2131494495;
            purchant_btn = 2131494430;
            quantity = 2131494953;
            query_btn = 2131494092;
            question = 2131495243;
            qx_bt = 2131494982;
            radioGroup = 2131493589;
            raise_down_percentage = 2131494423;
            raise_down_point_view = 2131494422;
            randomcodeview = 2131494323;
            rbHome = 2131494663;
            rbInfo = 2131494666;
            rbMarket = 2131494665;
            rbSelf = 2131494664;
            rbTrade = 2131494667;
            rb_mode_type_margin = 2131495474;
            rb_mode_type_stockoptions = 2131495475;
            rb_mode_type_trade = 2131495473;
            rb_open = 2131495285;
            rb_unopen = 2131495284;
            reduce = 2131494954;
            refresh_view = 2131493112;
            rel_change = 2131494593;
            rel_code = 2131495514;
            remind = 2131494082;
            rengoujine = 2131495311;
            reply_comment = 2131493126;
            research_img = 2131493667;
            reset = 2131494650;
            reset_image = 2131494821;
            reverseAll = 2131493916;
            rgScreen = 2131494662;
            rg_mode_type = 2131495472;
            right_add_ll = 2131494553;
            right_line = 2131493380;
            rishNoteTv = 2131494525;
            risk = 2131493396;
            riskNote = 2131492914;
            riskTip = 2131494547;
            risklevelview = 2131494529;
            rl = 2131493479;
            rlChangeAccount = 2131495172;
            rlOvertime = 2131495171;
            rlQuoteColor = 2131495164;
            rl_12 = 2131494144;
            rl_account_type = 2131495479;
            rl_back = 2131495661;
            rl_begintime = 2131494668;
            rl_codesearch = 2131494083;
            rl_date = 2131495568;
            rl_depart = 2131495476;
            rl_endtime = 2131494672;
            rl_help = 2131495499;
            rl_hk_entrust = 2131495131;
            rl_index_min = 2131494737;
            rl_mode_type = 2131495470;
            rl_search = 2131495367;
            rl_xh = 2131494990;
            rl_yzfs = 2131495488;
            rl_yzm = 2131495492;
            rl_zdt = 2131494989;
            root = 2131494618;
            root_view = 2131494426;
            s_fontSize = 2131493823;
            // sall_1..5 step by 8, like buy_1..5. Each sall_N is buy_N + 4; for example, sall_1 is
            // 2131493984 and buy_1 is 2131493980.
            sall_1 = 2131493984;
            sall_2 = 2131493992;
            sall_3 = 2131494000;
            sall_4 = 2131494008;
            sall_5 = 2131494016;
            scaleText = 2131495076;
            sce_btn_hq = 2131494588;
            sce_btn_wt = 2131494589;
            sce_et = 2131494573;
            sce_et_trade = 2131494574;
            sce_tx1 = 2131494577;
            sce_tx2 = 2131494578;
            sce_tx3 = 2131494579;
            sce_tx4 = 2131494580;
            sce_tx5 = 2131494581;
            sce_tx6 = 2131494584;
            screenOn = 2131494809;
            scroll = 2131494073;
            scrollView = 2131493819;
            scroll_container = 2131494347;
            searchListAddIcon = 2131494555;
            searchListAdded = 2131494554;
            searchListDelIcon = 2131494556;
            searchListStockCode = 2131494551;
            searchListStockName = 2131494552;
            searchResultView = 2131494566;
            searchTitle = 2131494557;
            search_button = 2131494836;
            searchstock_cancel = 2131494563;
            searchstock_head = 2131494565;
            searchstock_listview = 2131494568;
            searchstock_rl = 2131494558;
            // Each seekBarN is valueN + 2 for N from 1 to 6. For example, value1 is 2131494651 and
            // seekBar1 is 2131494653. The first three pairs step by 3, but values 4..6 jump to
            // 2131494685 and beyond.
            seekBar1 = 2131494653;
            seekBar2 = 2131494656;
            seekBar3 = 2131494659;
            seekBar4 = 2131494687;
            seekBar5 = 2131494692;
            seekBar6 = 2131494697;
            selectIv = 2131493842;
            self_btn = 2131494610;
            self_news_btn = 2131495669;
            self_news_btn_layout = 2131495666;
            self_stock_btn = 2131495673;
            self_stock_btn_layout = 2131495671;
            self_stock_edit_image = 2131495675;
            self_stock_edit_view = 2131495676;
            self_stock_edit_view_layout = 2131495674;
            selfstock_home_header = 2131494433;
            selfstock_home_left_index = 2131495725;
            selfstock_home_list_view = 2131494627;
            selfstock_home_right_index = 2131495726;
            selfstock_menu_2 = 2131494636;
            selfstock_menu_2_image = 2131494637;
            selfstock_menu_2_text = 2131494638;
            selfstock_menu_money = 2131493699;
            selfstock_menu_money_image = 2131493700;
            selfstock_menu_money_text = 2131493701;
            selfstock_menu_suggest = 2131493695;
            selfstock_menu_suggest_image = 2131493696;
            selfstock_menu_suggest_text = 2131493697;
            sell = 2131493624;
            // sell0N_num_text is sell0N_price_text + 1. The price ids sit 6 above buy_N; for
            // example, sell01_price_text is 2131493986 and buy_1 is 2131493980.
            sell01_num_text = 2131493987;
            sell01_price_text = 2131493986;
            sell02_num_text = 2131493995;
            sell02_price_text = 2131493994;
            sell03_num_text = 2131494003;
            sell03_price_text = 2131494002;
            sell04_num_text = 2131494011;
            sell04_price_text = 2131494010;
            sell05_num_text = 2131494019;
            sell05_price_text = 2131494018;
            sell_btn = 2131494431;
            send = 2131494729;
            sendEntrust = 2131495244;
            set = 2131493782;
            set_leave_money = 2131493177;
            settingBtn = 2131493025;
            settingManagerList = 2131494719;
            setting_public_message_toggle = 2131494246;
            setting_self_stock_toggle = 2131494244;
            setting_warn_stock_toggle = 2131494245;
            sfdz_et = 2131494981;
            sgr = 2131494373;
            shStockValue = 2131495239;
            shaixuan_bt = 2131494817;
            shaixuan_bt_layout = 2131494816;
            shaixuan_confirm = 2131494825;
            shaixuan_edittext = 2131494823;
            shaixuan_layout = 2131494822;
            shaixuan_reset = 2131494824;
            sharePengyou = 2131493568;
            shareWeiBo = 2131493569;
            shareWeixing = 2131493567;
            share_image = 2131494732;
            share_one = 2131494733;
            share_text = 2131494730;
            share_two = 2131494731;
            shengou_money = 2131493435;
            shengou_rate = 2131493437;
            show = 2131494327;
            show2 = 2131494328;
            sign_btn = 2131494493;
            sjhm_et = 2131494973;
            skipNext = 2131493705;
            slide_edge = 2131492880;
            sms_tip_container_frame_layout = 2131493709;
            sp_account = 2131493505;
            sp_bczyfs = 2131495403;
            sp_bz = 2131494040;
            sp_coount = 2131495417;
            sp_djjg = 2131495287;
            sp_entrust_type = 2131493506;
            sp_khqx = 2131494899;
            sp_ptgd = 2131493882;
            sp_sqlb = 2131495416;
            sp_vote_way = 2131494447;
            sp_wtsf = 2131494787;
            sp_xwh = 2131493884;
            sp_xygd = 2131493880;
            sp_zjfw = 2131494900;
            spinner1 = 2131494844;
            spinner_account = 2131495377;
            spinner_account_in = 2131494873;
            spinner_account_out = 2131494871;
            spinner_money_type = 2131494863;
            split_Dialog_text1 = 2131493400;
            split_text = 2131493429;
            ss_fontSize = 2131493822;
            ssr = 2131494374;
            starMark = 2131493675;
            startAndNum = 2131495320;
            startEdit = 2131495090;
            startdate_et = 2131494090;
            state = 2131494492;
            stateTv = 2131494919;
            status = 2131495202;
            stockAllNews = 2131494736;
            stockCode = 2131495804;
            stockCodeTextView = 2131495255;
            stockName = 2131494372;
            stockNameAndCode = 2131495319;
            stockNameTextView = 2131495254;
            stockPrice = 2131495805;
            stockType = 2131494550;
            stock_chartview = 2131492881;
            stock_code_et = 2131493947;
            stock_code_view = 2131494425;
            stock_info = 2131494815;
            stock_kchart_land_details = 2131494773;
            stock_land_bottom = 2131494776;
            stock_land_details = 2131494772;
            stock_land_title = 2131494771;
            stock_name = 2131493525;
            stock_name_et = 2131494784;
            stock_name_text = 2131493948;
            stock_name_view = 2131494424;
            stock_operate_et = 2131493961;
            stock_price_et = 2131493951;
            stock_zf = 2131493527;
            stock_zx = 2131493526;
            stockbottomfastwidget = 2131494775;
            stockchart_back_img = 2131494780;
            stockchart_info = 2131494781;
            stockchart_search_btn = 2131494782;
            stocknew_time = 2131495733;
            stocknew_title = 2131495732;
            sub_floor_content = 2131493166;
            sub_floor_num = 2131493164;
            sub_floor_top = 2131493163;
            sub_floor_username = 2131493165;
            sub_floors = 2131493136;
            suggestion_message = 2131494481;
            suggestion_time = 2131494480;
            summary = 2131495685;
            sure = 2131494460;
            sv = 2131494548;
            sv_login = 2131495469;
            sv_main = 2131495132;
            sv_risk_level = 2131494526;
            sv_tip = 2131493030;
            switch_latest = 2131494612;
            switch_latest_checkbox = 2131494615;
            switch_latest_ll = 2131494613;
            switch_latest_text = 2131494614;
            switch_latest_tips = 2131494616;
            sz = 2131494105;
            szStockValue = 2131495242;
            sz_text = 2131494104;
            tab_canUseMoney = 2131495052;
            // tab_img_N is tab_text_N + 1 for all five tabs. For example, tab_text_3 is 2131495607
            // and tab_img_3 is 2131495608.
            tab_img_1 = 2131495602;
            tab_img_2 = 2131495605;
            tab_img_3 = 2131495608;
            tab_img_4 = 2131495611;
            tab_img_5 = 2131495616;
            tab_img_buy = 2131494743;
            tab_img_cancel = 2131494745;
            tab_img_hf = 2131494754;
            tab_img_more = 2131494766;
            tab_img_refresh = 2131494751;
            tab_img_sell = 2131494744;
            tab_img_share = 2131494757;
            tab_img_sm = 2131494763;
            tab_img_yj = 2131494748;
            tab_img_zx = 2131494760;
            tab_indicator = 2131494619;
            tab_risklevel = 2131495054;
            // tab_text_1..5 are 2131495601, 604, 607, 610 and 615. The step is 3 except before tab
            // 5, where it is 5.
            tab_text_1 = 2131495601;
            tab_text_2 = 2131495604;
            tab_text_3 = 2131495607;
            tab_text_4 = 2131495610;
            tab_text_5 = 2131495615;
            tab_text_buy = 2131493314;
            tab_text_cancel = 2131493317;
            tab_text_hf = 2131494753;
            tab_text_more = 2131494765;
            tab_text_refresh = 2131494750;
            tab_text_sell = 2131493316;
            tab_text_share = 2131494756;
            tab_text_sm = 2131494762;
            tab_text_yj = 2131494747;
            tab_text_zx = 2131494759;
            tableLayout = 2131493918;
            tableLayout_warrant = 2131494807;
            tableRow_tax = 2131495394;
            table_tableLayout = 2131494121;
            tablelayout = 2131494468;
            tablelayout_fragment = 2131494483;
            tablelayout_title = 2131494118;
            tag_first = 2131492882;
            tag_second = 2131492883;
            tag_third = 2131492884;
            take_text = 2131495795;
            tbTradeColor = 2131495168;
            tbTradeCost = 2131495169;
            text = 2131493018;
            text1 = 2131493210;
            text2 = 2131493213;
            text3 = 2131493216;
            text4 = 2131493219;
            text5 = 2131493222;
            textTip = 2131493024;
            textView = 2131494985;
            textView_version_note = 2131492918;
            tf_btn_one = 2131495556;
            tf_btn_two = 2131495586;
            theme_list = 2131494353;
            theme_title = 2131494352;
            time = 2131493622;
            timePickerLayout = 2131493588;
            time_view = 2131493273;
            timetext = 2131494418;
            tip = 2131494074;
            tipsTv = 2131493921;
            title = 2131493020;
            titleLayout = 2131494770;
            titleRL = 2131493841;
            title_back = 2131494838;
            title_close = 2131493116;
            title_container = 2131495648;
            title_content = 2131495113;
            title_dzh = 2131495626;
            title_fst_scale = 2131495650;
            title_fst_year = 2131495649;
            title_group = 2131493115;
            title_layout = 2131494427;
            title_register = 2131494839;
            title_right_refresh = 2131493118;
            title_right_set = 2131493120;
            title_snd_scale = 2131495652;
            title_snd_year = 2131495651;
            title_str = 2131493117;
            title_up_group = 2131493828;
            tl_fund = 2131493407;
            tl_menu = 2131495373;
            tl_rzxx = 2131494549;
            tline_contr = 2131493172;
            topImg = 2131494383;
            topic_content = 2131495656;
            topic_replynum = 2131495659;
            topic_time = 2131495657;
            topic_title = 2131495654;
            topic_user = 2131495655;
            topic_viewnum = 2131495658;
            total_balance = 2131493458;
            total_fund = 2131493456;
            total_sum_id = 2131495579;
            tpTime = 2131494835;
            tr_ava_count = 2131495380;
            tr_diaodu = 2131494570;
            tr_dqed = 2131493932;
            tr_ksqedsx = 2131493938;
            tr_money = 2131495378;
            tr_ptzhzc = 2131493926;
            tr_xyzhzc = 2131493929;
            tr_yyed = 2131493935;
            tradeTabBase_Header = 2131495339;
            // tradeTabBase_Tab1..5 are consecutive, 2131495342 to 2131495346. tradeTabBase_Header
            // (2131495339) and tradeTabBase_ViewPage (2131495354) are not adjacent to that run.
            tradeTabBase_Tab1 = 2131495342;
            tradeTabBase_Tab2 = 2131495343;
            tradeTabBase_Tab3 = 2131495344;
            tradeTabBase_Tab4 = 2131495345;
            tradeTabBase_Tab5 = 2131495346;
            tradeTabBase_ViewPage = 2131495354;
            trade_account = 2131495177;
            trade_account_layout = 2131493311;
            trade_amount_text = 2131494394;
            trade_amount_tv = 2131494393;
            trade_back = 2131495175;
            trade_base_table = 2131494852;
            trade_buy_view = 2131494620;
            trade_content = 2131493890;
            trade_content_base = 2131494851;
            trade_entrust_name = 2131495176;
            trade_entrust_set = 2131493298;
            trade_header = 2131493886;
            trade_list = 2131493300;
            trade_main_page = 2131495174;
            trade_price_text = 2131494392;
            trade_queue_back_img = 2131494814;
            trade_queue_listview = 2131494820;
            trade_right_string = 2131495179;
            trade_sell_view = 2131494622;
            trade_title = 2131495178;
            trade_title_list = 2131493299;
            tradebuy_layout01 = 2131493943;
            tradebuy_layout02 = 2131493966;
            tradestock_fuzzyquery = 2131494988;
            transfer_banker_name = 2131495523;
            transfer_banker_number = 2131495524;
            transfer_banker_tips = 2131495525;
            transfer_button = 2131495794;
            transfer_content_page = 2131495594;
            transfer_negativeButton = 2131495526;
            transfer_positiveButton = 2131495527;
            traster_deal_one = 2131495590;
            traster_deal_three = 2131495592;
            traster_deal_two = 2131495591;
            try_long_click = 2131493678;
            tv = 2131493294;
            tv0 = 2131495782;
            tv1 = 2131494057;
            tv11 = 2131495189;
            tv2 = 2131494511;
            tv22 = 2131495190;
            tv3 = 2131494514;
            tv33 = 2131495191;
            tv4 = 2131494517;
            tv44 = 2131495192;
            tv5 = 2131495193;
            tv55 = 2131495194;
            tvCurrency = 2131495130;
            tvDealLine = 2131493647;
            tvHint = 2131493089;
            tvMinAmount = 2131493649;
            tvQuoteColor = 2131495166;
            tvRate = 2131493648;
            tvText = 2131494960;
            tvTime = 2131493651;
            tvTip = 2131493087;
            tvTitle = 2131493646;
            // tv_1..tv_8 are split by parity. The odd ones come first (tv_1, tv_3, tv_5, tv_7 =
            // 2131493408..2131493411), then the even ones (tv_2, tv_4, tv_6, tv_8 =
            // 2131493412..2131493415). So tv_1 + 1 is tv_3, not tv_2.
            tv_1 = 2131493408;
            tv_11 = 2131494058;
            tv_2 = 2131493412;
            tv_22 = 2131494059;
            tv_3 = 2131493409;
            tv_33 = 2131494060;
            tv_4 = 2131493413;
            tv_44 = 2131494061;
            tv_5 = 2131493410;
            tv_55 = 2131494062;
            tv_6 = 2131493414;
            tv_7 = 2131493411;
            tv_8 = 2131493415;
            tv_Occupied_days = 2131494994;
            tv_account = 2131492969;
            tv_actualDay = 2131494767;
            tv_actual_day = 2131493308;
            tv_address = 2131494596;
            tv_agree = 2131495771;
            tv_agreement = 2131495214;
            tv_amount = 2131495275;
            tv_analyse = 2131495215;
            tv_annual_income = 2131494364;
            tv_answer1 = 2131493720;
            tv_answer10 = 2131493747;
            tv_answer2 = 2131493723;
            tv_answer3 = 2131493726;
            tv_answer4 = 2131493729;
            tv_answer5 = 2131493732;
            tv_answer6 = 2131493735;
            tv_answer7 = 2131493738;
            tv_answer8 = 2131493741;
            tv_answer9 = 2131493744;
            tv_approriateness = 2131493074;
            tv_ava_count = 2131493508;
            tv_ava_count_name = 2131493507;
            tv_ava_max_loss = 2131494540;
            tv_ava_name = 2131495294;
            tv_ava_num = 2131494789;
            tv_avacount = 2131493333;
            tv_available_funds = 2131495271;
            tv_avanum = 2131494406;
            tv_bczysl = 2131495406;
            tv_bd = 2131494803;
            tv_begintime = 2131494671;
            tv_biao = 2131493912;
            tv_bulletin_more = 2131493658;
            tv_buy = 2131493463;
            // tv_buyN_price rises by 2 from 2131495007 (N = 1) to 2131495015 (N = 5), and
            // tv_buyN_num is the price id + 1.
            tv_buy1_num = 2131495008;
            tv_buy1_price = 2131495007;
            tv_buy2_num = 2131495010;
            tv_buy2_price = 2131495009;
            tv_buy3_num = 2131495012;
            tv_buy3_price = 2131495011;
            tv_buy4_num = 2131495014;
            tv_buy4_price = 2131495013;
            tv_buy5_num = 2131495016;
            tv_buy5_price = 2131495015;
            tv_buy_count = 2131493520;
            tv_buy_price = 2131493519;
            tv_can = 2131495520;
            tv_cancel = 2131493467;
            tv_cc = 2131494943;
            tv_change_server = 2131493840;
            tv_cloud_id = 2131494583;
            tv_code = 2131493205;
            tv_codeName = 2131493206;
            tv_confirm = 2131493036;
            tv_content = 2131493032;
            tv_count = 2131493305;
            tv_current = 2131495511;
            tv_current_diaodu = 2131494572;
            tv_current_price = 2131493514;
            tv_customer_account = 2131493057;
            tv_customer_name = 2131493055;
            tv_customer_risklevel = 2131493059;
            tv_data = 2131493174;
            tv_date = 2131495207;
            tv_days = 2131494414;
            tv_dbpmc = 2131494067;
            tv_dbpmr = 2131494065;
            tv_delta = 2131495689;
            tv_device_id = 2131494582;
            tv_diaodu = 2131494571;
            tv_disagree = 2131495773;
            tv_down_limited = 2131493343;
            tv_dp_name = 2131494740;
            tv_dq_date = 2131494532;
            tv_dq_date_name = 2131494531;
            tv_dq_flag = 2131494533;
            tv_dqed = 2131493933;
            tv_dt = 2131494831;
            tv_dtj = 2131493330;
            tv_dw = 2131494419;
            tv_edbg = 2131493941;
            tv_edye = 2131493524;
            tv_end_date = 2131493184;
            tv_end_date_2 = 2131495266;
            tv_endtime = 2131494675;
            tv_expectProfit = 2131495521;
            tv_expected_return = 2131494542;
            tv_fc = 2131495336;
            tv_fee = 2131495522;
            tv_festbuy = 2131495019;
            tv_festsell = 2131495020;
            tv_fxcslx = 2131493039;
            tv_gddhzkr = 2131495785;
            tv_get = 2131495513;
            tv_ggt_balance = 2131493203;
            tv_ggt_sum = 2131493199;
            tv_help = 2131495199;
            tv_hint = 2131492980;
            tv_home_json = 2131494586;
            tv_host = 2131494601;
            tv_hq = 2131495021;
            tv_in = 2131493888;
            tv_income10 = 2131494365;
            tv_index = 2131495678;
            tv_infomation = 2131494594;
            tv_introduce = 2131495198;
            tv_invest_kind = 2131494538;
            tv_invest_sign = 2131494534;
            tv_invest_term = 2131494536;
            tv_investment_expert = 2131494544;
            tv_ip = 2131494597;
            tv_item_name = 2131495781;
            tv_item_num = 2131495780;
            tv_khcn = 2131495810;
            tv_ksqedsx = 2131493939;
            tv_kzysl = 2131495404;
            tv_ll = 2131493523;
            tv_mac = 2131494598;
            tv_machine = 2131494595;
            tv_manual = 2131495211;
            tv_mbgs = 2131493522;
            tv_meeting_name = 2131495784;
            tv_money = 2131495195;
            tv_name = 2131493173;
            tv_need_captial = 2131493331;
            tv_none = 2131493839;
            tv_notice = 2131494500;
            tv_num = 2131494790;
            tv_number = 2131495292;
            tv_operate = 2131495264;
            tv_order_num = 2131495764;
            tv_out = 2131493889;
            tv_pass = 2131494876;
            tv_passwords = 2131495485;
            tv_percent = 2131495690;
            tv_percent1 = 2131495691;
            tv_phone = 2131493665;
            tv_price = 2131493306;
            tv_price_RMB = 2131493509;
            tv_product = 2131493061;
            tv_product_code = 2131493064;
            tv_product_invest_term = 2131493070;
            tv_product_name = 2131493062;
            tv_product_risklevel = 2131493068;
            tv_product_variety = 2131493066;
            tv_product_yqsy = 2131493072;
            tv_profit = 2131494361;
            tv_ptzhzc = 2131493927;
            tv_risk_control = 2131494546;
            tv_search = 2131493469;
            tv_sell = 2131493465;
            // The tv_sellN ids run backwards. tv_sell1_price is 2131495005 and tv_sell5_price is
            // 2131494997, so each higher level is 2 lower. tv_sellN_num is still the price id + 1.
            // The block ends just below tv_buy1_price (2131495007).
            tv_sell1_num = 2131495006;
            tv_sell1_price = 2131495005;
            tv_sell2_num = 2131495004;
            tv_sell2_price = 2131495003;
            tv_sell3_num = 2131495002;
            tv_sell3_price = 2131495001;
            tv_sell4_num = 2131495000;
            tv_sell4_price = 2131494999;
            tv_sell5_num = 2131494998;
            tv_sell5_price = 2131494997;
            tv_sell_count = 2131493518;
            tv_sell_price = 2131493517;
            tv_sgdm = 2131495213;
            tv_sged = 2131495203;
            tv_sh = 2131494356;
            tv_share = 2131494934;
            tv_source = 2131495369;
            tv_speed = 2131494602;
            tv_start_date = 2131493182;
            tv_stockCode = 2131494363;
            tv_stockName = 2131494362;
            tv_stock_code = 2131493323;
            tv_stock_name = 2131493321;
            tv_stockcode = 2131493304;
            tv_stockname = 2131493303;
            tv_syed = 2131495273;
            tv_sz = 2131494359;
            tv_telecompany1 = 2131493710;
            tv_telecompany2 = 2131493712;
            tv_telecompany3 = 2131493714;
            tv_test_date = 2131494530;
            tv_text = 2131495376;
            tv_time = 2131493122;
            tv_tip = 2131492958;
            tv_title = 2131493075;
            tv_title_id = 2131494477;
            tv_title_name = 2131495779;
            tv_today = 2131494411;
            tv_tormb = 2131494993;
            tv_trade = 2131493911;
            tv_turnover = 2131495688;
            tv_txpass_change = 2131495491;
            tv_type = 2131493197;
            tv_tzpz = 2131493042;
            tv_tzqx = 2131493045;
            tv_up_limited = 2131493342;
            tv_use = 2131495512;
            tv_user_code = 2131495360;
            tv_version = 2131493664;
            tv_vote_rule = 2131495767;
            tv_waiver = 2131495775;
            tv_wb = 2131495811;
            tv_xgph = 2131495806;
            tv_xgph_content = 2131495807;
            tv_xgsg = 2131495217;
            tv_xgzq = 2131495808;
            tv_xgzq_content = 2131495809;
            tv_xh = 2131494992;
            tv_xyzhzc = 2131493930;
            tv_yqsy = 2131493049;
            tv_yxks_name = 2131493052;
            tv_yyed = 2131493936;
            tv_yzm = 2131495494;
            tv_zd = 2131493515;
            tv_zdf = 2131494741;
            tv_zdksl = 2131493053;
            tv_zf = 2131493516;
            tv_zhjyr = 2131495786;
            tv_zqcx = 2131495218;
            tv_zqfq = 2131495260;
            tv_zqsl = 2131495235;
            tv_zs = 2131494739;
            tv_zt = 2131494833;
            tv_ztj = 2131493328;
            tv_zxcj = 2131493521;
            tv_zxj = 2131493679;
            // tview0..tview5 are not evenly spaced (2131493787, 789, 795, 798, 804, 807). They are
            // interleaved with the kline_tec ids.
            tview0 = 2131493787;
            tview1 = 2131493789;
            tview2 = 2131493795;
            tview3 = 2131493798;
            tview4 = 2131493804;
            tview5 = 2131493807;
            tx2 = 2131492974;
            tx3 = 2131492976;
            tx4 = 2131492978;
            txt_money = 2131493345;
            typeSpinner = 2131495086;
            type_name_view = 2131493272;
            ui_checkbox = 2131495618;
            ui_image = 2131495617;
            ui_new = 2131495619;
            ui_num = 2131495621;
            unitEdit = 2131495268;
            up_arrow = 2131494291;
            update_cancel_menu = 2131495739;
            update_cb = 2131495738;
            update_cb_group = 2131495737;
            update_notification_icon = 2131493241;
            update_notification_progress = 2131493243;
            update_notification_text = 2131493242;
            update_ok_menu = 2131495740;
            // update_tx01..03 are consecutive, 2131495734 to 2131495736. update_cb_group follows
            // at 2131495737.
            update_tx01 = 2131495734;
            update_tx02 = 2131495735;
            update_tx03 = 2131495736;
            upperLimit = 2131494950;
            v_purchase_code = 2131495355;
            v_sh = 2131494357;
            v_sz = 2131494360;
            value = 2131493781;
            // valueN is seekBarN - 2 and is listed far from it by name. Keep each pair in step if
            // either value moves.
            value1 = 2131494651;
            value2 = 2131494654;
            value3 = 2131494657;
            value4 = 2131494685;
            value5 = 2131494690;
            value6 = 2131494695;
            value_fund = 2131493455;
            value_text = 2131495141;
            versionTv = 2131492912;
            version_code = 2131494585;
            verticalMarquee = 2131493657;
            vertical_divider_1 = 2131493693;
            vertical_divider_2 = 2131493698;
            vf_ad = 2131493628;
            vf_indic_ad = 2131493629;
            vid = 2131494810;
            view_empty = 2131495146;
            view_ljya = 2131495757;
            view_ljya_no = 2131495756;
            view_pager = 2131494774;
            // Each volN_ll is volN_dev + 1. The four pairs run without gaps from vol3_dev =
            // 2131494720 to vol6_ll = 2131494727.
            vol3_dev = 2131494720;
            vol3_ll = 2131494721;
            vol4_dev = 2131494722;
            vol4_ll = 2131494723;
            vol5_dev = 2131494724;
            vol5_ll = 2131494725;
            vol6_dev = 2131494726;
            vol6_ll = 2131494727;
            voteInfo_framelayout = 2131493620;
            voteInfo_inputCode = 2131493617;
            voteInfo_inputCodeBtn = 2131493619;
            voteInfo_inputCodeEdt = 2131493618;
            vote_abstentNum = 2131493612;
            vote_announceCode = 2131493606;
            vote_clear = 2131493614;
            vote_code = 2131493603;
            vote_codeName = 2131493605;
            vote_conNum = 2131493611;
            vote_count = 2131493609;
            vote_mainmenu_upbar = 2131493601;
            vote_ok = 2131493613;
            vote_proposalCode = 2131493607;
            vote_prosNum = 2131493610;
            vote_search = 2131493604;
            vote_sp_account = 2131493602;
            voteinfo_mainmenu_upbar = 2131493615;
            warning_down_value = 2131493010;
            warning_down_zf_value = 2131493014;
            warning_tv_tips = 2131495790;
            warning_up_value = 2131493005;
            warrant_btn = 2131495396;
            // warrant_et1..6 step by 2, from 2131495385 to 2131495395. So warrant_etN = 2131495385
            // + 2 * (N - 1); for N = 6 that gives 2131495395.
            warrant_et1 = 2131495385;
            warrant_et2 = 2131495387;
            warrant_et3 = 2131495389;
            warrant_et4 = 2131495391;
            warrant_et5 = 2131495393;
            warrant_et6 = 2131495395;
            warrant_spinner1 = 2131495383;
            web = 2131493237;
            webViewParent = 2131493820;
            webview = 2131492886;
            whole = 2131493421;
            winNumberCodeTextView = 2131495256;
            wraning_cb_one = 2131493007;
            wraning_cb_three = 2131493016;
            wraning_cb_two = 2131493012;
            xcData0name = 2131495150;
            xcData0value = 2131495151;
            xcData1value1 = 2131495153;
            xcData1value2 = 2131495154;
            xcData2value1 = 2131495156;
            xcData2value2 = 2131495157;
            xcData3value1 = 2131495160;
            xcData3value2 = 2131495161;
            xc_indic_viewpage = 2131495801;
            xc_listView = 2131495147;
            xc_list_content = 2131495148;
            xc_viewpage = 2131495800;
            xd = 2131494109;
            xd_text = 2131494108;
            xg_bt = 2131494983;
            xggg = 2131494386;
            xggg_line = 2131494385;
            xgsgMsg = 2131494079;
            xgsgPay = 2131494080;
            yingkui_fund = 2131493457;
            yyyymmdd_view = 2131494235;
            yzbm_et = 2131494977;
            zan_comment = 2131493127;
            zd = 2131493248;
            zdf = 2131493249;
            zfView = 2131493680;
            zf_sort = 2131494643;
            zf_sort_asc = 2131494645;
            zf_sort_desc = 2131494646;
            zf_sort_text = 2131494644;
            zhangting_1 = 2131493973;
            zixunNew = 2131495613;
            zixunRed = 2131495612;
            zjhm_et = 2131494967;
            zqDate = 2131495323;
            zqList = 2131493376;
            zqTip = 2131493371;
            zuixin_1 = 2131493967;
            zuoshou_1 = 2131493970;
            zx_json = 2131494576;
            zx_sort = 2131494639;
            zx_sort_asc = 2131494641;
            zx_sort_desc = 2131494642;
            zx_sort_text = 2131494640;
        }
    }

    /** Drawable group */
    public static final class Drawable2 {
        /** Drawable: about_icon */
        public static final int about_icon=0x7f020000;
        /** Drawable: above_shadow */
        public static final int above_shadow=0x7f020001;
        /** Drawable: adapt */
        public static final int adapt;
        /** Drawable: add_button */
        public static final int add_button=0x7f020003;
        /** Drawable: add_button_new */
        public static final int add_button_new=0x7f020004;
        /** Drawable: add_button_state */
        public static final int add_button_state=0x7f020005;
        /** Drawable: add_del_warning_state */
        public static final int add_del_warning_state=0x7f020006;
        /** Drawable: add_func */
        public static final int add_func;
        /** Drawable: add_more */
        public static final int add_more=0x7f020008;
        /** Drawable: add_self_stock */
        public static final int add_self_stock;
        /** Drawable: add_trader */
        public static final int add_trader=0x7f02000a;
        /** Drawable: add_warn_fra_bg */
        public static final int add_warn_fra_bg=0x7f02000b;
        /** Drawable: add_warn_frame */
        public static final int add_warn_frame=0x7f02000c;
        /** Drawable: add_warn_info_mine_off */
        public static final int add_warn_info_mine_off=0x7f02000d;
        /** Drawable: add_warn_info_mine_on */
        public static final int add_warn_info_mine_on=0x7f02000e;
        /** Drawable: add_warn_setting */
        public static final int add_warn_setting=0x7f02000f;
        /** Drawable: addressbook_add_bg */
        public static final int addressbook_add_bg=0x7f020010;
        /** Drawable: addressbook_permission */
        public static final int addressbook_permission=0x7f020011;
        /** Drawable: addressbook_user */
        public static final int addressbook_user;
        /** Drawable: addwarning_et_bg */
        public static final int addwarning_et_bg=0x7f020013;
        /** Drawable: addwarning_tips_tv_bg */
        public static final int addwarning_tips_tv_bg=0x7f020014;
        /** Drawable: alert_dialog_icon */
        public static final int alert_dialog_icon;
        /** Drawable: alert_home */
        public static final int alert_home;
        /** Drawable: allcang */
        public static final int allcang=0x7f020017;
        /** Drawable: am */
        public static final int am;
        /** Drawable: am_white */
        public static final int am_white;
        /** Drawable: ann_score_bg */
        public static final int ann_score_bg=0x7f02001a;
        /** Drawable: approriateness_blue_point_multi_shape */
        public static final int approriateness_blue_point_multi_shape;
        /** Drawable: approriateness_blue_point_shape */
        public static final int approriateness_blue_point_shape;
        /** Drawable: approriateness_blue_point_shape_multi_selected */
        public static final int approriateness_blue_point_shape_multi_selected;
        /** Drawable: approriateness_blue_point_shape_multi_selected_enable */
        public static final int approriateness_blue_point_shape_multi_selected_enable;
        /** Drawable: approriateness_blue_point_shape_selected */
        public static final int approriateness_blue_point_shape_selected;
        /** Drawable: approriateness_blue_point_shape_selected_enable */
        public static final int approriateness_blue_point_shape_selected_enable;
        /** Drawable: arrow */
        public static final int arrow;
        /** Drawable: arrow1 */
        public static final int arrow1;
        /** Drawable: arrow_down */
        public static final int arrow_down;
        /** Drawable: arrow_green */
        public static final int arrow_green;
        /** Drawable: arrow_left_disable */
        public static final int arrow_left_disable=0x7f020025;
        /** Drawable: arrow_left_normal */
        public static final int arrow_left_normal=0x7f020026;
        /** Drawable: arrow_left_src */
        public static final int arrow_left_src=0x7f020027;
        /** Drawable: arrow_menu_left */
        public static final int arrow_menu_left=0x7f020028;
        /** Drawable: arrow_menu_right */
        public static final int arrow_menu_right=0x7f020029;
        /** Drawable: arrow_red */
        public static final int arrow_red;
        /** Drawable: arrow_right */
        public static final int arrow_right=0x7f02002b;
        /** Drawable: arrow_right_contract */
        public static final int arrow_right_contract=0x7f02002c;
        /** Drawable: arrow_right_disable */
        public static final int arrow_right_disable=0x7f02002d;
        /** Drawable: arrow_right_home */
        public static final int arrow_right_home=0x7f02002e;
        /** Drawable: arrow_right_normal */
        public static final int arrow_right_normal=0x7f02002f;
        /** Drawable: arrow_right_src */
        public static final int arrow_right_src=0x7f020030;
        /** Drawable: arrow_right_yel */
        public static final int arrow_right_yel=0x7f020031;
        /** Drawable: arrow_up */
        public static final int arrow_up;
        /** Drawable: attention */
        public static final int attention=0x7f020033;
        /** Drawable: ava_max_loss */
        public static final int ava_max_loss=0x7f020034;
        /** Drawable: back */
        public static final int back=0x7f020035;
        /** Drawable: back_arrow */
        public static final int back_arrow;
        /** Drawable: back_btn_bg */
        public static final int back_btn_bg=0x7f020037;
        /** Drawable: back_down */
        public static final int back_down=0x7f020038;
        /** Drawable: back_down_zixuan */
        public static final int back_down_zixuan=0x7f020039;
        /** Drawable: back_zixuan */
        public static final int back_zixuan=0x7f02003a;
        /** Drawable: background */
        public static final int background=0x7f02003b;
        /** Drawable: bank_button_bg */
        public static final int bank_button_bg=0x7f02003c;
        /** Drawable: bank_button_left_image */
        public static final int bank_button_left_image=0x7f02003d;
        /** Drawable: bank_hide_bt */
        public static final int bank_hide_bt=0x7f02003e;
        /** Drawable: bankerdeal_focuse_bg */
        public static final int bankerdeal_focuse_bg=0x7f02003f;
        /** Drawable: bankerdeal_no_focuse_bg */
        public static final int bankerdeal_no_focuse_bg=0x7f020040;
        /** Drawable: barcolor */
        public static final int barcolor=0x7f020041;
        /** Drawable: basic_source_hint_bg */
        public static final int basic_source_hint_bg;
        /** Drawable: bbs_biaoqing_item_selector */
        public static final int bbs_biaoqing_item_selector=0x7f020043;
        /** Drawable: bbs_comment */
        public static final int bbs_comment=0x7f020044;
        /** Drawable: bbs_comment_focuse_bg */
        public static final int bbs_comment_focuse_bg=0x7f020045;
        /** Drawable: bbs_comment_no_focuse_bg */
        public static final int bbs_comment_no_focuse_bg=0x7f020046;
        /** Drawable: bbs_comment_view_bg */
        public static final int bbs_comment_view_bg=0x7f020047;
        /** Drawable: bbs_dianzan_no */
        public static final int bbs_dianzan_no=0x7f020048;
        /** Drawable: bbs_dianzan_yes */
        public static final int bbs_dianzan_yes=0x7f020049;
        /** Drawable: bbs_exist_comment_btn_bg */
        public static final int bbs_exist_comment_btn_bg=0x7f02004a;
        /** Drawable: bbs_jianpan */
        public static final int bbs_jianpan=0x7f02004b;
        /** Drawable: bbs_label_comment */
        public static final int bbs_label_comment=0x7f02004c;
        /** Drawable: bbs_label_comment_hot */
        public static final int bbs_label_comment_hot=0x7f02004d;
        /** Drawable: bbs_label_hot_bg */
        public static final int bbs_label_hot_bg=0x7f02004e;
        /** Drawable: bbs_no_comment_btn_bg */
        public static final int bbs_no_comment_btn_bg=0x7f02004f;
        /** Drawable: bbs_top_comment_bg */
        public static final int bbs_top_comment_bg=0x7f020050;
        /** Drawable: bg_button_normal */
        public static final int bg_button_normal=0x7f020051;
        /** Drawable: bg_button_pressed */
        public static final int bg_button_pressed=0x7f020052;
        /** Drawable: bg_fest_trade_menu_tab_menu */
        public static final int bg_fest_trade_menu_tab_menu=0x7f020053;
        /** Drawable: bg_fest_trade_menu_tab_menu_black */
        public static final int bg_fest_trade_menu_tab_menu_black;
        /** Drawable: bg_fest_trade_menu_tab_menu_white */
        public static final int bg_fest_trade_menu_tab_menu_white;
        /** Drawable: bg_menu_list */
        public static final int bg_menu_list;
        /** Drawable: bg_nav_btn_active */
        public static final int bg_nav_btn_active;
        /** Drawable: bg_nav_btn_back */
        public static final int bg_nav_btn_back;
        /** Drawable: bg_popup_grid_front */
        public static final int bg_popup_grid_front;
        /** Drawable: bg_search_normallist */
        public static final int bg_search_normallist;
        /** Drawable: bg_tab_menu */
        public static final int bg_tab_menu=0x7f02005b;
        /** Drawable: bg_white */
        public static final int bg_white;
        /** Drawable: biaoqing */
        public static final int biaoqing=0x7f02005d;
        /** Drawable: bkg_selected */
        public static final int bkg_selected=0x7f02005e;
        /** Drawable: blue_frame_bottom_line_shape */
        public static final int blue_frame_bottom_line_shape;
        /** Drawable: blue_frame_circular_bead_shape */
        public static final int blue_frame_circular_bead_shape=0x7f020060;
        /** Drawable: blue_frame_shape */
        public static final int blue_frame_shape=0x7f020061;
        /** Drawable: border_bg */
        public static final int border_bg=0x7f020062;
        /** Drawable: bottom_separator */
        public static final int bottom_separator=0x7f020063;
        /** Drawable: boult */
        public static final int boult=0x7f020064;
        /** Drawable: browser_close */
        public static final int browser_close=0x7f020065;
        /** Drawable: browser_list_divider */
        public static final int browser_list_divider=0x7f020066;
        /** Drawable: browser_list_item_select_color */
        public static final int browser_list_item_select_color=0x7f020067;
        /** Drawable: browser_list_item_select_color_cancel */
        public static final int browser_list_item_select_color_cancel=0x7f020068;
        /** Drawable: browser_more */
        public static final int browser_more=0x7f020069;
        /** Drawable: btn2 */
        public static final int btn2;
        /** Drawable: btn_2 */
        public static final int btn_2=0x7f02006b;
        /** Drawable: btn_bg */
        public static final int btn_bg=0x7f02006c;
        /** Drawable: btn_bg_checked */
        public static final int btn_bg_checked=0x7f02006d;
        /** Drawable: btn_bg_pressed */
        public static final int btn_bg_pressed=0x7f02006e;
        /** Drawable: btn_bg_selector */
        public static final int btn_bg_selector=0x7f02006f;
        /** Drawable: btn_blue_1 */
        public static final int btn_blue_1;
        /** Drawable: btn_blue_2 */
        public static final int btn_blue_2=0x7f020071;
        /** Drawable: btn_blue_blue */
        public static final int btn_blue_blue;
        /** Drawable: btn_blue_setector */
        public static final int btn_blue_setector=0x7f020073;
        /** Drawable: btn_blue_white_bg */
        public static final int btn_blue_white_bg=0x7f020074;
        /** Drawable: btn_check */
        public static final int btn_check;
        /** Drawable: btn_default_down */
        public static final int btn_default_down=0x7f020076;
        /** Drawable: btn_default_selected */
        public static final int btn_default_selected=0x7f020077;
        /** Drawable: btn_dropdown */
        public static final int btn_dropdown=0x7f020078;
        /** Drawable: btn_dropdown_normal */
        public static final int btn_dropdown_normal=0x7f020079;
        /** Drawable: btn_dropdown_press */
        public static final int btn_dropdown_press=0x7f02007a;
        /** Drawable: btn_enter */
        public static final int btn_enter=0x7f02007b;
        /** Drawable: btn_fest_background */
        public static final int btn_fest_background=0x7f02007c;
        /** Drawable: btn_function_more */
        public static final int btn_function_more=0x7f02007d;
        /** Drawable: btn_function_more_pressed */
        public static final int btn_function_more_pressed=0x7f02007e;
        /** Drawable: btn_gray_1 */
        public static final int btn_gray_1;
        /** Drawable: btn_gray_gray */
        public static final int btn_gray_gray;
        /** Drawable: btn_keyboard_fest_trade_key */
        public static final int btn_keyboard_fest_trade_key=0x7f020081;
        /** Drawable: btn_keyboard_key */
        public static final int btn_keyboard_key=0x7f020082;
        /** Drawable: btn_keyboard_price_key */
        public static final int btn_keyboard_price_key=0x7f020083;
        /** Drawable: btn_keyboard_quantity_key */
        public static final int btn_keyboard_quantity_key=0x7f020084;
        /** Drawable: btn_keyboard_quantity_left_key */
        public static final int btn_keyboard_quantity_left_key=0x7f020085;
        /** Drawable: btn_press */
        public static final int btn_press=0x7f020086;
        /** Drawable: btn_selector */
        public static final int btn_selector=0x7f020087;
        /** Drawable: btn_switchvideo_background */
        public static final int btn_switchvideo_background=0x7f020088;
        /** Drawable: btn_sx */
        public static final int btn_sx=0x7f020089;
        /** Drawable: btn_toggle_border */
        public static final int btn_toggle_border=0x7f02008a;
        /** Drawable: btn_uncheck */
        public static final int btn_uncheck;
        /** Drawable: btn_white_1 */
        public static final int btn_white_1=0x7f02008c;
        /** Drawable: btn_white_gray */
        public static final int btn_white_gray=0x7f02008d;
        /** Drawable: btn_white_white */
        public static final int btn_white_white;
        /** Drawable: btn_zx */
        public static final int btn_zx=0x7f02008f;
        /** Drawable: bulletin */
        public static final int bulletin;
        /** Drawable: bulletin_black */
        public static final int bulletin_black;
        /** Drawable: button */
        public static final int button=0x7f020092;
        /** Drawable: button_add */
        public static final int button_add=0x7f020093;
        /** Drawable: button_bg_1 */
        public static final int button_bg_1;
        /** Drawable: button_bg_2 */
        public static final int button_bg_2=0x7f020095;
        /** Drawable: button_bg_3 */
        public static final int button_bg_3=0x7f020096;
        /** Drawable: button_del */
        public static final int button_del=0x7f020097;
        /** Drawable: button_down */
        public static final int button_down=0x7f020098;
        /** Drawable: button_main_normal */
        public static final int button_main_normal=0x7f020099;
        /** Drawable: button_main_pressed */
        public static final int button_main_pressed=0x7f02009a;
        /** Drawable: button_main_selected */
        public static final int button_main_selected=0x7f02009b;
        /** Drawable: button_middle_normal */
        public static final int button_middle_normal;
        /** Drawable: button_middle_pressed */
        public static final int button_middle_pressed;
        /** Drawable: button_selector */
        public static final int button_selector=0x7f02009e;
        /** Drawable: button_up */
        public static final int button_up=0x7f02009f;
        /** Drawable: buttonbackgroundblue */
        public static final int buttonbackgroundblue=0x7f0200a0;
        /** Drawable: buttonbackgroundyellow */
        public static final int buttonbackgroundyellow=0x7f0200a1;
        /** Drawable: buysall_btn */
        public static final int buysall_btn=0x7f0200a2;
        /** Drawable: bztj_comment */
        public static final int bztj_comment=0x7f0200a3;
        /** Drawable: bztj_share */
        public static final int bztj_share=0x7f0200a4;
        /** Drawable: bztj_zan */
        public static final int bztj_zan=0x7f0200a5;
        /** Drawable: bztj_zan_press */
        public static final int bztj_zan_press=0x7f0200a6;
        /** Drawable: c_china */
        public static final int c_china;
        /** Drawable: c_hk */
        public static final int c_hk;
        /** Drawable: c_usa */
        public static final int c_usa=0x7f0200a9;
        /** Drawable: cald_left */
        public static final int cald_left=0x7f0200aa;
        /** Drawable: cald_right */
        public static final int cald_right=0x7f0200ab;
        /** Drawable: cald_title */
        public static final int cald_title=0x7f0200ac;
        /** Drawable: cald_title_2 */
        public static final int cald_title_2=0x7f0200ad;
        /** Drawable: cancel */
        public static final int cancel=0x7f0200ae;
        /** Drawable: cancel_btn */
        public static final int cancel_btn=0x7f0200af;
        /** Drawable: cancel_send_bg */
        public static final int cancel_send_bg=0x7f0200b0;
        /** Drawable: chart_arrow */
        public static final int chart_arrow=0x7f0200b1;
        /** Drawable: chart_arrow_down */
        public static final int chart_arrow_down=0x7f0200b2;
        /** Drawable: chart_arrow_right */
        public static final int chart_arrow_right=0x7f0200b3;
        /** Drawable: chart_title_bg_2 */
        public static final int chart_title_bg_2=0x7f0200b4;
        /** Drawable: check_select */
        public static final int check_select;
        /** Drawable: check_unselect */
        public static final int check_unselect;
        /** Drawable: checkbox_empty */
        public static final int checkbox_empty=0x7f0200b7;
        /** Drawable: checkbox_normal */
        public static final int checkbox_normal=0x7f0200b8;
        /** Drawable: checkbox_ok */
        public static final int checkbox_ok=0x7f0200b9;
        /** Drawable: checkbox_select */
        public static final int checkbox_select=0x7f0200ba;
        /** Drawable: checkbox_selector */
        public static final int checkbox_selector=0x7f0200bb;
        /** Drawable: checkbox_selector_circle */
        public static final int checkbox_selector_circle=0x7f0200bc;
        /** Drawable: checkbox_style */
        public static final int checkbox_style=0x7f0200bd;
        /** Drawable: checked */
        public static final int checked=0x7f0200be;
        /** Drawable: checked_second */
        public static final int checked_second=0x7f0200bf;
        /** Drawable: cjwt */
        public static final int cjwt;
        /** Drawable: cjwt_white */
        public static final int cjwt_white;
        /** Drawable: close */
        public static final int close=0x7f0200c2;
        /** Drawable: close_pos */
        public static final int close_pos=0x7f0200c3;
        /** Drawable: color_cursor */
        public static final int color_cursor=0x7f0200c4;
        /** Drawable: color_normal */
        public static final int color_normal=0x7f020670;
        /** Drawable: color_pressed */
        public static final int color_pressed=0x7f020671;
        /** Drawable: comment */
        public static final int comment=0x7f0200c5;
        /** Drawable: comment_dialog_bg */
        public static final int comment_dialog_bg=0x7f0200c6;
        /** Drawable: comment_focuse_bg */
        public static final int comment_focuse_bg=0x7f0200c7;
        /** Drawable: comment_list_btn */
        public static final int comment_list_btn=0x7f0200c8;
        /** Drawable: comment_list_nor */
        public static final int comment_list_nor=0x7f0200c9;
        /** Drawable: comment_list_sel */
        public static final int comment_list_sel=0x7f0200ca;
        /** Drawable: comment_no_focuse_bg */
        public static final int comment_no_focuse_bg=0x7f0200cb;
        /** Drawable: comment_view_bg */
        public static final int comment_view_bg=0x7f0200cc;
        /** Drawable: common_clickable_selector */
        public static final int common_clickable_selector=0x7f0200cd;
        /** Drawable: con_blue */
        public static final int con_blue=0x7f020672;
        /** Drawable: con_blue_selected */
        public static final int con_blue_selected=0x7f020673;
        /** Drawable: con_lower_limit */
        public static final int con_lower_limit=0x7f0200ce;
        /** Drawable: con_upper_limit */
        public static final int con_upper_limit=0x7f0200cf;
        /** Drawable: confrim_btn */
        public static final int confrim_btn=0x7f0200d0;
        /** Drawable: correlation_stock_click */
        public static final int correlation_stock_click=0x7f0200d1;
        /** Drawable: correlation_stock_normal */
        public static final int correlation_stock_normal=0x7f0200d2;
        /** Drawable: correlation_stock_selector */
        public static final int correlation_stock_selector=0x7f0200d3;
        /** Drawable: custom_tab_indicator */
        public static final int custom_tab_indicator=0x7f0200d4;
        /** Drawable: custom_tab_indicator_divider */
        public static final int custom_tab_indicator_divider=0x7f0200d5;
        /** Drawable: custom_tab_indicator_selected */
        public static final int custom_tab_indicator_selected=0x7f0200d6;
        /** Drawable: custom_tab_indicator_selected_focused */
        public static final int custom_tab_indicator_selected_focused=0x7f0200d7;
        /** Drawable: custom_tab_indicator_selected_pressed */
        public static final int custom_tab_indicator_selected_pressed=0x7f0200d8;
        /** Drawable: custom_tab_indicator_unselected */
        public static final int custom_tab_indicator_unselected=0x7f0200d9;
        /** Drawable: custom_tab_indicator_unselected_focused */
        public static final int custom_tab_indicator_unselected_focused=0x7f0200da;
        /** Drawable: custom_tab_indicator_unselected_pressed */
        public static final int custom_tab_indicator_unselected_pressed=0x7f0200db;
        /** Drawable: daily_earning_buzu */
        public static final int daily_earning_buzu=0x7f0200dc;
        /** Drawable: daily_moveinto */
        public static final int daily_moveinto;
        /** Drawable: daily_moveout */
        public static final int daily_moveout;
        /** Drawable: dash_view */
        public static final int dash_view=0x7f0200df;
        /** Drawable: deals_btn_bg */
        public static final int deals_btn_bg=0x7f0200e0;
        /** Drawable: decision_bg */
        public static final int decision_bg;
        /** Drawable: decision_bkzj_icon */
        public static final int decision_bkzj_icon=0x7f0200e2;
        /** Drawable: decision_dde_icon */
        public static final int decision_dde_icon=0x7f0200e3;
        /** Drawable: decision_down */
        public static final int decision_down=0x7f0200e4;
        /** Drawable: decision_dzlh_icon */
        public static final int decision_dzlh_icon=0x7f0200e5;
        /** Drawable: decision_ggzj_icon */
        public static final int decision_ggzj_icon=0x7f0200e6;
        /** Drawable: decision_gjyj_icon */
        public static final int decision_gjyj_icon=0x7f0200e7;
        /** Drawable: decision_grid_bg */
        public static final int decision_grid_bg=0x7f0200e8;
        /** Drawable: decision_jdtj_icon */
        public static final int decision_jdtj_icon=0x7f0200e9;
        /** Drawable: decision_up */
        public static final int decision_up=0x7f0200ea;
        /** Drawable: decision_ydzt_icon */
        public static final int decision_ydzt_icon=0x7f0200eb;
        /** Drawable: decision_ylyc_icon */
        public static final int decision_ylyc_icon=0x7f0200ec;
        /** Drawable: decision_zhangfu_icon */
        public static final int decision_zhangfu_icon=0x7f0200ed;
        /** Drawable: default_ptr_flip */
        public static final int default_ptr_flip=0x7f0200ee;
        /** Drawable: default_ptr_rotate */
        public static final int default_ptr_rotate=0x7f0200ef;
        /** Drawable: default_scroll_handle_bottom */
        public static final int default_scroll_handle_bottom=0x7f0200f0;
        /** Drawable: default_scroll_handle_left */
        public static final int default_scroll_handle_left=0x7f0200f1;
        /** Drawable: default_scroll_handle_right */
        public static final int default_scroll_handle_right=0x7f0200f2;
        /** Drawable: default_scroll_handle_top */
        public static final int default_scroll_handle_top=0x7f0200f3;
        /** Drawable: del_button */
        public static final int del_button=0x7f0200f4;
        /** Drawable: del_button_new */
        public static final int del_button_new=0x7f0200f5;
        /** Drawable: del_button_state */
        public static final int del_button_state=0x7f0200f6;
        /** Drawable: delete_less */
        public static final int delete_less=0x7f0200f7;
        /** Drawable: delete_selector */
        public static final int delete_selector;
        /** Drawable: deposit_input */
        public static final int deposit_input=0x7f0200f9;
        /** Drawable: detail_title_bg */
        public static final int detail_title_bg=0x7f0200fa;
        /** Drawable: dfpx_arrow */
        public static final int dfpx_arrow=0x7f0200fb;
        /** Drawable: dialog_close */
        public static final int dialog_close;
        /** Drawable: dialog_uppull_bg */
        public static final int dialog_uppull_bg=0x7f0200fd;
        /** Drawable: disable_cell */
        public static final int disable_cell=0x7f0200fe;
        /** Drawable: divider */
        public static final int divider=0x7f0200ff;
        /** Drawable: dot_blue */
        public static final int dot_blue=0x7f020100;
        /** Drawable: dot_gray */
        public static final int dot_gray=0x7f020101;
        /** Drawable: dotted_line */
        public static final int dotted_line=0x7f020102;
        /** Drawable: down_arrow */
        public static final int down_arrow=0x7f020103;
        /** Drawable: down_tip_bg */
        public static final int down_tip_bg=0x7f020104;
        /** Drawable: dp_arrow_up_press */
        public static final int dp_arrow_up_press=0x7f020105;
        /** Drawable: drop_down_arrow */
        public static final int drop_down_arrow;
        /** Drawable: drop_down_icon */
        public static final int drop_down_icon=0x7f020107;
        /** Drawable: dropdown_editview_bg */
        public static final int dropdown_editview_bg=0x7f020108;
        /** Drawable: dropdown_editview_bg2 */
        public static final int dropdown_editview_bg2;
        /** Drawable: dzh_login_bg */
        public static final int dzh_login_bg=0x7f02010a;
        /** Drawable: dzh_logo_arrow */
        public static final int dzh_logo_arrow;
        /** Drawable: dzh_logo_emp */
        public static final int dzh_logo_emp;
        /** Drawable: dzh_main_header_menu_bg */
        public static final int dzh_main_header_menu_bg;
        /** Drawable: dzh_main_header_menu_bg_black */
        public static final int dzh_main_header_menu_bg_black;
        /** Drawable: dzh_main_header_menu_item */
        public static final int dzh_main_header_menu_item;
        /** Drawable: dzh_main_header_menu_item_black */
        public static final int dzh_main_header_menu_item_black;
        /** Drawable: dzh_main_header_menu_item_left */
        public static final int dzh_main_header_menu_item_left;
        /** Drawable: dzh_main_header_menu_item_left_black */
        public static final int dzh_main_header_menu_item_left_black;
        /** Drawable: dzh_main_header_menu_item_middle */
        public static final int dzh_main_header_menu_item_middle;
        /** Drawable: dzh_main_header_menu_item_middle_black */
        public static final int dzh_main_header_menu_item_middle_black;
        /** Drawable: dzh_main_header_menu_item_right */
        public static final int dzh_main_header_menu_item_right;
        /** Drawable: dzh_main_header_menu_item_right_black */
        public static final int dzh_main_header_menu_item_right_black;
        /** Drawable: edit_flag */
        public static final int edit_flag=0x7f020117;
        /** Drawable: emoji_00a9 */
        public static final int emoji_00a9=0x7f020118;
        /** Drawable: emoji_00ae */
        public static final int emoji_00ae=0x7f020119;
        /** Drawable: emoji_1f004 */
        public static final int emoji_1f004=0x7f02011a;
        /** Drawable: emoji_1f197 */
        public static final int emoji_1f197=0x7f02011b;
        /** Drawable: emoji_1f302 */
        public static final int emoji_1f302=0x7f02011c;
        /** Drawable: emoji_1f319 */
        public static final int emoji_1f319=0x7f02011d;
        /** Drawable: emoji_1f31f */
        public static final int emoji_1f31f=0x7f02011e;
        /** Drawable: emoji_1f334 */
        public static final int emoji_1f334=0x7f02011f;
        /** Drawable: emoji_1f339 */
        public static final int emoji_1f339=0x7f020120;
        /** Drawable: emoji_1f340 */
        public static final int emoji_1f340=0x7f020121;
        /** Drawable: emoji_1f349 */
        public static final int emoji_1f349=0x7f020122;
        /** Drawable: emoji_1f34a */
        public static final int emoji_1f34a=0x7f020123;
        /** Drawable: emoji_1f34e */
        public static final int emoji_1f34e=0x7f020124;
        /** Drawable: emoji_1f353 */
        public static final int emoji_1f353=0x7f020125;
        /** Drawable: emoji_1f354 */
        public static final int emoji_1f354=0x7f020126;
        /** Drawable: emoji_1f359 */
        public static final int emoji_1f359=0x7f020127;
        /** Drawable: emoji_1f35a */
        public static final int emoji_1f35a=0x7f020128;
        /** Drawable: emoji_1f35c */
        public static final int emoji_1f35c=0x7f020129;
        /** Drawable: emoji_1f35d */
        public static final int emoji_1f35d=0x7f02012a;
        /** Drawable: emoji_1f35e */
        public static final int emoji_1f35e=0x7f02012b;
        /** Drawable: emoji_1f35f */
        public static final int emoji_1f35f=0x7f02012c;
        /** Drawable: emoji_1f363 */
        public static final int emoji_1f363=0x7f02012d;
        /** Drawable: emoji_1f366 */
        public static final int emoji_1f366=0x7f02012e;
        /** Drawable: emoji_1f367 */
        public static final int emoji_1f367=0x7f02012f;
        /** Drawable: emoji_1f373 */
        public static final int emoji_1f373=0x7f020130;
        /** Drawable: emoji_1f378 */
        public static final int emoji_1f378=0x7f020131;
        /** Drawable: emoji_1f37a */
        public static final int emoji_1f37a=0x7f020132;
        /** Drawable: emoji_1f37b */
        public static final int emoji_1f37b=0x7f020133;
        /** Drawable: emoji_1f380 */
        public static final int emoji_1f380=0x7f020134;
        /** Drawable: emoji_1f382 */
        public static final int emoji_1f382=0x7f020135;
        /** Drawable: emoji_1f384 */
        public static final int emoji_1f384=0x7f020136;
        /** Drawable: emoji_1f388 */
        public static final int emoji_1f388=0x7f020137;
        /** Drawable: emoji_1f389 */
        public static final int emoji_1f389=0x7f020138;
        /** Drawable: emoji_1f3a4 */
        public static final int emoji_1f3a4=0x7f020139;
        /** Drawable: emoji_1f3a5 */
        public static final int emoji_1f3a5=0x7f02013a;
        /** Drawable: emoji_1f3b0 */
        public static final int emoji_1f3b0=0x7f02013b;
        /** Drawable: emoji_1f3b5 */
        public static final int emoji_1f3b5=0x7f02013c;
        /** Drawable: emoji_1f3b8 */
        public static final int emoji_1f3b8=0x7f02013d;
        /** Drawable: emoji_1f3be */
        public static final int emoji_1f3be=0x7f02013e;
        /** Drawable: emoji_1f3c0 */
        public static final int emoji_1f3c0=0x7f02013f;
        /** Drawable: emoji_1f3c6 */
        public static final int emoji_1f3c6=0x7f020140;
        /** Drawable: emoji_1f3ca */
        public static final int emoji_1f3ca=0x7f020141;
        /** Drawable: emoji_1f3e0 */
        public static final int emoji_1f3e0=0x7f020142;
        /** Drawable: emoji_1f3e5 */
        public static final int emoji_1f3e5=0x7f020143;
        /** Drawable: emoji_1f3e6 */
        public static final int emoji_1f3e6=0x7f020144;
        /** Drawable: emoji_1f3e7 */
        public static final int emoji_1f3e7=0x7f020145;
        /** Drawable: emoji_1f3e8 */
        public static final int emoji_1f3e8=0x7f020146;
        /** Drawable: emoji_1f3ea */
        public static final int emoji_1f3ea=0x7f020147;
        /** Drawable: emoji_1f40d */
        public static final int emoji_1f40d=0x7f020148;
        /** Drawable: emoji_1f40e */
        public static final int emoji_1f40e=0x7f020149;
        /** Drawable: emoji_1f414 */
        public static final int emoji_1f414=0x7f02014a;
        /** Drawable: emoji_1f419 */
        public static final int emoji_1f419=0x7f02014b;
        /** Drawable: emoji_1f41a */
        public static final int emoji_1f41a=0x7f02014c;
        /** Drawable: emoji_1f41b */
        public static final int emoji_1f41b=0x7f02014d;
        /** Drawable: emoji_1f420 */
        public static final int emoji_1f420=0x7f02014e;
        /** Drawable: emoji_1f424 */
        public static final int emoji_1f424=0x7f02014f;
        /** Drawable: emoji_1f427 */
        public static final int emoji_1f427=0x7f020150;
        /** Drawable: emoji_1f428 */
        public static final int emoji_1f428=0x7f020151;
        /** Drawable: emoji_1f42c */
        public static final int emoji_1f42c=0x7f020152;
        /** Drawable: emoji_1f42d */
        public static final int emoji_1f42d=0x7f020153;
        /** Drawable: emoji_1f42e */
        public static final int emoji_1f42e=0x7f020154;
        /** Drawable: emoji_1f42f */
        public static final int emoji_1f42f=0x7f020155;
        /** Drawable: emoji_1f433 */
        public static final int emoji_1f433=0x7f020156;
        /** Drawable: emoji_1f435 */
        public static final int emoji_1f435=0x7f020157;
        /** Drawable: emoji_1f436 */
        public static final int emoji_1f436=0x7f020158;
        /** Drawable: emoji_1f437 */
        public static final int emoji_1f437=0x7f020159;
        /** Drawable: emoji_1f438 */
        public static final int emoji_1f438=0x7f02015a;
        /** Drawable: emoji_1f440 */
        public static final int emoji_1f440=0x7f02015b;
        /** Drawable: emoji_1f442 */
        public static final int emoji_1f442=0x7f02015c;
        /** Drawable: emoji_1f443 */
        public static final int emoji_1f443=0x7f02015d;
        /** Drawable: emoji_1f444 */
        public static final int emoji_1f444=0x7f02015e;
        /** Drawable: emoji_1f446 */
        public static final int emoji_1f446=0x7f02015f;
        /** Drawable: emoji_1f447 */
        public static final int emoji_1f447=0x7f020160;
        /** Drawable: emoji_1f448 */
        public static final int emoji_1f448=0x7f020161;
        /** Drawable: emoji_1f449 */
        public static final int emoji_1f449=0x7f020162;
        /** Drawable: emoji_1f44a */
        public static final int emoji_1f44a=0x7f020163;
        /** Drawable: emoji_1f44c */
        public static final int emoji_1f44c=0x7f020164;
        /** Drawable: emoji_1f44d */
        public static final int emoji_1f44d=0x7f020165;
        /** Drawable: emoji_1f44e */
        public static final int emoji_1f44e=0x7f020166;
        /** Drawable: emoji_1f44f */
        public static final int emoji_1f44f=0x7f020167;
        /** Drawable: emoji_1f451 */
        public static final int emoji_1f451=0x7f020168;
        /** Drawable: emoji_1f452 */
        public static final int emoji_1f452=0x7f020169;
        /** Drawable: emoji_1f455 */
        public static final int emoji_1f455=0x7f02016a;
        /** Drawable: emoji_1f457 */
        public static final int emoji_1f457=0x7f02016b;
        /** Drawable: emoji_1f459 */
        public static final int emoji_1f459=0x7f02016c;
        /** Drawable: emoji_1f45c */
        public static final int emoji_1f45c=0x7f02016d;
        /** Drawable: emoji_1f45f */
        public static final int emoji_1f45f=0x7f02016e;
        /** Drawable: emoji_1f460 */
        public static final int emoji_1f460=0x7f02016f;
        /** Drawable: emoji_1f462 */
        public static final int emoji_1f462=0x7f020170;
        /** Drawable: emoji_1f463 */
        public static final int emoji_1f463=0x7f020171;
        /** Drawable: emoji_1f466 */
        public static final int emoji_1f466=0x7f020172;
        /** Drawable: emoji_1f467 */
        public static final int emoji_1f467=0x7f020173;
        /** Drawable: emoji_1f468 */
        public static final int emoji_1f468=0x7f020174;
        /** Drawable: emoji_1f469 */
        public static final int emoji_1f469=0x7f020175;
        /** Drawable: emoji_1f47b */
        public static final int emoji_1f47b=0x7f020176;
        /** Drawable: emoji_1f47c */
        public static final int emoji_1f47c=0x7f020177;
        /** Drawable: emoji_1f47e */
        public static final int emoji_1f47e=0x7f020178;
        /** Drawable: emoji_1f47f */
        public static final int emoji_1f47f=0x7f020179;
        /** Drawable: emoji_1f480 */
        public static final int emoji_1f480=0x7f02017a;
        /** Drawable: emoji_1f484 */
        public static final int emoji_1f484=0x7f02017b;
        /** Drawable: emoji_1f488 */
        public static final int emoji_1f488=0x7f02017c;
        /** Drawable: emoji_1f489 */
        public static final int emoji_1f489=0x7f02017d;
        /** Drawable: emoji_1f48a */
        public static final int emoji_1f48a=0x7f02017e;
        /** Drawable: emoji_1f48d */
        public static final int emoji_1f48d=0x7f02017f;
        /** Drawable: emoji_1f493 */
        public static final int emoji_1f493=0x7f020180;
        /** Drawable: emoji_1f494 */
        public static final int emoji_1f494=0x7f020181;
        /** Drawable: emoji_1f49d */
        public static final int emoji_1f49d=0x7f020182;
        /** Drawable: emoji_1f4a2 */
        public static final int emoji_1f4a2=0x7f020183;
        /** Drawable: emoji_1f4a3 */
        public static final int emoji_1f4a3=0x7f020184;
        /** Drawable: emoji_1f4a4 */
        public static final int emoji_1f4a4=0x7f020185;
        /** Drawable: emoji_1f4a6 */
        public static final int emoji_1f4a6=0x7f020186;
        /** Drawable: emoji_1f4a8 */
        public static final int emoji_1f4a8=0x7f020187;
        /** Drawable: emoji_1f4a9 */
        public static final int emoji_1f4a9=0x7f020188;
        /** Drawable: emoji_1f4aa */
        public static final int emoji_1f4aa=0x7f020189;
        /** Drawable: emoji_1f4b0 */
        public static final int emoji_1f4b0=0x7f02018a;
        /** Drawable: emoji_1f4bb */
        public static final int emoji_1f4bb=0x7f02018b;
        /** Drawable: emoji_1f4bf */
        public static final int emoji_1f4bf=0x7f02018c;
        /** Drawable: emoji_1f4de */
        public static final int emoji_1f4de=0x7f02018d;
        /** Drawable: emoji_1f4e0 */
        public static final int emoji_1f4e0=0x7f02018e;
        /** Drawable: emoji_1f4eb */
        public static final int emoji_1f4eb=0x7f02018f;
        /** Drawable: emoji_1f4f1 */
        public static final int emoji_1f4f1=0x7f020190;
        /** Drawable: emoji_1f4f7 */
        public static final int emoji_1f4f7=0x7f020191;
        /** Drawable: emoji_1f511 */
        public static final int emoji_1f511=0x7f020192;
        /** Drawable: emoji_1f512 */
        public static final int emoji_1f512=0x7f020193;
        /** Drawable: emoji_1f525 */
        public static final int emoji_1f525=0x7f020194;
        /** Drawable: emoji_1f52b */
        public static final int emoji_1f52b=0x7f020195;
        /** Drawable: emoji_1f601 */
        public static final int emoji_1f601=0x7f020196;
        /** Drawable: emoji_1f602 */
        public static final int emoji_1f602=0x7f020197;
        /** Drawable: emoji_1f603 */
        public static final int emoji_1f603=0x7f020198;
        /** Drawable: emoji_1f604 */
        public static final int emoji_1f604=0x7f020199;
        /** Drawable: emoji_1f609 */
        public static final int emoji_1f609=0x7f02019a;
        /** Drawable: emoji_1f60a */
        public static final int emoji_1f60a=0x7f02019b;
        /** Drawable: emoji_1f60c */
        public static final int emoji_1f60c=0x7f02019c;
        /** Drawable: emoji_1f60d */
        public static final int emoji_1f60d=0x7f02019d;
        /** Drawable: emoji_1f60f */
        public static final int emoji_1f60f=0x7f02019e;
        /** Drawable: emoji_1f612 */
        public static final int emoji_1f612=0x7f02019f;
        /** Drawable: emoji_1f613 */
        public static final int emoji_1f613=0x7f0201a0;
        /** Drawable: emoji_1f614 */
        public static final int emoji_1f614=0x7f0201a1;
        /** Drawable: emoji_1f616 */
        public static final int emoji_1f616=0x7f0201a2;
        /** Drawable: emoji_1f618 */
        public static final int emoji_1f618=0x7f0201a3;
        /** Drawable: emoji_1f61a */
        public static final int emoji_1f61a=0x7f0201a4;
        /** Drawable: emoji_1f61c */
        public static final int emoji_1f61c=0x7f0201a5;
        /** Drawable: emoji_1f61d */
        public static final int emoji_1f61d=0x7f0201a6;
        /** Drawable: emoji_1f61e */
        public static final int emoji_1f61e=0x7f0201a7;
        /** Drawable: emoji_1f620 */
        public static final int emoji_1f620=0x7f0201a8;
        /** Drawable: emoji_1f621 */
        public static final int emoji_1f621=0x7f0201a9;
        /** Drawable: emoji_1f622 */
        public static final int emoji_1f622=0x7f0201aa;
        /** Drawable: emoji_1f623 */
        public static final int emoji_1f623=0x7f0201ab;
        /** Drawable: emoji_1f628 */
        public static final int emoji_1f628=0x7f0201ac;
        /** Drawable: emoji_1f62a */
        public static final int emoji_1f62a=0x7f0201ad;
        /** Drawable: emoji_1f62d */
        public static final int emoji_1f62d=0x7f0201ae;
        /** Drawable: emoji_1f630 */
        public static final int emoji_1f630=0x7f0201af;
        /** Drawable: emoji_1f631 */
        public static final int emoji_1f631=0x7f0201b0;
        /** Drawable: emoji_1f632 */
        public static final int emoji_1f632=0x7f0201b1;
        /** Drawable: emoji_1f633 */
        public static final int emoji_1f633=0x7f0201b2;
        /** Drawable: emoji_1f637 */
        public static final int emoji_1f637=0x7f0201b3;
        /** Drawable: emoji_1f64f */
        public static final int emoji_1f64f=0x7f0201b4;
        /** Drawable: emoji_1f680 */
        public static final int emoji_1f680=0x7f0201b5;
        /** Drawable: emoji_1f683 */
        public static final int emoji_1f683=0x7f0201b6;
        /** Drawable: emoji_1f684 */
        public static final int emoji_1f684=0x7f0201b7;
        /** Drawable: emoji_1f691 */
        public static final int emoji_1f691=0x7f0201b8;
        /** Drawable: emoji_1f692 */
        public static final int emoji_1f692=0x7f0201b9;
        /** Drawable: emoji_1f693 */
        public static final int emoji_1f693=0x7f0201ba;
        /** Drawable: emoji_1f697 */
        public static final int emoji_1f697=0x7f0201bb;
        /** Drawable: emoji_1f6a4 */
        public static final int emoji_1f6a4=0x7f0201bc;
        /** Drawable: emoji_1f6a5 */
        public static final int emoji_1f6a5=0x7f0201bd;
        /** Drawable: emoji_1f6a7 */
        public static final int emoji_1f6a7=0x7f0201be;
        /** Drawable: emoji_1f6ac */
        public static final int emoji_1f6ac=0x7f0201bf;
        /** Drawable: emoji_1f6b2 */
        public static final int emoji_1f6b2=0x7f0201c0;
        /** Drawable: emoji_1f6b9 */
        public static final int emoji_1f6b9=0x7f0201c1;
        /** Drawable: emoji_1f6ba */
        public static final int emoji_1f6ba=0x7f0201c2;
        /** Drawable: emoji_1f6bd */
        public static final int emoji_1f6bd=0x7f0201c3;
        /** Drawable: emoji_1f6c0 */
        public static final int emoji_1f6c0=0x7f0201c4;
        /** Drawable: emoji_2122 */
        public static final int emoji_2122=0x7f0201c5;
        /** Drawable: emoji_2600 */
        public static final int emoji_2600=0x7f0201c6;
        /** Drawable: emoji_2601 */
        public static final int emoji_2601=0x7f0201c7;

        /**
         * Every value given in this group has 0x7f02 in its upper 16 bits, so entries differ only in
         * the lower 16 bits. For emoji_2614, (0x7f0201c8 >>> 16) is 0x7f02 and (0x7f0201c8 & 0xffff)
         * is 0x01c8, which is 456. No two names shown here share a value. Keep it that way when adding
         * a name, because code that receives only the int cannot tell two names with the same value
         * apart.
         */
        /**
         * Each value is a literal, so reordering, inserting or deleting lines leaves every other
         * id unchanged; only the literal on a line decides its value. In declaration order the
         * values mostly climb by one, as in this line (0x7f0201c8) and the next (0x7f0201c9). That
         * pattern is not enforced, so pick a new value by checking the whole class, not by adding
         * one to a neighbour.
         */
        public static final int emoji_2614 = 0x7f0201c8;
        public static final int emoji_2615 = 0x7f0201c9;
        public static final int emoji_261d = 0x7f0201ca;
        public static final int emoji_263a = 0x7f0201cb;
        public static final int emoji_2663 = 0x7f0201cc;
        public static final int emoji_2668 = 0x7f0201cd;
        public static final int emoji_26a0 = 0x7f0201ce;
        public static final int emoji_26a1 = 0x7f0201cf;
        public static final int emoji_26bd = 0x7f0201d0;
        public static final int emoji_26c4 = 0x7f0201d1;
        public static final int emoji_26ea = 0x7f0201d2;
        public static final int emoji_26f5 = 0x7f0201d3;
        public static final int emoji_2708 = 0x7f0201d4;
        public static final int emoji_270a = 0x7f0201d5;
        public static final int emoji_270b = 0x7f0201d6;
        public static final int emoji_270c = 0x7f0201d7;
        public static final int emoji_2728 = 0x7f0201d8;
        public static final int emoji_274c = 0x7f0201d9;
        public static final int emoji_2755 = 0x7f0201da;
        public static final int emoji_2b55 = 0x7f0201db;
        public static final int emoji_303d = 0x7f0201dc;
        public static final int emoji_3297 = 0x7f0201dd;
        /**
         * The end_session_* ids sit on adjacent values (0x7f0201de, 0x7f0201df, 0x7f0201e0), but
         * nothing here ties them together. Code must refer to each one by name and must not reach
         * the pressed variant by adding an offset to the base id.
         */
        public static final int end_session_bg = 0x7f0201de;
        public static final int end_session_normal = 0x7f0201df;
        public static final int end_session_pressed = 0x7f0201e0;
        public static final int entrust_set_add = 0x7f0201e1;
        public static final int entrust_set_openaccount = 0x7f0201e2;
        public static final int expand_arrow_right = 0x7f0201e3;
        public static final int expand_arrow_up = 0x7f0201e4;
        public static final int expand_false = 0x7f0201e5;
        public static final int expand_trade_normal_bk = 0x7f0201e6;
        public static final int expand_true = 0x7f0201e7;
        public static final int expect_return = 0x7f0201e8;
        public static final int f_qq = 0x7f0201e9;
        public static final int f_register = 0x7f0201ea;
        public static final int f_weixing = 0x7f0201eb;
        public static final int f_xc = 0x7f0201ec;
        public static final int face = 0x7f0201ed;
        public static final int face_delete_select = 0x7f0201ee;
        public static final int fenge_shuxian = 0x7f0201ef;
        public static final int fengexian_button = 0x7f0201f0;
        public static final int fest_trade_confirm_dialog_buy_bg;
        public static final int fest_trade_confirm_dialog_cancel_bg = 0x7f0201f2;
        public static final int fest_trade_confirm_dialog_sell_bg;
        public static final int fest_trade_flame_bg = 0x7f0201f4;
        public static final int festtrade_title_left_bg = 0x7f0201f5;
        public static final int fingerprint_bg = 0x7f0201f6;
        public static final int fingerprint_btn = 0x7f0201f7;
        public static final int fjyyb;
        public static final int fjyyb_white;
        public static final int font_click = 0x7f0201fa;
        public static final int font_normal = 0x7f0201fb;
        public static final int font_set_down = 0x7f0201fc;
        public static final int font_set_selector = 0x7f0201fd;
        public static final int font_set_up = 0x7f0201fe;
        public static final int foot_right_btn = 0x7f0201ff;
        public static final int foot_right_btn_down = 0x7f020200;
        public static final int foot_right_btn_up = 0x7f020201;
        public static final int frame_dark_style;
        public static final int frame_home_slide_mask_projection;
        public static final int frame_home_slide_mask_projection_right;
        public static final int frame_style;
        public static final int friend_invite = 0x7f020206;
        public static final int fun_not_select;
        public static final int fun_select_disable;
        public static final int fun_selected;
        public static final int function_background_2_line = 0x7f02020a;
        public static final int function_icon_selector;
        public static final int function_new = 0x7f02020c;
        public static final int fund_button = 0x7f02020d;
        public static final int fund_button_hot_guide = 0x7f02020e;
        public static final int fund_button_text_color = 0x7f02020f;
        public static final int fund_button_text_color_reverse = 0x7f020210;
        public static final int fund_button_zhuanru;
        public static final int fund_cancle;
        public static final int fund_chai;
        public static final int fund_gou;
        public static final int fund_he;
        public static final int fund_input = 0x7f020216;
        public static final int fund_kuang_normal = 0x7f020217;
        public static final int fund_shu;
        public static final int fund_xiala;
        public static final int fund_zhuanru_normal = 0x7f02021a;
        public static final int fund_zhuanru_press = 0x7f02021b;
        public static final int fuzzy_query_close = 0x7f02021c;
        public static final int fxts;
        public static final int fxts_white;
        public static final int gap;
        public static final int gd_quick_action_grid_arrow_down = 0x7f020220;
        public static final int gd_quick_action_grid_bottom_frame = 0x7f020221;
        public static final int gd_quick_action_top_frame = 0x7f020222;
        public static final int get_verify_bg = 0x7f020223;
        public static final int get_verify_normal = 0x7f020224;
        public static final int get_verify_press = 0x7f020225;
        public static final int ggfs_arrow = 0x7f020226;
        public static final int gold1 = 0x7f020227;
        public static final int gold2 = 0x7f020228;
        public static final int gold3 = 0x7f020229;
        public static final int gold_bg = 0x7f02022a;
        public static final int gold_btn = 0x7f02022b;
        public static final int gold_full = 0x7f02022c;
        public static final int gold_sucess = 0x7f02022d;
        public static final int good = 0x7f02022e;
        public static final int gotop = 0x7f02022f;
        public static final int gotop_normal = 0x7f020230;
        public static final int gotop_press = 0x7f020231;
        public static final int grade_checked = 0x7f020232;
        public static final int grade_unchecked = 0x7f020233;
        public static final int green_arrow_down = 0x7f020234;
        public static final int gridview_divider_bg = 0x7f020235;
        public static final int gridview_selected_bg = 0x7f020236;
        public static final int gridview_selected_bg_white_style = 0x7f020237;
        public static final int gsjj;
        public static final int gsjj_white;
        public static final int guh_add_menu_more = 0x7f02023a;
        public static final int guh_button_text_color = 0x7f02023b;
        public static final int guh_button_topic_bg = 0x7f02023c;
        public static final int guh_cap_bg = 0x7f02023d;
        public static final int guh_cap_blue = 0x7f02023e;
        public static final int guh_cap_yellow = 0x7f02023f;
        public static final int guh_zuixin = 0x7f020240;
        public static final int h_login = 0x7f020241;
        public static final int haitong_num = 0x7f020242;
        public static final int halfcang = 0x7f020243;
        public static final int hall_item_bg = 0x7f020244;
        public static final int have_identification = 0x7f020245;
        public static final int hb_bg = 0x7f020246;
        public static final int head_dfpx_arrow;
        public static final int head_zfpx_arrow;
        public static final int header_skin_bg_black;
        public static final int header_zxkf;
        public static final int hf;
        public static final int hf_white;
        public static final int hh_bg = 0x7f02024d;
        public static final int hide_pwd = 0x7f02024e;
        public static final int high_list_bg = 0x7f02024f;
        public static final int high_list_drivid = 0x7f020250;
        public static final int high_top_bg = 0x7f020251;
        public static final int highlight_pressed;
        public static final int highlight_pressed_new = 0x7f020253;
        public static final int highlight_pressed_trade;
        public static final int history_divider = 0x7f020255;
        public static final int home_cilck_finish = 0x7f020256;
        public static final int home_cilck_next = 0x7f020257;
        public static final int home_clock = 0x7f020258;
        public static final int home_jump_click_news = 0x7f020259;
        public static final int home_jump_click_trade = 0x7f02025a;
        public static final int home_long_click_trade = 0x7f02025b;
        public static final int home_recommend = 0x7f02025c;
        public static final int home_uppull_arrow = 0x7f02025d;
        public static final int home_uppull_btn = 0x7f02025e;
        public static final int horn = 0x7f02025f;
        public static final int hot_img = 0x7f020260;
        public static final int hot_item = 0x7f020261;
        public static final int hot_item_normal;
        public static final int hu = 0x7f020263;
        public static final int ic_delete = 0x7f020264;
        public static final int ic_pulltorefresh_arrow;
        public static final int icon;
        public static final int icon_addstock;
        public static final int icon_circle = 0x7f020268;
        public static final int icon_clear = 0x7f020269;
        public static final int icon_del;
        public static final int icon_del_all;
        public static final int icon_del_bg;
        public static final int icon_del_down = 0x7f02026d;
        public static final int icon_del_up = 0x7f02026e;
        public static final int icon_down;
        public static final int icon_free_normal = 0x7f020270;
        public static final int icon_free_pressed = 0x7f020271;
        public static final int icon_fund;
        public static final int icon_fund_normal = 0x7f020273;
        public static final int icon_fund_pressed = 0x7f020274;
        public static final int icon_fund_pressed_white = 0x7f020275;
        public static final int icon_fund_white;
        public static final int icon_ggt;
        public static final int icon_hf_black;
        public static final int icon_hf_white;
        public static final int icon_home_page;
        public static final int icon_home_page_normal = 0x7f02027b;
        public static final int icon_home_page_pressed = 0x7f02027c;
        public static final int icon_home_page_pressed_white = 0x7f02027d;
        public static final int icon_home_page_white;
        public static final int icon_homehead = 0x7f02027f;
        public static final int icon_jt_down;
        public static final int icon_jt_up;
        public static final int icon_jw_emotion_del_prs = 0x7f020282;
        public static final int icon_jw_face_index_nor = 0x7f020283;
        public static final int icon_jw_face_index_prs = 0x7f020284;
        public static final int icon_main_page = 0x7f020285;
        public static final int icon_main_page_down = 0x7f020286;
        public static final int icon_main_page_nor = 0x7f020287;
        public static final int icon_market;
        public static final int icon_market_normal = 0x7f020289;
        public static final int icon_market_pressed = 0x7f02028a;
        public static final int icon_market_pressed_white = 0x7f02028b;
        public static final int icon_market_white;
        public static final int icon_market_zixuan_normal = 0x7f02028d;
        public static final int icon_market_zixuan_page_pressed_white = 0x7f02028e;
        public static final int icon_market_zixuan_pressed = 0x7f02028f;
        public static final int icon_menu = 0x7f020290;
        public static final int icon_menu_new_src;
        public static final int icon_micro = 0x7f020292;
        public static final int icon_min_popdown_arrow = 0x7f020293;
        public static final int icon_min_popup_arrow = 0x7f020294;
        public static final int icon_more_normal = 0x7f020295;
        public static final int icon_more_press = 0x7f020296;
        public static final int icon_move;
        public static final int icon_news;
        public static final int icon_news_normal = 0x7f020299;
        public static final int icon_news_pressed = 0x7f02029a;
        public static final int icon_news_pressed_white = 0x7f02029b;
        public static final int icon_news_white;
        public static final int icon_offline_capital_del = 0x7f02029d;
        public static final int icon_offline_capital_move = 0x7f02029e;
        public static final int icon_operation;
        public static final int icon_opreation_down = 0x7f0202a0;
        public static final int icon_opreation_up = 0x7f0202a1;
        public static final int icon_plate_more = 0x7f0202a2;
        public static final int icon_popup_arrow;
        public static final int icon_popup_arrow_down;
        public static final int icon_popup_arrow_down_white_style;
        public static final int icon_popup_arrow_white_style;
        public static final int icon_progress = 0x7f0202a7;
        public static final int icon_ptbuy_black;
        public static final int icon_ptbuy_white;
        public static final int icon_ptsell_black;
        public static final int icon_ptsell_white;
        public static final int icon_rank_refresh_normal = 0x7f0202ac;
        public static final int icon_rank_refresh_pressed = 0x7f0202ad;
        public static final int icon_refresh;
        public static final int icon_refresh_down;
        public static final int icon_refresh_down_white = 0x7f0202b0;
        public static final int icon_refresh_juhua = 0x7f0202b1;
        public static final int icon_refresh_up;
        public static final int icon_refresh_up_white = 0x7f0202b3;
        public static final int icon_right = 0x7f0202b4;
        public static final int icon_robot_black;
        public static final int icon_robot_white;
        public static final int icon_rqsell_black;
        public static final int icon_rqsell_white;
        public static final int icon_rzbuy_black;
        public static final int icon_rzbuy_white;
        public static final int icon_search;
        public static final int icon_setting = 0x7f0202bc;
        public static final int icon_share = 0x7f0202bd;
        public static final int icon_share_black;
        public static final int icon_share_white;
        public static final int icon_tip_arrow_down = 0x7f0202c0;
        public static final int icon_tip_arrow_up;
        public static final int icon_tjzzm_black;
        public static final int icon_tjzzm_white;
        public static final int icon_tm;
        public static final int icon_video_record = 0x7f0202c5;
        public static final int icon_video_upload = 0x7f0202c6;
        public static final int icon_white_add;
        public static final int icon_white_del;
        public static final int icon_wo = 0x7f0202c9;
        public static final int icon_wo_normal = 0x7f0202ca;
        public static final int icon_wo_pressed = 0x7f0202cb;
        public static final int icon_xiadan;
        public static final int icon_yujing_black;
        public static final int icon_yujing_white;
        public static final int icon_zixuan;
        public static final int icon_zixuan_white;
        public static final int ilvb_right_arrow = 0x7f0202d1;
        public static final int img_check = 0x7f0202d2;
        public static final int img_enter_vote = 0x7f0202d3;
        public static final int img_fest_more_black;
        public static final int img_fest_more_white;
        public static final int img_fest_trade_buy;
        public static final int img_fest_trade_buy_white;
        public static final int img_fest_trade_cancel;
        public static final int img_fest_trade_cancel_white;
        public static final int img_fest_trade_chicang = 0x7f0202da;
        public static final int img_fest_trade_sell;
        public static final int img_fest_trade_sell_white;
        public static final int img_question_mark = 0x7f0202dd;
        public static final int img_selected_2;
        public static final int img_unselected_2;
        public static final int img_vote_arrow_new = 0x7f0202e0;
        public static final int img_vote_bg = 0x7f0202e1;
        public static final int img_vote_line1 = 0x7f0202e2;
        public static final int img_vote_query_bg = 0x7f0202e3;
        public static final int img_vote_share_meeting_item_bg = 0x7f0202e4;
        public static final int img_votemenu_passwordservice = 0x7f0202e5;
        public static final int img_votemenu_vote = 0x7f0202e6;
        public static final int img_votemenu_votequery = 0x7f0202e7;
        public static final int index_change_arrow = 0x7f0202e8;
        public static final int indicator_arrow = 0x7f0202e9;
        public static final int indicator_bg_bottom = 0x7f0202ea;
        public static final int indicator_bg_top = 0x7f0202eb;
        public static final int init_bg = 0x7f0202ec;
        public static final int init_logo = 0x7f0202ed;
        public static final int input_bg = 0x7f0202ee;
        public static final int introduce = 0x7f0202ef;
        public static final int invest_kind = 0x7f0202f0;
        public static final int invest_time = 0x7f0202f1;
        public static final int item_bg = 0x7f0202f2;
        public static final int item_bg_expand = 0x7f0202f3;
        public static final int item_bg_white = 0x7f0202f4;
        public static final int item_news_bg = 0x7f0202f5;
        public static final int item_wave = 0x7f0202f6;
        public static final int kchart_button;
        public static final int kchart_button_normal_whitestyle = 0x7f0202f8;
        public static final int kchart_button_selected_whitestyle = 0x7f0202f9;
        public static final int kchart_button_whitestyle;
        public static final int keeplogining_selected;
        public static final int keeplogining_unselected;
        public static final int key_preview_bg = 0x7f0202fd;
        public static final int keyboard_hide = 0x7f0202fe;
        public static final int keyboard_quantity_delete = 0x7f0202ff;
        public static final int keybord_fest_trade_close = 0x7f020300;
        public static final int kfrx;
        public static final int kfrx_white;
        public static final int kline_button;
        public static final int kline_button_normal = 0x7f020304;
        public static final int kline_button_selected = 0x7f020305;
        public static final int kline_cicle = 0x7f020306;
        public static final int kline_click_here = 0x7f020307;
        public static final int kline_indicator_set_bg = 0x7f020308;
        public static final int kline_left_move_btn;
        public static final int kline_left_move_btn_whitestyle;
        public static final int kline_middle_tab_bg = 0x7f02030b;
        public static final int kline_right_move_btn;
        public static final int kline_right_move_btn_whitestyle;
        public static final int kline_tech_menu_bg = 0x7f02030e;
        public static final int kuang;
        public static final int kuang_white;
        public static final int kuangkuang = 0x7f020311;
        public static final int label_jump_button = 0x7f020312;
        public static final int landmine;
        public static final int larrow;
        public static final int ldb_arrow_right = 0x7f020315;
        public static final int ldb_ask_btn = 0x7f020316;
        public static final int ldb_btn = 0x7f020317;
        public static final int left_menu_assets = 0x7f020318;
        public static final int left_menu_item_ = 0x7f020319;
        public static final int left_menu_item_press = 0x7f02031a;
        public static final int left_selfstock_edit_btn = 0x7f02031b;
        public static final int leftarrownormal = 0x7f02031c;
        public static final int leftarrownormal_whitestyle = 0x7f02031d;
        public static final int leftarrowpressed = 0x7f02031e;
        public static final int leftarrowpressed_whitestyle = 0x7f02031f;
        public static final int level2_ad = 0x7f020320;
        public static final int level2_ad_bg = 0x7f020321;
        public static final int level2_order = 0x7f020322;
        public static final int line1 = 0x7f020323;
        public static final int list_arrow_down = 0x7f020324;
        public static final int list_arrow_down_selected = 0x7f020325;
        public static final int list_arrow_down_selector;
        public static final int list_arrow_up = 0x7f020327;
        public static final int list_arrow_up_selected = 0x7f020328;
        public static final int list_arrow_up_selector;
        public static final int list_divider;
        public static final int list_divider_line = 0x7f02032b;
        public static final int list_parent_bg;
        public static final int list_press_bg;
        public static final int list_right_arrow_white = 0x7f02032e;
        public static final int list_selector_background_pressed = 0x7f02032f;
        public static final int list_selector_press = 0x7f020330;
        public static final int list_trade_division;
        public static final int listselecter = 0x7f020332;
        public static final int listview_item_bk = 0x7f020333;
        public static final int login_submit_bg = 0x7f020334;
        public static final int login_submit_bg1 = 0x7f020335;
        public static final int login_submit_gray = 0x7f020336;
        public static final int login_submit_normal = 0x7f020337;
        public static final int login_submit_press = 0x7f020338;
        public static final int logo_water = 0x7f020339;
        public static final int low_commission = 0x7f02033a;
        public static final int ls_icon_sina = 0x7f02033b;
        public static final int ls_icon_wx1 = 0x7f02033c;
        public static final int ls_icon_wx2 = 0x7f02033d;
        public static final int main_add_btn = 0x7f02033e;
        public static final int main_die;
        public static final int main_drivid_bg;
        /**
         * This value lies far outside the run around it. The line above the gap is main_add_btn at
         * 0x7f02033e, and the line below is main_index_line at 0x7f020341, while main_head is
         * 0x7f020674. Ids in this class are therefore neither contiguous nor ordered by name. A
         * range check such as id between the first and last entry, or a loop over consecutive
         * values, would not match the set of names declared here.
         */
        public static final int main_head = 0x7f020674;
        /**
         * main_index_line takes 0x7f020341 even though main_head sits between it and main_add_btn.
         * The out-of-run value above does not shift anything, because every entry carries its own
         * literal.
         */
        public static final int main_index_line = 0x7f020341;
        public static final int main_laterstock_zf_down_bg;
        public static final int main_laterstock_zf_up_bg;
        public static final int main_laterstock_zf_zero_bg;
        public static final int main_left_bg_black;
        public static final int main_left_bg_white;
        public static final int main_left_item_bg_white;
        public static final int main_list_divide;
        public static final int main_more_normal = 0x7f020349;
        public static final int main_more_press = 0x7f02034a;
        public static final int main_page_search_click_middle = 0x7f02034b;
        public static final int main_page_search_click_small = 0x7f02034c;
        public static final int main_page_search_middle = 0x7f02034d;
        public static final int main_page_search_select;
        public static final int main_page_search_small = 0x7f02034f;
        public static final int main_page_trade_click_middle = 0x7f020350;
        public static final int main_page_trade_click_small = 0x7f020351;
        public static final int main_page_trade_middle = 0x7f020352;
        public static final int main_page_trade_select;
        public static final int main_page_trade_small = 0x7f020354;
        public static final int main_setting_bg_black = 0x7f020355;
        public static final int main_setting_bg_white = 0x7f020356;
        public static final int main_stock_bg = 0x7f020357;
        public static final int main_stock_normal_bg;
        public static final int main_stock_pingtop_bg;
        public static final int main_zhang;
        public static final int mainmenu_bg;
        public static final int margin_dbp = 0x7f02035c;
        public static final int margin_drcj = 0x7f02035d;
        public static final int margin_drwt = 0x7f02035e;
        public static final int margin_hycx = 0x7f02035f;
        public static final int margin_more = 0x7f020360;
        public static final int margin_mqhk = 0x7f020361;
        public static final int margin_mqhq = 0x7f020362;
        public static final int margin_nethall = 0x7f020363;
        public static final int margin_ptmc = 0x7f020364;
        public static final int margin_ptmr = 0x7f020365;
        public static final int margin_rzmc = 0x7f020366;
        public static final int margin_rzmr = 0x7f020367;
        public static final int margin_wtcd = 0x7f020368;
        public static final int margin_xjhk = 0x7f020369;
        public static final int margin_xqhq = 0x7f02036a;
        public static final int margin_zccx = 0x7f02036b;
        public static final int market_item_more_press = 0x7f02036c;
        public static final int market_label_bg = 0x7f02036d;
        public static final int market_more;
        public static final int market_search_normal = 0x7f02036f;
        public static final int market_search_press = 0x7f020370;
        public static final int material_card = 0x7f020371;
        public static final int material_dialog_window = 0x7f020372;
        public static final int mbg_corner = 0x7f020373;
        public static final int menu_bg = 0x7f020374;
        public static final int menu_bound = 0x7f020375;
        public static final int menu_divider = 0x7f020376;
        public static final int menu_down = 0x7f020377;
        public static final int menu_foreigncharge = 0x7f020378;
        public static final int menu_futures = 0x7f020379;
        public static final int menu_history = 0x7f02037a;
        public static final int menu_hkstock = 0x7f02037b;
        public static final int menu_jcxt = 0x7f02037c;
        public static final int menu_jj = 0x7f02037d;
        public static final int menu_main_bg = 0x7f02037e;
        public static final int menu_main_bg1;
        public static final int menu_up = 0x7f020380;
        public static final int menu_zdf5min = 0x7f020381;
        public static final int messagewarn = 0x7f020382;
        public static final int mic_down = 0x7f020383;
        public static final int mic_up = 0x7f020384;
        public static final int min_chart_poll_close;
        public static final int mine_stock_all_nor = 0x7f020386;
        public static final int mine_stock_all_press = 0x7f020387;
        public static final int minute_add_desk;
        public static final int minute_add_new;
        public static final int minute_arrow;
        public static final int minute_bottom_normal_white_bg = 0x7f02038b;
        public static final int minute_bottom_textview = 0x7f02038c;
        public static final int minute_bottom_textview_bg;
        public static final int minute_bottom_textview_selected = 0x7f02038e;
        public static final int minute_bottom_textview_white_bg;
        public static final int minute_bottom_white_bg = 0x7f020390;
        public static final int minute_del_new = 0x7f020391;
        public static final int minute_gap;
        public static final int minute_hot_img = 0x7f020393;
        public static final int minute_index_arrow;
        public static final int minute_index_arrow_white;
        public static final int minute_index_point_big;
        public static final int minute_landmine;
        public static final int minute_landmine_choosed;
        public static final int minute_menu_bg = 0x7f020399;
        public static final int minute_mode_left;
        public static final int minute_mode_right;
        public static final int minute_mode_zk = 0x7f02039c;
        public static final int minute_pop_add_bg = 0x7f02039d;
        public static final int minute_pop_arrow;
        public static final int minute_pop_arrow_white;
        public static final int minute_pop_share_bg = 0x7f0203a0;
        public static final int minute_pop_short = 0x7f0203a1;
        public static final int minute_popup_bg = 0x7f0203a2;
        public static final int minute_share_new;
        public static final int minute_tab_bg;
        public static final int minute_tab_white_bg;
        public static final int minute_table_item_bg;
        public static final int minute_table_item_white_bg;
        public static final int minute_title_add;
        public static final int minute_title_del;
        public static final int minute_title_xddown = 0x7f0203aa;
        public static final int minute_title_xdup = 0x7f0203ab;
        public static final int minute_updown;
        public static final int minute_warning_new;
        public static final int minute_xx = 0x7f0203ae;
        public static final int minute_zan = 0x7f0203af;
        public static final int minute_zan_bg = 0x7f0203b0;
        public static final int minute_zan_gray = 0x7f0203b1;
        public static final int mobile_verify_edt_bg = 0x7f0203b2;
        public static final int mobile_verify_edt_btn = 0x7f0203b3;
        public static final int mobile_verify_edt_verify = 0x7f0203b4;
        public static final int mobile_verify_edt_verify_click = 0x7f0203b5;
        public static final int moneytitle = 0x7f0203b6;
        public static final int moon = 0x7f0203b7;
        public static final int moon_gray = 0x7f0203b8;
        /**
         * This is the largest value in the sequential run, 0x7f0203b9, whose lower half is 0x03b9,
         * or 953. Only main_head, at 0x7f020674, is larger. A new entry placed after this line
         * needs a value that does not collide with main_head or any other literal in the class.
         */
        public static final int more = 0x7f0203b9;

    /**
     * Drawable id constants, one per name. The values are unique and rise by exactly one in the same
     * order as the names sort. For example, more_bztj_bg is 2130838458 and the next name,
     * more_bztj_im, is 2130838459. Because the values are distinct compile-time constants, any of them
     * can serve as a case label, and no two labels in one switch can clash. Inserting a name mid-list
     * and keeping the step of one would renumber every entry after it. Classes built against the old
     * numbers would then point at a neighbouring name without any compile error.
     */
        /**
         * First and lowest value in this block. Counting from here to trade_account_del
         * (2130838917) gives 2130838917 - 2130838458 + 1 = 460 entries. That matches the 460
         * declarations, so the sequence has no gaps and no repeats.
         */
        public static final int more_bztj_bg = 2130838458;
        public static final int more_bztj_im = 2130838459;
        public static final int more_bztj_im_normal = 2130838460;
        public static final int more_bztj_im_pass = 2130838461;
        public static final int more_market_text_color = 2130838462;
        public static final int more_market_text_shape = 2130838463;
        public static final int more_progress = 2130838464;
        public static final int morningpost_detail_tem_bg = 2130838465;
        public static final int msg_empty_bg = 2130838466;
        public static final int mxfa_arrow1 = 2130838467;
        public static final int mxfa_arrow2 = 2130838468;
        public static final int my_custom_tab_indicator = 2130838469;
        public static final int my_talk_button_text_color = 2130838470;
        public static final int my_talk_left_button_bg = 2130838471;
        public static final int my_talk_right_button_bg = 2130838472;
        public static final int my_talk_sub_floors_gap = 2130838473;
        public static final int mzsm = 2130838474;
        public static final int mzsm_white = 2130838475;
        public static final int nationaldebt_banner = 2130838476;
        /**
         * Odd or short names are kept exactly as declared. Callers refer to each by that exact
         * identifier, so a rename must be applied in every referencing source file.
         */
        public static final int new_img = 2130838477;
        public static final int new_item_normal = 2130838478;
        public static final int new_reddot = 2130838479;
        public static final int new_text_icon = 2130838480;
        public static final int news_comment_cbox_checked = 2130838481;
        public static final int news_comment_cbox_normal = 2130838482;
        public static final int news_comment_checkbox = 2130838483;
        public static final int news_comment_floor_shap = 2130838484;
        public static final int news_comment_more = 2130838485;
        public static final int news_comment_number_bg = 2130838486;
        public static final int news_comment_pl = 2130838487;
        public static final int news_comment_share = 2130838488;
        public static final int news_comment_xpl = 2130838489;
        public static final int news_def_ico = 2130838490;
        public static final int news_default_img = 2130838491;
        /**
         * Each state of a control has its own id here, such as _click, _normal, _press, _pressed,
         * _down, _up and _checked. Code that swaps images on a state change must name each id
         * separately. No id can be derived from another by arithmetic, even where two happen to
         * sit one apart.
         */
        public static final int news_detail_bottom_more = 2130838492;
        public static final int news_detail_font = 2130838493;
        public static final int news_detail_font_bg = 2130838494;
        public static final int news_detail_font_left_btn = 2130838495;
        public static final int news_detail_font_middle_btn = 2130838496;
        public static final int news_detail_font_right_btn = 2130838497;
        public static final int news_detail_font_submit_bg = 2130838498;
        public static final int news_detail_more_click = 2130838499;
        public static final int news_detail_pl = 2130838500;
        public static final int news_detail_pl_click = 2130838501;
        public static final int news_detail_share = 2130838502;
        public static final int news_detail_share_click = 2130838503;
        public static final int news_detail_xpl = 2130838504;
        public static final int news_detail_xpl_click = 2130838505;
        public static final int news_item_bg = 2130838506;
        public static final int news_kx_yd_bg = 2130838507;
        public static final int news_kx_yd_click_bg = 2130838508;
        public static final int news_more_btn = 2130838509;
        public static final int news_special_report_btn_bg = 2130838510;
        public static final int news_special_report_btn_color = 2130838511;
        public static final int no_content = 2130838512;
        public static final int no_identification = 2130838513;
        public static final int norecord = 2130838514;
        public static final int normal_key_bg = 2130838515;
        public static final int normal_key_hl_bg = 2130838516;
        public static final int normal_quantity_key_bg = 2130838517;
        public static final int normal_radiobutton_left = 2130838518;
        public static final int normal_radiobutton_middle = 2130838519;
        public static final int normal_radiobutton_right = 2130838520;
        public static final int normal_radiogroup_bg = 2130838521;
        public static final int not_adapt = 2130838522;
        public static final int notbg = 2130838523;
        public static final int num_bg = 2130838524;
        public static final int number_sub_drivid = 2130838525;
        public static final int offline_capital_et_bg = 2130838526;
        public static final int offline_capital_more_press = 2130838527;
        public static final int online_seekbar_bg = 2130838528;
        public static final int online_set_bg = 2130838529;
        public static final int open_account = 2130838530;
        public static final int open_account_white = 2130838531;
        public static final int open_flag = 2130838532;
        public static final int open_pos = 2130838533;
        public static final int operation_down = 2130838534;
        public static final int operation_up = 2130838535;
        public static final int option_btn_bg = 2130838536;
        public static final int option_buyer_bg = 2130838537;
        public static final int option_seller_bg = 2130838538;
        public static final int overlay = 2130838539;
        public static final int page_reload_click = 2130838540;
        public static final int participate_btn = 2130838541;
        public static final int password_bg = 2130838542;
        public static final int pengyou_click = 2130838543;
        public static final int pengyou_img = 2130838544;
        public static final int pengyou_normal = 2130838545;
        public static final int peoples = 2130838546;
        public static final int phrase_bg = 2130838547;
        public static final int pick_btn_bg = 2130838548;
        public static final int plate_suggestion_arrows = 2130838549;
        public static final int plate_suggestion_close = 2130838550;
        public static final int point_red_bg = 2130838551;
        public static final int pop_bg = 2130838552;
        public static final int pop_selector = 2130838553;
        public static final int pop_white_bg = 2130838554;
        public static final int pop_yellow_title = 2130838555;
        public static final int popmenu_about = 2130838556;
        public static final int popmenu_buy = 2130838557;
        public static final int popmenu_buy_margin = 2130838558;
        public static final int popmenu_buy_margin1 = 2130838559;
        public static final int popmenu_captial = 2130838560;
        public static final int popmenu_f10 = 2130838561;
        public static final int popmenu_login = 2130838562;
        public static final int popmenu_pankou = 2130838563;
        public static final int popmenu_refresh = 2130838564;
        public static final int popmenu_repeal = 2130838565;
        public static final int popmenu_sell = 2130838566;
        public static final int popmenu_sell_margin = 2130838567;
        public static final int popmenu_sell_margin1 = 2130838568;
        public static final int popmenu_warning = 2130838569;
        public static final int popshow_bg_black = 2130838570;
        public static final int popshow_bg_white = 2130838571;
        public static final int power_on_img = 2130838572;
        public static final int progressbar = 2130838573;
        public static final int progressbar_bg_black = 2130838574;
        public static final int progressbar_bg_white = 2130838575;
        public static final int progressbar_down_style = 2130838576;
        public static final int pull_bg = 2130838577;
        public static final int pupdivider = 2130838578;
        public static final int puplist_bg = 2130838579;
        public static final int push_message_bg_gray = 2130838580;
        public static final int push_message_bg_white = 2130838581;
        public static final int push_news = 2130838582;
        public static final int push_public = 2130838583;
        public static final int push_self_stock = 2130838584;
        public static final int push_setting = 2130838585;
        public static final int push_time_bg = 2130838586;
        public static final int push_warn = 2130838587;
        public static final int qipao = 2130838588;
        public static final int qq_ico = 2130838589;
        public static final int qq_login_bg = 2130838590;
        public static final int question = 2130838591;
        public static final int question_mark = 2130838592;
        public static final int question_risk = 2130838593;
        public static final int radio_sel = 2130838594;
        public static final int radio_unsel = 2130838595;
        public static final int radiobutton_txt_color = 2130838596;
        public static final int random_btn_bg = 2130838597;
        public static final int random_btn_bg2 = 2130838598;
        public static final int randomcode_bg = 2130838599;
        /**
         * Neighbouring values do not mean the images are related. rarrow (2130838600) and
         * rating_bar_full (2130838601) differ by one only because their names sort next to each
         * other.
         */
        public static final int rarrow = 2130838600;
        public static final int rating_bar_full = 2130838601;
        public static final int rating_bar_morningpost = 2130838602;
        public static final int ratingbar_morningpost_empty = 2130838603;
        public static final int ratingbar_morningpost_filled = 2130838604;
        public static final int recommend_bg = 2130838605;
        public static final int record_back_nor = 2130838606;
        public static final int record_back_press = 2130838607;
        public static final int record_start_nor = 2130838608;
        public static final int record_start_press = 2130838609;
        public static final int record_stop_nor = 2130838610;
        public static final int record_stop_press = 2130838611;
        public static final int rect_picture = 2130838612;
        public static final int red_arrow_up = 2130838613;
        public static final int red_border_gray_bg = 2130838614;
        public static final int red_corner = 2130838615;
        public static final int red_item_normal = 2130838616;
        public static final int reg_tv_color = 2130838617;
        public static final int register_bg = 2130838618;
        public static final int register_check_bg = 2130838619;
        public static final int register_check_checked = 2130838620;
        public static final int register_check_normal = 2130838621;
        public static final int register_pwd_checked = 2130838622;
        public static final int requestfail = 2130838623;
        public static final int reset_img = 2130838624;
        public static final int right_selfstock_edit_btn = 2130838625;
        public static final int rightarrownormal = 2130838626;
        public static final int rightarrownormal_whitestyle = 2130838627;
        public static final int rightarrowpressed = 2130838628;
        public static final int rightarrowpressed_whitestyle = 2130838629;
        public static final int rise_icon = 2130838630;
        public static final int rotate = 2130838631;
        public static final int sc = 2130838632;
        public static final int sc_white = 2130838633;
        public static final int search_add_stock = 2130838634;
        public static final int search_backgroud = 2130838635;
        public static final int search_clear_normal = 2130838636;
        public static final int search_clear_pressed = 2130838637;
        public static final int search_delete_stock = 2130838638;
        public static final int search_down = 2130838639;
        public static final int search_drivid = 2130838640;
        public static final int search_icon = 2130838641;
        public static final int search_min_down = 2130838642;
        public static final int search_min_up = 2130838643;
        public static final int search_selectd = 2130838644;
        public static final int search_style = 2130838645;
        public static final int search_up = 2130838646;
        public static final int security_idcard = 2130838647;
        public static final int security_phone = 2130838648;
        public static final int seekbar = 2130838649;
        public static final int seekbar_bg = 2130838650;
        public static final int seekbar_new_icon = 2130838651;
        public static final int sel_white_bg = 2130838652;
        public static final int self_click_bg = 2130838653;
        public static final int self_edit_image = 2130838654;
        public static final int self_money_image = 2130838655;
        public static final int self_more_image = 2130838656;
        public static final int self_news_image = 2130838657;
        public static final int self_stock_btn = 2130838658;
        public static final int self_stock_btn_bg = 2130838659;
        public static final int self_stock_btn_press = 2130838660;
        public static final int self_suggest_image = 2130838661;
        public static final int selfstock_arrow_left = 2130838662;
        public static final int selfstock_arrow_right = 2130838663;
        public static final int selfstock_arrow_right_press = 2130838664;
        public static final int selfstock_cancel_sort = 2130838665;
        public static final int selfstock_menu_2_image = 2130838666;
        public static final int selfstock_menu_edit_image = 2130838667;
        public static final int selfstock_menu_money = 2130838668;
        public static final int selfstock_menu_suggest = 2130838669;
        public static final int serration_bg = 2130838670;
        public static final int setting_bg = 2130838671;
        public static final int setting_default_button_normal_shape = 2130838672;
        public static final int setting_default_button_select_shape = 2130838673;
        public static final int setting_default_button_selector = 2130838674;
        public static final int setting_kline_seekbar_thumb_bg = 2130838675;
        public static final int setting_switch = 2130838676;
        public static final int setting_switch_off = 2130838677;
        public static final int setting_switch_on = 2130838678;
        public static final int shadow_thin_yellow = 2130838679;
        public static final int shaixuan = 2130838680;
        public static final int shap_line = 2130838681;
        public static final int shape08 = 2130838682;
        public static final int shape10 = 2130838683;
        public static final int shape_gray_rectangle = 2130838684;
        public static final int shape_rectangle = 2130838685;
        public static final int share = 2130838686;
        public static final int share_down = 2130838687;
        public static final int share_friend_img = 2130838688;
        public static final int share_friend_normal = 2130838689;
        public static final int share_up = 2130838690;
        public static final int shen = 2130838691;
        public static final int short_bg = 2130838692;
        public static final int shot1 = 2130838693;
        public static final int shot2 = 2130838694;
        public static final int show_pwd = 2130838695;
        public static final int sign_info_middle_two_bg = 2130838696;
        public static final int simple_list_divider = 2130838697;
        public static final int sjkh = 2130838698;
        public static final int skip_next_bg = 2130838699;
        public static final int smallicon01 = 2130838700;
        public static final int sort_arrow_down = 2130838701;
        public static final int sort_arrow_up = 2130838702;
        public static final int sort_asc = 2130838703;
        public static final int sort_asc_click = 2130838704;
        public static final int sort_asc_pressed = 2130838705;
        public static final int sort_default = 2130838706;
        public static final int sort_default_bg = 2130838707;
        public static final int sort_desc = 2130838708;
        public static final int sort_desc_click = 2130838709;
        public static final int sort_desc_pressed = 2130838710;
        public static final int spinner_loading = 2130838711;
        public static final int star = 2130838712;
        public static final int star_checked = 2130838713;
        public static final int star_gray = 2130838714;
        public static final int star_unchecked = 2130838715;
        public static final int start_play = 2130838716;
        public static final int start_play_btn_style = 2130838717;
        public static final int start_play_click = 2130838718;
        public static final int start_recodr_btn_style = 2130838719;
        public static final int start_record = 2130838720;
        public static final int start_record_click = 2130838721;
        public static final int status_bar_icon = 2130838722;
        public static final int stock_add_selector = 2130838723;
        public static final int stock_chart_frame = 2130838724;
        public static final int stock_chart_popuwindow_bg = 2130838725;
        public static final int stock_chart_popuwindow_white_bg = 2130838726;
        public static final int stock_edit_del = 2130838727;
        public static final int stock_up_vline = 2130838728;
        /**
         * Black-style and white-style tab images get separate ids. Callers choose between them by
         * naming one or the other. The set is not symmetric: three black-style names carry an
         * extra _2 variant (2130838734, 2130838741, 2130838744) that has no white-style
         * counterpart.
         */
        public static final int stockchart_bottom_tab_disclaimer_blackstyle = 2130838729;
        public static final int stockchart_bottom_tab_disclaimer_whitestyle = 2130838730;
        public static final int stockchart_bottom_tab_hf_blackstyle = 2130838731;
        public static final int stockchart_bottom_tab_hf_whitestyle = 2130838732;
        public static final int stockchart_bottom_tab_refresh_blackstyle = 2130838733;
        public static final int stockchart_bottom_tab_refresh_blackstyle_2 = 2130838734;
        public static final int stockchart_bottom_tab_refresh_whitestyle = 2130838735;
        public static final int stockchart_bottom_tab_selfadd_blackstyle = 2130838736;
        public static final int stockchart_bottom_tab_selfadd_whitestyle = 2130838737;
        public static final int stockchart_bottom_tab_selfdel_blackstyle = 2130838738;
        public static final int stockchart_bottom_tab_selfdel_whitestyle = 2130838739;
        public static final int stockchart_bottom_tab_share_blackstyle = 2130838740;
        public static final int stockchart_bottom_tab_share_blackstyle_2 = 2130838741;
        public static final int stockchart_bottom_tab_share_whitestyle = 2130838742;
        public static final int stockchart_bottom_tab_warning_blackstyle = 2130838743;
        public static final int stockchart_bottom_tab_warning_blackstyle_2 = 2130838744;
        public static final int stockchart_bottom_tab_warning_whitestyle = 2130838745;
        public static final int stockoptions_add_blue = 2130838746;
        public static final int stockoptions_add_blue_pressed = 2130838747;
        public static final int stockoptions_add_red = 2130838748;
        public static final int stockoptions_add_red_pressed = 2130838749;
        public static final int stockoptions_price_down_blue = 2130838750;
        public static final int stockoptions_price_down_red = 2130838751;
        public static final int stockoptions_price_normal_blue = 2130838752;
        public static final int stockoptions_price_normal_red = 2130838753;
        public static final int stockoptions_price_pressed_blue = 2130838754;
        public static final int stockoptions_price_pressed_red = 2130838755;
        public static final int stockoptions_price_up_blue = 2130838756;
        public static final int stockoptions_price_up_normal_serched = 2130838757;
        public static final int stockoptions_price_up_normal_serched_blue = 2130838758;
        public static final int stockoptions_price_up_pressed_serched = 2130838759;
        public static final int stockoptions_price_up_pressed_serched_blue = 2130838760;
        public static final int stockoptions_price_up_red = 2130838761;
        public static final int stockoptions_search_blue = 2130838762;
        public static final int stockoptions_search_red = 2130838763;
        public static final int stockoptions_warrant = 2130838764;
        public static final int stop_recodr_btn_style = 2130838765;
        public static final int stop_record = 2130838766;
        public static final int stop_record_click = 2130838767;
        public static final int sun = 2130838768;
        public static final int sun_gray = 2130838769;
        public static final int switch_black = 2130838770;
        public static final int switch_off_bg = 2130838771;
        public static final int switch_slip_btn = 2130838772;
        public static final int switch_white = 2130838773;
        public static final int switchvideo = 2130838774;
        public static final int switchvideo_background = 2130838775;
        public static final int syfk = 2130838776;
        public static final int sym_keyboard_delete = 2130838777;
        public static final int sym_keyboard_search = 2130838778;
        public static final int sym_keyboard_shift = 2130838779;
        public static final int tab_indicator_bg = 2130838780;
        public static final int tab_indicator_bg_white = 2130838781;
        public static final int tab_indicator_text_bg = 2130838782;
        public static final int tab_indicator_text_bg_white = 2130838783;
        public static final int tab_indicator_top_bg = 2130838784;
        public static final int tab_indicator_top_bg_white = 2130838785;
        public static final int tab_indicator_top_black_bg = 2130838786;
        public static final int table_bkg_list_header = 2130838787;
        public static final int table_divide = 2130838788;
        public static final int tablelist_header_separator = 2130838789;
        public static final int tbl_arrow_left = 2130838790;
        public static final int tbl_arrow_right = 2130838791;
        public static final int tel_icon = 2130838792;
        public static final int test_background = 2130838793;
        public static final int text_bg = 2130838794;
        public static final int text_bg_selected = 2130838795;
        public static final int text_bg_selected_title = 2130838796;
        public static final int text_button_color = 2130838797;
        /**
         * The theme_black_ group runs from 2130838798 to 2130838836 (39 ids). The theme_white_
         * group runs from 2130838837 to 2130838872 (36 ids). The two lists do not pair one to one.
         * For example, theme_black_advert_uppull_layout_bg has no white partner, and
         * theme_white_dzhheader_poplist_bg has no black partner. Code that builds a name for the
         * other theme cannot assume the matching field exists.
         */
        public static final int theme_black_advert_uppull_layout_bg = 2130838798;
        public static final int theme_black_bottom_widget_bg = 2130838799;
        public static final int theme_black_dp_arrow_down = 2130838800;
        public static final int theme_black_dp_arrow_up = 2130838801;
        public static final int theme_black_gridview_divider_bg = 2130838802;
        public static final int theme_black_gridview_selected_bg = 2130838803;
        public static final int theme_black_item_stock_news_bg = 2130838804;
        public static final int theme_black_label_jump_bg = 2130838805;
        public static final int theme_black_label_more = 2130838806;
        public static final int theme_black_label_more_normal = 2130838807;
        public static final int theme_black_label_more_press = 2130838808;
        public static final int theme_black_list_divider_line = 2130838809;
        public static final int theme_black_list_press_bg = 2130838810;
        public static final int theme_black_main_page_button_text_color = 2130838811;
        /**
         * In the black theme the plain state is the bare name, such as theme_black_main_page_exit.
         * The matching white-theme ids use an explicit _normal suffix, such as
         * theme_white_main_page_exit_normal. A lookup that only swaps the theme prefix will not
         * find the white field.
         */
        public static final int theme_black_main_page_exit = 2130838812;
        public static final int theme_black_main_page_exit_click = 2130838813;
        public static final int theme_black_main_page_refresh = 2130838814;
        public static final int theme_black_main_page_refresh_click = 2130838815;
        public static final int theme_black_main_page_refresh_select = 2130838816;
        public static final int theme_black_main_page_search = 2130838817;
        public static final int theme_black_main_page_search_click = 2130838818;
        public static final int theme_black_main_page_search_select = 2130838819;
        public static final int theme_black_main_page_trade = 2130838820;
        public static final int theme_black_main_page_trade_click = 2130838821;
        public static final int theme_black_main_page_trade_select = 2130838822;
        public static final int theme_black_market_label_bg = 2130838823;
        public static final int theme_black_market_list_item_bg = 2130838824;
        /**
         * theme_black_push_setting has _normal and _press siblings. On the white side only
         * theme_white_push_setting_press is declared. Code for the white theme must pick its
         * plain-state image from elsewhere.
         */
        public static final int theme_black_push_setting = 2130838825;
        public static final int theme_black_push_setting_normal = 2130838826;
        public static final int theme_black_push_setting_press = 2130838827;
        public static final int theme_black_search_input_bg = 2130838828;
        public static final int theme_black_self_click_bg = 2130838829;
        public static final int theme_black_selfstock_edit_button_text_color = 2130838830;
        public static final int theme_black_selfstock_edit_delete = 2130838831;
        public static final int theme_black_selfstock_edit_label_bg = 2130838832;
        public static final int theme_black_selfstock_edit_left_bg = 2130838833;
        public static final int theme_black_selfstock_edit_right_bg = 2130838834;
        public static final int theme_black_selfstock_item_bg = 2130838835;
        public static final int theme_black_selfstock_pingtop_bg = 2130838836;
        /**
         * First id of the white-theme group. It directly follows the last black-theme id
         * (2130838836), so the two groups share one continuous number range and are not set apart
         * by value.
         */
        public static final int theme_white_bottom_widget_bg = 2130838837;
        public static final int theme_white_dp_arrow_down = 2130838838;
        public static final int theme_white_dp_arrow_up = 2130838839;
        public static final int theme_white_dzhheader_poplist_bg = 2130838840;
        public static final int theme_white_gridview_divider_bg = 2130838841;
        public static final int theme_white_gridview_selected_bg = 2130838842;
        public static final int theme_white_item_stock_news_bg = 2130838843;
        public static final int theme_white_label_jump_bg = 2130838844;
        public static final int theme_white_label_more = 2130838845;
        public static final int theme_white_label_more_normal = 2130838846;
        public static final int theme_white_list_divider_line = 2130838847;
        public static final int theme_white_list_press_bg = 2130838848;
        public static final int theme_white_main_page_button_text_color = 2130838849;
        public static final int theme_white_main_page_exit_click = 2130838850;
        public static final int theme_white_main_page_exit_normal = 2130838851;
        public static final int theme_white_main_page_refresh_click = 2130838852;
        public static final int theme_white_main_page_refresh_normal = 2130838853;
        public static final int theme_white_main_page_refresh_select = 2130838854;
        public static final int theme_white_main_page_search_click = 2130838855;
        public static final int theme_white_main_page_search_normal = 2130838856;
        public static final int theme_white_main_page_search_select = 2130838857;
        public static final int theme_white_main_page_trade_click = 2130838858;
        public static final int theme_white_main_page_trade_normal = 2130838859;
        public static final int theme_white_main_page_trade_select = 2130838860;
        public static final int theme_white_market_label_bg = 2130838861;
        public static final int theme_white_market_list_item_bg = 2130838862;
        public static final int theme_white_push_setting_press = 2130838863;
        public static final int theme_white_search_input_bg = 2130838864;
        public static final int theme_white_self_click_bg = 2130838865;
        public static final int theme_white_selfstock_edit_button_text_color = 2130838866;
        public static final int theme_white_selfstock_edit_label_bg = 2130838867;
        public static final int theme_white_selfstock_edit_left_bg = 2130838868;
        public static final int theme_white_selfstock_edit_right_bg = 2130838869;
        public static final int theme_white_selfstock_item_bg = 2130838870;
        public static final int theme_white_selfstock_pingtop_bg = 2130838871;
        public static final int theme_white_tab_indicator_text_color = 2130838872;
        public static final int thin_yel_bg = 2130838873;
        public static final int thin_yellow_shadow_bg = 2130838874;
        public static final int thirdcang = 2130838875;
        public static final int thousands_trade_pop_bg = 2130838876;
        public static final int time_bg = 2130838877;
        public static final int time_click_more = 2130838878;
        public static final int time_click_switch_minute = 2130838879;
        public static final int time_click_switch_stock = 2130838880;
        public static final int time_long_click = 2130838881;
        public static final int times_selector = 2130838882;
        public static final int tip_popuwindow_bg = 2130838883;
        public static final int title_bar_left = 2130838884;
        public static final int title_bar_middle = 2130838885;
        public static final int title_bar_normal = 2130838886;
        public static final int title_bar_right = 2130838887;
        public static final int title_bg = 2130838888;
        public static final int title_left_button_down = 2130838889;
        public static final int title_left_button_up = 2130838890;
        public static final int title_middle_button_down = 2130838891;
        public static final int title_middle_button_up = 2130838892;
        public static final int title_normal_button_down = 2130838893;
        public static final int title_normal_button_up = 2130838894;
        public static final int title_right_button_down = 2130838895;
        public static final int title_right_button_up = 2130838896;
        public static final int title_right_more_bg = 2130838897;
        public static final int title_right_more_focused = 2130838898;
        public static final int title_right_more_normal = 2130838899;
        public static final int title_rightbtn = 2130838900;
        public static final int title_rightbtn_down = 2130838901;
        public static final int titlebar_back = 2130838902;
        public static final int titlebar_btn_selector = 2130838903;
        public static final int titlebar_refresh = 2130838904;
        public static final int tline_bg = 2130838905;
        public static final int tline_title_sep = 2130838906;
        public static final int tline_word_sep = 2130838907;
        public static final int tlineprice_bg = 2130838908;
        public static final int toggle_choice = 2130838909;
        public static final int toggle_close = 2130838910;
        public static final int toggle_open = 2130838911;
        public static final int toggle_unchoice = 2130838912;
        public static final int tool_bar_bg_down = 2130838913;
        public static final int top_menu_bg = 2130838914;
        public static final int top_menu_white_bg = 2130838915;
        public static final int top_stock_bg = 2130838916;
        /**
         * Last and highest value in this block, 2130838917. A new entry after it that kept the
         * step of one would get 2130838918. That stays well below Integer.MAX_VALUE (2147483647),
         * so the values cannot overflow the int type here.
         */
        public static final int trade_account_del = 2130838917;

        /**
         * Drawable ids. Every field with a value lies between 2130838918 (trade_con_edittext_shape)
         * and 2130839157 (trans). A field with an initializer is a compile-time constant, and Java
         * copies its value into each class that reads it. A changed number therefore reaches callers
         * only after they are recompiled. Fields without an initializer are not constants and are read
         * at run time.
         */
        public final static int trangle;
        public final static int trangle1;
        public final static int un_trangle;
        public final static int un_trangle1;
        
        /*================== trade2组件相关 ==================*/
        public static final int trade_spinner_selector_bk = 2130838943;
        public static final int trade_dropdown;
        public static final int trade_et_red_frame;
        public static final int trade_et_blue_frame;
        
        /*================== trade2单只三板买入卖出相关 ==================*/
        public static final int trade_online_selected;
        public static final int trade_online_not_selected;
        public static final int trade_reset_bg_selector = 2130838940; // 重置背景
        public static final int trade_unselected = 2130838990;
        public static final int trade_selected = 2130838942;
        
        /**
         * The normal and pressed images of one icon sit next to each other, 2130838932 then
         * 2130838933.
         */
        public static final int trade_icon_pressed = 2130838933;
        public static final int trade_icon_normal = 2130838932;
        
        public static final int trade_status = 2130838944;
        public static final int trade_more = 2130838934;
        public static final int trade_three_ban_minus = 2130838974;
        public static final int trade_three_ban_add = 2130838955;
        public static final int trade_three_ban_minus_blue = 2130838975;
        public static final int trade_three_ban_add_blue = 2130838956;
        public static final int trade_three_ban_minus_pressed = 2130838978;
        public static final int trade_three_ban_add_pressed = 2130838959;
        public static final int trade_three_ban_minus_red = 2130838979;
        public static final int trade_three_ban_add_red = 2130838960;
        public static final int trade_three_ban_minus_red_pressed = 2130838980;
        public static final int trade_three_ban_add_red_pressed = 2130838961;
        public static final int trade_three_ban_minus_blue_pressed = 2130838976;
        public static final int trade_three_ban_add_blue_pressed = 2130838957;
        
        public static final int trade_three_ban_djmr;
        public static final int trade_three_ban_xjmr;
        public static final int trade_three_ban_djmr_red;
        public static final int trade_three_ban_xjmr_red;
        public static final int trade_three_ban_hbqrmr;
        public static final int trade_three_ban_cjqrm;
        public static final int trade_three_ban_djmc;
        public static final int trade_three_ban_xjmc;
        public static final int trade_three_ban_hbqrmc;
        public static final int trade_three_ban_cjqrmc;
        
        /**
         * Each selector is numbered after the state images it shares a prefix with. For example,
         * trade_three_ban_minus_red_pressed is 2130838980 and trade_three_ban_minus_selector is
         * 2130838982.
         */
        public static final int trade_three_ban_minus_selector = 2130838982;
        public static final int trade_three_ban_add_selector = 2130838963;
        
        public static final int trade_three_ban_minus_blue_selector;
        public static final int trade_three_ban_add_blue_selector;
        
        public static final int trade_three_ban_minus_red_selector;
        public static final int trade_three_ban_add_red_selector;
        public static final int trade_three_ban_item_selector = 2130838972; // 三板点击背景
        
        public static final int trade_three_ban_wtcx;
        public static final int trade_three_ban_wtcd; // 互动撤单属性边框
        public static final int trade_three_ban_cjcx; // 互动成交查询属性
        public static final int trade_three_ban_kjyzqcx; // 互动可解押证券查询
        public static final int trade_three_ban_yxgbjzr; // 互动查询有限股本接转入
        
        
        public static final int trade_entrust_add = 2130838929; // 添加自选按钮
        public static final int trade_edittext_bg = 2130838928; // 气泡背景
        
        
        /*=========================二级按钮===========================*/
        public static final int trade_title_left_bg = 2130838989;
        public static final int trade_seekbar_icon = 2130838941;
        public static final int trade_tender_offer_declare = 2130838946;
        public static final int trade_tender_offer_relieve = 2130838954;
        public static final int trade_tender_offer_info = 2130838947;
        public static final int trade_tender_offer_minus = 2130838948;
        public static final int trade_tender_offer_plus = 2130838951;
        public static final int trade_tender_offer_minus_selected = 2130838949;
        public static final int trade_tender_offer_plus_selected = 2130838952;
        public static final int trade_tender_offer_capital_shape = 2130838945;
        /**
         * The minus and plus selectors come after their selected images. For example,
         * trade_tender_offer_minus_selected is 2130838949 and trade_tender_offer_minus_selector is
         * 2130838950.
         */
        public static final int trade_tender_offer_minus_selector = 2130838950;
        public static final int trade_tender_offer_plus_selector = 2130838953;
        
        /**
         * Within a group, values rise in the character order of the names. For example,
         * trade_con_edittext_shape is 2130838918, trade_con_et_clear is 2130838919, trade_con_none
         * is 2130838920, and trade_con_reduce_selector is 2130838926. A new value chosen by hand
         * should keep that order and must not reuse a number already taken here.
         */
        public static final int trade_con_none = 2130838920;
        public static final int trade_con_reduce =2130838924;
        public static final int trade_con_plus = 2130838921;
        public static final int trade_con_reduce_pressed = 2130838925;
        public static final int trade_con_plus_pressed = 2130838922;
        public static final int trade_con_reduce_selector = 2130838926;
        public static final int trade_con_plus_selector = 2130838923;
        public static final int trade_con_edittext_shape = 2130838918;
        public static final int trade_con_et_clear = 2130838919;
        public static final int trade_yzzz_btn_click;
        
        public static final int trade_one_key_btn_default_shape = 2130838935;
        
        public static final int trade_queue_shaixuan_et_bg = 2130838939;
        
        //query分执行状况的图标
        public static final int wt_query_icon = 2130839115;
        
        public static final int tradece_cedan;
        public static final int tradece_drcj;
        
        public static final int tradece_drwt;
        
        /**
         * Names starting with tradece_ come after every trade_ name because '_' sorts before 'c'.
         * For example, trade_unselected is 2130838990 and tradece_jjjy is 2130838995.
         */
        public static final int tradece_jjjy = 2130838995;
        public static final int tradece_lscx;
        public static final int tradece_mai;
        public static final int tradece_mai2;
        public static final int tradece_nethall = 2130838999;
        public static final int tradece_otc = 2130839000;
        public static final int tradece_set;
        public static final int tradece_setplan = 2130839002;
        public static final int tradece_tp = 2130839003;
        public static final int tradece_xgph;
        
        public static final int tradece_yzzz = 2130839005;
        public static final int tradece_zjgf;
        
        //trade 资金混合两个按钮的上下边框
        public static final int wt_frame_blue;
        public static final int wt_frame_red;
        
        public final static int us;
        public final static int us_hk_shang;
        public final static int us_hk_xia;
        
        /*wt_main activity 和主推activity背景*/
        public static final int wt_pop_bg = 2130839083;
        //委托界面各按钮的样式
        public static final int wt;
        public static final int wt_white;
        public static final int wt_button;
        public static final int wt_button_buy;
        public static final int wt_button_sell;
        
        //编辑框
        public static final int wt_et_frame_white = 2130839076;
        
        public final static int wt_price_down_red;
        public final static int wt_price_down_red2;
        
        public final static int wt_price_up_red;
        public final static int wt_price_up_red2;
        
        public final static int wt_price_down_blue;
        public final static int wt_price_down_blue2;
        public final static int wt_price_down_blue3;
        
        public final static int wt_price_up_blue;
        public final static int wt_price_up_blue2;
        public final static int wt_price_up_blue3;
        
        //委托界面行情和返回按钮
        public final static int wt_hq;
        
        //赎回认购相关
        public static final int wt_margin_buy = 2130839080;
        public static final int wt_margin_sell = 2130839081;
        public static final int wt_purchase = 2130839114;
        public static final int wt_redeem = 2130839116;
        
        /**
         * The price-step images come in normal and pressed states. Each state has blue, blue2,
         * blue3, red and red2 variants, and no red3 is given a value. Normal down runs from
         * 2130839087 (blue) to 2130839091 (red2), and pressed down continues at 2130839092.
         */
        public static final int wt_price_down_normal_red2 = 2130839091;
        public static final int wt_price_down_normal_red = 2130839090;
        public static final int wt_price_down_normal_blue2 = 2130839088;
        public static final int wt_price_down_normal_blue = 2130839087;
        public static final int wt_price_down_normal_blue3 = 2130839089;
        public static final int wt_price_down_pressed_red2 = 2130839096;
        public static final int wt_price_down_pressed_red = 2130839095;
        public static final int wt_price_down_pressed_blue2 = 2130839093;
        public static final int wt_price_down_pressed_blue = 2130839092;
        public static final int wt_price_down_pressed_blue3 = 2130839094;
        /**
         * The up images follow the same layout as the down ones. Normal up is 2130839102 to
         * 2130839106, and pressed up is 2130839107 to 2130839111.
         */
        public static final int wt_price_up_normal_red2 = 2130839106;
        public static final int wt_price_up_normal_red = 2130839105;
        public static final int wt_price_up_normal_blue2 = 2130839103;
        public static final int wt_price_up_normal_blue = 2130839102;
        public static final int wt_price_up_normal_blue3 = 2130839104;
        public static final int wt_price_up_pressed_red2 = 2130839111;
        public static final int wt_price_up_pressed_red = 2130839110;
        public static final int wt_price_up_pressed_blue3 = 2130839109;
        public static final int wt_price_up_pressed_blue2 = 2130839108;
        public static final int wt_price_up_pressed_blue = 2130839107;
        
        public static final int yellow_sel_bg = 2130839137;
        public static final int write_comment_btn = 2130839064;
        public static final int write_comment_edt_bg = 2130839065;
        /**
         * At 2130839157, trans is the largest value in this class and breaks the name order of the
         * lines around it.
         */
        public static final int trans = 2130839157;
        
        // 个人中心界面图标
        public static final int wt_refresh_big = 2130839117;
        public static final int yywd;
        public static final int yywd_white;
        public static final int wdxx_white;
        public static final int wdxx;
        public static final int yjsz_white;
        public static final int yjsz;
        public static final int xtsz_white;
        public static final int xtsz;
        public static final int zxkf_white;
        public static final int zxkf;
        public static final int zygg_white;
        public static final int zygg;
        
        public static final int wt_search = 2130839118;
        public static final int wt_more = 2130839082;
        
        public static final int zixun_pop_text_bg = 2130839147;
        public static final int zan_image_bg = 2130839145;
        
        // 两融相关
        public static final int wt_buy;
        public static final int wt_sell;
        public static final int wt_buy_small;
        public static final int wt_sell_small;
        
        // 股票代码编辑框底图
        public static final int wt_stock_disable;
        public static final int wt_stock_normal = 2130839122;
        public static final int wt_stock_press = 2130839123;
        
        /*==================白家功能图片====================*/
        public static final int wt_chedan = 2130839072;
        public static final int wt_chicang = 2130839073;
        
        //trade_policy
        public static final int zfpx_arrow = 2130839146;
        
        public static final int wave = 2130839040;
        
        public static final int whitehead = 2130839060;
        
        // 注册页面
        public static final int username_bg = 2130839031;
        
        // 版本更新进度条
        public static final int update_progressbar = 2130839019;
        public static final int update_cancel_button = 2130839017;
        public static final int update_ok_button = 2130839018;
        
        public static final int warning_bg_cb = 2130839039;//未开盘提示
        public static final int window_radius_bg = 2130839061;
        public static final int triangle = 2130839011;
        public static final int white_divide = 2130839054;
        
        public static final int twodimensioncode = 2130839012;
        //登录界面的背景
        public static final int user_info_background = 2130839026;
        //登陆界面的带叉的圆形按钮背景
        public static final int withdraw_close = 2130839062;
        //登陆用的引导页
        public static final int user_lead1 = 2130839027;
        public static final int user_lead2 = 2130839028;
        public static final int user_lead3 = 2130839029;
        public static final int user_lead4 = 2130839030;
        
        public final static int wenhao = 2130839052;
        
        public final static int yellow_shadow = 2130839138;
        public final static int web_left = 2130839043;
        public final static int web_right = 2130839044;
        //个人中心更多帮助界面的背景
        public final static int user_center_more_bg=2130839025;
        
        public final static int white_corner = 2130839053;
        
        // 股票代码文本框的状态
        public final static int wt_et_frame_red;
        public final static int wt_et_frame_blue;
        
        public final static int xc__tab_indicator = 2130839128;
        public final static int xc_buy;
        public final static int xc_sell;
        public final static int xc_ico = 2130839130;
        public final static int xc_list_item_bg;
        
        /*微信登录和登录注册主页的背景*/
        public final static int wx_ico = 2130839125;
        
        public final static int tree_out_btn_up = 2130839010;
        public final static int tree_out_btn_down = 2130839009;
        
        /*登录注册页面*/
        public final static int wx_login = 2130839126;
        public final static int wx_login_bg = 2130839127;
        public final static int xc_login_bg = 2130839132;
        
        public final static int xiala= 2130839134;
        
        public final static int vote_ljya_et_style = 2130839033;
        public final static int vote_radiobutton = 2130839034;
        public final static int vote_radiobutton_selected;
        public final static int vote_radiobutton_unselected;
        public final static int vote_rule = 2130839037;
        
        public final static int white_minute_title_add;
        public final static int white_minute_title_del;
        public final static int white_mode_left;
        public final static int white_mode_right;
        public final static int white_shadow_bg;
        
        public final static int up_price_bg = 2130839016;
    
        public final static int video_call_border = 2130839032;
    
        public final static int trade_onlinetext_bg = 2130838938;
        
        public static final int uppull_finish_1 = 2130839020;
        public static final int uppull_finish_2 = 2130839021;
        
        // 分享与支付图标
        public static final int unionpay_logo = 2130839015;
        public static final int wechat = 2130839045;
        public static final int weibo_click = 2130839046;
        public static final int weibo_img = 2130839047;
        public static final int weibo_normal = 2130839048;
        public static final int weixing_click = 2130839049;
        public static final int weixing_img = 2130839050;
        public static final int weixing_normal = 2130839051;
        
        public static final int vpi__tab_indicator = 2130839038;
        public static final int wo_item_border = 2130839063;
        public static final int yyfx = 2130839141;
        public static final int yzzzj = 2130839144;

        /**
         * Nested static class, so its static block runs when a field of Drawable2 is first read, not
         * when ResourceIds itself is loaded. A failure inside that block surfaces as an
         * ExceptionInInitializerError at the first read, and later reads then fail with
         * NoClassDefFoundError.
         */
        /**
         * These fields are blank finals, not fields with an initializer. Java requires each one to
         * be assigned exactly once in the static block below. A declared field that is never
         * assigned there, or is assigned twice, stops the class from compiling. Because they are
         * not compile-time constants, other classes read them at run time instead of inlining
         * them, and they cannot be used as case labels in a switch.
         */





































































































































        /**
         * No assignment reads another field, so the order of the lines inside this block has no
         * effect on the results. The values do rise strictly from top to bottom, which makes every
         * id distinct. A newly added id has to keep both properties, or two names will resolve to
         * the same drawable.
         */
        static
        {
            // The values are not contiguous. adapt is 2130837506 and add_func is 2130837511, a
            // step of 5. Later, dzh_main_header_menu_item_right_black is 2130837782 and the next
            // value, fest_trade_confirm_dialog_buy_bg, is 2130838001, a step of 219. Refer to an
            // id by its field name. Never compute it from a neighbour plus an offset.
            adapt=2130837506;
            add_func=2130837511;
            add_self_stock=2130837513;
            addressbook_user=2130837522;
            alert_dialog_icon=2130837525;
            alert_home=2130837526;
            // The plain and _white ids of a pair often sit next to each other: am is 2130837528
            // and am_white is 2130837529. This adjacency does not always hold, so it cannot be
            // used to derive one from the other.
            am=2130837528;
            am_white=2130837529;
            approriateness_blue_point_multi_shape=2130837531;
            approriateness_blue_point_shape=2130837532;
            approriateness_blue_point_shape_multi_selected=2130837533;
            approriateness_blue_point_shape_multi_selected_enable=2130837534;
            approriateness_blue_point_shape_selected=2130837535;
            approriateness_blue_point_shape_selected_enable=2130837536;
            arrow=2130837537;
            arrow1=2130837538;
            arrow_down=2130837539;
            arrow_green=2130837540;
            arrow_red=2130837546;
            arrow_up=2130837554;
            back_arrow=2130837558;
            basic_source_hint_bg=2130837570;
            bg_fest_trade_menu_tab_menu_black=2130837588;
            bg_fest_trade_menu_tab_menu_white=2130837589;
            bg_menu_list=2130837590;
            bg_nav_btn_active=2130837591;
            bg_nav_btn_back=2130837592;
            bg_popup_grid_front=2130837593;
            bg_search_normallist=2130837594;
            bg_white=2130837596;
            blue_frame_bottom_line_shape=2130837599;
            btn2=2130837610;
            btn_blue_1=2130837616;
            btn_blue_blue=2130837618;
            btn_check=2130837621;
            btn_gray_1=2130837631;
            btn_gray_gray=2130837632;
            btn_uncheck=2130837643;
            btn_white_white=2130837646;
            bulletin=2130837648;
            bulletin_black=2130837649;
            button_bg_1=2130837652;
            button_middle_normal=2130837660;
            button_middle_pressed=2130837661;
            c_china=2130837671;
            c_hk=2130837672;
            check_select=2130837685;
            check_unselect=2130837686;
            cjwt=2130837696;
            cjwt_white=2130837697;
            daily_moveinto=2130837725;
            daily_moveout=2130837726;
            decision_bg=2130837729;
            delete_selector=2130837752;
            dialog_close=2130837756;
            drop_down_arrow=2130837766;
            dropdown_editview_bg2=2130837769;
            dzh_logo_arrow=2130837771;
            dzh_logo_emp=2130837772;
            dzh_main_header_menu_bg=2130837773;
            dzh_main_header_menu_bg_black=2130837774;
            dzh_main_header_menu_item=2130837775;
            dzh_main_header_menu_item_black=2130837776;
            dzh_main_header_menu_item_left=2130837777;
            dzh_main_header_menu_item_left_black=2130837778;
            dzh_main_header_menu_item_middle=2130837779;
            dzh_main_header_menu_item_middle_black=2130837780;
            dzh_main_header_menu_item_right=2130837781;
            dzh_main_header_menu_item_right_black=2130837782;
            fest_trade_confirm_dialog_buy_bg=2130838001;
            fest_trade_confirm_dialog_sell_bg=2130838003;
            fjyyb=2130838008;
            fjyyb_white=2130838009;
            frame_dark_style=2130838018;
            frame_home_slide_mask_projection=2130838019;
            frame_home_slide_mask_projection_right=2130838020;
            frame_style=2130838021;
            fun_not_select=2130838023;
            fun_select_disable=2130838024;
            fun_selected=2130838025;
            function_icon_selector=2130838027;
            fund_button_zhuanru=2130838033;
            fund_cancle=2130838034;
            fund_chai=2130838035;
            fund_gou=2130838036;
            fund_he=2130838037;
            fund_shu=2130838040;
            fund_xiala=2130838041;
            fxts=2130838045;
            fxts_white=2130838046;
            gap=2130838047;
            gsjj=2130838072;
            gsjj_white=2130838073;
            head_dfpx_arrow=2130838087;
            head_zfpx_arrow=2130838088;
            header_skin_bg_black=2130838089;
            header_zxkf=2130838090;
            hf=2130838091;
            hf_white=2130838092;
            highlight_pressed=2130838098;
            highlight_pressed_trade=2130838100;
            hot_item_normal=2130838114;
            ic_pulltorefresh_arrow=2130838117;
            icon=2130838118;
            icon_addstock=2130838119;
            icon_del=2130838122;
            icon_del_all=2130838123;
            icon_del_bg=2130838124;
            icon_down=2130838127;
            // The gap here is 4, not 1. icon_fund is 2130838130 and icon_fund_white is 2130838134.
            // Adding 1 to the plain id would not reach the _white variant.
            icon_fund=2130838130;
            icon_fund_white=2130838134;
            icon_ggt=2130838135;
            // Some pairs use explicit _black and _white suffixes instead of a bare name plus
            // _white. Both forms appear in this block, so the bare name is not reliably the dark
            // or the light variant.
            icon_hf_black=2130838136;
            icon_hf_white=2130838137;
            // Here the _white variant is 4 above the plain one. icon_home_page is 2130838138 and
            // icon_home_page_white is 2130838142.
            icon_home_page=2130838138;
            icon_home_page_white=2130838142;
            icon_jt_down=2130838144;
            icon_jt_up=2130838145;
            icon_market=2130838152;
            icon_market_white=2130838156;
            icon_menu_new_src=2130838161;
            icon_move=2130838167;
            icon_news=2130838168;
            icon_news_white=2130838172;
            icon_operation=2130838175;
            icon_popup_arrow=2130838179;
            icon_popup_arrow_down=2130838180;
            icon_popup_arrow_down_white_style=2130838181;
            icon_popup_arrow_white_style=2130838182;
            icon_ptbuy_black=2130838184;
            icon_ptbuy_white=2130838185;
            icon_ptsell_black=2130838186;
            icon_ptsell_white=2130838187;
            icon_refresh=2130838190;
            icon_refresh_down=2130838191;
            icon_refresh_up=2130838194;
            // The _black/_white pairs from here onward are adjacent, each _white being one above
            // its _black. Examples are icon_robot_black at 2130838197 and icon_robot_white at
            // 2130838198, and icon_rqsell_black at 2130838199 and icon_rqsell_white at 2130838200.
            icon_robot_black=2130838197;
            icon_robot_white=2130838198;
            icon_rqsell_black=2130838199;
            icon_rqsell_white=2130838200;
            icon_rzbuy_black=2130838201;
            icon_rzbuy_white=2130838202;
            icon_search=2130838203;
            icon_share_black=2130838206;
            icon_share_white=2130838207;
            icon_tip_arrow_up=2130838209;
            icon_tjzzm_black=2130838210;
            icon_tjzzm_white=2130838211;
            icon_tm=2130838212;
            icon_white_add=2130838215;
            icon_white_del=2130838216;
            icon_xiadan=2130838220;
            icon_yujing_black=2130838221;
            icon_yujing_white=2130838222;
            icon_zixuan=2130838223;
            icon_zixuan_white=2130838224;
            img_fest_more_black=2130838228;
            img_fest_more_white=2130838229;
            img_fest_trade_buy=2130838230;
            img_fest_trade_buy_white=2130838231;
            img_fest_trade_cancel=2130838232;
            img_fest_trade_cancel_white=2130838233;
            img_fest_trade_sell=2130838235;
            img_fest_trade_sell_white=2130838236;
            img_selected_2=2130838238;
            img_unselected_2=2130838239;
            kchart_button=2130838263;
            kchart_button_whitestyle=2130838266;
            keeplogining_selected=2130838267;
            keeplogining_unselected=2130838268;
            kfrx=2130838273;
            kfrx_white=2130838274;
            kline_button=2130838275;
            kline_left_move_btn=2130838281;
            kline_left_move_btn_whitestyle=2130838282;
            kline_right_move_btn=2130838284;
            kline_right_move_btn_whitestyle=2130838285;
            kuang=2130838287;
            kuang_white=2130838288;
            landmine=2130838291;
            larrow=2130838292;
            list_arrow_down_selector=2130838310;
            list_arrow_up_selector=2130838313;
            list_divider=2130838314;
            list_parent_bg=2130838316;
            list_press_bg=2130838317;
            list_trade_division=2130838321;
            main_die=2130838335;
            main_drivid_bg=2130838336;
            main_laterstock_zf_down_bg=2130838338;
            main_laterstock_zf_up_bg=2130838339;
            main_laterstock_zf_zero_bg=2130838340;
            main_left_bg_black=2130838341;
            main_left_bg_white=2130838342;
            main_left_item_bg_white=2130838343;
            main_list_divide=2130838344;
            main_page_search_select=2130838350;
            main_page_trade_select=2130838355;
            main_stock_normal_bg=2130838360;
            main_stock_pingtop_bg=2130838361;
            main_zhang=2130838362;
            mainmenu_bg=2130838363;
            market_more=2130838382;
            menu_main_bg1=2130838399;
            min_chart_poll_close=2130838405;
            minute_add_desk=2130838408;
            minute_add_new=2130838409;
            minute_arrow=2130838410;
            minute_bottom_textview_bg=2130838413;
            minute_bottom_textview_white_bg=2130838415;
            minute_gap=2130838418;
            minute_index_arrow=2130838420;
            minute_index_arrow_white=2130838421;
            minute_index_point_big=2130838422;
            minute_landmine=2130838423;
            minute_landmine_choosed=2130838424;
            minute_mode_left=2130838426;
            minute_mode_right=2130838427;
            minute_pop_arrow=2130838430;
            minute_pop_arrow_white=2130838431;
            minute_share_new=2130838435;
            minute_tab_bg=2130838436;
            minute_tab_white_bg=2130838437;
            minute_table_item_bg=2130838438;
            minute_table_item_white_bg=2130838439;
            minute_title_add=2130838440;
            minute_title_del=2130838441;
            minute_updown=2130838444;
            minute_warning_new=2130838445;
            // The _blackstyle/_whitestyle pairs in this run are not evenly spaced.
            // stockchart_bottom_tab_refresh_blackstyle is 2130838733 and its _whitestyle partner
            // is 2130838735, a step of 2, while the disclaimer pair just above steps by 1. Each
            // variant has to be named individually.
            // The theme_black_ and theme_white_ groups do not line up entry by entry.
            // theme_black_dp_arrow_down is 2130838800 and theme_white_dp_arrow_down is 2130838838,
            // a difference of 38. theme_black_selfstock_pingtop_bg is 2130838836 and
            // theme_white_selfstock_pingtop_bg is 2130838871, a difference of 35. No fixed offset
            // maps one theme onto the other.
            trade_dropdown=2130838927;
            trade_et_blue_frame=2130838930;
            trade_et_red_frame=2130838931;
            trade_online_not_selected=2130838936;
            trade_online_selected=2130838937;
            trade_three_ban_add_blue_selector=2130838958;
            trade_three_ban_add_red_selector=2130838962;
            trade_three_ban_cjcx=2130838964;
            trade_three_ban_cjqrm=2130838965;
            trade_three_ban_cjqrmc=2130838966;
            trade_three_ban_djmc=2130838967;
            trade_three_ban_djmr=2130838968;
            trade_three_ban_djmr_red=2130838969;
            trade_three_ban_hbqrmc=2130838970;
            trade_three_ban_hbqrmr=2130838971;
            trade_three_ban_kjyzqcx=2130838973;
            trade_three_ban_minus_blue_selector=2130838977;
            trade_three_ban_minus_red_selector=2130838981;
            trade_three_ban_wtcd=2130838983;
            trade_three_ban_wtcx=2130838984;
            trade_three_ban_xjmc=2130838985;
            trade_three_ban_xjmr=2130838986;
            trade_three_ban_xjmr_red=2130838987;
            trade_three_ban_yxgbjzr=2130838988;
            trade_yzzz_btn_click=2130838991;
            tradece_cedan=2130838992;
            tradece_drcj=2130838993;
            tradece_drwt=2130838994;
            tradece_lscx=2130838996;
            tradece_mai=2130838997;
            tradece_mai2=2130838998;
            tradece_set=2130839001;
            tradece_xgph=2130839004;
            tradece_zjgf=2130839006;
            trangle=2130839007;
            trangle1=2130839008;
            un_trangle=2130839013;
            un_trangle1=2130839014;
            us=2130839022;
            us_hk_shang=2130839023;
            us_hk_xia=2130839024;
            vote_radiobutton_selected=2130839035;
            vote_radiobutton_unselected=2130839036;
            wdxx=2130839041;
            wdxx_white=2130839042;
            white_minute_title_add=2130839055;
            white_minute_title_del=2130839056;
            white_mode_left=2130839057;
            white_mode_right=2130839058;
            white_shadow_bg=2130839059;
            wt=2130839066;
            wt_button=2130839067;
            wt_button_buy=2130839068;
            wt_button_sell=2130839069;
            wt_buy=2130839070;
            wt_buy_small=2130839071;
            wt_et_frame_blue=2130839074;
            wt_et_frame_red=2130839075;
            wt_frame_blue=2130839077;
            wt_frame_red=2130839078;
            wt_hq=2130839079;
            // The blue and red price arrows are far apart, and the numbered blue variants have no
            // red counterpart. wt_price_down_blue3 is 2130839086, and the next value,
            // wt_price_down_red, is 2130839097.
            wt_price_down_blue=2130839084;
            wt_price_down_blue2=2130839085;
            wt_price_down_blue3=2130839086;
            wt_price_down_red=2130839097;
            wt_price_down_red2=2130839098;
            wt_price_up_blue=2130839099;
            wt_price_up_blue2=2130839100;
            wt_price_up_blue3=2130839101;
            wt_price_up_red=2130839112;
            wt_price_up_red2=2130839113;
            wt_sell=2130839119;
            wt_sell_small=2130839120;
            wt_stock_disable=2130839121;
            wt_white=2130839124;
            xc_buy=2130839129;
            xc_list_item_bg=2130839131;
            xc_sell=2130839133;
            xtsz=2130839135;
            xtsz_white=2130839136;
            yjsz=2130839139;
            yjsz_white=2130839140;
            yywd=2130839142;
            yywd_white=2130839143;
            zxkf=2130839148;
            zxkf_white=2130839149;
            zygg=2130839150;
            // This is the largest value in the block, 2130839151. Every id is positive and below
            // Integer.MAX_VALUE (2147483647), with about 16.6 million to spare, so each fits in an
            // int unchanged. 0 and negative numbers never match any id here, so either can serve
            // as a "no drawable" value without colliding.
            zygg_white=2130839151;
        }
    }

    /**
     * Every id here has the upper 16 bits 0x7F0B. The lower 16 bits count up by one from 0x0000
     * with no gaps, so id & 0xFFFF is the entry's place in the listing. (id >>> 16) & 0xFF gives
     * 0x0B for every entry in this class.
     */
    public static final class DimenRes {
        /**
         * Worked example: 0x7F0B0000 & 0xFFFF is 0, the first place. activity_horizontal_margin at
         * 0x7F0B0004 is place 4, the fifth entry.
         */
        public static final int action_button_height = 0x7F0B0000;
        public static final int action_button_min_width = 0x7F0B0001;
        public static final int action_button_padding_horizontal = 0x7F0B0002;
        public static final int action_button_text_size = 0x7F0B0003;
        public static final int activity_horizontal_margin = 0x7F0B0004;
        public static final int activity_vertical_margin = 0x7F0B0005;
        public static final int ads_image_height = 0x7F0B0006;
        public static final int ads_image_width = 0x7F0B0007;
        public static final int app_text_size = 0x7F0B0008;
        public static final int app_text_small_size = 0x7F0B0009;
        public static final int bottom_height = 0x7F0B000A;
        public static final int bottombutton_height = 0x7F0B000B;
        public static final int candidate_font_height = 0x7F0B000C;
        public static final int candidate_vertical_padding = 0x7F0B000D;
        public static final int chartheadfield_height = 0x7F0B000E;
        public static final int cheader_height = 0x7F0B000F;
        public static final int cheader_item_height = 0x7F0B0010;
        public static final int cheader_item_title_margin = 0x7F0B0011;
        public static final int cheader_item_width = 0x7F0B0012;
        public static final int cheader_item_width_large = 0x7F0B0013;
        public static final int cheader_spacing = 0x7F0B0014;
        public static final int cheader_spacing_large = 0x7F0B0015;
        public static final int cheader_spacing_small = 0x7F0B0016;
        public static final int default_circle_indicator_radius = 0x7F0B0017;
        public static final int default_circle_indicator_stroke_width = 0x7F0B0018;
        public static final int dialog_bottom_margin = 0x7F0B0019;
        public static final int dialog_btn_close_right_margin = 0x7F0B001A;
        public static final int dialog_btn_close_top_margin = 0x7F0B001B;
        public static final int dialog_left_margin = 0x7F0B001C;
        public static final int dialog_right_margin = 0x7F0B001D;
        public static final int dialog_title_height = 0x7F0B001E;
        public static final int dialog_title_logo_left_margin = 0x7F0B001F;
        public static final int dialog_top_margin = 0x7F0B0020;
        public static final int dip0 = 0x7F0B0021;
        public static final int dip00 = 0x7F0B0022;
        public static final int dip1 = 0x7F0B0023;
        /**
         * Entries run in the character order of their names, not by any number inside a name.
         * dip10 (0x24) comes before dip100 (0x25) and dip105 (0x26), and only then dip11 (0x27). A
         * name that is a prefix of another sorts first, and '0' sorts before '1'.
         */
        public static final int dip10 = 0x7F0B0024;
        public static final int dip100 = 0x7F0B0025;
        public static final int dip105 = 0x7F0B0026;
        public static final int dip11 = 0x7F0B0027;
        public static final int dip110 = 0x7F0B0028;
        public static final int dip12 = 0x7F0B0029;
        public static final int dip120 = 0x7F0B002A;
        public static final int dip125 = 0x7F0B002B;
        public static final int dip13 = 0x7F0B002C;
        public static final int dip130 = 0x7F0B002D;
        public static final int dip135 = 0x7F0B002E;
        public static final int dip14 = 0x7F0B002F;
        public static final int dip140 = 0x7F0B0030;
        public static final int dip15 = 0x7F0B0031;
        public static final int dip150 = 0x7F0B0032;
        public static final int dip16 = 0x7F0B0033;
        public static final int dip160 = 0x7F0B0034;
        public static final int dip17 = 0x7F0B0035;
        public static final int dip170 = 0x7F0B0036;
        public static final int dip18 = 0x7F0B0037;
        public static final int dip180 = 0x7F0B0038;
        public static final int dip19 = 0x7F0B0039;
        /**
         * dip2 (0x3A) lands after dip19 (0x39) for the same reason. '2' is compared with '1'
         * before name length counts.
         */
        public static final int dip2 = 0x7F0B003A;
        public static final int dip20 = 0x7F0B003B;
        public static final int dip200 = 0x7F0B003C;
        public static final int dip21 = 0x7F0B003D;
        public static final int dip210 = 0x7F0B003E;
        public static final int dip22 = 0x7F0B003F;
        public static final int dip23 = 0x7F0B0040;
        public static final int dip24 = 0x7F0B0041;
        public static final int dip25 = 0x7F0B0042;
        public static final int dip250 = 0x7F0B0043;
        public static final int dip26 = 0x7F0B0044;
        public static final int dip260 = 0x7F0B0045;
        public static final int dip27 = 0x7F0B0046;
        public static final int dip28 = 0x7F0B0047;
        public static final int dip29 = 0x7F0B0048;
        public static final int dip3 = 0x7F0B0049;
        public static final int dip30 = 0x7F0B004A;
        public static final int dip300 = 0x7F0B004B;
        public static final int dip310 = 0x7F0B004C;
        public static final int dip320 = 0x7F0B004D;
        public static final int dip34 = 0x7F0B004E;
        public static final int dip35 = 0x7F0B004F;
        public static final int dip36 = 0x7F0B0050;
        public static final int dip4 = 0x7F0B0051;
        public static final int dip40 = 0x7F0B0052;
        public static final int dip400 = 0x7F0B0053;
        public static final int dip43 = 0x7F0B0054;
        public static final int dip44 = 0x7F0B0055;
        public static final int dip45 = 0x7F0B0056;
        public static final int dip48 = 0x7F0B0057;
        public static final int dip5 = 0x7F0B0058;
        public static final int dip50 = 0x7F0B0059;
        public static final int dip52 = 0x7F0B005A;
        public static final int dip53 = 0x7F0B005B;
        public static final int dip54 = 0x7F0B005C;
        public static final int dip55 = 0x7F0B005D;
        public static final int dip56 = 0x7F0B005E;
        public static final int dip57 = 0x7F0B005F;
        public static final int dip6 = 0x7F0B0060;
        public static final int dip60 = 0x7F0B0061;
        public static final int dip65 = 0x7F0B0062;
        public static final int dip68 = 0x7F0B0063;
        public static final int dip7 = 0x7F0B0064;
        public static final int dip70 = 0x7F0B0065;
        public static final int dip8 = 0x7F0B0066;
        public static final int dip80 = 0x7F0B0067;
        public static final int dip800 = 0x7F0B0068;
        public static final int dip85 = 0x7F0B0069;
        public static final int dip86 = 0x7F0B006A;
        public static final int dip9 = 0x7F0B006B;
        public static final int dip90 = 0x7F0B006C;
        public static final int dip92 = 0x7F0B006D;
        public static final int dip95 = 0x7F0B006E;
        /**
         * dipHaflFive precedes dipHalf because the sixth characters differ: 'f' (0x66) sorts below
         * 'l' (0x6C). Both follow dip95 because 'H' (0x48) is above '9' (0x39).
         */
        public static final int dipHaflFive = 0x7F0B006F;
        public static final int dipHalf = 0x7F0B0070;
        public static final int dipOneHalf = 0x7F0B0071;
        /**
         * dividerLineHight follows the dip entries because its third character 'v' (0x76) is above
         * 'p' (0x70).
         */
        public static final int dividerLineHight = 0x7F0B0072;
        public static final int drawer_textsize = 0x7F0B0073;
        public static final int expertNameWidth = 0x7F0B0074;
        public static final int flash_left_land_width = 0x7F0B0075;
        public static final int flash_left_port_width = 0x7F0B0076;
        public static final int flash_middle_land_width = 0x7F0B0077;
        public static final int flash_middle_port_width = 0x7F0B0078;
        public static final int font10 = 0x7F0B0079;
        public static final int font12 = 0x7F0B007A;
        public static final int font13 = 0x7F0B007B;
        public static final int font14 = 0x7F0B007C;
        public static final int font15 = 0x7F0B007D;
        public static final int font16 = 0x7F0B007E;
        public static final int font17 = 0x7F0B007F;
        public static final int font18 = 0x7F0B0080;
        public static final int font20 = 0x7F0B0081;
        public static final int font24 = 0x7F0B0082;
        public static final int font28 = 0x7F0B0083;
        public static final int font35 = 0x7F0B0084;
        public static final int font7 = 0x7F0B0085;
        public static final int font_28sp = 0x7F0B0086;
        public static final int font_36sp = 0x7F0B0087;
        public static final int font_copyright_size = 0x7F0B0088;
        public static final int font_default = 0x7F0B0089;
        public static final int font_extreme = 0x7F0B008A;
        public static final int font_large = 0x7F0B008B;
        public static final int font_larger = 0x7F0B008C;
        public static final int font_largest = 0x7F0B008D;
        public static final int font_medium = 0x7F0B008E;
        public static final int font_micro = 0x7F0B008F;
        public static final int font_mini = 0x7F0B0090;
        public static final int font_small = 0x7F0B0091;
        public static final int font_smaller = 0x7F0B0092;
        public static final int font_smaller1 = 0x7F0B0093;
        public static final int font_smallest = 0x7F0B0094;
        public static final int font_super = 0x7F0B0095;
        public static final int font_superer = 0x7F0B0096;
        public static final int font_superest = 0x7F0B0097;
        public static final int gradview_size = 0x7F0B0098;
        public static final int head_height = 0x7F0B0099;
        public static final int header_footer_left_right_padding = 0x7F0B009A;
        public static final int header_footer_top_bottom_padding = 0x7F0B009B;
        public static final int home_content_to_title = 0x7F0B009C;
        public static final int home_dp_top = 0x7F0B009D;
        public static final int home_time_to_content = 0x7F0B009E;
        public static final int hq_list_item_h = 0x7F0B009F;
        public static final int indicator_corner_radius = 0x7F0B00A0;
        public static final int indicator_internal_padding = 0x7F0B00A1;
        public static final int indicator_right_padding = 0x7F0B00A2;
        public static final int item_content_size = 0x7F0B00A3;
        public static final int item_height = 0x7F0B00A4;
        public static final int item_icon_height = 0x7F0B00A5;
        public static final int item_icon_small = 0x7F0B00A6;
        public static final int item_icon_width = 0x7F0B00A7;
        public static final int item_spacing = 0x7F0B00A8;
        public static final int item_spacing_large = 0x7F0B00A9;
        public static final int item_spacing_small = 0x7F0B00AA;
        public static final int item_widget_height = 0x7F0B00AB;
        public static final int item_widget_width = 0x7F0B00AC;
        public static final int key_fest_trade_left_height = 0x7F0B00AD;
        public static final int key_height = 0x7F0B00AE;
        public static final int key_quantity_height = 0x7F0B00AF;
        public static final int keyboard_fest_trade_height = 0x7F0B00B0;
        public static final int kline_technichal_size = 0x7F0B00B1;
        public static final int kline_technichal_size_text = 0x7F0B00B2;
        public static final int largeTradeTitle = 0x7F0B00B3;
        public static final int left_icon_size = 0x7F0B00B4;
        public static final int left_title_height = 0x7F0B00B5;
        public static final int left_title_padding = 0x7F0B00B6;
        public static final int left_triangle_height = 0x7F0B00B7;
        public static final int lineStroke = 0x7F0B00B8;
        public static final int list_item_h = 0x7F0B00B9;
        public static final int list_table_size = 0x7F0B00BA;
        public static final int login_land_height = 0x7F0B00BB;
        public static final int login_land_top = 0x7F0B00BC;
        public static final int login_land_width = 0x7F0B00BD;
        public static final int login_port_height = 0x7F0B00BE;
        public static final int login_port_top = 0x7F0B00BF;
        public static final int login_port_width = 0x7F0B00C0;
        public static final int main_title_edge_margin = 0x7F0B00C1;
        public static final int main_upstock_divide = 0x7F0B00C2;
        public static final int main_upstock_divide_larger = 0x7F0B00C3;
        public static final int main_upstock_height = 0x7F0B00C4;
        public static final int main_upstock_margin = 0x7F0B00C5;
        public static final int main_upstock_up = 0x7F0B00C6;
        public static final int market_grid_spacing = 0x7F0B00C7;
        public static final int market_item_icon_size = 0x7F0B00C8;
        public static final int market_item_set_height = 0x7F0B00C9;
        public static final int market_title_spacing = 0x7F0B00CA;
        public static final int menuItemSize = 0x7F0B00CB;
        public static final int minuteScreenBuySellDetailLandHeight = 0x7F0B00CC;
        public static final int minuteScreenBuySellDetailPortHeight = 0x7F0B00CD;
        public static final int minuteScreenFiveLevelHeight = 0x7F0B00CE;
        public static final int minuteScreenFiveLevelWidth = 0x7F0B00CF;
        public static final int minuteScreenInfoDialogPositionX = 0x7F0B00D0;
        public static final int minuteScreenInfoDialogPositionY = 0x7F0B00D1;
        public static final int minuteScreenInfoTableHeight = 0x7F0B00D2;
        public static final int minuteScreenInfoTableWidth = 0x7F0B00D3;
        public static final int minuteScreenLandFenShiXianHeight = 0x7F0B00D4;
        public static final int minuteScreenLandFenShiXianWidth = 0x7F0B00D5;
        public static final int minuteScreenPankouButtonHeight = 0x7F0B00D6;
        public static final int minuteScreenPankouHeight = 0x7F0B00D7;
        public static final int minuteScreenPortFenShiXianHeight = 0x7F0B00D8;
        public static final int minuteScreenPortFenShiXianWidth = 0x7F0B00D9;
        /**
         * This name follows minuteScreenPortFenShiXianWidth because lower-case 'f' (0x66) sorts
         * after every upper-case letter, including 'P' (0x50). The upper-case and lower-case forms
         * do not sort together.
         */
        public static final int minuteScreenfenShiXianTitleCurrentPriceWidth = 0x7F0B00DA;
        public static final int minuteScreenfenShiXianTitleHeight = 0x7F0B00DB;
        public static final int minuteScreenfenShiXianTitleZhangDiePriceWidth = 0x7F0B00DC;
        public static final int minute_screen_title_nosrc_padding = 0x7F0B00DD;
        public static final int minutewords_text = 0x7F0B00DE;
        public static final int minutewords_text_small = 0x7F0B00DF;
        public static final int minutewords_title = 0x7F0B00E0;
        public static final int news_image_height = 0x7F0B00E1;
        public static final int news_image_thumb_height = 0x7F0B00E2;
        public static final int news_image_thumb_width = 0x7F0B00E3;
        public static final int news_image_width = 0x7F0B00E4;
        public static final int news_title_height = 0x7F0B00E5;
        public static final int progress_ctrl_height = 0x7F0B00E6;
        public static final int pulldown_head_height = 0x7F0B00E7;
        public static final int searchButtonOffX = 0x7F0B00E8;
        public static final int searchButtonOffY = 0x7F0B00E9;
        public static final int searchWindowHeight = 0x7F0B00EA;
        public static final int searchWindowHorizontalSpace = 0x7F0B00EB;
        public static final int searchWindowListHeight = 0x7F0B00EC;
        public static final int searchWindowListItemHeight = 0x7F0B00ED;
        public static final int searchWindowWidth = 0x7F0B00EE;
        public static final int setting_spinner_padding_right = 0x7F0B00EF;
        public static final int setting_view_height = 0x7F0B00F0;
        public static final int setting_view_width = 0x7F0B00F1;
        public static final int shouye_table_button_height = 0x7F0B00F2;
        public static final int subMenuFontWidth = 0x7F0B00F3;
        public static final int subMenuFontWidth_trade = 0x7F0B00F4;
        public static final int subPadMenuOneItemPadding = 0x7F0B00F5;
        public static final int subPadMenuOneWidth = 0x7F0B00F6;
        public static final int sub_title_h = 0x7F0B00F7;
        public static final int textsize_large = 0x7F0B00F8;
        public static final int thumb_image_height = 0x7F0B00F9;
        public static final int thumb_image_width = 0x7F0B00FA;
        public static final int title_height = 0x7F0B00FB;
        public static final int title_height_large = 0x7F0B00FC;
        public static final int title_height_new = 0x7F0B00FD;
        public static final int title_icon_height = 0x7F0B00FE;
        public static final int title_icon_margin = 0x7F0B00FF;
        public static final int title_icon_width = 0x7F0B0100;
        public static final int title_logo_size = 0x7F0B0101;
        public static final int title_menu_height = 0x7F0B0102;
        public static final int title_textsize_normal = 0x7F0B0103;
        public static final int titlebar_btn_width = 0x7F0B0104;
        public static final int titlebar_height = 0x7F0B0105;
        public static final int titlebar_title_textsize = 0x7F0B0106;
        public static final int tlineInc = 0x7F0B0107;
        public static final int tlineMin = 0x7F0B0108;
        public static final int tlineMinHeight = 0x7F0B0109;
        public static final int tlineMinWidth = 0x7F0B010A;
        public static final int tlinePrice = 0x7F0B010B;
        public static final int tlinePrice_title = 0x7F0B010C;
        public static final int tree_menu_padding = 0x7F0B010D;
        public static final int tree_menu_width = 0x7F0B010E;
        public static final int window_about_us_value_space = 0x7F0B010F;
        public static final int window_about_us_value_top = 0x7F0B0110;
        public static final int window_base_setting_value_hor_padding = 0x7F0B0111;
        public static final int window_base_setting_value_ver_bottom_padding = 0x7F0B0112;
        public static final int window_base_setting_value_ver_top_padding = 0x7F0B0113;
        public static final int window_base_settting_value_ver_padding_1 = 0x7F0B0114;
        public static final int window_base_settting_value_ver_padding_2 = 0x7F0B0115;
        public static final int window_category_hor_padding = 0x7F0B0116;
        public static final int window_category_textsize = 0x7F0B0117;
        public static final int window_category_ver_padding = 0x7F0B0118;
        public static final int window_notice_info_value_hor_padding = 0x7F0B0119;
        public static final int window_notice_info_value_ver_padding = 0x7F0B011A;
        public static final int window_setting_textsize = 0x7F0B011B;
        public static final int window_setting_value_textsize = 0x7F0B011C;
        public static final int window_title_hor_padding = 0x7F0B011D;
        public static final int window_title_textsize = 0x7F0B011E;
        public static final int window_title_ver_padding = 0x7F0B011F;
        /**
         * Last entry: 0x0120 is 288, so this class holds 289 ids at places 0 through 288. The next
         * unused value in this range is 0x7F0B0121.
         */
        public static final int yellow_divider_h = 0x7F0B0120;
    }

    /**
     * Ids here have the upper 16 bits 0x7F0A, one below the 0x7F0B of DimenRes. So (id >>> 16) &
     * 0xFF tells the two classes apart: 0x0A here, 0x0B there. That byte keeps values distinct
     * across the classes even where the low 16 bits match, as with 0x7F0A0004 and 0x7F0B0004.
     */
    public static final class ColorRes {
        /**
         * The low 16 bits of the values given in this class rise along the listing, starting from
         * 0x0000 here. Names follow the same character order as in DimenRes.
         */
        public static final int about_colorallrights = 0x7F0A0000;
        public static final int about_colort = 0x7F0A0001;
        public static final int about_colorver = 0x7F0A0002;
        public static final int adapt = 0x7F0A0003;
        public static final int addWarnWhiteColor = 0x7F0A0004;
        public static final int add_slef_stock = 0x7F0A0005;
        public static final int advert_119_text_color = 0x7F0A0006;
        public static final int advert_122_text_color = 0x7F0A0007;
        public static final int aliceblue = 0x7F0A0008;
        public static final int antiquewhite = 0x7F0A0009;
        public static final int approriateness_blue = 0x7F0A000A;
        public static final int approriateness_orange = 0x7F0A000B;
        public static final int aqua = 0x7F0A000C;
        public static final int aquamarine = 0x7F0A000D;
        public static final int asedittext_backgroud = 0x7F0A000E;
        public static final int asedittext_btn_backgroud = 0x7F0A000F;
        public static final int asedittext_btn_text_color = 0x7F0A0010;
        public static final int asedittext_text_color = 0x7F0A0011;
        public static final int azure = 0x7F0A0012;
        public static final int back_color = 0x7F0A0013;
        public static final int background = 0x7F0A0014;
        public static final int background_black = 0x7F0A0015;
        public static final int background_blue = 0x7F0A0016;
        public static final int background_blue_dark = 0x7F0A0017;
        public static final int background_blue_light = 0x7F0A0018;
        public static final int background_blue_light_more = 0x7F0A0019;
        public static final int background_blue_pressed = 0x7F0A001A;
        public static final int background_gray = 0x7F0A001B;
        public static final int background_gray_dark = 0x7F0A001C;
        public static final int background_gray_light = 0x7F0A001D;
        public static final int background_gray_red = 0x7F0A001E;
        public static final int background_red = 0x7F0A001F;
        public static final int background_red_pressed = 0x7F0A0020;
        public static final int background_white = 0x7F0A0021;
        public static final int ban_touming_color = 0x7F0A0022;
        public static final int beige = 0x7F0A0023;
        public static final int bisque = 0x7F0A0024;
        public static final int black = 0x7F0A0025;
        public static final int black_color = 0x7F0A0026;
        public static final int black_de = 0x7F0A0027;
        public static final int blanchedalmond = 0x7F0A0028;
        public static final int blue = 0x7F0A0029;
        public static final int blueviolet = 0x7F0A002A;
        public static final int border = 0x7F0A002B;
        public static final int bright_foreground_light = 0x7F0A002C;
        public static final int bright_foreground_light_disabled = 0x7F0A002D;
        public static final int brown = 0x7F0A002E;
        public static final int browser_item_normal = 0x7F0A002F;
        public static final int browser_item_normal_cancel = 0x7F0A0030;
        public static final int browser_item_selected = 0x7F0A0031;
        public static final int browser_item_selected_cancel = 0x7F0A0032;
        public static final int btn_blue_enabled = 0x7F0A0033;
        public static final int btn_blue_normal = 0x7F0A0034;
        public static final int btn_blue_pressed = 0x7F0A0035;
        public static final int btn_gray_enabled = 0x7F0A0036;
        public static final int btn_gray_normal = 0x7F0A0037;
        public static final int btn_gray_pressed = 0x7F0A0038;
        public static final int btn_gray_pressed_status = 0x7F0A0039;
        public static final int btn_green_enabled = 0x7F0A003A;
        public static final int btn_green_noraml = 0x7F0A003B;
        public static final int btn_green_pressed = 0x7F0A003C;
        public static final int btn_modifyphone_pressed = 0x7F0A003D;
        public static final int btn_modifyphone_textcolor = 0x7F0A003E;
        public static final int btn_white_enabled = 0x7F0A003F;
        public static final int btn_white_normal = 0x7F0A0040;
        public static final int btn_white_pressed = 0x7F0A0041;
        public static final int bule_color = 0x7F0A0042;
        public static final int burlywood = 0x7F0A0043;
        public static final int buy_backg = 0x7F0A0044;
        public static final int c0c0c0 = 0x7F0A0045;
        public static final int cadetblue = 0x7F0A0046;
        public static final int caldroid_black = 0x7F0A0047;
        public static final int caldroid_darker_gray = 0x7F0A0048;
        public static final int caldroid_gray = 0x7F0A0049;
        public static final int caldroid_have = 0x7F0A004A;
        public static final int caldroid_holo_blue_dark = 0x7F0A004B;
        public static final int caldroid_holo_blue_light = 0x7F0A004C;
        public static final int caldroid_lighter_gray = 0x7F0A004D;
        public static final int caldroid_normal = 0x7F0A004E;
        public static final int caldroid_today = 0x7F0A004F;
        public static final int caldroid_transparent = 0x7F0A0050;
        public static final int caldroid_white = 0x7F0A0051;
        public static final int camera_bg_color = 0x7F0A0052;
        public static final int candidate_background = 0x7F0A0053;
        public static final int candidate_normal = 0x7F0A0054;
        public static final int candidate_other = 0x7F0A0055;
        public static final int candidate_recommended = 0x7F0A0056;
        public static final int card_background = 0x7F0A0057;
        public static final int card_shadow = 0x7F0A0058;
        public static final int chartreuse = 0x7F0A0059;
        public static final int chocolate = 0x7F0A005A;
        public static final int cjlBg = 0x7F0A005B;
        /**
         * colorAccent (0x5C) sorts after cjlBg because its second character 'o' (0x6F) is above
         * 'j' (0x6A).
         */
        public static final int colorAccent = 0x7F0A005C;
        public static final int colorPrimary = 0x7F0A005D;
        public static final int colorPrimaryDark = 0x7F0A005E;
        /**
         * color_1dae00 comes after colorPrimaryDark because '_' (0x5F) sorts above every
         * upper-case letter, such as 'P' (0x50). Every colorX name therefore precedes every color_
         * name.
         */
        public static final int color_1dae00 = 0x7F0A005F;
        public static final int color_3b78eb = 0x7F0A0060;
        public static final int color_5f7bb0 = 0x7F0A0061;
        public static final int color_969696 = 0x7F0A0062;
        public static final int color_black = 0x7F0A0063;
        public static final int color_blue = 0x7F0A0064;
        public static final int color_dialog_close = 0x7F0A0065;
        public static final int color_drapGrid_bg = 0x7F0A0066;
        public static final int color_driver = 0x7F0A0067;
        public static final int color_e5e5e5 = 0x7F0A0068;
        public static final int color_editbackbround = 0x7F0A0069;
        public static final int color_efefef = 0x7F0A006A;
        public static final int color_fbb000 = 0x7F0A006B;
        public static final int color_gray = 0x7F0A006C;
        public static final int color_green = 0x7F0A006D;
        public static final int color_hint = 0x7F0A006E;
        public static final int color_item = 0x7F0A006F;
        public static final int color_jjc = 0x7F0A0070;
        public static final int color_jjc_bg = 0x7F0A0071;
        public static final int color_list_currendData = 0x7F0A0072;
        public static final int color_list_stockCode = 0x7F0A0073;
        public static final int color_logintexttv = 0x7F0A0074;
        public static final int color_main_view = 0x7F0A0075;
        public static final int color_orange = 0x7F0A0076;
        public static final int color_red = 0x7F0A0077;
        public static final int color_reg = 0x7F0A0078;
        public static final int color_setting = 0x7F0A0079;
        public static final int color_tab_menu_text = 0x7F0A02A0;
        public static final int color_tab_menu_text_white = 0x7F0A02A1;
        public static final int color_username = 0x7F0A007A;
        public static final int color_white = 0x7F0A007B;
        public static final int color_xsmm = 0x7F0A007C;
        public static final int color_zhanghao = 0x7F0A007D;
        public static final int color_zhd = 0x7F0A007E;
        public static final int color_zhtextcolot = 0x7F0A007F;
        public static final int comment_send_wordcolor_nothing = 0x7F0A0080;
        public static final int comment_send_wordcolor_something = 0x7F0A0081;
        public static final int con_blue_color = 0x7F0A0082;
        public static final int contentColor = 0x7F0A0083;
        public static final int contract_color = 0x7F0A0084;
        public static final int control_back = 0x7F0A0085;
        public static final int coral = 0x7F0A0086;
        public static final int cornflowerblue = 0x7F0A0087;
        public static final int cornsilk = 0x7F0A0088;
        public static final int crimson = 0x7F0A0089;
        public static final int cyan = 0x7F0A008A;
        public static final int dancen = 0x7F0A008B;
        /**
         * darkGray, dark_white and darkblue run in code-point order of their fifth character: 'G'
         * (0x47), then '_' (0x5F), then 'b' (0x62).
         */
        public static final int darkGray = 0x7F0A008C;
        public static final int dark_white = 0x7F0A008D;
        public static final int darkblue = 0x7F0A008E;
        public static final int darkcyan = 0x7F0A008F;
        public static final int darkgoldenrod = 0x7F0A0090;
        public static final int darkgray = 0x7F0A0091;
        public static final int darkgray2 = 0x7F0A0092;
        public static final int darkgreen = 0x7F0A0093;
        /**
         * darkgrey (0x7F0A0094) and darkgray (0x7F0A0091) are distinct ids. Code that takes one
         * for the other reads a different entry.
         */
        public static final int darkgrey = 0x7F0A0094;
        public static final int darkkhaki = 0x7F0A0095;
        public static final int darkmagenta = 0x7F0A0096;
        public static final int darkolivegreen = 0x7F0A0097;
        public static final int darkorange = 0x7F0A0098;
        public static final int darkorchid = 0x7F0A0099;
        public static final int darkred = 0x7F0A009A;
        /**
         * darksalmon has the highest low half given in this class, 0x009B (155).
         */
        public static final int darksalmon = 0x7F0A009B;
    }

    /**
     * Identifiers for the colour entries, one int field per name, with names used exactly as
     * spelled here. Each field given a literal is a compile-time constant, so javac copies the
     * number into every class that reads it. Changing a value here does not reach already-compiled
     * callers until they are rebuilt as well. For the same reason these fields can serve as switch
     * case labels.
     */
    public static final class Color2 {
        /**
         * The initialised values mostly rise by one per entry in name order, starting from this
         * one. Every initialised value in this class is distinct, and a new entry must not reuse
         * an existing number, or two names would resolve to the same thing.
         */
        public static final int darkseagreen = 0x7f0a009c;
        public static final int darkslateblue = 0x7f0a009d;
        public static final int darkslategray = 0x7f0a009e;
        /**
         * The "gray" and "grey" spellings are separate entries with separate ids, for example
         * 0x7f0a009e and 0x7f0a009f here. Code that checks for one will not match the other.
         */
        public static final int darkslategrey = 0x7f0a009f;
        public static final int darkturquoise = 0x7f0a00a0;
        public static final int darkviolet = 0x7f0a00a1;
        public static final int dd_time_color = 0x7f0a00a2;
        public static final int deepGray = 0x7f0a00a3;
        public static final int deeppink = 0x7f0a00a4;
        public static final int deepskyblue = 0x7f0a00a5;
        public static final int defaultNromal = 0x7f0a00a6;
        public static final int default_circle_indicator_fill_color = 0x7f0a00a7;
        public static final int default_circle_indicator_page_color = 0x7f0a00a8;
        public static final int default_circle_indicator_stroke_color = 0x7f0a00a9;
        public static final int detail = 0x7f0a00aa;
        public static final int dialog_back = 0x7f0a00ab;
        /**
         * Another gray/grey pair with consecutive ids (0x7f0a00af and 0x7f0a00b0). Both names must
         * be kept if both are referenced, since neither is an alias of the other.
         */
        public static final int dimgray = 0x7f0a00af;
        public static final int dimgrey = 0x7f0a00b0;
        public static final int dodgerblue = 0x7f0a00b2;
        public static final int dqyl1 = 0x7f0a00b3;
        public static final int dqyl2 = 0x7f0a00b4;
        public static final int dyContentColor = 0x7f0a00b5;
        public static final int dyTitleColor = 0x7f0a00b6;
        public static final int errorColor = 0x7f0a00b8;
        public static final int fest_trade_keyboard_key = 0x7f0a00ba;
        public static final int fest_trade_keyboard_key_pressed = 0x7f0a00bb;
        public static final int fest_trade_menu_tab_bg_pressed = 0x7f0a00bc;
        public static final int firebrick = 0x7f0a00bf;
        public static final int floralwhite = 0x7f0a00c0;
        public static final int font_blue = 0x7f0a00c1;
        public static final int forestgreen = 0x7f0a00c2;
        public static final int fuchsia = 0x7f0a00c3;
        public static final int gainsboro = 0x7f0a00c6;
        public static final int gesture_background = 0x7f0a00c7;
        public static final int gesture_fail_color = 0x7f0a00c8;
        public static final int gesture_success_color = 0x7f0a00c9;
        public static final int ghostwhite = 0x7f0a00ca;
        public static final int gold = 0x7f0a00cb;
        public static final int gold_time_ask_bg = 0x7f0a00cc;
        public static final int gold_time_text = 0x7f0a00cd;
        public static final int goldenrod = 0x7f0a00ce;
        public static final int green_color = 0x7f0a00d0;
        public static final int greenyellow = 0x7f0a00d1;
        public static final int grey = 0x7f0a00d2;
        public static final int gridview_select_bg = 0x7f0a00d3;
        public static final int gridview_select_bg_white_style = 0x7f0a00d4;
        public static final int gz_weibo = 0x7f0a00d5;
        public static final int gzdblue = 0x7f0a00d6;
        public static final int hh_stk = 0x7f0a00d8;
        public static final int hint_color = 0x7f0a00d9;
        public static final int hint_foreground_dark = 0x7f0a00da;
        public static final int hj_list_DoubleColor = 0x7f0a00db;
        public static final int hj_list_SigleColor = 0x7f0a00dc;
        public static final int home_background = 0x7f0a00dd;
        public static final int home_menu_item_pressed = 0x7f0a00de;
        public static final int homemenuBg = 0x7f0a00df;
        public static final int honeydew = 0x7f0a00e2;
        public static final int hotpink = 0x7f0a00e3;
        public static final int hui_color = 0x7f0a00e4;
        public static final int indianred = 0x7f0a00e6;
        public static final int indigo = 0x7f0a00e7;
        public static final int itemBg = 0x7f0a00e8;
        public static final int item_focues_color = 0x7f0a00e9;
        public static final int item_selected = 0x7f0a00ea;
        public static final int ivory = 0x7f0a00eb;
        public static final int juhuang = 0x7f0a00ec;
        public static final int khaki = 0x7f0a00ee;
        /**
         * This value lies far outside the surrounding run. The entries on either side are
         * 0x7f0a00ee and 0x7f0a00f1, while this one is 0x7f0a02a2. Ids therefore cannot be derived
         * from a neighbour by adding or subtracting an offset, and lookups must go through the
         * named field.
         */
        public static final int kilne_indicator_reset_color = 0x7f0a02a2;
        public static final int kline_tech_view_bg = 0x7f0a00f1;
        public static final int kuaixun_summary = 0x7f0a00f2;
        public static final int label_color = 0x7f0a00f3;
        public static final int lavender = 0x7f0a00f4;
        public static final int lavenderblush = 0x7f0a00f5;
        public static final int lawngreen = 0x7f0a00f6;
        public static final int ldbBlackColor = 0x7f0a00f7;
        public static final int ldbContentColor = 0x7f0a00f8;
        public static final int ldbGridDivide = 0x7f0a00f9;
        public static final int ldbMainWhite = 0x7f0a00fa;
        public static final int ldbYellow = 0x7f0a00fb;
        public static final int lead_button_color = 0x7f0a00fc;
        public static final int left_menu_bg = 0x7f0a00fd;
        public static final int left_menu_channel = 0x7f0a00fe;
        public static final int leftmenu1 = 0x7f0a00ff;
        public static final int leftmenu2 = 0x7f0a0100;
        public static final int lemonchiffon = 0x7f0a0101;
        public static final int light_blue = 0x7f0a0105;
        public static final int lightblue = 0x7f0a0106;
        public static final int lightcoral = 0x7f0a0107;
        public static final int lightcyan = 0x7f0a0108;
        public static final int lightgoldenrodyellow = 0x7f0a0109;
        public static final int lightgray = 0x7f0a010a;
        public static final int lightgreen = 0x7f0a010b;
        public static final int lightgrey = 0x7f0a010c;
        public static final int lightpink = 0x7f0a010d;
        public static final int lightsalmon = 0x7f0a010e;
        public static final int lightseagreen = 0x7f0a010f;
        public static final int lightskyblue = 0x7f0a0110;
        public static final int lightslategray = 0x7f0a0111;
        public static final int lightslategrey = 0x7f0a0112;
        public static final int lightsteelblue = 0x7f0a0113;
        public static final int lightyellow = 0x7f0a0114;
        public static final int lime = 0x7f0a0115;
        public static final int limegreen = 0x7f0a0116;
        public static final int line_col = 0x7f0a0117;
        public static final int linen = 0x7f0a0118;
        public static final int loading_bkgcolor_common = 0x7f0a011c;
        public static final int loginBg = 0x7f0a011d;
        public static final int loginRadioColor = 0x7f0a011e;
        public static final int m_color = 0x7f0a011f;
        public static final int magenta = 0x7f0a0120;
        public static final int mainListBg = 0x7f0a0121;
        public static final int mainStockBg = 0x7f0a0122;
        public static final int mainStockPingTopBg = 0x7f0a0123;
        public static final int mainYellowColor = 0x7f0a0124;
        public static final int main_Listview = 0x7f0a0125;
        public static final int main_backgroud = 0x7f0a0126;
        public static final int main_backgroud_black = 0x7f0a0127;
        public static final int mainlist_item = 0x7f0a0128;
        public static final int market_backgroud = 0x7f0a012a;
        public static final int market_backgroud_black = 0x7f0a012b;
        public static final int market_bar_backgroud_black = 0x7f0a012c;
        public static final int market_default_color = 0x7f0a012d;
        public static final int market_divider = 0x7f0a012e;
        public static final int market_divider_black = 0x7f0a012f;
        public static final int market_down_color = 0x7f0a0130;
        public static final int market_gridview_divider = 0x7f0a0131;
        public static final int market_tab_backgroud_black = 0x7f0a0132;
        /**
         * The up and down market colours are not adjacent: market_down_color is 0x7f0a0130 and
         * market_up_color is 0x7f0a0133. Selecting one by adding an offset to the other would land
         * on an unrelated entry.
         */
        public static final int market_up_color = 0x7f0a0133;
        public static final int maroon = 0x7f0a0134;
        public static final int mediumaquamarine = 0x7f0a0135;
        public static final int mediumblue = 0x7f0a0136;
        public static final int mediumorchid = 0x7f0a0137;
        public static final int mediumpurple = 0x7f0a0138;
        public static final int mediumseagreen = 0x7f0a0139;
        public static final int mediumslateblue = 0x7f0a013a;
        public static final int mediumspringgreen = 0x7f0a013b;
        public static final int mediumturquoise = 0x7f0a013c;
        public static final int mediumvioletred = 0x7f0a013d;
        public static final int menu_item_selected_color = 0x7f0a013e;
        public static final int menu_item_unselected_color = 0x7f0a013f;
        public static final int menutem_bg_color_3 = 0x7f0a0141;
        public static final int midnightblue = 0x7f0a0142;
        public static final int mintcream = 0x7f0a0143;
        public static final int minute_bg_color = 0x7f0a0144;
        public static final int minute_bottom_gap = 0x7f0a0147;
        public static final int minute_control_bg = 0x7f0a0148;
        public static final int minute_default_bg = 0x7f0a014b;
        /**
         * The minute_default_* tab entries and the minute_white_* tab entries are not a fixed
         * distance apart. minute_default_tab_color is 0x7f0a0151 and minute_white_tab_color is
         * 0x7f0a016b, a gap of 26. minute_default_tab_press_color (0x7f0a0154) and
         * minute_white_tab_press_color (0x7f0a016f) are 27 apart, because the white set has an
         * extra tab_normal_color entry. Switching between the two sets must map name to name
         * rather than add a delta.
         */
        public static final int minute_default_tab_color = 0x7f0a0151;
        public static final int minute_default_tab_line_color = 0x7f0a0152;
        public static final int minute_default_tab_normal_text_color = 0x7f0a0153;
        public static final int minute_default_tab_press_color = 0x7f0a0154;
        public static final int minute_grid_divider = 0x7f0a015f;
        public static final int minute_tab_color = 0x7f0a0162;
        public static final int minute_white_bg = 0x7f0a0165;
        /**
         * The white tab entries include minute_white_tab_normal_color (0x7f0a016d), which has no
         * minute_default_* counterpart. A name-for-name mapping from the default set therefore
         * leaves this id unused, and a mapping from the white set has nothing to map it to.
         */
        public static final int minute_white_tab_color = 0x7f0a016b;
        public static final int minute_white_tab_line_color = 0x7f0a016c;
        public static final int minute_white_tab_normal_color = 0x7f0a016d;
        public static final int minute_white_tab_normal_text_color = 0x7f0a016e;
        public static final int minute_white_tab_press_color = 0x7f0a016f;
        public static final int minute_white_view_bg = 0x7f0a0173;
        public static final int minute_white_volum_low_color = 0x7f0a0174;
        public static final int minute_white_volum_up_color = 0x7f0a0175;
        public static final int mistyrose = 0x7f0a0179;
        public static final int mobileReset = 0x7f0a017a;
        public static final int moccasin = 0x7f0a017b;
        public static final int more_text_color = 0x7f0a017c;
        public static final int myAssetsColor = 0x7f0a017d;
        public static final int my_gray = 0x7f0a017e;
        public static final int navajowhite = 0x7f0a0180;
        public static final int navy = 0x7f0a0181;
        public static final int nodebar_textcolor_blue = 0x7f0a0182;
        public static final int nodebar_textcolor_gray = 0x7f0a0183;
        public static final int none = 0x7f0a0184;
        public static final int oldlace = 0x7f0a0186;
        public static final int olive = 0x7f0a0187;
        public static final int olivedrab = 0x7f0a0188;
        /**
         * Like kilne_indicator_reset_color, this id (0x7f0a02a8) sits well past its neighbours
         * 0x7f0a0188 and 0x7f0a0189. Position in the list says nothing about the numeric value.
         */
        public static final int option_bankdeals_color = 0x7f0a02a8;
        public static final int option_bg_normal = 0x7f0a0189;
        public static final int option_bg_selector = 0x7f0a018a;
        public static final int orangered = 0x7f0a018c;
        public static final int orchid = 0x7f0a018d;
        public static final int other_market_text = 0x7f0a018e;
        public static final int palegoldenrod = 0x7f0a0192;
        public static final int palegreen = 0x7f0a0193;
        public static final int paleturquoise = 0x7f0a0194;
        public static final int palevioletred = 0x7f0a0195;
        public static final int papayawhip = 0x7f0a0196;
        public static final int peachpuff = 0x7f0a0197;
        public static final int peru = 0x7f0a0198;
        public static final int phone_cannot_message_tv = 0x7f0a0199;
        public static final int phrase_checked = 0x7f0a019a;
        public static final int phrase_default = 0x7f0a019b;
        public static final int pink = 0x7f0a019c;
        public static final int plum = 0x7f0a019d;
        public static final int popwinbackg = 0x7f0a019e;
        public static final int portfolio_total_background_gray = 0x7f0a019f;
        public static final int portfolio_total_background_green = 0x7f0a01a0;
        public static final int portfolio_total_background_orange = 0x7f0a01a1;
        public static final int portfolio_total_background_red = 0x7f0a01a2;
        public static final int powderblue = 0x7f0a01a3;
        public static final int purple = 0x7f0a01a4;
        public static final int question_pressed_textcolor = 0x7f0a01a5;
        public static final int radioDrividLine = 0x7f0a01a6;
        public static final int refresh_loading_center = 0x7f0a01a8;
        public static final int refresh_loading_end = 0x7f0a01a9;
        public static final int refresh_loading_start = 0x7f0a01aa;
        public static final int reg_bg_dowm = 0x7f0a01ab;
        public static final int reg_tv_color = 0x7f0a01ac;
        public static final int report_headbackground = 0x7f0a01ad;
        public static final int report_itembackground = 0x7f0a01ae;
        public static final int resetCancel = 0x7f0a01af;
        public static final int resetWarn = 0x7f0a01b0;
        public static final int rosybrown = 0x7f0a01b1;
        public static final int royalblue = 0x7f0a01b2;
        public static final int saddlebrown = 0x7f0a01b3;
        public static final int salmon = 0x7f0a01b4;
        public static final int sandybrown = 0x7f0a01b5;
        public static final int screen_dot = 0x7f0a01b8;
        public static final int screen_dot_shadow = 0x7f0a01b9;
        public static final int seagreen = 0x7f0a01ba;
        public static final int seashell = 0x7f0a01bb;
        public static final int sell_backg = 0x7f0a01bc;
        /**
         * This is another value outside the local run. Its neighbours are 0x7f0a01bc and
         * 0x7f0a01bd, while this one is 0x7f0a02a9. The ids therefore have no ordering or range
         * that can be checked cheaply, and a bounds test over "all colour ids" would need to cover
         * these outliers too.
         */
        public static final int setting_default_button_text_selector = 0x7f0a02a9;
        public static final int share_type_sina = 0x7f0a01bd;
        public static final int sienna = 0x7f0a01be;
        public static final int silver = 0x7f0a01bf;
        public static final int skyblue = 0x7f0a01c0;
        public static final int slateblue = 0x7f0a01c1;
        public static final int slategray = 0x7f0a01c2;
        public static final int slategrey = 0x7f0a01c3;
        public static final int snow = 0x7f0a01c4;
        public static final int springgreen = 0x7f0a01c5;
        public static final int steelblue = 0x7f0a01c6;
        public static final int stock_add_tv = 0x7f0a01c9;
        public static final int stock_position_btn_buy_normal = 0x7f0a01cb;
        public static final int stock_position_btn_buy_pressed = 0x7f0a01cc;
        public static final int stock_position_btn_market_normal = 0x7f0a01cd;
        public static final int stock_position_btn_market_pressed = 0x7f0a01ce;
        public static final int stock_position_btn_sell_normal = 0x7f0a01cf;
        public static final int stock_position_btn_sell_pressed = 0x7f0a01d0;
        public static final int stock_position_list_header_blackground = 0x7f0a01d1;
        /**
         * The two store buy colours are consecutive (0x7f0a01d2 and 0x7f0a01d3). That adjacency
         * comes from name order alone and is not a relationship the code can rely on when entries
         * are added.
         */
        public static final int store_buy_color = 0x7f0a01d2;
        public static final int store_pre_buy_color = 0x7f0a01d3;
        public static final int tab_background = 0x7f0a01d6;
        public static final int tab_menu_nor = 0x7f0a01d7;
        public static final int tab_menu_nor_white = 0x7f0a01d8;
        public static final int tab_menu_select = 0x7f0a01d9;
        public static final int tab_menu_select_white = 0x7f0a01da;
        public static final int tabstrip_bg_pressed = 0x7f0a01db;
        public static final int tabstrip_indicator_color = 0x7f0a01dc;
        public static final int tan = 0x7f0a01dd;
        public static final int teal = 0x7f0a01de;
        public static final int text_color = 0x7f0a01df;
        public static final int text_num_gray = 0x7f0a01e1;
        public static final int textcolor_black = 0x7f0a01e2;
        public static final int textcolor_blue = 0x7f0a01e3;
        public static final int textcolor_blue_dark = 0x7f0a01e4;
        public static final int textcolor_blue_light = 0x7f0a01e5;
        public static final int textcolor_common = 0x7f0a01e6;
        public static final int textcolor_gray = 0x7f0a01e7;
        public static final int textcolor_gray2 = 0x7f0a01e8;
        public static final int textcolor_gray_dark = 0x7f0a01e9;
        public static final int textcolor_gray_light = 0x7f0a01ea;
        public static final int textcolor_green = 0x7f0a01eb;
        public static final int textcolor_orange_dark = 0x7f0a01ec;
        public static final int textcolor_orange_light = 0x7f0a01ed;
        public static final int textcolor_red = 0x7f0a01ee;
        public static final int textcolor_white = 0x7f0a01ef;
        /**
         * The theme_black_* and theme_white_* groups run in parallel, but the two lists differ in
         * length and membership. For example, the white group has
         * theme_white_main_screen_tab_bg_grey and theme_white_stock_bottom_divide_line4, which
         * have no black counterparts shown. The numeric gap between matching names also changes:
         * theme_black_13_color (0x7f0a01f1) and theme_white_13_color (0x7f0a0225) are 52 apart.
         * Theme switching must pair entries by name, and a name present in only one group has no
         * partner.
         */
        public static final int theme_black_13_color = 0x7f0a01f1;
        public static final int theme_black_15_color = 0x7f0a01f3;
        public static final int theme_black_16_color = 0x7f0a01f4;
        public static final int theme_black_17_color = 0x7f0a01f5;
        public static final int theme_black_18_color = 0x7f0a01f6;
        public static final int theme_black_19_color = 0x7f0a01f7;
        public static final int theme_black_main_screen_left_version_text = 0x7f0a0201;
        public static final int theme_black_main_screen_top_bg = 0x7f0a0203;
        public static final int theme_black_market_gridview_select_bg = 0x7f0a0205;
        public static final int theme_black_self_stock_line = 0x7f0a0212;
        public static final int theme_black_self_stock_press = 0x7f0a0213;
        public static final int theme_black_selfstock_pingtop = 0x7f0a0217;
        public static final int theme_black_stock_bottom_bg;
        public static final int theme_black_stock_bottom_divide_line1;
        public static final int theme_black_stock_bottom_divide_line2;
        public static final int theme_black_stock_bottom_divide_line3;
        /**
         * Further down the same two groups, the gap has grown. theme_black_stock_bottom_popwin_bg
         * is 0x7f0a021f and theme_white_stock_bottom_popwin_bg is 0x7f0a0255, which is 54 apart
         * rather than the 52 seen for the _13_ pair. Any offset measured at one pair does not hold
         * at another.
         */
        public static final int theme_black_stock_bottom_popwin_bg = 0x7f0a021f;
        public static final int theme_black_stock_bottom_presses = 0x7f0a0220;
        public static final int theme_black_stock_bottom_text;
        public static final int theme_black_stock_code;
        public static final int theme_black_stock_name;
        public static final int theme_white_12_color;
        /**
         * Counterpart of theme_black_13_color. Renaming or removing one side of a pair leaves the
         * other without a partner when themes are swapped by name.
         */
        public static final int theme_white_13_color = 0x7f0a0225;
        public static final int theme_white_14_color;
        public static final int theme_white_15_color = 0x7f0a0227;
        public static final int theme_white_16_color = 0x7f0a0228;
        public static final int theme_white_17_color = 0x7f0a0229;
        public static final int theme_white_18_color = 0x7f0a022a;
        public static final int theme_white_19_color = 0x7f0a022b;
        public static final int theme_white_bottom_bg;
        public static final int theme_white_fun_more_bg;
        public static final int theme_white_fun_more_title_text;
        public static final int theme_white_head_bg_color;
        public static final int theme_white_main_bottom_deliver;
        public static final int theme_white_main_screen_left_deliver1;
        public static final int theme_white_main_screen_left_deliver2;
        public static final int theme_white_main_screen_left_version_text = 0x7f0a0233;
        public static final int theme_white_main_screen_tab_bg = 0x7f0a0234;
        public static final int theme_white_main_screen_tab_bg_grey;
        public static final int theme_white_main_screen_tab_bg_white;
        public static final int theme_white_main_screen_tab_text;
        public static final int theme_white_main_screen_tab_text_old;
        public static final int theme_white_market_bg;
        public static final int theme_white_market_gridview_select_bg = 0x7f0a023a;
        public static final int theme_white_market_list_bg;
        public static final int theme_white_market_list_divider;
        public static final int theme_white_market_list_head_bg;
        public static final int theme_white_market_list_head_divider;
        public static final int theme_white_market_list_item_stock_name;
        public static final int theme_white_market_list_label_bg;
        public static final int theme_white_market_list_label_divider;
        public static final int theme_white_market_list_label_name;
        public static final int theme_white_market_plate_list_bg;
        public static final int theme_white_minute_bg_line_color;
        public static final int theme_white_self_stock_bg;
        public static final int theme_white_self_stock_label_name;
        public static final int theme_white_self_stock_line;
        public static final int theme_white_self_stock_press;
        /**
         * The white self_stock_second_line entry carries an explicit id (0x7f0a0249). Its
         * neighbours theme_white_self_stock_line and theme_white_self_stock_press are declared
         * without initialisers, so no id for them can be inferred from this one.
         */
        public static final int theme_white_self_stock_second_line = 0x7f0a0249;
        public static final int theme_white_selfstock_cjl;
        public static final int theme_white_selfstock_die;
        public static final int theme_white_selfstock_edit_button_text_color;
        /**
         * Here the white group has 0x7f0a024c against 0x7f0a0217 for
         * theme_black_selfstock_pingtop, a gap of 53. This is a third distinct offset between the
         * two theme groups in the shown values.
         */
        public static final int theme_white_selfstock_pingtop = 0x7f0a024c;
        public static final int theme_white_selfstock_zero;
        public static final int theme_white_selfstock_zhang;
        public static final int theme_white_stock_bottom_account_name_text;
        public static final int theme_white_stock_bottom_bg;
        public static final int theme_white_stock_bottom_divide_line1;
        public static final int theme_white_stock_bottom_divide_line2;
        public static final int theme_white_stock_bottom_divide_line3;
        public static final int theme_white_stock_bottom_divide_line4;
        public static final int theme_white_stock_bottom_popwin_bg = 0x7f0a0255;
        public static final int theme_white_stock_bottom_presses = 0x7f0a0256;
        public static final int theme_white_stock_bottom_text;
        public static final int theme_white_stock_code;
        public static final int theme_white_stock_name;
        public static final int theme_white_tab_indicator_text_color;
        public static final int thick_black = 0x7f0a025a;
        public static final int thick_yellow = 0x7f0a025b;
        public static final int thin_black = 0x7f0a025c;
        public static final int thin_yellow = 0x7f0a025d;
        public static final int thistle = 0x7f0a025e;
        public static final int timeColor = 0x7f0a025f;
        public static final int titleColor = 0x7f0a0260;
        public static final int titlebar_background = 0x7f0a0261;
        public static final int titlebar_background_black = 0x7f0a0262;
        public static final int titlebar_btn_press_color = 0x7f0a0263;
        public static final int titlebar_btn_text_color = 0x7f0a0264;
        public static final int titlebar_text_color = 0x7f0a0265;
        public static final int tomato;
        public static final int top_bg_color = 0x7f0a0267;
        public static final int tougu_color = 0x7f0a0268;
        public static final int tougu_color_press = 0x7f0a0269;
        public static final int touming_color;
        /**
         * The buy and sell trade colours are separate ids (0x7f0a026b and 0x7f0a026e). Code
         * choosing between them by side must reference each field directly rather than assume they
         * are adjacent, since other entries sit between them.
         */
        public static final int trade_buy_color = 0x7f0a026b;
        public static final int trade_list_normal;
        public static final int trade_list_pressed;
        public static final int trade_sell_color = 0x7f0a026e;
        public static final int translucent = 0x7f0a026f;
        public static final int transparent;
        public static final int transparent_half;
        public static final int turquoise = 0x7f0a0272;
        public static final int txt_general_bg = 0x7f0a0273;
        public static final int violet = 0x7f0a0274;
        public static final int vote_bg;
        public static final int vote_black;

        /**
         * Every field here is a static final int set from a literal, so it is a compile-time constant.
         * The compiler copies the value into each class that reads it, so a changed number reaches
         * callers only once they are rebuilt as well. Because they are constants, these fields can
         * also serve as switch case labels.
         */
        /**
         * Names are kept exactly as spelled, including approriateness, bule, slef and captial.
         * Renaming a public constant breaks every source reference to the old name, so change a
         * name only together with all its users.
         */
        public static final int approriateness_blue = 2131361802;
        public static final int approriateness_orange = 2131361803;
        public static final int bule_color = 2131361858;
        public static final int caldroid_black = 2131361863;
        /**
         * Declaration order does not follow numeric order. color_tab_menu_text_white (2131362465)
         * sits near the top, while color_tab_menu_text (2131362464) is declared far below. Look
         * values up by name, not by position or neighbour.
         */
        public static final int color_tab_menu_text_white = 2131362465;
        public static final int dieBg = 2131361966;
        public static final int dzh_green = 2131361975;
        public static final int kline_tech_text_bg = 2131362031;
        public static final int kline_tech_title_bg = 2131362032;
        public static final int light_black_text_color = 2131362052;
        public static final int menutem_bg_color = 2131362112;
        public static final int contract_color = 2131361924;
        public static final int list_time = 2131362075;
        public static final int minute_land_vol_color = 2131362144;
        public static final int minute_tab_more = 2131362148;
        public static final int outer_ring_right = 2131362193;
        public static final int red = 2131362215;
        public static final int stockCodeColor = 2131362247;
        public static final int stockNameColor = 2131362248;
        public static final int stock_more_tv = 2131362250;
        public static final int theme_black_minute_bg_line_color = 2131362319;
        public static final int theme_black_selfstock_cjl = 2131362325;
        public static final int theme_black_selfstock_die = 2131362326;
        public static final int theme_black_selfstock_zero = 2131362328;
        public static final int theme_black_selfstock_zhang = 2131362329;
        public static final int theme_black_stock_bottom_account_name_text = 2131362330;
        public static final int wt_button_buy_text_color = 2131362478;
        public static final int wt_button_sell_text_color = 2131362479;
        public static final int add_slef_stock = 2131361797;
        public static final int adapt = 2131361795;
        public static final int black_color = 2131361830;
        public static final int black = 2131361829;
        public static final int cjlBg = 2131361883;
        public static final int darkgray2 = 2131361938;
        public static final int dialog_blue = 2131361964;
        public static final int dialog_gray = 2131361965;
        public static final int divider_black = 2131361969;
        public static final int fest_trade_bg = 2131361977;
        public static final int fest_trade_need_captial_buy = 2131361981;
        public static final int fest_trade_need_captial_sell = 2131361982;
        public static final int function_gridview_divider_line_bg = 2131361988;
        public static final int function_icon_selected = 2131361989;
        public static final int gray = 2131361999;
        public static final int half_transparent = 2131362007;
        public static final int homemenuText = 2131362016;
        public static final int homemenuTextWhite = 2131362017;
        public static final int indexColor = 2131362021;
        public static final int keeplogining_textcolor_unselected = 2131362029;
        public static final int level_view_arrow = 2131362050;
        public static final int level_view_bg = 2131362051;
        public static final int list_backgroud_color = 2131362073;
        public static final int list_header_text_color = 2131362074;
        public static final int margin_main_menu_divider = 2131362089;
        /**
         * The ids from 2131362464 through 2131362481 are spread across the list rather than
         * grouped. For example, market_tab_text_black_color is 2131362467, yet it sits between
         * entries near 2131362089 and 2131362117. Search the whole class before reusing a number.
         */
        public static final int market_tab_text_black_color = 2131362467;
        public static final int market_tab_text_color = 2131362468;
        public static final int minute_bottom_tv = 2131362469;
        public static final int minute_bottom_tv_white = 2131362470;
        /**
         * A default name and its _white variant often take adjacent ids, as 2131362117 and
         * 2131362118 here. That pairing is not a rule: minute_default_red is 2131362127 while
         * minute_white_red is 2131362153. Never derive one id from the other by adding 1.
         */
        public static final int minute_bg_line_color = 2131362117;
        public static final int minute_bg_line_color_white = 2131362118;
        public static final int minute_control_pmd_bg = 2131362121;
        public static final int minute_control_pmd_bg_white = 2131362122;
        public static final int minute_default_blue = 2131362124;
        public static final int minute_default_buyer = 2131362125;
        public static final int minute_default_jj_color = 2131362126;
        public static final int minute_default_red = 2131362127;
        public static final int minute_default_seller = 2131362128;
        public static final int minute_default_top_number = 2131362133;
        public static final int minute_default_top_number_hs = 2131362134;
        public static final int minute_default_top_text = 2131362135;
        public static final int minute_default_view_bg = 2131362136;
        public static final int minute_default_volum_low_color = 2131362137;
        public static final int minute_default_volum_text_color = 2131362138;
        public static final int minute_default_volum_up_color = 2131362139;
        public static final int minute_default_xj_color = 2131362140;
        public static final int minute_default_zd_color = 2131362141;
        public static final int minute_default_zt_color = 2131362142;
        public static final int minute_refrush_bg = 2131362145;
        /**
         * minute_white_seller (2131362154) is declared before minute_tab_line_color (2131362147)
         * and the other minute_white entries, so placement in this list carries no meaning.
         */
        public static final int minute_white_seller = 2131362154;
        public static final int minute_tab_line_color = 2131362147;
        public static final int minute_white_blue = 2131362150;
        public static final int minute_white_buyer = 2131362151;
        public static final int minute_white_jj_color = 2131362152;
        public static final int minute_white_red = 2131362153;
        public static final int minute_white_top_number = 2131362160;
        public static final int minute_white_top_number_hs = 2131362161;
        public static final int minute_white_top_text = 2131362162;
        public static final int minute_white_xj_color = 2131362166;
        public static final int minute_white_zd_color = 2131362167;
        public static final int minute_white_zt_color = 2131362168;
        public static final int my_gray2 = 2131362175;
        public static final int news_special_report_btn_color = 2131362471;
        public static final int not_adapt = 2131362181;
        public static final int orange = 2131362187;
        public static final int outer_ring_left = 2131362191;
        public static final int outer_ring_middle = 2131362192;
        public static final int scale_color = 2131362230;
        public static final int scale_text_color = 2131362231;
        public static final int sub_title_text_color = 2131362260;
        public static final int sub_title_text_selected_color = 2131362261;
        public static final int text_gray = 2131362272;
        public static final int theme_black_fun_more_item_bg = 2131362297;
        public static final int theme_black_fun_more_title_bg = 2131362298;
        public static final int theme_black_head_bg_color = 2131362301;
        public static final int theme_black_market_bg = 2131362308;
        public static final int theme_black_market_list_bg = 2131362310;
        public static final int theme_black_market_list_head_bg = 2131362312;
        public static final int theme_black_market_list_item_stock_name = 2131362314;
        public static final int theme_black_fun_more_title_text = 2131362299;
        public static final int theme_black_fun_more_title_text2 = 2131362300;
        public static final int theme_black_main_bottom_deliver = 2131362302;
        public static final int theme_black_main_screen_left_deliver1 = 2131362303;
        public static final int theme_black_main_screen_left_deliver2 = 2131362304;
        public static final int theme_black_main_screen_tab_bg = 2131362306;
        public static final int theme_black_market_plate_list_bg = 2131362318;
        public static final int theme_black_market_list_head_divider = 2131362313;
        public static final int theme_black_market_list_label_bg = 2131362315;
        public static final int theme_black_market_list_label_name = 2131362317;
        public static final int theme_black_market_list_divider = 2131362311;
        public static final int theme_black_market_list_label_divider = 2131362316;
        public static final int theme_black_self_stock_bg = 2131362320;
        public static final int theme_black_self_stock_label_name = 2131362321;
        public static final int theme_black_self_stock_second_line = 2131362324;
        public static final int theme_black_12_color = 2131362288;
        public static final int theme_black_14_color = 2131362290;
        public static final int theme_black_bottom_bg = 2131362296;
        public static final int theme_black_selfstock_edit_button_text_color = 2131362474;
        public static final int vs_color = 2131362436;
        public static final int whitesmoke = 2131362445;
        public static final int white_color = 2131362442;
        public static final int white_gray = 2131362443;
        public static final int yellow = 2131362451;
        public static final int zeroBg = 2131362454;
        public static final int zhangBg = 2131362455;

        /**
         * white (2131362441) and white_color (2131362442) are separate constants with distinct
         * ids. They are not interchangeable just because the names overlap.
         */
        public static final int white = 2131362441;

        public static final int vpi__bright_foreground_holo_dark = 2131362434;
        public static final int vpi__bright_foreground_holo_light = 2131362435;
        public static final int white_gray_slight = 2131362444;
        public static final int wo_item_line = 2131362447;
        public static final int wheat = 2131362440;
        public static final int warning_del_bg_pressed = 2131362439;
        public static final int vote_gray = 2131362428;
        public static final int vote_orange = 2131362431;
        public static final int vote_lj_item_bg = 2131362430;
        public static final int vote_gray2 = 2131362429;
        public static final int wap = 2131362437;
        public static final int window_background = 2131362446;
        public static final int vpi__background_holo_dark = 2131362432;
        public static final int warning_del_bg = 2131362438;
        public static final int wo_text_color = 2131362450;
        public static final int yellow2 = 2131362452;
        public static final int wo_news_bg = 2131362449;
        public static final int wo_lines = 2131362448;
        public static final int vpi__dark_theme = 2131362477;
        public static final int vote_black2 = 2131362423;
        public static final int vpi__background_holo_light = 2131362433;
        public static final int vote_blue1 = 2131362424;
        public static final int zdjs = 2131362453;
        public static final int zixun_bg = 2131362456;
        public static final int zixun_kx_divider = 2131362457;
        public static final int zixun_resType = 2131362458;
        public static final int zixun_stock_black_divider = 2131362459;
        public static final int zixun_summary = 2131362460;
        public static final int zixun_title_haslook = 2131362463;
        public static final int vote_blue2 = 2131362425;
        public static final int vote_blue3 = 2131362426;
        public static final int color_tab_menu_text = 2131362464;
        public static final int vote_blue4 = 2131362427;
        public static final int zixun_text_color = 2131362480;
        public static final int zixun_text_white_color = 2131362481;
        public static final int zixun_time = 2131362461;
        public static final int zixun_title = 2131362462;

        static {
            theme_black_stock_bottom_bg = 2131362331;
            theme_black_stock_bottom_divide_line1 = 2131362332;
            theme_black_stock_bottom_divide_line2 = 2131362333;
            theme_black_stock_bottom_divide_line3 = 2131362334;
            theme_black_stock_bottom_text = 2131362337;
            theme_black_stock_code = 2131362338;
            theme_black_stock_name = 2131362339;
            theme_white_12_color = 2131362340;
            theme_white_14_color = 2131362342;
            theme_white_bottom_bg = 2131362348;
            theme_white_fun_more_bg = 2131362349;
            theme_white_fun_more_title_text = 2131362350;
            theme_white_head_bg_color = 2131362351;
            theme_white_main_bottom_deliver = 2131362352;
            theme_white_main_screen_left_deliver1 = 2131362353;
            theme_white_main_screen_left_deliver2 = 2131362354;
            theme_white_main_screen_tab_bg_grey = 2131362357;
            theme_white_main_screen_tab_bg_white = 2131362358;
            theme_white_main_screen_tab_text = 2131362359;
            theme_white_main_screen_tab_text_old = 2131362360;
            theme_white_market_bg = 2131362361;
            theme_white_market_list_bg = 2131362363;
            theme_white_market_list_divider = 2131362364;
            theme_white_market_list_head_bg = 2131362365;
            theme_white_market_list_head_divider = 2131362366;
            theme_white_market_list_item_stock_name = 2131362367;
            theme_white_market_list_label_bg = 2131362368;
            theme_white_market_list_label_divider = 2131362369;
            theme_white_market_list_label_name = 2131362370;
            theme_white_market_plate_list_bg = 2131362371;
            theme_white_minute_bg_line_color = 2131362372;
            theme_white_self_stock_bg = 2131362373;
            theme_white_self_stock_label_name = 2131362374;
            theme_white_self_stock_line = 2131362375;
            theme_white_self_stock_press = 2131362376;
            theme_white_selfstock_cjl = 2131362378;
            theme_white_selfstock_die = 2131362379;
            theme_white_selfstock_edit_button_text_color = 2131362475;
            theme_white_selfstock_zero = 2131362381;
            theme_white_selfstock_zhang = 2131362382;
            theme_white_stock_bottom_account_name_text = 2131362383;
            theme_white_stock_bottom_bg = 2131362384;
            theme_white_stock_bottom_divide_line1 = 2131362385;
            theme_white_stock_bottom_divide_line2 = 2131362386;
            theme_white_stock_bottom_divide_line3 = 2131362387;
            theme_white_stock_bottom_divide_line4 = 2131362388;
            theme_white_stock_bottom_text = 2131362391;
            theme_white_stock_code = 2131362392;
            theme_white_stock_name = 2131362393;
            theme_white_tab_indicator_text_color = 2131362476;
            tomato = 2131362406;
            touming_color = 2131362410;
            trade_list_normal = 2131362412;
            trade_list_pressed = 2131362413;
            transparent = 2131362416;
            transparent_half = 2131362417;
            vote_bg = 2131362421;
            vote_black = 2131362422;
        }
    }

    /**
     * These values start at 2131296256, well below every Color2 value, so none of the flag ids
     * shown coincides with a color id.
     */
    public static final class FeatureFlagIds {
        /**
         * Each constant is an int id, not a boolean. Reading one tells nothing about whether the
         * feature is on, because no on or off state is held in this class.
         */
        public static final int DISPATCH_FROM_JSON = 2131296256;
        public static final int HttpsCheck = 2131296257;
        /**
         * The sequence skips 2131296258, and later 2131296282 and 2131296303. A number missing
         * from this list is no proof that it is free for a new constant.
         */
        public static final int IS_SUPPORT_HQ_BOTTOM_MORE = 2131296259;
        public static final int LeadScreen = 2131296260;
        public static final int NEWSHARESUBSCRIPTION = 2131296261;
        public static final int NEW_APPROPRIATENESS = 2131296262;
        public static final int SHOW_BACKBTN_ON_LOGINSCREEN = 2131296263;
        public static final int SUPPORTBATCHVOTE = 2131296264;
        public static final int SUPPORT_BULLETIN = 2131296265;
        public static final int SUPPORT_ELECTION_CONTRACT_SIGN = 2131296266;
        public static final int SUPPORT_FXJSBKT = 2131296267;
        public static final int SUPPORT_GGTOPEN = 2131296268;
        public static final int SUPPORT_HQ_COMMODITY_GUOJI = 2131296269;
        public static final int SUPPORT_LOGININFO_SHOW = 2131296270;
        public static final int SUPPORT_MARGIN = 2131296271;
        public static final int SUPPORT_MARGIN_NEWSTOCK = 2131296272;
        public static final int SUPPORT_MARKET_PRICE_GET_COUNT = 2131296273;
        public static final int SUPPORT_NATIONAL_DEBT = 2131296274;
        public static final int SUPPORT_NEWTHREEMARKET_AFTER_RULE_CHANGE = 2131296275;
        public static final int SUPPORT_NEW_MARKET = 2131296276;
        public static final int SUPPORT_NEW_NEWSTOCK = 2131296277;
        public static final int SUPPORT_NEW_THREE = 2131296278;
        public static final int SUPPORT_NEW_THREE_BAN = 2131296279;
        public static final int SUPPORT_PUSH_NEWSTOCK = 2131296280;
        public static final int SUPPORT_RISK_TEST = 2131296281;
        public static final int SUPPORT_STOCKOPTION = 2131296283;
        public static final int SUPPORT_TRADELOGIN_YZFS = 2131296284;
        public static final int SUPPORT_TRADE_AGREEDREPURCHASE = 2131296285;
        public static final int SUPPORT_TRADE_CASHBAO = 2131296286;
        public static final int SUPPORT_TRADE_GGT = 2131296287;
        public static final int SUPPORT_TRADE_IFUND = 2131296288;
        public static final int SUPPORT_TRADE_NEWSTOCK = 2131296289;
        public static final int SUPPORT_TRADE_OFFERREPURCHASE = 2131296290;
        public static final int SUPPORT_TRADE_OPENFUND = 2131296291;
        public static final int SUPPORT_TRADE_OTC = 2131296292;
        public static final int SUPPORT_TRADE_SGT = 2131296293;
        public static final int SUPPORT_TSZLBKT = 2131296294;
        public static final int SUPPORT_VOTE_NEW_SCREEN = 2131296295;
        /**
         * The double underscore is part of the name, so a single-underscore spelling matches no
         * constant here.
         */
        public static final int SUPPORT__FUND_NEW_INTERFACE = 2131296296;
        public static final int TradeYZZZ_PT_PlusVisiblity = 2131296297;
        public static final int TradeYZZZ_RZRQ_PlusVisiblity = 2131296298;
        public static final int default_circle_indicator_centered = 2131296299;
        public static final int default_circle_indicator_snap = 2131296300;
        public static final int hasGgt = 2131296301;
        public static final int header_ChangeLook = 2131296302;
        /**
         * test (2131296311) is declared ahead of newTradeFlag (2131296309) and the is* flags. As
         * in Color2, the order here is not numeric.
         */
        public static final int test = 2131296311;
        public static final int newTradeFlag = 2131296309;
        public static final int isHongxinDiaoduMode = 2131296304;
        public static final int isNewGgtHq = 2131296305;
        public static final int isSupportSyncSelectedStks = 2131296306;
        public static final int isSupportSzy = 2131296307;
        public static final int isXiangcaiSelfStockMode = 2131296308;
        public static final int supportNewTradeFlag = 2131296310;
    }

    /**
     * The 139 values here run without a gap from 2130771968 to 2130772106 (2130771968 + 138), and
     * each value belongs to exactly one field. Fields are listed in case-sensitive name order, not
     * value order. A field's position therefore says nothing about its number, and a new entry
     * needs the next free value rather than its neighbour's value plus one.
     */
    public static final class Attr {
        /**
         * Names sort with uppercase before lowercase. This is why Centered and Radius come before
         * accTitle even though Radius (2130771995) is far from the lowest value.
         */
        public static final int Centered = 2130771968;
        /**
         * Radius and radius (2130771985) are separate fields with different values. Changing the
         * case of either name points callers at a different id.
         */
        public static final int Radius = 2130771995;
        public static final int accTitle = 2130771974;
        public static final int accType = 2130771973;
        public static final int accountRightText = 2130771976;
        public static final int activeColor = 2130771983;
        public static final int activeRadius = 2130771992;
        public static final int activeType = 2130771990;
        public static final int allowSingleTap = 2130772043;
        public static final int animateOnClick = 2130772044;
        public static final int appBottom = 2130772032;
        public static final int appTop = 2130772031;
        public static final int backdrawable = 2130772004;
        public static final int backgrounddrawable = 2130772098;
        public static final int borderColor = 2130771980;
        public static final int bottomOffset = 2130772041;
        public static final int bottype = 2130771981;
        /**
         * centered (2130771986) is not Centered (2130771968). The two differ only in case and must
         * stay distinct, because Java field names are case-sensitive.
         */
        public static final int centered = 2130771986;
        public static final int circleSeparation = 2130771991;
        public static final int clipPadding = 2130772068;
        public static final int content = 2130772040;
        public static final int count = 2130771982;
        public static final int delay = 2130772096;
        public static final int direction = 2130772106;
        public static final int dzhTitle = 2130771999;
        public static final int fadeDelay = 2130772080;
        public static final int fadeLength = 2130772081;
        public static final int fadeOut = 2130771987;
        public static final int fades = 2130772079;
        public static final int fillColor = 2130771993;
        public static final int filled_color = 2130772035;
        /**
         * fontSize (2130771975) and font_size (2130772000) are two unrelated entries. Keep both
         * when renaming either one.
         */
        public static final int fontSize = 2130771975;
        public static final int font_size = 2130772000;
        public static final int footerColor = 2130772069;
        public static final int footerIndicatorHeight = 2130772072;
        public static final int footerIndicatorStyle = 2130772071;
        public static final int footerIndicatorUnderlinePadding = 2130772073;
        public static final int footerLineHeight = 2130772070;
        public static final int footerPadding = 2130772074;
        public static final int gapWidth = 2130772030;
        public static final int handle = 2130772039;
        /**
         * headColor (2130771978) and headcolor (2130772010) differ only in case and carry
         * different values. Code that uses one does not see the other.
         */
        public static final int headColor = 2130771978;
        public static final int headcolor = 2130772010;
        public static final int headdrawable = 2130772005;
        public static final int headerRDrawableId = 2130772101;
        public static final int headerSeparate = 2130772102;
        public static final int headerdrawable = 2130772099;
        public static final int headsep = 2130772009;
        public static final int inactiveColor = 2130771984;
        public static final int inactiveType = 2130771989;
        public static final int indexType = 2130772028;
        public static final int leftBackgroundDrawable = 2130772019;
        public static final int leftDrawable = 2130772018;
        public static final int leftImg = 2130771977;
        public static final int leftTextColor = 2130772017;
        public static final int leftTextContent = 2130772015;
        public static final int leftTextSize = 2130772016;
        public static final int leftid = 2130772007;
        public static final int linePosition = 2130772075;
        public static final int lineWidth = 2130772029;
        public static final int menuBackgroundDrawable = 2130772027;
        public static final int menuDrawable = 2130772026;
        public static final int menuText = 2130772025;
        public static final int midBackgroundDrawable = 2130772014;
        public static final int midText = 2130772011;
        public static final int midTextColor = 2130772012;
        public static final int midTextSize = 2130772013;
        public static final int mvAnimDuration = 2130772083;
        public static final int mvGravity = 2130772087;
        public static final int mvInterval = 2130772082;
        public static final int mvSingleLine = 2130772086;
        public static final int mvTextColor = 2130772085;
        public static final int mvTextSize = 2130772084;
        public static final int pageColor = 2130771994;
        public static final int progress = 2130771979;
        public static final int ptrAdapterViewBackground = 2130772061;
        public static final int ptrAnimationStyle = 2130772057;
        public static final int ptrDrawable = 2130772051;
        public static final int ptrDrawableBottom = 2130772063;
        public static final int ptrDrawableEnd = 2130772053;
        public static final int ptrDrawableStart = 2130772052;
        public static final int ptrDrawableTop = 2130772062;
        public static final int ptrHeaderBackground = 2130772046;
        public static final int ptrHeaderSubTextColor = 2130772048;
        public static final int ptrHeaderTextAppearance = 2130772055;
        public static final int ptrHeaderTextColor = 2130772047;
        public static final int ptrListViewExtrasEnabled = 2130772059;
        public static final int ptrMode = 2130772049;
        public static final int ptrOverScroll = 2130772054;
        public static final int ptrRefreshableViewBackground = 2130772045;
        public static final int ptrRotateDrawableWhilePulling = 2130772060;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130772058;
        /**
         * The ptr entries fill the block from 2130772045 to 2130772063. Their declaration order is
         * alphabetical, so here too the value order differs from the line order.
         */
        public static final int ptrShowIndicator = 2130772050;
        public static final int ptrSubHeaderTextAppearance = 2130772056;
        public static final int radius = 2130771985;
        public static final int rightBackgroundDrawable = 2130772024;
        public static final int rightDrawable = 2130772023;
        public static final int rightTextColor = 2130772021;
        public static final int rightTextContent = 2130772020;
        public static final int rightTextSize = 2130772022;
        public static final int rightid = 2130772006;
        public static final int sb_handlerColor = 2130772064;
        public static final int sb_horizontal = 2130772067;
        public static final int sb_indicatorColor = 2130772065;
        public static final int sb_indicatorTextColor = 2130772066;
        public static final int scroll = 2130772001;
        public static final int selectdrawable = 2130772002;
        public static final int selectedBold = 2130772076;
        public static final int selectedColor = 2130771969;
        public static final int selecteddrawable = 2130772100;
        public static final int show_type = 2130772038;
        public static final int sidebuffer = 2130772088;
        public static final int slidedirection = 2130771970;
        public static final int snap = 2130771996;
        public static final int spacing = 2130771988;
        public static final int src = 2130772095;
        public static final int stop = 2130772097;
        public static final int strokeColor = 2130771997;
        public static final int strokeWidth = 2130771971;
        public static final int titlePadding = 2130772077;
        public static final int topOffset = 2130772042;
        public static final int topPadding = 2130772078;
        public static final int triangle_edge_length = 2130772036;
        public static final int txt_padding_horizontal = 2130772033;
        public static final int txt_padding_vertical = 2130772034;
        public static final int txt_size = 2130772037;
        public static final int type = 2130771998;
        public static final int unseldrawable = 2130772003;
        public static final int unselectedColor = 2130771972;
        public static final int vertext = 2130772103;
        public static final int vertextColor = 2130772104;
        public static final int vertextSize = 2130772105;
        /**
         * The six vpi style entries take 2130772089 to 2130772094. Tab (2130772093) is numbered
         * after Title (2130772092) even though it is declared before it.
         */
        public static final int vpiCirclePageIndicatorStyle = 2130772089;
        public static final int vpiIconPageIndicatorStyle = 2130772090;
        public static final int vpiLinePageIndicatorStyle = 2130772091;
        public static final int vpiTabPageIndicatorStyle = 2130772093;
        public static final int vpiTitlePageIndicatorStyle = 2130772092;
        public static final int vpiUnderlinePageIndicatorStyle = 2130772094;
        public static final int zdhead = 2130772008;
    }

    /**
     * Values here rise strictly in declaration order, from 2131230720 to 2131230890. That span
     * covers 171 numbers, but only 167 fields are declared. Code must not compute one id from
     * another by adding an offset. The four numbers that no field holds are 2131230725,
     * 2131230741, 2131230771 and 2131230774.
     */
    public static final class Strings {
        /**
         * This range does not overlap Attr (2130771968 to 2130772106) or Anim (2131034112 to
         * 2131034155). As a result, no int in this class names entries in two groups.
         */
        public static final int CashBaoMenu = 2131230720;
        public static final int CollateralMenu = 2131230721;
        public static final int ConvertibleBondMenu = 2131230722;
        public static final int ConvertibleBondOtherMenu = 2131230723;
        public static final int DrawerSettingMenu = 2131230724;
        /**
         * The value jumps from 2131230724 to 2131230726 here, so ETFFundMenu is not
         * DrawerSettingMenu + 1.
         */
        public static final int ETFFundMenu = 2131230726;
        public static final int ElectronContractMenu = 2131230727;
        public static final int HOME_FUNC_WHITE_LIST_SPECIAL = 2131230728;
        public static final int LOFFundMenu = 2131230729;
        public static final int MarginBdzqMenu = 2131230730;
        public static final int MarginCommonQueryMenu = 2131230731;
        public static final int MarginContractExtensionMenu = 2131230732;
        public static final int MarginConvertibleBondMenu = 2131230733;
        public static final int MarginConvertibleBondOtherMenu = 2131230734;
        public static final int MarginCreditChangeMenu = 2131230735;
        public static final int MarginDebtQueryMenu = 2131230736;
        public static final int MarginHeaderMenu = 2131230737;
        public static final int MarginMenuMain1 = 2131230738;
        public static final int MarginMenuMain2 = 2131230739;
        public static final int MarginMenuMain3 = 2131230740;
        /**
         * The value skips from 2131230740 (MarginMenuMain3) to 2131230742. MarginMenuMainIds
         * therefore cannot be reached by counting up from the Main1 to Main3 entries.
         */
        public static final int MarginMenuMainIds = 2131230742;
        public static final int MarginNewStockMenu = 2131230743;
        public static final int MarginNewStockOtherMenu = 2131230744;
        public static final int MarginSettingsMenu = 2131230745;
        public static final int MarginSprcialMenu = 2131230746;
        public static final int OTCMenu = 2131230747;
        public static final int OTCProductMenu = 2131230748;
        public static final int OfferRepurchaseMenu = 2131230749;
        public static final int OpenFundMenu = 2131230750;
        public static final int OrderTransferMenu = 2131230751;
        public static final int SetPlanMenu = 2131230752;
        public static final int StockOptionHeaderMenu = 2131230753;
        /**
         * The StockOptionsMenuMain1, Main2 and Ids entries take 2131230754, 2131230755 and
         * 2131230756 with no gap. The similarly named Trade and Margin groups do have gaps, so do
         * not assume the same spacing across groups.
         */
        public static final int StockOptionsMenuMain1 = 2131230754;
        public static final int StockOptionsMenuMain2 = 2131230755;
        public static final int StockOptionsMenuMainIds = 2131230756;
        public static final int StockOptionsMenu_LOCK = 2131230757;
        public static final int StructuredFundEntrustMenu = 2131230758;
        public static final int SystemSettingMenu = 2131230759;
        public static final int ThreeTradeMenu = 2131230760;
        public static final int ThreeTradeNewMenu = 2131230761;
        public static final int ThreeTradeSearchMenu = 2131230762;
        public static final int ThreeTradeSearchNewMenu = 2131230763;
        public static final int TradeAppropriatenessMenu = 2131230764;
        /**
         * TradeCnjj (2131230765) and TradeCnjjBranch (2131230766) are adjacent only because their
         * names sort next to each other. No other code here relates the two values.
         */
        public static final int TradeCnjj = 2131230765;
        public static final int TradeCnjjBranch = 2131230766;
        public static final int TradeExFundMenu = 2131230767;
        public static final int TradeHk = 2131230768;
        public static final int TradeLoginYzfsHz = 2131230769;
        public static final int TradeLoginYzfsID = 2131230770;
        /**
         * The value skips 2131230771 between TradeLoginYzfsID (2131230770) and this field.
         */
        public static final int TradeMenuMain1 = 2131230772;
        public static final int TradeMenuMain2 = 2131230773;
        /**
         * The value skips 2131230774 after TradeMenuMain2 (2131230773), so TradeMenuMainIds is
         * Main2 + 2, not Main2 + 1.
         */
        public static final int TradeMenuMainIds = 2131230775;
        public static final int TradeNewRobotMenu = 2131230776;
        public static final int TradeNewStockMenu = 2131230777;
        public static final int TradeNewStockOtherMenu = 2131230778;
        public static final int TradeOTCAccount = 2131230779;
        public static final int TradeOtherMenu = 2131230780;
        public static final int TradeQueryMenu = 2131230781;
        public static final int TradeQueryMenu_NationalDebt = 2131230782;
        public static final int TradeRightSetMenu = 2131230783;
        public static final int TradeSgt = 2131230784;
        public static final int TradeStockMoreMenu = 2131230785;
        public static final int TradeVoteMenu = 2131230786;
        public static final int TradeVoteTabMenu = 2131230787;
        public static final int TradeXWRMenu = 2131230788;
        public static final int TradeYZZZ = 2131230789;
        public static final int bigtrade_type = 2131230790;
        public static final int browser_share_array = 2131230791;
        public static final int browsermore_array = 2131230792;
        public static final int cash_table_header = 2131230793;
        public static final int csy_expected_gallery_name = 2131230794;
        public static final int dde_table_header = 2131230795;
        public static final int default_table_header = 2131230796;
        public static final int dzlh_table_header = 2131230797;
        public static final int fiveminute_table_header = 2131230798;
        public static final int fund_table_header = 2131230799;
        public static final int fund_table_header_1 = 2131230800;
        public static final int fund_table_header_2 = 2131230801;
        public static final int fund_table_header_3 = 2131230802;
        public static final int fund_table_header_4 = 2131230803;
        public static final int fund_table_header_5 = 2131230804;
        public static final int fund_table_header_HB = 2131230805;
        public static final int fund_type_list = 2131230806;
        public static final int fundline_laber = 2131230807;
        public static final int fundline_laber1 = 2131230808;
        public static final int future_table_header = 2131230809;
        public static final int future_table_header_1 = 2131230810;
        public static final int future_table_header_bohai = 2131230811;
        public static final int klinectrl_label1 = 2131230812;
        public static final int klinectrl_label2 = 2131230813;
        public static final int leadButtonArray = 2131230814;
        public static final int leadImageArray = 2131230815;
        public static final int level2_table_header = 2131230816;
        public static final int mainmenu_sub_setting_array_11 = 2131230817;
        public static final int message_warning_set = 2131230818;
        public static final int mine_stock_title_array = 2131230819;
        public static final int minute_deals_item = 2131230820;
        public static final int minute_deals_type = 2131230821;
        public static final int minute_detail_array_fund = 2131230822;
        public static final int minute_detail_array_index = 2131230823;
        public static final int minute_detail_array_plate = 2131230824;
        public static final int minute_detail_array_stock = 2131230825;
        public static final int minute_fund_detail_array = 2131230826;
        public static final int minute_gridview_array_land_5 = 2131230827;
        public static final int minute_hk_detail_array = 2131230828;
        public static final int minute_index_detail_array = 2131230829;
        public static final int minute_index_item = 2131230830;
        public static final int minute_jlb_table_header = 2131230831;
        public static final int minute_lv2 = 2131230832;
        public static final int minute_money_array = 2131230833;
        public static final int minute_nationaldebt_stock_detail_array = 2131230834;
        public static final int minute_newthreemarket_stock_detail_array = 2131230835;
        public static final int minute_option_array = 2131230836;
        public static final int minute_option_detail_one_array = 2131230837;
        public static final int minute_option_detail_two_array = 2131230838;
        public static final int minute_other_index_detail_two_array = 2131230839;
        public static final int minute_plate_item = 2131230840;
        public static final int minute_poplist_array = 2131230841;
        public static final int minute_qhsx_array = 2131230842;
        public static final int minute_stock_detail_array = 2131230843;
        public static final int minute_zsgx_table_header = 2131230844;
        public static final int minutectrl_label = 2131230845;
        public static final int minutectrl_label_two = 2131230846;
        public static final int minutekline_menu_array_4 = 2131230847;
        public static final int minutekline_menu_array_4_2 = 2131230848;
        public static final int minutekline_menu_array_4_all = 2131230849;
        public static final int minutekline_menu_array_5 = 2131230850;
        public static final int minutekline_menu_array_land_5 = 2131230851;
        public static final int module_sub_flow_in = 2131230852;
        public static final int module_sub_table_header = 2131230853;
        public static final int module_table_header = 2131230854;
        public static final int news_title_name = 2131230855;
        public static final int news_title_type = 2131230856;
        public static final int news_title_url = 2131230857;
        public static final int newstock_two = 2131230858;
        public static final int newstock_two_margin = 2131230859;
        public static final int option_table_header = 2131230860;
        public static final int partstatic_table_header = 2131230861;
        public static final int setting_data_clear_array = 2131230862;
        public static final int share_array = 2131230863;
        public static final int stock_bottom_hh_menu = 2131230864;
        public static final int stock_bottom_hk_menu = 2131230865;
        public static final int stock_bottom_more_menu = 2131230866;
        public static final int stock_bottom_others_menu = 2131230867;
        public static final int stock_cash_header = 2131230868;
        public static final int stock_details_array = 2131230869;
        public static final int stock_details_array_hot = 2131230870;
        public static final int stock_hk_details_array = 2131230871;
        public static final int stock_hk_stock_details_array = 2131230872;
        public static final int stock_popwin_array = 2131230873;
        public static final int stock_popwin_array2 = 2131230874;
        public static final int stock_popwin_array3 = 2131230875;
        public static final int stock_popwin_array4 = 2131230876;
        public static final int stock_popwin_array5 = 2131230877;
        public static final int stock_popwin_array6 = 2131230878;
        public static final int stock_popwin_array6_xc = 2131230879;
        public static final int stock_popwin_array7 = 2131230880;
        public static final int stock_popwin_array_fund = 2131230881;
        public static final int stock_popwin_array_hk = 2131230882;
        public static final int stock_popwin_array_margin = 2131230883;
        public static final int stock_popwin_array_new = 2131230884;
        public static final int stock_popwin_array_shensanban = 2131230885;
        public static final int sv_table_header = 2131230886;
        public static final int tradeFinancialMenu = 2131230887;
        public static final int week = 2131230888;
        public static final int zijin_hushen_table_header = 2131230889;
        public static final int zijin_plate_table_header = 2131230890;
    }

    /**
     * The 44 values run without a gap from 2131034112 to 2131034155 (2131034112 + 43) and rise in
     * declaration order. Inserting a name in the middle of the sorted list would break that
     * pairing of order and value unless the later entries are renumbered too.
     */
    public static final class Anim {
        /**
         * anim_marquee_in and anim_marquee_out take the first two values. fade_in and fade_out
         * follow at 2131034114 and 2131034115.
         */
        public static final int anim_marquee_in = 2131034112;
        public static final int anim_marquee_out = 2131034113;
        public static final int fade_in = 2131034114;
        public static final int fade_out = 2131034115;
        /**
         * The gd_grow and gd_shrink entries each form a run of six consecutive values, 2131034116
         * to 2131034121 and 2131034122 to 2131034127. Each shrink value equals the grow value with
         * the same suffix plus 6, but only because the names sort that way.
         */
        public static final int gd_grow_from_bottom = 2131034116;
        public static final int gd_grow_from_bottomleft_to_topright = 2131034117;
        public static final int gd_grow_from_bottomright_to_topleft = 2131034118;
        public static final int gd_grow_from_top = 2131034119;
        public static final int gd_grow_from_topleft_to_bottomright = 2131034120;
        public static final int gd_grow_from_topright_to_bottomleft = 2131034121;
        public static final int gd_shrink_from_bottom = 2131034122;
        public static final int gd_shrink_from_bottomleft_to_topright = 2131034123;
        public static final int gd_shrink_from_bottomright_to_topleft = 2131034124;
        public static final int gd_shrink_from_top = 2131034125;
        public static final int gd_shrink_from_topleft_to_bottomright = 2131034126;
        public static final int gd_shrink_from_topright_to_bottomleft = 2131034127;
        public static final int market_down_enter = 2131034128;
        public static final int market_down_exit = 2131034129;
        public static final int market_up_enter = 2131034130;
        public static final int market_up_exit = 2131034131;
        public static final int menu_bottom_in = 2131034132;
        public static final int menu_bottom_out = 2131034133;
        public static final int menu_top_in = 2131034134;
        public static final int menu_top_out = 2131034135;
        public static final int minute_popwindow_in = 2131034136;
        public static final int minute_popwindow_out = 2131034137;
        public static final int popup_down_out = 2131034138;
        public static final int popup_up_in = 2131034139;
        public static final int push_left_in = 2131034140;
        public static final int push_left_out = 2131034141;
        public static final int push_right_in = 2131034142;
        public static final int push_right_out = 2131034143;
        /**
         * The rotate entries share the block 2131034144 to 2131034147 in name order (back, down,
         * run, up), not in any order of motion.
         */
        public static final int rotate_back = 2131034144;
        public static final int rotate_down = 2131034145;
        public static final int rotate_run = 2131034146;
        public static final int rotate_up = 2131034147;
        public static final int slide_in_from_bottom = 2131034148;
        public static final int slide_in_from_top = 2131034149;
        public static final int slide_left_enter = 2131034150;
        public static final int slide_left_exit = 2131034151;
        public static final int slide_out_to_bottom = 2131034152;
        public static final int slide_out_to_top = 2131034153;
        public static final int slide_right_enter = 2131034154;
        public static final int slide_right_exit = 2131034155;
    }
}
