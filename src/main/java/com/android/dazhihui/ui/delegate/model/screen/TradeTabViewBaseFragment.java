package com.android.dazhihui.ui.delegate.model.screen;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;

/**
 * loadData runs on markViewReady if already visible, and again on every later setUserVisibleHint
 * call where getUserVisibleHint() is true.
 */
public abstract class TradeTabViewBaseFragment extends DelegateBaseFragment {
    private boolean viewReady;
    private boolean visibleToUser;

    public void loadData() {
    }

    public final void markViewReady() {
        this.viewReady = true;
        tryLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.visibleToUser = true;
            tryLoadData();
            return;
        }
        this.visibleToUser = false;
    }

    // Loads only once the view is ready and the page is visible
    private void tryLoadData() {
        if (this.viewReady && this.visibleToUser) {
            loadData();
        }
    }
}
