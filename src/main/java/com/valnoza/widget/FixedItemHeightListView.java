/*
 * Makes a ListView measure to the full height of all its items instead of the height its parent
 * offers, as needed when the list sits inside another scrolling container.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class FixedItemHeightListView extends ListView {
    public FixedItemHeightListView(Context context) {
        super(context);
    }

    public FixedItemHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedItemHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size clear of the two high bits MeasureSpec uses for the
        // mode, and AT_MOST with this bound lets ListView sum all item heights.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
