/*
 * Custom view that draws a row of four underlines, with one character of the current code centered
 * above each line. The constructor reads styled attributes once and builds the line and text
 * paints from them. onSizeChanged then computes each cell's line segment from the view size, and
 * onDraw paints those lines plus any characters held in the code string. setCode replaces the
 * string and requests a redraw, so the cell geometry must already exist from a size change before
 * any drawing happens.
 */
package com.valnoza.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valnoza.R;

import java.util.regex.Pattern;

public class CodeInputView extends View {
    /**
     * Number of cells; the layout formula also assumes three gaps between them.
     */
    private static final int CELL_SIZE = 4;
    private static final Pattern keyCodePattern = Pattern.compile("KEYCODE_(\\w)");

    private float lineWidth;
    private int lineColor;
    private int textColor;
    private float textSize;
    private float cellMargin;
    private float textOffsetY;

    private CodeInputCell[] cells;
    private Paint linePaint;
    private Paint textPaint;
    private String code;

    public CodeInputView(Context context) {
        this(context, null);
    }

    public CodeInputView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CodeInputView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(context, attributeSet);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        // Attributes are read by their position in the styleable array, and every fallback default
        // is a raw pixel value rather than a dp value.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.CodeInputView);
        lineWidth = typedArray.getDimensionPixelSize(0, 2);
        // Colors are read as plain integers, so a color given as a literal value takes effect,
        // with black as the fallback.
        textColor = typedArray.getInt(2, Color.BLACK);
        textSize = typedArray.getDimensionPixelSize(1, 10);
        cellMargin = typedArray.getDimensionPixelSize(4, 20);
        textOffsetY = typedArray.getDimensionPixelSize(5, 4);
        lineColor = typedArray.getInt(3, Color.BLACK);
        typedArray.recycle();

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The slots stay null until layoutCells fills them on the first size change.
        cells = new CodeInputCell[CELL_SIZE];
    }

    private CodeInputCell createCell(int position, float cellWidth, int cellHeight) {
        // Each cell starts after the widths and margins of the cells before it; with a width of
        // 100 and a margin of 20, cell 2 starts at 2*100 + 2*20 = 240.
        float cellStartX = position * cellWidth + position * cellMargin;
        // Top and bottom are both the same y value, so the cell is a horizontal segment that is
        // drawn as an underline.
        return new CodeInputCell(cellStartX, cellHeight, cellStartX + cellWidth, cellHeight);
    }

    private void layoutCells(int viewWidth, int viewHeight) {
        // Three margins separate four cells, so a 460 px view with 20 px margins gives (460 - 60)
        // / 4 = 100 px per cell.
        float cellWidth = (viewWidth - 3 * cellMargin) / CELL_SIZE;
        for (int i = 0; i < CELL_SIZE; i++) {
            // The line is raised by the stroke width from the bottom edge so the stroke stays
            // inside the view.
            cells[i] = createCell(i, cellWidth, (int) (viewHeight - lineWidth));
        }
    }

    private void drawCharacter(float startX, float endX, float y, Character character, Canvas canvas) {
        // The x value is the cell's midpoint, which works with center text alignment; the baseline
        // sits textOffsetY above the underline.
        canvas.drawText(character.toString(), ((endX - startX) / 2) + startX, y - textOffsetY, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CodeInputCell cell;

        // Every cell must already be laid out here, because the loop reads the cell array without
        // checking for null slots.
        for (int i = 0; i < CELL_SIZE; i++) {
            cell = cells[i];
            float startX = cell.getLeft();
            float startY = cell.getTop();
            float endX = cell.getRight();
            float endY = cell.getBottom();

            canvas.drawLine(startX, startY, endX, endY, linePaint);
            // Only the first four characters are drawn, extra characters are ignored, and a null
            // or short code leaves the trailing cells as bare lines.
            if (code != null && code.length() > i && code.length() != 0) {
                char cellValue = code.charAt(i);
                drawCharacter(startX, endX, startY, cellValue, canvas);
            }
        }

    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        layoutCells(width, height);
    }

    public void setCode(String code) {
        this.code = code;
        // Invalidation schedules onDraw, so the new characters appear on the next frame; passing
        // null clears every cell.
        invalidate();
    }

}
