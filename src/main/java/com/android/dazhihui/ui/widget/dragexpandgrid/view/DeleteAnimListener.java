/*
 * Runs when a grid cell's delete animation starts and ends. At the start it hides the deleted
 * cell. At the end it removes the overlay ImageView from deleteAnimView, moves the adapter entry
 * from fromPosition to toPosition and drops adapter.items at toPosition. It then refreshes the
 * adapter at once and again 500 ms later. On the next pre-draw it slides every cell between the
 * two positions from its old slot into its new one. A ReorderAnimListener keeps drag swaps
 * disabled while that slide plays.
 */
package com.android.dazhihui.ui.widget.dragexpandgrid.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.android.dazhihui.ui.widget.dragexpandgrid.adapter.AdapterRefreshTask;
import com.android.dazhihui.ui.widget.dragexpandgrid.adapter.DragGridAdapter;

import java.util.LinkedList;
import java.util.List;

public final class DeleteAnimListener extends AnimatorListenerAdapter {
  /**
   * view：删除的View
   * image：显示删除动画的ImageView
   * fromPosition：删除的position
   * toPosition：接受转换的position（之后的每个都向前移动）
   * */
 final ImageView imageView;
 final View view;
 final DragExpandGridView dragGridView;
 /**
  * Both indices are adapter positions; they are turned into child indices by subtracting
  * getFirstVisiblePosition, so the cells between them must be laid out for getChildAt to return
  * views.
  */
 final int fromPosition;
 final int toPosition;

 public DeleteAnimListener(DragExpandGridView gridView, View v, ImageView image, int fromP, int toP) {
   this.dragGridView = gridView;
   this.view = v;
   this.imageView = image;
   this.fromPosition = fromP;
   this.toPosition = toP;
 }

 @Override
 public final void onAnimationEnd(Animator animation) {
   // The overlay image is hidden and detached before the data changes, so only the reflowed grid
   // stays on screen.
   imageView.setVisibility(View.GONE);
   imageView.clearAnimation();
   dragGridView.deleteAnimView.removeView(imageView);

   // The entry is moved to toPosition first, so removing index toPosition deletes that entry after
   // the cells in between have already shifted.
   dragGridView.adapter.moveItem(fromPosition, toPosition);
   DragGridAdapter adapter = dragGridView.adapter;
   int deletePos = toPosition;
   adapter.items.remove(deletePos);
   adapter.notifyDataSetChanged();
   // This second refresh comes 500 ms later, which is after the DEFAULT_REORDER_DURATION (300 ms)
   // slide started below has had time to end.
   adapter.dragGridView.postDelayed(new AdapterRefreshTask(adapter),500);
   final ViewTreeObserver observer = dragGridView.getViewTreeObserver();
   observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
     @Override
     public boolean onPreDraw() {
       // The listener removes itself so the slide runs once, on the first frame drawn after
       // notifyDataSetChanged has rebound the cells.
       observer.removeOnPreDrawListener(this);

       final int firstPosition = fromPosition;
       final int lastPosition = toPosition;
       // movMode is 1 when cells must shift back one slot (toPosition > fromPosition), else 0.
       final int movMode = lastPosition > firstPosition ? 1 : 0;
       List<Animator> animations = new LinkedList<Animator>();
       if (movMode == 1) {
         for (int i = firstPosition; i < lastPosition; ++i) {
           View v = dragGridView.getChildAt(i - dragGridView.getFirstVisiblePosition());
           new StringBuilder().append(i);
           // Each cell starts at its old slot i+1 and animates to zero offset. With 4 columns and
           // i = 3, the old slot 4 begins the next row, so the start offset is (-3*width,
           // +height); for i = 1 it is (+width, 0).
           if ((i + 1) % dragGridView.numColumns == 0) {
             animations.add(DragExpandGridView.buildTranslateAnimator(v, -v.getWidth() * (dragGridView.numColumns - 1), v.getHeight()));
           } else {
             animations.add(DragExpandGridView.buildTranslateAnimator(v, v.getWidth(), 0));
           }
         }
       } else {
         for (int i = firstPosition; i > lastPosition; --i) {
           View v = dragGridView.getChildAt(i - dragGridView.getFirstVisiblePosition());
           // For a positive i, (i + numColumns) % numColumns equals i % numColumns, so this picks
           // column 0. Such a cell came from the last column of the row above: offset (+3*width,
           // -height) with 4 columns; any other cell starts one width to the left.
           if ((i + dragGridView.numColumns) % dragGridView.numColumns == 0) {
             animations.add(DragExpandGridView.buildTranslateAnimator(v, v.getWidth() * (dragGridView.numColumns - 1), -v.getHeight()));
           } else {
             animations.add(DragExpandGridView.buildTranslateAnimator(v, -v.getWidth(), 0));
           }
         }
       }
       AnimatorSet rset = new AnimatorSet();
       rset.playTogether(animations);
       rset.setDuration(DragExpandGridView.DEFAULT_REORDER_DURATION);
       rset.setInterpolator(new AccelerateDecelerateInterpolator());
       // The listener clears swapEnabled while the slide runs, so a drag cannot start another swap
       // on cells that are still moving.
       rset.addListener(new ReorderAnimListener(dragGridView));
       rset.start();
       return true;
     }
   });
 }

 @Override
 public final void onAnimationStart(Animator animation) {
   // Hiding rather than removing the cell keeps its slot in the layout until the data is changed
   // in onAnimationEnd.
   this.view.setVisibility(View.INVISIBLE);
 }
}
