/*
 * Pairs a query trigger, loadData, with the callback that receives its replies.
 */
package com.android.dazhihui.ui.delegate.screen.newstock;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;

public interface RequestHandler {
	void onResponse(Request request, Response response);
	void loadData();
}
