package com.app.resources;

/**
 * Resource-id holder class: nested constant classes for keyboard configuration,
 * styleable attribute indices and their attribute arrays, style ids, and string ids.
 */
public final class ResourceIds {
    /**
     * String resource ids, grouped by name prefix. The values assigned here fall in the 2131165xxx
     * block, apart from the keyboard (2131099xxx) and style (2131623xxx) blocks below.
     */
    public static final class StringIds2{
        public static final int BULLETIN_BOARD;//公告板
        public static final int BACKING_RUNING= 2131165191;
        public static final int BusinessOutletsUrl;

        public static final int ADVERTISING_IMAGES_URL;
        public static final int CollateralMenu_Transfer=2131165224;
        public static final int CollateralMenu_Cancel;
        public static final int CollateralMenu_In;
        public static final int CollateralMenu_Out;
        public static final int CashBaoMenu_XJBWTCX;
        public static final int CashBaoMenu_XJBSHCD;
        public static final int CashBaoMenu_XJBSH;
        public static final int CashBaoMenu_XJBJY;
        public static final int CashBaoMenu_XJBSG;
        public static final int CashBaoMenu_XJBQY;
        public static final int CashBaoMenu_XJBLSWTCX;
        public static final int CashBaoMenu_XJBFECX;
        public static final int CashBaoMenu_XJBDJCX;
        public static final int  CashBaoMenu_XJBZTWH;
        public static final int CashBaoMenu_XYQS;
        public static final int CashBaoMenu_JJKH;
        public static final int CashBaoMenu_KSQKCX;
        public static final int CashBaoMenu_KSQX;
        public static final int CashBaoMenu_YYQKCX;
        public static final int CashBaoMenu_YYQKCD;
        public static final int CashBaoMenu_YYQK;
        public static final int CashBaoMenu_YJQY;
        public static final int CashBaoMenu_CPXXCX;
        public static final int CashBaoMenu_ZJBLGDSZ;
        public static final int CashBaoMenu_LSCJCX;
        public static final int CashBaoMenu_JHZCGLJHDZHT;
        public static final int CashBaoMenu_ZZJHCX;


