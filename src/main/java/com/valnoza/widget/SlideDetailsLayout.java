package com.valnoza.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically: the front (first child) and, below it, the details (second child). Pulling up past
 * the end of the front opens the details; pulling down at the top of the details closes them. Each drag past a fifth
 * of the height settles open or closed; the status listener hears the new state.
 */
public class SlideDetailsLayout extends ViewGroup {

    /** Whether the details page is shown. */
    public enum Status {
        CLOSE, OPEN
    }

    Status status = Status.CLOSE;
    SlideDetailsStatusListener statusListener;
    private View frontView;
    private View behindView;
    private float offset;
    private float downY;
    private float downX;
    private final int touchSlop;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(SlideDetailsStatusListener listener) {
        statusListener = listener;
    }

    public Status getStatus() {
        return status;
    }

    public void smoothOpen(boolean smooth) {
        animateTo(-getMeasuredHeight(), Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        animateTo(0, Status.CLOSE, smooth);
    }

    /** Called once the details page is fully open. */
    void onOpened() {
        if (behindView != null) {
            behindView.scrollTo(0, 0);
        }
    }

    private void animateTo(float target, Status newStatus, boolean smooth) {
        final boolean expand = newStatus == Status.OPEN;
        status = newStatus;
        if (!smooth) {
            offset = target;
            requestLayout();
            if (expand) {
                onOpened();
            }
            if (statusListener != null) {
                statusListener.onStatusChanged(status);
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(offset, target).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new SlideDetailsAnimatorListener(this, true));
        animator.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            frontView = getChildAt(0);
        }
        if (getChildCount() > 1) {
            behindView = getChildAt(1);
        }
    }

    private View front() {
        return frontView != null ? frontView : getChildAt(0);
    }

    private View behind() {
        return behindView != null ? behindView : getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = (int) offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
                    return false;
                }
                if (status == Status.CLOSE) {
                    return dy < 0 && !front().canScrollVertically(1);
                }
                return dy > 0 && !behind().canScrollVertically(-1);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float height = getMeasuredHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                float base = status == Status.OPEN ? -height : 0;
                offset = Math.max(-height, Math.min(0, base + dy));
                requestLayout();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float moved = status == Status.OPEN ? offset + height : -offset;
                if (moved > height / 5f) {
                    if (status == Status.OPEN) {
                        smoothClose(true);
                    } else {
                        smoothOpen(true);
                    }
                } else if (status == Status.OPEN) {
                    smoothOpen(true);
                } else {
                    smoothClose(true);
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.offset = offset;
        state.status = status.ordinal();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        offset = saved.offset;
        status = Status.values()[saved.status];
        requestLayout();
    }

    /** The offset and status across re-creation. */
    static class SavedState extends BaseSavedState {
        float offset;
        int status;

        SavedState(Parcel source) {
            super(source);
            offset = source.readFloat();
            status = source.readInt();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(offset);
            out.writeInt(status);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new SlideDetailsSavedStateCreator();
    }
}
