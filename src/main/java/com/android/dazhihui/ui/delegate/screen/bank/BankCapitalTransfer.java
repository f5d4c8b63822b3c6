/*
 * Lets the user move funds between two of their own fund accounts in one currency. init builds the
 * views and adapters and sends request 12092. handleResponse turns its rows into BankInfo entries
 * grouped by currency code "0", "1" or "2", picks a default currency, and fills outAccounts and
 * outAccountLabels. Those two lists back both account spinners, and picking another currency swaps
 * their contents. The confirm button checks the input and shows a dialog; confirming sends request
 * 12094 with the chosen accounts, currency, amount and password.
 */
package com.android.dazhihui.ui.delegate.screen.bank;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.bank.BankTransferConfig.BankInfo;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.ConfirmDialog.ConfirmListener;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.DzhHeader.HeaderButtonListener;
import com.android.dazhihui.ui.widget.DzhHeader.HeaderClickListener;
import com.android.dazhihui.ui.widget.DzhHeader.HeaderConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.HashSet;

public class BankCapitalTransfer extends DelegateBaseActivity implements
		HeaderButtonListener, HeaderClickListener {

	private Spinner outSpinner;
	private Spinner inSpinner;
	Spinner currencySpinner;
	private Button confirmButton;
	private Button backButton;
	/**
	 * inIndex and outIndex are spinner positions, and both index into outAccounts and
	 * outAccountLabels. They only point at the right account while those lists hold the current
	 * currency's accounts.
	 */
	int inIndex;
	int outIndex;
	EditText outAmountEdit;
	private EditText validAmountEdit;
	EditText passEdit;
	private TextView passLabel;
	private ArrayAdapter<String> inAdapter;
	private ArrayAdapter<String> outAdapter;
	private ArrayAdapter<String> currencyAdapter;
	/**
	 * outAccounts holds the accounts of the selected currency, copied from cashAccounts,
	 * stockAccounts or fundAccounts. outAccountLabels is its parallel list of display labels in
	 * the same order.
	 */
	ArrayList<BankInfo> outAccounts;
	ArrayList<BankInfo> cashAccounts;
	ArrayList<BankInfo> fundAccounts;
	ArrayList<BankInfo> stockAccounts;
	private ArrayList<BankInfo> allAccounts;
	ArrayList<String> outAccountLabels;
	ArrayList<String> cashAccountLabels;
	ArrayList<String> fundAccountLabels;
	ArrayList<String> stockAccountLabels;
	/**
	 * currencyCodes and currencyNames are parallel: position i of the currency spinner maps to
	 * code currencyCodes.get(i) and label currencyNames.get(i).
	 */
	ArrayList<String> currencyCodes;
	private String selectedCurrencyName;
	ArrayList<String> currencyNames;
	/**
	 * Collects the currency codes seen in the query reply, so each code appears once in the
	 * currency spinner.
	 */
	private HashSet<String> accountTypes;
	String selectedCurrencyCode;
	private TradeRequest queryRequest;
	TradeRequest transferRequest;
	private DzhHeader header;

	/**
	 * Request code of the call awaiting a reply, or -1 when none; onKeyDown checks it for 12094.
	 */
	int pendingRequestId = -1;

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.trade_capital_transfer);
		// 设置顶部bar
		header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
		header.setup(this, this);

		inSpinner = (Spinner) findViewById(R.id.spinner_account_in);
		outSpinner = (Spinner) findViewById(R.id.spinner_account_out);
		currencySpinner = (Spinner) findViewById(R.id.spinner_money_type);
		validAmountEdit = (EditText) findViewById(R.id.et_valid_amount);
		outAmountEdit = (EditText) findViewById(R.id.et_out_amount);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		backButton = (Button) findViewById(R.id.btn_back);

		// 按钮点击事件
		ButtonClickListener listener = new ButtonClickListener();
		confirmButton.setOnClickListener(listener);
		backButton.setOnClickListener(listener);

		// 显示资金密码输入框
		passLabel = (TextView) findViewById(R.id.tv_pass);
		passEdit = (EditText) findViewById(R.id.et_pass);
		passLabel.setVisibility(View.VISIBLE);
		passEdit.setVisibility(View.VISIBLE);
		// When BankTransferConfig.loaded is false, the password box stays visible but cannot take
		// focus, and the confirm handler then skips its password check.
		if (!BankTransferConfig.loaded) {
			// 设置密码框为只读，并显示“无需填写”
			passEdit.setFocusable(false);
			passEdit.setHint("无需填写");
		}

		// All lists are created empty here, and the adapters below wrap them directly. Later code
		// therefore fills and clears these same instances instead of replacing them, then calls
		// refreshAdapters.
		outAccounts = new ArrayList<BankInfo>();
		outAccountLabels = new ArrayList<String>();
		allAccounts = new ArrayList<BankInfo>();
		accountTypes = new HashSet<String>();
		currencyCodes = new ArrayList<String>();
		currencyNames = new ArrayList<String>();
		cashAccounts = new ArrayList<BankInfo>();
		cashAccountLabels = new ArrayList<String>();
		stockAccounts = new ArrayList<BankInfo>();
		stockAccountLabels = new ArrayList<String>();
		fundAccounts = new ArrayList<BankInfo>();
		fundAccountLabels = new ArrayList<String>();

		currencyAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, currencyNames);
		currencyAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		currencySpinner.setPrompt("币种类别");
		currencySpinner.setAdapter(currencyAdapter);

		// 币种选中事件
		currencySpinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						if (arg2 < currencyNames.size()) {
							// 获取选中币种代码，后续请求使用
							selectedCurrencyCode = currencyCodes.get(arg2);
							// 根据币种刷新对应转账账户
							String currencyName = currencyNames.get(arg2);
							// The currency is matched by display name against
							// RequestBuilder.getCurrencyName for codes "0", "1" and "2". A name
							// matching none of them leaves the account lists as they were, but the
							// amount and password boxes are still cleared.
							if (currencyName.equals(RequestBuilder
									.getCurrencyName("0"))) {
								// Clearing first matters because addAll appends; without it the
								// previous currency's accounts would stay ahead of the new ones.
								clearAccountLists();
								outAccounts.addAll(cashAccounts);
								outAccountLabels.addAll(cashAccountLabels);
								refreshAdapters();
							} else if (currencyName.equals(RequestBuilder
									.getCurrencyName("1"))) {
								clearAccountLists();
								outAccounts.addAll(stockAccounts);
								outAccountLabels.addAll(stockAccountLabels);
								refreshAdapters();
							} else if (currencyName.equals(RequestBuilder
									.getCurrencyName("2"))) {
								clearAccountLists();
								outAccounts.addAll(fundAccounts);
								outAccountLabels.addAll(fundAccountLabels);
								refreshAdapters();
							}
							// 刷新可用金额数据
							showSelectedBalance();
							clearInputs();
						}
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		outAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, outAccountLabels);
		outAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		outSpinner.setPrompt("转出账户");
		outSpinner.setAdapter(outAdapter);
		outSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				outIndex = arg2;
				showSelectedBalance();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// The in-spinner wraps the same outAccountLabels list as the out-spinner, so both show the
		// same accounts and inIndex also indexes into outAccounts.
		inAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, outAccountLabels);
		inAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		inSpinner.setAdapter(inAdapter);
		inSpinner.setPrompt("转入账户");
		inSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						inIndex = arg2;
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		// 请求查询资金账号接口12092
		pendingRequestId = 12092;
		TradeResult tr = RequestBuilder.create("12092");
		RequestPacket[] packets = { new RequestPacket(tr.build()) };
		queryRequest = new TradeRequest(packets);
		registRequestListener(queryRequest);
		sendRequest(queryRequest, true);
	}

	final class ButtonClickListener implements OnClickListener {

		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.btn_confirm) {
				// Both positions are checked against the label list so the get calls below stay in
				// range. With no accounts loaded, size 0 fails index 0 and the click does nothing.
				if (outIndex >= outAccountLabels.size()
						|| inIndex >= outAccountLabels.size()) {
					return;
				}
				String password = passEdit.getText().toString();
				// A password is only required when BankTransferConfig.loaded is true. The amount
				// is only checked for being non-empty, not for its format.
				if (BankTransferConfig.loaded && password.length() == 0) {
					showMessage("　　请输入资金密码。");
					return;
				}
				String amount = outAmountEdit.getText().toString();
				if (amount.length() == 0) {
					showMessage("　　请输入转出金额。");
					return;
				}
				// The currency label comes from the spinner's current position. The dialog lists
				// it with both account labels and the amount, one per line, before anything is
				// sent.
				selectedCurrencyName = currencyNames
						.get(currencySpinner.getSelectedItemPosition());
				// 弹出确认对话框
				String message = "币种:\t"
						+ selectedCurrencyName
						+ "\n转出账号:\t"
						+ outAccountLabels.get(outIndex)
						+ "\n"
						+ "转入账号:\t"
						+ outAccountLabels.get(inIndex)
						+ "\n"
						+ "转出金额:\t"
						+ outAmountEdit.getText().toString();
				ConfirmDialog dialog = new ConfirmDialog();
				dialog.setTitle(getResources().getString(R.string.HZ_ZJDB));
				dialog.message = message;
				dialog.setPositiveButton(getString(R.string.confirm),
						new ConfirmListener() {
							public void onListener() {
								// The check and the reads below run when the user confirms, not
								// when the dialog opened. They use the spinner positions, amount
								// and password as they are at that moment, mapping labels back to
								// BankInfo through the same indexes.
								if (outIndex < outAccounts.size()
										&& inIndex < outAccounts.size()) {
									selectedCurrencyCode = currencyCodes
											.get(currencySpinner
													.getSelectedItemPosition());
									String outAccount = outAccounts
											.get(outIndex).fundAccount;
									String inAccount = outAccounts.get(inIndex).fundAccount;
									// 请求转账
									pendingRequestId = 12094;
									TradeResult tr = RequestBuilder
											.create("12094")
											.put("1405", outAccount)
											.put("1406", inAccount)
											.put("1028",
													selectedCurrencyCode)
											.put("1192",
													outAmountEdit.getText()
															.toString())
											.put("1031",
													passEdit.getText()
															.toString());
									RequestPacket[] packets = { new RequestPacket(
											tr.build()) };
									// The request object is kept in transferRequest so
									// handleResponse can recognise its reply. The amount and
									// password boxes are cleared right after sending, before any
									// reply arrives.
									transferRequest = new TradeRequest(packets);
									registRequestListener(transferRequest);
									sendRequest(transferRequest, true);
									// 清空输入框
									clearInputs();
								}
							}
						});
				dialog.show(BankCapitalTransfer.this);
			} else if (id == R.id.btn_back) {
				BankCapitalTransfer.this.finish();
			}
		}
	}

	@Override
	public void handleResponse(Request aRequest, Response aResponse) {
		super.handleResponse(aRequest, aResponse);
		// Any reply resets pendingRequestId, so the back-key notice in onKeyDown only shows while
		// the transfer request is unanswered.
		pendingRequestId = -1;
		TradeResult tr;
		// The response is cast to TradePackResponse, and a reply without a packet is ignored
		// entirely.
		RequestPacket p = ((TradePackResponse) aResponse).response;
		if (p == null) {
			return;
		}
		// Replies are matched to their request by reference, so only the current queryRequest or
		// transferRequest object is recognised.
		if (aRequest == queryRequest) {
			tr = TradeResult.parse(p.payload);
			// On failure the message under "21009" is shown and the existing lists are left
			// untouched.
			if (!tr.isSuccess()) {
				String error = tr.getString("21009");
				showMessage(error);
				return;
			}
			// 清空数据
			allAccounts.removeAll(allAccounts);
			cashAccounts.removeAll(cashAccounts);
			cashAccountLabels.removeAll(cashAccountLabels);
			stockAccounts.removeAll(stockAccounts);
			stockAccountLabels.removeAll(stockAccountLabels);
			fundAccounts.removeAll(fundAccounts);
			fundAccountLabels.removeAll(fundAccountLabels);
			accountTypes.removeAll(accountTypes);
			currencyCodes.removeAll(currencyCodes);
			currencyNames.removeAll(currencyNames);
			outAccounts.removeAll(outAccounts);
			outAccountLabels.removeAll(outAccountLabels);
			int len = tr.getRowCount();
			// With no rows every list stays empty, and the message is shown without refreshing the
			// adapters.
			if (len == 0) {
				showMessage("未取到资金账号", true);
				return;
			}
			// 构建对象及币种对照表
			for (int i = 0; i < len; i++) {
				// Each row's columns fill a BankInfo. Rows with currency "0", "1" or "2" also join
				// the matching group with a label of the form bankName(fundAccount). A row with
				// any other currency is kept only in allAccounts and adds no code.
				BankInfo account = new BankInfo();
				account.fundAccount = tr.getString(i, "1017");
				account.fundBalance = tr.getString(i, "1077");
				account.bankCode = tr.getString(i, "1186");
				account.bankName = StringUtils.nullToEmpty(tr.getString(i, "1187")).trim();
				account.transferSecPassword = tr.getString(i, "1303");
				account.withdrawableFunds = tr.getString(i, "1079");
				account.availableFunds = tr.getString(i, "1078");
				account.currency = tr.getString(i, "1028");
				account.level = tr.getString(i, "1413");
				account.enabledFlag = tr.getString(i, "1415");
				account.queryPassword = tr.getString(i, "1340");
				account.secToBankPassword = tr.getString(i, "1339");
				allAccounts.add(account);
				// 按币种分组
				if (account.currency.equals("0")) {
					cashAccounts.add(account);
					cashAccountLabels.add(account.bankName + "("
							+ account.fundAccount + ")");
					accountTypes.add(account.currency);
				} else if (account.currency.equals("1")) {
					stockAccounts.add(account);
					stockAccountLabels.add(account.bankName + "("
							+ account.fundAccount + ")");
					accountTypes.add(account.currency);
				} else if (account.currency.equals("2")) {
					fundAccounts.add(account);
					fundAccountLabels.add(account.bankName + "("
							+ account.fundAccount + ")");
					accountTypes.add(account.currency);
				}
			}
			// The default-currency loop below does not stop at a match, so foundTypeName ends as
			// the currency of the last enabled row. Example: enabled rows with currencies "0" then
			// "2" give "2".
			boolean foundType = false;
			String foundTypeName = "0";
			// 选择默认币种和对应资金账号
			for (int i = 0, count = allAccounts.size(); i < count; i++) {
				BankInfo tmp = allAccounts.get(i);
				if (tmp.isEnabled()) {
					foundTypeName = tmp.currency;
					foundType = true;
				}
			}
			// 币种选择框和资金账户选择框重置
			currencyCodes.addAll(accountTypes);
			// accountTypes is a HashSet with no defined order, so the codes just copied from it
			// are in arbitrary order. Names are built to match each position, and the default is
			// moved to position 0 below.
			for (int i = 0, count = currencyCodes.size(); i < count; i++) {
				String name = RequestBuilder.getCurrencyName(currencyCodes
						.get(i));
				currencyNames.add(name);
			}
			if (foundType) {
				// 将默认币种置于首位
				for (int j = 0; j < currencyCodes.size(); j++) {
					// Swaps the default code and its name with whatever sits at position 0.
					// Example: codes ["1","2","0"] with default "2" become ["2","1","0"]. If the
					// default is not among the codes, nothing is swapped and none of the branches
					// below fills the account lists.
					if (currencyCodes.get(j).equals(foundTypeName)) {
						String firstCC = currencyCodes.get(0);
						currencyCodes.set(0, currencyCodes.get(j));
						currencyCodes.set(j, firstCC);

						String cn = RequestBuilder
								.getCurrencyName(currencyCodes.get(0));
						String firstCN = currencyNames.get(0);
						currencyNames.set(0, cn);
						currencyNames.set(j, firstCN);
					}
				}
				if (foundTypeName.equals("0")) {
					outAccounts.addAll(cashAccounts);
					outAccountLabels.addAll(cashAccountLabels);
				} else if (foundTypeName.equals("1")) {
					outAccounts.addAll(stockAccounts);
					outAccountLabels.addAll(stockAccountLabels);
				} else if (foundTypeName.equals("2")) {
					outAccounts.addAll(fundAccounts);
					outAccountLabels.addAll(fundAccountLabels);
				}
			} else {
				// With no enabled row, code "0" is moved to the front when present; otherwise
				// dbIndex stays 0 and the swap changes nothing. Example: ["1","0"] becomes
				// ["0","1"]. The accounts shown are always the code "0" group, which is empty when
				// no such rows exist.
				int dbIndex = 0;
				// 找出币种"0"，置于首位，并填充对应的账户
				for (int i = 0; i < currencyCodes.size(); i++) {
					if (currencyCodes.get(i).equals("0")) {
						dbIndex = i;
					}
				}
				if (!currencyCodes.isEmpty()) {
					String firstCC = currencyCodes.get(dbIndex);
					String firstCN = currencyCodes.get(0);

					currencyCodes.set(0, firstCC);
					currencyCodes.set(dbIndex, firstCN);

					String cn = currencyNames.get(dbIndex);
					String cn2 = currencyNames.get(0);
					currencyNames.set(0, cn);
					currencyNames.set(dbIndex, cn2);
				}
				outAccounts.addAll(cashAccounts);
				outAccountLabels.addAll(cashAccountLabels);
			}
			// Adapters are refreshed only after both the currency and account lists are rebuilt.
			// Then the balance of the account at outIndex is shown.
			refreshAdapters();
			showSelectedBalance();
		}
		// A transfer reply shows the "1208" value of row 0 on success or the "21009" message on
		// failure. The account lists are not reloaded.
		if (aRequest == transferRequest) {
			tr = TradeResult.parse(p.payload);
			if (tr.isSuccess()) {
				showMessage(tr.getString(0, "1208"), true);
			} else {
				String error = tr.getString("21009");
				showMessage(error);
			}
		}
	}

	/**
	 * All three adapters wrap lists that are changed in place, so each must be notified after a
	 * change. inAdapter and outAdapter share outAccountLabels.
	 */
	void refreshAdapters() {
		inAdapter.notifyDataSetChanged();
		outAdapter.notifyDataSetChanged();
		currencyAdapter.notifyDataSetChanged();
	}

	/**
	 * Empties only the lists behind the account spinners. The per-currency groups stay intact, so
	 * switching back can copy them again.
	 */
	void clearAccountLists() {
		outAccounts.removeAll(outAccounts);
		outAccountLabels.removeAll(outAccountLabels);
	}

	void clearInputs() {
		outAmountEdit.setText("");
		passEdit.setText("");
	}

	/**
	 * BankTransferConfig.transferMode picks the field shown: 0 shows withdrawableFunds, 1 shows
	 * availableFunds, and any other value leaves the box unchanged. Nothing happens when outIndex
	 * is past the end of outAccounts.
	 */
	void showSelectedBalance() {
		if (outIndex < outAccounts.size()) {
			BankInfo info = outAccounts.get(outIndex);
			if (BankTransferConfig.transferMode.intValue() == 0) {
				validAmountEdit.setText(info.withdrawableFunds);
			} else if (BankTransferConfig.transferMode.intValue() == 1) {
				validAmountEdit.setText(info.availableFunds);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the transfer reply is pending, Back shows a notice and returns false without
		// calling the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && pendingRequestId == 12094) {
			showMessage(
					"委托请求已发送，请查看转账查询，确认是否成功提交",
					true);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onIndexChanged(final int index) {
	}

	@Override
	public boolean onHeaderButtonClick(final View v) {
		// The view's tag must be an Integer. Tag 0 closes the screen, and every click returns
		// false.
		final int tag = (Integer) v.getTag();
		if (tag == 0) {
			finish();
		}
		return false;
	}

	@Override
	public void configureHeader(final Context context, final HeaderConfig config) {
		// The header title uses the same string resource as the confirmation dialog's title.
		String title = getString(R.string.HZ_ZJDB);
		config.style = 40;
		config.title = title;
		config.listener = this;
	}

	@Override
	public void setHeader(final DzhHeader header) {
		this.header = header;
	}

	@Override
	protected void onThemeChanged(ScreenState theme) {
		// header is assigned in init and may be replaced through setHeader; refresh applies to
		// whichever is current.
		super.onThemeChanged(theme);
		header.refresh();
	}
}
