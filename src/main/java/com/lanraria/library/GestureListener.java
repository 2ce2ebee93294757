/*
 * Turns detector gestures on CropTouchImageView into view actions: taps and long presses become
 * click events, and a fling starts a FlingAnimator when zoom is in range.
 */
package com.lanraria.library;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final CropTouchImageView view;

	GestureListener(CropTouchImageView view) {
		this.view = view;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return this.view.performClick();
	}

	@Override
	public void onLongPress(MotionEvent e) {
		this.view.performLongClick();
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Double taps are consumed without changing zoom.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (!view.isZoomInRange()) {
			return super.onFling(e1, e2, velocityX, velocityY);
		}
		// Any running fling is cancelled first so two animators do not move drawMatrix at once.
		if (view.helper != null) {
			view.helper.cancel();
		}
		view.helper = new FlingAnimator(view, (int) velocityX,
				(int) velocityY);
		this.view.postCompat(view.helper);

		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
