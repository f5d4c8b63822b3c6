/*
 * Shows a protector-information screen that has no data behind it. init inflates the layout, wires
 * the header and at once calls RequestBuilder.showUnsupported. The header button tagged 0 closes
 * the screen, and a theme change refreshes the header.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;

/**
 * 保护人信息. 保护人信息的查询和登记还没有, 打开时提示暂不支持.
 */
public class ProtectorForm extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

	private DzhHeader header;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(R.layout.protectorform_layout);
		header = (DzhHeader) findViewById(R.id.title);
		header.setup(this, this);
		RequestBuilder.showUnsupported(this);
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.style = 40;
		config.title = "保护人信息";
		config.listener = this;
	}

	@Override
	public void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	public boolean onHeaderButtonClick(View v) {
		// Only a button tagged 0 finishes the screen; false is returned for every tag.
		if (((Integer) v.getTag()).intValue() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onThemeChanged(ScreenState state) {
		super.onThemeChanged(state);
		// header is assigned in init or setHeader, so a refresh here relies on one of those having
		// run.
		header.refresh();
	}
}
