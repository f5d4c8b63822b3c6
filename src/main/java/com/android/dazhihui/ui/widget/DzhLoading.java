/*
 * A progress view that stretches an empty image across its whole area, then draws over it a
 * left-hand slice of an arrow image sized to the progress percentage. setProgress clamps the value
 * to 0..100 and redraws. Once posted, progressTask steps progress by 20 every duration
 * milliseconds and reposts itself. Detaching from the window removes that task and resets progress
 * to 0.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.app.resources.ResourceIds;

public class DzhLoading extends View{
	/**箭头图*/
	private Bitmap arrowBitmap;
	/**空的图形*/
	private Bitmap emptyBitmap;
	/**绘
	 * 制图形*/
	private Paint paint;
	
	private int progress = 0;
	/**
	 * Delay in milliseconds between steps of progressTask.
	 */
	private int duration = 100;
	
	/**
	 * Reused on every draw. Left and top are never set, so both rects stay anchored at 0,0.
	 */
	Rect dstRect = new Rect();
	Rect srcRect = new Rect();

	public DzhLoading(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBitmaps();
	}
	
	public DzhLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBitmaps();
	}
	
	private void initBitmaps() {
		arrowBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.dzh_logo_arrow);
		emptyBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.dzh_logo_emp);
		paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		dstRect.right = getWidth();
		dstRect.bottom = getHeight();
		srcRect.right = emptyBitmap.getWidth();
		srcRect.bottom = emptyBitmap.getHeight();
		canvas.drawBitmap(emptyBitmap,srcRect, dstRect, paint);
		
		// Integer percentage of the width. For example, progress 40 on a 250 px view draws
		// 250*40/100 = 100 px of the arrow. The source slice is measured on emptyBitmap's width.
		dstRect.right = getWidth() * progress / 100;
		srcRect.right = emptyBitmap.getWidth() * progress / 100;
		canvas.drawBitmap(arrowBitmap, srcRect,dstRect, paint);
		super.onDraw(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public final void setProgress(int progress){
		if (progress < 0) {
			progress = 0;
		}
		this.progress = (progress > 100) ? 100 : progress;
		invalidate();
	}
	
	Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			// Cycles 20, 40, 60, 80, 100, then wraps to 0 so the next step gives 20 again.
			if (progress == 100) {
				progress = 0;
			}
			progress += 20;
			setProgress(progress);
			postDelayed(this, duration);
		}
	};
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing the callback stops the self-reposting loop, and the reset means a later attach
		// starts empty.
		removeCallbacks(progressTask);
		setProgress(0);
	}
}
