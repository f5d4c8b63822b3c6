/*
 * Hosts the tabbed margin contract extension screen, with one fragment per title in the
 * MarginContractExtensionMenu string array. Each title is matched against resource strings: the
 * extension title adds an entry form, and the query title adds a MarginQueryFragment. The app flag
 * decides both whether the tab indicator shows and which entry form is used.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.dazhihui.ui.delegate.model.screen.TradeTabBaseActivity;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

public class MarginContractExtensionMain extends TradeTabBaseActivity {

	@Override
	protected final void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// The tab indicator is shown only when the app flag is 8627 and is hidden for every other
		// flag.
		if (AppConfig.getAppFlag() == 8627) {
			setIndicatorVisible(true);
		} else {
			setIndicatorVisible(false);
		}
	}

	@Override
	public final String getHeaderTitle(){ return getResources().getString(ResourceIds.StringIds2.MarginMenuMain_HYZQ); }

	@Override
	public final int getTitlesResId(){ return ResourceIds.Strings.MarginContractExtensionMenu; }

	@Override
	public final void loadFragments(ArrayList<Fragment> list) {
		Resources res = getResources();
		for (String menu : getTitles()) {
			// Titles are compared by their localized text, so a title that matches neither string
			// adds no fragment, and the list can end up shorter than the titles.
			if (menu.equals(res.getString(ResourceIds.StringIds2.MarginContractExtensionMenu_Extension))) {
				if (AppConfig.getAppFlag() == 8627) {
					list.add(new MarginContractExtensionEntrustXC());
				} else {
					list.add(new MarginContractExtensionEntrust());
				}
			} else if (menu.equals(res.getString(ResourceIds.StringIds2.MarginContractExtensionMenu_Query))) {
				Fragment frag = new MarginQueryFragment();
				Bundle bu = new Bundle();
				// The query fragment reads this "category" argument to decide what it lists.
				bu.putInt("category", 12958);
				frag.setArguments(bu);
				list.add(frag);
			}
		}
	}
}
