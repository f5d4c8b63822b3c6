/*
 * Order-entry screen for opening and closing stock option positions; the postype and type
 * arguments choose a business code and a red or blue panel style. Completing an 8-character
 * contract code sends a quote request. Its reply fills the five-level book and, once per code,
 * suggests a limit price and then sends a max-count request that fills the available quantity. The
 * trade button validates the form, asks for confirmation and sends a limit or market order; that
 * reply clears the form and refreshes the inherited table. handleResponse tells replies apart by
 * comparing the request object with the stored request fields, so each new send replaces older
 * requests of the same kind. A RefreshTimer thread counts half-second ticks, which the price
 * watcher resets and arms.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.NumberUtil;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

/**
 * 期权开仓、平仓委托界面
 */
public class StockOptionsEntrustFragment extends TradeTableBaseFragment {
    public static String sLastOrderId = null;

    /**
     * Set at the end of initViews from posType and tradeType: "1", "3" or "5" for opening with
     * tradeType 0, 1 or 2, and "2", "4" or "6" for closing. It stays null for any other tradeType,
     * and then both order branches and requestMaxCount skip sending, because each checks it for
     * null.
     */
    String businessCode;
    /**
     * Besides this split, buildRequest tests for 1 exactly and the price auto-fill tests for 0 and
     * 1. A value such as 2 is styled as closing, gets an empty stock property and no book-based
     * price suggestion.
     */
    private int posType;// postype 0表示开仓，其它表示平仓
    /**
     * tradeType 0 gives the red styling and every other value the blue one. Together with posType
     * it selects businessCode, the stock property in buildRequest and whether the table is shown.
     */
    private int tradeType;
    /**
     * Written when the code edit reaches 8 characters and again on submit. clearInputs sets it to
     * null, which makes requestQuote send nothing until a full code is typed again.
     */
    String stockCode = "";

    /**
     * submitRequest holds the last limit order and optionSubmitRequest the last market order.
     * handleResponse matches replies by reference, so after a new send only the newest object of
     * each kind is recognised.
     */
    TradeRequest submitRequest, optionSubmitRequest;
    private TradeRequest quoteRequest, maxCountRequest;
    boolean priceAutoFilled = false;
    /**
     * Index into orderTypeNames, orderTypeCodes and orderTypeCodesAlt, set from the spinner
     * position. Indexes 0 and 1 count as limit types and every other index as a market type, per
     * isMarketPriceMode.
     */
    int orderTypeIndex = 0;
    /**
     * orderPrice and orderVolume are captured when the trade button is pressed and read later by
     * the confirm listener, which runs only after the dialog closes. resetAll nulls orderPrice but
     * leaves orderVolume.
     */
    String orderPrice;
    String orderVolume;

    /**
     * The code edit drives quotes through its watcher. The price edit also holds the market
     * placeholder text while a market type is selected. The name edit only shows the contract name
     * from the quote reply.
     */
    EditText stockCodeEdit, stockNameEdit, stockPriceEdit, stockVolumeEdit;

    private TextView canNumText;
    /**
     * Shows the available quantity from the max-count reply. It is "--" after clearInputs and
     * after order-type switches, and "" after resetAll. The trade button compares the entered
     * volume against its text.
     */
    TextView canNumValueText;

    /**
     * These texts are both the display of the five price levels and the source that the level tap
     * handlers copy into the price edit. After any clear they hold "--".
     */
    TextView buy01PriceText, sell01PriceText, buy02PriceText, sell02PriceText, buy03PriceText,
            sell03PriceText, buy04PriceText, sell04PriceText, buy05PriceText, sell05PriceText;

    private TextView buy01NumText, buy02NumText, buy03NumText, buy04NumText, buy05NumText, sell01NumText,
            sell02NumText, sell03NumText, sell04NumText, sell05NumText;

    private TextView canMoneyValueText;

    private Button operateButton;
    double maxBuyMoney = 0;
    /**
     * Step size for the price buttons, refreshed from the pre-close value of every successful
     * quote with rows. 2 gives 0.01, 3 gives 0.001, 4 gives 0.0001, and any other value falls back
     * to 0.01.
     */
    int priceDecimals = 2;
    private ImageView stockSearchImage;
    private LinearLayout tradeBuyLayout, fiveBuySellLayout;
    private DropDownEditTextView orderTypeSpinner;
    /**
     * Shown in the spinner in this order; the selected position indexes both code arrays, so all
     * three arrays must keep the same length and order.
     */
    String[] orderTypeNames = {"限价委托", "限价即时全部成交否则撤单", "市价剩余转限价",
            "市价即时成交剩余撤单", "市价即时全部成交否则撤单",};
    /**
     * Sent with submitted orders, under key 2314 for limit orders and key 1213 for market orders.
     */
    String[] orderTypeCodes = {"0", "1", "3", "1", "2"};
    /**
     * Used only by requestMaxCount under key 1213. For example, index 0 submits code "0" but asks
     * the max count with "4".
     */
    private String[] orderTypeCodesAlt = {"4", "5", "3", "1", "2"};
    private ImageView numPlusButton, numMinusButton;
    ImageView priceMinusButton, pricePlusButton;

    /**
     * Tap targets for the book levels; setupOrderPanel gives all ten the same background, chosen
     * by tradeType.
     */
    private LinearLayout buyLevelLayout1, buyLevelLayout2, buyLevelLayout3, buyLevelLayout4, buyLevelLayout5;

    private LinearLayout sellLevelLayout1, sellLevelLayout2, sellLevelLayout3, sellLevelLayout4, sellLevelLayout5;

    /**
     * True after a successful quote with rows and false after a failed one. A successful reply
     * with no rows leaves the previous value.
     */
    private boolean hasQuoteData = false;
    /**
     * Set to a different number before each kind of send: quote, max count or order submit.
     */
    int pendingRequestId = -1;

    /**
     * Background ticker that advances both counters every 500 ms. While active, elapsedTicks
     * reaching exactly 4 (about 2 s after it was last set to 0) latches fourTicksReached.
     * idleTicks reaching exactly 10 (about 5 s) latches tenTicksReached. Nothing in run clears the
     * flags, and the loop ends once stopRefresh is true or a newer timer has replaced it.
     */
    final class RefreshTimer extends Thread {
        public int elapsedTicks = 0;
        public boolean active = false;
        public boolean fourTicksReached = false;
        public int idleTicks = 0;
        public boolean tenTicksReached = false;

