package com.valnoza.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: draws its items in rows, the middle row is the selection. Dragging or flinging scrolls it and it
 * settles on a whole row; then the listener hears the index. It wraps around unless {@link #setNotLoop()} was called.
 * The "special position" is an item drawn in the highlight colour even when it is not in the middle.
 */
public class LoopView extends View {

    private static final int VISIBLE_ROWS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private boolean loop = true;
    private int initPosition = 0;
    private int specialPos = -1;
    private float textSize;
    private float scrollY;          // offset in pixels from item 0 at the centre
    private int lastNotified = -1;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        outerPaint.setColor(0xffafafaf);
        centerPaint.setColor(0xff313131);
        linePaint.setColor(0xffc5c5c5);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        applyTextSize();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int h = itemHeight();
                scroller.fling(0, (int) scrollY, 0, (int) -velocityY, 0, 0,
                        loop ? Integer.MIN_VALUE / 2 : 0, loop ? Integer.MAX_VALUE / 2 : Math.max(0, (items.size() - 1) * h));
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    private void applyTextSize() {
        outerPaint.setTextSize(textSize);
        centerPaint.setTextSize(textSize);
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        if (size > 0) {
            float rows = scrollY / itemHeight();
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            applyTextSize();
            boolean moving = !scroller.isFinished();
            scroller.forceFinished(true);
            scrollY = rows * itemHeight();
            if (moving) {
                settle();
            }
            requestLayout();
            invalidate();
        }
    }

    public void setTextColor(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    /** Stops the wheel from wrapping around past its ends. */
    public void setNotLoop() {
        loop = false;
        clampAndInvalidate();
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        int position = initPosition;
        if (position >= items.size()) {
            position = items.isEmpty() ? 0 : items.size() - 1;
        }
        scroller.forceFinished(true);
        scrollY = position * itemHeight();
        lastNotified = -1;
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int position) {
        if (position < 0) {
            position = 0;
        }
        initPosition = position;
        if (!items.isEmpty()) {
            scrollY = Math.min(position, items.size() - 1) * itemHeight();
            invalidate();
        }
    }

    /** Moves the wheel to the item and tells the listener. */
    public void setCurrentPosition(int position) {
        if (items.isEmpty()) {
            return;
        }
        if (position < 0 || position >= items.size()) {
            throw new IndexOutOfBoundsException("position " + position + " of " + items.size());
        }
        scroller.forceFinished(true);
        scrollY = position * itemHeight();
        invalidate();
        notifySelected();
    }

    /** The item at this index is drawn highlighted; -1 for none. */
    public void setSpecialPos(int position) {
        specialPos = position;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Same as {@link #getSelectedItem()}. */
    public int getCurrentPosition() {
        return getSelectedItem();
    }

    /** The index of the item in the middle row. */
    public int getSelectedItem() {
        if (items.isEmpty()) {
            return 0;
        }
        int index = Math.round(scrollY / itemHeight());
        return wrap(index);
    }

    private int wrap(int index) {
        int n = items.size();
        if (n == 0) {
            return 0;
        }
        if (loop) {
            index %= n;
            if (index < 0) {
                index += n;
            }
            return index;
        }
        return Math.max(0, Math.min(n - 1, index));
    }

    private int itemHeight() {
        return (int) (textSize * 2.2f) + 1;
    }

    private void scrollBy(float dy) {
        scrollY += dy;
        clampAndInvalidate();
    }

    private void clampAndInvalidate() {
        if (!loop) {
            float max = Math.max(0, (items.size() - 1) * itemHeight());
            scrollY = Math.max(0, Math.min(max, scrollY));
        }
        invalidate();
    }

    private void settle() {
        int h = itemHeight();
        int target = Math.round(scrollY / h) * h;
        if (target != (int) scrollY) {
            scroller.startScroll(0, (int) scrollY, 0, target - (int) scrollY, 200);
            postInvalidateOnAnimation();
        } else {
            notifySelected();
        }
    }

    private void notifySelected() {
        int selected = getSelectedItem();
        if (listener != null && !items.isEmpty() && selected != lastNotified) {
            lastNotified = selected;
            listener.onItemSelected(selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            clampAndInvalidate();
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int wanted = itemHeight() * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, linePaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, linePaint);
        int first = (int) Math.floor(scrollY / h) - VISIBLE_ROWS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ROWS + 2; i++) {
            if (!loop && (i < 0 || i >= items.size())) {
                continue;
            }
            int index = wrap(i);
            float rowCenter = centerY + i * h - scrollY;
            float distance = Math.abs(rowCenter - centerY);
            boolean center = distance < h / 2f;
            Paint paint = center || index == specialPos ? centerPaint : outerPaint;
            int alpha = (int) (255 * Math.max(0.2f, 1f - distance / (h * (VISIBLE_ROWS / 2f + 1))));
            int oldAlpha = paint.getAlpha();
            paint.setAlpha(center ? 255 : alpha);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(items.get(index), x, rowCenter - (fm.ascent + fm.descent) / 2f, paint);
            paint.setAlpha(oldAlpha);
        }
    }

}
