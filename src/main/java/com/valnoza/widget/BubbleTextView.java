package com.valnoza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.valnoza.R;
import com.valnoza.utils.SpringUtils;

/**
 * 使用TextView 实现 气泡的样式（即 一个带有 气泡框的TextView）
 */
public class BubbleTextView extends AppCompatTextView {

    private Paint strokePaint;
    private Paint fillPaint;

    private RectF crossRect;
    private RectF bubbleRect;

    private Path arrowPath;

    /**
     * The margin between arrow and left or right side of the canvas.
     * A negative value is measured from the right side.
     */
    private int arrowMargin;

    /**
     * The height of the arrow, in pixels.
     */
    private int arrowHeight;

    /**
     * The direction of the arrow, up or bottom(default).
     * The value 0 means up side which has pointed arrow,
     * while 1 means bottom side which also has a pointed arrow.
     */
    private int arrowDirection;

    /**
     * The horizontal angle between the side of the arrow and the body of the canvas, in radians.
     */
    private double arrowAngle;

    /**
     * The size of the cross, also reserved as extra right padding.
     */
    private int arrowWidth;

    private int arrowOffset;

    /**
     * The stroke width of the cross.
     */
    private int strokeWidth;

    /**
     * The color of the cross.
     */
    private int strokeColor;

    /**
     * TextView background color.
     */
    private int bubbleColor;

    /**
     * Corner radius of the bubble, in pixels.
     */
    private int cornerRadius;

    /**
     * How far the arrow's base reaches into the body.
     */
    private final int arrowInset = 2;

    public void setCenterHorizontal(boolean centerHorizontal) {
        this.centerHorizontal = centerHorizontal;
    }

    /**
     * The arrow is aligned horizontally to center. If true, {@see arrowMargin} will be ignored.
     */
    private boolean centerHorizontal;

    public BubbleTextView(Context context) {
        this(context, null, 0);
    }

    public BubbleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private int measureTextHeight(float textSize) {
        // A fresh Paint is used, so only the text size matters, not the view's typeface.
        Paint tmpPaint = new Paint();
        tmpPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = tmpPaint.getFontMetrics();

        return (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleTextView);
        // These indexes must match the positions in R.styleable.BubbleTextView.
        arrowMargin = a.getDimensionPixelOffset(0, getPaddingLeft());
        arrowDirection = a.getInt(1, 1);
        arrowHeight = a.getDimensionPixelOffset(2, 30);
        arrowAngle = a.getFloat(3, 45);
        arrowWidth = a.getDimensionPixelSize(4, 20);
        arrowOffset = a.getDimensionPixelOffset(5, 0);
        bubbleColor = a.getColor(7, Color.parseColor("#111111"));
        strokeColor = a.getColor(8, Color.parseColor("#888888"));
        strokeWidth = a.getDimensionPixelOffset(9, 3);
        cornerRadius = a.getDimensionPixelOffset(10, 10);
        centerHorizontal = a.getBoolean(6, false);
        a.recycle();

        // The angle is read in degrees (default 45) and converted to radians once here.
        arrowAngle = Math.toRadians(arrowAngle);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(bubbleColor);

        if (arrowDirection == 0) { // Up
            // An upward arrow pushes the text down by arrowHeight. The right padding reserves room
            // for the cross (arrowWidth plus arrowOffset).
            setPadding(getPaddingLeft(), getPaddingTop() + arrowHeight, getPaddingRight() + arrowOffset + arrowWidth, getPaddingBottom() - arrowHeight);
        } else { // Bottom by default
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + arrowOffset + arrowWidth, getPaddingBottom());
        }
    }

    /**
     * Draw a cross at the given position.
     */
    private void drawCross(Canvas canvas) {
        canvas.drawLine(crossRect.left, crossRect.top, crossRect.right, crossRect.bottom, strokePaint);
        canvas.drawLine(crossRect.right, crossRect.top, crossRect.left, crossRect.bottom, strokePaint);
    }

    private void updateGeometry() {
        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();

        // Reposition cross
        int left = w - getPaddingRight() + arrowOffset;
        double arrowRealHeight = (double) arrowHeight;
        // This is the half-width of the arrow base. At height 30 and 45°, tan is 1, so the base
        // reaches 30 px to each side of the tip.
        double tanLength = arrowRealHeight / Math.tan(arrowAngle);
        // The cross is centred vertically on the first text line, half a line height below the top
        // padding.
        int top = getPaddingTop() + measureTextHeight(getTextSize()) / 2;

        crossRect = new RectF(left, top - arrowWidth / 2, left + arrowWidth, top + arrowWidth / 2);

        if (arrowDirection == 1) {
            bubbleRect = new RectF(0, 0, w, h - arrowHeight);
        } else {
            bubbleRect = new RectF(0, arrowHeight, w, h);
        }

        // Reposition arrow
        arrowPath = new Path();
        float centerX = 0.0f;
        if (centerHorizontal) {
            centerX = w / 2.0f; //center
        } else {
            if (arrowMargin < 0) {
                // A negative margin counts from the right edge. With w=300, margin -40 and
                // tanLength 30, the tip is at x=230.
                centerX = (float) ((w + arrowMargin) - tanLength);
            } else {
                // The tip sits tanLength right of the margin. With margin 40 and tanLength 30, the
                // tip is at x=70.
                centerX = (float) (arrowMargin + tanLength);
            }
        }

        if (arrowDirection == 1) { // Bottom
            // The base starts arrowInset px inside the body, so the arrow overlaps the rounded
            // rectangle with no gap.
            arrowPath.moveTo((float) (centerX - tanLength), h - arrowHeight - arrowInset);
            arrowPath.lineTo(centerX, h);
            arrowPath.lineTo((float) (centerX + tanLength), h - arrowHeight - arrowInset);
        } else {
            arrowPath.moveTo((float) (centerX - tanLength), arrowHeight + arrowInset);
            arrowPath.lineTo(centerX, 0);
            arrowPath.lineTo((float) (centerX + tanLength), arrowHeight + arrowInset);
        }
        arrowPath.close();
    }

    /**
     * The setters do not recompute geometry, so call this after changing the margin or centring.
     */
    public void refresh() {
        updateGeometry();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Body
        canvas.drawRoundRect(bubbleRect, cornerRadius, cornerRadius, fillPaint);
        super.onDraw(canvas);

        // Cross
        drawCross(canvas);

        // Arrow
        canvas.drawPath(arrowPath, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The extra arrowHeight is the room the arrow needs; bubbleRect takes the remaining
        // height.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + arrowHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // bubbleRect and arrowPath depend on the measured size. They stay null until the first
        // size change, and onDraw needs them.
        updateGeometry();
    }

    /**
     * Pops the bubble in: scale 0 to 1 on a spring, as the wish list's push tip appears. The
     * visibility is left as it is, so a hidden bubble stays hidden.
     */
    public void playAnimation() {
        SpringUtils.animateScale(this, 0f, 1f, 30, 3);
    }

    public void setArrowMargin(int margin) {
        arrowMargin = margin;
    }

}
