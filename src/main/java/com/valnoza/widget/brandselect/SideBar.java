/*
 * Draws a vertical index, one row per element of letters, and maps touches to those rows. On down
 * and move events it turns the touch's y into a row index and, when the index changes and lies
 * inside the array, reports the entry and index to the listener and highlights that row; any other
 * action clears the highlight.
 */
package com.valnoza.widget.brandselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valnoza.utils.CommonUtils;

/**
 * 品牌字母索引栏
 */
public class SideBar extends View {

    /**
     * Public and static, so this order defines the indexes listeners get: 0 is the first entry, 1
     * to 26 are A to Z, and 27 is "#".
     */
    public static String[] letters = {"推荐","A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * 是否在触摸
     */
    private boolean touching = false;

    /**
     * the selected position
     */
    int selectedIndex = -1;

    /**
     * the painter
     */
    Paint paint = new Paint();

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s, int position);
    }

    OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 响应手指触摸
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // The row is the touch's share of the view height times the entry count: with a height of
        // 560 and y of 100 this gives 100/560*28 = 5, which is "E". Values outside 0 to 27, from
        // touches beyond the view, are rejected by the range checks below.
        final int c = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (oldChoose != c) {
                    if (listener != null) {
                        if (c >= 0 && c < letters.length) {
                            String text = letters[c];
                            listener.onTouchingLetterChanged(text, c);
                            // Stored after notifying, so the same row is not reported again while
                            // the finger stays on it.
                            selectedIndex = c;
                            break;
                        }
                    }
                }
                // no letter change: skip redraw
                return true;
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (oldChoose != c) {
                    if (listener != null) {
                        if (c >= 0 && c < letters.length) {
                            String text = letters[c];
                            listener.onTouchingLetterChanged(text, c);
                            selectedIndex = c;
                            break;
                        }
                    }
                }
                // no letter change: skip redraw
                return true;
            // Up, cancel and any other action end the touch and clear the highlight before the
            // redraw.
            default:
                touching = false;
                selectedIndex = -1;
                break;
        }
        invalidate();
        return true;
    }

    /**
     * 绘制Bar
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final boolean needRowHighlight = touching;
        final int height = getHeight();
        final int width = getWidth();
        // Integer division, so each row gets the same whole-pixel height and any remainder is left
        // at the bottom.
        final int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#999999"));
            paint.setTextSize(CommonUtils.dp(getContext(), 10));
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#e05561"));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of row i, moved down 3 pixels plus the top padding.
            float yPos = singleHeight * i + singleHeight + 3 + getPaddingTop();
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Reset each pass so a selected row's highlight color and bold do not carry to the
            // next row.
            paint.reset();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }
}
