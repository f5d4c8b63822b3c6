/*
 * Shows a numbered list of bank transfer menu entries and opens the screen matching the tapped
 * entry. init loads R.array.TradeYZZZ and prefixes each entry with its 1-based position and a dot.
 * MenuItemClickListener strips everything up to the first dot and passes the rest to openMenuItem,
 * which compares it with string resources. Query entries open BankQueryActivity with a bundle
 * holding a request code, mark_type 1 and the title; the other two matches open their screens
 * without extras.
 */
package com.android.dazhihui.ui.delegate.screen.bank;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.DzhHeader.HeaderButtonListener;
import com.android.dazhihui.ui.widget.DzhHeader.HeaderClickListener;
import com.android.dazhihui.ui.widget.DzhHeader.HeaderConfig;
import com.android.dazhihui.R;

/**
 * 银证更多菜单
 */
public class BankMoreMenu extends DelegateBaseActivity implements
		HeaderButtonListener, HeaderClickListener {
	
	
	private String[] menuItems;
	public static boolean showMenu = false;

	/* 查询的种类 */
	public static Integer queryCategory = 1;
	
	
	private DzhHeader header;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(R.layout.trade_fundmenu);
		
		// 设置顶部bar
		header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
		header.setup(this, this);
		
		ListView menuListView = (ListView) findViewById(R.id.FundMenu_ListView);
		Resources res = getResources();

		// The array is only loaded when menuItems is null, and the loop then edits its elements in
		// place. Example: entry "X" at index 1 becomes "2.X".
		if (menuItems == null) {
			menuItems = res.getStringArray(R.array.TradeYZZZ);
		}
		menuItems = menuItems;
		for (int i = 0; i < menuItems.length; i++) {
			menuItems[i] = (i + 1) + "." + menuItems[i];
		}

		// 填充数据
		menuListView.setAdapter(new StringArrayAdapter(this, menuItems));
		menuListView.setOnItemClickListener(new MenuItemClickListener());

	}

	@Override
	public boolean onHeaderButtonClick(View v) {
		int tag = (Integer) v.getTag();
		if (tag == 0) {
			finish();
		}
		return false;
	}
	
	
	
	final class MenuItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TextView menu = (TextView) view.findViewById(R.id.child_tv);
			// eg:截取字符串"1.资金账号明细"中的汉字部分作为分页标题
			String menuStr = menu.getText().toString();
			// indexOf finds the first dot, so a title containing more dots keeps them. With no
			// dot, -1 + 1 gives 0 and the whole text is used.
			String mTitle = menuStr.substring(menuStr.indexOf(".") + 1);
			openMenuItem(mTitle); // 银证更多菜单界面跳转
		}
	}

	/**
	 * 选择菜单界面的按钮监听
	 */
	private void openMenuItem(final String name) {

		Bundle bundle = new Bundle();
		Resources res = getResources();

		// Matching is by exact text against the resource strings, so a name that matches none of
		// them opens nothing. The bundle is only filled for the three query entries.
		if (name.equals(res.getString(R.string.HZ_ZJZHMX))) {
			// 资金账号明细
			bundle.putInt("id_Mark", 12092);
			bundle.putInt("mark_type", 1);
			bundle.putString("name_Mark",
					res.getString(R.string.HZ_ZJZHMX));
			startScreen(BankQueryActivity.class, bundle);

		} else if (name.equals(res.getString(R.string.HZ_ZJGJ))) {
			// 资金归集
			startScreen(BankCapitalMerge.class, null);
		} else if (name.equals(res.getString(R.string.HZ_ZJDB))) {
			// 资金调拨
			startScreen(BankCapitalTransfer.class, null);
		} else if (name.equals(res.getString(R.string.HZ_DRDBLS))) {
			// 当日调拨流水
			bundle.putInt("id_Mark", 12098);
			bundle.putInt("mark_type", 1);
			bundle.putString("name_Mark",
					res.getString(R.string.HZ_DRDBLS));
			startScreen(BankQueryActivity.class, bundle);

		} else if (name.equals(res.getString(R.string.HZ_LSDBLS))) {
			// 历史调拨流水
			bundle.putInt("id_Mark", 12096);
			bundle.putInt("mark_type", 1);
			bundle.putString("name_Mark",
					res.getString(R.string.HZ_LSDBLS));
			startScreen(BankQueryActivity.class, bundle);

		}
	}

	

	@Override
	public void configureHeader(final Context context, final HeaderConfig config) {
		config.style = 40;
		config.title = "银证转账-更多";
		config.listener = this;
	}

	@Override
	public void setHeader(final DzhHeader header) {
		this.header = header;
	}

	@Override
	protected void onThemeChanged(ScreenState theme) {
		super.onThemeChanged(theme);
		header.refresh();
	}
}
