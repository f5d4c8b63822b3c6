/*
 * Supplies the cells of the draggable grid of chosen functions, reading a shared list of
 * FunctionItemInfo that other classes may also change. getView binds the icon and name, highlights
 * the cell at selectedPosition and shows its delete button, and hides the cell at hiddenPosition
 * so a floating drag image can stand in for it. moveItem reorders the list and marks the moved
 * item as selected, while setHiddenPosition redraws the grid. Tapping delete animates a snapshot
 * of the cell toward the last cell. It also moves the item out of the parent group's selected list
 * back into its category list and reports the removed position to the group's DragListener.
 */
package com.android.dazhihui.ui.widget.dragexpandgrid.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.ui.model.stock.FunctionItemInfo;
import com.android.dazhihui.ui.widget.task.ImageLoader;
import com.android.dazhihui.ui.widget.dragexpandgrid.view.CustomGroup;
import com.android.dazhihui.ui.widget.dragexpandgrid.view.DeleteAnimListener;
import com.android.dazhihui.ui.widget.dragexpandgrid.view.DragExpandGridView;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 功能：拖拽GirdView的适配器
 */
public final class DragGridAdapter extends BaseAdapter {
    private Context context;
    public ArrayList<FunctionItemInfo> items;

    /**
     * Sentinel for "no cell": -100 can never equal a list index, so no cell is hidden or
     * highlighted while a field holds it.
     */
    private final int noPosition = -100;
    public int hiddenPosition = noPosition;//要隐藏的view，用于拖动效果

    /**
     * moveItem sets this to where the moved item lands, and any tap on a cell or a delete button
     * resets it to noPosition.
     */
    public int selectedPosition = noPosition;//选中的Item

    public Handler handler = new Handler();

    public DragExpandGridView dragGridView;

    public DragGridAdapter(Context context, ArrayList<FunctionItemInfo> items, DragExpandGridView dragGridView) {
        this.context = context;
        this.items = items;
        this.dragGridView = dragGridView;
    }

