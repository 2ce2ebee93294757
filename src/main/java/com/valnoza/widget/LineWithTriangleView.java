/*
 * Draws a horizontal line with a triangular bump, styled from XML attributes. The constructor
 * reads the colour, stroke width, triangle start, height, base width and direction, and builds one
 * stroke paint. onMeasure fixes the height to the triangle height plus the stroke width and stores
 * the measured size in fields that onDraw uses for every coordinate. Direction 0 puts the line at
 * the bottom with the apex at the top, and any other value mirrors this. setTriangleViewPos moves
 * the triangle so that its apex sits at a given x, then redraws.
 */
package com.valnoza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valnoza.R;

/**
 * 带小三角的边线
 */
public class LineWithTriangleView extends View {

    /**
     * 0 draws the line along the bottom with the apex pointing up; any other value draws it along
     * the top with the apex pointing down.
     */
    private int direction = 0;
    private int lineColor;
    /**
     * Copies of the last measured size, set only in onMeasure; they stay 0 until the first measure
     * pass.
     */
    private int measuredWidth;
    private int measuredHeight;
    private Paint paint;
    private int strokeWidth;//线得宽度

    //三角形的定位
    private int trianglePos;//通过左侧的padding
    private int triangleHeight;//高度
    private int triangleWidth;//底部边线

    public LineWithTriangleView(Context context) {
        this(context,null);
    }

    public LineWithTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by their position in the LineWithTriangleView styleable array, so adding
        // or reordering attributes there changes which value each index returns.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineWithTriangleView);
        lineColor = typedArray.getColor(0, Color.WHITE);
        trianglePos = typedArray.getDimensionPixelOffset(2, 0);
        triangleHeight = typedArray.getDimensionPixelOffset(3, 0);
        triangleWidth = typedArray.getDimensionPixelOffset(4, 0);
        // Stroke width defaults to 1 px. It is added to the measured height and subtracted again
        // in onDraw, so the baseline stays one stroke width inside the view.
        strokeWidth = typedArray.getDimensionPixelOffset(1, 1);
        direction = typedArray.getInt(5, 0);
        typedArray.recycle();

        // Negative start or height values from XML are raised to 0; triangleWidth is taken as
        // given.
        if (trianglePos <= 0) {
            trianglePos = 0;
        }
        if (triangleHeight <= 0) {
            triangleHeight = 0;
        }

        //抗锯齿、描边
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.STROKE);

    }

    /**
     * Picks the size from a measure spec: EXACTLY uses the parent's size, AT_MOST the smaller of
     * that size and the default, and UNSPECIFIED the default. AT_MOST 300 with a default of 120
     * gives 120; AT_MOST 80 with the same default gives 80.
     */
    private int measureSize(int measureSpec, int defaultSize) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = 0;
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(size, defaultSize);
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width1 = 0,width2 = 0;
        int height1 = 0,height2 = 0;
        if(direction == 0){
            // The line runs at y = measuredHeight - strokeWidth, which equals triangleHeight. With
            // triangleHeight 20 and strokeWidth 2, the view is 22 high, the line sits at y 20 and
            // the apex at y 0. Segments go from the left edge to the base start, up to the apex
            // over the base midpoint, down to the base end, then on to measuredWidth.
            width1 = 0;height1 = measuredHeight - strokeWidth;
            width2 = trianglePos;height2 = measuredHeight - strokeWidth;
            canvas.drawLine(width1, height1, width2, height2, paint);

            width1 = trianglePos;height1 = measuredHeight - strokeWidth;
            width2 = trianglePos + triangleWidth/2;height2 = 0;
            canvas.drawLine(width1, height1, width2, height2, paint);

            width1 = trianglePos + triangleWidth/2;height1 = 0;
            width2 = trianglePos + triangleWidth;height2 = measuredHeight - strokeWidth;
            canvas.drawLine(width1, height1, width2, height2, paint);

            width1 = trianglePos + triangleWidth;height1 = measuredHeight - strokeWidth;
            width2 = measuredWidth;height2 = measuredHeight - strokeWidth;
            canvas.drawLine(width1, height1, width2, height2, paint);
        }else{
            // Mirror image: the line runs along y 0 and the apex drops to y = triangleHeight.
            width1 = 0;height1 = 0;
            width2 = trianglePos;height2 = 0;
            canvas.drawLine(width1, height1, width2, height2, paint);

            width1 = trianglePos;height1 = 0;
            width2 = trianglePos + triangleWidth/2;height2 = measuredHeight - strokeWidth;
            canvas.drawLine(width1, height1, width2, height2, paint);

            width1 = trianglePos + triangleWidth/2;height1 = measuredHeight - strokeWidth;
            width2 = trianglePos + triangleWidth;height2 = 0;
            canvas.drawLine(width1, height1, width2, height2, paint);

            width1 = trianglePos + triangleWidth;height1 = 0;
            width2 = measuredWidth;height2 = 0;
            canvas.drawLine(width1, height1, width2, height2, paint);
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Under EXACTLY the parent width is used. Under AT_MOST and UNSPECIFIED the result is based
        // on the content width, which reaches the right end of the triangle base.
        measuredWidth = measureSize(widthMeasureSpec, trianglePos + triangleWidth);
        // Height ignores heightMeasureSpec: it is always triangleHeight + strokeWidth, and
        // setMeasuredDimension replaces whatever super.onMeasure set.
        measuredHeight = triangleHeight + strokeWidth;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setTriangleViewPos(int pos) {
        // pos is the wanted apex x, so half the base is taken off to get the base start: pos 100
        // with triangleWidth 30 gives trianglePos 85 and an apex at 100. The value is not clamped
        // here. Only invalidate is called, so a width measured from the old position stays until
        // the next layout pass.
        trianglePos = pos - triangleWidth/2;
        invalidate();
    }
}
