/*
 * A RelativeLayout subclass whose shorter constructors chain to the three-argument one. The
 * two-argument constructor passes -1 as defStyle, and the three-argument one then calls an init
 * method with an empty body.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 尺码层
 */
public class DetailSizeRelativeLayout extends RelativeLayout {

    public DetailSizeRelativeLayout(Context context) {
        this(context, null);
    }

    public DetailSizeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DetailSizeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }


}
