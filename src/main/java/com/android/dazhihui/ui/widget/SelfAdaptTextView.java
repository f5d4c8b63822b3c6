/*
 * Keeps single-line text within the view's width by shrinking the font. Both a size change and a
 * text change call fitText, which steps down from the size read at construction until the text
 * fits between the paddings.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 单行文字控件, 文字放不下时缩小字号以适应宽度.
 */
public class SelfAdaptTextView extends TextView {
	/**
	 * Upper bound for fitting, read once in the constructor, so text can grow back to it after
	 * being shrunk.
	 */
	private float maxTextSize;

	public SelfAdaptTextView(Context context) {
		super(context);
		maxTextSize = getTextSize();
	}

	public SelfAdaptTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxTextSize = getTextSize();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitText(getText().toString(), w);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		fitText(text.toString(), getWidth());
	}

	private void fitText(String text, int width) {
		int available = width - getPaddingLeft() - getPaddingRight();
		if (available <= 0 || maxTextSize <= 0) {
			return;
		}
		Paint paint = new Paint(getPaint());
		float size = maxTextSize;
		paint.setTextSize(size);
		// Steps down 1 px at a time, never below 1. For example, 30 px text measuring 330 px with
		// 300 px available stops at the first size whose width is at most 300.
		while (size > 1 && paint.measureText(text) > available) {
			size -= 1;
			paint.setTextSize(size);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
