/*
 * Plays the slide that follows a drag swap on the first frame after the adapter moved an item.
 * Each cell between the old dragPosition and the new position animates from its previous slot to
 * its new one. The slide lasts DEFAULT_REORDER_DURATION, and swaps are blocked while it plays.
 * dragPosition is then updated so the next swap starts from where the dragged item now sits.
 */
package com.android.dazhihui.ui.widget.dragexpandgrid.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.LinkedList;
import java.util.List;

final class ReorderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final DragExpandGridView dragGridView;
  final int position;
  final ViewTreeObserver observer;
  ReorderPreDrawListener(DragExpandGridView gridView, ViewTreeObserver o, int pos) {
    this.dragGridView = gridView;
    this.observer = o;
    this.position = pos;
  }

  @Override
  public final boolean onPreDraw() {
    // Removing itself first makes the listener run only once for this swap.
    observer.removeOnPreDrawListener(this);

    final int firstPosition = dragGridView.dragPosition;
    final int lastPosition = position;
    // movMode is 1 when the item moved forward, so the cells in between shift back one slot;
    // otherwise they shift forward one slot.
    final int movMode = lastPosition > firstPosition ? 1 : 0;
    List<Animator> animations = new LinkedList<Animator>();
    if (movMode == 1) {
      for (int i = firstPosition; i < lastPosition; ++i) {
        View v = dragGridView.getChildAt(i - dragGridView.getFirstVisiblePosition());
        new StringBuilder().append(i);
        // With 4 columns, moving from 1 to 4 animates cells 1 to 3. Cell 3 ends a row, so it
        // starts at (-3*width, +height), where old slot 4 was; cells 1 and 2 start one width to
        // the right.
        if ((i + 1) % dragGridView.numColumns == 0) {
          animations.add(DragExpandGridView.buildTranslateAnimator(v, -v.getWidth() * (dragGridView.numColumns - 1), v.getHeight()));
        } else {
          animations.add(DragExpandGridView.buildTranslateAnimator(v, v.getWidth(), 0));
        }
      }
    } else {
      for (int i = firstPosition; i > lastPosition; --i) {
        View v = dragGridView.getChildAt(i - dragGridView.getFirstVisiblePosition());
        // When moving backward, a cell in column 0 came from the last column of the row above, so
        // it starts at (+(numColumns-1)*width, -height).
        if ((i + dragGridView.numColumns) % dragGridView.numColumns == 0) {
          animations.add(DragExpandGridView.buildTranslateAnimator(v, v.getWidth() * (dragGridView.numColumns - 1), -v.getHeight()));
        } else {
          animations.add(DragExpandGridView.buildTranslateAnimator(v, -v.getWidth(), 0));
        }
      }
    }
    AnimatorSet ratorSetAnimator = new AnimatorSet();
    ratorSetAnimator.playTogether(animations);
    ratorSetAnimator.setDuration(DragExpandGridView.DEFAULT_REORDER_DURATION);
    ratorSetAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    ratorSetAnimator.addListener(new ReorderAnimListener(this.dragGridView));
    ratorSetAnimator.start();
    // Updated after the animators are built, because the loops above read the old dragPosition.
    this.dragGridView.dragPosition = this.position;
    // Returning true lets the current frame draw, with the animations already started.
    return true;
  }
}
