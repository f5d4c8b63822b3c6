/*
 * Builds a fund screen from the launching intent: the row's values are joined by two spaces into
 * one text line, four equal-width tabs are created in code, and the first page is shown at once.
 * Each tab tap goes through showPage, which builds a new page fragment with the fund's code and
 * name and replaces the page container. The header's refresh button calls onSetup on the fragment
 * kept in page, so page must always be the fragment last shown.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.widget.DzhHeader;

/**
 * 基金页: 基金列表的一行打开(extras "code", "name", 行的四个数 "values"). 四页: 持股(2312), 份额(2313),
 * 结构(2314), 概况(2315), 每页以基金代码请求; 标题栏的刷新按钮重取当前页.
 */
public class FundScreen extends BaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	private static final String[] TITLES = { "持股", "份额", "结构", "概况" };
	private DzhHeader header;
	private String code;
	private String name;
	private BaseFragment page;
	private LinearLayout tabs;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.fund_screen);
		Bundle extras = getIntent().getExtras();
		code = extras.getString("code");
		name = extras.getString("name");
		String[] values = extras.getStringArray("values");
		if (values != null) {
			((TextView) findViewById(R.id.fund_values)).setText(TextUtils.join("  ", values));
		}
		header = (DzhHeader) findViewById(R.id.fund_header);
		header.setup(this, this);
		header.setOnHeaderButtonClickListener(this);
		tabs = (LinearLayout) findViewById(R.id.fund_tabs);
		for (int i = 0; i < TITLES.length; i++) {
			TextView tab = new TextView(this);
			tab.setText(TITLES[i]);
			tab.setGravity(Gravity.CENTER);
			// The listener needs a final copy of i; each tab passes its own index.
			final int index = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPage(index);
				}
			});
			// Width 0 with weight 1 gives all four tabs the same share of the row.
			tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		showPage(0);
	}

	/** 显示第index页 */
	public void showPage(int index) {
		// Index 3, or any index past 2, gives the text page. A tap on the current tab still builds
		// a fresh fragment, so that page requests its data again.
		BaseFragment fragment = index == 0 ? new FundHoldFragment() : index == 1 ? new FundShareFragment()
				: index == 2 ? new FundStructFragment() : new FundTextFragment();
		Bundle args = new Bundle();
		args.putString("code", code);
		args.putString("name", name);
		fragment.setArguments(args);
		((DzhHeader.HeaderClickListener) fragment).setHeader(header);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			((TextView) tabs.getChildAt(i)).setTextColor(i == index ? 0xFF3A82E4 : 0xFF333333);
		}
		page = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.fund_page, fragment).commit();
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.style = DzhHeader.FLAG_BACK | DzhHeader.FLAG_TITLE | DzhHeader.FLAG_REFRESH | DzhHeader.FLAG_SEARCH;
		config.title = name + " " + code;
	}

	@Override
	public void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	public boolean onHeaderButtonClick(View view) {
		// Any other tag does nothing, but true is still returned for every button, so each click
		// counts as handled.
		switch ((Integer) view.getTag()) {
		case 0:
			finish();
			break;
		case 2:
			page.onSetup();
			break;
		case 3:
			startActivity(new Intent(this, SearchStockScreen.class));
			break;
		default:
			break;
		}
		return true;
	}
}
