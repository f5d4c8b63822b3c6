/*
 * Runs the widget action whose label matches the tapped row of the "more" popup, then closes that
 * popup.
 */
package com.android.dazhihui.ui.widget;

import android.view.View;
import android.widget.AdapterView;
import com.android.dazhihui.R;
import com.android.dazhihui.util.PageNavigator;

final class StockBottomFastWidget$2 implements AdapterView.OnItemClickListener {
	final StockBottomFastWidget widget;

	StockBottomFastWidget$2(StockBottomFastWidget this$0) {widget = this$0;}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Actions are matched by label text, so renaming an entry in moreLabels silently
		// disables its action. Unmatched labels only close the popup.
		if (this.widget.moreLabels[position].equals("分享")) {
			this.widget.toggleSharePopup();
		} else if (this.widget.moreLabels[position].equals("预警")) {
			this.widget.openWarning();
		} else if (this.widget.moreLabels[position].equals("小智诊股")) {
			// The diagnosis URL is the StockRobotUrl string resource with the full stock code
			// appended, prefix included.
			String url = widget.context.getString(R.string.StockRobotUrl) + this.widget.stockVo.getCode();
			PageNavigator.openUrl(url, widget.context);
		} else if (this.widget.moreLabels[position].equals("添至桌面")) {
			// The shortcut is labelled with the stock's display name and carries the whole stock
			// object.
			widget.createShortcut(widget.stockVo.getName(), widget.stockVo);
		} else if (this.widget.moreLabels[position].equals("换肤")) {
			this.widget.switchFace();
		}
		if (this.widget.morePopup.isShowing()) {
			this.widget.morePopup.dismiss();
		}
	}
}
