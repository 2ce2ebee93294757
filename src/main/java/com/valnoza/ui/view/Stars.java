/*
 * Draws a row of star outlines, then fills them left to right up to a fractional mark with a
 * shader built from the selected-star image. Size, count, spacing, images and clickability come
 * from the stars styleable. Touch position, setMark or setRating sets the mark, rounded to tenths,
 * which notifies the listener and triggers a redraw.
 */
package com.valnoza.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valnoza.R;

/**
 * 评分控件
 */
public class Stars extends View {
    private OnRatingChangeListener ratingListener; // 评分变化监听器
    private float mark = 0.0F; // 评分
    private int starCount = 5; // 星星总数
    private int itemWidth; // 每个星星的宽度
    private int itemHeight; // 每个星星的高度
    private int itemSpacing; // 每个星星之间的间距
    private boolean clickable = true; // 是否可以点击
    private Drawable starDrawable; // 未被选择的资源
    private Bitmap starBitmap; // 被选择的资源
    private Paint paint;

    public Stars(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public Stars(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context,attrs);
    }

    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable == null) return null;
        // Bitmap.createBitmap throws when itemWidth or itemHeight is zero, so both dimensions must
        // be set whenever the selected drawable is.
        bitmap = Bitmap.createBitmap(itemWidth, itemHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, itemWidth, itemHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.stars);
        starCount = a.getInteger(0,5);
        // Height and width are read before toBitmap, which sizes the bitmap from them.
        itemHeight = (int) a.getDimension(2,0);
        itemWidth = (int) a.getDimension(1,0);
        itemSpacing = (int) a.getDimension(3,0);
        clickable = a.getBoolean(6, true);
        starDrawable = a.getDrawable(4);
        starBitmap = toBitmap(a.getDrawable(5));
        a.recycle();
        setClickable(clickable);
        paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP draws the star image once from the origin, so a rect narrower than itemWidth shows
        // only its left part.
        paint.setShader(starBitmap == null ? null : new BitmapShader(starBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public float getMark() {
        return mark;
    }

    public float getRating() {
        return getMark();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn unless both images are present.
        if (starBitmap == null || starDrawable == null) return;

        for (int i = 0; i < starCount; i++) {
            // Outline i starts at x = i * (itemWidth + itemSpacing).
            starDrawable.setBounds(itemWidth * i + itemSpacing * i, 0, itemWidth * (i + 1) + itemSpacing * i, itemHeight);
            starDrawable.draw(canvas);
        }

        int fullStars = (int) mark;
        // Each filled star is drawn at the origin after translating the canvas, which moves the
        // shader with it. Translations accumulate across the loops below.
        if (mark > 1.0) {
            canvas.drawRect(0, 0, itemWidth, itemHeight, paint);
            if (mark - fullStars == 0) {
                // Whole mark: 3.0 draws the first star above plus i = 1 and 2, three in all.
                for (int i = 1; i < mark; i++) {
                    canvas.translate(itemWidth + itemSpacing, 0);
                    canvas.drawRect(0, 0, itemWidth, itemHeight, paint);
                }
                return;
            }

            // Fractional mark: the loop runs while i < mark - 1, so 3.4 adds i = 1 and 2, three
            // full stars in all, and the partial one comes next.
            for (int i = 1; i < mark - 1; i++) {
                canvas.translate(itemWidth + itemSpacing, 0);
                canvas.drawRect(0, 0, itemWidth, itemHeight, paint);
            }

            // 则有部分画布需要绘制
            canvas.translate(itemWidth + itemSpacing, 0);
            // Partial width is the fraction rounded to tenths of itemWidth: 3.4 fills 0.4 of the
            // fourth star.
            canvas.drawRect(0, 0, itemWidth * (Math.round((mark - fullStars) * 10) * 1.0f / 10), itemHeight, paint);
        } else {
            // Marks up to 1.0 fill part of the first star: 0.5 fills half, and 1.0 fills it whole.
            canvas.drawRect(0, 0, itemWidth * mark, itemHeight, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set just after this call replaces the super result and ignores the measure
        // specs. Example: 5 stars 20px wide with 4px spacing measure 116px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /**控件的宽度为每个星星宽度加上间距再乘以星星的个数， 高度为每个星星的高度*/
        setMeasuredDimension(itemWidth * starCount + itemSpacing * (starCount - 1), itemHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-clickable view still consumes every touch, so its parents never receive one.
        if (!clickable) {
            return true;
        }
        int dx = (int) event.getX();
        // x is clamped to the view width, so touch marks stay in 0..starCount.
        if (dx < 0)
            dx = 0;
        if (dx > getMeasuredWidth())
            dx = getMeasuredWidth();
        // Down, move and up all set the mark, and other actions are ignored. Each star gets width
        // / starCount pixels with spacing included: at 116px and 5 stars, x = 58 gives 2.5.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // 长度 单个星星的长度
                setMark(dx * 1.0f / (getMeasuredWidth() * 1.0f / starCount));
                break;
        }
        return true;
    }

     /**
        设置评分值
     */
    public void setMark(Float mark) {
        // Rounds to one decimal, so 2.46 becomes 2.5. A null argument fails on unboxing. The
        // listener runs on every call, even when the value is unchanged.
        this.mark = Math.round(mark * 10) * 1.0f / 10;
        if (ratingListener != null) {
            ratingListener.onRatingChanged(this, this.mark);
        }
        invalidate();
    }

     /**
        设置评分变化监听器
     */
    public void setOnRatingChangeListener(OnRatingChangeListener ratingListener) {
        this.ratingListener = ratingListener;
    }

     /**
        设置评分
     */
    public void setRating(float rating) {
        // Unlike touch input, this path does not clamp the value to 0..starCount.
        setMark(rating);
    }

    /**
        定义一个监听器
     */
    public interface OnRatingChangeListener {
        void onRatingChanged(Stars ratingBar, Float rating);
    }


}