    @Override
    public final int getCount() {
        // Reads the list directly, so a change made by moveItem or by other code shows only after
        // notifyDataSetChanged.
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever moveItem shifts it.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // Recycled views keep their ViewHolder in the tag, so findViewById runs once per inflated
        // view and not on every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, ResourceIds.Layout.gridview_behind_itemview, null);
            holder.editLayout= (LinearLayout)convertView.findViewById(ResourceIds.Id.edit_ll);
            holder.iconView = (ImageView) convertView.findViewById(ResourceIds.Id.icon_iv);
            holder.nameView = (TextView) convertView.findViewById(ResourceIds.Id.name_tv);
            holder.deleteButton = (ImageButton) convertView.findViewById(ResourceIds.Id.delet_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FunctionItemInfo item = items.get(position);

        // The "more" entry shows a fixed add icon. Every other entry first gets a default icon,
        // which ImageLoader may then replace with the image from getImgurl.
        if (item.isMore()) {
            holder.iconView.setImageResource(ResourceIds.Drawable2.add_func);
        } else {
            holder.iconView.setImageResource(ResourceIds.Drawable2.icon);
            ImageLoader.getInstance(context).displayImage(item.getImgurl(),holder.iconView);

        }
        holder.nameView.setText(item.getFunname());

        // A new listener is set on each bind so that it captures this bind's position and item,
        // not those of an earlier bind of a recycled view.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedPosition = noPosition;
                DragExpandGridView gridView = dragGridView;
                int fromPosition = position;
                FunctionItemInfo info = item;

                //截取被删除item的图像，飞向最后一个位置并淡出
                View itemView = gridView.getChildAt(fromPosition);
                // The drawing cache is copied with createBitmap before destroyDrawingCache, so the
                // mirror image keeps its pixels after the cache is freed.
                itemView.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(itemView.getDrawingCache());
                itemView.destroyDrawingCache();
                ImageView mirrorView = new ImageView(gridView.context);
                mirrorView.setImageBitmap(bitmap);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
                // The mirror lives in the grid's deleteAnimView overlay, so it can fly over other
                // cells while the real cell stays in the grid.
                gridView.deleteAnimView.addView(mirrorView, params);
                // With 8 items in editList, lastPosition is 7, and the mirror flies toward the
                // child view at index 7.
                int lastPosition = gridView.editList.size() - 1;
                int fromLeft = itemView.getLeft();
                int fromTop = itemView.getTop();
                View lastView = gridView.getChildAt(lastPosition);
                int toLeft = lastView.getLeft();
                int toTop = lastView.getTop();
                // All five animators run together for 500 ms: the mirror moves from the cell's
                // left/top to the last cell's left/top, shrinks to half size and fades to
                // transparent.
                ObjectAnimator translationX = ObjectAnimator.ofFloat(mirrorView, "translationX", fromLeft, toLeft);
                ObjectAnimator translationY = ObjectAnimator.ofFloat(mirrorView, "translationY", fromTop, toTop);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(mirrorView, "scaleX", 1.0F, 0.5F);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(mirrorView, "scaleY", 1.0F, 0.5F);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(mirrorView, "alpha", 1.0F, 0.0F);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(translationX, translationY, scaleX, scaleY, alpha);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.setDuration(500L);
                // The listener gets both views and both positions so it can finish the visual
                // removal after the animation ends.
                animatorSet.addListener(new DeleteAnimListener(gridView, itemView, mirrorView, fromPosition, lastPosition));
                animatorSet.start();

                //把item放回所属分类
                CustomGroup group = gridView.parentGroup;
                // The data changes below run right after the animation starts, not when it ends.
                group.items.remove(info);
                group.selectedGridView.setItems(group.items);
                // Items in category 100 or 300 go back to that category's list. Items in any other
                // category are not added to any category list.
                switch (info.getCategory()) {
                    case 100:
                        group.category100Items.add(info);
                        break;
                    case 300:
                        group.category300Items.add(info);
                        break;
                    default:
                        break;
                }
                // Removing before adding moves info to the end of allItems, so it is never listed
                // twice there.
                group.allItems.remove(info);
                group.allItems.add(info);
                // The position passed on is the one captured when the view was bound.
                group.dragListener.removeItem(fromPosition);
            }
        });


        //设置选中效果
        if (selectedPosition == position) {
            holder.editLayout.setBackgroundColor(context.getResources().getColor(ResourceIds.Color2.function_icon_selected));
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.editLayout.setBackgroundColor(context.getResources().getColor(ResourceIds.Color2.transparent));
            holder.deleteButton.setVisibility(View.GONE);
        }

        // A tap on any cell clears the selection and ends any drag.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = noPosition;
                dragGridView.stopDrag();
            }
        });

        //根据hiddenPosition来隐藏（显示）item

        if (position == hiddenPosition) {
            // INVISIBLE keeps the cell's space, so the other cells do not shift while the dragged
            // image floats above.
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
    /**
     * Shifts the item by adjacent swaps. For example, with old 1 and new 4, the list [A,B,C,D,E]
     * becomes [A,C,D,E,B], because B moves right and C–E each move left one place. If both
     * positions are equal, no swap runs. The list is not redrawn here.
     */
    public final void moveItem(int oldPosition, int newPosition) {
        FunctionItemInfo temp = items.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        // After the swaps, temp is already at newPosition, so this set leaves the list unchanged.
        items.set(newPosition, temp);
        selectedPosition = newPosition;
    }

    /**
     * Redraws right away, so the newly hidden cell disappears and the one hidden before shows
     * again.
     */
    public final void setHiddenPosition(int hiddenPosition) {
        this.hiddenPosition = hiddenPosition;
        notifyDataSetChanged();
    }


    final class ViewHolder {
        public LinearLayout editLayout;
        public ImageView iconView;
        public TextView nameView;
        public ImageView deleteButton;
    }


}
