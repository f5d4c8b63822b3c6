package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.util.TradePrompt;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.model.AccountManager;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessMenu;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.RiskAbilityQuery;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.delegate.screen.fund.FundMenu;
import com.android.dazhihui.ui.delegate.screen.TradeLogin;
import com.android.dazhihui.ui.delegate.screen.TradeMainFragment;
import com.android.dazhihui.ui.delegate.screen.agreedrepurchase.AgreedRepurchaseMenu;
import com.android.dazhihui.ui.delegate.screen.bank.BankMoreMenu;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoMenu;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoPermission;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoQuirys;
import com.android.dazhihui.ui.delegate.screen.electroncontract.ElectronContractMenu;
import com.android.dazhihui.ui.delegate.screen.financial.FinancialMenu;
import com.android.dazhihui.ui.delegate.screen.fund.ETFFundMenu;
import com.android.dazhihui.ui.delegate.screen.fund.FundWebHelper;
import com.android.dazhihui.ui.delegate.screen.fund.IFundMenu;
import com.android.dazhihui.ui.delegate.screen.fund.LOFFundMenu;
import com.android.dazhihui.ui.delegate.screen.ggt.GgtTradeMenu;
import com.android.dazhihui.ui.delegate.screen.margin.AccountPass;
import com.android.dazhihui.ui.delegate.screen.nationaldebt.NationalDebtMain;
import com.android.dazhihui.ui.delegate.screen.newstock.NewRobotRiskAgreementActivity;
import com.android.dazhihui.ui.delegate.screen.newstock.NewRobotTabActivity;
import com.android.dazhihui.ui.delegate.screen.newstock.NewStockFragmentActivity;
import com.android.dazhihui.ui.delegate.screen.newstock.NewStockFragmentMain;
import com.android.dazhihui.ui.delegate.screen.newstock.NewStockRequester;
import com.android.dazhihui.ui.delegate.screen.newstock.RequestHandler;
import com.android.dazhihui.ui.delegate.screen.newstock.SelectionListener;
import com.android.dazhihui.ui.delegate.screen.newstocktwo.NewStockTwoMainActivity;
import com.android.dazhihui.ui.delegate.screen.offerrepurchase.OfferRepurchaseMenu;
import com.android.dazhihui.ui.delegate.screen.otc.OtcMenu;
import com.android.dazhihui.ui.delegate.screen.otc.OtcState;
import com.android.dazhihui.ui.delegate.screen.setplan.SetPlanMenu;
import com.android.dazhihui.ui.delegate.screen.structuredfund.StructuredFundActivity;
import com.android.dazhihui.ui.delegate.screen.structuredfund.StructuredFundTabActivity;
import com.android.dazhihui.ui.delegate.screen.tenderoffer.TenderOfferMenu;
import com.android.dazhihui.ui.delegate.screen.threetrade.ThreeTradeMenu;
import com.android.dazhihui.ui.delegate.screen.tianfufund.TianfuFundMenu;
import com.android.dazhihui.ui.delegate.screen.trade.vote.VoteListMenu;
import com.android.dazhihui.ui.delegate.screen.vote.VoteMenu;
import com.android.dazhihui.ui.delegate.screen.xwr.XwrAuthGate;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.server.ServerListManager;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.NoScrollListView;
import com.android.dazhihui.ui.widget.SelfPopwindow;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

public class TradeMenuGpNew extends DelegateBaseFragment implements AccountManager.AccountListener, SelectionListener {
    private static ConfirmDialog confirmDialog;

