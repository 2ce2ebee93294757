/*
 * Turns the root layout of the owning like listener's holder back on when run.
 */
package com.valnoza.ui.adapter;

class ReenableLikeRunnable2 implements Runnable {
    final ProductCommentLikeClickListener owner;

    ReenableLikeRunnable2(ProductCommentLikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.holder.rootLayout.setEnabled(true);
    }
}
