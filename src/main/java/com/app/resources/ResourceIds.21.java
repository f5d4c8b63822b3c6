package com.app.resources;

// Resource id constants for colors and feature flags.
public final class ResourceIds {
	/**
	 * Every field here is a static final int set from a literal, so it is a compile-time constant.
	 * The compiler copies the value into each class that reads it, so a changed number reaches
	 * callers only once they are rebuilt as well. Because they are constants, these fields can
	 * also serve as switch case labels.
	 */
	public static final class Color2 {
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
}
