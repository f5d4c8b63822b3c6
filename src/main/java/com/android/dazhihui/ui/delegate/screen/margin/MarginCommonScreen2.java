/*
 * Opens one credit-trading screen chosen by the "mode" and "type" extras. init clamps both values,
 * looks up ENTRUST_TYPES[mode][type] and adds one of two fragments into trade_content: the
 * direct-repayment fragment for a negative entry, otherwise the order fragment with that entry as
 * its type. configureHeader takes the title from TITLES with the same two indexes. requestData
 * later pushes stockCode into the order fragment's code field.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

/**
 * 信用交易: "mode" 0 融资买入, 1 融券卖出, 2 还款, 3 还券; for 2 and 3 "type" 0 is the direct
 * repayment (现金还款, 现券还券) and 1 the repaying order (卖券还款, 买券还券). Orders are a
 * MarginCommonEntrust, direct repayments a MarginDirectEntrust. A query row chosen on this screen
 * sets stockCode (and marketCode) and calls requestData.
 */
public class MarginCommonScreen2 extends DelegateBaseActivity implements
		DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

	/**
	 * Rows are indexed by mode and columns by type; rows 0 and 1 have one column, which is why
	 * type is forced to 0 below mode 2.
	 */
	private static final String[][] TITLES = { { "融资买入" }, { "融券卖出" }, { "现金还款", "卖券还款" }, { "现券还券", "买券还券" } };
	/**
	 * A -1 entry selects MarginDirectEntrust; other entries are passed to MarginCommonEntrust as
	 * its "type" argument.
	 */
	private static final int[][] ENTRUST_TYPES = { { 2 }, { 3 }, { -1, 5 }, { -1, 4 } };

	public String stockCode;
	public String marketCode;
	private DzhHeader header;
	private int mode;
	private int type;
	private BaseFragment fragment;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(ResourceIds.Layout.trade_common_stock_layout);
		Bundle extras = getIntent().getExtras();
		// Clamping keeps both array lookups in range: a "mode" extra of 7 becomes 3 and -1 becomes
		// 0; with no extras the screen opens as 融资买入.
		mode = extras == null ? 0 : Math.max(0, Math.min(3, extras.getInt("mode")));
		type = extras == null || mode < 2 ? 0 : Math.max(0, Math.min(1, extras.getInt("type")));
		stockCode = extras == null ? null : extras.getString("scode");
		header = (DzhHeader) findViewById(ResourceIds.Id.trade_header);
		header.setup(this, this);
		findViewById(ResourceIds.Id.ll_festmenu).setVisibility(View.GONE);
		Bundle args = new Bundle();
		// Example: mode 3 with type 1 gives 4, so the order fragment opens as 买券还券; mode 2 with
		// type 0 gives -1, and the direct fragment gets mode 2.
		int entrustType = ENTRUST_TYPES[mode][type];
		if (entrustType < 0) {
			fragment = new MarginDirectEntrust();
			args.putInt("mode", mode);
		} else {
			fragment = new MarginCommonEntrust();
			args.putInt("type", entrustType);
			// Set through the static field before the fragment is committed; the direct-repayment
			// path does not touch it.
			MarginCommonEntrust.stockCode = stockCode;
		}
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().add(ResourceIds.Id.trade_content, fragment).commit();
	}

	/** Loads stockCode into the order. */
	public void requestData(int page) {
		// Does nothing while the direct-repayment fragment is shown or no code has been chosen.
		if (fragment instanceof MarginCommonEntrust && stockCode != null) {
			((MarginCommonEntrust) fragment).codeEditView.setStockCode(stockCode);
		}
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.style = 40;
		config.title = TITLES[mode][type];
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
