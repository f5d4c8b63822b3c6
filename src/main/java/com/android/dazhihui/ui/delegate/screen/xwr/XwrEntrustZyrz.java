/*
 * Drives a pledge-financing entrust form that talks to the trade server with TradeRequest packets
 * built by RequestBuilder. Replies are matched back in handleResponse by object identity. A full
 * six-digit code starts the lookup chain that fills name, maximum amount and latest price.
 * Finance-amount edits are debounced by DebounceThread and sent by QueryThread, and the reply sets
 * the minimum pledge volume. A submit reply without an entrust number opens XwrJyxys, whose choice
 * comes back through the static nextAction and is acted on in onResume.
 */
package com.android.dazhihui.ui.delegate.screen.xwr;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

/**
 * Pledge-financing entrust screen. Typing a six-digit code chains three lookups: codeInfoRequest,
 * then pledgeRequest, then creditRequest. Editing the finance amount triggers a debounced query
 * for the minimum pledge volume. The finance-info table is filled from fundRequest, which
 * loadInitialData sends.
 */
public class XwrEntrustZyrz extends TradeTableBaseFragment {
	/**
	 * Set by XwrJyxys before it finishes and read in onResume, where 1 resubmits the entrust, 2
	 * clears the code field and 0 does nothing; onResume puts it back to 0 after acting. Being
	 * static, it is shared by every instance of this screen.
	 */
	public static int nextAction = 0;
	/**
	 * This field, the four below and pollRequest each hold the latest request of their kind;
	 * handleResponse compares the incoming request to them with ==, so a reply to a request
	 * already replaced by a newer one of its kind matches no branch and is ignored.
	 */
	TradeRequest codeInfoRequest;
	private TradeRequest creditRequest, pledgeRequest, fundRequest,
			entrustRequest;
	private Button operateButton;
	private Button financeInfoButton;
	private Button shareInfoButton;
	private TableLayout financeTable;
	private ScrollView tableScroll;
	EditText codeInput;
	private TextView nameText;
	private EditText latestPriceInput;
	private EditText maxFinanceText;
	EditText financeAmountInput;
	EditText entrustVolumeInput;
	Spinner countSpinner;

	/**
	 * Non-null only while the code field holds exactly six characters; the query thread, the
	 * lookup chain and submit all test it.
	 */
	String stockCode;
	/**
	 * Taken from the "code" argument in readArguments; loadInitialData sends fundRequest only when
	 * it is set, and every lookup and the entrust pass it as field 1878.
	 */
	String shareholderCode;
	private String contractId; // 融资方式代码
	private String creditLimit;
	private String marginRate; // 产品天数
	private String interestRatePercent; // 融资利率（带%）
	private String interestRate;
	private String guaranteeNo; // 初始交易日

	/**
	 * Both threads run for the life of the screen and share state only through the public fields
	 * of debounceThread; onDestroy stops both.
	 */
	private QueryThread queryThread;
	DebounceThread debounceThread;
	/**
	 * Set in onDestroy; DebounceThread loops until it turns true.
	 */
	private boolean destroyed = false;

	/**
	 * Filled by buildResultTable; index i of both arrays matches rowLabels[i], so valueViews[4]
	 * holds the buy-back date that submitEntrust sends.
	 */
	TextView[] labelViews, valueViews;

	private String[] rowLabels = { "融资方式","产品天数", "融资利率", "初始交易日", "购回交易日",  "授信系数" };

	/**
	 * Creates one TableRow per entry of rowLabels, a right-aligned label ending in a colon beside
	 * a left-aligned value showing "--" until fundRequest answers, and appends the rows to
	 * financeTable in order. financeTable must already be found, so initViews calls this after its
	 * view lookups.
	 */
	private void buildResultTable() {
		final int rowCount = rowLabels.length;
		valueViews = new TextView[rowCount];
		labelViews = new TextView[rowCount];

		for (int i = 0; i < rowCount; i++) {
			TextView label = new TextView(getActivity());
			label.setTextColor(getActivity().getResources()
					.getColor(ResourceIds.Color2.black));
			label.setTextSize(18);
			label.setGravity(Gravity.RIGHT);
			label.setPadding(10, 5, 10, 5);
			labelViews[i] = label;

			TextView value = new TextView(getActivity());
			value.setTextColor(getActivity().getResources()
					.getColor(ResourceIds.Color2.black));
			value.setTextSize(18);
			value.setGravity(Gravity.LEFT);
			value.setPadding(10, 5, 10, 5);
			valueViews[i] = value;
		}

		TableRow[] tableRows = new TableRow[rowCount];

		for (int i = 0; i < rowCount; i++) {
			tableRows[i] = new TableRow(getActivity());
			tableRows[i].setGravity(Gravity.LEFT);

			TextView label = labelViews[i];
			TextView value = valueViews[i];
			if (label != null) {
				tableRows[i].addView(label);
				label.setText(this.rowLabels[i] + ":");
			}

			if (value != null) {
				tableRows[i].addView(value);
				value.setText("--");
			}
		}

		for (int i = 0; i < rowCount; i++) {
			financeTable.addView(tableRows[i]);
		}
	}

