/*
 * Starts a drag on a given grid position once a long press fires. It marks the grid as dragging
 * and tells the adapter to hide that position. It shows the cell's delete icon and takes a bitmap
 * of the cell with a highlighted background. That bitmap goes into a non-touchable floating window
 * over the cell, after which the real cell is hidden. The finger offsets are not set here;
 * DragExpandGridView's move handling captures them on the first ACTION_MOVE because dragStarted is
 * set.
 */
package com.android.dazhihui.ui.widget.dragexpandgrid.view;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.dazhihui.R;

/**
 * An invalid position does nothing.
 */
final class LongPressRunnable implements Runnable {
  final int position;
  final DragExpandGridView dragGridView;
  /**
   * Only the event's view-relative x and y are read, as the drag start point.
   */
  final MotionEvent event;
  LongPressRunnable(DragExpandGridView gridView, int pos, MotionEvent motionEvent) {
    this.dragGridView = gridView;
    position = pos;
    event = motionEvent;
  }
  @Override
  public final void run() {
    this.dragGridView.dragPosition = this.position;
    if (this.dragGridView.dragPosition != AdapterView.INVALID_POSITION) {
      this.dragGridView.dragStarted = true;
      this.dragGridView.adapter.hiddenPosition = this.dragGridView.dragPosition;
      this.dragGridView.downX = (int) this.event.getX();
      this.dragGridView.downY = (int) this.event.getY();
      // The position is an adapter index, so it is shifted by getFirstVisiblePosition to get the
      // child view.
      this.dragGridView.dragView = this.dragGridView.getChildAt(this.dragGridView.dragPosition - this.dragGridView.getFirstVisiblePosition());
      // Any floating image left from an earlier drag is removed before the new one is added.
      this.dragGridView.removeDragView();
      this.dragGridView.isDragMode = true;
      ImageView delImg = (ImageView) dragGridView.dragView.findViewById(R.id.delet_iv);
      LinearLayout editLayout = (LinearLayout) dragGridView.dragView.findViewById(R.id.edit_ll);
      if (delImg != null) {
        delImg.setVisibility(View.VISIBLE);
      }
      // The edit layout is tinted only while the drawing cache is taken, so the bitmap shows the
      // highlight while the real cell returns to transparent.
      if (editLayout != null) {
        editLayout.setBackgroundColor(dragGridView.context.getResources().getColor(R.color.function_icon_selected));
      }
      dragGridView.dragView.setDrawingCacheEnabled(true);
      dragGridView.dragBitmap = Bitmap.createBitmap(dragGridView.dragView.getDrawingCache());
      this.dragGridView.dragView.destroyDrawingCache();
      if (editLayout != null) {
        editLayout.setBackgroundColor(dragGridView.context.getResources().getColor(R.color.transparent));
      }
      this.dragGridView.dragLayoutParams = new WindowManager.LayoutParams();
      this.dragGridView.dragLayoutParams.format = PixelFormat.RGBA_8888;
      this.dragGridView.dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
      // The window is placed at the cell's screen position. y subtracts statusBarHeight, the same
      // offset the move handler subtracts, so later finger moves keep it aligned.
      int[] position = new int[2];
      dragGridView.dragView.getLocationOnScreen(position);
      this.dragGridView.dragLayoutParams.x = position[0];
      this.dragGridView.dragLayoutParams.y = position[1] - this.dragGridView.statusBarHeight;
      this.dragGridView.dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      this.dragGridView.dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      // The floating image takes no focus or touches, so events keep going to the grid underneath.
      this.dragGridView.dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
      this.dragGridView.dragImageView = new ImageView(this.dragGridView.getContext());
      this.dragGridView.dragImageView.setBackgroundColor(dragGridView.context.getResources().getColor(R.color.function_icon_selected));
      this.dragGridView.dragImageView.setImageBitmap(this.dragGridView.dragBitmap);
      this.dragGridView.windowManager.addView(this.dragGridView.dragImageView, this.dragGridView.dragLayoutParams);
      // The cell is hidden only after the image is added, so the icon stays on screen while the
      // drag starts.
      this.dragGridView.dragView.setVisibility(View.INVISIBLE);
    }
  }
}
