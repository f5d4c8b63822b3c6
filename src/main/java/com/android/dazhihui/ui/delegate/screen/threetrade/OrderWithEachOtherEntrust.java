/*
 * Runs a trading screen for negotiated trades in which the user enters a stock code, price,
 * quantity, contract number, counterparty seat and counterparty holder account, then sends them as
 * one order. Typing a full six-character code sends a stock info query (11102), and its reply
 * selects a matching account and pre-fills a default price. When the app flag marks a special
 * account, the price instead comes from quote packets 2939 and 2940. On screens 8 and 9, price
 * edits also query the maximum tradable quantity (12124) through a delayed handler. Confirming
 * sends order 12526, but buy screens under the new appropriateness rules wait for
 * AppropriatenessManager to call back onPass first. currentRequestType tracks the last request
 * kind so network failures and the back key can pick a message.
 */
package com.android.dazhihui.ui.delegate.screen.threetrade;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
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
import com.android.dazhihui.ui.delegate.model.DelegateCodec;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.SearchStockScreen;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.NumberUtil;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

/**
 * 互报成交
 */
public class OrderWithEachOtherEntrust extends DelegateBaseActivity implements
		DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener,	AppropriatenessManager.AppropriatenessListener {

	/**
	 * Stock code read from a 2939 quote reply.
	 */
	private String respStockCode;

	private String respStockName;

	/**
	 * Read from the 2939 reply alongside the decimals.
	 */
	private int unitSize;

	/**
	 * Decimal places for the raw integer prices in 2939/2940 replies, used by formatPrice. It is
	 * reset to 0 when the code is no longer six characters long.
	 */
	private int respDecimals;

	/**
	 * Previous close as a raw scaled integer from the 2939 reply. 2940 price levels are coloured
	 * against it, and it also feeds the default price.
	 */
	private int prevClose;

	private DzhHeader header;

	private DropDownEditTextView accountSpinner;

	/**
	 * Market type from field 1021 of the stock info reply. The values "9" and "10" make quote
	 * requests prefix the code with "SO".
	 */
	private String exchangeType;

	private TextView stockNameText;

	/**
	 * Latest price from a 2940 reply, formatted with respDecimals, or null after the code is
	 * reset.
	 */
	private String formattedPrice;

	EditText stockCodeEdit;

	EditText priceEdit;

	private EditText operateNumEdit;

	// 可买/可卖
	private EditText availableCountEdit;

	private TextView availableCountName;

	private LinearLayout availableCountLayout;

	private ImageView numReduceBtn;

	private ImageView numAddBtn;

	private ImageView priceReduceBtn;

	private ImageView priceAddBtn;

	// 合同号
	private EditText contractNumEdit;

	// 对方席位
	private EditText otherSeatEdit;

	// 对方股东号
	private EditText otherAccountEdit;

	/**
	 * While true, the next non-empty price edit on screens 8/9 sends the max-count query at once
	 * and clears this flag. Later edits are debounced by 2 s. clearInput and a code reset set it
	 * back to true.
	 */
	private boolean autoPriceFill = true;

	/**
	 * Stock code passed in through the intent extra "scode". When present, it is filled in and
	 * queried at startup.
	 */
	private String initialStockCode = null;

	/**
	 * Account number from the extra "saccount". After a stock info reply, it selects the spinner
	 * row whose account number matches exactly.
	 */
	private String initialAccount = null;

	private final int initialState = 1;

	private String screenTitle;

	private String tradeLabel = "";

	/**
	 * Number of decimals used by the price step buttons: 3 steps by 0.001, and any other value
	 * steps by 0.01. It comes from field 3801, or for special accounts from respDecimals.
	 */
	private int priceDecimals = 2;

	private String lastInput = "";

	private boolean priceLoaded = false;

	int screenId;

	private String remark1 = "";

	private String remark2 = "";

	/**
	 * True once a 2939 reply has been decoded. After that, quote refreshes send only the 2940
	 * packet.
	 */
	private boolean stockInfoLoaded = false;

	PacketRequest quoteRequest;

	private TradeRequest stockInfoRequest = null;

	TradeRequest maxCountRequest;

	/**
	 * Set when AppConfig.getAppFlag() is 8661. It switches price defaults and decimals from
	 * trade-reply fields to the 2939/2940 quote path.
	 */
	private boolean isSpecialAccount = false;

	/**
	 * Polls in 100 ms ticks until threadStopped is set. Whenever the outer queryThread has
	 * refreshRequested and the code field holds six characters, it re-sends the stock info query
	 * and clears the flag.
	 */
	final class QueryThread extends Thread {
		public int tickCount;

		public boolean needsRefresh;

		public boolean inputChanged;

		public int elapsedTicks;

		public boolean refreshRequested;

		public QueryThread() {
			tickCount = 0;
			needsRefresh = false;
			inputChanged = false;
			elapsedTicks = 0;
			refreshRequested = false;
		}

		@Override
		public final void run() {
			while (!threadStopped) {
				// When a refresh is wanted at exactly the 20th tick (about 2 s) and pendingInput
				// differs from lastInput, it records the change and remembers the new input.
				if (needsRefresh && tickCount == 20
						&& !pendingInput.equals(lastInput)) {
					inputChanged = true;
					lastInput = pendingInput;
				}
				// Reads the outer queryThread field rather than this instance, so it only acts on
				// the thread object held by the activity.
				if (queryThread != null
						&& queryThread.refreshRequested
					&& stockCodeEdit.getText().toString().length() == 6) {
					OrderWithEachOtherEntrust.this.requestStockInfo();
					queryThread.elapsedTicks = 0;
					queryThread.refreshRequested = false;
				}
				try {
					// An interrupt is swallowed and the loop keeps going. Only threadStopped ends
					// it.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.toString();
				}
				tickCount++;
				elapsedTicks++;
			}
		}
	}

	private boolean threadStopped = false;

	String stockCode = "";

	QueryThread queryThread;

	private String tradeHint = "";

	private String latestPrice = "";

	private String pendingInput = "";

	private TradeRequest submitRequest = null;

	String[] accountInfo;

	/**
	 * Set just before each outgoing request and reset to REQUESTTYPE_UNKOWN on any response or
	 * network error. netException and onKeyDown read it.
	 */
	int currentRequestType = REQUESTTYPE_UNKOWN;

	private static final int REQUESTTYPE_UNKOWN = -1;

	private static final int REQUESTTYPE_STOCKINFO = 11102;

	private static final int REQUESTTYPE_MAXCOUNT = 12124;

	private static final int REQUESTTYPE_SUBMITORDER = 12526;

	/**
	 * Handles only message 1, which builds and sends the max-count query for the current account,
	 * stock code and price text.
	 */
	private Handler delayHandler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				currentRequestType = 12124;
				accountInfo = getAccountInfo();
				String str = "";
				// An empty price field is sent as an empty 1041 value.
				if (priceEdit.getText().toString().length() > 0) {
					str = priceEdit.getText().toString();
				}
				String str2 = "";
				// Screen 8 maps to operation 78 and screen 9 to 79. Any other screen breaks out
				// without sending anything.
				if (screenId == 8) {
					str2 = "78";
				} else if (screenId == 9) {
					str2 = "79";
				} else {
					break;
				}
				TradeResult tradeResult = RequestBuilder
						.create("12124")
						.put("1026", str2)
						.put("1021", accountInfo[0])
						.put("1019", accountInfo[1])
						.put("1036", stockCode)
						.put("1041", str);
				RequestPacket[] requestPackets = {
						new RequestPacket(tradeResult.build()) };
				maxCountRequest = new TradeRequest(requestPackets);
				registRequestListener(maxCountRequest);
				// Sent with the second argument true, as the order submit is, while the stock info
				// and quote queries pass false.
				sendRequest(maxCountRequest, true);
				return;
			default:
				return;
			}
		}
	};

	@Override
	protected final void init(Bundle savedInstanceState) {
		if (AppConfig.getAppFlag() == 8661) {
			isSpecialAccount = true;
		}
		queryThread = new QueryThread();
		Bundle bundle = getIntent().getExtras();
		// The extras bundle must exist, since the keys are read from it without a null check.
		screenId = bundle.getInt("screenId");
		initialStockCode = bundle.getString("scode");
		initialAccount = bundle.getString("saccount");
		screenTitle = bundle.getString("name");
		// Screens 6 and 8 are buys and every other screen is a sell. The label feeds the button
		// text, the dialog title and getDefaultPrice.
		String str = "卖出";
		if (screenId == 6 || screenId == 8) {
			str = "买入";
		}
		tradeLabel = str;
		setContentView(ResourceIds.Layout.order_eachother_layout);
		
		header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
		header.setup(this, this);

		TextView operateNumText = (TextView) findViewById(ResourceIds.Id.operate_num_text);
		stockNameText = (TextView) findViewById(ResourceIds.Id.stock_name_text);
		operateNumText.setText(tradeLabel + "数量");

		ArrayList<String> accountList = new ArrayList<String>();
		// Each entry is the market name of accounts[i][0] followed by accounts[i][1]. List
		// position i therefore equals the accounts row index that getAccountInfo reads back.
		if (RequestBuilder.accounts != null) {
			for (int i = 0; i < RequestBuilder.accounts.length; i++) {
				accountList.add(RequestBuilder
						.getMarketName(RequestBuilder.accounts[i][0])
						+ " "
						+ RequestBuilder.accounts[i][1]);
			}
		}

		accountSpinner = (DropDownEditTextView) findViewById(ResourceIds.Id.account_spinner1);
		accountSpinner.setVisibility(View.VISIBLE);
		accountSpinner.setEditable(false);
		accountSpinner.setDataAndSelect(accountList, 0, true);
		Button operateBtn = (Button) findViewById(ResourceIds.Id.operate_btn);
		if (tradeLabel != null) {
			operateBtn.setText(tradeLabel);
		}

		if (screenId == 6 || screenId == 8) {
			operateBtn.setBackgroundResource(ResourceIds.Drawable2.wt_button_buy);
		} else {
			operateBtn.setBackgroundResource(ResourceIds.Drawable2.wt_button_sell);
		}

		operateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// All five text fields must be non-empty before the code length is checked. The
				// length filter caps the code at 6, so only shorter codes hit the second message.
				if (stockCodeEdit.getText().length() != 0
						&& contractNumEdit.getText().length() != 0
						&& operateNumEdit.getText().length() != 0
						&& otherSeatEdit.getText().length() != 0
						&& otherAccountEdit.getText().length() != 0) {

					if (stockCodeEdit.getText().length() != 6) {
						OrderWithEachOtherEntrust.this.showMessage("　　股票代码须为完整 6 位。");
						return;
					}
				} else {
					OrderWithEachOtherEntrust.this.showMessage("　　股票代码、成交约定号、对方席位、对方股东号、数量都必须填写。");
					return;
				}

				// The summary lists the account, name, code, quantity and price as currently
				// shown. The seat, contract number and counterparty account are not listed but are
				// still sent.
				final ConfirmDialog dialog = new ConfirmDialog();
				dialog.setTitle(tradeLabel + "确认");
				String str = "股东账号:" + accountSpinner.getCurrentItem().toString()
						+ "\n";
				str = str + "股票名称:" + stockNameText.getText().toString() + "\n";
				str = str + "股票代码:" + stockCodeEdit.getText().toString() + "\n";
				str = str + "委托数量:" + operateNumEdit.getText().toString() + "\n";
				str = str + "委托价格:" + priceEdit.getText().toString() + "\n";
				dialog.message = str;
				dialog.setPositiveButton(OrderWithEachOtherEntrust.this
						.getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
					@Override
					public final void onListener() {
						// Buy screens (6 and 8) under the new appropriateness rules are checked
						// first; the order goes out from onPass, not here. Sell
						// screens submit directly.
						if (screenId == 6 || screenId == 8) {
							// accountInfo is refreshed here because start() needs the market type
							// and account number. The stored value is read again by submitOrder
							// when onPass fires.
							if (AppConfig.isNewAppropriateness()) {
								accountInfo = getAccountInfo();
								// 重置适当性
								AppropriatenessManager.getInstance().reset();
								AppropriatenessManager
										.getInstance()
										.start(OrderWithEachOtherEntrust.this,
												OrderWithEachOtherEntrust.this,
												stockCodeEdit.getText().toString(),
												accountInfo[0],
												accountInfo[1],
												"11",
												"28",
												"0");
							} else {
								submitOrder(null);
							}
						} else {
							OrderWithEachOtherEntrust.this.submitOrder(null);
						}
					}
				});

				dialog.setNegativeButton(OrderWithEachOtherEntrust.this
						.getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener() {
					@Override
					public final void onListener() {
					}
				});

				dialog.show(OrderWithEachOtherEntrust.this);
			}
		});

		// 可卖or可买
		availableCountEdit = (EditText) findViewById(ResourceIds.Id.et_ava_count);
		availableCountName = (TextView) findViewById(ResourceIds.Id.tv_ava_count_name);

		availableCountLayout = (LinearLayout) findViewById(ResourceIds.Id.ll_ava_count);

		if (screenId == 8) {
			availableCountLayout.setVisibility(View.VISIBLE);
			availableCountName.setText("可买数量");
		} else if (screenId == 9) {
			availableCountLayout.setVisibility(View.VISIBLE);
			availableCountName.setText("可卖数量");
		}

		stockCodeEdit = (EditText) findViewById(ResourceIds.Id.stock_code_et);
		operateNumEdit = (EditText) findViewById(ResourceIds.Id.stock_operate_et);
		priceEdit = (EditText) findViewById(ResourceIds.Id.price_et);
		numReduceBtn = (ImageView) findViewById(ResourceIds.Id.num_reduce_btn);
		numAddBtn = (ImageView) findViewById(ResourceIds.Id.num_add_btn);
		priceReduceBtn = (ImageView) findViewById(ResourceIds.Id.price_reduce_btn);
		priceAddBtn = (ImageView) findViewById(ResourceIds.Id.price_add_btn);

		// 合同号
		contractNumEdit = (EditText) findViewById(ResourceIds.Id.contract_num_et);
		// 对方席位
		otherSeatEdit = (EditText) findViewById(ResourceIds.Id.other_xiwei_et);
		// 对方股东号
		otherAccountEdit = (EditText) findViewById(ResourceIds.Id.other_account_et);

		Button clearBtn = (Button) findViewById(ResourceIds.Id.clear_btn);
		clearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				clearInput();
			}
		});

		priceEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public final void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public final void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}

			@Override
			public final void afterTextChanged(Editable s) {
				// Both branches need a non-empty price and a loaded stock name on screens 8/9.
				// Example: typing "10.5" sends the query on the first character, then re-arms a
				// single 2 s delay for each later keystroke.
				if (autoPriceFill && (screenId == 8 || screenId == 9)
						&& s.length() > 0
						&& stockNameText.getText().toString().length() > 0) {
					delayHandler.sendEmptyMessage(1);
					autoPriceFill = false;
				} else if ((screenId == 8 || screenId == 9) && s.length() > 0
						&& stockNameText.getText().toString().length() > 0) {
					delayHandler.removeMessages(1);
					delayHandler.sendEmptyMessageDelayed(1, 2000);
				}
			}
		});

		numReduceBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// Quantity steps are 1000 for codes starting "83" or "43" and 100 otherwise. A
				// value below one step stays unchanged. Example: 250 becomes 150, while 50 stays
				// 50.
				if (stockCode.length() != 6
						|| stockNameText.getText().toString() == null
						|| stockNameText.getText().toString().equals("")
						|| operateNumEdit.getText().toString() == null
						|| operateNumEdit.getText().toString().equals("")) {
					return;
				}
				int value = NumberUtil.parseInt(operateNumEdit.getText()
						.toString());
				if (!stockCode.substring(0, 2).equals("83")
						&& !stockCode.substring(0, 2).equals("43")) {
					if (value >= 100) {
						operateNumEdit.setText("" + (value - 100));
						return;
					}
					return;
				} else if (value >= 1000) {
					operateNumEdit.setText("" + (value - 1000));
					return;
				} else {
					return;
				}
			}
		});

		numAddBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if (stockCode.length() != 6
						|| stockNameText.getText().toString() == null
						|| stockNameText.getText().toString().equals("")) {
					return;
				}
				if (operateNumEdit.getText().toString() == null
						|| operateNumEdit.getText().toString().equals("")) {
					// An empty quantity is seeded with one step, 1000 or 100 by code prefix,
					// instead of being parsed.
					if (stockCode.substring(0, 2).equals("83")
							|| stockCode.substring(0, 2).equals("43")) {
						operateNumEdit.setText("1000");
						return;
					}
					operateNumEdit.setText("100");
					return;
				}
				int value = NumberUtil.parseInt(operateNumEdit.getText()
						.toString());
				if (stockCode.substring(0, 2).equals("83")
						|| stockCode.substring(0, 2).equals("43")) {
					operateNumEdit.setText("" + (value + 1000));
					return;
				}
				operateNumEdit.setText("" + (value + 100));
			}
		});

		priceReduceBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if (stockCode.length() != 6
						|| stockNameText.getText().toString() == null
						|| stockNameText.getText().toString().equals("")
						|| priceEdit.getText().toString() == null
						|| priceEdit.getText().toString().equals("")) {
					return;
				}
				double price = NumberUtil.parseDouble(priceEdit.getText()
						.toString());
				// Non-positive prices are left alone. Example: with priceDecimals 3, "1.000"
				// becomes "0.999", and with 2, "10.00" becomes "9.99".
				if (price > 0.0d) {
					switch (priceDecimals) {
					case 2:
						priceEdit.setText(NumberUtil.format(price - 0.01,
								"0.00"));
						return;
					case 3:
						priceEdit.setText(NumberUtil.format(price - 0.001,
								"0.000"));
						return;
					default:
						priceEdit.setText(NumberUtil.format(price - 0.01,
								"0.00"));
						return;
					}
				}
			}
		});

		priceAddBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if (stockCode.length() != 6
						|| stockNameText.getText().toString() == null
						|| stockNameText.getText().toString().equals("")) {
					return;
				}
				String priceStr = priceEdit.getText().toString();
				if (priceStr == null || priceStr.equals("")) {
					// An empty price becomes "0.01" whatever priceDecimals is. Later presses step
					// by the decimal setting.
					priceEdit.setText("0.01");
					return;
				}
				double price = NumberUtil.parseDouble(priceEdit.getText()
						.toString());
				switch (priceDecimals) {
				case 2:
					priceEdit.setText(NumberUtil.format(price + 0.01, "0.00"));
					return;
				case 3:
					priceEdit.setText(NumberUtil
							.format(price + 0.001, "0.000"));
					return;
				default:
					priceEdit.setText(NumberUtil.format(price + 0.01, "0.00"));
					return;
				}
			}
		});

		stockCodeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });

		// Runs before the code watcher is attached, so neither this clear nor the preset code
		// below fires the watcher. That is why stockCode is assigned and the query sent by hand.
		clearInput();

		if (initialStockCode != null) {
			stockCodeEdit.setText(initialStockCode);
			stockCode = initialStockCode;
			requestStockInfo();
		}

		stockCodeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public final void afterTextChanged(Editable s) {
			}

			@Override
			public final void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public final void onTextChanged(CharSequence s, int start,
					int before, int count) {
				// A full code stores stockCode, queries it and hides the keyboard. Any other
				// length clears the stock-dependent fields and re-arms autoPriceFill, but leaves
				// the contract, seat and counterparty fields as they are.
				if (s.length() == 6) {
					stockCode = s.toString();
					requestStockInfo();
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(stockCodeEdit.getWindowToken(), 0);
					return;
				}
				stockCode = "";
				stockNameText.setText("");
				priceEdit.setText("");
				operateNumEdit.setText("");
				stockInfoLoaded = false;
				formattedPrice = null;
				respDecimals = 0;
				prevClose = 0;
				availableCountEdit.setText("");
				autoPriceFill = true;
			}
		});
	}

	/**
	 * Continues an interrupted appropriateness flow only when this activity is the manager's
	 * registered listener and the manager has set resumeFlag.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (AppConfig.isNewAppropriateness()
				&& AppropriatenessManager.getInstance().isListener(this)) {
			if (AppropriatenessManager.getInstance().resumeFlag) {
				AppropriatenessManager.getInstance().dispatchStep();
			}
		}
	}

	/**
	 * A message from the appropriateness check, if any, is shown as a toast, and the form is
	 * cleared either way.
	 */
	@Override
	public final void onMessage(String result) {
		if (result != null) {
			showToast(result);
		}
		clearInput();
	}

	@Override
	public final void onError() {
		showToast("网络或接口异常，适当性检查中断");
	}

	/**
	 * Appropriateness passed, so the order is sent with the returned trade type as field 6225.
	 */
	@Override
	public final void onPass(String tradeType) {
		submitOrder(tradeType);
	}

	/**
	 * Clearing the code field also fires the code watcher once it is attached, which resets price
	 * decimals state and the available count. The account selection is kept.
	 */
	private void clearInput() {
		stockCodeEdit.setText("");
		stockNameText.setText("");
		priceEdit.setText("");
		operateNumEdit.setText("");
		contractNumEdit.setText("");

		autoPriceFill = true;
		stockCode = "";
		
		otherAccountEdit.setText("");
		otherSeatEdit.setText("");
	}

	/**
	 * Returns the accounts row for the spinner position: index 0 is sent as 1021 and index 1 as
	 * 1019. RequestBuilder.accounts must be non-null. When it is empty, three empty strings are
	 * returned.
	 */
	final String[] getAccountInfo() {
		int pos = accountSpinner.getSelectedItemPosition();
		if (RequestBuilder.accounts.length <= 0) {
			return new String[] { "", "", "" };
		}

		return RequestBuilder.accounts[pos];
	}

	public final void requestStockInfo() {
		// Only a null code is skipped, so an empty stockCode still sends a query with an empty
		// 1036.
		if (stockCode != null) {
			currentRequestType = REQUESTTYPE_STOCKINFO;
			TradeResult ret = RequestBuilder.create("11102")
					.put("1003", "0")
					.put("1036", stockCode);
			RequestPacket[] packs = {
					new RequestPacket(ret.build()) };
			stockInfoRequest = new TradeRequest(packs);
			registRequestListener(stockInfoRequest);
			sendRequest(stockInfoRequest, false);
		}
	}

	/**
	 * The operation code comes from the screen: 6→87, 7→88, 8→89, 9→90, and any other screen sends
	 * an empty 1026. Fields 2325 and 1024 are always sent empty.
	 */
	public final void submitOrder(String tradeType) {
		currentRequestType = REQUESTTYPE_SUBMITORDER;
		accountInfo = getAccountInfo();
		String stockCodeStr = stockCodeEdit.getText().toString();
		String priceStr = priceEdit.getText().toString();
		String amountStr = operateNumEdit.getText().toString();
		String oper = "";
		switch (screenId) {
		case 6:
			oper = "87";
			break;
		case 7:
			oper = "88";
			break;
		case 8:
			oper = "89";
			break;
		case 9:
			oper = "90";
		}
		TradeResult ret = RequestBuilder.create("12526")
				.put("1026", oper)
				.put("1021", accountInfo[0])
				.put("1019", accountInfo[1])
				.put("1036", stockCodeStr)
				.put("1041", priceStr)
				.put("1040", amountStr)
				.put("1059", otherSeatEdit.getText().toString())
				.put("1347", contractNumEdit.getText().toString())
				.put("2324", otherAccountEdit.getText().toString())
				.put("2325", "").put("1024", "");
		// Field 6225 is present only on the appropriateness path, where onPass supplies it.
		if (tradeType != null) {
			ret.put("6225", tradeType);
		}
		RequestPacket[] packs = {
				new RequestPacket(ret.build()) };
		submitRequest = new TradeRequest(packs);
		registRequestListener(submitRequest);
		sendRequest(submitRequest, true);
		// The form is cleared as soon as the request is queued. It is cleared again when the
		// submit reply arrives.
		clearInput();
	}

	@Override
	public void handleResponse(Request request, Response response) {
		// Resets before anything else, so the back-key notice and the error text stop applying
		// once any reply arrives.
		currentRequestType = REQUESTTYPE_UNKOWN;
		super.handleResponse(request, response);
		if (response == null) {
			return;
		}
		if (response instanceof PacketResponse) {
			PacketResponse.PacketHeader header = ((PacketResponse) response).header;
			if (header != null) {
				// A 2939 reply carries the code and name strings, a unit byte, a decimals byte, a
				// skipped short, the previous close and two skipped ints, in that order. The reads
				// must follow this layout exactly.
				if (header.type == 2939) {
					if (header.data != null && header.data.length > 0) {
						ByteReader reader = new ByteReader(header.data);
						respStockCode = reader.readString();
						respStockName = reader.readString();
						unitSize = reader.readSignedByte();
						respDecimals = reader.readSignedByte();
						reader.readUnsignedShort();
						prevClose = reader.readInt();
						reader.readInt();
						reader.readInt();
						reader.close();
						stockNameText.setText(respStockName);
						// Only special accounts adopt the quote's decimals for the step buttons.
						// Others keep the 3801 value from the trade reply.
						if (isSpecialAccount) {
							priceDecimals = respDecimals;
						}
						stockInfoLoaded = true;
					}
					return;
				}
				// A 2940 reply starts with a type byte, the latest price and eight skipped ints,
				// plus three more when type is 1. A skipped short and a count of price/volume
				// pairs follow.
				if (header.type == 2940) {
					if (header.data != null && header.data.length > 0) {
						ByteReader reader = new ByteReader(header.data);
						int type = reader.readSignedByte();
						int startPrice = reader.readInt();
						reader.readInt();
						reader.readInt();
						reader.readInt();
						reader.readInt();
						reader.readInt();
						reader.readInt();
						reader.readInt();
						reader.readInt();
						if (type == 1) {
							reader.readInt();
							reader.readInt();
							reader.readInt();
						}
						reader.readUnsignedShort();
						int count = reader.readUnsignedShort();
						String[] priceStrArray = new String[count];
						String[] priceStrArray2 = new String[count];
						int[] priceColorArray = new int[count];
						for (int i = 0; i < count; i++) {
							int price = reader.readInt();
							int num = reader.readInt();
							priceStrArray[i] = formatPrice(price, respDecimals);
							priceStrArray2[i] = String.valueOf(num);
							// Levels above the previous close are red, equal ones use a fixed
							// colour value, and lower ones use the dzh_green resource.
							if (price > prevClose) {
								priceColorArray[i] = Color.RED;
							} else if (price == prevClose) {
								priceColorArray[i] = -7829368;
							} else {
								priceColorArray[i] = getResources().getColor(
										ResourceIds.Color2.dzh_green);
							}
						}
						reader.close();

						if (stockCode != null) {
							String sellOnePriceStr = "";
							String buyOnePriceStr = "";
							// Only i == 0 does anything. The best sell is the last entry of the
							// first half and the best buy is the first entry of the second half.
							// Example: count 10 gives sell index 4 and buy index 5. With count
							// below 2, both stay empty.
							for (int i = 0; i < count / 2; i++) {
								switch (i) {
								case 0:
									sellOnePriceStr = priceStrArray[(count / 2 - 1) - i];
									buyOnePriceStr = priceStrArray[(count / 2) + i];
									break;
								}
							}

							formattedPrice = formatPrice(startPrice, respDecimals);
							// The price is filled only for special accounts and only into an empty
							// field, so a price the user typed is never overwritten.
							if (isSpecialAccount
									&& priceEdit.getText().toString().length() == 0) {
								latestPrice = formattedPrice;
								String calculatedPrice = RequestBuilder.getDefaultPrice(
										tradeLabel, buyOnePriceStr, sellOnePriceStr,
										latestPrice, formatPrice(prevClose,
												respDecimals));
								priceEdit.setText(calculatedPrice);
							}
							return;
						}
					}
					return;
				}
			}
		}
		if (!(response instanceof TradePackResponse)) {
			return;
		}
		RequestPacket pack = ((TradePackResponse) response).response;
		// Trade replies are handled only if checkConnected accepts the packet.
		if (!RequestPacket.checkConnected(pack, this)) {
			return;
		}
		// 需要取委托类别后重新获取价格
		if (request == stockInfoRequest) {
			TradeResult ret = TradeResult.parse(pack.payload);
			String result = DelegateCodec.decode(pack.payload);
			// A failed reply blanks the stock name. That in turn blocks the step buttons, the
			// max-count query and the quote path.
			if (!ret.isSuccess()) {
				stockNameText.setText("");
				return;
			} else if (ret.getRowCount() == 0
					|| ret.getString(0, "1036").equals("")) {
				return;
			} else {
				String accountType = ret.getString(0, "1021");
				boolean matched = false;
				int count = RequestBuilder.accounts.length;
				// First looks for a row with the reply's market type whose flag at index 2 is "1".
				// Without one, the fallback loop re-selects the first row with that market type.
				for (int i = 0; i < count; i++) {
					if (RequestBuilder.accounts[i][0].equals(accountType)) {
						String specialTag = RequestBuilder.accounts[i][2];
						if (specialTag != null && specialTag.equals("1")) {
							accountSpinner.setDataAndSelect(accountSpinner.getDataList(), i, false);
							matched = true;
							break;
						} else {
							accountSpinner.setDataAndSelect(accountSpinner.getDataList(), i, false);
						}
					}
				}
				if (!matched) {
					for (int i = 0; i < count; i++) {
						if (RequestBuilder.accounts[i][0].equals(accountType)) {
							accountSpinner.setDataAndSelect(accountSpinner.getDataList(), i, false);
							break;
						}
					}
				}

				// A preset account number takes precedence over the market-based choice.
				if (initialAccount != null && !initialAccount.equals("")) {
					for (int i = 0; i < RequestBuilder.accounts.length; i++) {
						if (initialAccount	.equals(RequestBuilder.accounts[i][1])) {
							accountSpinner.setDataAndSelect(accountSpinner.getDataList(), i, false);
							break;
						}
					}
				}

				exchangeType = ret.getString(0, "1021");
				stockNameText.setText(ret.getString(0, "1037"));
			}

			// Decimals come from field 3801 of the decoded reply, falling back to 2 when the field
			// is missing or not an integer. The price is filled only while the field is empty, by
			// getDefaultPrice from tradeLabel and four reply fields.
			if (!isSpecialAccount) {
				String fieldValue = TradeResult.extractField(result, "3801");
				int decimals = 2;
				if (fieldValue != null) {
					try {
						decimals = Integer.parseInt(fieldValue);
					} catch (Exception e) {
						decimals = 2;
					}
				}
				priceDecimals = decimals;
				if (priceEdit.getText().toString().length() == 0) {
					String formattedPrice = RequestBuilder.formatDecimal(ret
							.getString(0, "1181"), decimals);
					String formattedPrice2 = RequestBuilder.formatDecimal(ret
							.getString(0, "1178"), decimals);
					String formattedPrice3 = RequestBuilder
							.normalizePrice(formattedPrice);
					String formattedPrice4 = RequestBuilder
							.normalizePrice(formattedPrice2);
					latestPrice = formattedPrice3;
					String priceStr = RequestBuilder
							.formatDecimal(ret.getString(0, "1156"), decimals);
					String priceStr2 = RequestBuilder
							.formatDecimal(ret.getString(0, "1167"), decimals);
					String calculatedPrice = RequestBuilder.getDefaultPrice(
							tradeLabel, priceStr, priceStr2, formattedPrice3,
							formattedPrice4);
					priceEdit.setText(calculatedPrice);
					return;
				}
				// Special accounts instead request quotes, but only when logged in and the stock
				// name is set. The quote replies then supply the price.
				return;
			} else if (RequestBuilder.isLoggedIn()
					&& stockCode != null
					&& !stockNameText.getText().toString().equals("")) {
				String sCode = stockCode;
				if (exchangeType.trim().equals("9")
						|| exchangeType.trim().equals("10")) {
					sCode = "SO" + stockCode;
				}
				com.android.dazhihui.network.RequestPacket[] packs = null;
				// The 2939 static packet is requested only until it has been decoded once. After
				// that, 2940 alone is sent.
				if (!stockInfoLoaded) {
					packs = new com.android.dazhihui.network.RequestPacket[2];
					packs[0] = new com.android.dazhihui.network.RequestPacket(2939);
					packs[0].writeString(sCode);
					packs[1] = new com.android.dazhihui.network.RequestPacket(2940);
					packs[1].writeString(sCode);
				} else {
					packs = new com.android.dazhihui.network.RequestPacket[1];
					packs[0] = new com.android.dazhihui.network.RequestPacket(2940);
					packs[0].writeString(sCode);
				}
				quoteRequest = new PacketRequest(packs);
				registRequestListener(quoteRequest);
				sendRequest(quoteRequest, false);
				// Resets the poll thread's counter after each quote request.
				queryThread.elapsedTicks = 0;
				return;
			} else {
				return;
			}
		} else if (request == maxCountRequest) {
			TradeResult ret = TradeResult.parse(pack.payload);
			if (ret.isSuccess() && ret.getRowCount() > 0) {
				// The available quantity comes from field 1462, or empty when the field is absent.
				String amount = ret.getString(0, "1462", "");
				availableCountEdit.setText(amount);
			}
		} else if (request == submitRequest) {
			// Cleared whether the submit succeeded or not. A failure shows field 21009, and
			// success shows the contract number from 1042.
			clearInput();
			TradeResult ret = TradeResult.parse(pack.payload);
			if (!ret.isSuccess()) {
				showToast(ret.getString("21009"));
				return;
			}
			showToast("　　委托请求提交成功。合同号为："
					+ ret.getString(0, "1042"));
		}
	}

	@Override
	public void netException(Request request, Exception e) {
		super.netException(request, e);
		// The message depends on the last request sent. A lost submit warns the user to check
		// today's orders, because it may have been accepted.
		switch (currentRequestType) {
		case REQUESTTYPE_STOCKINFO:
		case REQUESTTYPE_MAXCOUNT:
			showErrorOnUiThread("网络中断，请设置网络连接");
			break;
		case REQUESTTYPE_SUBMITORDER:
			showErrorOnUiThread("请求超时，请查询当日委托，确认是否成功提交 ");
			break;
		default:
			break;
		}
		currentRequestType = REQUESTTYPE_UNKOWN;
	}

	/**
	 * Posts through runOnUiThread so the toast is shown on the main thread.
	 */
	private void showErrorOnUiThread(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				showToast(message);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			startScreen(SearchStockScreen.class, null);
		}
		// While a submit is outstanding, the back key shows a notice instead of passing the key to
		// the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && currentRequestType == REQUESTTYPE_SUBMITORDER) {
			showMessage(
					"委托请求已发送，请查询当日委托，确认是否成功提交",
					true);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final boolean onHeaderButtonClick(View v) {
		// Only the button tagged 0 closes the screen. Every path returns false.
		if (((Integer) v.getTag()).intValue() == 0) {
			this.finish();
			return false;
		}
		return false;
	}

	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		String title = screenTitle;
		config.style = 40;
		config.title = title;
		config.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	protected final void onThemeChanged(ScreenState state) {
		super.onThemeChanged(state);
		header.refresh();
	}

	/**
	 * Turns a raw scaled integer into a decimal string. Zero becomes "--", and the sign is
	 * dropped. The digits are zero-padded until they are longer than decimals, then the point is
	 * inserted. Example: 1234 with 2 gives "12.34", and 5 with 3 becomes "0005", which gives
	 * "0.005".
	 */
	private static String formatPrice(int value, int decimals) {
		String pDes = "";
		if (value == 0) {
			pDes = "--";
		} else {
			pDes = String.valueOf(Math.abs(value));
			while (pDes.length() <= decimals) {
				pDes = "0" + pDes;
			}
			if (decimals != 0) {
				pDes = pDes.substring(0, pDes.length() - decimals) + "."
						+ pDes.substring(pDes.length() - decimals);
			}
		}
		return pDes;
	}
}
