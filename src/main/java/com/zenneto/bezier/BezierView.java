/*
 * Draws a quadratic Bézier bulge out of the view's left or right edge, with a column of hint text
 * that follows the bulge as it is dragged. Callers pass a drag offset to dragBy, which moves the
 * control point. updateHintState then clamps the control point and switches between the two hint
 * strings once the pull is far enough. onDraw reads the shared points and current text to paint
 * the curve and text. onSizeChanged must run before any drag, since it places the anchor points
 * from the view size.
 */
package com.zenneto.bezier;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.valnoza.R;

/**
 * 二阶贝塞尔曲线 很酷的View, 尽情享受
 */
public class BezierView extends View {

    /**
     * 边线
     */
    private Paint borderPaint;

    private Paint fillPaint;

    /**
     * Thin red stroke, used only for the debug guides drawn when showGuides is true.
     */
    private Paint linePaint;

    private Paint textPaint;

    private int borderColor;
    private int borderWidth;

    private int fillColor;

    /**
     * Extra gap between the hint text and the anchored edge, added on the side away from the view.
     */
    private int textOffset;
    private int textSize;

    private int textColor;

    // 0: curve anchored on the left edge, 1: curve anchored on the right edge
    private int dragDirection;

    private String hintText;

    private String hint2Text;
    private String currentText;

    /**
     * Set by updateHintState when the pull reaches the full view width; while true, currentText is
     * hint2Text.
     */
    private boolean triggered;

    /**
     * Width of one glyph of hintText, because the text is drawn one character per row.
     */
    private float hintTextWidth;

    /**
     * Exponent in drawHint's slowdown; larger values make the text lag the curve less at small
     * pulls.
     */
    private double decelerateFactor;

    private int viewWidth;

    private int viewHeight;

    private float centerX;

    private float centerY;

    /**
     * 文字的高度
     */
    private float charHeight;
    private Path path;

    /**
     * Start and end stay on the anchored edge at top and bottom; only the control point moves with
     * a drag.
     */
    private PointF startPoint;
    private PointF endPoint;
    private PointF controlPoint;

    private Paint.FontMetrics fontMetrics;

    private boolean showGuides = false;

    public BezierView(Context context) {
        this(context, null);
    }

    public BezierView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Outlines the view, the control polygon, the centre cross, and a vertical line at the curve's
     * apex x (start plus dx).
     */
    private void drawGuides(Canvas canvas, float dx) {
        canvas.drawRect(0, 0, viewWidth, viewHeight, linePaint);
        canvas.drawLine(startPoint.x, startPoint.y, controlPoint.x, controlPoint.y, linePaint);
        canvas.drawLine(endPoint.x, endPoint.y, controlPoint.x, controlPoint.y, linePaint);
        canvas.drawLine(centerX, 0, centerX, viewHeight, linePaint);
        canvas.drawLine(0, centerY, viewWidth, centerY, linePaint);
        canvas.drawLine(startPoint.x + dx, 0, startPoint.x + dx, viewHeight, linePaint);
    }

    /**
     * Draws one line of text so it enters from beyond the anchored edge and trails the curve apex
     * by a shrinking amount.
     */
    private void drawHint(Canvas canvas, String text, float baseLineY, float dx) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        float baseLineX = 0;

        // Pull as a fraction of width, halved, so it stays in 0..0.5 while the clamp holds |dx| at
        // most viewWidth.
        float factor = Math.abs(dx) * 1.0f / viewWidth * 0.5f;

        if (dragDirection == 0) {
            // Starts fully hidden left of the view and moves by dx scaled by (1 -
            // factor^decelerate). With viewWidth 400, dx 200, decelerate 1.75, hintTextWidth 30
            // and textOffset 10: factor 0.25, 0.25^1.75 ≈ 0.088, so x ≈ -30 + 182.3 - 10 = 142.3.
            baseLineX = (float) (-hintTextWidth + dx * (1 - Math.pow(factor, decelerateFactor)) - textOffset);
        } else if (dragDirection == 1) {
            baseLineX = (float) (viewWidth + dx * (1 - Math.pow(factor, decelerateFactor)) + textOffset);
        }

