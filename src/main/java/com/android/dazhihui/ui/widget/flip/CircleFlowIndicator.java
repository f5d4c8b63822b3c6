/*
 * Draws one dot per page in a centred row, with the current page in the active paint; ViewFlow
 * keeps it updated through onSwitched.
 */
package com.android.dazhihui.ui.widget.flip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * ViewFlow的页码指示: 每页一个圆点, 当前页实心高亮.
 */
public class CircleFlowIndicator extends View {
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float spacing;
	private int count;
	private int current;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is 3 dip in pixels, and the gap between dots equals one diameter.
		radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
		spacing = radius * 2;
		activePaint.setColor(0xFF2A7BD3);
		inactivePaint.setColor(0x80888888);
	}

	/** 翻到position页, 共count页 */
	public void onSwitched(int position, int count) {
		this.current = position;
		// Width depends only on the count, so layout is requested only when the count changes; a
		// page change alone just redraws.
		if (this.count != count) {
			this.count = count;
			requestLayout();
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Row width is count diameters plus count - 1 gaps: 4 pages with a 3 px radius give 24 +
		// 18 = 42 px plus padding. Zero pages leave only the padding.
		int width = (int) (count * radius * 2 + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
		int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float total = count * radius * 2 + Math.max(0, count - 1) * spacing;
		// Starts at the first dot's centre so that the row stays centred even when the measured
		// width differs from the row's width.
		float x = (getWidth() - total) / 2 + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x, y, radius, i == current ? activePaint : inactivePaint);
			x += radius * 2 + spacing;
		}
	}
}
