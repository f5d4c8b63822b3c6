/*
 * Horizontal LinearLayout for tabs whose look comes only from the given default style attribute.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 标签栏中横排标签的容器, 样式取自给定的主题属性.
 */
public class TabContainerLayout extends LinearLayout {

	public TabContainerLayout(Context context, int defStyleAttr) {
		super(context, null, defStyleAttr);
		setOrientation(HORIZONTAL);
	}
}
