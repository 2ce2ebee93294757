/*
 * When run, re-enables the follow button held by its NewHomePopularityLookFollowClickListener
 * owner.
 */
package com.valnoza.ui.fragment;

class EnableButtonRunnable implements Runnable {
    final NewHomePopularityLookFollowClickListener owner;

    EnableButtonRunnable(NewHomePopularityLookFollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.followButton.setEnabled(true);
    }
}
