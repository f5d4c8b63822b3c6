/*
 * Shows the OTC account-opening menu as a numbered list and opens the screen matching the tapped
 * entry. init loads the labels from a string-array resource, prefixes each with its position, and
 * binds them to the list. MenuItemClickListener strips that prefix again and compares the text
 * with string resources to choose the next screen. The activity also serves as its header's button
 * and click listener.
 */
package com.android.dazhihui.ui.delegate.screen.otc;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoQuirys;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

/**
 * OTC开户
 */
public class OtcAccountGuoSheng extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	
	private String[] menuItems;
	private DzhHeader header;

	@Override
	protected final void init(Bundle savedInstanceState) {
		setContentView(R.layout.trade_otcaccount_menu);
		header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
		header.setup(this, this);
		ListView menu = (ListView) findViewById(R.id.OTCAccountMenu_ListView);
		// The resource array is read only when no items are set yet, and the loop below then edits
		// that array in place.
		menuItems = menuItems == null ? getResources().getStringArray(R.array.TradeOTCAccount) : menuItems;
		for (int i = 0; i < menuItems.length; ++i) {
			// Example: the second label "X" becomes "2.X".
			menuItems[i] = (i + 1) + "." + menuItems[i]; // 添加序列号
		}
		menu.setAdapter(new StringArrayAdapter(this, menuItems));
		menu.setOnItemClickListener(new MenuItemClickListener());
	}

	@Override
	public final boolean onHeaderButtonClick(View view) {
		// Only a button whose Integer tag is 0 closes the screen; false is returned for every
		// button.
		if (((Integer) view.getTag()).intValue() == 0) finish();
		return false;
	}

	@Override
	public final void configureHeader(Context ctx, DzhHeader.HeaderConfig cfg) {
		cfg.style = 40;
		cfg.title = "OTC开户";
		cfg.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader header) {
		// This replaces the header found in init, so onThemeChanged refreshes whichever header was
		// passed here last.
		this.header = header;
	}

	final class MenuItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			Resources res = getResources();
			Bundle data;

			// 得到被点击位置的文字
			String key = ((TextView) (view.findViewById(R.id.child_tv))).getText().toString();
			// Cutting after the first dot turns "1.X" back into "X", so it can be compared with
			// the unnumbered string resources.
			key = key.substring(key.indexOf(".") + 1);

			if (key.equals(res.getString(R.string.HZ_OTCSCKH))) {
				data = new Bundle();
				// The first-time opening screen gets a fixed bundle: mark id 12376, display name
				// and id_type "1".
				data.putInt("id_Mark", 12376);
				data.putString("name_Mark", "OTC首次开户");
				data.putString("id_type", "1");
				startScreen(CashBaoQuirys.class, data);
			} else if (key.equals(res.getString(R.string.HZ_OTCDJJGKH))) {
				startScreen(OtcInstitutionGuoSheng.class, null);
			}
		}
	}

	@Override
	protected final void onThemeChanged(ScreenState ss) {
		super.onThemeChanged(ss);
		// This runs after super so the header redraws in the new theme.
		header.refresh();
	}
}
