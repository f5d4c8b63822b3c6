/*
 * Dividend-mode setting page. A six-digit code starts a fund lookup that fills the share field
 * and, under the new fund interface, stores the serial number that the submission later sends. The
 * spinner lists one of two label sets, chosen by the interface flag. At submit time, the selected
 * position indexes the code array that goes with that set. handleResponse tells lookup replies
 * from submit replies by comparing the request against the two request fields.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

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
import com.android.dazhihui.util.StringUtils;

/**
 * 分红方式设置: the new fund interface looks up with 12692 and
 * submits 12868 with the serial number 6003 it returned; the old one looks up with 11916 and
 * submits 11914.
 */
public class FundDividend extends DelegateBaseFragment {
	/**
	 * Index-aligned with MODE_LABELS, so position 1, "现金分红", sends "1".
	 */
	private static final String[] MODE_CODES = {"0", "1"};
	private static final String[] MODE_LABELS = {"份额分红", "现金分红"};
	/**
	 * Index-aligned with OLD_MODE_LABELS, so "红利再投" at position 1 sends "4". The two sets differ
	 * in both codes and labels, so the spinner's labels and the code array must come from the same
	 * interface.
	 */
	private static final String[] OLD_MODE_CODES = {"1", "4"};
	private static final String[] OLD_MODE_LABELS = {"现金分红", "红利再投"};
	private EditText codeEdit;
	private EditText shareEdit;
	private Spinner modeSpinner;
	/**
	 * Empty until a new-interface lookup succeeds, and reset whenever the code is not six
	 * characters long, so a number belonging to another fund is not kept.
	 */
	private String serialNumber = "";
	private TradeRequest infoRequest;
	private TradeRequest submitRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.trade_funddividend, container, false);
		codeEdit = (EditText) view.findViewById(R.id.codeEdit);
		shareEdit = (EditText) view.findViewById(R.id.canEdit);
		modeSpinner = (Spinner) view.findViewById(R.id.dividendSpinner);
		// The labels are fixed when the view is built, while confirm and handleResponse read the
		// flag again. They only stay consistent if the flag does not change while the page is
		// open.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
				AppConfig.isSupportFundNewInterface() ? MODE_LABELS : OLD_MODE_LABELS);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		modeSpinner.setAdapter(adapter);
		codeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() == 6) {
					queryFund(s.toString());
				} else {
					shareEdit.setText("");
					serialNumber = "";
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
		if (code.length() != 6) {
			showMessage("　　基金代码必须为完整的6位。");
			return;
		}
		final boolean newInterface = AppConfig.isSupportFundNewInterface();
		// The position is read once and then used both for the label in the dialog and for the
		// code that is sent.
		final int position = modeSpinner.getSelectedItemPosition();
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setTitle("分红方式提示");
		// The format string takes the code, the share text and the mode label, in that order.
		dialog.message = String.format(getString(R.string.fund_fenhong_confirm), code, shareEdit.getText().toString(),
				(newInterface ? MODE_LABELS : OLD_MODE_LABELS)[position]);
		dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
			@Override
			public void onListener() {
				// The old interface sends no serial number; the new one sends whatever the last
				// lookup stored.
				TradeResult submit = newInterface
						? RequestBuilder.create("12868").put("6002", code).put("6003", serialNumber)
								.put("1096", MODE_CODES[position]).put("2315", "2")
						: RequestBuilder.create("11914").put("1090", code).put("1096", OLD_MODE_CODES[position]);
				submitRequest = new TradeRequest(new RequestPacket[] {new RequestPacket(submit.build())});
				registRequestListener(submitRequest);
				sendRequestWithProgress(submitRequest, true);
				// Clearing the code fires the watcher, which also empties shareEdit and
				// serialNumber. This runs after the request has been built and sent, so that
				// request keeps the values it already has.
				codeEdit.setText("");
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
		} else if (request == infoRequest) {
			if (result.getRowCount() > 0) {
				boolean newInterface = AppConfig.isSupportFundNewInterface();
				shareEdit.setText(StringUtils.nullToEmpty(result.getString(0, newInterface ? "2363" : "1091")));
				if (newInterface) {
					serialNumber = StringUtils.nullToEmpty(result.getString(0, "6003"));
				}
			}
		} else if (request == submitRequest) {
			// On success, the server's text in field 1208 of the first row is shown.
			showMessage(StringUtils.nullToEmpty(result.getString(0, "1208")));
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
