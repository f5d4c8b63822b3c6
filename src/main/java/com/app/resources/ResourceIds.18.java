package com.app.resources;

// Drawable resource ids, declared as constants and assigned in a static block.
public final class ResourceIds
{	
	/**
	 * Nested static class, so its static block runs when a field of Drawable2 is first read, not
	 * when ResourceIds itself is loaded. A failure inside that block surfaces as an
	 * ExceptionInInitializerError at the first read, and later reads then fail with
	 * NoClassDefFoundError.
	 */
	public static final class Drawable2
	{ 
		/**
		 * These fields are blank finals, not fields with an initializer. Java requires each one to
		 * be assigned exactly once in the static block below. A declared field that is never
		 * assigned there, or is assigned twice, stops the class from compiling. Because they are
		 * not compile-time constants, other classes read them at run time instead of inlining
		 * them, and they cannot be used as case labels in a switch.
		 */
		public static final int adapt;

		public static final int add_func;

		public static final int add_self_stock;

		public static final int addressbook_user;

		public static final int alert_dialog_icon;

		public static final int alert_home;

		public static final int am;

		public static final int am_white;

		public static final int approriateness_blue_point_multi_shape;

		public static final int approriateness_blue_point_shape;

		public static final int approriateness_blue_point_shape_multi_selected;

		public static final int approriateness_blue_point_shape_multi_selected_enable;

		public static final int approriateness_blue_point_shape_selected;

		public static final int approriateness_blue_point_shape_selected_enable;

		public static final int arrow;

		public static final int arrow1;

		public static final int arrow_down;

		public static final int arrow_green;

		public static final int arrow_red;

		public static final int arrow_up;

		public static final int back_arrow;

		public static final int basic_source_hint_bg;

		public static final int bg_fest_trade_menu_tab_menu_black;

		public static final int bg_fest_trade_menu_tab_menu_white;

		public static final int bg_menu_list;

		public static final int bg_nav_btn_active;

		public static final int bg_nav_btn_back;

		public static final int bg_popup_grid_front;

		public static final int bg_search_normallist;

		public static final int bg_white;

		public static final int blue_frame_bottom_line_shape;

		public static final int btn2;

		public static final int btn_blue_1;

		public static final int btn_blue_blue;

		public static final int btn_check;

		public static final int btn_gray_1;

		public static final int btn_gray_gray;

		public static final int btn_uncheck;

		public static final int btn_white_white;

		public static final int bulletin;

		public static final int bulletin_black;

		public static final int button_bg_1;

		public static final int button_middle_normal;

		public static final int button_middle_pressed;

		public static final int c_china;

		public static final int c_hk;

		public static final int check_select;

		public static final int check_unselect;

		public static final int cjwt;

		public static final int cjwt_white;

		public static final int daily_moveinto;

		public static final int daily_moveout;

		public static final int decision_bg;

		public static final int delete_selector;

		public static final int dialog_close;

		public static final int drop_down_arrow;

		public static final int dropdown_editview_bg2;

		public static final int dzh_logo_arrow;

		public static final int dzh_logo_emp;

		public static final int dzh_main_header_menu_bg;

		public static final int dzh_main_header_menu_bg_black;

		public static final int dzh_main_header_menu_item;

		public static final int dzh_main_header_menu_item_black;

		public static final int dzh_main_header_menu_item_left;

		public static final int dzh_main_header_menu_item_left_black;

		public static final int dzh_main_header_menu_item_middle;

		public static final int dzh_main_header_menu_item_middle_black;

		public static final int dzh_main_header_menu_item_right;

		public static final int dzh_main_header_menu_item_right_black;

		public static final int fest_trade_confirm_dialog_buy_bg;

		public static final int fest_trade_confirm_dialog_sell_bg;

		public static final int fjyyb;

		public static final int fjyyb_white;

		public static final int frame_dark_style;

		public static final int frame_home_slide_mask_projection;

		public static final int frame_home_slide_mask_projection_right;

		public static final int frame_style;

		public static final int fun_not_select;

		public static final int fun_select_disable;

		public static final int fun_selected;

		public static final int function_icon_selector;

		public static final int fund_button_zhuanru;

		public static final int fund_cancle;

		public static final int fund_chai;

		public static final int fund_gou;

		public static final int fund_he;

		public static final int fund_shu;

