/*
 * Runnable that re-enables the like button of the holder reached through the given click listener.
 */
package com.valnoza.ui.adapter.home;

class EnableLikeButtonRunnable implements Runnable {

    final TypeLookLikeClickListener holder;


    EnableLikeButtonRunnable(TypeLookLikeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.holder.likeButton.setEnabled(true);
    }
}
