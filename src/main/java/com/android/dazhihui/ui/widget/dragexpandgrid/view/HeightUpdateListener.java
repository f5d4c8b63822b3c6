/*
 * Sets a grid's height from each animation frame and re-lays out the panel that holds it.
 */
package com.android.dazhihui.ui.widget.dragexpandgrid.view;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Grows the grid and the row panel that holds it to the animated height.
 */
final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CustomGridView gridView;
    private final LinearLayout parent;

    HeightUpdateListener(CustomGridView gridView, LinearLayout parent) {
        this.gridView = gridView;
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; any other type
        // fails this cast.
        int height = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        if (params != null) {
            params.height = height;
            // Reassigning the params makes the grid lay out again at the new height; a grid
            // without params is left alone.
            gridView.setLayoutParams(params);
        }
        if (parent != null) {
            // The holding panel is re-laid out as well, so the space around the grid grows with
            // it.
            parent.requestLayout();
        }
    }
}