	TradeRequest pollRequest; // 按融资金额查询最小质押数量的请求

	@Override
	public final void initViews() {
		// 加载两个不同的布局xml
		final View view = inflater.inflate(
				ResourceIds.Layout.trade_xwr_zyrz, null);
		final View viewTabble = inflater.inflate(
				ResourceIds.Layout.rzxx_table, null);

		countSpinner = (Spinner) view.findViewById(ResourceIds.Id.sp_coount);
		codeInput = (EditText) view.findViewById(ResourceIds.Id.et_code);
		nameText = (TextView) view.findViewById(ResourceIds.Id.tv_name);
		latestPriceInput = (EditText) view.findViewById(ResourceIds.Id.et_zsj);
		maxFinanceText = (EditText) view.findViewById(ResourceIds.Id.et_krje);
		financeAmountInput = (EditText) view
				.findViewById(ResourceIds.Id.et_rzje);
		entrustVolumeInput = (EditText) view
				.findViewById(ResourceIds.Id.et_zysl);
		operateButton = (Button) view.findViewById(ResourceIds.Id.btn_oprate);
		financeInfoButton = (Button) view.findViewById(ResourceIds.Id.btn_rzxx);
		shareInfoButton = (Button) view.findViewById(ResourceIds.Id.btn_gfxx);
		financeTable = (TableLayout) viewTabble.findViewById(
				ResourceIds.Id.tl_rzxx);
		tableScroll = (ScrollView) viewTabble.findViewById(ResourceIds.Id.sv);

		// 初始化界面输入
		codeInput.setText("");
		// Runs before the text watchers below are attached, so these resets start no lookup and
		// touch no debounce state.
		clearInputs();

		// 初始化的Spinner
		String[] countItems = new String[RequestBuilder.accounts.length];
		for (int i = 0; i < countItems.length; i++) {
			countItems[i] = RequestBuilder.getMarketName(RequestBuilder.accounts[i][0]) + " " + RequestBuilder.accounts[i][1];
		}
		ArrayAdapter<String> countAdapter = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_spinner_item, countItems);
		countAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countSpinner.setAdapter(countAdapter);

		// 默认查询融资信息
		financeInfoButton
				.setBackgroundResource(ResourceIds.Drawable2.button_middle_pressed);
		shareInfoButton
				.setBackgroundResource(ResourceIds.Drawable2.button_middle_normal);
		tableScroll.setVisibility(View.VISIBLE);
		financeTable.setVisibility(View.VISIBLE);

		buildResultTable();

		// Started before debounceThread is assigned; its loop tests that field for null first, so
		// it idles until the debounce thread exists.
		queryThread = new QueryThread();
		queryThread.running = true;
		queryThread.start();

