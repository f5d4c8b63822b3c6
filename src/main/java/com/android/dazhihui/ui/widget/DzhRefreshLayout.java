/*
 * Wraps one content view with a pull-down header and a pull-up footer that follow the finger and
 * can start a load callback. dispatchTouchEvent decides the gesture direction and feeds the
 * GestureDetector. Its onScroll turns half the vertical movement into pulloffset, but only while
 * the content sits at its top or bottom edge. handleAction then moves the views to match
 * pulloffset and steps the state. A release past the threshold sets state 7, which swallows all
 * touches until resetLayout, called directly or via showRefreshResult, returns to state 0.
 * onLayout places all three views from the same pulloffset, so a layout pass keeps the current
 * drag.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

/**
 * Receives scroll distances from its own GestureDetector and start and end events from the footer
 * arrow rotations, so the tip texts and arrow image follow the state.
 */
public class DzhRefreshLayout extends FrameLayout implements GestureDetector.OnGestureListener, Animation.AnimationListener{
	public Context context;
	//滑动事件检测器
	private GestureDetector gestureDetector = new GestureDetector(this);
	/** 执行自动滚回初始位置任务*/
	private Runnable resetTask = new Runnable() {
		@Override
		public void run() {
			resetLayout();
		}
	};
	
	/**
	 * Played on the footer arrow when the pull drops back below the footer height (state 4 to 3).
	 */
	private Animation rotateUpAnimation;
	/**
	 * Played when the footer pull reaches the footer height (state 3 to 4).
	 */
	private Animation rotateDownAnimation;
	/** 释放刷新的距离 */
	private static final int PULL_DOWN_OFFSET = 5;
	/** 滑动后距离 */
	private int pulloffset;
	/**
	 * 拉动状态.
	 * 0代表不下拉，1代表已下拉但是还不足于执行刷新，2代表已下拉并且是可以执行刷新，
	 * 3、4为上拉时对应的状态，7代表正在加载
	 */
	private int state = 0;
	/**
	 * Header tip string ids: index 0 while pulling, index 1 once a release would refresh, so any
	 * replacement needs at least two entries.
	 */
	private int[] topTips;
	/*  ***********************向上滑动专属*********************/
	private int[] bottomTips;
	public TextView topTipText;
	public TextView bottomTipText;
	
