/*
 * Holds one static helper that converts dip values to whole pixels.
 */
package com.android.dazhihui.ui.widget.dragexpandgrid.adapter;

import android.content.Context;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before truncating rounds non-negative input to the nearest pixel: 10.3 dip at
        // density 2.0 gives 21.1, so 21 px.
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
