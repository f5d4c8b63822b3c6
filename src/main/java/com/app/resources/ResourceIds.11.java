package com.app.resources;

/**
 * id resources
 */
public final class ResourceIds {


    /**
     * Holds the int constants for the ids in this class. Being a static nested class, it needs no
     * ResourceIds instance, so callers write ResourceIds.Id.name. Entries are kept in ASCII order
     * of their names: uppercase letters sort before the underscore, and the underscore sorts
     * before lowercase letters. So pullDownFromTop comes before pull_to_load_image, and
     * relativeLayout1, relative_layout and relativelayout follow one another in that order. A new
     * entry should go where that ordering puts it, so the list can still be scanned by name.
     */
    public static final class Id {

        public static final int protocol_layout;
        /**
         * A field initialized with an int literal is a compile-time constant. The compiler copies
         * its value into every class that reads it, so after a value here changes, those classes
         * must be recompiled or they keep the old number. Being a constant expression, it can also
         * be used as a case label in a switch.
         */
        public static final int public_amount_view = 0x7f0c05e2;
        /**
         * These four hold the consecutive values 0x7f0c0020 to 0x7f0c0023. Each value comes from
         * its own literal, not from its position in the class. Inserting a name between them
         * therefore changes none of the existing values.
         */
        public static final int pullDownFromTop = 0x7f0c0020;
        public static final int pullFromEnd = 0x7f0c0021;
        public static final int pullFromStart = 0x7f0c0022;
        public static final int pullUpFromBottom = 0x7f0c0023;
        public static final int pull_to_load_image;
        public static final int pull_to_load_progress;
        public static final int pull_to_load_text;
        public static final int pull_to_refresh_image;
        /**
         * All values shown here are below 0x80000000, so each is a positive int. When printed in
         * decimal, 0x7f0c065e appears as 2131494494. Matching a logged number against this file
         * means converting it to hex first.
         */
        public static final int pull_to_refresh_progress = 0x7f0c065e;
        public static final int pull_to_refresh_sub_text;
        public static final int pull_to_refresh_text;
        public static final int pull_to_refresh_updated_at;
        public static final int pupLsttv;
        public static final int purchant_btn;
        public static final int putinAmount = 0x7f0c0991;
        public static final int quantity;
        public static final int query_btn;
        public static final int query_listview = 0x7f0c0942;
        public static final int query_trader = 0x7f0c0a51;
        public static final int question;
        public static final int qx_bt;
        public static final int radioGroup;
        public static final int radio_group_layout = 0x7f0c0608;
        public static final int raise_down_percentage;
        public static final int raise_down_point_view;
        public static final int randomcodeview;
        public static final int rbHome;
        public static final int rbInfo;
        public static final int rbMarket;
        public static final int rbSelf;
        public static final int rbTrade;
        public static final int rb_mode_type_margin;
        public static final int rb_mode_type_stockoptions;
        public static final int rb_mode_type_trade;
        public static final int rb_open;
        public static final int rb_unopen;
        public static final int record_btn_layout = 0x7f0c03e7;
        public static final int reduce;
        public static final int refresh_view;
        public static final int rel_change;
        public static final int rel_code;
        public static final int relativeLayout1 = 0x7f0c08d5;
        public static final int relative_layout = 0x7f0c07d5;
        public static final int relativelayout = 0x7f0c0656;
        public static final int remind;
        public static final int removeaccount_listview = 0x7f0c067c;
        public static final int rengoujine;
        public static final int repeat_record_layout = 0x7f0c007d;
        public static final int reply_comment;
        public static final int research_img;
        public static final int reset;
        public static final int reset_image;
        public static final int reverseAll;
        public static final int rgScreen;
        public static final int rg_mode_type;
        /**
         * right and rightToLeft sit next to each other by name, but their values are far apart:
         * 0x7f0c002d and 0x7f0c0019. The numbers follow no alphabetical order, so neither one can
         * be worked out from its neighbours.
         */
        public static final int right = 0x7f0c002d;
        public static final int rightToLeft = 0x7f0c0019;
        public static final int right_add_ll;
        public static final int right_line;
        public static final int right_stub = 0x7f0c000e;
        public static final int rishNoteTv;
        public static final int risk;
        public static final int riskNote;
        public static final int riskTip;
        public static final int risklevelview;
        public static final int rl;
        public static final int rlChangeAccount;
        public static final int rlOvertime;
        public static final int rlQuoteColor;
        public static final int rl_12;
        public static final int rl_account = 0x7f0c0a3a;
        public static final int rl_account_type;
        public static final int rl_back;
        public static final int rl_begintime;
        public static final int rl_bottom = 0x7f0c0952;
        public static final int rl_code = 0x7f0c0a56;
        public static final int rl_codesearch;
        public static final int rl_date;
        public static final int rl_depart;
        public static final int rl_endtime;
        public static final int rl_headers = 0x7f0c09ac;
        public static final int rl_help;
        public static final int rl_hk_entrust;
        public static final int rl_index_min;
        public static final int rl_main = 0x7f0c07ac;
        public static final int rl_mode_type;
        public static final int rl_part2 = 0x7f0c0288;
        public static final int rl_passwords = 0x7f0c0a3c;
        public static final int rl_search;
        public static final int rl_station_sup = 0x7f0c0041;
        public static final int rl_xh;
        public static final int rl_yzfs;
        public static final int rl_yzm;
        public static final int rl_zdt;
        public static final int rongquan = 0x7f0c04c8;
        public static final int rongzi = 0x7f0c04c7;
        public static final int root;
        public static final int root_view;
        public static final int rotate = 0x7f0c0025;
        public static final int s_fontSize;
        public static final int sall_1;
        public static final int sall_2;
        public static final int sall_3;
        public static final int sall_4;
        public static final int sall_5;
        public static final int scale = 0x7f0c08a3;
        public static final int scaleText;
        public static final int sce_btn_hq;
        public static final int sce_btn_wt;
        public static final int sce_et;
        public static final int sce_et_trade;
        public static final int sce_table = 0x7f0c06a9;
        public static final int sce_tx1;
        public static final int sce_tx2;
        public static final int sce_tx3;
        public static final int sce_tx4;
        public static final int sce_tx5;
        public static final int sce_tx6;
        public static final int screenOn;
        public static final int scroll;
        public static final int scrollView;
        public static final int scrollView_table_center = 0x7f0c0202;
        public static final int scroll_container;
        /**
         * scrollview, scroolView and scrollView_table_center are separate entries with separate
         * values, 0x7f0c000f, 0x7f0c05c4 and 0x7f0c0202. Names that differ only in case or
         * spelling are still distinct Java identifiers, so one must not be swapped for another.
         */
        public static final int scrollview = 0x7f0c000f;
        public static final int scroolView = 0x7f0c05c4;
        public static final int sd_btn = 0x7f0c07aa;
        public static final int searchListAddIcon;
        public static final int searchListAdded;
        public static final int searchListDelIcon;
        public static final int searchListStockCode;
        public static final int searchListStockName;
        public static final int searchResultView;
        public static final int searchTitle;
        public static final int search_button;
        public static final int searchstock_cancel;
        public static final int searchstock_head;
        public static final int searchstock_listview;
        public static final int searchstock_rl;
        public static final int seekBar1;
        public static final int seekBar2;
        public static final int seekBar3;
        public static final int seekBar4;
        public static final int seekBar5;
        public static final int seekBar6;
        public static final int selectCurrency = 0x7f0c09a2;
        public static final int selectIv;
        public static final int selected_layout = 0x7f0c093d;
        public static final int self_btn;
        public static final int self_money_image = 0x7f0c0af8;
        public static final int self_news_btn;
        public static final int self_news_btn_layout;
        public static final int self_news_center = 0x7f0c0af3;
        public static final int self_news_image = 0x7f0c0af4;
        public static final int self_stock_btn;
        public static final int self_stock_btn_layout;
        public static final int self_stock_edit_image;
        public static final int self_stock_edit_view;
        public static final int self_stock_edit_view_layout;
        public static final int selfstock_home_header;
        public static final int selfstock_home_left_index;
        public static final int selfstock_home_list_view;
        public static final int selfstock_home_right_index;
        public static final int selfstock_menu_2;
        public static final int selfstock_menu_2_image;
        public static final int selfstock_menu_2_text;
        public static final int selfstock_menu_money;
        public static final int selfstock_menu_money_image;
        public static final int selfstock_menu_money_text;
        public static final int selfstock_menu_suggest;
        public static final int selfstock_menu_suggest_image;
        public static final int selfstock_menu_suggest_text;
        public static final int sell;
        public static final int sell01_num_text;
        public static final int sell01_price_text;
        public static final int sell02_num_text;
        public static final int sell02_price_text;
        public static final int sell03_num_text;
        public static final int sell03_price_text;
        public static final int sell04_num_text;
        public static final int sell04_price_text;
        public static final int sell05_num_text;
        public static final int sell05_price_text;
        public static final int sell_btn;
        public static final int send;
        public static final int sendEntrust;
        public static final int set;
        public static final int set_leave_money;
        public static final int settingBtn;
        public static final int settingManagerList;
        public static final int settingName = 0x7f0c0717;
        public static final int setting_public_message_toggle;
        public static final int setting_self_stock_toggle;
        public static final int setting_warn_stock_toggle;
        public static final int sfdz_et;
        public static final int sfdz_tv = 0x7f0c0844;
        public static final int sgr;
        public static final int shCanEntrust = 0x7f0c0945;
        public static final int shMarket = 0x7f0c0946;
        public static final int shStockValue;
        public static final int shaixuan_bt;
        public static final int shaixuan_bt_layout;
        public static final int shaixuan_confirm;
        public static final int shaixuan_edittext;
        public static final int shaixuan_layout;
        public static final int shaixuan_reset;
        public static final int share = 0x7f0c02ab;
        public static final int sharePengyou;
        public static final int shareView = 0x7f0c02be;
        public static final int shareWeiBo;
        public static final int shareWeixing;
        public static final int share_image;
        public static final int share_one;
        public static final int share_text;
        public static final int share_two;
        public static final int sharegrid = 0x7f0c0654;
        public static final int shengou_money;
        public static final int shengou_rate;
        public static final int show;
        public static final int show2;
        public static final int showNodata = 0x7f0c0569;
        public static final int sign_btn;
        public static final int simple_text = 0x7f0c074f;
        public static final int sjhm_et;
        public static final int sjhm_tv = 0x7f0c083c;
        public static final int skipNext;
        public static final int slide_edge;
        public static final int smallImage = 0x7f0c03ee;
        public static final int sms_tip_container_frame_layout;
        public static final int sp_account;
        public static final int sp_bczyfs;
        public static final int sp_bz;
        public static final int sp_coount;
        public static final int sp_djjg;
        public static final int sp_entrust_type;
        public static final int sp_khqx;
        public static final int sp_method = 0x7f0c096e;
        public static final int sp_ptgd;
        public static final int sp_sqlb;
        public static final int sp_vote_way;
        public static final int sp_wtsf;
        public static final int sp_xwh;
        public static final int sp_xygd;
        public static final int sp_zjfw;
        public static final int spinner1;
        /**
         * spinner2 and stock_price_text are 0x7f0c043d and 0x7f0c043e, adjacent numbers under
         * unrelated names. Numeric closeness says nothing about which names belong together.
         */
        public static final int spinner2 = 0x7f0c043d;
        public static final int spinner_account;
        public static final int spinner_account_in;
        public static final int spinner_account_out;
        public static final int spinner_money_type;
        public static final int split_Dialog_text1;
        public static final int split_text;
        public static final int ss_fontSize;
        public static final int ssr;
        public static final int starMark;
        public static final int startAndNum;
        public static final int startEdit;
        public static final int startText = 0x7f0c08b1;
        public static final int start_date_layout = 0x7f0c093e;
        public static final int start_date_view = 0x7f0c093f;
        public static final int start_play_btn = 0x7f0c0083;
        public static final int startdate_et;
        public static final int state;
        public static final int stateTv;
        public static final int status;
        public static final int stockAllNews;
        public static final int stockCode;
        public static final int stockCodeTextView;
        public static final int stockName;
        public static final int stockNameAndCode;
        public static final int stockNameTextView;
        public static final int stockPrice;
        public static final int stockType;
        public static final int stock_chart_header = 0x7f0c0771;
        public static final int stock_chart_top = 0x7f0c0770;
        public static final int stock_chartview;
        public static final int stock_code_et;
        public static final int stock_code_view;
        public static final int stock_hangqi_view = 0x7f0c0615;
        public static final int stock_info;
        public static final int stock_kchart_land_details;
        public static final int stock_land_bottom;
        public static final int stock_land_details;
        public static final int stock_land_title;
        public static final int stock_listview = 0x7f0c093c;
        public static final int stock_name;
        public static final int stock_name_et;
        public static final int stock_name_text;
        public static final int stock_name_view;
        public static final int stock_operate_et;
        public static final int stock_price_et;
        public static final int stock_price_text = 0x7f0c043e;
        public static final int stock_zf;
        public static final int stock_zx;
        public static final int stockbottomfastwidget;
        public static final int stockchart_back_img;
        public static final int stockchart_info;
        public static final int stockchart_search_btn;
        public static final int stocknew_time;
        public static final int stocknew_title;
        public static final int stockregionlist_framelayout = 0x7f0c0798;
        public static final int stroke = 0x7f0c001c;
        public static final int stub_notice = 0x7f0c0afd;
        public static final int sub_floor_content;
        public static final int sub_floor_num;
        public static final int sub_floor_top;
        public static final int sub_floor_username;
        public static final int sub_floors;
        public static final int subjectMatter_framelayout = 0x7f0c02e0;
        public static final int subjectMatter_inputCode = 0x7f0c02dd;
        public static final int subjectMatter_inputCodeBtn = 0x7f0c02df;
        public static final int subjectMatter_inputCodeEdt = 0x7f0c02de;
        public static final int subjectMatter_mainmenu_upbar = 0x7f0c02dc;
        public static final int subplate_father_layout = 0x7f0c0643;
        public static final int suggestion_arrows = 0x7f0c0652;
        public static final int suggestion_message;
        public static final int suggestion_time;
        public static final int summary;
        public static final int sure;
        /**
         * surfaceView and surface_view are different constants, 0x7f0c0076 and 0x7f0c0660. Code
         * that reads one gets nothing from the other.
         */
        public static final int surfaceView = 0x7f0c0076;
        public static final int surface_local = 0x7f0c0b44;
        public static final int surface_remote = 0x7f0c0b40;
        public static final int surface_view = 0x7f0c0660;
        public static final int sv;
        public static final int sv_login;
        public static final int sv_main;
        public static final int sv_risk_level;
        public static final int sv_tip;
        public static final int sv_top_view_group = 0x7f0c0484;
        public static final int switch_latest;
        public static final int switch_latest_checkbox;
        public static final int switch_latest_ll;
        public static final int switch_latest_text;
        public static final int switch_latest_tips;
        public static final int sz;
        public static final int szMarket = 0x7f0c0949;
        public static final int szStockValue;
        public static final int sz_text;
        public static final int tab_canUseMoney;
        public static final int tab_img_1;
        public static final int tab_img_2;
        public static final int tab_img_3;
        public static final int tab_img_4;
        public static final int tab_img_5;
        public static final int tab_img_buy;
        public static final int tab_img_cancel;
        public static final int tab_img_hf;
        public static final int tab_img_more;
        public static final int tab_img_refresh;
        public static final int tab_img_sell;
        public static final int tab_img_share;
        public static final int tab_img_sm;
        public static final int tab_img_yj;
        public static final int tab_img_zx;
        public static final int tab_indicator;
        public static final int tab_risklevel;
        public static final int tab_text_1;
        public static final int tab_text_2;
        public static final int tab_text_3;
        public static final int tab_text_4;
        public static final int tab_text_5;
        public static final int tab_text_buy;
        public static final int tab_text_cancel;
        public static final int tab_text_chicang = 0x7f0c01c7;
        public static final int tab_text_hf;
        public static final int tab_text_more;
        public static final int tab_text_refresh;
        public static final int tab_text_sell;
        public static final int tab_text_share;
        public static final int tab_text_sm;
        public static final int tab_text_yj;
        public static final int tab_text_zx;
        public static final int table = 0x7f0c097f;
        public static final int table3_layout = 0x7f0c026d;
        public static final int tableLayout;
        public static final int tableLayout_warrant;
        public static final int tableRow1 = 0x7f0c0412;
        public static final int tableRow2 = 0x7f0c0414;
        public static final int tableRow_tax;
        public static final int table_layout = 0x7f0c03c7;
        public static final int table_tableLayout;
        public static final int tablelayout;
        public static final int tablelayout_fragment;
        public static final int tablelayout_title;
        public static final int tag_first;
        public static final int tag_second;
        public static final int tag_third;
        public static final int take_text;
        public static final int take_video_layout = 0x7f0c03e1;
        public static final int tbTradeColor;
        public static final int tbTradeCost;
        public static final int temp = 0x7f0c07f6;
        public static final int text;
        public static final int text1;
        public static final int text2;
        public static final int text3;
        public static final int text4;
        public static final int text5;
        /**
         * text6 to text9 step by 3: 0x7f0c0169, 0x7f0c016c, 0x7f0c016f, 0x7f0c0172. Their values
         * cannot be rebuilt by counting up from a neighbour. Each literal has to be kept as
         * written.
         */
        public static final int text6 = 0x7f0c0169;
        public static final int text7 = 0x7f0c016c;
        public static final int text8 = 0x7f0c016f;
        public static final int text9 = 0x7f0c0172;
        public static final int textTip;
        public static final int textView;
        /**
         * textView1 to textView4 do not rise with their suffix: 0x7f0c0176, 0x7f0c03e5,
         * 0x7f0c0082, 0x7f0c007f. The number in a name gives no hint of the value.
         */
        public static final int textView1 = 0x7f0c0176;
        public static final int textView2 = 0x7f0c03e5;
        public static final int textView3 = 0x7f0c0082;
        public static final int textView4 = 0x7f0c007f;
        public static final int textViewMissAvg = 0x7f0c0b10;
        public static final int textViewMissCurr = 0x7f0c0b0f;
        public static final int textViewMissMax = 0x7f0c0b11;
        public static final int textViewMissTjqs = 0x7f0c0b12;
        public static final int textViewName = 0x7f0c0b0e;
        public static final int textViewNumber = 0x7f0c0b0d;
        public static final int textView_version_note;
        /**
         * text_1 to text_5 do hold consecutive values, 0x7f0c0b2f to 0x7f0c0b33. If code steps
         * through them by adding 1 to text_1, changing any one of these values breaks that step.
         */
        public static final int text_1 = 0x7f0c0b2f;
        public static final int text_2 = 0x7f0c0b30;
        public static final int text_3 = 0x7f0c0b31;
        public static final int text_4 = 0x7f0c0b32;
        public static final int text_5 = 0x7f0c0b33;
        public static final int tf_btn = 0x7f0c0a72;
        public static final int tf_btn_one;
        public static final int tf_btn_two;
        public static final int tf_name1 = 0x7f0c0a68;
        public static final int tf_name2 = 0x7f0c0a6b;
        public static final int tf_name3 = 0x7f0c0a6c;
        public static final int tf_name4 = 0x7f0c0a6f;
        public static final int tf_name5 = 0x7f0c0a71;
        public static final int tf_spinner1 = 0x7f0c0a69;
        public static final int tf_spinner2 = 0x7f0c0a6a;
        public static final int tf_spinner_page_two = 0x7f0c0a75;
        public static final int tf_tx3 = 0x7f0c0a6d;
        public static final int tf_tx4 = 0x7f0c0a6e;
        public static final int tf_tx5 = 0x7f0c0a70;
        public static final int theme_list;
        public static final int theme_title;
        public static final int time;
        public static final int timePickerLayout;
        public static final int time_view;
        public static final int timetext;
        public static final int tip;
        public static final int tipsTv;
        public static final int title;
        public static final int titleLayout;
        public static final int titleRL;
        public static final int title_back;
        public static final int title_close;
        public static final int title_container;
        public static final int title_content;
        public static final int title_dzh;
        public static final int title_fst_scale;
        public static final int title_fst_year;
        public static final int title_group;
        public static final int title_layout;
        public static final int title_left = 0x7f0c0ac9;
        public static final int title_lock = 0x7f0c0add;
        public static final int title_refresh = 0x7f0c07b8;
        public static final int title_register;
        public static final int title_right_layout = 0x7f0c00ff;
        public static final int title_right_refresh;
        public static final int title_right_set;
        public static final int title_snd_scale;
        public static final int title_snd_year;
        public static final int title_str;
        public static final int title_up_group;
        public static final int tl = 0x7f0c086a;
        public static final int tl_fund;
        public static final int tl_login = 0x7f0c0057;
        public static final int tl_menu;
        public static final int tl_rzxx;
        public static final int tl_tx1 = 0x7f0c0657;
        public static final int tline_contr;
        public static final int tline_scrollview = 0x7f0c02ae;
        public static final int tlinetitle = 0x7f0c05a4;
        public static final int top = 0x7f0c002a;
        public static final int topImg;
        public static final int topToBottom = 0x7f0c001a;
        public static final int topView = 0x7f0c0329;
        public static final int top_headline = 0x7f0c0078;
        public static final int top_layout = 0x7f0c0930;
        public static final int top_title = 0x7f0c019c;
        public static final int topic_content;
        public static final int topic_layout = 0x7f0c0ae5;
        public static final int topic_replynum;
        public static final int topic_time;
        public static final int topic_title;
        public static final int topic_user;
        public static final int topic_viewnum;
        public static final int total_balance;
        public static final int total_fund;
        public static final int total_sum_id;
        public static final int tpTime;
        public static final int tr_ava_count;
        public static final int tr_diaodu;
        public static final int tr_dqed;
        public static final int tr_ksqedsx;
        public static final int tr_money;
        public static final int tr_ptzhzc;
        public static final int tr_xyzhzc;
        public static final int tr_yyed;
        public static final int tradeTabBase_Header;
        public static final int tradeTabBase_Tab1;
        public static final int tradeTabBase_Tab2;
        public static final int tradeTabBase_Tab3;
        public static final int tradeTabBase_Tab4;
        public static final int tradeTabBase_Tab5;
        public static final int tradeTabBase_TabLayout = 0x7f0c09ad;
        public static final int tradeTabBase_ViewPage;
        public static final int trade_account;
        public static final int trade_account_layout;
        public static final int trade_amount_text;
        public static final int trade_amount_tv;
        public static final int trade_back;
        public static final int trade_base_table;
        public static final int trade_button_text = 0x7f0c07b5;
        public static final int trade_buy_view;
        public static final int trade_content;
        public static final int trade_content_base;
        public static final int trade_entrust_name;
        public static final int trade_entrust_set;
        public static final int trade_header;
        public static final int trade_linear = 0x7f0c07f7;
        public static final int trade_list;
        public static final int trade_main_page;
        public static final int trade_price_text;
        public static final int trade_price_tv = 0x7f0c05f6;
        public static final int trade_queue_back_img;
        public static final int trade_queue_listview;
        public static final int trade_right_string;
        public static final int trade_sell_view;
        public static final int trade_title;
        public static final int trade_title_list;
        public static final int tradebuy_layout01;
        public static final int tradebuy_layout02;
        public static final int tradebuy_layout03 = 0x7f0c045b;
        public static final int tradebuy_tv1 = 0x7f0c0438;
        /**
         * tradebuy_tv10 sorts before tradebuy_tv2 because names compare character by character,
         * not by their numeric suffix. The values of tradebuy_tv11 to tradebuy_tv20 rise by 4 each
         * time: 0x7f0c045d, 0x7f0c0461 and so on up to 0x7f0c0481.
         */
        public static final int tradebuy_tv10 = 0x7f0c0459;
        public static final int tradebuy_tv11 = 0x7f0c045d;
        public static final int tradebuy_tv12 = 0x7f0c0461;
        public static final int tradebuy_tv13 = 0x7f0c0465;
        public static final int tradebuy_tv14 = 0x7f0c0469;
        public static final int tradebuy_tv15 = 0x7f0c046d;
        public static final int tradebuy_tv16 = 0x7f0c0471;
        public static final int tradebuy_tv17 = 0x7f0c0475;
        public static final int tradebuy_tv18 = 0x7f0c0479;
        public static final int tradebuy_tv19 = 0x7f0c047d;
        public static final int tradebuy_tv2 = 0x7f0c043a;
        public static final int tradebuy_tv20 = 0x7f0c0481;
        public static final int tradebuy_tv4 = 0x7f0c0442;
        public static final int tradebuy_tv7 = 0x7f0c0450;
        public static final int tradebuy_tv8 = 0x7f0c0453;
        public static final int tradebuy_tv9 = 0x7f0c0456;
        public static final int tradeoutside_list = 0x7f0c0a53;
        public static final int tradestock_fuzzyquery;
        public static final int transfer_banker_name;
        public static final int transfer_banker_number;
        public static final int transfer_banker_tips;
        public static final int transfer_button;
        public static final int transfer_content_page;
        public static final int transfer_cx_tips = 0x7f0c0a85;
        public static final int transfer_gap = 0x7f0c0aa9;
        public static final int transfer_negativeButton;
        public static final int transfer_positiveButton;
        public static final int transfer_tab = 0x7f0c0aa4;
        public static final int transparent_stub = 0x7f0c0015;
        public static final int transparent_view = 0x7f0c0b13;
        public static final int traster_deal_one;
        public static final int traster_deal_three;
        public static final int traster_deal_two;
        public static final int triangle = 0x7f0c0027;
        public static final int try_long_click;
        public static final int tv;
        public static final int tv0;
        public static final int tv1;
        public static final int tv11;
        /**
         * In tv1_1, tv1_2 and the later tvN_M names, the second suffix does not order the values:
         * tv1_1 is 0x7f0c0704 while tv1_2 is 0x7f0c06fc. The number has to be looked up by name.
         */
        public static final int tv1_1 = 0x7f0c0704;
        public static final int tv1_2 = 0x7f0c06fc;
        public static final int tv2;
        public static final int tv22;
        public static final int tv2_1 = 0x7f0c0705;
        public static final int tv2_2 = 0x7f0c06ff;
        public static final int tv3;
        public static final int tv33;
        public static final int tv3_1 = 0x7f0c0714;
        public static final int tv3_2 = 0x7f0c0702;
        public static final int tv4;
        public static final int tv44;
        public static final int tv4_2 = 0x7f0c071e;
        public static final int tv5;
        public static final int tv55;
        public static final int tv5_2 = 0x7f0c0723;
        public static final int tv6_2 = 0x7f0c0728;
        public static final int tvCurrency;
        public static final int tvDealLine;
        public static final int tvHint;
        public static final int tvMinAmount;
        public static final int tvQuoteColor;
        public static final int tvRate;
        public static final int tvText;
        public static final int tvTime;
        public static final int tvTip;
        public static final int tvTitle;
        public static final int tv_1;
        public static final int tv_11;
        public static final int tv_2;
        public static final int tv_22;
        public static final int tv_3;
        public static final int tv_33;
        public static final int tv_4;
        public static final int tv_44;
        public static final int tv_5;
        public static final int tv_55;
        public static final int tv_6;
        public static final int tv_7;
        public static final int tv_8;
        public static final int tv_Occupied_days;
        public static final int tv_account;
        public static final int tv_account_in = 0x7f0c07d8;
        public static final int tv_account_out = 0x7f0c07d6;
        public static final int tv_account_type = 0x7f0c0a38;
        public static final int tv_actualDay;
        public static final int tv_actual_day;
        public static final int tv_address;
        public static final int tv_agree;
        public static final int tv_agreement;
        public static final int tv_amount;
        public static final int tv_analyse;
        public static final int tv_annual_income;
        public static final int tv_answer1;
        /**
         * tv_answer10 comes before tv_answer2 by the same character-by-character ordering used for
         * the whole list.
         */
        public static final int tv_answer10;
        public static final int tv_answer2;
        public static final int tv_answer3;
        public static final int tv_answer4;

    }

}
