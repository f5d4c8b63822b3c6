package com.app.resources;

/**
 * Each constant is an Android resource ID in the form 0xPPTTEEEE: the package byte 0x7f, then a
 * type byte, then a 16-bit entry index. Code that inflates a layout by one of these values gets
 * whatever resource sits at that ID. Editing a value therefore swaps or breaks a screen without
 * any compile error.
 */
public final class ResourceIds {
    /**
     * Every entry in this class shares the type byte 0x04, so each value is 0x7f040000 plus an
     * entry index. For example, addressbook_layout = 0x7f040009 is entry 9. Entries appear in name
     * order with rising indices. Skipped indices, such as 0x7f040001 or 0x7f040004 to 0x7f040006,
     * have no constant here. Two names must never share a value, or both would resolve to the same
     * layout.
     */
    public static final class Layout{
		/**
		 * about_fragment is entry 0, the lowest index of this type.
		 */
		public static final int about_fragment = 0x7f040000;
	
		/**
		 * The index jumps from 0x0000 to 0x0002 here, leaving 0x7f040001 without a name in this
		 * class.
		 */
		public static final int account_verify = 0x7f040002;
		public static final int accountpass_layout = 0x7f040003;
		
		public static final int add_warn_screen = 0x7f040007;
		public static final int addressbook_item = 0x7f040008;
		public static final int addressbook_layout = 0x7f040009;
	
		public static final int approriateness_dzht_layout = 0x7f04000d;
		public static final int approriateness_risk_dialog1 = 0x7f04000e;
		public static final int approriateness_unadapt_layout = 0x7f04000f;
		public static final int basedialog_layout = 0x7f040010;
		public static final int basedialog_layout2 = 0x7f040011;
		public static final int basedialog_layout3 = 0x7f040012;
	
		public static final int browser_layout = 0x7f040016;
		public static final int browser_noscoll_layout = 0x7f040017;
	
		public static final int bullet_layout = 0x7f040019;
		public static final int bulletin_list_item = 0x7f04001a;
		public static final int bulletin_list_layout = 0x7f04001b;
		
		public static final int comment_dialog = 0x7f04001e;
		public static final int comment_floor_child_hot_new = 0x7f04001f;
		public static final int comment_floor_listview_child_bztj = 0x7f040020;
		
		public static final int comment_sub_floor = 0x7f040022;
		public static final int contribute_layout = 0x7f040023;
		public static final int credit_adapter_layout = 0x7f040024;
		public static final int daily_earning = 0x7f040025;
		public static final int daily_earning_canyu = 0x7f040026;
		public static final int daily_earning_detail = 0x7f040027;
		public static final int daily_earning_detail_item = 0x7f040028;
		public static final int daily_earning_dialog_layout = 0x7f040029;
		public static final int daily_earning_mine = 0x7f04002a;
		public static final int daily_limit = 0x7f04002b;
		
		public static final int debtcode_item = 0x7f04002d;
		public static final int decision_screen = 0x7f04002e;
		public static final int dialog_browser = 0x7f04002f;
		
