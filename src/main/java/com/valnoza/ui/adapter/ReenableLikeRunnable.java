package com.valnoza.ui.adapter;

/**
 * Turns the captured holder's like button back on when run.
 */
class ReenableLikeRunnable implements Runnable {
    final NewHomePopularityLookLikeClickListener adapter;

    ReenableLikeRunnable(NewHomePopularityLookLikeClickListener likeClickListener) {
        this.adapter = likeClickListener;
    }

    @Override
    public void run() {
        this.adapter.holder.likeButton.setEnabled(true);
    }
}
