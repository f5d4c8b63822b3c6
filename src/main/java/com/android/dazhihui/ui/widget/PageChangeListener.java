package com.android.dazhihui.ui.widget;

import android.support.v4.view.ViewPager;

/**
 * Declares nothing of its own; all members come from ViewPager.OnPageChangeListener.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
