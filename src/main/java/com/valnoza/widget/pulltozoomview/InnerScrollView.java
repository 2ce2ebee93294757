/*
 * ScrollView that, after the standard handling, passes every scroll position change to a
 * ZoomScrollListener if one has been set.
 */
package com.valnoza.widget.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class InnerScrollView extends ScrollView {
    public InnerScrollView(Context context) {
        this(context, null);
    }

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null until setOnScrollViewChangedListener is called. Setting null turns forwarding off.
     */
    private ZoomScrollListener scrollListener;

    @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollViewChangedListener(ZoomScrollListener onScrollViewChangedListener) {
        this.scrollListener = onScrollViewChangedListener;
    }

}
