/*
 * Failover callback for one HttpPostTask. On success it passes the response to the request's
 * errorListener. On failure it rotates the host's server IP and sends the same task to the new
 * address, or reports the error when there is no different address.
 */
package com.drateto.a.network;

import android.text.TextUtils;

public final class ServerFailoverListener implements ResponseListener {

	final NetworkManager networkManager;
	final HttpPostTask task;
	final HttpRequest request;

	public ServerFailoverListener(final NetworkManager networkManager, final HttpPostTask task,
								  final HttpRequest request) {
		this.networkManager = networkManager;
		this.task = task;
		this.request = request;
	}

	@Override
	public final void onResponse(final HttpResponse response) {
		response.errorListener.onResponse(response);
		// Only a queued copy is removed; the run that produced this response is not affected.
		RequestThreadPool.cancel(task);
	}

	@Override
	public final void onFailure(final HttpResponse response) {
		try {
			ServerAddressManager.getInstance().changeServerIP(request.host, request.url);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		final String toUrl = ServerAddressManager.getInstance().getServerAddress(request.host, request.servicePrefix);
		try {
			// An empty address, or one equal to the failed URL, means rotation found nothing new,
			// so the error is reported instead of retrying.
			if (!TextUtils.isEmpty(toUrl) && !toUrl.equals(request.url)) {
				request.url = toUrl;
				RequestThreadPool.execute(task);
			} else {
				response.errorListener.onError(response.statusCode, response.message);
				RequestThreadPool.cancel(task);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An exception during the retry also ends with an error report and a cancel.
			response.errorListener.onError(response.statusCode, response.message);
			RequestThreadPool.cancel(task);
		}
	}
}
