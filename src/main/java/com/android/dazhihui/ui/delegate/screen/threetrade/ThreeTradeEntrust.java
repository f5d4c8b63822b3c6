/*
 * A buy or sell order-entry screen. It reads a screen type from its arguments, lets the user pick
 * a shareholder account and enter a six-digit code, a price and a quantity, and shows limit prices
 * and a five-level order book. A full code triggers a stock-info trade request, and that reply
 * selects the account, may prefill the price and then requests quote packets. Two background
 * threads share plain flags with the UI: RefreshThread counts half-second ticks and raises
 * priceChanged and quoteDue, and RequestThread polls every 100 ms to send the max-quantity and
 * quote requests. Confirming an order either starts the appropriateness check or sends the entrust
 * request, and handleResponse routes each reply by the request object that produced it.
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
import android.view.MotionEvent;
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
import com.android.dazhihui.ui.delegate.model.DelegateCodec;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.ui.widget.QuantityKeyboard;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.NumberUtil;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class ThreeTradeEntrust extends TradeTableBaseFragment implements AppropriatenessManager.AppropriatenessListener {
	QuantityKeyboard keyboardHelper;
	EditText priceEt, countEt;
	/**
	 * decimals and prevClose come from the 2939 quote header; prevClose stays a raw integer so the
	 * order-book colouring can compare it directly with raw level prices.
	 */
	int decimals, prevClose;
	/**
	 * Shared with RequestThread and the text watchers. onDestroy sets it to null, and
	 * RequestThread checks for null before each of its three jobs.
	 */
	RefreshThread refreshThread;
	private String stockName;
	private String shareholderCode;
	EditText stockCodeEt;
	TextView canNumValue;
	TextView buy1Price, buy2Price, buy3Price, buy4Price, buy5Price;
	TextView sell1Price, sell2Price, sell3Price, sell4Price, sell5Price;
	TextView buy1Num, buy2Num, buy3Num, buy4Num, buy5Num;
	TextView sell1Num, sell2Num, sell3Num, sell4Num, sell5Num;
	TextView limitUpText, limitDownText;
	/**
	 * The latest price formatted from the 2940 book packet; the code watcher resets it to null
	 * when the code is no longer six characters.
	 */
	String latestPrice;
	PacketRequest quoteRequest;
	String stockCode = "";
	private LinearLayout buy1Row, buy2Row, buy3Row, buy4Row, buy5Row;
	private LinearLayout sell1Row, sell2Row, sell3Row, sell4Row, sell5Row;
	private LinearLayout latestRow;
	private int priceCompare = -1;
	/**
	 * Fallback price for the max-quantity request when the price box is empty. In autoQuote mode
	 * it is the latest quote price; otherwise it is the normalised value of field 1181 from the
	 * stock-info reply.
	 */
	private String defaultPrice = "";
	private RequestThread requestThread;
	String actionName = "";
	/**
	 * Screen type from the "screenId" argument. 0 and 2 get the buy label and red styling, 1 and 3
	 * the sell label and blue styling, and each of the four picks its own function code in
	 * requestMaxCount and sendEntrust.
	 */
	int entrustType;
	DropDownEditTextView accountSpinner;
	TextView stockNameText;
	private String initialCode = null;
	private String initialAccount = null;
	boolean priceAutoFilled = false;
	private ImageView priceAddBtn;
	private Button operateBtn;
	private ImageView numAddBtn;
	private ImageView priceMinusBtn;
	private ImageView numMinusBtn;
	/**
	 * Set by the price watcher when the price changes before any automatic fill has been counted;
	 * RequestThread consumes it by sending one max-quantity request and clearing it.
	 */
	boolean countRequestPending = false;
	double availableFund = 0.0;
	private LinearLayout countLayout;
	private LinearLayout codeLayout;
	private LinearLayout priceLayout;
	private LinearLayout fiveLevelLayout;

	String maxActionLabel = "";
	private String initialName = null;
	private TextView canNumLabel;
	/**
	 * Type of the most recent trade request (11102, 11110 or 12526), so netException can choose
	 * its message; it is reset to -1 after each network exception.
	 */
	private int pendingRequestId = -1;
	/**
	 * The chosen row of RequestBuilder.accounts: index 0 is the market, index 1 the account number
	 * and index 2 a flag. With no accounts it holds three empty strings, which the order button
	 * rejects.
	 */
	String[] selectedRow;
	/**
	 * Decides the step of the price buttons: 2 steps by 0.01, 3 by 0.001, and any other value
	 * steps by 0.01 formatted with priceFormat. The stock-info path sets -1 when field 3801 is
	 * missing or not an integer.
	 */
	int priceDecimals = 2;
	/**
	 * priceInput mirrors the price box on every edit. RefreshThread compares it with lastPriceSent
	 * so an unchanged price does not trigger another max-quantity request.
	 */
	String priceInput = "";
	private String lastPriceSent = "";
	/**
	 * Decimal pattern for the fallback price step, rebuilt from the digit count of each
	 * automatically filled price.
	 */
	String priceFormat = "0.00";
	/**
	 * False until a 2939 header arrives for the current code; after that requestQuotes asks only
	 * for the 2940 book packet. The code watcher clears it when the code becomes incomplete.
	 */
	boolean quoteLoaded = false;
	/**
	 * When true, decimals, limit prices and the default price come from the quote packets; when
	 * false they come from the stock-info trade reply.
	 */
	private boolean autoQuote = false;
	/**
	 * Loop condition of RefreshThread; set once in onDestroy.
	 */
	private boolean destroyed = false;
	/**
	 * These three handles are compared by identity in handleResponse to tell which trade reply has
	 * arrived, so each new request replaces the previous handle.
	 */
	private TradeRequest stockInfoRequest = null;
	private TradeRequest maxCountRequest = null;
	private TradeRequest entrustRequest = null;
	/**
	 * Counts automatic price fills for the current code. Both fill paths only run while it is 0
	 * and the price box is empty, and the price watcher uses it to tell the first fill from later
	 * edits.
	 */
	int priceFillCount = 0;

	/**
	 * Reads the arguments, starts both worker threads, inflates the layout, wires every listener,
	 * styles the screen for buy or sell, and finally loads the initial code if one was passed in.
	 */
	@Override
	public final void initViews() {
		Bundle initData = getArguments();
		if (initData != null) {
			entrustType = initData.getInt("screenId");
			initialCode = initData.getString("scode");
			initialAccount = initData.getString("saccount");
			initialName = initData.getString("name");
		}

		// This app flag switches on autoQuote, so prices and limits are taken from the quote
		// packets.
		if (AppConfig.getAppFlag() == 8661) {
			autoQuote = true;
		}
		// A new RefreshThread always starts because its active field defaults to false; that field
		// is the price-debounce switch, not a running state.
		refreshThread = new RefreshThread();
		if (!refreshThread.active) {
			refreshThread.start();
		}
		// running must be true before start, or the request loop exits at once.
		requestThread = new RequestThread();
		requestThread.running = true;
		requestThread.start();

		if (entrustType == 0 || entrustType == 2) {
			actionName = "买入";
		} else {
			actionName = "卖出";
		}
		if (entrustType == 0 || entrustType == 2) {
			maxActionLabel = "最多可买";
		} else {
			maxActionLabel = "最多可卖";
		}

		View view = inflater.inflate(ResourceIds.Layout.three_trade_entrust, null);
		setContentView(view);
		canNumLabel = (TextView) view.findViewById(ResourceIds.Id.can_num_text);
		stockNameText = (TextView) view.findViewById(ResourceIds.Id.stock_name_text);
		accountSpinner = (DropDownEditTextView) view.findViewById(ResourceIds.Id.account_spinner1);
		operateBtn = (Button) view.findViewById(ResourceIds.Id.operate_btn); // 委托按钮
		stockCodeEt = (EditText) view.findViewById(ResourceIds.Id.stock_code_et); // 委托股票代码输入框
		priceEt = (EditText) view.findViewById(ResourceIds.Id.stock_price_et); // 委托价格输入框
		limitDownText = (TextView) view.findViewById(ResourceIds.Id.tv_dt);
		countEt = (EditText) view.findViewById(ResourceIds.Id.stock_operate_et); // 委托数量输入框
		canNumValue = (TextView) view.findViewById(ResourceIds.Id.can_num_value_text);
		limitUpText = (TextView) view.findViewById(ResourceIds.Id.tv_zt);
		buy1Price = (TextView) view.findViewById(ResourceIds.Id.buy01_price_text);
		sell1Price = (TextView) view.findViewById(ResourceIds.Id.sell01_price_text);
		buy2Price = (TextView) view.findViewById(ResourceIds.Id.buy02_price_text);
		sell2Price = (TextView) view.findViewById(ResourceIds.Id.sell02_price_text);
		buy3Price = (TextView) view.findViewById(ResourceIds.Id.buy03_price_text);
		sell3Price = (TextView) view.findViewById(ResourceIds.Id.sell03_price_text);
		buy4Price = (TextView) view.findViewById(ResourceIds.Id.buy04_price_text);
		sell4Price = (TextView) view.findViewById(ResourceIds.Id.sell04_price_text);
		buy5Price = (TextView) view.findViewById(ResourceIds.Id.buy05_price_text);
		sell5Price = (TextView) view.findViewById(ResourceIds.Id.sell05_price_text);
		buy1Num = (TextView) view.findViewById(ResourceIds.Id.buy01_num_text);
		buy2Num = (TextView) view.findViewById(ResourceIds.Id.buy02_num_text);
		buy3Num = (TextView) view.findViewById(ResourceIds.Id.buy03_num_text);
		buy4Num = (TextView) view.findViewById(ResourceIds.Id.buy04_num_text);
		buy5Num = (TextView) view.findViewById(ResourceIds.Id.buy05_num_text);
		sell1Num = (TextView) view.findViewById(ResourceIds.Id.sell01_num_text);
		sell2Num = (TextView) view.findViewById(ResourceIds.Id.sell02_num_text);
		sell3Num = (TextView) view.findViewById(ResourceIds.Id.sell03_num_text);
		sell4Num = (TextView) view.findViewById(ResourceIds.Id.sell04_num_text);
		sell5Num = (TextView) view.findViewById(ResourceIds.Id.sell05_num_text);
		numMinusBtn = (ImageView) view.findViewById(ResourceIds.Id.num_plus_btn);
		numAddBtn = (ImageView) view.findViewById(ResourceIds.Id.num_add_btn);
		priceMinusBtn = (ImageView) view.findViewById(ResourceIds.Id.price_plus_btn);
		priceAddBtn = (ImageView) view.findViewById(ResourceIds.Id.price_add_btn);
		buy1Row = (LinearLayout) view.findViewById(ResourceIds.Id.buy_1);
		buy2Row = (LinearLayout) view.findViewById(ResourceIds.Id.buy_2);
		buy3Row = (LinearLayout) view.findViewById(ResourceIds.Id.buy_3);
		buy4Row = (LinearLayout) view.findViewById(ResourceIds.Id.buy_4);
		buy5Row = (LinearLayout) view.findViewById(ResourceIds.Id.buy_5);
		sell1Row = (LinearLayout) view.findViewById(ResourceIds.Id.sall_1);
		sell2Row = (LinearLayout) view.findViewById(ResourceIds.Id.sall_2);
		sell3Row = (LinearLayout) view.findViewById(ResourceIds.Id.sall_3);
		sell4Row = (LinearLayout) view.findViewById(ResourceIds.Id.sall_4);
		sell5Row = (LinearLayout) view.findViewById(ResourceIds.Id.sall_5);
		latestRow = (LinearLayout) view.findViewById(ResourceIds.Id.zuixin_1);

		fiveLevelLayout = (LinearLayout) view.findViewById(ResourceIds.Id.five_buyorsell);
		codeLayout = (LinearLayout) view.findViewById(ResourceIds.Id.ll_code);
		priceLayout = (LinearLayout) view.findViewById(ResourceIds.Id.ll_price);
		countLayout = (LinearLayout) view.findViewById(ResourceIds.Id.ll_count);

		View tradeRootView = view;
		keyboardHelper = new QuantityKeyboard(tradeRootView, getActivity(), countEt,
				tradeRootView.findViewById(ResourceIds.Id.trade_content_base));

		canNumLabel.setText(maxActionLabel);
		// Each spinner entry is the market name from column 0 and the account number from column
		// 1, so spinner positions line up with RequestBuilder.accounts rows.
		ArrayList<String> dataList = new ArrayList<String>();
		if (RequestBuilder.accounts != null) {
			for (int i = 0; i < RequestBuilder.accounts.length; ++i) {
				dataList.add(RequestBuilder.getMarketName(RequestBuilder.accounts[i][0]) + " "
						+ RequestBuilder.accounts[i][1]);
			}
		}
		accountSpinner.setVisibility(View.VISIBLE);
		accountSpinner.setEditable(false);
		accountSpinner.setDataAndSelect(dataList, 0, true);
		// Keeps selectedRow in step with the spinner; the index maps straight to a row of
		// RequestBuilder.accounts.
		accountSpinner.setOnItemChangeListener(new DropDownEditTextView.ItemChangeListener() {
			@Override
			public final void onItemChanged(String text, int index) {
				if (text != null) {
					selectedRow = RequestBuilder.accounts.length == 0 ? new String[] { "", "", "" }
							: RequestBuilder.accounts[index];
				}
			}
		});
		// Initial selection. The listener may not fire for the first setDataAndSelect, so
		// selectedRow is set explicitly here.
		int selectedIndex = accountSpinner.getSelectedItemPosition();
		selectedRow = RequestBuilder.accounts.length == 0 ? new String[] { "", "", "" }
				: RequestBuilder.accounts[selectedIndex];
		if (actionName != null) {
			operateBtn.setText(actionName);
		}
		// Validates account, code, price and quantity, then builds a confirmation dialog. Sending
		// happens only from the dialog's positive button.
		operateBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (ThreeTradeEntrust.this.keyboardHelper.isShowing()) {
					ThreeTradeEntrust.this.keyboardHelper.hide();
				}
				// A missing or blank market or account number stops the order before any dialog.
				if (selectedRow == null || selectedRow[0] == null || selectedRow[1] == null ||
						selectedRow[0].equals("") || selectedRow[1].equals("")) {
					showMessage("　　没有股东帐号，无法完成交易。");
					return;
				}
				if (stockCodeEt.getText().length() == 0 ||
						priceEt.getText().length() == 0 || countEt.getText().length() == 0) {
					showMessage("　　股票代码、价格、数量都必须填写。");
					return;
				}
				if (stockCodeEt.getText().length() != 6) {
					showMessage("　　股票代码须为完整 6 位。");
					return;
				}
				// The dialog body lists account, name, code, quantity and price, one per line; the
				// quantity warning below is appended after them.
				String dialogMessage = new StringBuilder()
						.append("股东账号:" + accountSpinner.getCurrentItem() + "\n").append(
								"股票名称:" + stockNameText.getText().toString() + "\n").append(
								"股票代码:" + stockCodeEt.getText().toString() + "\n").append(
								"委托数量:" + countEt.getText().toString() + "\n").append(
								"委托价格:" + priceEt.getText().toString() + "\n").toString();
				StringBuffer dialogMessageBuffer = new StringBuffer();
				boolean error = false;
				String countStr = countEt.getText().toString();
				String maxAmountStr = canNumValue.getText().toString();
				double countAmount = (countStr != null && !countStr.equals("")) ?
							NumberUtil.parseDouble(countStr) : 0.0;
				double maxAmount = (maxAmountStr != null && !maxAmountStr.equals("")) ?
							NumberUtil.parseDouble(maxAmountStr) : 0.0;
				// Going over the displayed maximum only adds a warning and never blocks. For
				// example, quantity 500 against a maximum of 300 appends the warning, but
				// confirming still sends the order.
				if (countAmount > maxAmount) {
					dialogMessageBuffer.append(ThreeTradeEntrust.this.actionName + "的数量大于最大"
							+ ThreeTradeEntrust.this.maxActionLabel + "，\n");
					error = true;
				}
				if (error) {
					dialogMessageBuffer.append("交易可能不会成功。");
				}
				dialogMessage += dialogMessageBuffer.toString();
				ConfirmDialog dialog = new ConfirmDialog();
				dialog.setTitle(ThreeTradeEntrust.this.actionName + "确认");
				dialog.message = dialogMessage;
				ConfirmDialog.ConfirmListener listener = new ConfirmDialog.ConfirmListener() {
					public void onListener() {
						// Buy types go through the appropriateness check when it is enabled. A
						// pass comes back through onPass with a code, and every other path
						// sends with no code.
						if ((ThreeTradeEntrust.this.entrustType == 0 ||
								ThreeTradeEntrust.this.entrustType == 2) && AppConfig
								.isNewAppropriateness()) {
							// reset clears any earlier check before a new run. The string
							// arguments "11", "21" or "22" and "0" are passed through unchanged,
							// and "21" goes with type 0 and "22" with type 2.
							AppropriatenessManager.getInstance().reset();
							AppropriatenessManager.getInstance().start(
									ThreeTradeEntrust.this.getActivity(), ThreeTradeEntrust.this,
									stockCodeEt.getText().toString(),
									ThreeTradeEntrust.this.selectedRow[0],
									ThreeTradeEntrust.this.selectedRow[1], "11",
									ThreeTradeEntrust.this.entrustType == 0 ? "21" : "22", "0");
						} else {
							ThreeTradeEntrust.this.sendEntrust((String)null);
						}

					}
				};
				// Cancelling does nothing; the form keeps its values.
				ConfirmDialog.ConfirmListener cancelListener = new ConfirmDialog.ConfirmListener() {
					public void onListener() { }
				};
				dialog.setPositiveButton(ThreeTradeEntrust.this.getString(ResourceIds.StringIds2.confirm), listener);
				dialog.setNegativeButton(ThreeTradeEntrust.this.getString(ResourceIds.StringIds2.cancel), cancelListener);
				dialog.show(ThreeTradeEntrust.this.getActivity());
			}
		});
		// Returning true consumes the touch, so the EditText's default handling does not run and
		// the custom quantity keyboard is shown instead.
		countEt.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				ThreeTradeEntrust.this.keyboardHelper.show();
				ThreeTradeEntrust.this.countEt.requestFocus();
				ThreeTradeEntrust.this.countEt.setSelection(ThreeTradeEntrust.this.countEt.getText().length());
				return true;
			}
		});
		// Keeps the custom keyboard tied to focus: it shows when the quantity box gains focus and
		// hides when it loses focus.
		countEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {

				if (hasFocus){
					ThreeTradeEntrust.this.keyboardHelper.show();
				}else {
					ThreeTradeEntrust.this.keyboardHelper.hide();
				}
			}
		});
		// Decreases the quantity by one lot, only after a six-digit code has loaded a name and
		// only when the box is not empty. For types 0 to 3, codes starting with "83" or "43" step
		// by 1000 and all others by 100. Types outside 0 to 3 always step by 100.
		numMinusBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (stockCode.length() != 6 || stockNameText.getText().toString() == null
						|| stockNameText.getText().toString().equals("")) {
					return;}
				if (countEt.getText().toString() == null || countEt.getText().toString().equals("")) {
					return;}
				int stockNumber = NumberUtil.parseInt(countEt.getText().toString());
				if (entrustType != 2 && entrustType != 3 && entrustType != 0 && entrustType != 1) {
					// The quantity only changes when it is at least one step, so it never goes
					// below zero. For example, 1500 on an "83" code becomes 500, and 800 stays
					// 800.
					if (stockNumber >= 100) {
						ThreeTradeEntrust.this.countEt.setText((stockNumber - 100) + "");
					}
				} else {
					if (stockCode.substring(0, 2).equals("83") || stockCode.substring(0, 2).equals("43")) {
						if (stockNumber >= 1000) {
							ThreeTradeEntrust.this.countEt.setText((stockNumber - 1000) + "");
						}
					} else {
						if (stockNumber >= 100) {
							ThreeTradeEntrust.this.countEt.setText((stockNumber - 100) + "");
						}
					}
				}
				// Moves the cursor to the end and keeps focus on the quantity box so the custom
				// keyboard stays with it.
				ThreeTradeEntrust.this.countEt.setSelection(ThreeTradeEntrust.this.countEt.getText().length());
				ThreeTradeEntrust.this.countEt.requestFocus();
			}
		});
		// Increases the quantity by one lot with the same step rules as the minus button. An empty
		// box starts at exactly one step, 1000 for "83" or "43" codes under types 0 to 3 and 100
		// otherwise.
		numAddBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (stockCode.length() != 6 || stockNameText.getText().toString() == null
						|| stockNameText.getText().toString().equals("")) {
					return;
				}
				if (ThreeTradeEntrust.this.countEt.getText().toString() == null || countEt.getText().toString().equals("")) {
					if (entrustType != 2 && entrustType != 3 && entrustType != 0 && entrustType != 1) {
						countEt.setText("100");
					} else {
						if (stockCode.substring(0, 2).equals("83") || stockCode.substring(0, 2).equals("43")) {
							countEt.setText("1000");
						} else {
							countEt.setText("100");
						}
					}
				} else {
					int stockNumber = NumberUtil.parseInt(countEt.getText().toString());
					if (entrustType != 2 && entrustType != 3 && entrustType != 0 && entrustType != 1) {
						countEt.setText((stockNumber + 100) + "");
					} else if (stockCode.substring(0, 2).equals("83") || stockCode.substring(0, 2).equals("43")) {
						countEt.setText((stockNumber + 1000) + "");
					} else {
						countEt.setText((stockNumber + 100) + "");
					}
				}

				ThreeTradeEntrust.this.countEt.setSelection(ThreeTradeEntrust.this.countEt.getText().length());
				ThreeTradeEntrust.this.countEt.requestFocus();
			}
		});

		// Lowers the price by one tick once a code and name are loaded. Nothing changes when the
		// box is empty or the price is not positive. For example, "10.25" with priceDecimals 2
		// becomes "10.24".
		priceMinusBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ThreeTradeEntrust.this.stockCode.length() != 6) {
					return;
				}
				if (ThreeTradeEntrust.this.stockNameText.getText().toString() == null
						|| ThreeTradeEntrust.this.stockNameText.getText().toString().equals("")) {
					return;
				}
				if (ThreeTradeEntrust.this.priceEt.getText().toString() == null
						|| ThreeTradeEntrust.this.priceEt.getText().toString().equals("")) {
					return;
				}
				double stockPrice = NumberUtil.parseDouble(ThreeTradeEntrust.this.priceEt.getText().toString());
				if (stockPrice > 0) {
					switch (priceDecimals) {
						case 2:
							priceEt.setText(NumberUtil.format(stockPrice - 0.01,"0.00"));
							break;
						case 3:
							priceEt.setText(NumberUtil.format(stockPrice - 0.001,"0.000"));
							break;
						default:
							priceEt.setText(NumberUtil.format(stockPrice - 0.01,priceFormat));
							break;
					}
				}
				// Recomputes the maximum as whole lots of 100 from availableFund. For example, a
				// fund of 10000 at price 3.30 gives 10000 / 3.30 / 100 = 30.3, truncated to 30,
				// shown as 3000.
				if (availableFund > 0
						&& NumberUtil.parseDouble(priceEt.getText().toString()) > 0) {
					double arg = availableFund
							/ NumberUtil.parseDouble(priceEt.getText().toString()) / 100;
					int arg1 = (int) arg;
					canNumValue.setText(arg1 * 100 + "");
				}
			}
		});
		// Raises the price by one tick with the same step rules as the minus button; an empty
		// price box starts at "0.01".
		priceAddBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ThreeTradeEntrust.this.stockCode.length() != 6) {
					return;
				}
				if (ThreeTradeEntrust.this.stockNameText.getText().toString() == null
						|| ThreeTradeEntrust.this.stockNameText.getText().toString().equals("")) {
					return;
				}
				if (ThreeTradeEntrust.this.priceEt.getText().toString() == null
						|| ThreeTradeEntrust.this.priceEt.getText().toString().equals("")) {
					ThreeTradeEntrust.this.priceEt.setText("0.01");
				} else {
					double stockPrice = NumberUtil.parseDouble(ThreeTradeEntrust.this.priceEt.getText().toString());

					switch (priceDecimals) {
						case 2:
							priceEt.setText(NumberUtil.format(stockPrice + 0.01,"0.00"));
							break;
						case 3:
							priceEt.setText(NumberUtil.format(stockPrice + 0.001,"0.000"));
							break;
						default:
							priceEt.setText(NumberUtil.format(stockPrice + 0.01,priceFormat));
							break;
					}
				}
				if (availableFund > 0
						&& NumberUtil.parseDouble(priceEt.getText().toString()) > 0) {
					double arg = availableFund
							/ NumberUtil.parseDouble(priceEt.getText().toString()) / 100;
					int arg1 = (int) arg;
					canNumValue.setText(arg1 * 100 + "");
				}
			}
		});

		// Tapping a limit price copies it into the price box unless it is the "--" placeholder;
		// the price watcher then handles the change.
		limitDownText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!ThreeTradeEntrust.this.limitDownText.getText().toString().equals("--")) {
					ThreeTradeEntrust.this.priceEt.setText(ThreeTradeEntrust.this.limitDownText.getText().toString());
				}
			}
		});
		limitUpText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!ThreeTradeEntrust.this.limitUpText.getText().toString().equals("--")) {
					ThreeTradeEntrust.this.priceEt.setText(ThreeTradeEntrust.this.limitUpText.getText().toString());
				}
			}
		});
		// Action id 6 is the keyboard's done action. On it, with a name loaded, the maximum is
		// recomputed as whole lots of 100, the same way as the price buttons.
		priceEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == 6) {
					if (ThreeTradeEntrust.this.stockNameText.getText().toString() != null
							&& !ThreeTradeEntrust.this.stockNameText.getText().toString().equals("")) {
						if (availableFund > 0
								&& NumberUtil.parseDouble(priceEt.getText().toString()) > 0) {
							double arg = availableFund / NumberUtil.parseDouble(priceEt.getText().toString())
									/ 100;
							long arg1 = (long) arg;
							canNumValue.setText(arg1 * 100L + "");
						}
					}
				}
				// Returning false lets the editor still run its default handling for the action.
				return false;
			}
		});
		// With at most six characters allowed, the watcher's length check of exactly six marks a
		// complete code.
		stockCodeEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		TextWatcher stockCodeEditWatcher = new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// A complete code is stored, looked up and the soft keyboard is hidden. quoteTimer is
			// reset so the periodic quote refresh counts from this moment.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() == 6) {
					ThreeTradeEntrust.this.stockCode = s.toString();
					ThreeTradeEntrust.this.requestStockInfo();
					InputMethodManager inputMgr = (InputMethodManager) ThreeTradeEntrust.this
							.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMgr.hideSoftInputFromWindow(ThreeTradeEntrust.this.stockCodeEt.getWindowToken(), 0);
					ThreeTradeEntrust.this.refreshThread.quoteTimer = 0;
				} else {
					// Any other length wipes the form and every quote-derived value. This lets the
					// next complete code request the full 2939 header again and get a fresh
					// automatic price.
					if (ThreeTradeEntrust.this.keyboardHelper != null) {
						ThreeTradeEntrust.this.keyboardHelper.quantity = 0;
					}
					ThreeTradeEntrust.this.stockCode = "";
					ThreeTradeEntrust.this.stockNameText.setText("");
					ThreeTradeEntrust.this.priceEt.setText("");
					ThreeTradeEntrust.this.countEt.setText("");
					ThreeTradeEntrust.this.canNumValue.setText("--");
					ThreeTradeEntrust.this.limitDownText.setText("--");
					ThreeTradeEntrust.this.limitUpText.setText("--");
					ThreeTradeEntrust.this.buy1Price.setText("--");
					ThreeTradeEntrust.this.buy1Price.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.sell1Price.setText("--");
					ThreeTradeEntrust.this.sell1Price.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.buy2Price.setText("--");
					ThreeTradeEntrust.this.buy2Price.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.sell2Price.setText("--");
					ThreeTradeEntrust.this.sell2Price.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.buy3Price.setText("--");
					ThreeTradeEntrust.this.buy3Price.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.sell3Price.setText("--");
					ThreeTradeEntrust.this.sell3Price.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.buy4Price.setText("--");
					ThreeTradeEntrust.this.buy4Price.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.sell4Price.setText("--");
					ThreeTradeEntrust.this.sell4Price.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.buy5Price.setText("--");
					ThreeTradeEntrust.this.buy5Price.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.sell5Price.setText("--");
					ThreeTradeEntrust.this.sell5Price.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.buy1Num.setText("--");
					ThreeTradeEntrust.this.buy1Num.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.buy2Num.setText("--");
					ThreeTradeEntrust.this.buy2Num.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.buy3Num.setText("--");
					ThreeTradeEntrust.this.buy3Num.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.buy4Num.setText("--");
					ThreeTradeEntrust.this.buy4Num.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.buy5Num.setText("--");
					ThreeTradeEntrust.this.buy5Num.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.sell1Num.setText("--");
					ThreeTradeEntrust.this.sell1Num.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.sell2Num.setText("--");
					ThreeTradeEntrust.this.sell2Num.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.sell3Num.setText("--");
					ThreeTradeEntrust.this.sell3Num.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.sell4Num.setText("--");
					ThreeTradeEntrust.this.sell4Num.setTextColor(Color.BLACK);
					ThreeTradeEntrust.this.sell5Num.setText("--");
					ThreeTradeEntrust.this.sell5Num.setTextColor(Color.BLACK);

					ThreeTradeEntrust.this.latestPrice = null;
					ThreeTradeEntrust.this.decimals = 0;
					ThreeTradeEntrust.this.prevClose = 0;
					ThreeTradeEntrust.this.quoteLoaded = false;
					ThreeTradeEntrust.this.priceFillCount = 0;
					ThreeTradeEntrust.this.priceAutoFilled = false;
				}
			}
		};
		stockCodeEt.addTextChangedListener(stockCodeEditWatcher);
		// Every price change is mirrored into priceInput. An empty price stops the debounce. With
		// a full code, a change made while priceFillCount is 0, which includes the automatic fill
		// itself, asks RequestThread for an immediate max-quantity request. Later changes restart
		// the two-second debounce instead.
		TextWatcher priceEditWatcher = new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ThreeTradeEntrust.this.priceInput = ThreeTradeEntrust.this.priceEt.getText().toString();
				if (ThreeTradeEntrust.this.priceEt.getText().toString().length() == 0) {
					ThreeTradeEntrust.this.refreshThread.tickCount = 0;
					ThreeTradeEntrust.this.refreshThread.active = false;
				}
				if (ThreeTradeEntrust.this.stockCodeEt.getText().toString().length() == 6) {
					if (ThreeTradeEntrust.this.priceFillCount == 0) {
						ThreeTradeEntrust.this.countRequestPending = true;
					} else {
						ThreeTradeEntrust.this.refreshThread.tickCount = 0;
						ThreeTradeEntrust.this.refreshThread.active = true;
					}
				}
			}
		};
		priceEt.addTextChangedListener(priceEditWatcher);
		// Each order-book row copies its level price into the price box, skipping empty text and
		// the "--" placeholder.
		buy1Row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!TextUtils.isEmpty(ThreeTradeEntrust.this.buy1Price.getText().toString())&&!"--".equals(ThreeTradeEntrust.this.buy1Price.getText().toString())) {
					ThreeTradeEntrust.this.priceEt.setText(ThreeTradeEntrust.this.buy1Price.getText().toString());
				}
			}
		});
		buy2Row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!TextUtils.isEmpty(ThreeTradeEntrust.this.buy2Price.getText().toString())&&!"--".equals(ThreeTradeEntrust.this.buy2Price.getText().toString())) {
					ThreeTradeEntrust.this.priceEt.setText(ThreeTradeEntrust.this.buy2Price.getText().toString());
				}
			}
		});
		buy3Row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!TextUtils.isEmpty(ThreeTradeEntrust.this.buy3Price.getText().toString())&&!"--".equals(ThreeTradeEntrust.this.buy3Price.getText().toString())) {
					ThreeTradeEntrust.this.priceEt.setText(ThreeTradeEntrust.this.buy3Price.getText().toString());
				}
			}
		});
		buy4Row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!TextUtils.isEmpty(ThreeTradeEntrust.this.buy4Price.getText().toString())&&!"--".equals(ThreeTradeEntrust.this.buy4Price.getText().toString())) {
					ThreeTradeEntrust.this.priceEt.setText(ThreeTradeEntrust.this.buy4Price.getText().toString());
				}
			}
		});
		buy5Row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!TextUtils.isEmpty(ThreeTradeEntrust.this.buy5Price.getText().toString())&&!"--".equals(ThreeTradeEntrust.this.buy5Price.getText().toString())) {
					ThreeTradeEntrust.this.priceEt.setText(ThreeTradeEntrust.this.buy5Price.getText().toString());
				}
			}
		});
		sell1Row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!TextUtils.isEmpty(ThreeTradeEntrust.this.sell1Price.getText().toString())&&!"--".equals(ThreeTradeEntrust.this.sell1Price.getText().toString())) {
					ThreeTradeEntrust.this.priceEt.setText(ThreeTradeEntrust.this.sell1Price.getText().toString());
				}
			}
		});
		sell2Row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!TextUtils.isEmpty(ThreeTradeEntrust.this.sell2Price.getText().toString())&&!"--".equals(ThreeTradeEntrust.this.sell2Price.getText().toString())) {
					ThreeTradeEntrust.this.priceEt.setText(ThreeTradeEntrust.this.sell2Price.getText().toString());
				}
			}
		});
		sell3Row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!TextUtils.isEmpty(ThreeTradeEntrust.this.sell3Price.getText().toString())&&!"--".equals(ThreeTradeEntrust.this.sell3Price.getText().toString())) {
					ThreeTradeEntrust.this.priceEt.setText(ThreeTradeEntrust.this.sell3Price.getText().toString());
				}
			}
		});
		sell4Row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!TextUtils.isEmpty(ThreeTradeEntrust.this.sell4Price.getText().toString())&&!"--".equals(ThreeTradeEntrust.this.sell4Price.getText().toString())) {
					ThreeTradeEntrust.this.priceEt.setText(ThreeTradeEntrust.this.sell4Price.getText().toString());
				}
			}
		});
		sell5Row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!TextUtils.isEmpty(ThreeTradeEntrust.this.sell5Price.getText().toString())&&!"--".equals(ThreeTradeEntrust.this.sell5Price.getText().toString())) {
					ThreeTradeEntrust.this.priceEt.setText(ThreeTradeEntrust.this.sell5Price.getText().toString());
				}
			}
		});
		// Buy types 0 and 2 get red frames and buttons, and every other type gets blue.
		if ((entrustType == 2) || (entrustType == 0)) {
			accountSpinner.setBackgroundResource(ResourceIds.Drawable2.wt_frame_red);
			fiveLevelLayout.setBackgroundResource(ResourceIds.Drawable2.trade_et_red_frame);
			codeLayout.setBackgroundResource(ResourceIds.Drawable2.trade_et_red_frame);
			priceLayout.setBackgroundResource(ResourceIds.Drawable2.trade_et_red_frame);
			countLayout.setBackgroundResource(ResourceIds.Drawable2.trade_et_red_frame);
			priceMinusBtn.setBackgroundResource(ResourceIds.Drawable2.trade_three_ban_minus_red_selector);
			priceAddBtn.setBackgroundResource(ResourceIds.Drawable2.trade_three_ban_add_red_selector);
			numMinusBtn.setBackgroundResource(ResourceIds.Drawable2.trade_three_ban_minus_red_selector);
			numAddBtn.setBackgroundResource(ResourceIds.Drawable2.trade_three_ban_add_red_selector);
			operateBtn.setBackgroundResource(ResourceIds.Drawable2.wt_button_buy);
			operateBtn.setTextColor(getResources().getColorStateList(ResourceIds.Color2.wt_button_buy_text_color));

			latestRow.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
			buy1Row.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
			buy2Row.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
			buy3Row.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
			buy4Row.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
			buy5Row.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
			sell1Row.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
			sell2Row.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
			sell3Row.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
			sell4Row.setBackgroundResource(ResourceIds.Drawable2.xc_buy);
			sell5Row.setBackgroundResource(ResourceIds.Drawable2.xc_buy);

		} else {
			accountSpinner.setBackgroundResource(ResourceIds.Drawable2.wt_frame_blue);
			fiveLevelLayout.setBackgroundResource(ResourceIds.Drawable2.trade_et_blue_frame);
			codeLayout.setBackgroundResource(ResourceIds.Drawable2.trade_et_blue_frame);
			priceLayout.setBackgroundResource(ResourceIds.Drawable2.trade_et_blue_frame);
			countLayout.setBackgroundResource(ResourceIds.Drawable2.trade_et_blue_frame);
			priceMinusBtn.setBackgroundResource(ResourceIds.Drawable2.trade_three_ban_minus_blue_selector);
			priceAddBtn.setBackgroundResource(ResourceIds.Drawable2.trade_three_ban_add_blue_selector);
			numMinusBtn.setBackgroundResource(ResourceIds.Drawable2.trade_three_ban_minus_blue_selector);
			numAddBtn.setBackgroundResource(ResourceIds.Drawable2.trade_three_ban_add_blue_selector);
			operateBtn.setBackgroundResource(ResourceIds.Drawable2.wt_button_sell);
			operateBtn.setTextColor(getResources().getColorStateList(ResourceIds.Color2.wt_button_sell_text_color));

			latestRow.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
			buy1Row.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
			buy2Row.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
			buy3Row.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
			buy4Row.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
			buy5Row.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
			sell1Row.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
			sell2Row.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
			sell3Row.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
			sell4Row.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
			sell5Row.setBackgroundResource(ResourceIds.Drawable2.xc_sell);
		}

		// clearInputs empties the code box, which runs the watcher's reset branch. For a code
		// shorter than six characters that branch leaves stockCode empty, so it is assigned again
		// here before requestStockInfo.
		clearInputs();
		if (initialCode != null) {
			stockCodeEt.setText(initialCode);
			stockCode = initialCode;
			requestStockInfo();
		}
	}

	/**
	 * When the appropriateness flow returns to this screen with resumeFlag set and this fragment
	 * as its listener, the next step of the flow is dispatched.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		if(AppConfig.isNewAppropriateness()){
			if(AppropriatenessManager.getInstance().isListener(this) && AppropriatenessManager.getInstance().resumeFlag) {
				AppropriatenessManager.getInstance().dispatchStep();
			}
		}
	}

	@Override
	public final void setupTopView() {
		isHoldingMode = true;
	}

	@Override
	public final void loadInitialData() {
		requestData(true);
	}

	/**
	 * Adds keys 1019, 1036, 1206 and 1277 with empty values to the base table request and returns
	 * the same object.
	 */
	@Override
	public final TradeResult buildRequest(TradeResult base) {
		base.put("1019", "").put("1036", "").put("1206", "").put("1277", "");
		return base;
	}

	/**
	 * Clearing the code first runs the watcher's reset branch, so the previous stock's book and
	 * price are wiped before the row's code loads. Among accounts whose market matches the row's
	 * 1021 value, a row flagged "1" is selected and the search stops. Otherwise each later match
	 * replaces the earlier one, so the last match stays selected.
	 */
	@Override
	public final void onRowClicked(TableLayoutGroup.TableRow2 row, int pos, String[] keys, String[] values) {
		this.stockCodeEt.setText("");
		Hashtable<String, String> item = getRowData(pos);
		String code = item.get("1036");
		if (!TextUtils.isEmpty(code)) {
			this.stockCodeEt.setText(code);
		}
		String account = item.get("1021");
		int len = RequestBuilder.accounts.length;
		for (int i = 0; i < len; ++i) {
			if (RequestBuilder.accounts[i][0].equals(account)) {
				String flag = RequestBuilder.accounts[i][2];
				if ((flag != null) && (flag.equals("1"))) {
					this.accountSpinner.setDataAndSelect(this.accountSpinner.getDataList(), i, true);
					break;
				}
				this.accountSpinner.setDataAndSelect(this.accountSpinner.getDataList(), i, true);
			}
		}
	}

	/**
	 * Keeps only table rows whose 1021 value is "9" or "10". A null result is returned as null,
	 * and a result with no remaining rows gets null rows.
	 */
	@Override
	public final TradeResult preprocessData(TradeResult result) {
		TradeResult newResult = result;
		if (newResult == null) {
			newResult = null;
		} else if (newResult.rows != null) {
			List<Hashtable<String, String>> list = Arrays.asList(newResult.rows);
			List<Hashtable<String, String>> list2 = new ArrayList<Hashtable<String, String>>();
			list2.addAll(list);
			if (list2.size() > 0) {
				// Walking backwards means removing at index i never shifts an entry that has not
				// been checked yet.
				for (int i = list2.size() - 1; i >= 0; i--) {
					Hashtable<String, String> item = list2.get(i);
					String marketId = item.get("1021");
					if (!(marketId.equals("9") || marketId.equals("10"))) {
						list2.remove(i);
					}
				}
			}
			if (list2.size() > 0) {
				Hashtable<String, String>[] rows = new Hashtable[list2.size()];
				// Copying index to index keeps the rows in their original order even though the
				// loop counts down.
				for (int i = list2.size() - 1; i >= 0; i--) {
					rows[i] = list2.get(i);
				}
				newResult.rows = rows;
			} else {
				newResult.rows = null;
			}
		}
		return newResult;
	}

	/**
	 * Called by the appropriateness flow. Any message is shown and the form is always cleared, so
	 * the order is not sent.
	 */
	@Override
	public final void onMessage(String errorMsg) {
		if (errorMsg != null) {
			this.showMessage(errorMsg);
		}
		clearInputs();
	}

	@Override
	public final void onError() {
		this.showMessage("网络或接口异常，适当性检查中断");
	}

	/**
	 * A passed check arrives here, and its code is sent as field 6225 of the entrust request.
	 */
	@Override
	public final void onPass(String captcha) {
		this.sendEntrust(captcha);
	}

	/**
	 * Resets the form, the order book and the price-tracking strings. Setting the code box to
	 * empty also runs the code watcher's reset branch.
	 */
	private void clearInputs() {
		if (keyboardHelper != null) {
			keyboardHelper.quantity = 0;
		}
		this.stockCodeEt.setText("");
		this.stockNameText.setText("");
		this.priceEt.setText("");
		this.countEt.setText("");
		this.canNumValue.setText("--");
		this.limitDownText.setText("--");
		this.limitUpText.setText("--");
		this.buy1Price.setText("--");
		this.buy1Price.setTextColor(Color.BLACK);
		this.sell1Price.setText("--");
		this.sell1Price.setTextColor(Color.BLACK);
		this.buy2Price.setText("--");
		this.buy2Price.setTextColor(Color.BLACK);
		this.sell2Price.setText("--");
		this.sell2Price.setTextColor(Color.BLACK);
		this.buy3Price.setText("--");
		this.buy3Price.setTextColor(Color.BLACK);
		this.sell3Price.setText("--");
		this.sell3Price.setTextColor(Color.BLACK);
		this.buy4Price.setText("--");
		this.buy4Price.setTextColor(Color.BLACK);
		this.sell4Price.setText("--");
		this.sell4Price.setTextColor(Color.BLACK);
		this.buy5Price.setText("--");
		this.buy5Price.setTextColor(Color.BLACK);
		this.sell5Price.setText("--");
		this.sell5Price.setTextColor(Color.BLACK);
		this.buy1Num.setText("--");
		this.buy1Num.setTextColor(Color.BLACK);
		this.buy2Num.setText("--");
		this.buy2Num.setTextColor(Color.BLACK);
		this.buy3Num.setText("--");
		this.buy3Num.setTextColor(Color.BLACK);
		this.buy4Num.setText("--");
		this.buy4Num.setTextColor(Color.BLACK);
		this.buy5Num.setText("--");
		this.buy5Num.setTextColor(Color.BLACK);
		this.sell1Num.setText("--");
		this.sell1Num.setTextColor(Color.BLACK);
		this.sell2Num.setText("--");
		this.sell2Num.setTextColor(Color.BLACK);
		this.sell3Num.setText("--");
		this.sell3Num.setTextColor(Color.BLACK);
		this.sell4Num.setText("--");
		this.sell4Num.setTextColor(Color.BLACK);
		this.sell5Num.setText("--");
		this.sell5Num.setTextColor(Color.BLACK);

		// lastPriceSent is cleared so the next price typed, even one equal to an earlier value,
		// counts as changed for RefreshThread.
		this.priceInput = "";
		this.lastPriceSent = "";
		this.stockCode = "";
	}

	/**
	 * Sends the stock-info request 11102 for the current code. Registering the listener routes its
	 * reply to handleResponse, where it is recognised through stockInfoRequest. An empty code
	 * sends nothing.
	 */
	public final void requestStockInfo() {
		if ((this.stockCode != null) && (!this.stockCode.equals(""))) {
			this.pendingRequestId = 11102;
			TradeResult request = RequestBuilder.create("11102").put("1003", "0").put("1036", this.stockCode);
			RequestPacket[] reqArrays = {new RequestPacket(request.build())};
			this.stockInfoRequest = new TradeRequest(reqArrays);
			registRequestListener(this.stockInfoRequest);
			sendRequestWithProgress(this.stockInfoRequest, false);
		}
	}

	/**
	 * Requests quote packets with a code built from the stock code and the market taken from the
	 * stock-info reply. The first call for a code asks for both 2939 and 2940, and later calls ask
	 * only for 2940. RequestThread also calls this from its own thread, and every call resets
	 * quoteTimer.
	 */
	public final void requestQuotes() {
		if (RequestBuilder.isLoggedIn() && (this.stockCode != null)) {
			String encodedCode = StringUtils.buildQuoteCode(this.stockCode, this.shareholderCode);
			com.android.dazhihui.network.RequestPacket[] reqArrays;
			if (this.quoteLoaded) {
				reqArrays = new com.android.dazhihui.network.RequestPacket[1];
				reqArrays[0] = new com.android.dazhihui.network.RequestPacket(2940);
				reqArrays[0].writeString(encodedCode);
			} else {
				reqArrays = new com.android.dazhihui.network.RequestPacket[2];
				reqArrays[0] = new com.android.dazhihui.network.RequestPacket(2939);
				reqArrays[0].writeString(encodedCode);
				reqArrays[1] = new com.android.dazhihui.network.RequestPacket(2940);
				reqArrays[1].writeString(encodedCode);
			}
			this.quoteRequest = new PacketRequest(reqArrays);
			registRequestListener(this.quoteRequest);
			sendRequestWithProgress(this.quoteRequest, false);
			this.refreshThread.quoteTimer = 0;
		}
	}

	/**
	 * Sends request 12124 for the maximum quantity at the price in the box, or at defaultPrice
	 * when the box is empty. Types 0 to 3 map to function codes 44 to 47; any other type leaves
	 * the code null.
	 */
	public final void requestMaxCount() {
		if (this.selectedRow != null) {
			this.pendingRequestId = 11110;
			String presentPrice = this.priceEt.getText().toString().length() > 0 ? this.priceEt.getText().toString()
					: this.defaultPrice;
			String funcNo = null;
			switch (this.entrustType) {
				case 0:
					funcNo = "44";
					break;
				case 1:
					funcNo = "45";
					break;
				case 2:
					funcNo = "46";
					break;
				case 3:
					funcNo = "47";
					break;
				default:
					break;
			}
			TradeResult request = RequestBuilder.create("12124").put("1026", funcNo)
					.put("1021", this.selectedRow[0]).put("1019", this.selectedRow[1]).put("1036", this.stockCode)
					.put("1041", presentPrice);
			RequestPacket[] reqArrays = {new RequestPacket(request.build())};
			this.maxCountRequest = new TradeRequest(reqArrays);
			registRequestListener(this.maxCountRequest);
			sendRequestWithProgress(this.maxCountRequest, false);
		}
	}

	/**
	 * Sends entrust request 12526 with the form values, mapping types 0 to 3 to codes 81 to 84,
	 * and adds the appropriateness code only when one is given. The form is cleared as soon as the
	 * request is sent, before any reply arrives.
	 */
	public final void sendEntrust(String captcha) {
		if (this.selectedRow != null) {
			this.pendingRequestId = 12526;
			String stockCode = this.stockCodeEt.getText().toString();
			String entrustPrice = this.priceEt.getText().toString();
			String entrustAmount = this.countEt.getText().toString();
			String requestCode = null;
			switch (this.entrustType) {
				case 0:
					requestCode = "81";
					break;
				case 1:
					requestCode = "82";
					break;
				case 2:
					requestCode = "83";
					break;
				case 3:
					requestCode = "84";
					break;
				default:
					break;
			}
			TradeResult request = RequestBuilder.create("12526").put("1026", requestCode)
					.put("1021", this.selectedRow[0]).put("1019", this.selectedRow[1]).put("1036", stockCode)
					.put("1041", entrustPrice).put("1040", entrustAmount).put("1059", "").put("1347", "")
					.put("2324", "").put("2325", "").put("1024", "");
			if (captcha != null) {
				request.put("6225", captcha);
			}
			RequestPacket[] reqArrays = {new RequestPacket(request.build())};
			this.entrustRequest = new TradeRequest(reqArrays);
			registRequestListener(this.entrustRequest);
			sendRequestWithProgress(this.entrustRequest, true);
			clearInputs();
		}
	}

	/**
	 * Handles both kinds of reply. PacketResponse carries the 2939 header and the 2940 book;
	 * TradePackResponse carries the stock-info, max-quantity and entrust replies. The two checks
	 * are independent.
	 */
	@Override
	public void handleResponse(Request request, Response response) {
		if (response == null) {
			return;
		}
		String accountCode;
		String upper, lower;
		String ref, buyPrice, sellPrice, maxMinPrice, maxMaxPrice;
		if ((response instanceof PacketResponse)) {
			PacketResponse.PacketHeader header = ((PacketResponse) response).header;
			if (header != null) {
				// A header that arrives after the code box was emptied is dropped, so a stale name
				// and limits never reappear.
				if (header.type == 2939) {
					if(TextUtils.isEmpty(stockCodeEt.getText())){
						return;
					}
					byte[] body = header.data;
					if ((body != null) && (body.length > 0)) {
						// Reads must follow the packet layout in order: a string skipped, the
						// name, a byte skipped, the decimal count, a short skipped, the previous
						// close, then the upper and lower limits.
						ByteReader reader = new ByteReader(body);
						reader.readString();
						this.stockName = reader.readString();
						reader.readSignedByte();
						this.decimals = reader.readSignedByte();
						reader.readUnsignedShort();
						this.prevClose = reader.readInt();

						int upperLimit = reader.readInt();
						int lowerLimit = reader.readInt();

						reader.close();
						stockNameText.setText(this.stockName);
						if (autoQuote) {
							priceDecimals = this.decimals;

							String upperLimitPrice = formatPrice(upperLimit,
									this.decimals);
							String lowerLimitprice = formatPrice(lowerLimit,
									this.decimals);

							limitUpText.setText(upperLimitPrice);
							limitDownText.setText(lowerLimitprice);
						}
						quoteLoaded = true;
					}
				} else if (header.type == 2940) {
					byte[] body = header.data;
					if ((body != null) && (body.length > 0)) {
						// Skips the fixed integers after the latest price; assetClass 1 carries
						// three more. After a skipped short comes the number of price and volume
						// pairs that follow.
						ByteReader reader = new ByteReader(body);
						int assetClass = reader.readSignedByte();
						int latestPrice = reader.readInt();

						reader.readInt();
						reader.readInt();
						reader.readInt();
						reader.readInt();

						reader.readInt();
						reader.readInt();
						reader.readInt();

						reader.readInt();
						if (assetClass == 1) {
							reader.readInt();
							reader.readInt();
							reader.readInt();
						}
						reader.readUnsignedShort();
						int pricePairCount = reader.readUnsignedShort();

						String[] prices = new String[pricePairCount];
						String[] volumes = new String[pricePairCount];

						int[] colors = new int[pricePairCount];
						int i = 0;
						while (i < pricePairCount) {
							int priceValue = reader.readInt();
							int volumeValue = reader.readInt();

							prices[i] = formatPrice(priceValue, this.decimals);
							volumes[i] = String.valueOf(volumeValue);
							// Each level is coloured by comparing its raw price with prevClose:
							// red above, a fixed neutral colour when equal, and the dzh_green
							// resource below.
							if (priceValue > this.prevClose) {
								colors[i] = Color.RED;
							} else if (priceValue == this.prevClose) {
								colors[i] = -7829368;
							} else {
								colors[i] = getResources().getColor(
										ResourceIds.Color2.dzh_green);
							}
							i++;
						}
						reader.close();
						// The book is dropped if the code was cleared while the packet was being
						// read.
						if ((this.stockCode == null) ||
								(TextUtils.isEmpty(stockCodeEt.getText().toString()))) {
							return;
						}
						i = 0;
						// The first half of the pairs are sell levels and the second half buy
						// levels, both read outward from the middle. For 10 pairs, sell1 is index
						// 4 and sell5 index 0, and buy1 is index 5 and buy5 index 9. With an odd
						// count the last pair is never shown.
						while (i < pricePairCount / 2) {
							switch (i) {
								case 0:
									this.sell1Price.setText(prices[(pricePairCount / 2 - 1 - i)]);
									this.sell1Num.setText(volumes[(pricePairCount / 2 - 1 - i)]);
									this.sell1Price.setTextColor(
											colors[(pricePairCount / 2 - 1 - i)]);
									this.buy1Price.setText(prices[(pricePairCount / 2 + i)]);
									this.buy1Num.setText(volumes[(pricePairCount / 2 + i)]);
									this.buy1Price.setTextColor(colors[(pricePairCount / 2 + i)]);
									break;

								case 1:
									this.sell2Price.setText(prices[(pricePairCount / 2 - 1 - i)]);
									this.sell2Num.setText(volumes[(pricePairCount / 2 - 1 - i)]);
									this.sell2Price.setTextColor(colors[(pricePairCount / 2 - 1 - i)]);
									this.buy2Price.setText(prices[(pricePairCount / 2 + i)]);
									this.buy2Num.setText(volumes[(pricePairCount / 2 + i)]);
									this.buy2Price.setTextColor(colors[(pricePairCount / 2 + i)]);
									break;

								case 2:
									this.sell3Price.setText(prices[(pricePairCount / 2 - 1 - i)]);
									this.sell3Num.setText(volumes[(pricePairCount / 2 - 1 - i)]);
									this.sell3Price.setTextColor(colors[(pricePairCount / 2 - 1 - i)]);
									this.buy3Price.setText(prices[(pricePairCount / 2 + i)]);
									this.buy3Num.setText(volumes[(pricePairCount / 2 + i)]);
									this.buy3Price.setTextColor(colors[(pricePairCount / 2 + i)]);
									break;

								case 3:
									this.sell4Price.setText(prices[(pricePairCount / 2 - 1 - i)]);
									this.sell4Num.setText(volumes[(pricePairCount / 2 - 1 - i)]);
									this.sell4Price.setTextColor(colors[(pricePairCount / 2 - 1 - i)]);
									this.buy4Price.setText(prices[(pricePairCount / 2 + i)]);
									this.buy4Num.setText(volumes[(pricePairCount / 2 + i)]);
									this.buy4Price.setTextColor(colors[(pricePairCount / 2 + i)]);
									break;

								case 4:
									this.sell5Price.setText(prices[(pricePairCount / 2 - 1 - i)]);
									this.sell5Num.setText(volumes[(pricePairCount / 2 - 1 - i)]);
									this.sell5Price.setTextColor(colors[(pricePairCount / 2 - 1 - i)]);
									this.buy5Price.setText(prices[(pricePairCount / 2 + i)]);
									this.buy5Num.setText(volumes[(pricePairCount / 2 + i)]);
									this.buy5Price.setTextColor(colors[(pricePairCount / 2 + i)]);
							}
							i++;

						}
						this.latestPrice = formatPrice(latestPrice, this.decimals);
						if (autoQuote) {
							this.defaultPrice = this.latestPrice;
							// The automatic fill runs once per code and only into an empty price
							// box. The default price is chosen from buy1, sell1, the latest price
							// and the previous close.
							if ((!this.priceAutoFilled) && (this.priceFillCount == 0) &&
									(this.priceEt.getText().toString().length() == 0)) {
								String referencePrice = formatPrice(prevClose, decimals);

								buyPrice = RequestBuilder.formatDecimal(this.buy1Price.getText().toString(),
										this.decimals);
								sellPrice = RequestBuilder.formatDecimal(this.sell1Price.getText().toString(),
										this.decimals);
								ref = RequestBuilder.getDefaultPrice(this.actionName, buyPrice, sellPrice, this.latestPrice,
										referencePrice);
								// priceFormat gets one zero per digit after the dot. For example,
								// "12.345" gives "0.000", while "12." or "12" gives "0.00".
								int dotPos = ref.indexOf(".");
								if (dotPos > 0) {
									int digitCount = ref.length() - dotPos - 1;
									if (digitCount > 0) {
										this.priceFormat = "0.";
										int j = 0;
										while (j < digitCount) {
											this.priceFormat = this.priceFormat + "0";
											++j;
										}
									} else {
										this.priceFormat = "0.00";
									}
								} else {
									this.priceFormat = "0.00";
								}
								// This setText runs the price watcher while priceFillCount is
								// still 0, which queues an immediate max-quantity request; the
								// count is increased after that.
								this.priceEt.setText(ref);
								++this.priceFillCount;
							}
						}
					}
				}
			}
		}
		// The base class sees the reply first, and nothing is handled unless checkConnected
		// accepts the packet.
		if ((response instanceof TradePackResponse)) {
			super.handleResponse(request, response);
			RequestPacket packet = ((TradePackResponse) response).response;
			if (RequestPacket.checkConnected(packet, getActivity())) {
				if (request == this.stockInfoRequest) {
					TradeResult result = TradeResult.parse(packet.payload);
					String decodedPayload = DelegateCodec.decode(packet.payload);
					// A failed lookup only clears the name. A successful reply with no rows or an
					// empty 1036 returns early, so no quotes are requested.
					if (!result.isSuccess()) {
						this.stockNameText.setText("");
					} else {
						if ((result.getRowCount() == 0) ||
								(result.getString(0, "1036").equals(""))) {
							return;
						}
						// The 1021 value becomes shareholderCode and is used later to build the
						// quote code.
						accountCode = StringUtils.nullToEmpty(result.getString(0, "1021")).trim();
						this.shareholderCode = accountCode;
						String flag = null;
						int size = RequestBuilder.accounts.length;
						boolean found = false;
						int i = 0;
						// A matching account flagged "1" is selected and ends the search;
						// otherwise each match is selected in turn. If none is flagged, the second
						// loop then selects the first match. For example, with matches at rows 1
						// and 3, row 3 is selected first and row 1 ends up selected.
						while (i < size) {
							if (RequestBuilder.accounts[i][0].equals(accountCode)) {
								flag = RequestBuilder.accounts[i][2];
								if ((flag != null) && (flag.equals("1"))) {
									this.accountSpinner
											.setDataAndSelect(this.accountSpinner.getDataList(), i, true);
									found = true;
									break;
								}
								this.accountSpinner.setDataAndSelect(this.accountSpinner.getDataList(), i, true);
							}
							i++;
						}
						if (!found) {
							i = 0;
							while (i < size) {
								if (RequestBuilder.accounts[i][0].equals(accountCode)) {
									this.accountSpinner.setDataAndSelect(this.accountSpinner.getDataList(), i, true);
									break;
								}
								i++;
							}
						}
						// An account number passed in the arguments overrides that choice, but
						// only when it belongs to the same market.
						if ((this.initialAccount != null) && (!this.initialAccount.equals(""))) {
							i = 0;
							while (i < RequestBuilder.accounts.length) {
								if ((this.initialAccount.equals(RequestBuilder.accounts[i][1])) &&
										(RequestBuilder.accounts[i][0].equals(accountCode))) {
									this.accountSpinner.setDataAndSelect(this.accountSpinner.getDataList(), i,
											true);
									break;
								}
								i++;
							}
						}
						this.stockNameText.setText(result.getString(0, "1037"));
						if (!autoQuote) {
							// Without autoQuote, the decimal count comes from field 3801 of the
							// decoded payload and falls back to -1. Limit prices come from 1172
							// and 1173, and defaultPrice comes from 1181.
							String priceStr = TradeResult.extractField(decodedPayload, "3801");
							int precision = -1;
							if (priceStr != null) {
								try {
									precision = Integer.parseInt(priceStr);
								} catch (Exception e) {
									precision = -1;
								}
							}
							priceDecimals = precision;
							upper = RequestBuilder.formatDecimal(result.getString(0, "1181"), precision);
							lower = RequestBuilder.formatDecimal(result.getString(0, "1178"), precision);
							maxMaxPrice = RequestBuilder.normalizePrice(upper);
							maxMinPrice = RequestBuilder.normalizePrice(lower);
							priceCompare = NumberFormatter.compare(maxMaxPrice, maxMinPrice);
							defaultPrice = maxMaxPrice;
							String limitUpValue = RequestBuilder.formatDecimal(result.getString(0, "1172"), precision);
							String limitDownValue = RequestBuilder.formatDecimal(result.getString(0, "1173"), precision);

							this.limitUpText.setText(limitUpValue);
							this.limitDownText.setText(limitDownValue);
							upper = RequestBuilder.formatDecimal(result.getString(0, "1172"), precision);
							lower = RequestBuilder.formatDecimal(result.getString(0, "1173"), precision);
							// Fills the price once per code and only into an empty box, choosing
							// from 1156 and 1167 with the normalised 1181 and 1178 values;
							// priceFormat follows the same digit rule as the quote path.
							if ((!this.priceAutoFilled) && (this.priceFillCount == 0) &&
									(this.priceEt.getText().toString().length() == 0)) {
								buyPrice = RequestBuilder.formatDecimal(result.getString(0, "1156"), precision);
								sellPrice = RequestBuilder.formatDecimal(result.getString(0, "1167"), precision);
								ref = RequestBuilder.getDefaultPrice(this.actionName, buyPrice, sellPrice, maxMaxPrice,
										maxMinPrice);
								int dotPos = ref.indexOf(".");
								if (dotPos > 0) {
									int digitCount = ref.length() - dotPos - 1;
									if (digitCount > 0) {
										this.priceFormat = "0.";
										int j = 0;
										while (j < digitCount) {
											this.priceFormat = this.priceFormat + "0";
											++j;
										}
									} else {
										this.priceFormat = "0.00";
									}
								} else {
									this.priceFormat = "0.00";
								}
								this.priceEt.setText(ref);
								++this.priceFillCount;
							}
						}
						// Quotes are requested after every successful lookup that has a row,
						// whichever autoQuote mode is active.
						requestQuotes();
					}
				} else if (request == this.maxCountRequest) {
					TradeResult result = TradeResult.parse(packet.payload);
					if (!result.isSuccess()) {
						canNumValue.setText("--");
					} else {
						// An empty result shows "--" and leaves the keyboard's quantity unchanged.
						if (result.getRowCount() == 0) {
							this.canNumValue.setText("--");
							return;
						}
						// The 1462 value is both the custom keyboard's quantity and the displayed
						// maximum; an empty value sets only the label.
						String countText = StringUtils.nullToEmpty(result.getString(0, "1462"));
						if (!TextUtils.isEmpty(countText)) {
							this.keyboardHelper.quantity = Integer.valueOf(countText);
						}
						this.canNumValue.setText(countText);
					}
				} else if (request == this.entrustRequest) {
					TradeResult result = TradeResult.parse(packet.payload);
					// The form is cleared again when the reply arrives. Success shows the contract
					// number from field 1042, and failure shows the text of field 21009.
					clearInputs();
					if (result.isSuccess()) {
						showMessage("　　委托请求提交成功。合同号为：" + result.getString(0, "1042"));
					}else{
						this.showMessage(result.getString("21009"));
					}
				}
			}
		}
	}

	/**
	 * destroyed ends RefreshThread after its current sleep, the null refreshThread makes
	 * RequestThread skip its jobs, and running=false ends RequestThread's loop.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		destroyed = true;
		this.refreshThread =null;
		this.requestThread.running =false;
		this.requestThread = null;
	}

	@Override
	public void netException(Request request, java.lang.Exception e) {
		super.netException(request, e);
		// The message depends on the last trade request sent. A failed entrust asks the user to
		// check today's orders because the order may already have been placed.
		switch (this.pendingRequestId) {
			case 11102:
			case 11110:
				this.showMessageOnUi("网络中断，请设置网络连接");
				break;
			case 12526:
				this.showMessageOnUi("请求超时，请查询当日委托，确认是否成功提交 ");
				break;
			default:
				break;
		}
		this.pendingRequestId = -1;
	}

	/**
	 * Posts the message through runOnUiThread so showMessage runs on the main thread, whichever
	 * thread delivered the exception.
	 */
	private void showMessageOnUi(final String msg) {
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				ThreeTradeEntrust.this.showMessage(msg);
			}
		});
	}

	@Override
	public final void setTheme(ScreenState state) {
		super.setTheme(state);
	}

	/**
	 * Turns a scaled integer into a decimal string; 0 becomes "--". The sign is dropped, the
	 * digits are left-padded to decimals+1 characters, and the dot is inserted. For example, 1234
	 * with 2 gives "12.34", 5 with 3 gives "0.005", and 1234 with 0 gives "1234".
	 */
	private static String formatPrice(int value, int decimals) {
		String valueStr;
		if (value == 0) {
			valueStr = "--";
		}  else {
			valueStr = String.valueOf(Math.abs(value));
			while (valueStr.length() <= decimals) {
				valueStr = "0" + valueStr;
			}
			if (decimals != 0) {
				valueStr = valueStr.substring(0, valueStr.length() - decimals) + "."
						+ valueStr.substring(valueStr.length() - decimals);
			}
		}
		return valueStr;
	}

	/**
	 * Colours a table row by its 1064 value: positive is red, negative is the bule_color resource,
	 * and zero or missing is black.
	 */
	@Override
	public final int getRowColor(TradeResult result, int i) {
		String priceChange = result.getString(i, "1064");
		if (priceChange != null && Double.parseDouble(priceChange) > 0){
			return Color.RED;
		}else if (priceChange != null && Double.parseDouble(priceChange) < 0){
			return this.getResources().getColor(ResourceIds.Color2.bule_color);
		}else {
			return Color.BLACK;
		}
	}

	/**
	 * Polls every 100 ms and runs work requested by the UI and by RefreshThread. Each job clears
	 * its own flag after sending, so every request is sent once per signal.
	 */
	final class RequestThread extends Thread {
		public boolean running = true;

		public final void run() {
			while (running) {
				if ((ThreeTradeEntrust.this.refreshThread != null) &&
						(ThreeTradeEntrust.this.countRequestPending)) {
					ThreeTradeEntrust.this.requestMaxCount();
					ThreeTradeEntrust.this.countRequestPending = false;
				}
				// After the debounced price change is sent, the debounce is switched off until the
				// next price edit restarts it.
				if ((ThreeTradeEntrust.this.refreshThread != null) &&
						(ThreeTradeEntrust.this.refreshThread.priceChanged)) {
					ThreeTradeEntrust.this.requestMaxCount();
					ThreeTradeEntrust.this.refreshThread.tickCount = 0;
					ThreeTradeEntrust.this.refreshThread.active = false;
					ThreeTradeEntrust.this.refreshThread.priceChanged = false;
				}
				if ((ThreeTradeEntrust.this.refreshThread != null) &&
						(ThreeTradeEntrust.this.refreshThread.quoteDue)) {
					// A due quote refresh waits while the code is incomplete. quoteDue stays true,
					// so the refresh fires as soon as six characters are entered.
					if (ThreeTradeEntrust.this.stockCodeEt.getText().toString().length() == 6) {
						ThreeTradeEntrust.this.requestQuotes();
						ThreeTradeEntrust.this.refreshThread.quoteTimer = 0;
						ThreeTradeEntrust.this.refreshThread.quoteDue = false;
					}
				}
				try {
					Thread.sleep(100L);
				} catch (InterruptedException ignored) { }
			}
			super.run();
		}
	}

	/**
	 * Ticks every 500 ms until the screen is destroyed, advancing tickCount and quoteTimer. Its
	 * fields are read and reset by RequestThread, the price watcher and requestQuotes.
	 */
	final class RefreshThread extends Thread {
		public int tickCount = 0;
		public boolean active = false;
		public boolean priceChanged = false;
		public int quoteTimer = 0;
		public boolean quoteDue = false;

		public final void run() {
			while (!ThreeTradeEntrust.this.destroyed) {
				// The check matches only when tickCount is exactly 4 after a restart. If the price
				// equals lastPriceSent at that tick, no request follows until the next edit resets
				// the count.
				if (this.active && (this.tickCount == 4)// 价格输入停止约2秒后刷新可用数量
						&& !ThreeTradeEntrust.this.priceInput.equals(ThreeTradeEntrust.this.lastPriceSent)) {
					this.priceChanged = true;
					ThreeTradeEntrust.this.lastPriceSent = ThreeTradeEntrust.this.priceInput;
				}

				// Each threshold is met on one exact tick. quoteTimer keeps rising until
				// requestQuotes or RequestThread resets it.
				if ((ThreeTradeEntrust.this.entrustType == 0) ||
						(ThreeTradeEntrust.this.entrustType == 1)) {
					if (this.quoteTimer == 10) {//5秒更新行情
						this.quoteDue = true;
					}
				} else if ((ThreeTradeEntrust.this.entrustType == 2) ||
						(ThreeTradeEntrust.this.entrustType == 3)) {
					if (this.quoteTimer == 24) {//12秒更新行情
						this.quoteDue = true;
					}
				}
				try {
					Thread.sleep(500L);//休眠0.5秒
				} catch (InterruptedException e) {
					// An interrupt only ends the current sleep; the loop carries on until
					// destroyed is set.
					e.toString();
				}
				++this.tickCount;
				++this.quoteTimer;
			}
		}
	}
}
