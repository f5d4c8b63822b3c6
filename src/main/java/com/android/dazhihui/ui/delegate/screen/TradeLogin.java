package com.android.dazhihui.ui.delegate.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.R;
import com.android.dazhihui.ui.server.ServerListManager;
import com.android.dazhihui.UserSession;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.model.CryptoHash;
import com.android.dazhihui.ui.delegate.model.CryptoUtil;
import com.android.dazhihui.ui.delegate.model.DelegateCodec;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.AccountManager;
import com.android.dazhihui.ui.delegate.model.crypto.LoginUser;
import com.android.dazhihui.ui.delegate.model.task.Task;
import com.android.dazhihui.ui.delegate.model.task.TaskCallback;
import com.android.dazhihui.ui.delegate.model.task.TaskPool;
import com.android.dazhihui.ui.delegate.screen.newTrade.RegionLoader;
import com.android.dazhihui.ui.delegate.screen.newTrade.RegionTableSM;
import com.android.dazhihui.ui.delegate.screen.newTrade.RegionLoader$1;
import com.android.dazhihui.ui.delegate.screen.newTrade.RegionLoader$2;
import com.android.dazhihui.ui.delegate.screen.newTrade.RegionLoader$3;
import com.android.dazhihui.ui.delegate.screen.newTrade.SmTrade;
import com.android.dazhihui.ui.delegate.screen.newTrade.yyb.YybData;
import com.android.dazhihui.ui.delegate.config.ContactInfo;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.config.IntentRouter;
import com.android.dazhihui.ui.delegate.config.RouteRequest;
import com.android.dazhihui.ui.delegate.view.TradeHeader;
import com.android.dazhihui.ui.screen.AdvertBaseFragment;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.ui.widget.DropDownEditTextView2;
import com.android.dazhihui.ui.widget.SoftKeyboard;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.CaptchaGenerator;
import com.android.dazhihui.util.PrefsStore;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/*
      登录交易
 */
