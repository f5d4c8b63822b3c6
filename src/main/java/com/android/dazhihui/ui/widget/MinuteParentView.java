/*
 * Layout container that can paint a cursor crosshair: a vertical line at one of 241 slots across
 * its width and a horizontal line at half height. The crosshair appears only while cursorState is
 * non-negative and cursorMinute is not -1. In reversed mode both lines shift right by offset.
 * Width and height come from onSizeChanged.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.android.dazhihui.util.NumberUtil;

public class MinuteParentView extends LinearLayout {
	private int width, height;
	private boolean reversed;
	private int offset;// 反向时竖线的横向偏移
	private int cursorState;
	private int cursorMinute = -1;// 当前竖线所在的分钟点
	private int totalWidth;// 绘图区宽度
	
	public MinuteParentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MinuteParentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// This runs in onDraw, before the children are drawn, so the children paint over these
		// lines.
		super.onDraw(canvas);
		if (cursorState >= 0 && cursorMinute != -1) {
			int x;
			// Slot to pixel, worked: with width 482 and cursorMinute 120, x = 482*120/241 + 1 =
			// 241.
			if (!reversed) {
				x = totalWidth * cursorMinute / 241 + 1;
			} else {
				x = offset + 1 + totalWidth * cursorMinute / 241;
			}
			NumberUtil.linePaint.setColor(0xFFFF0000);
			NumberUtil.drawFloatLine(x, 2.0F, x, height, 0xFFFF0000,
					canvas);
			if (!reversed) {
				NumberUtil.drawFloatLine(1.0F, height / 2, width
						- 2, height / 2, 0xFFD7E3EC, canvas);
			} else {
				NumberUtil.drawFloatLine(offset + 1, height / 2,
						width - 4 + offset, height / 2, 0xFFD7E3EC, canvas);
			}

		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
		totalWidth = width;
	}

}
