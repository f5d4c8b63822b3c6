package com.app.resources;

/**
 * Every field below is a public static final int set from a literal, so Java treats it as a
 * compile-time constant. Code that reads it gets the number copied into its own class file. After
 * changing a value here, recompile every class that uses it, or that class keeps the old number.
 * Because they are constants, these fields can also serve as switch case labels.
 */
public final class ResourceIds {
    /**
     * The 139 values here run without a gap from 2130771968 to 2130772106 (2130771968 + 138), and
     * each value belongs to exactly one field. Fields are listed in case-sensitive name order, not
     * value order. A field's position therefore says nothing about its number, and a new entry
     * needs the next free value rather than its neighbour's value plus one.
     */
    public static final class Attr {
        /**
         * Names sort with uppercase before lowercase. This is why Centered and Radius come before
         * accTitle even though Radius (2130771995) is far from the lowest value.
         */
        public static final int Centered = 2130771968;
        /**
         * Radius and radius (2130771985) are separate fields with different values. Changing the
         * case of either name points callers at a different id.
         */
        public static final int Radius = 2130771995;
        public static final int accTitle = 2130771974;
        public static final int accType = 2130771973;
        public static final int accountRightText = 2130771976;
        public static final int activeColor = 2130771983;
        public static final int activeRadius = 2130771992;
        public static final int activeType = 2130771990;
        public static final int allowSingleTap = 2130772043;
        public static final int animateOnClick = 2130772044;
        public static final int appBottom = 2130772032;
        public static final int appTop = 2130772031;
        public static final int backdrawable = 2130772004;
        public static final int backgrounddrawable = 2130772098;
        public static final int borderColor = 2130771980;
        public static final int bottomOffset = 2130772041;
        public static final int bottype = 2130771981;
        /**
         * centered (2130771986) is not Centered (2130771968). The two differ only in case and must
         * stay distinct, because Java field names are case-sensitive.
         */
        public static final int centered = 2130771986;
        public static final int circleSeparation = 2130771991;
        public static final int clipPadding = 2130772068;
        public static final int content = 2130772040;
        public static final int count = 2130771982;
        public static final int delay = 2130772096;
        public static final int direction = 2130772106;
        public static final int dzhTitle = 2130771999;
        public static final int fadeDelay = 2130772080;
        public static final int fadeLength = 2130772081;
        public static final int fadeOut = 2130771987;
        public static final int fades = 2130772079;
        public static final int fillColor = 2130771993;
        public static final int filled_color = 2130772035;
        /**
         * fontSize (2130771975) and font_size (2130772000) are two unrelated entries. Keep both
         * when renaming either one.
         */
        public static final int fontSize = 2130771975;
        public static final int font_size = 2130772000;
        public static final int footerColor = 2130772069;
        public static final int footerIndicatorHeight = 2130772072;
        public static final int footerIndicatorStyle = 2130772071;
        public static final int footerIndicatorUnderlinePadding = 2130772073;
        public static final int footerLineHeight = 2130772070;
        public static final int footerPadding = 2130772074;
        public static final int gapWidth = 2130772030;
        public static final int handle = 2130772039;
        /**
         * headColor (2130771978) and headcolor (2130772010) differ only in case and carry
         * different values. Code that uses one does not see the other.
         */
        public static final int headColor = 2130771978;
        public static final int headcolor = 2130772010;
        public static final int headdrawable = 2130772005;
        public static final int headerRDrawableId = 2130772101;
        public static final int headerSeparate = 2130772102;
        public static final int headerdrawable = 2130772099;
        public static final int headsep = 2130772009;
        public static final int inactiveColor = 2130771984;
        public static final int inactiveType = 2130771989;
        public static final int indexType = 2130772028;
        public static final int leftBackgroundDrawable = 2130772019;
        public static final int leftDrawable = 2130772018;
        public static final int leftImg = 2130771977;
        public static final int leftTextColor = 2130772017;
        public static final int leftTextContent = 2130772015;
        public static final int leftTextSize = 2130772016;
        public static final int leftid = 2130772007;
        public static final int linePosition = 2130772075;
        public static final int lineWidth = 2130772029;
        public static final int menuBackgroundDrawable = 2130772027;
        public static final int menuDrawable = 2130772026;
        public static final int menuText = 2130772025;
        public static final int midBackgroundDrawable = 2130772014;
        public static final int midText = 2130772011;
        public static final int midTextColor = 2130772012;
        public static final int midTextSize = 2130772013;
        public static final int mvAnimDuration = 2130772083;
        public static final int mvGravity = 2130772087;
        public static final int mvInterval = 2130772082;
        public static final int mvSingleLine = 2130772086;
        public static final int mvTextColor = 2130772085;
        public static final int mvTextSize = 2130772084;
        public static final int pageColor = 2130771994;
        public static final int progress = 2130771979;
        public static final int ptrAdapterViewBackground = 2130772061;
        public static final int ptrAnimationStyle = 2130772057;
        public static final int ptrDrawable = 2130772051;
        public static final int ptrDrawableBottom = 2130772063;
        public static final int ptrDrawableEnd = 2130772053;
        public static final int ptrDrawableStart = 2130772052;
        public static final int ptrDrawableTop = 2130772062;
        public static final int ptrHeaderBackground = 2130772046;
        public static final int ptrHeaderSubTextColor = 2130772048;
        public static final int ptrHeaderTextAppearance = 2130772055;
        public static final int ptrHeaderTextColor = 2130772047;
        public static final int ptrListViewExtrasEnabled = 2130772059;
        public static final int ptrMode = 2130772049;
        public static final int ptrOverScroll = 2130772054;
        public static final int ptrRefreshableViewBackground = 2130772045;
        public static final int ptrRotateDrawableWhilePulling = 2130772060;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130772058;
        /**
         * The ptr entries fill the block from 2130772045 to 2130772063. Their declaration order is
         * alphabetical, so here too the value order differs from the line order.
         */
        public static final int ptrShowIndicator = 2130772050;
        public static final int ptrSubHeaderTextAppearance = 2130772056;
        public static final int radius = 2130771985;
        public static final int rightBackgroundDrawable = 2130772024;
        public static final int rightDrawable = 2130772023;
        public static final int rightTextColor = 2130772021;
        public static final int rightTextContent = 2130772020;
        public static final int rightTextSize = 2130772022;
        public static final int rightid = 2130772006;
        public static final int sb_handlerColor = 2130772064;
        public static final int sb_horizontal = 2130772067;
        public static final int sb_indicatorColor = 2130772065;
        public static final int sb_indicatorTextColor = 2130772066;
        public static final int scroll = 2130772001;
        public static final int selectdrawable = 2130772002;
        public static final int selectedBold = 2130772076;
        public static final int selectedColor = 2130771969;
        public static final int selecteddrawable = 2130772100;
        public static final int show_type = 2130772038;
        public static final int sidebuffer = 2130772088;
        public static final int slidedirection = 2130771970;
        public static final int snap = 2130771996;
        public static final int spacing = 2130771988;
        public static final int src = 2130772095;
        public static final int stop = 2130772097;
        public static final int strokeColor = 2130771997;
        public static final int strokeWidth = 2130771971;
        public static final int titlePadding = 2130772077;
        public static final int topOffset = 2130772042;
        public static final int topPadding = 2130772078;
        public static final int triangle_edge_length = 2130772036;
        public static final int txt_padding_horizontal = 2130772033;
        public static final int txt_padding_vertical = 2130772034;
        public static final int txt_size = 2130772037;
        public static final int type = 2130771998;
        public static final int unseldrawable = 2130772003;
        public static final int unselectedColor = 2130771972;
        public static final int vertext = 2130772103;
        public static final int vertextColor = 2130772104;
        public static final int vertextSize = 2130772105;
        /**
         * The six vpi style entries take 2130772089 to 2130772094. Tab (2130772093) is numbered
         * after Title (2130772092) even though it is declared before it.
         */
        public static final int vpiCirclePageIndicatorStyle = 2130772089;
        public static final int vpiIconPageIndicatorStyle = 2130772090;
        public static final int vpiLinePageIndicatorStyle = 2130772091;
        public static final int vpiTabPageIndicatorStyle = 2130772093;
        public static final int vpiTitlePageIndicatorStyle = 2130772092;
        public static final int vpiUnderlinePageIndicatorStyle = 2130772094;
        public static final int zdhead = 2130772008;
    }

