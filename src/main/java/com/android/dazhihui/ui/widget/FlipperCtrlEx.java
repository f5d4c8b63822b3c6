package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

import com.app.resources.ResourceIds;

public class FlipperCtrlEx extends Gallery {
	private String[] a;
	private String b;

	public FlipperCtrlEx(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		// Fixed 3 px vertical padding and no gap between items.
		setPadding(0, 3, 0, 3);
		setSpacing(0);
		setBackgroundResource(ResourceIds.Drawable2.btn2);
	}

	public void setSelection(int paramInt) {
		super.setSelection(paramInt);
		// paramInt must be a valid index into a, or this throws.
		if (this.a != null) {
			this.b = this.a[paramInt];
		}
	}
}
