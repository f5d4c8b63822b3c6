/*
 * Shows one summary line followed by a right-aligned "更多" text. The line adds the first two buy
 * and sell entries of the holder's LargeTradeInfo. The text is rebuilt each time a layout is
 * requested, so the holder only needs to call requestLayout after new data arrives. Clicks on "更多"
 * are forwarded to the registered listener, if there is one.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.ui.model.stock.LargeTradeInfo;

/**
 * 机构买卖: 大单统计中特大单与大单的买入, 卖出合计, 及"更多"入口.
 */
public class MinOrganizationTradeView extends LinearLayout implements View.OnClickListener {
	/** "更多"被点击 */
	public interface OnMoreClickListener {
		void onMoreClick();
	}

	private MinListTabView holder;
	private OnMoreClickListener listener;
	private final TextView summary;

	public MinOrganizationTradeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		summary = new TextView(context);
		addView(summary, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView more = new TextView(context);
		more.setText("更多");
		more.setGravity(Gravity.RIGHT);
		more.setOnClickListener(this);
		addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setHolder(MinListTabView holder) {
		this.holder = holder;
	}

	public void setOnMoreClickListener(OnMoreClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void requestLayout() {
		LargeTradeInfo info = holder == null ? null : holder.getTradeInfo();
		// The summary check covers any call that comes before the field is assigned in the
		// constructor. Without a holder or trade info, the old text stays.
		if (summary != null && info != null) {
			// Adds indices 0 and 1 of each array. For example, buy {500, 300} shows "机构买入 800".
			summary.setText("机构买入 " + (info.buy[0] + info.buy[1]) + "  卖出 " + (info.sell[0] + info.sell[1]));
		}
		super.requestLayout();
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onMoreClick();
		}
	}
}
