package com.android.dazhihui.ui.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow whose drop-down keeps to the space below its anchor: a MATCH_PARENT height is cut to
 * the screen height under the anchor, which newer platforms otherwise let cover the anchor.
 */
public class FixedPopupWindow extends PopupWindow {

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24 && getHeight() == android.view.ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visible.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
