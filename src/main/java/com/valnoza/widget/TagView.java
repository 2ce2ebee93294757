/*
 * Text view that paints a filled rectangle under its text, covering the view's full size. The
 * default color is red, and setBackgroundColor replaces it. The rectangle's size comes from
 * onSizeChanged.
 */
package com.valnoza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

public class TagView extends TextView {

    private Paint paint;

    /**
     * Last width from onSizeChanged. It is zero until the first size change, so the fill is empty
     * before layout.
     */
    private int tagWidth;

    private int tagHeight;

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {

        paint = new Paint();

        paint.setAntiAlias(true);

        paint.setColor(Color.RED);

        paint.setStyle(Paint.Style.FILL);

    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Path path = new Path();

        path.moveTo(0, 0);
        path.lineTo(tagWidth, 0);
        path.lineTo(tagWidth, tagHeight);
        path.lineTo(0, tagHeight);

        // Drawn before super.onDraw so the text lands on top of the fill.
        canvas.drawPath(path, paint);

        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.tagWidth = w;
        this.tagHeight = h;
    }

    @Override
    public void setBackgroundColor(int color) {
        if (paint != null) {
            paint.setColor(color);
        }
        invalidate();
    }

}
