/*
 * Draws a block of text broken into lines that fit the screen width minus 10 pixels, with a font
 * size of one sixteenth of the screen width. The constructor splits the text through setText, then
 * fixes the view's layout size once from the line count. onDraw paints each stored line with the
 * shared NumberUtil paint.
 */
package com.android.dazhihui.ui.delegate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.widget.HitRect;
import com.android.dazhihui.util.NumberUtil;

import java.util.ArrayList;

/**
 * 按屏幕宽度自动换行绘制文本的视图
 *
 */
public final class WrappedTextView extends View {
	private HitRect bounds;
	private ArrayList<String> lines = new ArrayList();
	private int offset = 0;
	private int lineHeight = 20;

	public WrappedTextView(Context context, String text) {
		super(context);
		this.setText(text);
		this.lineHeight = AppConfig.getInstance().screenWidth / 16;
		this.bounds = new HitRect();
		HitRect bounds = this.bounds;
		// On a 480-pixel-wide screen the line height is 30, so three lines reserve 3 * 30 * 2 =
		// 180 pixels, plus 5, of height.
		HitRect rect = new HitRect(0, 0, AppConfig.getInstance().screenWidth,
				(int) (this.lines.size() * this.lineHeight * 2.0F));
		bounds.w = rect.w;
		bounds.h = rect.h;
		bounds.x = rect.x;
		bounds.y = rect.y;
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.height = this.bounds.h + 5;
		lp.width = this.bounds.w;
		this.setLayoutParams(lp);
		this.offset = 0;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		this.lineHeight = AppConfig.getInstance().screenWidth / 16;
		NumberUtil.paint.setTextSize((float) this.lineHeight);
		NumberUtil.paint.setStyle(Paint.Style.FILL);
		int i = 0;

		while (i < this.lines.size()) {
			NumberUtil.drawText(this.lines.get(i), this.bounds.x + 5,
					this.bounds.y + 5 + this.lineHeight * i, Color.BLACK,
					Paint.Align.LEFT, canvas);
			++i;
		}

	}

	/**
	 * Replaces the stored lines and redraws; the layout height set in the constructor is not
	 * recomputed.
	 */
	public final void setText(String text) {
		this.lines.clear();
		this.lines = NumberUtil.splitText(text, AppConfig.getInstance().screenWidth - 10,
				AppConfig.getInstance().screenWidth - 10);
		this.invalidate();
	}

}
