/*
 * Task mapper that takes the department list text as a String and saves it in PrefsStore. It also
 * saves the current region CRC from SmTrade.RegionCache, then parses the text into YybData.
 */
package com.android.dazhihui.ui.delegate.screen.newTrade;

import android.app.Activity;

import com.android.dazhihui.ui.delegate.model.task.Task;
import com.android.dazhihui.ui.delegate.screen.newTrade.yyb.YybData;
import com.android.dazhihui.ui.delegate.screen.newTrade.yyb.YybParser;
import com.android.dazhihui.util.PrefsStore;

public final class RegionLoader$1 implements Task.Mapper {
	final RegionLoader regionLoader;
	final Activity activity;

	public RegionLoader$1(final RegionLoader regionLoader, final Activity activity) {
		super();
		this.regionLoader = regionLoader;
		this.activity = activity;
	}

	@Override
	public final Object map(final Object o) {
		return this.loadRegion((String) o);
	}

	// 保存营业部数据及其校验值后解析
	private YybData loadRegion(final String regionTag) {
		// Both values are written before the text is parsed, so they are saved whatever the parser
		// returns.
		PrefsStore.getInstance(this.activity).putString2("smTrade_region_crc_tag", SmTrade.RegionCache.getInstance().regionCrc);
		PrefsStore.getInstance(this.activity).putString2("smTrade_region_tag", regionTag);
		return YybParser.parse(regionTag);
	}
}