        @Override
        public final void run() {
            // The loop ends at its next check, at most about 500 ms later, once onDestroy sets
            // stopRefresh or initViews puts a new timer into refreshTimer.
            while (!stopRefresh && refreshTimer == this) {
                if (active && elapsedTicks == 4) {
                    fourTicksReached = true;
                }
                if (idleTicks == 10) {
                    tenTicksReached = true;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    // Interruption is swallowed and the loop keeps going.
                    e.toString();
                }
                // Counters advance after each sleep, so a counter set back to 0 reads 4 after four
                // sleeps. The tests use exact equality, so a value that has passed 4 or 10 is not
                // caught again unless reset. idleTicks is reset nowhere in this class, so
                // tenTicksReached can only latch about 5 s after the thread starts.
                elapsedTicks++;
                idleTicks++;
            }
        }
    }

    /**
     * Cleared in initViews before the timer starts and set in onDestroy; the timer loop reads it
     * at each pass.
     */
    private boolean stopRefresh = false;

    RefreshTimer refreshTimer;

    /**
     * Counts automatic price fills for the current code. While it is nonzero, quote replies leave
     * the user's price alone. It returns to 0 when the code becomes incomplete, when a table row
     * is clicked, and when a limit type is chosen with a full code.
     */
    int autoFillCount = 0;

