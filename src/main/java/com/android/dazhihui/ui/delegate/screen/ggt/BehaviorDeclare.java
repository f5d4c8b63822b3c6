/*
 * Builds a form for sending a declaration: the user picks a shareholder account, enters a 5-digit
 * stock code, and chooses a business type and a declare type. Once all five characters are typed,
 * a lookup request goes out, and its reply fills in the stock name and picks a matching account.
 * The search button opens BehaviorInfo, and the result it returns refills the form through
 * onActivityResult. The OK button checks the input and shows a confirmation dialog, and only the
 * dialog's positive button builds and sends declareRequest. handleResponse tells the two replies
 * apart by comparing the request object with the two stored request fields.
 */
package com.android.dazhihui.ui.delegate.screen.ggt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.R;

/**
 * 行为申报界面
 */

public class BehaviorDeclare extends DelegateBaseActivity
		implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	private DzhHeader header;
	/**
	 * Each row holds the account type at [0], the account code at [1], and at [2] a flag whose
	 * value "1" marks the preferred row in handleResponse. The array is null when getAccounts
	 * finds no accounts for the market.
	 */
	String[][] accounts; //账号列表
	/**
	 * Read from the "sh_sz_type" extra and stays 0 when no extras are passed. The value 1 changes
	 * the business type list and the account type value sent by the lookup.
	 */
	int marketType; //沪股通深股通区分
	EditText codeEdit, codeNameEdit, behaviorCodeEdit, declareNumEdit;
	private Button searchButton, clearButton, okButton;
	Spinner accountSpinner, businessTypeSpinner, declareTypeSpinner;
	LinearLayout declareNumLayout;
	/**
	 * Kept so handleResponse can recognise the reply to the declaration by identity.
	 */
	TradeRequest declareRequest;
	/**
	 * Kept so handleResponse can recognise the lookup reply; each new lookup replaces it.
	 */
	private TradeRequest behaviorInfoRequest;

	/**
	 * Holds the code used by requestBehaviorInfo. It is set by the text watcher, the search button
	 * and onActivityResult.
	 */
	String code = "";
	/**
	 * The name and code arrays are parallel: spinner position i shows the name at i and sends the
	 * code at i. init may replace them before the adapters are built, so each pair must keep the
	 * same length.
	 */
	String[] businessTypeNames = {"H63-公司收购", "H64-公开招股", "H65-供股行权", "H66-红利现金选择权"};
	String[] declareTypeNames = {"申报", "撤销", "查询"};
	String[] businessTypeCodes = {"H63", "H64", "H65", "H66"};
	/**
	 * Code "2" is the query type: it hides the quantity row and drops the quantity from
	 * validation, the confirmation text and the request.
	 */
	String[] declareTypeCodes = {"0", "1", "2"};

	@Override
	public final void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(R.layout.hgt_behaviordeclare_layout);

		header = (DzhHeader) findViewById(R.id.behaviordeclare_mainmenu_upbar);
		header.setup(this, this);
		accountSpinner = (Spinner) findViewById(R.id.behavior_sp_account);
		codeEdit = (EditText) findViewById(R.id.behavior_code);
		codeNameEdit = (EditText) findViewById(R.id.behavior_codeName);
		searchButton = (Button) findViewById(R.id.behavior_search);
		// For this app flag only the label changes; the button still opens BehaviorInfo.
		if (AppConfig.getAppFlag() == 8615) {
			searchButton.setText("通知信息");
		}

		declareNumLayout = (LinearLayout) findViewById(R.id.behavior_declareNumLayout);
		businessTypeSpinner = (Spinner) findViewById(R.id.behavior_bussiness_type);
		declareTypeSpinner = (Spinner) findViewById(R.id.behavior_declare_type);
		behaviorCodeEdit = (EditText) findViewById(R.id.behavior_behaviorCode);
		declareNumEdit = (EditText) findViewById(R.id.behavior_declareNum);
		okButton = (Button) findViewById(R.id.behavior_ok);
		clearButton = (Button) findViewById(R.id.behavior_clear);

		Bundle bundle = getIntent().getExtras(); //获得传递过来的参数
		if (bundle != null) {
			marketType = bundle.getInt("sh_sz_type"); //获取沪深区分
		}
		accounts = getAccounts(marketType);
		// The text watcher is attached further down, so clearing the code here sends no lookup,
		// and clearInputs is called directly instead.
		clearCode();
		clearInputs();

		// For these app flags the cancel entry is removed, so the query type moves to position 1.
		// That is why every check goes through declareTypeCodes rather than a fixed index.
		if ((AppConfig.getAppFlag() == 8661) || (AppConfig.getAppFlag() == 8626)
				|| (AppConfig.getAppFlag() == 8659) || (AppConfig.getAppFlag() == 8646)) {
			declareTypeNames = new String[2];
			declareTypeCodes = new String[2];
			declareTypeNames[0] = "申报";
			declareTypeNames[1] = "查询";
			declareTypeCodes[0] = "0";
			declareTypeCodes[1] = "2";
		}
		// For market 1, flag 8661 keeps four entries but reorders them (position 1 now sends H65),
		// and every other flag shrinks the list to three entries. This must run before the
		// adapters below are built.
		if (marketType == 1) {
			if (AppConfig.getAppFlag() == 8661) {
				businessTypeNames[0] = "收购保管";
				businessTypeNames[1] = "供股申报业务";
				businessTypeNames[2] = "红利选择权申报";
				businessTypeNames[3] = "公开配售申报业务 ";
				businessTypeCodes[0] = "H63";
				businessTypeCodes[1] = "H65";
				businessTypeCodes[2] = "H66";
				businessTypeCodes[3] = "H64";
			} else {
				businessTypeNames = new String[3];
				businessTypeCodes = new String[3];
				businessTypeNames[0] = "收购保管";
				businessTypeNames[1] = "配股认购";
				businessTypeNames[2] = "红利选择权申报";
				businessTypeCodes[0] = "H63";
				businessTypeCodes[1] = "H64";
				businessTypeCodes[2] = "H66";
			}
		}


		// When no account is found, rows are split by type once and fetched again. If the result
		// is still null, the spinner is disabled and the OK button refuses to submit.
		if (accounts == null) { //没有账号重新划分
			GgtTradeMenu.splitRowsByType();
			accounts = getAccounts(marketType);
		}
		if (accounts != null) { //有账号，下拉列表为账号
			String[] temp = new String[accounts.length];
			for (int i = 0; i < temp.length; i++) {
				// Each label is the market name for the account type, a space, then the account
				// code. Spinner position equals the row index in accounts, and every later lookup
				// by getSelectedItemPosition relies on this.
				temp[i] = RequestBuilder.getMarketName(accounts[i][0]) + " " + accounts[i][1];
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
					temp);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			accountSpinner.setAdapter(adapter);
			accountSpinner.setSelection(0);
		} else { //没有账号，禁用
			accountSpinner.setEnabled(false);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				businessTypeNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		businessTypeSpinner.setAdapter(adapter);
		businessTypeSpinner.setSelection(0);

		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, declareTypeNames);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		declareTypeSpinner.setAdapter(adapter2);
		declareTypeSpinner.setSelection(0);
		declareTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			//判断申报类型
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// i is the spinner position, mapped through declareTypeCodes, so the query type
				// hides the quantity row whatever its position.
				if (declareTypeCodes[i].equals("2")) {
					declareNumLayout.setVisibility(View.GONE);
				} else {
					declareNumLayout.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		// Caps the input at five characters, so the watcher's length check of 5 means the code is
		// complete.
		codeEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)}); //输入限制

		codeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// At exactly five characters the keyboard is hidden and a lookup is sent. Any
				// shorter text, including an empty field, wipes the name, behavior code and
				// quantity so stale lookup data cannot be submitted with a different code.
				if (s.length() == 5) {
					code = s.toString();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
					requestBehaviorInfo();//请求行为信息
				} else {
					clearInputs();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		searchButton.setOnClickListener(new View.OnClickListener() { //查询按钮
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BehaviorDeclare.this, BehaviorInfo.class);
				Bundle bundle = new Bundle();
				// Sends the field as it stands, which may be empty or shorter than five
				// characters. Request code 100 is used.
				code = codeEdit.getText().toString();
				bundle.putString("code", code); //保存股票代码
				bundle.putInt("sh_sz_type", marketType); //保存沪深类型标识
				if (accounts != null && accounts.length > 0) { //保存账号
					bundle.putString("AccountType", accounts[accountSpinner.getSelectedItemPosition()][0]);
					bundle.putString("AccountCode", accounts[accountSpinner.getSelectedItemPosition()][1]);
				}
				intent.putExtras(bundle);
				startActivityForResult(intent, 100);
			}
		});

		okButton.setOnClickListener(new View.OnClickListener() { //确定按钮
			@Override
			public void onClick(View v) {
				// Checks run in this order: full code, then the fields the declare type requires,
				// then that an account exists. Each failure shows a message and returns before any
				// dialog.
				if (codeEdit.getText().length() < 5) {
					showMessage("请输入5位股票代码。");
					return;
				}
				if (!declareTypeCodes[declareTypeSpinner.getSelectedItemPosition()].equals("2")) {
					if (codeEdit.getText().toString().equals("")
							|| behaviorCodeEdit.getText().toString().equals("")
							|| declareNumEdit.getText().toString().equals("")) {
						showMessage("请输入股票代码、行为代码、申报数量。");
						return;
					}
				} else {
					if (codeEdit.getText().toString().equals("")
							|| behaviorCodeEdit.getText().toString().equals("")) {
						showMessage("请输入股票代码、行为代码。");
						return;
					}
				}

				if (accounts == null || accounts.length == 0) {
					showMessage("没有股东账号，无法完成委托。");
					return;
				}

				// Example: for a query, the quantity line is left out, so the dialog shows
				// account, code, name, business type, declare type and behavior code.
				String confirmText = "";
				if (accounts != null) {
					confirmText += "股东账号:" + accounts[accountSpinner.getSelectedItemPosition()][1] + "\n";
				}
				confirmText += "证券代码:" + codeEdit.getText().toString() + "\n";
				confirmText += "证券名称:" + codeNameEdit.getText().toString() + "\n";
				confirmText += "业务类型:" + businessTypeNames[businessTypeSpinner.getSelectedItemPosition()] +
						"\n";
				confirmText += "申报类型:" + declareTypeNames[declareTypeSpinner.getSelectedItemPosition()] +
						"\n";
				confirmText += "公司行为代码:" + behaviorCodeEdit.getText().toString() + "\n";
				if (!declareTypeCodes[declareTypeSpinner.getSelectedItemPosition()].equals("2")) {
					confirmText += "申报数量:" + declareNumEdit.getText().toString() + "\n";
				}
				confirmText += "是否确认申报？";

				ConfirmDialog dialog = new ConfirmDialog();
				dialog.setTitle("委托确认");
				dialog.message = confirmText;
				dialog.setPositiveButton("确认", new ConfirmDialog.ConfirmListener() {
					@Override
					public void onListener() {
						// For the query type the quantity is sent as an empty string. The code
						// field is cleared whether or not a request went out, and through the
						// watcher this also clears the other inputs.
						if (accounts != null && accounts.length != 0) {
							String temp = "";
							if (!declareTypeCodes[declareTypeSpinner.getSelectedItemPosition()].equals("2")) {
								temp = declareNumEdit.getText().toString();
							}
							String code = codeEdit.getText().toString();
							TradeResult tradeResult = RequestBuilder.create("12772")
									.put("1021", accounts[accountSpinner.getSelectedItemPosition()][0])
									.put("1019", accounts[accountSpinner.getSelectedItemPosition()][1])
									.put("1036", code)
									.put("6034", behaviorCodeEdit.getText().toString())
									.put("1738", businessTypeCodes[businessTypeSpinner.getSelectedItemPosition()])
									.put("6035", declareTypeCodes[declareTypeSpinner.getSelectedItemPosition()])
									.put("6036", temp)
									.put("2315", "3");
							// Market-dependent parameters for marketType are added before the
							// packet is built.
							addMarketParams(marketType, tradeResult);
							RequestPacket[] packets = {new RequestPacket(tradeResult.build())};
							declareRequest = new TradeRequest(packets);
							registRequestListener(declareRequest);
							sendRequest(declareRequest);
						}
						clearCode();
					}
				});
				dialog.setNegativeButton("取消", null);
				dialog.show(BehaviorDeclare.this);
			}
		});

		clearButton.setOnClickListener(new View.OnClickListener() { //清除按钮
			@Override
			public void onClick(View v) {
				clearCode();
			}
		});

	}

	/**
	 * 请求行为信息
	 */
	final void requestBehaviorInfo() {
		if (code != null) {
			// The account type sent is "17" by default and "21" when marketType is 1.
			String temp = "17";
			if (marketType == 1) {
				temp = "21";
			}
			TradeResult tradeResult = RequestBuilder.create("12670")
					.put("1036", code)
					.put("1021", temp)
					.put("2315", "3");
			addMarketParams(marketType, tradeResult);
			RequestPacket[] packets = {new RequestPacket(tradeResult.build())};
			behaviorInfoRequest = new TradeRequest(packets);
			registRequestListener(behaviorInfoRequest);
			sendRequest(behaviorInfoRequest);
		}
	}

	/**
	 * 清除代码
	 */
	final void clearCode() {
		// Once the watcher is attached, emptying this field also triggers clearInputs.
		codeEdit.setText("");
	}

	/**
	 * 清除输入
	 */
	final void clearInputs() {
		codeNameEdit.setText("");
		behaviorCodeEdit.setText("");
		declareNumEdit.setText("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Tests resultCode, not requestCode, against 100. The behavior code is set after codeEdit,
		// because setting codeEdit fires the watcher, which either sends a lookup or runs
		// clearInputs; running clearInputs afterwards would wipe a behavior code set earlier.
		if (resultCode == 100) {
			code = data.getExtras().getString("code");
			requestBehaviorInfo();
			codeEdit.setText(code);
			behaviorCodeEdit.setText(data.getExtras().getString("behaviorCode"));
			String str = data.getExtras().getString("bussType");
			int s = -1;
			// Finds the position of the returned business type code in the current array; a later
			// duplicate wins, and no match leaves the spinner as it is. Example: with the
			// four-entry reordered list, "H64" selects position 3.
			for (int i = 0; i < businessTypeCodes.length; i++) {
				if (businessTypeCodes[i].equals(str)) {
					s = i;
				}
			}
			if (s != -1) {
				businessTypeSpinner.setSelection(s);
			}
		}
	}

	public final void onPageSelected(int position) {

	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		RequestPacket responsePacket = ((TradePackResponse) response).response;

		// Replies are handled only when checkConnected accepts the packet.
		if (RequestPacket.checkConnected(responsePacket, this)) {

			//行为信息请求结果
			if (request == behaviorInfoRequest) {
				TradeResult result = TradeResult.parse(responsePacket.payload);
				if (result.isSuccess()) {
					// The first loop selects each row of the matching type in turn and stops at
					// one flagged "1". Without a flagged row, the second loop resets to the first
					// match. Example: matching rows at 2 and 5, neither flagged, end at 5 after
					// the first loop and at 2 after the second.
					String accountType = result.getString(0, "1021");
					boolean flag = false;
					if (accountType != null && accounts != null) {
						for (int i = 0, s = accounts.length; i < s; i++) {
							if (accounts[i][0].equals(accountType)) {
								String noselected = accounts[i][2];
								if (noselected != null && noselected.equals("1")) {
									accountSpinner.setSelection(i);
									flag = true;
									break;
								} else {
									accountSpinner.setSelection(i);
								}
							}
						}
						//否则选中第一个匹配的账号
						if (!flag) {
							for (int i = 0, s = accounts.length; i < s; i++) {
								if (accounts[i][0].equals(accountType)) {
									accountSpinner.setSelection(i);
									break;
								}
							}
						}
					}
					// The stock name is filled even when the reply carries no account type.
					codeNameEdit.setText(result.getString(0, "1037")); //股票名称
				}

				//委托完成
			} else if (request == declareRequest) {
				TradeResult result = TradeResult.parse(responsePacket.payload);
				// On failure the text under "21009" is shown. On success the "1208" message takes
				// precedence over the entrust number, and when both are null nothing is shown and
				// the code stays.
				if (!result.isSuccess()) {
					showMessage(result.getString("21009"));
				} else {
					String error = result.getString(0, "1208");
					String entrustNO = result.getString(0, "1042");
					if (error != null) {
						showMessage(error);
						clearCode();
					} else if (entrustNO != null) {
						showMessage("委托成功，委托编号：" + entrustNO + "。");
						clearCode();
					}
				}
			}
		}

	}

	@Override
	public final boolean onHeaderButtonClick(View view) {
		// Tag 0 is the back button; the method returns false in every case.
		int i = (Integer) view.getTag();
		// 返回
		if (i == 0) {
			finish();
		}
		return false;
	}

	@Override
	public final void configureHeader(Context paramContext, DzhHeader.HeaderConfig paramHeaderConfig) {
		String headerTitle = getResources().getString(R.string.SH_AND_HK_BEHAVIOR_DECLARE);
		paramHeaderConfig.style = 40;
		paramHeaderConfig.title = headerTitle;
		paramHeaderConfig.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader paramDzhHeader) {
		// onThemeChanged refreshes whichever header was stored last, whether it came from init or
		// from here.
		header = paramDzhHeader;
	}

	@Override
	protected final void onThemeChanged(ScreenState screen) {
		super.onThemeChanged(screen);
		header.refresh();
	}
}
