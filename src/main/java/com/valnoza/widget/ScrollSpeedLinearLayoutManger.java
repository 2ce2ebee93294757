/*
 * Makes smoothScrollToPosition on a RecyclerView scroll at a fixed rate per pixel. It does this by
 * returning a custom LinearSmoothScroller whose direction comes from this layout manager.
 */
package com.valnoza.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    private float scrollSpeed = 25f;
    private Context context;
    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.context = context;
        updateScrollSpeed();
    }

    public void updateScrollSpeed() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by density so that calculateSpeedPerPixel's division cancels it. Call again if
        // the display density changes.
        scrollSpeed = 0.03f * displayMetrics.density;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // With matching densities this is 0.03 ms per pixel, so a 1000 px scroll takes
                // about 30 ms on any screen.
                return scrollSpeed/displayMetrics.density;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager so the scroll direction follows its orientation
                // and layout direction.
                return ScrollSpeedLinearLayoutManger.this
                        .computeScrollVectorForPosition(targetPosition);
            }

        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
