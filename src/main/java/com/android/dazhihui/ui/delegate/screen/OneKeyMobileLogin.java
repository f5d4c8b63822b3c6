/*
 * Runs one-tap mobile registration: a tap asks the trade server for the phone number and the SMS
 * service numbers, the app texts a generated message with a random key, and then it polls the
 * server for the result. Server replies, network errors and timeouts arrive in handleResponse,
 * netException and handleTimeout. These tell the two requests apart by object identity and use
 * requestState and smsState to decide whether to poll again or give up. SMS send and delivery
 * reports come back through two broadcast receivers registered in init and released in onDestroy,
 * and a successful send report starts the polling.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.LoadingDialog;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

public class OneKeyMobileLogin extends DelegateBaseActivity
		implements DzhHeader.HeaderButtonListener,
		DzhHeader.HeaderClickListener {
	/**
	 * Actions of the PendingIntents handed to SmsManager; SmsResultReceiver compares the incoming
	 * action with these to tell a send report from a delivery report.
	 */
	private static String sendAction = "com.samplebroker.send";
	private static String deliveryAction = "com.samplebroker.delivery";
	private SmsResultReceiver sendReceiver;
	private SmsResultReceiver deliveryReceiver;
	private DzhHeader header;
	private LoadingDialog loadingDialog;
	private Button oneKeyButton = null;
	TradeRequest sendCodeRequest;
	private TradeRequest loginRequest;
	/**
	 * Taken from the first server reply, then embedded in the SMS body and in every poll request.
	 */
	private String mobileNumber = "";
	/**
	 * Random digits that buildSmsText puts in the SMS; the id returned by a successful poll is
	 * decoded with this same value, and each SMS build replaces it.
	 */
	private String decodeKey = "";
	/**
	 * One row per provider: index 0 is the label shown in the chooser, index 1 is the number the
	 * SMS goes to.
	 */
	private String[][] providers = null;
	private Handler handler = new Handler();
	/**
	 * requestState equals stateSmsPending only while a poll started by retryTask is outstanding;
	 * in that state errors and timeouts escalate instead of just showing a toast.
	 */
	private int stateIdle = -1;
	private int stateSmsPending = 1;
	private int requestState = this.stateIdle;
	private int selectedIndex = 0;
	/**
	 * 0 before any send report, 1 once the SMS was reported sent, 2 after one failed poll; another
	 * failure while at 2 abandons this screen.
	 */
	private int smsState = 0;
	// Asks the server for the registration result after the SMS was sent
	private Runnable retryTask = new Runnable() {
		@Override
		public final void run() {
			OneKeyMobileLogin.this.requestState = OneKeyMobileLogin.this.stateSmsPending;
			TradeResult tradePack = new TradeResult("13050").put("1208",
					mobileNumber).put("1750",
					RequestBuilder.getClientType());
			RequestPacket[] packets = { new RequestPacket(15, tradePack.build()) };
			loginRequest = new TradeRequest(packets);
			loginRequest.timeout = 7000L;
			OneKeyMobileLogin.this.registRequestListener(loginRequest);
			OneKeyMobileLogin.this.sendRequest(loginRequest);
		}
	};

	@Override
	protected final void init(Bundle savedInstanceState) {
		setContentView(ResourceIds.Layout.trade_one_key_mobile_login);
		header = (DzhHeader) findViewById(ResourceIds.Id.addTitle);
		header.setup(this, this);
		oneKeyButton = (Button) findViewById(ResourceIds.Id.btn_one_key);
		oneKeyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// The loading dialog stays up through the request, the SMS and the polling; each
				// failure path dismisses it.
				getLoadingDialog().show();
				TradeResult sendCode = new TradeResult("13048");
				sendCode.put("1750",
						RequestBuilder.getClientType());
				RequestPacket[] packets = { new RequestPacket(15,
						sendCode.build()) };
				sendCodeRequest = new TradeRequest(packets);
				registRequestListener(sendCodeRequest);
				sendRequest(sendCodeRequest);
			}
		});
		sendReceiver = new SmsResultReceiver();
		IntentFilter intentFilter1 = new IntentFilter(sendAction);
		// From Android 14 a receiver of an app-defined action must name its export flag.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(this.sendReceiver, intentFilter1, Context.RECEIVER_EXPORTED);
		} else {
			registerReceiver(this.sendReceiver, intentFilter1);
		}
		deliveryReceiver = new SmsResultReceiver();
		IntentFilter intentFilter2 = new IntentFilter(deliveryAction);
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(deliveryReceiver, intentFilter2, Context.RECEIVER_EXPORTED);
		} else {
			registerReceiver(deliveryReceiver, intentFilter2);
		}
	}

	public final void showToast(String paramString) {
		Toast localToast = Toast.makeText(this, paramString, Toast.LENGTH_SHORT);
		localToast.setGravity(Gravity.CENTER, 0, 0);
		localToast.show();
	}

	@Override
	public void handleResponse(Request request, Response response) {
		TradePackResponse packResponse = (TradePackResponse) response;
		RequestPacket localRequestPacket = packResponse.response;
		if (localRequestPacket != null) {
			TradeResult result = TradeResult.parse(localRequestPacket.payload);
			if (request == sendCodeRequest) {
				if (result.isSuccess()) {
					mobileNumber = StringUtils.nullToEmpty(result.getString("1208"));
					ArrayList<String> idAndInd = StringUtils.split(
							StringUtils.nullToEmpty(result.getString("2007")), ",");
					// Entries come in label/number pairs: "A,111,B,222" gives 4 entries and count
					// 2, with providers[1] = {"B","222"}; a lone "111" gives 0 pairs, so count is
					// forced to 1.
					int count = idAndInd.size() / 2;
					if (count == 0 && idAndInd.size() == 1) {
						count = 1;
					}
					providers = new String[count][2];
					// The chooser path is taken unless the list held exactly one entry, so three
					// entries still produce a chooser with one row and the last entry unused.
					if (count != 1 || idAndInd.size() != 1)
					/* 如果短信服务商为多个运营商 */
					{
						final String[] paramArrayOfString1 = new String[idAndInd
								.size() / 2];
						for (int i = 0; i < providers.length; i++) {
							providers[i][0] = idAndInd.get(i * 2);
							providers[i][1] = idAndInd.get(i * 2 + 1);
							paramArrayOfString1[i] = idAndInd.get(i * 2)
									+ "用户";
						}
					    getLoadingDialog().dismiss();
					    // Reset so that confirming without tapping an item uses the preselected
					    // first row.
					    selectedIndex = 0;
					    AlertDialog.Builder localAlertDialog = new AlertDialog.Builder(this);
					    localAlertDialog.setTitle("请确认你的运营商");
					    localAlertDialog.setSingleChoiceItems(paramArrayOfString1, selectedIndex,
					       new DialogInterface.OnClickListener()
					    {
					      @Override
					      public final void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
					      {
					        selectedIndex = paramAnonymousInt;
					      }
					    });
					    localAlertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener()
					    {
					      @Override
					      public final void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
					      {
					        getLoadingDialog().show();
					        // buildSmsText runs only now, so the key is created at the moment the
					        // SMS is actually sent.
					        sendSms(providers[selectedIndex][1], buildSmsText());
					      }
					    });
					    localAlertDialog.create().show();
					} else {
						/* 如果短信服务商只有一家 */
						providers[0][0] = idAndInd.get(0);
						// With a single entry the same string serves as both label and destination
						// number.
						providers[0][1] = idAndInd.get(0);
						sendSms(providers[0][1], buildSmsText());
					}

				} else {
					getLoadingDialog().dismiss();
					RequestBuilder.setLoginRequest(null);
					Toast reqErrorToast = Toast.makeText(this,
							result.getString("21009"), Toast.LENGTH_LONG);
					reqErrorToast.show();
				}
			} else if (request == loginRequest) {
				// Cleared before the result is examined; a scheduled retry sets it again when it
				// runs.
				requestState = stateIdle;
				if (result.isSuccess()) {
					String str4 = StringUtils.nullToEmpty(result.getString("2007"));
					String str5 = result.getString("2002");
					// Each hex byte of the returned value is XORed with the key digits sent in the
					// SMS.
					String uid = xorHexDecode(str4.trim(), decodeKey);
					DatabaseHelper config = DatabaseHelper.getInstance();
					DatabaseHelper.loginInfo = new String[] { str5, uid };
					config.save(43);
					showConfirmDialog("注册成功", "恭喜您，注册成功！快登录" + getResources().getString(ResourceIds.StringIds2.app_name) + "，进行交易吧！", "立即登录", null, new ConfirmDialog.ConfirmListener() {

										@Override
										public final void onListener() {
											TradeLogin.needReloginOnResume = false;
											RequestBuilder.backToLogin(OneKeyMobileLogin.this, 0);
											RequestManager.getInstance().refresh();
											finish();
										}
									}, null, null);
				} else {
					// After a reported send, the first failed poll schedules one more attempt in 3
					// s, and a second failure moves to MobileLoginNew; with smsState still 0 a
					// failure does nothing.
					if (this.smsState == 1) {
						this.handler.removeCallbacks(this.retryTask);
						this.handler.postDelayed(this.retryTask, 3000L);
						this.smsState = 2;
					} else if (this.smsState == 2) {
						getLoadingDialog().dismiss();
						RequestBuilder.setLoginRequest(null);
						startScreen(MobileLoginNew.class, null);
						finish();
					}
				}
			}
		}
	}

	@Override
	public void netException(Request request, Exception exception) {
		// During a poll a network error counts like a failed poll: the same one-retry-then-leave
		// escalation as a rejected result.
		if (requestState == stateSmsPending) {
			if (smsState == 1) {
				handler.removeCallbacks(retryTask);
				handler.postDelayed(retryTask, 3000L);
				smsState = 2;
			} else if (smsState == 2) {
				getLoadingDialog().dismiss();
				RequestBuilder.setLoginRequest(null);
				startScreen(MobileLoginNew.class, null);
				finish();
			}
		} else {
			showToast("网络请求异常！");
			getLoadingDialog().dismiss();
		}
	}

	@Override
	public void handleTimeout(Request request) {
		// Mirrors netException: a timed-out poll escalates through smsState, while other timeouts
		// only show a toast.
		if (requestState == stateSmsPending) {
			if (smsState == 1) {
				handler.removeCallbacks(retryTask);
				handler.postDelayed(retryTask, 3000L);
				smsState = 2;
			} else if (smsState == 2) {
				getLoadingDialog().dismiss();
				RequestBuilder.setLoginRequest(null);
				startScreen(MobileLoginNew.class, null);
				finish();
			}
		} else {
			showToast("网络请求超时！");
			getLoadingDialog().dismiss();
		}
	}

	/**
	 * Radix 0 means plain decimal; any parse failure yields 0, so an unparsable piece contributes
	 * zero instead of aborting.
	 */
	private static long parseLongRadix(String str, int radix) {
		long res = 0;
		try {
			if (radix == 0) {
				res = Long.parseLong(str);
			} else {
				res = Long.parseLong(str, radix);
			}
		} catch (Exception e) {
		}
		return res;
	}

	/**
	 * Example: str "3132" and key "12" give bytes 49 and 50 and key digits 1 and 2; 49^1=48 and
	 * 50^2=48, concatenated to "4848". The decimal results are joined without separators. An empty
	 * input or key returns "". With an odd length the last two-character substring throws before
	 * any XOR, so "" is returned.
	 */
	private static String xorHexDecode(String str, String code) {
		String res = "";
		if (TextUtils.isEmpty(str) || TextUtils.isEmpty(code)) {
			return "";
		}
		try {
			String[] strings = new String[str.length() / 2];
			for (int j = 0; j < str.length(); j += 2) {
				long l = parseLongRadix(str.substring(j, j + 2), 16);
				strings[j / 2] = l + "";
			}
			// The key is doubled until it covers every byte, then cut: "12" for five bytes becomes
			// "12121212" and then "12121".
			while (code.length() < strings.length) {
				code += code;
			}
			code = code.substring(0, strings.length);
			for (int i = 0; i < strings.length; i++) {
				long l1 = parseLongRadix(code.substring(i, i + 1), 0);
				long l2 = parseLongRadix(strings[i], 0);
				res = res + (l1 ^ l2);
			}
		} catch (Exception e) {
		}
		return res;
	}

	private String buildSmsText() {
		// Produces "app-<flag>-0-<mobile>-<key>", and stores the key in decodeKey as a side
		// effect.
		StringBuffer localStringBuffer = new StringBuffer("app-");
		localStringBuffer.append(AppConfig.getAppFlag()).append("-")
				.append("0").append("-").append(mobileNumber).append("-");
		decodeKey = AccountMasker.randomDigits();
		localStringBuffer.append(decodeKey);
		return localStringBuffer.toString();
	}

	private void sendSms(String paramString1, String paramString2) {
		SmsManager smsManager = SmsManager.getDefault();
		Intent intent = new Intent(sendAction);
		Intent intent1 = new Intent(deliveryAction);
		// Both reports are broadcast with the actions the receivers from init listen for.
		PendingIntent sendpi = PendingIntent.getBroadcast(this, 0, intent, 0);
		PendingIntent deliverypi = PendingIntent.getBroadcast(this, 0,
				intent1, 0);
		// If sendTextMessage throws, no send report arrives, so polling never starts and only the
		// toast below is shown.
		try {
			smsManager.sendTextMessage(paramString1, null, paramString2, sendpi,
					deliverypi);
		} catch (Exception e) {
			getLoadingDialog().dismiss();
			Toast discoveryNotificationLayoutToast = Toast
					.makeText(
							this,
							"　　短信发送失败，请检查"
									+ getResources().getString(
											ResourceIds.StringIds2.app_name)
									+ "是否有发送短信的权限。", Toast.LENGTH_SHORT);
			discoveryNotificationLayoutToast.setGravity(Gravity.CENTER, 0, 0);
			discoveryNotificationLayoutToast.show();
		}
	}

	@Override
	public final Dialog getLoadingDialog() {
		// Created lazily on first use and reused, so the registering text is set only once.
		if (this.loadingDialog == null) {
			this.loadingDialog = LoadingDialog.create(this,
					LoadingDialog.Style.COMMON_PROGRESS);
			TextView localTextView = (TextView) this.loadingDialog
					.findViewById(ResourceIds.Id.dialog_load_info);
			if (localTextView != null) {
				localTextView.setText("正在注册，请稍等...");
				localTextView.setVisibility(View.VISIBLE);
			}
		}
		return this.loadingDialog;
	}

	@Override
	protected void onDestroy() {
		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered; catching it lets super.onDestroy still run.
			unregisterReceiver(this.sendReceiver);
			unregisterReceiver(this.deliveryReceiver);
		} catch (IllegalArgumentException ignoredException) {
			ignoredException.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public final boolean onHeaderButtonClick(View paramView) {
		// The header button whose tag is 0 closes the screen; false is returned in every case.
		int tile = ((Integer) paramView.getTag()).intValue();
		if (tile == 0) {
			finish();
		}
		return false; 
	}

	final class SmsResultReceiver extends BroadcastReceiver {
		SmsResultReceiver() {
		}

		@Override
		public final void onReceive(Context paramContext, Intent paramIntent) {
			String str = paramIntent.getAction();
			int code = getResultCode();
			// -1 is Activity.RESULT_OK and 1 to 4 are the SmsManager error codes. Only a
			// successful send report starts polling; a successful delivery report is ignored, and
			// only delivery errors are reported.
			if (str.equals(OneKeyMobileLogin.sendAction)) {
				switch (code) {
				case -1:
					smsState = 1;
					handler.removeCallbacks(retryTask);
					handler.postDelayed(retryTask, 3000L);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
					getLoadingDialog().dismiss();
					OneKeyMobileLogin.this.showToast("短信发送失败，请稍候再试。");
					break;
				}
			} else if (str.equals(OneKeyMobileLogin.deliveryAction)) {
				switch (code) {
				case 1:
				case 2:
				case 3:
				case 4:
					getLoadingDialog().dismiss();
					OneKeyMobileLogin.this.showToast("短信发送失败，请稍候再试。");
					break;
				}
			}

		}
	}

	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.style = 40;
		config.title = "手机注册";
		config.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	protected final void onThemeChanged(ScreenState mDisplayState) {
		super.onThemeChanged(mDisplayState);
		if (header != null) {
			header.refresh();
		}
	}
}
