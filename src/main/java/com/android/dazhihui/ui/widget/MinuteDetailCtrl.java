/*
 * Draws one row of label and value pairs, choosing the label set by type and shrinking the text
 * until the row fits the width. Callers fill the public values and colors lists, set labelColor
 * and pick a type; type 3 reads the alternate lists instead. onMeasure caps the height at a
 * minimum dimension unless the height is exact.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.util.NumberUtil;
import com.android.dazhihui.R;

import java.util.ArrayList;

public class MinuteDetailCtrl extends View {
	public ScreenState screen;
	private ArrayList<String> currentValues;
	private ArrayList<Integer> currentColors;
	private String[] currentLabels;
	public ArrayList<String> values = new ArrayList<String>();
	public ArrayList<Integer> colors = null;
	private ArrayList<String> altValues = new ArrayList<String>();
	private ArrayList<Integer> altColors = null;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int width, height;
	private String[] defaultLabels = null;
	private String[] fundLabels = null;
	private String[] fundLabels1 = null;
	private String[] twoLabels = null;
	private int type = 0;
	public int labelColor;// 标签颜色
	private Context context;
	private int textSize;
	private int minHeight;

	public MinuteDetailCtrl(Context context) {
		this(context, null);
	}

	public MinuteDetailCtrl(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MinuteDetailCtrl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		Resources r = context.getResources();
		minHeight = r.getDimensionPixelSize(R.dimen.dip35);
		this.textSize = r.getDimensionPixelSize(R.dimen.subMenuFontWidth);
		defaultLabels = r.getStringArray(R.array.minutectrl_label);
		fundLabels = r.getStringArray(R.array.fundline_laber);
		fundLabels1 = r.getStringArray(R.array.fundline_laber1);
		twoLabels = r.getStringArray(R.array.minutectrl_label_two);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		currentValues = values;
		currentColors = colors;
		if (type == 1) {
			currentLabels = fundLabels;
		} else if(type==2){
			currentLabels = fundLabels1;
		} else if (type == 3) {
			currentLabels = twoLabels;
			currentValues = altValues;
			currentColors = altColors;
		} else if (type == 0) {
			currentLabels = defaultLabels;
		}
		if (currentValues != null && currentColors != null && !currentValues.isEmpty()) {
			// Types 0 and 3 always draw five pairs, so their labels, values and colours need at
			// least five entries; types 1 and 2 draw one pair per value.
			int length = 5;
			if (type == 2 || type == 1) {
				length = currentValues.size();
			}
			int startX;
			int labelAdd;
			int colorAdd;
			// Label width is estimated as textSize per character. Each pass sums label and value
			// widths, then lowers the size by 2 until at least 2 px remain for each of the 2n+1
			// gaps. The +2 afterwards restores the size that fitted, and the field keeps that
			// size, so the next draw starts from it.
			do {// 自适应大小
				startX = 0;
				for (int i = 0; i < length; i++) {
					if (currentValues != null) {
						labelAdd = textSize * currentLabels[i].length();// 标签宽度
						colorAdd = NumberUtil.measureTextWidth(currentValues.get(i), textSize);
						startX += labelAdd;
						startX += colorAdd;// 字体加标签宽度
					}
				}
				textSize -= 2;
			} while (startX > (width - 2 * (2 * currentValues.size() + 1)));// 最后一个控件右边留出一个,一个控件两边留出2
			textSize += 2;
			// Spare width is split into 2n+1 gaps: one before the first label, one after each
			// label and one after each value. With width 600, five values and 500 px of text, each
			// gap is 100/11 = 9 px.
			int gap = (width - startX) / (2 * currentValues.size() + 1);
			int startY = (height - textSize) / 2;
			paint.setTextSize(textSize);
			int x = gap;
			for (int i = 0; i < length; i++) {
				paint.setColor(labelColor);
				NumberUtil.drawTextWithPaint(currentLabels[i], x, startY,Paint.Align.LEFT, canvas, paint);
				x += textSize * currentLabels[i].length() + gap;
				paint.setColor(currentColors.get(i));
				NumberUtil.drawTextWithPaint(currentValues.get(i), x, startY, Paint.Align.LEFT, canvas, paint);
				x += NumberUtil.measureTextWidth(currentValues.get(i), textSize) + gap;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		// Unless the parent fixes the height, the view takes the smaller of the offered height and
		// minHeight.
		if (mode != MeasureSpec.EXACTLY) {
			heightSize = Math.min(minHeight, heightSize);
		}
		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
	}

	/**
	 * Types 3 and 0 also set their background colour; other types keep the existing background.
	 */
	public void setType(int i) {
		this.type = i;
		if (type == 3) {
			setBackgroundColor(context.getResources().getColor(R.color.kline_tech_text_bg));
		}else if(type==0){
			setBackgroundColor(context.getResources().getColor(R.color.menutem_bg_color));
		}
	}
}
