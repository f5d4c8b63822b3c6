/*
 * Implements a fixed-height grid of function icons that can be reordered by long-press drag and
 * that leaves edit mode on a stray tap. dispatchTouchEvent records the touched cell, a bitmap of
 * it and the finger offsets, and arms a long-press runnable. Once drag mode is on, either through
 * that runnable or a LongPressRunnable, a bitmap copy of the cell floats in its own WindowManager
 * window. onTouchEvent moves that window with the finger and moves the item in the adapter and in
 * parentGroup.items. A ReorderPreDrawListener then animates the shifted cells. While an animation
 * runs, swapEnabled is cleared by ReorderAnimListener. scrollRunnable scrolls the grid when the
 * finger nears its top or bottom fifth.
 */
package com.android.dazhihui.ui.widget.dragexpandgrid.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.android.dazhihui.ui.model.stock.FunctionItemInfo;
import com.android.dazhihui.ui.widget.dragexpandgrid.adapter.DragGridAdapter;
import com.android.dazhihui.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

public final class DragExpandGridView extends GridView {
  /** 编辑模式下每一个动画持续的时间 */
  static final long DEFAULT_REORDER_DURATION = 300;
  /** 长按开始拖拽的延迟响应时间 */
  private long dragResponseMs = 100;
  public Context context;
  public CustomGroup parentGroup;
  /** 能否开始拖拽 */
  boolean isDragMode = false;
  /**
   * dragView, dragPosition, downX/downY and the offsets are shared with LongPressRunnable,
   * DeleteAnimListener and ReorderPreDrawListener, which read and overwrite them directly.
   */
  View dragView = null;
  /** 拖拽的position */
  int dragPosition;
  /** Hover的ImageView - 交换View的时候拖拽的ImageView */
  ImageView dragImageView;
  Bitmap dragBitmap;
  int downX;
  int downY;
  private int moveX;
  private int moveY;
  /** 手机放在拖拽POSITION对应的VIEW的上下左右相对原点的偏移量 */
  private int offsetX;
  private int offsetY;
  /** 手指放在拖拽视图上的位置与X/Y轴原点的初始相对偏移量 */
  private int rawOffsetX;
  private int rawOffsetY;
  DragGridAdapter adapter;
  public IconGridContainer deleteAnimView;
  public ArrayList<FunctionItemInfo> editList = new ArrayList<FunctionItemInfo>();
  boolean dragStarted;
  WindowManager.LayoutParams dragLayoutParams;
  /** 拖拽HoverView移动到顶部或底部的边界时 触发移动列表的边界 */
  private int scrollUpBoundary;
  private int scrollDownBoundary;
  /** 是否允许交换动画，即在view交换状态获得dragGridView中是交换位置的操作后暂时阻止swapPosition的调用 */
  boolean swapEnabled = true;
  /** 状态栏的高度 */
  int statusBarHeight;
  WindowManager windowManager;
  Handler handler = new Handler();
  /** 拖放操作中长按选中的Item */
  private Runnable longPressRunnable = new Runnable() {
    // Runs dragResponseMs after a down that is not in edit mode, unless a move outside the cell,
    // an up or a cancel removes it first.
    public final void run() {
      // 可以拖动
      isDragMode = true;
      dragView.setVisibility(View.INVISIBLE);// 隐藏该item
      // 获取我们拖动图像的布局参数（即：用来存储镜像在窗口中的位置、宽、高等信息的）
      dragLayoutParams = new WindowManager.LayoutParams();
      dragLayoutParams.format = PixelFormat.RGBA_8888;
      dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
      // The window's x is finger x minus the finger's offset inside the cell, plus the
      // view-to-screen offset, which puts the image's left edge where the cell's left edge is on
      // screen.
      dragLayoutParams.x = downX - offsetX + rawOffsetX;
      dragLayoutParams.y = downY - offsetY + rawOffsetY - statusBarHeight;

      dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 不需获取焦点
          | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;// 不需接受触摸事件

      // Any earlier floating image is removed first so only one is attached to the window manager
      // at a time.
      removeDragView();

      dragImageView = new ImageView(getContext());
      dragImageView.setBackgroundColor(context.getResources().getColor(R.color.function_icon_selected));
      dragImageView.setImageBitmap(dragBitmap);
      windowManager.addView(dragImageView, dragLayoutParams);
    }
  };