public class TradeLogin extends AdvertBaseFragment implements ServerListManager.ConnectCallback,
        TradeLoginManager.OrderListener, TradeLoginManager.LoginCallback {

    private boolean pendingTradeFlag = false;
    private String accountPassword = "";
    private String[] tradeDepartCodes, tradeDepartNames, marginDepartCodes, marginDepartNames,
            optionDepartCodes, optionDepartNames;

    private LinearLayout protectAccountBt;
    /**
     * 保护账号标示
     */
    boolean hiddenAccountFlag = false;
    public static boolean keepLoginFlag;
    /**
     * 重登标示
     */
    public static boolean needReloginOnResume = false;
    public static int loginRetryCount = 0;
    public static boolean protectAccountFlag = false;
    public static boolean protectAccountConfirmed = false;
    /**
     * 登录参数中的账号
     */
    public static String lastLoginAccount = null;
    public static boolean earmarkActivating;
    public static boolean earmarkActivated;
    public static String earmarkData;
    public static boolean loginSuccess;
    public static int lockMinutes;

    protected int accountMode;
    // 营业部代码名字
    protected String departName, departHz, departCode, departCodeHz;
    protected String account; // 帐号
    protected int entrustMode = -1;
    protected boolean clearAccount = false;
    String gotoFlag;// 用于菜单跳转的标记
    private String dynaMenu;// 动态菜单

    protected RelativeLayout modeTypeLayout;
    protected RadioGroup modeTypeGroup;
    protected RadioButton rbModeTrade, rbModeMargin, rbModeOptions;
    protected EditText etDepart;
    protected DropDownEditTextView accountTypeView, etYzfs;
    protected DropDownEditTextView2 accountView;
    public EditText etPassword;
    public EditText etYzm;
    protected boolean accountMatched;
    protected ArrayList<String> tradeAccountList, marginAccountList, optionAccountList;

    private RelativeLayout yzfsLayout;
    private RelativeLayout yzmLayout;
    TextView tvYzm;
    ImageView onlineTimeCircle;
    ImageView protectAccountCircle;

    View rootView;
    private View rlDepart;// 营业部
    private View onlineTimeBt;
    View onlineTimeTextLayout;// 在线时间显示布局
    TextView onlineTimeText;
    private Button btnLogin;
    private ScrollView loginScrollView;

    private TradeRequest loginRequest, captchaRequest, departRequest;

    private byte[] sessionKey;
    String captchaCode;
    String[] departCodes, departNames;

    private Toast toast;

    public SoftKeyboard keyboardHelper;
    public SoftKeyboard keyboardHelperBackup;
    public PopupWindow loginErrorPopup;

    /**
     * 最大在线分钟数
     */
    final int maxOnlineMinutes = AppConfig.getMaxOnlineTime();
    private final int minOnlineMinutes = 5;
    /**
     * 最大在线天数
     */
    int maxOnlineDays = 365;

    /**
     * 最小在线天数
     */
    int minOnlineDays = 1;
    /**
     * 数据库在线时间
     */
    protected int onlineTimeMinutes = 0;
    /**
     * 默认在线分钟数
     */
    int defaultOnlineMinutes = 175;
    /**
     * 默认在线天数
     */
    int defaultOnlineDays = 2;

    /**
     * 在线时间是否按分钟选择
     */
    boolean inMinuteMode;

    TextView tvTimeText, tvTimeUnit;// 选中的时间，时间单位
    TextView tvToday, tvDays;// 当日,自然天
    ImageView imgToday, imgDays;// 当日,自然天（图标）
    LinearLayout llDays;// 自然天布局
    LinearLayout llToday;// 当日布局
    SeekBar onlineSetSeekBar;// 时间选择滑块
    TextView tvMinText, tvMaxText;// 滑块最小值，最大值
    Button onlineConfirmBt;// 确认按钮
    public PopupWindow onlineTimePopup;
    protected boolean userVisible = false;

    private RegionLoader newTradeHelper;
    YybData regionInfo;

    protected TradeHeader titleHeader;

    TextView tvTxpassChange;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            titleHeader = args.getParcelable("title");
        }
        rootView = inflater.inflate(R.layout.tradelogin_layout, container, false);
        RequestManager.getInstance().setDelegateDispatch(false);
        loginScrollView = (ScrollView) rootView.findViewById(R.id.sv_login);
        modeTypeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mode_type);
        modeTypeGroup = (RadioGroup) rootView.findViewById(R.id.rg_mode_type);
        rbModeTrade = (RadioButton) rootView.findViewById(R.id.rb_mode_type_trade);
        rbModeMargin = (RadioButton) rootView.findViewById(R.id.rb_mode_type_margin);
        rbModeOptions = (RadioButton) rootView.findViewById(R.id.rb_mode_type_stockoptions);
        etDepart = (EditText) rootView.findViewById(R.id.et_depart);

        accountTypeView = (DropDownEditTextView) rootView.findViewById(R.id.et_account_type);
        accountView = (DropDownEditTextView2) rootView.findViewById(R.id.et_account);

        etPassword = (EditText) rootView.findViewById(R.id.et_passwords);
        yzfsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_yzfs);
        etYzfs = (DropDownEditTextView) rootView.findViewById(R.id.et_yzfs);
        yzmLayout = (RelativeLayout) rootView.findViewById(R.id.rl_yzm);
        etYzm = (EditText) rootView.findViewById(R.id.et_yzm);
        tvYzm = (TextView) rootView.findViewById(R.id.tv_yzm);
        onlineTimeBt = rootView.findViewById(R.id.online_time_bt);
        onlineTimeTextLayout = rootView.findViewById(R.id.online_time_text_layout);
        onlineTimeText = (TextView) rootView.findViewById(R.id.online_time_text);
        onlineTimeCircle = (ImageView) rootView.findViewById(R.id.online_time_circle);
        protectAccountCircle = (ImageView) rootView.findViewById(R.id.protect_account_circle);
        btnLogin = (Button) rootView.findViewById(R.id.btn_login);
        rlDepart = rootView.findViewById(R.id.rl_depart);
        if (AppConfig.getAppFlag() == 8624 || AppConfig.getAppFlag() == 8627) {
            rlDepart.setVisibility(View.GONE);
        }

        if (AppConfig.getAppFlag() == 8617) {
            tvTxpassChange = (TextView) rootView.findViewById(R.id.tv_txpass_change);

            tvTxpassChange.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvTxpassChange.getPaint().setAntiAlias(true);//抗锯齿

            tvTxpassChange.setOnClickListener(new ProtectInfoClickListener(this));
            tvTxpassChange.setVisibility(View.VISIBLE);
        }
        if (AppConfig.getAppFlag() == 8628) {
            rootView.findViewById(R.id.btnFindAccount).setOnClickListener(new FindAccountClickListener(this));
            rootView.findViewById(R.id.btnFindPsw).setOnClickListener(new FindPasswordClickListener(this));

            rootView.findViewById(R.id.ll_error).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ll_error).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoginErrorPopup();
                }
            });
        }
        if (AppConfig.getAppFlag() == 8682) {
            rlDepart.setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_account_type).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.tv_account)).setText("资金账号");
            ((TextView) rootView.findViewById(R.id.tv_passwords)).setText("交易密码");
        }
        if (AppConfig.getAppFlag() == 8634) {
            rootView.findViewById(R.id.rl_help).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.btnFindAccount).setOnClickListener(new FindAccountClickListener(this));
            rootView.findViewById(R.id.btnFindPsw).setOnClickListener(new FindPasswordClickListener(this));
        }

        protectAccountBt = (LinearLayout) rootView.findViewById(R.id.protect_account_bt);
        protectAccountBt.setVisibility(View.VISIBLE);
        if (TradeConstants.isVerifyEnabled()) {
            yzfsLayout.setVisibility(View.VISIBLE);
            yzmLayout.setVisibility(View.VISIBLE);
            etYzfs.setVisibility(View.VISIBLE);
            etYzm.setVisibility(View.VISIBLE);
            tvYzm.setVisibility(View.VISIBLE);
            etYzfs.setDestET(etYzm);
        } else {
            yzfsLayout.setVisibility(View.GONE);
            yzmLayout.setVisibility(View.GONE);
            etYzfs.setVisibility(View.GONE);
            etYzm.setVisibility(View.GONE);
            tvYzm.setVisibility(View.GONE);
        }

        etDepart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (regionInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("Regions", regionInfo);
                    bundle.putString("gotoFlag", gotoFlag);
                    bundle.putInt("entrust_mode", accountMode);
                    startActivity(new Intent(getActivity(), RegionTableSM.class).putExtras(bundle));
                }
            }
        });

        onlineTimeCircle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onlineTimeMinutes == 0) {
                    onlineTimeMinutes = defaultOnlineMinutes;
                } else {
                    onlineTimeMinutes = 0;
                }
                refreshOnlineTime();
            }
        });
        onlineTimeTextLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showOnlineTimePopup(onlineTimeMinutes);
            }
        });
        protectAccountCircle.setOnClickListener(new ProtectAccountClickListener(this));

        modeTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbModeTrade.getId() == checkedId) {
                    accountMode = 0;
                } else if (rbModeMargin.getId() == checkedId) {
                    accountMode = 1;
                } else if (rbModeOptions.getId() == checkedId) {
                    accountMode = 2;
                }
                refreshDepartList();
            }
        });

        accountTypeView.setOnItemChangeListener(new DropDownEditTextView.ItemChangeListener() {
            @Override
            public void onItemChanged(String item, int position) {
                if (departCodes == null || departNames == null) {
                    return;
                }
                onDepartSelected(accountTypeView.getCurrentItem());
            }
        });

        accountView.setAddTextChangedListener(new DropDownEditTextView2.AddTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s, int currentItem) {
                handler.obtainMessage(1, s.toString()).sendToTarget();
            }
        });

        accountView.setOnItemChangeListener(new DropDownEditTextView2.OnItemChangeListener() {
            @Override
            public void onChange(DropDownEditTextView2 view, int position) {
                handler.obtainMessage(1, accountView.getmRealContent()).sendToTarget();
            }
        });

        accountView.setMyOnItemClickedListener(new DropDownEditTextView2.MyOnItemClickedListener() {
            public void onClicked() {
            }
        });

        accountView.setOnListItemImageClickListener(new DropDownEditTextView2.OnListItemImageClickListener() {
            @Override
            public void onImageViewClick(View view, int position) {
                new AccountDeleteListener(TradeLogin.this).onDelete(accountView.getmRealContent());
            }
        });

        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    handler.sendEmptyMessage(0);
                }
                return false;
            }
        });

        etYzfs.setOnItemChangeListener(new DropDownEditTextView.ItemChangeListener() {
            @Override
            public void onItemChanged(String item, int position) {
                if (etYzfs.getCurrentItem().equals("验证码")) {
                    refreshCaptcha();
                } else {
                    etYzm.setText("");
                }
            }
        });

        etYzm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    handler.sendEmptyMessage(0);
                }
                return false;
            }
        });

        // 刷新验证码
        tvYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCaptcha();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handler.sendEmptyMessage(0);
            }
        });

        disableSoftInput(etYzm);
        keyboardHelper = new SoftKeyboard(getActivity(), getActivity(), etYzm, loginScrollView);
        etYzm.setOnTouchListener(new PasswordTouchListener(this));
        etYzm.setOnFocusChangeListener(new PasswordFocusListener(this));

        disableSoftInput(etPassword);
        etPassword.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                final int inputType = etPassword.getInputType(); // Backup the input type
                etPassword.setInputType(InputType.TYPE_NULL); // Disable standard keyboard

                etPassword.onTouchEvent(event); // Call native handler

                etPassword.setInputType(inputType); // Restore input type
                etPassword.requestFocus();
                keyboardHelper.show();
                return true; // Consume touch event
            }
        });
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    keyboardHelper.hide();
                }
            }
        });

        disableSoftInput(accountView.getMEditText());
        accountView.setMyOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                final int inputType = accountView.getMEditText().getInputType(); // Backup the input type

                accountView.getMEditText()
                        .setInputType(InputType.TYPE_NULL); // Disable standard keyboard

                accountView.getMEditText().onTouchEvent(event); // Call native handler

                accountView.getMEditText()
                        .setInputType(inputType); // Restore input type
                accountView.getMEditText().requestFocus();
                keyboardHelper.show();
                return true; // Consume touch event
            }
        });
        accountView.setMyOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    keyboardHelper.hide();
                }
            }
        });

        if (8646 == AppConfig.getAppFlag()) {
            if (!UserSession.getInstance().isLoggedIn()) {
                IntentRouter.resolveIntent(new RouteRequest(getActivity(), 5006));
                needReloginOnResume = true;
                return rootView;
            }
        }
        if (DatabaseHelper.loginInfo == null || DatabaseHelper.loginInfo.length < 2
                || DatabaseHelper.loginInfo[0].length() != 11 || DatabaseHelper.loginInfo[1].equals("")) {
            RequestBuilder.backToLogin(PushManager.getInstance().activity);
            needReloginOnResume = true;
            return rootView;
        }

        loadLoginArguments();
        hiddenAccountFlag = PrefsStore.getInstance(getActivity()).getBoolean("IS_PROTECT_ACCOUNT");
        accountView.setHiddenPartContentFlag(hiddenAccountFlag);
        if (hiddenAccountFlag) {
            protectAccountCircle.setImageResource(R.drawable.trade_online_selected);
        } else {
            protectAccountCircle.setImageResource(R.drawable.trade_online_not_selected);
        }
        refreshAccountView();

        if (ServerListManager.getInstance().serverList == null) {
            String tradeAddress = com.android.dazhihui.AppConfig.getInstance().tradeHostOverride;
            ServerListManager.getInstance().setServerList(TextUtils.isEmpty(tradeAddress)
                    ? AppConfig.getMarketServerAddresses() : new String[]{tradeAddress});
            ServerListManager.getInstance().setListener(new ServerListManager.ConnectCallback() {
                @Override
                public void onSuccess2() {
                    if (AppConfig.isNewTradeFlag()) {
                        TradeLoginManager.getInstance().requestCert(TradeLogin.this, false);
                    } else if (AppConfig.isCustomFlag()) {
                        if (isAdded()) {
                            ((BaseActivity) getActivity()).getLoadingDialog().show();
                        }
                        TradeLoginManager.getInstance().requestSmCert((TradeLoginManager.LoginCallback) TradeLogin.this);
                    } else {
                        doLogin();
                    }
                }

                @Override
                public void onFailure2() {
                }
            });
            RequestManager.getInstance().connectDelegate();
        } else {
            if (AppConfig.isNewTradeFlag()) {
                TradeLoginManager.getInstance().requestCert(this, false);
            } else if (AppConfig.isCustomFlag()) {
                if (isAdded()) {
                    ((BaseActivity) getActivity()).getLoadingDialog().show();
                }
                TradeLoginManager.getInstance().requestSmCert((TradeLoginManager.LoginCallback) this);
            } else {
                doLogin();
            }
        }
        return rootView;
    }

    @Override
    public final void onPageShown() {
        super.onPageShown();
        if (isAdded()) {
            if (8646 == AppConfig.getAppFlag()) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    IntentRouter.resolveIntent(new RouteRequest(getActivity(), 5006));
                    needReloginOnResume = true;
                    return;
                }
            }
            if (DatabaseHelper.loginInfo == null || DatabaseHelper.loginInfo.length < 2
                    || DatabaseHelper.loginInfo[0].length() != 11 || DatabaseHelper.loginInfo[1].equals("")) {
                RequestBuilder.backToLogin(PushManager.getInstance().activity);
                needReloginOnResume = true;
                return;
            }
            loadLoginArguments();
            refreshAccountView();

            if (AppConfig.isNewTradeFlag()) {
                TradeLoginManager.getInstance().requestCert(this, false);
            } else if (AppConfig.isCustomFlag()) {
                if (isAdded()) {
                    ((BaseActivity) getActivity()).getLoadingDialog().show();
                }
                TradeLoginManager.getInstance().requestSmCert((TradeLoginManager.LoginCallback) this);
            } else {
                doLogin();
            }
        }
    }

    @Override
    public final void onUserVisible(boolean isVisibleToUser) {
        super.onUserVisible(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser && pendingTradeFlag) {
            AccountManager.getInstance(getActivity()).checkTimeout();
            pendingTradeFlag = false;
        } else if (!isVisibleToUser && !pendingTradeFlag) {
            AccountManager.getInstance(getActivity()).checkTimeout();
            pendingTradeFlag = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!userVisible) {
            if (needReloginOnResume) {
                ((TradeMainFragment) getParentFragment()).exitTrade();
            }
            AccountManager.getInstance(getActivity()).checkTimeout();
            pendingTradeFlag = true;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!userVisible) {
            AccountManager.getInstance(getActivity()).checkTimeout();
            pendingTradeFlag = false;
        }
    }

    private void loadLoginArguments() {
        if (ServerListManager.getInstance().extras != null) {
            Bundle args = ServerListManager.getInstance().extras;
            if (args != null) {
                departName = args.getString("depart");
                if (departName == null) {
                    departName = "";
                }
                departHz = args.getString("depart_hz");
                if (departHz == null) {
                    departHz = "";
                }
                account = args.getString("account");
                lastLoginAccount = account;
                gotoFlag = args.getString("gotoFlag");
                entrustMode = args.getInt("entrust_mode", -1);
                dynaMenu = args.getString("DynaMenu");
                clearAccount = args.getBoolean("clearaccount", false);
            }
            ServerListManager.getInstance().extras = null;
        } else {
            departName = null;
            departHz = null;
            clearAccount = false;
        }
    }

    public void refreshAccountView() {
        DatabaseHelper.getInstance().close();
        if (!AppConfig.isSupportMargin() && !AppConfig.isSupportStockOption()) {
            modeTypeLayout.setVisibility(View.GONE);
        } else if (!AppConfig.isSupportMargin()) {
            rbModeMargin.setVisibility(View.GONE);
        } else if (!AppConfig.isSupportStockOption()) {
            rbModeOptions.setVisibility(View.GONE);
        }
        loadAccountLists();

        modeTypeGroup.clearCheck();
        if (entrustMode != -1 && account == null) {
            switch (entrustMode) {
                case 0:
                    rbModeTrade.setChecked(true);
                    break;
                case 1:
                    if (AppConfig.isSupportMargin()) {
                        rbModeMargin.setChecked(true);
                    }
                    break;
                case 2:
                    if (AppConfig.isSupportStockOption()) {
                        rbModeOptions.setChecked(true);
                    }
                    break;
                default:
                    break;
            }
            entrustMode = -1;
        } else if (DatabaseHelper.tradeAccounts != null && DatabaseHelper.tradeAccounts.length > 0) {
            if (account == null) {
                String mode = DatabaseHelper.tradeAccounts[0][0];
                if (mode.equals("1") && AppConfig.isSupportMargin()) {
                    rbModeMargin.setChecked(true);
                } else if (mode.equals("2") && AppConfig.isSupportStockOption()) {
                    rbModeOptions.setChecked(true);
                } else {
                    rbModeTrade.setChecked(true);
                }
            } else {
                for (int i = 0; i < DatabaseHelper.tradeAccounts.length; i++) {
                    if (DatabaseHelper.tradeAccounts[i][2].equals(account)
                            && DatabaseHelper.tradeAccounts[i][0].equals("" + entrustMode)) {
                        String mode = DatabaseHelper.tradeAccounts[i][0];
                        accountMatched = true;
                        if (mode.equals("1") && AppConfig.isSupportMargin()) {
                            rbModeMargin.setChecked(true);
                        } else if (mode.equals("2") && AppConfig.isSupportStockOption()) {
                            rbModeOptions.setChecked(true);
                        } else {
                            rbModeTrade.setChecked(true);
                        }
                    }
                }
            }
        } else {
            rbModeTrade.setChecked(true);
        }

        if (TradeConstants.isVerifyEnabled()) {
            ArrayList<String> textList = new ArrayList<String>();
            for (int i = 0; i < TradeConstants.getVerifyTypeNames().length; i++) {
                textList.add(TradeConstants.getVerifyTypeNames()[i]);
            }
            etYzfs.setDataAndSelect(textList, 0, true);
            etYzfs.setEditable(false);
        }
        if (ServerListManager.getInstance().region != null && ServerListManager.getInstance().region
                .equals("1")) {// 直连
            if (ServerListManager.getInstance().token == null) {
                ServerListManager.getInstance().token = "";
            }
            etDepart.setText("证券交易中心");
            etDepart.setClickable(false);
            etDepart.setOnClickListener(null);
        } else if (ServerListManager.getInstance().region != null) {
            if (departName != null && departHz != null && !departName.equals("") && !departHz.equals("")) {
                etDepart.setText(departHz);
                departCode = departName;
                departCodeHz = departHz;
            } else if (clearAccount) {
                departCode = null;
                departCodeHz = null;
                etDepart.setText("");
            }
            etDepart.setHint("点击选择营业部");
            etDepart.setClickable(true);
        }
        if (clearAccount) {
            accountView.clearContent();
            clearInputFields();
        }

        onlineTimeMinutes = DatabaseHelper.onlineTime;
        refreshOnlineTime();
        if (RequestBuilder.terminalId == null || RequestBuilder.terminalId.equals("")) {
            RequestBuilder.terminalId = RequestBuilder.readTerminalId();
        }
        if (RequestBuilder.deviceCode == null || RequestBuilder.deviceCode.equals("")) {
            RequestBuilder.deviceCode = RequestBuilder.readDeviceCode();
        }
    }

    private void disableSoftInput(EditText editText) {
        String methodName = null;
        if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }

        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                setSoftInputShownOnFocus = cls.getMethod(methodName, boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(editText, false);
            } catch (Exception e) {
            }
        }
    }

    protected final void loadAccountLists() {
        // 获取账号列表
        tradeAccountList = new ArrayList<String>();
        marginAccountList = new ArrayList<String>();
        optionAccountList = new ArrayList<String>();
        if (DatabaseHelper.tradeAccounts != null && DatabaseHelper.tradeAccounts.length > 0) {
            for (int i = 0; i < DatabaseHelper.tradeAccounts.length; i++) {
                String mode = DatabaseHelper.tradeAccounts[i][0];
                if (mode.equals("0")) {
                    tradeAccountList.add(DatabaseHelper.tradeAccounts[i][2]);
                } else if (mode.equals("1")) {
                    marginAccountList.add(DatabaseHelper.tradeAccounts[i][2]);
                } else if (mode.equals("2")) {
                    optionAccountList.add(DatabaseHelper.tradeAccounts[i][2]);
                }
            }
        }
    }

    protected final void removeAccount(String accountCode) {
        final int rows = DatabaseHelper.tradeAccounts.length;
        String[][] accountList2 = new String[rows - 1][3];
        int j = 0;
        for (int i = 0; i < rows; i++) {
            if (!accountCode.equals(DatabaseHelper.tradeAccounts[i][2])
                    || !("" + accountMode).equals(DatabaseHelper.tradeAccounts[i][0])) {
                accountList2[j] = DatabaseHelper.tradeAccounts[i];
                j++;
            }
        }
        DatabaseHelper db = DatabaseHelper.getInstance();
        DatabaseHelper.tradeAccounts = accountList2;
        db.save(39);
        refreshAccountView();
    }

    private void refreshDepartList() {
        if (departCodes == null || departNames == null) {
            return;
        }

        ArrayList<String> accountList = null;
        int position = 0;
        if (accountMode == 0) {
            accountList = tradeAccountList;
            departCodes = tradeDepartCodes;
            departNames = tradeDepartNames;
        } else if (accountMode == 1) {
            accountList = marginAccountList;
            departCodes = marginDepartCodes;
            departNames = marginDepartNames;
        } else if (accountMode == 2) {
            accountList = optionAccountList;
            departCodes = optionDepartCodes;
            departNames = optionDepartNames;
        }

        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < departNames.length; i++) {
            list.add(departNames[i]);
        }
        if (accountList != null && accountList.size() > 0
                && DatabaseHelper.tradeAccounts != null && DatabaseHelper.tradeAccounts.length > 0) {
            for (int i = 0; i < departCodes.length; i++) {
                if (DatabaseHelper.tradeAccounts[0][0].equals(String.valueOf(accountMode))
                        && DatabaseHelper.tradeAccounts[0][3].equals(departCodes[i])) {
                    position = i;
                    break;
                }
            }
        }
        accountTypeView.setDataAndSelect(list, position, false);
        accountTypeView.setEditable(false);
        applyDepartFilter(departNames[position]);
    }

    private void applyDepartFilter(String departName) {
        if (departNames == null || departNames.length == 0
                || departCodes == null || departCodes.length == 0) {
            return;
        }
        if (8704 == AppConfig.getAppFlag()) {
            String currentDepartCode = "";
            for (int j = 0; j < departNames.length; j++) {
                if (departName.equals(departNames[j])) {
                    currentDepartCode = departCodes[j];
                }
            }
            // 营业部代码为"0"时账号限长12位
            if (currentDepartCode.equals("0")) {
                accountView.getMEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            } else {
                accountView.getMEditText().setFilters(new InputFilter[]{});
            }
        }
    }

    protected final void clearInputFields() {
        etPassword.setText("");
        etYzm.setText("");
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                checkAndLogin();
            } else if (msg.what == 1) {
                String accountCode = (String) msg.obj;
                ArrayList<ContactInfo> pendingOrders = TradeLoginManager.getInstance().loggedAccounts;
                if (pendingOrders == null) {
                    if (TradeConstants.isVerifyEnabled()) {
                        yzfsLayout.setVisibility(View.VISIBLE);
                        yzmLayout.setVisibility(View.VISIBLE);
                        etYzfs.setVisibility(View.VISIBLE);
                        etYzm.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                for (int i = 0; i < pendingOrders.size(); i++) {
                    if (pendingOrders.get(i).email.equals(accountCode)
                            && pendingOrders.get(i).level == accountMode) {
                        etPassword.setText(pendingOrders.get(i).remark);
                        yzfsLayout.setVisibility(View.GONE);
                        yzmLayout.setVisibility(View.GONE);
                        etYzfs.setVisibility(View.GONE);
                        etYzm.setVisibility(View.GONE);
                        return;
                    }
                }
                if (TradeConstants.isVerifyEnabled()) {
                    yzfsLayout.setVisibility(View.VISIBLE);
                    yzmLayout.setVisibility(View.VISIBLE);
                    etYzfs.setVisibility(View.VISIBLE);
                    etYzm.setVisibility(View.VISIBLE);
                }
            }
            super.handleMessage(msg);
        }
    };

    private void checkAndLogin() {
        if ((!AppConfig.isNewTradeFlag() && !AppConfig.isCustomFlag() && RequestPacket.sessionKey == null)
                || (AppConfig.isNewTradeFlag() && RequestPacket.getUserToken() == null)
                || (AppConfig.isCustomFlag() && LoginUser.getSessionKey() == null)) {
            showLoginTip(3);
            ((TradeMainFragment) getParentFragment()).exitTrade();
        } else if (etDepart.getText().toString().equals("") || departCodes == null) {
            showLoginTip(4);
        } else if (!TextUtils.isEmpty(accountView.getmRealContent())
                && etPassword.getText().toString().length() != 0) {
            if (8704 == AppConfig.getAppFlag()
                    && (etPassword.getText().toString().length() > 8 || etPassword.getText().toString().length() < 6)) {
                showToast("交易密码必须是6-8位");
            } else if (8627 == AppConfig.getAppFlag()
                    && accountView.getmRealContent().length() < 8) {
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.message = "请输入完整正确的资金账号登录交易";
                dialog.setPositiveButton("知道了", null);
                dialog.show(getActivity());
            } else {
                if (etYzfs.getVisibility() == View.VISIBLE && etYzfs.getCurrentItem().equals("验证码")) {
                    if (!captchaCode.equals(etYzm.getText().toString())) {
                        CaptchaGenerator generator = new CaptchaGenerator();
                        captchaCode = generator.generate();
                        tvYzm.setText(captchaCode);
                        showMessage("验证码输入错误。");
                        return;
                    }
                } else if (etYzfs.getVisibility() == View.VISIBLE && etYzm.getText().toString().equals("")) {
                    showLoginTip(5);
                    return;
                }
                // 收起软键盘
                final InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (AppConfig.isSupportPushNewStock()) {
                    if (protectAccountFlag && !TextUtils.isEmpty(lastLoginAccount)) {
                        if (!lastLoginAccount.equals(accountView.getmRealContent())) {
                            ConfirmDialog dialog = new ConfirmDialog();
                            dialog.setTitle("信息提示");
                            dialog.message = "当前登录账号与预埋单账号不符，是否登陆?";
                            dialog.setPositiveButton("登陆", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onListener() {
                                    protectAccountConfirmed = true;
                                    showLoginTip(6);
                                    imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
                                    submitLogin();
                                }
                            });
                            dialog.setNegativeButton(getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onListener() {
                                    ((TradeMainFragment) getParentFragment()).exitTrade();
                                }
                            });
                            dialog.show(getActivity());
                        } else {
                            protectAccountConfirmed = true;
                            showLoginTip(6);
                            imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
                            submitLogin();
                        }
                    } else {
                        protectAccountFlag = false;
                        showLoginTip(6);
                        imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
                        submitLogin();
                    }
                } else {
                    showLoginTip(6);
                    imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
                    submitLogin();
                }
            }
        } else {
            showLoginTip(0);
        }
    }

    private boolean onDepartSelected(String name) {
        ArrayList<String> list = new ArrayList<String>();
        String code = "";
        for (int i = 0; i < departNames.length; i++) {
            if (name.equals(departNames[i])) {
                code = departCodes[i];
            }
        }
        applyDepartFilter(name);
        int position = -1;
        int row = -1;
        if (DatabaseHelper.tradeAccounts != null && DatabaseHelper.tradeAccounts.length > 0) {
            for (int i = 0; i < DatabaseHelper.tradeAccounts.length; i++) {
                if (DatabaseHelper.tradeAccounts[i][0].equals("" + accountMode)) {
                    list.add(DatabaseHelper.tradeAccounts[i][2]);
                    if (position == -1 && code.equals(DatabaseHelper.tradeAccounts[i][3])) {
                        position = list.size() - 1;
                        row = i;
                    }
                }
            }
        }
        if (list.size() == 0 || position == -1) {
            return false;
        }
        accountView.setDataAndSelect(list, position, false);
        clearInputFields();
        if (etDepart.isClickable()) {
            departCode = DatabaseHelper.tradeAccounts[row][1];
            departCodeHz = DatabaseHelper.tradeAccounts[row][4];
            etDepart.setText(DatabaseHelper.tradeAccounts[row][4]);
        }
        ArrayList<ContactInfo> pendingOrders = TradeLoginManager.getInstance().loggedAccounts;
        if (pendingOrders != null) {
            for (int i = 0; i < pendingOrders.size(); i++) {
                if (pendingOrders.get(i).email.equals(accountView.getmRealContent())
                        && pendingOrders.get(i).level == accountMode) {
                    etPassword.setText(pendingOrders.get(i).remark);
                }
            }
        }
        return true;
    }

    private void showOnlineTimePopup(int minutes) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.online_time_set_layout, null);
        inMinuteMode = minutes < 1440;
        if (onlineTimePopup == null) {
            onlineTimePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            llToday = (LinearLayout) view.findViewById(R.id.ll_today);
            tvToday = (TextView) view.findViewById(R.id.tv_today);
            imgToday = (ImageView) view.findViewById(R.id.img_today);
            llDays = (LinearLayout) view.findViewById(R.id.ll_days);
            tvDays = (TextView) view.findViewById(R.id.tv_days);
            imgDays = (ImageView) view.findViewById(R.id.img_days);
            tvTimeUnit = (TextView) view.findViewById(R.id.tv_dw);
            tvMinText = (TextView) view.findViewById(R.id.mintext);
            tvMaxText = (TextView) view.findViewById(R.id.maxtext);
            onlineSetSeekBar = (SeekBar) view.findViewById(R.id.online_set_Seekbar);
            tvTimeText = (TextView) view.findViewById(R.id.timetext);
            onlineConfirmBt = (Button) view.findViewById(R.id.online_confirm_bt);
            onlineConfirmBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inMinuteMode) {
                        onlineTimeMinutes = onlineSetSeekBar.getProgress() + minOnlineMinutes;
                    } else {
                        onlineTimeMinutes = (onlineSetSeekBar.getProgress() + minOnlineDays) * 24 * 60;
                    }
                    refreshOnlineTime();
                    onlineTimePopup.dismiss();
                    onlineTimePopup = null;
                }
            });
            onlineTimePopup.setFocusable(true);
            onlineTimePopup.setTouchable(true);
            onlineTimePopup.setOutsideTouchable(true);
            onlineTimePopup.setBackgroundDrawable(new ColorDrawable(0xb2000000));
            onlineSetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (inMinuteMode) {
                        tvTimeText.setText((progress + minOnlineMinutes) + "分钟");
                    } else {
                        tvTimeText.setText((progress + minOnlineDays) + "天");
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            llToday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inMinuteMode = true;
                    tvTimeUnit.setText("分钟");
                    tvMinText.setText("5");
                    tvMaxText.setText("" + maxOnlineMinutes);
                    tvToday.setTextColor(Color.BLACK);
                    imgToday.setImageResource(R.drawable.keeplogining_selected);
                    tvDays.setTextColor(getResources().getColor(R.color.keeplogining_textcolor_unselected));
                    imgDays.setImageResource(R.drawable.keeplogining_unselected);
                    onlineSetSeekBar.setMax(maxOnlineMinutes - 5);
                    onlineSetSeekBar.setProgress(defaultOnlineMinutes - 5);
                }
            });
            llDays.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inMinuteMode = false;
                    tvTimeUnit.setText("天");
                    tvMinText.setText("" + minOnlineDays);
                    tvMaxText.setText("" + maxOnlineDays);
                    tvDays.setTextColor(Color.BLACK);
                    imgDays.setImageResource(R.drawable.keeplogining_selected);
                    tvToday.setTextColor(getResources().getColor(R.color.keeplogining_textcolor_unselected));
                    imgToday.setImageResource(R.drawable.keeplogining_unselected);
                    onlineSetSeekBar.setMax(maxOnlineDays - minOnlineDays);
                    onlineSetSeekBar.setProgress(defaultOnlineDays - minOnlineDays);
                }
            });
            if (inMinuteMode) {
                tvTimeUnit.setText("分钟");
                tvMinText.setText("5");
                tvMaxText.setText("" + maxOnlineMinutes);
                tvToday.setTextColor(Color.BLACK);
                imgToday.setImageResource(R.drawable.keeplogining_selected);
                tvDays.setTextColor(getResources().getColor(R.color.keeplogining_textcolor_unselected));
                imgDays.setImageResource(R.drawable.keeplogining_unselected);
                onlineSetSeekBar.setMax(maxOnlineMinutes - 5);
                onlineSetSeekBar.setProgress(minutes - 5);
            } else {
                tvTimeUnit.setText("天");
                tvMinText.setText("" + minOnlineDays);
                tvMaxText.setText("" + maxOnlineDays);
                tvDays.setTextColor(Color.BLACK);
                imgDays.setImageResource(R.drawable.keeplogining_selected);
                tvToday.setTextColor(getResources().getColor(R.color.keeplogining_textcolor_unselected));
                imgToday.setImageResource(R.drawable.keeplogining_unselected);
                onlineSetSeekBar.setMax(maxOnlineDays - minOnlineDays);
                onlineSetSeekBar.setProgress(minutes / 24 / 60 - minOnlineDays);
            }
        }
        onlineTimePopup.showAsDropDown(titleHeader);
    }

    private void showLoginErrorPopup() {
        if (loginErrorPopup == null) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getActivity())
                    .inflate(R.layout.login_error_pipwin_layout, null);
            TextView tvChangeServer = (TextView) layout.findViewById(R.id.tv_change_server);
            TextView tvNone = (TextView) layout.findViewById(R.id.tv_none);
            tvChangeServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginErrorPopup.dismiss();
                    ServerListManager.getInstance().setListener(TradeLogin.this);
                    RequestManager.getInstance().connectDelegate();
                }
            });
            tvNone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginErrorPopup.dismiss();
                }
            });
            loginErrorPopup = new PopupWindow();
            loginErrorPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            loginErrorPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            loginErrorPopup.setFocusable(true);
            loginErrorPopup.setBackgroundDrawable(new ColorDrawable(0));
            loginErrorPopup.setContentView(layout);
        }
        loginErrorPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public final void showLoginTip(int type) {
        if (toast == null) {
            toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);// 居中显示
        }
        switch (type) {
            case 0:
                toast.setText("　　账号密码都必须填写。");
                break;
            case 1:
                toast.setText("   网络连接超时请重试......");
                break;
            case 2:
                toast.setText("　　验证码输入错误。");
                break;
            case 3:
                toast.setText("　　未读取到服务器IP。");
                break;
            case 4:
                toast.setText("　　请先选择营业部。");
                break;
            case 5:
                toast.setText("　　请输入" + TradeConstants.getVerifyTypeNames()[etYzfs.getSelectedItemPosition()] + "。");
                break;
            case 6:
                toast.setText("　　正在登录，请稍候……");
                break;
            default:
                return;
        }
        toast.show();
    }

    public final void refreshCaptcha() {
        etYzm.setText("");
        CaptchaGenerator generator = new CaptchaGenerator();
        captchaCode = generator.generate();
        tvYzm.setText(captchaCode);
    }

    private void doLogin() {
        RequestManager.getInstance().closeDelegateQueues();
        RequestPacket.clearSession();
        this.sessionKey = RequestPacket.randomKey();
        String ddm = DatabaseHelper.loginInfo[0];
        accountPassword = DatabaseHelper.loginInfo[1];

        DelegateCodec codec = new DelegateCodec();
        codec.writeBytes(RequestPacket.toKeyBytes(RequestBuilder.getCompanyCode(AppConfig.getQsFlag())));
        codec.writeInt(0);
        codec.writeBytes(RequestPacket.toKeyBytes(ddm));
        codec.writeBytes(this.sessionKey);

        int randomId = RequestPacket.nextRandomId();
        int seed = 0x7f7f7f7f;
        try {
            byte[] bytes = TradeConstants.intToBytes(randomId);
            // 随机数中的0字节替换为1
            for (int i = 0; i < 4; i++) {
                if (bytes[i] == 0) {
                    bytes[i] = 1;
                }
            }
            seed = TradeConstants.bytesToInt(bytes);
        } catch (Exception e) {
        }
        codec.writeInt(seed); // random id key

        RequestPacket[] reqList = new RequestPacket[1];
        reqList[0] = new RequestPacket(13, codec.toByteArray());
        loginRequest = new TradeRequest(reqList);
        loginRequest.setListener(this);
        RequestManager.getInstance().sendRequest(loginRequest);

        ((BaseActivity) getActivity()).getLoadingDialog().show();
    }

    private void requestCaptcha() {
        TradeResult trade = new TradeResult("13008")
                .put("1205", "13")
                .put("2002", DatabaseHelper.loginInfo[0])
                .put("2007", DatabaseHelper.loginInfo[1])
                .put("32003", "-1")
                .put("1750", RequestBuilder.getClientType());
        RequestPacket[] reqList = new RequestPacket[1];
        reqList[0] = new RequestPacket(trade.build());
        captchaRequest = new TradeRequest(reqList);
        registRequestListener(captchaRequest);
        sendRequestWithProgress(captchaRequest, true);
    }

    public final void requestDepartList() {
        TradeResult result = new TradeResult("12010")
                .put("1205", "13")
                .put("1208", "0")
                .put("1750", RequestBuilder.getClientType());

        RequestPacket[] reqList = new RequestPacket[1];
        reqList[0] = new RequestPacket(result.build());
        departRequest = new TradeRequest(reqList);
        registRequestListener(departRequest);
        sendRequestWithProgress(departRequest, true);
    }

    protected final void submitLogin() {
        String account = accountView.getmRealContent();
        ContactInfo info = new ContactInfo();
        String ddm = DatabaseHelper.loginInfo[0];
        if (ddm != null) {
            info.name = ddm;
        }
        String pass = DatabaseHelper.loginInfo[1];
        if (pass != null) {
            info.company = pass;
        }
        info.setEmail(account);
        String password = etPassword.getText().toString();
        if (password != null) {
            info.remark = password;
        }
        String tempDepartCode;
        if (departCode == null) {
            tempDepartCode = "";
        } else {
            tempDepartCode = departCode;
        }
        if (tempDepartCode != null) {
            info.city = tempDepartCode;
        }
        String tempDepartName = etDepart.getText().toString();
        if (tempDepartName != null) {
            info.zip = tempDepartName;
        }
        info.setAddress(departCodes[accountTypeView.getSelectedItemPosition()]);

        String modeType = accountTypeView.getCurrentItem();
        if (modeType != null) {
            info.country = modeType;
        }
        info.level = accountMode;
        String accountName = AppConfig.getQsName();
        if (accountName != null) {
            info.title = accountName;
        }
        if (etYzfs.getVisibility() == View.GONE) {
            info.setPhone("");
            info.setFax("");
        } else {
            info.setPhone(TradeConstants.getVerifyTypeCodes()[etYzfs.getSelectedItemPosition()]);
            info.setFax(etYzm.getText().toString());
        }
        TradeLoginManager.getInstance().startTrade(this, info);
        ((BaseActivity) getActivity()).getLoadingDialog().show();
    }

    @Override
    public void handleResponse(Request request, Response response) {
        ((BaseActivity) getActivity()).getLoadingDialog().dismiss();
        RequestPacket resp = ((TradePackResponse) response).response;
        if (!RequestPacket.checkConnected(resp, getActivity())) {
            return;
        } else if (request == loginRequest) {
            DelegateCodec decode = new DelegateCodec(resp.payload);
            boolean sendFlag = decode.readBoolean();
            byte[] sessionId = decode.readBytes(16);// random id
            byte[] randomKey = decode.readBytes(16);// random key
            int randomId = decode.readInt();
            if (!sendFlag) {
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.setTitle(getString(R.string.warn));
                dialog.message = "验证失败";
                dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onListener() {
                        RequestBuilder.backToLogin(PushManager.getInstance().activity);
                    }
                });
                dialog.cancelListener = new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onListener() {
                        ((TradeMainFragment) getParentFragment()).exitTrade();
                        RequestBuilder.backToLogin(PushManager.getInstance().activity);
                    }
                };
                dialog.show(getActivity());
            } else {
                byte[] passwordBytes = accountPassword.getBytes();
                byte[] hashInput = new byte[sessionId.length + passwordBytes.length + this.sessionKey.length];
                System.arraycopy(sessionId, 0, hashInput, 0, sessionId.length);
                System.arraycopy(passwordBytes, 0, hashInput, sessionId.length, passwordBytes.length);
                System.arraycopy(this.sessionKey, 0, hashInput, sessionId.length + passwordBytes.length,
                        this.sessionKey.length);
                byte[] digest = CryptoHash.digest(hashInput);
                if (!RequestPacket.sameBytes(sessionId, CryptoUtil.decrypt(randomKey, digest))) {
                    ConfirmDialog dialog = new ConfirmDialog();
                    dialog.setTitle(getString(R.string.warn));
                    dialog.message = "　　通信密码错误。";
                    dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onListener() {
                            ((TradeMainFragment) getParentFragment()).exitTrade();
                            if (AppConfig.getAppFlag() == 8646) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("needUpload", true);
                                PushManager.getInstance().activity.startScreen(MobileLoginNew.class, bundle);
                            } else {
                                RequestBuilder.backToLogin(PushManager.getInstance().activity);
                            }
                        }
                    });
                    dialog.cancelListener = new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onListener() {
                            ((TradeMainFragment) getParentFragment()).exitTrade();
                            if (AppConfig.getAppFlag() == 8646) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("needUpload", true);
                                PushManager.getInstance().activity.startScreen(MobileLoginNew.class, bundle);
                            } else {
                                RequestBuilder.backToLogin(PushManager.getInstance().activity);
                            }
                        }
                    };
                    dialog.show(getActivity());
                } else {
                    RequestPacket.setSessionKey(digest, randomId);
                    switch (AppConfig.getAppFlag()) {
                        case 8624:
                        case 8627:
                        case 8671:
                            if (ServerListManager.getInstance().token == null) {
                                ServerListManager.getInstance().token = "";
                            }
                            departCode = ServerListManager.getInstance().token;
                            etDepart.setText("证券交易中心");
                            etDepart.setClickable(false);
                            etDepart.setOnClickListener(null);
                            requestDepartList();
                            break;
                        default:
                            if (ServerListManager.getInstance().region == null) {
                                requestCaptcha();
                            } else {
                                if (departCodes == null) {
                                    requestDepartList();
                                }
                            }
                            break;
                    }
                }
            }
        }
        if (request == captchaRequest) {
            byte[] payload = resp.payload;
            String text = DelegateCodec.decode(payload);
            TradeResult response2 = TradeResult.parse(text);
            if (!response2.isSuccess()) {
                Toast toast = Toast.makeText(getActivity(), "　　验证失败。", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);// 居中显示
                toast.show();
                return;
            }
            ServerListManager.getInstance().region = null;
            ServerListManager.getInstance().token = null;
            String s1 = "\u000132003=";
            int p1 = text.indexOf(s1);
            if (p1 != -1) {
                p1 = p1 + s1.length();
                int p2 = text.indexOf("\u0001", p1);
                if (p2 != -1 && p2 > p1) {
                    ServerListManager.getInstance().region = text.substring(p1, p2).trim();
                }
            }
            String s2 = "\u000132002=";
            p1 = text.indexOf(s2);
            if (p1 != -1) {
                p1 = p1 + s2.length();
                int p2 = text.indexOf("\u0001", p1);
                if (p2 != -1 && p2 > p1) {
                    ServerListManager.getInstance().token = text.substring(p1, p2).trim();
                }
            }

            if (ServerListManager.getInstance().region != null
                    && ServerListManager.getInstance().region.equals("1")) {
                // 直连
                if (ServerListManager.getInstance().token == null) {
                    ServerListManager.getInstance().token = "";
                }
                departCode = ServerListManager.getInstance().token;
                etDepart.setText("证券交易中心");
                etDepart.setClickable(false);
                etDepart.setOnClickListener(null);
            } else {
                if (ServerListManager.getInstance().region == null) {
                    ServerListManager.getInstance().region = "";
                }
                if (etDepart.getText().toString().equals("")) {
                    etDepart.setText(null);
                    etDepart.setHint("点击选择营业部");
                    etDepart.setClickable(true);
                }
            }
            requestDepartList();
        }
        if (request == departRequest) {
            byte[] payload = resp.payload;
            String content = DelegateCodec.decode(payload);
            TradeResult response2 = TradeResult.parse(content);
            if (!response2.isSuccess()) {
                Toast toast = Toast.makeText(getActivity(), response2.getString("21009"), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);// 居中显示
                toast.show();
                tradeDepartCodes = TradeConstants.DEFAULT_DEPART_CODES;
                tradeDepartNames = TradeConstants.DEFAULT_DEPART_NAMES;

                marginDepartCodes = TradeConstants.DEFAULT_DEPART_CODES;
                marginDepartNames = TradeConstants.DEFAULT_DEPART_NAMES;

                optionDepartCodes = TradeConstants.DEFAULT_DEPART_CODES;
                optionDepartNames = TradeConstants.DEFAULT_DEPART_NAMES;

                departCodes = TradeConstants.DEFAULT_DEPART_CODES;
                departNames = TradeConstants.DEFAULT_DEPART_NAMES;
                refreshDepartList();
            } else {
                int count = response2.getRowCount();

                // 获取三类营业部代码列表
                List<String> bic = new ArrayList<String>();
                List<String> bin = new ArrayList<String>();

                List<String> bkc = new ArrayList<String>();
                List<String> bkn = new ArrayList<String>();

                List<String> bmc = new ArrayList<String>();
                List<String> bmn = new ArrayList<String>();

                for (int i = 0; i < count; i++) {
                    String departCode;
                    if (response2.getString(i, "1021") == null) {
                        departCode = "";
                    } else {
                        departCode = response2.getString(i, "1021");
                    }
                    String containTypes;
                    String departName;

                    if (response2.getString(i, "1004") == null) {
                        departName = "";
                    } else {
                        departName = response2.getString(i, "1004");
                    }
                    String departCode2 = response2.getString(i, "6004");

                    // 每一位标示该营业部是否支持对应的交易类型，不足四位时补1
                    if ((departCode2 == null || departCode2.equals(""))) {
                        containTypes = "1111";
                    } else {
                        if (departCode2.length() == 1) {
                            containTypes = departCode2 + "111";
                        } else if (departCode2.length() == 2) {
                            containTypes = departCode2 + "11";
                        } else if (departCode2.length() == 3) {
                            containTypes = departCode2 + "1";
                        } else {
                            containTypes = departCode2;
                        }
                    }

                    if (containTypes.substring(0, 1).equals("1")) {
                        bic.add(departCode);
                        bin.add(departName);

                    }
                    if (containTypes.substring(1, 2).equals("1")) {
                        bkc.add(departCode);
                        bkn.add(departName);

                    }
                    if (containTypes.substring(2, 3).equals("1")) {
                        bmc.add(departCode);
                        bmn.add(departName);

                    }
                }
                if (bic.size() == 0) {
                    tradeDepartCodes = TradeConstants.DEFAULT_DEPART_CODES;
                    tradeDepartNames = TradeConstants.DEFAULT_DEPART_NAMES;
                } else {
                    tradeDepartCodes = bic.toArray(new String[bic.size()]);
                    tradeDepartNames = bin.toArray(new String[bin.size()]);
                }
                if (bkc.size() == 0) {
                    marginDepartCodes = TradeConstants.DEFAULT_DEPART_CODES;
                    marginDepartNames = TradeConstants.DEFAULT_DEPART_NAMES;
                } else {
                    marginDepartCodes = bkc.toArray(new String[bkc.size()]);
                    marginDepartNames = bkn.toArray(new String[bkn.size()]);
                }
                if (bmc.size() == 0) {
                    optionDepartCodes = TradeConstants.DEFAULT_DEPART_CODES;
                    optionDepartNames = TradeConstants.DEFAULT_DEPART_NAMES;
                } else {
                    optionDepartCodes = bmc.toArray(new String[bmc.size()]);
                    optionDepartNames = bmn.toArray(new String[bmn.size()]);
                }
                com.android.dazhihui.common.setting.DelegateSettings.accountTypes = optionDepartCodes;
                if (accountMode == 0) {
                    departCodes = tradeDepartCodes;
                    departNames = tradeDepartNames;
                } else if (accountMode == 1) {
                    departCodes = marginDepartCodes;
                    departNames = marginDepartNames;
                } else if (accountMode == 2) {
                    departCodes = optionDepartCodes;
                    departNames = optionDepartNames;
                }
                refreshDepartList();

            }

        }
    }

    @Override
    public void handleTimeout(Request request) {
        if (!isAdded()) {
            return;
        }
        if (((BaseActivity) getActivity()).getLoadingDialog().isShowing()) {
            ((BaseActivity) getActivity()).getLoadingDialog().dismiss();
        }
        if (getActivity() != PushManager.getInstance().activity) {
            return;
        }
        showLoginTip(1);
    }

    @Override
    public void netException(Request request, Exception ex) {
        if (!isAdded()) {
            return;
        }
        if (((BaseActivity) getActivity()).getLoadingDialog().isShowing()) {
            ((BaseActivity) getActivity()).getLoadingDialog().dismiss();
        }
        if (getActivity() != PushManager.getInstance().activity) {
            return;
        }
        showLoginTip(1);
    }

    @Override
    public final void onPrepare() {
        if (!isAdded()) {
            return;
        }
        ((BaseActivity) getActivity()).getLoadingDialog().dismiss();
        if (RequestBuilder.tradeType == 0) {
            AccountManager.getInstance(getActivity()).resetTimer();
        } else if (RequestBuilder.tradeType == 1) {
            AccountManager.getInstance(getActivity()).resetTimer();
        }

        Intent postIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("TAB_ID", RequestBuilder.TRADE_TAB);
        bundle.putString("gotoFlag", gotoFlag);
        bundle.putString("DynaMenu", dynaMenu);
        postIntent.putExtras(bundle);
        Intent intent = IntentRouter.resolveIntent(new RouteRequest(getActivity(), postIntent, 2));
        ((BaseActivity) getActivity()).startActivity(intent);
        gotoFlag = null;
        dynaMenu = "";
        clearInputFields();
    }

    @Override
    public final void onCancel() {
        if (isAdded()) {
            ((BaseActivity) getActivity()).getLoadingDialog().dismiss();
        }
        etPassword.setText("");
        refreshCaptcha();
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess2() {
    }

    @Override
    public final void onFailure2() {
    }

    @Override
    public final void onSuccess() {
        if (AppConfig.isCustomFlag()) {
            if (isAdded()) {
                ((BaseActivity) getActivity()).getLoadingDialog().dismiss();
            }
            if (newTradeHelper == null) {
                newTradeHelper = new RegionLoader();
            }
            RegionLoader loader = newTradeHelper;
            FragmentActivity activity = getActivity();
            SmTrade.RegionCache config = SmTrade.RegionCache.getInstance();
            // 本地缓存的营业部数据与校验码一致时直接使用缓存
            boolean needDownload;
            if (TextUtils.isEmpty(config.regionCrc)) {
                needDownload = true;
            } else {
                String savedCrc = PrefsStore.getInstance(activity).getString("smTrade_region_crc_tag");
                String savedRegion = PrefsStore.getInstance(activity).getString("smTrade_region_tag");
                if (!TextUtils.isEmpty(savedRegion) && config.regionCrc.equals(savedCrc)) {
                    config.regionText = savedRegion;
                    needDownload = false;
                } else {
                    needDownload = true;
                }
            }
            Task task;
            if (needDownload) {
                task = Task.create(new RegionLoader$3(loader, activity)).then(new RegionLoader$1(loader, activity));
            } else {
                task = Task.create(new RegionLoader$2(loader));
            }
            final Task taskRef = task;
            task.subscribe(new TaskCallback() {
                @Override
                public void onResult(Object o) {
                    YybData info = (YybData) o;
                    if (info == null) {
                        TradeLogin.this.showToast("读取营业部列表失败！");
                        TaskPool.release(taskRef);
                        return;
                    }
                    TradeLogin.this.regionInfo = info;
                    if (info.branchCount <= 1) {
                        if (ServerListManager.getInstance().token == null) {
                            ServerListManager.getInstance().token = "";
                        }
                        TradeLogin.this.departCode = ServerListManager.getInstance().token;
                        TradeLogin.this.etDepart.setText("证券交易中心");
                        TradeLogin.this.etDepart.setClickable(false);
                        TradeLogin.this.etDepart.setOnClickListener(null);
                    } else {
                        if (ServerListManager.getInstance().region == null) {
                            ServerListManager.getInstance().region = "";
                        }
                        if (TradeLogin.this.etDepart.getText().toString().equals("")) {
                            TradeLogin.this.etDepart.setText(null);
                            TradeLogin.this.etDepart.setHint("点击选择营业部");
                            TradeLogin.this.etDepart.setClickable(true);
                        }
                    }
                    TradeLogin.this.requestDepartList();
                    TaskPool.release(taskRef);
                }

                @Override
                public void handleResponse(Request request, Response response) {
                }

                @Override
                public void netException(Request request, Exception ex) {
                    if (TradeLogin.this.isAdded() && TradeLogin.this.getActivity() == PushManager.getInstance().activity) {
                        TradeLogin.this.showLoginTip(1);
                    }
                    TaskPool.release(taskRef);
                }

                @Override
                public void handleTimeout(Request request) {
                    if (TradeLogin.this.isAdded() && TradeLogin.this.getActivity() == PushManager.getInstance().activity) {
                        TradeLogin.this.showLoginTip(1);
                    }
                    TaskPool.release(taskRef);
                }
            });
        } else {
            switch (AppConfig.getAppFlag()) {
                case 8624:
                case 8671:
                    if (ServerListManager.getInstance().token == null) {
                        ServerListManager.getInstance().token = "";
                    }
                    departCode = ServerListManager.getInstance().token;
                    etDepart.setText("证券交易中心");
                    etDepart.setClickable(false);
                    etDepart.setOnClickListener(null);
                    requestDepartList();
                    break;

                default:
                    if (ServerListManager.getInstance().region == null) {
                        requestCaptcha();
                    } else {
                        if (departCodes == null) {
                            requestDepartList();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public final void onFailure() {
        if (isAdded()) {
            ((BaseActivity) getActivity()).getLoadingDialog().dismiss();
            showLoginTip(1);
        }
    }

    protected final void refreshOnlineTime() {
        if (onlineTimeMinutes != DatabaseHelper.onlineTime) {
            saveOnlineTime();
        }
        int day = 0;
        int minute = 0;
        if (onlineTimeMinutes != 0) {
            onlineTimeCircle.setImageResource(R.drawable.trade_online_selected);

            if (onlineTimeMinutes >= 24 * 60) {
                day = onlineTimeMinutes / 24 / 60;
                onlineTimeText.setText(String.valueOf(day) + "天");
            } else {
                minute = onlineTimeMinutes;
                onlineTimeText.setText(String.valueOf(minute) + "分钟");
            }

            onlineTimeTextLayout.setVisibility(View.VISIBLE);
        } else {
            onlineTimeCircle.setImageResource(R.drawable.trade_online_not_selected);
            onlineTimeTextLayout.setVisibility(View.GONE);
        }
    }

    final void saveOnlineTime() {
        DatabaseHelper db = DatabaseHelper.getInstance();
        DatabaseHelper.onlineTime = onlineTimeMinutes;
        db.save(47);
        db.close();
    }

    @Override
    public final void setTheme(ScreenState state) {
        super.setTheme(state);
        if (isAdded() && state != null) {
            titleHeader.refresh();
        }
    }
}
