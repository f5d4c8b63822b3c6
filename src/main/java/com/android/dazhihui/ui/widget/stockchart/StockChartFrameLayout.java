/*
 * Stacks two children vertically. When there are exactly two children and the first is not GONE,
 * the first sits at the top-left at its measured size and the second starts right below it. Any
 * other case uses ordinary FrameLayout layout.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class StockChartFrameLayout extends FrameLayout {

	

	public StockChartFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if(getChildCount() == 2){
			View queryView = getChildAt(0);
			View tradeTypeView = getChildAt(1);
			if(queryView.getVisibility()==View.GONE){
				super.onLayout(changed, left, top, right, bottom);
				return;
			}
			// 第二个子控件紧贴第一个子控件下方，延伸到底部
			int w = queryView.getMeasuredWidth();
			int h = queryView.getMeasuredHeight();
			queryView.layout(0, 0, w, h);
			int w1 = tradeTypeView.getMeasuredWidth();
			int h1 = tradeTypeView.getMeasuredHeight();
			// The second child's bottom edge is the parent's height (bottom − top), whatever its
			// measured height is.
			tradeTypeView.layout(0, h, w1, bottom - top);
		}else{
			super.onLayout(changed, left, top, right, bottom);
		}
	}

	
	
}
