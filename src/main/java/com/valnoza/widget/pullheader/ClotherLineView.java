/*
 * Draws a grey horizontal line at y 4, centred in the view, that grows with a progress value set
 * from outside. Once progress passes 0.6, it also draws a stroked circle of radius 3 around each
 * end of the line. Each circle closes as progress rises toward 1. setProgress stores the value and
 * invalidates the view, and onDraw reads it back.
 */
package com.valnoza.widget.pullheader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 绘制随下拉进度伸展的线及两端的圆弧
 */

public class ClotherLineView extends View {

    /**
     * The fraction of the half width that each side of the line reaches at full progress.
     */
    private float lineRatio = 0.33f;
    private Paint fillPaint;
    private Paint strokePaint;
    private float progress;
    private RectF arcBounds;

    public ClotherLineView(Context context) {
        this(context, null);
    }

    public ClotherLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClotherLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#666666"));
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(0.8f);
        strokePaint.setStyle(Paint.Style.STROKE);
        arcBounds = new RectF();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        drawProgress(canvas, width, height);
    }

    private void drawProgress(Canvas canvas, int width, int height) {
        // At zero progress nothing is drawn, which is how the view is reset to blank.
        if (progress == 0) {
            return;
        }
        float drawProgress = progress >= 1 ? 1 : progress;
        // Example: width 300 and progress 0.5 give 0.5 × 150 × 0.33 = 24.75, truncated to 24, so
        // the line runs from x 126 to x 174. Progress above 1 is capped, so the line never grows
        // past the full ratio.
        int drawWidth = (int) (drawProgress * (width / 2) * lineRatio);
        int startX = width / 2 - drawWidth;
        int endX = width / 2 + drawWidth;
        canvas.drawLine(startX, 4, endX, 4, fillPaint);

        // Example: progress 0.8 leaves 0.2, which sweeps 0.2 / 0.4 × 360 = 180 degrees. The cap of
        // 0.4 limits the sweep to one full circle.
        float leftProgress = progress - 0.6f;
        if (leftProgress <= 0) {
            return;
        }
        float drawIndent = leftProgress >= 0.4 ? 0.4f : leftProgress;
        // Each arc sits in a 6-by-6 box centred on one end of the line at y 4, so it outlines that
        // end point.
        arcBounds.left = startX - 3;
        arcBounds.top = 1;
        arcBounds.right = startX + 3;
        arcBounds.bottom = 7;

        canvas.drawArc(arcBounds, 0, drawIndent / 0.4f * 360, false, strokePaint);

        arcBounds.left = endX - 3;
        arcBounds.right = endX + 3;
        canvas.drawArc(arcBounds, 0, drawIndent / 0.4f * 360, false, strokePaint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
