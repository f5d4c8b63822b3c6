/*
 * A ViewPager that can be switched off entirely and that passes page-change events on to several
 * listeners. The constructor installs one internal listener on the base class. The overridden
 * setOnPageChangeListener fills only a single user slot, and addOnPageChangeListener appends to a
 * list, so both kinds receive every event through that internal listener. Touch interception
 * records the down point and can decline a mostly horizontal drag while the public scrollLocked
 * flag is set.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MyViewPager extends ViewPager {
  /**
   * When false, both touch handlers return false, so the pager neither intercepts nor handles
   * swipes.
   */
  private boolean canScroll = true;
  private OnPageChangeListener userPageListener;
  private List<OnPageChangeListener> pageListeners;
  /**
   * The only listener registered on the base class; each callback reaches the user slot first,
   * then the list in insertion order, and null entries are skipped.
   */
  private ViewPager.OnPageChangeListener internalPageListener =
      new OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
          if (MyViewPager.this.userPageListener != null) {
            MyViewPager.this.userPageListener.onPageScrollStateChanged(arg0);
          }

          if (MyViewPager.this.pageListeners != null) {
            int size = MyViewPager.this.pageListeners.size();

            for (int i = 0; i < size; ++i) {
              OnPageChangeListener listener = MyViewPager.this.pageListeners.get(i);
              if (listener != null) {
                listener.onPageScrollStateChanged(arg0);
              }
            }
          }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
          if (MyViewPager.this.userPageListener != null) {
            MyViewPager.this.userPageListener.onPageScrolled(arg0, arg1, arg2);
          }

          if (MyViewPager.this.pageListeners != null) {
            int size = MyViewPager.this.pageListeners.size();

            for (int i = 0; i < size; ++i) {
              OnPageChangeListener listener = MyViewPager.this.pageListeners.get(i);
              if (listener != null) {
                listener.onPageScrolled(arg0, arg1, arg2);
              }
            }
          }
        }

        @Override
        public void onPageSelected(int arg0) {
          if (MyViewPager.this.userPageListener != null) {
            MyViewPager.this.userPageListener.onPageSelected(arg0);
          }

          if (MyViewPager.this.pageListeners != null) {
            int size = MyViewPager.this.pageListeners.size();

            for (int i = 0; i < size; ++i) {
              OnPageChangeListener listener = MyViewPager.this.pageListeners.get(i);
              if (listener != null) {
                listener.onPageSelected(arg0);
              }
            }
          }
        }
      };
  /**
   * Reset to false on every down event, so a caller must set it during the current gesture for it
   * to have any effect.
   */
  public boolean scrollLocked = false;
  private float downX;
  private float downY = 0.0F;
  private int touchSlop = 0;

  public MyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Calls super because this class's own setter only fills the user slot.
    super.setOnPageChangeListener(this.internalPageListener);
    ViewConfiguration conf = ViewConfiguration.get(this.getContext());
    this.touchSlop = conf.getScaledTouchSlop();
  }

  public MyViewPager(Context context) {
    this(context, (AttributeSet) null);
  }

  @Override
  public void setOnPageChangeListener(OnPageChangeListener listener) {
    this.userPageListener = listener;
  }

  /**
   * The list is created on first use; duplicates are kept, so a listener added twice is called
   * twice.
   */
  public final void addOnPageChangeListener(OnPageChangeListener listener) {
    if (this.pageListeners == null) {
      this.pageListeners = new ArrayList();
    }

    this.pageListeners.add(listener);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (this.canScroll) {
      boolean x = false;
      float x1 = event.getX();
      float y = event.getY();
      // 0 is ACTION_DOWN: store the start point that later moves are measured against.
      if (event.getAction() == 0) {
        this.downX = x1;
        this.downY = y;
        this.scrollLocked = false;
      }

      // 2 is ACTION_MOVE. Example with touchSlop 8: a move of 30 px across and 10 px down gives 15
      // > 10, so the drag counts as horizontal, and with scrollLocked set the pager declines to
      // intercept and the child keeps the gesture.
      if (event.getAction() == 2) {
        int dX = (int) Math.abs(this.downX - x1);
        int dY = (int) Math.abs(this.downY - y);
        if (dX > this.touchSlop && (float) dX * 0.5F > (float) dY && this.scrollLocked) {
          return x;
        }
      }

      x = super.onInterceptTouchEvent(event);
      return x;
    } else {
      return false;
    }
  }

  public void setIsCanScroll(boolean isCanScroll) {
    this.canScroll = isCanScroll;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return !this.canScroll ? false : super.onTouchEvent(event);
  }
}
