/*
 * Measures its height as the sum of every item's measured height, so the RecyclerView reports a
 * height that fits all of its items. The width is the spec size whatever its mode.
 */
package com.valnoza.other;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class StyleLinearLayoutManager extends LinearLayoutManager {

    public StyleLinearLayoutManager(Context context) {
        super(context);
    }

    public StyleLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int height = 0;
        int width = View.MeasureSpec.getSize(widthSpec);
        int itemCount = getItemCount();

        // Each measure pass binds and measures every adapter position, so the cost grows with item
        // count. An empty adapter gives height 0.
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            measureChild(view, 0, 0);
            height += view.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }
}
