/*
 * Runs SMS verification in a dialog. showSmsDialog builds the dialog, starts a 60-second resend
 * countdown driven by a Handler and at once asks the server to send a code (step "1"). Confirm
 * submits the typed code (step "2"), and cancel reports failure. Each requestVerify replaces the
 * stored request, and the listener methods act only on the reply to that latest request, turning
 * it into onSuccess or onFailure on callback. Cancel calls callback directly, so callback must be
 * assigned before the dialog can be cancelled.
 */
package com.android.dazhihui.ui.delegate.screen.Appropriateness;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.widget.MobileVerifyDialog;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

/**
 * @Description 短信认证。
 */

public final class SmsVerifyController implements ResponseListener
{
	public SmsVerifyController()
	{
	}

	public SmsVerifyController(String phone, String sessionId)
	{
		this.phone = phone;
		this.sessionId = sessionId;
	}

	String phone;
	String presetPhone;
	String sessionId;
	MobileVerifyDialog dialog;
	SmsVerifyCallback callback;

	/**
	 * 验证码60秒倒计时。
	 */
	private final int timeoutMs = 60000;
	/**
	 * Milliseconds still to count down; each tick subtracts intervalMs, and it is reset to
	 * timeoutMs when the countdown ends or a dialog is shown.
	 */
	int remainingMs = 60000;
	int intervalMs = 1000;
	Handler handler;
	Runnable countdownTask;

	/**
	 * Latest request sent; replies to any other request are ignored by the listener methods.
	 */
	private TradeRequest request = null;

	/**
	 * 显示短信认证对话框
	 */
	public final void showSmsDialog()
	{
		if (handler == null)
		{
			handler = new Handler();
		}
		if (countdownTask == null)
		{
			// Created once and reused, so removeCallbacks below can cancel ticks left over from an
			// earlier dialog. It reads the dialog field, so ticks always update the newest dialog.
			countdownTask = new Runnable()
			{
				@Override
				public void run()
				{
					// Trace: from 60000, the first tick shows "请稍候60'" and leaves 59000, and so on
					// until the tick at 1000 shows 1' and leaves 0. The next tick resets to 60000
					// and sets the "重新发送" button, about 60 seconds after the start.
					if (remainingMs > 0)
					{
						dialog.setSendPasswordButton(ResourceIds.Drawable2.btn_gray_gray, -5658199, false, "请稍候" + (remainingMs / 1000) + "'");
						handler.postDelayed(this, intervalMs);
						remainingMs -= intervalMs;
					} else
					{
						handler.removeCallbacks(countdownTask);
						remainingMs = timeoutMs;
						dialog.setSendPasswordButton(ResourceIds.Drawable2.btn_white_white, -12563843, true, "重新发送");
					}
				}
			};
		}
		// Cancel pending ticks and restart from the full 60 seconds, so showing the dialog again
		// does not run two countdowns.
		handler.removeCallbacks(countdownTask);
		remainingMs = timeoutMs;
		/**1. 创建“短信认证”对话框**/
		dialog = new MobileVerifyDialog();
		/**2. 设置对话框标题**/
		dialog.title = "短信认证";
		dialog.showTitle = true;

		// Only this app flag uses presetPhone. Every other flag shows the phone kept in cachedValue, or a plain
		// label when it is empty.
		if (AppConfig.getAppFlag() == 8635)
		// 有预留信息 presetPhone 时直接使用，否则使用默认提示
		{
			if (presetPhone != null && presetPhone.length() != 0)
			{
				dialog.content = presetPhone;
			} else
			{
				dialog.content = "短信验证码将发送至您开户时预留的手机号，请及时查收。";
			}
		} else
		{
			// cachedValue is a static of ApproriatenessTest that has to be filled beforehand for
			// the phone number to appear.
			if (TextUtils.isEmpty(ApproriatenessTest.cachedValue))
			{
				dialog.content = "开户预留手机号";
			} else
			{
				dialog.content = "开户预留手机号：\n" + ApproriatenessTest.cachedValue;
			}
		}

		dialog.sendPasswordCallback = new MobileVerifyDialog.ConfirmCallback()
		{
			@Override
			public void onAction()
			{
				boolean isConnect = RequestBuilder.connected;
				// The toast only warns; the countdown and the send request still go ahead.
				if (!isConnect)
				{
					Toast.makeText(PushManager.getInstance().activity, "网络不给力请重试！", Toast.LENGTH_LONG).show();
				}
				startCountdown();
				requestVerify("1");
			}
		};

		MobileVerifyDialog.ConfirmCallback confirmCallback = new MobileVerifyDialog.ConfirmCallback()
		{
			@Override
			public void onAction()
			{
				// Sends the code in dialog.password; the result arrives later in handleResponse
				// with tag true.
				requestVerify("2");
				dialog.dismiss();
			}
		};
		dialog.confirmText = "确认";
		dialog.showConfirm = true;
		dialog.confirmCallback = confirmCallback;

		MobileVerifyDialog.ConfirmCallback cancelCallback = new MobileVerifyDialog.ConfirmCallback()
		{
			@Override
			public void onAction()
			{
				callback.onFailure(null);
				dialog.dismiss();
			}
		};
		dialog.cancelText = "取消";
		dialog.showCancel = true;
		dialog.cancelCallback = cancelCallback;
		dialog.show(PushManager.getInstance().activity);

		/**3. 开始计时并请求验证码**/
		startCountdown();
		requestVerify("1");
	}

