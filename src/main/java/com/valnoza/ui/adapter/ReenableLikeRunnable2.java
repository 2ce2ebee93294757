package com.valnoza.ui.adapter;

/**
 * When run, re-enables the like area, rootLayout, of the owner's holder.
 */
class ReenableLikeRunnable2 implements Runnable {
    final ProductCommentAdapter$2 owner;

    ReenableLikeRunnable2(ProductCommentAdapter$2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.holder.rootLayout.setEnabled(true);
    }
}
