package com.valnoza.widget.scroll;

import android.view.MotionEvent;
import android.view.View;

import com.valnoza.widget.overscroll.OverScrollDecor;
import com.valnoza.widget.overscroll.OverScrollListener;

import java.util.ArrayList;
import java.util.List;

/** Bounce over-scroll on a list ({@link OverScrollDecor}) that takes several offset and touch listeners. */
public class ScrollController extends OverScrollDecor {

    private final List<ScrollListener> scrollListeners = new ArrayList<>();
    private final List<View.OnTouchListener> touchListeners = new ArrayList<>();

    public ScrollController(EdgeScrollable scrollable, int orientation) {
        super(scrollable, orientation);
        setOverScrollUpdateListener(new OverScrollListener() {
            @Override
            public void onOverScrollUpdate(OverScrollDecor decor, int state, float offset) {
                for (ScrollListener l : new ArrayList<>(scrollListeners)) {
                    l.onScrolled(ScrollController.this, state, offset);
                }
            }
        });
        setOverScrollTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                for (View.OnTouchListener l : new ArrayList<>(touchListeners)) {
                    l.onTouch(v, event);
                }
                return false;
            }
        });
    }

    public void addScrollListener(ScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addTouchListener(View.OnTouchListener listener) {
        touchListeners.add(listener);
    }
}
