/*
 * A nested list that can hand a fling on to the parent list given through setmParentRecyclerView.
 * fling() stores the velocity of an accepted upward fling, and the scroll listener sums the dy
 * scrolled since that fling. When scrolling goes idle with the list at its top, flingParent flings
 * the parent from both values and then clears them. A new ACTION_DOWN drops the stored velocity.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.utils.ResourceUtils;

/**
 * 首页 内嵌式 的 RecyclerView
 * 处理与父 RecyclerView 之间的嵌套滑动
 */
public class ChildRecyclerViewForHome extends LoadMoreRecycleView {
    private ParentRecyclerViewForHome parentRecyclerView;
    private final DensityConverter densityConverter = new DensityConverter(getContext());

    private int minFlingDistance = 0;
    /**
     * Sum of dy since the last recorded fling; it is reset on the first onScrolled after that
     * fling and after each hand-off.
     */
    private int scrollDistance;
    /**
     * Set by fling() so the next onScrolled restarts scrollDistance from zero.
     */
    private boolean flingPending;
    /**
     * Velocity of the last accepted upward fling, or 0 when there is nothing to hand on.
     */
    private int pendingVelocity = 0;

    public ChildRecyclerViewForHome(Context context) {
        super(context);
        minFlingDistance = densityConverter.toPx(4d * ResourceUtils.getScreenHeight());
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        initScrollListener();
    }

    public ChildRecyclerViewForHome(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        minFlingDistance = densityConverter.toPx(4d * ResourceUtils.getScreenHeight());
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        initScrollListener();
    }

    public ChildRecyclerViewForHome(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minFlingDistance = densityConverter.toPx(4d * ResourceUtils.getScreenHeight());
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        initScrollListener();
    }

    public void setmParentRecyclerView(ParentRecyclerViewForHome parentRecyclerView) {
        this.parentRecyclerView = parentRecyclerView;
    }

    private void initScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle follows both a finished fling and a stopped drag; flingParent returns early
                // unless a velocity is stored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    flingParent();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if (flingPending) {
                    scrollDistance = 0;
                    flingPending = false;
                }
                scrollDistance += dy;

            }
        });
    }

    /**
     * 子列表滑到顶部停止后，把剩余的速度交给父列表继续 fling
     */
    private void flingParent() {
        parentRecyclerView = getParentRecyclerView();
        if (parentRecyclerView == null) {
            return;
        }
        if (!isAtTop()) {
            return;
        }

        if (pendingVelocity == 0) {
            return;
        }

        double pxVelocity = densityConverter.toPx(pendingVelocity);

        // The velocity is passed on only when it exceeds the size of the child's
        // scrollDistance.
        if (pxVelocity > Math.abs(scrollDistance)) {
            // The parent's velocity is the negated conversion of the stored velocity plus the
            // distance already scrolled.
            parentRecyclerView.fling(0, -densityConverter.toPx(pxVelocity + scrollDistance));
        }

        // Both are cleared whether or not the parent was flung, so one fling is handed on at most
        // once.
        scrollDistance = 0;
        pendingVelocity = 0;
    }


    private ParentRecyclerViewForHome getParentRecyclerView() {
        return parentRecyclerView;
    }

    public Boolean isAtTop() {
        // canScrollVertically(-1) is false when nothing lies above, which means the list is at its
        // top.
        return !canScrollVertically(-1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch cancels any hand-off from an earlier fling.
            pendingVelocity = 0;
        }
        return super.dispatchTouchEvent(event);


    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (!isAttachedToWindow()) {
            return false;
        }

        boolean fling = super.fling(velocityX, velocityY);
        // Only upward flings (negative velocityY) that RecyclerView accepted are stored; any other
        // case clears the stored velocity.
        if (fling && velocityY < 0) {
            flingPending = true;
            pendingVelocity = velocityY;
        } else {
            pendingVelocity = 0;
        }
        return fling;
    }
}
