/*
 * Shows a left menu fragment beneath a two-page ViewPager: page 1 holds the center fragment from a
 * FragmentObserver and page 0 a TransparentFragment, so paging to 0 slides the center aside and
 * reveals the menu in left_stub. FramePagerAdapter adds or attaches these fragments in one
 * transaction per pager update. The frame intercepts every touch and, from the page and touch
 * position at ACTION_DOWN, sends the whole gesture to the pager, to a fake drag that can close the
 * menu, or to the menu. setObserver must run before the pager first builds page 1, since the
 * adapter calls the observer there unchecked.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.dazhihui.ui.screen.stock.MainScreen;
import com.android.dazhihui.R;

/**
 * 可滑动显示左侧栏目的布局。可以接受一MotionEvent并分配给左右两个View。
 * 
 */
public class SlideableFrame extends FrameLayout {
	/**
	 * getCenterFragment is asked again each time page 1 is instantiated and again when its tag is
	 * built.
	 */
	public static interface FragmentObserver {
		Fragment getCenterFragment();

		Fragment getLeftFragment();
	}

	/**
	 * isLast is true only when setCurrentItem moves to page 0; the tap-to-close path in
	 * onTouchEvent passes false.
	 */
	public static interface LeftMenuShowListener {
		public void onLeftMenuShow(boolean isLast);
	}

	/**
	 * Keeps fragments in the manager across page changes: destroyItem detaches, instantiateItem
	 * re-attaches a fragment that is still added, and all work of one pager update goes into a
	 * single transaction committed in finishUpdate.
	 */
	final class FramePagerAdapter extends PagerAdapter {
		private final FragmentManager fragmentManager;
		private FragmentTransaction curTransaction = null;
		private Fragment curFragment = null;
		int pageCount = 2;

		public FramePagerAdapter(FragmentManager fm) {
			fragmentManager = fm;
		}

		@Override
		public void startUpdate(ViewGroup container) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// One transaction is opened on first need and shared by every page call until
			// finishUpdate clears it.
			if (curTransaction == null) {
				curTransaction = fragmentManager.beginTransaction();
			}

			final long itemId = position;

			makeFragmentTag(container.getId(), itemId, position);
			Fragment fragment;
			if (position == 1) {
				fragment = observer.getCenterFragment();
			} else {
				// The transparent page is a new fragment each time, told its position through the
				// pos argument that onCreateView reads.
				fragment = new TransparentFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("pos", position);
				fragment.setArguments(bundle);
			}
			// Only a center fragment detached by an earlier destroyItem is still added here; a new
			// TransparentFragment is always added under its switcher tag.
			if (fragment.isAdded()) {
				curTransaction.attach(fragment);
			} else {
				curTransaction.add(container.getId(), fragment,
						makeFragmentTag(container.getId(), itemId, position));
			}
			// Pages other than the current one get the same false flags that setPrimaryItem gives
			// an outgoing page, so only the current page keeps them true.
			if (fragment != curFragment) {
				fragment.setMenuVisibility(false);
				fragment.setUserVisibleHint(false);
			}
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (curTransaction == null) {
				curTransaction = fragmentManager.beginTransaction();
			}
			// Detach tears down the view but keeps the fragment in the manager, which is what lets
			// instantiateItem attach it again.
			curTransaction.detach((Fragment) object);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			Fragment fragment = (Fragment) object;
			if (fragment != curFragment) {
				if (curFragment != null) {
					curFragment.setMenuVisibility(false);
					curFragment.setUserVisibleHint(false);
				}
				if (fragment != null) {
					fragment.setMenuVisibility(true);
					fragment.setUserVisibleHint(true);
				}
				curFragment = fragment;
			}
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			if (curTransaction != null) {
				// Allowing state loss avoids an exception if the update lands after the activity
				// saved its state; executing at once makes the fragments' views exist before the
				// pager matches pages through isViewFromObject.
				curTransaction.commitAllowingStateLoss();
				curTransaction = null;
				fragmentManager.executePendingTransactions();
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return ((Fragment) object).getView() == view;
		}

