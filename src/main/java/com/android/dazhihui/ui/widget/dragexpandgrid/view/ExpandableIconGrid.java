/*
 * Builds a vertical stack of rows, four function icons per row, from a list of FunctionItemInfo,
 * where tapping an icon either opens a detail area under its row listing that icon's child items
 * or, if it has none, reports the tap as an item click. refreshIcons copies the list and calls
 * buildRows, which inflates one row layout per four entries and gives each row a RowToggleListener
 * whose ExpandCallback fills that row's CustomGridView. The shared currentToggle field lets a tap
 * in one row collapse the row opened before it. Long presses can put the owning CustomGroup into
 * edit mode, and while it edits, touches are also forwarded to the group's drag grid.
 */
package com.android.dazhihui.ui.widget.dragexpandgrid.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.model.stock.FunctionItemInfo;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.task.ImageLoader;
import com.android.dazhihui.ui.widget.dragexpandgrid.model.DragItem;
import com.android.dazhihui.R;

import java.util.ArrayList;

public final class ExpandableIconGrid extends LinearLayout {
    public ScreenState theme;
    private final int columnCount = 1;
    private Context context;
    private CustomGroup group;
    /**
     * Holds the most recent event passed to dispatchTouchEvent, not only the first one.
     */
    private MotionEvent firstEvent;
    private GridClickListener gridClickListener;
    private ArrayList<FunctionItemInfo> iconInfoList = new ArrayList<>();
    private boolean editable;
    /**
     * The row listener that last accepted an expand request, so the next tap in a different row
     * can collapse it first.
     */
    private RowToggleListener currentToggle;
    private CustomGridView.OnChildClickListener childClickListener;

    public ExpandableIconGrid(Context context, CustomGroup group) {
        super(context, null);
        this.context = context;
        this.group = group;
        setOrientation(LinearLayout.VERTICAL);
        // Shared by every row's child grid; it reads gridClickListener at click time, so a
        // listener set after the rows are built still receives child clicks.
        childClickListener = new CustomGridView.OnChildClickListener() {
            @Override
            public void onChildClick(DragItem item) {
                if (gridClickListener != null) {
                    gridClickListener.onChildClick(item);
                }
            }
        };
    }

    public final GridClickListener getGridViewClickListener() {
        return this.gridClickListener;
    }

    public final void setGridViewClickListener(GridClickListener l) {
        gridClickListener = l;
    }

    /**
     * Copies the entries into the grid's own list rather than keeping the caller's list, then
     * discards all old row views and listeners and rebuilds them.
     */
    public final void refreshIcons(ArrayList<FunctionItemInfo> functions) {
        iconInfoList.clear();
        iconInfoList.addAll(functions);
        buildRows();
    }

    public final void setEditable(boolean canEdit) {
        editable = canEdit;
    }

    public final ArrayList<FunctionItemInfo> getIconInfoList() {
        return iconInfoList;
    }

    /**
     * Only swaps the reference without rebuilding, so buildRows must follow, and a later
     * refreshIcons will clear the list passed in here.
     */
    public final void setIconInfoList(ArrayList<FunctionItemInfo> iconInfoList) {
        this.iconInfoList = iconInfoList;
    }