        canvas.drawText(text, baseLineX, baseLineY, textPaint);

        if (showGuides) {
            canvas.drawLine(0, baseLineY + fontMetrics.descent, viewWidth, baseLineY + fontMetrics.descent, linePaint);
            canvas.drawLine(0, baseLineY + fontMetrics.ascent, viewWidth, baseLineY + fontMetrics.ascent, linePaint);
            canvas.drawLine(0, baseLineY, viewWidth, baseLineY, linePaint);
        }
    }

    private void drawVerticalText(Canvas canvas, String text, float dx, int gravity) {
        // Draws the text as a column of characters, vertically centred on centerY
        float totalHeight = text.length() * charHeight;
        // ascent is negative, so subtracting it turns the column's top edge into the first
        // character's baseline. With centerY 300, two characters, ascent -30 and descent 10
        // (charHeight 40): top = 300 - 40 + 30 = 290, and the glyphs span 260..340.
        int top = (int) (centerY - totalHeight / 2 - fontMetrics.ascent);
        for (int i = 0; i < text.length(); i++) {
            drawHint(canvas, String.valueOf(text.charAt(i)), top + charHeight * i, dx);
        }
    }

    private void updateHintState() {
        // With start and end on the same x, the curve's point at t = 0.5 lies halfway to the
        // control point, so dx is the apex's distance from the edge.
        float dx = (controlPoint.x - startPoint.x) / 2f;
        if (Math.abs(dx) >= viewWidth) {
            if (dragDirection == 1) {
                // Fixes the control point so |dx| equals viewWidth exactly. For example, direction
                // 0 with viewWidth 400 and a pull of 900 resets control x to 800.
                controlPoint.x = startPoint.x - 2 * viewWidth;
            } else if (dragDirection == 0) {
                controlPoint.x = 2 * viewWidth - startPoint.x;
            }
            triggered = true;
            currentText = hint2Text;
        } else {
            triggered = false;
            currentText = hintText;
        }


    }

    /**
     * dx is the control point's offset from the anchored edge: positive pulls a left-anchored
     * curve right, and negative pulls a right-anchored one left.
     */
    public void dragBy(float dx) {
        if (dragDirection == 0 || dragDirection == 1) {
            controlPoint.x = startPoint.x + dx;
        }

        updateHintState();

        invalidate();
    }

    public void initFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read before any paint is built, because the paints and measurements
        // depend on them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BezierView, defStyleAttr, 0);

        borderColor = a.getColor(R.styleable.BezierView_biv_border_color, Color.BLACK);
        fillColor = a.getColor(R.styleable.BezierView_biv_fill_color, Color.BLACK);
        textColor = a.getColor(R.styleable.BezierView_biv_text_color, Color.BLACK);
        borderWidth = a.getDimensionPixelSize(R.styleable.BezierView_biv_border_size, 0);
        // The fallback of 15 is in raw pixels, not scaled pixels.
        textSize = a.getDimensionPixelSize(R.styleable.BezierView_biv_text_size, 15);
        textOffset = a.getDimensionPixelSize(R.styleable.BezierView_biv_text_offset, 0);

        hintText = a.getString(R.styleable.BezierView_biv_hint_text);
        hint2Text = a.getString(R.styleable.BezierView_biv_hint2_text);

        dragDirection = a.getInt(R.styleable.BezierView_biv_drag_direction, 0);

        decelerateFactor = a.getFloat(R.styleable.BezierView_biv_drag_decelerate_factor, 1.75f);

        if (TextUtils.isEmpty(hintText)) {
            hintText = "更多";
        }
        if (TextUtils.isEmpty(hint2Text)) {
            hint2Text = "释放查看";
        }

        // The TypedArray must be recycled only after every attribute has been read from it.
        a.recycle();

        currentText = hintText;

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.RED);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        fontMetrics = textPaint.getFontMetrics();
        // Full line height of one character; drawVerticalText spaces the rows by this.
        charHeight = fontMetrics.descent - fontMetrics.ascent;

        measureHintWidth();

        startPoint = new PointF(0, 0);
        endPoint = new PointF(0, 0);
        controlPoint = new PointF(0, 0);

        path = new Path();
    }

    public boolean isTriggered() {
        return triggered;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();

        // Uses the same half-distance as updateHintState, so the text positions match the clamped
        // apex.
        float dx = (controlPoint.x - startPoint.x) / 2f;

        path.moveTo(startPoint.x, startPoint.y);
        path.quadTo(controlPoint.x, controlPoint.y, endPoint.x, endPoint.y);

        if (borderWidth > 0) {
            canvas.drawPath(path, borderPaint);
        }

        // Fill style by default; drawing the open path with it closes it back to the edge, giving
        // a filled bulge.
        canvas.drawPath(path, fillPaint);

        drawVerticalText(canvas, currentText, dx, dragDirection);

        if (showGuides) {
            drawGuides(canvas, dx);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        centerX = w / 2f;
        centerY = h / 2f;

        // Each resize puts the control point back on the edge, so any drag in progress is undone.
        if (dragDirection == 0) {
            startPoint.x = 0;
            startPoint.y = 0;
            endPoint.x = 0;
            endPoint.y = viewHeight;
            controlPoint.x = 0;
        } else if (dragDirection == 1) {
            startPoint.x = viewWidth;
            startPoint.y = 0;
            endPoint.x = viewWidth;
            endPoint.y = viewHeight;
            controlPoint.x = viewWidth;
        } else {
            // An unknown direction leaves every point at the origin and draws no curve.
            return;
        }

        controlPoint.y = centerY;
    }

    public void setBezierBorderColor(int bezierBorderColor) {
        this.borderColor = bezierBorderColor;
        borderPaint.setColor(bezierBorderColor);
        invalidate();
    }

    public void setBezierBorderWidth(int bezierBorderWidth) {
        this.borderWidth = bezierBorderWidth;
        borderPaint.setStrokeWidth(bezierBorderWidth);
        invalidate();
    }

    public void setBezierFillColor(int bezierFillColor) {
        this.fillColor = bezierFillColor;
        fillPaint.setColor(bezierFillColor);
        invalidate();
    }

    public void setBezierTextColor(int bezierTextColor) {
        this.textColor = bezierTextColor;
        textPaint.setColor(bezierTextColor);
        invalidate();
    }

    public void setBezierTextOffset(int bezierTextOffset) {
        this.textOffset = bezierTextOffset;
        invalidate();
    }

    /**
     * Font metrics, character height and glyph width all depend on text size, so they are
     * recomputed here.
     */
    public void setBezierTextSize(int bezierTextSize) {
        this.textSize = bezierTextSize;
        textPaint.setTextSize(bezierTextSize);
        fontMetrics = textPaint.getFontMetrics();
        charHeight = fontMetrics.descent - fontMetrics.ascent;
        measureHintWidth();
        invalidate();
    }


    public void setHint2Text(String hint2Text) {
        this.hint2Text = hint2Text;
        // Shows the new text now only if the view is already in the triggered state.
        if (triggered) {
            currentText = hint2Text;
        }
        invalidate();
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        if (!triggered) {
            currentText = hintText;
        }
        measureHintWidth();
        invalidate();
    }

    private void measureHintWidth() {
        if (TextUtils.isEmpty(hintText)) {
            return;
        }
        Rect rect = new Rect();
        // Measures only the first character, matching the width of a single row in the vertical
        // column.
        textPaint.getTextBounds(hintText, 0, 1, rect);
        hintTextWidth = rect.width();
    }

}