		public float getPageWidth(int position) {
			// Non-center positions return 0.8f. onLayout's menuOffset is the remaining 20%, so a
			// width of 1080 gives 216 px. Change the two together. The r7 pager does not read
			// this; onLayout's negative page margin gives the same 0.8 width.
			return position == 1 ? 1.0f : 0.8f;
		}

		/**
		 * Return the name of the fragment to be restored.
		 *
		 * @param viewId
		 *            The container view ID that this fragment is associated
		 *            with (propagated by the pager).
		 * @param index
		 *            The index of the fragment that is to be restored.
		 * @return The full fragment name.
		 */
		private String makeFragmentTag(int viewId, long index, int position) {
			// The center fragment is tagged by its class name, the same tagging setObserver uses
			// for the left fragment; position 0 gets a tag such as android:switcher:<container
			// id>:0.
			if (position == 1) {
				return observer.getCenterFragment().getClass()
						.getSimpleName();
			} else {
				return "android:switcher:" + viewId + ":" + index;
			}
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged drop and rebuild the center page, picking
			// up whatever getCenterFragment now returns, while transparent pages stay.
			if (object instanceof TransparentFragment) {
				return POSITION_UNCHANGED;
			}
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			return pageCount;
		}

	}

	/**
	 * Empty page whose only content is a shadow strip on one edge; with two pages only position 0
	 * builds one, so the strip sits on the right. A missing argument bundle also leaves position
	 * 0.
	 */
	public static class TransparentFragment extends Fragment {

