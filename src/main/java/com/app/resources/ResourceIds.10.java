package com.app.resources;

/**
 * Every field is a public static final int. Each one given a literal is a compile-time constant,
 * so classes compiled against it keep their own copy of the number. If such a value changes, every
 * reader must be recompiled, or it keeps using the old id.
 */
public final class ResourceIds {

    /**
     * Fields are listed by name, not by value, so declaration order says nothing about numeric
     * order. For example, headview_index_name (…688) comes after headview_index_cje (…690) in the
     * list but has the lower value.
     */
    public static final class Id {
        /**
         * The entrust_* values fall in a narrow band (…428 to …467). Neighbouring widgets of one
         * screen sit a step or a few steps apart, but no code here enforces that spacing.
         */
        public static final int entrust_num_btn_plus = 2131495440;
        public static final int entrust_num_txt = 2131495436;
        public static final int entrust_num_value_txt = 2131495437;
        public static final int entrust_own_money_value_txt = 2131495435;
        /**
         * entrust_price_btn_add (…434) is one above entrust_price_btn_plus (…433). The two names
         * stand for distinct ids and must not be swapped.
         */
        public static final int entrust_price_btn_add = 2131495434;
        public static final int entrust_price_btn_plus = 2131495433;
        /**
         * The sell value fields step by 4 per level: two …454, three …458, four …462, five …466.
         * Each sits one below the sell_num field of the same level.
         */
        public static final int entrust_sell_five_value_txt = 2131495466;
        public static final int entrust_sell_four_value_txt = 2131495462;
        public static final int entrust_sell_three_value_txt = 2131495458;
        public static final int entrust_sell_two_value_txt = 2131495454;
        public static final int entrust_set;
        public static final int entrust_set_layout;
        public static final int entrust_spinner1 = 2131495428;
        public static final int entrust_symbol_name_text = 2131495430;
        /**
         * entrust_tx12_1 (…445) is one below entrust_tx12 (…446). A suffix on a name does not mean
         * a higher value.
         */
        public static final int entrust_tx12 = 2131495446;
        public static final int entrust_tx12_1 = 2131495445;
        public static final int entrust_tx14 = 2131495447;
        public static final int entrust_tx16 = 2131495448;
        /**
         * entrust_tx18 (…450) lies between entrust_tx_buy_num_one (…449) and
         * entrust_tx_sell_num_one (…451). Level one therefore follows the same buy/middle/sell
         * triple as the higher levels, with this field in the middle slot.
         */
        public static final int entrust_tx18 = 2131495450;
        public static final int entrust_tx3 = 2131495431;
        public static final int entrust_tx4 = 2131495438;
        /**
         * The buy-count fields also step by 4: one …449, two …453, three …457, four …461, five
         * …465. So five minus one is 16 = 4 × 4. This is only an observed spacing. Look up each
         * level by its own field rather than adding an offset to level one.
         */
        public static final int entrust_tx_buy_num_five = 2131495465;
        public static final int entrust_tx_buy_num_four = 2131495461;
        public static final int entrust_tx_buy_num_one = 2131495449;
        public static final int entrust_tx_buy_num_three = 2131495457;
        public static final int entrust_tx_buy_num_two = 2131495453;
        /**
         * The sell-count fields sit two above the buy field of the same level. For example, one is
         * …451 against …449, and five is …467 against …465.
         */
        public static final int entrust_tx_sell_num_five = 2131495467;
        public static final int entrust_tx_sell_num_four = 2131495463;
        public static final int entrust_tx_sell_num_one = 2131495451;
        public static final int entrust_tx_sell_num_three = 2131495459;
        public static final int entrust_tx_sell_num_two = 2131495455;
        public static final int entrustable_tableLayout;
        public static final int entrustable_tableLayout_h;
        public static final int entrustable_tableLayout_id;
        public static final int et2;
        public static final int et3;
        public static final int et4;
        public static final int et_account;
        public static final int et_account_type;
        public static final int et_amount;
        public static final int et_ava_back;
        public static final int et_ava_captial;
        public static final int et_ava_count;
        public static final int et_ava_money;
        public static final int et_available_funds;
        /**
         * et_avilable and et_code_search carry the names exactly as spelled. Any lookup must use
         * these spellings.
         */
        public static final int et_avilable = 2131495301;
        public static final int et_bczysl;
        public static final int et_captial;
        public static final int et_cashbao_money;
        public static final int et_code;
        public static final int et_code_search = 2131495326;
        public static final int et_confirm;
        public static final int et_coount;
        public static final int et_count;
        public static final int et_depart;
        public static final int et_dqed;
        public static final int et_edbg;
        public static final int et_entrust_money;
        public static final int et_fqsl;
        public static final int et_ghje;
        public static final int et_ghrq;
        public static final int et_hkje;
        public static final int et_increasing_money;
        public static final int et_information;
        public static final int et_intoCode;
        public static final int et_jhm;
        public static final int et_khdm;
        public static final int et_krje;
        public static final int et_ksqedsx;
        public static final int et_kzysl;
        public static final int et_mobileverifed;
        public static final int et_money;
        public static final int et_name;
        public static final int et_need;
        public static final int et_need_back;
        public static final int et_net;
        public static final int et_new_authentication;
        public static final int et_num;
        public static final int et_number;
        public static final int et_old_authentication;
        public static final int et_out_amount;
        public static final int et_pass;
        public static final int et_password;
        public static final int et_passwords;
        public static final int et_phone_num;
        public static final int et_price;
        public static final int et_profitandloss;
        public static final int et_ptzhzc;
        public static final int et_purchase_code;
        public static final int et_pwd;
        public static final int et_quickcash;
        public static final int et_randomcode;
        public static final int et_rate;
        public static final int et_rzje;
        public static final int et_search;
        public static final int et_sqghrq;
        public static final int et_stockcode;
        public static final int et_syed;
        /**
         * et_text1 has a literal (…392) while et_text2 to et_text6 are declared without one here.
         * Nothing in this file ties their values to et_text1 plus an offset.
         */
        public static final int et_text1 = 2131493392;
        public static final int et_text2;
        public static final int et_text3;
        public static final int et_text4;
        public static final int et_text5;
        public static final int et_text6;
        public static final int et_user_code;
        public static final int et_valid_amount;
        public static final int et_valid_pass;
        public static final int et_vote;
        public static final int et_xybh;
        public static final int et_xyzhzc;
        public static final int et_yyed;
        public static final int et_yzfs;
        public static final int et_yzm;
        public static final int et_zczh;
        public static final int et_zsj;
        public static final int et_zysl;
        public static final int ev_bouns;
        public static final int ev_input;
        public static final int ev_putinAmount;
        public static final int exitBtn;
        public static final int exp_date = 2131493919;
        public static final int face_iv = 2131493290;
        public static final int face_viewpager = 2131494648;
        public static final int failImg = 2131493291;
        public static final int failText = 2131493292;
        public static final int faterview = 2131493544;
        public static final int fe_btn;
        /**
         * The fe_name fields that have literals step by 2: 1 is …037, 3 is …041, and 7 is …049, so
         * 7 minus 1 is 12 = 6 × 2.
         */
        public static final int fe_name1 = 2131495037;
        public static final int fe_name2;
        public static final int fe_name3 = 2131495041;
        public static final int fe_name4 = 2131495043;
        public static final int fe_name5 = 2131495045;
        public static final int fe_name6 = 2131495047;
        public static final int fe_name7 = 2131495049;
        public static final int fe_spinner3;
        public static final int fe_tx1;
        public static final int fe_tx2;
        public static final int fe_tx3;
        public static final int fe_tx4;
        public static final int fe_tx5;
        public static final int fe_tx6;
        public static final int fe_tx7;
        public static final int feedback;
        public static final int fene_l = 2131493442;
        public static final int festmenu;
        public static final int ff_btn;
        /**
         * ff_name1 to ff_name8 step by 2 from …096 to …110, which is 7 steps × 2 = 14. Computing
         * them from ff_name1 only holds while that spacing holds, so use the named field.
         */
        public static final int ff_name1 = 2131495096;
        public static final int ff_name2 = 2131495098;
        public static final int ff_name3 = 2131495100;
        public static final int ff_name4 = 2131495102;
        public static final int ff_name5 = 2131495104;
        public static final int ff_name6 = 2131495106;
        public static final int ff_name7 = 2131495108;
        public static final int ff_name8 = 2131495110;
        public static final int ff_spinner;
        public static final int ff_tx1;
        public static final int ff_tx3;
        public static final int ff_tx4;
        public static final int ff_tx5;
        public static final int ff_tx6;
        public static final int ff_tx7;
        public static final int ff_tx8;
        public static final int fill = 2131492891;
        public static final int finishDate;
        public static final int five_buyorsell;
        public static final int flBottom;
        public static final int flContent;
        public static final int flParentBottom;
        public static final int flTop;
        public static final int fl_inner;
        public static final int fl_keyboard;
        public static final int flip = 2131492900;
        public static final int flipper;
        public static final int floor_cap;
        public static final int floor_click_area;
        public static final int floor_content;
        public static final int floor_date;
        public static final int floor_date_bztj;
        public static final int floor_name;
        public static final int floor_three_menu;
        public static final int floor_title;
        public static final int floor_user_icon = 2131493140;
        public static final int floor_viewgroup = 2131493138;
        public static final int floor_zan;
        public static final int floor_zan_iv;
        public static final int fltableLayout = 2131494856;
        public static final int fontPopupMenu;
        public static final int font_submit;
        public static final int fragment;
        public static final int fragmentContent;
        public static final int fragment_container;
        public static final int frame;
        public static final int frame_local_area = 2131495747;
        public static final int front_curtain;
        public static final int frozen_text;
        public static final int function_gridview_Layout;
        public static final int function_more_header;
        public static final int fund_ScrollView;
        public static final int fund_TextView;
        public static final int fund_benefit;
        public static final int fund_benefit_below;
        public static final int fund_frame;
        public static final int fund_header;
        public static final int fund_item_menu;
        public static final int fund_layout = 2131493383;
        public static final int fund_list_homepage;
        public static final int fund_list_pop;
        public static final int fund_menu;
        public static final int fund_menu_chaifen_structured;
        public static final int fund_menu_chaxun;
        public static final int fund_menu_chedan;
        public static final int fund_menu_chicang;
        public static final int fund_menu_hebing_structured;
        public static final int fund_menu_maichu;
        public static final int fund_menu_mairu;
        public static final int fund_menu_more;
        public static final int fund_menu_shengou_structured;
        public static final int fund_menu_shuhui_structured;
        public static final int fund_name;
        public static final int fund_title;
        public static final int fund_total = 2131493454;
        public static final int fund_trade_menu = 2131493461;
        public static final int fund_trade_menu_structured = 2131493470;
        public static final int fund_value;
        public static final int fund_value_below;
        public static final int funddetail;
        public static final int fundline;
        public static final int fundshare_table;
        public static final int fundtext_layout = 2131493499;
        public static final int funkstock_doller_button;
        public static final int funkstock_doller_indicator;
        public static final int funkstock_hk_button;
        public static final int funkstock_hk_indicator;
        public static final int funkstock_layout01_f = 2131493487;
        public static final int funkstock_left_title;
        public static final int funkstock_rmb_button;
        public static final int funkstock_rmb_indicator;
        public static final int funkstock_tableLayout;
        public static final int gall_img_item;
        public static final int game_item_tv = 2131493503;
        public static final int game_list = 2131494599;
        public static final int gap = 2131494819;
        public static final int ggt_daily_limit_view;
        public static final int go_to_self_news_hot;
        public static final int good = 2131493553;
        public static final int good_text = 2131493552;
        public static final int goto_hk;
        public static final int goto_hk_arrow;
        public static final int goto_hk_text = 2131494125;
        public static final int goto_min_chat_layout;
        public static final int goto_min_chat_view;
        public static final int goto_url_view;
        public static final int goto_us;
        public static final int goto_us_arrow;
        public static final int goto_us_text = 2131494132;
        /**
         * grade1 to grade5 run downward in value, from …718 to …714. A loop from grade1 must
         * subtract, not add, and reading the fields by name avoids depending on that direction at
         * all.
         */
        public static final int grade1 = 2131494718;
        public static final int grade2 = 2131494717;
        public static final int grade3 = 2131494716;
        public static final int grade4 = 2131494715;
        public static final int grade5 = 2131494714;
        public static final int grid;
        public static final int grid_container = 2131494337;
        public static final int grid_linear = 2131493538;
        public static final int grid_title;
        public static final int gridview = 2131492867;
        public static final int gridview_child_gridview;
        public static final int gridview_child_name_tv;
        public static final int gridview_ele_img;
        public static final int gridview_ele_imgandtext = 2131493543;
        public static final int gridview_ele_layout;
        public static final int gridview_ele_tx;
        public static final int gridview_ele_tx2;
        public static final int gridview_rowbtm_ll;
        public static final int gridview_rowcontainer_ll;
        public static final int gridview_rowopenflag_iv;
        /**
         * gridview_screenid_key and gridview_whichscreen_key are consecutive (…868, …869) and lie
         * next to gridview (…867). They are ints like the rest and are told apart only by value.
         */
        public static final int gridview_screenid_key = 2131492868;
        public static final int gridview_whichscreen_key = 2131492869;
        public static final int group_layout;
        public static final int group_name;
        public static final int gv_arrow;
        public static final int gv_popup;
        public static final int haveReade = 2131494320;
        public static final int headImage;
        public static final int headText;
        public static final int head_home = 2131495635;
        public static final int head_home_icon;
        public static final int head_home_title;
        public static final int head_left;
        public static final int head_menu_left;
        public static final int head_menu_more;
        public static final int head_menu_right;
        public static final int head_more;
        public static final int head_more_text;
        public static final int head_progress;
        public static final int head_right;
        public static final int head_right_more_text;
        public static final int head_right_text;
        public static final int head_scroll_btn;
        public static final int head_switch_btn;
        public static final int head_title;
        public static final int header;
        public static final int header_layout;
        /**
         * The headview_index values are name …688, zf …689, cje …690, flow …691. This is a column
         * order different from the alphabetical listing.
         */
        public static final int headview_index_cje = 2131493690;
        public static final int headview_index_flow = 2131493691;
        public static final int headview_index_name = 2131493688;
        public static final int headview_index_zf = 2131493689;
        public static final int hebing_amount;
        public static final int hebing_jingzhi;
        public static final int hebing_l1 = 2131493428;
        public static final int hebing_l2 = 2131493432;
        /**
         * help_layer_1 to help_layer_3 also run downward: 1 is …663, 2 is …662, 3 is …661.
         */
        public static final int help_layer_1 = 2131493663;
        public static final int help_layer_2 = 2131493662;
        public static final int help_layer_3 = 2131493661;
        public static final int hh_stock_view;
        public static final int hideView;
        public static final int hide_floor_tips;
        public static final int hide_floor_tips_gap;
        public static final int hide_progrss;
        public static final int hide_tips;
        public static final int history_select;
        public static final int historysearch_button1;
        public static final int historysearch_et1;
        public static final int historysearch_et2;
        public static final int historysearch_layout01;
        public static final int historysearch_tablelayout01 = 2131495329;
        public static final int hj_ListBot_tv;
        public static final int hj_ListTop_tv;
        public static final int hj_List_TanimView;
        public static final int hj_List_animView;
        public static final int hj_gress_Top;
        public static final int hj_gress_bottom;
        public static final int hkMarketGrid;
        public static final int home_function_item_grid;
        public static final int home_header;
        public static final int home_left_index;
        public static final int home_news;
        public static final int home_news_capital = 2131493694;
        public static final int home_news_list;
        public static final int home_news_more_button;
        public static final int home_news_name;
        public static final int home_right_index;
        public static final int home_self_stock_layout;
        public static final int home_view_refresh_layout;
        public static final int homeview_adv103 = 2131492870;
        public static final int homeview_listview;
        public static final int homeview_remindaddselfstock_layout;
        public static final int homeview_sort_layout;
        public static final int homeview_top_layout;
        public static final int hotComment_tag;
        public static final int hotComment_tag_rl;
        public static final int hotImg;
        public static final int hot_or_new;
        public static final int hq_json;
        public static final int hzrx_phonenum = 2131492922;
        public static final int ibRefresh;
        public static final int icon;
        public static final int icon_iv;
        public static final int idIIIIL;
        public static final int idIIIL;
        public static final int idIIL;
        public static final int idIL;
        public static final int if_btn;
        /**
         * if_name1 (…058) and if_name2 (…060) are two apart, like the fe_name and ff_name series.
         */
        public static final int if_name1 = 2131495058;
        public static final int if_name2 = 2131495060;
        public static final int if_name3;
        public static final int if_name4;
        public static final int if_name5;
        public static final int if_spinner1;
        public static final int if_tx2;
        public static final int if_tx3;
        public static final int if_tx4;
        public static final int if_tx5;
        public static final int ilvb_right_top_view;
        public static final int image;
        public static final int image1;
        public static final int image2;
        public static final int image3;
        public static final int image4;
        /**
         * image5 to image9 step by 3: …221, …224, …227, …230, …233. imageView1 (…990) and
         * imageView2 (…993) show the same gap.
         */
        public static final int image5 = 2131493221;
        public static final int image6 = 2131493224;
        public static final int image7 = 2131493227;
        public static final int image8 = 2131493230;
        public static final int image9 = 2131493233;
        public static final int imageView1 = 2131492990;
        public static final int imageView2 = 2131492993;
        public static final int imageView_add = 2131492966;
        public static final int image_dilei;
        public static final int image_dilei_01;
        public static final int image_dilei_02;
        public static final int image_dilei_03;
        public static final int image_dilei_04;
        public static final int image_view = 2131494498;
        public static final int img;
        public static final int imgCheck;
        public static final int img_activation;
        public static final int img_agree;
        public static final int img_answer10_point;
        public static final int img_answer1_point;
        public static final int img_answer2_point;
        public static final int img_answer3_point;
        public static final int img_answer4_point;
        public static final int img_answer5_point;
        public static final int img_answer6_point;
        public static final int img_answer7_point;
        public static final int img_answer8_point;
        public static final int img_answer9_point;
        public static final int img_arrow;
        /**
         * Begin and end controls come in label/image pairs one apart: label_begintime …669 with
         * img_begin_select …670, and label_endtime …673 with img_end_select …674.
         */
        public static final int img_begin_select = 2131494670;
        public static final int img_buyorsell;
        public static final int img_checkbox;
        public static final int img_clear;
        public static final int img_close;
        public static final int img_code_search_clear = 2131494804;
        public static final int img_count_down;
        public static final int img_count_up;
        public static final int img_days;
        public static final int img_disagree;
        public static final int img_end_select = 2131494674;
        public static final int img_fxcslx;
        public static final int img_goto;
        public static final int img_jt;
        public static final int img_ljtp;
        public static final int img_ljtp_no;
        public static final int img_micro;
        public static final int img_new_version;
        public static final int img_nothing;
        public static final int img_password_service;
        public static final int img_price_down;
        public static final int img_price_up;
        public static final int img_pwd;
        public static final int img_refresh;
        public static final int img_reportloss;
        public static final int img_select;
        public static final int img_state;
        public static final int img_stock_search;
        public static final int img_switch;
        public static final int img_today;
        public static final int img_tzpz;
        public static final int img_tzqx;
        public static final int img_view;
        public static final int img_vote;
        public static final int img_vote_query;
        public static final int img_waiver;
        public static final int img_xiala;
        public static final int img_yqsy;
        public static final int img_zd;
        public static final int img_zdksl;
        public static final int indexName;
        public static final int indexPrice;
        public static final int indexZd;
        public static final int indexZf;
        public static final int index_img;
        public static final int index_top_layout = 2131494331;
        public static final int indicatorLayout;
        public static final int indicatorView;
        public static final int indicator_group;
        public static final int info;
        public static final int infoEdit = 2131495080;
        public static final int infoText;
        public static final int infoTv = 2131494701;
        public static final int initVol;
        public static final int input;
        public static final int inputEtView;
        public static final int input_amount;
        public static final int input_mother_code;
        public static final int institutionstable_tableLayout;
        public static final int integral = 2131494713;
        public static final int intoCodeL;
        public static final int isBind = 2131494712;
        public static final int is_us;
        public static final int is_us_arrow;
        /**
         * is_us_text (…129) lies between goto_hk_text (…125) and goto_us_text (…132), with uneven
         * gaps. These three cannot be derived from one another.
         */
        public static final int is_us_text = 2131494129;
        public static final int item = 2131495702;
        public static final int item1;
        public static final int item2;
        public static final int item3;
        public static final int item4;
        public static final int item5;
        public static final int item6;
        public static final int item7;
        public static final int item8;
        public static final int item9;
        public static final int itemRed = 2131494680;
        public static final int itemTv = 2131494388;
        public static final int itemView = 2131494371;
        public static final int item_code;
        public static final int item_content;
        public static final int item_delete = 2131495620;
        public static final int item_img;
        /**
         * The item_index values are name …282, code …283, zf …284, cje …285, flow …286. This
         * matches the headview_index order with code added after name.
         */
        public static final int item_index_cje = 2131494285;
        public static final int item_index_code = 2131494283;
        public static final int item_index_flow = 2131494286;
        public static final int item_index_name = 2131494282;
        public static final int item_index_zf = 2131494284;
        public static final int item_lock = 2131495703;
        public static final int item_lock_tv1;
        public static final int item_lock_tv2;
        public static final int item_name;
        /**
         * The item_plate values are name …297, code …298, zf …299, zx …300, ddx …301, hs …302. The
         * first three follow the same order as item_index.
         */
        public static final int item_plate_code = 2131494298;
        public static final int item_plate_ddx = 2131494301;
        public static final int item_plate_hs = 2131494302;
        public static final int item_plate_name = 2131494297;
        public static final int item_plate_zf = 2131494299;
        public static final int item_plate_zx = 2131494300;
        public static final int item_ratingbar;
        public static final int item_ratingbar_layout = 2131495710;
        public static final int item_summary;
        public static final int item_theme;
        public static final int item_time;
        public static final int item_title;
        public static final int iv;
        public static final int ivBulletin;
        public static final int iv_adv;
        public static final int iv_arrow;
        public static final int iv_buy;
        public static final int iv_country;
        public static final int iv_fc;
        public static final int iv_gap = 2131493287;
        public static final int iv_hq;
        public static final int iv_icon;
        public static final int iv_none = 2131494946;
        public static final int iv_offer_declare;
        public static final int iv_offer_info;
        public static final int iv_offer_relieve;
        public static final int iv_sell;
        public static final int iv_setting_1 = 2131495165;
        public static final int jianpan_and_add_menu_rl = 2131493100;
        public static final int jiexi;
        public static final int jump_bar;
        public static final int kaihu = 2131492965;
        public static final int keyName;
        public static final int keyboard_left_button_1;
        public static final int keyboard_left_button_2;
        public static final int keyboard_left_button_3;
        public static final int keyboard_left_button_4;
        public static final int keyboard_left_button_5;
        public static final int keyboard_left_ll = 2131493755;
        public static final int keyboard_ll;
        public static final int keyboard_login_hide;
        public static final int keyboard_middle_button_0;
        public static final int keyboard_middle_button_000;
        public static final int keyboard_middle_button_1;
        public static final int keyboard_middle_button_2;
        public static final int keyboard_middle_button_3;
        public static final int keyboard_middle_button_4;
        public static final int keyboard_middle_button_5;
        public static final int keyboard_middle_button_6;
        public static final int keyboard_middle_button_7;
        public static final int keyboard_middle_button_8;
        public static final int keyboard_middle_button_9;
        public static final int keyboard_middle_button_close;
        /**
         * keyboard_middle_ll1 to ll3 step by 5 (…761, …766, …771). They lie between
         * keyboard_left_ll (…755) and keyboard_right_ll (…776).
         */
        public static final int keyboard_middle_ll1 = 2131493761;
        public static final int keyboard_middle_ll2 = 2131493766;
        public static final int keyboard_middle_ll3 = 2131493771;
        public static final int keyboard_quantity_hide;
        public static final int keyboard_quantity_view;
        public static final int keyboard_right_button_1;
        public static final int keyboard_right_button_2;
        public static final int keyboard_right_ll = 2131493776;
        public static final int keyboard_view;
        public static final int kfrx_phonenum = 2131492920;
        public static final int khh_et;
        public static final int khh_tv = 2131494964;
        public static final int khxm_et;
        public static final int khxm_tv = 2131494962;
        public static final int klineDataTab;
        public static final int klineSeek;
        public static final int klineTechTab;
        public static final int klineTime;
        public static final int kline_data_rzrq;
        public static final int kline_five_day = 2131493792;
        public static final int kline_pop_period;
        public static final int kline_popup;
        public static final int kline_tec_11;
        public static final int kline_tec_12;
        public static final int kline_tec_13;
        public static final int kline_tec_21;
        public static final int kline_tec_22;
        public static final int kline_tec_31;
        public static final int kline_tec_32;
        public static final int kline_tec_41;
        public static final int kline_tec_42;
        public static final int kline_tec_51;
        public static final int kline_tec_52;
        public static final int kline_tec_61;
        public static final int kline_tec_62;
        public static final int kline_tec_71;
        public static final int kline_tec_72;
        public static final int kline_tec_title1;
        public static final int kline_tec_title_2;
        public static final int kline_tec_title_3;
        public static final int klinelay_layout;
        public static final int klineloading;
        public static final int kling_scrollview;
        public static final int kuangkuang = 2131493866;
        public static final int l_fontSize;
        /**
         * label_time (…208) is two above lable_date (…206). lable_date is spelled as declared and
         * must be referenced that way.
         */
        public static final int label_begintime = 2131494669;
        public static final int label_endtime = 2131494673;
        public static final int label_group;
        public static final int label_time = 2131495208;
        public static final int lable_date = 2131495206;
        public static final int lay_bulletin;
        public static final int lay_dailylimit;
        public static final int lay_ggt;
        public static final int lay_nationalDebt;
        public static final int lay_sh;
        public static final int lay_sz;
        public static final int layout = 2131494507;
        public static final int layout1;
        public static final int layout2;
        public static final int layout3;
        public static final int layout4;
        public static final int layout_daily_limit;
        public static final int lead_viewpager;
        public static final int leave_money;
        public static final int left = 2131492908;
        public static final int leftImg = 2131494678;
        public static final int leftToRight = 2131492888;
        public static final int left_layout = 2131494236;
        public static final int left_rect = 2131495663;
        public static final int left_stub;
        public static final int letter = 2131495508;
        public static final int limitEidt;
        public static final int limitRow = 2131495030;
        public static final int limitText;
        public static final int line;
        public static final int line_gap_1;
        public static final int line_gap_2;
        public static final int line_gap_3;
        public static final int line_gap_4;
        public static final int linear_no;
        public static final int list;
        public static final int listSeek;
        public static final int listTime;
    }
}
