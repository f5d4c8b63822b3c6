/*
 * Drives a lending order screen for the codes in repoCodes, reached either with a product already
 * chosen (entryType 1) or with a code box that offers type-ahead suggestions (entryType 0). Once a
 * code is known, a contract query (request 11102) resolves dealCode and shareholderAccount, and
 * these feed an account query (request 11146) that fills the limits, dates and lendUnit. The
 * contract reply also starts a quote poll that repeats every 5 seconds through the shared Handler,
 * whose messages also debounce the fee and profit figures. The confirm dialog sends request 11116,
 * and resetForm plus the handler's removeMessages calls stop a replaced code from being polled.
 */
package com.android.dazhihui.ui.delegate.screen.nationaldebt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.network.BaseRequest;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.fundinfo.AccountInfo;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.NumberUtil;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.ui.widget.dragexpandgrid.adapter.DisplayUtil;
import com.android.dazhihui.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 出借
 */

public class TransactionLending extends DelegateBaseActivity implements View.OnClickListener, DzhHeader.HeaderButtonListener,DzhHeader.HeaderClickListener {

	/**
	 * Product passed in the "stock" extra or returned by the product list; setupEntryMode and
	 * configureHeader read its account and accountId whenever entryType is not 0.
	 */
	private AccountInfo stockInfo;
	/**
	 * Read from field 6211 of the account reply; it is 0 until that reply arrives, and the amount,
	 * fee, profit and minimum-quantity figures are only computed while it is above 0.
	 */
	private int lendUnit; // 借出时的交易单位
	private String borrowableQty; // 可借数量
	private String lotUnit; // 报价单位
	/**
	 * Stays empty until the contract reply finds dealCode in RequestBuilder.accounts; the submit
	 * button refuses to proceed while it is empty.
	 */
	String shareholderAccount = "";
	/**
	 * Decimal places taken from the 2939 quote reply; formatPrice uses it to place the point in
	 * each ladder price.
	 */
	private int priceScale = 0; // 价格小数位
	/**
	 * Raw integer from the 2939 reply, compared against the raw ladder prices to pick each row's
	 * colour.
	 */
	private int prevClosePrice = 0;//昨收
	private TextView tvName, tvFee, tvGet, tvUse, tvCurrent;// 品种名称，占款费用,到期时间，使用日期,当日日期
	private TextView tvActualDay;// 实际占款天数
	private TextView tvExpectProfit;


	private TextView tvCan, tvMoney;//可借数量，出借资金
	private EditText etRate, etNum; // 利率,借出数量
	private ImageView btnRateAdd;// 利率加
	private ImageView btnRateReduce;// 利率减
	private ImageView btnMoneyAdd;// 出借资金加
	private ImageView btnMoneyReduce;// 减
	private Button btnOperate; // 操作

	private DzhHeader header;
	/**
	 * Besides 3 and 2 from the extras or codeWatcher, the contract reply overwrites it with
	 * AccountMasker.toInt(dealCode); it selects the quantity hint and both step sizes.
	 */
	private int lendType;  //3为沪市品种，2为深市品种
	// 品种期限与对应的占款天数
	private int[] termOptions = {1, 2, 3, 4, 7, 14, 28, 91, 182};
	/**
	 * Parallel to termOptions: updateTermDays maps a term found at index i to termLimits[i], so 14
	 * gives 10 days and both 91 and 182 give 30.
	 */
	private int[] termLimits = {1, 2, 3, 4, 5, 10, 20, 30, 30};
	/**
	 * Multiplies the fee in the DEALINFOQUERY branch; it keeps 30 whenever no term in termOptions
	 * matches.
	 */
	private int termDays = 30; // 占款天数
	/**
	 * Also decides, after a successful submission, whether only the quantity is cleared (1) or the
	 * whole form is reset (0).
	 */
	private int entryType;// 入口方式 0从外部选券入口进来 1从券列表进来


	//盘口
	private TextView tvSell5Price, tvSell4Price, tvSell3Price,
			tvSell2Price, tvSell1Price, tvBuy5Price, tvBuy4Price,
			tvBuy3Price, tvBuy2Price, tvBuy1Price,
			tvSell5Num, tvSell4Num, tvSell3Num,
			tvSell2Num, tvSell1Num, tvBuy5Num,
			tvBuy4Num, tvBuy3Num, tvBuy2Num,
			tvBuy1Num;

	private LinearLayout layoutSell5, layoutSell4, layoutSell3,
			layoutSell2, layoutSell1, layoutBuy5, layoutBuy4,
			layoutBuy3, layoutBuy2, layoutBuy1;

	/**
	 * Paired by index with repoNames; codeWatcher treats indices 0 to 8 as lendType 3 and the rest
	 * as 2, and the suggestion filter copies matching pairs at the same index.
	 */
	private String[] repoCodes = {"204001", "204002", "204003", "204004", "204007", "204014", "204028", "204091", "204182"//沪市逆回购
			, "131800", "131801", "131802", "131803", "131805", "131806", "131809", "131810", "131811"//深证逆回购
	};
	private String[] repoNames = {"GC001", "GC002", "GC003", "GC004", "GC007", "GC014", "GC028", "GC091", "GC182", "R-003", "R-007", "R-014", "R-028", "R-091", "R-182", "R-004", "R-001", "R-002"
	};

	private RelativeLayout relCode;
	/**
	 * Created only for entryType 0; they hold the current suggestion matches at matching indices
	 * and back LendingAdapter.
	 */
	List<String> codeList;
	List<String> nameList;
	EditText etCode;
	ListView codeListView;
	/**
	 * The three message kinds on the handler: a 700 ms debounced fee and profit update, the
	 * 5-second quote poll, and a 250 ms debounced code filter.
	 */
	private final static int DEALINFOQUERY = 1; //计算预期收益及占款费用
	private final static int QUOTELOOP = 2;  //行情轮询
	private static final int CODETEXTWATCHER = 3;
	private LayoutInflater inflater;
	private LendingAdapter codeAdapter;