    // Orders rows by the numeric value in column 1, largest first; short or null rows sort first.
    public static final Comparator<String[]> valueComparator = new Comparator<String[]>() {
        @Override
        public final int compare(String[] strArr, String[] strArr2) {
            int i = 1;
            if (strArr != null && strArr.length >= 2) {
                if (strArr2 != null && strArr2.length >= 2) {
                    i = (int) (Double.valueOf(strArr2[1]) - Double.valueOf(strArr[1]));
                }
            } else {
                i = -1;
            }
            return i;
        }
    };
    private Button yjbxButton;
    private Button zydxButton;
    private Button yzzzButton;
    private Button yzzz2Button;
    private TextView xgsgMsgView;
    private Button ttyButton;
    private LinearLayout holdingLayout;
    private LayoutInflater inflater;
    private LinearLayout.LayoutParams[] lp;
    private String[][] menuIds;
    private MenuAdapter[] menuAdapters;
    private NoScrollListView[] menuLists;
    private LinearLayout tipLayout;
    private SelfPopwindow fundPopup;
    private View contentView;
    private ImageView refreshImg;
    private boolean canRefresh = true;
    private RelativeLayout rl;
    private LinearLayout listContainer;
    private TradeResult holdingResponse;
    private TextView xgsgPayView;
    private LinearLayout remindLayout;
    private ImageView close;
    private Vector<String[]> holdingData = new Vector<String[]>();
    private String gotoFlag;
    private String dynaMenu;
    private boolean firstResume;
    private TradePrompt refreshHelper;
    private String xgsgCode;
    private TradePrompt.ResultCallback refreshListener = new TradePrompt.ResultCallback() {
        @Override
        public final void onFinished() {
            if (RequestBuilder.isLoggedIn() && !TradeMenuGpNew.this.hidden) {
                TradePrompt.savedIndex++;
                TradeMenuGpNew.this.refreshHelper.showPendingPrompt(TradeMenuGpNew.this.getActivity(), TradePrompt.savedIndex, TradeMenuGpNew.this);
                TradeMenuGpNew.this.gotoPendingPage();
            }
        }

        @Override
        public final void onMessage(String str) {
            TradeMenuGpNew.this.showDialog("提示", str, "确定", null, new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    TradePrompt.savedIndex++;
                    TradeMenuGpNew.this.refreshHelper.showPendingPrompt(TradeMenuGpNew.this.getActivity(), TradePrompt.savedIndex, TradeMenuGpNew.this);
                    TradeMenuGpNew.this.gotoPendingPage();
                }
            }, new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    if (RequestBuilder.isLoggedIn() && !TradeMenuGpNew.this.hidden) {
                        TradePrompt.savedIndex++;
                        TradeMenuGpNew.this.refreshHelper.showPendingPrompt(TradeMenuGpNew.this.getActivity(), TradePrompt.savedIndex, TradeMenuGpNew.this);
                        TradeMenuGpNew.this.gotoPendingPage();
                    }
                }
            });
        }
    };
    private boolean hidden = false;
    // Never assigned, so responses are only skipped when no request is given.
    private TradeRequest rqMainPage = null;
    private TradeRequest holdingRequest = null;
    private TradeRequest openAccountRequest = null;
    private TradeRequest newStockRequest = null;
    private TradeRequest winningRequest = null;
    private TradeRequest otcRequest = null;
    TradeRequest xwrRequest = null;
    private TradeRequest dailyEarningRequest;
    private TradeRequest riskRequest = null;
    private LinearLayout zykLayout;
    private LinearLayout buyLayout;
    private LinearLayout sellLayout;
    private LinearLayout cancelLayout;
    private LinearLayout searchLayout;
    Handler redrawHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            TradeMenuGpNew.this.rl.invalidate();
        }
    };
    private TextView tv22View;
    private TextView tv33View;
    private TextView tv44View;
    private TextView tv55View;
    private TextView tv11View;
    private TextView tv1View;
    private TextView tv2View;
    private TextView tv3View;
    private TextView tv4View;
    private TextView tv5View;
    private String[] menuNames = {"名称", "市值", "盈亏", "收益率", "持仓", "可用", "成本", "现价"};
    private String[] menuCodes = {"1037", "1065", "1064", "1320", "1060", "1061", "1062", "1181"};
    private String[] stockColumnNames = {"证券名称", "市值", "最新市值", "证券数量", "证券代码", "成本价格", "当前价", "浮动盈亏", "盈亏比例", "股东代码", "类别"};
    private String[] stockColumnCodes = {"1037", "1065", "1064", "1060", "1036", "1062", "1181", "1065", "1320", "1019", "1021"};
    private Vector<Integer> selectedRows = new Vector<Integer>();
    private Vector<String[]> holdingRows = new Vector<String[]>();
    private int selectedIndex = -1;
    private Double zero = 0.0;
    private String nationalDebtMoney;
    private int busiType = -1;
    private RequestHandler requestHandler = null;
    private int fundCount;
    private String[] fundIds;
    private String[] fundNames;
    private TextView[] fundValueViews;
    private int holdingIndex;
    private boolean isSpecialBroker = false;

    @Override
    public final void releaseResources() {
        if (this.refreshHelper != null) {
            this.refreshHelper.resetState();
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (RequestBuilder.isLoggedIn()) {
            if (!isHidden() && !this.hidden && !this.firstResume && !AccountManager.getInstance(getActivity()).connecting && RequestBuilder.isLoggedIn()) {
                requestHolding(false);
            }
            if (TradeLogin.keepLoginFlag && !isHidden() && !this.hidden) {
                TradeLogin.keepLoginFlag = false;
                if (AppConfig.getAppFlag() == 8654) {
                    Security.showSecurityInfo((BaseFragment) this);
                }
            }
            this.firstResume = false;
            if (RequestBuilder.tradeType == 0 && (TradeLoginInfoScreen.hasInfoItems() || !TextUtils.isEmpty(TradeLoginInfoScreen.pendingInfo)) && !this.refreshHelper.busy && !this.hidden) {
                if (RequestBuilder.isLoggedIn() && TradePrompt.savedIndex == -1) {
                    TradePrompt.savedType = TradeLoginInfoScreen.infoItems.length;
                    TradePrompt.savedIndex = 0;
                    this.refreshHelper.showPendingPrompt(getActivity(), TradePrompt.savedIndex, this);
                } else if (TradePrompt.savedIndex < TradePrompt.savedType) {
                    String str = TradeLoginInfoScreen.infoItems[TradePrompt.savedIndex][1];
                    String[] split = TradeLoginInfoScreen.infoItems[TradePrompt.savedIndex][0].split("\\" + "\u0002", -1);
                    if (!str.equals("2") || !TradeLoginInfoScreen.fromCategory) {
                        if (str.equals("8") && split.length > 2 && split[2].trim().equals("1")) {
                            RequestBuilder.reset();
                            TradeLoginManager.getInstance().clearState();
                            RequestBuilder.backToLogin(getActivity());
                            return;
                        }
                        if (TradePrompt.browserOpened) {
                            TradePrompt.browserOpened = false;
                        } else {
                            TradePrompt.savedIndex++;
                        }
                    }
                    this.refreshHelper.showPendingPrompt(getActivity(), TradePrompt.savedIndex, this);
                }
            }
            if (!RequestBuilder.dynaMenuHandled) {
                Intent intent = getActivity().getIntent();
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    this.gotoFlag = extras.getString("gotoFlag");
                    this.dynaMenu = extras.getString("DynaMenu");
                }
            }
            gotoPendingPage();
            if (AppConfig.getAppFlag() == 8617 && AuthenticationPass.currentState != AuthenticationPass.STATE_DEFAULT) {
                confirmDialog = new ConfirmDialog();
                confirmDialog.message = " 您已经自动开通网上交易,请立即修改通讯密码,通讯密码原密码统一为888888 ";
                confirmDialog.setTitle("信息提示");
                confirmDialog.setCancelable(false);
                confirmDialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("UPDATE_FORCE", true);
                        TradeMenuGpNew.this.startScreen(AuthenticationPass.class, bundle);
                    }
                });
                confirmDialog.show(getActivity());
            }
        }
    }

    private void gotoPendingPage() {
        if (!TextUtils.isEmpty(this.gotoFlag) && !RequestBuilder.dynaMenuHandled && (TradePrompt.savedIndex > TradePrompt.savedType || !this.refreshHelper.busy)) {
            RequestBuilder.gotoDynaMenu(getActivity(), this.gotoFlag, this.dynaMenu);
            this.gotoFlag = null;
            this.dynaMenu = "";
            RequestBuilder.dynaMenuHandled = true;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 2) {
            this.refreshHelper.onSuccess();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.fundPopup != null && this.fundPopup.isShowing()) {
            this.fundPopup.dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.contentView = layoutInflater.inflate(ResourceIds.Layout.trade_menu_main_gp_test, viewGroup, false);
        this.tv1View = (TextView) this.contentView.findViewById(ResourceIds.Id.tv1);
        this.tv11View = (TextView) this.contentView.findViewById(ResourceIds.Id.tv11);
        this.tv2View = (TextView) this.contentView.findViewById(ResourceIds.Id.tv2);
        this.tv22View = (TextView) this.contentView.findViewById(ResourceIds.Id.tv22);
        this.tv3View = (TextView) this.contentView.findViewById(ResourceIds.Id.tv3);
        this.tv33View = (TextView) this.contentView.findViewById(ResourceIds.Id.tv33);
        this.tv4View = (TextView) this.contentView.findViewById(ResourceIds.Id.tv4);
        this.tv44View = (TextView) this.contentView.findViewById(ResourceIds.Id.tv44);
        this.tv5View = (TextView) this.contentView.findViewById(ResourceIds.Id.tv5);
        this.tv55View = (TextView) this.contentView.findViewById(ResourceIds.Id.tv55);
        this.ttyButton = (Button) this.contentView.findViewById(ResourceIds.Id.btn_tty);
        this.yjbxButton = (Button) this.contentView.findViewById(ResourceIds.Id.btn_yjbx);
        this.zydxButton = (Button) this.contentView.findViewById(ResourceIds.Id.btn_zydx);
        this.yzzzButton = (Button) this.contentView.findViewById(ResourceIds.Id.btn_yzzz);
        this.yzzz2Button = (Button) this.contentView.findViewById(ResourceIds.Id.btn_yzzz2);
        this.zykLayout = (LinearLayout) this.contentView.findViewById(ResourceIds.Id.ll_zyk);
        this.buyLayout = (LinearLayout) this.contentView.findViewById(ResourceIds.Id.ll_buy);
        this.sellLayout = (LinearLayout) this.contentView.findViewById(ResourceIds.Id.ll_sell);
        this.cancelLayout = (LinearLayout) this.contentView.findViewById(ResourceIds.Id.ll_cancel);
        this.searchLayout = (LinearLayout) this.contentView.findViewById(ResourceIds.Id.ll_search);
        this.rl = (RelativeLayout) this.contentView.findViewById(ResourceIds.Id.rl);
        this.holdingLayout = (LinearLayout) this.contentView.findViewById(ResourceIds.Id.ll_holding);
        this.listContainer = (LinearLayout) this.contentView.findViewById(ResourceIds.Id.ll_listview);
        this.tipLayout = (LinearLayout) this.contentView.findViewById(ResourceIds.Id.tip);
        this.xgsgMsgView = (TextView) this.contentView.findViewById(ResourceIds.Id.xgsgMsg);
        this.xgsgPayView = (TextView) this.contentView.findViewById(ResourceIds.Id.xgsgPay);
        this.refreshImg = (ImageView) this.contentView.findViewById(ResourceIds.Id.img_xiala);
        this.remindLayout = (LinearLayout) this.contentView.findViewById(ResourceIds.Id.remind);
        this.close = (ImageView) this.contentView.findViewById(ResourceIds.Id.close);
        if (AppConfig.getAppFlag() == 8660) {
            this.isSpecialBroker = true;
        }
        this.refreshHelper = new TradePrompt(this.refreshListener);
        AccountManager.getInstance(getActivity()).listener = this;
        this.inflater = LayoutInflater.from(getActivity());
        String[] stringArray = getResources().getStringArray(ResourceIds.Strings.TradeMenuMainIds);
        this.menuLists = new NoScrollListView[stringArray.length];
        this.menuIds = new String[stringArray.length][];
        this.menuAdapters = new MenuAdapter[stringArray.length];
        this.lp = new LinearLayout.LayoutParams[stringArray.length];
        for (int i = 0; i < stringArray.length; i++) {
            this.menuIds[i] = getResources().getStringArray(getResources().getIdentifier(stringArray[i], "array", getActivity().getPackageName()));
            this.menuAdapters[i] = new MenuAdapter();
            this.menuAdapters[i].names = this.menuIds[i];
            int[] iArr = new int[this.menuIds[i].length];
            for (int i2 = 0; i2 < this.menuIds[i].length; i2++) {
                iArr[i2] = 4;
            }
            this.menuAdapters[i].visibilities = iArr;
            this.menuLists[i] = new NoScrollListView(getActivity());
            this.menuLists[i].setAdapter(this.menuAdapters[i]);
            this.menuLists[i].setBackgroundColor(Color.WHITE);
            this.menuLists[i].setDivider(getResources().getDrawable(ResourceIds.Color2.margin_main_menu_divider));
            this.menuLists[i].setDividerHeight((int) getResources().getDimension(ResourceIds.DimenRes.dip1));
            this.menuLists[i].setPadding((int) getResources().getDimension(ResourceIds.DimenRes.dip15), 0, 0, 0);
            this.lp[i] = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                this.lp[i].setMargins(0, (int) getResources().getDimension(ResourceIds.DimenRes.dip10), 0, 0);
            }
            this.listContainer.addView(this.menuLists[i], this.lp[i]);
        }
        bindClickListeners();
        resetView();
        if (this.isSpecialBroker) {
            String[][] loadDictionary = DictionaryLoader.loadDictionary("11105");
            this.fundNames = loadDictionary[0];
            this.fundIds = loadDictionary[1];
            if (this.fundNames == null || this.fundIds == null) {
                this.fundNames = new String[]{""};
                this.fundIds = new String[]{""};
            } else {
                if (this.fundNames.length > 0) {
                    this.tv1View.setText(this.fundNames[0]);
                }
                if (this.fundNames.length > 1) {
                    this.tv2View.setText(this.fundNames[1]);
                }
                if (this.fundNames.length > 2) {
                    this.tv3View.setText(this.fundNames[2]);
                }
                if (this.fundNames.length > 3) {
                    this.tv4View.setText(this.fundNames[3]);
                }
                if (this.fundNames.length > 4) {
                    this.tv5View.setText(this.fundNames[4]);
                }
            }
        }
        requestHolding(false);
        this.firstResume = true;
        return this.contentView;
    }

    private void resetView() {
        this.canRefresh = true;
        this.tv11View.setText("--");
        this.tv22View.setText("--");
        this.tv55View.setText("--");
        this.tv44View.setText("--");
        this.tv33View.setText("--");
        this.selectedIndex = -1;
        if (AppConfig.getListShowMode() != 0) {
            this.holdingData.removeAllElements();
            this.selectedRows.removeAllElements();
            this.holdingRows.removeAllElements();
        }
        this.fundPopup = null;
        OtcState.accountStatus = null;
        this.remindLayout.setVisibility(View.GONE);
        this.xgsgPayView.setText("");
    }

    @Override
    public final void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        this.hidden = z;
    }

    private void showFundPopup(TradeResult tradeResult, boolean z) {
        if (this.fundPopup == null) {
            String[][] loadDictionary = DictionaryLoader.loadDictionary("11105");
            this.fundNames = loadDictionary[0];
            this.fundIds = loadDictionary[1];
            this.fundCount = this.fundIds.length;
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(ResourceIds.Layout.fund_detail_popwin, null);
            TableLayout tableLayout = (TableLayout) linearLayout.findViewById(ResourceIds.Id.auto_table);
            TableRow[] tableRowArr = new TableRow[this.fundCount];
            TextView[] textViewArr = new TextView[this.fundCount];
            this.fundValueViews = new TextView[this.fundCount];
            for (int i = 0; i < this.fundCount; i++) {
                if (AppConfig.getAppFlag() != 8678 || !this.fundIds[i].equals("1415")) {
                    tableRowArr[i] = new TableRow(getActivity());
                    tableRowArr[i].setGravity(Gravity.CENTER);
                    textViewArr[i] = new TextView(getActivity());
                    textViewArr[i].setTextColor(getResources().getColor(ResourceIds.Color2.black));
                    textViewArr[i].setGravity(Gravity.CENTER_HORIZONTAL);
                    textViewArr[i].setPadding(10, 5, 10, 5);
                    tableRowArr[i].addView(textViewArr[i]);
                    textViewArr[i].setText(this.fundNames[i]);
                    this.fundValueViews[i] = new TextView(getActivity());
                    this.fundValueViews[i].setTextColor(getResources().getColor(ResourceIds.Color2.black));
                    this.fundValueViews[i].setGravity(Gravity.CENTER_HORIZONTAL);
                    this.fundValueViews[i].setPadding(70, 5, 10, 5);
                    tableRowArr[i].addView(this.fundValueViews[i]);
                    this.fundValueViews[i].setText("--");
                    tableLayout.addView(tableRowArr[i]);
                }
            }
            this.fundPopup = new SelfPopwindow(getActivity());
            this.fundPopup.setContent(linearLayout);
            this.fundPopup.setTitle("资金详情");
        }
        for (int i3 = 0; i3 < this.fundCount; i3++) {
            if (AppConfig.getAppFlag() != 8678 || !this.fundIds[i3].equals("1415")) {
                String cleanText = StringUtils.nullToEmpty((tradeResult == null || tradeResult.getRowCount() == 0) ? "" : tradeResult.getString(this.holdingIndex, this.fundIds[i3]));
                if (this.fundIds[i3].equals("1028")) {
                    cleanText = RequestBuilder.formatValue("1028", cleanText);
                }
                if (this.fundIds[i3].equals("1064") || this.fundIds[i3].equals("2223") || this.fundIds[i3].equals("6099")) {
                    TextView textView2 = this.fundValueViews[i3];
                    if (!TextUtils.isEmpty(cleanText) && Double.parseDouble(cleanText) > 0.0d) {
                        textView2.setTextColor(Color.RED);
                    } else if (!TextUtils.isEmpty(cleanText) && Double.parseDouble(cleanText) < 0.0d) {
                        textView2.setTextColor(getResources().getColor(ResourceIds.Color2.bule_color));
                    } else {
                        textView2.setTextColor(Color.BLACK);
                    }
                }
                this.fundValueViews[i3].setText(cleanText.equals("") ? "--" : cleanText);
            }
        }
        if (z) {
            this.fundPopup.show(this.contentView);
        }
    }

    @Override
    public final void resumeAutoRequest() {
        super.resumeAutoRequest();
        if (this.contentView != null) {
            resetView();
            requestHolding(false);
        }
    }

    private void refreshXgsgState() {
        for (int i = 0; i < this.menuAdapters.length; i++) {
            int[] iArr = new int[this.menuIds[i].length];
            for (int i2 = 0; i2 < this.menuIds[i].length; i2++) {
                if (this.menuIds[i][i2].equals(getResources().getString(ResourceIds.StringIds2.NewStockMenu_XGSG))) {
                    iArr[i2] = 0;
                } else {
                    iArr[i2] = 4;
                }
            }
            this.menuAdapters[i].visibilities = iArr;
            this.menuAdapters[i].notifyDataSetChanged();
        }
    }

    private void bindClickListeners() {
        MenuViewClickListener menuViewClickListener = new MenuViewClickListener();
        this.ttyButton.setOnClickListener(menuViewClickListener);
        this.yjbxButton.setOnClickListener(menuViewClickListener);
        this.zydxButton.setOnClickListener(menuViewClickListener);
        this.buyLayout.setOnClickListener(menuViewClickListener);
        this.sellLayout.setOnClickListener(menuViewClickListener);
        this.cancelLayout.setOnClickListener(menuViewClickListener);
        this.searchLayout.setOnClickListener(menuViewClickListener);
        this.holdingLayout.setOnClickListener(menuViewClickListener);
        this.yzzzButton.setOnClickListener(menuViewClickListener);
        this.yzzz2Button.setOnClickListener(menuViewClickListener);
        this.close.setOnClickListener(menuViewClickListener);
        MenuItemClickListener menuItemClickListener = new MenuItemClickListener();
        for (int i = 0; i < this.menuLists.length; i++) {
            this.menuLists[i].setOnItemClickListener(menuItemClickListener);
        }
        this.xgsgMsgView.setOnClickListener(menuViewClickListener);
        this.xgsgPayView.setOnClickListener(menuViewClickListener);
        this.refreshImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TradeMenuGpNew.this.canRefresh = true;
                TradeMenuGpNew.this.requestHolding(true);
            }
        });
    }

    public final void requestHolding(boolean z) {
        if (RequestBuilder.isLoggedIn() && this.canRefresh) {
            this.canRefresh = false;
            TradeResult newRequest = RequestBuilder.create("11104");
            newRequest.put("1028", "0");
            newRequest.put("1234", "1");
            if (AppConfig.getAppFlag() != 8682) {
                newRequest.put("6098", "1");
            }
            RequestPacket[] requestPacketArr = {new RequestPacket(newRequest.build())};
            this.holdingRequest = new TradeRequest(requestPacketArr);
            this.holdingRequest.setTag(Boolean.valueOf(z));
            registRequestListener(this.holdingRequest);
            sendRequestWithProgress(this.holdingRequest, true);
        }
    }

    public final void requestNewStockResult() {
        if (RequestBuilder.isLoggedIn()) {
            TradeResult newRequest = RequestBuilder.create(RequestBuilder.tradeType == 1 ? "18418" : "18416");
            if (RequestBuilder.tradeType == 0) {
                newRequest.put("1552", "0");
            } else if (RequestBuilder.tradeType == 1) {
                newRequest.put("1552", "1");
            }
            RequestPacket[] requestPacketArr = {new RequestPacket(newRequest.build())};
            this.newStockRequest = new TradeRequest(requestPacketArr);
            registRequestListener(this.newStockRequest);
            sendRequestWithProgress(this.newStockRequest, false);
        }
    }

    public final void requestWinningList() {
        if (RequestBuilder.isLoggedIn()) {
            TradeResult newRequest = RequestBuilder.create(String.valueOf("12024"));
            newRequest.put("1206", 0);
            newRequest.put("1277", 20);
            newRequest.put("1022", RequestBuilder.getDate(0));
            newRequest.put("1023", RequestBuilder.getDate(0));
            RequestPacket[] requestPacketArr = {new RequestPacket(newRequest.build())};
            this.winningRequest = new TradeRequest(requestPacketArr);
            registRequestListener(this.winningRequest);
            sendRequestWithProgress(this.winningRequest, true);
        }
    }

    private void requestOpenAccountStatus() {
        if (RequestBuilder.isLoggedIn()) {
            TradeResult newRequest = RequestBuilder.create("12376");
            newRequest.put("1026", "6");
            RequestPacket[] requestPacketArr = {new RequestPacket(newRequest.build())};
            this.otcRequest = new TradeRequest(requestPacketArr);
            registRequestListener(this.otcRequest);
            sendRequestWithProgress(this.otcRequest, true);
        }
    }

    public final void requestRiskLevel() {
        TradeResult newRequest = RequestBuilder.create("12282");
        newRequest.put("1671", "1");
        RequestPacket[] requestPacketArr = {new RequestPacket(newRequest.build())};
        this.riskRequest = new TradeRequest(requestPacketArr);
        registRequestListener(this.riskRequest);
        sendRequestWithProgress(this.riskRequest, true);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (response != null && isAdded()) {
            if (request != this.rqMainPage) {
                if (request == this.holdingRequest) {
                    this.canRefresh = true;
                    RequestPacket requestPacket = ((TradePackResponse) response).response;
                    if (RequestPacket.checkConnected(requestPacket, getActivity())) {
                        TradeResult parse = TradeResult.parse(requestPacket.payload);
                        if (!parse.isSuccess()) {
                            Toast makeText = Toast.makeText(getActivity(), parse.getString("21009"), Toast.LENGTH_SHORT);
                            makeText.setGravity(Gravity.CENTER, 0, 0);
                            makeText.show();
                            return;
                        }
                        int rowCount = parse.getRowCount();
                        this.holdingResponse = parse;
                        if (rowCount > 0) {
                            int i = 0;
                            while (true) {
                                if (i >= rowCount) {
                                    i = 0;
                                    break;
                                }
                                String value = parse.getString(i, "1415");
                                if (value != null && value.equals("1")) {
                                    break;
                                }
                                i++;
                            }
                            this.nationalDebtMoney = parse.getString(i, "1078");
                            if (this.isSpecialBroker) {
                                for (int i2 = 0; i2 < this.fundIds.length; i2++) {
                                    String value2 = parse.getString(i, this.fundIds[i2]);
                                    String formatValue = RequestBuilder.formatValue(this.fundIds[i2], value2);
                                    if (i2 == 0) {
                                        this.tv11View.setText(formatValue == null ? "" : formatValue);
                                    }
                                    if (i2 == 1) {
                                        this.tv22View.setText(formatValue == null ? "" : formatValue);
                                    }
                                    if (i2 == 2) {
                                        this.tv33View.setText(formatValue == null ? "" : formatValue);
                                    }
                                    if (i2 == 3) {
                                        this.tv44View.setText(formatValue == null ? "" : formatValue);
                                    }
                                    if (i2 == 4) {
                                        this.tv55View.setText(formatValue == null ? "" : formatValue);
                                    }
                                    if (this.fundIds[i2].equals("1064")) {
                                        if (!TextUtils.isEmpty(formatValue) && Double.parseDouble(formatValue) > 0.0d) {
                                            switch (i2) {
                                                case 0:
                                                    this.tv11View.setTextColor(Color.RED);
                                                    break;
                                                case 1:
                                                    this.tv22View.setTextColor(Color.RED);
                                                    break;
                                                case 2:
                                                    this.tv33View.setTextColor(Color.RED);
                                                    break;
                                                case 3:
                                                    this.tv44View.setTextColor(Color.RED);
                                                    break;
                                                case 4:
                                                    this.tv55View.setTextColor(Color.RED);
                                                    break;
                                            }
                                        } else if (!TextUtils.isEmpty(formatValue) && Double.parseDouble(formatValue) < 0.0d) {
                                            switch (i2) {
                                                case 0:
                                                    this.tv11View.setTextColor(getResources().getColor(ResourceIds.Color2.bule_color));
                                                    break;
                                                case 1:
                                                    this.tv22View.setTextColor(getResources().getColor(ResourceIds.Color2.bule_color));
                                                    break;
                                                case 2:
                                                    this.tv33View.setTextColor(getResources().getColor(ResourceIds.Color2.bule_color));
                                                    break;
                                                case 3:
                                                    this.tv44View.setTextColor(getResources().getColor(ResourceIds.Color2.bule_color));
                                                    break;
                                                case 4:
                                                    this.tv55View.setTextColor(getResources().getColor(ResourceIds.Color2.bule_color));
                                                    break;
                                            }
                                        } else {
                                            switch (i2) {
                                                case 0:
                                                    this.tv11View.setTextColor(Color.BLACK);
                                                    break;
                                                case 1:
                                                    this.tv22View.setTextColor(Color.BLACK);
                                                    break;
                                                case 2:
                                                    this.tv33View.setTextColor(Color.BLACK);
                                                    break;
                                                case 3:
                                                    this.tv44View.setTextColor(Color.BLACK);
                                                    break;
                                                case 4:
                                                    this.tv55View.setTextColor(Color.BLACK);
                                                    break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                String value3 = parse.getString(i, "1087");
                                String value4 = parse.getString(i, "1064");
                                String value5 = parse.getString(i, "1065");
                                String value6 = parse.getString(i, "1079");
                                this.tv44View.setText(this.nationalDebtMoney == null ? "" : this.nationalDebtMoney);
                                this.tv11View.setText(value3 == null ? "" : value3);
                                this.tv22View.setText(value5 == null ? "" : value5);
                                this.tv33View.setText(value4 == null ? "" : value4);
                                this.tv55View.setText(value6 == null ? "" : value6);
                                if (!TextUtils.isEmpty(value4) && Double.parseDouble(value4) > 0.0d) {
                                    this.tv33View.setTextColor(Color.RED);
                                } else if (!TextUtils.isEmpty(value4) && Double.parseDouble(value4) < 0.0d) {
                                    this.tv33View.setTextColor(getResources().getColor(ResourceIds.Color2.bule_color));
                                } else {
                                    this.tv33View.setTextColor(Color.BLACK);
                                }
                            }
                            this.holdingIndex = i;
                        }
                        boolean booleanValue = ((Boolean) request.getTag()).booleanValue();
                        showFundPopup(this.holdingResponse, booleanValue);
                        if (!booleanValue && RequestBuilder.isLoggedIn()) {
                            TradeResult newRequest = RequestBuilder.create(String.valueOf("12924"));
                            newRequest.put("1206", 0);
                            newRequest.put("1022", "");
                            newRequest.put("1023", "");
                            newRequest.put("1277", 20);
                            newRequest.put("2315", "4");
                            newRequest.put("1972", "");
                            RequestPacket[] requestPacketArr = {new RequestPacket(newRequest.build())};
                            this.openAccountRequest = new TradeRequest(requestPacketArr);
                            registRequestListener(this.openAccountRequest);
                            sendRequestWithProgress(this.openAccountRequest, true);
                        }
                    }
                } else if (request == this.openAccountRequest) {
                    if (AppConfig.getAppFlag() != 8621 && RequestBuilder.getFlagValue("" + RequestBuilder.tradeType, TradeConstants.NEW_STOCK_REMIND_KEY) == 1) {
                        if (getActivity().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEW_NEWSTOCK)) {
                            requestNewStockResult();
                        } else {
                            requestWinningList();
                        }
                    }
                    RequestPacket requestPacket2 = ((TradePackResponse) response).response;
                    if (RequestPacket.checkConnected(requestPacket2, getActivity())) {
                        TradeResult parse2 = TradeResult.parse(requestPacket2.payload);
                        if (!parse2.isSuccess()) {
                            return;
                        }
                        int rowCount2 = parse2.getRowCount();
                        if (AppConfig.getAppFlag() == 8621) {
                            if (rowCount2 == 0) {
                                if (RequestBuilder.getFlagValue("" + RequestBuilder.tradeType, TradeConstants.NEW_STOCK_REMIND_KEY) == 1) {
                                    if (getActivity().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEW_NEWSTOCK)) {
                                        requestNewStockResult();
                                        return;
                                    }
                                    requestWinningList();
                                }
                                return;
                            }
                            if (RequestBuilder.getFlagValue("" + RequestBuilder.tradeType, TradeConstants.NEW_STOCK_REMIND_KEY) == 1) {
                                String[][] loadDictionary = DictionaryLoader.loadDictionary("12925");
                                String[] strArr = loadDictionary[0];
                                String[] strArr2 = loadDictionary[1];
                                String[] strArr3 = {""};
                                ArrayList arrayList = new ArrayList();
                                for (int i3 = 0; i3 < rowCount2; i3++) {
                                    String str = "";
                                    strArr3 = new String[strArr2.length >= 3 ? 3 : strArr2.length];
                                    for (int i4 = 0; i4 < strArr3.length; i4++) {
                                        strArr3[i4] = strArr[i4];
                                        String value7 = parse2.getString(i3, strArr2[i4]);
                                        if (value7 == null) {
                                            value7 = "";
                                        }
                                        if (strArr2[i4].equals("1026")) {
                                            value7 = RequestBuilder.formatValue(strArr2[i4], value7);
                                        } else if (strArr2[i4].equals("1028")) {
                                            value7 = RequestBuilder.formatValue(strArr2[i4], value7);
                                        } else if (strArr2[i4].equals("1214")) {
                                            value7 = RequestBuilder.formatValue(strArr2[i4], value7);
                                        } else if (strArr2[i4].equals("1193")) {
                                            value7 = RequestBuilder.formatValue(strArr2[i4], value7);
                                        } else if (strArr2[i4].equals("1021")) {
                                            value7 = RequestBuilder.formatValue(strArr2[i4], value7);
                                        }
                                        str = str + (value7 + "    ");
                                    }
                                    arrayList.add(str);
                                }
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int i5 = 0; i5 < strArr3.length; i5++) {
                                    stringBuffer.append(strArr3[i5] + "  ");
                                }
                                stringBuffer.append("\n");
                                Iterator it = arrayList.iterator();
                                while (it.hasNext()) {
                                    stringBuffer.append(((String) it.next()) + "\n");
                                }
                                stringBuffer.append("\n温馨提示:申购新股需市值配售额度");
                                confirmDialog = new ConfirmDialog();
                                confirmDialog.setTitle("今日新股信息提醒");
                                confirmDialog.message = stringBuffer.toString();
                                confirmDialog.setPositiveButton("申购新股", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public final void onListener() {
                                        if (RequestBuilder.getFlagValue("" + RequestBuilder.tradeType, TradeConstants.NEW_STOCK_REMIND_KEY) == 1) {
                                            if (TradeMenuGpNew.this.getActivity().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEW_NEWSTOCK)) {
                                                TradeMenuGpNew.this.requestNewStockResult();
                                            } else {
                                                TradeMenuGpNew.this.requestWinningList();
                                            }
                                        }
                                        ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(NewStockTwoMainActivity.class, null);
                                        RequestBuilder.saveValue("" + RequestBuilder.tradeType, TradeConstants.NEW_STOCK_REMIND_KEY, "0");
                                    }
                                });
                                confirmDialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public final void onListener() {
                                        if (RequestBuilder.getFlagValue("" + RequestBuilder.tradeType, TradeConstants.NEW_STOCK_REMIND_KEY) == 1) {
                                            if (TradeMenuGpNew.this.getActivity().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEW_NEWSTOCK)) {
                                                TradeMenuGpNew.this.requestNewStockResult();
                                            } else {
                                                TradeMenuGpNew.this.requestWinningList();
                                            }
                                        }
                                        RequestBuilder.saveValue("" + RequestBuilder.tradeType, TradeConstants.NEW_STOCK_REMIND_KEY, "0");
                                    }
                                });
                                confirmDialog.setCancelable(false);
                                confirmDialog.show(getActivity());
                            } else if (RequestBuilder.getFlagValue("" + RequestBuilder.tradeType, TradeConstants.NEW_STOCK_REMIND_KEY) == 1) {
                                if (getActivity().getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEW_NEWSTOCK)) {
                                    requestNewStockResult();
                                } else {
                                    requestWinningList();
                                }
                            }
                        }
                        if (rowCount2 > 0) {
                            refreshXgsgState();
                        }
                    }
                } else if (request == this.winningRequest) {
                    RequestPacket requestPacket3 = ((TradePackResponse) response).response;
                    if (RequestPacket.checkConnected(requestPacket3, getActivity())) {
                        TradeResult parse3 = TradeResult.parse(requestPacket3.payload);
                        if (!parse3.isSuccess()) {
                            return;
                        }
                        int rowCount3 = parse3.getRowCount();
                        if (rowCount3 > 0) {
                            String str2 = "恭喜您中签啦！";
                            for (int i6 = 0; i6 < rowCount3; i6++) {
                                String cleanText = StringUtils.nullToEmpty(parse3.getString(i6, "1037"));
                                String cleanText2 = StringUtils.nullToEmpty(parse3.getString(i6, "1036"));
                                String cleanText3 = StringUtils.nullToEmpty(parse3.getString(i6, "1219"));
                                if (TextUtils.isEmpty(cleanText3)) {
                                    cleanText3 = StringUtils.nullToEmpty(parse3.getString(i6, "1047"));
                                }
                                str2 = str2 + cleanText + " (" + cleanText2 + " )" + cleanText3 + "股  ";
                            }
                            String str3 = str2 + " 详情";
                            if (RequestBuilder.getFlagValue("" + RequestBuilder.tradeType, TradeConstants.NEW_STOCK_REMIND_KEY) == 1) {
                                this.remindLayout.setVisibility(View.VISIBLE);
                                this.xgsgPayView.setText(str3);
                            }
                        }
                    }
                } else if (request == this.newStockRequest) {
                    TradeResult parse4 = TradeResult.parse(((TradePackResponse) response).response.payload);
                    if (parse4.isSuccess()) {
                        int rowCount4 = parse4.getRowCount();
                        if (rowCount4 <= 0) {
                            return;
                        }
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("恭喜！您本次新股申购已中签,中签情况如下：\n");
                        boolean z = false;
                        String str4 = "恭喜！您本次新股申购已中签,中签情况如下：\n";
                        int i7 = 0;
                        for (int i8 = 0; i8 < rowCount4; i8++) {
                            String cleanText4 = StringUtils.nullToEmpty(parse4.getString(i8, "1036"));
                            String cleanText5 = StringUtils.nullToEmpty(parse4.getString(i8, "1037"));
                            String HexToStr = "" + AccountMasker.toInt(StringUtils.nullToEmpty(parse4.getString(i8, "1060")));
                            String cleanText6 = StringUtils.nullToEmpty(parse4.getString(i8, "6134"));
                            if (StringUtils.parseFloat(HexToStr) > 0.0f) {
                                z = true;
                                String str5 = cleanText5 + "\t" + cleanText4 + "\n中签" + HexToStr + "股,所需资金" + cleanText6 + "元\n";
                                str4 = str4 + str5;
                                spannableStringBuilder.append(str5);
                                int indexOf = str4.indexOf("资金" + cleanText6, i7);
                                i7 = indexOf + 1;
                                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), indexOf + 2, indexOf + 2 + cleanText6.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        }
                        spannableStringBuilder.append("请于今日16点前确保您的可用资金。\n");
                        if (z) {
                            if (AppConfig.getAppFlag() == 8621) {
                                spannableStringBuilder.append("温馨提示：请保持您的账号下有足额资金用于缴纳申购款，如果您连续12月内累计出现3次中签未足额缴款的情形，6个月内将不得参与新购申购。\n\t\t\t\t资金不足？让小微融帮你缴款！");
                                confirmDialog = new ConfirmDialog();
                                confirmDialog.setTitle("中签通知");
                                confirmDialog.message = spannableStringBuilder;
                                confirmDialog.setPositiveButton("小微融", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public final void onListener() {
                                        TradeMenuGpNew.this.requestXwrAuth();
                                    }
                                });
                                confirmDialog.setNegativeButton("取消", null);
                                confirmDialog.setCancelable(false);
                                if (isAdded()) {
                                    confirmDialog.setNegativeColor(getResources().getColor(ResourceIds.Color2.gray));
                                }
                                confirmDialog.show(getActivity());
                            } else {
                                confirmDialog = new ConfirmDialog();
                                confirmDialog.setTitle("中签提醒");
                                confirmDialog.message = spannableStringBuilder;
                                confirmDialog.setPositiveButton("马上去转账", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public final void onListener() {
                                        TradeMenuGpNew.this.startScreen(BankMoreMenu.class, null);
                                    }
                                });
                                confirmDialog.setNegativeButton("嗯,我知道了", null);
                                confirmDialog.setCancelable(false);
                                if (isAdded()) {
                                    confirmDialog.setNegativeColor(getResources().getColor(ResourceIds.Color2.gray));
                                }
                                confirmDialog.show(getActivity());
                            }
                            RequestBuilder.saveValue("" + RequestBuilder.tradeType, TradeConstants.NEW_STOCK_REMIND_KEY, "0");
                        }
                    }
                } else if (request == this.dailyEarningRequest) {
                    RequestPacket requestPacket4 = ((TradePackResponse) response).response;
                    if (RequestPacket.checkConnected(requestPacket4, getActivity())) {
                        TradeResult parse5 = TradeResult.parse(requestPacket4.payload);
                        if (!parse5.isSuccess()) {
                            Toast makeText = Toast.makeText(getActivity(), parse5.getString("21009"), Toast.LENGTH_SHORT);
                            makeText.setGravity(Gravity.CENTER, 0, 0);
                            makeText.show();
                            return;
                        }
                        String value8 = parse5.getString(0, "1011");
                        if (value8.equals("0")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), DailyEarningsCanYu.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("fromGP", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (value8.equals("1")) {
                            Intent intent2 = new Intent();
                            intent2.setClass(getActivity(), MyDailyEarning.class);
                            startActivity(intent2);
                        }
                    }
                } else if (request == this.otcRequest) {
                    RequestPacket requestPacket5 = ((TradePackResponse) response).response;
                    if (RequestPacket.checkConnected(requestPacket5, getActivity())) {
                        TradeResult parse6 = TradeResult.parse(requestPacket5.payload);
                        if (!parse6.isSuccess()) {
                            showToast(parse6.getString("21009"));
                            return;
                        }
                        OtcState.accountStatus = parse6.getString(0, "1863");
                        if (OtcState.accountStatus == null) {
                            OtcState.accountStatus = "0";
                        }
                        if (OtcState.accountStatus == null) {
                            requestOpenAccountStatus();
                        } else if (OtcState.accountStatus.equals("1")) {
                            ((BaseActivity) getActivity()).startScreen(OtcMenu.class, null);
                        } else {
                            showDialog("提示", "您尚未进行OTC开户，是否立即开通OTC业务？", "开户", getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener() {
                                @Override
                                public final void onListener() {
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putInt("id_Mark", 12376);
                                    bundle2.putString("name_Mark", "OTC首次开户");
                                    bundle2.putString("id_type", "1");
                                    TradeMenuGpNew.this.startScreen(CashBaoQuirys.class, bundle2);
                                }
                            }, null);
                        }
                    }
                } else if (request == this.xwrRequest) {
                    TradeResult parse7 = TradeResult.parse(((TradePackResponse) response).response.payload);
                    if (!parse7.isSuccess()) {
                        showMessage(parse7.getString("21009"));
                        return;
                    }
                    String value9 = parse7.getString(0, "1739");
                    if (value9 == null) {
                        return;
                    }
                    XwrAuthGate.applyAuthFlags(getActivity(), value9.toCharArray());
                } else if (request == this.riskRequest) {
                    RequestPacket requestPacket6 = ((TradePackResponse) response).response;
                    if (RequestPacket.checkConnected(requestPacket6, getActivity())) {
                        TradeResult parse8 = TradeResult.parse(requestPacket6.payload);
                        if (!parse8.isSuccess()) {
                            Toast makeText = Toast.makeText(getActivity(), parse8.getString("21009"), Toast.LENGTH_SHORT);
                            makeText.setGravity(Gravity.CENTER, 0, 0);
                            makeText.show();
                            return;
                        }
                        AppropriatenessMenu.riskRating = parse8.getString(0, "1393");
                        AppropriatenessMenu.riskLevel = parse8.getString(0, "1336");
                        AppropriatenessMenu.riskClass = parse8.getString(0, "1322");
                        AppropriatenessMenu.assessDate = parse8.getString(0, "1351");
                        AppropriatenessMenu.expiryDate = parse8.getString(0, "1337");
                        if (TextUtils.isEmpty(AppropriatenessMenu.riskLevel) || TextUtils.isEmpty(AppropriatenessMenu.riskClass)) {
                            showMessage("未查询到您的风险等级");
                            return;
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append("当前用户风险等级：" + AppropriatenessMenu.riskClass + "," + AppropriatenessMenu.riskLevel + "。");
                        if (AppropriatenessMenu.expiryDate != null) {
                            sb.append("\n风险测评到期日为：" + AppropriatenessMenu.expiryDate + ",");
                        }
                        if (AppropriatenessMenu.expiryDate != null && StringUtils.toDateNumber(AppropriatenessMenu.expiryDate) < StringUtils.toDateNumber(RequestBuilder.getCurrentDate())) {
                            sb.append("您的风险测评已过期，请再次参加测评。");
                        } else if (AppropriatenessMenu.expiryDate != null) {
                            sb.append("请于此日期前再次参加测评。");
                        }
                        showMessage(sb.toString());
                    }
                }
            }
            if (this.requestHandler != null) {
                this.requestHandler.onResponse(request, response);
            }
        }
    }

    private void requestXwrAuth() {
        if (RequestBuilder.isLoggedIn()) {
            TradeResult newRequest = RequestBuilder.create("12764");
            newRequest.put("1750", "7");
            newRequest.put("2315", 0);
            RequestPacket[] requestPacketArr = {new RequestPacket(newRequest.build())};
            this.xwrRequest = new TradeRequest(requestPacketArr);
            registRequestListener(this.xwrRequest);
            sendRequestWithProgress(this.xwrRequest, true);
        }
    }

    @Override
    public void netException(Request request, Exception exc) {
        super.netException(request, exc);
        if (request == this.holdingRequest) {
            this.canRefresh = true;
            boolean booleanValue = ((Boolean) request.getTag()).booleanValue();
            if (booleanValue) {
                if (this.fundPopup == null) {
                    showFundPopup(this.holdingResponse, true);
                } else {
                    this.fundPopup.show(this.contentView);
                }
            }
        }
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        if (request == this.holdingRequest) {
            this.canRefresh = true;
            boolean booleanValue = ((Boolean) request.getTag()).booleanValue();
            if (booleanValue) {
                if (this.fundPopup == null) {
                    showFundPopup(this.holdingResponse, true);
                } else {
                    this.fundPopup.show(this.contentView);
                }
            }
        }
    }

    @Override
    public final void onSelected(NewStockRequester.StockSelection stockSelection) {
        if (stockSelection.flag) {
            ((BaseActivity) getActivity()).startScreen(NewRobotTabActivity.class, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("content", stockSelection.code);
            ((BaseActivity) getActivity()).startScreen(NewRobotRiskAgreementActivity.class, bundle);
        }
    }

    final class HoldingViewHolder {
        TextView nameView;
        TextView extraView;
    }

    final class MenuAdapter extends BaseAdapter {
        public String[] names;
        int[] visibilities;

        @Override
        public final int getCount() {
            return this.names.length;
        }

        @Override
        public final Object getItem(int i) {
            return this.names[i];
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            HoldingViewHolder holdingViewHolder;
            if (view == null) {
                view = TradeMenuGpNew.this.inflater.inflate(ResourceIds.Layout.margin_main_listitem_layout_test, null);
                holdingViewHolder = new HoldingViewHolder();
                holdingViewHolder.nameView = (TextView) view.findViewById(ResourceIds.Id.tv);
                holdingViewHolder.extraView = (TextView) view.findViewById(ResourceIds.Id.tv1);
                view.setTag(holdingViewHolder);
            } else {
                holdingViewHolder = (HoldingViewHolder) view.getTag();
            }
            holdingViewHolder.nameView.setText(this.names[i]);
            holdingViewHolder.extraView.setVisibility(this.visibilities[i]);
            return view;
        }
    }

    final class MenuItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            String charSequence = ((TextView) view.findViewById(ResourceIds.Id.tv)).getText().toString();
            Bundle bundle = new Bundle();
            if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.NewStockMenu_XGSG))) {
                if (TradeMenuGpNew.this.getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEW_NEWSTOCK)) {
                    ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(NewStockTwoMainActivity.class, bundle);
                    return;
                }
                bundle.putString("name_Mark", TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeHeaderMenu_NewStock));
                bundle.putInt("mark_type", 4660);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(NewStockFragmentActivity.class, bundle);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.ConvertibleBondMenu_KZZSG))) {
                bundle.putString("name_Mark", charSequence);
                bundle.putInt("mark_type", 4661);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(NewStockFragmentActivity.class, bundle);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_ConvertibleBond))) {
                bundle.putString("name_Mark", charSequence);
                bundle.putInt("mark_type", 4661);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(NewStockFragmentActivity.class, bundle);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_TenderOffer))) {
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(TenderOfferMenu.class, null);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_OpenFund))) {
                if (AppConfig.getAppFlag() == 8631) {
                    bundle.putString("nexturl", FundWebHelper.buildHomepageUrl());
                    bundle.putString("names", "示例券商");
                    TradeMenuGpNew.this.startScreen(BrowserActivity.class, bundle);
                    return;
                }
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(FundMenu.class, null);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_IFund))) {
                if (AppConfig.getAppFlag() == 8606) {
                    bundle.putInt("id_Mark", 12902);
                    bundle.putString("name_Mark", TradeMenuGpNew.this.getResources().getString(ResourceIds.StringIds2.TradeMenu_IFund));
                    bundle.putInt("mark_type", 7);
                    ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(StructuredFundActivity.class, bundle);
                    return;
                }
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(IFundMenu.class, null);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_IFundBranch))) {
                bundle.putString("title", TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_IFundBranch));
                bundle.putBoolean("isbranch", true);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(IFundMenu.class, bundle);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_LOFFund))) {
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(LOFFundMenu.class, null);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_More))) {
                bundle.putInt("type", 0);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(TradeChecklistMenu.class, bundle);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_NewRobot))) {
                if (TradeMenuGpNew.this.requestHandler == null) {
                    TradeMenuGpNew.this.requestHandler = new NewStockRequester(TradeMenuGpNew.this, TradeMenuGpNew.this);
                }
                TradeMenuGpNew.this.requestHandler.loadData();
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_CashBao))) {
                if (AppConfig.getAppFlag() == 8626) {
                    new CashBaoPermission().checkPermission(TradeMenuGpNew.this.getActivity());
                } else {
                    ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(CashBaoMenu.class, null);
                }
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_MoneyFund))) {
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(TianfuFundMenu.class, null);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_FinancialMall))) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("nexturl", "https://mall.broker.example/m/mall/index.html#!/main.html");
                bundle2.putString("names", charSequence);
                TradeMenuGpNew.this.startScreen(BrowserActivity.class, bundle2);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_ThreeTrade))) {
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(ThreeTradeMenu.class, null);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_GgtTrade))) {
                bundle.putInt("sh_sz_type", 0);
                bundle.putString("title", charSequence);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(GgtTradeMenu.class, bundle);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_SgtTrade))) {
                bundle.putInt("sh_sz_type", 1);
                bundle.putString("title", charSequence);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(GgtTradeMenu.class, bundle);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_DelistingBoardOpen))) {
                bundle.putInt("Protocol", 0);
                TradeMenuGpNew.this.startScreen(SignProtocol.class, bundle);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_RiskAlertBoardOpen))) {
                bundle.putInt("Protocol", 1);
                TradeMenuGpNew.this.startScreen(SignProtocol.class, bundle);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_Warrant))) {
                TradeMenuGpNew.this.startScreen(Warrant.class, null);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeStockMoreMenu_ChangeTradePassword))) {
                bundle.putInt("type", 0);
                TradeMenuGpNew.this.startScreen(AccountPass.class, bundle);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_ETFFund))) {
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(ETFFundMenu.class, null);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_Other))) {
                bundle.putInt("type", 1);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(TradeChecklistMenu.class, bundle);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_ElectronContract))) {
                TradeMenuGpNew.this.startScreen(ElectronContractMenu.class, null);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_Otc))) {
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(OtcMenu.class, null);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeStockMoreMenu_ChangeFundPassword))) {
                bundle.putInt("type", 1);
                TradeMenuGpNew.this.startScreen(AccountPass.class, bundle);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_Appropriateness))) {
                TradeMenuGpNew.this.startScreen(AppropriatenessMenu.class, null);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeAppropriatenessMenu_FXXXCX))) {
                if (AppConfig.isNewAppropriateness()) {
                    TradeMenuGpNew.this.startScreen(RiskAbilityQuery.class, null);
                } else {
                    TradeMenuGpNew.this.requestRiskLevel();
                }
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeRightSet))) {
                TradeMenuGpNew.this.startScreen(TradeSignProtocolScreen.class, bundle);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_OfferRepurchase))) {
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(OfferRepurchaseMenu.class, null);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_AgreedRepurchase))) {
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(AgreedRepurchaseMenu.class, null);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_Financial))) {
                TradeMenuGpNew.this.startScreen(FinancialMenu.class, null);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_LOFFund))) {
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(LOFFundMenu.class, null);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.Trade_Margin))) {
                ((TradeMainFragment) TradeMenuGpNew.this.getParentFragment()).switchToTab(1);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(com.android.dazhihui.R.string.TradeMenu_HKTrade))) {
                ((TradeMainFragment) TradeMenuGpNew.this.getParentFragment()).showFragment(2);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_StructuredFund))) {
                if (AppConfig.getAppFlag() != 8659 && AppConfig.getAppFlag() != 8606) {
                    ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(StructuredFundTabActivity.class, null);
                    return;
                }
                bundle.putInt("id_Mark", 12902);
                bundle.putString("name_Mark", TradeMenuGpNew.this.getResources().getString(ResourceIds.StringIds2.TradeMenu_StructuredFund));
                bundle.putInt("mark_type", 7);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(StructuredFundActivity.class, bundle);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_XWR))) {
                TradeMenuGpNew.this.requestXwrAuth();
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_NationalDebtReverseRepurchase))) {
                bundle.putString("money", TextUtils.isEmpty(TradeMenuGpNew.this.nationalDebtMoney) ? "0.00" : TradeMenuGpNew.this.nationalDebtMoney);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(NationalDebtMain.class, bundle);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_AccountStatement))) {
                Bundle bundle3 = new Bundle();
                bundle3.putString("nexturl", FundWebHelper.buildStatementUrl());
                bundle3.putString("names", charSequence);
                TradeMenuGpNew.this.startScreen(BrowserActivity.class, bundle3);
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_VoteShareholderMeeting))) {
                if (AppConfig.isSupportVoteNewScreen()) {
                    TradeMenuGpNew.this.startScreen(VoteMenu.class, null);
                } else {
                    TradeMenuGpNew.this.startScreen(VoteListMenu.class, null);
                }
            } else if (charSequence.equals(TradeMenuGpNew.this.getString(ResourceIds.StringIds2.TradeMenu_SetPlan))) {
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(SetPlanMenu.class, null);
            }
        }
    }

    final class MenuViewClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            Bundle bundle = new Bundle();
            int id = view.getId();
            Resources resources = TradeMenuGpNew.this.getResources();
            if (id == ResourceIds.Id.btn_yzzz2 || id == ResourceIds.Id.btn_yzzz) {
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(BankMoreMenu.class, null);
            } else if (id == ResourceIds.Id.btn_tty) {
                if (RequestBuilder.isLoggedIn()) {
                    TradeResult newRequest = RequestBuilder.create("12298");
                    newRequest.put("1552", "");
                    RequestPacket[] requestPacketArr = {new RequestPacket(newRequest.build())};
                    TradeMenuGpNew.this.dailyEarningRequest = new TradeRequest(requestPacketArr);
                    TradeMenuGpNew.this.registRequestListener(TradeMenuGpNew.this.dailyEarningRequest);
                    TradeMenuGpNew.this.sendRequestWithProgress(TradeMenuGpNew.this.dailyEarningRequest, true);
                }
            } else if (id == ResourceIds.Id.img_refresh) {
                TradeMenuGpNew.this.requestHolding(false);
            } else if (id == ResourceIds.Id.ll_buy) {
                bundle.putInt("type", 0);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(TradeCommonStock.class, bundle);
            } else if (id == ResourceIds.Id.ll_sell) {
                bundle.putInt("type", 1);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(TradeCommonStock.class, bundle);
            } else if (id == ResourceIds.Id.ll_cancel) {
                bundle.putInt("type", 2);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(TradeCommonStock.class, bundle);
            } else if (id == ResourceIds.Id.ll_search) {
                bundle.putInt("type", 4);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(TradeCommonStock.class, bundle);
            } else if (id == ResourceIds.Id.ll_more) {
                bundle.putInt("type", 0);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(TradeChecklistMenu.class, bundle);
            } else if (id == ResourceIds.Id.xgsgMsg) {
                ServerListManager.getInstance().tradeHost = TradeMenuGpNew.this.xgsgCode;
                NewStockFragmentMain.resetPendingTab();
                RequestBuilder.gotoDynaMenu(TradeMenuGpNew.this.getActivity(), "1102", null);
            } else if (id == ResourceIds.Id.xgsgPay) {
                bundle.putInt("id_Mark", 12024);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", resources.getString(ResourceIds.StringIds2.NewStockMenu_ZQCX));
                TradeMenuGpNew.this.startScreen(NewStockFragmentActivity.class, bundle);
            } else if (id == ResourceIds.Id.ll_holding) {
                bundle.putInt("type", 3);
                ((BaseActivity) TradeMenuGpNew.this.getActivity()).startScreen(TradeCommonStock.class, bundle);
            } else if (id == ResourceIds.Id.close) {
                TradeMenuGpNew.this.remindLayout.setVisibility(View.GONE);
                RequestBuilder.saveValue("" + RequestBuilder.tradeType, TradeConstants.NEW_STOCK_REMIND_KEY, "0");
            }
        }
    }
}
