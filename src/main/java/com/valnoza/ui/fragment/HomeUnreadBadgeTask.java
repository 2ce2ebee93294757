/*
 * Runnable that shows HomeFragment's service badge when the unread count is positive and hides it
 * otherwise.
 */
package com.valnoza.ui.fragment;

import android.view.View;

class HomeUnreadBadgeTask implements Runnable {

    final HomeUnreadCountListener listener;
    final int count;

    HomeUnreadBadgeTask(HomeUnreadCountListener listener, int count) {
        this.listener = listener;
        this.count = count;
    }

    @Override
    public void run() {
        if (count > 0) {
            listener.fragment.serviceBadge.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's layout space, unlike GONE, so the layout doesn't shift.
            listener.fragment.serviceBadge.setVisibility(View.INVISIBLE);
        }
    }
}