    /**
     * Builds the whole screen in order: reads the arguments, inflates and binds the views, wires
     * every listener, starts the timer, styles the panel, derives businessCode and, for
     * table-backed modes, requests table data.
     */
    @Override
    public final void initViews() {
        // Without arguments, posType and tradeType stay 0, which means opening, red styling and
        // business code "1".
        Bundle paramBundle = getArguments();
        if (paramBundle != null) {
            posType = paramBundle.getInt("postype", 0);
            tradeType = paramBundle.getInt("type", 0);
        }

        RelativeLayout rl = (RelativeLayout) inflater.inflate(
                ResourceIds.Layout.stockoptions_entrustfragment, null);
        RelativeLayout layout = (RelativeLayout) rootView.findViewById(ResourceIds.Id.trade_base_table);

        // The base table's parent is assumed to hand out FrameLayout parameters; the 20-pixel
        // margins are applied to that existing object.
        FrameLayout.LayoutParams tableParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
        tableParams.leftMargin = 20;
        tableParams.topMargin = 20;

        this.setContentView(rl);


        stockSearchImage = (ImageView) rl.findViewById(ResourceIds.Id.img_stock_search);

        canNumText = (TextView) rl.findViewById(ResourceIds.Id.can_num_text);
        stockNameEdit = (EditText) rl.findViewById(ResourceIds.Id.stock_name_et);
        operateButton = (Button) rl.findViewById(ResourceIds.Id.operate_btn);

        stockCodeEdit = (EditText) rl.findViewById(ResourceIds.Id.stock_code_et);
        stockPriceEdit = (EditText) rl.findViewById(ResourceIds.Id.stock_price_et);
        stockVolumeEdit = (EditText) rl.findViewById(ResourceIds.Id.stock_operate_et);
        canNumValueText = (TextView) rl.findViewById(ResourceIds.Id.can_num_value_text);

        // buy and sell price
        buy01PriceText = (TextView) rl.findViewById(ResourceIds.Id.buy01_price_text);
        sell01PriceText = (TextView) rl.findViewById(ResourceIds.Id.sell01_price_text);
        buy02PriceText = (TextView) rl.findViewById(ResourceIds.Id.buy02_price_text);
        sell02PriceText = (TextView) rl.findViewById(ResourceIds.Id.sell02_price_text);
        buy03PriceText = (TextView) rl.findViewById(ResourceIds.Id.buy03_price_text);
        sell03PriceText = (TextView) rl.findViewById(ResourceIds.Id.sell03_price_text);
        buy04PriceText = (TextView) rl.findViewById(ResourceIds.Id.buy04_price_text);
        sell04PriceText = (TextView) rl.findViewById(ResourceIds.Id.sell04_price_text);
        buy05PriceText = (TextView) rl.findViewById(ResourceIds.Id.buy05_price_text);
        sell05PriceText = (TextView) rl.findViewById(ResourceIds.Id.sell05_price_text);

        // buy and sell num
        buy01NumText = (TextView) rl.findViewById(ResourceIds.Id.buy01_num_text);
        buy02NumText = (TextView) rl.findViewById(ResourceIds.Id.buy02_num_text);
        buy03NumText = (TextView) rl.findViewById(ResourceIds.Id.buy03_num_text);
        buy04NumText = (TextView) rl.findViewById(ResourceIds.Id.buy04_num_text);
        buy05NumText = (TextView) rl.findViewById(ResourceIds.Id.buy05_num_text);

        sell01NumText = (TextView) rl.findViewById(ResourceIds.Id.sell01_num_text);
        sell02NumText = (TextView) rl.findViewById(ResourceIds.Id.sell02_num_text);
        sell03NumText = (TextView) rl.findViewById(ResourceIds.Id.sell03_num_text);
        sell04NumText = (TextView) rl.findViewById(ResourceIds.Id.sell04_num_text);
        sell05NumText = (TextView) rl.findViewById(ResourceIds.Id.sell05_num_text);

        canMoneyValueText = (TextView) rl.findViewById(ResourceIds.Id.can_money_value_text);

        // The decrement handler is attached to the view with id num_plus_btn and the increment
        // handler to num_add_btn; the two price buttons follow the same pairing.
        numMinusButton = (ImageView) rl.findViewById(ResourceIds.Id.num_plus_btn);
        numPlusButton = (ImageView) rl.findViewById(ResourceIds.Id.num_add_btn);
        priceMinusButton = (ImageView) rl.findViewById(ResourceIds.Id.price_plus_btn);
        pricePlusButton = (ImageView) rl.findViewById(ResourceIds.Id.price_add_btn);

        tradeBuyLayout = (LinearLayout) rl.findViewById(ResourceIds.Id.tradebuy_layout01);
        fiveBuySellLayout = (LinearLayout) rl.findViewById(ResourceIds.Id.five_buyorsell);
        orderTypeSpinner = (DropDownEditTextView) rootView.findViewById(ResourceIds.Id.sp_wtsf);

        buyLevelLayout1 = (LinearLayout) rl.findViewById(ResourceIds.Id.buy_1);
        buyLevelLayout2 = (LinearLayout) rl.findViewById(ResourceIds.Id.buy_2);
        buyLevelLayout3 = (LinearLayout) rl.findViewById(ResourceIds.Id.buy_3);
        buyLevelLayout4 = (LinearLayout) rl.findViewById(ResourceIds.Id.buy_4);
        buyLevelLayout5 = (LinearLayout) rl.findViewById(ResourceIds.Id.buy_5);
        sellLevelLayout1 = (LinearLayout) rl.findViewById(ResourceIds.Id.sall_1);
        sellLevelLayout2 = (LinearLayout) rl.findViewById(ResourceIds.Id.sall_2);
        sellLevelLayout3 = (LinearLayout) rl.findViewById(ResourceIds.Id.sall_3);
        sellLevelLayout4 = (LinearLayout) rl.findViewById(ResourceIds.Id.sall_4);
        sellLevelLayout5 = (LinearLayout) rl.findViewById(ResourceIds.Id.sall_5);

        // 买盘价格改变 stockPriceEdit
        buyLevelLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMarketPriceMode()) {// 市价
                    return;
                }
                stockPriceEdit.setText(buy01PriceText.getText().toString());
            }
        });
        buyLevelLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMarketPriceMode()) {// 市价
                    return;
                }
                stockPriceEdit.setText(buy02PriceText.getText().toString());
            }
        });
        buyLevelLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMarketPriceMode()) {// 市价
                    return;
                }
                stockPriceEdit.setText(buy03PriceText.getText().toString());
            }
        });
        buyLevelLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMarketPriceMode()) {// 市价
                    return;
                }
                stockPriceEdit.setText(buy04PriceText.getText().toString());
            }
        });
        buyLevelLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMarketPriceMode()) {// 市价
                    return;
                }
                stockPriceEdit.setText(buy05PriceText.getText().toString());
            }
        });

        // 卖盘价格改变 stockPriceEdit
        sellLevelLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMarketPriceMode()) {// 市价
                    return;
                }
                stockPriceEdit.setText(sell01PriceText.getText().toString());
            }
        });
        sellLevelLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMarketPriceMode()) {// 市价
                    return;
                }
                stockPriceEdit.setText(sell02PriceText.getText().toString());
            }
        });
        sellLevelLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMarketPriceMode()) {// 市价
                    return;
                }
                stockPriceEdit.setText(sell03PriceText.getText().toString());
            }
        });
        sellLevelLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMarketPriceMode()) {// 市价
                    return;
                }
                stockPriceEdit.setText(sell04PriceText.getText().toString());
            }
        });
        sellLevelLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMarketPriceMode()) {// 市价
                    return;
                }
                stockPriceEdit.setText(sell05PriceText.getText().toString());
            }
        });

        // stopRefresh must be false before the thread starts or its loop exits at once. A fresh
        // instance always has active false, so start runs each time, and replacing the field ends
        // any earlier timer's loop.
        stopRefresh = false;
        refreshTimer = new RefreshTimer();
        if (!refreshTimer.active)
            refreshTimer.start();


        // Opens the option code search screen, passing the fixed id, mark type and title extras in
        // a bundle.
        stockSearchImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                bundle.putInt("id_Mark", 12568);
                bundle.putInt("mark_type", 4099);

                bundle.putString("name_Mark", "期权代码查询");

                intent.putExtras(bundle);

                intent.setClass(getActivity(), StockOptionsQuiryNew.class);
                startActivity(intent);

            }

        });

        // 交易按钮
        operateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMarketPriceMode()) {// 限价
                    if (stockCodeEdit.getText().length() == 0|| stockPriceEdit.getText().length() == 0|| stockVolumeEdit.getText().length() == 0) {
                        showToast("  合约代码、价格、数量必须填写。");
                        return;
                    } else if (stockCodeEdit.getText().length() != 8) {
                        showToast("  合约代码必须为完整的8位。");
                        return;
                    }
                } else {// 市价，价格可以为空或者不填写
                    if (stockCodeEdit.getText().length() == 0|| stockVolumeEdit.getText().length() == 0) {
                        showToast("  合约代码、价格、数量必须填写。");
                        return;
                    } else if (stockCodeEdit.getText().length() != 8) {
                        showToast("  合约代码必须为完整的8位。");
                        return;
                    }
                }


                // Snapshotted into fields because the confirm listener runs later, after the user
                // answers the dialog.
                stockCode = stockCodeEdit.getText().toString();
                orderPrice = stockPriceEdit.getText().toString();
                orderVolume = stockVolumeEdit.getText().toString();

                String message = "合约编号:" + stockCode + "\n";
                message += "合约名称:" + stockNameEdit.getText().toString() + "\n";
                if (!isMarketPriceMode()) {// 市价不显示价格
                    message += "委托价格:" + stockPriceEdit.getText().toString() + "\n";
                }
                message += "委托数量:" + orderVolume + "\n";

                message += "报价方式:" + orderTypeNames[orderTypeIndex] + "\n";



                // Only limit orders get the over-limit note. The entered volume is compared with
                // the available-quantity text; for example, 10 against 5 appends the warning. An
                // empty available text counts as 0, so any positive volume warns.
                boolean hasWarning = false;
                if (!isMarketPriceMode()) {// 委托数量超过上限时提示
                    StringBuffer errorBuffer = new StringBuffer("\t\t");
                    String priceStr = stockPriceEdit.getText().toString();
                    String count = stockVolumeEdit.getText().toString();
                    String maxMoneyStr = canNumValueText.getText()
                            .toString();

                    if (!priceStr.equals("")) {// 价格不为空
                        NumberUtil.parseDouble(priceStr);
                    }
                    double countDouble = 0;
                    if (!count.equals("")) {// 数量不为空
                        countDouble = NumberUtil.parseDouble(count);
                    }
                    double maxCountDouble = 0;
                    if (!maxMoneyStr.equals("")) {// 可开仓量
                        maxCountDouble = NumberUtil.parseDouble(maxMoneyStr);
                    }

                    if (countDouble > maxCountDouble) {// 输入的交易数量大于可开仓数量
                        errorBuffer.append("委托数量超出上限，");
                        hasWarning = true;
                    }

                    if (hasWarning) {// 交易可能不成功
                        errorBuffer.append("交易可能不成功。\n");
                    }
                    message += errorBuffer.toString();

                }

                message += "\t\t是否交易?";
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.setTitle("交易确认");
                dialog.message = message;

                // On confirm, the request for the current mode is built and sent, and then
                // resetAll clears the form at once, before the reply arrives. resetAll runs even
                // when a guard stopped the send.
                dialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm),
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onListener() {

                                pendingRequestId = 11116;

                                if (isMarketPriceMode()) {

                                    // Besides the captured values, the market branch needs at
                                    // least one account; the first account's two entries go under
                                    // keys 1021 and 1019.
                                    if (stockCode != null && orderVolume != null && businessCode != null && RequestBuilder.accounts != null && RequestBuilder.accounts.length > 0) {
                                        if (isMarketPriceMode()) {// 市价
                                            // A market order carries no price: business code,
                                            // account, contract code, volume under 1040 and the
                                            // order type code under 1213.
                                            TradeResult tradeResult = RequestBuilder.create("12584").put("1026", businessCode).put("1021", RequestBuilder.accounts[0][0]).put("1019", RequestBuilder.accounts[0][1]).put("2285", stockCode).put("1040", orderVolume).put("1213", orderTypeCodes[orderTypeIndex]);
                                            RequestPacket[] requestPackets = {new RequestPacket(tradeResult.build())};
                                            optionSubmitRequest = new TradeRequest(requestPackets);
                                            registRequestListener(optionSubmitRequest);
                                            sendRequestWithProgress(optionSubmitRequest, false);

                                        }
                                    }
                                } else {
                                    if (stockCode != null && orderVolume != null && businessCode != null && orderPrice != null && RequestBuilder.accounts != null) {
                                        if (!isMarketPriceMode()) {// 限价才有委托价格
                                            // A limit order adds the price under 1041 and sends
                                            // the order type code under key 2314 instead of 1213.
                                            TradeResult tradeResult = RequestBuilder.create("12560").put("1026", businessCode).put("1021", RequestBuilder.accounts[0][0]).put("1019", RequestBuilder.accounts[0][1]).put("2285", stockCode).put("1041", orderPrice).put("1040", orderVolume).put("2314", orderTypeCodes[orderTypeIndex]);
                                            RequestPacket[] requestPackets = {new RequestPacket(tradeResult.build())};
                                            submitRequest = new TradeRequest(requestPackets);
                                            registRequestListener(submitRequest);
                                            sendRequestWithProgress(submitRequest, false);
                                        }
                                    }
                                }


                                resetAll();
                            }
                        });
                dialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel),
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onListener() {
                            }
                        });

                dialog.show(getActivity());
            }

        });

        // 数量减
        numMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stockVolumeEdit.getText().toString() != null && !stockVolumeEdit.getText().toString().equals("")) {
                    int volume = NumberUtil.parseInt(stockVolumeEdit.getText().toString());
                    if (volume > 0) {
                        EditText text = stockVolumeEdit;
                        volume--;
                        text.setText("" + volume);
                    }
                }
            }
        });
        // 数量加
        numPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!stockVolumeEdit.getText().toString().equals("")) {
                    int volume = NumberUtil.parseInt(stockVolumeEdit.getText().toString());
                    stockVolumeEdit.setText("" + (volume + 1));
                } else {
                    stockVolumeEdit.setText("1");
                }
            }
        });
        // 价格减，步长按价格小数位数
        priceMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!stockPriceEdit.getText().toString().equals("")) {
                    double price = NumberUtil.parseDouble(stockPriceEdit.getText().toString());
                    if (price > 0.0) {
                        switch (priceDecimals) {
                            case 2:
                                stockPriceEdit.setText(NumberUtil.format(price - 0.01, "0.00"));
                                break;
                            case 3:
                                stockPriceEdit.setText(NumberUtil.format(price - 0.001, "0.000"));
                                break;
                            case 4:
                                stockPriceEdit.setText(NumberUtil.format(price - 0.0001, "0.0000"));
                                break;
                            default:
                                stockPriceEdit.setText(NumberUtil.format(price - 0.01, "0.00"));
                                break;
                        }
                    }
                }
            }
        });
        // 价格加，步长按价格小数位数
        pricePlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stockPriceEdit.getText().toString() != null && !stockPriceEdit.getText().toString().equals("")) {
                    double price = NumberUtil.parseDouble(stockPriceEdit.getText().toString());
                    switch (priceDecimals) {
                        case 2:
                            stockPriceEdit.setText(NumberUtil.format(price + 0.01, "0.00"));
                            break;
                        case 3:
                            stockPriceEdit.setText(NumberUtil.format(price + 0.001, "0.000"));
                            break;
                        case 4:
                            stockPriceEdit.setText(NumberUtil.format(price + 0.0001, "0.0000"));
                            break;
                        default:
                            stockPriceEdit.setText(NumberUtil.format(price + 0.01, "0.00"));
                            break;
                    }
                } else {
                    stockPriceEdit.setText("0.01");
                }
            }
        });

        // On the Done action, with a contract name, a positive maxBuyMoney and a positive price,
        // the available count is rounded down to whole hundreds. For example, 10000 / 3.3 =
        // 3030.3, /100 = 30.3, truncated to 30, times 100 is 3000. Returning false leaves the
        // default Done handling in place.
        stockPriceEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE && stockNameEdit.getText().toString() != null
                        && !stockNameEdit.getText().toString().equals("") && maxBuyMoney > 0.0
                        && NumberUtil.parseDouble(stockPriceEdit.getText().toString()) > 0.0) {
                    canNumValueText.setText("" + (long) (maxBuyMoney / NumberUtil.parseDouble(stockPriceEdit.getText().toString()) / 100.0) * 100L);
                }
                return false;
            }
        });

        // With the length capped at 8, a length of exactly 8 in the watcher below means the code
        // is complete.
        stockCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        // 输入完整的8位合约代码后查询行情
        stockCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A complete code is stored, quoted and the keyboard is hidden. Any shorter code
                // clears everything that came from the previous contract, including stockCode, and
                // resets autoFillCount so that the next complete code gets a suggested price
                // again.
                if (s.length() == 8) {
                    stockCode = s.toString();
                    requestQuote();
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(stockCodeEdit.getWindowToken(), 0);
                } else {
                    priceAutoFilled = false;
                    clearInputs();
                    autoFillCount = 0;
                }
            }
        });
        stockPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied price turns the timer off, but a complete code then turns it back on
                // with the tick count reset. The second block runs after the first, so with a full
                // code the timer ends up active even when the price is empty.
                if (stockPriceEdit.getText().toString().length() == 0) {
                    refreshTimer.elapsedTicks = 0;
                    refreshTimer.active = false;
                }
                if (stockCodeEdit.getText().toString().length() == 8) {
                    refreshTimer.elapsedTicks = 0;
                    refreshTimer.active = true;
                }
            }
        });
        // 报价方式切换
        orderTypeSpinner.setOnItemChangeListener(new DropDownEditTextView.ItemChangeListener() {
            @Override
            public void onItemChanged(String text, int position) {
                if (text != null) {
                    orderTypeIndex = position;
                    if (isMarketPriceMode()) {// 市价
                        priceMinusButton.setEnabled(false);
                        pricePlusButton.setEnabled(false);
                        stockPriceEdit.setEnabled(false);
                        stockPriceEdit.setText("市价委托");
                        canNumValueText.setText("--");
                        if (stockCodeEdit.getText().length() == 8) {
                            requestMaxCount();
                        }
                    } else {// 限价
                        priceMinusButton.setEnabled(true);
                        pricePlusButton.setEnabled(true);
                        stockPriceEdit.setEnabled(true);
                        canNumValueText.setText("--");
                        if (stockCodeEdit.getText().length() == 8) {
                            autoFillCount = 0;
                            requestQuote();
                        } else {
                            stockPriceEdit.setText("");
                        }
                    }
                }
            }
        });

        // Runs after all listeners are registered; it fills the spinner and selects index 0 with
        // the callback flag set.
        setupOrderPanel();

        if (posType == 0) {
            if (tradeType == 0) {
                businessCode = "1";
            } else if (tradeType == 1) {
                businessCode = "3";
            } else if (tradeType == 2) {
                businessCode = "5";
            }
        } else if (tradeType == 0) {
            businessCode = "2";
        } else if (tradeType == 1) {
            businessCode = "4";
        } else if (tradeType == 2) {
            businessCode = "6";
        }
        // Because && binds tighter than ||, data is requested when closing, or when opening with
        // tradeType 2; this is the same split loadInitialData uses to show the table.
        if (posType != 0 || tradeType != 0 && tradeType != 1) {
            requestData(false);
        }
    }

    /**
     * Sizes the trade area, fills the order-type list and applies the labels and colours. Integer
     * division happens first, so for a 1080-pixel display 1080 / 7 = 154 and the width is 616.
     */
    private void setupOrderPanel() {

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams buylayoutParam1 = new RelativeLayout.LayoutParams(width / 7 * 4, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tradeBuyLayout.setLayoutParams(buylayoutParam1);

        ArrayList<String> data = new ArrayList<String>();

        for (int i = 0; i < orderTypeNames.length; i++) {
            data.add(orderTypeNames[i]);
        }
        orderTypeSpinner.setDataAndSelect(data, 0, true);

        // Only the opening screen shows the search icon; closing hides it and relabels the count
        // and button.
        if (posType == 0) {
            stockSearchImage.setVisibility(View.VISIBLE);
            operateButton.setText("开仓");
            canNumText.setText("可开仓量");
        } else {
            canNumText.setText("可平仓量");
            operateButton.setText("平仓");
            stockSearchImage.setVisibility(View.GONE);
        }

        if (tradeType == 0) {
            orderTypeSpinner.setBackgroundResource(

                    ResourceIds.Drawable2.wt_frame_red);
            stockCodeEdit.setBackgroundResource(

                    ResourceIds.Drawable2.wt_et_frame_red);
            stockNameEdit.setBackgroundResource(

                    ResourceIds.Drawable2.wt_et_frame_red);
            stockPriceEdit.setBackgroundResource(

                    ResourceIds.Drawable2.wt_et_frame_red);
            stockVolumeEdit.setBackgroundResource(

                    ResourceIds.Drawable2.wt_et_frame_red);
            fiveBuySellLayout.setBackgroundResource(

                    ResourceIds.Drawable2.wt_frame_red);
            stockSearchImage.setBackgroundResource(

                    ResourceIds.Drawable2.stockoptions_search_red);
            numPlusButton.setBackgroundResource(

                    ResourceIds.Drawable2.stockoptions_price_up_red);
            numMinusButton.setBackgroundResource(

                    ResourceIds.Drawable2.stockoptions_price_down_red);
            pricePlusButton.setBackgroundResource(

                    ResourceIds.Drawable2.stockoptions_price_up_red);
            priceMinusButton.setBackgroundResource(

                    ResourceIds.Drawable2.stockoptions_price_down_red);

            sellLevelLayout1.setBackgroundResource(

                    ResourceIds.Drawable2.xc_buy);
            sellLevelLayout2.setBackgroundResource(

                    ResourceIds.Drawable2.xc_buy);
            sellLevelLayout3.setBackgroundResource(

                    ResourceIds.Drawable2.xc_buy);
            sellLevelLayout4.setBackgroundResource(

                    ResourceIds.Drawable2.xc_buy);
            sellLevelLayout5.setBackgroundResource(

                    ResourceIds.Drawable2.xc_buy);

            buyLevelLayout1.setBackgroundResource(

                    ResourceIds.Drawable2.xc_buy);
            buyLevelLayout2.setBackgroundResource(

                    ResourceIds.Drawable2.xc_buy);
            buyLevelLayout3.setBackgroundResource(

                    ResourceIds.Drawable2.xc_buy);
            buyLevelLayout4.setBackgroundResource(

                    ResourceIds.Drawable2.xc_buy);
            buyLevelLayout5.setBackgroundResource(

                    ResourceIds.Drawable2.xc_buy);
            operateButton.setBackgroundResource(

                    ResourceIds.Drawable2.wt_button_buy);


            // getResources needs the fragment to be attached, so the button text colour is set
            // only when isAdded is true.
            if (isAdded()) {
                operateButton.setTextColor(getResources()
                        .getColorStateList(
                                ResourceIds.Color2.wt_button_buy_text_color));
            }

        } else {
            orderTypeSpinner.setBackgroundResource(

                    ResourceIds.Drawable2.wt_frame_blue);
            stockCodeEdit.setBackgroundResource(

                    ResourceIds.Drawable2.wt_et_frame_blue);
            stockNameEdit.setBackgroundResource(

                    ResourceIds.Drawable2.wt_et_frame_blue);
            stockPriceEdit.setBackgroundResource(

                    ResourceIds.Drawable2.wt_et_frame_blue);
            stockVolumeEdit.setBackgroundResource(

                    ResourceIds.Drawable2.wt_et_frame_blue);
            fiveBuySellLayout.setBackgroundResource(

                    ResourceIds.Drawable2.wt_frame_blue);
            stockSearchImage.setBackgroundResource(

                    ResourceIds.Drawable2.stockoptions_search_blue);
            numPlusButton.setBackgroundResource(

                    ResourceIds.Drawable2.stockoptions_price_up_blue);
            numMinusButton.setBackgroundResource(

                    ResourceIds.Drawable2.stockoptions_price_down_blue);
            pricePlusButton.setBackgroundResource(

                    ResourceIds.Drawable2.stockoptions_price_up_blue);
            priceMinusButton.setBackgroundResource(

                    ResourceIds.Drawable2.stockoptions_price_down_blue);
            operateButton.setBackgroundResource(

                    ResourceIds.Drawable2.wt_button_sell);
            if (isAdded()) {
                operateButton.setTextColor(getResources()
                        .getColorStateList(
                                ResourceIds.Color2.wt_button_sell_text_color));
            }
            sellLevelLayout1.setBackgroundResource(

                    ResourceIds.Drawable2.xc_sell);
            sellLevelLayout2.setBackgroundResource(

                    ResourceIds.Drawable2.xc_sell);
            sellLevelLayout3.setBackgroundResource(

                    ResourceIds.Drawable2.xc_sell);
            sellLevelLayout4.setBackgroundResource(

                    ResourceIds.Drawable2.xc_sell);
            sellLevelLayout5.setBackgroundResource(

                    ResourceIds.Drawable2.xc_sell);

            buyLevelLayout1.setBackgroundResource(

                    ResourceIds.Drawable2.xc_sell);
            buyLevelLayout2.setBackgroundResource(

                    ResourceIds.Drawable2.xc_sell);
            buyLevelLayout3.setBackgroundResource(

                    ResourceIds.Drawable2.xc_sell);
            buyLevelLayout4.setBackgroundResource(

                    ResourceIds.Drawable2.xc_sell);
            buyLevelLayout5.setBackgroundResource(

                    ResourceIds.Drawable2.xc_sell);
        }

    }

    /**
     * Request code 0 with a "code" extra clears the old contract's fields, then writes the new
     * code. If it has 8 characters, the code watcher quotes it. The cursor is moved to the end.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String temp = bundle.getString("code");

                    if (temp != null) {
                        clearInputs();
                        stockCodeEdit.setText(temp);
                        stockCodeEdit.setSelection(temp.length());
                    }

                }
            }
        }
    }

    /**
     * Indexes 0 and 1 are the limit types; 2, 3, 4 and any other index count as market.
     */
    final boolean isMarketPriceMode() {
        // 市价
        return orderTypeIndex != 0 && 1 != orderTypeIndex;
    }

    /**
     * Clears the quote-derived display and the name, price and volume, but not the code edit.
     * Nulling stockCode stops requestQuote until a new complete code arrives. Clearing the price
     * fires the price watcher.
     */
    final void clearInputs() {
        stockNameEdit.setText("");
        stockPriceEdit.setText("");
        stockVolumeEdit.setText("");
        canNumValueText.setText("--");

        buy01PriceText.setText("--");
        sell01PriceText.setText("--");
        buy02PriceText.setText("--");
        sell02PriceText.setText("--");
        buy03PriceText.setText("--");
        sell03PriceText.setText("--");
        buy04PriceText.setText("--");
        sell04PriceText.setText("--");
        buy05PriceText.setText("--");
        sell05PriceText.setText("--");

        buy01NumText.setText("--");
        buy02NumText.setText("--");
        buy03NumText.setText("--");
        buy04NumText.setText("--");
        buy05NumText.setText("--");

        sell01NumText.setText("--");
        sell02NumText.setText("--");
        sell03NumText.setText("--");
        sell04NumText.setText("--");
        sell05NumText.setText("--");

        stockCode = null;
    }

    /**
     * Clearing the code edit fires its watcher with length 0, which calls clearInputs, nulls
     * stockCode and zeroes autoFillCount. The lines after it then set the available text to "" in
     * place of the watcher's "--" and return the order type to the first limit type.
     */
    final void resetAll() {
        stockCodeEdit.setText("");// 代码
        stockNameEdit.setText("");// 合约名称
        stockPriceEdit.setText("");// 价格
        stockVolumeEdit.setText("");// 数量

        canNumValueText.setText("");//可开持仓量

        buy01PriceText.setText("--");
        sell01PriceText.setText("--");
        buy02PriceText.setText("--");
        sell02PriceText.setText("--");
        buy03PriceText.setText("--");
        sell03PriceText.setText("--");
        buy04PriceText.setText("--");
        sell04PriceText.setText("--");
        buy05PriceText.setText("--");
        sell05PriceText.setText("--");

        buy01NumText.setText("--");
        buy02NumText.setText("--");
        buy03NumText.setText("--");
        buy04NumText.setText("--");
        buy05NumText.setText("--");

        sell01NumText.setText("--");
        sell02NumText.setText("--");
        sell03NumText.setText("--");
        sell04NumText.setText("--");
        sell05NumText.setText("--");


        orderPrice = null;
        orderTypeIndex = 0;//默认的是限价交易
        // The list callback shows the limit type and enables the price controls again.
        orderTypeSpinner.setDataAndSelect(orderTypeSpinner.dataList, 0, true);

    }

    /**
     * Asks for the available quantity of the current code. It sends the price only in limit mode
     * and an empty price in market mode, and uses the alternate type code. Callers are the
     * auto-fill step and the switch to a market type; the reply writes canNumValueText.
     */
    public final void requestMaxCount() {
        if (stockCodeEdit.getText().toString().length() != 8) {// 合约代码不完整的时候
            return;
        }
        if (businessCode != null) {
            pendingRequestId = 11110;
            TradeResult tradeResult = RequestBuilder.create("12570").put("1026", businessCode).put("1021", RequestBuilder.accounts[0][0]).put("1019", RequestBuilder.accounts[0][1]).put("2285", stockCode).put("1041", isMarketPriceMode() ? "" : (stockPriceEdit.getText().toString())).put("1213", orderTypeCodesAlt[orderTypeIndex]).put("2287", "");
            RequestPacket[] requestPackets = {new RequestPacket(tradeResult.build())};
            maxCountRequest = new TradeRequest(requestPackets);
            registRequestListener(maxCountRequest);
            sendRequestWithProgress(maxCountRequest, false);
        }
    }

    /**
     * Needs a stored code and at least one account; only the code and the first account's first
     * entry are sent. This is the only send here with the progress flag set to true.
     */
    public final void requestQuote() {

        if (stockCode != null && RequestBuilder.accounts != null && RequestBuilder.accounts.length > 0) {
            pendingRequestId = 11102;
            TradeResult tradeResult = RequestBuilder.create("12566").put("2285", stockCode).put("1021", RequestBuilder.accounts[0][0]);

            RequestPacket[] requestQuotePackets = {new RequestPacket(tradeResult.build())};
            quoteRequest = new TradeRequest(requestQuotePackets);
            registRequestListener(quoteRequest);

            sendRequestWithProgress(quoteRequest, true);
        }

    }

    /**
     * Ignores clicks outside the table model or on rows without a code. Writing the code fires the
     * code watcher; a complete code is quoted there, and the reset after it lets that quote's
     * reply fill the price, since the watcher itself does not reset autoFillCount for a complete
     * code.
     */
    @Override
    public final void onRowClicked(TableLayoutGroup.TableRow2 clickedRow, int position,
                                String[] labels, String[] values) {
        if (position < 0 || position >= tableLayout.getDataModel().size() || TextUtils
                .isEmpty(clickedRow.code)) {
            return;
        }
        stockCodeEdit.setText(clickedRow.code);
        stockCodeEdit.setSelection(clickedRow.code.length());
        autoFillCount = 0;
    }

    /**
     * Opening with tradeType 0 or 1 hides the table. Every other mode shows it and loads its data.
     */
    @Override
    public final void loadInitialData() {

            if (posType == 0 && (tradeType == 0 || tradeType == 1)) {
                tableLayout.setVisibility(View.GONE);
            } else {
                tableLayout.setVisibility(View.VISIBLE);
                requestData(false);
            }


    }

    /**
     * Adds mode-specific fields to the inherited table query. When closing, the stock property
     * under 2286 maps tradeType 0, 1 and 2 to "1", "0" and "2". Opening with tradeType 2 instead
     * sends the first account, when one exists, with 2287 empty and 1026 set to "2". All other
     * modes send an empty property.
     */
    @Override
    public final TradeResult buildRequest(TradeResult tradeResult) {
        String stockProperty = "";
        if (posType == 1) {
            if (tradeType == 0) {
                stockProperty = "1";
            } else if (tradeType == 1) {
                stockProperty = "0";
            } else if (tradeType == 2) {
                stockProperty = "2";
            }

        }

        if (posType == 0 && tradeType == 2) {
            if (RequestBuilder.accounts != null && RequestBuilder.accounts.length > 0) {
                tradeResult.put("1021", RequestBuilder.accounts[0][0]).put("1019", RequestBuilder.accounts[0][1]).put("2287", "").put("1026", "2");
            } else {
                tradeResult.put("2287", "").put("1026", "2");
            }
        } else {
            tradeResult.put("2285", "").put("2286", stockProperty);
        }
        return tradeResult;
    }

    /**
     * Turns on option mode in the inherited table code.
     */
    @Override
    public final void setupMiddleView() {
        this.isOptionMode = true;
    }

    /**
     * Setting the flag ends the timer loop within about one 500 ms sleep.
     */
    @Override
    public void onDestroy() {
        stopRefresh = true;
        super.onDestroy();
    }

    /**
     * The base class handles the reply first; each known request then gets its own branch, found
     * by reference comparison.
     */
    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        RequestPacket requestPacket = ((TradePackResponse)response).response;

        // A missing packet is reported only for order submits, because they may have reached the
        // server; missing quote or max-count replies are dropped silently.
        if (requestPacket == null) {
            if( request == submitRequest || request == optionSubmitRequest ) {
                showMessage("  网络连接异常，请查询今日委托，检查本次委托是否成功提交。");
            }
            return;
        }
        if (request == quoteRequest) {
            // A failed quote only clears hasQuoteData, and a successful one with no rows changes
            // nothing, so the old book stays on screen in both cases.
            TradeResult tradeResult = TradeResult.parse(requestPacket.payload);
            if (!tradeResult.isSuccess()) {// 查询失败
                hasQuoteData = false;

            } else if (tradeResult.getRowCount() != 0) {// 查询有数据

                    hasQuoteData = true;

                    String preCloseStr = tradeResult.getString(0, "1181");
                    String realPriceStr = tradeResult.getString(0, "1178");
                    // Decimals are read from the raw pre-close value before normalizePrice runs on
                    // it.
                    priceDecimals = StockOptionHelper.getDecimalDigits(preCloseStr);
                    preCloseStr = RequestBuilder.normalizePrice(preCloseStr);
                    realPriceStr = RequestBuilder.normalizePrice(realPriceStr);

                    // 合约名称
                    stockNameEdit.setText(tradeResult.getString(0, "1037"));

                    // 买一
                    String buy01 = tradeResult.getString(0, "1156");
                    buy01PriceText.setText(buy01);
                    // Each level price is coloured by comparing it with the normalized latest
                    // price.
                    buy01PriceText.setTextColor(NumberFormatter.compareColor(buy01, realPriceStr));
                    //买二
                    String buy02 = tradeResult.getString(0,"1157");
                    buy02PriceText.setText(buy02);
                    buy02PriceText.setTextColor(NumberFormatter.compareColor(buy02,realPriceStr));

                    //买三
                    String buy03 = tradeResult.getString(0,"1158");
                    buy03PriceText.setText(buy03);
                    buy03PriceText.setTextColor(NumberFormatter.compareColor(buy03,realPriceStr));

                    //买四
                    String buy04 = tradeResult.getString(0,"1160");
                    buy04PriceText.setText(buy04);
                    buy04PriceText.setTextColor(NumberFormatter.compareColor(buy04,realPriceStr));

                    //买五
                    String buy05 = tradeResult.getString(0,"1161");
                    buy05PriceText.setText(buy05);
                    buy05PriceText.setTextColor(NumberFormatter.compareColor(buy05,realPriceStr));


                    //卖一
                    String sell01 = tradeResult.getString(0, "1167");
                    sell01PriceText.setText(sell01);
                    sell01PriceText.setTextColor(NumberFormatter.compareColor(sell01, realPriceStr));

                    //卖二
                    String sell02 = tradeResult.getString(0,"1168");
                    sell02PriceText.setText(sell02);
                    sell02PriceText.setTextColor(NumberFormatter.compareColor(sell02,realPriceStr));
                    //卖三
                    String sell03 = tradeResult.getString(0,"1169");
                    sell03PriceText.setText(sell03);
                    sell03PriceText.setTextColor(NumberFormatter.compareColor(sell03,realPriceStr));

                    //卖四
                    String sell04 = tradeResult.getString(0,"1170");
                    sell04PriceText.setText(sell04);
                    sell04PriceText.setTextColor(NumberFormatter.compareColor(sell04,realPriceStr));

                    //卖五
                    String sell05 = tradeResult.getString(0,"1171");
                    sell05PriceText.setText(sell05);
                    sell05PriceText.setTextColor(NumberFormatter.compareColor(sell05,realPriceStr));


                    //买一量
                    buy01NumText.setText(tradeResult.getString(0, "1151"));
                    //买二量
                    buy02NumText.setText(tradeResult.getString(0, "1152"));
                    //买三量
                    buy03NumText.setText(tradeResult.getString(0, "1153"));
                    //买四量
                    buy04NumText.setText(tradeResult.getString(0, "1154"));
                    //买五量
                    buy05NumText.setText(tradeResult.getString(0, "1155"));


                    //卖一
                    sell01NumText.setText(tradeResult.getString(0, "1162"));
                    //卖二
                    sell02NumText.setText(tradeResult.getString(0, "1163"));
                    //卖三
                    sell03NumText.setText(tradeResult.getString(0, "1164"));
                    //卖四
                    sell04NumText.setText(tradeResult.getString(0, "1165"));
                    //卖五
                    sell05NumText.setText(tradeResult.getString(0, "1166"));

                    // 只在首次查询到行情时自动填充限价价格
                    if (priceAutoFilled || isMarketPriceMode() || autoFillCount != 0) {
                        return;
                    }
                    String buy01Str = tradeResult.getString(0, "1156");

                    String sell01Str = tradeResult.getString(0, "1167");

                    String suggestPrice;
                    // Closing suggests the buy-one price and opening suggests the sell-one price;
                    // any other posType starts from "0.00" and so always uses the fallback below.
                    if (posType == 1) {// 平仓，价格填充买一
                        suggestPrice = buy01Str;
                    } else if (posType == 0) {// 开仓，价格填充卖一
                        suggestPrice = sell01Str;
                    } else {
                        suggestPrice = "0.00";
                    }

                    // An empty or zero suggestion falls back to the normalized pre-close price,
                    // then to the latest price, then to "0.00". For example, if sell one is "0"
                    // and pre-close is "0.512", the suggestion is "0.512".
                    if (suggestPrice == null || suggestPrice.equals("") || Double.parseDouble(suggestPrice) == 0)
                    {
                        if (preCloseStr != null && !preCloseStr.equals("") && Double.parseDouble(preCloseStr) != 0) {
                            suggestPrice = preCloseStr;
                        } else if (realPriceStr != null && !realPriceStr.equals("") && Double.parseDouble(realPriceStr) != 0) {
                            suggestPrice = realPriceStr;
                        } else {
                            suggestPrice = "0.00";
                        }
                    }

                    //默认填充
                    stockPriceEdit.setText(suggestPrice);
                    requestMaxCount();

                    autoFillCount++;

            }

        } else if (request == maxCountRequest) {

            // A successful reply with no rows shows "0", otherwise the value under key 1462. A
            // failed reply leaves the previous text, usually "--".
            TradeResult tradeResult = TradeResult.parse(requestPacket.payload);
            if (tradeResult.isSuccess()) {
                if (tradeResult.getRowCount() == 0) {
                    canNumValueText.setText("0");
                } else {
                    canNumValueText.setText(tradeResult.getString(0, "1462"));//最大可开数

                }
            }

        }
        // 下单
        else if (request == optionSubmitRequest || request == submitRequest) {
            // The form is cleared before the result is checked. On success the order number under
            // key 1042 is shown and the table state is reset and reloaded; on failure the text
            // under key 21009 is shown.
            TradeResult tradeResult = TradeResult.parse(requestPacket.payload);
            resetAll();
            if (tradeResult.isSuccess()) {// 成功
                showMessage("  委托请求提交成功，委托号为：" + tradeResult.getString(0, "1042"));

                resetState();
                requestData(false);


            } else {// 失败
                showMessage(tradeResult.getString("21009"));
            }
        }
    }

}