		public static final int fund_xiala;

		public static final int fxts;

		public static final int fxts_white;

		public static final int gap;

		public static final int gsjj;

		public static final int gsjj_white;

		public static final int head_dfpx_arrow;

		public static final int head_zfpx_arrow;

		public static final int header_skin_bg_black;

		public static final int header_zxkf;

		public static final int hf;

		public static final int hf_white;

		public static final int highlight_pressed;

		public static final int highlight_pressed_trade;

		public static final int hot_item_normal;

		public static final int ic_pulltorefresh_arrow;

		public static final int icon;

		public static final int icon_addstock;

		public static final int icon_del;

		public static final int icon_del_all;

		public static final int icon_del_bg;

		public static final int icon_down;

		public static final int icon_fund;

		public static final int icon_fund_white;

		public static final int icon_ggt;

		public static final int icon_hf_black;

		public static final int icon_hf_white;

		public static final int icon_home_page;

		public static final int icon_home_page_white;

		public static final int icon_jt_down;

		public static final int icon_jt_up;

		public static final int icon_market;

		public static final int icon_market_white;

		public static final int icon_menu_new_src;

		public static final int icon_move;

		public static final int icon_news;

		public static final int icon_news_white;

		public static final int icon_operation;

		public static final int icon_popup_arrow;

		public static final int icon_popup_arrow_down;

		public static final int icon_popup_arrow_down_white_style;

		public static final int icon_popup_arrow_white_style;

		public static final int icon_ptbuy_black;

		public static final int icon_ptbuy_white;

		public static final int icon_ptsell_black;

