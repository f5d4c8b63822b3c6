package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;

/**
 * 余额增值(未参与): 说明页和参与按钮. 参与业务的委托还没有, 按钮提示暂不支持.
 */
public class DailyEarningsCanYu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

	private DzhHeader header;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(R.layout.daily_earning_canyu);
		header = (DzhHeader) findViewById(R.id.title);
		header.setup(this, this);
		findViewById(R.id.canyu_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RequestBuilder.showUnsupported(DailyEarningsCanYu.this);
			}
		});
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.style = 40;
		config.title = "余额增值";
		config.listener = this;
	}

	@Override
	public void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	public boolean onHeaderButtonClick(View v) {
		if (((Integer) v.getTag()).intValue() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onThemeChanged(ScreenState state) {
		super.onThemeChanged(state);
		header.refresh();
	}
}
