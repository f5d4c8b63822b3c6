package com.app.resources;

/**
 * Holder for the int id constants below; it declares no fields of its own at this level. Every
 * constant is a static final int with a literal value, so javac inlines it into each class that
 * reads it. A changed value reaches a dependent class only when that class is recompiled. A class
 * compiled earlier keeps the number it was built with.
 */
public final class ResourceIds {

/**
 * Drawable id constants, one per name. The values are unique and rise by exactly one in the same
 * order as the names sort. For example, more_bztj_bg is 2130838458 and the next name,
 * more_bztj_im, is 2130838459. Because the values are distinct compile-time constants, any of them
 * can serve as a case label, and no two labels in one switch can clash. Inserting a name mid-list
 * and keeping the step of one would renumber every entry after it. Classes built against the old
 * numbers would then point at a neighbouring name without any compile error.
 */
public static final class Drawable2 {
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
}

}
