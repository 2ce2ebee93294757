/*
 * Runnable that, when run, re-enables the reply button of the CommentHolder held by the given
 * reply click listener.
 */
package com.valnoza.ui.adapter.holder;

class EnableButtonRunnable implements Runnable {

    final ProductCommentReplyClickListener holder;

    @Override
    public void run() {
        holder.holder.replyButton.setEnabled(true);
    }

    EnableButtonRunnable(ProductCommentReplyClickListener listener) {
        super();
        holder = listener;
    }
}
