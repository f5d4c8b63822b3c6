/*
 * Shows the table of the category and opens a quantity dialog for the tapped row. It then sends
 * the give-up order built from that row's market, holder account, code and field 1800. The request
 * is kept in giveupRequest so handleResponse can pick out its reply. A successful reply reloads
 * the table through refresh, which loadInitialData also uses for the first load.
 */
package com.android.dazhihui.ui.delegate.screen.newstock;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.Hashtable;

/**
 * 中签放弃: lists the subscriptions of the category; a tapped row asks for the quantity to give
 * up and sends it with 12928 (normal account) or 12942 (credit account), the ids that follow the
 * subscription queries 12926/12940.
 */
public class NewStockGiveup extends TradeTableBaseFragment {
	private TradeRequest giveupRequest;

	@Override
	public void initViews() {
	}

	@Override
	public void loadInitialData() {
		refresh();
	}

	@Override
	public void onRowClicked(TableLayoutGroup.TableRow2 row, int position, String[] columnTitles, String[] columnCodes) {
		// Taps on positions without row data open no dialog.
		final Hashtable<String, String> data = getRowData(position);
		if (data == null) {
			return;
		}
		// The dialog shows the row's 1037 and 1036 values side by side, each blank when absent.
		View view = LayoutInflater.from(getActivity()).inflate(ResourceIds.Layout.trade_new_stock_giveup, null);
		((TextView) view.findViewById(ResourceIds.Id.tv_name)).setText(StringUtils.nullToEmpty(data.get("1037")) + " "
				+ StringUtils.nullToEmpty(data.get("1036")));
		final EditText numEdit = (EditText) view.findViewById(ResourceIds.Id.et_num);
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setTitle(getString(ResourceIds.StringIds2.new_stock_giveup));
		dialog.customView = view;
		dialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
			@Override
			public void onListener() {
				String num = numEdit.getText().toString().trim();
				// Whitespace-only input counts as empty, since the text is trimmed first.
				if (TextUtils.isEmpty(num)) {
					showMessage(getString(ResourceIds.StringIds2.new_stock_giveup_hint));
					return;
				}
				sendGiveup(data, num);
			}
		});
		dialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), null);
		dialog.show(getActivity());
	}

	private void sendGiveup(Hashtable<String, String> data, String num) {
		// Without a login nothing is sent and no message is shown.
		if (!RequestBuilder.isLoggedIn()) {
			return;
		}
		String market = StringUtils.nullToEmpty(data.get("1021"));
		// When the row has no holder account, the one held for its market is used instead.
		String account = data.get("1019");
		// tradeType 1 selects the credit-account id 12942; any other value selects 12928.
		TradeResult result = RequestBuilder.create(RequestBuilder.tradeType == 1 ? "12942" : "12928")
				.put("1021", market)
				.put("1019", TextUtils.isEmpty(account) ? RequestBuilder.getHolderAccount(market) : account)
				.put("1036", data.get("1036"))
				.put("1040", num)
				.put("1800", data.get("1800"));
		giveupRequest = new TradeRequest(new RequestPacket[] { new RequestPacket(result.build()) });
		registRequestListener(giveupRequest);
		sendRequestWithProgress(giveupRequest, true);
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		RequestPacket packet = ((TradePackResponse) response).response;
		// Replies to other requests, and replies without a packet, are ignored here.
		if (request != giveupRequest || packet == null) {
			return;
		}
		TradeResult result = TradeResult.parse(packet.payload);
		if (!result.isSuccess()) {
			showMessage(result.getString("21009"));
			return;
		}
		// The server's 1208 text takes precedence; only when it is empty is the contract number
		// 1042 shown.
		String message = result.getString(0, "1208");
		showMessage(TextUtils.isEmpty(message) ? "委托已提交，合同号：" + StringUtils.nullToEmpty(result.getString(0, "1042")) : message);
		// Reloads the list so it shows the state after the give-up.
		refresh();
	}
}
