package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The new home page's tab strip: it can mark the live-show tab, and hands clicks on its login and show/hide controls
 * to the listeners the page sets.
 */
public class PagerSlidingTabStripForNewHomeFragment extends PagerSlidingTabStrip {

    private boolean showLiveShow;
    private View.OnClickListener loginListener;
    private View.OnClickListener showOrHintListener;

    public PagerSlidingTabStripForNewHomeFragment(Context context) {
        super(context);
    }

    public PagerSlidingTabStripForNewHomeFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStripForNewHomeFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Whether a live room is on: the first tab then carries the dot. */
    public void setShowLiveShow(boolean show) {
        showLiveShow = show;
        setTabCircle(0, show);
    }

    public boolean isShowLiveShow() {
        return showLiveShow;
    }

    public void setLoginListener(View.OnClickListener listener) {
        loginListener = listener;
    }

    public void setShowOrHintListener(View.OnClickListener listener) {
        showOrHintListener = listener;
    }
}
