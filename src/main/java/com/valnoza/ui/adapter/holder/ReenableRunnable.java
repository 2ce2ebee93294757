package com.valnoza.ui.adapter.holder;

/**
 * When run, sets the holder's reply button enabled again.
 */
class ReenableRunnable implements Runnable {

    final UserPhotoHolder$3 owner;

    ReenableRunnable(UserPhotoHolder$3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.holder.replyView.setEnabled(true);
    }
}
