/*
 * Zoomable image view driven by its own matrix. fit scales the drawable to fit whole and centered
 * whenever the size or drawable changes, and resets the zoom. The scale detector zooms around the
 * pinch focus, and one-finger moves pan. scale tracks zoom relative to the fitted size, so
 * pinching stays between 1 and 4 times that size.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片: 图片先按比例放进视图居中, 两指缩放(1到4倍), 一指拖动.
 */
public class TouchImageView extends ImageView {
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	/**
	 * Zoom relative to the fitted image; fit resets it to 1.
	 */
	private float scale = 1f;
	private float lastX;
	private float lastY;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the step so scale stays in [1, 4]. At scale 3, a factor of 2 becomes 4/3,
				// giving 4.
				float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), 4f / scale));
				scale *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	private void fit() {
		Drawable d = getDrawable();
		// Skips until laid out, and when the drawable has no intrinsic size.
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		// Example: a 1000x500 image in a 500x500 view gives s = 0.5, an image of 500x250, shifted
		// down 125.
		float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		matrix.setScale(s, s);
		matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2, (getHeight() - d.getIntrinsicHeight() * s) / 2);
		scale = 1f;
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (event.getPointerCount() == 1) {
			// Pans only while no pinch is in progress. lastX and lastY update on every
			// single-pointer event, so the first move after touch-down moves by its own delta.
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				setImageMatrix(matrix);
			}
			lastX = event.getX();
			lastY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
			// When one of two fingers lifts, the other finger's position becomes the pan origin,
			// so the picture does not jump on the next single-finger move.
			int keep = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(keep);
			lastY = event.getY(keep);
		}
		// Consumes every event so the rest of the gesture keeps arriving.
		super.onTouchEvent(event);
		return true;
	}
}
