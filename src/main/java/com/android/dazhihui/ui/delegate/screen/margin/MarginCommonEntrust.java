/*
 * Margin order fragment. onCreateView wires the views, fills the account list, and requests the
 * table at once. Entering a code sends 11102, whose reply fills the name and market, picks a
 * matching account, and asks 11110 for the available count. The entrust button validates the form
 * and opens a confirmation dialog; sendEntrust then builds the 12026 order. handleResponse tells
 * replies apart by comparing them with the four request fields. The static contract fields and
 * stockCode are shared across instances.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.delegate.view.TradeStockFuzzyQueryView;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.ui.widget.KeyboardController;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * 融资融券委托. entrustType (argument "type"): 0 担保品买入, 1 担保品卖出, 2 融资买入, 3 融券卖出,
 * 4 买券还券, 5 卖券还款. Types 0, 2 and 4 buy, the others sell. The order goes out as 12026 with
 * the kind in 1026; the table below lists the credit holdings (12130), or for 4 and 5 the open
 * short (12028) or financing (12126) contracts, whose rows pick the contract to repay. The listeners
 * are the MarginCommonEntrust$N classes.
 */
public class MarginCommonEntrust extends DelegateBaseFragment implements
		AppropriatenessManager.AppropriatenessListener, TradeStockFuzzyQueryView.QueryListener {

	/** 1026 of the order, by entrustType. 5 (直接还款) and 7 (还息) are the repayments of 12026. */
	private static final String[] ENTRUST_KINDS = { "0", "1", "2", "3", "4", "6" };
	/**
	 * Indexed by entrustType. Each title labels the entrust button and the dialog title.
	 */
	private static final String[] TITLES = { "担保品买入", "担保品卖出", "融资买入", "融券卖出", "买券还券", "卖券还款" };
	/**
	 * Parallel to HOLD_FIELDS: header i shows field i of each row.
	 */
	private static final String[] HOLD_HEADERS = { "名称", "持仓", "可用", "成本", "现价", "股东账号" };
	private static final String[] HOLD_FIELDS = { "1037", "1060", "1061", "1062", "1181", "1019" };
	/**
	 * Parallel to CONTRACT_FIELDS in the same way.
	 */
	private static final String[] CONTRACT_HEADERS = { "名称", "合约号", "数量", "待还金额", "日期" };
	private static final String[] CONTRACT_FIELDS = { "1037", "1911", "1040", "1463", "1023" };

	/** The contract picked for repayment, from a contract row or the contract query. */
	public static String contractNo;
	/**
	 * Sent as 1221 next to contractNo (1911) when a contract is repaid.
	 */
	public static String contractSerial;
	public static String contractDetail;
	/**
	 * A pending code for the next onCreateView. It is applied only when it has 6 characters, then
	 * cleared.
	 */
	public static String stockCode;

	/**
	 * count is the parsed 11110 result. needRefresh makes confirmEntrust ask for it again.
	 */
	final class CountState {
		int count;
		boolean needRefresh;
	}

	/**
	 * start is the row offset sent as 1206. reset returns to the first page and empties the table.
	 */
	final class PageHelper {
		int start;

		void reset() {
			start = 0;
			if (tableLayoutGroup != null) {
				tableLayoutGroup.reset();
			}
		}
	}

	/**
	 * Must be 0 to 5, because it indexes TITLES and ENTRUST_KINDS directly.
	 */
	int entrustType;
	TableLayoutGroup tableLayoutGroup;
	/** The stock code being ordered. */
	String currentRequest;
	String[] fieldCodes;
	/**
	 * The preferred account number; selectAccount tries it before any other account of the market.
	 */
	String selectedAccount;
	Vector<String[]> searchResults = new Vector<String[]>();
	String accountType;
	/**
	 * Sent as 1021 and 1019. While accountCode is null, no order or count request is made.
	 */
	String accountCode;
	boolean multiAccount = false;
	DropDownEditTextView accountDropDown;
	/**
	 * 0 means a typed limit price. Other indexes send an empty 1041 and the matching price type in
	 * 1213.
	 */
	int priceTypeIndex;
	EditText priceEdit;
	EditText amountEdit;
	TextView totalView;
	TextView availableView;
	View priceUpView;
	View priceDownView;
	View priceIncreaseButton;
	View priceDecreaseButton;
	View sellLevel1View, sellLevel2View, sellLevel3View, sellLevel4View, sellLevel5View;
	View buyLevel1View, buyLevel2View, buyLevel3View, buyLevel4View, buyLevel5View;
	String savedPrice;
	boolean autoRefreshCount = false;
	final CountState countState = new CountState();
	final PageHelper pageHelper = new PageHelper();
	TradeStockFuzzyQueryView codeEditView;
	KeyboardController codeKeyboard;
	KeyboardController amountKeyboard;
	TextView contractNoView;
	TextView contractDetailView;

	private View rootView;
	private DropDownEditTextView priceTypeView;
	/**
	 * Each request field holds the latest request of its kind. A reply to an older one matches no
	 * branch in handleResponse and is ignored.
	 */
	private TradeRequest countRequest;
	private String marketCode;
	private TradeRequest stockInfoRequest;
	private TradeRequest entrustRequest;
	private TradeRequest tableRequest;

	@Override
	public void readArguments() {
		Bundle args = getArguments();
		// No arguments means type 0, collateral buy.
		entrustType = args == null ? 0 : args.getInt("type", 0);
	}

	private boolean isBuy() {
		return entrustType == 0 || entrustType == 2 || entrustType == 4;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(ResourceIds.Layout.trade_entrust, container, false);
		accountDropDown = (DropDownEditTextView) rootView.findViewById(ResourceIds.Id.sp_account);
		codeEditView = (TradeStockFuzzyQueryView) rootView.findViewById(ResourceIds.Id.tradestock_fuzzyquery);
		priceTypeView = (DropDownEditTextView) rootView.findViewById(ResourceIds.Id.sp_wtsf);
		priceEdit = (EditText) rootView.findViewById(ResourceIds.Id.et_price);
		amountEdit = (EditText) rootView.findViewById(ResourceIds.Id.et_num);
		totalView = (TextView) rootView.findViewById(ResourceIds.Id.tv_tormb);
		availableView = (TextView) rootView.findViewById(ResourceIds.Id.tv_ava_num);
		priceUpView = rootView.findViewById(ResourceIds.Id.ll_zt);
		priceDownView = rootView.findViewById(ResourceIds.Id.ll_dt);
		priceIncreaseButton = rootView.findViewById(ResourceIds.Id.img_price_up);
		priceDecreaseButton = rootView.findViewById(ResourceIds.Id.img_price_down);
		sellLevel1View = rootView.findViewById(ResourceIds.Id.sall_1);
		sellLevel2View = rootView.findViewById(ResourceIds.Id.sall_2);
		sellLevel3View = rootView.findViewById(ResourceIds.Id.sall_3);
		sellLevel4View = rootView.findViewById(ResourceIds.Id.sall_4);
		sellLevel5View = rootView.findViewById(ResourceIds.Id.sall_5);
		buyLevel1View = rootView.findViewById(ResourceIds.Id.buy_1);
		buyLevel2View = rootView.findViewById(ResourceIds.Id.buy_2);
		buyLevel3View = rootView.findViewById(ResourceIds.Id.buy_3);
		buyLevel4View = rootView.findViewById(ResourceIds.Id.buy_4);
		buyLevel5View = rootView.findViewById(ResourceIds.Id.buy_5);
		tableLayoutGroup = (TableLayoutGroup) rootView.findViewById(ResourceIds.Id.ll_old_table);
		ListView resultList = (ListView) rootView.findViewById(ResourceIds.Id.lv_cc);
		// The list table is hidden and the older table view is used for holdings or contracts.
		rootView.findViewById(ResourceIds.Id.ll_table).setVisibility(View.GONE);
		tableLayoutGroup.setVisibility(View.VISIBLE);
		Button entrustButton = (Button) rootView.findViewById(ResourceIds.Id.btn_entrust);
		entrustButton.setText(TITLES[entrustType]);
		priceEdit.setHint(isBuy() ? "买入价" : "卖出价");
		// In contract mode, two text views are inserted at positions 2 and 3 of content1 to show
		// the picked contract.
		if (isContractMode()) {
			LinearLayout content = (LinearLayout) rootView.findViewById(ResourceIds.Id.content1);
			contractNoView = new TextView(getActivity());
			contractDetailView = new TextView(getActivity());
			content.addView(contractNoView, 2);
			content.addView(contractDetailView, 3);
		}

		ArrayList<String> accounts = new ArrayList<String>();
		if (RequestBuilder.accounts != null) {
			// account[0] is the market and account[1] the account number. Dropdown index i matches
			// accounts[i], which selectAccount relies on.
			for (String[] account : RequestBuilder.accounts) {
				accounts.add(RequestBuilder.getMarketName(account[0]) + " " + account[1]);
			}
		}
		accountDropDown.setOnItemChangeListener(new MarginCommonEntrust$16(this));
		accountDropDown.setDataAndSelect(accounts, 0, true);
		priceTypeView.setOnItemChangeListener(new MarginCommonEntrust$17(this));
		priceTypeView.setDataAndSelect(new ArrayList<String>(Arrays.asList(RequestBuilder.getPriceTypeNames(accountType))), 0, false);

		amountEdit.addTextChangedListener(new MarginCommonEntrust$2(this));
		amountEdit.setOnTouchListener(new MarginCommonEntrust$3(this));
		amountEdit.setOnFocusChangeListener(new MarginCommonEntrust$4(this));
		priceEdit.addTextChangedListener(new MarginCommonEntrust$20(this));
		codeEditView.getmEtCode().setOnTouchListener(new MarginCommonEntrust$18(this));
		codeEditView.getmEtCode().setOnFocusChangeListener(new MarginCommonEntrust$19(this));
		codeEditView.setTradeStockFuzzyQueryListener(this);
		tableLayoutGroup.setOnTableLayoutClickListener(new MarginCommonEntrust$14(this));
		resultList.setOnItemClickListener(new MarginCommonEntrust$15(this));
		entrustButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmEntrust();
			}
		});

		// The column fields follow the mode. handleResponse builds each row from these codes.
		fieldCodes = isContractMode() ? CONTRACT_FIELDS : HOLD_FIELDS;
		tableLayoutGroup.setHeaderColumn(isContractMode() ? CONTRACT_HEADERS : HOLD_HEADERS);
		// Values from the hosting screen are used only when no static stockCode is pending.
		if (getActivity() instanceof MarginCommonScreen && stockCode == null) {
			// the stock, account and price the order screen was started with ("scode", "saccount", "sprice")
			MarginCommonScreen host = (MarginCommonScreen) getActivity();
			stockCode = host.stockCode;
			selectedAccount = host.account;
			savedPrice = host.price;
		}
		// A code of any other length is not applied and stays pending.
		if (stockCode != null && stockCode.length() == 6) {
			codeEditView.setStockCode(stockCode);
			stockCode = null;
		}
		if (savedPrice != null) {
			priceEdit.setText(savedPrice);
		}
		// requestTable does nothing when not logged in, so the table stays empty until later.
		requestTable();
		return rootView;
	}

	/** 买券还券 and 卖券还款 repay a contract picked from the table. */
	boolean isContractMode() {
		return entrustType == 4 || entrustType == 5;
	}

	/** Clears the order typed so far, before another stock is taken. */
	void clearRequest() {
		currentRequest = null;
		priceEdit.setText("");
		amountEdit.setText("");
		availableView.setText("");
		// needRefresh is left as it is; only the count is reset.
		countState.count = 0;
	}

	/** price x amount, the order's total */
	static BigDecimal orderTotal(MarginCommonEntrust entrust, String price, String amount) {
		try {
			// Two decimals, half up. For example, "1.235" × "3" = 3.705 becomes 3.71. Text that is
			// not a number, such as "", gives 0.
			return new BigDecimal(price).multiply(new BigDecimal(amount)).setScale(2, BigDecimal.ROUND_HALF_UP);
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	private void send(TradeRequest request, boolean progress) {
		// The listener is registered before sending so the reply reaches handleResponse.
		registRequestListener(request);
		sendRequestWithProgress(request, progress);
	}

	private static TradeRequest request(TradeResult result) {
		return new TradeRequest(new RequestPacket[] { new RequestPacket(result.build()) });
	}

	private void requestTable() {
		if (!RequestBuilder.isLoggedIn()) {
			return;
		}
		String id = entrustType == 4 ? "12028" : entrustType == 5 ? "12126" : "12130";
		// 20 rows (1277) per request, starting at the offset in 1206.
		TradeResult result = RequestBuilder.create(id).put("1019", "").put("1036", "")
				.put("1206", pageHelper.start).put("1277", 20);
		tableRequest = request(result);
		send(tableRequest, false);
	}

	/**
	 * Like refresh but without asking for the available count again.
	 */
	void refreshContractList() {
		pageHelper.reset();
		requestTable();
	}

	public void refresh() {
		pageHelper.reset();
		requestTable();
		requestAvailableCount();
	}

	void requestAvailableCount() {
		// Needs both a code and an account. The price is sent as typed and may be empty.
		if (currentRequest == null || accountCode == null || !RequestBuilder.isLoggedIn()) {
			return;
		}
		TradeResult result = RequestBuilder.create("11110").put("1026", ENTRUST_KINDS[entrustType])
				.put("1021", accountType).put("1019", accountCode).put("1036", currentRequest)
				.put("1041", priceEdit.getText().toString()).put("1552", "1");
		countRequest = request(result);
		send(countRequest, false);
	}

	private void confirmEntrust() {
		if (countState.needRefresh) {
			// The count is requested again, but the checks below go on without waiting for its
			// reply.
			requestAvailableCount();
		}
		// Checks run in order and only the first failure is toasted.
		if (currentRequest == null || currentRequest.length() != 6) {
			toast("股票代码须为完整 6 位。");
		} else if (priceTypeIndex == 0 && (priceEdit.length() == 0 || priceEdit.getText().toString().equals("."))) {
			toast("请输入委托价格");
		} else if (amountEdit.length() == 0) {
			toast("请输入委托数量");
		} else if (accountCode == null) {
			toast("没有匹配的股东账号，无法交易。");
		} else if (isContractMode() && entrustType == 4 && StringUtils.nullToEmpty(contractNo).length() == 0) {
			toast("请选择要偿还的合约");
		} else {
			String text = "股东账号:" + accountCode + "\n证券代码:" + currentRequest + "\n证券名称:"
					+ StringUtils.nullToEmpty(codeEditView.getStockName()) + "\n委托价格:"
					+ (priceTypeIndex == 0 ? priceEdit.getText().toString() : priceTypeView.getCurrentItem())
					+ "\n委托数量:" + amountEdit.getText().toString() + "\n";
			// The contract line appears whenever any contract is picked.
			if (isContractMode() && StringUtils.nullToEmpty(contractNo).length() > 0) {
				text = text + "合约号:" + contractNo + "\n";
			}
			ConfirmDialog dialog = new ConfirmDialog();
			dialog.setTitle("您确认" + TITLES[entrustType] + "吗？");
			dialog.message = text;
			dialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new MarginCommonEntrust$5(this));
			dialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), new MarginCommonEntrust$6(this));
			dialog.show(getActivity());
		}
	}

	private void toast(String text) {
		// Two ideographic spaces (U+3000) indent the toast text.
		Toast toast = Toast.makeText(getActivity(), "\u3000\u3000" + text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/** Sends the order typed in, or resends tradeResult; text is the appropriateness answer. */
	public void sendEntrust(TradeResult tradeResult, String text) {
		if (!RequestBuilder.isLoggedIn()) {
			return;
		}
		TradeResult result = tradeResult;
		// A given tradeResult is sent unchanged and text is ignored. Only null builds a new order
		// from the form.
		if (result == null) {
			String price = priceTypeIndex == 0 ? priceEdit.getText().toString() : "";
			result = RequestBuilder.create("12026").put("1026", ENTRUST_KINDS[entrustType])
					.put("1021", accountType).put("1019", accountCode).put("1036", currentRequest)
					.put("1041", price).put("1040", amountEdit.getText().toString());
			if (priceTypeIndex != 0) {
				// The price type comes from the same index in getPriceTypes as the name chosen
				// from getPriceTypeNames.
				result.put("1213", RequestBuilder.getPriceTypes(accountType)[priceTypeIndex]);
			}
			if (isContractMode()) {
				result.put("1911", StringUtils.nullToEmpty(contractNo)).put("1221", StringUtils.nullToEmpty(contractSerial));
			}
			if (text != null) {
				// The appropriateness answer travels in 6225.
				result.put("6225", text);
			}
		}
		entrustRequest = request(result);
		send(entrustRequest, true);
		// The amount is cleared as soon as the order is sent, before any reply arrives; code and
		// price stay.
		amountEdit.setText("");
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		// Replies that are not trade packets are left to super alone.
		if (!(response instanceof TradePackResponse)) {
			return;
		}
		RequestPacket packet = ((TradePackResponse) response).response;
		if (!RequestPacket.checkConnected(packet, getActivity())) {
			return;
		}
		TradeResult result = TradeResult.parse(packet.payload);
		if (request == stockInfoRequest) {
			// A failed or empty stock lookup leaves the name, account and count unchanged.
			if (!result.isSuccess() || result.getRowCount() == 0) {
				return;
			}
			codeEditView.setStockName(result.getString(0, "1037"));
			// The market from 1021 picks the account and feeds the count request.
			marketCode = result.getString(0, "1021");
			selectAccount(marketCode);
			requestAvailableCount();
		} else if (request == countRequest) {
			if (result.isSuccess() && result.getRowCount() > 0) {
				String count = result.getString(0, "1061");
				// Parsed as a float and truncated: "1500.00" gives 1500. The text view shows the
				// raw string.
				countState.count = (int) StringUtils.parseFloat(count);
				countState.needRefresh = false;
				availableView.setText((isBuy() ? "可买:" : "可卖:") + count);
				availableView.setVisibility(View.VISIBLE);
			}
		} else if (request == tableRequest) {
			if (!result.isSuccess()) {
				return;
			}
			int n = result.getRowCount();
			// The rows are stored starting at the current page offset.
			storeResult(result, pageHelper.start);
			List<TableLayoutGroup.TableRow2> rows = new ArrayList<TableLayoutGroup.TableRow2>();
			for (int i = 0; i < n; i++) {
				TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
				row.values = new String[fieldCodes.length];
				row.colors = new int[fieldCodes.length];
				for (int j = 0; j < fieldCodes.length; j++) {
					row.values[j] = StringUtils.nullToEmpty(result.getString(i, fieldCodes[j]));
				}
				// Code and name are kept on each row in addition to the visible columns.
				row.code = result.getString(i, "1036");
				row.name = result.getString(i, "1037");
				rows.add(row);
			}
			// The start offset places this page within the table.
			tableLayoutGroup.refreshData(rows, pageHelper.start);
			tableLayoutGroup.finishLoading();
		} else if (request == entrustRequest) {
			if (result.isSuccess()) {
				showMessage("\u3000\u3000委托请求提交成功。合同号为：" + result.getString(0, "1042"));
				// After a successful order, the table and the available count are reloaded.
				refresh();
			} else {
				showMessage(result.getString("21009"));
			}
		}
	}

	/** Selects the account of the market, the one a tapped holding row named (selectedAccount) first. */
	private void selectAccount(String market) {
		if (RequestBuilder.accounts == null) {
			return;
		}
		// The first pass runs only when selectedAccount is set and needs both market and number to
		// match. Otherwise the first account of the market wins. With accounts
		// [SH,A1],[SZ,B1],[SH,A2], market SH and selected A2 give index 2; with no selection they
		// give 0. If nothing matches, the dropdown stays as it is.
		for (int i = 0; selectedAccount != null && i < RequestBuilder.accounts.length; i++) {
			if (RequestBuilder.accounts[i][0].equals(market) && RequestBuilder.accounts[i][1].equals(selectedAccount)) {
				accountDropDown.setDataAndSelect(accountDropDown.dataList, i, true);
				return;
			}
		}
		for (int i = 0; i < RequestBuilder.accounts.length; i++) {
			if (RequestBuilder.accounts[i][0].equals(market)) {
				accountDropDown.setDataAndSelect(accountDropDown.dataList, i, true);
				return;
			}
		}
	}

	@Override
	public void onCodeEntered(String code) {
		// The code is kept at once. The 11102 reply then supplies the name and market.
		currentRequest = code;
		TradeResult result = RequestBuilder.create("11102").put("1003", "").put("1036", code);
		stockInfoRequest = request(result);
		send(stockInfoRequest, true);
	}

	@Override
	public void onStockSelected(com.android.dazhihui.ui.delegate.screen.trade.ContractEntry entry) {
	}

	@Override
	public void onInputCleared() {
		// Clearing the code empties the count and hides the total.
		currentRequest = null;
		availableView.setText("");
		totalView.setVisibility(View.INVISIBLE);
	}

	/** Back hides an open keyboard first, then closes the screen. */
	public void onBackKey() {
		// Each press does one step: close the code keyboard, else the amount keyboard, else the
		// screen.
		if (codeKeyboard != null && codeKeyboard.isShowing()) {
			codeKeyboard.hideKeyboard();
		} else if (amountKeyboard != null && amountKeyboard.isShowing()) {
			amountKeyboard.hideKeyboard();
		} else if (getActivity() != null) {
			getActivity().finish();
		}
	}

	@Override
	public void onError() {
		showMessage("网络或接口异常，适当性检查中断");
	}

	@Override
	public void onMessage(String message) {
		showMessage(message);
	}

	/**
	 * A passed check builds a fresh order from the form, with the answer text added.
	 */
	@Override
	public void onPass(String text) {
		sendEntrust(null, text);
	}
}
