package com.app.resources;

/**
 * Holds int id constants, one nested class per kind of value. Each constant given a value here is
 * a compile-time constant, so javac copies the number into every class that reads it. Changing a
 * number without recompiling those readers leaves them holding the old value.
 */
public final class ResourceIds {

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
        public static final int adapt;
        public static final int addWarnWhiteColor = 0x7F0A0004;
        public static final int add_slef_stock;
        public static final int advert_119_text_color = 0x7F0A0006;
        public static final int advert_122_text_color = 0x7F0A0007;
        public static final int aliceblue = 0x7F0A0008;
        public static final int antiquewhite = 0x7F0A0009;
        public static final int approriateness_blue;
        public static final int approriateness_orange;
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
        public static final int black;
        public static final int black_color;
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
        public static final int bule_color;
        public static final int burlywood = 0x7F0A0043;
        public static final int buy_backg = 0x7F0A0044;
        public static final int c0c0c0 = 0x7F0A0045;
        public static final int cadetblue = 0x7F0A0046;
        public static final int caldroid_black;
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
        public static final int cjlBg;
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
        public static final int color_tab_menu_text;
        public static final int color_tab_menu_text_white;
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
        public static final int contract_color;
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
        public static final int darkgray2;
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
}
