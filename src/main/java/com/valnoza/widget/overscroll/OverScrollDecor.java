package com.valnoza.widget.overscroll;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.valnoza.widget.scroll.EdgeScrollable;

/**
 * Bounce over-scroll on a list: a drag that goes on past the list's start or end moves the whole view with resistance
 * (offset = drag / 3) and springs it back on release. The listener hears each offset with the state
 * (idle, dragging past the start, past the end, bouncing back).
 */
public class OverScrollDecor implements View.OnTouchListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAG_START_SIDE = 1;
    public static final int STATE_DRAG_END_SIDE = 2;
    public static final int STATE_BOUNCE_BACK = 3;
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    private static final float RESISTANCE = 3f;

    private final EdgeScrollable scrollable;
    private final boolean horizontal;
    private OverScrollListener updateListener;
    private View.OnTouchListener touchListener;
    private int state = STATE_IDLE;
    private float lastPos;
    private boolean tracking;
    private float offset;
    private ValueAnimator bounceAnimator;

    public OverScrollDecor(EdgeScrollable scrollable, int orientation) {
        this.scrollable = scrollable;
        this.horizontal = orientation == ORIENTATION_HORIZONTAL;
        scrollable.getView().setOnTouchListener(this);
        scrollable.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setOverScrollUpdateListener(OverScrollListener listener) {
        updateListener = listener;
    }

    /** Hears every touch on the list (after the over-scroll handling). */
    public void setOverScrollTouchListener(View.OnTouchListener listener) {
        touchListener = listener;
    }

    public int getCurrentState() {
        return state;
    }

    public View getView() {
        return scrollable.getView();
    }

    private float pos(MotionEvent e) {
        return horizontal ? e.getX() : e.getY();
    }

    private void applyOffset(float value, int newState) {
        offset = value;
        state = newState;
        View v = scrollable.getView();
        if (horizontal) {
            v.setTranslationX(value);
        } else {
            v.setTranslationY(value);
        }
        notifyUpdate();
    }

    /** Tells the listener the current offset and state. */
    protected void notifyUpdate() {
        if (updateListener != null) {
            updateListener.onOverScrollUpdate(this, state, offset);
        }
    }

    public float getOffset() {
        return offset;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = handle(event);
        if (touchListener != null) {
            touchListener.onTouch(v, event);
        }
        return consumed;
    }

    private boolean handle(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPos = pos(event);
                tracking = false;
                if (bounceAnimator != null && bounceAnimator.isRunning()) {
                    bounceAnimator.cancel();
                    tracking = offset != 0;
                }
                return false;
            case MotionEvent.ACTION_MOVE: {
                float p = pos(event);
                float delta = p - lastPos;
                lastPos = p;
                if (!tracking) {
                    if ((delta > 0 && scrollable.isAtStart()) || (delta < 0 && scrollable.isAtEnd())) {
                        tracking = true;
                    } else {
                        return false;
                    }
                }
                float next = offset + delta / RESISTANCE;
                if ((offset > 0 && next <= 0) || (offset < 0 && next >= 0)) {
                    tracking = false;
                    applyOffset(0, STATE_IDLE);
                    return false;
                }
                applyOffset(next, next > 0 ? STATE_DRAG_START_SIDE : STATE_DRAG_END_SIDE);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    bounceBack();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void bounceBack() {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, 0f).setDuration(300);
        bounceAnimator = animator;
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                applyOffset(value, value == 0f ? STATE_IDLE : STATE_BOUNCE_BACK);
            }
        });
        animator.start();
    }
}