        public static final int CashBaoMenu_YQDZHTCX;
        public static final int CashBaoMenu_DZQMHDS;
        public static final int CashBaoMenu_YYQKCX_WithTrade;
		public static final int CashBao_HTXZ;
    }
    /**
     * Ids run consecutively from 2131099648 to 2131099653 in name order. A new name placed between
     * two others would move every later value by one.
     */
    public static final class KeyboardConfig {
        public static final int config = 2131099648;
        public static final int keyboard_price = 2131099649;
        public static final int keyboard_quantity = 2131099650;
        public static final int qwerty = 2131099651;
        public static final int symbols = 2131099652;
        public static final int symbols2 = 2131099653;
    }
    /**
     * Attribute arrays and the indices that read them. Each X_name constant is a position in array
     * X, so it must stay below X.length. For example, AccountTitleLayout has 7 entries and its
     * indices run 0 to 6. Every array is kept in ascending numeric order, and the indices follow
     * that order, not the order in which the constants are declared.
     */
    public static final class Styleable {
        public static final int AccountTitleLayout_accType = 0;
        public static final int AccountTitleLayout_accTitle = 1;
        public static final int AccountTitleLayout_fontSize = 2;
        public static final int AccountTitleLayout_accountRightText = 3;
        public static final int AccountTitleLayout_leftImg = 4;
        public static final int AccountTitleLayout_headColor = 5;
        public static final int AccountTitleLayout_progress = 6;
        public static final int[] AccountTitleLayout = {
                2130771973, 2130771974, 2130771975, 
                2130771976, 2130771977, 2130771978, 2130771979
        };
        public static final int BorderedTextViewStyle_borderColor = 0;
        /**
         * This is a single-entry array, so its only valid index is 0. The same holds for
         * BottomType, HomeIndex and ViewFlow.
         */
        public static final int[] BorderedTextViewStyle = {
                2130771980
        };
        public static final int BottomType_bottype = 0;
        public static final int[] BottomType = {
                2130771981
        };
        public static final int CircleFlowIndicator_count = 0;
        public static final int CircleFlowIndicator_activeColor = 1;
        public static final int CircleFlowIndicator_inactiveColor = 2;
        public static final int CircleFlowIndicator_radius = 3;
        public static final int CircleFlowIndicator_centered = 4;
        public static final int CircleFlowIndicator_fadeOut = 5;
        public static final int CircleFlowIndicator_spacing = 6;
        public static final int CircleFlowIndicator_inactiveType = 7;
        public static final int CircleFlowIndicator_activeType = 8;
        public static final int CircleFlowIndicator_circleSeparation = 9;
        public static final int CircleFlowIndicator_activeRadius = 10;
        public static final int[] CircleFlowIndicator = {
                2130771982, 2130771983, 2130771984, 
                2130771985, 2130771986, 2130771987, 
                2130771988, 2130771989, 2130771990, 
                2130771991, 2130771992
        };
        /**
         * These are declared out of index order. Orientation is 0 and background is 1 because
         * their ids, 16842948 and 16842964, sort first in the array below. Radius is 6 and snap is
         * 7 for the same reason.
         */
        public static final int CirclePageIndicator_android_background = 1;
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_strokeWidth = 2;
        public static final int CirclePageIndicator_Radius = 6;
        /**
         * Index 3 reads 2130771986, the same id that CircleFlowIndicator and LinePageIndicator
         * each read at index 4. A shared attribute keeps one id but takes its slot from each
         * array, so an index from one group must not be used on another group's array.
         */
        public static final int CirclePageIndicator_centered = 3;
        public static final int CirclePageIndicator_fillColor = 4;
        public static final int CirclePageIndicator_pageColor = 5;
        public static final int CirclePageIndicator_snap = 7;
        public static final int CirclePageIndicator_strokeColor = 8;
        /**
         * Inserting an id here shifts every later entry by one. Each index constant past the
         * insertion point then has to grow by one, or its read lands on the neighbouring
         * attribute.
         */
        public static final int[] CirclePageIndicator = {
                16842948, 16842964, 2130771971, 
                2130771986, 2130771993, 2130771994, 
                2130771995, 2130771996, 2130771997
        };
        public static final int DZHLayout_type = 0;
        public static final int DZHLayout_dzhTitle = 1;
        public static final int DZHLayout_font_size = 2;
        public static final int DZHLayout_scroll = 3;
        public static final int DZHLayout_selectdrawable = 4;
        public static final int DZHLayout_unseldrawable = 5;
        public static final int DZHLayout_backdrawable = 6;
        public static final int DZHLayout_headdrawable = 7;
        public static final int DZHLayout_rightid = 8;
        public static final int DZHLayout_leftid = 9;
        public static final int DZHLayout_zdhead = 10;
        public static final int DZHLayout_headsep = 11;
        public static final int DZHLayout_headcolor = 12;
        /**
         * Thirteen entries, 2130771998 to 2130772010, read by indices 0 to 12.
         */
        public static final int[] DZHLayout = {
                2130771998, 2130771999, 2130772000, 
                2130772001, 2130772002, 2130772003, 
                2130772004, 2130772005, 2130772006, 
                2130772007, 2130772008, 2130772009, 
                2130772010
        };
        public static final int DzhHeader_midText = 0;
        public static final int DzhHeader_midTextColor = 1;
        public static final int DzhHeader_midTextSize = 2;
        public static final int DzhHeader_midBackgroundDrawable = 3;
        public static final int DzhHeader_leftTextContent = 4;
        public static final int DzhHeader_leftTextSize = 5;
        public static final int DzhHeader_leftTextColor = 6;
        public static final int DzhHeader_leftDrawable = 7;
        public static final int DzhHeader_leftBackgroundDrawable = 8;
        public static final int DzhHeader_rightTextContent = 9;
        public static final int DzhHeader_rightTextColor = 10;
        public static final int DzhHeader_rightTextSize = 11;
        public static final int DzhHeader_rightDrawable = 12;
        public static final int DzhHeader_rightBackgroundDrawable = 13;
        public static final int DzhHeader_menuText = 14;
        public static final int DzhHeader_menuDrawable = 15;
        public static final int DzhHeader_menuBackgroundDrawable = 16;
        /**
         * Seventeen entries, read by indices 0 to 16 in the same order as the constants above.
         */
        public static final int[] DzhHeader = {
                2130772011, 2130772012, 2130772013, 
                2130772014, 2130772015, 2130772016, 
                2130772017, 2130772018, 2130772019, 
                2130772020, 2130772021, 2130772022, 
                2130772023, 2130772024, 2130772025, 
                2130772026, 2130772027
        };
        public static final int HomeIndex_indexType = 0;
        public static final int[] HomeIndex = {
                2130772028
        };
        /**
         * Background is slot 0 here but slot 1 in CirclePageIndicator, though both arrays hold
         * 16842964 for it.
         */
        public static final int LinePageIndicator_android_background = 0;
        public static final int LinePageIndicator_selectedColor = 1;
        public static final int LinePageIndicator_strokeWidth = 2;
        public static final int LinePageIndicator_unselectedColor = 3;
        public static final int LinePageIndicator_centered = 4;
        public static final int LinePageIndicator_lineWidth = 5;
        public static final int LinePageIndicator_gapWidth = 6;
        /**
         * Seven entries. Slots 1, 2 and 4 hold ids that are also used by the other page
         * indicators, so a change to any of them touches those groups as well.
         */
        public static final int[] LinePageIndicator = {
                16842964, 2130771969, 2130771971, 
                2130771972, 2130771986, 2130772029, 
                2130772030
        };
        public static final int List_appTop = 0;
        public static final int List_appBottom = 1;
        public static final int[] List = {
                2130772031, 2130772032
        };
        public static final int MatchIndicator_txt_padding_horizontal = 0;
        public static final int MatchIndicator_txt_padding_vertical = 1;
        public static final int MatchIndicator_filled_color = 2;
        public static final int MatchIndicator_triangle_edge_length = 3;
        public static final int MatchIndicator_txt_size = 4;
        public static final int MatchIndicator_show_type = 5;
        public static final int[] MatchIndicator = {
                2130772033, 2130772034, 2130772035, 
                2130772036, 2130772037, 2130772038
        };
        /**
         * Index 0 reads 2130771970, which sorts ahead of the consecutive 2130772039 to 2130772044
         * run used by the other six attributes.
         */
        public static final int MultiDirectionSlidingDrawer_slidedirection = 0;
        public static final int MultiDirectionSlidingDrawer_handle = 1;
        public static final int MultiDirectionSlidingDrawer_content = 2;
        public static final int MultiDirectionSlidingDrawer_bottomOffset = 3;
        public static final int MultiDirectionSlidingDrawer_topOffset = 4;
        public static final int MultiDirectionSlidingDrawer_allowSingleTap = 5;
        public static final int MultiDirectionSlidingDrawer_animateOnClick = 6;
        public static final int[] MultiDirectionSlidingDrawer = {
                2130771970, 2130772039, 2130772040, 
                2130772041, 2130772042, 2130772043, 
                2130772044
        };
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
         * Nineteen consecutive ids, 2130772045 to 2130772063, so the indices run 0 to 18 with no
         * gaps. A new attribute appended here takes index 19.
         */
        public static final int[] PullToRefresh = {
                2130772045, 2130772046, 2130772047, 
                2130772048, 2130772049, 2130772050, 
                2130772051, 2130772052, 2130772053, 
                2130772054, 2130772055, 2130772056, 
                2130772057, 2130772058, 2130772059, 
                2130772060, 2130772061, 2130772062, 
                2130772063
        };
        public static final int ScrollBar_sb_handlerColor = 0;
        public static final int ScrollBar_sb_indicatorColor = 1;
        public static final int ScrollBar_sb_indicatorTextColor = 2;
        public static final int ScrollBar_sb_horizontal = 3;
        public static final int[] ScrollBar = {
                2130772064, 2130772065, 2130772066, 
                2130772067
        };
        /**
         * The three 168429xx ids sort ahead of the 2130771969 entry. That is why the android_
         * attributes take slots 0 to 2 and selectedColor comes fourth, at index 3.
         */
        public static final int TitlePageIndicator_android_textSize = 0;
        public static final int TitlePageIndicator_android_textColor = 1;
        public static final int TitlePageIndicator_android_background = 2;
        public static final int TitlePageIndicator_selectedColor = 3;
        public static final int TitlePageIndicator_clipPadding = 4;
        public static final int TitlePageIndicator_footerColor = 5;
        public static final int TitlePageIndicator_footerLineHeight = 6;
        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        public static final int TitlePageIndicator_footerPadding = 10;
        public static final int TitlePageIndicator_linePosition = 11;
        public static final int TitlePageIndicator_selectedBold = 12;
        public static final int TitlePageIndicator_titlePadding = 13;
        public static final int TitlePageIndicator_topPadding = 14;
        public static final int[] TitlePageIndicator = {
                16842901, 16842904, 16842964, 
                2130771969, 2130772068, 2130772069, 
                2130772070, 2130772071, 2130772072, 
                2130772073, 2130772074, 2130772075, 
                2130772076, 2130772077, 2130772078
        };
        public static final int UnderlinePageIndicator_android_background = 0;
        /**
         * selectedColor is 2130771969 here, in LinePageIndicator at index 1 and in
         * TitlePageIndicator at index 3. The id is shared, so a change to it touches all three
         * groups.
         */
        public static final int UnderlinePageIndicator_selectedColor = 1;
        public static final int UnderlinePageIndicator_fades = 2;
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        public static final int UnderlinePageIndicator_fadeLength = 4;
        public static final int[] UnderlinePageIndicator = {
                16842964, 2130771969, 2130772079, 
                2130772080, 2130772081
        };
        public static final int VerticalMarqueeViewStyle_mvInterval = 0;
        public static final int VerticalMarqueeViewStyle_mvAnimDuration = 1;
        public static final int VerticalMarqueeViewStyle_mvTextSize = 2;
        public static final int VerticalMarqueeViewStyle_mvTextColor = 3;
        public static final int VerticalMarqueeViewStyle_mvSingleLine = 4;
        public static final int VerticalMarqueeViewStyle_mvGravity = 5;
        public static final int[] VerticalMarqueeViewStyle = {
                2130772082, 2130772083, 2130772084, 
                2130772085, 2130772086, 2130772087
        };
        public static final int ViewFlow_sidebuffer = 0;
        public static final int[] ViewFlow = {
                2130772088
        };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        public static final int[] ViewPagerIndicator = {
                2130772089, 2130772090, 2130772091, 
                2130772092, 2130772093, 2130772094
        };
        public static final int gifView_src = 0;
        public static final int gifView_delay = 1;
        public static final int gifView_stop = 2;
        public static final int[] gifView = {
                2130772095, 2130772096, 2130772097
        };
        public static final int tablelayoutview_backgrounddrawable = 0;
        public static final int tablelayoutview_headerdrawable = 1;
        public static final int tablelayoutview_selecteddrawable = 2;
        public static final int tablelayoutview_headerRDrawableId = 3;
        public static final int tablelayoutview_headerSeparate = 4;
        public static final int[] tablelayoutview = {
                2130772098, 2130772099, 2130772100, 
                2130772101, 2130772102
        };
        public static final int verticaltextview_vertext = 0;
        public static final int verticaltextview_vertextColor = 1;
        public static final int verticaltextview_vertextSize = 2;
        public static final int verticaltextview_direction = 3;
        public static final int[] verticaltextview = {
                2130772103, 2130772104, 2130772105, 
                2130772106
        };
    }

