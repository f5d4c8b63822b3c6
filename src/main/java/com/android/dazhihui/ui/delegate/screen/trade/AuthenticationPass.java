/*
 * Screen for changing the online-trading authentication password. The submit button runs local
 * checks on the old, new and confirm fields, then sends a function 13070 trade request carrying
 * the old and new passwords. handleResponse clears the three fields and shows the server's success
 * or failure text; timeouts and network errors go to promptError. A static currentState is shared
 * across instances and reset on success. When the screen was opened with UPDATE_FORCE and that
 * state is not default, leaving it logs the user out to the login screen.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AccountMasker;
import com.app.resources.ResourceIds;

/**
* 网上交易：修改认证密码（功能号 13070）
*
*/
public class AuthenticationPass extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

	private DzhHeader header;
	private EditText accountEdit;
	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText confirmEdit;
	/**
	 * Read from the "UPDATE_FORCE" extra. It stays false when the intent has no extras or lacks
	 * the key.
	 */
	private boolean forceUpdate = false;
	TradeRequest tradeRequest = null;
	public static int STATE_DEFAULT = 0;
	public static int STATE_SET = 1;
	public static int STATE_CHANGED = 2;
	/**
	 * Static, so its value outlives any single instance of this screen. In this class it is only
	 * reset to STATE_DEFAULT after a successful change, and it is read in onBackPressed.
	 */
	public static int currentState = STATE_DEFAULT;

	@Override
	protected final void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(ResourceIds.Layout.trade_authenticationpass);
		if (getIntent().getExtras() != null)
			forceUpdate = getIntent().getExtras().getBoolean("UPDATE_FORCE", false);
		this.accountEdit = ((EditText) findViewById(ResourceIds.Id.et_account));
		this.oldPwdEdit = ((EditText) findViewById(ResourceIds.Id.et_old_authentication));
		// 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, so what the user types is masked.
		this.oldPwdEdit.setInputType(129);
		this.newPwdEdit = ((EditText) findViewById(ResourceIds.Id.et_new_authentication));
		this.newPwdEdit.setInputType(129);
		this.confirmEdit = ((EditText) findViewById(ResourceIds.Id.et_confirm));
		this.confirmEdit.setInputType(129);

		// The account is shown masked and cannot be focused, so the user can't edit it.
		this.accountEdit.setText(AccountMasker.maskString(TradeConstants.account));
		this.accountEdit.setFocusable(false);

		Button btn = (Button) findViewById(ResourceIds.Id.btn);
		header = ((DzhHeader) findViewById(ResourceIds.Id.header));
		header.setup(this, this);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Checks run in order and the first failure wins, with no trimming of the raw
				// text. For example, new "abc" with confirm "abd" gives the mismatch toast, and
				// new equal to old is rejected only after both earlier checks pass.
				if (oldPwdEdit.getText().toString().length() == 0) {
					showToast("  没有填写“旧的密码”！");
				} else if (newPwdEdit.getText().toString().length() == 0) {
					showToast("  没有填写“新的密码”！");
				} else if (confirmEdit.getText().toString().length() == 0) {
					showToast("  没有填写“确认密码”！");
				} else if (!newPwdEdit.getText().toString().equals(confirmEdit.getText().toString())) {
					showToast("  “确认密码”与“新的密码”填写不一致！");
				} else if (newPwdEdit.getText().toString().equals(oldPwdEdit.getText().toString())) {
					showToast("  “旧的密码”与“新的密码”一致！");
				} else {
					showToast("　　委托请求提交中，请稍候……");
					sendChangeRequest();
				}
			}
		});
	}

	public final void showToast(String msg) {
		// A short toast shown in the middle of the screen, used for every validation and status
		// message here.
		Toast tmp = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		tmp.setGravity(Gravity.CENTER, 0, 0);
		tmp.show();
	}

	private void sendChangeRequest() {
		String newPass = newPwdEdit.getText().toString();
		String oldPass = oldPwdEdit.getText().toString();
		// Old password goes under key 1324 and the new one under 1208 in a single packet.
		TradeResult buidlRequest = RequestBuilder.create("13070")
				.put("1324", oldPass).put("1208", newPass);
		RequestPacket[] packets = { new RequestPacket(buidlRequest.build()) };
		this.tradeRequest = new TradeRequest(packets);
		// This activity receives the reply through handleResponse, handleTimeout or netException.
		this.tradeRequest.setListener(this);
		this.sendRequest(this.tradeRequest, true);
	}

	@Override
	public void handleResponse(final Request request, final Response response) {
		super.handleResponse(request, response);
		TradePackResponse resp = (TradePackResponse) response;
		RequestPacket packet = resp.response;
		// With no packet, only a failure toast is shown and the typed passwords stay in the
		// fields.
		if (packet == null) {
			showToast("　　连接失败，请重试!");
			return;
		}
		// If the connection check fails, this returns without clearing the fields or showing any
		// result.
		if (!RequestPacket.checkConnected(packet, PushManager.getInstance().activity)) {
			return;
		}
		TradeResult result = TradeResult.parse(packet.payload);
		// Once a reply is parsed, all three fields are emptied whether the change succeeded or
		// not.
		this.oldPwdEdit.setText("");
		this.newPwdEdit.setText("");
		this.confirmEdit.setText("");
		if (result.isSuccess()) {
			// The success text comes from response field 1208, and the failure text from field
			// 21009.
			showMessage(result.getString("1208"));
			currentState = STATE_DEFAULT;
		} else {
			showMessage(result.getString("21009"));
		}
	}

	@Override
	public void handleTimeout(final Request request) {
		super.handleTimeout(request);
		// Timeouts and network exceptions report through promptError with different codes: 1 here
		// and 9 below.
		promptError(1);
	}

	@Override
	public void netException(final Request request, final Exception e) {
		super.netException(request, e);
		promptError(9);
	}

	@Override
	public void onBackPressed() {
		// Only a forced update that hasn't completed resets the request builder, clears the login
		// state and returns to login. The screen finishes in every case.
		if (forceUpdate && currentState != STATE_DEFAULT) {
			RequestBuilder.reset();
			TradeLoginManager.getInstance().clearState();
			RequestBuilder.backToLogin((Context) this);
		}
		finish();
	}

	@Override
	public final void configureHeader(Context arg0, DzhHeader.HeaderConfig arg1) {
		arg1.title = this.getString(ResourceIds.StringIds2.TradeAuthenticationPass);
		arg1.style = 40;
		arg1.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader arg0) {
	}

	@Override
	protected final void onThemeChanged(ScreenState s) {
		super.onThemeChanged(s);
		header.refresh();
	}

	@Override
	public final boolean onHeaderButtonClick(View v) {
		int id = ((Integer) v.getTag()).intValue();
		// Tag 0 goes through onBackPressed, so the header back button follows the same
		// forced-logout rule as the system back key.
		switch (id) {
		case 0:
			onBackPressed();
			break;
		default:
			break;
		}
		return false;
	}
}
