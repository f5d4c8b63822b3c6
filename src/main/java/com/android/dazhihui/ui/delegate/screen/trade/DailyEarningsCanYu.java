/*
 * Shows the not-yet-joined balance-growth screen. On start it asks for the joinable cash products
 * (12294) and keeps their code and name rows. The join button lists the names in an
 * ItemListDialog, and the tapped row index is kept in chosen. Confirming sends 12296 with that
 * product's code and the amount typed in the reserve field. handleResponse tells the two replies
 * apart by comparing the request with the stored productRequest and joinRequest.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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
import com.android.dazhihui.ui.widget.DzhHeader;

/**
 * 余额增值(未参与): 说明页, 保留金额和参与按钮. 参与时ItemListDialog列出可参与的现金产品(12294), 点选一项,
 * 确定后签约该产品(12296, 1737为保留金额); 签约后菜单的余额增值进入我的余额增值.
 */
public class DailyEarningsCanYu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

	private DzhHeader header;
	private EditText leaveMoney;
	/** 可参与的产品: {代码1090, 名称1091} */
	private String[][] products = new String[0][];
	/**
	 * The row of products picked in the dialog. It starts at 0 and is never reset, so confirming
	 * without tapping joins the first product, or the one picked last time.
	 */
	private int chosen;
	private TradeRequest productRequest;
	private TradeRequest joinRequest;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(R.layout.daily_earning_canyu);
		header = (DzhHeader) findViewById(R.id.title);
		header.setup(this, this);
		leaveMoney = (EditText) findViewById(R.id.leave_money);
		findViewById(R.id.canyu_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showJoinDialog();
			}
		});
		// Sent once per init. Until its reply arrives, products stays empty and the join button
		// only shows a message.
		productRequest = send(RequestBuilder.create("12294"));
	}

	/**
	 * Wraps the built packet in a TradeRequest, registers this screen for its reply and sends it.
	 * The request is returned so the caller can keep it for matching in handleResponse.
	 */
	private TradeRequest send(TradeResult result) {
		TradeRequest request = new TradeRequest(new RequestPacket[]{new RequestPacket(result.build())});
		registRequestListener(request);
		sendRequest(request, true);
		return request;
	}

	private void showJoinDialog() {
		if (products.length == 0) {
			showMessage("暂无可参与的产品");
			return;
		}
		// The dialog shows names only, and the index it reports maps back to the same row of
		// products.
		String[] names = new String[products.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = products[i][1];
		}
		final ItemListDialog dialog = new ItemListDialog(this, names, getString(R.string.confirm), getString(R.string.cancel));
		dialog.listener = new ItemListDialog.DialogListener() {
			@Override
			public void onConfirm() {
				dialog.dismiss();
				// 1737 carries the reserve text exactly as typed, which may be empty, and it is
				// not checked here.
				joinRequest = send(RequestBuilder.create("12296").put("1090", products[chosen][0]).put("1737", leaveMoney.getText().toString()));
			}

			@Override
			public void onItemClick(int which) {
				chosen = which;
			}

			@Override
			public void onCancel() {
				dialog.dismiss();
			}
		};
		dialog.show();
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		RequestPacket packet = ((TradePackResponse) response).response;
		// When the connection check fails, result is null and none of the branches below runs.
		TradeResult result = RequestPacket.checkConnected(packet, this) ? TradeResult.parse(packet.payload) : null;
		// A failed reply to either request shows its 21009 message before any request matching
		// takes place.
		if (result != null && !result.isSuccess()) {
			showMessage(result.getString("21009"));
		} else if (result != null && request == productRequest) {
			// Replaces the whole list, so a product missing from a later reply is dropped. A
			// zero-row reply makes the join button report that no products are available.
			products = new String[result.getRowCount()][];
			for (int i = 0; i < products.length; i++) {
				products[i] = new String[]{result.getString(i, "1090"), result.getString(i, "1091")};
			}
		} else if (result != null && request == joinRequest) {
			showMessage(result.getString(0, "1208"), true);
		}
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.style = 40;
		config.title = "余额增值";
		config.listener = this;
	}

	@Override
	public void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	public boolean onHeaderButtonClick(View v) {
		// Only the button tagged 0 closes the screen, and false is returned for every button.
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