  /**
   * The context must be an Activity, because getStatusBarHeight casts it to one.
   */
  public DragExpandGridView(Context context, CustomGroup group) {
    super(context);
    this.context = context;
    this.parentGroup = group;
    this.setNumColumns(4);
    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    statusBarHeight = getStatusBarHeight(context);
  }

  @Override
  public final void setAdapter(ListAdapter adapter) {
    super.setAdapter(adapter);
    // Only a DragGridAdapter is accepted; any other type throws IllegalStateException. The typed
    // field is what the drag and delete code uses.
    if (adapter instanceof com.android.dazhihui.ui.widget.dragexpandgrid.adapter.DragGridAdapter == false) {
      throw new IllegalStateException("the adapter must be implements DragGridAdapter");
    } else {
      this.adapter = (com.android.dazhihui.ui.widget.dragexpandgrid.adapter.DragGridAdapter) adapter;
    }
  }

  /**
   * Mirrors the column count for the slide offset maths; it is set to 4 in the constructor.
   */
  int numColumns = -1;
  @Override
  public final void setNumColumns(int numColumns) {
    super.setNumColumns(numColumns);
    this.numColumns = numColumns;
  }

  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
    // size that fits. With AT_MOST the grid measures the height of all its rows instead of
    // scrolling inside a bounded height.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }

  public final void setDragResponseMS(long dragResponseMS) {
    this.dragResponseMs = dragResponseMS;
  }

