/*
 * Hosts the margin credit change screen, building one tab per title in the MarginCreditChangeMenu
 * array. Each of the three change titles adds a MarginCreditChangeEntrust, given a "type" argument
 * of 3, 0 or 1, which selects the combined, financing or securities lending form. The query title
 * adds a MarginQueryFragment.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.dazhihui.ui.delegate.model.screen.TradeTabBaseActivity;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

public class MarginCreditChangeMain extends TradeTabBaseActivity {

	@Override
	public final String getHeaderTitle(){ return getResources().getString(ResourceIds.StringIds2.MarginMenuMain_SXBG); }

	@Override
	public final int getTitlesResId(){ return ResourceIds.Strings.MarginCreditChangeMenu; }

	@Override
	public final void loadFragments(ArrayList<Fragment> list) {
		Resources res = getResources();
		for (String menu : getTitles()) {
			// Titles are matched by their localized text, and a title that matches none of the
			// four strings adds no tab.
			if (menu.equals(res.getString(ResourceIds.StringIds2.MarginCreditChangeMenu_ChangeAll))) {
				//汇总融资融券授信变更
				MarginCreditChangeEntrust entrust = new MarginCreditChangeEntrust();
				Bundle bundle = new Bundle();
				// Type 3 makes the entry fragment show the combined credit form with its upper and
				// lower limit checks.
				bundle.putInt("type", 3);
				entrust.setArguments(bundle);
				list.add(entrust);
			} else if (menu.equals(res.getString(ResourceIds.StringIds2.MarginCreditChangeMenu_ChangeFund))) {
				//融资资金额度变更page param type 授信类型 为0
				MarginCreditChangeEntrust entrust = new MarginCreditChangeEntrust();
				Bundle bundle = new Bundle();
				bundle.putInt("type", 0);
				entrust.setArguments(bundle);
				list.add(entrust);
			} else if (menu.equals(res.getString(ResourceIds.StringIds2.MarginCreditChangeMenu_ChangeStock))) {
				//融券额度变更page param type 授信类型 为1 
				MarginCreditChangeEntrust entrust = new MarginCreditChangeEntrust();
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				entrust.setArguments(bundle);
				list.add(entrust);
			} else if (menu.equals(res.getString(ResourceIds.StringIds2.MarginCreditChangeMenu_Query))) {
				Fragment frag = new MarginQueryFragment();
				Bundle bu = new Bundle();
				// Category 12422 is passed to the query fragment as the "category" argument.
				bu.putInt("category", 12422);
				frag.setArguments(bu);
				list.add(frag);
			}
		}
	}
}
