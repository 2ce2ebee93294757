/*
 * A LinearLayout subclass that adds no behavior of its own; each of its three constructors hands
 * its arguments straight to the matching LinearLayout constructor.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConsumeLinearLayout extends LinearLayout {
    public ConsumeLinearLayout(Context context) {
        super(context);
    }

    public ConsumeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConsumeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
