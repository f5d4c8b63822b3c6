/*
 * Loads the customer's contact details into a form, lets the user edit them, and sends them back.
 * init wires both buttons and then sends queryRequest. handleResponse fills the fields when that
 * reply arrives and reports the outcome when the submitRequest reply arrives, telling the two
 * apart by object identity. Name, account and ID number are shown but never included in the submit
 * request.
 */
package com.android.dazhihui.ui.delegate.screen.Appropriateness;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

public class CustomerInformation extends DelegateBaseActivity implements
		DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

	/**
	 * Both request fields are compared by reference in handleResponse, so each must be set before
	 * its sendRequest call.
	 */
	private TradeRequest queryRequest = null;
	private TradeRequest submitRequest = null;
	private EditText nameEdit;
	private EditText branchEdit;
	private EditText idNumberEdit;
	private EditText phoneEdit;
	private EditText faxEdit;
	private EditText mobileEdit;
	private EditText emailEdit;
	private EditText postcodeEdit;
	private EditText addressEdit;
	private EditText idAddressEdit;
	private Button submitButton;
	private Button cancelButton;
	private DzhHeader header;

	@Override
	public final void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(R.layout.trade_customer_information);
		header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
		header.setup(this, this);

		nameEdit = (EditText) findViewById(R.id.khxm_et);
		// The name, account and ID fields get a gray background; only the other seven fields are
		// sent on submit.
		nameEdit.setBackgroundColor(Color.GRAY);
		branchEdit = (EditText) findViewById(R.id.khh_et);
		branchEdit.setBackgroundColor(Color.GRAY);
		idNumberEdit = (EditText) findViewById(R.id.zjhm_et);
		idNumberEdit.setBackgroundColor(Color.GRAY);
		phoneEdit = (EditText) findViewById(R.id.lxdh_et);
		faxEdit = (EditText) findViewById(R.id.czhm_et);
		mobileEdit = (EditText) findViewById(R.id.sjhm_et);
		emailEdit = (EditText) findViewById(R.id.dzxx_et);
		postcodeEdit = (EditText) findViewById(R.id.yzbm_et);
		addressEdit = (EditText) findViewById(R.id.lxdz_et);
		idAddressEdit = (EditText) findViewById(R.id.sfdz_et);
		submitButton = (Button) findViewById(R.id.xg_bt);
		submitButton
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {
						// Checks run in this fixed order and stop at the first failure, showing
						// one message; for example a 10-character mobile entry passes the empty
						// check and then fails the length check, which requires exactly 11.
						if (phoneEdit.getText().toString().length() == 0) {
							showMessage("　　请输入联系电话！");
						} else if (faxEdit.getText().toString().length() == 0) {
							showMessage("　　请输入传真号码！");
						} else if (mobileEdit.getText().toString().length() == 0) {
							showMessage("　　请输入手机号码！");
						} else if (mobileEdit.getText().toString().length() != 11) {
							showMessage("　　请输入正确的手机号码！");
						} else if (emailEdit.getText().toString().length() == 0) {
							showMessage("　　请输入电子信箱！");
						} else if (postcodeEdit.getText().toString().length() == 0) {
							showMessage("　　请输入邮政编码！");
						} else if (addressEdit.getText().toString().length() == 0) {
							showMessage("　　请输入联系地址！");
						} else if (idAddressEdit.getText().toString().length() == 0) {
							showMessage("　　请输入身份证地址！");
						} else {
							showMessage("　　数据提交中，请稍候……");
							// Each edited value is sent exactly as entered, with no trimming,
							// under its own field code in request 12366.
							TradeResult result = RequestBuilder
									.create("12366")
									.put("1185",
											postcodeEdit.getText()
													.toString())
									.put("1182", addressEdit.getText().toString())
									.put("1853",
											idAddressEdit.getText().toString())
									.put("1024", phoneEdit.getText().toString())
									.put("3147", faxEdit.getText().toString())
									.put("2002", mobileEdit.getText().toString())
									.put("1025", emailEdit.getText().toString());
							RequestPacket from = new RequestPacket(
									result.build());
							submitRequest = new TradeRequest(
									new RequestPacket[] { from }
							);
							registRequestListener(submitRequest);
							sendRequest(submitRequest, true);
						}
					}
				});
		// Cancel closes the screen without sending anything.
		cancelButton = (Button) findViewById(R.id.qx_bt);
		cancelButton
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {
						finish();
					}
				});

		// The query is sent only after every view has been looked up, so the reply handler can
		// fill them.
		showMessage("　　正在读取中，请稍候……");
		TradeResult result = RequestBuilder.create("12364");
		RequestPacket from = new RequestPacket(result.build());
		queryRequest = new TradeRequest(new RequestPacket[] { from });
		registRequestListener(queryRequest);
		sendRequest(queryRequest, true);
	}

	@Override
	public void handleResponse(Request linkRequest,
			final Response baseResponse) {
		super.handleResponse(linkRequest, baseResponse);
		if (baseResponse != null) {
			// The two checks are separate ifs, so each response is tested against both requests;
			// at most one can match by reference.
			if (linkRequest == queryRequest) {
				final TradePackResponse response = (TradePackResponse) baseResponse;
				final RequestPacket to = response.response;
				if (RequestPacket.checkConnected(to, this)) {
					TradeResult result = TradeResult.parse(to.payload);
					// A failure or an empty result set leaves every field as laid out; when rows
					// exist, only row 0 is read.
					if (result.isSuccess() && result.getRowCount() > 0) {
						// Each missing value becomes "", so setText always receives a string and
						// any earlier text is cleared.
						String name = result.getString(0, "1018");
						if (name == null) {
							name = "";
						}
						nameEdit.setText(name);
						String branch = result.getString(0, "1016");
						// An empty or missing account falls back to TradeConstants.customerId.
						if (branch == null || branch.length() == 0) {
							branch = TradeConstants.customerId;
						}
						branchEdit.setText(branch);
						String id = result.getString(0, "1183");
						if (id == null) {
							id = "";
						}
						idNumberEdit.setText(id);
						String phone = result.getString(0, "1024");
						if (phone == null) {
							phone = "";
						}
						phoneEdit.setText(phone);
						String fax = result.getString(0, "3147");
						if (fax == null) {
							fax = "";
						}
						faxEdit.setText(fax);
						String mobile = result.getString(0, "2002");
						if (mobile == null) {
							mobile = "";
						}
						mobileEdit.setText(mobile);
						String email = result.getString(0, "1025");
						if (email == null) {
							email = "";
						}
						emailEdit.setText(email);
						String postcode = result.getString(0, "1185");
						if (postcode == null) {
							postcode = "";
						}
						postcodeEdit.setText(postcode);
						String address = result.getString(0, "1182");
						if (address == null) {
							address = "";
						}
						addressEdit.setText(address);
						String addressId = result.getString(0, "1853");
						if (addressId == null) {
							addressId = "";
						}
						idAddressEdit.setText(addressId);
					}
				}
			}

			if (linkRequest == submitRequest) {
				final TradePackResponse response = (TradePackResponse) baseResponse;
				final RequestPacket to = response.response;
				if (RequestPacket.checkConnected(to, this)) {
					TradeResult result = TradeResult.parse(to.payload);
					// Success shows the row 0 text of field 1208, or an empty message when that
					// field is missing; failure shows the text of field 21009.
					if (result.isSuccess()) {
						String text = result.getString(0, "1208");
						if (text == null) {
							text = "";
						}
						showMessage(text, true);
					} else {
						showMessage(result.getString("21009"));
					}
				}
			}
		}
	}

	@Override
	public final boolean onHeaderButtonClick(View v) {
		// An Integer tag of 0 closes the screen; false is returned whatever the tag.
		int order = (Integer) v.getTag();
		if (order == 0) {
			finish();
		}
		return false;
	}

	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		// Sets the fixed title and registers this screen as the header listener.
		config.style = 40;
		config.title = "客户信息查询修改";
		config.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader header) {
		// Replaces the header reference that onThemeChanged refreshes.
		this.header = header;
	}

	@Override
	protected final void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		header.refresh();
	}

}
