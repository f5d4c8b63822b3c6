package com.app.resources;

public final class ResourceIds
{
	/** Drawable group */
	public static final class Drawable2
	{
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
	}
}
