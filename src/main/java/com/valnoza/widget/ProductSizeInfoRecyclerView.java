/*
 * RecyclerView that draws 1-pixel grey borders on its right, left and top edges, leaving the
 * bottom open.
 */
package com.valnoza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ProductSizeInfoRecyclerView extends RecyclerView {
    private Paint dividerPaint = new Paint();
    /**
     * Raw pixels, not dp, so the line stays one pixel thick on every screen density.
     */
    private int dividerWidth;

    public ProductSizeInfoRecyclerView(Context context) {
        this(context, null);
    }

    public ProductSizeInfoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductSizeInfoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dividerPaint.setColor(Color.parseColor("#CCCCCC"));
        dividerWidth = 1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the borders paint on top of any item touching an edge.
        super.dispatchDraw(canvas);
        // 右边
        canvas.drawRect(new Rect(this.getWidth() - dividerWidth, 0, this.getWidth(), this.getHeight()), dividerPaint);
        // 左边
        canvas.drawRect(new Rect(0, 0, dividerWidth, this.getBottom()), dividerPaint);
        // 上面
        canvas.drawRect(new Rect(0, 0, this.getWidth(), dividerWidth), dividerPaint);
    }
}
