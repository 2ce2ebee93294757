package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The home tab strip: its adapter may give each tab extra info ({@link TabInfoProvider}). */
public class PagerSlidingTabStripForHome extends PagerSlidingTabStrip {

    /** Gives each tab's info strings (title, then image URLs and the like). */
    public interface TabInfoProvider {
        String[] getTabInfo(int position);
    }

    public PagerSlidingTabStripForHome(Context context) {
        super(context);
    }

    public PagerSlidingTabStripForHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStripForHome(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
