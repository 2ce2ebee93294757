/*
 * Shows the service unread badge when the captured count is positive and hides it otherwise,
 * keeping its layout space.
 */
package com.valnoza.ui.fragment;

import android.view.View;

class MeUnreadCountUpdater implements Runnable {

    /**
     * This field holds the listener, not the fragment; the view is reached through the listener's
     * own fragment field.
     */
    final MeUnreadCountListener fragment;
    final int unreadCount;

    MeUnreadCountUpdater(MeUnreadCountListener fragment, int unreadCount) {
        this.fragment = fragment;
        this.unreadCount = unreadCount;
    }

    @Override
    public void run() {
        if (unreadCount > 0) {
            this.fragment.fragment.serviceUnreadCount.setVisibility(View.VISIBLE);
        } else {
            this.fragment.fragment.serviceUnreadCount.setVisibility(View.INVISIBLE);
        }
    }
}
