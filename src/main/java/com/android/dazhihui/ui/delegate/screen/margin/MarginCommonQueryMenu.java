/*
 * Shows a list of margin-account query entries and opens the matching query screen when one is
 * tapped. onCreateView fills a ListView from menuItems and attaches MenuItemClickListener. The
 * listener goes by the tapped row's displayed text, not its position, and compares it with string
 * resources to choose a target screen. Most targets get a Bundle holding the row label and a
 * numeric code. The code goes under "id_Mark" with "mark_type" 1 for MarginQueryActivity, or under
 * "category" for MarginQuery, and for several rows AppConfig.getListShowMode() decides which.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.delegate.screen.newstocktwo.NewStockPhcx;
import com.android.dazhihui.ui.delegate.screen.newstocktwo.NewStockZqcx;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

public class MarginCommonQueryMenu extends DelegateBaseFragment {

	private View rootView;
	/**
	 * Menu labels. A host may set this before the view is created to replace the default array,
	 * because onCreateView loads the resource only while this is still null.
	 */
	public String[] menuItems;
	public StringArrayAdapter adapter;
	public ListView listView;
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		rootView = inflater.inflate(ResourceIds.Layout.trade_query_menu_layout, group, false);
		listView = (ListView) rootView.findViewById(ResourceIds.Id.lv);
		FragmentActivity activity = getActivity();
		// The null check keeps a caller-supplied list, and it also means the default array is
		// loaded once and reused when the view is created again.
		if (menuItems == null) {
			this.menuItems = getResources().getStringArray(ResourceIds.Strings.MarginCommonQueryMenu);
		}
		adapter = new StringArrayAdapter(activity, menuItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MenuItemClickListener());
		return rootView;
	}

	
	/**
	 * Routes a tap by label. A branch fires only if the row text equals its string resource
	 * exactly, and a label that matches no branch is ignored.
	 */
	final class MenuItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public final void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The adapter's row layout must contain a child_tv view; if it does not, findViewById
			// returns null and getText throws a NullPointerException.
			String name=((TextView)view.findViewById(ResourceIds.Id.child_tv)).getText().toString();
			
			Bundle bl = new Bundle();
			// Every branch that passes bl to startScreen sends the tapped label under "name_Mark";
			// the branches that pass null send no arguments.
			bl.putString("name_Mark",name);
			if (name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_DRCJ))) {
				// 当日成交
				if (AppConfig.getListShowMode() == 0) {
					// In list show mode 0 the code goes to MarginQueryActivity as id_Mark with
					// mark_type 1. Any other mode sends the same number as "category" to
					// MarginQuery, so in mode 1 this row starts MarginQuery with category 12142.
					bl.putInt("id_Mark", 12142);
				    bl.putInt("mark_type", 1);
					startScreen(MarginQueryActivity.class,bl);
					} else {
					bl.putInt("category", 12142);
					startScreen(MarginQuery.class,bl);
					}
				

			} else if (name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_DRWT))) {
				// 当日委托
				if (AppConfig.getListShowMode() == 0) {
					bl.putInt("id_Mark", 12138);
				    bl.putInt("mark_type", 1);
				    startScreen(MarginQueryActivity.class,bl);
					} else {
					bl.putInt("category", 12138);
					startScreen(MarginQuery.class,bl);
					}
				
			} else if (name.equals(getString(ResourceIds.StringIds2.MarginMenuMain_ZCFZCX))) {
				// 资产负债查询
				startScreen(MarginCaptialDebtQuiry.class, null);
			} else if (name.equals(getString((ResourceIds.StringIds2.MarginCommonQueryMenu_LSCJ)))) {
				// 历史成交
				if (AppConfig.getListShowMode() == 0) {
					bl.putInt("id_Mark", 12146);
				    bl.putInt("mark_type", 1);
				    startScreen(MarginQueryActivity.class,bl);
					} else {
					bl.putInt("category", 12146);
					startScreen(MarginQuery.class,bl);
					}
				
			} else if (name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_LSWT))) {
				// 历史委托
				if (AppConfig.getListShowMode() == 0) {
					bl.putInt("id_Mark", 12144);
				    bl.putInt("mark_type", 1);
				    startScreen(MarginQueryActivity.class,bl);
					} else {
					bl.putInt("category", 12144);	
					startScreen(MarginQuery.class,bl);
					}
				
				
			} else if (name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_XGPH))) {
				// 新股配号
				if(getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEW_NEWSTOCK)) {
					// With the SUPPORT_NEW_NEWSTOCK flag on, the new-stock screen opens with no
					// arguments; otherwise the usual list-mode switch picks the query screen.
					startScreen(NewStockPhcx.class, null);
				} else {
					if (AppConfig.getListShowMode() == 0) {
						bl.putInt("id_Mark", 12510);
					    bl.putInt("mark_type", 1);
					    startScreen(MarginQueryActivity.class,bl);
						} else {
						bl.putInt("category", 12510);	
						startScreen(MarginQuery.class,bl);
						}
				}
				
			} else if (name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_XGZQ))) {
				// 新股中签
				if(getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_NEW_NEWSTOCK)) {
					// Same flag test as the row above. With the flag off, code 12522 follows the
					// mode switch.
					startScreen(NewStockZqcx.class, null);
				} else {
					if (AppConfig.getListShowMode() == 0) {
						bl.putInt("id_Mark", 12522);
					    bl.putInt("mark_type", 1);
					    bl.putString("name_Mark",name);
					    startScreen(MarginQueryActivity.class,bl);
						} else {
						bl.putInt("category", 12522);		
						startScreen(MarginQuery.class,bl);
						}
				}
				
			}  else if (name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_ZJLS))) {
				// 资金流水
				bl.putInt("id_Mark", 12148);
			    bl.putInt("mark_type", 1);
				// Unlike the rows above, this branch ignores the list show mode and always opens
				// MarginQueryActivity.
				startScreen(MarginQueryActivity.class,bl);

			} else if (name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_JGD))) {
				// 交割单
				bl.putInt("category", 12412);	
				// This row also ignores the list mode, but it always uses MarginQuery with a
				// category code.
				startScreen(MarginQuery.class,bl);
			} else if (name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_HYCX))) {
				// 合约查询
				startScreen(MarginDebtQueryMenu.class, null);
			}else if (name.equals(getString(ResourceIds.StringIds2.MarginDebtQueryMenu_WLJRZFZ))) {
                //融资负债
				bl.putInt("id_Mark", 12126);
				// The debt rows from here on bypass the list mode. Each one sends its own code
				// with mark_type 1 straight to MarginQueryActivity.
				bl.putInt("mark_type", 1);
				startScreen(MarginQueryActivity.class,bl);
			}else if (name.equals(getString(ResourceIds.StringIds2.MarginDebtQueryMenu_WLJRQFZ))) {
                //融券负债
				bl.putInt("id_Mark", 12028);
				bl.putInt("mark_type", 1);
				startScreen(MarginQueryActivity.class,bl);
			}else if (name.equals(getString(ResourceIds.StringIds2.MarginDebtQueryMenu_YLJRZFZ))) {
                //融资负债
				bl.putInt("id_Mark", 12322);
				bl.putInt("mark_type", 1);
				startScreen(MarginQueryActivity.class,bl);
			}else if (name.equals(getString(ResourceIds.StringIds2.MarginDebtQueryMenu_YLJRQFZ))) {
                //融券负债
				bl.putInt("id_Mark", 12324);
				bl.putInt("mark_type", 1);
				startScreen(MarginQueryActivity.class,bl);
			}else if (name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_DBPZQCX))) {
				// 担保品证券查询
				bl.putInt("id_Mark", 12152);// 请求担保品证券查询
				// The same fixed pattern applies: one code per row, always MarginQueryActivity.
				bl.putInt("mark_type", 1);
				startScreen(MarginQueryActivity.class, bl);
			} else if (name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_RQQYCX))) {
				// 融券券源查询
				bl.putInt("id_Mark", 12154);// 请求融券券源查询
				bl.putInt("mark_type", 1);
				startScreen(MarginQueryActivity.class, bl);
			} else if (name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_KRQBD))) {
				// 可融券查询
				bl.putInt("id_Mark", 12254);// 请求可融券查询
				bl.putInt("mark_type", 1);
				startScreen(MarginQueryActivity.class, bl);
			} else if (name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_FZBDLS))) {
				// 负债变动流水
				bl.putInt("id_Mark", 12320);// 请求负债变动流水
				bl.putInt("mark_type", 1);
				startScreen(MarginQueryActivity.class, bl);
			}else if (name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_PTGFCX))) {
                //平台股份查询
				bl.putInt("id_Mark", 12972);// 请求平台股份查询
				bl.putInt("mark_type", 1);
				startScreen(MarginQueryActivity.class,bl);
			}else if (name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_XYGFCX))) {
                //信用股份查询
				bl.putInt("id_Mark", 12974);// 请求信用股份查询
				bl.putInt("mark_type", 1);
				startScreen(MarginQueryActivity.class,bl);
			} else if(name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_XYSXCX))){
				//信用授信查询
				startScreen(CreditLimitQuiry.class, null);
			}else if(name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_BDZQCX))){
				//变动证券查询
				bl.putString("name_Mark",name);
				// MarginBdzqQuery receives only the label in its bundle, with no numeric code.
				startScreen(MarginBdzqQuery.class,bl);
			}else if (name.equals(getString(ResourceIds.StringIds2.MarginMenuMain_ZCFZCX))) {
				// 资产负债查询
				startScreen(MarginCaptialDebtQuiry.class, null);
			}else if (name.equals(getString(ResourceIds.StringIds2.MarginCommonQueryMenu_HTCX))) {
				// 合同查询
				bl.putInt("id_Mark", 12242);// 请求合同查询
				bl.putInt("mark_type", 1);
				// This is the last branch; taps that fall through it start nothing.
				startScreen(MarginQueryActivity.class, bl);
			}

			
		}
		
	}
}
