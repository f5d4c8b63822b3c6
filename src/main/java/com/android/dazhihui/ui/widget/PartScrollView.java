package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The scrolling part of a chart page below the charts. */
public class PartScrollView extends ScrollView {

    public PartScrollView(Context context) {
        super(context);
    }

    public PartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
