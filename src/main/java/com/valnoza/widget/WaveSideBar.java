package com.valnoza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical index bar (hot, A–Z, #) along a list's edge. Touching or dragging over it selects the letter under the
 * finger; the listener hears the start of a touch, each new letter (with its position in the bar) and the end.
 */
public class WaveSideBar extends View {

    /**
     * Hears the bar. The bar calls onSelectStart, onSelectIndexItem and onSelectEnd; callers name them in several
     * ways, so each hands on to its other names (all empty unless overridden).
     */
    public interface OnSelectIndexItemListener {

        default void onSelectStart() {
            onTouchStart();
            showHint();
        }

        default void onSelectIndexItem(String index, int position) {
            onSelectIndex(index, position);
            onIndexSelected(index, position);
        }

        default void onSelectEnd() {
            onTouchEnd();
        }

        default void onTouchStart() {
        }

        default void showHint() {
        }

        default void onSelectIndex(String index, int position) {
        }

        default void onIndexSelected(String index, int position) {
        }

        default void onTouchEnd() {
        }
    }

    private String[] indexItems = new String[0];
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener listener;
    private int currentIndex = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#969696"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.set(textPaint);
        selectedPaint.setColor(Color.parseColor("#333333"));
        selectedPaint.setFakeBoldText(true);
    }

    public void setIndexItems(String... items) {
        indexItems = items == null ? new String[0] : items.clone();
        currentIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        int count = Math.max(1, indexItems.length);
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
    }

    /** The index item at this height, or -1 outside the items. */
    int indexAt(float y) {
        if (indexItems.length == 0) {
            return -1;
        }
        int index = (int) ((y - getPaddingTop()) / itemHeight());
        return index < 0 || index >= indexItems.length ? -1 : index;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onSelectStart();
                }
                select(indexAt(event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                select(indexAt(event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                invalidate();
                if (listener != null) {
                    listener.onSelectEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        if (index < 0 || index == currentIndex) {
            return;
        }
        currentIndex = index;
        invalidate();
        if (listener != null) {
            listener.onSelectIndexItem(indexItems[index], index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (textPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexItems.length; i++) {
            Paint paint = i == currentIndex ? selectedPaint : textPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float y = getPaddingTop() + h * i + h / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(indexItems[i], x, y, paint);
        }
    }
}
