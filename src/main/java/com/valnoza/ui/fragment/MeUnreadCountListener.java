/*
 * Relays unread-count changes to the Me fragment through runOnUiThread, so the badge is changed on
 * the UI thread whichever thread reports the count.
 */
package com.valnoza.ui.fragment;

import com.qiyukf.unicorn.api.UnreadCountChangeListener;

class MeUnreadCountListener implements UnreadCountChangeListener {

    final MeFragment fragment;

    MeUnreadCountListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnreadCountChange(int count) {
        this.fragment.mActivity.runOnUiThread(new MeUnreadCountUpdater(this, count));
    }
}