	/** 刷新控件中 向上滑动箭头图片*/
	private ImageView bottomArrow;
	private ImageView loadingView;
	/** 内容view */
	private View contentView;
	private View topView;
	private View bottomView;
	/**  上次触摸点的坐标*/
	private float lastX, lastY;
	/** 上下滑动专属：内容view 的内容高度*/
	private int contentHeight;
	/**  滑动方向：0未定，1水平，2垂直，3已抬起*/
	private int scrollDirection;
	/** 标记控件是否可用*/
	private boolean enablePullDown = false;
	/** 上下滑动专属：标记控件是否可用*/
	private boolean enablePullUp = false;
	/** 顶部显示部分高度 */
	private int topHeight;
	/**  下划部分高度 */
	private int bottomHeight;
    private boolean canScroll = true;
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		 // Only a ScrollView or a Pullable first child is handled; with any other child the state
		 // never leaves 0, so no pull happens.
		 View pullableView = this.getChildAt(0);
		 if(pullableView != null){
			 // distanceY is the previous Y minus the current Y, so dragging down is negative, and
			 // halving it makes the pull travel half the finger distance. Example: the finger
			 // moves down 40 px, distance is -20, and pulloffset goes from 0 to -20.
			 float distance = (float) (0.5 * distanceY);
			 if (pullableView instanceof ScrollView || pullableView instanceof Pullable) {
				 ViewGroup viewGroup = (ViewGroup) pullableView;
				 boolean ifTop;  
				 boolean ifBottom; 
				 
				 if (pullableView instanceof ScrollView) {
					 ifTop = viewGroup.getScrollY() == 0;  
					 // The content counts as at the bottom when its child's bottom edge, less the
					 // scroll, equals this layout's height.
					 ifBottom = (viewGroup.getChildAt(0).getBottom() - viewGroup.getScrollY()) == getMeasuredHeight();  
				 }else  {
					 ifTop = ((Pullable) pullableView).isAtTop();   
					 ifBottom = ((Pullable) pullableView).isAtBottom(); 
				 }
				 if(ifTop){
					// A pull starts only from rest, and only after dispatchTouchEvent has judged
					// the gesture vertical.
					if (distance < 0 
						&& state == 0 && scrollDirection == 2) {	
						state = 1;
					} 
					if(state != 0){
						pulloffset = (int) (pulloffset + distance);
						// Kept at zero or below, so dragging back up past the start cannot move
						// the header the wrong way.
						pulloffset = pulloffset < 0 ? pulloffset : 0;
					}	
				}
				else if (ifBottom){
					if (distance > 0 
						&& state == 0  && scrollDirection == 2 ){
                        state = 3;
					}
					if(state != 0){
						pulloffset = (int) (pulloffset + distance);
						// Kept at zero or above; a positive value lifts the content by that many
						// pixels.
						pulloffset = pulloffset > 0 ? pulloffset : 0;}
				}	
			}
	}
		// Returns false every time; the views are moved in handleAction, not here.
		return false;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	
	
	
	public DzhRefreshLayout(Context context, AttributeSet attr ) {
		super(context, attr);
		this.context = context;
		
		// Both rotations report to this layout, so onAnimationStart and onAnimationEnd can update
		// the texts and arrow image for the current state.
		rotateUpAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.Anim.rotate_up);
		rotateUpAnimation.setAnimationListener(this);
		rotateDownAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.Anim.rotate_down);
		rotateDownAnimation.setAnimationListener(this);	
		
		topTips = new int[] { 
				ResourceIds.StringIds2.pull_to_refresh_pull_label, 
				ResourceIds.StringIds2.pull_to_refresh_release_label
				};

		bottomTips = new int[] { 
				ResourceIds.StringIds2.bottom_slide_notice, 
				ResourceIds.StringIds2.release_notice,
				};
		// The refresh show mode from AppConfig chooses the header layout; value 1 picks the second
		// one.
		if(AppConfig.getRefreshShowMode()==1){
			topView = LayoutInflater.from(this.context).inflate(ResourceIds.Layout.refresh_top_layout2, null);
		}else{
			topView = LayoutInflater.from(this.context).inflate(ResourceIds.Layout.refresh_top_layout, null);
		}
		bottomView = LayoutInflater.from(this.context).inflate(ResourceIds.Layout.refresh_bottom_layout, null);
		
		// Measured before any layout pass, so topHeight and bottomHeight are known for the
		// thresholds and placement used while dragging.
		measureView(topView);
		measureView(bottomView);
		topHeight = topView.getMeasuredHeight();
		bottomHeight = bottomView.getMeasuredHeight();

		topTipText = (TextView) topView
				.findViewById(ResourceIds.Id.tv_notice);
		bottomArrow = (ImageView) bottomView
				.findViewById(ResourceIds.Id.iv_arrow);
		bottomTipText = (TextView) bottomView
		  		.findViewById(ResourceIds.Id.tv_notice);
		bottomArrow.setImageResource(ResourceIds.Drawable2.arrow_up);

		topTipText.setText(topTips[0]);
		bottomTipText.setText(bottomTips[0]);
		loadingView = (ImageView)topView.findViewById(ResourceIds.Id.dzhLoading);
		// Both start hidden; the enable setters or handleAction make them visible.
		topView.setVisibility(View.INVISIBLE);
		bottomView.setVisibility(View.INVISIBLE);
		
}
	public DzhRefreshLayout(Context context)
	{
		this(context, null);
    }
	/**
	 * 设置文字提示
	 * @param arr
	 */
	public void setRefreshTopTips(int[] arr)
	{
		// The new array is kept by reference, and the header text switches to its first entry at
		// once.
		if(topTips!=arr)
		{
			topTips = arr;
		}
		topTipText.setText(topTips[0]);
	}
	/**
	 * 设置文字提示 
	 * @param arr
	 */
	public void setRefreshBottomTips(int[] arr)
	{
		if(bottomTips!=arr)
		{
			bottomTips = arr;
		}
		bottomTipText.setText(bottomTips[0]);
	}
	
	/**
	 * A view inflated without a parent may have no layout params, so MATCH_PARENT/WRAP_CONTENT
	 * defaults are used. The height spec is exact only for a positive fixed height; otherwise it
	 * is unspecified, so the view reports its natural height.
	 */
	private static void measureView(View child){
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
							 LayoutParams.MATCH_PARENT,
                             LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec( 0,
															0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
	
	protected void onFinishInflate() {
		super.onFinishInflate();
	
	
		// Added after the XML children, so the content declared in XML stays child 0, which
		// onScroll and contentView rely on.
		addView(topView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,  
				LayoutParams.WRAP_CONTENT));	
		addView(bottomView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,  
				bottomHeight));
		
			
		// 初始化contentView
		contentView = getChildAt(0);
		// Over-scroll effects and fading edges are turned off for lists and scroll views so they
		// do not show alongside the pull.
		if(contentView instanceof AdapterView || contentView instanceof ScrollView){
			contentView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			contentView.setHorizontalFadingEdgeEnabled(false);
			contentView.setVerticalFadingEdgeEnabled(false);
		}
		
	}
	
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// Example: topHeight 60, height 800, pulloffset -30 puts the header at -30..30, the
			// content at 30..830 and the footer from 830 down.
			topView.layout(0,  -topHeight - pulloffset , getMeasuredWidth(),  -pulloffset);
			contentView.layout(0, - pulloffset, getMeasuredWidth(), getMeasuredHeight() - pulloffset);
			// handleAction and resetLayout use contentHeight to find the footer's rest position.
			contentHeight =getMeasuredHeight() ;
			bottomView.layout(0, contentHeight - pulloffset, getMeasuredWidth(), contentHeight - pulloffset + bottomHeight);			
	}
	
	/**
	 * 设置可下滑
	 */
	public void setEnablePullDown(boolean enable){
		// This flag shows the footer, and it also decides whether a footer release in state 4
		// calls onLoad.
		enablePullDown = enable;
		if(enablePullDown)
			bottomView.setVisibility(View.VISIBLE);
		else
			bottomView.setVisibility(View.INVISIBLE);
	}
	/**
	 * 设置可上滑
	 */
	public void setEnablePullUp(boolean enable){
		// This flag shows the header, and it also decides whether a header release in state 2
		// calls onLoad or resets at once.
		enablePullUp = enable;
		if(enablePullUp)
			topView.setVisibility(View.VISIBLE);
		else
			topView.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		// When the layout is disabled, events go straight to the children with no pull handling.
		if(!isEnabled()){
			 return super.dispatchTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each gesture starts undecided. The direction is fixed on the first move where
				// one axis is larger; a tie leaves it undecided for the next move.
				scrollDirection = 0;
				lastX = ev.getX();
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float curX = ev.getX(0);
				float curY = ev.getY(0);
				int offsetX = (int) (lastX - curX);
				int offsetY = (int) (lastY - curY);
				lastX = curX;
				lastY = curY;
				if (scrollDirection == 0) {
					if ( Math.abs(offsetY) < Math.abs(offsetX) ) {
						scrollDirection = 1;
					}
					else if (Math.abs(offsetY) > Math.abs(offsetX)) {
						scrollDirection = 2;
					}
					else {
						scrollDirection = 0;
					}
				}
				break;
			default:
				break;
		}
		// While loading, every event is consumed and the children get nothing until the state
		// returns to 0.
		if (state == 7) {
			return true;
		}
		// The detector runs first, so onScroll updates state and pulloffset before handleAction
		// moves the views for this same event.
		gestureDetector.onTouchEvent(ev);
		// Releasing an active vertical pull applies the release, then passes the children a cancel
		// instead of an up, so no click fires.
		if (ev.getAction() == MotionEvent.ACTION_UP && state != 0 && scrollDirection != 1)
		{
			 scrollDirection = 3;
			 handleAction(ev.getAction());
			 ev.setAction(MotionEvent.ACTION_CANCEL);
			 return super.dispatchTouchEvent(ev);
		}
		else {
			 if (scrollDirection != 1)
			 {
				 handleAction(ev.getAction());
			 }
			 // Events pass through unchanged on release, at rest, or in a horizontal gesture.
			 // During an active vertical pull the children get a cancel and the event is consumed
			 // here.
			 if (ev.getAction() == MotionEvent.ACTION_UP || state == 0  || scrollDirection == 1)
			 {
				 if(ev.getAction() == MotionEvent.ACTION_UP) {
					 scrollDirection = 3;
				 }
				 return super.dispatchTouchEvent(ev);
			 }
			 else {
				ev.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(ev);
				return true;
			}
		}
	
	}
	/** 
	 * 根据动作改变下拉/上拉的状态
	 * @param ev 动作
	 */
	private void handleAction(int ev)
	{
		// Current positions are read first, so each offsetTopAndBottom amount is the target
		// position minus the current one.
		int offsetContentTop = contentView.getTop();
		int offsetTopTop = topView.getTop();
		int offsetBottomBottom = bottomView.getBottom();
		int offsetContentBottom = contentView.getBottom();
		if (ev == MotionEvent.ACTION_UP)
		{
			//刷新头部自动隐藏 
			if(state == 1){
				topView.offsetTopAndBottom( - offsetTopTop - topHeight);
				contentView.offsetTopAndBottom( - offsetContentTop );
				state = 0;
				pulloffset = 0;
			} else if(state == 2){
				// The header is pinned fully visible at top 0 with the content below it.
				// pulloffset -topHeight makes onLayout keep this arrangement while loading.
				topView.offsetTopAndBottom(- offsetTopTop );
				contentView.offsetTopAndBottom( - offsetContentTop + topHeight);
				topTipText.setText(ResourceIds.StringIds2.load_notice);
				state = 7;
				pulloffset = -topHeight ;
				// Without this flag nothing loads, and resetIfNeeded clears the state-7 lock
				// straight away.
				if(enablePullUp){
					if(onLoadListener != null){
						onLoadListener.onLoad();
					}
				}else resetIfNeeded();
			}
			//刷新底部自动隐藏
			else if(state == 3){
				
				bottomView.offsetTopAndBottom(contentHeight - offsetBottomBottom + bottomHeight);
				contentView.offsetTopAndBottom(contentHeight - offsetContentBottom);
				state = 0;
				pulloffset = 0 ;
				
			}else if(state == 4){
				// The content is raised by bottomHeight with the footer shown under it, and the
				// arrow is replaced by the progress view until resetLayout restores it.
				bottomView.offsetTopAndBottom(contentHeight - offsetBottomBottom );
				contentView.offsetTopAndBottom(contentHeight - offsetContentBottom - bottomHeight);
				bottomView.findViewById(ResourceIds.Id.iv_arrow).setVisibility(View.GONE);
				bottomView.findViewById(ResourceIds.Id.pb).setVisibility(View.VISIBLE);
			    bottomArrow.setImageResource(ResourceIds.Drawable2.arrow_up);
				bottomTipText.setText(ResourceIds.StringIds2.load_notice);
				state = 7;
				pulloffset = bottomHeight;
				if(enablePullDown){
					if(onLoadListener != null){
						onLoadListener.onLoad();
					}
				}else resetIfNeeded();
			}
		} else if (ev == MotionEvent.ACTION_MOVE)
		{
			//向下拉时执行操作
			if (state == 1 || state == 2) { // 下拉头部回滚
				// The content top is set to -pulloffset, with the header sitting topHeight above
				// it.
				contentView.offsetTopAndBottom(-pulloffset - contentView.getTop());
				if( enablePullUp  && topView != null && topView.getVisibility() != View.VISIBLE) {
					topView.setVisibility(View.VISIBLE);
				}
				topView.offsetTopAndBottom(-topHeight - pulloffset - topView.getTop());				
			}
			//向上滚动时执行操作
			else if(state == 3 || state == 4) { 
				contentView.offsetTopAndBottom(-pulloffset - contentView.getTop());
				if(enablePullDown &&  bottomView!= null && bottomView.getVisibility() != View.VISIBLE) {
					bottomView.setVisibility(View.VISIBLE);
				}		
			    bottomView.offsetTopAndBottom(-pulloffset - bottomView.getTop() + contentHeight);
			}
			// With topHeight 60, the header reaches state 2 at a 65 px pull because
			// PULL_DOWN_OFFSET adds 5. The footer reaches state 4 once pulloffset reaches
			// bottomHeight. Falling back below a threshold reverts the state and its tip.
			if (-pulloffset  >= topHeight  + PULL_DOWN_OFFSET )
			{
				if(state == 1){
					state = 2;
					topTipText.setText(topTips[1]);
					
				}
			
			}
			else if (pulloffset  >= bottomHeight )
			{
				if(state == 3){
					state = 4;
					bottomView.findViewById(ResourceIds.Id.iv_arrow).startAnimation(rotateDownAnimation);
				}				
			}
			else 
			{
				if (state == 2)
				{	
					state = 1;
					topTipText.setText(topTips[0]);
				}
				else if(state == 4)
				{
					state = 3;
					bottomView.findViewById(ResourceIds.Id.iv_arrow).startAnimation(rotateUpAnimation);
				}				
 			}
			
		}
		invalidate();
	}
	
	/**
	 * Tags 0, 1 and 2 each have their own message, and any other tag gets a general finished
	 * message; the layout resets one second later.
	 */
	public final void showRefreshResult(int tag) {
		String notice = "";
		switch (tag) {
		case 0:
			notice = "已是最新";
			break;
		case 1:
			notice = "刷新成功";
			break;
		case 2:
			notice = "刷新失败";
			break;
		default:
			notice = "完成刷新";
			break;
		}
		topTipText.setText(notice);
		postDelayed(new Runnable() {
			public void run() {
				resetLayout();
			}
		}, 1000L);
	}		

	/** 
	 * 复位头部隐藏
	 */
	private void resetIfNeeded(){
		// A layout already at rest is left alone.
		if (state != 0) {
			resetLayout();
		}
	}

	/** 恢复头部状态*/
	public final void resetLayout() {
		// The reset is posted, so it runs later on the UI thread rather than inside the current
		// call.
		post(new Runnable() {

						public void run() {
							topView.setVisibility(View.GONE);
							bottomView.findViewById(ResourceIds.Id.iv_arrow).setVisibility(View.VISIBLE);
							bottomView.findViewById(ResourceIds.Id.pb).setVisibility(View.GONE);
							bottomView.setVisibility(View.GONE);
						
							// The content goes back to top 0, the header to -topHeight and the
							// footer to just below contentHeight. Returning state to 0 ends the
							// state-7 touch lock.
							contentView.offsetTopAndBottom( -contentView.getTop());
							topView.offsetTopAndBottom( - topView.getTop()- topHeight);
							bottomView.offsetTopAndBottom( contentHeight - bottomView.getBottom() + bottomHeight);
							
							topTipText.setText(topTips[0]);
							bottomTipText.setText(bottomTips[0]);
							state = 0;
							pulloffset = 0;
							invalidate();
						}
					});
		
	}
	
	/**
	 * 内容view实现此接口，告知是否已滚动到顶部或底部
	 */
	public interface Pullable{
		/**
		 * Return true only when the content cannot scroll further in that direction; onScroll
		 * starts a pull only then.
		 */
		boolean isAtTop();
		boolean isAtBottom();
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		// After a footer arrow rotation ends, the static image is swapped to match the state, so
		// the arrow keeps pointing the right way.
		switch(state){
			case 3:{
				bottomArrow.setImageResource(ResourceIds.Drawable2.arrow_up);
				break;
				}
			case 4:{
				bottomArrow.setImageResource(ResourceIds.Drawable2.arrow_down);
				break;
				}
		}
	}
	@Override
	public void onAnimationRepeat(Animation arg0) {
	}
	@Override
	public void onAnimationStart(Animation arg0) {
		// Each rotation start re-applies the tip text that fits the current state.
		switch(state){
			case 1:{
				topTipText.setText(topTips[0]);
				break;
				}
			case 2:{
				topTipText.setText(topTips[1]);
				break;
				}
			case 3:{
				bottomTipText.setText(bottomTips[0]);
				break;
				}
			case 4:{
				bottomTipText.setText(bottomTips[1]);
				break;
				}
		}
		invalidate();
	}
		
	/**
	 * The layout ignores touches after onLoad until showRefreshResult or resetLayout is called.
	 */
	public interface OnLoadListener{
		public void onLoad();
	}
	/**
	 * If this is null when a release reaches the load step, nothing is called and the layout stays
	 * in state 7 until it is reset.
	 */
	private OnLoadListener onLoadListener;
	public void setOnLoadListener(OnLoadListener onLoadListener){
		this.onLoadListener = onLoadListener;
	}
	
}
