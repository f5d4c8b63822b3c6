/*
 * Runs the on-exchange fund split and merge order screen, where the "mark" extra picks merge (71)
 * or split (any other value) for the labels, title and order type. Typing a full six-digit fund
 * code sends an 11102 query; its response fills the fund name, may move the shareholder-account
 * spinner, stores branchCode and then sends an 11110 query whose answer fills the available
 * shares. The confirm button checks the inputs and shows a dialog, and its positive button sends
 * the 11116 order. requestId records the kind of request last sent so that timeouts and the back
 * key can react to it, and handleResponse resets it to -1.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.SearchStockScreen;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

/**
 * 场内分拆/合并页面
 */
public class FundMS extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	private Spinner accountSpinner;
	EditText fundCodeEdit, fundNameEdit, availableEdit, amountEdit;
	private String fundCode;
	String stockCode;
	String stockName = "";
	String branchCode;
	int operationType;
	private boolean hasQueried = false;
	private TradeRequest availableRequest;
	TradeRequest queryRequest, tradeRequest;
	private DzhHeader header;
	/**
	 * Kind of request last sent, or -1 when none is pending; read by handleTimeout and onKeyDown.
	 */
	int requestId = -1;
	/**
	 * Row index into RequestBuilder.accounts; set by the spinner and by the 11102 response, and
	 * used to read the account code (column 0) and name (column 1).
	 */
	int selectedIndex;
	@Override
	public final void init(Bundle savedInstanceState) {
		Bundle bl = getIntent().getExtras();
		if (bl != null) {
			operationType = bl.getInt("mark");
		}
		setContentView(R.layout.trade_fundms);
		header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
		header.setup(this, this);
		// Column 1 of each account row becomes the spinner text, so spinner position i matches
		// account row i, which selectedIndex relies on.
		String[][] accounts = RequestBuilder.accounts;
		String[] fundAccounts = new String[accounts.length];
		for (int i = 0; i < fundAccounts.length; i++) {
			fundAccounts[i] = accounts[i][1];
		}
		accountSpinner = (Spinner) findViewById(R.id.if_spinner1);
		accountSpinner.setPrompt("请选择股东帐号");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, fundAccounts);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accountSpinner.setVisibility(View.VISIBLE);
		accountSpinner.setAdapter(adapter);
		accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int i, long l) {
				selectedIndex = i;
			}

			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		fundCodeEdit = (EditText) findViewById(R.id.if_tx2);
		fundNameEdit = (EditText) findViewById(R.id.if_tx3);
		availableEdit = (EditText) findViewById(R.id.if_tx4);
		amountEdit = (EditText) findViewById(R.id.if_tx5);
		fundCode = fundCodeEdit.getText().toString();

		fundCodeEdit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only a complete six-character code triggers the lookup; any other length clears
				// branchCode, name, available and amount so stale values from an earlier code
				// don't stay on screen.
				if (s.length() == 6) {
					fundCode = s.toString();
					requestId = 11102;
					String accountCode = fundCodeEdit.getText().toString();
					// The typed fund code goes into field 1036, and field 1003 is sent as "0".
					TradeResult res = RequestBuilder.create("11102").put("1003", "0").put("1036",
							accountCode);
					RequestPacket[] reqs = new RequestPacket[1];
					reqs[0] = new RequestPacket(res.build());
					queryRequest = new TradeRequest(reqs);
					registRequestListener(queryRequest);
					sendRequest(queryRequest, true);
				} else {
					branchCode = null;
					availableEdit.setText("");
					amountEdit.setText("");
					fundNameEdit.setText("");
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		Button okBtn = (Button) findViewById(R.id.if_btn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String fundCode = fundCodeEdit.getText().toString();
				String amount = amountEdit.getText().toString();
				// Empty fields are checked first, so a blank code gets the "both required" message
				// rather than the six-digit one.
				if (fundCode.length() == 0 || amount.length() == 0) {
					showMessage("　　基金代码和"+(operationType==71?"合并":"拆分")+"份额都必须填写。");
				} else if (fundCode.length() != 6) {
					showMessage("　　基金代码必须为完整的6位。");
				} else {
					String[][] accounts = RequestBuilder.accounts;
					// Without account rows there is no shareholder account to trade with, so no
					// dialog is shown.
					if (null == accounts || 0 == accounts.length) {
						showMessage("　　没有匹配的股东账号，无法交易。");
						return;
					}
					String funcName = "";
					if (operationType == 71)
						funcName = "场内合并";
					else
						funcName = "场内拆分";
					String message = "\t基金名称：" + fundNameEdit.getText().toString()
							+ "\n\t基金代码：" + fundCode + "\n\t可用份额："
							+ availableEdit.getText().toString()+ (operationType == 71 ? "\n\t合并份额：" : "\n\t拆分份额：" )
							+ amountEdit.getText().toString() +"\n\t\t是否确定交易？";

					ConfirmDialog dialog = new ConfirmDialog();
					dialog.setTitle(funcName);
					dialog.message = message;
					dialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
						@Override
						public void onListener() {


							// Re-checked because this runs later, when the user confirms the
							// dialog.
							String[][] accounts = RequestBuilder.accounts;
							if (null == accounts || 0 == accounts.length) {
								return;
							}
							requestId = 11116;
							String fundCodeStr = fundCodeEdit.getText().toString();
							String amountStr = amountEdit.getText().toString();
							// The order uses the account currently selected, which the 11102
							// response may have changed.
							stockCode = accounts[selectedIndex][0];
							stockName = accounts[selectedIndex][1];
							TradeResult res = null;
							// The cases for 70 and 71 build the same fields; only the 1026 value,
							// taken from operationType, tells them apart.
							switch (operationType) {
							case 70:
								res = RequestBuilder.create("11116")
									.put("1026", operationType)
									.put("1021", stockCode)
									.put("1019", stockName)
									.put("1003", branchCode == null?"0":branchCode)
									.put("1036", fundCodeStr)
									.put("1041", "")
									.put("1029","1")
									.put("1040", amountStr);
								break;
							case 71:
								res = RequestBuilder.create("11116")
									.put("1026", operationType)
									.put("1021", stockCode)
									.put("1019", stockName)
									.put("1003", branchCode == null?"0":branchCode)
									.put("1036", fundCodeStr)
									.put("1041", "")
									.put("1029","1")
									.put("1040", amountStr);
								break;
							default:
								break;
							}
							RequestPacket[] reqs = new RequestPacket[1];
							reqs[0] = new RequestPacket(res.build());
							tradeRequest = new TradeRequest(reqs);
							registRequestListener(tradeRequest);
							sendRequest(tradeRequest, true);

							// The form is cleared right after sending; clearing the code text also
							// runs the text watcher with length 0.
							branchCode = null;
							fundCodeEdit.setText("");
							availableEdit.setText("");
							amountEdit.setText("");
							fundNameEdit.setText("");
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.show(FundMS.this);
				}
			}
		});


	}

	public final void onTabSelected(int tabIndex) {

	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		// Reset before routing, so after any response the back key is no longer held by a pending
		// trade.
		requestId = -1;
		TradePackResponse resp = (TradePackResponse) response;
		TradeResult trade;
		RequestPacket reqPacket = resp.response;
		if (reqPacket != null) {
			// Responses are routed by comparing the request object with the stored one, so each
			// request field must hold the request last sent.
			if (request == queryRequest) {
				trade = TradeResult.parse(reqPacket.payload);
				trade.isSuccess();
				// An empty result leaves the name, branchCode and available shares unchanged and
				// sends no follow-up query.
				if (trade.getRowCount() != 0) {
					String str = trade.getString(0, "1021");
					if (RequestBuilder.accounts.length > 0) {
						if (!str.equals(RequestBuilder.accounts[selectedIndex][0])) {
							// Scans from last to first. A matching row whose column 2 is "1" stops
							// the scan. Otherwise the lowest-index match wins: with matches at
							// rows 3 and 1 and neither flagged "1", the index ends at 1; if row 3
							// is flagged, it stays at 3.
							for (int i = RequestBuilder.accounts.length - 1; i >= 0; --i) {
								if (RequestBuilder.accounts[i][0].equals(str)) {
									String code = RequestBuilder.accounts[i][2];
									if (code != null && code.equals("1")) {
										selectedIndex = i;
										break;
									} else {
										selectedIndex = i;
									}
								}
							}
							accountSpinner.setSelection(selectedIndex);
						}
					}

					fundNameEdit.setText(trade.getString(0, "1037"));
					// The same 1021 value used for account matching is kept as branchCode and
					// reused in field 1003 of later requests.
					branchCode = trade.getString(0, "1021");
					hasQueried = true;

					String[][] accounts = RequestBuilder.accounts;
					if (null == accounts || 0 == accounts.length) {
						return;
					}
					// The follow-up 11110 query is tracked under 11102, so a timeout still shows
					// the network message.
					requestId = 11102;
					stockCode = accounts[selectedIndex][0];
					stockName = accounts[selectedIndex][1];
					String fundAccount = fundCodeEdit.getText().toString();
					TradeResult res = RequestBuilder.create("11110").put("1021", stockCode)
							.put("1019",stockName)
							.put("1003", branchCode == null?"0":branchCode)
							.put("1036", fundAccount)
							.put("1041", "1")
							.put("1078", "0")
							.put("1247", "0")
							.put("1026", operationType)
							.put("1750", 2)
							.put("1552", 0);

					RequestPacket[] reqs = new RequestPacket[1];
					reqs[0] = new RequestPacket(res.build());
					availableRequest = new TradeRequest(reqs);
					registRequestListener(availableRequest);
					sendRequest(availableRequest, true);
				}
			} else if (request == availableRequest) {
				TradeResult shareBalance = TradeResult.parse(reqPacket.payload);
				// An empty balance result is shown as zero shares.
				if(shareBalance.getRowCount() == 0){
					availableEdit.setText("0");
				} else {
					availableEdit.setText(shareBalance.getString(0, "1061"));
				}
			} else if (request == tradeRequest) {
				TradeResult result = TradeResult.parse(reqPacket.payload);
				// Success shows the contract number from field 1042; failure shows field 21009.
				if (result.isSuccess()) {
					showMessage("委托请求提交成功。合同号为："
							+ result.getString(0, "1042"));
				} else {
					showMessage(result.getString("21009"));
				}
			}
		}
	}

	@Override
	public void handleTimeout(Request request) {
		// Queries get a network message; an order gets a prompt to check the order list, because
		// it may have been accepted before the timeout.
		switch (requestId) {
		case 11102:
		case 11110:
			showMessageOnUi("网络中断，请设置网络连接");
			break;
		case 11116:
			showMessageOnUi("请求超时，请查看委托查询，确认是否成功提交  ");
			break;
		}
		requestId = -1;
	}

	private void showMessageOnUi(final String message) {
		// Posts through runOnUiThread so the message is shown on the UI thread, whatever thread
		// calls this.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showMessage(message);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			Intent it = new Intent();
			it.setClass(this, SearchStockScreen.class);
			this.startActivity(it);
		}
		// While an order is pending, back shows a reminder and skips the super call, so the screen
		// stays open.
		if(keyCode == KeyEvent.KEYCODE_BACK && requestId == 11116) {
			showMessage("委托请求已发送，请查看委托查询，确认是否成功提交 ");
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
		Resources res = getResources();
		String format = "";
		// Merge (71) gets the merge title and amount label; every other value gets the split ones.
		if(operationType == 71) {
			format = res.getString( R.string.HZ_CNHB );
			((TextView) findViewById(R.id.if_name5)).setText("合并份额");
		} else {
			format = res.getString( R.string.HZ_CNCF );
			((TextView) findViewById(R.id.if_name5)).setText("拆分份额");
		}
		int type = 40;
		headerConfig.style = type;
		headerConfig.title = format;
		headerConfig.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader dzhHeader) {
		header = dzhHeader;
	}

	@Override
	public final boolean onHeaderButtonClick(View view) {
		// Header buttons carry an Integer tag; tag 0 closes the screen, and the method returns
		// false in every case.
		int buttonId = ((Integer) view.getTag()).intValue();
		switch (buttonId) {
		case 0:
			this.finish();
			break;
		}
		return false;
	}

	@Override
	protected final void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		// Refreshes the stored header so it picks up the new theme.
		header.refresh();
	}
}
