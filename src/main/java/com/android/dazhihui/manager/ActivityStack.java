/*
 * Holds the list of open screens and the foreground screen in a singleton with public fields;
 * callers keep both fields up to date themselves.
 */
package com.android.dazhihui.manager;

import com.android.dazhihui.ui.screen.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的页面, 以及当前在前台的页面.
 */
public final class ActivityStack {
	private static ActivityStack instance;

	public List<BaseActivity> activityList = new ArrayList<BaseActivity>();
	public BaseActivity currentActivity;

	private ActivityStack() {
	}

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}
}
