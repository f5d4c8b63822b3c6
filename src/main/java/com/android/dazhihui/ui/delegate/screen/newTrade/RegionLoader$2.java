/*
 * Task action that parses the region text already held in SmTrade.RegionCache and passes the
 * YybData straight to the callback, with no network request.
 */
package com.android.dazhihui.ui.delegate.screen.newTrade;

import com.android.dazhihui.ui.delegate.model.task.Task;
import com.android.dazhihui.ui.delegate.model.task.TaskCallback;
import com.android.dazhihui.ui.delegate.screen.newTrade.yyb.YybParser;

public final class RegionLoader$2 implements Task.Action {
	final RegionLoader regionLoader;

	public RegionLoader$2(final RegionLoader regionLoader) {
		super();
		this.regionLoader = regionLoader;
	}

	@Override
	public final void run(final TaskCallback from) {
		from.onResult(YybParser.parse(SmTrade.RegionCache.getInstance().regionText));
	}
}
