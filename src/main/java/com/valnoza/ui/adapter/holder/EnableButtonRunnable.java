package com.valnoza.ui.adapter.holder;

/**
 * Re-enables the reply button of the comment holder reached through the listener.
 */
class EnableButtonRunnable implements Runnable {

    final ProductCommentHolder$3 holder;

    @Override
    public void run() {
        holder.commentHolder.replyButton.setEnabled(true);
    }

    EnableButtonRunnable(ProductCommentHolder$3 listener) {
        super();
        holder = listener;
    }
}
