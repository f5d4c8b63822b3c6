/*
 * Task action that fetches the department list from the trade server. It shows a progress dialog,
 * sends a 10004 trade request and reports the decoded text of field 1208 to the callback. Every
 * reply, timeout or network error dismisses the dialog first.
 */
package com.android.dazhihui.ui.delegate.screen.newTrade;

import android.app.Activity;
import android.app.Dialog;

import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DialogUtils;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.task.Task;
import com.android.dazhihui.ui.delegate.model.task.TaskCallback;
import com.android.dazhihui.util.StringUtils;

public final class RegionLoader$3 implements Task.Action {
	final RegionLoader regionLoader;
	final Activity activity;

	public RegionLoader$3(final RegionLoader regionLoader, final Activity activity) {
		super();
		this.regionLoader = regionLoader;
		this.activity = activity;
	}

	@Override
	public final void run(final TaskCallback from) {
		final Dialog dialog = DialogUtils.showProgressDialog(activity);
		final TradeRequest tradeRequest = new TradeRequest(new RequestPacket[] { new RequestPacket(new TradeResult("10004").put("1205", "13").put("1208", "0").put("1750", RequestBuilder.getClientType()).build()) });
		tradeRequest.setListener(new ResponseListener() {
			@Override
			public void handleResponse(final Request request, final Response response) {
				dialog.dismiss();
				final RequestPacket response1 = ((TradePackResponse) response).response;
				final boolean checkConnected = RequestPacket.checkConnected(response1, activity);
				final TradeResult result = TradeResult.parse(response1.payload);
				// If the connection check fails, nothing reaches the callback. A connected reply
				// that is not a success shows a toast and also stops here.
				if (checkConnected) {
					if (!result.isSuccess()) {
						DialogUtils.showToast("读取营业部列表失败！", activity);
						return;
					}
					// A successful reply yields the decoded field 1208 of row 0, a String of the
					// kind RegionLoader$1.map takes as input.
					from.onResult(StringUtils.decodeString(result.getString(0, "1208")));
				}
			}

			@Override
			public void handleTimeout(final Request request) {
				dialog.dismiss();
				// Timeouts and network failures are forwarded unchanged, so the callback decides
				// how to report them.
				from.handleTimeout(request);
			}

			@Override
			public void netException(final Request request, final Exception ex) {
				dialog.dismiss();
				from.netException(request, ex);
			}
		});
		RequestManager.getInstance().sendRequest(tradeRequest);
	}
}
