/*
 * Passes the replies for one TradeRequest on to a single callback held in a ListenerHolder.
 * Callers set request and the holder's callback. Replies, exceptions and timeouts for any other
 * request, or arriving while no callback is set, are dropped.
 */
package com.android.dazhihui.ui.delegate.screen.Appropriateness;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.callback.ListenerHolder;

/**
 * 请求响应转发类
 */
public final class RiskResponseForwarder implements ResponseListener {
	public TradeRequest request;
	/** 监听 */
	public ListenerHolder<TradeResult> listener = new ListenerHolder<>();

	@Override
	public final void handleResponse(Request request, Response response) {
		// A reply is parsed only after checkConnected passes, using PushManager's current activity
		// as the context. The callback then gets onResult with the parsed result first, followed
		// by the raw handleResponse.
		RequestPacket content = ((TradePackResponse) response).response;
		if (RequestPacket.checkConnected(content, PushManager.getInstance().activity)) {
		    TradeResult tradeResult = TradeResult.parse(content.payload);
		    if (request == this.request && listener.callback != null) {
		        listener.callback.onResult(tradeResult);
		        listener.callback.handleResponse(request, response);
		    }
		}
	}

	@Override
	public final void netException(final Request request,
			final Exception exception) {
		if (request == this.request && listener.callback != null) {
			listener.callback.netException(request, exception);
		}
	}

	@Override
	public final void handleTimeout(final Request request) {
		if (request == this.request && listener.callback != null) {
			listener.callback.handleTimeout(request);
		}
	}
}
