/*
 * A vertical layout that places a scrolling child between an inflated header and footer, and
 * implements pull-down refresh and pull-up load-more by changing one value, the header's top
 * margin. onInterceptTouchEvent claims a vertical drag only when the child sits at its top or
 * bottom edge, and records the direction. onTouchEvent then moves the margin by half the finger
 * travel, updates the prompts and the arrow, and on release starts a refresh, starts a load, or
 * hides the areas again. Animated moves go through the shared HeaderScroller, which re-posts
 * itself until it reaches the target margin. Callers end each cycle with onRefreshComplete or
 * resetFooter, because state 4 blocks interception until one of them runs.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

import java.util.Date;

public class LoadAndRefreshView extends LinearLayout {

    /**
     * Notified once the released header has settled at margin 0 and headerState has become 4.
     */
    HeaderRefreshListener headerRefreshListener; // 刷新监听器
    private FooterLoadListener footerLoadListener;// 加载更多监听器

    private LayoutInflater inflater; // xml文件解析

    private View headerView; // 顶部刷新布局
    private ImageView headerImage; // 刷新图标
    TextView headerText; // 更新文字
    TextView headerTime; // 更新时间
    /**
     * Pixel height of the header; the hidden header sits at the negative of this value, so all
     * pull maths is relative to it.
     */
    int headerHeight; // 刷新区域高度
    /**
     * Holds 2 (pull), 3 (release to refresh) or 4 (refreshing); while it is 4, drags are not
     * intercepted.
     */
    int headerState; // 更新状态
    /**
     * Read in ACTION_MOVE to build the last-updated text; set when the children are found and
     * again after each completed refresh.
     */
    Date lastRefreshTime; // 上次刷新时间

    private View footerView; // 底部加载布局

    private TextView footerText; // 加载更多文字
    private ProgressBar footerProgress; // 加载更多进度条
    private ImageView footerImage; // 加载更多图标
    private int footerHeight; // 加载更多布局高度
    /**
     * Uses the same codes as headerState: 2 pull, 3 release, 4 loading.
     */
    private int footerState; // 加载状态

    /**
     * Set by initScrollChild; whichever of these three is non-null decides which edge tests
     * onInterceptTouchEvent applies.
     */
    private AdapterView<?> adapterView; // ListView，GridView
    private ScrollView scrollView; // ScrollView
    private View otherView; // 其他类型View

    /**
     * Set only when a drag is intercepted and never cleared, so the release branch follows the
     * most recent intercepted drag.
     */
    private int pullDirection; // 拖动方向

    /**
     * Apart from down events, this is updated only at the end of ACTION_MOVE in onTouchEvent, so
     * the first handled move carries the whole travel since the down point.
     */
    private int lastTouchY; // 上次移动的y坐标
    private int lastTouchX; // 上次按下的x坐标
    private int touchSlop; // 判定为滑动的阈值，单位是像素
    /**
     * Pixels past margin 0 at which the header switches to release-to-refresh.
     */
    private int pullThreshold = 5; // 移动阈值

    /**
     * While this stays -1, currentPage (1 or more) can never equal it, so lastPage is then set
     * only through setLastPage.
     */
    private int totalPage = -1; // 总页码
    int currentPage = 1; // 当前页码

    private RotateAnimation rotateUp; // 箭头向上动画
    private RotateAnimation rotateDown; // 箭头向下动画
    /**
     * Guards the footer arrow: rotateUp runs only when this is true and rotateDown only when it is
     * false, so each runs once per crossing of the load threshold.
     */
    private boolean arrowFlipped = true; // 箭头是否上、下

    private boolean headerEnabled = true; // 是否可以刷新
    private boolean footerEnabled = true; // 是否可以加载更多
    /**
     * Set when the header crosses the release threshold and cleared when it drops back under; on
     * release it chooses refreshing over hiding.
     */
    private boolean refreshArmed = true; // 松开时是否刷新
    /**
     * Blocks the load branch; HeaderResetTask clears it after a refresh.
     */
    boolean lastPage = false; // 加载到最后一页

    /**
     * The header and footer codes share numbers, so 2, 3 and 4 mean the same stage in both state
     * fields.
     */
    private final static int RELEASE_TO_REFRESH = 3;// 更新状态，松开更新
    private final static int RELEASE_TO_LOAD = 3;// 加载更多状态，松开加载
    private final static int PULL_TO_REFRESH = 2;// 更新状态，下拉更新
    private final static int REFRESH = 4;// 下拉刷新状态，更新中

    private final static int PULL_TO_LOAD = 2;// 加载更多状态，上拉更多
    private final static int PULL_DIRECTION_DOWN = 1; // 下拉
    private final static int PULL_DIRECTION_UP = 0; // 上拉

    public LoadAndRefreshView(Context context) {
        super(context);
        initViews();
    }

    public LoadAndRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    // 初始化view和动画效果
    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);

        // Each footer arrow animation turns the image half a turn about its centre in 250 ms and
        // keeps its end pose: rotateUp goes to -180 and rotateDown back to 0.
        rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(250);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(250);
        rotateDown.setFillAfter(true);

        inflater = LayoutInflater.from(getContext());

        // The config mode picks the header layout and its height; the height must fit that layout
        // because it also serves as the hidden margin.
        if (AppConfig.getRefreshShowMode() == 1) {
            headerView = inflater.inflate(ResourceIds.Layout.refresh_header_new2, this, false);
            headerHeight = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip60);
        } else {
            headerView = inflater.inflate(ResourceIds.Layout.refresh_header_new, this, false);
            headerHeight = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip50);
        }
        headerImage = ((ImageView) headerView.findViewById(ResourceIds.Id.dzhLoading));
        headerText = ((TextView) headerView.findViewById(ResourceIds.Id.pull_to_refresh_text));
        headerTime = (TextView) headerView.findViewById(ResourceIds.Id.pull_to_refresh_updated_at);

        // 刚引入进来时隐藏，看不见
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // A negative margin of the full height puts the header above the visible area; every pull
        // changes only this margin, which shifts every later child of this vertical layout.
        lp.topMargin = -headerHeight;
        addView(headerView, lp);

        // System slop in pixels; vertical travel must exceed it before a drag is intercepted.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // 初始化scroll，adapterView,otherView
    private void initScrollChild() {
        // The header from initViews and the footer from onFinishInflate count as children, so 3
        // means at least one child comes from XML.
        int count = getChildCount();
        if (count < 3) {
            throw new IllegalArgumentException("This layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
        }
        // Stops before the last child, the footer; any child that is neither an AdapterView nor a
        // ScrollView becomes otherView, and a later one replaces an earlier one.
        for (int i = 0; i < count - 1; ++i) {
            View v = getChildAt(i);
            if (v instanceof AdapterView<?>) {
                adapterView = (AdapterView<?>) v;
                adapterView.setOverScrollMode(OVER_SCROLL_NEVER);
                adapterView.setHorizontalFadingEdgeEnabled(false);
                adapterView.setVerticalFadingEdgeEnabled(false);
                continue;
            }
            if (v instanceof ScrollView) {
                scrollView = (ScrollView) v;
                scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
                scrollView.setHorizontalFadingEdgeEnabled(false);
                scrollView.setVerticalFadingEdgeEnabled(false);
                continue;
            }
            otherView = v;
        }
        // Baseline for the first last-updated text.
        lastRefreshTime = new Date();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 初始化底部布局，设为默认隐藏
        footerView = inflater.inflate(ResourceIds.Layout.refresh_footer, this, false);
        // Stays GONE until the first upward pull makes it visible in ACTION_MOVE.
        footerView.setVisibility(GONE);
        footerImage = ((ImageView) footerView.findViewById(ResourceIds.Id.pull_to_load_image));
        footerText = ((TextView) footerView.findViewById(ResourceIds.Id.pull_to_load_text));
        footerProgress = ((ProgressBar) footerView.findViewById(ResourceIds.Id.pull_to_load_progress));
        footerHeight = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip50);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight);
        // Added after the XML children so it is the last child, which initScrollChild relies on.
        addView(footerView, lp);

        initScrollChild();
    }

    /**
     * Ends a load cycle: it snaps the margin back so only the content shows, restores the arrow
     * prompt, advances the page and clears the loading state that blocks interception. Example:
     * with totalPage 3, currentPage goes from 2 to 3 and lastPage turns true, so later upward
     * pulls only show the toast.
     */
    public final void resetFooter() {
        scrollHeaderTo(-headerHeight, false, null);
        footerImage.setVisibility(View.VISIBLE);
        footerImage.setImageResource(ResourceIds.Drawable2.ic_pulltorefresh_arrow);
        footerText.setText(ResourceIds.StringIds2.pull_to_refresh_footer_pull_label);
        footerProgress.setVisibility(View.GONE);
        currentPage++;
        if (currentPage == totalPage) {
            lastPage = true;
        }
        footerState = PULL_TO_LOAD;
    }

    /**
     * Ends a refresh: the done text shows for 1000 ms, then the header animates back up to its
     * hidden margin and HeaderResetTask clears state 4.
     */
    public final void onRefreshComplete() {
        headerText.setText("完成刷新");
        postDelayed(new Runnable() {
            @SuppressWarnings("synthetic-access")
            @Override
            public final void run() {
                // Closing from 0 to -headerHeight moves a quarter of the height per step; with a
                // height of 100 the margin goes 0, -25, -50, -75, then -100, and HeaderResetTask
                // runs at the last step.
                scrollHeaderTo(-headerHeight, true, new HeaderResetTask(LoadAndRefreshView.this, true));
            }
        }, 1000);
    }

    // The following two methods are used to capture the normal scroll which triggers onLoad.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Raw screen coordinates, so scrolling inside the child does not shift the reference
        // point.
        int yNow = (int) ev.getRawY();
        int xNow = (int) ev.getRawX();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = yNow;
                lastTouchX = xNow;
                break;
            case MotionEvent.ACTION_MOVE:
                int yDevi = yNow - lastTouchY;
                int xDevi = xNow - lastTouchX;

                // Only a drag that is mostly vertical and longer than the slop is considered;
                // otherwise the child keeps the events.
                if (Math.abs(yDevi) > touchSlop && Math.abs(yDevi) > Math.abs(xDevi)) {
                    boolean handled = false;
                    // A do-while(false) block, so each test can break out early, leaving handled
                    // false or having just set it true.
                    do {
                        // 刷新中或加载中不拦截事件
                        if (headerState == REFRESH || footerState == REFRESH) {
                            break;
                        }

                        // 如果不可刷新/load，直接返回
                        if (!(footerEnabled || headerEnabled)) {
                            break;
                        }

                        if (adapterView != null) {
                            // 下拉
                            if (yDevi > 0) {
                                // An empty adapter view has no children and is never pulled.
                                View child0 = adapterView.getChildAt(0);
                                if (child0 == null) {
                                    break;
                                }

                                // 记录下拉方向
                                if (adapterView.getFirstVisiblePosition() == 0 && child0.getTop() == 0) {
                                    pullDirection = PULL_DIRECTION_DOWN;
                                    handled = true;
                                    break;
                                }

                                // 加载第一行Top
                                int top = child0.getTop();
                                // adapterView顶部Padding
                                int pad = adapterView.getPaddingTop();

                                // 记录下拉方向
                                if (adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - pad) <= 8) {
                                    pullDirection = PULL_DIRECTION_DOWN;
                                    handled = true;
                                    break;
                                }

                                // 上拉，记录方向
                            } else if (yDevi < 0) {
                                // 加载最后一行view
                                View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
                                if (lastChild == null) {
                                    break;
                                }

                                // 记录上拉方向
                                if (lastChild.getBottom() <= getHeight() && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
                                    pullDirection = PULL_DIRECTION_UP;
                                    handled = true;
                                    break;
                                }
                            }
                        }
                        if (scrollView != null) {
                            View child0 = scrollView.getChildAt(0);
                            // 记录下拉方向
                            if (yDevi > 0 && scrollView.getScrollY() == 0) {
                                pullDirection = PULL_DIRECTION_DOWN;
                                handled = true;
                                break;
                            }

                            // 记录上拉方向
                            if (yDevi < 0 && child0.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
                                pullDirection = PULL_DIRECTION_UP;
                                handled = true;
                                break;
                            }
                        }

                        // Other views support only the downward pull, and only when unscrolled and
                        // not above this layout's top.
                        if (otherView != null && yDevi > 0 && otherView.getScrollY() == 0 && otherView.getTop() >= 0) {
                            pullDirection = PULL_DIRECTION_DOWN;
                            handled = true;
                            break;
                        }
                    } while (false);

                    // Returning true routes the rest of the gesture to onTouchEvent.
                    if (handled) {
                        return true;
                    }
                }
                break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int yNow = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = yNow;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Negative while the header is hidden; below -headerHeight it shows how far the
                // footer has been pulled up.
                int topMargin = getHeaderTopMargin();
                arrowFlipped = true;
                if (headerEnabled && pullDirection == PULL_DIRECTION_DOWN) {
                    // When armed, the header animates to margin 0 and the end action then sets
                    // state 4 and calls the listener. If the header was pulled past 0, each step
                    // is a fifth of the overshoot, so 30 goes 24, 18, 12, 6, 0.
                    if (refreshArmed) {
                        scrollHeaderTo(0, true, new Runnable() {
                            @Override
                            public final void run() {
                                headerState = REFRESH;
                                headerText.setText(ResourceIds.StringIds2.pull_to_refresh_refreshing_label);
                                headerTime.setVisibility(View.GONE);
                                if (headerRefreshListener != null) {
                                    headerRefreshListener.onRefresh(LoadAndRefreshView.this);
                                }
                            }
                        });
                    } else {
                        // Not armed, so the header slides back to hidden.
                        scrollHeaderTo(-headerHeight, true, null);
                    }
                } else if (footerEnabled && !lastPage && pullDirection == PULL_DIRECTION_UP) {
                    // Loads only when the footer was pulled fully into view. Example with both
                    // heights 100: a margin of -230 gives 230 >= 200, so loading starts and the
                    // margin snaps to -200; at -150 it just snaps back to -100.
                    if (Math.abs(topMargin) >= headerHeight + footerHeight) {
                        footerState = REFRESH;
                        topMargin = headerHeight + footerHeight;
                        footerImage.setVisibility(View.GONE);
                        footerImage.clearAnimation();
                        footerImage.setImageDrawable(null);
                        footerProgress.setVisibility(View.VISIBLE);
                        footerText.setText(ResourceIds.StringIds2.pull_to_refresh_footer_refreshing_label);

                        // 显示加载中的底部布局
                        scrollHeaderTo(-topMargin, false, null);
                        if (footerLoadListener != null) {
                            footerLoadListener.onLoad();
                        }
                    } else {
                        scrollHeaderTo(-headerHeight, false, null);
                    }
                } else if (lastPage && footerEnabled && pullDirection == PULL_DIRECTION_UP) {
                    Toast.makeText(getContext(), "没有数据可加载了", Toast.LENGTH_SHORT).show();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger travel since the previous handled move; moveHeader turns it into the new
                // top margin, which the rest of each branch tests.
                int yDevi = yNow - lastTouchY;
                if (headerEnabled && pullDirection == PULL_DIRECTION_DOWN) {
                    yDevi = moveHeader(yDevi);
                    // The header sits at least pullThreshold px past its fully shown position, so
                    // it switches to release-to-refresh once.
                    if (yDevi - pullThreshold >= 0 && headerState != RELEASE_TO_REFRESH) {
                        headerText.setText(ResourceIds.StringIds2.pull_to_refresh_release_label);
                        arrowFlipped = false;
                        refreshArmed = true;
                        headerState = RELEASE_TO_REFRESH;
                    } else if (yDevi - pullThreshold < 0 && yDevi > -headerHeight) {
                        arrowFlipped = true;

                        // 获取距上次更新时间
                        Date date = new Date();
                        long minute = date.getTime() - lastRefreshTime.getTime();// 毫秒
                        // Whole minutes since the last refresh. Example: 150 minutes gives minth
                        // 150, which is over 60, so h = 9000000 / 3600000 = 2 and hours are shown;
                        // 30 minutes shows minutes.
                        long minth = minute / 60000;

                        if (minth < 2) {
                            headerTime.setText("最后更新:刚刚");
                        } else if (minth > 60) {
                            long h = (minute / 3600000);// 小时
                            headerTime.setText("最后更新:" + h + "小时前");
                        } else {
                            headerTime.setText("最后更新:" + minth + "分钟前");
                        }
                        refreshArmed = false;
                        headerText.setText(ResourceIds.StringIds2.pull_to_refresh_pull_label);
                        headerState = PULL_TO_REFRESH;
                    }
                } else if (footerEnabled && !lastPage && pullDirection == PULL_DIRECTION_UP) {
                    // The footer starts GONE and must be visible before the content shifts up over
                    // it.
                    footerView.setVisibility(VISIBLE);
                    yDevi = moveHeader(yDevi);
                    // The footer is fully revealed once the margin reaches -(headerHeight +
                    // footerHeight) or beyond.
                    if (Math.abs(yDevi) >= headerHeight + footerHeight && footerState != RELEASE_TO_LOAD) {
                        footerText.setText(ResourceIds.StringIds2.pull_to_refresh_footer_release_label);
                        if (!arrowFlipped) {
                            footerImage.clearAnimation();
                            footerImage.startAnimation(rotateDown);
                        }
                        arrowFlipped = true;
                        footerState = RELEASE_TO_LOAD;
                    } else if (Math.abs(yDevi) < headerHeight + footerHeight) {
                        if (arrowFlipped) {
                            footerImage.clearAnimation();
                            footerImage.startAnimation(rotateUp);
                        }
                        arrowFlipped = false;
                        footerText.setText(ResourceIds.StringIds2.pull_to_refresh_footer_pull_label);
                        footerState = PULL_TO_LOAD;
                    }
                }

                // Updated only here, so each move adds just its own travel to the margin.
                lastTouchY = yNow;
                break;
        }
        return super.onTouchEvent(event);
    }

    private int getHeaderTopMargin() {
        return ((LinearLayout.LayoutParams) this.headerView.getLayoutParams()).topMargin;
    }

    /**
     * Moves the header margin by half the finger travel and returns the resulting margin; each
     * direction stays on its own side of -headerHeight. Example with height 100: from -100, a
     * downward move of 40 gives -80, an upward move of -40 gives -120, and a downward move of -10
     * would give -105, so the margin stays at -100.
     */
    private int moveHeader(int yMove) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.headerView.getLayoutParams();
        float newY = params.topMargin + yMove * 0.5f;
        int topMargin = 0;
        // 不能超过最高点
        if (pullDirection == PULL_DIRECTION_DOWN && newY <= -headerHeight) {
            topMargin = params.topMargin;
        }
        // 不能低过最低点
        else if (pullDirection == PULL_DIRECTION_UP && newY >= -headerHeight) {
            topMargin = params.topMargin;
        } else {
            // Set without animation so the header follows the finger.
            scrollHeaderTo((int) newY, false, null);
            topMargin = (int) newY;
        }
        return topMargin;
    }

    // 设置是否可以刷新或加载更多
    public final void setEnableRefreshingOrLoad(boolean enable) {
        // Only the load-more side follows the flag; refresh is switched on every time.
        this.footerEnabled = enable ? true : false;
        this.headerEnabled = true;
    }

    /**
     * Moves the header to the given margin, animated through the shared scroller when the flag is
     * true and at once otherwise; only the animated path runs endAction.
     */
    @SuppressWarnings("synthetic-access")
    final void scrollHeaderTo(int paramInt, boolean isHeader, Runnable endAction) {
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.headerView.getLayoutParams();
        // Cancels any pending scroller step so the new target replaces the old one instead of two
        // runs editing the same params.
        this.removeCallbacks(this.scroller);
        if (isHeader) {
            this.scroller.targetMargin = paramInt;
            this.scroller.endAction = endAction;
            this.scroller.layoutParams = localLayoutParams;
            // Positive when moving toward a smaller margin; the scroller derives its fixed step
            // size from this.
            this.scroller.distance = (localLayoutParams.topMargin - paramInt);
            // The first step runs synchronously in this call; later steps are posted.
            scroller.run();
        } else {
            localLayoutParams.topMargin = paramInt;
            this.headerView.setLayoutParams(localLayoutParams);
        }
    }

    public void setLastPage(boolean last) {
        lastPage = last;
    }

    // 设置加载更多监听器
    public void setOnFooterLoadListener(FooterLoadListener listener) {
        footerLoadListener = listener;
    }

    // 设置刷新监听器
    public void setOnHeaderRefreshListener(HeaderRefreshListener headerRefreshListener) {
        this.headerRefreshListener = headerRefreshListener;
    }

    // 上拉加载更多时回调
    public interface FooterLoadListener {
        void onLoad();
    }

    // 下拉刷新时回调
    public interface HeaderRefreshListener {
        void onRefresh(LoadAndRefreshView view);
    }

    // 设置总页码
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        // If currentPage already equals the total, for example 1 of 1, further loads are blocked
        // at once.
        if (currentPage == totalPage) {
            lastPage = true;
        }
    }

    /**
     * Steps the header margin toward targetMargin on the UI thread, re-posting itself about every
     * millisecond.
     */
    public final class HeaderScroller implements Runnable {

        LinearLayout.LayoutParams layoutParams;
        Runnable endAction;
        int targetMargin;
        /**
         * Set once per scroll from the start margin, so every step has the same size.
         */
        int distance;

        @Override
        public final void run() {
            int newMargin = 0;
            // Opening to 0 moves a fifth of the distance per step and other targets a quarter,
            // never less than 1 px.
            if (targetMargin == 0) {
                newMargin = layoutParams.topMargin - Math.max(1, distance / 5);
            } else {
                newMargin = layoutParams.topMargin - Math.max(1, distance / 4);
            }

            // Only a shrinking margin animates: when the target is larger, the distance is
            // negative, the step is 1 and this test fails at once, so the margin jumps straight to
            // the target.
            if (newMargin > targetMargin) {
                layoutParams.topMargin = newMargin;
                headerView.setLayoutParams(layoutParams);
                postDelayed(this, 1l);
            } else {
                // The end action runs before the final margin is set, within the same call.
                if (endAction != null) {
                    endAction.run();
                }
                layoutParams.topMargin = targetMargin;
                headerView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * One scroller per view, reused by every animated move; field initialisers run before the
     * constructors call initViews.
     */
    public HeaderScroller scroller = new HeaderScroller();

    /**
     * The screen state is not read: both header texts get the same color, and the method returns
     * early if the context or either text is missing.
     */
    public void applyTheme(ScreenState screenState) {
        if (getContext() == null || headerText == null || headerTime == null) {
            return;
        }
        headerText.setTextColor(getContext().getResources().getColor(ResourceIds.Color2.white_gray));
        headerTime.setTextColor(getContext().getResources().getColor(ResourceIds.Color2.white_gray));
    }
}
