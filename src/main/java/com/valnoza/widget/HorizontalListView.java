package com.valnoza.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * A list that lays its adapter's views out side by side and scrolls sideways (drag and fling), recycling the views that
 * leave the screen. Item clicks and long clicks go to the AdapterView listeners.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /** Hears the list's scroll state. */
    public interface OnScrollStateChangedListener {
        enum ScrollState {
            SCROLL_STATE_IDLE,
            SCROLL_STATE_TOUCH_SCROLL,
            SCROLL_STATE_FLING
        }

        void onScrollStateChanged(ScrollState scrollState);
    }

    final Scroller flingTracker;
    final GestureDetector gestureDetector;
    ListAdapter adapter;
    int leftAdapterIndex = -1;
    int rightAdapterIndex = -1;
    int currentX;
    int nextX;
    int maxX = Integer.MAX_VALUE;
    int displayOffset;
    boolean dataChanged = false;
    boolean lowDataNotified = false;
    boolean touchBlocked = false;
    OnClickListener clickListener;
    private final List<Queue<View>> removedViewsCache = new ArrayList<>();
    private final Rect rect = new Rect();
    private View viewBeingTouched;
    private OnScrollStateChangedListener scrollStateListener;
    private OnScrollStateChangedListener.ScrollState currentScrollState =
            OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;
    private final DataSetObserver dataObserver = new HorizontalListDataObserver(this);

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flingTracker = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalListViewGestureListener(this));
        setOnTouchListener(new HorizontalListTouchListener(this));
        setWillNotDraw(false);
        reset();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        scrollStateListener = listener;
    }

    void setCurrentScrollState(OnScrollStateChangedListener.ScrollState state) {
        if (currentScrollState != state && scrollStateListener != null) {
            scrollStateListener.onScrollStateChanged(state);
        }
        currentScrollState = state;
    }

    void reset() {
        leftAdapterIndex = -1;
        rightAdapterIndex = -1;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        removedViewsCache.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
            for (int i = 0; i < adapter.getViewTypeCount(); i++) {
                removedViewsCache.add(new ArrayDeque<View>());
            }
        }
        removeAllViewsInLayout();
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private Queue<View> cacheFor(int position) {
        int type = adapter.getItemViewType(position);
        return type >= 0 && type < removedViewsCache.size() ? removedViewsCache.get(type) : null;
    }

    private void recycle(int position, View view) {
        Queue<View> cache = cacheFor(position);
        if (cache != null) {
            cache.offer(view);
        }
    }

    private View obtainView(int position) {
        Queue<View> cache = cacheFor(position);
        View convert = cache == null ? null : cache.poll();
        return adapter.getView(position, convert, this);
    }

    private void addAndMeasureChild(View child, int viewPos) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY),
                getPaddingTop() + getPaddingBottom(), params.height);
        int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        invalidate();
        if (dataChanged) {
            int oldCurrentX = currentX;
            removeAllViewsInLayout();
            reset();
            nextX = oldCurrentX;
            dataChanged = false;
        }
        if (flingTracker.computeScrollOffset()) {
            nextX = flingTracker.getCurrX();
        }
        if (nextX < 0) {
            nextX = 0;
            flingTracker.forceFinished(true);
            setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        } else if (nextX > maxX) {
            nextX = maxX;
            flingTracker.forceFinished(true);
            setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        }
        int dx = currentX - nextX;
        removeNonVisibleChildren(dx);
        fillList(dx);
        positionChildren(dx);
        currentX = nextX;
        if (flingTracker.isFinished()) {
            if (currentScrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING) {
                setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
            }
        } else {
            post(new HorizontalListLayoutRunner(this));
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        while (rightEdge + dx < width && rightAdapterIndex + 1 < adapter.getCount()) {
            rightAdapterIndex++;
            if (leftAdapterIndex < 0) {
                leftAdapterIndex = rightAdapterIndex;
            }
            View child = obtainView(rightAdapterIndex);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightAdapterIndex == adapter.getCount() - 1) {
                maxX = Math.max(0, currentX + rightEdge - width);
            }
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > 0 && leftAdapterIndex >= 1) {
            leftAdapterIndex--;
            View child = obtainView(leftAdapterIndex);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleChildren(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycle(leftAdapterIndex, child);
            removeViewInLayout(child);
            leftAdapterIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycle(rightAdapterIndex, child);
            removeViewInLayout(child);
            rightAdapterIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionChildren(int dx) {
        if (getChildCount() > 0) {
            displayOffset += dx;
            int left = displayOffset + getPaddingLeft();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                int top = getPaddingTop();
                child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    /** Scrolls by the given pixels (positive: toward later items). */
    public void scrollTo(int x) {
        flingTracker.startScroll(nextX, 0, x - nextX, 0);
        setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
        requestLayout();
    }

    void handleScrollDelta(int delta) {
        // the next layout pass moves the children by the change of nextX
    }

    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        flingTracker.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
        requestLayout();
        return true;
    }

    boolean handleDown(MotionEvent e) {
        touchBlocked = !flingTracker.isFinished();
        flingTracker.forceFinished(true);
        setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        clearPressedState();
        if (!touchBlocked) {
            int index = getChildIndex((int) e.getX(), (int) e.getY());
            if (index >= 0) {
                viewBeingTouched = getChildAt(index);
                if (viewBeingTouched != null) {
                    viewBeingTouched.setPressed(true);
                    refreshDrawableState();
                }
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (flingTracker == null || flingTracker.isFinished()) {
                setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
            }
            requestParentNotIntercept(false);
            clearPressedState();
        }
        return super.onTouchEvent(event);
    }

    void clearPressedState() {
        if (viewBeingTouched != null) {
            viewBeingTouched.setPressed(false);
            refreshDrawableState();
            viewBeingTouched = null;
        }
    }

    void clearPressedChild() {
        clearPressedState();
    }

    int getChildIndex(int x, int y) {
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).getHitRect(rect);
            if (rect.contains(x, y)) {
                return index;
            }
        }
        return -1;
    }

    void requestParentNotIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
