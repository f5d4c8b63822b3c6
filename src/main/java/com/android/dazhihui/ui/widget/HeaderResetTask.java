/*
 * Runs after the header has animated back to hidden once a refresh ends: it restores the pull
 * prompt, optionally stamps the refresh time, and resets paging and header state so that later
 * drags are intercepted again.
 */
package com.android.dazhihui.ui.widget;

import com.app.resources.ResourceIds;

import java.util.Date;

// 刷新结束后重置头部状态
final class HeaderResetTask implements Runnable {
    final LoadAndRefreshView view;
    final boolean updateTime;

    HeaderResetTask(LoadAndRefreshView view, boolean updateTime) {
        this.view = view;
        this.updateTime = updateTime;
    }

    @Override
    public final void run() {
        this.view.headerText.setText(ResourceIds.StringIds2.pull_to_refresh_pull_label);
        if (this.updateTime) {
            this.view.lastRefreshTime = new Date();
        }
        this.view.currentPage = 1;
        this.view.lastPage = false;
        this.view.headerState = 2;
    }
}
