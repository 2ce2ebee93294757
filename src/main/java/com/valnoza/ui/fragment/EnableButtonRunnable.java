package com.valnoza.ui.fragment;

/**
 * Re-enables the owner's follow button when run.
 */
class EnableButtonRunnable implements Runnable {
    final NewHomePopularityLookFragment$10$1 owner;

    EnableButtonRunnable(NewHomePopularityLookFragment$10$1 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.followButton.setEnabled(true);
    }
}
