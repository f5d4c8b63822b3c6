/*
 * A Gallery with fixed vertical padding, no spacing between items and a button background, which
 * also records the label text of each selected index.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

import com.app.resources.ResourceIds;

public class FlipperCtrlEx extends Gallery {
	private String[] labels;
	private String selectedLabel;

	public FlipperCtrlEx(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		setPadding(0, 3, 0, 3);
		setSpacing(0);
		setBackgroundResource(ResourceIds.Drawable2.btn2);
	}

	public void setSelection(int paramInt) {
		super.setSelection(paramInt);
		// paramInt must be a valid index into labels, or this throws.
		if (this.labels != null) {
			// When no label array is present, selectedLabel keeps its old value but the gallery
			// selection still moves.
			this.selectedLabel = this.labels[paramInt];
		}
	}
}
