package com.app.resources;

/**
 * The class is final, so it cannot be subclassed. It only holds int constants grouped in nested
 * classes.
 */
public final class ResourceIds {
	
	/**
	 * Drawable ids. Every field with a value lies between 2130838918 (trade_con_edittext_shape)
	 * and 2130839157 (trans). A field with an initializer is a compile-time constant, and Java
	 * copies its value into each class that reads it. A changed number therefore reaches callers
	 * only after they are recompiled. Fields without an initializer are not constants and are read
	 * at run time.
	 */
	public static final class Drawable2 {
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
	}
	
	
}
