/*
 * Handles a tap in the account list popup by reading the tapped row's account and type and asking
 * the widget to switch to that account, then closing the popup. With a logged-in trade session the
 * switch is skipped when the row matches the current account; otherwise every tap switches.
 */
package com.android.dazhihui.ui.widget;

import android.view.View;
import android.widget.AdapterView;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.config.ContactInfo;
import com.android.dazhihui.ui.delegate.model.TradeHelper;

final class StockBottomFastWidget$17 implements AdapterView.OnItemClickListener {
    final StockBottomFastWidget widget;

    StockBottomFastWidget$17(StockBottomFastWidget this$0) { this.widget = this$0; }
    @Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ContactInfo order = TradeLoginManager.getInstance().currentAccount;
		if (TradeHelper.isLoggedIn()) {
			this.widget.accountItems.get(position);
			String emailString = ((StockBottomFastWidget.AccountItem)this.widget.accountItems.get(position)).account;
			// The type is compared with the current level turned into text, so a level of 2
			// matches only the type string "2".
			String levelString = ((StockBottomFastWidget.AccountItem)this.widget.accountItems.get(position)).type;
			// Only switch when a different account was picked
			if (!emailString.equals(order.email) || !levelString.equals("" + order.level)) {
				this.widget.changeAccount(false, levelString, emailString);
			}
		} else {
			this.widget.accountItems.get(position);
			String emailString = ((StockBottomFastWidget.AccountItem)this.widget.accountItems.get(position)).account;
			String levelString = ((StockBottomFastWidget.AccountItem)this.widget.accountItems.get(position)).type;
			// With no login there is no current account to compare against, so any row starts a
			// switch.
			this.widget.changeAccount(false, levelString, emailString);
		}
		// The popup is closed on every path, whether or not a switch was started.
		if (this.widget.accountPopup.isShowing()) {
			this.widget.accountPopup.dismiss();
		}
	}
}
