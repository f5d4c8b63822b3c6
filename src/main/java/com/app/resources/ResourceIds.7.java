package com.app.resources;

/**
 * Holds layout identifiers as compile-time int constants. Java inlines such constants into every
 * class that reads them, so changing a value here has no effect until those callers are
 * recompiled.
 */
public final class ResourceIds {


    /**
     * Values run from 2130969111 to 2130969196 with no gaps or repeats. That is 86 ids for 86
     * names. Each value is one more than the value of the name just before it in alphabetical
     * order. Two names must never share a value.
     */
    public static final class Layout {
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
    }
}
