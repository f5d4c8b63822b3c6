package com.app.resources;

/**
 * Holds integer identifiers as compile-time constants in two groups, AttrIds and Id. Every field
 * that has a literal initializer is a constant variable, so javac copies its value into each class
 * that reads it. Changing a number here has no effect on already compiled callers until they are
 * rebuilt too. Such fields can also be used directly as switch case labels.
 */
public final class ResourceIds {
    /**
     * The sixteen values here run without gaps from 2131558400 (0x7F0D0000) to 2131558415
     * (0x7F0D000F). Each is one more than the line above, and the names are sorted by character
     * code: upper case before lower case, and 'D' before '_'. That is why
     * SocketDelegate_TimeoutTime comes before Socket_TimeoutTime.
     */
    public static final class AttrIds {
        /**
         * 2131558400 is 0x7F0D0000, the lowest value in this group. The highest Id value below is
         * 2131495813 (0x7F0C0B85), so no Id value equals an AttrIds value. Both groups are plain
         * int, so the type system does not stop one being passed where the other is expected. Only
         * these separate ranges tell them apart.
         */
        public static final int Default_OnlineTime = 2131558400; // int
        public static final int FuncMargin = 2131558401; // int
        public static final int FuncStockOption = 2131558402; // int
        public static final int FuncTrade = 2131558403; // int
        public static final int FuncTradeNewStock = 2131558404; // int
        public static final int FuncTradeOpenFund = 2131558405; // int
        public static final int Max_OnlineTime = 2131558406; // int
        public static final int SUPPORT_TENDER_OFFER_TYPE = 2131558407; // int
        /**
         * This sits one below Socket_TimeoutTime because 'D' (68) sorts before '_' (95). The names
         * alone make the order look reversed.
         */
        public static final int SocketDelegate_TimeoutTime = 2131558408; // int
        public static final int Socket_TimeoutTime = 2131558409; // int
        public static final int default_circle_indicator_orientation = 2131558410; // int
        public static final int flag = 2131558411; // int
        public static final int gtflag = 2131558412; // int
        public static final int lead_button_text_size = 2131558413; // int
        public static final int margingtflag = 2131558414; // int
        public static final int refreshShowMode = 2131558415; // int
    }
    /**
     * Unlike AttrIds, values here are not in name order, and many names have no value at all.
     * Every value given lies between 2131492864 (0x7F0C0000, crop_id) and 2131495813 (0x7F0C0B85,
     * capitalble_menuitem2). A new value must be checked against that whole range, not just its
     * neighbours in the list. Names differing only in case, such as accountSpinner and
     * AccountSpinner, or addtitle and addTitle, are separate Java fields.
     */
    public static final class Id {
        public static final int AccountSpinner; // int
        public static final int AddReserve; // int
        public static final int AlsoType; // int
        public static final int AmountEdit; // int
        public static final int AmountRow; // int
        public static final int BookFrame; // int
        public static final int Button01; // int
        public static final int CanEdit; // int
        public static final int CanRow; // int
        public static final int CodeEdit; // int
        public static final int CodeRow; // int
        public static final int DateEdit; // int
        public static final int DateRow; // int
        public static final int DateSpinner; // int
        public static final int DateText; // int
        public static final int ETFFund_ClearButton; // int
        public static final int EditText1; // int
        public static final int EditText3; // int
        public static final int EditText4; // int
        public static final int EditText5; // int
        /**
         * EditText6 and EditText7 interleave with the TextView and Spinner numbers further down.
         * TextView1 = 2131493891, Spinner1 = ...892, TextView2 = ...893, TextView3 = ...895,
         * Spinner3 = ...896, TextView5 = ...899, TextView6 = ...901, EditText6 = ...902, TextView7
         * = ...903, EditText7 = ...904. The values follow that pairing, not the order of the names
         * in this file.
         */
        public static final int EditText6 = 2131493902; // int
        public static final int EditText7 = 2131493904; // int
        public static final int FundEntrust_chargeTypeLayout; // int
        public static final int FundMenu_ListView; // int
        public static final int InputCode; // int
        public static final int InputCodeBtn; // int
        public static final int InputCodeEdt; // int
        public static final int ListView; // int
        public static final int ModifyReserve; // int
        /**
         * MoneyFund_canTextView (2131495028) is far from the other MoneyFund-like entries by
         * value. Grouping by name prefix here says nothing about how close the numbers are.
         */
        public static final int MoneyFund_canTextView = 2131495028; // int
        public static final int NO; // int
        public static final int NumEdit; // int
        public static final int OTCAccountMenu_ListView; // int
        public static final int OperateEdit; // int
        public static final int OperateText; // int
        public static final int PromptText; // int
        public static final int RedDot_button1; // int
        public static final int RedDot_button2; // int
        public static final int RedDot_button3; // int
        public static final int RedDot_button4; // int
        public static final int RedDot_button5; // int
        public static final int RegiEdit; // int
        public static final int RegiRow; // int
        public static final int RegionTable_List = 2131494521; // int
        public static final int RegionTable_ListView; // int
        public static final int RegionTable_detailView; // int
        /**
         * Spinner1 (2131493892) falls between TextView1 (...891) and TextView2 (...893). Spinner3
         * (...896) likewise follows TextView3 (...895).
         */
        public static final int Spinner1 = 2131493892; // int
        public static final int Spinner2; // int
        public static final int Spinner3 = 2131493896; // int
        public static final int StateEdit; // int
        public static final int StateRow; // int
        public static final int StockCodeEdit; // int
        public static final int StockNameEdit; // int
        public static final int TextView01; // int
        public static final int TextView02; // int
        public static final int TextView1 = 2131493891; // int
        public static final int TextView2 = 2131493893; // int
        public static final int TextView3 = 2131493895; // int
        public static final int TextView4; // int
        public static final int TextView5 = 2131493899; // int
        public static final int TextView6 = 2131493901; // int
        public static final int TextView7 = 2131493903; // int
        public static final int TopFrame; // int
        public static final int TradeMenu_ListView; // int
        public static final int TransferMenu_ListView = 2131495587; // int
        public static final int YES; // int
        public static final int YiJing; // int
        public static final int ZhangwanCheck; // int
        public static final int aFundCode; // int
        public static final int aFundName; // int
        public static final int aNum = 2131495073; // int
        public static final int aNumText; // int
        public static final int account; // int
        public static final int accountSpinner; // int
        public static final int account_code; // int
        public static final int account_name; // int
        public static final int account_spinner1; // int
        /**
         * The accountlogin values form one run from 2131492925 to 2131492950, with button3 and
         * button4 further on at ...959 and ...960. Inside the run, each *_layout is exactly one
         * below its text field: tv1_layout ...925 and tv1 ...926, tv3_layout ...935 and tv3
         * ...936, and so on.
         */
        public static final int accountlogin_button3 = 2131492959; // int
        public static final int accountlogin_button4 = 2131492960; // int
        /**
         * ll_type (2131492930) is one below tv2jiaoyi (...931), although it sorts after it by
         * name.
         */
        public static final int accountlogin_ll_type = 2131492930; // int
        public static final int accountlogin_password = 2131492944; // int
        public static final int accountlogin_rg = 2131492932; // int
        public static final int accountlogin_rg_margin = 2131492934; // int
        public static final int accountlogin_rg_putong = 2131492933; // int
        public static final int accountlogin_sp1 = 2131492940; // int
        public static final int accountlogin_tv1 = 2131492926; // int
        public static final int accountlogin_tv1_layout = 2131492925; // int
        public static final int accountlogin_tv2jiaoyi = 2131492931; // int
        public static final int accountlogin_tv3 = 2131492936; // int
        public static final int accountlogin_tv3_layout = 2131492935; // int
        public static final int accountlogin_tv4 = 2131492939; // int
        public static final int accountlogin_tv4_layout = 2131492938; // int
        public static final int accountlogin_tv5 = 2131492943; // int
        public static final int accountlogin_tv5_layout = 2131492942; // int
        public static final int accountlogin_tv6 = 2131492946; // int
        public static final int accountlogin_tv7 = 2131492949; // int
        public static final int accountlogin_type = 2131492937; // int
        public static final int accountlogin_yanzhengfs = 2131492947; // int
        public static final int accountlogin_yanzhengsr = 2131492950; // int
        public static final int activity_title = 2131493546; // int
        public static final int addTitle; // int
        public static final int addWarnTitle; // int
        /**
         * add_entrust_account (2131492941) sits inside the accountlogin run, between
         * accountlogin_sp1 (...940) and accountlogin_tv5_layout (...942), despite its name.
         * Renumbering that run must take this field along with it.
         */
        public static final int add_entrust_account = 2131492941; // int
        public static final int add_entrust_layout = 2131493277; // int
        public static final int add_image = 2131493278; // int
        public static final int add_ma; // int
        public static final int add_self_stock_layout; // int
        public static final int add_text = 2131493279; // int
        public static final int add_tool_ll = 2131494647; // int
        public static final int add_vol; // int
        public static final int add_warn_layout1 = 2131492999; // int
        public static final int add_warn_layout_ll; // int
        public static final int add_warn_name; // int
        public static final int add_warn_set; // int
        public static final int add_warn_zf; // int
        public static final int add_warn_zx; // int
        /**
         * These four run addstock ...303, addstockimg ...304, addstocktext ...305, addstocksep
         * ...306. So the value order puts text before sep, while the names sort sep before text.
         */
        public static final int addstock = 2131494303; // int
        public static final int addstockimg = 2131494304; // int
        public static final int addstocksep = 2131494306; // int
        public static final int addstocktext = 2131494305; // int
        public static final int addtitle; // int
        public static final int addtrade = 2131492967; // int
        public static final int ads; // int
        public static final int advertise_btn = 2131495683; // int
        public static final int allSelectIv; // int
        public static final int also_text = 2131493958; // int
        public static final int also_value_text = 2131493959; // int
        public static final int amountA; // int
        public static final int amountABproportion; // int
        public static final int amountB; // int
        public static final int amount_l1 = 2131493447; // int
        public static final int amount_l2 = 2131493450; // int
        public static final int amount_view = 2131494377; // int
        public static final int ansRadioGroup; // int
        public static final int answer_0; // int
        public static final int answer_1; // int
        public static final int answer_2; // int
        public static final int answer_3; // int
        public static final int answer_4; // int
        public static final int answer_5; // int
        public static final int answer_6; // int
        public static final int answer_7; // int
        public static final int answer_8; // int
        public static final int answer_9; // int
        /**
         * The apply_* values follow a different order from their names. apply_layout is
         * 2131495219, then scroll_view ...220, size_view ...221, stock_edit ...222, price_edit
         * ...223, amount_edit ...224, and apply_btn ...226. apply_max_view (2131494369) and
         * apply_size_view are not adjacent.
         */
        public static final int apply_amount_edit = 2131495224; // int
        public static final int apply_btn = 2131495226; // int
        public static final int apply_date; // int
        public static final int apply_layout = 2131495219; // int
        public static final int apply_max_view = 2131494369; // int
        public static final int apply_price_edit = 2131495223; // int
        public static final int apply_scroll_view = 2131495220; // int
        public static final int apply_size_view = 2131495221; // int
        public static final int apply_stock_edit = 2131495222; // int
        /**
         * start (2131493864) and stop (...865) are adjacent. The timer pair further down
         * (2131492986 and ...987) is about 880 lower, so these four do not form one block.
         */
        public static final int arc_hf_video_start = 2131493864; // int
        public static final int arc_hf_video_stop = 2131493865; // int
        public static final int arc_hf_video_timer = 2131492986; // int
        public static final int arc_hf_video_timer_tv = 2131492987; // int
        public static final int arrow = 2131494710; // int
        public static final int arrow_left; // int
        public static final int arrow_right; // int
        public static final int auto_ll = 2131493495; // int
        public static final int auto_sv1 = 2131493496; // int
        public static final int auto_sv2 = 2131493497; // int
        public static final int auto_table; // int
        public static final int auto_table2; // int
        public static final int ava_num; // int
        public static final int avaliable_text; // int
        public static final int avilableL; // int
        public static final int bFundCode; // int
        public static final int bFundName; // int
        public static final int bNum = 2131495077; // int
        public static final int bNumText; // int
        public static final int backBtn; // int
        public static final int back_btn = 2131492985; // int
        public static final int bank_look_btn = 2131495599; // int
        public static final int bank_name = 2131495596; // int
        public static final int bank_spinner = 2131495595; // int
        public static final int base_relative_layout = 2131494861; // int
        public static final int bbs_menu_group = 2131493097; // int
        public static final int bbs_menu_top = 2131493098; // int
        public static final int beginPh; // int
        public static final int behaviorInfo_alert = 2131493584; // int
        public static final int behaviorInfo_framelayout; // int
        public static final int behaviorInfo_inputCode = 2131493585; // int
        public static final int behaviorInfo_inputCodeBtn; // int
        public static final int behaviorInfo_inputCodeEdt; // int
        public static final int behaviorInfo_line; // int
        public static final int behaviorInfo_mainmenu_upbar; // int
        public static final int behavior_behaviorCode; // int
        public static final int behavior_bt1; // int
        public static final int behavior_bt2; // int
        public static final int behavior_bt3; // int
        public static final int behavior_bt4; // int
        public static final int behavior_bussiness_type; // int
        public static final int behavior_clear; // int
        public static final int behavior_code; // int
        public static final int behavior_codeName; // int
        public static final int behavior_declareNum; // int
        public static final int behavior_declareNumLayout; // int
        public static final int behavior_declare_type; // int
        public static final int behavior_ok; // int
        public static final int behavior_search; // int
        public static final int behavior_sp_account; // int
        public static final int behaviordeclare_mainmenu_upbar; // int
        public static final int biao = 2131494086; // int
        public static final int bigImage = 2131493869; // int
        public static final int bill_date; // int
        public static final int bindPhoneView = 2131494709; // int
        public static final int both = 2131492893; // int
        public static final int bottom; // int
        public static final int bottomDivider; // int
        public static final int bottomLL = 2131493923; // int
        public static final int bottomLinear; // int
        /**
         * bottomToTop (2131492887), both (...893), disabled (...894), center (...907) and downtoup
         * (...910) all sit near the bottom of the range. They are close to crop_id (2131492864),
         * not to the other names that start with b, c or d.
         */
        public static final int bottomToTop = 2131492887; // int
        public static final int bottom_boutton = 2131494895; // int
        public static final int bottom_bs_layout = 2131494429; // int
        public static final int bottom_layout = 2131494893; // int
        public static final int bottom_line; // int
        public static final int bottom_menu_button1; // int
        public static final int bottom_menu_button2; // int
        public static final int bottom_menu_button3; // int
        public static final int bottom_menu_button4; // int
        public static final int bottom_menu_button5; // int
        public static final int bottom_style2; // int
        public static final int bottom_view = 2131494435; // int
        public static final int bounsSet; // int
        public static final int browse_btn; // int
        public static final int browser_pager; // int
        public static final int browser_progress; // int
        public static final int browser_tab; // int
        public static final int browser_webview; // int
        public static final int browsertitle; // int
        public static final int browserview_relativelayout; // int
        public static final int bt_fullcount; // int
        public static final int btn; // int
        public static final int btnBuy; // int
        public static final int btnFindAccount; // int
        public static final int btnFindPsw; // int
        public static final int btnMoreNews; // int
        public static final int btnNext; // int
        public static final int btnReturn; // int
        public static final int btn_a_key_vote; // int
        public static final int btn_add; // int
        public static final int btn_agree; // int
        public static final int btn_all; // int
        public static final int btn_back; // int
        public static final int btn_bc; // int
        public static final int btn_buy; // int
        public static final int btn_cancel; // int
        /**
         * btn_capture (2131494497) and btn_recapture (...499) are two apart. The number between
         * them belongs to no field shown in this group.
         */
        public static final int btn_capture = 2131494497; // int
        public static final int btn_checkall; // int
        public static final int btn_chicang; // int
        public static final int btn_choose; // int
        public static final int btn_clear; // int
        public static final int btn_codesearch; // int
        public static final int btn_confirm; // int
        public static final int btn_detail; // int
        public static final int btn_disagree; // int
        public static final int btn_elec_contract; // int
        public static final int btn_elec_sign; // int
        public static final int btn_endsession = 2131495742; // int
        public static final int btn_enter; // int
        public static final int btn_entrust; // int
        public static final int btn_func1; // int
        public static final int btn_func2; // int
        public static final int btn_gallery; // int
        public static final int btn_getyzm; // int
        public static final int btn_gfxx; // int
        public static final int btn_half; // int
        public static final int btn_hf; // int
        public static final int btn_iknow; // int
        public static final int btn_init; // int
        public static final int btn_kill; // int
        public static final int btn_kline = 2131494307; // int
        public static final int btn_ljtp; // int
        public static final int btn_ljtp_no; // int
        public static final int btn_login; // int
        public static final int btn_max; // int
        public static final int btn_minus; // int
        public static final int btn_mobileverifed; // int
        public static final int btn_money_add; // int
        public static final int btn_money_reduce; // int
        public static final int btn_more; // int
        public static final int btn_n = 2131493816; // int
        public static final int btn_ok; // int
        public static final int btn_one_key; // int
        public static final int btn_one_key_sign; // int
        public static final int btn_oprate; // int
        public static final int btn_p = 2131493817; // int
        public static final int btn_ph; // int
        public static final int btn_plus; // int
        public static final int btn_qc; // int
        public static final int btn_qrs; // int
        public static final int btn_query; // int
        public static final int btn_rate_add; // int
        public static final int btn_rate_reduce; // int
        public static final int btn_recapture = 2131494499; // int
        public static final int btn_refresh; // int
        public static final int btn_reset; // int
        public static final int btn_reverseall; // int
        public static final int btn_rzxx; // int
        public static final int btn_sc; // int
        public static final int btn_select; // int
        public static final int btn_sell; // int
        public static final int btn_send1; // int
        public static final int btn_send2; // int
        public static final int btn_send3; // int
        public static final int btn_share; // int
        public static final int btn_shengou_shuhui = 2131493398; // int
        public static final int btn_sm; // int
        public static final int btn_submit; // int
        public static final int btn_subscription; // int
        public static final int btn_sure; // int
        public static final int btn_ta_sign; // int
        public static final int btn_test; // int
        public static final int btn_third; // int
        public static final int btn_transactions; // int
        public static final int btn_tty; // int
        public static final int btn_type_rgou = 2131495327; // int
        public static final int btn_type_rgu = 2131495328; // int
        public static final int btn_variety; // int
        public static final int btn_vote; // int
        public static final int btn_waiver; // int
        public static final int btn_yj; // int
        public static final int btn_yjbx; // int
        public static final int btn_yz; // int
        public static final int btn_yzzz; // int
        public static final int btn_yzzz2; // int
        public static final int btn_zjhk; // int
        public static final int btn_zjhq; // int
        public static final int btn_zq; // int
        public static final int btn_zx; // int
        public static final int btn_zydx; // int
        public static final int btnlayout = 2131494317; // int
        public static final int bull_layout = 2131493121; // int
        public static final int button; // int
        public static final int button1; // int
        public static final int buttonLayout = 2131493815; // int
        public static final int button_layout = 2131495665; // int
        public static final int buy; // int
        public static final int buy01_num_text; // int
        public static final int buy01_price_text; // int
        public static final int buy02_num_text; // int
        public static final int buy02_price_text; // int
        public static final int buy03_num_text; // int
        public static final int buy03_price_text; // int
        public static final int buy04_num_text; // int
        public static final int buy04_price_text; // int
        public static final int buy05_num_text; // int
        public static final int buy05_price_text; // int
        public static final int buyHelp; // int
        public static final int buy_1; // int
        public static final int buy_2; // int
        public static final int buy_3; // int
        public static final int buy_4; // int
        public static final int buy_5; // int
        public static final int calculation_buy; // int
        public static final int calculation_buy_moneyl = 2131493436; // int
        public static final int calendar1 = 2131493123; // int
        public static final int calendar_gridview = 2131493204; // int
        public static final int can; // int
        public static final int canEdit; // int
        public static final int canEntrust = 2131495240; // int
        public static final int canText = 2131495094; // int
        public static final int canTv; // int
        public static final int can_get_money; // int
        public static final int can_money_value_text; // int
        public static final int can_num_text; // int
        public static final int can_num_value_text; // int
        public static final int can_used_money; // int
        public static final int cancel; // int
        public static final int cancelView; // int
        public static final int cancel_btn; // int
        public static final int cancel_send; // int
        public static final int cancel_sort; // int
        public static final int cancel_sort_image; // int
        public static final int cancel_sort_text; // int
        public static final int cancel_style2; // int
        public static final int cancelxc = 2131495158; // int
        public static final int canyu_btn; // int
        public static final int capital_content = 2131495138; // int
        public static final int capital_layout = 2131495796; // int
        public static final int capital_tableLayout = 2131495468; // int
        public static final int capital_text; // int
        /**
         * menuitem1 (2131495812) and menuitem2 (...813) hold the two highest values listed.
         * 0x7F0C0B85 is the current top of the Id range.
         */
        public static final int capitalble_menuitem1 = 2131495812; // int
        public static final int capitalble_menuitem2 = 2131495813; // int
        public static final int cash_blrq_et; // int
        public static final int cash_blrq_tv = 2131494888; // int
        public static final int cash_sq_bt; // int
        public static final int cash_xzbz_et = 2131494885; // int
        public static final int cash_xzbz_tv = 2131494884; // int
        public static final int cash_xzyh_sp; // int
        public static final int cash_xzyh_tv = 2131494882; // int
        /**
         * The cash_* values interleave tv and et in steps of one. cashsearch_layout01 is ...879,
         * zzfs_tv ...880, zzfs_et ...881, xzyh_tv ...882, xzbz_tv ...884, xzbz_et ...885, zzje_tv
         * ...886, and blrq_tv ...888.
         */
        public static final int cash_zzfs_et = 2131494881; // int
        public static final int cash_zzfs_tv = 2131494880; // int
        public static final int cash_zzje_et; // int
        public static final int cash_zzje_tv = 2131494886; // int
        public static final int cashsearch_layout01 = 2131494879; // int
        public static final int cb; // int
        public static final int cb_cashbao_money; // int
        public static final int cb_checkAll; // int
        public static final int cb_elec_contract; // int
        public static final int cb_elec_sign; // int
        public static final int cb_ta; // int
        public static final int center = 2131492907; // int
        public static final int chaifen_confirm_btn; // int
        public static final int chaifen_isconfirm; // int
        public static final int chaifen_point; // int
        public static final int change; // int
        public static final int charge_type; // int
        public static final int check; // int
        public static final int checkItem; // int
        public static final int check_new_version; // int
        public static final int checkbox; // int
        public static final int checkviewLL; // int
        public static final int child_tv; // int
        public static final int choose = 2131493913; // int
        public static final int chooseAll; // int
        public static final int clear; // int
        public static final int clear_btn; // int
        public static final int clear_btn_crash; // int
        public static final int clear_btn_hq; // int
        public static final int clear_btn_wt; // int
        public static final int close; // int
        public static final int code; // int
        public static final int codeA; // int
        public static final int codeB; // int
        public static final int codeEdit; // int
        public static final int codeNameEdit; // int
        public static final int codeNameText; // int
        public static final int codeText; // int
        public static final int code_view = 2131493676; // int
        public static final int comment_content; // int
        public static final int comment_edit = 2131493252; // int
        public static final int comment_edt = 2131493103; // int
        public static final int comment_empty_rl = 2131493561; // int
        public static final int comment_list; // int
        public static final int comment_reply_number = 2131493560; // int
        public static final int comment_reply_number_ll = 2131493558; // int
        public static final int comment_reply_number_text = 2131493559; // int
        public static final int comment_send; // int
        public static final int comment_sep = 2131493254; // int
        public static final int comment_sep1 = 2131493255; // int
        public static final int comment_title; // int
        public static final int comment_top; // int
        public static final int comment_voice; // int
        public static final int commentlist = 2131493562; // int
        public static final int companyEdit; // int
        public static final int companyText; // int
        public static final int confirm; // int
        public static final int confirm1_style2; // int
        public static final int confirm2_style2; // int
        public static final int confirmButton; // int
        public static final int confirm_btn; // int
        public static final int confirm_button; // int
        public static final int confrimBtn; // int
        public static final int container; // int
        public static final int container_ll; // int
        public static final int content; // int
        public static final int content1; // int
        public static final int content2; // int
        public static final int contentView = 2131493811; // int
        public static final int contractBtn; // int
        public static final int contractExtension_DateLayout; // int
        public static final int contract_num_et; // int
        public static final int contract_num_text = 2131494396; // int
        public static final int contract_num_tv = 2131493845; // int
        public static final int contract_num_tv2; // int
        public static final int contribute_scrollview; // int
        public static final int coopImg; // int
        public static final int copyright = 2131492923; // int
        public static final int count; // int
        public static final int count_add_img; // int
        public static final int count_subtract_img; // int
        /**
         * crop_id (2131492864, which is 0x7F0C0000) is the lowest value in this group, and
         * crop_name is one above it.
         */
        public static final int crop_id = 2131492864; // int
        public static final int crop_name = 2131492865; // int
        public static final int ctrl_bottom_dayskLine; // int
        public static final int ctrl_bottom_deleteChoose; // int
        public static final int ctrl_bottom_fenzhong; // int
        public static final int ctrl_bottom_minute; // int
        public static final int ctrl_bottom_monthsLine; // int
        public static final int ctrl_bottom_weeksLine; // int
        public static final int ctv_type = 2131494785; // int
        public static final int ctv_yqsy; // int
        public static final int curVol; // int
        public static final int currencySpinner = 2131495331; // int
        public static final int currency_select; // int
        public static final int currency_text; // int
        public static final int current_price_view; // int
        public static final int customHeader; // int
        public static final int custom_divider; // int
        public static final int customtableLayout; // int
        public static final int cycleText = 2131495087; // int
        public static final int czhm_et; // int
        public static final int czhm_tv = 2131494970; // int
        public static final int danweiEdit; // int
        public static final int danweriRow; // int
        public static final int dateLL = 2131493847; // int
        public static final int date_et; // int
        public static final int date_linear; // int
        public static final int date_show_tv; // int
        public static final int date_view = 2131494375; // int
        public static final int daySpinner; // int
        public static final int dd_djjg; // int
        public static final int dealDate; // int
        public static final int dealPriceAndNum; // int
        public static final int decistion_upbar; // int
        public static final int defaultItemLayout = 2131495506; // int
        public static final int del_btn = 2131495022; // int
        public static final int del_view; // int
        public static final int delet_iv; // int
        public static final int deliver; // int
        public static final int deliver1; // int
        public static final int deliver2; // int
        public static final int deliver3; // int
        public static final int detailsRL; // int
        public static final int dialog = 2131493399; // int
        public static final int dialog_load_info; // int
        public static final int dieting_1; // int
        public static final int disabled = 2131492894; // int
        public static final int disclaimer = 2131494319; // int
        public static final int divide_line; // int
        public static final int divide_line1; // int
        public static final int divide_line2; // int
        public static final int divide_line3; // int
        /**
         * The divide_line values are not in word order. bank_one ...543, accout_one ...546, one
         * ...549, two ...552, three ...560, bank_two ...572, accout_two ...575, and four ...582.
         * "four" carries the largest value, and each _one/_two pair is 29 apart.
         */
        public static final int divide_line_accout_one = 2131495546; // int
        public static final int divide_line_accout_two = 2131495575; // int
        public static final int divide_line_bank_one = 2131495543; // int
        public static final int divide_line_bank_two = 2131495572; // int
        public static final int divide_line_four = 2131495582; // int
        public static final int divide_line_one = 2131495549; // int
        public static final int divide_line_three = 2131495560; // int
        public static final int divide_line_two = 2131495552; // int
        public static final int divider; // int
        public static final int divider1; // int
        public static final int divider1_style2; // int
        public static final int divider2; // int
        public static final int divider2_style2; // int
        public static final int divider_top; // int
        public static final int down_arrow; // int
        public static final int downtoup = 2131492910; // int
        public static final int dp_index_min; // int
        public static final int dp_index_view_minute; // int
        public static final int drag; // int
        public static final int drag_lv; // int
        public static final int drag_title; // int
        public static final int drivid = 2131494560; // int
        public static final int dropdown_listview; // int
        public static final int dzhLoading; // int
        public static final int dzh_delete_item_center_linear; // int
        public static final int dzh_delete_item_code; // int
        public static final int dzh_delete_item_delete; // int
        public static final int dzh_delete_item_left_linear; // int
        public static final int dzh_delete_item_name; // int
        public static final int dzxx_et; // int
        public static final int dzxx_tv = 2131494974; // int
        public static final int ed_btn = 2131494827; // int
        public static final int edit; // int
        public static final int editText1; // int
        public static final int editText2; // int
        public static final int edit_listview; // int
        public static final int edit_ll; // int
        public static final int edit_selfstock; // int
        public static final int edit_selfstock_image; // int
        public static final int edit_selfstock_text; // int
        public static final int edittext; // int
        public static final int endEdit; // int
        public static final int endText = 2131495091; // int
        public static final int end_date_layout = 2131495232; // int
        public static final int end_date_tv = 2131493848; // int
        public static final int end_date_tv2; // int
        public static final int end_date_view = 2131495233; // int
        public static final int enddate_et; // int
        public static final int entrustTimeTip; // int
        public static final int entrust_account; // int
        public static final int entrust_add_image; // int
        public static final int entrust_btn = 2131495442; // int
        public static final int entrust_btndrop = 2131495443; // int
        /**
         * The buy value fields step by 4: two 2131495452, three ...456, four ...460, five ...464.
         * The three numbers in each gap belong to fields not listed here.
         */
        public static final int entrust_buy_five_value_txt = 2131495464; // int
        public static final int entrust_buy_four_value_txt = 2131495460; // int
        public static final int entrust_buy_three_value_txt = 2131495456; // int
        public static final int entrust_buy_two_value_txt = 2131495452; // int
        /**
         * In this block, et1 (2131495429), et2 (...432) and et3 (...439) are not evenly spaced.
         * entrust_num_btn_add (...441), entrust_btn (...442) and entrust_btndrop (...443) follow
         * et3 by value, not by name.
         */
        public static final int entrust_et1 = 2131495429; // int
        public static final int entrust_et2 = 2131495432; // int
        public static final int entrust_et3 = 2131495439; // int
        public static final int entrust_layout; // int
        public static final int entrust_name; // int
        public static final int entrust_num_btn_add = 2131495441; // int
    }
}