    /**
     * Values here rise strictly in declaration order, from 2131230720 to 2131230890. That span
     * covers 171 numbers, but only 167 fields are declared. Code must not compute one id from
     * another by adding an offset. The four numbers that no field holds are 2131230725,
     * 2131230741, 2131230771 and 2131230774.
     */
    public static final class Strings {
        /**
         * This range does not overlap Attr (2130771968 to 2130772106) or Anim (2131034112 to
         * 2131034155). As a result, no int in this class names entries in two groups.
         */
        public static final int CashBaoMenu = 2131230720;
        public static final int CollateralMenu = 2131230721;
        public static final int ConvertibleBondMenu = 2131230722;
        public static final int ConvertibleBondOtherMenu = 2131230723;
        public static final int DrawerSettingMenu = 2131230724;
        /**
         * The value jumps from 2131230724 to 2131230726 here, so ETFFundMenu is not
         * DrawerSettingMenu + 1.
         */
        public static final int ETFFundMenu = 2131230726;
        public static final int ElectronContractMenu = 2131230727;
        public static final int HOME_FUNC_WHITE_LIST_SPECIAL = 2131230728;
        public static final int LOFFundMenu = 2131230729;
        public static final int MarginBdzqMenu = 2131230730;
        public static final int MarginCommonQueryMenu = 2131230731;
        public static final int MarginContractExtensionMenu = 2131230732;
        public static final int MarginConvertibleBondMenu = 2131230733;
        public static final int MarginConvertibleBondOtherMenu = 2131230734;
        public static final int MarginCreditChangeMenu = 2131230735;
        public static final int MarginDebtQueryMenu = 2131230736;
        public static final int MarginHeaderMenu = 2131230737;
        public static final int MarginMenuMain1 = 2131230738;
        public static final int MarginMenuMain2 = 2131230739;
        public static final int MarginMenuMain3 = 2131230740;
        /**
         * The value skips from 2131230740 (MarginMenuMain3) to 2131230742. MarginMenuMainIds
         * therefore cannot be reached by counting up from the Main1 to Main3 entries.
         */
        public static final int MarginMenuMainIds = 2131230742;
        public static final int MarginNewStockMenu = 2131230743;
        public static final int MarginNewStockOtherMenu = 2131230744;
        public static final int MarginSettingsMenu = 2131230745;
        public static final int MarginSprcialMenu = 2131230746;
        public static final int OTCMenu = 2131230747;
        public static final int OTCProductMenu = 2131230748;
        public static final int OfferRepurchaseMenu = 2131230749;
        public static final int OpenFundMenu = 2131230750;
        public static final int OrderTransferMenu = 2131230751;
        public static final int SetPlanMenu = 2131230752;
        public static final int StockOptionHeaderMenu = 2131230753;
        /**
         * The StockOptionsMenuMain1, Main2 and Ids entries take 2131230754, 2131230755 and
         * 2131230756 with no gap. The similarly named Trade and Margin groups do have gaps, so do
         * not assume the same spacing across groups.
         */
        public static final int StockOptionsMenuMain1 = 2131230754;
        public static final int StockOptionsMenuMain2 = 2131230755;
        public static final int StockOptionsMenuMainIds = 2131230756;
        public static final int StockOptionsMenu_LOCK = 2131230757;
        public static final int StructuredFundEntrustMenu = 2131230758;
        public static final int SystemSettingMenu = 2131230759;
        public static final int ThreeTradeMenu = 2131230760;
        public static final int ThreeTradeNewMenu = 2131230761;
        public static final int ThreeTradeSearchMenu = 2131230762;
        public static final int ThreeTradeSearchNewMenu = 2131230763;
        public static final int TradeAppropriatenessMenu = 2131230764;
        /**
         * TradeCnjj (2131230765) and TradeCnjjBranch (2131230766) are adjacent only because their
         * names sort next to each other. No other code here relates the two values.
         */
        public static final int TradeCnjj = 2131230765;
        public static final int TradeCnjjBranch = 2131230766;
        public static final int TradeExFundMenu = 2131230767;
        public static final int TradeHk = 2131230768;
        public static final int TradeLoginYzfsHz = 2131230769;
        public static final int TradeLoginYzfsID = 2131230770;
        /**
         * The value skips 2131230771 between TradeLoginYzfsID (2131230770) and this field.
         */
        public static final int TradeMenuMain1 = 2131230772;
        public static final int TradeMenuMain2 = 2131230773;
        /**
         * The value skips 2131230774 after TradeMenuMain2 (2131230773), so TradeMenuMainIds is
         * Main2 + 2, not Main2 + 1.
         */
        public static final int TradeMenuMainIds = 2131230775;
        public static final int TradeNewRobotMenu = 2131230776;
        public static final int TradeNewStockMenu = 2131230777;
        public static final int TradeNewStockOtherMenu = 2131230778;
        public static final int TradeOTCAccount = 2131230779;
        public static final int TradeOtherMenu = 2131230780;
        public static final int TradeQueryMenu = 2131230781;
        public static final int TradeQueryMenu_NationalDebt = 2131230782;
        public static final int TradeRightSetMenu = 2131230783;
        public static final int TradeSgt = 2131230784;
        public static final int TradeStockMoreMenu = 2131230785;
        public static final int TradeVoteMenu = 2131230786;
        public static final int TradeVoteTabMenu = 2131230787;
        public static final int TradeXWRMenu = 2131230788;
        public static final int TradeYZZZ = 2131230789;
        public static final int bigtrade_type = 2131230790;
        public static final int browser_share_array = 2131230791;
        public static final int browsermore_array = 2131230792;
        public static final int cash_table_header = 2131230793;
        public static final int csy_expected_gallery_name = 2131230794;
        public static final int dde_table_header = 2131230795;
        public static final int default_table_header = 2131230796;
        public static final int dzlh_table_header = 2131230797;
        public static final int fiveminute_table_header = 2131230798;
        public static final int fund_table_header = 2131230799;
        public static final int fund_table_header_1 = 2131230800;
        public static final int fund_table_header_2 = 2131230801;
        public static final int fund_table_header_3 = 2131230802;
        public static final int fund_table_header_4 = 2131230803;
        public static final int fund_table_header_5 = 2131230804;
        public static final int fund_table_header_HB = 2131230805;
        public static final int fund_type_list = 2131230806;
        public static final int fundline_laber = 2131230807;
        public static final int fundline_laber1 = 2131230808;
        public static final int future_table_header = 2131230809;
        public static final int future_table_header_1 = 2131230810;
        public static final int future_table_header_bohai = 2131230811;
        public static final int klinectrl_label1 = 2131230812;
        public static final int klinectrl_label2 = 2131230813;
        public static final int leadButtonArray = 2131230814;
        public static final int leadImageArray = 2131230815;
        public static final int level2_table_header = 2131230816;
        public static final int mainmenu_sub_setting_array_11 = 2131230817;
        public static final int message_warning_set = 2131230818;
        public static final int mine_stock_title_array = 2131230819;
        public static final int minute_deals_item = 2131230820;
        public static final int minute_deals_type = 2131230821;
        public static final int minute_detail_array_fund = 2131230822;
        public static final int minute_detail_array_index = 2131230823;
        public static final int minute_detail_array_plate = 2131230824;
        public static final int minute_detail_array_stock = 2131230825;
        public static final int minute_fund_detail_array = 2131230826;
        public static final int minute_gridview_array_land_5 = 2131230827;
        public static final int minute_hk_detail_array = 2131230828;
        public static final int minute_index_detail_array = 2131230829;
        public static final int minute_index_item = 2131230830;
        public static final int minute_jlb_table_header = 2131230831;
        public static final int minute_lv2 = 2131230832;
        public static final int minute_money_array = 2131230833;
        public static final int minute_nationaldebt_stock_detail_array = 2131230834;
        public static final int minute_newthreemarket_stock_detail_array = 2131230835;
        public static final int minute_option_array = 2131230836;
        public static final int minute_option_detail_one_array = 2131230837;
        public static final int minute_option_detail_two_array = 2131230838;
        public static final int minute_other_index_detail_two_array = 2131230839;
        public static final int minute_plate_item = 2131230840;
        public static final int minute_poplist_array = 2131230841;
        public static final int minute_qhsx_array = 2131230842;
        public static final int minute_stock_detail_array = 2131230843;
        public static final int minute_zsgx_table_header = 2131230844;
        public static final int minutectrl_label = 2131230845;
        public static final int minutectrl_label_two = 2131230846;
        public static final int minutekline_menu_array_4 = 2131230847;
        public static final int minutekline_menu_array_4_2 = 2131230848;
        public static final int minutekline_menu_array_4_all = 2131230849;
        public static final int minutekline_menu_array_5 = 2131230850;
        public static final int minutekline_menu_array_land_5 = 2131230851;
        public static final int module_sub_flow_in = 2131230852;
        public static final int module_sub_table_header = 2131230853;
        public static final int module_table_header = 2131230854;
        public static final int news_title_name = 2131230855;
        public static final int news_title_type = 2131230856;
        public static final int news_title_url = 2131230857;
        public static final int newstock_two = 2131230858;
        public static final int newstock_two_margin = 2131230859;
        public static final int option_table_header = 2131230860;
        public static final int partstatic_table_header = 2131230861;
        public static final int setting_data_clear_array = 2131230862;
        public static final int share_array = 2131230863;
        public static final int stock_bottom_hh_menu = 2131230864;
        public static final int stock_bottom_hk_menu = 2131230865;
        public static final int stock_bottom_more_menu = 2131230866;
        public static final int stock_bottom_others_menu = 2131230867;
        public static final int stock_cash_header = 2131230868;
        public static final int stock_details_array = 2131230869;
        public static final int stock_details_array_hot = 2131230870;
        public static final int stock_hk_details_array = 2131230871;
        public static final int stock_hk_stock_details_array = 2131230872;
        public static final int stock_popwin_array = 2131230873;
        public static final int stock_popwin_array2 = 2131230874;
        public static final int stock_popwin_array3 = 2131230875;
        public static final int stock_popwin_array4 = 2131230876;
        public static final int stock_popwin_array5 = 2131230877;
        public static final int stock_popwin_array6 = 2131230878;
        public static final int stock_popwin_array6_xc = 2131230879;
        public static final int stock_popwin_array7 = 2131230880;
        public static final int stock_popwin_array_fund = 2131230881;
        public static final int stock_popwin_array_hk = 2131230882;
        public static final int stock_popwin_array_margin = 2131230883;
        public static final int stock_popwin_array_new = 2131230884;
        public static final int stock_popwin_array_shensanban = 2131230885;
        public static final int sv_table_header = 2131230886;
        public static final int tradeFinancialMenu = 2131230887;
        public static final int week = 2131230888;
        public static final int zijin_hushen_table_header = 2131230889;
        public static final int zijin_plate_table_header = 2131230890;
    }

