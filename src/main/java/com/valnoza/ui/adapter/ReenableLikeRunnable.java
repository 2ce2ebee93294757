/*
 * When run, it sets the like button enabled again on the holder stored in the given
 * NewHomePopularityLookLikeClickListener.
 */
package com.valnoza.ui.adapter;

class ReenableLikeRunnable implements Runnable {
    final NewHomePopularityLookLikeClickListener likeClickListener;

    ReenableLikeRunnable(NewHomePopularityLookLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void run() {
        this.likeClickListener.holder.likeButton.setEnabled(true);
    }
}
