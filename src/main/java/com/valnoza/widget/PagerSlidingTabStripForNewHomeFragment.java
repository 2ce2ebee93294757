package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valnoza.core.AppConfig;
import com.valnoza.ui.contract.DataCallback;

/**
 * The new home page's tab strip: it can mark the live-show tab (page 1), and hands taps on its tabs on. The page's
 * strip (with the page's listeners): the live tab asks a signed-out user to sign in (login listener); any other tab
 * selects its page, and a tab other than the feed's (0) shows the tab bar (show/hide listener, given the tab; page 0
 * hides it). The feed's navigator row (no listeners) hands its live (1) and clothes (2) tabs to the home page
 * (the activity's DataCallback: onLoadFailure opens the live tab, onLoadSuccess the clothes tab).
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

    /** Whether a live room is on: the live tab (1) then carries the dot. */
    public void setShowLiveShow(boolean show) {
        showLiveShow = show;
        setTabCircle(1, show);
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

    @Override
    void onTabClick(int position, View tab) {
        if (showOrHintListener == null && (position == 1 || position == 2) && getContext() instanceof DataCallback) {
            if (position == 1) {
                ((DataCallback) getContext()).onLoadFailure();
            } else {
                ((DataCallback) getContext()).onLoadSuccess();
            }
            return;
        }
        if (position == 1 && loginListener != null && !AppConfig.getInstance().isLoggedIn()) {
            loginListener.onClick(tab);
            return;
        }
        super.onTabClick(position, tab);
        if (showOrHintListener != null) {
            showOrHintListener.onClick(position == 0 ? null : tab);
        }
    }
}
