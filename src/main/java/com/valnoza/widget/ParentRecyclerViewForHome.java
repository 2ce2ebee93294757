/*
 * Outer vertical list of a nested pair whose inner ChildRecyclerViewForHome comes from a
 * NewHomeAdapter. The layout manager built by setupLayoutManager lets this list scroll only while
 * there is no child or the child reports it is at its top. While this list is at its bottom,
 * onTouchEvent passes each finger movement to the child with scrollBy. A fling toward the end
 * records its velocity, and the scroll listener sums dy from that fling onward. When scrolling
 * goes idle at the bottom, settleNestedScroll turns the fling distance this list did not use into
 * a new fling of the child.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.ui.adapter.NewHomeAdapter;
import com.valnoza.utils.ResourceUtils;

public class ParentRecyclerViewForHome extends RecyclerView {
    /**
     * Null until setupLayoutManager runs, so getLinearLayoutManager returns null before then.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Used by settleNestedScroll to turn the recorded velocity into a total distance and the
     * leftover distance back into a velocity.
     */
    private final DensityConverter flingHelper;
    private int maxFlingDistance = 0;
    /**
     * Y of the previous event seen by onTouchEvent; 0f means no baseline yet, and
     * dispatchTouchEvent resets it on every event other than ACTION_MOVE.
     */
    private float lastTouchY = 0f;
    /**
     * Running total of dy since the current fling started or since the last idle state; compared
     * with the fling's total distance in settleNestedScroll.
     */
    int accumulatedScrollY = 0;
    /**
     * Set by fling so that the next onScrolled zeroes the total before adding, leaving only the
     * fling's own distance counted.
     */
    boolean pendingFlingReset = false;
    /**
     * velocityY of the last successful fling toward the end, otherwise 0; cleared on ACTION_DOWN
     * and after each settle.
     */
    private int pendingFlingVelocity = 0;

    public ParentRecyclerViewForHome(Context context) {
        super(context);
        this.flingHelper = new DensityConverter(getContext());
        maxFlingDistance = flingHelper.getVelocityByDistance(Double.valueOf(ResourceUtils.getScreenHeight() * 4));
        // Going idle hands any unused fling distance to the child; each onScrolled adds its dy to
        // the running total.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    settleNestedScroll();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //fling动画走的时候距离从0开始，所以要及时清空accumulatedScrollY
                if (pendingFlingReset) {
                    accumulatedScrollY = 0;
                    pendingFlingReset = false;
                }

                // Example: after fling, onScrolled with dy 30 then 40 gives 0 + 30 = 30, then 70.
                accumulatedScrollY += dy;
            }
        });
    }

    public ParentRecyclerViewForHome(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs );
        this.flingHelper = new DensityConverter(getContext());
        maxFlingDistance = flingHelper.getVelocityByDistance(Double.valueOf(ResourceUtils.getScreenHeight() * 4));
        // Same listener as in the one-argument constructor, so every construction path keeps the
        // fling bookkeeping.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    settleNestedScroll();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //fling动画走的时候距离从0开始，所以要及时清空accumulatedScrollY
                if (pendingFlingReset) {
                    accumulatedScrollY = 0;
                    pendingFlingReset = false;
                }

                accumulatedScrollY += dy;
            }
        });
    }

    public ParentRecyclerViewForHome(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.flingHelper = new DensityConverter(getContext());
        maxFlingDistance = flingHelper.getVelocityByDistance(Double.valueOf(ResourceUtils.getScreenHeight() * 4));
        // Same listener as in the other constructors.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    settleNestedScroll();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //fling动画走的时候距离从0开始，所以要及时清空accumulatedScrollY
                if (pendingFlingReset) {
                    accumulatedScrollY = 0;
                    pendingFlingReset = false;
                }

                accumulatedScrollY += dy;
            }
        });
    }

    private void flingChild(int speed) {
        ChildRecyclerViewForHome child = getChildRecyclerView();
        if (child != null) {
            child.fling(0, speed);
        }
    }

    /**
     * Example: if getFlingDistance returns 2000 and accumulatedScrollY is 1500, the child is flung
     * with the velocity for the remaining 500; if this list used the whole distance, the child is
     * not flung.
     */
    private void settleNestedScroll() {
        //嵌套滑动结束后调用，解决转速过快或者滑动误差导致的内层recyclerView不能及时滑到最顶部
        if (isAtBottom() && pendingFlingVelocity != 0) {
            double totalDistance = flingHelper.getFlingDistance(pendingFlingVelocity);
            if (totalDistance > this.accumulatedScrollY) {
                double offset = totalDistance - Double.valueOf(accumulatedScrollY);
                flingChild(flingHelper.getVelocityByDistance(offset));
            }
        }
        // The reset runs even when no child fling happens, so the next fling starts its
        // bookkeeping from zero.
        accumulatedScrollY = 0;
        pendingFlingVelocity = 0;
    }

    /**
     * Returns null when the adapter is missing or is not a NewHomeAdapter; the adapter decides
     * which child is returned.
     */
    private ChildRecyclerViewForHome getChildRecyclerView() {
        Adapter adapter = getAdapter();
        if (adapter instanceof NewHomeAdapter) {
            return ((NewHomeAdapter) adapter).getChildRecyclerView();
        }
        return null;
    }

    /**
     * Must be called to give the list its layout manager; every call replaces it with a new
     * instance.
     */
    public void setupLayoutManager() {
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                ChildRecyclerViewForHome child = getChildRecyclerView();
                // Blocks this list's own vertical scrolling while the child exists and is not at
                // its top, so the child scrolls back to its top first.
                return child == null || child.isAtTop();
            }

            @Override
            public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    // An exception while scrolling is printed and reported as 0 pixels consumed
                    // instead of propagating.
                    return super.scrollVerticallyBy(dy, recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }


            @Override
            public boolean supportsPredictiveItemAnimations() {
                // Turns off predictive item animations, so layout runs in a single pass without
                // pre-layout.
                return false;
            }

            @Override
            public void onLayoutChildren(Recycler recycler, State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void addDisappearingView(View child) {
                try {
                    super.addDisappearingView(child);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(layoutManager);
    }

    public boolean isFirstChildAssortHolder() {
        // Looks at the first attached child view, i.e. the topmost view currently laid out, not
        // adapter position 0.
        return getChildViewHolder(getChildAt(0)) instanceof NewHomeAdapter.AssortHolder;
    }

    public boolean isAtBottom() {
        // True once the list can no longer scroll toward its end.
        return !canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A new touch cancels any pending handoff to the child and stops a running fling, so a
        // later idle state does not fling the child.
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            pendingFlingVelocity = 0;
            stopScroll();
        }

        // Any event other than a move clears the baseline, so each gesture's first event in
        // onTouchEvent sets it and forwards zero distance.
        if (event == null || event.getAction() != MotionEvent.ACTION_MOVE) {
            lastTouchY = 0f;
        }

        // Exceptions from dispatch are printed, and the event is then reported as not handled.
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean flingResult = super.fling(velocityX, velocityY);
        // Only a successful fling toward the end is recorded; a failed or backward fling stores 0,
        // so settleNestedScroll does nothing.
        if (flingResult && velocityY > 0) {
            pendingFlingReset = true;
        } else {
            velocityY = 0;
        }
        pendingFlingVelocity = velocityY;
        return flingResult;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return this.layoutManager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // First event after a reset: its own Y becomes the baseline.
        if(lastTouchY == 0f){
            lastTouchY = event.getY();
        }
        // At the bottom, the finger delta goes to the child while super still handles the event.
        // Example: lastTouchY 500 and event Y 460 give childDis 40, so the child scrolls 40 px
        // toward its end.
        if (isAtBottom()) {
            ChildRecyclerViewForHome child = getChildRecyclerView();
            if (child != null) {
                int childDis = (int) (lastTouchY - event.getY());
                if (childDis != 0) {
                    child.scrollBy(0, childDis);
                }
            }
        }
        lastTouchY = event.getY();
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
