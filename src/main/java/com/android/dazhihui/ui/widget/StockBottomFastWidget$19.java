/*
 * Handles a tap in the sell options popup. Without a login, row 0 or 1 opens a trade page with 18
 * or 4. With a login, it sets trade mode 6 or 8. Other rows only close the popup.
 */
package com.android.dazhihui.ui.widget;

import android.view.View;
import android.widget.AdapterView;
import com.android.dazhihui.ui.delegate.model.TradeHelper;

final class StockBottomFastWidget$19 implements AdapterView.OnItemClickListener {
    final StockBottomFastWidget widget;

    StockBottomFastWidget$19(StockBottomFastWidget this$0) { this.widget = this$0; }
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!TradeHelper.isLoggedIn()) {
			if (position == 0) {
				// substring(2) passes the stock code without its first two characters, and a code
				// shorter than two characters throws here.
				TradeHelper.openTradePage(this.widget.context, this.widget.stockVo.getType(), this.widget.stockVo.getCode().substring(2), null, 18);
			} else if (position == 1) {
				TradeHelper.openTradePage(this.widget.context, this.widget.stockVo.getType(), this.widget.stockVo.getCode().substring(2), null, 4);
			}
		} else {
			if (position == 0) {
				this.widget.setTradeMode(6);
			} else if (position == 1) {
				this.widget.setTradeMode(8);
			}
		}
		if (this.widget.sellPopup.isShowing()) {
			this.widget.sellPopup.dismiss();
		}
	}
}