    /**
     * The 44 values run without a gap from 2131034112 to 2131034155 (2131034112 + 43) and rise in
     * declaration order. Inserting a name in the middle of the sorted list would break that
     * pairing of order and value unless the later entries are renumbered too.
     */
    public static final class Anim {
        /**
         * anim_marquee_in and anim_marquee_out take the first two values. fade_in and fade_out
         * follow at 2131034114 and 2131034115.
         */
        public static final int anim_marquee_in = 2131034112;
        public static final int anim_marquee_out = 2131034113;
        public static final int fade_in = 2131034114;
        public static final int fade_out = 2131034115;
        /**
         * The gd_grow and gd_shrink entries each form a run of six consecutive values, 2131034116
         * to 2131034121 and 2131034122 to 2131034127. Each shrink value equals the grow value with
         * the same suffix plus 6, but only because the names sort that way.
         */
        public static final int gd_grow_from_bottom = 2131034116;
        public static final int gd_grow_from_bottomleft_to_topright = 2131034117;
        public static final int gd_grow_from_bottomright_to_topleft = 2131034118;
        public static final int gd_grow_from_top = 2131034119;
        public static final int gd_grow_from_topleft_to_bottomright = 2131034120;
        public static final int gd_grow_from_topright_to_bottomleft = 2131034121;
        public static final int gd_shrink_from_bottom = 2131034122;
        public static final int gd_shrink_from_bottomleft_to_topright = 2131034123;
        public static final int gd_shrink_from_bottomright_to_topleft = 2131034124;
        public static final int gd_shrink_from_top = 2131034125;
        public static final int gd_shrink_from_topleft_to_bottomright = 2131034126;
        public static final int gd_shrink_from_topright_to_bottomleft = 2131034127;
        public static final int market_down_enter = 2131034128;
        public static final int market_down_exit = 2131034129;
        public static final int market_up_enter = 2131034130;
        public static final int market_up_exit = 2131034131;
        public static final int menu_bottom_in = 2131034132;
        public static final int menu_bottom_out = 2131034133;
        public static final int menu_top_in = 2131034134;
        public static final int menu_top_out = 2131034135;
        public static final int minute_popwindow_in = 2131034136;
        public static final int minute_popwindow_out = 2131034137;
        public static final int popup_down_out = 2131034138;
        public static final int popup_up_in = 2131034139;
        public static final int push_left_in = 2131034140;
        public static final int push_left_out = 2131034141;
        public static final int push_right_in = 2131034142;
        public static final int push_right_out = 2131034143;
        /**
         * The rotate entries share the block 2131034144 to 2131034147 in name order (back, down,
         * run, up), not in any order of motion.
         */
        public static final int rotate_back = 2131034144;
        public static final int rotate_down = 2131034145;
        public static final int rotate_run = 2131034146;
        public static final int rotate_up = 2131034147;
        public static final int slide_in_from_bottom = 2131034148;
        public static final int slide_in_from_top = 2131034149;
        public static final int slide_left_enter = 2131034150;
        public static final int slide_left_exit = 2131034151;
        public static final int slide_out_to_bottom = 2131034152;
        public static final int slide_out_to_top = 2131034153;
        public static final int slide_right_enter = 2131034154;
        public static final int slide_right_exit = 2131034155;
    }
}
