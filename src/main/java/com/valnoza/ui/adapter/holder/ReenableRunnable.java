/*
 * When run, it sets back to enabled the reply button of the holder reached through the given reply
 * listener.
 */
package com.valnoza.ui.adapter.holder;

class ReenableRunnable implements Runnable {

    final UserPhotoReplyClickListener owner;

    ReenableRunnable(UserPhotoReplyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.holder.replyView.setEnabled(true);
    }
}
