/*
 * Collateral transfer form built entirely in code: a header, code and amount fields, and two
 * buttons. Each button calls transfer with its own kind. transfer checks the input, sends 12026
 * with blank account, market and price fields, and keeps the request. handleResponse shows the
 * contract number (1042) or the error text (21009) only for that request.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;

/**
 * 担保品划转, opened after MarColVerify: moves shares of a stock into the credit account (划入,
 * 12026 with 1026 "9") or back out of it (划出, "10").
 */
public class MarginColScreen extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	private DzhHeader header;
	private EditText codeEdit;
	private EditText amountEdit;
	/**
	 * Holds the latest transfer only; replies to earlier ones are passed to super and not shown.
	 */
	private TradeRequest transferRequest;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// There is no layout resource; the header goes in first so it sits above the fields.
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		header = new DzhHeader(this, null);
		root.addView(header);
		header.setup(this, this);
		codeEdit = new EditText(this);
		codeEdit.setHint("证券代码");
		codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		root.addView(codeEdit);
		amountEdit = new EditText(this);
		amountEdit.setHint("划转数量");
		amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		root.addView(amountEdit);
		String[] labels = { "划入信用账户", "划出到普通账户" };
		for (int i = 0; i < labels.length; i++) {
			// Button 0 gets "9" (into the credit account) and button 1 gets "10" (out of it). The
			// value is final so each listener captures its own kind.
			final String kind = i == 0 ? "9" : "10";
			Button button = new Button(this);
			button.setText(labels[i]);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					transfer(kind);
				}
			});
			root.addView(button);
		}
		setContentView(root);
	}

	private void transfer(String kind) {
		// The code must be exactly 6 characters and the amount non-empty. For example, a 5-digit
		// code is rejected before anything is sent.
		if (codeEdit.length() != 6 || amountEdit.length() == 0) {
			showMessage("股票代码、数量都必须填写。");
			return;
		}
		// Account (1019), market (1021) and price (1041) are sent empty; only kind, code and
		// amount carry values.
		TradeResult result = RequestBuilder.create("12026").put("1026", kind).put("1019", "").put("1021", "")
				.put("1036", codeEdit.getText().toString()).put("1040", amountEdit.getText().toString()).put("1041", "");
		transferRequest = new TradeRequest(new RequestPacket[] { new RequestPacket(result.build()) });
		registRequestListener(transferRequest);
		sendRequest(transferRequest, true);
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		if (request == transferRequest) {
			TradeResult result = TradeResult.parse(((TradePackResponse) response).response.payload);
			// On success the contract number comes from 1042 of the first row. Otherwise the
			// server's 21009 text is shown.
			showMessage(result.isSuccess() ? "划转委托已提交。合同号为：" + result.getString(0, "1042") : result.getString("21009"));
		}
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.style = 40;
		config.title = "担保品划转";
		config.listener = this;
	}

	@Override
	public void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	public boolean onHeaderButtonClick(View v) {
		// The header button tagged 0 closes the screen.
		if (((Integer) v.getTag()).intValue() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onThemeChanged(ScreenState state) {
		super.onThemeChanged(state);
		header.refresh();
	}
}
