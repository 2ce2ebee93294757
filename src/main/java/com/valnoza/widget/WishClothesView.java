/*
 * Draws a rounded pill in the color attribute, with a bitmap icon at its left and white text
 * beside it, and slides between expanded and collapsed states using 400 ms value animators whose
 * updates go to two separate listeners. Nothing is drawn until a bitmap is set. onSizeChanged
 * records the size that the animator ranges are taken from and sets the text's vertical position,
 * so calling expand or collapse before the first size change gives a zero range.
 */
package com.valnoza.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valnoza.R;

/**
 * 代表一个心愿单Icon
 */

public class WishClothesView extends View {

    /*   展开或收起的动画   */
    private ValueAnimator showAnimator, hideAnimator;
    //背景圆角
    private int cornerRadius = 0;

    private String text;
    private int textColor;
    private int viewWidth, viewHeight;

    //这是icon和文字的位置(x,y)
    // iconWidth ： icon边长
    int textX = 0, textY = 0, iconWidth = 0,iconLeft = 0;

    //按钮是否已展开
    private boolean isExpanded = true;

    //展开动画的更新监听
    private ValueAnimator.AnimatorUpdateListener showUpdateListener = new WishClothesRightShiftListener(this);

    //收起动画的更新监听
    private ValueAnimator.AnimatorUpdateListener hideUpdateListener = new WishClothesLeftShiftListener(this);

    private Bitmap image;
    Rect destRect;
    Paint textPaint;
    RectF bounds;
    private Rect srcRect;
    private Paint backgroundPaint;
    private Paint bitmapPaint;

    public WishClothesView(Context context) {
        this(context, null);
    }

    public WishClothesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WishClothesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.WishClothesView, defStyleAttr, 0);

        // Index 0 is the label and index 1 the color, which fills the background rather than the
        // text; a missing label falls back to a built-in default.
        text = a.getString(0);
        textColor = a.getInt(1, Color.BLACK);

        //获取完所有配置文件属性后立即recycle
        a.recycle();
        if (null == text)
            text = "今日返架";

        // Must run after the attributes are read, because the background paint takes textColor.
        initPaints();
    }

    public static int spToPx(Context context, float fontSize) {
        // The result is truncated toward zero, not rounded.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize, context.getResources().getDisplayMetrics());
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(textColor);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(spToPx(this.getContext(), 10));

        iconWidth = dpToPx(this.getContext(), 18);
        iconLeft = dpToPx(this.getContext(), 7);

        // The text starts at 29 dp: the 7 dp icon inset, the 18 dp icon and a 4 dp gap.
        textX = dpToPx(this.getContext(), 7) + dpToPx(this.getContext(), 18) + dpToPx(this.getContext(), 4);
        // The icon fills an 18 dp square that runs from 7 dp to 25 dp on both axes.
        destRect = new Rect(iconLeft, dpToPx(this.getContext(), 7), iconLeft+iconWidth, dpToPx(this.getContext(), 25));
    }

    private float getTextBaseLine() {
        Paint.FontMetrics fmText = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this is the midpoint of the glyph box,
        // measured from the baseline.
        return (fmText.descent + fmText.ascent) / 2;
    }

    public int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    //展开
    public void expand() {
        if (!isExpanded) {
            if (null == showAnimator) {
                // The animated value runs from width minus height down to 0, and the update
                // listener receives it.
                showAnimator = ValueAnimator.ofInt(viewWidth - viewHeight, 0);
                showAnimator.setDuration(400);
                showAnimator.addUpdateListener(showUpdateListener);
            }
            // A call made while this animation runs is ignored, and the flag changes only when an
            // animation actually starts.
            if (!showAnimator.isRunning()) {
                isExpanded = true;
                showAnimator.start();
            }
        }
    }

    //收起
    public void collapse() {
        if (isExpanded) {
            if (null == hideAnimator) {
                // Example: a 100 by 30 px view animates from 0 to 70, the reverse of expand's
                // range; the range is fixed when the animator is first built.
                hideAnimator = ValueAnimator.ofInt(0, viewWidth - viewHeight);
                hideAnimator.setDuration(400);
                hideAnimator.addUpdateListener(hideUpdateListener);
            }

            if (!hideAnimator.isRunning()) {
                isExpanded = false;
                hideAnimator.start();
            }
        }
    }

    //销毁时取消动画
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != hideAnimator) {
            hideAnimator.cancel();
            // Nulling the animators makes the next expand or collapse build fresh ones from the
            // size at that time.
            hideAnimator = null;
        }
        if (null != showAnimator) {
            showAnimator.cancel();
            showAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (image != null) {

            // draw background
            if (cornerRadius == 0)
                cornerRadius = getHeight() / 2;

            if (null == bounds)
                bounds = new RectF(0, 0, getWidth(), getHeight());

            if (null == srcRect)
                srcRect = new Rect(0, 0, image.getWidth(), image.getHeight());

            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);

            canvas.drawBitmap(image, srcRect, destRect, bitmapPaint);

            // The text is skipped while the text paint is fully transparent.
            if (text != null && textPaint.getAlpha() != 0) {
                canvas.drawText(text, textX, textY, textPaint);
            }
        }
    }

    //尺寸变化后重新计算文字的纵向位置
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        if(text != null)
            textY = viewHeight /2 - (int)getTextBaseLine();
    }

    public void setImageBitmap(Bitmap bitmap){
        this.image = bitmap;
        invalidate();
    }

    public void setText(String text){
        // Null or empty text is ignored, and the previous label stays.
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            invalidate();
        }
    }

    /** The page's back-to-top button went away: the view opens out again. */
    public void onTopButtonHidden() {
        expand();
    }

    /** The back-to-top button appeared: the view folds in beside it. */
    public void onTopButtonShown() {
        collapse();
    }
}
