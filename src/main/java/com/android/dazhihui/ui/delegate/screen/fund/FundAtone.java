/*
 * Fund redemption page. Typing a six-digit code hides the custom keyboard and queries the fund so
 * that its name is filled in. The confirm button checks the inputs, shows a dialog and, once
 * approved, sends the redemption. Each request is kept in a field, so handleResponse tells a
 * lookup reply from a redemption reply by identity. The keyboard is built only in
 * onActivityCreated, after the views exist, and the code field's touch handler relies on it being
 * there.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import com.android.dazhihui.R;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.SoftKeyboard;
import com.android.dazhihui.util.AppConfig;

/**
 * 基金赎回. The fund is looked up as in FundEntrust (12692 / 11916); the redemption goes as 12694
 * with 1026 "102" under the new fund interface, else as 11900 with 1026 "2".
 */
public class FundAtone extends DelegateBaseFragment {
	/**
	 * Stays null until onActivityCreated runs; isKeyboardShown guards against that.
	 */
	SoftKeyboard keyboardHelper;
	private EditText codeEdit;
	private EditText nameEdit;
	private EditText amountEdit;
	private TradeRequest infoRequest;
	private TradeRequest atoneRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.trade_fundatone, container, false);
		codeEdit = (EditText) view.findViewById(R.id.codeEdit);
		nameEdit = (EditText) view.findViewById(R.id.codeNameEdit);
		amountEdit = (EditText) view.findViewById(R.id.operateEidt);
		// Consuming the touch by returning true keeps the system keyboard from handling it. The
		// custom keyboard is pointed at the code field instead, and the cursor is moved to the
		// touch's x position.
		codeEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				keyboardHelper.setTarget(codeEdit);
				keyboardHelper.show();
				codeEdit.requestFocus();
				keyboardHelper.moveCursorTo(event.getX());
				return true;
			}
		});
		codeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit. Only a length of exactly 6 starts a lookup; any other length
				// clears the name left over from an earlier fund.
				if (s.length() == 6) {
					keyboardHelper.hide();
					queryFund(s.toString());
				} else {
					nameEdit.setText("");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		view.findViewById(R.id.confrimBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The keyboard looks its view up in the activity, so it is made once this page's views are attached.
		keyboardHelper = new SoftKeyboard(getActivity(), getActivity(), codeEdit, (ScrollView) getView().findViewById(R.id.fund_scroll));
	}

	public boolean isKeyboardShown() {
		return keyboardHelper != null && keyboardHelper.isShown();
	}

	/**
	 * A newer lookup replaces infoRequest. A successful reply to an earlier lookup then matches
	 * neither request field in handleResponse and is dropped.
	 */
	void queryFund(String code) {
		TradeResult query = AppConfig.isSupportFundNewInterface()
				? RequestBuilder.create("12692").put("1206", 0).put("1277", 1).put("6002", code).put("2315", "2")
				: RequestBuilder.create("11916").put("1090", code).put("1206", "0").put("1277", "1");
		infoRequest = new TradeRequest(new RequestPacket[] {new RequestPacket(query.build())});
		registRequestListener(infoRequest);
		sendRequestWithProgress(infoRequest, true);
	}

	void confirm() {
		final String code = codeEdit.getText().toString();
		final String amount = amountEdit.getText().toString();
		// Only the code's length and a non-empty amount are checked here; the amount's format is
		// left to the server.
		if (code.length() != 6) {
			showMessage("　　基金代码必须为完整的6位。");
			return;
		}
		if (amount.length() == 0) {
			showMessage("　　赎回份额必须填写。");
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setTitle(getString(R.string.HZ_JJSH));
		dialog.message = "基金代码：" + code + "\n基金名称：" + nameEdit.getText() + "\n赎回份额：" + amount + "\n"
				+ getString(R.string.fund_atone_confirm);
		dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
			@Override
			public void onListener() {
				// code and amount were captured when confirm ran, so the request uses the values
				// shown in the dialog.
				TradeResult atone = AppConfig.isSupportFundNewInterface()
						? RequestBuilder.create("12694").put("6002", code).put("1040", amount).put("1026", "102")
								.put("1021", "").put("1019", "").put("1041", amount).put("2315", "2")
						: RequestBuilder.create("11900").put("1090", code).put("1040", amount).put("1026", "2");
				atoneRequest = new TradeRequest(new RequestPacket[] {new RequestPacket(atone.build())});
				registRequestListener(atoneRequest);
				sendRequestWithProgress(atoneRequest, true);
			}
		});
		dialog.setNegativeButton(getString(R.string.cancel), null);
		dialog.show(getActivity());
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		// The cast assumes every response this page receives is a TradePackResponse.
		RequestPacket packet = ((TradePackResponse) response).response;
		if (!RequestPacket.checkConnected(packet, getActivity())) {
			return;
		}
		TradeResult result = TradeResult.parse(packet.payload);
		// Any failed reply, whether lookup or redemption, shows the server's message from field
		// 21009.
		if (!result.isSuccess()) {
			showMessage(result.getString("21009"));
		} else if (request == infoRequest) {
			if (result.getRowCount() > 0) {
				// Only the first row is read; an empty result leaves the name field as it was.
				nameEdit.setText(result.getString(0, AppConfig.isSupportFundNewInterface() ? "2363" : "1091"));
			}
		} else if (request == atoneRequest) {
			// Setting the code to empty also fires the text watcher, and since the length is then
			// 0 the name field is cleared too.
			codeEdit.setText("");
			amountEdit.setText("");
			showMessage("　　委托请求提交成功。合同号为：" + result.getString(0, "1042"));
		}
	}

	@Override
	public void handleTimeout(Request request) {
		super.handleTimeout(request);
		// Timeouts show prompt 1, while network exceptions show prompt 9 in netException.
		promptError(1);
	}

	@Override
	public void netException(Request request, Exception e) {
		super.netException(request, e);
		promptError(9);
	}
}
