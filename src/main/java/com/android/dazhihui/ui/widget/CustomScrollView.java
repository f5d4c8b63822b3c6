/*
 * A ScrollView subclass that only forwards the two standard constructors, giving layouts a named
 * vertical scroll container.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 页面的纵向滚动容器.
 */
public class CustomScrollView extends ScrollView {
	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
