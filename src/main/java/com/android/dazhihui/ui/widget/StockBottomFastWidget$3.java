/*
 * Handles the result of the login that comes before an account switch. Success starts trading with
 * the listener and contact info captured at construction. Failure closes the switching dialog,
 * reloads the account display and tells the user to log in again.
 */
package com.android.dazhihui.ui.widget;

import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.config.ContactInfo;

final class StockBottomFastWidget$3 implements TradeLoginManager.LoginCallback {
	final StockBottomFastWidget widget;
	final TradeLoginManager.OrderListener val$orderListener;
	final ContactInfo val$contactInfo;

	StockBottomFastWidget$3(StockBottomFastWidget this$0, TradeLoginManager.OrderListener orderListener, ContactInfo contactInfo) {
		widget = this$0;val$orderListener = orderListener; val$contactInfo = contactInfo;
	}
	@Override
	public final void onSuccess() {
		TradeLoginManager.getInstance().startTrade(this.val$orderListener, this.val$contactInfo);
	}

	@Override
	public final void onFailure() {
		this.widget.getChangingAccountDialog().cancel();
		// The dialog is cancelled first, so the refreshed account info is not hidden behind it.
		this.widget.refreshAccountInfo();
		this.widget.showToast("切换账号失败，需要重新登陆。");
	}
}
