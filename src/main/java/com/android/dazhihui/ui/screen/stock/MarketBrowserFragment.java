/*
 * Shows a browser page for market content, built through newInstance with the caller's arguments.
 * Each lifecycle override only calls BrowserFragment, and both header hooks are empty, so this
 * page sets no header options of its own.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.os.Bundle;

import com.android.dazhihui.ui.screen.BrowserFragment;
import com.android.dazhihui.ui.widget.DzhHeader;

public class MarketBrowserFragment extends BrowserFragment implements DzhHeader.HeaderClickListener {
	/**
	 * Returns the base type, so callers handle it as a BrowserFragment.
	 */
	public static BrowserFragment newInstance(Bundle Bundle) {
		BrowserFragment fragment = new MarketBrowserFragment();
		fragment.setArguments(Bundle);
		return fragment;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onShow() {
		super.onShow();
	}

	@Override
	public final void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
	}
	@Override
	public final void setHeader(DzhHeader header) {
	}
}
