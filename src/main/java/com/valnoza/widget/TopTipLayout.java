package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The strip at the top of a screen that holds a one-line tip; the tip helper fills and shows it. */
public class TopTipLayout extends FrameLayout {

    public TopTipLayout(Context context) {
        super(context);
    }

    public TopTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
