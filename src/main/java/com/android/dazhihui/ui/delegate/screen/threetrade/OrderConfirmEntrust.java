/*
 * Lets the user place a buy or sell entrust for a six-digit code, with an agreed contract number,
 * a count and a price, against an account row from RequestBuilder.accounts. Typing a full code
 * sends a list query that fills the table, and an account query whose reply selects the account,
 * shows the name and prices, then asks for quote packets through requestStockQuote. Each price
 * change sends an amount query whose reply fills tradeAmountText, and the confirm dialog sends the
 * entrust. Every reply lands in handleResponse, which tells trade replies apart by identity
 * against the stored request fields; pendingRequest, fillingFromRecord and waitingResponse carry
 * state between watchers, sends and callbacks.
 */
package com.android.dazhihui.ui.delegate.screen.threetrade;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.DelegateCodec;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.SearchStockScreen;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.NumberUtil;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class OrderConfirmEntrust extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * Holds the same value, 12526, as TRADE_ENTRUST. So the timeout case in netException and the
     * back-key guard in onKeyDown both fire whenever the latest pending request is an entrust
     * send.
     */
    private static final int QUERY_ENTRUST_TIMEOUT = 12526;
    private static final int TRADE_ENTRUST = 12526;
    /**
     * Equals the function code of the amount query that the price watcher builds, so netException
     * can match that query through pendingRequest.
     */
    private static final int TRADE_QUERY = 12124;
    /**
     * Set to null before each account query is sent, then to field "1021" of the first row of a
     * successful reply.
     */
    String accountCode;
    /**
     * Most recent 2939/2940 packet request. handleResponse recognises these replies by packet
     * type, not by comparing against this reference.
     */
    PacketRequest quoteRequest;
    private DropDownEditTextView accountSpinner;
    private TextView stockNameText;
    private TextView priceNowText;
    private TextView tradeAmountText;
    private TextView priceRiseText;
    private TextView priceDropText;
    private TextView priceBeforeText;
    private ImageView numReduceBtn;
    private ImageView numAddBtn;
    private ImageView priceReduceBtn;
    private ImageView priceAddBtn;
    private String accountId;
    private DzhHeader header;
    private TableLayoutGroup entrustTable;
    /**
     * Column titles from dictionary "12519". The row-building loop in handleResponse sizes each
     * row by this array and indexes columnKeys with the same index, so columnKeys must be at least
     * as long.
     */
    private String[] headerColumns;
    private String[] columnKeys;
    /**
     * Index of the last clicked table row, paired with selectedRowData; fillFromSelectedRow reads
     * the row data through this index.
     */
    private int selectedRow;
    private TableLayoutGroup.TableRow2 selectedRowData;
    private String quoteCode;
    private String quoteName;
    private int statusCode;
    /**
     * Count of implied decimal places in the integer prices of the quote packets. Taken from the
     * 2939 reply, and reset to 0 when the code field holds a partial code.
     */
    private int decimals;
    /**
     * Previous close as a scaled integer from the 2939 reply. Each price level in a 2940 reply is
     * compared against it to pick that level's colour.
     */
    private int prevClose;
    private String latestPrice;

    /**
     * The value 4 selects buy labels, the buy button background and the buy flags in every
     * request; any other value selects the sell ones.
     */
    int screenId;
    EditText stockCodeEt;
    EditText countEt;
    EditText contractNumEt;
    TextView tradePriceEt;
    /**
     * Row returned by getSelectedAccount, refreshed just before each entrust or amount query is
     * built. Index 0 goes into field "1021" and index 1 into field "1019".
     */
    String[] accountInfo;
    /**
     * Row count of the last successful list reply. fillFromSelectedRow does nothing while this is
     * 0.
     */
    protected int rowCount = 0;
    public int[][] colors = null;
    public String[][] cells = null;
    protected int totalCount = 0;
    /**
     * The six-character code the quote, list and amount requests use. It is "" whenever the code
     * field is partial or cleared. The count and price steppers act only when its length is 6.
     */
    String currentCode = "";
    private int colorValue = -1;
    /**
     * Fallback price for the amount query when the price field is empty. It is set from the latest
     * price in either the account reply or the 2940 reply.
     */
    String defaultPrice = "";
    /**
     * The four initial values come from the launching intent. initialPrice is used at most once
     * and then set to null by whichever reply consumes it.
     */
    private String initialCode = null;
    private String initialNum = null;
    private String initialPrice = null;
    private String initialAccount = null;
    private boolean tradeFlag = false;
    private String actionName = "";
    private String maxLabel = "";
    private String confirmTitle = null;
    /**
     * Holds only the most recent send: the entrust (12526), the account query (11102) or the
     * amount query (12124). A later send overwrites an earlier one, and handleResponse and
     * netException reset it to -1.
     */
    int pendingRequest = -1;
    /**
     * Decimal places used by the price steppers. 3 steps by 0.001; 2 and every other value step by
     * 0.01. It comes from field "3801" of the account reply, or from the 2939 decimals when
     * isSpecial is set.
     */
    private int priceScale = 2;
    private String priceInput = "";
    private String lastInput = "";
    /**
     * Entrust price suggested by RequestBuilder.getDefaultPrice. It is written into the price
     * field only when that field is empty and the form is not being filled from a table row.
     */
    private String defaultEntrustPrice = "";
    /**
     * When false, requestStockQuote asks for both 2939 and 2940; once a 2939 reply has been read,
     * only 2940 is asked for.
     */
    private boolean hasQuote = false;
    /**
     * When set, the name's prices come from the 2939/2940 packets, and the account reply skips its
     * own price fields.
     */
    private boolean isSpecial = false;
    /**
     * Set by fillFromSelectedRow so that the code watcher sends no new queries, and so that
     * replies do not overwrite the price filled from the row. Most reply paths and clearForm set
     * it back to false.
     */
    private boolean fillingFromRecord = false;
    /**
     * handleResponse matches trade replies against these four references by identity. Sending a
     * newer request of the same kind replaces the reference, so a reply to the replaced request
     * matches no branch.
     */
    TradeRequest accountQuery = null;
    TradeRequest priceQuery = null;
    TradeRequest entrustRequest = null;
    TradeRequest entrustListRequest = null;
    private boolean networkError = false;
    /**
     * Set when a list query is sent, and cleared at the end of handleResponse. If netException
     * arrives while it is set, networkError is raised.
     */
    boolean waitingResponse = false;

    @Override
    protected final void init(Bundle savedInstanceState) {
        // App flag 8661 switches the screen to packet-based quotes; see isSpecial.
        if (AppConfig.getAppFlag() == 8661) {
            this.isSpecial = true;
        }
        Bundle extras = getIntent().getExtras();
        this.screenId = extras.getInt("screenId");
        this.initialCode = extras.getString("scode");
        this.initialAccount = extras.getString("saccount");
        this.initialNum = extras.getString("snum");
        this.initialPrice = extras.getString("sPrice");
        // Screen id 4 picks the buy wording, max-quantity label and header title; any other id
        // picks the sell ones.
        if (this.screenId == 4) {
            this.actionName = "买入";
            this.maxLabel = "可买";
            this.confirmTitle = getResources().getString(ResourceIds.StringIds2.ThreeTradeMenu_CJQRMR);
        } else {
            this.actionName = "卖出";
            this.maxLabel = "可卖";
            this.confirmTitle = getResources().getString(ResourceIds.StringIds2.ThreeTradeMenu_CJQRMC);
        }
        setContentView(ResourceIds.Layout.order_confirm_layout);
        this.header = findViewById(ResourceIds.Id.mainmenu_upbar);
        this.header.setup(this, this);
        TextView operateNumText = findViewById(ResourceIds.Id.operate_num_text);
        TextView tradeAmountTv = findViewById(ResourceIds.Id.trade_amount_tv);
        this.stockNameText = findViewById(ResourceIds.Id.stock_name_text);
        operateNumText.setText(this.actionName + "数量");
        tradeAmountTv.setText(this.maxLabel + "数量");
        // Each spinner item is the market name for column 0 of an account row, a space, then
        // column 1. Spinner positions therefore equal row indexes in RequestBuilder.accounts,
        // which getSelectedAccount and the account-reply selection depend on.
        ArrayList<String> accountNames = new ArrayList<>();
        if (RequestBuilder.accounts != null) {
            for (int i = 0; i < RequestBuilder.accounts.length; i++) {
                accountNames.add(RequestBuilder.getMarketName(RequestBuilder.accounts[i][0]) + " " + RequestBuilder.accounts[i][1]);
            }
        }
        this.accountSpinner = findViewById(ResourceIds.Id.account_spinner1);
        this.accountSpinner.setVisibility(View.VISIBLE);
        this.accountSpinner.setEditable(false);
        // Starts on the first account; the account reply may later move the selection to an
        // account matching the code.
        this.accountSpinner.setDataAndSelect(accountNames, 0, true);
        Button operateBtn = findViewById(ResourceIds.Id.operate_btn);
        if (this.actionName != null) {
            operateBtn.setText(this.actionName);
        }
        if (this.screenId == 4) {
            operateBtn.setBackgroundResource(ResourceIds.Drawable2.wt_button_buy);
        } else {
            operateBtn.setBackgroundResource(ResourceIds.Drawable2.wt_button_sell);
        }
        operateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code, the contract number and the count must all be non-empty, and the code
                // must be exactly 6 characters, before the confirm dialog opens; the price field
                // is not checked here.
                if (OrderConfirmEntrust.this.stockCodeEt.getText().length() == 0 || OrderConfirmEntrust.this.contractNumEt.getText().length() == 0 || OrderConfirmEntrust.this.countEt.getText().length() == 0) {
                    OrderConfirmEntrust.this.showMessage("　　股票代码、成交约定号、数量都必须填写。");
                } else if (OrderConfirmEntrust.this.stockCodeEt.getText().length() != 6) {
                    OrderConfirmEntrust.this.showMessage("　　股票代码须为完整 6 位。");
                } else {
                    String message = "股东账号:" + OrderConfirmEntrust.this.accountSpinner.getCurrentItem() + "\n";
                    String message2 = message + "股票名称:" + OrderConfirmEntrust.this.stockNameText.getText().toString() + "\n";
                    String message3 = message2 + "股票代码:" + OrderConfirmEntrust.this.stockCodeEt.getText().toString() + "\n";
                    String message4 = message3 + "委托数量:" + OrderConfirmEntrust.this.countEt.getText().toString() + "\n";
                    String message5 = message4 + "委托价格:" + OrderConfirmEntrust.this.tradePriceEt.getText().toString() + "\n";
                    StringBuilder builder = new StringBuilder().append(message5);
                    StringBuffer warning = new StringBuffer();
                    String priceStr = OrderConfirmEntrust.this.tradePriceEt.getText().toString();
                    String countStr = OrderConfirmEntrust.this.countEt.getText().toString();
                    String amountStr = OrderConfirmEntrust.this.tradeAmountText.getText().toString();
                    String riseStr = OrderConfirmEntrust.this.priceRiseText.getText().toString();
                    String dropStr = OrderConfirmEntrust.this.priceDropText.getText().toString();
                    // The maximum quantity is parsed from tradeAmountText, which the amount-query
                    // reply fills. It stays 0.0 when that text is empty.
                    double maxValue = 0.0d;
                    if (!priceStr.equals("")) {
                        NumberUtil.parseDouble(priceStr);
                    }
                    double countValue = !countStr.equals("") ? NumberUtil.parseDouble(countStr) : 0.0d;
                    if (!amountStr.equals("")) {
                        maxValue = NumberUtil.parseDouble(amountStr);
                    }
                    if (!riseStr.equals("")) {
                        NumberUtil.parseDouble(riseStr);
                    }
                    if (!dropStr.equals("")) {
                        NumberUtil.parseDouble(dropStr);
                    }
                    boolean overLimit;
                    // Example: a count of 500 against a maximum of 300 adds the over-limit warning
                    // to the dialog text. The user can still confirm; the warning does not block
                    // the send.
                    if (countValue > maxValue) {
                        warning.append(OrderConfirmEntrust.this.actionName + "的数量大于最大" + OrderConfirmEntrust.this.maxLabel + "，\n");
                        overLimit = true;
                    } else {
                        overLimit = false;
                    }
                    if (overLimit) {
                        warning.append("交易可能不会成功。");
                    }
                    String message6 = builder.append(warning.toString()).toString();
                    ConfirmDialog dialog = new ConfirmDialog();
                    dialog.setTitle(OrderConfirmEntrust.this.actionName + "确认");
                    dialog.message = message6;
                    dialog.setPositiveButton(OrderConfirmEntrust.this.getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onListener() {
                            // Marks the entrust as pending, so a network failure shows the timeout
                            // message and the back key is held until a reply arrives.
                            OrderConfirmEntrust.this.pendingRequest = OrderConfirmEntrust.TRADE_ENTRUST;
                            OrderConfirmEntrust.this.accountInfo = OrderConfirmEntrust.this.getSelectedAccount();
                            String code = OrderConfirmEntrust.this.stockCodeEt.getText().toString();
                            String price = OrderConfirmEntrust.this.tradePriceEt.getText().toString();
                            String count = OrderConfirmEntrust.this.countEt.getText().toString();
                            String contractNum = OrderConfirmEntrust.this.contractNumEt.getText().toString();
                            // The buy/sell flag of the entrust: "85" on the buy screen, "86"
                            // otherwise.
                            String bsFlag = OrderConfirmEntrust.this.screenId == 4 ? "85" : "86";
                            // The code, price, count and contract number are read straight from
                            // the fields at the moment of confirmation. Fields "1059", "2324",
                            // "2325" and "1024" are sent empty.
                            TradeResult t2 = RequestBuilder.create("12526").put("1026", bsFlag)
                                    .put("1021", OrderConfirmEntrust.this.accountInfo[0])
                                    .put("1019", OrderConfirmEntrust.this.accountInfo[1]).put("1036", code)
                                    .put("1041", price).put("1040", count).put("1059", "").put("1347", contractNum)
                                    .put("2324", "").put("2325", "").put("1024", "");

                            OrderConfirmEntrust.this.entrustRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(t2.build())});
                            OrderConfirmEntrust.this.registRequestListener(OrderConfirmEntrust.this.entrustRequest);
                            OrderConfirmEntrust.this.sendRequest(OrderConfirmEntrust.this.entrustRequest, true);
                            // The form is cleared right after sending, before any reply. The reply
                            // branch in handleResponse clears it again and then shows the result.
                            OrderConfirmEntrust.this.clearForm();
                        }
                    });
                    // Cancel only closes the dialog; no state changes.
                    dialog.setNegativeButton(OrderConfirmEntrust.this.getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onListener() {
                        }
                    });
                    dialog.show(OrderConfirmEntrust.this);
                }
            }
        });
        // The listeners registered above read these fields only when they run, so assigning the
        // fields after registering them still works.
        this.stockCodeEt = findViewById(ResourceIds.Id.stock_code_et);
        this.countEt = findViewById(ResourceIds.Id.stock_operate_et);
        this.tradeAmountText = findViewById(ResourceIds.Id.trade_amount_text);
        this.tradePriceEt = findViewById(ResourceIds.Id.trade_price_text);
        this.priceNowText = findViewById(ResourceIds.Id.price_now_text);
        this.priceBeforeText = findViewById(ResourceIds.Id.price_before_text);
        this.priceRiseText = findViewById(ResourceIds.Id.price_rise_text);
        this.priceDropText = findViewById(ResourceIds.Id.price_drop_text);
        this.priceReduceBtn = findViewById(ResourceIds.Id.price_reduce_btn);
        this.priceAddBtn = findViewById(ResourceIds.Id.price_add_btn);
        this.numReduceBtn = findViewById(ResourceIds.Id.num_reduce_btn);
        this.numAddBtn = findViewById(ResourceIds.Id.num_add_btn);
        this.contractNumEt = findViewById(ResourceIds.Id.contract_num_et);
        // App flag 8624 hides the tradebuy_layout02 row.
        if (AppConfig.getAppFlag() == 8624) {
            findViewById(ResourceIds.Id.tradebuy_layout02).setVisibility(View.GONE);
        }
        findViewById(ResourceIds.Id.clear_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderConfirmEntrust.this.clearForm();
            }
        });
        this.numReduceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both count steppers act only once a full code is set and a name has been shown,
                // so a step is never taken before the code has been looked up.
                if (OrderConfirmEntrust.this.currentCode.length() != 6) {
                    return;
                }
                if (OrderConfirmEntrust.this.stockNameText.getText().toString() == null || OrderConfirmEntrust.this.stockNameText.getText().toString().equals("")) {
                    return;
                }
                String countStr = OrderConfirmEntrust.this.countEt.getText().toString();
                if (countStr != null && !countStr.equals("")) {
                    int count = NumberUtil.parseInt(OrderConfirmEntrust.this.countEt.getText().toString());
                    // Codes starting with "83" or "43" step by 1000, others by 100. Example: a
                    // count of 250 on a 60xxxx code drops to 150. A count below the step, such as
                    // 50, is left unchanged, so the count never goes negative.
                    if (OrderConfirmEntrust.this.currentCode.substring(0, 2).equals("83") || OrderConfirmEntrust.this.currentCode.substring(0, 2).equals("43")) {
                        if (count >= 1000) {
                            OrderConfirmEntrust.this.countEt.setText((count - 1000) + "");
                        }
                    } else if (count >= 100) {
                        OrderConfirmEntrust.this.countEt.setText((count - 100) + "");
                    }
                }
            }
        });
        this.numAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OrderConfirmEntrust.this.currentCode.length() != 6) {
                    return;
                }
                if (OrderConfirmEntrust.this.stockNameText.getText().toString() == null || OrderConfirmEntrust.this.stockNameText.getText().toString().equals("")) {
                    return;
                }
                String countStr = OrderConfirmEntrust.this.countEt.getText().toString();
                // An empty count starts at one step: "1000" for "83"/"43" codes, "100" otherwise.
                // Otherwise one step is added, e.g. 100 becomes 200.
                if (countStr == null || countStr.equals("")) {
                    if (OrderConfirmEntrust.this.currentCode.substring(0, 2).equals("83") || OrderConfirmEntrust.this.currentCode.substring(0, 2).equals("43")) {
                        OrderConfirmEntrust.this.countEt.setText("1000");
                    } else {
                        OrderConfirmEntrust.this.countEt.setText("100");
                    }
                } else {
                    int count = NumberUtil.parseInt(OrderConfirmEntrust.this.countEt.getText().toString());
                    if (OrderConfirmEntrust.this.currentCode.substring(0, 2).equals("83") || OrderConfirmEntrust.this.currentCode.substring(0, 2).equals("43")) {
                        OrderConfirmEntrust.this.countEt.setText((count + 1000) + "");
                    } else {
                        OrderConfirmEntrust.this.countEt.setText((count + 100) + "");
                    }
                }
            }
        });
        this.priceReduceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OrderConfirmEntrust.this.currentCode.length() != 6) {
                    return;
                }
                if (OrderConfirmEntrust.this.stockNameText.getText().toString() == null || OrderConfirmEntrust.this.stockNameText.getText().toString().equals("")) {
                    return;
                }
                // An empty price is left alone, and a price of zero or less is not lowered
                // further.
                String priceStr = OrderConfirmEntrust.this.tradePriceEt.getText().toString();
                if (priceStr == null || priceStr.equals("")) {
                    return;
                }
                double price = NumberUtil.parseDouble(OrderConfirmEntrust.this.tradePriceEt.getText().toString());
                if (price > 0) {
                    // The step and the output format follow priceScale. Example: 10.00 at scale 2
                    // becomes "9.99"; 1.000 at scale 3 becomes "0.999". Every setText here fires
                    // the price watcher and a new amount query.
                    switch (OrderConfirmEntrust.this.priceScale) {
                        case 2:
                            OrderConfirmEntrust.this.tradePriceEt.setText(NumberUtil.format(price - 0.01D, "0.00"));
                            break;
                        case 3:
                            OrderConfirmEntrust.this.tradePriceEt.setText(NumberUtil.format(price - 0.001D, "0.000"));
                            break;
                        default:
                            OrderConfirmEntrust.this.tradePriceEt.setText(NumberUtil.format(price - 0.01D, "0.00"));
                            break;
                    }
                }
            }
        });
        this.priceAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double newPrice;
                if (OrderConfirmEntrust.this.currentCode.length() != 6) {
                    return;
                }
                if (OrderConfirmEntrust.this.stockNameText.getText().toString() == null || OrderConfirmEntrust.this.stockNameText.getText().toString().equals("")) {
                    return;
                }
                String priceStr = OrderConfirmEntrust.this.tradePriceEt.getText().toString();
                if (priceStr == null || priceStr.equals("")) {
                    // With no price yet, the first step sets "0.01" rather than parsing an empty
                    // string.
                    OrderConfirmEntrust.this.tradePriceEt.setText("0.01");
                    return;
                }
                double price = NumberUtil.parseDouble(OrderConfirmEntrust.this.tradePriceEt.getText().toString());
                // Example: 9.99 at scale 2 becomes "10.00"; any scale other than 2 or 3 uses the
                // 0.01 step.
                switch (OrderConfirmEntrust.this.priceScale) {
                    case 2:
                        newPrice = price + 0.01D;
                        OrderConfirmEntrust.this.tradePriceEt.setText(NumberUtil.format(newPrice, "0.00"));
                        return;
                    case 3:
                        newPrice = price + 0.001D;
                        OrderConfirmEntrust.this.tradePriceEt.setText(NumberUtil.format(newPrice, "0.000"));
                        return;
                    default:
                        newPrice = price + 0.01D;
                        OrderConfirmEntrust.this.tradePriceEt.setText(NumberUtil.format(newPrice, "0.00"));
                        return;
                }
            }
        });
        this.tradePriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including text set by the code: steppers, the quick-pick
                // rows, clearForm and the reply handlers. Each change made while the code field
                // holds 6 characters sends a fresh amount query, and its reply refreshes
                // tradeAmountText.
                OrderConfirmEntrust.this.priceInput = OrderConfirmEntrust.this.tradePriceEt.getText().toString();
                if (OrderConfirmEntrust.this.stockCodeEt.getText().toString().length() == 6) {
                    OrderConfirmEntrust.this.pendingRequest = OrderConfirmEntrust.TRADE_QUERY;
                    OrderConfirmEntrust.this.accountInfo = OrderConfirmEntrust.this.getSelectedAccount();
                    // An empty price field falls back to defaultPrice, so the maximum quantity can
                    // still be asked for before the user enters a price.
                    String price = OrderConfirmEntrust.this.tradePriceEt.getText().toString().length() > 0 ? OrderConfirmEntrust.this.tradePriceEt.getText().toString() : OrderConfirmEntrust.this.defaultPrice;
                    // The amount query flag is "48" on the buy screen and "49" otherwise.
                    String bsFlag = OrderConfirmEntrust.this.screenId == 4 ? "48" : "49";
                    TradeResult b2 = RequestBuilder.create("12124").put("1026", bsFlag)
                            .put("1021", OrderConfirmEntrust.this.accountInfo[0])
                            .put("1019", OrderConfirmEntrust.this.accountInfo[1])
                            .put("1036", OrderConfirmEntrust.this.currentCode).put("1041", price);
                    OrderConfirmEntrust.this.priceQuery = new TradeRequest(new RequestPacket[]{new RequestPacket(b2.build())});
                    OrderConfirmEntrust.this.registRequestListener(OrderConfirmEntrust.this.priceQuery);
                    // This assignment replaces any earlier amount query, so a reply to the earlier
                    // one matches no branch in handleResponse.
                    OrderConfirmEntrust.this.sendRequest(OrderConfirmEntrust.this.priceQuery, false);
                }
            }
        });
        // The code field accepts at most 6 characters, so the watcher's length-6 branch is the
        // full-code case.
        this.stockCodeEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        this.priceRiseText.setFocusable(false);
        this.priceDropText.setFocusable(false);
        this.stockCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A code written by fillFromSelectedRow only clears the flag and sends no queries;
                // the table and the account stay as they are.
                if (s.length() == 6 && OrderConfirmEntrust.this.fillingFromRecord) {
                    OrderConfirmEntrust.this.fillingFromRecord = false;
                } else if (s.length() == 6) {
                    OrderConfirmEntrust.this.currentCode = s.toString();
                    if (OrderConfirmEntrust.this.currentCode != null) {
                        // A full typed code sends two queries: the list query (flag "90" on buy,
                        // "89" otherwise), which fills the table, and the account query, which
                        // selects the account and fills the name and prices.
                        String bs = OrderConfirmEntrust.this.screenId == 4 ? "90" : "89";
                        TradeResult t = RequestBuilder.create("12518").put("1036", OrderConfirmEntrust.this.currentCode)
                                .put("1206", "").put("1277", "").put("1026", bs);
                        OrderConfirmEntrust.this.entrustListRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(t.build())});
                        OrderConfirmEntrust.this.registRequestListener(OrderConfirmEntrust.this.entrustListRequest);
                        OrderConfirmEntrust.this.sendRequest(OrderConfirmEntrust.this.entrustListRequest, false);
                        // Marks the list query as outstanding; netException converts this into
                        // networkError.
                        OrderConfirmEntrust.this.waitingResponse = true;
                    }
                    if (OrderConfirmEntrust.this.currentCode != null) {
                        // accountCode is cleared so it holds nothing until the new account reply
                        // sets it. pendingRequest now names the account query, overwriting any
                        // earlier value.
                        OrderConfirmEntrust.this.accountCode = null;
                        OrderConfirmEntrust.this.pendingRequest = 11102;
                        TradeResult t2 = RequestBuilder.create("11102").put("1003", "0")
                                .put("1036", OrderConfirmEntrust.this.currentCode);
                        OrderConfirmEntrust.this.accountQuery = new TradeRequest(new RequestPacket[]{new RequestPacket(t2.build())});
                        OrderConfirmEntrust.this.registRequestListener(OrderConfirmEntrust.this.accountQuery);
                        OrderConfirmEntrust.this.sendRequest(OrderConfirmEntrust.this.accountQuery, false);
                    }
                    ((InputMethodManager) OrderConfirmEntrust.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(OrderConfirmEntrust.this.stockCodeEt.getWindowToken(), 0);
                } else if (s.length() == 0) {
                    // An emptied code field resets the whole form through clearForm.
                    OrderConfirmEntrust.this.clearForm();
                } else {
                    // For a partial code this clears the same fields as clearForm. It also resets
                    // the quote state (hasQuote, latestPrice, decimals, prevClose), so the next
                    // full code asks for both quote packets again.
                    OrderConfirmEntrust.this.fillingFromRecord = false;
                    OrderConfirmEntrust.this.currentCode = "";
                    OrderConfirmEntrust.this.stockNameText.setText("");
                    OrderConfirmEntrust.this.tradePriceEt.setText("");
                    OrderConfirmEntrust.this.countEt.setText("");
                    OrderConfirmEntrust.this.tradeAmountText.setText("--");
                    OrderConfirmEntrust.this.contractNumEt.setText("");
                    OrderConfirmEntrust.this.priceNowText.setText("");
                    OrderConfirmEntrust.this.priceBeforeText.setText("");
                    OrderConfirmEntrust.this.priceRiseText.setText("");
                    OrderConfirmEntrust.this.priceDropText.setText("");
                    OrderConfirmEntrust.this.entrustTable.clearData();
                    OrderConfirmEntrust.this.entrustTable.reset();
                    OrderConfirmEntrust.this.entrustTable.postInvalidate();
                    OrderConfirmEntrust.this.hasQuote = false;
                    OrderConfirmEntrust.this.latestPrice = null;
                    OrderConfirmEntrust.this.decimals = 0;
                    OrderConfirmEntrust.this.prevClose = 0;
                    OrderConfirmEntrust.this.entrustTable.setBackgroundResource(ResourceIds.Drawable2.norecord);
                }
            }
        });
        // The contract number field accepts at most 8 characters.
        this.contractNumEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        LinearLayout zuixinLayout = findViewById(ResourceIds.Id.zuixin_1);
        LinearLayout zuoshouLayout = findViewById(ResourceIds.Id.zuoshou_1);
        LinearLayout zhangtingLayout = findViewById(ResourceIds.Id.zhangting_1);
        LinearLayout dietingLayout = findViewById(ResourceIds.Id.dieting_1);
        // Each of the four rows copies its displayed price into the price field: latest, previous
        // close, the limit-up value and the limit-down value from the 2940 reply. The copy then
        // fires the price watcher.
        zuixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderConfirmEntrust.this.tradePriceEt.setText(OrderConfirmEntrust.this.priceNowText.getText().toString());
            }
        });
        zuoshouLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderConfirmEntrust.this.tradePriceEt.setText(OrderConfirmEntrust.this.priceBeforeText.getText().toString());
            }
        });
        zhangtingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderConfirmEntrust.this.tradePriceEt.setText(OrderConfirmEntrust.this.priceRiseText.getText().toString());
            }
        });
        dietingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderConfirmEntrust.this.tradePriceEt.setText(OrderConfirmEntrust.this.priceDropText.getText().toString());
            }
        });
        // Dictionary "12519" gives the column titles in row 0 and the field keys in row 1; both
        // are used to build the rows from list replies.
        this.entrustTable = findViewById(ResourceIds.Id.entrustable_tableLayout);
        String[][] columns = DictionaryLoader.loadDictionary("12519");

        headerColumns = columns[0];
        columnKeys = columns[1];

        entrustTable.setHeaderColumn(headerColumns);
        // The table starts on the no-record background until a list reply with rows arrives.
        this.entrustTable.setBackgroundResource(ResourceIds.Drawable2.norecord);
        this.entrustTable.setPullDownLoading(false);
        this.entrustTable.setColumnClickable(null);
        this.entrustTable.setContinuousLoading(true);
        this.entrustTable.setHeaderBackgroundColor(getResources().getColor(ResourceIds.Color2.white));
        this.entrustTable.setHeaderDivideDrawable(getResources().getDrawable(ResourceIds.Drawable2.list_trade_division));
        this.entrustTable.setDrawHeaderSeparateLine(false);
        this.entrustTable.setHeaderTextColor(getResources().getColor(ResourceIds.Color2.gray));
        this.entrustTable.setHeaderFontSize(getResources().getDimension(ResourceIds.DimenRes.font_smaller));
        this.entrustTable.setHeaderHeight((int) getResources().getDimension(ResourceIds.DimenRes.dip30));
        this.entrustTable.setLeftPadding(25);
        this.entrustTable.setListDivideDrawable(getResources().getDrawable(ResourceIds.Drawable2.list_trade_division));
        this.entrustTable.setRowHighLightBackgroudDrawable(getResources().getDrawable(ResourceIds.Drawable2.highlight_pressed_trade));
        this.entrustTable.setStockNameColor(getResources().getColor(ResourceIds.Color2.list_header_text_color));
        this.entrustTable.setFirstColumnColorDifferent(true);
        this.entrustTable.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
            @Override
            public void onColumnClick(int i) {
            }

            @Override
            public void onRowLongClick(TableLayoutGroup.TableRow2 row) {
            }

            @Override
            public void onRowClick(TableLayoutGroup.TableRow2 row, int i) {
                // Stores the clicked index and row; fillFromSelectedRow then copies that row's
                // code, price and contract number into the form.
                OrderConfirmEntrust.this.selectedRow = i;
                OrderConfirmEntrust.this.selectedRowData = row;
                OrderConfirmEntrust.this.fillFromSelectedRow();
            }
        });
        // The initial code is set only after entrustTable is found, because the code watcher's
        // branches clear that table. currentCode is then assigned directly, so it holds the passed
        // code whichever watcher branch ran.
        if (this.initialCode != null) {
            this.stockCodeEt.setText(this.initialCode);
            this.currentCode = this.initialCode;
        }
        if (this.initialNum != null) {
            this.contractNumEt.setText(this.initialNum);
        }
    }

    public final void fillFromSelectedRow() {
        // Does nothing until a list reply has produced rows. Fields "1041", "1347" and "1036" of
        // the row become the price, the contract number and the code; missing values become "".
        if (this.rowCount != 0) {
            Hashtable<String, String> stockHashtable = getRowData(this.selectedRow);
            String priceStr = StringUtils.nullToEmpty(stockHashtable.get("1041"));
            String numStr = StringUtils.nullToEmpty(stockHashtable.get("1347"));
            String codeStr = StringUtils.nullToEmpty(stockHashtable.get("1036"));
            // Setting the flag before writing the code makes the code watcher skip its queries.
            // The price write still fires the price watcher, so an amount query is sent for the
            // filled price.
            this.fillingFromRecord = true;
            this.stockCodeEt.setText(codeStr);
            this.tradePriceEt.setText(priceStr);
            this.contractNumEt.setText(numStr);
        }
    }

    final void clearForm() {
        // Clears everything the user can edit, plus the table and the cached inputs. It does not
        // reset hasQuote or the quote numbers, unlike the partial-code branch of the code watcher.
        this.fillingFromRecord = false;
        // Only a non-empty code is cleared. Clearing it fires the watcher's empty branch, which
        // calls clearForm again; that nested call finds the field empty, so the recursion stops
        // after one level.
        if (this.stockCodeEt.getText().toString().length() != 0) {
            this.stockCodeEt.setText("");
        }
        this.stockNameText.setText("");
        this.tradePriceEt.setText("");
        this.countEt.setText("");
        this.tradeAmountText.setText("--");
        this.contractNumEt.setText("");
        this.priceNowText.setText("");
        this.priceBeforeText.setText("");
        this.priceRiseText.setText("");
        this.priceDropText.setText("");
        this.entrustTable.clearData();
        this.entrustTable.reset();
        this.entrustTable.postInvalidate();
        this.priceInput = "";
        this.lastInput = "";
        this.currentCode = "";
        this.entrustTable.setBackgroundResource(ResourceIds.Drawable2.norecord);
    }

    final String[] getSelectedAccount() {
        // Uses the spinner position as the row index into RequestBuilder.accounts, relying on the
        // spinner being built from that array in the same order.
        int accountIndex = this.accountSpinner.getSelectedItemPosition();
        if (RequestBuilder.accounts == null || RequestBuilder.accounts.length == 0) {
            // With no accounts, a row of three empty strings is returned, so the request builders
            // still find indexes 0 and 1.
            return new String[]{"", "", ""};
        }
        return RequestBuilder.accounts[accountIndex];
    }

    @Override
    public final void setHeader(DzhHeader dzhHeader) {
        this.header = dzhHeader;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        this.header.refresh();
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // The header button tagged 0 closes the screen; every other tag is ignored. The method
        // returns false in all cases.
        if (((Integer) view.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        // Header style 40, with the buy or sell title chosen in init.
        headerConfig.style = 40;
        headerConfig.title = this.confirmTitle;
        headerConfig.listener = this;
    }

    // Inserts the decimal point into an integer price scaled by 10^decimals.
    private static String formatPrice(int value, int decimals) {
        // Zero is shown as "--". Example: 1234 with 2 decimals becomes "12.34". A negative value
        // is formatted by its magnitude.
        if (value == 0) {
            return "--";
        }

        String str = String.valueOf(Math.abs(value));
        // Left-pads with zeros so that at least one digit stays before the point. Example: 5 with
        // 2 decimals pads to "005" and becomes "0.05". With 0 decimals no point is inserted, so 5
        // stays "5".
        while (str.length() <= decimals) {
            str = "0" + str;
        }
        if (decimals != 0) {
            str = str.substring(0, str.length() - decimals) + '.' + str.substring(str.length() - decimals);
        }
        return str;
    }

    private void requestStockQuote() {
        // Sends nothing unless logged in and a name is already shown; the account reply sets the
        // name just before calling here.
        if (RequestBuilder.isLoggedIn()) {
            String code = this.currentCode;
            if (code != null && !this.stockNameText.getText().toString().equals("")) {
                // The quote key combines the code with accountId, which the account reply sets
                // from field "1021" just before calling this method.
                String quoteKey = StringUtils.buildQuoteCode(code, this.accountId);
                com.android.dazhihui.network.RequestPacket[] packets;
                // 2939 returns the stock's basic data, 2940 the live price levels
                if (!this.hasQuote) {
                    packets = new com.android.dazhihui.network.RequestPacket[2];
                    packets[0] = new com.android.dazhihui.network.RequestPacket(2939);
                    packets[0].writeString(quoteKey);
                    packets[1] = new com.android.dazhihui.network.RequestPacket(2940);
                    packets[1].writeString(quoteKey);
                } else {
                    packets = new com.android.dazhihui.network.RequestPacket[]{new com.android.dazhihui.network.RequestPacket(2940)};
                    packets[0].writeString(quoteKey);
                }
                // Both packets go out in one PacketRequest; their replies are handled by packet
                // type in handleResponse.
                this.quoteRequest = new PacketRequest(packets);
                registRequestListener(this.quoteRequest);
                sendRequest(this.quoteRequest, false);
            }
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        // pendingRequest is reset before anything else, so netException and onKeyDown no longer
        // see the request this reply answers.
        this.pendingRequest = -1;
        super.handleResponse(request, response);
        if (response != null) {
            if (response instanceof PacketResponse) {
                PacketResponse.PacketHeader packetHeader = ((PacketResponse) response).header;
                if (packetHeader != null) {
                    // The 2939 reply carries, in order: code, name, status byte, decimals byte, a
                    // skipped short, the previous close and two skipped ints. The read order must
                    // match that layout exactly.
                    if (packetHeader.type == 2939) {
                        byte[] data = packetHeader.data;
                        if (data != null && data.length > 0) {
                            ByteReader reader = new ByteReader(data);
                            this.quoteCode = reader.readString();
                            this.quoteName = reader.readString();
                            this.statusCode = reader.readSignedByte();
                            this.decimals = reader.readSignedByte();
                            reader.readUnsignedShort();
                            this.prevClose = reader.readInt();
                            reader.readInt();
                            reader.readInt();
                            reader.close();
                            this.stockNameText.setText(this.quoteName);
                            // Only when isSpecial is set does the 2939 decimals count drive the
                            // stepper scale and the previous-close text.
                            if (this.isSpecial) {
                                this.priceScale = this.decimals;
                                this.priceBeforeText.setText(formatPrice(this.prevClose, this.decimals));
                            }
                            // Later calls to requestStockQuote now ask only for 2940.
                            this.hasQuote = true;
                        }
                    } else if (packetHeader.type == 2940) {
                        byte[] data = packetHeader.data;
                        if (data != null && data.length > 0) {
                            ByteReader reader = new ByteReader(data);

                            // The 2940 reply carries a flag byte, the latest price, a skipped int,
                            // the limit-up and limit-down prices, and five more skipped ints. When
                            // the flag is 1, three further ints follow.
                            int flag = reader.readSignedByte();
                            int latest = reader.readInt();
                            reader.readInt();
                            int limitUp = reader.readInt();
                            int limitDown = reader.readInt();
                            reader.readInt();
                            reader.readInt();
                            reader.readInt();
                            reader.readInt();
                            reader.readInt();
                            if (flag == 1) {
                                reader.readInt();
                                reader.readInt();
                                reader.readInt();
                            }
                            reader.readUnsignedShort();
                            // After a skipped short comes the level count, then one price/volume
                            // int pair per level.
                            int levelCount = reader.readUnsignedShort();
                            String[] levelPrices = new String[levelCount];
                            String[] levelVolumes = new String[levelCount];
                            int[] levelColors = new int[levelCount];
                            for (int i = 0; i < levelCount; i++) {
                                int levelPrice = reader.readInt();
                                int volume = reader.readInt();
                                levelPrices[i] = formatPrice(levelPrice, this.decimals);
                                levelVolumes[i] = String.valueOf(volume);
                                // A level above the previous close is coloured red, one equal to
                                // it gets a fixed colour, and one below it gets dzh_green.
                                if (levelPrice > this.prevClose) {
                                    levelColors[i] = Color.RED;
                                } else if (levelPrice == this.prevClose) {
                                    levelColors[i] = -7829368;
                                } else {
                                    levelColors[i] = getResources().getColor(ResourceIds.Color2.dzh_green);
                                }
                            }
                            reader.close();
                            if (this.currentCode == null) {
                                return;
                            }
                            String lowerMiddle = "";
                            String upperMiddle = "";

                            // Only iteration 0 assigns, so for two or more levels these hold the
                            // two middle entries. Example: 10 levels give lowerMiddle =
                            // levelPrices[4] and upperMiddle = levelPrices[5]. With 0 or 1 level
                            // both stay "".
                            for (int i = 0; i < levelCount / 2; i++) {
                                switch (i) {
                                    case 0:
                                        lowerMiddle = levelPrices[levelCount / 2 - 1 - i];
                                        upperMiddle = levelPrices[levelCount / 2 + i];
                                        break;
                                    default:
                                        break;
                                }
                            }
                            this.latestPrice = formatPrice(latest, this.decimals);
                            // The limit prices are always shown. Their colours compare against the
                            // previous-close text, which is filled only by the 2939 reply (when
                            // isSpecial) or by the account reply.
                            this.priceRiseText.setText(formatPrice(limitUp, this.decimals));
                            this.priceDropText.setText(formatPrice(limitDown, this.decimals));
                            this.colorValue = NumberFormatter.compareColor(this.priceRiseText.getText().toString(), this.priceBeforeText.getText().toString());
                            this.priceRiseText.setTextColor(this.colorValue);
                            this.colorValue = NumberFormatter.compareColor(this.priceDropText.getText().toString(), this.priceBeforeText.getText().toString());
                            this.priceDropText.setTextColor(this.colorValue);
                            if (this.isSpecial) {
                                // Only when isSpecial is set does the 2940 data also set the
                                // latest price, the fallback price and the suggested entrust
                                // price. Otherwise these come from the account reply.
                                this.colorValue = NumberFormatter.compareColor(this.latestPrice, this.priceBeforeText.getText().toString());
                                this.priceNowText.setTextColor(this.colorValue);
                                this.priceNowText.setText(this.latestPrice);
                                this.priceBeforeText.setTextColor(this.colorValue);
                                this.defaultPrice = this.latestPrice;
                                this.defaultEntrustPrice = RequestBuilder.getDefaultPrice(this.actionName, upperMiddle, lowerMiddle, this.defaultPrice, formatPrice(this.prevClose, this.decimals));
                                // The suggested price is written only into an empty field and not
                                // during a row fill, so a price the user typed or picked from a
                                // row is kept.
                                if (!this.fillingFromRecord && this.tradePriceEt.getText().toString().length() == 0) {
                                    this.tradePriceEt.setText(this.defaultEntrustPrice);
                                }
                                // A price passed in the intent fills the field only if it is still
                                // empty after the suggestion; it is consumed either way.
                                if (this.initialPrice != null) {
                                    if (this.tradePriceEt.getText().toString().length() == 0) {
                                        this.tradePriceEt.setText(this.initialPrice);
                                    }

                                    this.initialPrice = null;
                                }
                            }

                            // A quote reply ends any row fill in progress.
                            this.fillingFromRecord = false;
                        }
                    }
                }
            }

            if (response instanceof TradePackResponse) {
                RequestPacket packet = ((TradePackResponse) response).response;
                // Trade replies are handled only when checkConnected accepts the packet. The
                // payload is also decoded to text so that field "3801" can be pulled from it
                // below.
                if (RequestPacket.checkConnected(packet, this)) {
                    String payload = DelegateCodec.decode(packet.payload);
                    if (request == this.accountQuery) {
                        TradeResult t9 = TradeResult.parse(packet.payload);
                        if (t9.isSuccess()) {
                            // An account reply with no rows, or with an empty field "1036", ends
                            // any row fill and changes nothing else.
                            if (t9.getRowCount() == 0) {
                                this.fillingFromRecord = false;
                                return;
                            }
                            String stockCode = t9.getString(0, "1036");
                            if (stockCode.equals("")) {
                                this.fillingFromRecord = false;
                                return;
                            }
                            String brokerStr = t9.getString(0, "1021");
                            this.accountCode = brokerStr;

                            // Prefer an account of this holder that is flagged "1"
                            boolean matched = false;
                            int lengthOfBroker = RequestBuilder.accounts.length;
                            int i = 0;
                            // Example: rows A and B both have column 0 equal to the reply's "1021"
                            // value, with A flagged "0" and B flagged "1". A is selected, then B,
                            // and the loop stops with matched set. A non-"1" match does not stop
                            // the loop.
                            while (i < lengthOfBroker) {
                                if (RequestBuilder.accounts[i][0].equals(brokerStr)) {
                                    String info = RequestBuilder.accounts[i][2];
                                    if (info == null || !info.equals("1")) {
                                        this.accountSpinner.setDataAndSelect(this.accountSpinner.getDataList(), i, false);
                                    } else {
                                        this.accountSpinner.setDataAndSelect(this.accountSpinner.getDataList(), i, false);
                                        matched = true;
                                        break;
                                    }
                                }
                                i++;
                            }

                            // Without a flagged match, the first matching row is selected,
                            // replacing any later non-flagged match chosen by the loop above.
                            if (!matched) {
                                i = 0;
                                while (i < lengthOfBroker) {
                                    if (RequestBuilder.accounts[i][0].equals(brokerStr)) {
                                        this.accountSpinner.setDataAndSelect(this.accountSpinner.getDataList(), i, false);
                                        break;
                                    }
                                    i++;
                                }
                            }

                            // An account passed in the intent overrides both choices above when it
                            // equals column 1 of some row.
                            if (this.initialAccount != null && !this.initialAccount.equals("")) {
                                i = 0;
                                while (i < RequestBuilder.accounts.length) {
                                    if (this.initialAccount.equals(RequestBuilder.accounts[i][1])) {
                                        this.accountSpinner.setDataAndSelect(this.accountSpinner.getDataList(), i, false);
                                        break;
                                    }
                                    i++;
                                }
                            }
                            this.accountId = t9.getString(0, "1021");
                            this.stockNameText.setText(t9.getString(0, "1037"));
                            // With isSpecial set, the prices come only from the quote packets, so
                            // the field-based pricing below is skipped.
                            if (this.isSpecial) {
                                requestStockQuote();
                                return;
                            }
                            // The price scale comes from field "3801" and defaults to 2 when the
                            // field is missing or not an integer.
                            String decimalStr = TradeResult.extractField(payload, "3801");
                            int scale = 2;
                            if (decimalStr != null) {
                                try {
                                    scale = Integer.parseInt(decimalStr);
                                } catch (Exception ignored) {
                                }
                            }
                            this.priceScale = scale;

                            // Fields "1181" and "1178" are scaled and normalised into the latest
                            // and previous-close texts; both get the colour from comparing the
                            // two.
                            String priceTemp = RequestBuilder.normalizePrice(RequestBuilder.formatDecimal(t9.getString(0, "1181"), scale));
                            String closeTemp = RequestBuilder.normalizePrice(RequestBuilder.formatDecimal(t9.getString(0, "1178"), scale));
                            this.colorValue = NumberFormatter.compareColor(priceTemp, closeTemp);
                            this.defaultPrice = priceTemp;
                            this.priceNowText.setText(priceTemp);
                            this.priceNowText.setTextColor(this.colorValue);
                            this.priceBeforeText.setText(closeTemp);
                            this.priceBeforeText.setTextColor(this.colorValue);
                            // The suggestion also uses fields "1156" and "1167", scaled the same
                            // way. Fill rules match the quote path: only into an empty field, not
                            // during a row fill, then the one-time initialPrice.
                            this.defaultEntrustPrice = RequestBuilder.getDefaultPrice(this.actionName, RequestBuilder.formatDecimal(t9.getString(0, "1156"), scale), RequestBuilder.formatDecimal(t9.getString(0, "1167"), scale), priceTemp, closeTemp);
                            if (!this.fillingFromRecord && this.tradePriceEt.getText().toString().length() == 0) {
                                this.tradePriceEt.setText(this.defaultEntrustPrice);
                            }
                            if (this.initialPrice != null) {
                                if (this.tradePriceEt.getText().toString().length() == 0) {
                                    this.tradePriceEt.setText(this.initialPrice);
                                }
                                this.initialPrice = null;
                            }
                            // Asks for the quote packets now that a name is shown and accountId is
                            // set.
                            requestStockQuote();

                        } else {
                            this.fillingFromRecord = false;
                        }
                        this.fillingFromRecord = false;

                    } else if (request == this.priceQuery) {
                        // A failed or empty amount reply shows "--". Otherwise field "1462" of the
                        // first row becomes the maximum quantity, with an empty value also shown
                        // as "--".
                        TradeResult t14 = TradeResult.parse(packet.payload);
                        if (!t14.isSuccess()) {
                            this.tradeAmountText.setText("--");
                            return;
                        } else if (t14.getRowCount() == 0) {
                            this.tradeAmountText.setText("--");
                        } else {
                            String price = StringUtils.nullToEmpty(t14.getString(0, "1462"));

                            if (TextUtils.isEmpty(price)) {
                                price = "--";
                            }
                            this.tradeAmountText.setText(price);
                        }
                    } else if (request == this.entrustRequest) {
                        TradeResult t3 = TradeResult.parse(packet.payload);
                        // The form is cleared before the result is shown. On failure the message
                        // in "21009" is shown; on success the message contains field "1042" of the
                        // first row.
                        clearForm();
                        if (!t3.isSuccess()) {
                            showMessage(t3.getString("21009"));
                            return;
                        }
                        showMessage("　　委托请求提交成功。合同号为：" + t3.getString(0, "1042"));

                    } else if (request == this.entrustListRequest) {
                        // A failed list reply shows the message in "21009" and leaves the table
                        // untouched.
                        TradeResult t4 = TradeResult.parse(packet.payload);
                        if (!t4.isSuccess()) {
                            showMessage(t4.getString("21009"));
                            return;
                        }
                        this.totalCount = t4.getInt("1289");
                        this.rowCount = t4.getRowCount();
                        // With no new rows and an empty table, the no-record background is shown.
                        // With no new rows but existing table data, the background switches to
                        // white_shadow_bg and the old rows stay.
                        if (this.rowCount == 0 && this.entrustTable.getDataModel().size() <= 0) {
                            this.entrustTable.setBackgroundResource(ResourceIds.Drawable2.norecord);
                            return;
                        }

                        this.entrustTable.setBackgroundResource(ResourceIds.Drawable2.white_shadow_bg);
                        List<TableLayoutGroup.TableRow2> arrayList = new ArrayList<>();
                        StringBuilder sb = new StringBuilder();
                        if (this.rowCount > 0) {
                            for (int row = 0; row < this.rowCount; row++) {
                                TableLayoutGroup.TableRow2 tableRow = new TableLayoutGroup.TableRow2();
                                String[] cellValues = new String[headerColumns.length];
                                int[] cellColors = new int[headerColumns.length];
                                for (int i = 0; i < headerColumns.length; i++) {
                                    try {
                                        // A value that cannot be read becomes "-". Each value is
                                        // then passed through RequestBuilder.formatValue with its
                                        // column key. All cells share one text colour.
                                        cellValues[i] = t4.getString(row, columnKeys[i]).trim();
                                    } catch (Exception e) {
                                        cellValues[i] = "-";
                                    }
                                    cellValues[i] = RequestBuilder.formatValue(columnKeys[i], cellValues[i]);
                                    cellColors[i] = getResources().getColor(ResourceIds.Color2.list_header_text_color);
                                }
                                tableRow.values = cellValues;
                                tableRow.colors = cellColors;
                                arrayList.add(tableRow);
                            }

                            // The parsed result is stored before the table is refreshed;
                            // fillFromSelectedRow later reads rows by index through getRowData.
                            storeResult(t4, 0);
                            this.entrustTable.refreshData(arrayList, 0);
                        }
                    }
                }
            }
            // Runs for every reply that does not return early, ending the list-query wait.
            this.waitingResponse = false;
        }
    }

    @Override
    public void netException(Request request, Exception exception) {
        super.netException(request, exception);
        // The account and amount queries report a broken network. The entrust value shares its
        // number with the timeout constant, so a failed entrust asks the user to check today's
        // entrusts instead.
        switch (this.pendingRequest) {
            case 11102:
            case TRADE_QUERY:
                showMessageOnUi("网络中断，请设置网络连接");
                break;
            case QUERY_ENTRUST_TIMEOUT:
                showMessageOnUi("请求超时，请查询当日委托，确认是否成功提交 ");
                break;
            default:
                break;
        }

        // A failure while a list query is outstanding raises networkError and ends the wait.
        if (this.waitingResponse) {
            this.networkError = true;
            this.waitingResponse = false;
        }
        // Reset after the message is chosen, so a later back key is no longer held.
        this.pendingRequest = -1;
    }

    private void showMessageOnUi(final String msg) {
        // Posts the message to the UI thread, so netException can show it from whatever thread it
        // runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OrderConfirmEntrust.this.showMessage(msg);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The search key opens SearchStockScreen; other handling continues below.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            startScreen(SearchStockScreen.class, null);
        }
        // While an entrust is the latest pending request, back shows a reminder and bypasses
        // super.onKeyDown, so the base back handling is skipped until a reply or a failure resets
        // pendingRequest.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.pendingRequest == QUERY_ENTRUST_TIMEOUT) {
            showMessage("委托请求已发送，请查询当日委托，确认是否成功提交", true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
