/*
 * Runnable that, when run, sets the progress bar view it was given to GONE, removing it from
 * layout.
 */
package com.android.dazhihui.ui.widget;

import android.view.View;

public final class HideRunnable implements Runnable {
	final ProgressBarView progressBarView;

	public HideRunnable(ProgressBarView progressBarView) {
		this.progressBarView = progressBarView;
	}

	public void run() {
		this.progressBarView.setVisibility(View.GONE);
	}
}