	/**
	 * 设置计时器
	 */
	public void startCountdown()
	{
		handler.postDelayed(countdownTask, 0);
	}

	/**
	 * 请求短信（Step_Flag 1发送验证码）|下一步（Step_Flag2提交验证码）
	 */
	final void requestVerify(String step)
	{
		boolean isConfirm = false;
		// Request 22014 with field 1026 set to the step; a null sessionId is sent as an empty
		// string.
		final TradeResult pack = RequestBuilder.create("22014").put("1026", step).put("2315", "0").put("9006", "").put("1800", StringUtils.nullToEmpty(sessionId));
		//根据step设置对应的参数
		if (step.equals("2"))
		{
			pack.put("6225", dialog.password);  // 手机验证码
			isConfirm = true;
		}
		RequestPacket[] trpkes = new RequestPacket[]{new RequestPacket(pack.build())};
		request = new TradeRequest(trpkes);
		// The tag marks a confirm request (step "2"), so the listener methods can tell a submit
		// from a code send.
		request.tag = isConfirm;
		request.setListener(this);
		RequestManager.getInstance().sendRequest(request);
		PushManager.getInstance().activity.getLoadingDialog().show();
	}

	@Override
	public void handleResponse(Request request1, Response response)
	{
		// The loading dialog opened by requestVerify is closed on every reply, even one for an
		// older request.
		if (PushManager.getInstance().activity.getLoadingDialog().isShowing())
		{
			PushManager.getInstance().activity.getLoadingDialog().dismiss();
		}
		TradePackResponse tpkr = (TradePackResponse) response;
		RequestPacket rpkt = tpkr.response;
		// Returns early with no callback call when the packet check fails.
		if (!RequestPacket.checkConnected(rpkt, PushManager.getInstance().activity))
		{
			return;
		}
		final TradeResult pack = TradeResult.parse(rpkt.payload);
		if (request1 == request)
		{
			if (pack.isSuccess())
			{
				// A successful send (tag false) only shows the server text from field 1208, or a
				// default message when it is empty.
				boolean isConfirn = (Boolean) request1.getTag();
				if (isConfirn)
				{
					if (callback != null)
					{
						callback.onSuccess();
					}
				} else
				{
					if (!TextUtils.isEmpty(StringUtils.nullToEmpty(pack.getString(0, "1208"))))
					{
						PushManager.getInstance().activity.showMessage(StringUtils.nullToEmpty(pack.getString(0, "1208")));
					} else
					{
						PushManager.getInstance().activity.showMessage("验证码已发指定手机");
					}
				}
			} else
			{
				if (callback != null)
				{
					// A failed send and a failed confirm both reach onFailure with the server
					// error from field 21009.
					callback.onFailure(pack.getString("21009"));
				}
			}
		}
	}

	public interface SmsVerifyCallback
	{
		void onFailure(String error);

		void onSuccess();
	}

	@Override
	public void netException(Request request1, Exception e)
	{
		if (PushManager.getInstance().activity.getLoadingDialog().isShowing())
		{
			PushManager.getInstance().activity.getLoadingDialog().dismiss();
		}
		// Only a failed confirm notifies the callback; a failed code send just closes the loading
		// dialog.
		if (request1 == request && Boolean.TRUE.equals(request1.getTag()) && callback != null)
		{
			callback.onFailure("网络不给力请重试！");
		}
	}

	@Override
	public void handleTimeout(Request request1)
	{
		if (PushManager.getInstance().activity.getLoadingDialog().isShowing())
		{
			PushManager.getInstance().activity.getLoadingDialog().dismiss();
		}
		if (request1 == request && Boolean.TRUE.equals(request1.getTag()) && callback != null)
		{
			callback.onFailure("网络不给力请重试！");
		}
	}
}
