package com.lanraria.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture under the crop frame: dragged, flung and pinch-zoomed by the user, always covering
 * the crop frame (cropLeft, cropTop, cropWidth, cropHeight in view pixels). Zoom 1 is the least
 * scale at which the picture covers the frame.
 */
class CropTouchImageView extends ImageView {
    enum State { NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM }

    final Context context;
    final Matrix drawMatrix = new Matrix();
    final float[] matrixValues = new float[9];
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    FlingAnimator helper;
    State state = State.NONE;

    float currentZoom = 1f;
    float minZoom = 1f;
    float maxZoom = 4f;
    /** Scale of the picture at zoom 1. */
    private float baseScale = 1f;

    int viewWidth;
    int viewHeight;
    float cropLeft;
    float cropTop;
    float cropWidth;
    float cropHeight;

    CropTouchImageView(Context context) {
        this(context, null);
    }

    CropTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener(this));
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        setOnTouchListener(new TouchListener(this));
    }

    void setState(State state) {
        this.state = state;
    }

    /** Sets the crop frame and fits the picture to it. */
    void setCropRect(float left, float top, float width, float height) {
        cropLeft = left;
        cropTop = top;
        cropWidth = width;
        cropHeight = height;
        fitToCrop();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitToCrop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    int intrinsicWidth() {
        Drawable d = getDrawable();
        return d == null ? 0 : d.getIntrinsicWidth();
    }

    int intrinsicHeight() {
        Drawable d = getDrawable();
        return d == null ? 0 : d.getIntrinsicHeight();
    }

    /** Scale the picture so it covers the crop frame, centred on it. */
    void fitToCrop() {
        int bw = intrinsicWidth();
        int bh = intrinsicHeight();
        if (bw <= 0 || bh <= 0 || cropWidth <= 0 || cropHeight <= 0) {
            return;
        }
        baseScale = Math.max(cropWidth / bw, cropHeight / bh);
        currentZoom = 1f;
        drawMatrix.reset();
        drawMatrix.postScale(baseScale, baseScale);
        drawMatrix.postTranslate(cropLeft + (cropWidth - bw * baseScale) / 2f,
                cropTop + (cropHeight - bh * baseScale) / 2f);
        setImageMatrix(drawMatrix);
    }

    float currentScale() {
        drawMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    float getImageWidth() {
        return intrinsicWidth() * currentScale();
    }

    float getImageHeight() {
        return intrinsicHeight() * currentScale();
    }

    boolean isZoomInRange() {
        return currentZoom >= minZoom - CropImageView.EPSILON && currentZoom <= maxZoom + CropImageView.EPSILON;
    }

    /** The drag step along one axis; fixTranslation then keeps the frame covered. */
    float clampScale(float delta, float viewSize, float contentSize) {
        return contentSize <= 0 || viewSize <= 0 ? 0 : delta;
    }

    /** Moves the picture back so it covers the crop frame. */
    void fixTranslation() {
        drawMatrix.getValues(matrixValues);
        float tx = matrixValues[Matrix.MTRANS_X];
        float ty = matrixValues[Matrix.MTRANS_Y];
        float fixX = fix(tx, cropLeft, cropWidth, getImageWidth());
        float fixY = fix(ty, cropTop, cropHeight, getImageHeight());
        if (fixX != 0 || fixY != 0) {
            drawMatrix.postTranslate(fixX, fixY);
        }
    }

    private static float fix(float trans, float frameStart, float frameSize, float contentSize) {
        float min = frameStart + frameSize - contentSize;
        float max = frameStart;
        if (contentSize < frameSize) {
            // Smaller than the frame (zooming out below 1 mid-gesture): centre it on the frame.
            return frameStart + (frameSize - contentSize) / 2f - trans;
        }
        if (trans < min) {
            return min - trans;
        }
        if (trans > max) {
            return max - trans;
        }
        return 0;
    }

    void refreshTranslation() {
        fixTranslation();
    }

    /** The picture was dragged by (dx, dy) view pixels: redraw it. */
    void scrollRegion(int dx, int dy) {
        invalidate();
    }

    /** Zooms by {@code factor} about a focus point, kept within the zoom range when asked. */
    void zoomTo(float factor, float focusX, float focusY, boolean useBounds) {
        float target = currentZoom * factor;
        if (useBounds) {
            if (target > maxZoom) {
                factor = maxZoom / currentZoom;
                target = maxZoom;
            } else if (target < minZoom) {
                factor = minZoom / currentZoom;
                target = minZoom;
            }
        }
        currentZoom = target;
        drawMatrix.postScale(factor, factor, focusX, focusY);
        fixTranslation();
        setImageMatrix(drawMatrix);
    }

    /** The picture's pixel under a view point; clipped to the picture when asked. */
    PointF viewToImagePoint(float x, float y, boolean clip) {
        drawMatrix.getValues(matrixValues);
        float scale = matrixValues[Matrix.MSCALE_X];
        float px = (x - matrixValues[Matrix.MTRANS_X]) / scale;
        float py = (y - matrixValues[Matrix.MTRANS_Y]) / scale;
        if (clip) {
            px = Math.min(Math.max(px, 0), intrinsicWidth());
            py = Math.min(Math.max(py, 0), intrinsicHeight());
        }
        return new PointF(px, py);
    }

    PointF imageToViewPoint(float px, float py) {
        drawMatrix.getValues(matrixValues);
        float scale = matrixValues[Matrix.MSCALE_X];
        return new PointF(matrixValues[Matrix.MTRANS_X] + px * scale, matrixValues[Matrix.MTRANS_Y] + py * scale);
    }

    void postCompat(Runnable runnable) {
        postOnAnimation(runnable);
    }
}
