package com.valnoza.widget.swipebackhelper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** One activity's swipe-back settings and its layout; the setters chain. */
public class SwipeBackPage {

    final Activity activity;
    SwipeBackLayout layout;
    boolean enabled = true;
    boolean edgeOnly = true;
    boolean gestureEnabled = true;
    int duration = 300;
    float scrimAlpha = 0.1f;
    float shadowAlpha = 0.5f;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        enabled = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdgeOnly(boolean only) {
        edgeOnly = only;
        return this;
    }

    /** Duration (ms) of the slide out or back after the finger lifts. */
    public SwipeBackPage setSwipeDuration(int ms) {
        duration = ms;
        return this;
    }

    /** How dark the page below is drawn at the start of a swipe (0..1). */
    public SwipeBackPage setScrimAlpha(float alpha) {
        scrimAlpha = alpha;
        return this;
    }

    public SwipeBackPage setShadowAlpha(float alpha) {
        shadowAlpha = alpha;
        return this;
    }

    /** Whether this page's own swipe gesture is on (off where the system already has one). */
    public SwipeBackPage setGestureEnabled(boolean enable) {
        gestureEnabled = enable;
        return this;
    }

    boolean isActive() {
        return enabled && gestureEnabled;
    }

    /** Puts the swipe layout between the window's decor and its content. */
    void install() {
        if (layout != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        layout = new SwipeBackLayout(activity, this);
        layout.addView(content);
        decor.addView(layout);
    }
}
