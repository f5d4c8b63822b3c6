package com.app.resources;

/**
 * Holder of int ids grouped by kind in nested classes. Every field is a static final int set from
 * a literal, so it is a compile-time constant. Java copies such a value into each class that reads
 * it, and that class keeps the old number until it is recompiled. Changing any value here means
 * rebuilding every user.
 */
public final class ResourceIds {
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
  }
}
