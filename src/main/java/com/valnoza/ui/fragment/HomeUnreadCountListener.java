/*
 * Unread-count listener that forwards each new count to HomeFragment's service badge.
 */
package com.valnoza.ui.fragment;

import com.qiyukf.unicorn.api.UnreadCountChangeListener;

class HomeUnreadCountListener implements UnreadCountChangeListener {

    final HomeFragment fragment;

    HomeUnreadCountListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnreadCountChange(int count) {
        // The update is posted through runOnUiThread, so the view changes on the UI thread
        // whatever thread delivers the count.
        fragment.mActivity.runOnUiThread(new HomeUnreadBadgeTask(this, count));
    }
}
