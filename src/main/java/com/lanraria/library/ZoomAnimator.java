/*
 * Animates a zoom over 300 ms. Each run zooms to the interpolated level, then moves the focus
 * point from its start position toward the view centre. It reposts itself until progress reaches
 * 1, then sets NONE.
 */
package com.lanraria.library;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable {
	final CropTouchImageView view;

	private long startTime;
	private float startZoom;
	private float endZoom;
	private float focusX;
	private float focusY;
	private boolean useBounds;
	private AccelerateDecelerateInterpolator interpolator;
	private PointF startFocus;
	private PointF endFocus;

	ZoomAnimator(CropTouchImageView view, float endZoom, float focusX,
			float focusY, boolean useBounds) {
		this.view = view;
		interpolator = new AccelerateDecelerateInterpolator();
		view.setState(CropTouchImageView.State.ANIMATE_ZOOM);
		startTime = System.currentTimeMillis();
		this.startZoom = view.currentZoom;
		this.endZoom = endZoom;
		this.useBounds = useBounds;

		// The focus is kept in image coordinates so it can be found again in view coordinates
		// after each zoom step changes the matrix.
		PointF coords = view.viewToImagePoint(focusX, focusY, false);
		this.focusX = coords.x;
		this.focusY = coords.y;
		startFocus = view.imageToViewPoint(this.focusX, this.focusY);
		endFocus = new PointF(view.viewWidth / 2, view.viewHeight / 2);

	}

	private float getProgress() {
		float elapsed = System.currentTimeMillis() - startTime;
		// Linear time fraction capped at 1, then eased; 150 ms gives 0.5 both before and after
		// easing.
		float progress = Math.min(
				1f,
				elapsed
						/ 300f);
		return interpolator.getInterpolation(progress);
	}

	private void translateToFocus(float progress) {
		float x = startFocus.x + (endFocus.x - startFocus.x) * progress;
		float y = startFocus.y + (endFocus.y - startFocus.y) * progress;
		PointF currentPoint = view.imageToViewPoint(focusX, focusY);
		// Moves the image by the gap between where the focus point should be at this progress and
		// where the zoom left it.
		view.drawMatrix.postTranslate(x - currentPoint.x, y - currentPoint.y);
	}

	private float interpolateZoom(float progress) {
		// zoomTo applies a relative factor, so the target level is divided by the current one.
		// With start 1, end 3 and progress 0.5, the target is 2, and at a current zoom of 1.5 the
		// factor is about 1.33.
		return (startZoom + (endZoom - startZoom) * progress)
				/ view.currentZoom;
	}

	@Override
	public void run() {

		float progress = getProgress();
		float factor = interpolateZoom(progress);

		view.zoomTo(factor, focusX, focusY, useBounds);

		translateToFocus(progress);
		view.refreshTranslation();

		view.setImageMatrix(view.drawMatrix);

		if (progress < 1f) {
			view.postCompat(this);

		} else {
			view.setState(CropTouchImageView.State.NONE);
		}
	}
}
