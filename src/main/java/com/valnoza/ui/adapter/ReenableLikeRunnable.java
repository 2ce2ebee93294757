package com.valnoza.ui.adapter;

/**
 * Turns the captured holder's like button back on when run.
 */
class ReenableLikeRunnable implements Runnable {
    final NewHomePopularityLookAdapter$5 adapter;

    ReenableLikeRunnable(NewHomePopularityLookAdapter$5 paramNewHomePopularityLookAdapter$5) {
        this.adapter = paramNewHomePopularityLookAdapter$5;
    }

    @Override
    public void run() {
        this.adapter.val$holder.likeButton.setEnabled(true);
    }
}
