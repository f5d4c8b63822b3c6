/*
 * Base activity for trade screens whose whole content is one fragment. init reads the category,
 * title and page type from the intent extras and lets the subclass read its own extras. It then
 * sets up the layout and header, asks the subclass for the fragment and adds it to the content
 * frame. The header shows back and title, and a button tagged 0 finishes the activity.
 */
package com.android.dazhihui.ui.delegate.model.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.widget.DzhHeader;

/**
 * 以一个页面(Fragment)为内容的交易界面. 启动参数: id_Mark 功能类别(category), name_Mark 标题,
 * mark_type 由createFragment选择页面.
 */
public abstract class TradeBaseFragmentActivity extends DelegateBaseActivity
		implements DzhHeader.HeaderClickListener, DzhHeader.HeaderButtonListener {

	protected int category;
	protected String title;
	/** 交给页面的参数 */
	protected Bundle bundle = new Bundle();
	protected DzhHeader header;

	/**
	 * Gets the mark_type extra, or 0 when the intent has no extras. It may return null, in which
	 * case no page is added.
	 */
	public abstract BaseFragment createFragment(int type);

	/** 读取页面自己的启动参数, 在createFragment之前调用 */
	public void readArguments(Bundle extras) {
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// With no extras, category and title stay unset, readArguments is not called, and page 0
		// is used.
		int type = 0;
		if (extras != null) {
			category = extras.getInt("id_Mark");
			title = extras.getString("name_Mark");
			type = extras.getInt("mark_type");
			readArguments(extras);
		}
		setContentView(R.layout.trade_base_layout);
		header = (DzhHeader) findViewById(R.id.trade_header);
		header.setup(this, this);
		BaseFragment fragment = createFragment(type);
		// After recreation the fragment manager restores the earlier page itself, so adding it
		// again would stack a second copy.
		if (fragment != null && savedInstanceState == null) {
			// Pages read their parameters from the arguments, whichever way they were handed over.
			if (fragment.getArguments() == null && fragment.getBundle() != null) {
				fragment.setArguments(fragment.getBundle());
			}
			getSupportFragmentManager().beginTransaction().add(R.id.trade_base_content, fragment).commit();
		}
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.style = DzhHeader.FLAG_BACK | DzhHeader.FLAG_TITLE;
		config.title = title;
		config.listener = this;
	}

	@Override
	public void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	public boolean onHeaderButtonClick(View view) {
		if (((Integer) view.getTag()).intValue() == 0) {
			finish();
			return true;
		}
		return false;
	}
}