		public static final int dialog_webview = 0x7f040032;
		public static final int download_notification = 0x7f040033;
		public static final int dp_index_widget_layout = 0x7f040034;
		public static final int dropdown_currency_list_item = 0x7f040035;
		public static final int dropdown_edittext_popup = 0x7f040036;
		public static final int dropdown_list_item = 0x7f040037;
		public static final int dynamic_detail_screen = 0x7f040038;
		public static final int dzh_adv_loading_layout = 0x7f040039;
		public static final int dzh_delete_win_item = 0x7f04003a;
		public static final int dzh_home_adv_item = 0x7f04003b;
		public static final int dzh_message_center = 0x7f04003c;
		public static final int dzh_message_center_item = 0x7f04003d;
		public static final int edit_information = 0x7f04003e;
		/**
		 * Indices 0x3f to 0x43 are skipped between edit_information (0x7f04003e) and this entry
		 * (0x7f040044).
		 */
		public static final int fest_buyorsell_pop_item = 0x7f040044;
		public static final int fest_trade_accout_pop_layout = 0x7f040045;
		public static final int fest_trade_buyorsell_pop_layout = 0x7f040046;
		public static final int fest_trade_entrust_backinfo_dialog = 0x7f040047;
		/**
		 * Index 0x48 is skipped, so this entry follows fest_trade_entrust_backinfo_dialog at
		 * 0x7f040049 rather than 0x7f040048.
		 */
		public static final int fest_trade_entrust_confirm_dialog = 0x7f040049;
		public static final int fest_trade_layout = 0x7f04004a;
		public static final int fianacial_product_entrust_layout = 0x7f04004b;
		public static final int fragment_data_tab = 0x7f04004c;
		public static final int fragment_minute_child = 0x7f04004d;
		public static final int fragment_tech_tab = 0x7f04004e;
		public static final int fragment_zqquery = 0x7f04004f;
		public static final int frame_slideable = 0x7f040050;
		public static final int frame_ux_invisible = 0x7f040051;
		public static final int function_gridview_item = 0x7f040053;
		public static final int fund_detail_popwin = 0x7f040054;
		public static final int fund_layout = 0x7f040055;
		public static final int fund_split_dialog = 0x7f040057;
		public static final int fund_split_merge_list = 0x7f040058;
		public static final int fund_split_merge_listitem = 0x7f040059;
		public static final int fund_structure_cc_item = 0x7f04005a;
		public static final int fund_structure_hebingchaifen = 0x7f04005b;
		public static final int fund_structyred_tab_fragment = 0x7f04005c;
		public static final int fund_tab_fragment = 0x7f04005d;
		public static final int fundshare_layout = 0x7f04005e;
		public static final int fundstock_layout = 0x7f04005f;
		public static final int fundtext_layout = 0x7f040060;
		public static final int fundtrend_layout = 0x7f040061;
		public static final int ggt_entrust_layout = 0x7f040063;
		public static final int global_market_index_item = 0x7f040064;
		public static final int gridview_above_itemview = 0x7f040065;
		public static final int gridview_above_rowview = 0x7f040066;
		public static final int gridview_behind_itemview = 0x7f040067;
		public static final int gridview_child_layoutview = 0x7f040068;
		public static final int gridview_ele = 0x7f040069;
		public static final int gridview_ele_margin = 0x7f04006a;
		public static final int hgt_behaviordeclare_layout = 0x7f04006c;
		public static final int hgt_behaviorinfo_layout = 0x7f04006d;
		public static final int hgt_votedeclare_layout = 0x7f040070;
		public static final int hgt_voteinfo_layout = 0x7f040071;
		public static final int hh_dialog = 0x7f040072;
		public static final int hh_stock_view = 0x7f040073;
		public static final int hj_ui_ads = 0x7f040074;
		public static final int hj_ui_bottom = 0x7f040075;
		public static final int hj_ui_top = 0x7f040076;
		public static final int hk_market_head = 0x7f040077;
		public static final int home_common_index_item = 0x7f040078;
		public static final int home_financial_product_guoyuan = 0x7f040079;
		public static final int home_financial_product_item_guoyuan = 0x7f04007a;
		public static final int home_fragment = 0x7f04007b;
		public static final int home_menu = 0x7f04007d;
		public static final int home_news_item = 0x7f04007e;
		public static final int home_selfstock_item = 0x7f04007f;
		public static final int homemenu_func_layout = 0x7f040080;
		public static final int hs_market_index_title = 0x7f040081;
		public static final int hs_market_index_view = 0x7f040082;
		public static final int hs_market_layout = 0x7f040083;
		public static final int index_top_layout = 0x7f040085;
		public static final int init_layout = 0x7f040086;
		public static final int initverifed_layout = 0x7f040087;
		public static final int investment_style_test_layout = 0x7f040088;
		public static final int investment_test_layout = 0x7f040089;
		public static final int jiaoyi_fund_my_list_item = 0x7f04008a;
		public static final int kline_indicator_item = 0x7f04008e;
		public static final int kline_rzrq_screen = 0x7f04008f;
		public static final int kline_technocal_layout = 0x7f040090;
		public static final int layout_news_details = 0x7f040092;
		public static final int layout_news_list = 0x7f040093;
		public static final int layout_profit_expected0 = 0x7f040094;
		public static final int layout_user_lead = 0x7f040095;
		public static final int login_error_pipwin_layout = 0x7f040097;
		public static final int magincontract_item = 0x7f040098;
		public static final int main_container = 0x7f04009a;
		public static final int main_page_min_ctrl_new = 0x7f04009b;
		public static final int main_page_minutectrl = 0x7f04009c;
		public static final int main_screen = 0x7f04009d;
		public static final int margin_captial_debt_quiry = 0x7f04009e;
		public static final int margin_col_entrust = 0x7f04009f;
		public static final int margin_col_layout = 0x7f0400a0;
		public static final int margin_col_verify = 0x7f0400a2;
		public static final int margin_common2_stock_layout = 0x7f0400a3;
		public static final int margin_contract_choice = 0x7f0400a4;
		/**
		 * security is declared out of name order, but its value belongs between secret2
		 * (0x7f04013c) and select_host_activity (0x7f04013f). When checking a new value for
		 * clashes, go by the numeric sequence, not the position of the declaration.
		 */
		public static final int security = 0x7f04013d;

