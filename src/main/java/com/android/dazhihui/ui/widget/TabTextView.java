/*
 * Tab label styled by the tab page indicator attribute that can draw a red dot at its top right.
 * setRedHot stores the style and redraws.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import com.android.dazhihui.R;

/**
 * 标签栏里的一个标签. index为对应页序号; setRedHot(1..3)在右上角画红点(3 稍大), 0 清除.
 */
public class TabTextView extends TextView {
	public int index;
	private int redHot;
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TabTextView(Context context) {
		super(context, null, R.attr.vpiTabPageIndicatorStyle);
		dotPaint.setColor(0xFFFF0000);
	}

	public int getIndex() {
		return index;
	}

	public void setRedHot(int style) {
		redHot = style;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (redHot > 0) {
			// Radius is 3 dp, or 4 dp for style 3. At density 2, style 3 gives 8 px, centered 16
			// px from the top and half the right padding in from the right edge.
			float radius = getResources().getDisplayMetrics().density * (redHot == 3 ? 4 : 3);
			canvas.drawCircle(getWidth() - getPaddingRight() / 2f, radius * 2, radius, dotPaint);
		}
	}
}
