package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The tab strip whose tabs carry a corner mark (the red dot of {@link PagerSlidingTabStrip#setTabCircle}). */
public class PagerSlidingTabStripForCornerMark extends PagerSlidingTabStrip {

    public PagerSlidingTabStripForCornerMark(Context context) {
        super(context);
    }

    public PagerSlidingTabStripForCornerMark(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStripForCornerMark(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
