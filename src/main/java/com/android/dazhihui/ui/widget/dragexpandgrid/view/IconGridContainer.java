/*
 * Wraps a DragExpandGridView in a RelativeLayout with one-pixel cell spacing and a transparent
 * selector, and registers itself as the grid's delete-animation view. ExpandableIconGrid reaches
 * the package-visible gridView through its group to stop drags and forward touches, and
 * getEditList simply delegates to it.
 */
package com.android.dazhihui.ui.widget.dragexpandgrid.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.RelativeLayout;

import com.android.dazhihui.ui.model.stock.FunctionItemInfo;

import java.util.ArrayList;

public final class IconGridContainer extends RelativeLayout {
    DragExpandGridView gridView;
    private Context context;

    public IconGridContainer(Context context, CustomGroup group) {
        super(context);
        this.context = context;
        gridView = new DragExpandGridView(context, group);
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(1);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        LayoutParams gridParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(gridView, gridParams);
        gridView.setDeletAnimView(this);
    }


    public final ArrayList<FunctionItemInfo> getEditList() {
        return gridView.getEditList();
    }
}