	/**
	 * True only while the list-click listener sets the code text; the CODETEXTWATCHER branch skips
	 * rebuilding suggestions while it is set.
	 */
	boolean itemSelecting;

	/**
	 * Runs on the thread that created the activity, so all three branches may touch the views
	 * directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case DEALINFOQUERY:
					// The profit is computed first; the fee is then only shown once a quantity is
					// typed and lendUnit is known.
					updateExpectProfit();
					if (!etNum.getText().toString().equals("")) {
						if (lendUnit > 0) {
							DecimalFormat df = new DecimalFormat("0.00");

							// Fee is quantity times lendUnit, divided by 100000 with 15 decimals
							// rounded half up, times termDays; for example 100 times 1000 gives 1,
							// and times 30 days prints "30.00元".
							BigDecimal fee = new BigDecimal(etNum.getText().toString()).multiply(new BigDecimal(lendUnit)).
									divide(new BigDecimal(100000), 15, 4).multiply(new BigDecimal(termDays));
							tvFee.setText(df.format(fee) + "元");
						}
					}
					break;
				case QUOTELOOP:
					// Each poll queues the next one; removing pending QUOTELOOP messages first
					// keeps the loop started by the contract reply and this one from stacking.
					requestQuote(true);
					handler.removeMessages(QUOTELOOP);
					handler.sendEmptyMessageDelayed(QUOTELOOP, 5000);
					break;
				case CODETEXTWATCHER: {
					// The code is being edited, so pending calculations and the poll for the
					// previous code are dropped.
					handler.removeMessages(DEALINFOQUERY);
					handler.removeMessages(QUOTELOOP);
					// Any length other than six clears the previous product, its quote ladder and
					// the typed rate and quantity.
					if (etCode.getText().toString().length() != 6) {
						resetForm();
					}
					if (!itemSelecting) {
						String input = etCode.getText().toString();  //输入的代码
						codeList.clear();
						nameList.clear();
						// Matching is by substring, so typing "2040" keeps the nine codes that
						// start with it.
						for (int i = 0; i < repoCodes.length; i++) {
							if (repoCodes[i].contains(input)) {
								codeList.add(repoCodes[i]);
								nameList.add(repoNames[i]);
							}
						}
						// The list is shown only for a partial, non-empty code with at least one
						// match; more than four matches cap its height at 120 dp so it scrolls,
						// for example the nine matches of "2040".
						if (codeList.size() > 0 && !input.equals("") && input.length() != 6) {
							ViewGroup.LayoutParams params = codeListView.getLayoutParams();
							if (codeList.size() > 4) {
								params.height = DisplayUtil.dip2px(TransactionLending.this, 120);
							} else {
								params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
							}
							codeListView.setLayoutParams(params);
							codeListView.setVisibility(View.VISIBLE);
							codeAdapter.notifyDataSetChanged();
						} else {
							codeListView.setVisibility(View.GONE);
						}
					}
				}
				break;
			}
		}
	};



	/**
	 * Kept so handleResponse can tell replies apart by request identity; each new query replaces
	 * the stored reference.
	 */
	private TradeRequest contractRequest;
	private TradeRequest fundRequest;


	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(R.layout.transaction_lending);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			stockInfo = (AccountInfo) extras.getSerializable("stock");
			// Missing keys default to type 3 and inletType 1, while absent extras leave entryType
			// at 0 and show the code box.
			lendType = extras.getInt("type", 3);
			entryType = extras.getInt("inletType", 1);
		}
		header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
		header.setup(this, this);
		tvFee = (TextView) findViewById(R.id.tv_fee);
		tvGet = (TextView) findViewById(R.id.tv_get);
		tvUse = (TextView) findViewById(R.id.tv_use);
		tvCan = (TextView) findViewById(R.id.tv_can);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvMoney = (TextView) findViewById(R.id.tv_money);
		tvCurrent = (TextView) findViewById(R.id.tv_current);
		tvActualDay = (TextView) findViewById(R.id.tv_actual_day);
		tvExpectProfit = (TextView) findViewById(R.id.tv_expectProfit);

		relCode = (RelativeLayout) findViewById(R.id.rel_code);

		btnRateAdd = (ImageView) findViewById(R.id.btn_rate_add);
		btnRateReduce = (ImageView) findViewById(R.id.btn_rate_reduce);
		btnMoneyAdd = (ImageView) findViewById(R.id.btn_money_add);
		btnMoneyReduce = (ImageView) findViewById(R.id.btn_money_reduce);

		//选券
		codeListView = (ListView) findViewById(R.id.listView);
		etRate = (EditText) findViewById(R.id.et_rate);
		etNum = (EditText) findViewById(R.id.et_num);
		etCode = (EditText) findViewById(R.id.et_code);
		btnOperate = (Button) findViewById(R.id.operate_btn);
		//--盘口
		layoutSell5 = (LinearLayout) findViewById(R.id.sall_5);
		tvSell5Price = (TextView) findViewById(R.id.tv_sell5_price);
		tvSell5Num = (TextView) findViewById(R.id.tv_sell5_num);

		layoutSell4 = (LinearLayout) findViewById(R.id.sall_4);
		tvSell4Price = (TextView) findViewById(R.id.tv_sell4_price);
		tvSell4Num = (TextView) findViewById(R.id.tv_sell4_num);

		layoutSell3 = (LinearLayout) findViewById(R.id.sall_3);
		tvSell3Price = (TextView) findViewById(R.id.tv_sell3_price);
		tvSell3Num = (TextView) findViewById(R.id.tv_sell3_num);

		layoutSell2 = (LinearLayout) findViewById(R.id.sall_2);
		tvSell2Price = (TextView) findViewById(R.id.tv_sell2_price);
		tvSell2Num = (TextView) findViewById(R.id.tv_sell2_num);

		layoutSell1 = (LinearLayout) findViewById(R.id.sall_1);
		tvSell1Price = (TextView) findViewById(R.id.tv_sell1_price);
		tvSell1Num = (TextView) findViewById(R.id.tv_sell1_num);

		layoutBuy1 = (LinearLayout) findViewById(R.id.buy_1);
		tvBuy1Price = (TextView) findViewById(R.id.tv_buy1_price);
		tvBuy1Num = (TextView) findViewById(R.id.tv_buy1_num);

		layoutBuy2 = (LinearLayout) findViewById(R.id.buy_2);
		tvBuy2Price = (TextView) findViewById(R.id.tv_buy2_price);
		tvBuy2Num = (TextView) findViewById(R.id.tv_buy2_num);

		layoutBuy3 = (LinearLayout) findViewById(R.id.buy_3);
		tvBuy3Price = (TextView) findViewById(R.id.tv_buy3_price);
		tvBuy3Num = (TextView) findViewById(R.id.tv_buy3_num);

		layoutBuy4 = (LinearLayout) findViewById(R.id.buy_4);
		tvBuy4Price = (TextView) findViewById(R.id.tv_buy4_price);
		tvBuy4Num = (TextView) findViewById(R.id.tv_buy4_num);

		layoutBuy5 = (LinearLayout) findViewById(R.id.buy_5);
		tvBuy5Price = (TextView) findViewById(R.id.tv_buy5_price);
		tvBuy5Num = (TextView) findViewById(R.id.tv_buy5_num);

		btnRateAdd.setOnClickListener(this);
		btnRateReduce.setOnClickListener(this);
		btnMoneyAdd.setOnClickListener(this);
		btnMoneyReduce.setOnClickListener(this);
		btnOperate.setOnClickListener(this);

		layoutSell5.setOnClickListener(this);
		layoutSell4.setOnClickListener(this);
		layoutSell3.setOnClickListener(this);
		layoutSell2.setOnClickListener(this);
		layoutSell1.setOnClickListener(this);

		layoutBuy1.setOnClickListener(this);
		layoutBuy2.setOnClickListener(this);
		layoutBuy3.setOnClickListener(this);
		layoutBuy4.setOnClickListener(this);
		layoutBuy5.setOnClickListener(this);

		etRate.addTextChangedListener(rateWatcher);
		etNum.addTextChangedListener(amountWatcher);
		etCode.addTextChangedListener(codeWatcher);

		// Picking a suggestion hides the list and writes the code, which sends codeWatcher down
		// its six-digit branch to fill the name and start the contract query.
		codeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				codeListView.setVisibility(View.GONE);
				itemSelecting = true;
				tvName.setText(nameList.get(position));
				etCode.setText(codeList.get(position));
				itemSelecting = false;
			}
		});
		// Must run after all views are bound, because both branches write to them.
		setupEntryMode();
	}

	/**
	 * For entryType 0 it only prepares the code box and its adapter; otherwise it takes the code
	 * and term from stockInfo and starts the contract query at once. Both paths stamp today's
	 * date.
	 */
	private void setupEntryMode() {
		if (entryType == 0) {
			relCode.setVisibility(View.VISIBLE);
			inflater = LayoutInflater.from(this);
			codeList = new ArrayList<String>();
			nameList = new ArrayList<String>();
			codeAdapter = new LendingAdapter();
			codeListView.setAdapter(codeAdapter);
		} else {
			relCode.setVisibility(View.GONE);
			// This branch needs stockInfo to have been passed in, since its account and accountId
			// are read without a null check.
			stockCode = stockInfo.account;
			updateTermDays(stockInfo.accountId);
			if (lendType == 3) {
				etNum.setHint("大于等于100");
			} else {
				etNum.setHint("大于等于10");
			}
			requestContractInfo();
		}
		currentDate = RequestBuilder.getDate(0);
		tvCurrent.setText(formatDate(currentDate));
	}

	/**
	 * Converts the last three characters of accountId with AccountMasker.toInt and looks the value
	 * up in termOptions; a value of 7 gives termDays 5, and a string shorter than three characters
	 * or an unlisted value keeps the previous termDays.
	 */
	private void updateTermDays(String accountId) {
		if (accountId.length() >= 3) {
			String term = accountId.substring(accountId.length() - 3, accountId.length());
			for (int i = 0; i < termOptions.length; i++) {
				if (AccountMasker.toInt(term) == termOptions[i]) {
					termDays = termLimits[i];
				}
			}
		}
	}

	@Override
	protected void onPause() {
		// Hides the suggestion list so it is not left open when the screen returns.
		if (codeListView != null) {
			codeListView.setVisibility(View.GONE);
		}
		super.onPause();
	}

	/**
	 * Inserts slashes into a yyyyMMdd-style string: a fifth character of 0 or 1 takes a two-digit
	 * month, any other takes one digit and the rest becomes the day. Strings shorter than six
	 * characters come back unchanged.
	 */
	private static String formatDate(String date) {
		if (date.length() >= 6) {
			String y = date.substring(0, 4);
			String m = "";
			String d = "";
			String other = date.charAt(4) + "";
			if (other.equals("0") || other.equals("1")) {
				m = date.substring(4, 6);
				d = date.substring(6);
			} else {
				m = date.substring(4, 5);
				d = date.substring(5);
			}
			date = y + "/" + m + "/" + d;
		}
		return date;
	}


	/**
	 * An empty or zero rate shows "--元" at once; any other rate reschedules the profit and fee
	 * update 700 ms later, so only the last keystroke in a burst triggers it.
	 */
	private TextWatcher rateWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			handler.removeMessages(DEALINFOQUERY);
			if (s.length() == 0
					|| StringUtils.parseFloat(s.toString()) == 0) {
				tvExpectProfit.setText("--元");
			} else {
				if (StringUtils.parseFloat(s.toString()) != 0) {
					handler.sendEmptyMessageDelayed(DEALINFOQUERY, 700);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
	/**
	 * Besides debouncing the profit and fee update like rateWatcher, it shows the lent money right
	 * away; a cleared or zero quantity blanks the money, profit and fee.
	 */
	private TextWatcher amountWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			handler.removeMessages(DEALINFOQUERY);
			if (s.length() == 0
					|| StringUtils.parseFloat(s.toString()) == 0) {
				tvExpectProfit.setText("--元");
				tvMoney.setText("");
				tvMoney.setVisibility(View.GONE);
				tvFee.setText("--元");
			} else {
				if (StringUtils.parseFloat(s.toString()) != 0) {
					// Money is quantity times lendUnit, so 100 with a unit of 1000 shows
					// "100000元"; before lendUnit is known the text is empty and the money view is
					// hidden.
					String amout = lendUnit <= 0 ? "" : new BigDecimal(s.toString()).multiply
							(new BigDecimal(lendUnit)).toString() + "元";
					if (TextUtils.isEmpty(amout)) {
						tvMoney.setVisibility(View.GONE);
					} else {
						tvMoney.setVisibility(View.VISIBLE);
						tvMoney.setText(amout);
					}
					handler.sendEmptyMessageDelayed(DEALINFOQUERY, 700);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * A full six-digit code is looked up directly, an empty box just hides the list, and any
	 * partial code defers filtering to the handler by 250 ms.
	 */
	private TextWatcher codeWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.toString().length() == 6) {
				codeListView.setVisibility(View.GONE);
				stockCode = s.toString();
				int index = -1;
				for (int i = 0; i < repoCodes.length; i++) {
					if (repoCodes[i].equals(stockCode)) {
						index = i;
						if (index <= 8) {
							lendType = 3;
						} else {
							lendType = 2;
						}
						break;
					}
				}
				// A six-digit code not found in repoCodes still becomes stockCode, but no name is
				// set and no query is sent.
				if (index != -1) {
					tvName.setText(repoNames[index]);
					requestContractInfo();
				}
			} else if (s.toString().length() == 0) {
				codeListView.setVisibility(View.GONE);
			} else {
				handler.sendEmptyMessageDelayed(CODETEXTWATCHER, 250);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};


	// 合约信息查询
	private void requestContractInfo() {
		// Sends request 11102 with stockCode under field 1036; the reply is handled in
		// handleResponse by matching contractRequest. Nothing is sent without a code or a login.
		if (stockCode == null) {
			return;
		}
		if (!RequestBuilder.isLoggedIn()) {
			return;
		}
		TradeResult r = RequestBuilder.create("11102");
		r.put("1003", "0").put("1036", stockCode);
		RequestPacket s = new RequestPacket(r.build());
		contractRequest = new TradeRequest(new RequestPacket[]{s});
		registRequestListener(contractRequest);
		sendRequest(contractRequest, true);
	}

	//账户信息快速查询
	private void requestFundInfo() {
		if (!RequestBuilder.isLoggedIn()) {
			return;
		}
		// Requires a six-digit code; shareholderAccount starts as "" rather than null, so this
		// query can go out before an account has been matched.
		if (stockCode != null && stockCode.length() == 6 && shareholderAccount != null) {
			TradeResult r = RequestBuilder.create("11146");
			r.put("1019", shareholderAccount).put("1036", stockCode).put(
					"1206", "0").put("1277", "1");
			RequestPacket s = new RequestPacket(r.build());
			fundRequest = new TradeRequest(new RequestPacket[]{s});
			registRequestListener(fundRequest);
			sendRequest(fundRequest, false);
		}
	}

	private String stockCode;
	private String currentDate;

	/**
	 * Sends the 2939 and 2940 packets for stockCode together; the tag records whether this is a
	 * poll, and handleResponse only prefills the rate from a non-poll reply.
	 */
	public void requestQuote(boolean isLoop) {
		if (!RequestBuilder.isLoggedIn()) {
			return;
		}
		// The code is captured once so both packets carry the same value.
		final String stockC = stockCode;
		com.android.dazhihui.network.RequestPacket h = new com.android.dazhihui.network.RequestPacket(2939);
		h.writeString(stockC);
		com.android.dazhihui.network.RequestPacket q = new com.android.dazhihui.network.RequestPacket(2940);
		q.writeString(stockC);
		BaseRequest request = new PacketRequest(new com.android.dazhihui.network.RequestPacket[]{h, q});
		request.tag = isLoop;
		registRequestListener(request);
		sendRequest(request, false);
	}

	@Override
	public void handleResponse(Request r, Response response) {
		super.handleResponse(r, response);
		if (response == null) {
			return;
		}
		if (r == contractRequest) { //合同信息：代码、名称
			RequestPacket h = ((TradePackResponse) response).response;
			if (RequestPacket.checkConnected(h, this)) {
				TradeResult tradeResult = TradeResult.parse(h.payload);
				// The first quote and the poll start as soon as a connected reply arrives, whether
				// or not the query succeeded.
				requestQuote(false);
				handler.sendEmptyMessageDelayed(QUOTELOOP, 5000);
				// In code-box mode the term comes from the product name, such as the last three
				// characters "007" of "GC007".
				if (entryType == 0) {
					String accountId = tvName.getText().toString();
					updateTermDays(accountId);
				}
				// A failed contract query still triggers the account query, using whatever
				// stockCode and shareholderAccount currently hold.
				if (!tradeResult.isSuccess()) {
					requestFundInfo();
				} else {
					if (!tradeResult.getString(0, "1036").equals("")) {
						dealCode = tradeResult.getString(0, "1021");
						lendType = AccountMasker.toInt(dealCode);
						if (RequestBuilder.accounts != null) {
							// Scans the accounts from last to first for a row whose first column
							// equals dealCode; a row whose third column is "1" wins and stops the
							// scan, otherwise the match with the lowest index is kept.
							for (int i = RequestBuilder.accounts.length - 1; i >= 0; i--) {
								if (RequestBuilder.accounts[i][0].equals(dealCode)) {
									String b = RequestBuilder.accounts[i][2];
									if (b != null && b.equals("1")) {
										shareholderAccount = RequestBuilder.accounts[i][1];
										break;
									} else {
										shareholderAccount = RequestBuilder.accounts[i][1];
									}
								}
							}
						}
						requestFundInfo();
					}
				}
			}
		} else if (r == fundRequest) { //账户信息快速查询
			RequestPacket h = ((TradePackResponse) response).response;
			if (RequestPacket.checkConnected(h, this)) {
				TradeResult tradeResult = TradeResult.parse(h.payload);
				if (tradeResult.isSuccess()) {
					if (tradeResult.getRowCount() == 0) {
						return;
					}
					// Only the first row is read; the account reply fills the remaining quantity,
					// dates, unit and lending unit in one pass.
					String actualDay = StringUtils.nullToEmpty(tradeResult.getString(0, "6208"));
					String expDate = StringUtils.nullToEmpty(tradeResult.getString(0, "6210"));
					String startDate = StringUtils.nullToEmpty(tradeResult.getString(0, "6209"));
					borrowableQty = tradeResult.getString(0, "1061");
					lotUnit = StringUtils.nullToEmpty(tradeResult.getString(0, "6203"));
					lendUnit = tradeResult.getInt(0, "6211");
					// For lendType 3 the hint waits for a known lendUnit; other types always get
					// the fixed hint of 10.
					if (lendUnit > 0 || lendType != 3) {
						if (lendUnit > 0) {
							BigDecimal decreaseUnit = new BigDecimal(100000);
							// Minimum quantity is 100000 divided by lendUnit, truncated to an int;
							// a unit of 1000 gives 100 and a unit of 100 gives 1000, and stepSize
							// uses the same value.
							minLendAmount = decreaseUnit.divide(new BigDecimal(lendUnit), 5, 4).intValue();
						}
						if (lendType == 3) {
							etNum.setHint("大于等于" + minLendAmount);
						} else {
							etNum.setHint("大于等于10");
						}
					}
					// Falls back to the unit "张" when the reply leaves the quote unit empty.
					tvCan.setText("可借" + borrowableQty + (TextUtils.isEmpty(lotUnit) ? "张" : lotUnit));
					tvActualDay.setText(TextUtils.isEmpty(actualDay) ? "--" : actualDay);
					tvGet.setText(TextUtils.isEmpty(startDate) ? "--" : formatDate(startDate));
					tvUse.setText(TextUtils.isEmpty(expDate) ? "--" : formatDate(expDate));

					// Refreshes the profit only when its text is empty while both inputs are
					// filled.
					if (TextUtils.isEmpty(tvExpectProfit.getText().toString()) && !TextUtils.isEmpty(etRate.getText().toString()) &&
							!TextUtils.isEmpty(etNum.getText().toString())
							) {
						updateExpectProfit();
					}
				}
			}
		} else if (r == submitRequest) { //委托请求返回
			// On success the contract number from field 1042 is shown; list-mode screens keep the
			// product and re-query its limits, while code-box screens clear the code and the whole
			// form.
			RequestPacket h = ((TradePackResponse) response).response;
			if (RequestPacket.checkConnected(h, this)) {
				TradeResult tradeResult = TradeResult.parse(h.payload);
				if (tradeResult.isSuccess()) {
					String str = tradeResult.getString(0, "1042");
					if (entryType == 1) {
						clearAmount();
						requestContractInfo();
					} else {
						etCode.setText("");
						resetForm();
					}
					final ConfirmDialog dialog = new ConfirmDialog();
					dialog.message = "　　委托请求提交成功。" + "合同号为：" + str;
					dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
						@Override
						public void onListener() {
						}
					});
					dialog.setCancelable(false);
					dialog.show(this);
				} else {
					showMessage(tradeResult.getString("21009"));
				}
			}
		} else if (response instanceof PacketResponse) {
			// Quote replies carry no request reference here, so they are recognised by packet type
			// alone.
			PacketResponse.PacketHeader p = ((PacketResponse) response).header;
			if (p.type == 2939) {
				// The fields are read in a fixed order; only the decimal places and the previous
				// close are kept and the others are read to move past them.
				byte[] d = p.data;
				if (d != null && d.length > 0) {
					ByteReader reader = new ByteReader(d);
					reader.readString();
					reader.readString();
					reader.readSignedByte();
					priceScale = reader.readSignedByte();
					reader.readUnsignedShort();
					prevClosePrice = reader.readInt();
					reader.close();
				}
			} else if (p.type == 2940) {
				byte[] d = p.data;
				if (d != null && d.length > 0) {
					ByteReader reader = new ByteReader(d);
					// When this leading byte is 1 the block holds three more ints, which must also
					// be skipped before the ladder count.
					int fiveOrTen = reader.readSignedByte();
					reader.readInt();
					reader.readInt();
					reader.readInt();
					reader.readInt();
					reader.readInt();
					reader.readInt();
					reader.readInt();
					reader.readInt();
					reader.readInt();
					if (fiveOrTen == 1) {
						reader.readInt();
						reader.readInt();
						reader.readInt();
					}
					reader.readUnsignedShort();
					// The ladder holds count entries: the first half are sell levels from highest
					// to lowest and the second half buy levels from best to worst.
					int count = reader.readUnsignedShort();
					String prices[] = new String[count];
					String nums[] = new String[count];
					int colors[] = new int[count];
					for (int j = 0; j < count; j++) {
						int price = reader.readInt();
						int num = reader.readInt();
						prices[j] = formatPrice(price, priceScale);//价格
						nums[j] = String.valueOf(num);//量
						// Rows above the previous close are red, equal rows grey and lower rows
						// green.
						if (price > prevClosePrice) {
							colors[j] = Color.RED;
						} else if (price == prevClosePrice) {
							colors[j] = Color.GRAY;
						} else {
							colors[j] = getResources().getColor(R.color.dzh_green);
						}
					}
					//买卖五档
					for (int z = 0; z < count / 2; z++) {
						// With count 10, sell level 1 takes index 4 and buy level 1 index 5, while
						// sell 5 takes index 0 and buy 5 index 9; levels past the fifth are
						// ignored.
						switch (z) {
							case 0:
								tvSell1Price.setText(prices[(count / 2 - 1) - z]);
								tvSell1Num.setText(nums[(count / 2 - 1) - z]);
								tvSell1Price.setTextColor(colors[(count / 2 - 1) - z]);

								tvBuy1Price.setText(prices[(count / 2) + z]);
								tvBuy1Num.setText(nums[(count / 2) + z]);
								tvBuy1Price.setTextColor(colors[(count / 2) + z]);
								break;
							case 1:
								tvSell2Price.setText(prices[(count / 2 - 1) - z]);
								tvSell2Num.setText(nums[(count / 2 - 1) - z]);
								tvSell2Price.setTextColor(colors[(count / 2 - 1) - z]);

								tvBuy2Price.setText(prices[(count / 2) + z]);
								tvBuy2Num.setText(nums[(count / 2) + z]);
								tvBuy2Price.setTextColor(colors[(count / 2) + z]);
								break;
							case 2:
								tvSell3Price.setText(prices[(count / 2 - 1) - z]);
								tvSell3Num.setText(nums[(count / 2 - 1) - z]);
								tvSell3Price.setTextColor(colors[(count / 2 - 1) - z]);

								tvBuy3Price.setText(prices[(count / 2) + z]);
								tvBuy3Num.setText(nums[(count / 2) + z]);
								tvBuy3Price.setTextColor(colors[(count / 2) + z]);
								break;
							case 3:
								tvSell4Price.setText(prices[(count / 2 - 1) - z]);
								tvSell4Num.setText(nums[(count / 2 - 1) - z]);
								tvSell4Price.setTextColor(colors[(count / 2 - 1) - z]);

								tvBuy4Price.setText(prices[(count / 2) + z]);
								tvBuy4Num.setText(nums[(count / 2) + z]);
								tvBuy4Price.setTextColor(colors[(count / 2) + z]);
								break;
							case 4:
								tvSell5Price.setText(prices[(count / 2 - 1) - z]);
								tvSell5Num.setText(nums[(count / 2 - 1) - z]);
								tvSell5Price.setTextColor(colors[(count / 2 - 1) - z]);

								tvBuy5Price.setText(prices[(count / 2) + z]);
								tvBuy5Num.setText(nums[(count / 2) + z]);
								tvBuy5Price.setTextColor(colors[(count / 2) + z]);
								break;
						}
					}
					// Only a non-poll reply copies the best buy price into the rate box, so the
					// polled refreshes never overwrite what the user typed.
					boolean isLoop = (Boolean) r.getTag();
					if (!tvBuy1Price.getText().toString().equals("--") && !isLoop) {
						String BuyPrice = tvBuy1Price.getText().toString();
						if (BuyPrice.equals("--")) {
							BuyPrice = "";
						}
						etRate.setText(BuyPrice);
					}
					reader.close();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.operate_btn) {  //操作
			// Checks run in this order and stop at the first missing value: account, code, rate,
			// quantity.
			if (TextUtils.isEmpty(shareholderAccount)) {
				showMessage("没有匹配的股东账号，无法交易。");
				return;
			}
			if (TextUtils.isEmpty(stockCode)) {
				showMessage("请输入品种代码");
				return;
			}
			if (TextUtils.isEmpty(etRate.getText().toString())) {
				showMessage("请输入年化收益率");
				return;
			}
			if (TextUtils.isEmpty(etNum.getText().toString())) {
				showMessage("请输入借出数量");
				return;
			}

			// The confirmation text is built from what is on screen, including the money view and
			// tvActualDay.
			String info = "股东账号: " + shareholderAccount + "\n";
			String mon = tvMoney.getText().toString();
			info += "出借资金: " + mon + "\n";
			// List mode describes the product from stockInfo; code-box mode builds a term label
			// from the displayed name.
			if (stockInfo != null) {
				info += "交易品种: " + stockInfo.remark + "\t" + stockInfo.accountId + "  " + stockInfo.account + "\n";
			} else {
				info += "交易品种: " + formatTermLabel(tvName.getText().toString()) + "  " + tvName.getText().toString() + "\t" + stockCode + "\n";
			}
			info += "年化收益率: " + etRate.getText().toString() + "%\n";
			info += "实际占款天数: " + tvActualDay.getText().toString() + "天\n";
			final String infostr = info;
			ConfirmDialog dialog = new ConfirmDialog();
			dialog.setTitle("确认借出资金");
			dialog.message = infostr;
			dialog.setPositiveButton("确认借出资金", new ConfirmDialog.ConfirmListener() {
				@Override
				public void onListener() {
					// The login is checked again at confirmation time, since the dialog can stay
					// open.
					if (!RequestBuilder.isLoggedIn()) {
						return;
					}
					// Request 11116 carries dealCode, shareholderAccount, stockCode, the rate
					// under 1041 and the quantity under 1040; a null dealCode is sent as "0" in
					// field 1003.
					TradeResult p11116 = RequestBuilder.create("11116");
					p11116.put("1026", "1")
							.put("1021", dealCode)//交易代码
							.put("1019", shareholderAccount)
							.put("1003", dealCode == null ? "0" : dealCode)
							.put("1036", stockCode).put("1041", etRate.getText().toString())
							.put("1029", "1")
							.put("1040", etNum.getText().toString());

					RequestPacket p = new RequestPacket(p11116.build());
					submitRequest = new TradeRequest(new RequestPacket[]{p});
					// The built request is kept as the tag; the reply is routed by comparing
					// against submitRequest.
					submitRequest.tag = p11116;
					registRequestListener(submitRequest);
					sendRequest(submitRequest, true);
				}
			});
			dialog.setNegativeButton(getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
				@Override
				public void onListener() {
				}
			});
			dialog.show(this);
		} else if (id == R.id.btn_rate_add) {    //借出利率加
			// The rate only steps once a product is known, that is a code and a name in code-box
			// mode or any list-mode entry.
			if ((stockCode != null && !tvName.getText().toString().equals("")) || entryType == 1) {
				double temp = NumberUtil.parseDouble(etRate.getText().toString());
				temp += stepSize(1);
				etRate.setText(NumberUtil.format(temp, "0.000"));
			}
		} else if (id == R.id.btn_rate_reduce) {//借出利率减
			if ((stockCode != null && !tvName.getText().toString().equals("")) || entryType == 1) {
				double temp = NumberUtil.parseDouble(etRate.getText().toString());
				// Steps down by 0.005 or 0.001 and clamps at 0, so 2.000 becomes 1.995 and 0.003
				// becomes 0.
				if (temp > 0.000) {
					temp -= stepSize(1);
					float result = StringUtils.parseFloat(NumberUtil.format(temp, "0.000"));
					if (result < 0) {
						etRate.setText("0");
					} else {
						etRate.setText(result + "");
					}
				} else {
					etRate.setText("0");
				}
			}
		} else if (id == R.id.btn_money_add) {  //借出资金加
			// Quantity steps ignore the product guard; for lendType 3 the step is minLendAmount,
			// otherwise 10.
			double num = NumberUtil.parseDouble(etNum.getText().toString());
			num += stepSize(2);
			etNum.setText(NumberUtil.format(num, "0"));
		} else if (id == R.id.btn_money_reduce) {//借出资金减
			double num = NumberUtil.parseDouble(etNum.getText().toString());
			// Subtracting a step below zero clamps at 0, so 50 minus a step of 100 shows 0.
			if (num > 0) {
				num -= stepSize(2);
				int result = (int) StringUtils.parseFloat(NumberUtil.format(num, "0"));
				if (result < 0) {
					result = 0;
				}
				etNum.setText(result + "");
			} else {
				etNum.setText("0");
			}
		} else if (id == R.id.sall_5) {
			// Tapping a ladder row copies its price into the rate box unless it shows the "--"
			// placeholder.
			if (!tvSell5Price.getText().toString().equals("--")) {
				etRate.setText(tvSell5Price.getText().toString());
			}
		} else if (id == R.id.sall_4) {
			if (!tvSell4Price.getText().toString().equals("--")) {
				etRate.setText(tvSell4Price.getText().toString());
			}
		} else if (id == R.id.sall_3) {
			if (!tvSell3Price.getText().toString().equals("--")) {
				etRate.setText(tvSell3Price.getText().toString());
			}
		} else if (id == R.id.sall_2) {
			if (!tvSell2Price.getText().toString().equals("--")) {
				etRate.setText(tvSell2Price.getText().toString());
			}
		} else if (id == R.id.sall_1) {
			if (!tvSell1Price.getText().toString().equals("--")) {
				etRate.setText(tvSell1Price.getText().toString());
			}
		} else if (id == R.id.buy_1) {
			if (!tvBuy1Price.getText().toString().equals("--")) {
				etRate.setText(tvBuy1Price.getText().toString());
			}
		} else if (id == R.id.buy_2) {
			if (!tvBuy2Price.getText().toString().equals("--")) {
				etRate.setText(tvBuy2Price.getText().toString());
			}
		} else if (id == R.id.buy_3) {
			if (!tvBuy3Price.getText().toString().equals("--")) {
				etRate.setText(tvBuy3Price.getText().toString());
			}
		} else if (id == R.id.buy_4) {
			if (!tvBuy4Price.getText().toString().equals("--")) {
				etRate.setText(tvBuy4Price.getText().toString());
			}
		} else if (id == R.id.buy_5) {
			if (!tvBuy5Price.getText().toString().equals("--")) {
				etRate.setText(tvBuy5Price.getText().toString());
			}
		}
	}


	/**
	 * Set each time the user confirms; dealCode below comes from the contract reply.
	 */
	private TradeRequest submitRequest = null;//提交委托请求
	private String dealCode;

	/**
	 * Profit is quantity times lendUnit times rate times the displayed day count, divided by 36500
	 * with 15 decimals rounded half up; any empty or zero input, or no lendUnit, leaves the text
	 * as it was.
	 */
	private void updateExpectProfit() {
		String rate = etRate.getText().toString();
		String perDayFee = tvActualDay.getText().toString();
		if (!TextUtils.isEmpty(rate)
				&& !TextUtils.isEmpty(perDayFee)
				&& !TextUtils.isEmpty(etNum.getText().toString())
				&& StringUtils.parseFloat(rate) != 0
				&& StringUtils.parseFloat(perDayFee) != 0 && lendUnit > 0) {
			DecimalFormat df = new DecimalFormat("0.00");

			// For 100 at a unit of 1000, a rate of 2.5 and 7 days, 1750000 divided by 36500 prints
			// "47.95元".
			BigDecimal expectProfit = new BigDecimal(etNum.getText().toString()).multiply(new BigDecimal(lendUnit))
					.multiply(new BigDecimal(rate)).multiply(new BigDecimal(perDayFee)).
					divide(new BigDecimal(100*365), 15, 4);
			tvExpectProfit.setText(df.format(expectProfit) + "元");
		}
	}

	/**
	 * Type 1 gives the rate step and any other type the quantity step, both chosen by lendType.
	 */
	private double stepSize(int type) {
		switch (type) {
			case 1://利率
				return lendType == 3 ? 0.005 : 0.001;
			default://借出数量
				return lendType == 3 ? minLendAmount : 10;
		}
	}

	/**
	 * Turns a name ending in a nonzero three-character term into a label such as "7天期"; names
	 * shorter than three characters raise inside the try and come back unchanged.
	 */
	private String formatTermLabel(String name) {
		try {
			String temp1 = name.substring(name.length() - 3, name.length());
			int a = AccountMasker.toInt(temp1);
			if (a != 0) {
				name = a + "天期";
			}
		} catch (Exception e) {
		}
		return name;
	}

	private void clearAmount() {
		etNum.setText("");
	}

	/**
	 * Stops the quote poll and clears the product figures, inputs and all ten ladder rows back to
	 * "--" in black; shareholderAccount and dealCode are left as they are.
	 */
	private void resetForm() {
		handler.removeMessages(QUOTELOOP);
		borrowableQty = null;
		stockCode = null;
		priceScale = 0;
		prevClosePrice = 0;
		lendUnit = 0;
		tvName.setText("");
		tvGet.setText("--");
		tvUse.setText("--");
		tvCan.setText("");
		tvActualDay.setText("--");
		etNum.setText("");
		etRate.setText("");

		tvSell5Price.setText("--");
		tvSell5Price.setTextColor(Color.BLACK);
		tvSell5Num.setText("--");

		tvSell4Price.setText("--");
		tvSell4Price.setTextColor(Color.BLACK);
		tvSell4Num.setText("--");

		tvSell3Price.setText("--");
		tvSell3Price.setTextColor(Color.BLACK);
		tvSell3Num.setText("--");

		tvSell2Price.setText("--");
		tvSell2Price.setTextColor(Color.BLACK);
		tvSell2Num.setText("--");

		tvSell1Price.setText("--");
		tvSell1Price.setTextColor(Color.BLACK);
		tvSell1Num.setText("--");

		tvBuy1Price.setText("--");
		tvBuy1Price.setTextColor(Color.BLACK);
		tvBuy1Num.setText("--");
		tvBuy2Price.setText("--");
		tvBuy2Price.setTextColor(Color.BLACK);
		tvBuy2Num.setText("--");

		tvBuy3Price.setText("--");
		tvBuy3Price.setTextColor(Color.BLACK);
		tvBuy3Num.setText("--");

		tvBuy4Price.setText("--");
		tvBuy4Price.setTextColor(Color.BLACK);
		tvBuy4Num.setText("--");

		tvBuy5Price.setText("--");
		tvBuy5Price.setTextColor(Color.BLACK);
		tvBuy5Num.setText("--");
	}

	/**
	 * Pads the absolute value with leading zeros until it is longer than the scale, then inserts
	 * the point: 2345 with scale 3 gives "2.345" and 5 gives "0.005". A zero price becomes "--".
	 */
	private static String formatPrice(int price, int i) {
		if (price != 0) {
			String decimal;
			String str = String.valueOf(Math.abs(price));
			while (str.length() <= i) {
				str = "0" + str;
			}
			decimal = str;
			if (i != 0) {
				decimal = str.substring(0, str.length() - i) + "." + str.substring(str.length() - i);
			}
			return decimal;
		} else
			return "--";
	}

	// 最小借出数量
	private int minLendAmount = 100;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops all pending messages, including the 5-second quote loop, when the screen is destroyed.
		handler.removeCallbacksAndMessages(null);
		handler = null;
	}

	@Override
	public boolean onHeaderButtonClick(View v) {
		// Tag 0 closes the screen and tag 3 opens the product list with request code 1, whose
		// result onActivityResult handles.
		switch ((Integer) v.getTag()) {
			case 0:
				finish();
				break;
			case 3://选券
				Intent intent = new Intent();
				intent.putExtra("lend", true);
				intent.setClass(this, NationalDebtTradingVariety.class);
				startActivityForResult(intent, 1);
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						clearAmount();
						resetForm();
						stockInfo = (AccountInfo) extras.getSerializable("stock");
						lendType = extras.getInt("type", 3);
						entryType=extras.getInt("inletType",1);
						setupEntryMode();
						//刷新标题栏
						header.setup(this, this);
					}

				}
				break;
			default:
				break;
		}

	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig header) {
		String title;
		if (entryType == 1) {
			// Needs stockInfo in list mode; an accountId of three characters or fewer leaves the
			// term out of the title.
			String accountId = stockInfo.accountId;
			if (accountId.length() > 3) {
				accountId = "" + AccountMasker.toInt(accountId.substring(accountId.length() - 3, accountId.length()));
			} else {
				accountId = "";
			}
			title = "借出" + accountId + "天\n" + stockInfo.account;
			header.style = 40;
		} else {
			title = getResources().getString(
					R.string.TradeMenu_NationalDebtReverseRepurchase);
			header.style = 16424;
			header.rightText = "品种列表";
		}
		header.title = title;
		header.listener = this;//监听
	}

	@Override
	public void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	protected void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		header.refresh();
	}


	private class LendingAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return codeList.size();
		}

		@Override
		public Object getItem(int position) {
			// Items are never looked up through the adapter; the click listener reads codeList and
			// nameList directly.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CodeViewHolder holder;
			// Rows are inflated once and then reused through the holder stored in the view tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.debtcode_item, null);
				holder = new CodeViewHolder();
				holder.codeView = (TextView) convertView.findViewById(R.id.tv_code);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_codeName);
				convertView.setTag(holder);
			} else {
				holder = (CodeViewHolder) convertView.getTag();
			}
			holder.codeView.setText(codeList.get(position));
			holder.nameView.setText(nameList.get(position));
			return convertView;
		}


		private final class CodeViewHolder {
			TextView nameView;
			TextView codeView;
		}
	}

}
