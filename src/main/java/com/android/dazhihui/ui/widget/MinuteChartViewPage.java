/*
 * ViewPager whose paging can be switched off with setEnable(true). While the flag is false it
 * pages normally but swallows the IllegalArgumentException and ArrayIndexOutOfBoundsException that
 * the pager's touch handling may throw. While the flag is true it neither intercepts nor handles
 * touches, which leaves them to children and parents.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MinuteChartViewPage extends ViewPager {

	private boolean enabled;

	public MinuteChartViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		enabled = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!enabled) {
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException e) {
			} catch (ArrayIndexOutOfBoundsException e) {
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!enabled) {
			try {
				super.onTouchEvent(ev);
			} catch (IllegalArgumentException e) {
			} catch (ArrayIndexOutOfBoundsException e) {
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 设置是否禁止滑动
	 * 
	 * @param v
	 *            true为禁止
	 */
	public void setEnable(boolean v) {
		enabled = v;
	}
}
