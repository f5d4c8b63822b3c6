package com.android.dazhihui.ui.widget;

import android.view.View;
import android.widget.AdapterView;
import com.android.dazhihui.ui.delegate.model.TradeHelper;

/**
 * Buy options popup. Not logged in, row 0 or 1 opens a trade page. Logged in, it opens the inline
 * order panel. Other rows only close the popup.
 */
final class StockBottomFastWidget$18 implements AdapterView.OnItemClickListener {
    final StockBottomFastWidget widget;

    StockBottomFastWidget$18(StockBottomFastWidget this$0) { this.widget = this$0; }
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!TradeHelper.isLoggedIn()) {
			if (position == 0) {
				// substring(2) drops the first two characters of the stock code and throws if the
				// code is shorter than two.
				TradeHelper.openTradePage(this.widget.context, this.widget.stockVo.getType(), this.widget.stockVo.getCode().substring(2), null, 17);
			} else if (position == 1) {
				TradeHelper.openTradePage(this.widget.context, this.widget.stockVo.getType(), this.widget.stockVo.getCode().substring(2), null, 3);
			}
		} else {
			if (position == 0) {
				this.widget.setTradeMode(5);
			} else if (position == 1) {
				this.widget.setTradeMode(7);
			}
		}
		if (this.widget.buyPopup.isShowing()) {
			this.widget.buyPopup.dismiss();
		}
	}
}
