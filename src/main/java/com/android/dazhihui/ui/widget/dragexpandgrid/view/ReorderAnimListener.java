/*
 * Clears the grid's swapEnabled flag while a reorder animation runs and sets it again at the end,
 * so no new swap starts during the slide.
 */
package com.android.dazhihui.ui.widget.dragexpandgrid.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ReorderAnimListener extends AnimatorListenerAdapter {
  final DragExpandGridView dragGridView;
  ReorderAnimListener(DragExpandGridView gridView) {
    this.dragGridView = gridView;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    dragGridView.swapEnabled = false;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    dragGridView.swapEnabled = true;
  }
}