		ButtonClickListener btnClickListener = new ButtonClickListener();
		operateButton.setOnClickListener(btnClickListener);
		financeInfoButton.setOnClickListener(btnClickListener);
		shareInfoButton.setOnClickListener(btnClickListener);
		// The length filter caps the code at six characters, so the watcher's six-character branch
		// is reached only by a complete code.
		codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		codeInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Six characters send request 11102, hide the keyboard and empty amount and
				// volume. Emptying the amount runs the amount watcher, which drops any pending
				// debounced query. Shorter text clears stockCode and every input.
				if (s.length() == 6) {
					stockCode = s.toString();
					if (stockCode != null && stockCode.length() == 6) {
						TradeResult tradeResult = RequestBuilder
								.create("11102")
								.put("1003", "0").put("1036", stockCode);
						RequestPacket[] packets = { new RequestPacket(
								tradeResult.build()) };
						codeInfoRequest = new TradeRequest(packets);
						registRequestListener(codeInfoRequest);
						sendRequestWithProgress(codeInfoRequest, false);
					}
					((InputMethodManager) getActivity().getSystemService(
							Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
							codeInput.getWindowToken(), 0);
					financeAmountInput.setText("");
					entrustVolumeInput.setText("");
				} else {
					stockCode = null;
					clearInputs();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		financeAmountInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit resets tickCount to 0 and restarts the debounce wait; a non-empty
				// amount arms the query and an empty one disarms it.
				if (financeAmountInput.getText().toString().length() == 0) {
					debounceThread.tickCount = 0;
					debounceThread.hasInput = false;
				} else {
					debounceThread.tickCount = 0;
					debounceThread.hasInput = true;
				}
			}
		});

		// A freshly built DebounceThread has hasInput false, so it is always started here.
		this.debounceThread = new DebounceThread();
		if (!this.debounceThread.hasInput) {
			this.debounceThread.start();
		}
		setContentView(view);
		setCustomTableView(viewTabble);
		// The finance-info tab is shown first; loadInitialData hides the inherited list.
		customTableContainer.setVisibility(View.VISIBLE);
	}

	final class ButtonClickListener implements View.OnClickListener {
		@Override
		public final void onClick(View v) {
			int id = v.getId();
			// Submit runs only when stockCode is set, amount and volume are non-empty and the
			// volume is at least minPledgeVolume; it then sends the entrust with "4" as field
			// 2436.
			if (id == ResourceIds.Id.btn_oprate) {// 质押融资委托
				boolean verifyResult = false;
				if (stockCode == null) {
					showToast("　　股票代码须为完整 6 位。");
				} else if (financeAmountInput.getText().toString().equals("")
						|| entrustVolumeInput.getText().toString()
								.equals("")) {
					showToast("　　股票代码、融资金额、质押数量都必须填写。");
				} else {
					if (AccountMasker.toInt(entrustVolumeInput.getText().toString()) < minPledgeVolume) {
						showToast("　　质押数量不得小于最小质押数量。");
					} else {
						verifyResult = true;
					}
				}
				if (verifyResult) {
					submitEntrust("4");
				}
			} else if (id == ResourceIds.Id.btn_rzxx) {
				financeInfoButton
						.setBackgroundResource(ResourceIds.Drawable2.button_middle_pressed);
				shareInfoButton
						.setBackgroundResource(ResourceIds.Drawable2.button_middle_normal);
				customTableContainer.setVisibility(View.VISIBLE);
				tableLayout.setVisibility(View.GONE);
			} else if (id == ResourceIds.Id.btn_gfxx) {
				financeInfoButton
						.setBackgroundResource(ResourceIds.Drawable2.button_middle_normal);
				shareInfoButton
						.setBackgroundResource(ResourceIds.Drawable2.button_middle_pressed);
				customTableContainer.setVisibility(View.GONE);
				tableLayout.setVisibility(View.VISIBLE);
				tableLayout.clearData();
				requestData(true);
			}
		}
	}

	/**
	 * Every 100 ms checks debounceThread.queryDue. When it is set, sends request 12750 with the
	 * current account, code and finance amount if stockCode is complete. It then clears all three
	 * debounce fields whether or not it sent anything, so one due flag yields at most one request.
	 */
	final class QueryThread extends Thread {
		public boolean running = true;

		@Override
		public final void run() {
			while (this.running) {
				if (debounceThread != null && debounceThread.queryDue) {
					if (stockCode != null && stockCode.length() == 6) {
						TradeResult tradeResult = RequestBuilder
								.create("12750")
								.put("1026", 1)
								.put("1021",
										RequestBuilder.accounts[countSpinner.getSelectedItemPosition()][0])
								.put("1036", stockCode)
								.put("1878", shareholderCode)
								.put("1730",
										financeAmountInput.getText().toString())
								.put("1887", "").put("2427", "").put("1800", "")
								.put("1552", 0).put("2315", "0");
						RequestPacket[] packets = { new RequestPacket(
								tradeResult.build()) };
						pollRequest = new TradeRequest(packets);
						registRequestListener(pollRequest);
						sendRequestWithProgress(pollRequest, false);
					}
					debounceThread.tickCount = 0;
					debounceThread.hasInput = false;
					debounceThread.queryDue = false;
				}
				try {
					Thread.sleep(100L);
				} catch (InterruptedException e) {
				}
			}
			super.run();
		}
	}

	/**
	 * Counts 500 ms ticks since the last amount edit. Example: an edit sets tickCount to 0, and
	 * four increments later the count reaches 4. If hasInput still holds, queryDue is set, about
	 * two seconds after the last keystroke. Past 4 the count does not hit 4 again until an edit or
	 * the query thread resets it.
	 */
	final class DebounceThread extends Thread {
		public int tickCount = 0;
		public boolean hasInput = false;
		public boolean queryDue = false;

		@Override
		public final void run() {
			while (!destroyed) {
				if (hasInput && tickCount == 4) {
					queryDue = true;
				}
				try {
					Thread.sleep(500L);
				} catch (InterruptedException e) {
					e.toString();
				}
				tickCount++;
			}
		}
	}

	/**
	 * Empties every entry field except the code; once its watcher is attached, emptying the amount
	 * also disarms the debounced query.
	 */
	final void clearInputs() {
		nameText.setText("");
		maxFinanceText.setText("");
		financeAmountInput.setText("");
		entrustVolumeInput.setText("");
		latestPriceInput.setText("");
	}

	/**
	 * Sends entrust request 12748 for the selected spinner account with the code, shareholder
	 * code, amount and volume. It also sends the initial trade day kept from the last fund reply
	 * and the buy-back date shown in valueViews[4]. The argument goes out as field 2436.
	 */
	private void submitEntrust(String contractId) {
		TradeResult tradeResult = RequestBuilder
				.create("12748")
				.put("1021", RequestBuilder.accounts[countSpinner.getSelectedItemPosition()][0])
				.put("1019", RequestBuilder.accounts[countSpinner.getSelectedItemPosition()][1])
				.put("1036", stockCode).put("1878", shareholderCode)
				.put("1730", financeAmountInput.getText().toString())
				.put("2431", entrustVolumeInput.getText().toString())
				.put("2432", guaranteeNo).put("2434", valueViews[4].getText().toString()).put("2435", "")
				.put("2436", contractId).put("1552", 0).put("2315", "0");
		RequestPacket[] packets = { new RequestPacket(
				tradeResult.build()) };
		entrustRequest = new TradeRequest(packets);
		registRequestListener(entrustRequest);
		sendRequestWithProgress(entrustRequest, true);
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		RequestPacket response2 = ((TradePackResponse) response).response;
		// All handling is gated by checkConnected on the unpacked reply; the branches below pick
		// the reply's kind by request identity.
		if (RequestPacket.checkConnected(response2, getActivity())) {
			if (request == codeInfoRequest) {
				TradeResult tradeResult = TradeResult.parse(response2.payload);
				if (tradeResult.isSuccess()) {
					String stockName = tradeResult.getString( // 股票名称
							0,
							"1037");
					if (stockName == null) {
						stockName = "";
					}
					nameText.setText(stockName);
					String marketId = tradeResult.getString(0, // 市场ID
							"1021");

					// Scans accounts from the last index down, selecting each one in the reply's
					// market; one flagged "1" in column 2 is selected and ends the scan. Example:
					// matches at 1 flagged "1" and 3 flagged "0" select 3, then 1, and stop. With
					// no flagged match the lowest matching index stays selected.
					for (int i = RequestBuilder.accounts.length - 1; i >= 0; i--) {
						if (RequestBuilder.accounts[i][0].equals(marketId)) { // 同一市场优先选中标志为1的账户
							String isCreditAccount = RequestBuilder.accounts[i][2];
							if (isCreditAccount != null
									&& isCreditAccount.equals("1")) {
								countSpinner.setSelection(i);
								break;
							} else {
								countSpinner.setSelection(i);
							}
						}
					}

					// The code can change while the reply is pending, so the next lookup, 12750
					// with field 1026 set to 3 and contractId from the fund reply, goes out only
					// for a complete code.
					if (stockCode == null || stockCode.length() != 6) {
						return;
					}
					TradeResult tradeResult2 = RequestBuilder
							.create("12750")
							.put("1026", 3)
							.put("1021", RequestBuilder
									.accounts[countSpinner.getSelectedItemPosition()][0])
							.put("1036", stockCode).put("1878", shareholderCode)
							.put("1730", "").put("1887", "").put("2427", contractId)
							.put("1800", "").put("1552", 0).put("2315", "0");
					RequestPacket[] packets = { new RequestPacket(tradeResult2.build()) };
					pledgeRequest = new TradeRequest(packets);
					registRequestListener(this.pledgeRequest);
					sendRequestWithProgress(pledgeRequest, false);
				}
			} else if (request == pledgeRequest) {
				TradeResult tradeResult = TradeResult.parse(response2.payload);
				if (tradeResult.isSuccess()) {
					// Only a non-null maximum finance amount replaces the field; a null leaves the
					// previous text.
					String maxFinanceAmount = tradeResult.getString(0, // 最大融资金额
							"1730");
					if (maxFinanceAmount != null) {
						maxFinanceText.setText(maxFinanceAmount);
					}
					if (stockCode != null && stockCode.length() == 6
							|| contractId == null) {
						TradeResult tradeResult2 = RequestBuilder
								.create("12732")
								.put("1021", RequestBuilder
										.accounts[countSpinner.getSelectedItemPosition()][0])
								.put("1036", stockCode).put("2427", contractId)
								.put("2428", "").put("1552", 0).put("2315", "0");
						RequestPacket[] packets = { new RequestPacket(
								tradeResult2.build()) };
						creditRequest = new TradeRequest(packets);
						registRequestListener(creditRequest);
						sendRequestWithProgress(creditRequest, false);
					}
				}
			} else if (request == pollRequest) {
				TradeResult tradeResult = TradeResult.parse(response2.payload);
				if (tradeResult.isSuccess()) {
					// Field 1040 is formatted and parsed to an int, stored for the submit check
					// and written into the volume field, replacing what the user typed.
					minPledgeVolume = AccountMasker.toInt(StringUtils.formatNumber(tradeResult.getString(0, "1040")));
					entrustVolumeInput.setText("" + minPledgeVolume);
				}
			} else if (request == creditRequest) {
				TradeResult tradeResult = TradeResult.parse(response2.payload);
				if (tradeResult.isSuccess()) {
					String latestPrice = tradeResult.getString(0,
							"2444");
					if (latestPrice == null) {
						latestPrice = "";
					}
					latestPriceInput.setText(latestPrice);
				}
			} else if (request == fundRequest) {
				TradeResult tradeResult = TradeResult.parse(response2.payload);
				// A failed fund reply shows field 21009 and resets every value to "--", as does a
				// successful reply with no rows.
				if (!tradeResult.isSuccess()) {
					showMessage(tradeResult.getString("21009"));
					for (TextView valueView : valueViews) {
						valueView.setText("--");
					}
				} else if (tradeResult.getRowCount() > 0) {
					String contractId = tradeResult.getString(0,
							// 融资方式代码
							"2427");
					if (contractId == null) {
						contractId = "";
					}
					String creditLimit = tradeResult.getString(0,
							"1879");
					if (creditLimit == null) {
						creditLimit = "";
					}
					String marginRate = tradeResult.getString(0,
							// 产品天数
							"1880");
					if (marginRate == null) {
						marginRate = "";
					}
					String interestRatePercent = tradeResult.getString(0,
							// 融资利率
							"1683");
					if (interestRatePercent == null) {
						interestRatePercent = "";
					} else {
						interestRatePercent = interestRatePercent + "%";
					}
					String interestRate = tradeResult.getString(0,
							"1684");
					if (interestRate == null) {
						interestRate = "";
					}
					String guaranteeNo = tradeResult.getString(0,
							// 初始交易日
							"2432");
					if (guaranteeNo == null) {
						guaranteeNo = "";
					}
					String matchRate = tradeResult.getString(0,
							// 授信系数
							"2440");
					if (matchRate == null) {
						matchRate = "";
					}
					// Every value has become "" or a string by here, so after a reply with rows
					// none of these fields is null; guaranteeNo feeds submitEntrust and contractId
					// feeds the pledge lookup and the resubmission from onResume.
					this.contractId = contractId;
					this.creditLimit = creditLimit;
					this.marginRate = marginRate;
					this.interestRatePercent = interestRatePercent;
					this.interestRate = interestRate;
					this.guaranteeNo = guaranteeNo;
					// Row 0 shows the name XwrAuthGate gives the contract code, and row 4 comes
					// from adding the product days to the initial trade day.
					valueViews[0].setText(XwrAuthGate.getFundTypeName(contractId));
					valueViews[1].setText(marginRate);
					valueViews[2].setText(interestRatePercent);
					valueViews[3].setText(guaranteeNo);
					valueViews[4].setText(XwrAuthGate.addDaysToDate(guaranteeNo, marginRate));// 购回交易日
					valueViews[5].setText(matchRate);
				} else {
					for (TextView valueView : valueViews) {
						valueView.setText("--");
					}
				}
			} else if (request == entrustRequest) {
				TradeResult tradeResult = TradeResult.parse(response2.payload);
				// A failed entrust shows field 21009 and empties the code, which through the code
				// watcher also clears the other inputs.
				if (!tradeResult.isSuccess()) {
					showMessage(tradeResult.getString("21009"));
					codeInput.setText("");
				} else {
					String entrustNo = tradeResult.getString(0,
							"1042");
					// An entrust number in field 1042 means the order went through. Without it,
					// fields 1208 and 1867, with null turned into "", go to XwrJyxys, whose answer
					// returns through nextAction.
					if (entrustNo != null) {
						showMessage("　　质押融资委托成功");
						codeInput.setText("");
						// The list is reloaded only while its tab is showing; opening that tab
						// reloads it anyway.
						if (tableLayout.getVisibility() == View.VISIBLE) {
							tableLayout.clearData();
							requestData(true);
						}
					} else {
						String str1208 = tradeResult.getString(0,
								"1208");
						String str1867 = tradeResult.getString(0,
								"1867");
						if (str1208 == null) {
							str1208 = "";
						}
						if (str1867 == null) {
							str1867 = "";
						}
						Bundle bundle = new Bundle();
						bundle.putString("str1208", str1208);
						bundle.putString("str1867", str1867);
						startScreen(XwrJyxys.class, bundle);
					}
				}
			}
		}
	}

	@Override
	public final void onRowClicked(TableLayoutGroup.TableRow2 currentRow, int row, String[] titles,
			String[] fields) {
		// Putting the row's 1036 value into the code field fires the code watcher, which starts
		// the lookup chain when it has six characters.
		String code = getRowData(row).get("1036");

		if (!TextUtils.isEmpty(code)) {
			codeInput.setText(code);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// rootView guards against acting before the view exists. Value 1 resubmits using
		// contractId from the last fund reply, and value 2 empties the code, which clears the form
		// through the code watcher.
		if (rootView != null) {
			if (nextAction == 1) {
				submitEntrust(contractId);
				nextAction = 0;
			} else if (nextAction == 2) {
				codeInput.setText("");
				nextAction = 0;
			}
		}
	}

	@Override
	public final void onDestroy() {
		// destroyed ends the debounce loop and running=false ends the query loop within one 100 ms
		// sleep; QueryThread tests debounceThread for null, so nulling it first only idles that
		// loop.
		this.destroyed = true;
		this.debounceThread = null;
		this.queryThread.running = false;
		this.queryThread = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	public final void loadInitialData() {
		// fundRequest fills the finance-info table; without a shareholder code nothing is sent and
		// every value keeps its "--".
		if (this.shareholderCode != null) {
			TradeResult myTradeResult = RequestBuilder
					.create("12730")
					.put("1878", this.shareholderCode)
					.put("1552", 0).put("2315",
							"0");
			RequestPacket[] requestPacketArray = { new RequestPacket(
					myTradeResult.build()) };
			fundRequest = new TradeRequest(requestPacketArray);
			registRequestListener(fundRequest);
			sendRequestWithProgress(fundRequest, true);
		}
		this.tableLayout.setVisibility(View.GONE);
	}

	/**
	 * Stays 0 until a poll reply sets it, so before then any volume that parses to 0 or more
	 * passes the submit check.
	 */
	private int minPledgeVolume = 0;

	@Override
	public final void readArguments() {
		// category goes to the inherited field and "code" becomes shareholderCode, which
		// XwrFragmentActivity supplies.
		Bundle bundle = getArguments();
		if (bundle != null) {
			category = bundle.getInt("category", 0);
			this.shareholderCode = bundle.getString("code");
		}
	}
}
