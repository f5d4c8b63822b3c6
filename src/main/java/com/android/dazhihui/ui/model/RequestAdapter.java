/*
 * Tracks a screen's requests and routes their replies. Registering makes this object the listener
 * and records the request, and the three listener callbacks forward to abstract Ex methods that a
 * subclass supplies. One auto request can be set, and a main-thread Handler resends it every
 * period milliseconds until stop, clearRequest or removeRequest of that request. clearRequest also
 * withdraws every registered request from RequestManager.
 */
package com.android.dazhihui.ui.model;

import android.os.Handler;
import android.os.Looper;

import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面请求的管理: 注册回调、发送、按周期自动重发, 页面暂停或销毁时停止.
 * 回调转给handleResponseEx/handleTimeoutEx/netExceptionEx.
 */
public abstract class RequestAdapter implements ResponseListener, IRequestAdapterListener {
	/**
	 * Milliseconds, since the value is used directly as the Handler delay.
	 */
	public static final long DEFAULT_PERIOD = 5000;

	private final List<Request> requests = new ArrayList<Request>();
	private Request autoRequest;
	private long period = DEFAULT_PERIOD;
	private boolean autoRunning;
	/**
	 * Bound to the main looper, so autoTask and its resends run on the UI thread whichever thread
	 * started them.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable autoTask = new Runnable() {
		@Override
		public void run() {
			// Returning without reposting ends the cycle. stop clears the flag, and removeRequest
			// can clear autoRequest.
			if (!autoRunning || autoRequest == null) {
				return;
			}
			if (autoRequest instanceof PacketRequest) {
				((PacketRequest) autoRequest).resetCounts();
			}
			sendRequest(autoRequest);
			// Reposted after each send, so with the default period a send happens every 5000 ms,
			// the first one 5000 ms after start.
			handler.postDelayed(this, period);
		}
	};

	public abstract void handleResponseEx(Request request, Response response);

	public abstract void handleTimeoutEx(Request request);

	public abstract void netExceptionEx(Request request, Exception e);

	@Override
	public final void handleResponse(Request request, Response response) {
		handleResponseEx(request, response);
	}

	@Override
	public final void handleTimeout(Request request) {
		handleTimeoutEx(request);
	}

	@Override
	public final void netException(Request request, Exception e) {
		netExceptionEx(request, e);
	}

	@Override
	public void registRequestListener(Request request) {
		if (request == null) {
			return;
		}
		request.setListener(this);
		// Registering twice sets the listener again but keeps only one list entry.
		if (!requests.contains(request)) {
			requests.add(request);
		}
	}

	@Override
	public void sendRequest(Request request) {
		if (request == null) {
			return;
		}
		RequestManager.getInstance().sendRequest(request);
	}

	@Override
	public void removeRequest(Request request) {
		// Runs whether or not the request was registered, and the shared manager is told to drop
		// it too.
		requests.remove(request);
		if (request == autoRequest) {
			autoRequest = null;
		}
		RequestManager.getInstance().removeRequest(request);
	}

	@Override
	public void setAutoRequest(Request request) {
		// 自动请求要按周期重发, 发送后须保留其数据包
		if (request instanceof PacketRequest) {
			((PacketRequest) request).keepPackets = true;
		}
		autoRequest = request;
		registRequestListener(request);
		startAutoRequestPeriod();
	}

	@Override
	public void setAutoRequestPeriod(long period) {
		// Zero or negative values are ignored and the old period kept. A new period takes effect
		// from the next posting, not for a task already waiting.
		if (period > 0) {
			this.period = period;
		}
	}

	/**
	 * 按周期重发自动请求; 首次在一个周期后发送.
	 */
	public void startAutoRequestPeriod() {
		// Removing first keeps a single pending task, so calling this twice does not double the
		// send rate.
		handler.removeCallbacks(autoTask);
		if (autoRequest == null) {
			return;
		}
		autoRunning = true;
		handler.postDelayed(autoTask, period);
	}

	public void stop() {
		autoRunning = false;
		handler.removeCallbacks(autoTask);
	}

	public void clearRequest() {
		stop();
		// Each registered request is withdrawn from the manager before the local list is emptied.
		for (Request request : new ArrayList<Request>(requests)) {
			RequestManager.getInstance().removeRequest(request);
		}
		requests.clear();
		autoRequest = null;
	}

	public void destory() {
		clearRequest();
	}
}