  /** 当处于编辑模式时,down事件检测 (如果手指down的位置无效，拦截event,停止编辑模式) **/
  @Override
  public final boolean dispatchTouchEvent(MotionEvent ev) {
    boolean intercept = true;
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = (int) ev.getX();
        downY = (int) ev.getY();
        int action = pointToPosition(downX, downY);
        // A down outside every cell skips the branches below and is still passed to super.
        if (action != INVALID_POSITION) {
          // In edit mode, tapping any cell other than the dragged one leaves edit mode, and the
          // event is consumed without reaching the children.
          if (parentGroup.isEditing && action != dragPosition) {
            if (action != dragPosition) {
              parentGroup.setEditMode(false, 0);
              return intercept;
            }
          } else if (parentGroup.isEditing && action == dragPosition) {
            intercept = super.dispatchTouchEvent(ev);
            break;
          } else {
            // Outside edit mode the long press is armed. The state below (cell view, offsets,
            // scroll boundaries and a bitmap copy of the cell) is captured now for the runnable to
            // use.
            handler.postDelayed(longPressRunnable, dragResponseMs);
            dragPosition = action;
            dragView = getChildAt(dragPosition - getFirstVisiblePosition());
            offsetY = downY - dragView.getTop();
            offsetX = downX - dragView.getLeft();
            rawOffsetY = (int) (ev.getRawY() - downY);
            rawOffsetX = (int) (ev.getRawX() - downX);
            // For example, with a height of 500 the auto-scroll boundaries are 100 and 400.
            scrollUpBoundary = this.getHeight() / 5;
            scrollDownBoundary = this.getHeight() * 4 / 5;
            dragView.setDrawingCacheEnabled(true);
            dragBitmap = Bitmap.createBitmap(dragView.getDrawingCache());
            dragView.destroyDrawingCache();
            getParent().requestDisallowInterceptTouchEvent(intercept);// GridView
            // 不接受父类的时间处理
          }
        }
        super.dispatchTouchEvent(ev);
        return intercept;
      case MotionEvent.ACTION_MOVE:
        int mX1 = (int) ev.getX();
        int mY1 = (int) ev.getY();
        // For a drag started by LongPressRunnable, the finger offsets are captured once from the
        // first move; positionLocked keeps them fixed until the drag ends in onTouchEvent.
        if (dragStarted && !positionLocked) {
          dragView = getChildAt(dragPosition - getFirstVisiblePosition());
          offsetY = mY1 - dragView.getTop();
          offsetX = mX1 - dragView.getLeft();
          rawOffsetY = (int) (ev.getRawY() - mY1);
          rawOffsetX = (int) (ev.getRawX() - mX1);
          positionLocked = true;
        }
        intercept = true;
        if (dragView == null) {
          intercept = false;
        } else {

          int mLeft = dragView.getLeft();
          int mTop = dragView.getTop();
          if (mX1 < mLeft || mX1 > mLeft + dragView.getWidth()) {
            intercept = false;
          } else if (mY1 < mTop || mY1 > mTop + dragView.getHeight()) {
            intercept = false;
          }
        }
        // Leaving the bounds of the touched cell before the delay expires cancels the pending long
        // press.
        if (!intercept) {
          handler.removeCallbacks(longPressRunnable);
        }
        intercept = super.dispatchTouchEvent(ev);
        break;
      case MotionEvent.ACTION_UP:
        handler.removeCallbacks(longPressRunnable);
        handler.removeCallbacks(scrollRunnable);
        intercept = super.dispatchTouchEvent(ev);
        break;
      case MotionEvent.ACTION_CANCEL:
        // A cancel clears the adapter's hidden position, drops the floating image and leaves edit
        // mode.
        adapter.hiddenPosition = -100;
        stopDrag();
        handler.removeCallbacks(longPressRunnable);
        handler.removeCallbacks(scrollRunnable);
        intercept = super.dispatchTouchEvent(ev);
        break;
      default:
        intercept = super.dispatchTouchEvent(ev);
        break;
    }
    return intercept;
  }

  /** 手指移动处理 **/
  @Override
  public final boolean onTouchEvent(MotionEvent ev) {
    boolean intercept = false;
    // Without drag mode and a floating image, events get the normal grid handling.
    if (!isDragMode || dragImageView == null) {
      intercept = super.onTouchEvent(ev);
      return intercept;
    }
    switch (ev.getAction()) {
      case MotionEvent.ACTION_MOVE: {
        moveX = (int) ev.getX();
        moveY = (int) ev.getY();
        // 用x、y位置对应这个Bitmap的位置，去记录从哪里拖动到哪里
        int tempPosition = pointToPosition(moveX, moveY);
        // The floating window keeps the same finger-to-cell offset as at drag start.
        dragLayoutParams.x = moveX - offsetX + rawOffsetX;
        dragLayoutParams.y = moveY - offsetY + rawOffsetY - statusBarHeight;

        windowManager.updateViewLayout(dragImageView, dragLayoutParams);
        // A move is made only over another valid cell, when no reorder animation is running, and
        // never onto the last entry of editList.
        if (tempPosition != dragPosition && tempPosition != AdapterView.INVALID_POSITION && swapEnabled
            && tempPosition != editList.size() - 1) {
          adapter.moveItem(dragPosition, tempPosition);
          CustomGroup groupView = parentGroup;
          int fromIndex = dragPosition;
          int toIndex = tempPosition;
          FunctionItemInfo itemInfo = groupView.items.get(fromIndex);
          // Moving by adjacent swaps shifts each item in between by one slot. For example,
          // [A,B,C,D] moved from 0 to 2 becomes [B,C,A,D].
          if (fromIndex < toIndex) {
            for (int i = fromIndex; i < toIndex; ++i) {
              Collections.swap(groupView.items, i, i + 1);
            }
          } else if (fromIndex > toIndex) {
            for (int i = fromIndex; i > toIndex; --i) {
              Collections.swap(groupView.items, i, i - 1);
            }
          }
          groupView.items.set(toIndex, itemInfo);
          groupView.dragListener.moveItem(fromIndex, toIndex);
          adapter.setHiddenPosition(tempPosition);
          final ViewTreeObserver observer = this.getViewTreeObserver();
          /** 执行预绘制动画 **/
          observer.addOnPreDrawListener(new ReorderPreDrawListener(this, observer, tempPosition));
        }
        // Each move posts the scroll check; scrollRunnable re-posts itself only while the finger
        // stays beyond a boundary.
        handler.post(scrollRunnable);
        this.getParent().requestDisallowInterceptTouchEvent(true);
        break;
      }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        int upX = (int) ev.getX();
        int upY = (int) ev.getY();
        // The dragged cell is shown again and the adapter stops hiding a position before the drag
        // state flags are reset.
        View dragItemView = this.getChildAt(this.dragPosition - this.getFirstVisiblePosition());
        if (dragItemView != null) {
          dragItemView.setVisibility(View.VISIBLE);
        }
        adapter.setHiddenPosition(AdapterView.INVALID_POSITION);
        removeDragView();
        isDragMode = false;
        dragStarted = false;
        positionLocked = false;
        this.getParent().requestDisallowInterceptTouchEvent(false);
        break;
      default:
        break;
    }
    // Every event in drag mode is consumed.
    return true;
  }

  /** 结束拖拽并退出编辑模式 **/
  public final void stopDrag() {
    removeDragView();
    this.parentGroup.setEditMode(false, 0);
  }

  /** 移除气泡DragView **/
  final void removeDragView() {
    // The null check and reset make repeated calls harmless, which matters because the long-press
    // code, stopDrag and the up handler all call this.
    if (dragImageView != null) {
      windowManager.removeView(dragImageView);
      dragImageView = null;
    }
  }

  private static int getStatusBarHeight(Context activity) {
    Rect frame = new Rect();
    ((Activity) activity).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
    // The top of the window's visible frame is taken as the status bar height. When it is 0, the
    // height is read through reflection from the internal dimen resource; if that throws, 0 is
    // returned.
    int statusBarHeight = frame.top;
    if (statusBarHeight == 0) {
      // 通过反射读取系统状态栏高度
      try {
        Class<?> c = Class.forName("com.android.internal.R$dimen");
        Object obj = c.newInstance();
        Field field = c.getField("status_bar_height");
        int resourceId = Integer.parseInt(field.get(obj).toString());
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
      } catch (Exception e) {
      }
    }
    return statusBarHeight;
  }

  /**
   * Set on the first move of a drag started by LongPressRunnable; cleared when the finger lifts or
   * the gesture is cancelled.
   */
  private boolean positionLocked = false;
  /** 自动滚动Scroll的Runnable实现 **/
  @SuppressLint("NewApi")
  private Runnable scrollRunnable = new Runnable() {
    public final void run() {
      int speed = 0;
      // This removal only cancels runs already queued; the branches below still decide whether to
      // post again.
      if (getFirstVisiblePosition() == 0 || getLastVisiblePosition() == getCount() - 1) {
        handler.removeCallbacks(scrollRunnable);
      }
      // 向下滚动
      if (moveY > scrollDownBoundary) {
        speed = 20;
        handler.postDelayed(scrollRunnable, 25);
      }
      // 向上滚动
      else if (moveY < scrollUpBoundary) {
        speed = -20;
        handler.postDelayed(scrollRunnable, 25);
      } else {
        speed = 0;
        handler.removeCallbacks(scrollRunnable);
      }
      smoothScrollBy(speed, 10);
    }
  };

  public final void setItems(ArrayList<FunctionItemInfo> items) {
    // The editList size is what onTouchEvent uses to keep drags off the last cell.
    editList = items;
    adapter.notifyDataSetChanged();
  }

  public final ArrayList<FunctionItemInfo> getEditList() {
    return editList;
  }

  public final void setDeletAnimView(IconGridContainer animImg) {
    this.deleteAnimView = animImg;
  }

  /**
   * Both properties animate from the given offset to 0, so the view seems to slide from its old
   * slot into its laid-out place. No duration is set here; callers set it on the enclosing
   * AnimatorSet.
   */
  static AnimatorSet buildTranslateAnimator(View view, float translationX, float translationY) {
    ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(view, "translationX", translationX, 0f);
    ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(view, "translationY", translationY, 0f);
    AnimatorSet rset = new AnimatorSet();
    rset.playTogether(translationXAnim, translationYAnim);
    return rset;
  }
}
