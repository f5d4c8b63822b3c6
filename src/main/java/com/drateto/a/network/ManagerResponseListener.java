/*
 * Handles the outcome of one request sent through NetworkManager, whose task sits in
 * manager.pendingTasks under the response's source key. On success it copies the request's URL and
 * a value derived from the host onto the response, drops the pending entry and passes the response
 * on. On failure it chooses among three courses: telling the caller's error listener, reconnecting
 * after a 401, or retrying the same task at another server address from ServerAddressManager. A
 * retry and the 401 reconnect both keep the pending entry.
 */
package com.drateto.a.network;

import android.text.TextUtils;

import com.drateto.core.log.Logger;

public final class ManagerResponseListener implements ResponseListener {

	final NetworkManager manager;
	final HttpRequest request;

	public ManagerResponseListener(final NetworkManager manager, final HttpRequest request) {
		this.manager = manager;
		this.request = request;
	}

	@Override
	public final void onResponse(final HttpResponse response) {
		Logger.log(manager.TAG, "NetworkManager:callback: [hsssss]=" + request.url
				+ " " + request.path);
		try {
			// Removes every "l2" from the host, so "shl2" becomes "sh". The try guards against a
			// null host.
			response.contentEncoding = request.host.replace("l2", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		response.url = request.url;
		// Removing the entry ends the request, so runWaitingTasks cannot submit it again.
		if(manager.pendingTasks.get(response.source) != null){
			manager.pendingTasks.remove(response.source);
		}
		Logger.log(manager.TAG, "NetworkManager:callback: [dddddd]="+ response);
		try {
			// The request's errorListener receives both successful responses and errors.
			request.errorListener.onResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(final HttpResponse response) {
		try {
			// The task is looked up before branching. Null means nothing is pending to retry, and
			// on the non-echo path that leads straight to an error report.
			Runnable tempTask = manager.pendingTasks.get(response.source);
			// 网络异常的情况
			if ((!TextUtils.isEmpty(request.path) && request.path.contains("/v1/service/echo"))
					|| response.statusCode == 404 || response.statusCode == 444) {
				// 联网异常时，通知上层
				try {
					response.errorListener.onError(response.statusCode, response.message);
				} catch (Exception e) {
					e.printStackTrace();
				}
				manager.pendingTasks.remove(response.source);
				if(null != tempTask){
					// cancel only takes the task out of the pool queue if it has not started.
					RequestThreadPool.cancel(tempTask);
				}
				// 该市场只有一个 IP 时，记录其 ping 状态
				String[] ipArray = ServerAddressManager.getInstance().serverIpMap.get(request.host);
				// A missing IP list, or a list with one IP, leaves no other address to fall back
				// to.
				if (ipArray == null || ipArray.length == 1) {
					if(!"/v1/service/echo".contains(request.path)){
						ServerAddressManager.getInstance().marketPingStatus.put(request.host, request.host);
					}
				}
			} else {
				// With no pending task nothing can be retried. Any status other than 401 drops the
				// entry and, when the network is up, rotates the host's IP; a ping request instead
				// reports and returns at once. The caller is then told of the error.
				if(tempTask == null){
					// 401（token 过期）时直接通知上层
					if (response.statusCode != 401){
						manager.pendingTasks.remove(response.source);
						if(NetworkManager.isNetworkAvailable(ServerAddressManager.appContext)){
							if (request.path.equals("/v1/service/ping")) {
								try {
									response.errorListener.onError(response.statusCode, response.message);
									return;
								} catch (Exception e) {
									e.printStackTrace();
									return;
								}
							}
							ServerAddressManager.getInstance().changeServerIP(request.host, request.url);
						}
					}

					try {
						response.errorListener.onError(response.statusCode, response.message);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				}
				// Pending tasks are cast to HttpGetTask; a ClassCastException lands in the outer
				// catch. The local request hides the field, so this.request below still means the
				// listener's own request.
				final HttpGetTask task = (HttpGetTask)tempTask;
				final HttpRequest request = task.request;
				Logger.log(manager.TAG, "NetworkManagerhttpException: [555555]= "
						+ response.statusCode + " " + request.path);
				//token过期时，停止任务并重新连接
				if(response.statusCode == 401){
					// The pending entry is kept while reconnect() fetches the configuration again.
					task.stopped = true;
					manager.reconnect();
				}else{
					if(!NetworkManager.isNetworkAvailable(ServerAddressManager.appContext)){
						manager.pendingTasks.remove(response.source);
						RequestThreadPool.cancel(task);
						try {
							response.errorListener.onError(response.statusCode, response.message);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return;
					}
					String path = request.url.substring(request.url.indexOf("/v") + 1);
					if (request.path.contains("/v1/service/ping")) {
						try {
							response.errorListener.onError(response.statusCode, response.message);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// 上报未知异常
						try {
							if (NetworkManager.fileLogger != null) {
								NetworkManager.fileLogger.recordLog(this.request, response.statusCode);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The IP is rotated first and the address fetched after. An address equal
						// to the failed URL means no other server is available.
						ServerAddressManager.getInstance().changeServerIP(request.host, request.url);
						// 重新获取市场的ip;
						final String toUrl = ServerAddressManager.getInstance().getServerAddress(request.host, path);
						if (request.url.equals(toUrl)) {
							try {
								response.errorListener.onError(response.statusCode, response.message);
							} catch (Exception e) {
								e.printStackTrace();
							}
							manager.pendingTasks.remove(response.source);
							RequestThreadPool.cancel(task);
						} else if (toUrl != null) {
							// The same Runnable is sent again with retryCount raised by one, and
							// its pending entry stays.
							request.url = toUrl;
							task.request.retryCount++;
							RequestThreadPool.execute(tempTask);
						}else{
							manager.pendingTasks.remove(response.source);
							RequestThreadPool.cancel(task);
							try {
								response.errorListener.onError(response.statusCode, response.message);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
