/*
 * Draws a row of page-position dots. It uses two named bitmaps when both load, and grey filled
 * circles otherwise. Sizes come from dp values converted once in init. setCount asks the parent
 * for a new layout because the measured width depends on the count. setCurrent clamps the index
 * and only redraws.
 */
package com.dorlavan.adsdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import com.dorlavan.adsdk.util.ResourceUtils;
import com.dorlavan.adsdk.util.ViewUtils;

public  class IndicatorView extends View {
    private int count = 0;
    private int current = 0;
    private Bitmap normalBitmap = null;
    private Bitmap selectedBitmap = null;
    private int dotSize;
    private int dotSpacing;
    private int topOffset;
    private Paint selectedPaint = null;
    private Paint normalPaint = null;

    private Rect srcRect;
    private Rect dstRect;

    public IndicatorView(Context context) {
        super(context);
        init(context);
    }

    public void setCount(int count) {
        // Negative counts are stored as 0.
        this.count = Math.max(0, count);
        ViewParent parent = getParent();
        if (parent != null)
            parent.requestLayout();
    }

    public void setCurrent(int index) {
        // Clamps the index into range: with count 3, index 5 becomes 2 and index -1 becomes 0;
        // with count 0 any index becomes 0.
        this.current = Math.max(0, (index >= count) ? (count - 1) : index);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resets the first dot's box on every draw, because the loops below shift dstRect along as
        // they go.
        dstRect.set(0, topOffset, dotSize, dotSize+topOffset);
        if (normalBitmap != null && selectedBitmap != null) {
            for (int i = 0; i < count; i++) {
                // The whole bitmap, bounded by srcRect, is scaled into each dotSize square.
                canvas.drawBitmap(current != i ? normalBitmap : selectedBitmap, srcRect, dstRect, null);
                dstRect.offset(dotSize + dotSpacing, 0);
            }
        } else {
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(dstRect.centerX(), dstRect.centerY(), dotSize/2,
                    current != i ? normalPaint : selectedPaint);
                dstRect.offset(dotSize + dotSpacing, 0);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width covers count dots with spacing between them but not after the last. For example, 3
        // dots of 12 dp with 34 dp gaps measure 3*46-34 = 104 dp. Height is one dot plus topOffset
        // above and below: 12+60 = 72 dp.
        setMeasuredDimension(
                measureDimension((dotSize + dotSpacing) * count - dotSpacing, widthMeasureSpec),
                measureDimension(dotSize + 2* topOffset,  heightMeasureSpec));
    }

    /**
     * EXACTLY returns the spec size; AT_MOST returns the smaller of the desired size and the spec;
     * UNSPECIFIED keeps the desired size.
     */
    private int measureDimension(int size, int spec) {
        int result = size;
        int specMode = MeasureSpec.getMode(spec);
        int specSize =  MeasureSpec.getSize(spec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                if (specSize < result)
                    result = specSize;
                break;
        }
        return result;
    }

    private void init(Context context) {
        normalBitmap = ResourceUtils.loadBitmap("pageIndicatorNormal", this, getResources());
        selectedBitmap = ResourceUtils.loadBitmap("pageIndicatorSelected", this, getResources());

        dotSize = (int)ViewUtils.dpToPx(12, context);
        dotSpacing = (int)ViewUtils.dpToPx(34, context);
        topOffset = (int)ViewUtils.dpToPx(30,context);

        dstRect = new Rect(0,topOffset,dotSize, dotSize+topOffset);

        if (normalBitmap != null && selectedBitmap != null) {
            // The source bounds come from the normal bitmap but are also used when drawing the
            // selected one.
            srcRect = new Rect(0, 0, normalBitmap.getWidth(), normalBitmap.getHeight());
        } else {
            // The paints are created only in this fallback, which matches onDraw using them only
            // when a bitmap is missing.
            srcRect = new Rect(0,0,dotSize,dotSize);
            selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            selectedPaint.setStyle(Paint.Style.FILL);
            selectedPaint.setColor(Color.parseColor("#333333"));
            normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            normalPaint.setStyle(Paint.Style.FILL);
            normalPaint.setColor(Color.parseColor("#dbdbdb"));
        }
    }
}
