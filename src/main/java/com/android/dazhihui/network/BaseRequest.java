/*
 * Base for network requests whose outcomes reach a weakly held listener on the main thread through
 * a Handler. Message 0 means timeout, 1 means an exception carried in obj, and 2 means a Response
 * carried in obj. Timeout and exception each remove the other pending messages, set responded and
 * remove the request from RequestManager. A response leaves responded false, so several responses
 * can be delivered. sendDelayed schedules a message and stamps sendTime; send dispatches
 * immediately after onDispatch.
 */
package com.android.dazhihui.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.dazhihui.net.RequestManager;

import java.lang.ref.WeakReference;

/**
 * 底层网络请求基础类.
 * 
 * 
 */
public abstract class BaseRequest implements Request {
	/**
	 * Invoked after every message, even one ignored because the request has responded or the
	 * listener is gone.
	 */
	public CompletionCallback callback;
	protected Handler handler;
	/**
	 * Held weakly; once the listener is collected, messages are silently ignored.
	 */
	protected WeakReference<ResponseListener> listener;
	/** 标记请求已取消 */
	protected boolean cancelled;
	/** 标记请求已返回，不再处理后续消息 */
	public boolean responded;
	/**
	 * Zero until sendDelayed stamps it.
	 */
	protected long sendTime = 0;
	/**
	 * A value of zero or less makes getTimeout use RequestManager's socket timeout.
	 */
	public long timeout = 0;
	protected int type = Priority.NORMAL;
	public BaseTask cachePolicy = null;
	public Object tag;
	public Object attachment;

	/**
	 * 请求优先级.
	 * 
	 * 
	 */
	public static final class Priority {
		protected Priority() {
		}

		public static final int NORMAL = 1;
		public static final int URGENT = 2;

		@SuppressWarnings("unused")
		private static final int[] VALUES = { NORMAL, URGENT };
	}

	/**
	 * 完成回调接口.
	 * 
	 * 
	 */
	public static interface CompletionCallback {
		/**
		 * 回调方法.
		 */
		public void onComplete();
	}

	public BaseRequest() {
		// Bound to the main looper, so listener callbacks run on the UI thread whichever thread
		// sends the message.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public final void handleMessage(Message message) {
				super.handleMessage(message);

				if (!responded && listener != null && listener.get() != null) {
					switch (message.what) {
					case 0:
						// 超时
						removeMessages(1);
						removeMessages(2);
						checkError(message.what, message.obj);
						listener.get().handleTimeout(BaseRequest.this);
						responded = true;

						// 无应答，连接超时处理
						RequestManager manager = RequestManager.getInstance();
						BaseRequest request = BaseRequest.this;
						// Timeouts are counted only for non-trade packet requests that are still
						// in sentRequests, while the main connection is up, and that were sent
						// after the last connect. Every fifth such timeout raises retryCount and
						// posts message 6. At the second retry, after ten such timeouts, the
						// counters reset, the connection is marked down, and message 5 replaces
						// any pending 6.
						if (request instanceof PacketRequest && !(request instanceof TradeRequest)
								&& manager.sentRequests.contains(request) && manager.mainConnected
								&& ((PacketRequest) request).getSendTime() > manager.lastConnectTime) {
							manager.heartbeatCount++;
							if (manager.heartbeatCount >= 5) {
								manager.retryCount++;
								manager.heartbeatCount = 0;
								if (!manager.handler.hasMessages(6)) {
									manager.handler.sendEmptyMessage(6);
								}
							}
							if (manager.retryCount >= 2) {
								manager.retryCount = 0;
								manager.heartbeatCount = 0;
								manager.mainConnected = false;
								if (!manager.handler.hasMessages(5)) {
									manager.handler.removeMessages(6);
									manager.handler.sendEmptyMessage(5);
								}
							}
						}

						RequestManager.getInstance().removeRequest(BaseRequest.this);
						break;

					case 1:
						// 异常
						removeMessages(0);
						removeMessages(2);
						checkError(message.what, message.obj);
						listener.get().netException(BaseRequest.this, (Exception) message.obj);
						responded = true;
						RequestManager.getInstance().removeRequest(BaseRequest.this);
						break;

					case 2:
						// 响应
						removeMessages(1);
						removeMessages(0);
						// A detected error is reported as a "Server Exception" and handleResponse
						// is skipped. responded stays false.
						if (checkError(message.what, message.obj)) {
							listener.get().netException(BaseRequest.this, new Exception("Server Exception"));
							break;
						}

						// Exceptions thrown by the listener are swallowed, so the handler
						// continues on to the callback.
						try {
							listener.get().handleResponse(BaseRequest.this, (Response) message.obj);
						} catch (Exception e) {
							// ignore
						}
						break;
					}
				}
				if (callback != null) {
					callback.onComplete();
				}
			}
		};
	}

	/**
	 * 取消请求，实质是不会对服务器端产生任何影响.
	 */
	public final void cancel() {
		// Sets only the flag and the hook; messages already posted to the handler still arrive.
		cancelled = true;
		onCancelled();
	}

	public final boolean isCancelled() {
		return cancelled;
	}

	/**
	 * 获取超时时间.
	 */
	public final long getTimeout() {
		// Example: timeout 0 returns RequestManager.getSocketTimeout().
		return (timeout <= 0 ? RequestManager.getSocketTimeout() : timeout);
	}

	/**
	 * 获取发送时间，由sendDelayed记录.
	 */
	public final long getSendTime() {
		return sendTime;
	}

	/**
	 * 给请求设置接收回调.
	 * 
	 * @param listener
	 */
	public final void setListener(ResponseListener listener) {
		this.listener = new WeakReference<ResponseListener>(listener);
	}

	public final int getType() {
		return type;
	}

	// ************
	// Internals
	// ************

	/**
	 * 发送延迟消息.
	 * 
	 * @param msg
	 *            延迟消息
	 * @param delay
	 *            毫秒
	 * @return
	 */
	public final boolean sendDelayed(Message msg, long delay) {
		// sendTime is read by RequestQueue's expiry check and by the heartbeat check above.
		// Removing earlier messages with the same what means that re-arming a timeout restarts it.
		this.sendTime = System.currentTimeMillis();
		handler.removeMessages(msg.what);
		return handler.sendMessageDelayed(msg, delay);
	}

	public void send(Message msg) {
		this.onDispatch();
		handler.sendMessage(msg);
	}

	public abstract void onDispatch();

	/**
	 * 取消请求时的回调.
	 */
	protected void onCancelled() {
	}

	/**
	 * 取消消息.
	 * 
	 * @param what
	 */
	public final void cancelMessages(int what) {
		handler.removeMessages(what);
	}

	public final BaseTask getCachePolicy() {
		return cachePolicy;
	}

	public final void releaseCache() {
		if (this.cachePolicy != null) {
			this.cachePolicy.execute();
		}
	}

	/**
	 * 检查错误包.
	 * 
	 * @param what
	 *            消息类型
	 * @param obj
	 *            消息对象
	 * @return false 没有错误; ture 存在错误或异常.
	 */
	protected boolean checkError(int what, Object obj) {
		// Default reports no error; subclasses override this to flag error packets.
		return false;
	}

	@Override
	public final Object getTag() {
		return tag;
	}

	@Override
	public final void setTag(Object tag) {
		this.tag = tag;
	}

	@Override
	public final void resetResponded() {
		// Clears responded so that a reused request can deliver a timeout or an exception again.
		responded = false;
	}
}
