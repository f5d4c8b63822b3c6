/*
 * Lets the user edit the reserved information text and submit it as trade request 13036. init
 * prefills from Security.reservedInfo unless the app flag is 8654, caps typing with lengthFilter
 * and sends the trimmed text when OK is tapped. handleResponse handles only the reply to that
 * request: on success it copies the sent text into Security.reservedInfo and closes with result
 * code 2, and otherwise it shows a centered toast.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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
import com.android.dazhihui.ui.widget.ToastMaker;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.R;

/**
 * 预留信息新的编辑界面
 *
 */
public class EarmarkedEitor extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	/**
	 * Static, so another screen can set it before this one opens; it is sent as field 6251 only
	 * when the app flag is 8623, with null or empty sent as "".
	 */
	public static String infoValue="";
	private Button okButton;
	EditText infoEdit;
	/**
	 * Also picks the header title in configureHeader.
	 */
	private boolean isReadOnly;
	private DzhHeader header;
	TradeRequest request;
	/**
	 * Holds the text actually sent, so handleResponse stores that value even if the field was
	 * edited while waiting.
	 */
	String info;
	/**
	 * Read on every keystroke by lengthFilter, so raising it to 30 in init takes effect even
	 * though the filter object is created before init runs.
	 */
	int maxLength = 20;

	@Override
	protected final void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(R.layout.edit_information);
		// 部分版本不预填已有的预留信息
		if (AppConfig.getAppFlag() == 8654) {
			isReadOnly = true;
		}
		okButton = (Button) findViewById(R.id.btn_ok);
		infoEdit = (EditText) findViewById(R.id.et_information);
		// The prefilled text is set before the filter is attached at the end of init, so it is not
		// cut to maxLength.
		if (!isReadOnly)
			infoEdit.setText(Security.reservedInfo);

		// 部分版本允许更长的预留信息
		if(AppConfig.getAppFlag()==8623){
			maxLength = 30;
		}
		header = (DzhHeader) findViewById(R.id.header);
		header.setup(this, this);

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whitespace-only input trims to empty and is rejected with a toast, so nothing is
				// sent.
				info = infoEdit.getText().toString().trim();
				if (TextUtils.isEmpty(info)) {
					ToastMaker.show(EarmarkedEitor.this, "预留信息不能为空");
				} else {
					
					TradeResult builder = RequestBuilder.create("13036");
					builder.put("9007", info);
					if (AppConfig
							.getAppFlag() == 8623) {
						builder.put(
								"6251",
								TextUtils.isEmpty(infoValue) ? ""
										: infoValue);
					}
					RequestPacket[] packets = {new RequestPacket(
							builder.build())};
					// Kept in a field so handleResponse can tell its reply apart from other
					// requests.
					request = new TradeRequest(packets);
					registRequestListener(request);
					sendRequest(request, true);
					
				}
			}
		});
		
		infoEdit.setFilters(new InputFilter[] { lengthFilter });
	}

	
	// 按字节计算长度：ASCII 字符计 1，其他字符计 2
	InputFilter lengthFilter = new InputFilter() {

		// Counts the whole current text first, then keeps as many leading characters of the new
		// input as fit. Each loop stops on the character that pushes the count past maxLength,
		// leaving the index one past it, so the index is stepped back. Example with maxLength 20:
		// the current text is 18 ASCII characters (count 18) and the input is "ab中". That gives
		// a→19, b→20, 中→22, so sindex ends at 3, drops to 2, and "ab" is kept.
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			int dindex = 0;
			int count = 0;
			while (count <= maxLength && dindex < dest.length()) {
				char c = dest.charAt(dindex++);
				if (c < 128) {
					count = count + 1;
				} else {
					count = count + 2;
				}
			}
			if (count > maxLength) {
				return dest.subSequence(0, dindex - 1);
			}

			int sindex = 0;
			while (count <= maxLength && sindex < source.length()) {
				char c = source.charAt(sindex++);
				if (c < 128) {
					count = count + 1;
				} else {
					count = count + 2;
				}
			}
			
			if (count > maxLength) {
				sindex--;
			}

			return source.subSequence(0, sindex);
		}
	};
	

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		if (request != this.request) {
			return;
		}
		RequestPacket pkgResp = ((TradePackResponse) response).response;
		if (RequestPacket.checkConnected(pkgResp, this)) {
			TradeResult result = TradeResult.parse(pkgResp.payload);
			if (result.isSuccess()) {
				Security.reservedInfo = info;
				// Both listeners given here do the same thing: set result 2 and finish.
				showConfirmDialog("提示", result.getString("1208"), "确认", null,
						new ConfirmDialog.ConfirmListener() {
							@Override
							public void onListener() {
								setResult(2);
								finish();
							}
						}, null, new ConfirmDialog.ConfirmListener() {

							@Override
							public void onListener() {
								setResult(2);
								finish();
							}
						});
			} else {
				Toast toast = Toast.makeText(this,
						result.getString("21009"),
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

			}
		} else {
			Toast toast = Toast.makeText(this,
					"　　连接失败，请重试。",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.title = isReadOnly ? "预留信息编辑" : "预留信息修改";
		config.style = 40;
		config.listener = this;
	}

	@Override
	public void setHeader(DzhHeader header) {
	}

	@Override
	public boolean onHeaderButtonClick(View v) {
		int at = (Integer) v.getTag();
		switch (at) {
		case 0:
			this.finish();
		}
		return false;
	}

	@Override
	protected final void onThemeChanged(ScreenState newState) {
		super.onThemeChanged(newState);
		header.refresh();
	}
}
