/*
 * Grid layout manager whose measured height is the sum of its row heights, so the list wraps its
 * content.
 */
package com.valnoza.other;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BrandGridLayoutManager extends GridLayoutManager {


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Binds and measures every item, but only the first item of each row adds its height plus
        // its bottom decoration. With 5 items and 2 spans, items 0, 2 and 4 give three rows.
        int totalItem = getItemCount();
        int heightSum = 0;
        for (int i = 0; i < totalItem; i++) {
            View view = recycler.getViewForPosition(i);
            measureChild(view, 0, 0);
            int position = i % getSpanCount();
            if (position == 0) {//每行的第一项，累加行高
                heightSum += view.getMeasuredHeight() + getBottomDecorationHeight(view);
            }

        }
        heightSum += getPaddingBottom() + getPaddingTop();
        // Width is the spec's size whatever its mode; height also adds the vertical padding.
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), heightSum);
    }


    protected BrandGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
