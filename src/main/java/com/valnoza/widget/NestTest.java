/*
 * A NestedScrollView in which any call to fling(int) leaves the scroll position as it is.
 */
package com.valnoza.widget;

import android.content.Context;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;

public class NestTest extends NestedScrollView {
    public NestTest(Context context) {
        super(context);
    }

    public NestTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The superclass is not called, so no fling animation starts. Drag scrolling is unaffected
     * because only fling is overridden.
     */
    @Override
    public void fling(int velocityY) {
        // Fling is ignored.
    }
}
