/*
 * Draws three filled circles that grow over and over from minRadius to maxRadius, fading as they
 * grow. The rings start a quarter and half a duration apart. Three ObjectAnimators drive the
 * outSize, outSizeX and outSizeXX properties through their public setters, and each setter
 * invalidates so onDraw redraws the circles at their current sizes. The animators are built in the
 * constructor but run only after startAnimation, and they are cancelled on detach. The direction
 * attribute places the circle centre near the left or the right edge.
 */
package com.valnoza.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valnoza.R;

/**
 * description: 扩散水波纹
 */
public class RippleSpreadView extends View {
    /**
     * ObjectAnimator finds setOutSize, setOutSizeX and setOutSizeXX by these property names, so
     * renaming a setter would stop that ring from animating.
     */
    private ObjectAnimator outSizeAnimator;
    private ObjectAnimator outSizeXAnimator;
    private ObjectAnimator outSizeXXAnimator;

    /**
     * These values run from minRadius to maxRadius, and drawRipple halves them to get the radius
     * it draws.
     */
    private float outSize;
    private float outSizeX;
    private float outSizeXX;

    /**
     * maxRadius is fixed at 120dp in pixels; onLayout does not change it.
     */
    private float maxRadius;
    private float minRadius;
    private float initialSize;

    private int duration;
    private float alphaScale;
    private int direction;
    private int offsetX;
    private int offsetY;

    private Paint paint;
    /**
     * These are the bounds from the last onLayout. Drawing uses only left and right.
     */
    private int top;
    private int bottom;
    private int left;
    private int right;

    // 记录动画是否停止
    private boolean running = true;

    public RippleSpreadView(Context context) {
        this(context, null);
    }

    public RippleSpreadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RippleSpreadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * dp 转 px
     *
     * @param dp
     * @return
     */
    private float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * 初始化动画参数
     *
     * @param objectAnimator
     */
    private void configureAnimator(ObjectAnimator objectAnimator) {
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        // With RESTART, each cycle jumps back to minRadius, and Integer.MAX_VALUE repeats keep the
        // loop running in practice.
        objectAnimator.setRepeatCount(Integer.MAX_VALUE);
    }

    /**
     * 画水波纹
     *
     * @param canvas
     * @param outSize
     * @param radarPaint
     * @param maxRadius
     * @param minRadius
     * @param initialRadius
     */
    private final void drawRipple(Canvas canvas, float outSize, Paint radarPaint, float maxRadius, float minRadius, float initialRadius) {
        // The alpha falls linearly as outSize grows: alpha = 25 / (max − min) × (initial ×
        // alphaScale − outSize). At density 2, with min 36 and max and initial 240, outSize 36
        // gives 25 and outSize 240 gives 0. Negative values are clamped to 0.
        float iModerator = 25 / (maxRadius - minRadius);
        int alpha = (int) ((initialRadius * iModerator * alphaScale) - (iModerator * outSize));
        radarPaint.setAlpha(Math.max(0, alpha));

        // The centre is in view-local coordinates. With direction 1 it sits offsetX in from the
        // right edge (width 300, offset 56 gives x = 244); otherwise it sits offsetX in from the
        // left. The y-coordinate is always offsetY.
        canvas.drawCircle((direction == 1) ? (float) right - offsetX - left : (float) offsetX, (float) offsetY, outSize * 0.5f, radarPaint);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.RippleSpreadView);
        // 设置扩散方向。从左往右还是从右往左，默认从左往右
        direction = attributes.getInt(0, 0);
        attributes.recycle();

        duration = 2000;
        alphaScale = 1.0f;

        // 初始大小
        initialSize = dpToPx(120);
        outSize = initialSize;

        // 最小半径
        minRadius = dpToPx(18);
        // 最大半径
        maxRadius = outSize;
        // Both offsets are 28dp truncated to whole pixels, so the circle centre sits 28dp in from
        // the top and from one side edge.
        offsetY = offsetX = (int) dpToPx(28);

        // 初始画笔
        paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // This translucent black is replaced with opaque white once startAnimation runs. Its alpha
        // is overridden on every draw in any case.
        paint.setColor(Color.parseColor("#33000000"));

        // 控制透明度及改动控件大小的属性动画
        outSizeAnimator = ObjectAnimator.ofFloat(this, "outSize", minRadius, maxRadius).setDuration((long) duration);
        outSizeXAnimator = ObjectAnimator.ofFloat(this, "outSizeX", minRadius, maxRadius).setDuration((long) duration);
        outSizeXXAnimator = ObjectAnimator.ofFloat(this, "outSizeXX", minRadius, maxRadius).setDuration((long) duration);

        configureAnimator(outSizeAnimator);
        configureAnimator(outSizeXAnimator);
        configureAnimator(outSizeXXAnimator);

        // The delays of 500 ms and 1000 ms apply only to the first start. Because all three
        // animators share one period, the rings stay staggered on later repeats.
        outSizeXAnimator.setStartDelay((long) (duration / 4));
        outSizeXXAnimator.setStartDelay((long) (duration * 2 / 4));
    }

    /**
     * Any colour set through setColor before this call is overwritten with white. Exceptions are
     * swallowed.
     */
    public void startAnimation() {
        try {
            if (this.outSizeAnimator != null)
                this.outSizeAnimator.start();
            if (this.outSizeXAnimator != null)
                this.outSizeXAnimator.start();
            if (this.outSizeXXAnimator != null)
                this.outSizeXXAnimator.start();
            running = true;
            paint.setColor(Color.parseColor("#ffffff"));
            invalidate();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing restarts the animators on a later attach, so startAnimation must be called
        // again.
        try {
            if (this.outSizeAnimator != null) {
                this.outSizeAnimator.cancel();
            }

            if (this.outSizeXAnimator != null) {
                this.outSizeXAnimator.cancel();
            }

            if (this.outSizeXXAnimator != null) {
                this.outSizeXXAnimator.cancel();
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running) {
            drawRipple(canvas, outSize, paint, maxRadius, minRadius, initialSize);
            drawRipple(canvas, outSizeX, paint, maxRadius, minRadius, initialSize);
            drawRipple(canvas, outSizeXX, paint, maxRadius, minRadius, initialSize);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        // The width becomes both the current size and initialSize, so the alpha curve in
        // drawRipple depends on the view's width. With a width of 300 at density 2, outSize 36
        // gives an alpha of about 32.
        outSize = right - left;
        initialSize = outSize;
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * drawRipple sets the alpha on every draw, so only the RGB part of this colour has any effect.
     * This method does not invalidate.
     */
    public void setColor(int color) {
        if (paint != null) {
            paint.setColor(color);
        }
    }

    /**
     * These setters must stay public for ObjectAnimator to call them. Each one invalidates so the
     * new size is drawn.
     */
    public void setOutSize(float outSize) {
        this.outSize = outSize;
        invalidate();
    }

    public void setOutSizeX(float outSizeX) {
        this.outSizeX = outSizeX;
        invalidate();
    }

    public void setOutSizeXX(float outSizeXX) {
        this.outSizeXX = outSizeXX;
        invalidate();
    }

}
