/*
 * Gallery that turns every fling into a single D-pad key press, ignoring both velocities.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class SlowlyGallery extends Gallery  
{ 


	public SlowlyGallery(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle); } 


	public SlowlyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override 
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) 
    { 
		// move a single item per fling instead of scrolling freely
		boolean onLeft = (e2.getX()>e1.getX()) ? true : false;
		int kEvent;
		// A fling ending right of its start selects the previous item; equal x, like a leftward
		// fling, selects the next.
		if (onLeft) {
			kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
		}else{
			kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(kEvent,null);
            return true; 
    } 
}
