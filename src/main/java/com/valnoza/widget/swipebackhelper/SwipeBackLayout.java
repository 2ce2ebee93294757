package com.valnoza.widget.swipebackhelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds an activity's content: a drag from the left edge (or anywhere, when not edge-only) moves the page right over a
 * darkened background; let go past a third of the width (or flung right) it slides out and the activity finishes,
 * else it slides back.
 */
class SwipeBackLayout extends FrameLayout {

    private final SwipeBackPage page;
    private final int edgeSize;
    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX;
    private float downY;
    private boolean dragging;
    private float offset;
    private VelocityTracker velocityTracker;

    SwipeBackLayout(Context context, SwipeBackPage page) {
        super(context);
        this.page = page;
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 4;
        setWillNotDraw(false);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!page.isActive() || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                boolean fromEdge = !page.edgeOnly || downX <= edgeSize;
                if (fromEdge && dx > touchSlop && dx > Math.abs(dy) * 2) {
                    dragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(Math.max(0, ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                boolean out = offset > getWidth() / 3f || velocity > minFlingVelocity;
                settle(out);
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float x) {
        offset = x;
        View content = content();
        if (content != null) {
            content.setTranslationX(x);
        }
        invalidate();
    }

    private void settle(final boolean out) {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, out ? getWidth() : 0).setDuration(page.duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (out && !page.activity.isFinishing()) {
                    page.activity.finish();
                    page.activity.overridePendingTransition(0, 0);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (offset > 0 && getWidth() > 0) {
            float left = 1f - offset / getWidth();
            int alpha = (int) (255 * page.scrimAlpha * left);
            canvas.drawColor(alpha << 24);
        }
        super.dispatchDraw(canvas);
    }
}
