/*
 * Shows a small text view pinned over another view. The first show puts a new FrameLayout into the
 * target's slot in its parent, with the target's own layout params, and moves the target into it.
 * The badge is then laid over the target with gravity taken from the position and equal margins on
 * every side.
 */
package com.android.dazhihui.ui.delegate.model.screen;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 贴在目标控件角上的角标. 位置: 1 左上, 2 右上, 3 左下, 4 右下, 其它居中.
 */
public class BadgeView extends TextView {
	private final View target;
	/**
	 * Starts at 2, so the badge sits top right unless set otherwise.
	 */
	private int badgePosition = 2;
	private int badgeMargin;
	public boolean badgeShown;

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		setVisibility(GONE);
	}

	public void setBadgePosition(int position) {
		this.badgePosition = position;
	}

	public void setBadgeMargin(int margin) {
		this.badgeMargin = margin;
	}

	public void show() {
		// The wrapping runs only while the badge has no parent and the target sits in a ViewGroup.
		// Later calls just make it visible, so a position or margin set after the first show has
		// no effect.
		if (getParent() == null && target.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target.getParent();
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams targetParams = target.getLayoutParams();
			// The target is removed first because a view can have only one parent, and the
			// container cannot take it while it is still attached.
			parent.removeView(target);
			FrameLayout container = new FrameLayout(getContext());
			container.addView(target);
			parent.addView(container, index, targetParams);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			switch (badgePosition) {
			case 1:
				params.gravity = Gravity.LEFT | Gravity.TOP;
				break;
			case 2:
				params.gravity = Gravity.RIGHT | Gravity.TOP;
				break;
			case 3:
				params.gravity = Gravity.LEFT | Gravity.BOTTOM;
				break;
			case 4:
				params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
				break;
			default:
				params.gravity = Gravity.CENTER;
				break;
			}
			params.setMargins(badgeMargin, badgeMargin, badgeMargin, badgeMargin);
			container.addView(this, params);
		}
		setVisibility(VISIBLE);
		badgeShown = true;
	}
}