    public final void buildRows() {
        // rowCount is a ceiling division, e.g. 9 items give 9/4 = 2 plus 1 for the remainder, so 3
        // rows, the last with one visible icon; an empty list builds no rows.
        removeAllViews();
        // Four icons per row
        int rowCount = iconInfoList.size() / 4 + (iconInfoList.size() % 4 > 0 ? 1 : 0);
        LayoutParams wholeParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams itemParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 on each of the four cells splits the row width equally among them.
        itemParam.weight = 1.0F;
        LayoutParams verLineParam = new LayoutParams(1, LayoutParams.MATCH_PARENT);
        LayoutParams horLineParam = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        for (int row = 0; row < rowCount; row++) {
            View above = View.inflate(context, R.layout.gridview_above_rowview, null);
            LinearLayout rowcontainer_ll = (LinearLayout) above.findViewById(R.id.gridview_rowcontainer_ll);
            ImageView rowopenflag_iv = (ImageView) above.findViewById(R.id.gridview_rowopenflag_iv);
            LinearLayout rowbtm_ll = (LinearLayout) above.findViewById(R.id.gridview_rowbtm_ll);
            final CustomGridView gridView = (CustomGridView) above.findViewById(R.id.gridview_child_gridview);
            if (childClickListener != null) {
                gridView.setChildClickListener(childClickListener);
            }
            gridView.setParentView(rowbtm_ll);
            // One listener serves all four icons of this row; the id it passes on is the icon's
            // global index set through setId below.
            final RowToggleListener toggleListener = new RowToggleListener(rowbtm_ll, rowopenflag_iv, new ExpandCallback() {
                @Override
                public boolean onRowToggle(RowToggleListener listener, int id) {
                    // Any drag in progress in the group's drag grid is stopped before a row opens
                    // or an item click is reported.
                    group.gridContainer.gridView.stopDrag();
                    // Keeps at most one detail area open across rows by collapsing the previously
                    // opened row.
                    if (currentToggle != null && !currentToggle.equals(listener)) {
                        currentToggle.collapse();
                    }
                    currentToggle = listener;
                    ArrayList<DragItem> childList = iconInfoList.get(id).getChildList();
                    // With children, the row grid is loaded and false lets the listener animate
                    // the area open; without children, the open row is collapsed, the tap is
                    // reported, and true stops the listener's own expand logic.
                    if (childList.size() > 0) {
                        gridView.items.clear();
                        gridView.items.addAll(childList);
                        gridView.refresh(false);
                    } else {
                        collapseCurrent();
                        if (gridClickListener != null) {
                            gridClickListener.onItemClick(id);
                        }
                        return true;
                    }
                    return false;
                }

                @Override
                public void onCollapse() {
                    // Reached when another icon is tapped in a row that is already open, so the
                    // area stays open and only the grid is refreshed.
                    gridView.refresh(true);
                }
            });
            // Always four cells, so columns stay aligned even in a partly filled last row.
            for (int col = 0; col < 4; col++) {
                View itemview = View.inflate(context, R.layout.gridview_above_itemview, null);
                final RelativeLayout container_ll = (RelativeLayout) itemview.findViewById(R.id.container_ll);
                // The theme is read from AppConfig only while the field is null, so later changes
                // to the app's screen state are not picked up unless theme is reset.
                if (theme == null) {
                    AppConfig appConfig = AppConfig.getInstance();
                    theme = appConfig.screenState;
                }
                ImageView itemIcon_iv = (ImageView) itemview.findViewById(R.id.icon_iv);
                TextView itemName_tv = (TextView) itemview.findViewById(R.id.name_tv);
                int index = 4 * row + col;
                // Cells past the end are INVISIBLE rather than GONE so they keep their weighted
                // width; they get no id or listeners.
                if (index > iconInfoList.size() - 1) {
                    itemview.setVisibility(View.INVISIBLE);
                } else {
                    final FunctionItemInfo info = iconInfoList.get(index);
                    if (info.isMore()) {
                        itemIcon_iv.setImageResource(R.drawable.add_func);
                    } else {
                        String sgmer = info.getSgamer();
                        // With sgamer "-1" the image name is looked up as a drawable in the app
                        // package, and a result of 0 (not found) leaves the icon empty; otherwise
                        // ImageLoader loads it from getImgurl().
                        if ("-1".equals(sgmer)) {
                            int resId = getResources().getIdentifier(info.getImgurl(), "drawable", context.getPackageName());
                            if (resId != 0) {
                                itemIcon_iv.setImageResource(resId);
                            }
                        } else {
                            ImageLoader.getInstance(context).displayImage(info.getImgurl(), itemIcon_iv);
                        }
                    }
                    itemName_tv.setText(info.getFunname());
                    // Id and tag both carry the global index, e.g. row 1, column 2 gives 4*1+2 =
                    // 6; onClick reads the id and the long-click handler reads the tag.
                    itemview.setId(index);
                    itemview.setTag(index);
                    itemview.setOnClickListener(toggleListener);
                    View.OnLongClickListener listener = new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The long press is always consumed, so no click follows it even when
                            // editing is not allowed for this item.
                            if (editable && !info.isMore() && info.isRemovable()) {
                                int id = (Integer) v.getTag();
                                group.setEditMode(true, id);
                            }
                            return true;
                        }
                    };
                    itemview.setOnLongClickListener(listener);
                }
                // In the black theme each cell, including the last, is followed by a one-pixel
                // vertical divider.
                if (theme == ScreenState.BLACK) {
                    container_ll.setBackgroundResource(R.drawable.function_icon_selector);
                    itemName_tv.setTextColor(getResources().getColor(
                            R.color.theme_white_main_screen_tab_text_old));
                } else {
                    container_ll.setBackgroundResource(R.drawable.bg_white);
                    itemName_tv.setTextColor(getResources().getColor(
                            R.color.theme_white_main_screen_tab_text));
                }
                rowcontainer_ll.addView(itemview, itemParam);
                if (theme == ScreenState.BLACK) {
                    View variline = new View(context);
                    variline.setBackgroundResource(R.color.function_gridview_divider_line_bg);
                    rowcontainer_ll.addView(variline, verLineParam);
                }
            }
            // In the black theme a horizontal line goes above every row and one more below the
            // last, so every row is framed; other themes give the row strip a white background
            // instead.
            if (theme == ScreenState.BLACK) {
                View horiline = new View(context);
                horiline.setBackgroundResource(R.color.function_gridview_divider_line_bg);
                addView(horiline, horLineParam);
            } else {
                rowcontainer_ll.setBackgroundResource(R.drawable.bg_white);
            }
            addView(above, wholeParam);
            if (theme == ScreenState.BLACK && row == rowCount - 1) {
                View horiline = new View(context);
                horiline.setBackgroundResource(R.color.function_gridview_divider_line_bg);
                addView(horiline, horLineParam);
            }
        }
    }

    public final void collapseCurrent() {
        if (currentToggle != null) {
            currentToggle.collapse();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        firstEvent = event;
        if (group.isEditing) {
            group.gridContainer.gridView.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public final MotionEvent getFirstEvent() {
        return firstEvent;
    }

    public final void setFirstEvent(MotionEvent firstEvent) {
        this.firstEvent = firstEvent;
    }

    public interface GridClickListener {
        void onItemClick(int id);

        void onChildClick(DragItem item);
    }

    public interface ExpandCallback {
        // Returns true when the click is fully handled and the row must not expand
        boolean onRowToggle(RowToggleListener listener, int id);

        /**
         * Called when a different icon is tapped in a row whose detail area is already open.
         */
        void onCollapse();
    }

    /**
     * Opens and closes one row's detail view and slides the arrow under the tapped icon, using
     * lastId for the last icon handled and lastX for the arrow's last horizontal offset.
     */
    public final class RowToggleListener implements View.OnClickListener {
        /**
         * Sentinel for "no icon tapped yet"; real ids are indices from zero up, so they never
         * equal it.
         */
        private final int unsetValue = -1000;
        private View detailView;
        private ExpandCallback callback;
        private int lastId = unsetValue;
        private View arrowView;
        private int lastX;
        private int popupWidth;
        private int itemWidth;

        public RowToggleListener(View detailView, View arrowView, ExpandCallback callback) {
            this.detailView = detailView;
            this.callback = callback;
            this.arrowView = arrowView;
        }

        @Override
        public final void onClick(View view) {
            int id = view.getId();
            if (callback != null) {
                if (callback.onRowToggle(this, id)) {
                    return;
                }
            }
            boolean reopen;
            // The same icon again closes an open area, or reopens a closed one with the arrow at
            // its old spot.
            if (lastId == id) {
                reopen = true;
            } else {
                this.arrowView.setVisibility(VISIBLE);
                int width = this.arrowView.getWidth();
                // Width is 0 while the arrow has not been laid out, so it is measured
                // unconstrained to get its natural width.
                if (width == 0) {
                    int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    this.arrowView.measure(widthMeasureSpec, heightMeasureSpec);
                    width = this.arrowView.getMeasuredWidth();
                }
                this.popupWidth = width;
                this.itemWidth = view.getWidth();
                // Centers the arrow under the icon, e.g. left 200, width 100, arrow 20 gives 200 +
                // 50 - 10 = 240.
                int curX = view.getLeft() + this.itemWidth / 2 - this.popupWidth / 2;
                // On the first tap the animation starts and ends at curX, so the arrow appears in
                // place without sliding.
                if (lastId == unsetValue) {
                    this.lastX = curX;
                }
                translateHorizontal(this.arrowView, this.lastX, curX);
                this.lastX = curX;
                reopen = false;
            }
            if (this.detailView.getVisibility() == VISIBLE) {
                if (reopen) {
                    collapseView(detailView);
                } else {
                    if (callback != null) {
                        callback.onCollapse();
                    }
                }
            } else {
                // collapseView hid the arrow and cleared its offset, so a zero-length translation
                // at lastX puts it back under the same icon.
                if (reopen) {
                    this.arrowView.setVisibility(VISIBLE);
                    translateHorizontal(this.arrowView, this.lastX, this.lastX);
                }
                detailView.setVisibility(VISIBLE);
                // The natural height is measured first so the area can animate from 0 up to it.
                detailView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                ValueAnimator animator = heightAnimator(detailView, 0, detailView.getMeasuredHeight());
                animator.start();
            }
            // Only reached when the callback did not handle the tap, so lastId records only icons
            // that open or toggle the area.
            this.lastId = id;
        }

        private void translateHorizontal(View view, int lastX, int curX) {
            // fillAfter keeps the arrow drawn at the end offset for 200 ms onward; only its
            // drawing moves, not its layout position.
            TranslateAnimation transAnim = new TranslateAnimation(lastX, curX, 0F, 0F);
            transAnim.setDuration(200);
            transAnim.setFillAfter(true);
            view.startAnimation(transAnim);
        }

        public final void collapse() {
            if (detailView.getVisibility() == VISIBLE) {
                collapseView(detailView);
            }
        }

        private void collapseView(final View view) {
            // Animates from the current height to 0, then hides the area and arrow and drops the
            // arrow's kept offset.
            ValueAnimator animator = heightAnimator(view, view.getHeight(), 0);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(GONE);
                    arrowView.clearAnimation();
                    arrowView.setVisibility(View.GONE);
                }
            });
            animator.start();
        }

        /**
         * Each animated value is written into the view's layout height; the caller adds listeners
         * and starts it.
         */
        private ValueAnimator heightAnimator(final View view, int start, int end) {
            ValueAnimator animator = ValueAnimator.ofInt(start, end);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = value;
                    view.setLayoutParams(layoutParams);
                }
            });
            return animator;
        }
    }

}
