/*
 * Drives pinch zoom: each scale step zooms the view around the gesture focus. The ZOOM state set
 * at the start keeps TouchListener from dragging. When the pinch ends, a zoom outside
 * minZoom..maxZoom is animated back to the nearer limit.
 */
package com.lanraria.library;

import android.view.ScaleGestureDetector;

class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final CropTouchImageView view;

	ScaleGestureListener(CropTouchImageView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		this.view.zoomTo(detector.getScaleFactor(), detector.getFocusX(),
				detector.getFocusY(), true);
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		this.view.setState(CropTouchImageView.State.ZOOM);
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		super.onScaleEnd(detector);
		this.view.setState(CropTouchImageView.State.NONE);
		boolean animateToZoomBoundary = false;
		// With maxZoom 3, a pinch ending at 3.4 animates to 3 around the view centre; a zoom
		// already in range is left as is.
		float targetZoom = this.view.currentZoom;

		if (this.view.currentZoom > this.view.maxZoom) {
			targetZoom = this.view.maxZoom;
			animateToZoomBoundary = true;

		} else if (this.view.currentZoom < this.view.minZoom) {
			targetZoom = this.view.minZoom;
			animateToZoomBoundary = true;
		}

		if (animateToZoomBoundary) {
			ZoomAnimator zoom = new ZoomAnimator(this.view, targetZoom,
					this.view.viewWidth / 2, this.view.viewHeight / 2,
					true);

			this.view.postCompat(zoom);
		}
	}
}