    /**
     * These are 100 consecutive ids, from 2131623936 for ActionButton to 2131624035 for
     * trade_spinner_style_bk, assigned in ASCII name order. All upper-case names therefore come
     * before lower-case ones: ZhiXunPageIndicator is 2131624000 and addwarning_style_0 is
     * 2131624001. A name inserted in the middle keeps the pattern only if every later value moves
     * up by one.
     */
    public static final class StyleIds {
        public static final int ActionButton = 2131623936;
        public static final int AnimPopwindow = 2131623937;
        public static final int CircleCheckBox = 2131623938;
        public static final int CommProgressDialog = 2131623939;
        public static final int CustomCheckboxTheme = 2131623940;
        public static final int CustomProgressDialog = 2131623941;
        public static final int CustomTabPageIndicator = 2131623942;
        public static final int CustomTabPageIndicator_Text = 2131623943;
        public static final int HHDialogStyle = 2131623944;
        public static final int MarketCustomTabPageIndicator = 2131623945;
        public static final int MarketPageIndicator = 2131623946;
        public static final int MarketStyledIndicators = 2131623947;
        public static final int MinuteTextView = 2131623948;
        public static final int MorningPostRatingBar = 2131623949;
        public static final int MyCheckBox = 2131623950;
        public static final int MyCustomTabPageIndicator = 2131623951;
        public static final int MyRatingBar = 2131623952;
        public static final int MyStyledIndicators = 2131623953;
        public static final int PopDownCenter = 2131623954;
        public static final int PopDownLeft = 2131623955;
        public static final int PopDownRight = 2131623956;
        public static final int PopUpCenter = 2131623957;
        public static final int PopUpLeft = 2131623958;
        public static final int PopUpRight = 2131623959;
        public static final int PopupAnimation = 2131623960;
        public static final int StyledIndicators = 2131623961;
        public static final int TextAppearance_TabPageIndicator = 2131623962;
        public static final int Theme_PageIndicatorDefaults = 2131623963;
        public static final int Theme_TitleBar = 2131623964;
        public static final int Theme_Transparent = 2131623965;
        public static final int Theme_dialog_Transparent = 2131623966;
        public static final int Theme_dialog_holo = 2131623967;
        public static final int TradeBlockStyle = 2131623968;
        public static final int TradeBlockStyle_LinearLayout = 2131623969;
        public static final int TradeBlockStyle_TableLayout = 2131623970;
        public static final int TradeButtonRowStyle = 2131623971;
        public static final int TradeButtonStyle = 2131623972;
        public static final int TradeButtonStyle_Negative = 2131623973;
        public static final int TradeButtonStyle_Positive = 2131623974;
        public static final int TradeDZHHeaderStyle = 2131623975;
        public static final int TradeDropDownStyle = 2131623976;
        public static final int TradeEditTextStyle = 2131623977;
        public static final int TradeEditTextStyle_Decimal = 2131623978;
        public static final int TradeEditTextStyle_Integer = 2131623979;
        public static final int TradeEditTextStyle_NoBorder = 2131623980;
        public static final int TradeEditTextStyle_NoBorder_Decimal = 2131623981;
        public static final int TradeEditTextStyle_NoBorder_Integer = 2131623982;
        public static final int TradeEditTextStyle_NoBorder_NoEditable = 2131623983;
        public static final int TradeEditTextStyle_NoEditable = 2131623984;
        public static final int TradeRowSeparatorStyle = 2131623985;
        public static final int TradeRowStyle = 2131623986;
        public static final int TradeRowStyle_LinearLayout = 2131623987;
        public static final int TradeRowStyle_TableRow = 2131623988;
        public static final int TradeRowTitleColorStyle = 2131623989;
        public static final int TradeRowTitleNormalStyle = 2131623990;
        public static final int TradeTabButtonStyle = 2131623991;
        public static final int TradeTabButtonStyle_RadioButton = 2131623992;
        public static final int TradeTableStyle = 2131623993;
        public static final int TradeTextViewBaseStyle = 2131623994;
        public static final int Widget = 2131623995;
        public static final int Widget_IconPageIndicator = 2131623996;
        public static final int Widget_TabPageIndicator = 2131623997;
        public static final int Widget_market_TabPageIndicator = 2131623998;
        public static final int Widget_zhixun_TabPageIndicator = 2131623999;
        public static final int ZhiXunPageIndicator = 2131624000;
        public static final int addwarning_style_0 = 2131624001;
        public static final int buysall_btn = 2131624002;
        public static final int fenge_button = 2131624003;
        public static final int fest_trade_menu_tab = 2131624004;
        public static final int fest_trade_tab_menu_image = 2131624005;
        public static final int fest_trade_tab_menu_text = 2131624006;
        public static final int hh_stk_text = 2131624007;
        public static final int homemenu_left_item = 2131624008;
        public static final int item_menustyle = 2131624009;
        public static final int item_menustyle_kline_tab = 2131624010;
        public static final int item_menustyle_new = 2131624011;
        public static final int kline_tec_layout = 2131624012;
        public static final int kline_tec_layout_text = 2131624013;
        public static final int left_menu_item = 2131624014;
        public static final int left_new_tip = 2131624015;
        public static final int left_text_tip = 2131624016;
        public static final int loading_small = 2131624017;
        public static final int main_tab_menu_image = 2131624018;
        public static final int main_tab_menu_text = 2131624019;
        public static final int menu_tab = 2131624020;
        public static final int pwd_format = 2131624021;
        public static final int style_other_market_grid = 2131624022;
        public static final int style_other_market_item = 2131624023;
        public static final int style_other_market_line_container = 2131624024;
        public static final int style_other_market_text = 2131624025;
        public static final int style_other_market_text_container = 2131624026;
        public static final int style_other_markets_label = 2131624027;
        public static final int style_tbl_cell = 2131624028;
        public static final int tab_menu_text = 2131624029;
        public static final int title_button_left = 2131624030;
        public static final int title_button_middle = 2131624031;
        public static final int title_button_normal = 2131624032;
        public static final int title_button_right = 2131624033;
        public static final int trade_edittext_style_bk = 2131624034;
        public static final int trade_spinner_style_bk = 2131624035;
    }

}
