/*
 * Draws a set of expanding filled circles, each driven by its own ValueAnimator that runs a radius
 * from mMinRadius to mMaxRadius over mWaveDuration with an accelerating curve. onDraw reads each
 * animator's current radius and paints a circle whose alpha fades as the radius grows. It drops
 * animators that have reached mMaxRadius and keeps redrawing every 10 ms while any remain.
 * refreshRunnable, while running is true, adds a new ripple every mSpeed ms and posts itself
 * again, so ripples overlap when mWaveDuration is longer than mSpeed.
 */
package com.valnoza.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 圆形水波
 */
public class RippleSpreadViewTwo extends View {
    // 是否已开启了动画
    private boolean running;
    // 水波纹集合
    private List<ValueAnimator> animators;
    // 扩散圆画笔
    private Paint paint;

    // 自定义参数
    // 每个水波纹扩散时间
    private int mWaveDuration = 5000;
    // 每个水波纹扩散间隔时间
    private int mSpeed = 1000;
    // 水波纹颜色
    private int mWaveColor = Color.parseColor("#000000");
    // 加速插值器
    private Interpolator interpolator = new AccelerateInterpolator();

    /**
     * Radius range in pixels; mMaxRadius is also the cutoff at which onDraw drops a ripple and the
     * radius at which its alpha reaches zero.
     */
    private float mMinRadius;
    private float mMaxRadius;
    /**
     * When both are 0, onDraw centres the circles in the measured view; any other pair is used as
     * given.
     */
    private int centerX;
    private int centerY;

    public RippleSpreadViewTwo(Context context) {
        this(context, null);
    }

    public RippleSpreadViewTwo(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr, so no default style attribute is looked up.
        this(context, attrs, -1);
    }

    public RippleSpreadViewTwo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Fades linearly from 40% opacity at mMinRadius to 0 at mMaxRadius: with min 0 and max 200,
     * radius 0 gives 102, radius 100 gives 51. If mMaxRadius is not positive it returns 1.
     */
    private int calculateAlpha(float radius) {
        // 波纹透明度 [0~255]
        int alpha = 1;
        if (mMaxRadius > 0) {
            alpha = (int) (255 * (1 - (radius - mMinRadius) / (mMaxRadius - mMinRadius)) * 0.4);
        }
        return alpha;
    }

    private void init() {
        animators = new ArrayList<>();
        // 增加填充
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(mWaveColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        paint.setDither(true);

        centerX = 0;
        centerY = 0;
        mMinRadius = 0;
        // Default before layout, truncated to whole pixels: at density 3 this gives 360 px.
        // onSizeChanged replaces it once the view has a size.
        mMaxRadius = (int) dpToPx(120);
    }


    private float dpToPx(float dp) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return dp * metrics.density;
    }

    /**
     * Each ripple takes the current min, max and duration when it is created, so later setter
     * calls do not change its range or speed. The animator only feeds values to onDraw, so a
     * redraw has to follow to make it visible.
     */
    private void startRipple () {
        // 开启动画
        ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(mMinRadius, mMaxRadius);
        animator.setDuration(mWaveDuration);
        animator.setRepeatCount(0);
        animator.setInterpolator(interpolator);
        animators.add(animator);
        animator.start();
    }

    public float getmMaxRadius() {
        return mMaxRadius;
    }

    public float getmMinRadius() {
        return mMinRadius;
    }

    public int getmSpeed() {
        return mSpeed;
    }

    public int getmWaveColor() {
        return mWaveColor;
    }

    public int getmWaveDuration() {
        return mWaveDuration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The explicit iterator lets finished animators be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<ValueAnimator> iterator = animators.iterator();
        while (iterator.hasNext()) {
            ValueAnimator animator = iterator.next();
            // The cast holds because the animator was built with float values; the value is the
            // interpolated radius at this frame.
            float radius = (float) animator.getAnimatedValue();
            if (radius < mMaxRadius) {
                paint.setAlpha(calculateAlpha(radius));
                float x, y;
                if (centerX == 0 && centerY == 0) {
                    x = getMeasuredWidth() / 2;
                    y = getMeasuredHeight() / 2;
                } else {
                    x = centerX;
                    y = centerY;
                }
                canvas.drawCircle(x, y, radius, paint);
            } else {
                // A ripple whose radius has reached mMaxRadius is cancelled and removed. Lowering
                // mMaxRadius therefore also ends running ripples early.
                animator.cancel();
                iterator.remove();
            }
        }
        // Redraws roughly every 10 ms until the list is empty, then stops on its own.
        if (animators.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Fits the largest circle inside the view: 300 x 200 gives 100. The integer division
        // happens before the float conversion. This overrides any value set through setmMaxRadius
        // before layout.
        mMaxRadius = Math.min(w, h) / 2;
    }

    /**
     * Affects the range of ripples started later; onDraw's cutoff and alpha use the new value
     * straight away.
     */
    public void setmMaxRadius(float mMaxRadius) {
        this.mMaxRadius = mMaxRadius;
    }

    public void setmMinRadius(float mMinRadius) {
        this.mMinRadius = mMinRadius;
    }

    /**
     * Read each time refreshRunnable posts itself, so a change takes effect after the current
     * interval.
     */
    public void setmSpeed(int mSpeed) {
        this.mSpeed = mSpeed;
    }

    public void setmWaveColor(int mWaveColor) {
        this.mWaveColor = mWaveColor;
        if (paint != null) {
            paint.setColor(mWaveColor);
            invalidate();
        }
    }

    public void setmWaveDuration(int mWaveDuration) {
        this.mWaveDuration = mWaveDuration;
    }

    /**
     * Each run adds one ripple, requests a redraw and schedules the next run after mSpeed ms. Once
     * running is false, the next run does nothing and the chain ends.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                startRipple();
                invalidate();
                postDelayed(refreshRunnable, mSpeed);
            }
        }
    };
}