		private int position;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			Bundle bundle = getArguments();
			if (bundle != null) {
				position = bundle.getInt("pos", 0);
			}
			View v = inflater.inflate(R.layout.frame_ux_invisible, container,
					false);
			View slideEdge = v.findViewById(R.id.slide_edge);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slideEdge
					.getLayoutParams();
			if (position > 0) {
				params.gravity = Gravity.LEFT;
				slideEdge
						.setBackgroundResource(R.drawable.frame_home_slide_mask_projection_right);
			}else{
				params.gravity = Gravity.RIGHT;
				slideEdge
						.setBackgroundResource(R.drawable.frame_home_slide_mask_projection);
			}
			return v;
		}

	}

	private LeftMenuShowListener listener;
	private CustomViewPager viewPager;
	private FragmentObserver observer;
	private int width;
	private int menuOffset;
	/**
	 * Chosen on ACTION_DOWN and kept for the rest of the gesture: 0 goes to the pager, 1
	 * fake-drags from the exposed center edge, 2 goes to the menu, -1 is dropped.
	 */
	private int touchMode;

	private float lastX;
	private MotionEvent downEvent;
	/**
	 * Stays true while the finger keeps within 5 px of downEvent on both axes; a gesture that ends
	 * still true is a tap that closes the menu.
	 */
	private boolean dragBack = true;
	private FrameLayout leftStub;

	private FramePagerAdapter adapter;
	Fragment leftFragment;

	private MainScreen mainScreen;

	private FragmentManager fragmentManager;

	public SlideableFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (context instanceof FragmentActivity) {
			// The context must be a FragmentActivity or construction fails; it is cast to
			// MainScreen for its support fragment manager.
			mainScreen = (MainScreen) context;
		} else {
			throw new RuntimeException(
					"the Activity of SlideableFrame must be a FragmentActivity");
		}
		
		fragmentManager = mainScreen.getSupportFragmentManager();
		LayoutInflater.from(context).inflate(R.layout.frame_slideable,
				this);
	}
	

	public void setScrollable(boolean scrollable) {
		if(viewPager != null){
			viewPager.setScrollable(scrollable);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		viewPager = (CustomViewPager) findViewById(R.id.front_curtain);
		leftStub = (FrameLayout) findViewById(R.id.left_stub);
		adapter = new FramePagerAdapter(fragmentManager);
		viewPager.setAdapter(adapter);
		// Opening on page 1 shows the center fragment first, with the menu hidden behind it.
		viewPager.setCurrentItem(1);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		width = right - left;
		// For a width of 720, menuOffset is 144, so the menu stub ends 144 px from the right edge
		// and the page margin becomes -144. The margin is set before super.onLayout so this pass
		// already uses it; the page margin changes only when the bounds change.
		menuOffset = (int) (width * .2f);
		LayoutParams params = (FrameLayout.LayoutParams) leftStub
				.getLayoutParams();
		// 设定滑动完全显示后，左侧栏目的右边距。
		params.rightMargin = menuOffset;
		if (changed) {
			viewPager.setPageMargin(-menuOffset);
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Claiming every event keeps children from handling touches directly; onTouchEvent
		// forwards them itself.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			float x = ev.getX();
			float y = ev.getY();
			int p = viewPager.getCurrentItem();
			// 处于主界面时
			if (p == 1) {
				this.touchMode = 0;
				// 左侧栏显示时，触摸右侧露出的主界面边缘
			} else if (p == 0 && x > width - menuOffset) {
				this.touchMode = 1;
				// 处于左侧栏界面时
			} else if (p == 0) {
				this.touchMode = 2;
			} else {
				// A current item other than 0 or 1 gets mode -1, and its events are consumed
				// without effect.
				touchMode = -1;
			}
		}
		switch (this.touchMode) {
		case 0: {
			viewPager.dispatchTouchEvent(ev);
			return true;
		}
		case 1: {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				if (viewPager.beginFakeDrag()) {
					lastX = ev.getX();
					dragBack = true;
					downEvent = MotionEvent.obtain(ev);
				}
			}
			break;
			case MotionEvent.ACTION_MOVE: {
				// Each move drags the pager by the horizontal change since the last event, so the
				// center page follows the finger.
				final int pointerIndex = MotionEventCompat.getActionIndex(ev);
				float x = MotionEventCompat.getX(ev, pointerIndex);
				float dx = x - lastX;
				lastX = x;
				viewPager.fakeDragBy(dx);
				if (dragBack) {
					dragBack = Math.abs(ev.getX() - downEvent.getX()) <= 5f
							&& Math.abs(ev.getY() - downEvent.getY()) <= 5f;
				}
			}
			break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				viewPager.endFakeDrag();
				// A tap snaps back to page 1 and reports the menu closed; a real drag is left to
				// settle where endFakeDrag puts it.
				if (dragBack) {
					viewPager.setCurrentItem(1);
					if (listener != null) {
						listener.onLeftMenuShow(false);
					}
				}
				downEvent.recycle();
			}
			break;
			default:
				break;
			}
			return true;
		}
		case 2:
			leftStub.dispatchTouchEvent(ev);
			return true;
		default:
			return true;
		}
	}

	/**
	 * 设定左侧栏和中心主界面的Fragment。
	 */
	public void setObserver(FragmentObserver observer) {
		// Hides the previous left fragment and reuses one already in the manager under the new
		// fragment's class-name tag, such as one restored with the activity, instead of adding a
		// second copy; the commit runs asynchronously.
		this.observer = observer;
		if (observer.getLeftFragment() != null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if (leftFragment != null) {
				transaction.hide(leftFragment);
			}
			String tag = observer.getLeftFragment().getClass().getSimpleName();
			Fragment fragment = fragmentManager.findFragmentByTag(tag);
			if (fragment != null) {
				transaction.show(fragment);
			} else {
				fragment = observer.getLeftFragment();
				transaction.add(R.id.left_stub,
						fragment, fragment.getClass().getSimpleName());
			}
			leftFragment = fragment;
			transaction.commit();
		}
	}

	public void setCurrentItem(int i) {
		if (i > adapter.pageCount) {
			return;
		}
		// The listener hears isLast true only for page 0, and is told before the pager moves.
		boolean isLast = i == 0 ? true : false;
		if (listener != null) {
			listener.onLeftMenuShow(isLast);
		}
		viewPager.setCurrentItem(i);
	}

	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}

	public void setLeftMenuShowListener(LeftMenuShowListener listener) {
		this.listener = listener;
	}

}
