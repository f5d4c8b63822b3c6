package com.app.resources;

/**
 * Holder of int identifiers, grouped by nested class. Every member shown is static and the class
 * is final, so it is only read through its nested classes' fields and never subclassed. Callers
 * compare and look up these ints purely by value.
 */
public final class ResourceIds {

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
        public static final int dialog_blue;
        public static final int dialog_gray;
        public static final int dieBg;
        /**
         * Another gray/grey pair with consecutive ids (0x7f0a00af and 0x7f0a00b0). Both names must
         * be kept if both are referenced, since neither is an alias of the other.
         */
        public static final int dimgray = 0x7f0a00af;
        public static final int dimgrey = 0x7f0a00b0;
        public static final int divider_black;
        public static final int dodgerblue = 0x7f0a00b2;
        public static final int dqyl1 = 0x7f0a00b3;
        public static final int dqyl2 = 0x7f0a00b4;
        public static final int dyContentColor = 0x7f0a00b5;
        public static final int dyTitleColor = 0x7f0a00b6;
        public static final int dzh_green;
        public static final int errorColor = 0x7f0a00b8;
        public static final int fest_trade_bg;
        public static final int fest_trade_keyboard_key = 0x7f0a00ba;
        public static final int fest_trade_keyboard_key_pressed = 0x7f0a00bb;
        public static final int fest_trade_menu_tab_bg_pressed = 0x7f0a00bc;
        public static final int fest_trade_need_captial_buy;
        public static final int fest_trade_need_captial_sell;
        public static final int firebrick = 0x7f0a00bf;
        public static final int floralwhite = 0x7f0a00c0;
        public static final int font_blue = 0x7f0a00c1;
        public static final int forestgreen = 0x7f0a00c2;
        public static final int fuchsia = 0x7f0a00c3;
        public static final int function_gridview_divider_line_bg;
        public static final int function_icon_selected;
        public static final int gainsboro = 0x7f0a00c6;
        public static final int gesture_background = 0x7f0a00c7;
        public static final int gesture_fail_color = 0x7f0a00c8;
        public static final int gesture_success_color = 0x7f0a00c9;
        public static final int ghostwhite = 0x7f0a00ca;
        public static final int gold = 0x7f0a00cb;
        public static final int gold_time_ask_bg = 0x7f0a00cc;
        public static final int gold_time_text = 0x7f0a00cd;
        public static final int goldenrod = 0x7f0a00ce;
        public static final int gray;
        public static final int green_color = 0x7f0a00d0;
        public static final int greenyellow = 0x7f0a00d1;
        public static final int grey = 0x7f0a00d2;
        public static final int gridview_select_bg = 0x7f0a00d3;
        public static final int gridview_select_bg_white_style = 0x7f0a00d4;
        public static final int gz_weibo = 0x7f0a00d5;
        public static final int gzdblue = 0x7f0a00d6;
        public static final int half_transparent;
        public static final int hh_stk = 0x7f0a00d8;
        public static final int hint_color = 0x7f0a00d9;
        public static final int hint_foreground_dark = 0x7f0a00da;
        public static final int hj_list_DoubleColor = 0x7f0a00db;
        public static final int hj_list_SigleColor = 0x7f0a00dc;
        public static final int home_background = 0x7f0a00dd;
        public static final int home_menu_item_pressed = 0x7f0a00de;
        public static final int homemenuBg = 0x7f0a00df;
        public static final int homemenuText;
        public static final int homemenuTextWhite;
        public static final int honeydew = 0x7f0a00e2;
        public static final int hotpink = 0x7f0a00e3;
        public static final int hui_color = 0x7f0a00e4;
        public static final int indexColor;
        public static final int indianred = 0x7f0a00e6;
        public static final int indigo = 0x7f0a00e7;
        public static final int itemBg = 0x7f0a00e8;
        public static final int item_focues_color = 0x7f0a00e9;
        public static final int item_selected = 0x7f0a00ea;
        public static final int ivory = 0x7f0a00eb;
        public static final int juhuang = 0x7f0a00ec;
        public static final int keeplogining_textcolor_unselected;
        public static final int khaki = 0x7f0a00ee;
        /**
         * This value lies far outside the surrounding run. The entries on either side are
         * 0x7f0a00ee and 0x7f0a00f1, while this one is 0x7f0a02a2. Ids therefore cannot be derived
         * from a neighbour by adding or subtracting an offset, and lookups must go through the
         * named field.
         */
        public static final int kilne_indicator_reset_color = 0x7f0a02a2;
        public static final int kline_tech_text_bg;
        public static final int kline_tech_title_bg;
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
        public static final int level_view_arrow;
        public static final int level_view_bg;
        public static final int light_black_text_color;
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
        public static final int list_backgroud_color;
        public static final int list_header_text_color;
        public static final int list_time;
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
        public static final int margin_main_menu_divider;
        public static final int market_backgroud = 0x7f0a012a;
        public static final int market_backgroud_black = 0x7f0a012b;
        public static final int market_bar_backgroud_black = 0x7f0a012c;
        public static final int market_default_color = 0x7f0a012d;
        public static final int market_divider = 0x7f0a012e;
        public static final int market_divider_black = 0x7f0a012f;
        public static final int market_down_color = 0x7f0a0130;
        public static final int market_gridview_divider = 0x7f0a0131;
        public static final int market_tab_backgroud_black = 0x7f0a0132;
        public static final int market_tab_text_black_color;
        public static final int market_tab_text_color;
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
        public static final int menutem_bg_color;
        public static final int menutem_bg_color_3 = 0x7f0a0141;
        public static final int midnightblue = 0x7f0a0142;
        public static final int mintcream = 0x7f0a0143;
        public static final int minute_bg_color = 0x7f0a0144;
        public static final int minute_bg_line_color;
        public static final int minute_bg_line_color_white;
        public static final int minute_bottom_gap = 0x7f0a0147;
        public static final int minute_bottom_tv;
        public static final int minute_bottom_tv_white;
        public static final int minute_control_bg = 0x7f0a0148;
        public static final int minute_control_pmd_bg;
        public static final int minute_control_pmd_bg_white;
        public static final int minute_default_bg = 0x7f0a014b;
        public static final int minute_default_blue;
        public static final int minute_default_buyer;
        public static final int minute_default_jj_color;
        public static final int minute_default_red;
        public static final int minute_default_seller;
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
        public static final int minute_default_top_number;
        public static final int minute_default_top_number_hs;
        public static final int minute_default_top_text;
        public static final int minute_default_view_bg;
        public static final int minute_default_volum_low_color;
        public static final int minute_default_volum_text_color;
        public static final int minute_default_volum_up_color;
        public static final int minute_default_xj_color;
        public static final int minute_default_zd_color;
        public static final int minute_default_zt_color;
        public static final int minute_grid_divider = 0x7f0a015f;
        public static final int minute_land_vol_color;
        public static final int minute_refrush_bg;
        public static final int minute_tab_color = 0x7f0a0162;
        public static final int minute_tab_line_color;
        public static final int minute_tab_more;
        public static final int minute_white_bg = 0x7f0a0165;
        public static final int minute_white_blue;
        public static final int minute_white_buyer;
        public static final int minute_white_jj_color;
        public static final int minute_white_red;
        public static final int minute_white_seller;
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
        public static final int minute_white_top_number;
        public static final int minute_white_top_number_hs;
        public static final int minute_white_top_text;
        public static final int minute_white_view_bg = 0x7f0a0173;
        public static final int minute_white_volum_low_color = 0x7f0a0174;
        public static final int minute_white_volum_up_color = 0x7f0a0175;
        public static final int minute_white_xj_color;
        public static final int minute_white_zd_color;
        public static final int minute_white_zt_color;
        public static final int mistyrose = 0x7f0a0179;
        public static final int mobileReset = 0x7f0a017a;
        public static final int moccasin = 0x7f0a017b;
        public static final int more_text_color = 0x7f0a017c;
        public static final int myAssetsColor = 0x7f0a017d;
        public static final int my_gray = 0x7f0a017e;
        public static final int my_gray2;
        public static final int navajowhite = 0x7f0a0180;
        public static final int navy = 0x7f0a0181;
        public static final int news_special_report_btn_color;
        public static final int nodebar_textcolor_blue = 0x7f0a0182;
        public static final int nodebar_textcolor_gray = 0x7f0a0183;
        public static final int none = 0x7f0a0184;
        public static final int not_adapt;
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
        public static final int orange;
        public static final int orangered = 0x7f0a018c;
        public static final int orchid = 0x7f0a018d;
        public static final int other_market_text = 0x7f0a018e;
        public static final int outer_ring_left;
        public static final int outer_ring_middle;
        public static final int outer_ring_right;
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
        public static final int red;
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
        public static final int scale_color;
        public static final int scale_text_color;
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
        public static final int stockCodeColor;
        public static final int stockNameColor;
        public static final int stock_add_tv = 0x7f0a01c9;
        public static final int stock_more_tv;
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
        public static final int sub_title_text_color;
        public static final int sub_title_text_selected_color;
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
        public static final int text_gray;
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
        public static final int theme_black_12_color;
        public static final int theme_black_13_color = 0x7f0a01f1;
        public static final int theme_black_14_color;
        public static final int theme_black_15_color = 0x7f0a01f3;
        public static final int theme_black_16_color = 0x7f0a01f4;
        public static final int theme_black_17_color = 0x7f0a01f5;
        public static final int theme_black_18_color = 0x7f0a01f6;
        public static final int theme_black_19_color = 0x7f0a01f7;
        public static final int theme_black_bottom_bg;
        public static final int theme_black_fun_more_item_bg;
        public static final int theme_black_fun_more_title_bg;
        public static final int theme_black_fun_more_title_text;
        public static final int theme_black_fun_more_title_text2;
        public static final int theme_black_head_bg_color;
        public static final int theme_black_main_bottom_deliver;
        public static final int theme_black_main_screen_left_deliver1;
        public static final int theme_black_main_screen_left_deliver2;
        public static final int theme_black_main_screen_left_version_text = 0x7f0a0201;
        public static final int theme_black_main_screen_tab_bg;
        public static final int theme_black_main_screen_top_bg = 0x7f0a0203;
        public static final int theme_black_market_bg;
        public static final int theme_black_market_gridview_select_bg = 0x7f0a0205;
        public static final int theme_black_market_list_bg;
        public static final int theme_black_market_list_divider;
        public static final int theme_black_market_list_head_bg;
        public static final int theme_black_market_list_head_divider;
        public static final int theme_black_market_list_item_stock_name;
        public static final int theme_black_market_list_label_bg;
        public static final int theme_black_market_list_label_divider;
        public static final int theme_black_market_list_label_name;
        public static final int theme_black_market_plate_list_bg;
        public static final int theme_black_minute_bg_line_color;
        public static final int theme_black_self_stock_bg;
        public static final int theme_black_self_stock_label_name;
        public static final int theme_black_self_stock_line = 0x7f0a0212;
        public static final int theme_black_self_stock_press = 0x7f0a0213;
        public static final int theme_black_self_stock_second_line;
        public static final int theme_black_selfstock_cjl;
        public static final int theme_black_selfstock_die;
        public static final int theme_black_selfstock_edit_button_text_color;
        public static final int theme_black_selfstock_pingtop = 0x7f0a0217;
        public static final int theme_black_selfstock_zero;
        public static final int theme_black_selfstock_zhang;
        public static final int theme_black_stock_bottom_account_name_text;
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
    }
}
