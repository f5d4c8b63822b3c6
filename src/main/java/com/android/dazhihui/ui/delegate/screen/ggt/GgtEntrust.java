/*
 * Buy and sell order page for Hong Kong stocks through the Shanghai or Shenzhen link. init reads
 * type and sh_sz_type, fills the account spinner with the accounts for that type, and wires a
 * watcher that looks the stock up once five characters are typed; a code passed in starts that
 * lookup. The lookup reply sets the name and moves the spinner to the first account whose market
 * matches. confirmEntrust validates the input and shows a dialog, then sendEntrust sends the order
 * with the chosen account. Both requests get their market parameters from addMarketParams for the
 * same shSzType.
 */
package com.android.dazhihui.ui.delegate.screen.ggt;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.R;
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

/** 港股通买入(type 0)/卖出(type 1), sh_sz_type 0 沪港通, 1 深港通; codes/saccount 预填代码和股东账号 */
public class GgtEntrust extends DelegateBaseActivity implements
		DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	private DzhHeader header;
	private Spinner accountSpinner;
	private EditText codeEdit;
	private TextView nameText;
	private EditText priceEdit;
	private EditText countEdit;
	/**
	 * Each row is used as a market and an account: [0] is sent as 1021 and compared with the
	 * market in the lookup reply, while [1] is shown and sent as 1019.
	 */
	private String[][] accounts;
	private int type;
	private int shSzType;
	private TradeRequest stockRequest;
	private TradeRequest entrustRequest;

	@Override
	public final void init(Bundle savedInstanceState) {
		setContentView(R.layout.ggt_entrust_layout);
		Bundle extras = getIntent().getExtras();
		String code = null;
		String holder = null;
		if (extras != null) {
			type = extras.getInt("type");
			shSzType = extras.getInt("sh_sz_type");
			code = extras.getString("codes");
			holder = extras.getString("saccount");
		}
		header = (DzhHeader) findViewById(R.id.ggt_entrust_header);
		header.setup(this, this);
		accountSpinner = (Spinner) findViewById(R.id.ggt_entrust_account);
		codeEdit = (EditText) findViewById(R.id.ggt_entrust_code);
		nameText = (TextView) findViewById(R.id.ggt_entrust_name);
		priceEdit = (EditText) findViewById(R.id.ggt_entrust_price);
		countEdit = (EditText) findViewById(R.id.ggt_entrust_count);
		Button okButton = (Button) findViewById(R.id.ggt_entrust_ok);
		okButton.setText(type == 0 ? "买入" : "卖出");

		// If no accounts are found, GgtTradeMenu.splitRowsByType is called and the lookup is tried
		// once more; if it is still null, the spinner is disabled.
		accounts = getAccounts(shSzType);
		if (accounts == null) {
			GgtTradeMenu.splitRowsByType();
			accounts = getAccounts(shSzType);
		}
		if (accounts != null) {
			String[] names = new String[accounts.length];
			for (int i = 0; i < accounts.length; i++) {
				// Each entry is the market's name, a space, then the account.
				names[i] = RequestBuilder.getMarketName(accounts[i][0]) + " " + accounts[i][1];
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			accountSpinner.setAdapter(adapter);
			// The holder from the intent selects the first row with that account; with no match,
			// the spinner stays at position 0.
			for (int i = 0; i < accounts.length; i++) {
				if (accounts[i][1].equals(holder)) {
					accountSpinner.setSelection(i);
					break;
				}
			}
		} else {
			accountSpinner.setEnabled(false);
		}

		// The five-character length filter caps the code, so the watcher's check for a length of 5
		// means the code is complete.
		codeEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
		codeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() == 5) {
					queryStock(s.toString());
				} else {
					nameText.setText("");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmEntrust();
			}
		});
		if (code != null) {
			codeEdit.setText(code);
		}
	}

	void queryStock(String code) {
		// The 1021 value depends only on shSzType: "21" when it is 1, and "17" otherwise.
		TradeResult result = RequestBuilder.create("12670").put("1036", code)
				.put("1021", shSzType == 1 ? "21" : "17").put("2315", "3");
		addMarketParams(shSzType, result);
		stockRequest = new TradeRequest(new RequestPacket[] {new RequestPacket(result.build())});
		registRequestListener(stockRequest);
		sendRequest(stockRequest);
	}

	void confirmEntrust() {
		String code = codeEdit.getText().toString();
		String price = priceEdit.getText().toString();
		String count = countEdit.getText().toString();
		if (code.length() < 5) {
			showMessage("请输入5位股票代码。");
			return;
		}
		if (price.length() == 0 || count.length() == 0) {
			showMessage("请输入委托价格和委托数量。");
			return;
		}
		// This check runs after the text checks, so without accounts the message only appears once
		// code, price and count are all filled in.
		if (accounts == null || accounts.length == 0) {
			showMessage("没有股东账号，无法完成委托。");
			return;
		}
		// The account row is picked here and passed to sendEntrust, so the dialog and the order
		// use the same account even if the spinner changes later.
		final String[] account = accounts[accountSpinner.getSelectedItemPosition()];
		String message = "股东账号:" + account[1] + "\n证券代码:" + code + "\n证券名称:" + nameText.getText()
				+ "\n委托价格:" + price + "\n委托数量:" + count + "\n是否确认" + (type == 0 ? "买入" : "卖出") + "？";
		showConfirmDialog("委托确认", message, getString(R.string.confirm), getString(R.string.cancel),
				new ConfirmDialog.ConfirmListener() {
					@Override
					public void onListener() {
						sendEntrust(account);
					}
				}, null, null);
	}

	void sendEntrust(String[] account) {
		// type is sent as 1026 unchanged. Code, price and count are read from the fields again at
		// send time.
		TradeResult result = RequestBuilder.create("12650").put("1026", type)
				.put("1021", account[0]).put("1019", account[1])
				.put("1036", codeEdit.getText().toString())
				.put("1041", priceEdit.getText().toString())
				.put("1040", countEdit.getText().toString()).put("2315", "3");
		addMarketParams(shSzType, result);
		entrustRequest = new TradeRequest(new RequestPacket[] {new RequestPacket(result.build())});
		registRequestListener(entrustRequest);
		sendRequest(entrustRequest, true);
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		RequestPacket packet = ((TradePackResponse) response).response;
		if (!RequestPacket.checkConnected(packet, this)) {
			return;
		}
		TradeResult result = TradeResult.parse(packet.payload);
		if (!result.isSuccess()) {
			showMessage(result.getString("21009"));
		} else if (request == stockRequest) {
			// The name comes from the first row. The reply's market then selects the first account
			// row in that market; with no match, the current selection is kept.
			nameText.setText(result.getString(0, "1037"));
			String market = result.getString(0, "1021");
			for (int i = 0; accounts != null && i < accounts.length; i++) {
				if (accounts[i][0].equals(market)) {
					accountSpinner.setSelection(i);
					break;
				}
			}
		} else if (request == entrustRequest) {
			String entrustNo = result.getString(0, "1042");
			// When the reply has no entrust number in 1042, the server's text in 1208 is shown
			// instead.
			showMessage(entrustNo != null ? "委托成功，委托编号：" + entrustNo + "。" : result.getString(0, "1208"));
			// Clearing the code fires the watcher, which also clears the name.
			codeEdit.setText("");
			priceEdit.setText("");
			countEdit.setText("");
		}
	}

	@Override
	public final boolean onHeaderButtonClick(View v) {
		// Tag 0 finishes the screen; other header buttons do nothing, and false is returned either
		// way.
		if ((Integer) v.getTag() == 0) {
			finish();
		}
		return false;
	}

	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.style = 40;
		// The title follows type: buy for 0, sell for anything else.
		config.title = getString(type == 0 ? R.string.SH_AND_HK_ENTRUST_BUY : R.string.SH_AND_HK_ENTRUST_SELL);
		config.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader dzhHeader) {
		header = dzhHeader;
	}

	@Override
	protected final void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		header.refresh();
	}
}
