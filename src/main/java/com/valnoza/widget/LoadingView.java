/*
 * Draws a ring coloured with a sweep gradient and spins it while loading. On first use, start
 * creates a looping linear animator from 0 to 359 degrees over 1300 ms; each update stores the
 * angle in rotation and invalidates the view. onDraw then rotates the canvas by that angle around
 * the centre before drawing. The running flag remembers whether spinning was wanted, so a view
 * detached while running restarts when attached again. The gradient is built in onSizeChanged from
 * the colour pair chosen by the loadingStyle attribute.
 */
package com.valnoza.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.valnoza.R;

import java.lang.ref.WeakReference;

public class LoadingView extends View {

    private RectF arcRect;
    private Paint paint;
    private int strokeWidth;
    float rotation;

    private ValueAnimator animator;

    private int[] gradientColors;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        // Style 1 runs the gradient from gray to white; any other value runs it from white to
        // gray.
        int loadingStyle = ta.getInteger(0, 0);
        ta.recycle();
        if (loadingStyle == 1) {
            gradientColors = new int[]{Color.GRAY, Color.WHITE};
        } else {
            gradientColors = new int[]{Color.WHITE, Color.GRAY};
        }

        initPaint();
    }

    private boolean running = false;

    private void initPaint() {
        strokeWidth = 6;
        paint = new Paint();
        paint.setAntiAlias(true);
        // Stroke width is a fixed 6 px. The red colour does not show once onSizeChanged sets the
        // shader, which then supplies the colour.
        paint.setColor(Color.RED);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        arcRect = new RectF();
    }

    static class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        /**
         * Held weakly so the endlessly repeating animator does not keep the view reachable; once
         * the view is gone, updates do nothing.
         */
        private WeakReference<LoadingView> viewRef;

        public RotationUpdateListener(LoadingView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            LoadingView loadingView = viewRef.get();
            if (loadingView != null) {
                loadingView.rotation = (float) animation.getAnimatedValue();
                loadingView.invalidate();
            }
        }
    }

    /**
     * 开始加载动画
     */
    public void start() {
        running = true;
        if (animator == null) {
            // Built only when absent; stop drops it, so the next start builds a fresh animator.
            animator = ValueAnimator.ofFloat(0, 359);
            animator.setDuration(1300);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new RotationUpdateListener(this));
        }
        animator.start();
    }

    /**
     * 停止动画
     */
    public void stop() {
        // Clears running so a later attach does not restart the spin.
        running = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the animator but keeps running set, so a view that was spinning
        // resumes here with a new animator.
        if (running) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            clearAnimation();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        final int centerWidth = getWidth() / 2;
        final int centerHeight = getHeight() / 2;

        // Fits a centred square inset by the stroke width: a 100 x 60 view gives left 26, top 6,
        // right 74 and bottom 54, a 48 x 48 square.
        arcRect.left = strokeWidth + (width > height ? Math.abs(width - height) / 2 : 0);
        arcRect.top = strokeWidth + (height > width ? Math.abs(height - width) / 2 : 0);
        arcRect.right = width - strokeWidth - (width > height ? Math.abs(width - height) / 2 : 0);
        arcRect.bottom = height - strokeWidth - (height > width ? Math.abs(height - width) / 2 : 0);

        // Rotating the canvas turns the gradient with it, while the ring itself is a full 360
        // degree arc.
        canvas.rotate(rotation, centerWidth, centerHeight);
        canvas.drawArc(arcRect, 0, 360, false, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recreated on each size change so the gradient centres on the new middle; null positions
        // spread the two colours evenly around the circle.
        SweepGradient shader = new SweepGradient(w / 2, h / 2, gradientColors, null);
        paint.setShader(shader);
    }

    // Other names the screens use for start/stop.

    public void startLoading() {
        start();
    }

    public void startAnim() {
        start();
    }

    public void stopLoading() {
        stop();
    }

    public void stopAnim() {
        stop();
    }

    /** Shows the view and starts the animation. */
    public void showLoading() {
        setVisibility(VISIBLE);
        start();
    }

    /** Stops the animation and hides the view. */
    public void hideLoading() {
        // Stopping first drops the animator and clears running, so the view does not spin again
        // when next attached.
        stop();
        setVisibility(GONE);
    }

    public void hide() {
        hideLoading();
    }
}
