package com.valnoza.widget.observable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that tells its {@link ScrollObserver}s its vertical scroll offset as it changes, when a touch starts,
 * when it ends (with the direction the content went), and when scrolling comes to rest.
 */
public class ObservableRecyclerView extends RecyclerView {

    private final List<ScrollObserver> observers = new ArrayList<>();
    private ScrollObserver callbacks;
    private int prevScrollY;
    private int downScrollY;
    private boolean firstScroll;
    private boolean dragging;

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The one observer set through this call (replaces the previous one). */
    public void setScrollViewCallbacks(ScrollObserver listener) {
        callbacks = listener;
    }

    public void setScrollObserver(ScrollObserver observer) {
        setScrollViewCallbacks(observer);
    }

    public void addScrollObserver(ScrollObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeScrollObserver(ScrollObserver observer) {
        observers.remove(observer);
    }

    /** The current vertical scroll offset. */
    public int getCurrentScrollY() {
        return computeVerticalScrollOffset();
    }

    private List<ScrollObserver> all() {
        List<ScrollObserver> list = new ArrayList<>(observers);
        if (callbacks != null && !list.contains(callbacks)) {
            list.add(callbacks);
        }
        return list;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        int scrollY = computeVerticalScrollOffset();
        if (scrollY == prevScrollY && dy == 0) {
            return;
        }
        prevScrollY = scrollY;
        for (ScrollObserver o : all()) {
            o.onScrollChanged(scrollY, firstScroll, dragging);
        }
        firstScroll = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            for (ScrollObserver o : all()) {
                o.onScrollIdle();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onDown();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!dragging) {
                    onDown();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int scrollY = computeVerticalScrollOffset();
                ScrollState state = scrollY > downScrollY ? ScrollState.UP
                        : scrollY < downScrollY ? ScrollState.DOWN : ScrollState.STOP;
                for (ScrollObserver o : all()) {
                    o.onUpOrCancelMotionEvent(state);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onDown() {
        dragging = true;
        firstScroll = true;
        downScrollY = computeVerticalScrollOffset();
        for (ScrollObserver o : all()) {
            o.onDownMotionEvent();
        }
    }
}
