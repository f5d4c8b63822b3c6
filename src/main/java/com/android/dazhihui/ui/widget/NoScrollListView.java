/*
 * A ListView that measures itself with almost unlimited height, so its height covers every row
 * instead of scrolling. Shifting MAX_VALUE right by 2 keeps the size clear of the two mode bits in
 * a MeasureSpec.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/** 不滚动 ListView */
public class NoScrollListView extends ListView {
  public NoScrollListView(Context context) {
    super(context);
  }

  public NoScrollListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // 高度取最大值，展开全部条目
    int expandSpec =
        View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
