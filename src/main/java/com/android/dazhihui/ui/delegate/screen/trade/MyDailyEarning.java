/*
 * Shows a fixed layout under a header titled "余额增值", whose button tagged 0 closes the screen. The
 * layout is loaded in onCreate rather than init.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

/**
 * 我的每日增值
 *
 */
public class MyDailyEarning extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

	private DzhHeader header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_earning_mine);
		header = (DzhHeader) findViewById(R.id.title);
		header.setup(this, this);
	}

	@Override
	public void setHeader(DzhHeader header) {
		// Replaces the header found in onCreate; onThemeChanged refreshes whichever one is stored.
		this.header = header;
	}

	@Override
	protected final void onThemeChanged(ScreenState newState) {
		super.onThemeChanged(newState);
		header.refresh();
	}

	@Override
	public boolean onHeaderButtonClick(View v) {
		// Any tag other than 0 is ignored, and false is returned either way.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 0:
			finish();
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.style = 40;
		config.title = "余额增值";
		config.listener = this;
	}

}
