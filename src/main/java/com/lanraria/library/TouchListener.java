/*
 * Handles raw touches on CropTouchImageView: feeds both gesture detectors, drags the image through
 * drawMatrix while the view state allows, and applies the matrix after every event.
 */
package com.lanraria.library;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
	final CropTouchImageView view;

	private PointF lastTouch;

	TouchListener(CropTouchImageView view) {
		this.view = view;
		this.lastTouch = new PointF();

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		PointF currentTouch = new PointF(event.getX(), event.getY());

		// Detectors see every event first, so a pinch or fling can change the state before the
		// drag logic checks it.
		this.view.scaleDetector.onTouchEvent(event);
		this.view.gestureDetector.onTouchEvent(event);

		// While zoom is out of range, or the state is anything but NONE, DRAG or FLING, the event
		// only reapplies the matrix and is consumed.
		if (!this.view.isZoomInRange()
				|| (this.view.state != CropTouchImageView.State.NONE
						&& this.view.state != CropTouchImageView.State.DRAG && this.view.state != CropTouchImageView.State.FLING)) {
			view.setImageMatrix(view.drawMatrix);
			return true;
		}

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			lastTouch.set(currentTouch);
			// A new touch stops a running fling so the finger takes over the image.
			if (this.view.helper != null) {
				this.view.helper.cancel();
			}
			this.view.setState(CropTouchImageView.State.DRAG);

			break;

		case MotionEvent.ACTION_MOVE:
			if (this.view.state != CropTouchImageView.State.DRAG) {
				break;
			}
			float deltaX = currentTouch.x - lastTouch.x;
			float deltaY = currentTouch.y - lastTouch.y;

			// Each move adds the delta from the last point, limited by clampScale against view and
			// image size. scrollRegion gets the raw delta truncated to int.
			float fixTransX = this.view.clampScale(deltaX, this.view.viewWidth,
					this.view.getImageWidth());
			float fixTransY = this.view.clampScale(deltaY,
					this.view.viewHeight, this.view.getImageHeight());
			this.view.drawMatrix.postTranslate(fixTransX, fixTransY);
			this.view.fixTranslation();
			this.view.scrollRegion((int) deltaX, (int) deltaY);
			this.lastTouch.set(currentTouch.x, currentTouch.y);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			this.view.setState(CropTouchImageView.State.NONE);
			break;
		}

		view.setImageMatrix(view.drawMatrix);

		return true;
	}

}
