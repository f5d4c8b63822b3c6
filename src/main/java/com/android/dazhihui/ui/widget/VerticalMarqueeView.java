/*
 * Notice ticker built on ViewFlipper. setNotices stores the list, and initNotices turns it into
 * one full-size TextView child per notice. The flipper then advances every interval, sliding the
 * new line in from below while the old one leaves upward. Style attributes are read once in the
 * constructor; updateTheme recolors existing lines and sets the color used for later ones.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.R;
import com.android.dazhihui.ui.screen.ScreenState;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚动的公告条: one line per notice, moving up every interval; a tap reports the notice's
 * position. Attributes mvInterval, mvAnimDuration (ms), mvTextSize, mvTextColor, mvSingleLine and
 * mvGravity (0 left, 1 center, 2 right).
 */
public class VerticalMarqueeView extends ViewFlipper {

	public interface MarqueeItemClickListener {
		void onItemClick(int position);
	}

	/**
	 * Held by reference: setNotices and getNotices pass this same list, and nothing is shown until
	 * initNotices runs.
	 */
	private List<String> notices = new ArrayList<String>();
	private MarqueeItemClickListener itemClickListener;
	private float textSize;
	private int textColor = 0xffb4bfcc;
	private boolean singleLine = true;
	private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

	public VerticalMarqueeView(Context context) {
		this(context, null);
	}

	public VerticalMarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Defaults when an attribute is missing: 3000 ms interval, 500 ms animation, 14 sp text,
		// the field's initial color, single line, and left alignment.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalMarqueeViewStyle);
		int interval = a.getInteger(R.styleable.VerticalMarqueeViewStyle_mvInterval, 3000);
		int duration = a.getInteger(R.styleable.VerticalMarqueeViewStyle_mvAnimDuration, 500);
		textSize = a.getDimension(R.styleable.VerticalMarqueeViewStyle_mvTextSize,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
		textColor = a.getColor(R.styleable.VerticalMarqueeViewStyle_mvTextColor, textColor);
		singleLine = a.getBoolean(R.styleable.VerticalMarqueeViewStyle_mvSingleLine, true);
		int g = a.getInt(R.styleable.VerticalMarqueeViewStyle_mvGravity, 0);
		// Any value other than 1 or 2 maps to left.
		gravity = (g == 1 ? Gravity.CENTER_HORIZONTAL : g == 2 ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL;
		a.recycle();
		setFlipInterval(interval);
		// Offsets are fractions of the line's own height: the incoming line moves from one height
		// below into place, and the outgoing one from its place to one height above.
		Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		in.setDuration(duration);
		setInAnimation(in);
		Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		out.setDuration(duration);
		setOutAnimation(out);
	}

	public List<String> getNotices() {
		return notices;
	}

	public void setNotices(List<String> notices) {
		this.notices = notices;
	}

	public void setOnItemClick(MarqueeItemClickListener listener) {
		itemClickListener = listener;
	}

	/** Builds one line per notice and starts moving when there is more than one. */
	public void initNotices() {
		// Stops and clears first, so repeated calls rebuild the lines rather than append to them.
		stopFlipping();
		removeAllViews();
		for (int i = 0; i < notices.size(); i++) {
			// The captured position matches the notice's index in the list at build time.
			final int position = i;
			TextView line = new TextView(getContext());
			line.setText(notices.get(i));
			line.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			line.setTextColor(textColor);
			line.setGravity(gravity);
			line.setSingleLine(singleLine);
			// Text too long for the line is cut at the end.
			line.setEllipsize(TextUtils.TruncateAt.END);
			line.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(position);
					}
				}
			});
			addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		// With zero or one notice nothing flips, and a single line stays still.
		if (notices.size() > 1) {
			startFlipping();
		}
	}

	/** Lines take the text color of the current skin. */
	public void updateTheme() {
		// The black skin uses the same color as the field's initial value; other skins use another
		// fixed color. Every child is a TextView added by initNotices.
		int color = AppConfig.getInstance().screenState == ScreenState.BLACK ? 0xffb4bfcc : 0xff343434;
		// Stored so lines built by a later initNotices also use it.
		textColor = color;
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(color);
		}
	}
}
