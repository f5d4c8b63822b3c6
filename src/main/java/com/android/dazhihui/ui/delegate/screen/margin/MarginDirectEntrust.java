/*
 * Builds the direct-repayment form in code rather than from a layout. Mode 3 shows a code field
 * and a share quantity; any other mode shows an amount, a contract label and a button that opens
 * the contract query for picking. submit validates the fields, fills a 12026 request and keeps it
 * in entrustRequest, and handleResponse reacts only to the reply to that request. Picked contracts
 * reach the form through the static checkedRows, which onCreateView resets and onActivityResult
 * reads.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import java.util.Hashtable;
import java.util.List;

/**
 * 直接还款 ("mode" 2, 现金还款: an amount, optionally against contracts picked from query 12368)
 * and 直接还券 ("mode" 3, 现券还券: shares of the credit holdings). Both go out as 12026, 1026 "5"
 * and "8". The picked contracts come back from MarginQueryFragment through checkedRows.
 */
public class MarginDirectEntrust extends DelegateBaseFragment {

	/**
	 * Static, so it is shared with the query screen and outlives this fragment; null means no
	 * contract was picked.
	 */
	public static List<Hashtable<String, String>> checkedRows;
	public static List<TableLayoutGroup.TableRow2> tableRows;

	private int mode;
	private EditText codeEdit;
	private EditText amountEdit;
	private TextView contractView;
	private TradeRequest entrustRequest;

	@Override
	public void readArguments() {
		Bundle args = getArguments();
		// Without arguments, or without a "mode" key, the form falls back to cash repayment.
		mode = args == null ? 2 : args.getInt("mode", 2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Clears a selection left by an earlier form so it is not sent with this one.
		checkedRows = null;
		tableRows = null;
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(20, 20, 20, 20);
		if (mode == 3) {
			codeEdit = new EditText(getActivity());
			codeEdit.setHint("证券代码");
			codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			root.addView(codeEdit);
		}
		amountEdit = new EditText(getActivity());
		amountEdit.setHint(mode == 3 ? "还券数量" : "还款金额");
		amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		root.addView(amountEdit);
		if (mode == 2) {
			contractView = new TextView(getActivity());
			contractView.setText("未指定合约");
			root.addView(contractView);
			Button choose = new Button(getActivity());
			choose.setText("选择合约");
			choose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putInt("id_Mark", 12368);
					bundle.putInt("mark_type", 1);
					bundle.putString("name_Mark", "选择合约");
					bundle.putBoolean("CHOICE_TYPE", true);
					startActivityForResult(new Intent(getActivity(), MarginQueryActivity.class).putExtras(bundle), 1);
				}
			});
			root.addView(choose);
		}
		Button submit = new Button(getActivity());
		submit.setText(mode == 3 ? "还券" : "还款");
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		root.addView(submit);
		return root;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode and resultCode are not checked; the label follows whatever checkedRows holds
		// on return, e.g. three picked rows show 已选合约3笔.
		if (checkedRows != null && contractView != null) {
			contractView.setText("已选合约" + checkedRows.size() + "笔");
		}
	}

	private void submit() {
		String amount = amountEdit.getText().toString();
		// codeEdit exists only in mode 3, so the length check is guarded by the mode test; the
		// code must be exactly 6 characters.
		if (mode == 3 && codeEdit.length() != 6) {
			showMessage("股票代码须为完整 6 位。");
			return;
		}
		if (amount.length() == 0) {
			showMessage(mode == 3 ? "请输入还券数量" : "请输入还款金额");
			return;
		}
		// Fields common to both modes; 1019 and 1021 are sent empty.
		TradeResult result = RequestBuilder.create("12026").put("1019", "").put("1021", "");
		// For 还券 the quantity goes in 1040 and 1041 stays empty; for 还款 it is the other way round.
		if (mode == 3) {
			result.put("1026", "8").put("1036", codeEdit.getText().toString()).put("1040", amount).put("1041", "");
		} else {
			StringBuilder serials = new StringBuilder();
			if (checkedRows != null) {
				for (Hashtable<String, String> row : checkedRows) {
					// Joins the 1221 values with commas and no trailing separator: rows holding 7
					// and 9 give "7,9", and no picked rows give an empty 1221.
					serials.append(serials.length() == 0 ? "" : ",").append(row.get("1221"));
				}
			}
			result.put("1026", "5").put("1036", "").put("1041", amount).put("1040", "").put("1221", serials.toString());
		}
		entrustRequest = new TradeRequest(new RequestPacket[] { new RequestPacket(result.build()) });
		registRequestListener(entrustRequest);
		sendRequestWithProgress(entrustRequest, true);
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		// Replies to other requests registered on this fragment are left to the base class.
		if (request != entrustRequest) {
			return;
		}
		TradeResult result = TradeResult.parse(((TradePackResponse) response).response.payload);
		if (result.isSuccess()) {
			// Only the amount is cleared on success; the code and the picked contracts stay for
			// another order.
			amountEdit.setText("");
			showMessage("委托请求提交成功。合同号为：" + result.getString(0, "1042"));
		} else {
			showMessage(result.getString("21009"));
		}
	}
}
