/*
 * Shows the agreed-repurchase menu: a header with a back button and a numbered list of six query
 * entries. Each entry opens AgreedRepurchaseQuirys with a bundle carrying a mark_id request code
 * and the entry name. The tapped row is matched by its displayed text with the number prefix
 * removed, not by position. Every entry but the first goes through openQuery, which also sets
 * mark_history to true.
 */
package com.android.dazhihui.ui.delegate.screen.agreedrepurchase;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

/**
 * Description ：约定购回菜单 Activity 类
 *
 */
public class AgreedRepurchaseMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

	private String[] menuItems = { "标的证券查询", "品种信息查询", "待购回合约查询","购回合约查询", "延期合约查询", "场外结算合约查询" };
	private DzhHeader header;
	
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(ResourceIds.Layout.trade_fundmenu);
		header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
		header.setup(this, this);
		
		ListView listview = (ListView) findViewById(ResourceIds.Id.FundMenu_ListView);
		for (int i = 0; i < menuItems.length; i++) {
			// Rewrites the array in place: "标的证券查询" becomes "1.标的证券查询".
			menuItems[i] = (i + 1) + "." + menuItems[i];
		}
		listview.setAdapter(new StringArrayAdapter(AgreedRepurchaseMenu.this, menuItems));
		listview.setOnItemClickListener(new ItemClickListener());
	}
	
	/**
	 * 父类AdapterView的点击事件
	 */
	final class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView typeDescriptionTextView = (TextView) view.findViewById(ResourceIds.Id.child_tv);
			String text = typeDescriptionTextView.getText().toString();
			// Drops everything up to the first dot: "3.待购回合约查询" gives "待购回合约查询". With no dot,
			// indexOf gives -1 and the whole text is kept.
			String str = text.substring(text.indexOf(".") + 1);
			if (str.equals("标的证券查询")) {
				// This entry is the only one started without the mark_history flag.
				Bundle bundle = new Bundle();
				bundle.putInt("mark_id", 12388);
				bundle.putString("mark_name", str);
				startScreen(AgreedRepurchaseQuirys.class, bundle);
			} else if (str.equals("品种信息查询")) {
				openQuery(AgreedRepurchaseMenu.this, 12390, str);
			} else if (str.equals("待购回合约查询")) {
				openQuery(AgreedRepurchaseMenu.this, 12394, str);
			} else if (str.equals("购回合约查询")) {
				openQuery(AgreedRepurchaseMenu.this, 12396, str);
			}else if (str.equals("延期合约查询")) {
				openQuery(AgreedRepurchaseMenu.this, 12398, str);
			}else if (str.equals("场外结算合约查询")) {
				openQuery(AgreedRepurchaseMenu.this, 12400, str);
			} 
		}
	}
	
	/**
	 * Packs the request code and entry name with mark_history set to true, then opens the query
	 * screen on the given activity.
	 */
	private static void openQuery(DelegateBaseActivity activity, int currentRequest, String name){
		Bundle bundle = new Bundle();
		bundle.putInt("mark_id", currentRequest);
		bundle.putString("mark_name", name);
		bundle.putBoolean("mark_history", true);
		activity.startScreen(AgreedRepurchaseQuirys.class, bundle);
	}

	@Override
	public boolean onHeaderButtonClick(View v) {
		// Tag 0 is the back button and closes the screen; returning false in every case.
		int id = ((Integer) v.getTag()).intValue();
		if (0 == id) {
			finish();
		}
		return false;
	}

	@Override
	public void configureHeader(Context ctx, DzhHeader.HeaderConfig cfg) {
		cfg.style = 40;
		cfg.title = "约定购回";
		cfg.listener = this;
	}

	@Override
	public void setHeader(DzhHeader header) {
		this.header = header;
	}
	
	@Override
	protected void onThemeChanged(ScreenState scrState) {
		super.onThemeChanged(scrState);
		// Redraws the header so it takes the new theme after the base class has applied it.
		header.refresh();
	}
}
