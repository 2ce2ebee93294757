/*
 * A HorizontalScrollView that forwards each change of scroll position to one optional listener.
 * The listener receives the new x and y, and the old position is not passed on. The nested
 * OnScrollListener lets callers implement onScroll instead, because its default onOffsetChanged
 * forwards the same two values to it.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {


    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A single listener slot; null means that no callback is made.
     */
    private OnOffsetChangedListener scrollListener;

    /**
     * 注册滚动监听器
     *
     * @param listener 注册的listener 用于处理监听事件。
     */
    public void setOnScrollListener(OnOffsetChangedListener listener) {
        // Replaces any earlier listener; passing null stops forwarding.
        this.scrollListener = listener;
    }

    /**
     * 监听滚动变化。
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, and only the new position l and t is passed on, not oldl and
        // oldt.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onOffsetChanged(l, t);
        }
    }

    /** The scroll listener under the name the size table uses: x and y of the new scroll position. */
    public interface OnScrollListener extends OnOffsetChangedListener {

        /**
         * Receives the new horizontal position first, then the vertical position.
         */
        void onScroll(int x, int y);

        @Override
        default void onOffsetChanged(int x, int y) {
            // This default makes an onScroll implementation usable anywhere an
            // OnOffsetChangedListener is expected.
            onScroll(x, y);
        }
    }
}
