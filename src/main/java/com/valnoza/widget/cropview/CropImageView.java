package com.valnoza.widget.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture fitted in the view with a crop frame over it. While cropping is enabled the user moves the
 * frame, or drags one of its corners to size it; {@link #getCroppedBitmap()} cuts the framed part out of the
 * picture at its own resolution.
 */
public class CropImageView extends AppCompatImageView {

    /** Told when the user changes the frame. */
    public interface OnSizeChangeListener {
        void onSizeChanged();
    }

    private static final float MIN_FRAME_DP = 48;
    private static final float CORNER_DP = 24;

    private final RectF frame = new RectF();
    private final RectF imageRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final float density;
    private Bitmap bitmap;
    private boolean cropEnabled = true;
    private OnSizeChangeListener onSizeChange;
    private int dragCorner = -1;
    private boolean dragFrame;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        shadePaint.setColor(0x99000000);
    }

    public void setOnSizeChange(OnSizeChangeListener listener) {
        this.onSizeChange = listener;
    }

    public void setCropEnabled(boolean enabled) {
        this.cropEnabled = enabled;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    /** The frame starts as the largest centred square inside the picture. */
    private void resetFrame() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(imageRect);
        float side = Math.min(imageRect.width(), imageRect.height());
        frame.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2,
                imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
        invalidate();
    }

    /** The framed part of the picture, at the picture's resolution; null before a picture is set. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF source = new RectF(frame);
        inverse.mapRect(source);
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int right = Math.min(bitmap.getWidth(), Math.round(source.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(source.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!cropEnabled || frame.isEmpty()) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!cropEnabled || bitmap == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = cornerAt(x, y);
                dragFrame = dragCorner < 0 && frame.contains(x, y);
                lastX = x;
                lastY = y;
                return dragCorner >= 0 || dragFrame;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (dragCorner >= 0) {
                    resizeCorner(dragCorner, dx, dy);
                } else if (dragFrame) {
                    frame.offset(clamp(dx, imageRect.left - frame.left, imageRect.right - frame.right),
                            clamp(dy, imageRect.top - frame.top, imageRect.bottom - frame.bottom));
                } else {
                    return false;
                }
                invalidate();
                if (onSizeChange != null) {
                    onSizeChange.onSizeChanged();
                }
                return true;
            default:
                dragCorner = -1;
                dragFrame = false;
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left; -1 none. */
    private int cornerAt(float x, float y) {
        float reach = CORNER_DP * density;
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.right, frame.bottom},
                {frame.left, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) <= reach && Math.abs(corners[i][1] - y) <= reach) {
                return i;
            }
        }
        return -1;
    }

    private void resizeCorner(int corner, float dx, float dy) {
        float min = MIN_FRAME_DP * density;
        if (corner == 0 || corner == 3) {
            frame.left = clamp(frame.left + dx, imageRect.left, frame.right - min);
        } else {
            frame.right = clamp(frame.right + dx, frame.left + min, imageRect.right);
        }
        if (corner == 0 || corner == 1) {
            frame.top = clamp(frame.top + dy, imageRect.top, frame.bottom - min);
        } else {
            frame.bottom = clamp(frame.bottom + dy, frame.top + min, imageRect.bottom);
        }
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }
}
