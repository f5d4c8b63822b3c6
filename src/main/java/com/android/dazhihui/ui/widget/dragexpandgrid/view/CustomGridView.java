/*
 * Lays out DragItem names as a four-column grid built from horizontal LinearLayout rows, with 1dp
 * divider views between them, and reports taps through OnChildClickListener. init measures one
 * inflated cell to get the row height, and splits the screen width minus 2dp into four column
 * widths. refresh rebuilds every child view from items each time it is called. When asked, it also
 * animates the height of the parent view toward rowCount × itemHeight through
 * HeightUpdateListener. setParentView should therefore be called before an animated refresh, so
 * that the listener receives that view.
 */
package com.android.dazhihui.ui.widget.dragexpandgrid.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.ui.widget.dragexpandgrid.adapter.DisplayUtil;
import com.android.dazhihui.ui.widget.dragexpandgrid.model.DragItem;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

/**
 * 功能：自定义的GridView
 */
public class CustomGridView extends LinearLayout {

    /**
     * Other classes in the package fill this list, and refresh reads it. It starts empty, so a
     * refresh before any fill builds zero rows.
     */
    ArrayList<DragItem> items;

    public interface OnChildClickListener{
        void onChildClick(DragItem item);
    }
    private OnChildClickListener childClickListener;
    public OnChildClickListener getChildClickListener() {
        return childClickListener;
    }

    public void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }
    private Context context;
    private int itemHeight;
    private int itemWidth;
    private int dividerWidth;
    private int rowCount;///行数

    private LinearLayout parentView;

    public CustomGridView(Context context) {
        super(context);
        items = new ArrayList<>();
        init(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList<>();
        init(context);
    }

    private void init(Context context){
        this.context = context;
        dividerWidth = DisplayUtil.dip2px(this.context, 1);
        View   view = View.inflate(this.context,ResourceIds.Layout.gridview_child_layoutview,null);
        TextView textView = (TextView)view.findViewById(ResourceIds.Id.gridview_child_name_tv);
        // Measuring with UNSPECIFIED gives the text's natural height, which becomes the height of
        // every row.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        itemHeight = textView.getMeasuredHeight();
        // For example, a 1080 px screen at density 3 gives 1080 − 6 = 1074 px, which integer
        // division turns into 268 px per column.
        int width = this.context.getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(this.context,2);
        itemWidth = width/4;

    }
    public final void refresh(boolean isAnim){

        removeAllViews();
        ///每排显示4个
        rowCount = items.size() / 4;
        if (items.size() % 4 > 0) {
            rowCount ++;
        }

        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutParams dividerHorizontalParam = new LayoutParams(dividerWidth, LayoutParams.MATCH_PARENT);
        LayoutParams dividerVerticalParam = new LayoutParams(LayoutParams.MATCH_PARENT,dividerWidth);
        for (int row = 0; row < rowCount; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams rowParam = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowParam.width = itemWidth;
            for(int count = 0;count<4;count ++){
                int pos = row * 4 + count;

                final boolean hasData ;

                // Positions past the end still get an empty inflated cell, so the last row keeps
                // four equal columns.
                if (pos >= items.size()) {
                    //超出数据
                    hasData = false;
                } else {
                    //正常数据
                    hasData = true;
                }
                View view = View.inflate(context,ResourceIds.Layout.gridview_child_layoutview,null);
                TextView textView = (TextView)view.findViewById(ResourceIds.Id.gridview_child_name_tv);
                if(hasData){
                    final DragItem item = items.get(pos);
                    textView.setText(item.name);
                    // Only the text view handles the tap, so touches elsewhere in the cell are not
                    // reported.
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(childClickListener!=null){
                                childClickListener.onChildClick(item);
                            }
                        }
                    });
                }

                rowLayout.addView(view,rowParam);

                // Vertical dividers go between columns only, so each row has 3 of them.
                if (count != 3) {
                    //竖线
                    View   dividerHorizontal = new View(context);
                    dividerHorizontal.setBackgroundColor(getResources().getColor(ResourceIds.Color2.function_gridview_divider_line_bg));
                    rowLayout.addView(dividerHorizontal,dividerHorizontalParam);
                }
            }

            addView(rowLayout,param);

            //添加横线
            View   dividerVertical = new View(context);
            // A horizontal divider follows every row, including the last.
            dividerVertical.setBackgroundColor(getResources().getColor(ResourceIds.Color2.function_gridview_divider_line_bg));
            addView(dividerVertical,dividerVerticalParam);

            new StringBuilder().append(getHeight()).append("--").append(rowCount * itemHeight);
            ///修改自己的高度

            if(isAnim){
                // This block runs inside the row loop, so one animator starts per row. Each one
                // runs from the current getHeight() to the full target height: with 3 rows and
                // itemHeight 40, the target is 120.
                LinearLayout parent = parentView;
                //用属性动画做一个动画将父视图的高度撑开
                ValueAnimator va = ValueAnimator.ofInt(getHeight(), rowCount * itemHeight);
                va.addUpdateListener(new HeightUpdateListener(this,parent));
                va.setDuration(200);
                va.start();
            }

        }

    }
    /**
     * This view is passed to HeightUpdateListener during animated refreshes, and it is null until
     * this is called.
     */
    public void setParentView(LinearLayout view){
        this.parentView = view;
    }

}