		static {
			// These assignments continue the rising sequence where margin_contract_choice
			// (0x7f0400a4) stopped, starting at 0x7f0400a5. The static initializer runs once, when
			// Layout is first loaded, before any of these names is read.
			margin_contract_extension_entrust = 0x7f0400a5;
			margin_contract_extension_entrust_datong = 0x7f0400a6;
			margin_contractextension_rule_layout = 0x7f0400a7;
			margin_contractextension_xiangcai = 0x7f0400a8;
			margin_credit_change_entrust = 0x7f0400a9;
			margin_entrust2_fragment = 0x7f0400ac;
			margin_extension_selecttime = 0x7f0400ad;
			margin_item1 = 0x7f0400ae;
			margin_main_listitem_layout_test = 0x7f0400b0;
			margin_menu_main_test = 0x7f0400b2;
			market_bk_index_item = 0x7f0400b5;
			market_footer_layout = 0x7f0400b6;
			market_index_layout = 0x7f0400b7;
			market_layout = 0x7f0400b8;
			market_main_layout = 0x7f0400b9;
			market_stock_layout = 0x7f0400ba;
			market_tablelayout_activity = 0x7f0400bb;
			market_tablelayout_container_activity = 0x7f0400bc;
			market_tablelayout_fragment = 0x7f0400bd;
			market_us_hk_fragment = 0x7f0400be;
			market_us_hk_layout = 0x7f0400bf;
			// Names sort as strings, so menu_layout_type10 to type17 come between type1 and type2.
			// Indices follow that order: type1 = 0x7f0400c0, type10 = 0x7f0400c1, and type2 =
			// 0x7f0400cb.
			menu_layout_type1 = 0x7f0400c0;
			menu_layout_type10 = 0x7f0400c1;
			menu_layout_type11 = 0x7f0400c2;
			menu_layout_type12 = 0x7f0400c3;
			menu_layout_type13 = 0x7f0400c4;
			menu_layout_type14 = 0x7f0400c5;
			menu_layout_type15 = 0x7f0400c6;
			menu_layout_type16 = 0x7f0400c7;
			menu_layout_type17 = 0x7f0400c8;
			// Index 0xc9, between type17 (0x7f0400c8) and type19 (0x7f0400ca), has no constant
			// here.
			menu_layout_type19 = 0x7f0400ca;
			menu_layout_type2 = 0x7f0400cb;
			menu_layout_type20 = 0x7f0400cc;
			menu_layout_type21 = 0x7f0400cd;
			menu_layout_type3 = 0x7f0400ce;
			menu_layout_type4 = 0x7f0400cf;
			menu_layout_type5 = 0x7f0400d0;
			menu_layout_type6 = 0x7f0400d1;
			menu_layout_type7 = 0x7f0400d2;
			menu_layout_type8 = 0x7f0400d3;
			menu_layout_type9 = 0x7f0400d4;
			menu_list_layout = 0x7f0400d5;
			menu_list_listview_item = 0x7f0400d6;
			message_center_item = 0x7f0400d7;
			message_center_list = 0x7f0400d8;
			message_center_setting = 0x7f0400d9;
			message_warn_layout = 0x7f0400da;
			message_warn_listitem = 0x7f0400db;
			minute_bottom_ctrl = 0x7f0400dc;
			minute_gridview_item = 0x7f0400dd;
			minute_list_tab = 0x7f0400df;
			minute_new_layout = 0x7f0400e1;
			mobilelogin_layout = 0x7f0400e4;
			mobilelogin_layout_new = 0x7f0400e5;
			mobileverifed_layout = 0x7f0400e6;
			mobileverify_dialog = 0x7f0400e7;
			money_parent_layout = 0x7f0400e8;
			more_function = 0x7f0400e9;
			more_function_f = 0x7f0400ea;
			more_market_grid_container = 0x7f0400eb;
			more_market_layout_container = 0x7f0400ec;
			more_news_list_layout = 0x7f0400ed;
			morningpost_layout0 = 0x7f0400ee;
			morningpostdetail_layout0 = 0x7f0400ef;
			nationaldebt_tradingvariety = 0x7f0400f1;
			nationaldebt_variety_item = 0x7f0400f2;
			new_other_market_grid_item = 0x7f0400f3;
			new_stock_item = 0x7f0400f5;
			new_stock_view = 0x7f0400f8;
			news_detail_info = 0x7f0400fb;
			news_head_image_item = 0x7f0400fc;
			news_kuaixun_head_image_item = 0x7f0400fd;
			news_list_layout = 0x7f0400fe;
			news_special_report_layout = 0x7f0400ff;
			newstock_tip_popwin = 0x7f040102;
			onekey_item = 0x7f040106;
			online_time_set_layout = 0x7f040107;
			option_header_layout = 0x7f040108;
			option_list_fragment = 0x7f040109;
			optional_stock_home_fragment = 0x7f04010b;
			order_confirm_layout = 0x7f04010c;
			order_eachother_layout = 0x7f04010d;
			otc_institution_list = 0x7f04010e;
			pankou_information_fragment = 0x7f04010f;
			password_service_layout = 0x7f040110;
			password_service_question_item = 0x7f040111;
			paymargininterest_layout = 0x7f040112;
			pdf_activity = 0x7f040113;
			pdf_load_layout = 0x7f040114;
			plate_fragment_tablelayout = 0x7f040115;
			plate_linkage_activity = 0x7f040117;
			plate_linkage_fragment = 0x7f040118;
			plate_tablelayout = 0x7f040119;
			platelist_fragment = 0x7f04011a;
			popupwindow_share_new = 0x7f04011d;
			progress_upload = 0x7f04011e;
			protectorform_layout = 0x7f04011f;
			protocol_detail_item_layout = 0x7f040120;
			protocol_detail_screen = 0x7f040121;
			protocol_dialog_layout = 0x7f040122;
			protocol_dialog_layout_item = 0x7f040123;
			pup_item_ui = 0x7f040126;
			randomcode_imageview_layout = 0x7f040127;
			refresh_bottom_layout = 0x7f040129;
			refresh_footer = 0x7f04012a;
			refresh_header_new = 0x7f04012b;
			refresh_header_new2 = 0x7f04012c;
			refresh_set_screen = 0x7f04012d;
			refresh_top_layout = 0x7f04012e;
			refresh_top_layout2 = 0x7f04012f;
			regiontable_layout = 0x7f040130;
			remind_add_selfstock = 0x7f040131;
			rish_note_screen = 0x7f040133;
			risk_ability_query_layout = 0x7f040134;
			riskagreement_layout = 0x7f040135;
			rzxx_table = 0x7f040138;
			search_stock_list_item = 0x7f040139;
			search_stock_screen = 0x7f04013a;
			// secret (0x7f04013b) and secret2 (0x7f04013c) are followed by security at 0x7f04013d,
			// which is declared above the static block. Index 0x13e is skipped before
			// select_host_activity.
			secret = 0x7f04013b;
			secret2 = 0x7f04013c;
			select_host_activity = 0x7f04013f;
			select_host_item = 0x7f040140;
			self_popwindow = 0x7f040141;
			self_stock_activity = 0x7f040142;
			self_stock_edit_layout = 0x7f040143;
			self_stock_money_activity = 0x7f040144;
			selfstock_edit_popup = 0x7f040145;
			selfstock_home_fragment = 0x7f040146;
			selfstock_index_grid_item = 0x7f040147;
			selfstock_landscape_screen = 0x7f040148;
			selfstock_sort_menu_layout = 0x7f040149;
			setting_bias_activity = 0x7f04014b;
			setting_boll_activity = 0x7f04014c;
			setting_cci_activity = 0x7f04014d;
			setting_default_page = 0x7f04014e;
			setting_dma_activity = 0x7f04014f;
			setting_kdj_activity = 0x7f040150;
			setting_kline_indicator_activity = 0x7f040151;
			setting_ma_activity = 0x7f040153;
			setting_macd_activity = 0x7f040154;
			setting_manager_list_item = 0x7f040155;
			setting_rsi_activity = 0x7f040156;
			setting_user_manager = 0x7f040157;
			setting_vol_activity = 0x7f040158;
			setting_wr_activity = 0x7f040159;
			share_layout = 0x7f04015a;
			stock_all_news_layout = 0x7f04015c;
			stock_bottom_layout = 0x7f04015d;
			stock_chart_fragment = 0x7f04015e;
			stock_xgph_item = 0x7f04015f;
			stockchart_bottom_index_layout = 0x7f040160;
			stockchart_more_popup = 0x7f040161;
			stockchart_more_popup_white_style = 0x7f040162;
			stockoptions_entrustfragment = 0x7f040165;
			stockoptions_holdpos = 0x7f040166;
			stockoptions_lock = 0x7f040167;
			stockoptions_menu_main_gp = 0x7f040168;
			stockoptions_pos_layout = 0x7f040169;
			stockoptions_searchfragment = 0x7f04016a;
			stockoptions_stocks_entrust = 0x7f04016c;
			stockoptions_warrant = 0x7f04016d;
			stockoptions_warrantnew = 0x7f04016e;
			system_setting_screen = 0x7f040170;
			systemsetting_menu_func_layout = 0x7f040171;
			tab_indicator_layout = 0x7f040172;
			tablelayout_activity = 0x7f040173;
			thousands_trade_queue_list_item = 0x7f040174;
			thousands_trade_queue_pop_item = 0x7f040175;
			thousands_trade_queue_screen = 0x7f040176;
			three_market_table_new = 0x7f040177;
			three_trade_entrust = 0x7f040178;
			timepicker_layout = 0x7f04017a;
			trade_abstract_quiry = 0x7f04017f;
			trade_advance_repurchases = 0x7f040180;
			trade_advance_repurchases_screen = 0x7f040181;
			trade_authenticationpass = 0x7f040183;
			trade_base_direct_query_layout = 0x7f040185;
			trade_base_history_query_layout = 0x7f040186;
			trade_base_layout = 0x7f040188;
			trade_base_subject_query_layout = 0x7f040189;
			trade_base_table_layout = 0x7f04018a;
			trade_browser = 0x7f04018b;
			trade_cancel = 0x7f04018c;
			trade_cancel_item = 0x7f04018d;
			trade_capital_merge = 0x7f04018f;
			trade_capital_transfer = 0x7f040190;
			trade_cash_appointment = 0x7f040191;
			trade_cashbao_elec_sign_layout = 0x7f040192;
			trade_cashbao_electronsign = 0x7f040193;
			trade_cashbao_electronsign_guohai = 0x7f040194;
			trade_cashbao_entrust = 0x7f040195;
			trade_cashbao_handler = 0x7f040196;
			trade_cashbao_handler_reservation = 0x7f040197;
			trade_cashbao_one_key_sign_layout = 0x7f040198;
			trade_cashbao_one_key_sign_layout_hengtai = 0x7f040199;
			trade_cashbao_quickcash = 0x7f04019a;
			trade_cashbao_quickcash1 = 0x7f04019b;
			trade_cashbao_reserve = 0x7f04019c;
			trade_common_menu = 0x7f04019d;
			trade_common_stock_layout = 0x7f04019e;
			trade_con_entrust_onekey = 0x7f04019f;
			trade_con_onekey_item = 0x7f0401a0;
			trade_credit_limit_inquiry = 0x7f0401a1;
			trade_currency_selecter = 0x7f0401a2;
			trade_customer_information = 0x7f0401a3;
			trade_edit_selecter = 0x7f0401a4;
			trade_edit_selecter2 = 0x7f0401a5;
			trade_edit_selecter3 = 0x7f0401a6;
			trade_entrust = 0x7f0401a7;
			trade_entrust_cc_item = 0x7f0401a8;
			trade_etffund_entrust = 0x7f0401ab;
			trade_fundatone = 0x7f0401ac;
			trade_funddividend = 0x7f0401ad;
			trade_funddividend_old = 0x7f0401ae;
			trade_fundentrust = 0x7f0401af;
			trade_fundmenu = 0x7f0401b0;
			trade_fundms = 0x7f0401b1;
			trade_fundms_new = 0x7f0401b2;
			trade_fundmutual_aip_open = 0x7f0401b3;
			trade_fundopenform = 0x7f0401b4;
			trade_fundrisk_evaluation = 0x7f0401b5;
			trade_fundrisk_evaluation_new = 0x7f0401b6;
			trade_fundtransfer = 0x7f0401b7;
			trade_fundtransfer_old = 0x7f0401b8;
			trade_ggtstock_fragment = 0x7f0401bb;
			trade_hk_cancel = 0x7f0401bc;
			trade_hk_cancel_item = 0x7f0401bd;
			trade_hk_entrust_layout = 0x7f0401be;
			trade_hk_layout_capital = 0x7f0401bf;
			trade_hk_layout_listview_item = 0x7f0401c0;
			trade_hk_order_selecter = 0x7f0401c1;
			trade_hk_query_cj_item = 0x7f0401c2;
			trade_hk_query_layout = 0x7f0401c3;
			trade_hk_query_wt_item = 0x7f0401c4;
			trade_hk_setting = 0x7f0401c5;
			trade_ifundatone = 0x7f0401c6;
			trade_ifundentrust = 0x7f0401c7;
			trade_list_footer = 0x7f0401c8;
			trade_loffund_entrust = 0x7f0401c9;
			trade_login_xc_layout = 0x7f0401ca;
			trade_login_xc_title = 0x7f0401cb;
			trade_margin_debt_menu = 0x7f0401cc;
			trade_margin_special_menu = 0x7f0401ce;
			trade_menu = 0x7f0401cf;
			trade_menu_main_gp_test = 0x7f0401d1;
			trade_more_layout = 0x7f0401d2;
			trade_nationaldebt = 0x7f0401d3;
			trade_nationaldebt_main = 0x7f0401d4;
			trade_new_robot_cancel = 0x7f0401d5;
			trade_new_robot_cancel_item = 0x7f0401d6;
			trade_new_robot_entrust = 0x7f0401d7;
			trade_new_stock_entrust = 0x7f0401d8;
			trade_new_stock_giveup = 0x7f0401da;
			trade_new_stock_onekey = 0x7f0401db;
			trade_newshare_batchentrust = 0x7f0401dd;
			trade_newshare_batchentrust_item = 0x7f0401de;
			trade_newshare_prioritysetting_item = 0x7f0401df;
			trade_newshare_prioritysetting_layout = 0x7f0401e0;
			trade_newstock_layout = 0x7f0401e1;
			trade_offerrepurchase_entrust = 0x7f0401e2;
			trade_offerrepurchase_entrust_shanghai = 0x7f0401e3;
			trade_one_key_mobile_login = 0x7f0401e4;
			trade_otc_entrust = 0x7f0401e5;
			trade_otc_entrust_guosheng = 0x7f0401e6;
			trade_otc_institution = 0x7f0401e7;
			trade_otc_query = 0x7f0401e8;
			trade_otc_reginstitutions = 0x7f0401e9;
			trade_otcaccount_menu = 0x7f0401ea;
			trade_otcstock = 0x7f0401eb;
			trade_query_cj_item = 0x7f0401ec;
			trade_query_layout = 0x7f0401ed;
			trade_query_menu_layout = 0x7f0401ee;
			trade_query_wt_item = 0x7f0401ef;
			trade_query_xgps_item = 0x7f0401f0;
			trade_query_xgzq_item = 0x7f0401f1;
			trade_quick_entrust_layout = 0x7f0401f2;
			trade_regiontable = 0x7f0401f3;
			trade_relogin_dialog = 0x7f0401f4;
			trade_resale_entrust = 0x7f0401f5;
			trade_setplan_entrust = 0x7f0401f6;
			trade_signprotocol = 0x7f0401f7;
			trade_stock_xgph = 0x7f0401f8;
			trade_stock_xgzq = 0x7f0401f9;
			trade_structruedfund_entrust = 0x7f0401fb;
			trade_structured_fund_capital = 0x7f0401fc;
			trade_structured_fund_quick_entrust_layout = 0x7f0401fd;
			trade_tab_base = 0x7f0401fe;
			trade_tender_offer_entrust = 0x7f0401ff;
			trade_tender_offer_info_item_layout = 0x7f040200;
			trade_tender_offer_info_layout = 0x7f040201;
			trade_tender_offer_info_text_layout = 0x7f040202;
			trade_tender_offer_layout = 0x7f040203;
			trade_text = 0x7f040204;
			trade_three_ban_menu = 0x7f040205;
			trade_three_ban_menu_ll_item = 0x7f040206;
			trade_three_ban_menu_table_item = 0x7f040207;
			trade_tianfufund_entrust = 0x7f040208;
			trade_tianfufund_query = 0x7f040209;
			trade_title_pop_item = 0x7f04020a;
			trade_title_pop_layout = 0x7f04020b;
			trade_title_pop_menu_layout = 0x7f04020d;
			trade_warrant = 0x7f04020e;
			trade_xwr_bczy = 0x7f04020f;
			trade_xwr_ghsq = 0x7f040210;
			trade_xwr_inquiry = 0x7f040211;
			trade_xwr_zyrz = 0x7f040212;
			tradelogin_layout = 0x7f040214;
			tradeloginifo = 0x7f040215;
			tradeloginifo_item = 0x7f040216;
			trademenu_layout = 0x7f040218;
			tradestock_fuzzyquery_item_layout = 0x7f04021a;
			tradestock_fuzzyquery_main_layout = 0x7f04021b;
			tradestock_fuzzyqurty_layout = 0x7f04021c;
			transaction_lending = 0x7f04021d;
			transfer_dialog = 0x7f04021e;
			transfer_layout_one = 0x7f040220;
			transfer_layout_three = 0x7f040221;
			transfer_layout_two = 0x7f040222;
			transfermenu_layout_new = 0x7f040224;
			ui_bottom_menu = 0x7f040226;
			ui_check_image = 0x7f040227;
			ui_custom_header = 0x7f040228;
			ui_custom_progress = 0x7f04022a;
			ui_custom_stockitem = 0x7f04022b;
			ui_double_title = 0x7f04022c;
			ui_dynamic_topicitem = 0x7f04022d;
			ui_expandable_child = 0x7f04022e;
			ui_expandable_child2 = 0x7f040230;
			ui_expandable_child3 = 0x7f040231;
			ui_expandable_child4 = 0x7f040232;
			ui_expandable_list_group = 0x7f040234;
			ui_home_viewpoint_item = 0x7f040238;
			ui_index_board = 0x7f040239;
			ui_lead_item = 0x7f04023b;
			ui_listview_item = 0x7f04023c;
			ui_menu_item_layout = 0x7f04023d;
			ui_morningpost_item = 0x7f04023e;
			ui_morningposttopic_item = 0x7f04023f;
			ui_news_item = 0x7f040240;
			ui_news_kx_item = 0x7f040241;
			ui_popup_grid = 0x7f040242;
			ui_popup_grid_item = 0x7f040243;
			ui_popup_kline = 0x7f040244;
			ui_popup_list = 0x7f040245;
			ui_popup_list_item = 0x7f040246;
			ui_selfstock_home_top = 0x7f040247;
			ui_stock_newitem = 0x7f04024b;
			update_layout = 0x7f04024c;
			vote = 0x7f04024f;
			vote1 = 0x7f040250;
			vote1_item = 0x7f040251;
			vote2 = 0x7f040252;
			vote2_item = 0x7f040253;
			vote3_item = 0x7f040254;
			vote_fljtp = 0x7f040255;
			vote_fljtp_item = 0x7f040256;
			vote_litp_item = 0x7f040257;
			vote_ljtp = 0x7f040258;
			vote_main_screen_layout = 0x7f040259;
			vote_shareholdermeeting = 0x7f04025a;
			vote_shareholdermeeting_item = 0x7f04025b;
			vote_shareholdermeeting_layout = 0x7f04025c;
			vote_shareholdmeeting_choice_item_layout = 0x7f04025d;
			vote_stock_choose_item = 0x7f04025e;
			votecodechoice = 0x7f04025f;
			votemenu_layout = 0x7f040261;
			votestockchoice = 0x7f040262;
			warning_pop_window = 0x7f040263;
			xc_layout_capital = 0x7f040265;
			xc_layout_chicang = 0x7f040266;
			xc_layout_listview_item = 0x7f040267;
			xgfx_detail_item = 0x7f040268;
			xgfx_detail_screen = 0x7f040269;
			xgzq_item = 0x7f04026a;
			xwr_khcn = 0x7f04026b;
			// This is the highest entry index in the class: 0x26c, which is 620 in decimal. A
			// layout added after it in name order would need an index above 0x26c.
			xwr_xyqy = 0x7f04026c;
		}
    }
}