		public static final int icon_ptsell_white;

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
			mzsm=2130838474;
			mzsm_white=2130838475;
			new_item_normal=2130838478;
			news_comment_cbox_checked=2130838481;
			news_comment_cbox_normal=2130838482;
			news_def_ico=2130838490;
			news_default_img=2130838491;
			news_detail_font=2130838493;
			news_special_report_btn_bg=2130838510;
			norecord=2130838514;
			not_adapt=2130838522;
			num_bg=2130838524;
			open_account=2130838530;
			open_account_white=2130838531;
			page_reload_click=2130838540;
			plate_suggestion_arrows=2130838549;
			popmenu_buy=2130838557;
			popmenu_sell=2130838566;
			popmenu_warning=2130838569;
			popshow_bg_black=2130838570;
			popshow_bg_white=2130838571;
			progressbar_bg_black=2130838574;
			progressbar_bg_white=2130838575;
			push_message_bg_gray=2130838580;
			push_message_bg_white=2130838581;
			push_public=2130838583;
			push_self_stock=2130838584;
			push_setting=2130838585;
			push_warn=2130838587;
			question_mark=2130838592;
			randomcode_bg=2130838599;
			red_item_normal=2130838616;
			sc=2130838632;
			sc_white=2130838633;
			search_add_stock=2130838634;
			search_delete_stock=2130838638;
			self_edit_image=2130838654;
			self_more_image=2130838656;
			self_news_image=2130838657;
			selfstock_arrow_right=2130838663;
			selfstock_arrow_right_press=2130838664;
			selfstock_cancel_sort=2130838665;
			selfstock_menu_edit_image=2130838667;
			selfstock_menu_money=2130838668;
			selfstock_menu_suggest=2130838669;
			setting_switch_off=2130838677;
			setting_switch_on=2130838678;
			short_bg=2130838692;
			sort_asc=2130838703;
			sort_default=2130838706;
			sort_desc=2130838708;
			status_bar_icon=2130838722;
			stock_chart_popuwindow_bg=2130838725;
			stock_chart_popuwindow_white_bg=2130838726;
			// The _blackstyle/_whitestyle pairs in this run are not evenly spaced.
			// stockchart_bottom_tab_refresh_blackstyle is 2130838733 and its _whitestyle partner
			// is 2130838735, a step of 2, while the disclaimer pair just above steps by 1. Each
			// variant has to be named individually.
			stockchart_bottom_tab_disclaimer_blackstyle=2130838729;
			stockchart_bottom_tab_disclaimer_whitestyle=2130838730;
			stockchart_bottom_tab_hf_blackstyle=2130838731;
			stockchart_bottom_tab_hf_whitestyle=2130838732;
			stockchart_bottom_tab_refresh_blackstyle=2130838733;
			stockchart_bottom_tab_refresh_whitestyle=2130838735;
			stockchart_bottom_tab_selfadd_blackstyle=2130838736;
			stockchart_bottom_tab_selfadd_whitestyle=2130838737;
			stockchart_bottom_tab_selfdel_blackstyle=2130838738;
			stockchart_bottom_tab_selfdel_whitestyle=2130838739;
			stockchart_bottom_tab_share_blackstyle=2130838740;
			stockchart_bottom_tab_share_whitestyle=2130838742;
			stockchart_bottom_tab_warning_blackstyle=2130838743;
			stockchart_bottom_tab_warning_whitestyle=2130838745;
			stockoptions_price_down_blue=2130838750;
			stockoptions_price_down_red=2130838751;
			stockoptions_price_up_blue=2130838756;
			stockoptions_price_up_red=2130838761;
			stockoptions_search_blue=2130838762;
			stockoptions_search_red=2130838763;
			switch_black=2130838770;
			tab_indicator_bg=2130838780;
			tab_indicator_bg_white=2130838781;
			tab_indicator_text_bg=2130838782;
			tab_indicator_text_bg_white=2130838783;
			tab_indicator_top_bg=2130838784;
			tab_indicator_top_bg_white=2130838785;
			tab_indicator_top_black_bg=2130838786;
			table_bkg_list_header=2130838787;
			tablelist_header_separator=2130838789;
			tbl_arrow_left=2130838790;
			tbl_arrow_right=2130838791;
			text_bg_selected_title=2130838796;
			// The theme_black_ and theme_white_ groups do not line up entry by entry.
			// theme_black_dp_arrow_down is 2130838800 and theme_white_dp_arrow_down is 2130838838,
			// a difference of 38. theme_black_selfstock_pingtop_bg is 2130838836 and
			// theme_white_selfstock_pingtop_bg is 2130838871, a difference of 35. No fixed offset
			// maps one theme onto the other.
			theme_black_dp_arrow_down=2130838800;
			theme_black_gridview_divider_bg=2130838802;
			theme_black_gridview_selected_bg=2130838803;
			theme_black_item_stock_news_bg=2130838804;
			theme_black_label_jump_bg=2130838805;
			theme_black_label_more=2130838806;
			theme_black_list_divider_line=2130838809;
			theme_black_list_press_bg=2130838810;
			theme_black_main_page_search_select=2130838819;
			theme_black_main_page_trade_select=2130838822;
			theme_black_market_label_bg=2130838823;
			theme_black_market_list_item_bg=2130838824;
			theme_black_search_input_bg=2130838828;
			theme_black_self_click_bg=2130838829;
			theme_black_selfstock_edit_label_bg=2130838832;
			theme_black_selfstock_edit_left_bg=2130838833;
			theme_black_selfstock_edit_right_bg=2130838834;
			theme_black_selfstock_item_bg=2130838835;
			theme_black_selfstock_pingtop_bg=2130838836;
			theme_white_dp_arrow_down=2130838838;
			theme_white_dzhheader_poplist_bg=2130838840;
			theme_white_gridview_divider_bg=2130838841;
			theme_white_gridview_selected_bg=2130838842;
			theme_white_item_stock_news_bg=2130838843;
			theme_white_label_jump_bg=2130838844;
			theme_white_label_more=2130838845;
			theme_white_list_divider_line=2130838847;
			theme_white_list_press_bg=2130838848;
			theme_white_main_page_search_select=2130838857;
			theme_white_main_page_trade_select=2130838860;
			theme_white_market_label_bg=2130838861;
			theme_white_market_list_item_bg=2130838862;
			theme_white_search_input_bg=2130838864;
			theme_white_self_click_bg=2130838865;
			theme_white_selfstock_edit_label_bg=2130838867;
			theme_white_selfstock_edit_left_bg=2130838868;
			theme_white_selfstock_edit_right_bg=2130838869;
			theme_white_selfstock_item_bg=2130838870;
			theme_white_selfstock_pingtop_bg=2130838871;
			thousands_trade_pop_bg=2130838876;
			tip_popuwindow_bg=2130838883;
			title_bg=2130838888;
			tline_word_sep=2130838907;
			top_menu_bg=2130838914;
			top_menu_white_bg=2130838915;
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
}
