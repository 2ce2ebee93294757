package com.valnoza.widget.progresswheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A material-style progress wheel: either spinning (an arc going round at the spin speed, in turns per second) or
 * showing a progress from 0 to 1 as an arc that grows toward it (or jumps, with instant progress). An optional rim is
 * drawn under the bar. A {@link ProgressListener} hears the shown progress.
 */
public class ProgressWheel extends View {

    private static final float SPIN_ARC = 270f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private int barWidth;
    private int rimWidth = 0;
    private int barColor = 0xAA000000;
    private int rimColor = 0x00FFFFFF;
    private int circleRadius;
    private float spinSpeed = 0.75f;
    private boolean spinning = true;
    private float progress = 0f;
    private float targetProgress = 0f;
    private float mProgressAngle = 0f;
    private long lastTime;
    private ProgressListener listener;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barWidth = (int) (4 * density);
        circleRadius = (int) (28 * density);
        setupPaints();
    }

    private void setupPaints() {
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(barColor);
        barPaint.setStrokeWidth(barWidth);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(rimColor);
        rimPaint.setStrokeWidth(rimWidth);
    }

    public void setCallback(ProgressListener listener) {
        this.listener = listener;
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void spin() {
        lastTime = SystemClock.uptimeMillis();
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        progress = 0f;
        targetProgress = 0f;
        invalidate();
    }

    /** Progress 0..1; the arc grows toward it. A negative value stops the wheel at 0. */
    public void setProgress(float value) {
        if (spinning) {
            progress = 0f;
            spinning = false;
        }
        value = Math.max(0f, Math.min(1f, value));
        if (value == targetProgress) {
            return;
        }
        targetProgress = value;
        lastTime = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Progress 0..1, shown at once. */
    public void setInstantProgress(float value) {
        if (spinning) {
            spinning = false;
        }
        value = Math.max(0f, Math.min(1f, value));
        progress = value;
        targetProgress = value;
        notifyProgress();
        invalidate();
    }

    public float getProgress() {
        return spinning ? -1f : progress;
    }

    public float getSpinSpeed() {
        return spinSpeed;
    }

    public void setSpinSpeed(float speed) {
        spinSpeed = speed;
    }

    public int getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(int width) {
        barWidth = width;
        setupPaints();
        invalidate();
    }

    public int getBarColor() {
        return barColor;
    }

    public void setBarColor(int color) {
        barColor = color;
        setupPaints();
        invalidate();
    }

    public int getRimWidth() {
        return rimWidth;
    }

    public void setRimWidth(int width) {
        rimWidth = width;
        setupPaints();
        invalidate();
    }

    public int getRimColor() {
        return rimColor;
    }

    public void setRimColor(int color) {
        rimColor = color;
        setupPaints();
        invalidate();
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(int radius) {
        circleRadius = radius;
        requestLayout();
    }

    private void notifyProgress() {
        if (listener != null) {
            listener.onProgress(Math.round(progress * 100) / 100f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = circleRadius * 2 + barWidth * 2;
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(circleRadius, Math.min(getWidth(), getHeight()) / 2f - barWidth);
        circleBounds.set(cx - r, cy - r, cx + r, cy + r);
        if (rimWidth > 0) {
            canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
        }
        long now = SystemClock.uptimeMillis();
        long delta = now - lastTime;
        lastTime = now;
        if (spinning) {
            mProgressAngle = (mProgressAngle + delta * spinSpeed * 360f / 1000f) % 360f;
            canvas.drawArc(circleBounds, mProgressAngle - 90, SPIN_ARC * 0.4f, false, barPaint);
            invalidate();
        } else {
            if (progress != targetProgress) {
                float step = delta * spinSpeed / 1000f;
                progress = progress < targetProgress ? Math.min(targetProgress, progress + step)
                        : Math.max(targetProgress, progress - step);
                notifyProgress();
                invalidate();
            }
            canvas.drawArc(circleBounds, -90, progress * 360f, false, barPaint);
        }
    }
}
