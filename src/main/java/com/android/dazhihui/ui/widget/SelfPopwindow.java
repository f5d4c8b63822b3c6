/*
 * Shows a white, focusable popup that fills the width, with a title, a close button that dismisses
 * it, and a content frame. Callers set the title and content, then call show, which centers the
 * popup in the anchor's window.
 */
package com.android.dazhihui.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.dazhihui.R;

/**
 * 带标题和关闭按钮的弹出框, 内容由setContent给出, 显示在页面中央.
 */
public class SelfPopwindow extends PopupWindow {
	private final TextView titleView;
	private final FrameLayout contentLayout;

	public SelfPopwindow(Activity activity) {
		super(LayoutInflater.from(activity).inflate(R.layout.self_popwindow, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		View root = getContentView();
		titleView = (TextView) root.findViewById(R.id.popwindow_title);
		contentLayout = (FrameLayout) root.findViewById(R.id.popwindow_content);
		root.findViewById(R.id.popwindow_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Outside touch, together with a non-null background, lets a tap outside the popup dismiss
		// it.
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * Null just empties the frame. A view still attached elsewhere is removed from its parent
	 * first, because a view can have only one parent.
	 */
	public void setContent(View view) {
		contentLayout.removeAllViews();
		if (view != null) {
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			contentLayout.addView(view);
		}
	}

	public void show(View anchor) {
		showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}
}
