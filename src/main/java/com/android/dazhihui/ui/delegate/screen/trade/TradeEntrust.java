/*
 * Runs a buy-or-sell order screen: once a code is chosen it queries the security's details, fills
 * in limit prices, five bid and ask levels and a starting price, asks how much can be traded, and
 * submits the order after a confirmation dialog. Each query is kept in a field, and handleResponse
 * matches a reply to its request by identity, then sends the next query: stock info leads to a
 * quote, and available quantity leads to the unit. A PriceThread ticking every 500 ms re-sends the
 * quantity query after price edits and refreshes the quote while quoteRefresh is set. The holdings
 * list reloads when the page is shown and after each accepted order.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.NumberUtil;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.DelegateCodec;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.delegate.view.TradeStockFuzzyQueryView;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.ui.widget.KeyboardController;
import com.android.dazhihui.ui.widget.QuantityKeyboard;
import com.android.dazhihui.ui.widget.SelfAdaptTextView;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.app.resources.ResourceIds;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

public class TradeEntrust extends DelegateBaseFragment
        implements AppropriatenessManager.AppropriatenessListener, TradeStockFuzzyQueryView.QueryListener {

    // Sorts holding rows by market value (column 1), largest first
    public static final Comparator<String[]> MARKET_VALUE_COMPARATOR = new Comparator<String[]>() {
        @Override
        public final int compare(String[] first, String[] second) {
            // A first array shorter than two entries returns -1 and so sorts ahead, whether or not
            // the second is valid. A valid first against a short second returns 1. Short rows
            // therefore collect at the front.
            int result = 1;
            if (first != null && first.length >= 2) {
                if (second != null && second.length >= 2) {
                    // The difference is cut to int, so larger values come first but gaps under 1
                    // count as equal. For example, first 300.5 and second 1200 give 899, which
                    // puts first after second, while 10.2 and 10.9 give 0 and keep their order
                    // under the stable Collections.sort.
                    result = (int) (Double.valueOf(second[1]) - Double.valueOf(first[1]));
                }
            } else {
                result = -1;
            }
            return result;
        }
    };
    /**
     * Holds the code input and the displayed name; row taps and presets load codes through
     * setStockCode, and its callbacks arrive in onStockSelected, onCodeEntered and onInputCleared.
     */
    TradeStockFuzzyQueryView stockQueryView;
    private TextView sell1Price;
    private TextView buy5Price;
    private TextView buy4Price;
    private TextView buy3Price;
    private TextView buy2Price;
    private TextView buy1Price;
    private SelfAdaptTextView sell5Num;
    private SelfAdaptTextView sell4Num;
    private SelfAdaptTextView sell3Num;
    private SelfAdaptTextView sell2Num;
    private SelfAdaptTextView sell1Num;
    private SelfAdaptTextView buy5Num;
    private SelfAdaptTextView buy4Num;
    private SelfAdaptTextView buy3Num;
    private SelfAdaptTextView buy2Num;
    private TextView limitUpText;
    EditText priceEdit;
    EditText quantityEdit;
    TextView availableText;
    TextView amountText;
    private TextView occupiedDaysText;
    private View contentView;
    private Button entrustButton;
    ImageView priceUpButton;
    ImageView priceDownButton;
    private LinearLayout quoteLayout;
    private LinearLayout tableLayout;
    TableLayoutGroup tableGroup;
    private TextView sell5Price;
    private TextView sell4Price;
    private TextView sell3Price;
    private TextView sell2Price;
    /**
     * Holds the first two characters of a selected contract code and is sent as field 1003 of the
     * stock-info query. It stays null when the code was typed or is two characters or shorter.
     */
    private String marketPrefix;
    /**
     * Holds the latest price formatted from the quote reply, "--" when the reply carries 0. It is
     * set only in the quote-priced mode and serves as a fallback starting price.
     */
    private String latestPrice;
    /**
     * Holds the number of decimals in the quote's scaled integer prices, read from the quote
     * header reply and 0 until that reply arrives. The price buttons use 0.001 steps when it is 3
     * and 0.01 steps otherwise.
     */
    private int decimalDigits;
    /**
     * Holds the previous close as a scaled integer from the quote header. Each bid or ask price is
     * colored by comparing it with this value, and it is the last fallback for the starting price.
     */
    private int prevClose;
    /**
     * Holds the holder account used for queries and orders. It is set from the account spinner,
     * from the best-matching account in the stock-info reply, or from a preset account; orders and
     * quantity queries are skipped while it is null.
     */
    String holderAccount;
    /**
     * Holds field 1021 of the stock-info reply. It selects the price-type list and is required by
     * the unit query, so those steps only work after that reply.
     */
    String marketCode;
    private String quoteCode;
    private String quoteName;
    /**
     * Holds the same field 1021 as marketCode. It is sent as field 1003 (with "0" while null) and
     * compared with "3" to choose the bond price step.
     */
    private String exchangeType;
    /**
     * Set only for sells, from field 6001 of the quantity reply. The value "1" switches labels to
     * annualized yield, amounts to face value, and the price steps to the bond steps.
     */
    String bondFlag;
    /**
     * The presetCode, presetAccount and presetPrice fields are taken once from the hosting
     * TradeCommonStock. A six-character presetCode is loaded after the holdings reply,
     * presetAccount overrides the matched account, and presetPrice fills an empty price box once.
     */
    private String presetCode;
    String presetAccount;
    private String presetPrice;
    /**
     * Holds the tradable quantity from field 1061 of the quantity reply. It feeds the quantity
     * keyboard, the available text and the over-quantity warning, and it is null until that reply
     * arrives.
     */
    private String availableQuantity;
    KeyboardController codeKeyboard;
    QuantityKeyboard quantityKeyboard;
    private View entrustPanel;
    private View rootView;
    private int stockType;
    /**
     * Column index of field 1065 in the table mode, found while building rows and -1 when absent.
     * rowComparator reads it, so it must be set before sorting.
     */
    private int marketValueColumn;
    private SelfAdaptTextView buy1Num;
    LinearLayout sell5Layout;
    LinearLayout sell4Layout;
    LinearLayout sell3Layout;
    LinearLayout sell2Layout;
    LinearLayout sell1Layout;
    LinearLayout buy5Layout;
    LinearLayout buy4Layout;
    LinearLayout buy3Layout;
    LinearLayout buy2Layout;
    LinearLayout buy1Layout;
    private ListView holdingListView;
    private ImageView emptyImage;
    /**
     * The three vectors are parallel in list mode, with entry i of each describing row i. They are
     * created only when the list mode is not 0, and every reload clears all three before asking
     * again because replies append.
     */
    private Vector<Integer> rowColors;
    private Vector<String[]> holdingRows;
    Vector<String[]> holdingDetails;
    private EntrustAdapter adapter;
    private LayoutInflater inflater;
    /**
     * Background ticker shared with the text watchers and the response handler, which set its
     * counters and flags. It is null after onDestroy.
     */
    PriceThread priceThread;
    /**
     * 0 means buy and any other value means sell, as the labels and request field 1026 show.
     */
    int entrustType;
    /**
     * Holds the current code; most queries need it non-null, and the quantity and unit queries
     * also need it to be six characters. A quote reply that arrives after it has been cleared is
     * ignored.
     */
    String stockCode;
    /**
     * Holds field 6208 of a sell's quantity reply when national-debt support is on. When non-empty
     * it is shown under the price and added to the sell confirmation.
     */
    private String occupiedDays;
    DropDownEditTextView accountSpinner;
    DropDownEditTextView priceTypeSpinner;
    LinearLayout limitDownLayout;
    LinearLayout limitUpLayout;
    private TextView limitDownText;
    /**
     * 1 while an order send is waiting for its reply and -1 otherwise. Timeout and network-error
     * handlers use it to warn that the order may have gone through.
     */
    private int requestState = -1;
    /**
     * Default column headers and fields for list mode, paired by index. Table mode replaces both
     * from the "11147" dictionary, and EntrustAdapter shows indexes 0 to 7, so the list needs at
     * least eight fields.
     */
    private String[] tableHeaders = {"名称", "市值", "盈亏", "收益率", "持仓", "可用", "成本", "现价"};
    String[] tableFields = {"1037", "1065", "1064", "1320", "1060", "1061", "1062", "1181"};
    private String[] extendedFields = {"1037", "1065", "1064", "1320", "1060", "1061", "1062", "1181", "1036", "1019", "1021"};
    /**
     * Fields stored per list row for row taps. Index 1 is field 1065, the same market-value column
     * that holdingRows carries at index 1, so both vectors sort into the same order, and index 4
     * is field 1036, the code loaded on tap.
     */
    private String[] detailHeaders = {"证券名称", "市值", "最新市值", "证券数量", "证券代码", "成本价格", "当前价",
            "浮动盈亏", "盈亏比例", "股东代码"};
    private String[] detailFields = {"1037", "1065", "1064", "1060", "1036", "1062", "1181", "1065", "1320", "1019"};
    /**
     * True until a starting price has been chosen for the current code. A preset price, a price
     * the user has typed, or an auto-fill each set it false, so later quote refreshes leave the
     * box alone.
     */
    boolean autoFillPrice = true;
    String pendingStockCode;
    /**
     * Holds unit text from field 6203 of the unit reply, or "" when absent. A value of "手"
     * multiplies the turnover by 10 and the face value by 1000.
     */
    String unitName = "";
    /**
     * Set once the quote header (type 2939) has been parsed. After that, requestQuote sends only
     * the level query.
     */
    private boolean quoteInfoLoaded = false;
    String extraText = null;
    /**
     * Set from the quote header and quantity replies: 3 when prices carry three decimals or the
     * bond rules apply, otherwise 2. It is reset to 3 on each view creation.
     */
    int priceStepDigits = 3;
    /**
     * Turned on for app flag 8661. Limit prices and the starting price then come from the quote
     * replies instead of the stock-info reply, and typed codes do not send a stock-info query.
     */
    private boolean useQuotePrice = false;
    private final String typeThree;
    private final String typeTwo;
    /**
     * Each of these fields holds the last request sent of its kind. handleResponse recognizes
     * replies by identity, so once a newer request of a kind is sent, a late reply to the older
     * one matches nothing.
     */
    private TradeRequest stockInfoRequest;
    private TradeRequest availableRequest;
    private TradeRequest unitRequest;
    private TradeRequest entrustRequest;
    private TradeRequest holdingRequest;
    /**
     * Sorts table rows largest market value first, using the column recorded in marketValueColumn.
     */
    public Comparator<TableLayoutGroup.TableRow2> rowComparator;
    /**
     * The loop condition of PriceThread. Setting it true ends the loop after the current sleep,
     * and onCreateView only starts a new thread while it is true.
     */
    private boolean threadStopped;

    // Validates the input and asks the user to confirm the order
    private void confirmEntrust() {
        // When the price box is enabled, a missing code, price or quantity, or a price of just
        // ".", shows tip 0. When the box is disabled, the price is not checked and only the code,
        // account and quantity checks below apply.
        if (priceEdit.isEnabled() && (stockCode == null || priceEdit.getText().length() == 0
                || priceEdit.getText().toString().equals(".") || quantityEdit.getText().length() == 0)) {
            showTip(0);
        } else if (stockCode == null) {
            showTip(1);
        } else if (holderAccount == null) {
            showTip(2);
        } else if (quantityEdit.getText().length() == 0) {
            showTip(4);
        } else {
            // The message lists the account, code and name, then the price: the price-type name
            // for a non-limit type, otherwise the typed price passed through BigDecimal, so
            // "010.5" shows as "10.5". Bonds with flag "1" get the yield label instead of the
            // price label.
            String str = "股东账号:" + holderAccount + "\n";
            str = str + "证券代码:" + stockCode + "\n";
            str = str + "证券名称:" + stockQueryView.getStockName() + "\n";
            if (priceTypeSpinner.getSelectedItemPosition() != 0) {
                if (!TextUtils.isEmpty(bondFlag) && bondFlag.equals("1")) {
                    str = str + "年化收益率:" + priceTypeSpinner.getCurrentItem() + "\n";
                } else {
                    str = str + "委托价格:" + priceTypeSpinner.getCurrentItem() + "\n";
                }
            } else if (!TextUtils.isEmpty(bondFlag) && bondFlag.equals("1")) {
                str = str + "年化收益率:" + new BigDecimal(priceEdit.getText().toString()).toString() + "\n";
            } else {
                str = str + "委托价格:" + new BigDecimal(priceEdit.getText().toString()).toString() + "\n";
            }
            // The quantity is also normalized through BigDecimal; text that is not a number would
            // throw here, since nothing catches it.
            str = str + "委托数量:" + new BigDecimal(quantityEdit.getText().toString()).toString() + "\n";
            // The warnings apply only to limit-price orders. Limit texts of "" or "--" skip their
            // checks, and the quantity check cuts availableQuantity to an int, so "1000.00" allows
            // up to 1000.
            if (priceTypeSpinner.getSelectedItemPosition() == 0) {
                if (!limitUpText.getText().toString().equals("") && !limitUpText.getText().toString().equals("--")
                        && StringUtils.parseFloat(priceEdit.getText().toString())
                        > StringUtils.parseFloat(limitUpText.getText().toString())) {
                    str = str + (entrustType == 0 ? "买入" : "卖出") + "的价格高于涨停价,交易可能不会成功!\n";
                }
                if (!limitDownText.getText().toString().equals("") && !limitDownText.getText().toString().equals("--")
                        && StringUtils.parseFloat(priceEdit.getText().toString())
                        < StringUtils.parseFloat(limitDownText.getText().toString())) {
                    str = str + (entrustType == 0 ? "买入" : "卖出") + "的价格低于跌停价,交易可能不会成功!\n";
                }
                if (availableQuantity != null && !availableQuantity.equals("")
                        && AccountMasker.toInt(quantityEdit.getText().toString())
                        > (int) StringUtils.parseFloat(availableQuantity)) {
                    str = str + (entrustType == 0 ? "买入" : "卖出");
                    str = str + "数量大于最大" + (entrustType == 0 ? "可买" : "可卖");
                    str = str + ",交易可能不会成功!\n";
                }
                if (entrustType == 1 && !TextUtils.isEmpty(occupiedDays)) {
                    str = str + "实际占款天数：" + occupiedDays + "天\n";
                }
            }
            // Only the positive button acts, through TradeEntrustConfirmListener; the negative
            // button closes with no effect.
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.setTitle(entrustType == 0 ? "您确认买入吗？" : "您确认卖出吗？");
            confirmDialog.message = str;
            confirmDialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new TradeEntrustConfirmListener(this));
            confirmDialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {}
            });
            confirmDialog.show(getActivity());
        }
    }

    public TradeEntrust() {
        typeThree = "3";
        typeTwo = "2";
        stockInfoRequest = null;
        availableRequest = null;
        unitRequest = null;
        entrustRequest = null;
        holdingRequest = null;
        // Rows whose values are null or shorter than marketValueColumn sort first, as in
        // MARKET_VALUE_COMPARATOR. Otherwise larger market values come first, and differences
        // under 1 count as equal.
        rowComparator = new Comparator<TableLayoutGroup.TableRow2>() {
            @Override
            public final int compare(TableLayoutGroup.TableRow2 first, TableLayoutGroup.TableRow2 second) {
                return first.values != null && first.values.length >= TradeEntrust.this.marketValueColumn
                        ? second.values != null && second.values.length >= TradeEntrust.this.marketValueColumn
                        ? (int) (Double.valueOf(second.values[TradeEntrust.this.marketValueColumn]).doubleValue()
                        - Double.valueOf(first.values[TradeEntrust.this.marketValueColumn]).doubleValue()) : 1 : -1;
            }
        };
        threadStopped = true;
    }

    @Override
    public final void readArguments() {
        // When the bundle has no "type" entry, the screen defaults to buy (0).
        Bundle bundle = getArguments();
        if (bundle != null) {
            entrustType = bundle.getInt("type", 0);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Every view must be found here before onCreateViewPrepared and the listener setup below,
        // which use them straight away.
        rootView = layoutInflater.inflate(ResourceIds.Layout.trade_entrust, viewGroup, false);
        contentView = rootView.findViewById(ResourceIds.Id.content1);
        accountSpinner = (DropDownEditTextView) rootView.findViewById(ResourceIds.Id.sp_account);
        stockQueryView = (TradeStockFuzzyQueryView) rootView.findViewById(ResourceIds.Id.tradestock_fuzzyquery);
        limitDownLayout = (LinearLayout) rootView.findViewById(ResourceIds.Id.ll_dt);
        limitUpLayout = (LinearLayout) rootView.findViewById(ResourceIds.Id.ll_zt);
        limitUpText = (TextView) rootView.findViewById(ResourceIds.Id.tv_zt);
        limitDownText = (TextView) rootView.findViewById(ResourceIds.Id.tv_dt);
        priceEdit = (EditText) rootView.findViewById(ResourceIds.Id.et_price);
        amountText = (TextView) rootView.findViewById(ResourceIds.Id.tv_tormb);
        occupiedDaysText = (TextView) rootView.findViewById(ResourceIds.Id.tv_Occupied_days);
        priceUpButton = (ImageView) rootView.findViewById(ResourceIds.Id.img_price_up);
        priceDownButton = (ImageView) rootView.findViewById(ResourceIds.Id.img_price_down);
        quantityEdit = (EditText) rootView.findViewById(ResourceIds.Id.et_num);
        availableText = (TextView) rootView.findViewById(ResourceIds.Id.tv_ava_num);
        entrustButton = (Button) rootView.findViewById(ResourceIds.Id.btn_entrust);
        holdingListView = (ListView) rootView.findViewById(ResourceIds.Id.lv_cc);
        emptyImage = (ImageView) rootView.findViewById(ResourceIds.Id.img_nothing);
        quoteLayout = (LinearLayout) rootView.findViewById(ResourceIds.Id.five_buyorsell);
        priceTypeSpinner = (DropDownEditTextView) rootView.findViewById(ResourceIds.Id.sp_wtsf);
        sell5Layout = (LinearLayout) rootView.findViewById(ResourceIds.Id.sall_5);
        sell5Price = (TextView) rootView.findViewById(ResourceIds.Id.tv_sell5_price);
        sell5Num = (SelfAdaptTextView) rootView.findViewById(ResourceIds.Id.tv_sell5_num);
        sell4Layout = (LinearLayout) rootView.findViewById(ResourceIds.Id.sall_4);
        sell4Price = (TextView) rootView.findViewById(ResourceIds.Id.tv_sell4_price);
        sell4Num = (SelfAdaptTextView) rootView.findViewById(ResourceIds.Id.tv_sell4_num);
        sell3Layout = (LinearLayout) rootView.findViewById(ResourceIds.Id.sall_3);
        sell3Price = (TextView) rootView.findViewById(ResourceIds.Id.tv_sell3_price);
        sell3Num = (SelfAdaptTextView) rootView.findViewById(ResourceIds.Id.tv_sell3_num);
        sell2Layout = (LinearLayout) rootView.findViewById(ResourceIds.Id.sall_2);
        sell2Price = (TextView) rootView.findViewById(ResourceIds.Id.tv_sell2_price);
        sell2Num = (SelfAdaptTextView) rootView.findViewById(ResourceIds.Id.tv_sell2_num);
        sell1Layout = (LinearLayout) rootView.findViewById(ResourceIds.Id.sall_1);
        sell1Price = (TextView) rootView.findViewById(ResourceIds.Id.tv_sell1_price);
        sell1Num = (SelfAdaptTextView) rootView.findViewById(ResourceIds.Id.tv_sell1_num);
        buy1Layout = (LinearLayout) rootView.findViewById(ResourceIds.Id.buy_1);
        buy1Price = (TextView) rootView.findViewById(ResourceIds.Id.tv_buy1_price);
        buy1Num = (SelfAdaptTextView) rootView.findViewById(ResourceIds.Id.tv_buy1_num);
        buy2Layout = (LinearLayout) rootView.findViewById(ResourceIds.Id.buy_2);
        buy2Price = (TextView) rootView.findViewById(ResourceIds.Id.tv_buy2_price);
        buy2Num = (SelfAdaptTextView) rootView.findViewById(ResourceIds.Id.tv_buy2_num);
        buy3Layout = (LinearLayout) rootView.findViewById(ResourceIds.Id.buy_3);
        buy3Price = (TextView) rootView.findViewById(ResourceIds.Id.tv_buy3_price);
        buy3Num = (SelfAdaptTextView) rootView.findViewById(ResourceIds.Id.tv_buy3_num);
        buy4Layout = (LinearLayout) rootView.findViewById(ResourceIds.Id.buy_4);
        buy4Price = (TextView) rootView.findViewById(ResourceIds.Id.tv_buy4_price);
        buy4Num = (SelfAdaptTextView) rootView.findViewById(ResourceIds.Id.tv_buy4_num);
        buy5Layout = (LinearLayout) rootView.findViewById(ResourceIds.Id.buy_5);
        buy5Price = (TextView) rootView.findViewById(ResourceIds.Id.tv_buy5_price);
        buy5Num = (SelfAdaptTextView) rootView.findViewById(ResourceIds.Id.tv_buy5_num);
        entrustPanel = rootView.findViewById(ResourceIds.Id.ll_trade_entrust);
        tableLayout = (LinearLayout) rootView.findViewById(ResourceIds.Id.ll_table);
        tableGroup = (TableLayoutGroup) rootView.findViewById(ResourceIds.Id.ll_old_table);
        onCreateViewPrepared();
        // A single listener serves the order button, both price steppers, the limit prices and all
        // ten level cells; it branches on the view id.
        PriceClickListener priceClickListener = new PriceClickListener();
        entrustButton.setOnClickListener(priceClickListener);
        priceUpButton.setOnClickListener(priceClickListener);
        priceDownButton.setOnClickListener(priceClickListener);
        limitDownLayout.setOnClickListener(priceClickListener);
        limitUpLayout.setOnClickListener(priceClickListener);
        sell5Layout.setOnClickListener(priceClickListener);
        sell4Layout.setOnClickListener(priceClickListener);
        sell3Layout.setOnClickListener(priceClickListener);
        sell2Layout.setOnClickListener(priceClickListener);
        sell1Layout.setOnClickListener(priceClickListener);
        buy1Layout.setOnClickListener(priceClickListener);
        buy2Layout.setOnClickListener(priceClickListener);
        buy3Layout.setOnClickListener(priceClickListener);
        buy4Layout.setOnClickListener(priceClickListener);
        buy5Layout.setOnClickListener(priceClickListener);
        stockQueryView.setTradeStockFuzzyQueryListener(this);
        holdingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes holdingDetails directly. This holds because holdingDetails
                // and holdingRows are sorted by the same comparator on the same market values,
                // which keeps them in one order.
                if (holdingDetails != null && position < holdingDetails.size()) {
                    stockQueryView.setStockCode(holdingDetails.get(position)[4]);
                }
            }
        });
        accountSpinner.setOnItemChangeListener(new DropDownEditTextView.ItemChangeListener() {
            @Override
            public final void onItemChanged(String item, int index) {
                // The spinner position, not the index argument, picks the row of
                // RequestBuilder.accounts, which matches because the spinner list is built in that
                // order. Row [1] is the holder account and row [0] selects the price-type names.
                int position = accountSpinner.getSelectedItemPosition();
                if (RequestBuilder.accounts != null && position >= 0 && position < RequestBuilder.accounts.length) {
                    holderAccount = RequestBuilder.accounts[position][1];
                    // The price types offered are those of the account's market.
                    priceTypeSpinner.setDataAndSelect(new ArrayList<>(Arrays.asList(
                            RequestBuilder.getPriceTypeNames(RequestBuilder.accounts[position][0]))), 0, true);
                }
                // This runs even when the position is out of range, using whatever holderAccount
                // was already set.
                requestAvailable();
            }
        });
        priceTypeSpinner.setOnItemChangeListener(new TradeEntrustOrderTypeListener(this));
        // Code entry uses the custom KeyboardController, so the system keyboard stays off this
        // field. Touching or focusing the field hides the quantity keyboard so that only one
        // custom keyboard shows at a time.
        disableSoftInput(stockQueryView.getmEtCode());
        stockQueryView.getmEtCode().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && quantityKeyboard != null
                        && quantityKeyboard.isShowing()) {
                    quantityKeyboard.hide();
                }
                return false;
            }
        });
        stockQueryView.getmEtCode().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && quantityKeyboard != null && quantityKeyboard.isShowing()) {
                    quantityKeyboard.hide();
                }
            }
        });
        // With app flag 8678, the price box accepts only digits and dots; otherwise
        // TradeEntrustPriceFilter decides what can be typed.
        if (AppConfig.getAppFlag() == 8678) {
            priceEdit.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                        int destStart, int destEnd) {
                    // Returning null keeps the inserted text, and "" drops it whole, so a paste of
                    // "1a2" inserts nothing.
                    return source.toString().matches("[0-9.]*") ? null : "";
                }
            }});
        } else {
            priceEdit.setFilters(new InputFilter[]{new TradeEntrustPriceFilter(this)});
        }
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

            @Override
            public final void onTextChanged(CharSequence text, int start, int before, int count) {}

            @Override
            public final void afterTextChanged(Editable editable) {
                // The available quantity depends on the price; query it again after a short delay
                if (priceThread != null) {
                    priceThread.availableTick = 0;
                    priceThread.availablePending = true;
                }
                // updateAmount also runs on every edit, so the turnover follows the text as it is
                // typed.
                updateAmount();
            }
        });
        quantityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

            @Override
            public final void onTextChanged(CharSequence text, int start, int before, int count) {}

            @Override
            public final void afterTextChanged(Editable editable) {
                updateAmount();
            }
        });
        // With flag 8678 the quantity field relies on QuantityKeyboard alone: system input is
        // turned off, and ACTION_DOWN takes focus and hides the code keyboard. Other flags keep
        // system input and hide the code keyboard on ACTION_UP.
        if (AppConfig.getAppFlag() == 8678) {
            disableSoftInput(quantityEdit);
            quantityEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        view.requestFocus();
                        if (codeKeyboard != null && codeKeyboard.isShowing()) {
                            codeKeyboard.hideKeyboard();
                        }
                    }
                    return false;
                }
            });
        } else {
            quantityEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP && codeKeyboard != null
                            && codeKeyboard.isShowing()) {
                        codeKeyboard.hideKeyboard();
                    }
                    return false;
                }
            });
        }
        quantityEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && codeKeyboard != null && codeKeyboard.isShowing()) {
                    codeKeyboard.hideKeyboard();
                }
            }
        });
        // The content panel is four sevenths of the screen width with integer division, and its
        // height is -2 (WRAP_CONTENT). For example, 1080 pixels gives 1080 / 7 = 154, then 154 * 4
        // = 616.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(((WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 7 * 4, -2);
        contentView.setLayoutParams(layoutParams);
        // The thread must exist before resetInput below, which writes priceThread.quoteRefresh.
        // threadStopped starts true from the constructor, so the first view creation makes and
        // starts the thread; a later one keeps the thread that is running.
        if (threadStopped) {
            priceThread = new PriceThread();
            priceThread.start();
            threadStopped = false;
        }
        // resetInput clears whatever the previous view left behind, and it needs both priceThread
        // and the views found above.
        priceStepDigits = 3;
        resetInput();
        // The activity hands over a code, account and price only once: they are copied into the
        // preset fields and cleared on the activity, so later page shows do not apply them again.
        if (((TradeCommonStock) getActivity()).stockCode != null) {
            presetCode = ((TradeCommonStock) getActivity()).stockCode;
            presetAccount = ((TradeCommonStock) getActivity()).accountNumber;
            presetPrice = ((TradeCommonStock) getActivity()).price;
            ((TradeCommonStock) getActivity()).stockCode = null;
            ((TradeCommonStock) getActivity()).accountNumber = null;
            ((TradeCommonStock) getActivity()).price = null;
        }
        priceTypeSpinner.setVisibility(View.VISIBLE);
        priceTypeSpinner.setEditable(false);
        accountSpinner.setEditable(false);
        // Each entry is the market name plus the account, in the same order as
        // RequestBuilder.accounts. Spinner positions and the stock-info match both rely on this
        // order and this text.
        ArrayList<String> accountList = new ArrayList<>();
        if (RequestBuilder.accounts != null) {
            for (int i = 0; i < RequestBuilder.accounts.length; i++) {
                accountList.add(RequestBuilder.getMarketName(RequestBuilder.accounts[i][0]) + " "
                        + RequestBuilder.accounts[i][1]);
            }
        }
        accountSpinner.setDataAndSelect(accountList, 0, true);
        // A buy gets red frames and buy styling, and a sell gets blue ones; all twelve price cells
        // share the side's background.
        if (entrustType == 0) {
            priceEdit.setHint("买入价");
            quantityEdit.setHint("买入量");
            entrustButton.setText("买入");
            accountSpinner.setBackgroundResource(ResourceIds.Drawable2.wt_frame_red);
            priceTypeSpinner.setBackgroundResource(ResourceIds.Drawable2.wt_frame_red);
            quoteLayout.setBackgroundResource(ResourceIds.Drawable2.wt_frame_red);
            stockQueryView.setEtFrame(ResourceIds.Drawable2.wt_et_frame_red);
            priceEdit.setBackgroundResource(ResourceIds.Drawable2.wt_et_frame_red);
            quantityEdit.setBackgroundResource(ResourceIds.Drawable2.wt_et_frame_red);
            priceUpButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_up_red);
            priceDownButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_down_red);
            entrustButton.setBackgroundResource(ResourceIds.Drawable2.wt_button_buy);
            // isAdded guards getResources, which needs the fragment to be attached.
            if (isAdded()) {
                entrustButton.setTextColor(getResources().getColorStateList(ResourceIds.Color2.wt_button_buy_text_color));
            }
            limitDownLayout.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
            limitUpLayout.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
            sell5Layout.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
            sell4Layout.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
            sell3Layout.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
            sell2Layout.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
            sell1Layout.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
            buy1Layout.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
            buy2Layout.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
            buy3Layout.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
            buy4Layout.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
            buy5Layout.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
        } else {
            priceEdit.setHint("卖出价");
            quantityEdit.setHint("卖出量");
            entrustButton.setText("卖出");
            accountSpinner.setBackgroundResource(ResourceIds.Drawable2.wt_frame_blue);
            priceTypeSpinner.setBackgroundResource(ResourceIds.Drawable2.wt_frame_blue);
            quoteLayout.setBackgroundResource(ResourceIds.Drawable2.wt_frame_blue);
            stockQueryView.setEtFrame(ResourceIds.Drawable2.wt_et_frame_blue);
            priceEdit.setBackgroundResource(ResourceIds.Drawable2.wt_et_frame_blue);
            quantityEdit.setBackgroundResource(ResourceIds.Drawable2.wt_et_frame_blue);
            priceUpButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_up_blue);
            priceDownButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_down_blue);
            entrustButton.setBackgroundResource(ResourceIds.Drawable2.wt_button_sell);
            if (isAdded()) {
                entrustButton.setTextColor(getResources().getColorStateList(ResourceIds.Color2.wt_button_sell_text_color));
            }
            limitDownLayout.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
            limitUpLayout.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
            sell5Layout.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
            sell4Layout.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
            sell3Layout.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
            sell2Layout.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
            sell1Layout.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
            buy1Layout.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
            buy2Layout.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
            buy3Layout.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
            buy4Layout.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
            buy5Layout.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
        }
        if (AppConfig.getAppFlag() == 8661) {
            useQuotePrice = true;
        }
        // In list mode 0, holdings show in a TableLayoutGroup whose columns come from the "11147"
        // dictionary. If either half is missing, a single empty column is used, so rows built
        // later carry one empty cell.
        if (AppConfig.getListShowMode() == 0) {
            tableLayout.setVisibility(View.GONE);
            tableGroup.setVisibility(View.VISIBLE);
            String[][] dictionary = DictionaryLoader.loadDictionary("11147");
            tableHeaders = dictionary[0];
            tableFields = dictionary[1];
            // With both halves present, the field-1037 column is moved to the front and the
            // field-1036 column removed; the code still reaches each row through row.code.
            if (tableHeaders != null && tableFields != null) {
                reorderColumns();
            } else {
                tableHeaders = new String[]{""};
                tableFields = new String[]{""};
            }
            tableGroup.setHeaderColumn(tableHeaders);
            tableGroup.setPullDownLoading(false);
            tableGroup.setLoadingDown(false);
            tableGroup.setColumnClickable(null);
            tableGroup.setContinuousLoading(true);
            tableGroup.setHeaderBackgroundColor(getResources().getColor(ResourceIds.Color2.white));
            tableGroup.setDrawHeaderSeparateLine(false);
            tableGroup.setHeaderTextColor(getResources().getColor(ResourceIds.Color2.gray));
            tableGroup.setHeaderFontSize(getResources().getDimension(ResourceIds.DimenRes.font_smaller));
            tableGroup.setHeaderHeight((int) getResources().getDimension(ResourceIds.DimenRes.dip30));
            // Rows take four fifths of the content height with integer math, so a content height
            // of 250 gives 200.
            tableGroup.setContentRowHeight(tableGroup.getContentHeight() / 5 * 4);
            tableGroup.setLeftPadding(25);
            tableGroup.setHeaderDivideDrawable(getResources().getDrawable(ResourceIds.Drawable2.list_trade_division));
            tableGroup.setListDivideDrawable(getResources().getDrawable(ResourceIds.Drawable2.list_trade_division));
            tableGroup.setRowHighLightBackgroudDrawable(getResources().getDrawable(ResourceIds.Drawable2.highlight_pressed_trade));
            tableGroup.setStockNameColor(getResources().getColor(ResourceIds.Color2.list_header_text_color));
            tableGroup.setFirstColumnColorDifferent(true);
            tableGroup.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
                @Override
                public final void onRowClick(TableLayoutGroup.TableRow2 row, int position) {
                    if (row != null && row.code != null) {
                        stockQueryView.setStockCode(row.code);
                    }
                }

                @Override
                public final void onRowLongClick(TableLayoutGroup.TableRow2 row) {}

                @Override
                public final void onColumnClick(int column) {}
            });
        } else {
            // The list-mode vectors and adapter are created only here. onPageShown checks them for
            // null, while onRefreshRequested and the order-success dialog use them directly in
            // list mode.
            tableLayout.setVisibility(View.VISIBLE);
            tableGroup.setVisibility(View.GONE);
            rowColors = new Vector<>();
            holdingRows = new Vector<>();
            holdingDetails = new Vector<>();
            inflater = LayoutInflater.from(getActivity());
            adapter = new EntrustAdapter();
            holdingListView.setAdapter(adapter);
            emptyImage.setVisibility(View.GONE);
        }
        // Both custom keyboards are bound to rootView after the views and listeners exist. The
        // quantity keyboard also receives entrustPanel and later gets availableQuantity through
        // its quantity field.
        codeKeyboard = new KeyboardController(rootView, getActivity(), stockQueryView.getmEtCode());
        quantityKeyboard = new QuantityKeyboard(rootView, getActivity(), quantityEdit, entrustPanel);
        // The holdings reply ends by loading a preset code or by requesting a quote, so this call
        // also sets off the first quote.
        requestHoldings(true);
        return rootView;
    }

    // Hides the system keyboard when the price edit takes focus
    private void onCreateViewPrepared() {
        disableSoftInput(priceEdit);
    }

    // Shows the turnover (or face value for bonds) of the current input
    private void updateAmount() {
        String price = priceEdit.getText().toString();
        String quantity = quantityEdit.getText().toString();
        try {
            // A bond with flag "1" shows face value from the quantity alone, even with no price
            // typed. Otherwise both the price and the quantity are needed, as price times
            // quantity.
            if (!TextUtils.isEmpty(bondFlag) && bondFlag.equals("1") && quantity.length() > 0) {
                amountText.setText(calculateFaceValue(quantity).toString());
                amountText.setVisibility(View.VISIBLE);
            } else if (price.length() > 0 && quantity.length() > 0) {
                amountText.setText(calculateAmount(price, quantity).toString());
                amountText.setVisibility(View.VISIBLE);
            } else {
                amountText.setText("");
                amountText.setVisibility(View.INVISIBLE);
            }
        } catch (NumberFormatException e) {
            amountText.setText("");
            amountText.setVisibility(View.INVISIBLE);
        }
    }

    private void disableSoftInput(EditText editText) {
        // On API 10 and below, input type TYPE_NULL keeps the soft keyboard away. On later versions
        // the window keyboard is hidden, then show-on-focus is turned off through reflection,
        // trying both method names. If neither can be called, the code falls back to TYPE_NULL.
        if (Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            Method method = null;
            try {
                method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            } catch (Exception e) {
                try {
                    method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                } catch (NoSuchMethodException e2) {}
            }
            if (method != null) {
                method.setAccessible(false);
                try {
                    method.invoke(editText, false);
                    return;
                } catch (Exception e3) {}
            }
            editText.setInputType(InputType.TYPE_NULL);
        }
    }

    // Moves the name column to the front and drops the code column
    private void reorderColumns() {
        if (this.tableHeaders != null && this.tableFields != null) {
            int codeIndex = -1;
            int nameIndex = -1;
            for (int i = 0; i < this.tableFields.length; i++) {
                if (this.tableFields[i].equals("1036")) {
                    codeIndex = i;
                }
                if (this.tableFields[i].equals("1037")) {
                    nameIndex = i;
                }
            }
            // Both columns must exist, otherwise the arrays stay as they are. The higher index is
            // removed first so that the lower index stays valid. For fields
            // ["1036","1037","1065"], removing 1 then 0 leaves ["1065"], and inserting at the
            // front gives ["1037","1065"].
            if (nameIndex != -1 && codeIndex != -1) {
                List<String> headerList = new ArrayList<>();
                String[] headers = this.tableHeaders;
                for (String header : headers) {
                    headerList.add(header);
                }
                List<String> fieldList = new ArrayList<>();
                String[] fields = this.tableFields;
                for (String field : fields) {
                    fieldList.add(field);
                }
                if (nameIndex > codeIndex) {
                    headerList.remove(nameIndex);
                    fieldList.remove(nameIndex);
                    headerList.remove(codeIndex);
                    fieldList.remove(codeIndex);
                } else {
                    headerList.remove(codeIndex);
                    fieldList.remove(codeIndex);
                    headerList.remove(nameIndex);
                    fieldList.remove(nameIndex);
                }
                headerList.add(0, "名称");
                fieldList.add(0, "1037");
                this.tableHeaders = headerList.toArray(new String[headerList.size()]);
                this.tableFields = fieldList.toArray(new String[fieldList.size()]);
            }
        }
    }

    @Override
    public final void onPageShown() {
        // The lists are cleared before asking again because a list-mode reply appends rows and
        // colors. Clearing all three vectors together keeps them aligned with the adapter.
        if (AppConfig.getListShowMode() == 1 && rowColors != null && holdingRows != null && holdingDetails != null) {
            rowColors.removeAllElements();
            holdingRows.removeAllElements();
            holdingDetails.removeAllElements();
            adapter.notifyDataSetChanged();
            requestHoldings(true);
        } else if (AppConfig.getListShowMode() == 0 && tableGroup != null) {
            tableGroup.clearData();
            requestHoldings(true);
        }
        // Presets are taken again here because the activity can set a new code after the view
        // exists. The fields are cleared so the handover happens only once.
        if (stockQueryView != null && ((TradeCommonStock) getActivity()).stockCode != null) {
            presetCode = ((TradeCommonStock) getActivity()).stockCode;
            presetAccount = ((TradeCommonStock) getActivity()).accountNumber;
            presetPrice = ((TradeCommonStock) getActivity()).price;
            ((TradeCommonStock) getActivity()).stockCode = null;
            ((TradeCommonStock) getActivity()).accountNumber = null;
            ((TradeCommonStock) getActivity()).price = null;
        }
        if (codeKeyboard != null) {
            codeKeyboard.hideKeyboard();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // When the appropriateness manager still points at this fragment, it is released on pause
        // so it does not call back into a paused screen.
        if (AppConfig.isNewAppropriateness() && AppropriatenessManager.getInstance().isListener(this)) {
            AppropriatenessManager.getInstance().release();
        }
    }

    public final void onBackPressed() {
        // Back first closes whichever custom keyboard is open, quantity before code, and finishes
        // the activity only when neither is showing.
        if (quantityKeyboard != null && quantityKeyboard.isShowing()) {
            quantityKeyboard.hide();
        } else if (codeKeyboard != null && codeKeyboard.isShowing()) {
            codeKeyboard.hideKeyboard();
        } else {
            getActivity().finish();
        }
    }

    final void resetInput() {
        // Unlike onStockSelected, this also clears the three presets, so no pending account or
        // price from the activity survives a reset.
        extraText = null;
        availableQuantity = null;
        if (quantityKeyboard != null) {
            quantityKeyboard.quantity = 0;
        }
        presetPrice = null;
        presetCode = null;
        presetAccount = null;
        stockCode = null;
        marketPrefix = null;
        extraText = null;
        latestPrice = null;
        autoFillPrice = true;
        decimalDigits = 0;
        prevClose = 0;
        // Stops the thread's periodic quote until a new stock-info reply sets it again.
        priceThread.quoteRefresh = false;
        exchangeType = null;
        quoteInfoLoaded = false;
        // "--" is the placeholder that the price-cell clicks, the limit checks and the quote
        // auto-fill treat as no value.
        limitUpText.setText("--");
        limitDownText.setText("--");
        availableText.setText("");
        availableText.setVisibility(View.GONE);
        amountText.setText("");
        amountText.setVisibility(View.INVISIBLE);
        priceEdit.setText("");
        quantityEdit.setText("");
        sell5Price.setText("--");
        sell5Price.setTextColor(Color.BLACK);
        sell5Num.setText("--");
        sell4Price.setText("--");
        sell4Price.setTextColor(Color.BLACK);
        sell4Num.setText("--");
        sell3Price.setText("--");
        sell3Price.setTextColor(Color.BLACK);
        sell3Num.setText("--");
        sell2Price.setText("--");
        sell2Price.setTextColor(Color.BLACK);
        sell2Num.setText("--");
        sell1Price.setText("--");
        sell1Price.setTextColor(Color.BLACK);
        sell1Num.setText("--");
        buy1Price.setText("--");
        buy1Price.setTextColor(Color.BLACK);
        buy1Num.setText("--");
        buy2Price.setText("--");
        buy2Price.setTextColor(Color.BLACK);
        buy2Num.setText("--");
        buy3Price.setText("--");
        buy3Price.setTextColor(Color.BLACK);
        buy3Num.setText("--");
        buy4Price.setText("--");
        buy4Price.setTextColor(Color.BLACK);
        buy4Num.setText("--");
        buy5Price.setText("--");
        buy5Price.setTextColor(Color.BLACK);
        buy5Num.setText("--");
        bondFlag = null;
        unitName = "";
        occupiedDays = "";
        occupiedDaysText.setVisibility(View.GONE);
    }

    @Override
    public final void onMessage(String message) {
        // Called with the appropriateness result that needs the user's attention. The message is
        // shown when there is one, and the code input is cleared except under flag 8678.
        if (message != null) {
            showMessage(message);
        }
        if (AppConfig.getAppFlag() != 8678) {
            stockQueryView.clearInput();
        }
    }

    @Override
    public final void onError() {
        showMessage("网络或接口异常，适当性检查中断");
    }

    @Override
    public final void onPass(String text) {
        // Sends the order with the appropriateness text attached as field 6225, then clears the
        // code input except under flag 8678.
        sendEntrust(null, text);
        if (AppConfig.getAppFlag() != 8678) {
            stockQueryView.clearInput();
        }
    }

    @Override
    public final void onStockSelected(ContractEntry contractEntry) {
        // This repeats resetInput step by step but keeps presetCode, presetAccount and
        // presetPrice, so the stock-info and quote replies that follow can still apply a
        // handed-over account and price.
        extraText = null;
        availableQuantity = null;
        if (quantityKeyboard != null) {
            quantityKeyboard.quantity = 0;
        }
        stockCode = null;
        marketPrefix = null;
        extraText = null;
        latestPrice = null;
        autoFillPrice = true;
        decimalDigits = 0;
        prevClose = 0;
        priceThread.quoteRefresh = false;
        exchangeType = null;
        quoteInfoLoaded = false;
        limitUpText.setText("--");
        limitDownText.setText("--");
        availableText.setText("");
        availableText.setVisibility(View.GONE);
        amountText.setText("");
        amountText.setVisibility(View.INVISIBLE);
        priceEdit.setText("");
        quantityEdit.setText("");
        sell5Price.setText("--");
        sell5Price.setTextColor(Color.BLACK);
        sell5Num.setText("--");
        sell4Price.setText("--");
        sell4Price.setTextColor(Color.BLACK);
        sell4Num.setText("--");
        sell3Price.setText("--");
        sell3Price.setTextColor(Color.BLACK);
        sell3Num.setText("--");
        sell2Price.setText("--");
        sell2Price.setTextColor(Color.BLACK);
        sell2Num.setText("--");
        sell1Price.setText("--");
        sell1Price.setTextColor(Color.BLACK);
        sell1Num.setText("--");
        buy1Price.setText("--");
        buy1Price.setTextColor(Color.BLACK);
        buy1Num.setText("--");
        buy2Price.setText("--");
        buy2Price.setTextColor(Color.BLACK);
        buy2Num.setText("--");
        buy3Price.setText("--");
        buy3Price.setTextColor(Color.BLACK);
        buy3Num.setText("--");
        buy4Price.setText("--");
        buy4Price.setTextColor(Color.BLACK);
        buy4Num.setText("--");
        buy5Price.setText("--");
        buy5Price.setTextColor(Color.BLACK);
        buy5Num.setText("--");
        bondFlag = null;
        unitName = "";
        occupiedDays = "";
        occupiedDaysText.setVisibility(View.GONE);
        // stockCode is the formatted code, while the market prefix is cut from the raw contract
        // code. A code of two characters or fewer leaves the prefix null, which the stock-info
        // query sends as "".
        stockCode = StringUtils.formatCode(contractEntry.code);
        if (contractEntry.code.length() > 2) {
            marketPrefix = contractEntry.code.substring(0, 2);
        }
        requestStockInfo();
        // Each new code resets the appropriateness state, so a check passed for an earlier code
        // does not carry over.
        AppropriatenessManager.getInstance().reset();
    }

    @Override
    public final void onCodeEntered(String code) {
        // Only the code is stored; the old quote, prices and quantity stay on screen until a reply
        // replaces them. In quote-priced mode no stock-info query is sent.
        this.stockCode = code;
        if (!useQuotePrice) {
            requestStockInfo();
        }
        AppropriatenessManager.getInstance().reset();
    }

    @Override
    public final void onInputCleared() {
        // Clearing the code clears every input, placeholder and preset, and resets the
        // appropriateness state.
        resetInput();
        AppropriatenessManager.getInstance().reset();
    }

    // Turns a scaled integer price into text with the given number of decimals
    private static String formatPrice(int value, int digits) {
        String text;
        // 0 stands for no price and gives "--". Otherwise the absolute value is left-padded with
        // zeros until it is longer than digits, then a dot is inserted: (1234, 2) gives "12.34",
        // (5, 2) pads to "005" and gives "0.05", and (-150, 2) drops the sign and gives "1.50".
        if (value == 0) {
            text = "--";
        } else {
            for (text = String.valueOf(Math.abs(value)); text.length() <= digits; text = "0" + text) {}
            if (digits != 0) {
                text = text.substring(0, text.length() - digits) + "." + text.substring(text.length() - digits);
            }
        }
        return text;
    }

    /**
     * Types 0 to 4 show the tips above; any other type shows the submitting text.
     */
    private void showTip(int type) {
        if (type == 0) {
            Toast toast = Toast.makeText(getActivity(), "\u3000\u3000股票代码、价格、数量都必须填写。", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (type == 1) {
            Toast toast = Toast.makeText(getActivity(), "\u3000\u3000股票代码须为完整 6 位。", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (type == 2) {
            Toast toast = Toast.makeText(getActivity(), "\u3000\u3000没有匹配的股东账号，无法交易。", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (type == 3) {
            Toast toast = Toast.makeText(getActivity(), "\u3000\u3000正在获取数据中，请稍候……", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (type == 4) {
            Toast toast = Toast.makeText(getActivity(), "\u3000\u3000请输入委托数量", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            Toast toast = Toast.makeText(getActivity(), "\u3000\u3000委托请求提交中，请稍候……", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private void requestStockInfo() {
        String code = this.stockCode;
        // The stock-info query needs a login and a code. Its reply sets the name, market, account
        // and limit prices, then requests the quote.
        if (code != null && RequestBuilder.isLoggedIn()) {
            TradeResult result = RequestBuilder.create("11102")
                    .put("1003", marketPrefix == null ? "" : marketPrefix).put("1036", code);
            RequestPacket[] packets = {new RequestPacket(result.build())};
            stockInfoRequest = new TradeRequest(packets);
            registRequestListener(stockInfoRequest);
            sendRequestWithProgress(stockInfoRequest, true);
        }
    }

    public final void requestQuote(boolean showProgress) {
        if (RequestBuilder.isLoggedIn()) {
            String code = this.stockCode;
            if (code != null) {
                // The quote key joins the code with marketCode, which is null until the stock-info
                // reply has arrived.
                String quoteKey = StringUtils.buildQuoteCode(code, marketCode);
                com.android.dazhihui.network.RequestPacket[] packets;
                // The first query also asks for the header (type 2939) with name, decimals and
                // previous close. Once quoteInfoLoaded is set, only the level query (type 2940) is
                // sent.
                if (!quoteInfoLoaded) {
                    packets = new com.android.dazhihui.network.RequestPacket[2];
                    packets[0] = new com.android.dazhihui.network.RequestPacket(2939);
                    packets[0].writeString(quoteKey);
                    packets[1] = new com.android.dazhihui.network.RequestPacket(2940);
                    packets[1].writeString(quoteKey);
                } else {
                    packets = new com.android.dazhihui.network.RequestPacket[]{new com.android.dazhihui.network.RequestPacket(2940)};
                    packets[0].writeString(quoteKey);
                }
                PacketRequest packetRequest = new PacketRequest(packets);
                registRequestListener(packetRequest);
                sendRequestWithProgress(packetRequest, showProgress);
                // Resetting the tick makes the next periodic refresh about five seconds after this
                // send.
                priceThread.quoteTick = 0;
            }
        }
    }

    public final void requestAvailable() {
        // The query runs at the limit-price type, or at any type when the server can count at
        // market price.
        if (RequestBuilder.isLoggedIn()
                && (AppConfig.isSupportMarketPriceGetCount() || priceTypeSpinner.getSelectedItemPosition() == 0)) {
            // The pending flag is cleared before the code and account checks, so PriceThread stops
            // retrying even when those checks skip the send.
            priceThread.availablePending = false;
            if (stockCode != null && stockCode.length() == 6 && holderAccount != null) {
                TradeResult result;
                if (entrustType == 0) {
                    // A buy asks query 11110 with the account row at the spinner position, the
                    // market, code and typed price; a sell asks query 11146 filtered to this
                    // account and code.
                    result = RequestBuilder.create("11110")
                            .put("1021", RequestBuilder.accounts[accountSpinner.getSelectedItemPosition()][0])
                            .put("1019", holderAccount).put("1003", exchangeType == null ? "0" : exchangeType)
                            .put("1036", stockCode).put("1041", priceEdit.getText().toString())
                            .put("1078", "0").put("1247", "0");
                    // An empty price-type code marks the limit type, so the typed price is sent.
                    // Any other type sends an empty price with the type in field 1213.
                    if (AppConfig.isSupportMarketPriceGetCount()) {
                        String priceType = RequestBuilder.getPriceTypes(marketCode)[priceTypeSpinner.getSelectedItemPosition()];
                        if (priceType.equals("")) {
                            result.put("1041", priceEdit.getText().toString());
                        } else {
                            result.put("1041", "");
                        }
                        result.put("1213", priceType);
                    }
                } else {
                    result = RequestBuilder.create("11146").put("1019", holderAccount).put("1036", stockCode)
                            .put("1206", "0").put("1277", "1");
                }
                RequestPacket[] packets = {new RequestPacket(result.build())};
                availableRequest = new TradeRequest(packets);
                registRequestListener(availableRequest);
                sendRequestWithProgress(availableRequest, false);
            }
        }
    }

    private void requestUnit() {
        // The unit query needs marketCode, which only the stock-info reply sets; it is sent each
        // time a quantity reply arrives.
        if (RequestBuilder.isLoggedIn() && stockCode != null && stockCode.length() == 6 && holderAccount != null
                && marketCode != null) {
            TradeResult result = RequestBuilder.create("22028").put("1021", marketCode).put("1036", stockCode)
                    .put("1026", "1").put("9006", "").put("2315", "");
            RequestPacket[] packets = {new RequestPacket(result.build())};
            unitRequest = new TradeRequest(packets);
            registRequestListener(unitRequest);
            sendRequestWithProgress(unitRequest, false);
        }
    }

    public final void sendEntrust(TradeResult tradeResult, String text) {
        if (RequestBuilder.isLoggedIn() && (tradeResult != null || stockCode != null && holderAccount != null)) {
            // Marking the order as in flight lets the timeout and network-error handlers warn that
            // it may have gone through.
            requestState = 1;
            TradeResult result;
            if (tradeResult == null) {
                // A non-limit price type sends order 12014 with the type in field 1213 and no
                // price. The limit type sends order 11116 with the typed price. Both carry the
                // side, account, market, code and quantity.
                if (priceTypeSpinner.getSelectedItemPosition() != 0) {
                    String priceType = RequestBuilder.getPriceTypes(marketCode)[priceTypeSpinner.getSelectedItemPosition()];
                    result = RequestBuilder.create("12014").put("1026", String.valueOf(entrustType))
                            .put("1021", RequestBuilder.accounts[accountSpinner.getSelectedItemPosition()][0])
                            .put("1019", holderAccount).put("1003", exchangeType == null ? "0" : exchangeType)
                            .put("1036", stockCode).put("1029", "1")
                            .put("1040", quantityEdit.getText().toString()).put("1213", priceType);
                } else {
                    result = RequestBuilder.create("11116").put("1026", String.valueOf(entrustType))
                            .put("1021", RequestBuilder.accounts[accountSpinner.getSelectedItemPosition()][0])
                            .put("1019", holderAccount).put("1003", exchangeType == null ? "0" : exchangeType)
                            .put("1036", stockCode).put("1041", priceEdit.getText().toString()).put("1029", "1")
                            .put("1040", quantityEdit.getText().toString());
                }
                // A first send sets field 1396 to "1" and field 1515 to "0"; the resend after a
                // server prompt swaps them to "0" and "1".
                result.put("1396", "1").put("1515", "0");
                if (text != null) {
                    result.put("6225", text);
                }
            } else {
                // A resend reuses the exact fields of the first order, so a resend needs neither
                // the current code nor the current account.
                tradeResult.put("1396", "0").put("1515", "1");
                result = tradeResult;
            }
            RequestPacket[] packets = {new RequestPacket(result.build())};
            entrustRequest = new TradeRequest(packets);
            // The built result rides on the request as its tag, so the server-prompt dialog can
            // resend it unchanged.
            entrustRequest.tag = result;
            registRequestListener(entrustRequest);
            sendRequestWithProgress(entrustRequest, true);
        }
    }

    private void requestHoldings(boolean showProgress) {
        if (RequestBuilder.isLoggedIn()) {
            // Empty filters ask for all holdings.
            TradeResult result = RequestBuilder.create("11146").put("1019", "").put("1036", "")
                    .put("1206", "").put("1277", "");
            RequestPacket[] packets = {new RequestPacket(result.build())};
            holdingRequest = new TradeRequest(packets);
            registRequestListener(holdingRequest);
            // Callers clear the list or table before calling, because a reply adds rows to what is
            // already there.
            sendRequestWithProgress(holdingRequest, showProgress);
        }
    }

    @Override
    public void handleResponse(final Request request, Response response) {
        // Packet replies (types 2939 and 2940) are parsed first; trade replies are then matched by
        // identity against the stored request fields, and one response can match at most one of
        // them.
        super.handleResponse(request, response);
        if (response != null) {
            if (response instanceof PacketResponse) {
                PacketResponse.PacketHeader header = ((PacketResponse) response).header;
                if (header != null) {
                    if (header.type == 2939) {
                        byte[] data = header.data;
                        if (data != null && data.length > 0) {
                            ByteReader reader = new ByteReader(data);
                            // The header reply reads, in order: code, name, a signed byte type, a
                            // signed byte of decimals, an unsigned short that is skipped, then the
                            // previous close, limit-up and limit-down as ints scaled by those
                            // decimals.
                            quoteCode = reader.readString();
                            quoteName = reader.readString();
                            stockType = reader.readSignedByte();
                            decimalDigits = reader.readSignedByte();
                            reader.readUnsignedShort();
                            prevClose = reader.readInt();
                            int limitUp = reader.readInt();
                            int limitDown = reader.readInt();
                            this.stockQueryView.setStockName(quoteName);
                            // Only the quote-priced mode takes the limit prices from this reply;
                            // otherwise they come from the stock-info reply.
                            if (useQuotePrice) {
                                limitUpText.setText(formatPrice(limitUp, decimalDigits));
                                limitDownText.setText(formatPrice(limitDown, decimalDigits));
                            }
                            quoteInfoLoaded = true;
                            // The price step follows the decimals: 3 decimals give step digits of
                            // 3, anything else gives 2. Bond sells instead choose by exchangeType
                            // "3". Each choice also swaps the stepper images.
                            if (entrustType == 0) {
                                if (decimalDigits == 3) {
                                    priceStepDigits = 3;
                                    priceUpButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_up_red2);
                                    priceDownButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_down_red2);
                                } else {
                                    priceStepDigits = 2;
                                    priceUpButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_up_red);
                                    priceDownButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_down_red);
                                }
                            } else if (AppConfig.isSupportNationalDebt() && !TextUtils.isEmpty(bondFlag)
                                    && bondFlag.equals("1")) {
                                if (exchangeType.equals("3")) {
                                    priceStepDigits = 3;
                                    priceUpButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_up_blue3);
                                    priceDownButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_down_blue3);
                                } else {
                                    priceStepDigits = 2;
                                    priceUpButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_up_blue2);
                                    priceDownButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_down_blue2);
                                }
                            } else if (decimalDigits == 3) {
                                priceStepDigits = 3;
                                priceUpButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_up_blue2);
                                priceDownButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_down_blue2);
                            } else {
                                priceStepDigits = 2;
                                priceUpButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_up_blue);
                                priceDownButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_down_blue);
                            }
                            reader.close();
                        }
                    } else if (header.type == 2940) {
                        byte[] data = header.data;
                        if (data != null && data.length > 0) {
                            ByteReader reader = new ByteReader(data);
                            // The level reply starts with a flag byte and the latest price, skips
                            // eight ints plus three more when the flag is 1, skips an unsigned
                            // short, then reads the count of price and volume pairs.
                            int flag = reader.readSignedByte();
                            int latest = reader.readInt();
                            reader.readInt();
                            reader.readInt();
                            reader.readInt();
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
                            int count = reader.readUnsignedShort();
                            String[] prices = new String[count];
                            String[] volumes = new String[count];
                            int[] colors = new int[count];
                            for (int index = 0; index < count; index++) {
                                int price = reader.readInt();
                                int volume = reader.readInt();
                                prices[index] = formatPrice(price, decimalDigits);
                                volumes[index] = String.valueOf(volume);
                                // Prices above the previous close are red, prices equal to it get
                                // a fixed gray, and prices below it use dzh_green when the
                                // fragment is attached; when it is not attached, the color stays
                                // 0.
                                if (price > prevClose) {
                                    colors[index] = Color.RED;
                                } else if (price == prevClose) {
                                    colors[index] = -7829368;
                                } else if (isAdded()) {
                                    colors[index] = getResources().getColor(ResourceIds.Color2.dzh_green);
                                }
                            }
                            // A code cleared while the reply was in flight means the levels are
                            // discarded.
                            if (stockCode == null) {
                                return;
                            }
                            // Sell levels come first in reverse order, buy levels follow
                            for (int level = 0; level < count / 2; level++) {
                                // With a count of 10, level 0 shows index 4 as sell 1 and index 5
                                // as buy 1, and level 4 shows index 0 as sell 5 and index 9 as buy
                                // 5. Levels past 4 fall to default and are ignored.
                                switch (level) {
                                    case 0:
                                        sell1Price.setText(prices[count / 2 - 1 - level]);
                                        sell1Num.setText(volumes[count / 2 - 1 - level]);
                                        sell1Price.setTextColor(colors[count / 2 - 1 - level]);
                                        buy1Price.setText(prices[count / 2 + level]);
                                        buy1Num.setText(volumes[count / 2 + level]);
                                        buy1Price.setTextColor(colors[count / 2 + level]);
                                        break;
                                    case 1:
                                        sell2Price.setText(prices[count / 2 - 1 - level]);
                                        sell2Num.setText(volumes[count / 2 - 1 - level]);
                                        sell2Price.setTextColor(colors[count / 2 - 1 - level]);
                                        buy2Price.setText(prices[count / 2 + level]);
                                        buy2Num.setText(volumes[count / 2 + level]);
                                        buy2Price.setTextColor(colors[count / 2 + level]);
                                        break;
                                    case 2:
                                        sell3Price.setText(prices[count / 2 - 1 - level]);
                                        sell3Num.setText(volumes[count / 2 - 1 - level]);
                                        sell3Price.setTextColor(colors[count / 2 - 1 - level]);
                                        buy3Price.setText(prices[count / 2 + level]);
                                        buy3Num.setText(volumes[count / 2 + level]);
                                        buy3Price.setTextColor(colors[count / 2 + level]);
                                        break;
                                    case 3:
                                        sell4Price.setText(prices[count / 2 - 1 - level]);
                                        sell4Num.setText(volumes[count / 2 - 1 - level]);
                                        sell4Price.setTextColor(colors[count / 2 - 1 - level]);
                                        buy4Price.setText(prices[count / 2 + level]);
                                        buy4Num.setText(volumes[count / 2 + level]);
                                        buy4Price.setTextColor(colors[count / 2 + level]);
                                        break;
                                    case 4:
                                        sell5Price.setText(prices[count / 2 - 1 - level]);
                                        sell5Num.setText(volumes[count / 2 - 1 - level]);
                                        sell5Price.setTextColor(colors[count / 2 - 1 - level]);
                                        buy5Price.setText(prices[count / 2 + level]);
                                        buy5Num.setText(volumes[count / 2 + level]);
                                        buy5Price.setTextColor(colors[count / 2 + level]);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Outside quote-priced mode, the stock-info reply has already chosen
                            // the starting price, so only the levels are updated.
                            if (!useQuotePrice) {
                                reader.close();
                                return;
                            }
                            latestPrice = formatPrice(latest, decimalDigits);
                            // A preset price is applied once and only to an empty, enabled price
                            // box; it also ends auto-fill, so the level logic below never
                            // overrides it.
                            if (presetPrice != null) {
                                if (priceEdit.isEnabled() && priceEdit.getText().toString().length() == 0) {
                                    priceEdit.setText(presetPrice);
                                }
                                presetPrice = null;
                                autoFillPrice = false;
                                reader.close();
                                return;
                            }
                            if (!autoFillPrice) {
                                reader.close();
                                return;
                            }
                            // A price already typed by the user stops auto-fill for good.
                            if (priceEdit.isEnabled() && priceEdit.getText().toString().length() > 0
                                    && !priceEdit.getText().toString().equals(".")) {
                                autoFillPrice = false;
                                reader.close();
                                return;
                            }
                            // A sell starts from the best bid (buy 1) and a buy from the best ask
                            // (sell 1). When that level is "--", the latest price is used, then
                            // the previous close, and a "--" result leaves the box empty.
                            if (entrustType == 1) {
                                if (buy1Price.getText().toString().equals("--") && latestPrice.equals("--")) {
                                    String text = formatPrice(prevClose, decimalDigits);
                                    priceEdit.setText(text.equals("--") ? "" : text);
                                } else if (buy1Price.getText().toString().equals("--")) {
                                    priceEdit.setText(latestPrice.equals("--") ? "" : latestPrice);
                                } else {
                                    String text = buy1Price.getText().toString();
                                    priceEdit.setText(text.equals("--") ? "" : text);
                                }
                            } else if (sell1Price.getText().toString().equals("--") && latestPrice.equals("--")) {
                                String text = formatPrice(prevClose, decimalDigits);
                                priceEdit.setText(text.equals("--") ? "" : text);
                            } else if (sell1Price.getText().toString().equals("--")) {
                                priceEdit.setText(latestPrice.equals("--") ? "" : latestPrice);
                                new StringBuilder("买入价格2").append(latestPrice);
                            } else {
                                String text = sell1Price.getText().toString();
                                priceEdit.setText(text.equals("--") ? "" : text);
                            }
                            autoFillPrice = false;
                            reader.close();
                        }
                    }
                }
            }
            if (request == stockInfoRequest) {
                RequestPacket packet = ((TradePackResponse) response).response;
                if (RequestPacket.checkConnected(packet, getActivity())) {
                    // The payload is parsed for fields and also decoded to text, because the
                    // decimal count (field 3801) is pulled from the text.
                    TradeResult result = TradeResult.parse(packet.payload);
                    String text = DelegateCodec.decode(packet.payload);
                    // A failed reply or an empty field 1036 stops here, so no account, limit or
                    // quote follows.
                    if (!result.isSuccess() || result.getString(0, "1036").equals("")) {
                        return;
                    }
                    String name = result.getString(0, "1037");
                    if (name != null) {
                        this.stockQueryView.setStockName(name);
                    }
                    exchangeType = result.getString(0, "1021");
                    marketCode = result.getString(0, "1021");
                    int accountFound = 0;
                    if (RequestBuilder.accounts != null) {
                        // The scan runs from the last account to the first. Among accounts of this
                        // market, the first one found with flag [2] "1" wins and stops the scan;
                        // without one, each match overwrites, which leaves the lowest-index match.
                        for (int i = RequestBuilder.accounts.length - 1; i >= 0; i--) {
                            if (RequestBuilder.accounts[i][0].equals(marketCode)) {
                                accountFound = 1;
                                String mainFlag = RequestBuilder.accounts[i][2];
                                if (mainFlag != null && mainFlag.equals("1")) {
                                    holderAccount = RequestBuilder.accounts[i][1];
                                    accountFound = 1;
                                    break;
                                }
                                holderAccount = RequestBuilder.accounts[i][1];
                            }
                        }
                    }
                    // A handed-over account overrides the matched one but is never cleared here,
                    // so it applies to every later code until a reset.
                    if (presetAccount != null) {
                        holderAccount = presetAccount;
                    }
                    // The spinner is moved to the entry whose text contains both the account and
                    // the market name, which relies on the text built in onCreateView.
                    ArrayList<String> dataList = accountSpinner.getDataList();
                    for (int i = 0; i < dataList.size(); i++) {
                        if (holderAccount != null && dataList.get(i).contains(holderAccount)
                                && dataList.get(i).contains(RequestBuilder.getMarketName(marketCode))) {
                            accountSpinner.setDataAndSelect(accountSpinner.getDataList(), i, true);
                            break;
                        }
                    }
                    // Only app flag 8704 tells the user that no account exists for this market.
                    if (8704 == AppConfig.getAppFlag() && accountFound == 0) {
                        showMessage("未开立相应市场股东账户");
                    }
                    if (!useQuotePrice) {
                        String digitsField = TradeResult.extractField(text, "3801");
                        // A missing field 3801 gives -1 as the decimal count passed to
                        // formatDecimal.
                        int digits = digitsField == null ? -1 : AccountMasker.toInt(digitsField);
                        String closeValue = RequestBuilder.formatDecimal(result.getString(0, "1178"), digits);
                        String latestValue = RequestBuilder.formatDecimal(result.getString(0, "1181"), digits);
                        String limitUpValue = RequestBuilder.formatDecimal(result.getString(0, "1172"), digits);
                        String limitDownValue = RequestBuilder.formatDecimal(result.getString(0, "1173"), digits);
                        String buyValue = RequestBuilder.formatDecimal(result.getString(0, "1156"), digits);
                        String sellValue = RequestBuilder.formatDecimal(result.getString(0, "1167"), digits);
                        limitUpText.setText(limitUpValue);
                        limitDownText.setText(limitDownValue);
                        if (presetPrice != null) {
                            if (priceEdit.isEnabled() && priceEdit.getText().toString().length() == 0) {
                                priceEdit.setText(presetPrice);
                            }
                            presetPrice = null;
                            autoFillPrice = false;
                        }
                        // Auto-fill runs while the box is disabled, empty or just ".". A sell
                        // prefers a non-zero bid (field 1156) and a buy a non-zero ask (field
                        // 1167), then the latest price (1181), then the close (1178).
                        if (autoFillPrice && (!priceEdit.isEnabled() || priceEdit.getText().toString().length() <= 0
                                || priceEdit.getText().toString().equals("."))) {
                            if (entrustType == 1) {
                                if (buyValue != null && !buyValue.equals("") && StringUtils.parseFloat(buyValue) != 0.0F
                                        || latestValue != null && !latestValue.equals("")
                                        && StringUtils.parseFloat(latestValue) != 0.0F) {
                                    if (buyValue != null && !buyValue.equals("")
                                            && StringUtils.parseFloat(buyValue) != 0.0F) {
                                        priceEdit.setText(buyValue);
                                    } else {
                                        priceEdit.setText(latestValue == null ? "" : latestValue);
                                    }
                                } else {
                                    priceEdit.setText(closeValue == null ? "" : closeValue);
                                }
                            } else if (sellValue != null && !sellValue.equals("")
                                    && StringUtils.parseFloat(sellValue) != 0.0F
                                    || latestValue != null && !latestValue.equals("")
                                    && StringUtils.parseFloat(latestValue) != 0.0F) {
                                if (sellValue != null && !sellValue.equals("")
                                        && StringUtils.parseFloat(sellValue) != 0.0F) {
                                    priceEdit.setText(sellValue);
                                } else {
                                    priceEdit.setText(latestValue == null ? "" : latestValue);
                                }
                            } else {
                                priceEdit.setText(closeValue == null ? "" : closeValue);
                            }
                        }
                        // This runs even without an auto-fill, so later replies never replace the
                        // price.
                        autoFillPrice = false;
                    }
                    // The quote is requested without a progress dialog, then quoteRefresh arms
                    // PriceThread to refresh it about every five seconds.
                    requestQuote(false);
                    priceThread.quoteTick = 0;
                    priceThread.quoteRefresh = true;
                }
            }
            if (request == availableRequest) {
                // The unit query goes out before the reply is checked, so the available text
                // updates even when the quantity reply failed.
                requestUnit();
                RequestPacket packet = ((TradePackResponse) response).response;
                if (RequestPacket.checkConnected(packet, getActivity())) {
                    TradeResult result = TradeResult.parse(packet.payload);
                    if (!result.isSuccess() || result.getRowCount() == 0) {
                        return;
                    }
                    availableQuantity = result.getString(0, "1061");
                    if (availableQuantity != null) {
                        // The quantity keyboard receives the integer form of field 1061.
                        quantityKeyboard.quantity = AccountMasker.toInt(availableQuantity);
                    }
                    if (entrustType == 1) {
                        // Only sells read the bond flag. Both exchange branches set step digits 3
                        // and differ only in the stepper images.
                        bondFlag = StringUtils.nullToEmpty(result.getString(0, "6001"));
                        if (AppConfig.isSupportNationalDebt() && !TextUtils.isEmpty(bondFlag) && bondFlag.equals("1")) {
                            if (exchangeType.equals("3")) {
                                priceStepDigits = 3;
                                priceUpButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_up_blue3);
                                priceDownButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_down_blue3);
                            } else {
                                priceStepDigits = 3;
                                priceUpButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_up_blue2);
                                priceDownButton.setBackgroundResource(ResourceIds.Drawable2.wt_price_down_blue2);
                            }
                        }
                        if (AppConfig.isSupportNationalDebt()) {
                            // The occupied days are replaced from each reply, but the text is only
                            // shown, never hidden, when the value is empty.
                            occupiedDays = result.getString(0, "6208");
                            if (!TextUtils.isEmpty(occupiedDays)) {
                                occupiedDaysText.setVisibility(View.VISIBLE);
                                occupiedDaysText.setText("实际占款天数：" + occupiedDays + "天");
                            }
                        }
                    }
                }
            } else if (request == unitRequest) {
                RequestPacket packet = ((TradePackResponse) response).response;
                if (RequestPacket.checkConnected(packet, getActivity())) {
                    // The available text appears once the unit reply arrives. App flag 8601 shows
                    // the quantity as an int; otherwise the raw text is shown with the unit, "张"
                    // for bonds, or "股".
                    unitName = StringUtils.nullToEmpty(TradeResult.parse(packet.payload).getString(0, "6203"));
                    availableText.setVisibility(View.VISIBLE);
                    if (entrustType == 1) {
                        if (availableQuantity != null) {
                            if (!TextUtils.isEmpty(unitName)) {
                                if (AppConfig.getAppFlag() == 8601) {
                                    availableText.setText("可卖" + AccountMasker.toInt(availableQuantity) + unitName);
                                } else {
                                    availableText.setText("可卖" + availableQuantity + unitName);
                                }
                            } else if (!TextUtils.isEmpty(bondFlag) && bondFlag.equals("1")) {
                                if (AppConfig.getAppFlag() == 8601) {
                                    availableText.setText("可卖" + AccountMasker.toInt(availableQuantity) + "张");
                                } else {
                                    availableText.setText("可卖" + availableQuantity + "张");
                                }
                            } else if (AppConfig.getAppFlag() == 8601) {
                                availableText.setText("可卖" + AccountMasker.toInt(availableQuantity) + "股");
                            } else {
                                availableText.setText("可卖" + availableQuantity + "股");
                            }
                        } else if (!TextUtils.isEmpty(unitName)) {
                            availableText.setText("可卖_" + unitName);
                        } else if (!TextUtils.isEmpty(bondFlag) && bondFlag.equals("1")) {
                            availableText.setText("可卖_张");
                        } else {
                            availableText.setText("可卖_股");
                        }
                    } else if (availableQuantity != null) {
                        if (!TextUtils.isEmpty(unitName)) {
                            if (AppConfig.getAppFlag() == 8601) {
                                availableText.setText("可买" + AccountMasker.toInt(availableQuantity) + unitName);
                            } else {
                                availableText.setText("可买" + availableQuantity + unitName);
                            }
                        } else if (AppConfig.getAppFlag() == 8601) {
                            availableText.setText("可买" + AccountMasker.toInt(availableQuantity) + "股");
                        } else {
                            availableText.setText("可买" + availableQuantity + "股");
                        }
                    } else if (!TextUtils.isEmpty(unitName)) {
                        availableText.setText("可买_" + unitName);
                    } else {
                        availableText.setText("可买_股");
                    }
                }
            }
            if (request == entrustRequest) {
                RequestPacket packet = ((TradePackResponse) response).response;
                if (RequestPacket.checkConnected(packet, getActivity())) {
                    // Any connected reply clears the in-flight mark, so a later timeout no longer
                    // warns about this order.
                    requestState = -1;
                    TradeResult result = TradeResult.parse(packet.payload);
                    if (result.isSuccess()) {
                        String prompt = result.getString(0, "1208");
                        if (prompt != null) {
                            // The server asks for a second confirmation before accepting the order
                            ConfirmDialog confirmDialog = new ConfirmDialog();
                            confirmDialog.setTitle("提示信息");
                            confirmDialog.message = prompt;
                            confirmDialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm),
                                    new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public final void onListener() {
                                            // getTag returns the TradeResult attached in
                                            // sendEntrust, so the resend carries the same fields
                                            // with the flags swapped.
                                            TradeEntrust.this.sendEntrust((TradeResult) request.getTag(), null);
                                        }
                                    });
                            confirmDialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel),
                                    new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public final void onListener() {}
                                    });
                            confirmDialog.setCancelable(false);
                            confirmDialog.show(getActivity());
                            return;
                        }
                        // Field 1042 is shown as the contract number. Confirming clears the code
                        // input and reloads holdings after emptying the current list or table.
                        String contractNumber = result.getString(0, "1042");
                        ConfirmDialog confirmDialog = new ConfirmDialog();
                        confirmDialog.message = "\u3000\u3000委托请求提交成功。合同号为：" + contractNumber;
                        confirmDialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm),
                                new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public final void onListener() {
                                        TradeEntrust.this.stockQueryView.clearInput();
                                        if (AppConfig.getListShowMode() == 0) {
                                            TradeEntrust.this.tableGroup.clearData();
                                        } else {
                                            TradeEntrust.this.rowColors.removeAllElements();
                                            TradeEntrust.this.holdingRows.removeAllElements();
                                            TradeEntrust.this.holdingDetails.removeAllElements();
                                            TradeEntrust.this.adapter.notifyDataSetChanged();
                                        }
                                        TradeEntrust.this.requestHoldings(true);
                                    }
                                });
                        confirmDialog.setCancelable(false);
                        confirmDialog.show(getActivity());
                    } else {
                        // With flag 8678, a rejected order resets the inputs and reloads the code
                        // still in the box, so its quote and quantity are fetched again.
                        if (AppConfig.getAppFlag() == 8678) {
                            resetInput();
                            this.stockQueryView.setStockCode(this.stockQueryView.getmEtCode().getText().toString());
                        }
                        // The error text comes from field 21009 of the reply.
                        showMessage(result.getString("21009"));
                    }
                }
            }
            if (request == holdingRequest) {
                RequestPacket packet = ((TradePackResponse) response).response;
                if (RequestPacket.checkConnected(packet, getActivity())) {
                    TradeResult result = TradeResult.parse(packet.payload);
                    if (!result.isSuccess()) {
                        Toast toast = Toast.makeText(getActivity(), result.getString("21009"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        int rowCount = result.getRowCount();
                        int totalCount = result.getInt("1289");
                        if (AppConfig.getListShowMode() == 0) {
                            int tableRowCount = result.getRowCount();
                            // An empty reply with no rows on screen shows the no-record
                            // background, then still loads the preset code or requests a quote for
                            // the current code.
                            if (tableRowCount == 0 && tableGroup.getDataModel().size() == 0) {
                                tableGroup.setBackgroundResource(ResourceIds.Drawable2.norecord);
                                if (presetCode != null && presetCode.length() == 6) {
                                    this.stockQueryView.setStockCode(presetCode);
                                    return;
                                }
                                requestQuote(true);
                                return;
                            }
                            if (isAdded()) {
                                tableGroup.setBackgroundColor(getResources().getColor(ResourceIds.Color2.white));
                            }
                            if (tableRowCount > 0) {
                                // The market-value column is searched again in every reply because
                                // the dictionary fields decide where it is.
                                marketValueColumn = -1;
                                List<TableLayoutGroup.TableRow2> rows = new ArrayList<>();
                                for (int row = 0; row < tableRowCount; row++) {
                                    TableLayoutGroup.TableRow2 rowData = new TableLayoutGroup.TableRow2();
                                    String[] values = new String[tableHeaders.length];
                                    int[] colors = new int[tableHeaders.length];
                                    for (int column = 0; column < tableHeaders.length; column++) {
                                        try {
                                            // Any exception while reading a cell, such as a null
                                            // value being trimmed, leaves "--".
                                            values[column] = result.getString(row, tableFields[column]).trim();
                                            if (values[column] == null) {
                                                values[column] = "--";
                                            }
                                        } catch (Exception e) {
                                            values[column] = "--";
                                        }
                                        if (tableFields[column].equals("1065")) {
                                            marketValueColumn = column;
                                        }
                                        // Every cell of a row takes one color from the sign of
                                        // field 1064: red above zero, bule_color below, black at
                                        // zero or when missing.
                                        String profit = result.getString(row, "1064");
                                        int color = profit != null && Double.parseDouble(profit) > 0.0 ? Color.RED
                                                : profit != null && Double.parseDouble(profit) < 0.0
                                                ? getResources().getColor(ResourceIds.Color2.bule_color) : Color.BLACK;
                                        // formatValue applies the per-field display format after
                                        // the color has been chosen from the raw data.
                                        values[column] = RequestBuilder.formatValue(tableFields[column], values[column]);
                                        colors[column] = color;
                                    }
                                    String code = result.getString(row, "1036");
                                    rowData.values = values;
                                    rowData.colors = colors;
                                    if (code == null) {
                                        code = "";
                                    }
                                    rowData.code = code;
                                    rows.add(rowData);
                                }
                                // Rows are sorted only when a market-value column exists.
                                // refreshData then replaces the table from position 0.
                                if (marketValueColumn != -1) {
                                    Collections.sort(rows, rowComparator);
                                }
                                tableGroup.refreshData(rows, 0);
                            }
                        } else {
                            // totalCount is stored on the adapter from field 1289.
                            adapter.totalCount = totalCount;
                            if (rowCount == 0 && holdingRows.size() == 0) {
                                emptyImage.setVisibility(View.VISIBLE);
                                if (presetCode != null && presetCode.length() == 6) {
                                    this.stockQueryView.setStockCode(presetCode);
                                    return;
                                }
                                requestQuote(true);
                                return;
                            }
                            emptyImage.setVisibility(View.INVISIBLE);
                            if (rowCount > 0) {
                                // Each row fills two arrays: the visible columns, with field 1320
                                // given a "%" suffix, and the detail fields used on tap. Missing
                                // values become "".
                                for (int row = 0; row < rowCount; row++) {
                                    String[] values = new String[tableFields.length];
                                    String[] details = new String[detailFields.length];
                                    for (int column = 0; column < tableFields.length; column++) {
                                        if (tableFields[column].equals("1320")) {
                                            values[column] = result.getString(row, tableFields[column]) == null ? ""
                                                    : result.getString(row, tableFields[column]) + "%";
                                        } else {
                                            values[column] = result.getString(row, tableFields[column]) == null ? ""
                                                    : result.getString(row, tableFields[column]);
                                        }
                                    }
                                    for (int column = 0; column < detailFields.length; column++) {
                                        details[column] = result.getString(row, detailFields[column]) == null ? ""
                                                : result.getString(row, detailFields[column]);
                                    }
                                    holdingDetails.add(details);
                                    holdingRows.add(values);
                                }
                                // Both vectors sort by index 1, which is field 1065 in both
                                // default field lists, so the same permutation keeps them aligned.
                                Collections.sort(holdingDetails, MARKET_VALUE_COMPARATOR);
                                Collections.sort(holdingRows, MARKET_VALUE_COMPARATOR);
                                // The colors are rebuilt after sorting from each row's index 2
                                // (field 1064), with "--" or null read as 0. Before the fragment
                                // is attached, the color stays 0.
                                for (int row = 0; row < holdingRows.size(); row++) {
                                    String profit = holdingRows.get(row)[2];
                                    if (profit == null || profit.equals("--")) {
                                        profit = "0";
                                    }
                                    double parseDouble = Double.parseDouble(profit);
                                    int color = 0;
                                    if (isAdded()) {
                                        color = parseDouble == 0.0 ? Color.BLACK
                                                : parseDouble > 0.0 ? Color.RED
                                                : getResources().getColor(ResourceIds.Color2.bule_color);
                                    }
                                    rowColors.add(new Integer(color));
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Every successful reply ends here: a six-character preset code is loaded
                        // through the query view, and otherwise the quote for the current code is
                        // refreshed.
                        if (presetCode != null && presetCode.length() == 6) {
                            this.stockQueryView.setStockCode(presetCode);
                        } else {
                            requestQuote(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void netException(Request request, Exception exception) {
        ((BaseActivity) getActivity()).getLoadingDialog().dismiss();
        // The check uses requestState, not the failed request, so any request failing while an
        // order is pending shows the warning and clears the mark.
        switch (requestState) {
            case 1:
                showMessageOnUiThread("请求超时，请查看委托查询，确认是否成功提交 。");
                break;
            default:
                break;
        }
        requestState = -1;
    }

    public final void onRefreshRequested() {
        // Refreshes only when visible, without a progress dialog, after clearing the rows that the
        // reply would otherwise add to.
        if (isVisible()) {
            if (AppConfig.getListShowMode() == 0) {
                tableGroup.clearData();
            } else {
                rowColors.removeAllElements();
                holdingRows.removeAllElements();
                holdingDetails.removeAllElements();
                adapter.notifyDataSetChanged();
            }
            requestHoldings(false);
        }
    }

    @Override
    public void handleTimeout(Request request) {
        ((BaseActivity) getActivity()).getLoadingDialog().dismiss();
        // A timeout is handled like a network error: the dialog closes, and the
        // possible-submission warning is shown if an order was pending.
        switch (requestState) {
            case 1:
                showMessageOnUiThread("请求超时，请查看委托查询，确认是否成功提交 。");
                break;
            default:
                break;
        }
        requestState = -1;
    }

    private void showMessageOnUiThread(final String message) {
        // The failure callbacks may not run on the main thread, so the message is posted to it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                TradeEntrust.this.showMessage(message);
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The thread sees the flag after its current sleep and exits. The next onCreateView starts
        // a new one because the flag is true.
        threadStopped = true;
        priceThread = null;
    }

    // Turnover of price times quantity; a "手" unit counts ten shares
    private BigDecimal calculateAmount(String price, String quantity) {
        BigDecimal priceValue = new BigDecimal(price);
        BigDecimal quantityValue = new BigDecimal(quantity);
        // setScale(2, 4) rounds half up to cents. A price of "10.5" with quantity "100" gives
        // 1050.00, or 10500.00 when the unit is "手".
        return unitName != null && unitName.equals("手")
                ? priceValue.multiply(quantityValue).multiply(new BigDecimal("10")).setScale(2, 4)
                : priceValue.multiply(quantityValue).setScale(2, 4);
    }

    private BigDecimal calculateFaceValue(String quantity) {
        BigDecimal quantityValue = new BigDecimal(quantity);
        // Quantity "3" gives 3000.00 with unit "手" and 300.00 with any other unit, "张" included.
        return unitName.equals("手") ? quantityValue.multiply(new BigDecimal("1000")).setScale(2, 4)
                : unitName.equals("张") ? quantityValue.multiply(new BigDecimal("100")).setScale(2, 4)
                : quantityValue.multiply(new BigDecimal("100")).setScale(2, 4);
    }

    /**
     * Caches the eight cell views of a recycled list row so getView does not look them up again.
     */
    private final class CellHolder {
        TextView text1;
        TextView text2;
        TextView text3;
        TextView text4;
        TextView text5;
        TextView text6;
        TextView text7;
        TextView text8;

        private CellHolder() {}
    }

    /**
     * Shows holdingRows in list mode, one row per entry, with all eight cells colored by the
     * matching rowColors entry.
     */
    final class EntrustAdapter extends BaseAdapter {
        int totalCount = 0;
        private View footerView = TradeEntrust.this.inflater.inflate(ResourceIds.Layout.trade_list_footer, null);

        public EntrustAdapter() {}

        @Override
        public final int getCount() {
            // The count follows holdingRows, so rowColors must hold at least as many entries,
            // which the reply handler keeps by rebuilding both together.
            return TradeEntrust.this.holdingRows.size();
        }

        @Override
        public final Object getItem(int position) {
            return TradeEntrust.this.holdingRows.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View view, ViewGroup viewGroup) {
            CellHolder cellHolder;
            // New rows are inflated once and keep a CellHolder in their tag; recycled rows reuse
            // it.
            if (view == null) {
                view = TradeEntrust.this.inflater.inflate(ResourceIds.Layout.trade_entrust_cc_item, null);
                cellHolder = new CellHolder();
                cellHolder.text1 = (TextView) view.findViewById(ResourceIds.Id.tv_1);
                cellHolder.text2 = (TextView) view.findViewById(ResourceIds.Id.tv_2);
                cellHolder.text3 = (TextView) view.findViewById(ResourceIds.Id.tv_3);
                cellHolder.text4 = (TextView) view.findViewById(ResourceIds.Id.tv_4);
                cellHolder.text5 = (TextView) view.findViewById(ResourceIds.Id.tv_5);
                cellHolder.text6 = (TextView) view.findViewById(ResourceIds.Id.tv_6);
                cellHolder.text7 = (TextView) view.findViewById(ResourceIds.Id.tv_7);
                cellHolder.text8 = (TextView) view.findViewById(ResourceIds.Id.tv_8);
                view.setTag(cellHolder);
            } else {
                cellHolder = (CellHolder) view.getTag();
            }
            cellHolder.text1.setText(TradeEntrust.this.holdingRows.get(position)[0]);
            cellHolder.text2.setText(TradeEntrust.this.holdingRows.get(position)[1]);
            cellHolder.text3.setText(TradeEntrust.this.holdingRows.get(position)[2]);
            cellHolder.text4.setText(TradeEntrust.this.holdingRows.get(position)[3]);
            cellHolder.text5.setText(TradeEntrust.this.holdingRows.get(position)[4]);
            cellHolder.text6.setText(TradeEntrust.this.holdingRows.get(position)[5]);
            cellHolder.text7.setText(TradeEntrust.this.holdingRows.get(position)[6]);
            cellHolder.text8.setText(TradeEntrust.this.holdingRows.get(position)[7]);
            cellHolder.text1.setTextColor(TradeEntrust.this.rowColors.get(position).intValue());
            cellHolder.text2.setTextColor(TradeEntrust.this.rowColors.get(position).intValue());
            cellHolder.text3.setTextColor(TradeEntrust.this.rowColors.get(position).intValue());
            cellHolder.text4.setTextColor(TradeEntrust.this.rowColors.get(position).intValue());
            cellHolder.text5.setTextColor(TradeEntrust.this.rowColors.get(position).intValue());
            cellHolder.text6.setTextColor(TradeEntrust.this.rowColors.get(position).intValue());
            cellHolder.text7.setTextColor(TradeEntrust.this.rowColors.get(position).intValue());
            cellHolder.text8.setTextColor(TradeEntrust.this.rowColors.get(position).intValue());
            return view;
        }
    }

    // Ticks every 500 ms; re-queries the available quantity and the quote when due
    final class PriceThread extends Thread {
        /**
         * availableTick and availablePending are set by the price watcher, quoteTick is reset by
         * requestQuote, and quoteRefresh is set by the stock-info reply and cleared by resets.
         */
        public int availableTick = 0;
        public boolean availablePending = false;
        public int quoteTick = 0;
        public boolean quoteRefresh = false;

        @Override
        public final void run() {
            Thread.currentThread().setName("PriceheartThread");
            while (!TradeEntrust.this.threadStopped) {
                // The counters must equal their targets exactly: about two seconds (four ticks)
                // after a price edit for the quantity query, and about five seconds (ten ticks)
                // after the last quote. A counter that passes its target without a send is only
                // reset by another edit or another quote.
                if (availablePending && availableTick == 4) {
                    TradeEntrust.this.requestAvailable();
                }
                if (quoteRefresh && quoteTick == 10) {
                    // If requestQuote sends nothing, for lack of a login or a code, quoteTick is
                    // not reset and periodic refresh stops until the next quote.
                    TradeEntrust.this.requestQuote(false);
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.toString();
                }
                availableTick++;
                quoteTick++;
            }
        }
    }

    final class PriceClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            int id = view.getId();
            if (id == ResourceIds.Id.btn_entrust) {
                // The quantity keyboard is closed before validation so it does not cover the
                // dialog.
                if (TradeEntrust.this.quantityKeyboard.isShowing()) {
                    TradeEntrust.this.quantityKeyboard.hide();
                }
                TradeEntrust.this.confirmEntrust();
            } else if (id == ResourceIds.Id.img_price_down) {
                // Stepping down needs a code, a shown name and a typed price.
                if (TradeEntrust.this.stockCode != null && !TradeEntrust.this.stockQueryView.getStockName().equals("")
                        && TradeEntrust.this.priceEdit.getText().toString() != null
                        && !TradeEntrust.this.priceEdit.getText().toString().equals("")) {
                    double price = NumberUtil.parseDouble(TradeEntrust.this.priceEdit.getText().toString());
                    // Bond sells step by 0.005 on exchange type "3" and by 0.001 otherwise, never
                    // going below 0. For example, 0.003 minus 0.005 gives "0".
                    if (AppConfig.isSupportNationalDebt() && !TextUtils.isEmpty(TradeEntrust.this.bondFlag)
                            && TradeEntrust.this.bondFlag.equals("1") && TradeEntrust.this.entrustType == 1) {
                        if (price > 0.0) {
                            if (TradeEntrust.this.exchangeType.equals("3")) {
                                float value = StringUtils.parseFloat(NumberUtil.format(price - 0.005, "0.000"));
                                TradeEntrust.this.priceEdit.setText(value <= 0.0F ? "0" : String.valueOf(value));
                            } else {
                                float value = StringUtils.parseFloat(NumberUtil.format(price - 0.001, "0.000"));
                                TradeEntrust.this.priceEdit.setText(value <= 0.0F ? "0" : String.valueOf(value));
                            }
                        } else {
                            TradeEntrust.this.priceEdit.setText("0");
                        }
                    } else if (price > 0.001 && TradeEntrust.this.decimalDigits == 3) {
                        TradeEntrust.this.priceEdit.setText(NumberUtil.format(price - 0.001, "0.000"));
                    } else if (price > 0.01 && TradeEntrust.this.decimalDigits == 2) {
                        TradeEntrust.this.priceEdit.setText(NumberUtil.format(price - 0.01, "0.00"));
                    } else {
                        TradeEntrust.this.priceEdit.setText("0");
                    }
                }
            } else if (id == ResourceIds.Id.img_price_up) {
                // Stepping up follows the same steps. An empty box starts at one step, such as
                // "0.01" or "0.005".
                if (TradeEntrust.this.stockCode != null && !TradeEntrust.this.stockQueryView.getStockName().equals("")) {
                    if (TradeEntrust.this.priceEdit.getText().toString() != null
                            && !TradeEntrust.this.priceEdit.getText().toString().equals("")) {
                        double price = NumberUtil.parseDouble(TradeEntrust.this.priceEdit.getText().toString());
                        if (AppConfig.isSupportNationalDebt() && !TextUtils.isEmpty(TradeEntrust.this.bondFlag)
                                && TradeEntrust.this.bondFlag.equals("1") && TradeEntrust.this.entrustType == 1) {
                            if (TradeEntrust.this.exchangeType.equals("3")) {
                                TradeEntrust.this.priceEdit.setText(NumberUtil.format(price + 0.005, "0.000"));
                            } else {
                                TradeEntrust.this.priceEdit.setText(NumberUtil.format(price + 0.001, "0.000"));
                            }
                        } else if (TradeEntrust.this.decimalDigits == 3) {
                            TradeEntrust.this.priceEdit.setText(NumberUtil.format(price + 0.001, "0.000"));
                        } else {
                            TradeEntrust.this.priceEdit.setText(NumberUtil.format(price + 0.01, "0.00"));
                        }
                    } else if (AppConfig.isSupportNationalDebt() && !TextUtils.isEmpty(TradeEntrust.this.bondFlag)
                            && TradeEntrust.this.bondFlag.equals("1") && TradeEntrust.this.entrustType == 1) {
                        if (TradeEntrust.this.exchangeType.equals("3")) {
                            TradeEntrust.this.priceEdit.setText("0.005");
                        } else {
                            TradeEntrust.this.priceEdit.setText("0.001");
                        }
                    } else if (TradeEntrust.this.decimalDigits == 3) {
                        TradeEntrust.this.priceEdit.setText("0.001");
                    } else {
                        TradeEntrust.this.priceEdit.setText("0.01");
                    }
                }
            } else if (id == ResourceIds.Id.ll_zt) {
                // The limit prices and each bid or ask cell copy their shown price into the box,
                // skipping the "--" placeholder; the price watcher then queues a new quantity
                // query.
                if (!TradeEntrust.this.limitUpText.getText().toString().equals("--")) {
                    TradeEntrust.this.priceEdit.setText(TradeEntrust.this.limitUpText.getText().toString());
                }
            } else if (id == ResourceIds.Id.ll_dt) {
                if (!TradeEntrust.this.limitDownText.getText().toString().equals("--")) {
                    TradeEntrust.this.priceEdit.setText(TradeEntrust.this.limitDownText.getText().toString());
                }
            } else if (id == ResourceIds.Id.sall_5) {
                if (!TradeEntrust.this.sell5Price.getText().toString().equals("--")) {
                    TradeEntrust.this.priceEdit.setText(TradeEntrust.this.sell5Price.getText().toString());
                }
            } else if (id == ResourceIds.Id.sall_4) {
                if (!TradeEntrust.this.sell4Price.getText().toString().equals("--")) {
                    TradeEntrust.this.priceEdit.setText(TradeEntrust.this.sell4Price.getText().toString());
                }
            } else if (id == ResourceIds.Id.sall_3) {
                if (!TradeEntrust.this.sell3Price.getText().toString().equals("--")) {
                    TradeEntrust.this.priceEdit.setText(TradeEntrust.this.sell3Price.getText().toString());
                }
            } else if (id == ResourceIds.Id.sall_2) {
                if (!TradeEntrust.this.sell2Price.getText().toString().equals("--")) {
                    TradeEntrust.this.priceEdit.setText(TradeEntrust.this.sell2Price.getText().toString());
                }
            } else if (id == ResourceIds.Id.sall_1) {
                if (!TradeEntrust.this.sell1Price.getText().toString().equals("--")) {
                    TradeEntrust.this.priceEdit.setText(TradeEntrust.this.sell1Price.getText().toString());
                }
            } else if (id == ResourceIds.Id.buy_1) {
                if (!TradeEntrust.this.buy1Price.getText().toString().equals("--")) {
                    TradeEntrust.this.priceEdit.setText(TradeEntrust.this.buy1Price.getText().toString());
                }
            } else if (id == ResourceIds.Id.buy_2) {
                if (!TradeEntrust.this.buy2Price.getText().toString().equals("--")) {
                    TradeEntrust.this.priceEdit.setText(TradeEntrust.this.buy2Price.getText().toString());
                }
            } else if (id == ResourceIds.Id.buy_3) {
                if (!TradeEntrust.this.buy3Price.getText().toString().equals("--")) {
                    TradeEntrust.this.priceEdit.setText(TradeEntrust.this.buy3Price.getText().toString());
                }
            } else if (id == ResourceIds.Id.buy_4) {
                if (!TradeEntrust.this.buy4Price.getText().toString().equals("--")) {
                    TradeEntrust.this.priceEdit.setText(TradeEntrust.this.buy4Price.getText().toString());
                }
            } else if (id == ResourceIds.Id.buy_5 && !TradeEntrust.this.buy5Price.getText().toString().equals("--")) {
                TradeEntrust.this.priceEdit.setText(TradeEntrust.this.buy5Price.getText().toString());
            }
        }
    }
}
