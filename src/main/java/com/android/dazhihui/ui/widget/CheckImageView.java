/*
 * Inflates an image cell holding the image, a check mark, a "new" marker and a number image, and
 * keeps the check icon in step with two flags. Once canCheck is false, the disabled icon is shown
 * and setIsAdded leaves isAdded unchanged. Otherwise setIsAdded switches the icon between selected
 * and not selected.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.app.resources.ResourceIds;

/**
 * ========================================<br>
 * 说明：图片的选择试图控件<br>
 * ========================================
 */
public class CheckImageView extends RelativeLayout {
	private View rootView;
	private boolean canCheck = true;
	private boolean isAdded = false;
	private ImageView checkBtn;
	private ImageView imageView;
	private ImageView newView;
	private ImageView numView;
	
	public CheckImageView(Context context) {
		// This delegates to the two-argument constructor, which already inflates the views; the
		// initViews call after it returns at once because rootView is set.
		this(context, null);
		initViews();
	}
	
	public CheckImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	
	private void initViews() {
		if (rootView != null) {
			return;
		}
		rootView = LayoutInflater.from(getContext().getApplicationContext()).inflate(ResourceIds.Layout.ui_check_image, null);
		addView(rootView);
		imageView = (ImageView) rootView.findViewById(ResourceIds.Id.ui_image);
		checkBtn = (ImageView) rootView.findViewById(ResourceIds.Id.ui_checkbox);
		// Every cell starts with the not-selected icon.
		checkBtn.setImageResource(ResourceIds.Drawable2.fun_not_select);
		newView = (ImageView) rootView.findViewById(ResourceIds.Id.ui_new);
		numView = (ImageView) rootView.findViewById(ResourceIds.Id.ui_num);
	}
	
	public void setImage(Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}
	
	public void setImage(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
	
	public ImageView getImageView() {
		return imageView;
	}
	
	public ImageView getCheckBtn() {
		return checkBtn;
	}
	
	public void setCanCheck(boolean canCheck) {
		this.canCheck = canCheck;
		// Setting true does not restore the check icon; it is redrawn only by a later setIsAdded
		// call.
		if (!this.canCheck) {
			checkBtn.setImageResource(ResourceIds.Drawable2.fun_select_disable);
		}
	}
	
	public boolean getCanCheck() {
		return canCheck;
	}
	
	/**
	 * 是否已经选择，
	 * 增加不可点击显示
	 * @param isAdded
	 */
	public void setIsAdded(boolean isAdded) {
		if (canCheck) {
			this.isAdded = isAdded;
			// Added shows fun_selected and not added shows fun_not_select, as mapped here.
			if (this.isAdded) {
				checkBtn.setImageResource(ResourceIds.Drawable2.fun_selected);
			} else {
				checkBtn.setImageResource(ResourceIds.Drawable2.fun_not_select);
			}
		} else {
			// With checking off, the added flag keeps its old value and the disabled icon is
			// applied again.
			setCanCheck(false);
		}
	}
	
	public boolean getIsAdded() {
		return isAdded;
	}
	
	/**
	 * 是否为最新
	 * @param isNew
	 */
	public final void setNewVisible(boolean isNew) {
		if (isNew) {
			newView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the marker's space in the layout, so hiding it does not shift the
			// other views.
			newView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 设置选择框的可见性
	 */
	public void setCheckImageVisibility(int visibility){
		checkBtn.setVisibility(visibility);
	}
}
