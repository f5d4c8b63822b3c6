/*
 * Runs one OTC order screen. In init, the screenId extra sets the labels, request keys and list
 * query, and a paged product table sits under the form. When the code field reaches 6 characters,
 * a product lookup is sent; its reply fills the name fields and then triggers a balance request.
 * The submit button confirms, then sends a 12694 order, either directly or through the
 * appropriateness check's onPass, or a 12712 request for the other screens. handleResponse routes
 * each reply by comparing the request object with the fields that hold the latest request of each
 * kind. The flag, the stored builders and the submit counter are shared by the submit, resend and
 * reset paths, and the static OtcState.refreshFlag forces the flag back to "0" on the next submit.
 */
package com.android.dazhihui.ui.delegate.screen.otc;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoQuirys;
import com.android.dazhihui.ui.delegate.screen.fund.RiskEvaluationNew;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.SoftKeyboard;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * OTC交易界面
 */
public class OtcEntrustGuoSheng extends DelegateBaseActivity implements AppropriatenessManager.AppropriatenessListener, DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * Builder of the last 12694 order, kept so that a flag "1" reply can resend it with a higher
     * submit count. It is null when no order is pending.
     */
    private TradeResult executeBuilder;
    /**
     * Builder of the last 12712 request, used for the same flag "1" resend on the screens that do
     * not send 12694.
     */
    TradeResult pickUpBuilder;
    int screenId;
    private String queryType = "1";
    /**
     * Submit counter sent under 1396. It is set to 1 for each new submit and raised by one on each
     * flag "1" resend. Being a byte, it wraps to -128 after 127.
     */
    byte submitTimes = (byte) 1;
    /**
     * Sent under 1026 with each order. init sets it to "100", "101" or "102" according to the
     * screen.
     */
    String bizCode = "";
    /**
     * Paging window for requestList: 20 rows from row 0 on refresh, and 10 rows from the table's
     * offset on load-more.
     */
    int pageSize = 20;
    int startIndex = 0;
    /**
     * Row count of the last list reply. onRowSelected ignores taps while it is zero.
     */
    protected int rowCount = 0;
    protected int pageCountHint = 0;
    /**
     * Total taken from key 1289 of the last list reply. Load-more stops once the table offset
     * reaches it.
     */
    protected int totalCount = 0;
    public String[][] tableData = null;
    public int[][] tableColors = null;
    private Button subscribeButton, resetButton;
    /**
     * Code field. Reaching exactly 6 characters triggers the product lookup. Its text is typed
     * through the custom SoftKeyboard, not the system keyboard.
     */
    EditText 代码输入;
    EditText codeNumEdit;
    private EditText netValueEdit;
    private EditText availableFundsEdit;
    EditText amountEdit;
    SoftKeyboard 键盘助手;
    /**
     * Each request field holds the latest request of its kind. Replies are matched by identity, so
     * a reply to a request that has since been replaced falls through every branch of
     * handleResponse.
     */
    private TradeRequest listRequest;
    TradeRequest stockInfoRequest;
    private TradeRequest availableFund1;
    private TradeRequest availableFund2;
    private TradeRequest executeRequest;
    TradeRequest 预约请求;
    /**
     * Value sent under 1010 with orders. It is "0" for a fresh submit, or the server's last 1010
     * reply value for a resend. clearProductInfo and each final reply set it back to null.
     */
    String flag;
    /**
     * Code captured at submit time. The signing screen receives this value rather than the live
     * code field.
     */
    String 产品代码;
    private String 中文标题;
    /**
     * Header titles and matching response keys from the loaded dictionary. Index i of one pairs
     * with index i of the other, and headColumns' length sets the size of each table row.
     */
    private String[] headColumns;
    private String[] 对应字段;
    private DzhHeader header;
    TableLayoutGroup 表格;
    private TextView availableFundsLabel;
    TextView amountLabel;

    /**
     * Binds the views, picks per-screen texts and request values, sets up the table and the input
     * handling, and ends by loading the first list page. A screenId outside the six cases leaves
     * bizCode empty and queryType at "1".
     */
    @Override
    protected final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.trade_otc_entrust_guosheng);
        this.header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        this.availableFundsLabel = (TextView) findViewById(R.id.tv_available_funds);
        this.amountLabel = (TextView) findViewById(R.id.tv_amount);
        this.代码输入 = (EditText) findViewById(R.id.et_code);
        this.codeNumEdit = (EditText) findViewById(R.id.et_name);
        this.netValueEdit = (EditText) findViewById(R.id.et_net);
        this.availableFundsEdit = (EditText) findViewById(R.id.et_available_funds);
        this.amountEdit = (EditText) findViewById(R.id.et_amount);
        this.subscribeButton = (Button) findViewById(R.id.btn_subscription);
        this.resetButton = (Button) findViewById(R.id.btn_reset);
        this.screenId = getIntent().getExtras().getInt("screenId");
        switch (this.screenId) {
            case 16385:
                this.availableFundsLabel.setText("可用资金");
                this.amountLabel.setText("认购金额");
                this.subscribeButton.setText("认购");
                this.header.setTitle("OTC认购");
                this.中文标题 = "OTC认购";
                // queryType goes under 1395 in the 12692 list request for this screen.
                this.queryType = "1";
                this.bizCode = "100";
                break;
            case 16386:
                this.availableFundsLabel.setText("可用资金");
                this.amountLabel.setText("申购金额");
                this.subscribeButton.setText("申购");
                this.header.setTitle("OTC申购");
                this.中文标题 = "OTC申购";
                this.queryType = "2";
                this.bizCode = "101";
                break;
            case 16387:
                this.availableFundsLabel.setText("可赎份额");
                this.amountLabel.setText("赎回份额");
                this.subscribeButton.setText("赎回");
                this.header.setTitle("OTC赎回");
                this.中文标题 = "OTC赎回";
                // No queryType here, because this screen's list comes from 12696, which
                // requestList builds without 1395.
                this.bizCode = "102";
                break;
            case 16389:
                this.availableFundsLabel.setText("可用资金");
                this.amountLabel.setText("预约金额");
                this.subscribeButton.setText("认购");
                this.header.setTitle("预约认购");
                this.中文标题 = "预约认购";
                this.queryType = "6";
                this.bizCode = "100";
                break;
            case 16390:
                this.availableFundsLabel.setText("可用资金");
                this.amountLabel.setText("预约金额");
                this.subscribeButton.setText("申购");
                this.header.setTitle("预约申购");
                this.中文标题 = "预约申购";
                this.queryType = "7";
                this.bizCode = "101";
                break;
            case 16391:
                this.availableFundsLabel.setText("可赎份额");
                this.amountLabel.setText("赎回份额");
                this.subscribeButton.setText("赎回");
                this.header.setTitle("预约赎回");
                this.中文标题 = "预约赎回";
                this.bizCode = "102";
                break;
        }
        this.header.setOnHeaderButtonClickListener(this);
        this.header.setup(this, this);
        this.表格 = (TableLayoutGroup) findViewById(R.id.entrustable_tableLayout);
        String[][] dictionary;
        // Screens 16387 and 16391 load the 12697 column dictionary to match their 12696 list. The
        // others load 12693 for the 12692 list.
        if (this.screenId == 16387 || this.screenId == 16391) {
            dictionary = DictionaryLoader.loadDictionary("12697");
        } else {
            dictionary = DictionaryLoader.loadDictionary("12693");
        }
        // Row 0 of the dictionary holds the header titles; row 1 holds the response key read for
        // each column.
        this.headColumns = dictionary[0];
        this.对应字段 = dictionary[1];
        this.表格.setHeaderColumn(this.headColumns);
        this.表格.setPullDownLoading(false);
        this.表格.setColumnClickable(null);
        this.表格.setContinuousLoading(true);
        this.表格.setHeaderBackgroundColor(getResources().getColor(R.color.list_backgroud_color));
        this.表格.setDrawHeaderSeparateLine(false);
        this.表格.setHeaderTextColor(getResources().getColor(R.color.list_header_text_color));
        this.表格.setHeaderFontSize(getResources().getDimension(R.dimen.font_smaller));
        this.表格.setHeaderHeight((int) getResources().getDimension(R.dimen.dip30));
        this.表格.setLeftPadding(25);
        this.表格.setListDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division));
        this.表格.setStockNameColor(getResources().getColor(R.color.list_header_text_color));
        this.代码输入.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Fires on every change, including the setText calls from clearAll and onRowSelected.
            // Only a length of exactly 6 sends the lookup. Any other length, such as 5 or 7,
            // clears the product fields and the flag. The appropriateness manager is reset on
            // every change, not only when a full code is entered.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输满6位代码后查询产品信息
                if (s.length() == 6) {
                    // Keys 1206 and 1277 carry start index 0 and count 1, the same pair
                    // requestList uses for its paging window.
                    TradeResult builder = RequestBuilder.create("12692").put("1206", 0).put("1277", 1).put("6002", s.toString()).put("2315", "2");
                    RequestPacket packet = new RequestPacket(builder.build());
                    OtcEntrustGuoSheng.this.stockInfoRequest = new TradeRequest(new RequestPacket[]{packet});
                    OtcEntrustGuoSheng.this.registRequestListener(OtcEntrustGuoSheng.this.stockInfoRequest);
                    OtcEntrustGuoSheng.this.sendRequest(OtcEntrustGuoSheng.this.stockInfoRequest, true);
                } else {
                    OtcEntrustGuoSheng.this.clearProductInfo();
                }
                AppropriatenessManager.getInstance().reset();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.subscribeButton.setOnClickListener(new View.OnClickListener() {
            // Checks run in order: a code shorter than 6 characters shows error 1 before an empty
            // amount shows error 0. The amount's content is not checked beyond being empty.
            // Nothing is sent until the confirm dialog's positive button is pressed.
            @Override
            public void onClick(View v) {
                if (OtcEntrustGuoSheng.this.代码输入.getText().toString().length() < 6) {
                    OtcEntrustGuoSheng.this.showInputError(1);
                } else if (OtcEntrustGuoSheng.this.amountEdit.getText().toString().equals("")) {
                    OtcEntrustGuoSheng.this.showInputError(0);
                } else {
                    // The dialog text uses the amount label's current text, so it matches the
                    // screen's wording set in init.
                    String message = "产品代码：" + OtcEntrustGuoSheng.this.代码输入.getText().toString() + "\n" + "产品名称：" + OtcEntrustGuoSheng.this.codeNumEdit.getText().toString() + "\n" + OtcEntrustGuoSheng.this.amountLabel.getText() + "：" + OtcEntrustGuoSheng.this.amountEdit.getText().toString() + "\n" + "\t\t是否继续交易？";
                    OtcEntrustGuoSheng.this.showConfirmDialog("交易确认", message, "确认", "返回", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onListener() {
                            // Screen 16387 submits at once. Screens 16385 and 16386 may go through
                            // the appropriateness check first. Every other screen takes the 12712
                            // branch below.
                            if (OtcEntrustGuoSheng.this.screenId == 16387) {
                                OtcEntrustGuoSheng.this.submitOrder(null);
                            } else if (OtcEntrustGuoSheng.this.screenId == 16385 || OtcEntrustGuoSheng.this.screenId == 16386) {
                                // With the new appropriateness mode off, these screens submit with
                                // no check word, so 6225 is not sent.
                                if (AppConfig.isNewAppropriateness()) {
                                    String str;
                                    if (OtcEntrustGuoSheng.this.screenId == 16386) {
                                        str = "3";
                                    } else {
                                        str = "4";
                                    }
                                    // This activity is passed as the listener. onPass
                                    // below is what finally calls submitOrder, with the check
                                    // word.
                                    AppropriatenessManager.getInstance().start(OtcEntrustGuoSheng.this, OtcEntrustGuoSheng.this, OtcEntrustGuoSheng.this.代码输入.getText().toString(), null, null, "4", str, "2");
                                } else {
                                    OtcEntrustGuoSheng.this.submitOrder(null);
                                }
                            } else {
                                // 预约类委托
                                OtcEntrustGuoSheng.this.pickUpBuilder = null;
                                OtcEntrustGuoSheng.this.submitTimes = (byte) 1;
                                // A flag left from an earlier reply is reused for this submit
                                // unless none exists or refreshFlag was set by opening the signing
                                // screen. In either of those cases it starts again at "0".
                                if (OtcEntrustGuoSheng.this.flag == null || OtcState.refreshFlag) {
                                    OtcEntrustGuoSheng.this.flag = "0";
                                }
                                OtcState.refreshFlag = false;
                                // Same shape as the 12694 order in submitOrder, plus an empty
                                // 1287. The amount text goes under both 1040 and 1041.
                                TradeResult builder = OtcEntrustGuoSheng.this.pickUpBuilder = RequestBuilder.create("12712").put("6002", OtcEntrustGuoSheng.this.代码输入.getText().toString()).put("1040", OtcEntrustGuoSheng.this.amountEdit.getText().toString()).put("1026", OtcEntrustGuoSheng.this.bizCode).put("1021", "").put("1019", "").put("1041", OtcEntrustGuoSheng.this.amountEdit.getText().toString()).put("1396", OtcEntrustGuoSheng.this.submitTimes).put("1010", OtcEntrustGuoSheng.this.flag).put("1287", "").put("2315", "2");
                                OtcEntrustGuoSheng.this.产品代码 = OtcEntrustGuoSheng.this.代码输入.getText().toString();
                                RequestPacket packet = new RequestPacket(builder.build());
                                OtcEntrustGuoSheng.this.预约请求 = new TradeRequest(new RequestPacket[]{packet});
                                OtcEntrustGuoSheng.this.registRequestListener(OtcEntrustGuoSheng.this.预约请求);
                                OtcEntrustGuoSheng.this.sendRequest(OtcEntrustGuoSheng.this.预约请求, true);
                            }
                        }
                    }, null, null);
                }
            }
        });
        this.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtcEntrustGuoSheng.this.clearAll();
            }
        });
        this.表格.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at row 0 with 20 rows. refreshData later receives
                // startIndex 0.
                OtcEntrustGuoSheng.this.pageSize = 20;
                OtcEntrustGuoSheng.this.startIndex = 0;
                OtcEntrustGuoSheng.this.requestList();
            }

            @Override
            public void onLoadMore(int start) {
                // Example with totalCount 35: the first page holds rows 0-19. onLoadMore(20) asks
                // for 10 rows from 20, and onLoadMore(30) asks for 10 from 30 and gets 5.
                // onLoadMore(35) only calls finishLoading.
                if (start < OtcEntrustGuoSheng.this.totalCount) {
                    OtcEntrustGuoSheng.this.pageSize = 10;
                    OtcEntrustGuoSheng.this.startIndex = start;
                    OtcEntrustGuoSheng.this.requestList();
                    return;
                }
                OtcEntrustGuoSheng.this.表格.finishLoading();
            }
        });
        this.表格.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
            @Override
            public void onColumnClick(int col) {
            }

            @Override
            public void onRowClick(TableLayoutGroup.TableRow2 row, int col) {
                OtcEntrustGuoSheng.this.onRowSelected(row);
            }

            @Override
            public void onRowLongClick(TableLayoutGroup.TableRow2 row) {
            }
        });
        // The system keyboard is suppressed so that only SoftKeyboard edits the code field. On API
        // 10 and below this removes the input type. On newer versions it hides the window's soft
        // input and calls setSoftInputShownOnFocus(false) by reflection. If that reflective call
        // throws, the error is ignored and only the window-level hide applies.
        EditText edit = this.代码输入;
        // 屏蔽系统软键盘，改用自定义键盘
        if (Build.VERSION.SDK_INT <= 10) {
            edit.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Method method = EditText.class.getMethod("setSoftInputShownOnFocus", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(edit, new Object[]{Boolean.valueOf(false)});
            } catch (Exception e) {
            }
        }
        // Created hidden. It is shown only when the code field is touched or gains focus.
        this.键盘助手 = new SoftKeyboard(this, this, this.代码输入, null);
        this.键盘助手.hide();
        // Returns true, so the EditText never handles the touch itself. Focus and cursor placement
        // are done here instead, moving the cursor to the touch's x position.
        this.代码输入.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                OtcEntrustGuoSheng.this.键盘助手.show();
                OtcEntrustGuoSheng.this.键盘助手.setTarget(OtcEntrustGuoSheng.this.代码输入);
                OtcEntrustGuoSheng.this.代码输入.requestFocus();
                OtcEntrustGuoSheng.this.键盘助手.moveCursorTo(event.getX());
                return true;
            }
        });
        this.代码输入.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the keyboard and installs a done listener that hides it.
                // Losing focus hides it directly.
                if (hasFocus) {
                    OtcEntrustGuoSheng.this.键盘助手.setTarget(OtcEntrustGuoSheng.this.代码输入);
                    OtcEntrustGuoSheng.this.键盘助手.show();
                    OtcEntrustGuoSheng.this.键盘助手.listener = new SoftKeyboard.HideListener() {
                        @Override
                        public void onDone() {
                            OtcEntrustGuoSheng.this.键盘助手.hide();
                        }
                    };
                    return;
                }
                OtcEntrustGuoSheng.this.键盘助手.hide();
            }
        });
        // The first page loads at once with the initial window of 20 rows from row 0.
        requestList();
    }

    /**
     * Continues a pending appropriateness flow on return to this activity. This happens only when
     * the activity is the manager's current listener and its resumeFlag is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.isNewAppropriateness()) {
            AppropriatenessManager instance = AppropriatenessManager.getInstance();
            if (instance.isListener(this) && AppropriatenessManager.getInstance().resumeFlag) {
                AppropriatenessManager.getInstance().dispatchStep();
            }
        }
    }

    /**
     * Clears the form, then copies the tapped row's 6002 column into the code field. Setting the
     * text fires the watcher, so a 6-character code starts the product lookup just as typing
     * would. If no column maps to 6002, the code field is left empty. Taps are ignored when the
     * last list reply had no rows.
     */
    public final void onRowSelected(TableLayoutGroup.TableRow2 row) {
        if (this.rowCount != 0) {
            String[] rowValue = row.values;
            String productCode = "";
            for (int i = 0; i < this.对应字段.length; i++) {
                if (this.对应字段[i].equals("6002")) {
                    productCode = rowValue[i];
                }
            }
            clearAll();
            this.代码输入.setText(productCode);
        }
    }

    /**
     * Setting the code to empty fires the watcher as well, which clears the product fields and
     * resets the appropriateness manager.
     */
    public final void clearAll() {
        this.代码输入.setText("");
        clearProductInfo();
    }

    /**
     * Empties the looked-up values and the amount, and drops flag so the next submit sends "0".
     * The stored builders and submit counter are not touched here.
     */
    final void clearProductInfo() {
        this.codeNumEdit.setText("");
        this.netValueEdit.setText("");
        this.availableFundsEdit.setText("");
        this.amountEdit.setText("");
        this.flag = null;
    }

    private boolean isInputPanelShowing() {
        return this.键盘助手 != null && this.键盘助手.isShown();
    }

    /**
     * Back closes the custom keyboard first if it is showing. The activity handles back normally
     * only when the keyboard is hidden.
     */
    @Override
    public void onBackPressed() {
        if (isInputPanelShowing()) {
            if (isInputPanelShowing()) {
                this.键盘助手.hide();
                return;
            }
            return;
        }
        super.onBackPressed();
    }

    /**
     * Does nothing when not logged in. Screens 16385, 16386, 16389 and 16390 query 12692 with
     * queryType under 1395. The others query 12696, and 16391 adds 1026 "1". The current
     * startIndex and pageSize are added last. Unlike the lookup and order requests, this one uses
     * the one-argument sendRequest.
     */
    final void requestList() {
        if (RequestBuilder.isLoggedIn()) {
            TradeResult builder;
            if (this.screenId == 16385 || this.screenId == 16386 || this.screenId == 16389 || this.screenId == 16390) {
                builder = RequestBuilder.create("12692").put("1395", this.queryType);
            } else {
                builder = RequestBuilder.create("12696");
                if (this.screenId == 16391) {
                    builder.put("1026", "1");
                }
            }
            builder.put("1206", this.startIndex).put("1277", this.pageSize).put("2315", "2");
            RequestPacket packet = new RequestPacket(builder.build());
            this.listRequest = new TradeRequest(new RequestPacket[]{packet});
            registRequestListener(this.listRequest);
            sendRequest(this.listRequest);
        }
    }

    /**
     * Builds a fresh 12694 order from the current form and sends it. checkWord is non-null only
     * when called from onPass, and then goes under 6225. Example: a first submit sends 1396=1 and
     * 1010="0". If the reply has flag "1" and the user confirms, the stored builder is resent with
     * 1396=2 and 1010="1".
     */
    private void submitOrder(String checkWord) {
        this.executeBuilder = null;
        this.submitTimes = (byte) 1;
        if (this.flag == null || OtcState.refreshFlag) {
            this.flag = "0";
        }
        OtcState.refreshFlag = false;
        TradeResult builder = RequestBuilder.create("12694").put("6002", this.代码输入.getText().toString()).put("1040", this.amountEdit.getText().toString()).put("1026", this.bizCode).put("1021", "").put("1019", "").put("1041", this.amountEdit.getText().toString()).put("1396", this.submitTimes).put("1010", this.flag).put("2315", "2");
        if (checkWord != null) {
            builder.put("6225", checkWord);
        }
        // Kept for the flag "1" resend in handleResponse, which edits and rebuilds this same
        // builder.
        this.executeBuilder = builder;
        this.产品代码 = this.代码输入.getText().toString();
        RequestPacket packet = new RequestPacket(builder.build());
        this.executeRequest = new TradeRequest(new RequestPacket[]{packet});
        registRequestListener(this.executeRequest);
        sendRequest(this.executeRequest, true);
    }

    /**
     * Code 0 means the amount is missing, and its message uses the current amount label. Code 1
     * means the code is too short, and code 2 has its own message. Any other value shows nothing.
     */
    private void showInputError(int inputError) {
        switch (inputError) {
            case 0:
                Toast.makeText(this, "请输入" + this.amountLabel.getText() + "。", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Toast.makeText(this, "请输入6位产品代码。", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Toast.makeText(this, "没有股东账号，无法完成委托。", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    /**
     * Dispatches on request identity. Each branch first runs RequestPacket.checkConnected on the
     * packet and does nothing more if that check fails.
     */
    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (request == this.listRequest) {
            RequestPacket responseData = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(responseData, this)) {
                TradeResult parse = TradeResult.parse(responseData.payload);
                if (parse.isSuccess()) {
                    String[] rowData;
                    // rowCount and totalCount are updated even when no rows come back.
                    this.rowCount = parse.getRowCount();
                    this.totalCount = parse.getInt("1289");
                    // An empty reply shows the no-record background only while the table is still
                    // empty. An empty later page leaves the existing rows as they are.
                    if (this.rowCount == 0 && this.表格.getDataModel().size() == 0) {
                        this.表格.setBackgroundResource(R.drawable.norecord);
                    } else if (this.rowCount > 0) {
                        List<TableLayoutGroup.TableRow2> dataModel = new ArrayList<>();
                        for (int i = 0; i < this.rowCount; i++) {
                            TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
                            rowData = new String[this.headColumns.length];
                            int[] colors = new int[this.headColumns.length];
                            for (int col = 0; col < this.headColumns.length; col++) {
                                // A missing key or any exception while reading a cell gives "--".
                                // Every cell, "--" included, is then passed to formatValue with
                                // its column key.
                                try {
                                    rowData[col] = parse.getString(i, this.对应字段[col]).trim();
                                    if (rowData[col] == null) {
                                        rowData[col] = "--";
                                    }
                                } catch (Exception e) {
                                    rowData[col] = "--";
                                }
                                rowData[col] = RequestBuilder.formatValue(this.对应字段[col], rowData[col]);
                                colors[col] = getResources().getColor(R.color.list_header_text_color);
                            }
                            row.values = rowData;
                            row.colors = colors;
                            dataModel.add(row);
                        }
                        // startIndex tells the table where these rows belong: 0 for a fresh list,
                        // or the load-more offset otherwise.
                        this.表格.refreshData(dataModel, this.startIndex);
                    }
                }
            }
        } else if (request == this.stockInfoRequest) {
            RequestPacket responseData = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(responseData, this)) {
                TradeResult parse = TradeResult.parse(responseData.payload);
                if (parse.isSuccess()) {
                    String productCode = "";
                    String pickUpVal = "";
                    // When the lookup returns no row, the name fields are taken from the loaded
                    // list row whose 6002 column equals the code field, with the last match
                    // winning. If no row matches, both fields are set empty.
                    if (parse.getRowCount() == 0) {
                        // 接口未返回时从列表中查找当前代码
                        List<TableLayoutGroup.TableRow2> tableRows = this.表格.getDataModel();
                        int selectIndex = -1;
                        for (int i = 0; i < tableRows.size(); i++) {
                            TableLayoutGroup.TableRow2 tableRow = tableRows.get(i);
                            String[] rowValue = tableRow.values;
                            for (int j = 0; j < this.对应字段.length; j++) {
                                if (this.对应字段[j].equals("6002")) {
                                    String rowValStr = rowValue[j];
                                    if (this.代码输入.getText().toString().equals(rowValStr)) {
                                        selectIndex = i;
                                    }
                                }
                            }
                        }
                        if (selectIndex != -1) {
                            TableLayoutGroup.TableRow2 seledRow = tableRows.get(selectIndex);
                            String[] rowValues = seledRow.values;
                            for (int i = 0; i < this.对应字段.length; i++) {
                                if (this.对应字段[i].equals("2363")) {
                                    pickUpVal = rowValues[i];
                                } else if (this.对应字段[i].equals("2421")) {
                                    productCode = rowValues[i];
                                }
                            }
                        }
                    } else {
                        // Key 2363 goes into codeNumEdit and key 2421 into netValueEdit, the same
                        // keys the list fallback above reads.
                        pickUpVal = parse.getString(0, "2363");
                        productCode = parse.getString(0, "2421");
                    }
                    this.codeNumEdit.setText(pickUpVal);
                    this.netValueEdit.setText(productCode);
                    TradeResult builder;
                    RequestPacket packet;
                    // The balance request follows every successful lookup. These four screens send
                    // 12710 with 1028 "0" and read key 1078 from the reply. The other screens send
                    // 12124 with the code and read key 1462.
                    if (this.screenId == 16385 || this.screenId == 16386 || this.screenId == 16389 || this.screenId == 16390) {
                        builder = RequestBuilder.create("12710").put("1028", "0").put("2315", "2");
                        packet = new RequestPacket(builder.build());
                        this.availableFund2 = new TradeRequest(new RequestPacket[]{packet});
                        registRequestListener(this.availableFund2);
                        sendRequest(this.availableFund2);
                        return;
                    }
                    builder = RequestBuilder.create("12124").put("1026", "67").put("1021", "").put("1019", "").put("1036", "").put("1041", "").put("6002", this.代码输入.getText().toString());
                    builder.put("2315", "2");
                    packet = new RequestPacket(builder.build());
                    this.availableFund1 = new TradeRequest(new RequestPacket[]{packet});
                    registRequestListener(this.availableFund1);
                    sendRequest(this.availableFund1);
                    return;
                }
                // A failed lookup shows the server text from 21009 and sends no balance request.
                showMessage(parse.getString("21009"));
            }
        } else if (request == this.availableFund1) {
            RequestPacket responseData = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(responseData, this)) {
                TradeResult parse = TradeResult.parse(responseData.payload);
                if (parse.isSuccess()) {
                    this.availableFundsEdit.setText(parse.getString(0, "1462"));
                }
            }
        } else if (request == this.executeRequest || request == this.预约请求) {
            RequestPacket responseData = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(responseData, this)) {
                TradeResult parse = TradeResult.parse(responseData.payload);
                if (parse.isSuccess()) {
                    String 委托编号 = parse.getString(0, "1042");
                    // Made final for use in the dialog listener, where only flag "5" reads it.
                    final String institutionCode = StringUtils.nullToEmpty(parse.getString(0, "6110"));
                    String 提示信息;
                    if (委托编号 == null) {
                        提示信息 = parse.getString(0, "1208");
                        if (提示信息 == null) {
                            提示信息 = "";
                        }
                        String buttonText = "确定";
                        // The reply's 1010 value replaces flag, so a resend echoes it back. A
                        // missing value becomes "", which matches no case and leaves the default
                        // button text.
                        this.flag = parse.getString(0, "1010");
                        if (this.flag != null) {
                            if (this.flag.equals("1")) {
                                buttonText = "继续购买";
                            } else if (this.flag.equals("2") || this.flag.equals("4")) {
                                buttonText = "立即签署";
                            } else if (this.flag.equals("3")) {
                                buttonText = "立即开户";
                            } else if (this.flag.equals("5")) {
                                buttonText = "立即测评";
                            }
                        } else {
                            this.flag = "";
                        }
                        showConfirmDialog("提示", 提示信息, buttonText, "取消", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onListener() {
                                if (OtcEntrustGuoSheng.this.flag != null) {
                                    // For flag "1", the stored builder is resent with the counter
                                    // raised by one, for example from 1 to 2 on the first retry.
                                    // Screens 16385-16387 use executeBuilder and the rest use
                                    // pickUpBuilder. Nothing is sent if that builder was already
                                    // cleared.
                                    if (OtcEntrustGuoSheng.this.flag.equals("1")) {
                                        // 继续购买：以原请求再次提交
                                        if (OtcEntrustGuoSheng.this.screenId == 16385 || OtcEntrustGuoSheng.this.screenId == 16386 || OtcEntrustGuoSheng.this.screenId == 16387) {
                                            if (OtcEntrustGuoSheng.this.executeBuilder != null) {
                                                OtcEntrustGuoSheng.this.submitTimes = (byte) (OtcEntrustGuoSheng.this.submitTimes + 1);
                                                OtcEntrustGuoSheng.this.executeBuilder.put("1396", OtcEntrustGuoSheng.this.submitTimes);
                                                OtcEntrustGuoSheng.this.executeBuilder.put("1010", OtcEntrustGuoSheng.this.flag);
                                                RequestPacket packet = new RequestPacket(OtcEntrustGuoSheng.this.executeBuilder.build());
                                                OtcEntrustGuoSheng.this.executeRequest = new TradeRequest(new RequestPacket[]{packet});
                                                OtcEntrustGuoSheng.this.registRequestListener(OtcEntrustGuoSheng.this.executeRequest);
                                                OtcEntrustGuoSheng.this.sendRequest(OtcEntrustGuoSheng.this.executeRequest, true);
                                                return;
                                            }
                                            return;
                                        } else if (OtcEntrustGuoSheng.this.pickUpBuilder != null) {
                                            OtcEntrustGuoSheng.this.submitTimes = (byte) (OtcEntrustGuoSheng.this.submitTimes + 1);
                                            OtcEntrustGuoSheng.this.pickUpBuilder.put("1396", OtcEntrustGuoSheng.this.submitTimes);
                                            OtcEntrustGuoSheng.this.pickUpBuilder.put("1010", OtcEntrustGuoSheng.this.flag);
                                            RequestPacket packet2 = new RequestPacket(OtcEntrustGuoSheng.this.pickUpBuilder.build());
                                            OtcEntrustGuoSheng.this.预约请求 = new TradeRequest(new RequestPacket[]{packet2});
                                            OtcEntrustGuoSheng.this.registRequestListener(OtcEntrustGuoSheng.this.预约请求);
                                            OtcEntrustGuoSheng.this.sendRequest(OtcEntrustGuoSheng.this.预约请求, true);
                                            return;
                                        } else {
                                            return;
                                        }
                                    } else if (OtcEntrustGuoSheng.this.flag.equals("2") || OtcEntrustGuoSheng.this.flag.equals("4")) {
                                        // Setting refreshFlag makes the next submit send 1010 "0"
                                        // again instead of this reply's flag.
                                        OtcState.refreshFlag = true;
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("id_Mark", 12382);
                                        bundle.putString("name_Mark", "电子合同签署");
                                        bundle.putString("id_type", "2");
                                        bundle.putString("code_mark", OtcEntrustGuoSheng.this.产品代码);
                                        OtcEntrustGuoSheng.this.startScreen(CashBaoQuirys.class, bundle);
                                        return;
                                    } else if (OtcEntrustGuoSheng.this.flag.equals("3")) {
                                        OtcEntrustGuoSheng.this.startScreen(OtcInstitutionGuoSheng.class, null);
                                        return;
                                    } else if (OtcEntrustGuoSheng.this.flag.equals("5")) {
                                        // Opens the evaluation screen with type 7 and the reply's
                                        // 6110 value, and empties the amount so it has to be
                                        // entered again.
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putInt("type", 7);
                                        bundle2.putString("otcinstitutioncode", institutionCode);
                                        OtcEntrustGuoSheng.this.startScreen(RiskEvaluationNew.class, bundle2);
                                        OtcEntrustGuoSheng.this.amountEdit.setText("");
                                        return;
                                    } else {
                                        return;
                                    }
                                }
                            }
                        }, new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onListener() {
                                // Cancel drops both builders and the flag and clears refreshFlag,
                                // so the next submit starts from "0".
                                OtcEntrustGuoSheng.this.executeBuilder = null;
                                OtcEntrustGuoSheng.this.pickUpBuilder = null;
                                OtcEntrustGuoSheng.this.flag = null;
                                OtcState.refreshFlag = false;
                            }
                        }, null);
                        return;
                    }
                    // A 1042 value ends the order: it is shown, the form is cleared, and all
                    // resend state is dropped.
                    提示信息 = "委托请求提交成功。合同号为：" + 委托编号;
                    String message = "　　" + 提示信息;
                    showMessage(message);
                    clearAll();
                    this.executeBuilder = null;
                    this.pickUpBuilder = null;
                    this.flag = null;
                    return;
                }
                // A failed reply also clears the form and the resend state before showing the
                // 21009 text.
                clearAll();
                this.executeBuilder = null;
                this.pickUpBuilder = null;
                this.flag = null;
                showMessage(parse.getString("21009"));
            }
        } else if (request == this.availableFund2) {
            RequestPacket responseData = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(responseData, this)) {
                TradeResult parse = TradeResult.parse(responseData.payload);
                if (parse.isSuccess()) {
                    this.availableFundsEdit.setText(parse.getString(0, "1078"));
                }
            }
        }
    }

    /**
     * Stops the table's loading state when the failed request was the list. The error prompt
     * appears only while this activity is PushManager's current activity.
     */
    @Override
    public void netException(Request request, Exception e) {
        super.netException(request, e);
        if (request == this.listRequest) {
            this.表格.finishLoading();
        }
        if (this == PushManager.getInstance().activity) {
            promptError(9);
        }
    }

    @Override
    public void handleTimeout(Request request) {
        // Same handling as netException, but shows prompt 1 instead of 9.
        super.handleTimeout(request);
        if (request == this.listRequest) {
            this.表格.finishLoading();
        }
        if (this == PushManager.getInstance().activity) {
            promptError(1);
        }
    }

    /**
     * Only the button tagged 0 does anything: it closes the activity. The method always returns
     * false.
     */
    @Override
    public final boolean onHeaderButtonClick(View v) {
        switch (((Integer) v.getTag()).intValue()) {
            case 0:
                finish();
                break;
        }
        return false;
    }

    /**
     * The title is the per-screen text chosen in init's switch.
     */
    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig cfg) {
        cfg.style = 16424;
        cfg.title = this.中文标题;
        cfg.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    /**
     * The header is refreshed after the base class applies the new theme.
     */
    @Override
    protected final void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        this.header.refresh();
    }

    /**
     * Appropriateness callback. It shows the message if there is one, then clears the whole form
     * even when msg is null, so no order is sent.
     */
    @Override
    public final void onMessage(String msg) {
        if (msg != null) {
            showMessage(msg);
        }
        clearAll();
    }

    /**
     * The check stopped, so no order is sent and the form is left as it is.
     */
    @Override
    public final void onError() {
        showMessage("网络或接口异常，适当性检查中断");
    }

    /**
     * The only path that passes a check word to submitOrder, where it goes under 6225.
     */
    @Override
    public final void onPass(String checkWord) {
        submitOrder(checkWord);
    }
}
