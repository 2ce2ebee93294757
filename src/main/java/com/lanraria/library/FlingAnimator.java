/*
 * Animates a fling of the image inside the crop area. The constructor sets the FLING state and
 * starts a Scroller bounded by the crop edges. run, posted by the view, adds each frame's movement
 * to drawMatrix and reposts itself while the scroll continues; cancel stops it and resets the
 * state to NONE.
 */
package com.lanraria.library;

import android.graphics.Matrix;
import android.widget.Scroller;

class FlingAnimator implements Runnable {
	final CropTouchImageView view;
	Scroller scroller;

	int lastX;
	int lastY;

	FlingAnimator(CropTouchImageView view, int velocityX, int velocityY) {
		this.view = view;
		view.setState(CropTouchImageView.State.FLING);
		scroller = new Scroller(view.context);

		view.drawMatrix.getValues(view.matrixValues);
		int startY = (int) view.matrixValues[Matrix.MTRANS_Y];
		int startX = (int) view.matrixValues[Matrix.MTRANS_X];

		int minX = (int) Math.floor(view.cropLeft);
		// When the image is wider than the crop area this value is below minX, so it is passed to
		// fling as the lower bound. With cropLeft 100, cropWidth 400 and image width 800, the
		// translation stays within -300..100.
		int maxX = (int) Math.ceil(view.cropLeft + view.cropWidth
				- view.getImageWidth());

		int minY = (int) Math.floor(view.cropTop);
		int maxY = (int) Math.ceil(view.cropTop + view.cropHeight
				- view.getImageHeight());

		scroller.fling(startX, startY, velocityX, velocityY, maxX, minX, maxY,
				minY);

		lastX = startX;
		lastY = startY;
	}

	public void cancel() {
		if (scroller != null) {
			view.setState(CropTouchImageView.State.NONE);
			scroller.forceFinished(true);
		}
	}

	@Override
	public void run() {

		// Dropping the scroller once it finishes makes a later cancel a no-op, so cancel no longer
		// resets the state.
		if (scroller.isFinished()) {
			scroller = null;
			return;
		}

		if (scroller.computeScrollOffset()) {
			int newX = scroller.getCurrX();
			int newY = scroller.getCurrY();
			// The scroller reports absolute positions, so only the change since the last frame is
			// added to drawMatrix, which fixTranslation may also adjust.
			int transX = newX - lastX;
			int transY = newY - lastY;
			lastX = newX;
			lastY = newY;
			view.drawMatrix.postTranslate(transX, transY);
			view.fixTranslation();
			view.setImageMatrix(view.drawMatrix);
			view.postCompat(this);
		}
	}
}
