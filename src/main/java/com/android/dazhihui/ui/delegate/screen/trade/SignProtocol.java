/*
 * Lets the user sign either the delisting-consolidation-board or the risk-warning-board protocol
 * with the trading server. The init method sets the protocol from the launch extras and lists two
 * exchanges. Tapping an exchange sends a 12332 query, and handleResponse reads the reply's sign
 * mode. Mode "0" goes straight to a confirm dialog. Any other mode first matches the reply's
 * market codes against RequestBuilder.accounts and offers a multi-choice list of accounts.
 * Confirming either sends the 12334 sign request at once or starts an appropriateness check whose
 * onPass sends it; selectedAccounts, accountMarkets and the signMode field carry the choice
 * between these steps.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 退市整理板、风险警示板协议签署
 */
public class SignProtocol extends DelegateBaseActivity
		implements
		AppropriatenessManager.AppropriatenessListener,DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	private DzhHeader header;

	private String[] exchangeNames = { "上海证券交易所", "深圳证券交易所" };
	// 市场代码对应的显示名称
	private HashMap<String, String> marketLabels = new HashMap<String, String>();
	/**
	 * Maps each matched account (column 1 of a RequestBuilder.accounts row) to its market code
	 * (column 0), so duplicate accounts collapse to one entry.
	 */
	private HashMap<String, String> accountMarkets;
	/**
	 * Accounts the user has ticked, and the keys requestSign sends.
	 */
	HashSet<String> selectedAccounts;
	private TradeRequest queryRequest;
	private TradeRequest signRequest;
	private String protocolTitle;
	String signMode;
	//协议类型, '0':退市整理板协议,  '1':风险警示板协议
	private String protocolType;

	@Override
	public final void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		marketLabels.put("1", "沪A");
		marketLabels.put("2", "深A");
		marketLabels.put("5", "沪B");
		marketLabels.put("4", "深B");
		selectedAccounts = new HashSet<String>();
		accountMarkets = new HashMap<String, String>();
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// Any value other than 0 or 1, including a missing extra, falls back to the delisting
			// protocol.
			switch (b.getInt("Protocol", -1)) {
			case 0:
				protocolTitle = "退市整理板开通";
				protocolType = "0";
				break;
			case 1:
				protocolTitle = "风险警示板开通";
				protocolType = "1";
				break;
			default:
				protocolTitle = "退市整理板开通";
				protocolType = "0";
			}
		}
		setContentView(R.layout.trade_signprotocol);
		
		header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
		header.setup(this, this);
		ListView menuList = (ListView) findViewById(R.id.TradeMenu_ListView);
		StringArrayAdapter adapter = new StringArrayAdapter(this, exchangeNames);
		menuList.setAdapter(adapter);
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String type = null;
				TextView tv = (TextView) view.findViewById(R.id.child_tv);
				String title = tv.getText().toString();
				// The exchange is taken from the row text; the reply names the markets of its
				// accounts, which marketLabels names.
				if (title.equals("上海证券交易所")) {
					type = "3";
				} else if (title.equals("深圳证券交易所")) {
					type = "2";
				} else {
					type = null;
				}
				// Both collections are emptied before each new query, so accounts from an earlier
				// exchange are never sent with a later one.
				selectedAccounts.removeAll(selectedAccounts);
				accountMarkets.clear();
				if (type != null) {
					TradeResult request = RequestBuilder.create("12332").put("1820", protocolType)
							.put("1021", type);
					RequestPacket[] requests = { new RequestPacket(request.build()) };
					queryRequest = new TradeRequest(requests);
					registRequestListener(queryRequest);
					sendRequest(queryRequest, true);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(AppConfig.isNewAppropriateness()
				&& AppropriatenessManager.getInstance().isListener(this)
				&& AppropriatenessManager.getInstance().resumeFlag){
			AppropriatenessManager.getInstance().dispatchStep();
		}
	}
	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		RequestPacket p = ((TradePackResponse) response).response;
		// A reply without a packet is ignored before any parsing.
		if (p == null)
			return;
		TradeResult tradeData = TradeResult.parse(p.payload);

		// Replies are matched by identity, so a reply to a query that a later row tap has replaced
		// matches neither field and is dropped.
		if (request == queryRequest) {
			if (!tradeData.isSuccess()) {
				showMessage(tradeData.getString("21009"));
				return;
			}
			String message = tradeData.getString(0, "1208");// 提示信息
			String signMode = tradeData.getString(0, "1819");//0:页面显示; 1:股东帐户列表
			String accountList = tradeData.getString(0, "1021");// 股东帐户列表语法：市场编码,...(多条用逗号分开)
			String[] accounts = new String[0];
			// A missing sign mode is treated as "0", which skips account selection.
			if (signMode == null) {
				signMode = "0";
			}
			if (accountList != null) {
				accounts = accountList.split(",");
			}

			if (signMode.equals("0")) {
				showSignDialog(message, signMode);
			} else {
				if (RequestBuilder.accounts == null) {
					showMessage("无股东账号");
					return;
				}
				if (accounts == null) {
					showMessage("下发帐号类型出错");
				}
				int len = accounts.length;
				int len2 = RequestBuilder.accounts.length;
				// Each market code from the reply is compared with column 0 of every local account
				// row. For example, a reply of "1,2" keeps every local account whose market is "1"
				// or "2".
				for (int i = 0; i < len; i++) {
					for (int j = 0; j < len2; j++) {
						if (accounts[i].equals(RequestBuilder.accounts[j][0])) {
							accountMarkets.put(RequestBuilder.accounts[j][1],
									RequestBuilder.accounts[j][0]);
						}
					}
				}
				if (accountMarkets.isEmpty()) {
					showMessage("没有匹配的股东账号");
					return;
				}
				Set<String> accountSet = accountMarkets.keySet();
				final String[] selectAccounts = (String[]) accountSet.toArray(new String[] {});
				selectedAccounts.addAll(accountSet);
				boolean[] c = new boolean[selectAccounts.length];
				for (int i = 0; i < c.length; i++) {
					c[i] = true;
				}

				String[] marketName = new String[selectAccounts.length];
				for (int i = 0, l = marketName.length; i < l; i++) {
					String market = accountMarkets.get(selectAccounts[i]);
					// For example, market "1" and account A1 give "沪A: A1". A market code missing
					// from marketLabels shows as "null: A1" by string concatenation.
					marketName[i] = marketLabels.get(market) + ": " + selectAccounts[i];
				}
				final String confirmMsg = message;
				final String confirmMode = signMode;
				AlertDialog.Builder adb = new AlertDialog.Builder(
						new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
				adb.setTitle("请选择股东帐号");
				// Ticking and unticking edit selectedAccounts in place, indexed through the same
				// selectAccounts array that built the labels.
				adb.setMultiChoiceItems(marketName, c, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						if (isChecked) {
							selectedAccounts.add(selectAccounts[which]);
						} else {
							selectedAccounts.remove(selectAccounts[which]);
						}

					}
				});
				adb.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Signing can't proceed with no account ticked. The list dialog still
						// closes, and the user must query again.
						if (selectedAccounts.isEmpty()) {
							showMessage("请选择帐号");
						} else {
							showSignDialog(confirmMsg, confirmMode);
						}
					}
				});
				adb.setNegativeButton("取消", null);
				adb.show();
			}
		} else if (request == signRequest) {
			if (!tradeData.isSuccess()) {
				showMessage(tradeData.getString("21009"));
				return;
			}
			String returnMsg = tradeData.getString(0, "1208");// 提示信息
			showMessage(returnMsg);
		}
	}

	/**
	 * 发起协议签署请求
	 * 
	 * @param signMode
	 *            账户签署方式，为 1 时带上所选股东帐号
	 * @param smsCode
	 *            适当性检查返回的结果，非空时随请求发送
	 */
	private void requestSign(String signMode, String smsCode) {
		// Both lists are built in one loop over the same set, so their positions stay paired. For
		// example, A1 on market "1" and B2 on market "2" give "1,2," and "A1,B2,", each with a
		// trailing comma. In mode "0" both stay empty.
		StringBuilder marketSb = new StringBuilder("");
		StringBuilder accountSb = new StringBuilder("");
		if (signMode.equals("1")) {
			for (String key : selectedAccounts) {
				marketSb.append(accountMarkets.get(key)).append(",");
				accountSb.append(key).append(",");
			}
		}
		TradeResult request = RequestBuilder.create("12334").put("1026", "0")
				.put("1021", marketSb.toString()).put("1019", accountSb.toString())
				.put("1820", protocolType);
		// The appropriateness result goes in field 6225 only when one was given. The direct path
		// passes null.
		if (smsCode != null) {
			request.put("6225", smsCode);
		}
		RequestPacket[] requests = { new RequestPacket(request.build()) };
		signRequest = new TradeRequest(requests);
		registRequestListener(signRequest);
		sendRequest(signRequest, true);
	}

	final void showSignDialog(String message, final String signMode) {
		// Kept in a field because on the appropriateness path the sign request is sent later from
		// onPass, which reads this value. The local in handleResponse only shadows it.
		this.signMode = signMode;
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setTitle(protocolTitle);
		dialog.message = message;
		dialog.setPositiveButton("签署", new ConfirmDialog.ConfirmListener() {
			@Override
			public void onListener() {
				// The manager is released before every signing attempt, on both the new and old
				// appropriateness paths.
				AppropriatenessManager.getInstance().release();
				// With the new appropriateness flow, signing waits for onPass to deliver the
				// check result. Otherwise it is sent at once with no code.
				if (AppConfig.isNewAppropriateness()) {
					// Only the seventh argument differs between the two protocol types.
					if (SignProtocol.this.protocolType.equals("0"))
						AppropriatenessManager.getInstance().start(SignProtocol.this, SignProtocol.this,
								null, null, null, "23", "12", "0");// 退市整理板请求接口为12
					else
						AppropriatenessManager.getInstance().start(SignProtocol.this, SignProtocol.this,
								null, null, null, "23", "13", "0"); //风险警示板请求接口为13
				} else {
					requestSign(SignProtocol.this.signMode, null);
				}
			}
		});
		dialog.setNegativeButton(getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
			@Override
			public void onListener() {
			}
		});
		dialog.show(this);
	}

	@Override
	public final boolean onHeaderButtonClick(View v) {
		// Only tag 0 acts, by closing the screen. The method always returns false.
		final int id = (Integer) v.getTag();
		switch (id) {
		case 0:
			finish();
			break;
		default:
			break;
		}
		return false;
	}
	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig cfg) {
		cfg.style = 40;
		// protocolTitle is assigned in init before header.setup runs.
		cfg.title = protocolTitle;
		cfg.listener = this;
	}
	@Override
	public final void setHeader(DzhHeader h) {
		this.header = h;
	}
	@Override
	protected final void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		// header is set in init, or replaced through setHeader.
		header.refresh();
	}

	@Override
	public final void onMessage(String message) {
		// Null messages from the appropriateness manager are ignored.
		if (message != null)
			showMessage(message);
	}

	@Override
	public final void onError() {
		showMessage("网络或接口异常，适当性检查中断");
	}

	@Override
	public final void onPass(String result) {
		// The sign mode comes from the field that showSignDialog stored, because the check
		// finishes after that dialog has returned.
		requestSign(signMode, result);
	}
}
