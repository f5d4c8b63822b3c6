/*
 * Fund conversion page with two code fields, one for the fund given up and one for the fund taken
 * in. Each field has its own CodeWatcher that looks the fund up once six characters are typed.
 * queryFund stores the request in infoRequest or targetRequest depending on which field asked, so
 * handleResponse writes the returned name into the matching name field. confirm checks both codes
 * and the amount, shows a dialog and sends the conversion; on success the inputs are cleared and
 * the contract number is shown.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import com.android.dazhihui.util.AppConfig;

/**
 * 基金转换: both funds are looked up as in FundEntrust (12692 / 11916); the conversion goes as 11904
 * with the fund given up in 1090, the fund taken in 1093 and the shares in 1040.
 */
public class FundTransfer extends DelegateBaseFragment {
	private EditText codeEdit;
	private EditText nameEdit;
	private EditText targetCodeEdit;
	private EditText targetNameEdit;
	private EditText amountEdit;
	private TradeRequest infoRequest;
	private TradeRequest targetRequest;
	private TradeRequest transferRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.trade_fundtransfer, container, false);
		codeEdit = (EditText) view.findViewById(R.id.codeEdit);
		nameEdit = (EditText) view.findViewById(R.id.codeNameEdit);
		targetCodeEdit = (EditText) view.findViewById(R.id.targetCodeEdit);
		targetNameEdit = (EditText) view.findViewById(R.id.targetNameEdit);
		amountEdit = (EditText) view.findViewById(R.id.operateEidt);
		codeEdit.addTextChangedListener(new CodeWatcher(nameEdit, false));
		targetCodeEdit.addTextChangedListener(new CodeWatcher(targetNameEdit, true));
		view.findViewById(R.id.confrimBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
		return view;
	}

	/**
	 * One class serves both code fields. target decides which request field the lookup is stored
	 * in, and nameView is the field cleared when the code is not six characters long.
	 */
	private final class CodeWatcher implements TextWatcher {
		private final EditText nameView;
		private final boolean target;

		CodeWatcher(EditText nameView, boolean target) {
			this.nameView = nameView;
			this.target = target;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Only an exact length of 6 starts a lookup; any other length clears the paired name.
			if (s.length() == 6) {
				queryFund(s.toString(), target);
			} else {
				nameView.setText("");
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	void queryFund(String code, boolean target) {
		TradeResult query = AppConfig.isSupportFundNewInterface()
				? RequestBuilder.create("12692").put("1206", 0).put("1277", 1).put("6002", code).put("2315", "2")
				: RequestBuilder.create("11916").put("1090", code).put("1206", "0").put("1277", "1");
		TradeRequest request = new TradeRequest(new RequestPacket[] {new RequestPacket(query.build())});
		// Only the latest lookup for each field is kept. A successful reply to an older one
		// matches neither field in handleResponse and is dropped.
		if (target) {
			targetRequest = request;
		} else {
			infoRequest = request;
		}
		registRequestListener(request);
		sendRequestWithProgress(request, true);
	}

	void confirm() {
		final String code = codeEdit.getText().toString();
		final String target = targetCodeEdit.getText().toString();
		final String amount = amountEdit.getText().toString();
		// Both codes must be exactly six characters; either one being short stops the submission
		// with the same message.
		if (code.length() != 6 || target.length() != 6) {
			showMessage("　　基金代码必须为完整的6位。");
			return;
		}
		if (amount.length() == 0) {
			showMessage("　　转换份额必须填写。");
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setTitle(getString(R.string.HZ_JJZH));
		dialog.message = "转出基金：" + code + " " + nameEdit.getText() + "\n转入基金：" + target + " "
				+ targetNameEdit.getText() + "\n转换份额：" + amount + "\n" + getString(R.string.fund_transfer_confirm);
		dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
			@Override
			public void onListener() {
				// Unlike the lookups, the conversion request is the same whichever interface flag
				// is set.
				TradeResult transfer = RequestBuilder.create("11904").put("1090", code).put("1093", target).put("1040", amount);
				transferRequest = new TradeRequest(new RequestPacket[] {new RequestPacket(transfer.build())});
				registRequestListener(transferRequest);
				sendRequestWithProgress(transferRequest, true);
			}
		});
		dialog.setNegativeButton(getString(R.string.cancel), null);
		dialog.show(getActivity());
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		RequestPacket packet = ((TradePackResponse) response).response;
		if (!RequestPacket.checkConnected(packet, getActivity())) {
			return;
		}
		TradeResult result = TradeResult.parse(packet.payload);
		if (!result.isSuccess()) {
			showMessage(result.getString("21009"));
		} else if (request == infoRequest || request == targetRequest) {
			if (result.getRowCount() > 0) {
				(request == infoRequest ? nameEdit : targetNameEdit)
						.setText(result.getString(0, AppConfig.isSupportFundNewInterface() ? "2363" : "1091"));
			}
		} else if (request == transferRequest) {
			// Clearing both codes fires both watchers, which clear both name fields as well.
			codeEdit.setText("");
			targetCodeEdit.setText("");
			amountEdit.setText("");
			showMessage("　　委托请求提交成功。合同号为：" + result.getString(0, "1042"));
		}
	}

	@Override
	public void handleTimeout(Request request) {
		super.handleTimeout(request);
		promptError(1);
	}

	@Override
	public void netException(Request request, Exception e) {
		super.netException(request, e);
		promptError(9);
	}
}
