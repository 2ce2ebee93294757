package com.valnoza.ui.adapter.home;

class EnableLikeButtonRunnable implements Runnable {

    final TypeLookHolder$4 holder;


    EnableLikeButtonRunnable(TypeLookHolder$4 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.holder.likeButton.setEnabled(true);
    }
}
