/*
 * Pages the fragment's table. When the requested page index reaches the fragment's totalCount, it
 * ends loading. Otherwise it sets the page size and start index and asks the fragment for data
 * without a progress dialog.
 */
package com.android.dazhihui.ui.delegate.model.screen;

import com.android.dazhihui.ui.widget.TableLayoutGroup;

final class TradeTableBaseFragment$1 implements TableLayoutGroup.LoadingListener {
	final TradeTableBaseFragment fragment;

	TradeTableBaseFragment$1(TradeTableBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageChanged(int nextPage) {
		if (nextPage >= this.fragment.totalCount) {
			this.fragment.tableLayout.finishLoading();
			return;
		}

		this.fragment.pageSize = 10;                // 继续加载

		this.fragment.pageIndex = nextPage;

		this.fragment.requestData(false);
		return;
	}

	@Override
	public final void onPullRefresh() {
		this.fragment.pageSize = 20;                // 刷新回到第一页

		this.fragment.pageIndex = 0;

		this.fragment.requestData(false);
	}
}
