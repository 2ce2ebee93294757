package com.valnoza.ui.adapter.holder;

/**
 * Re-enables the reply button of the comment holder reached through the listener.
 */
class EnableButtonRunnable implements Runnable {

    final ProductCommentHolder$3 holder;

    @Override
    public void run() {
        holder.this$0.replyButton.setEnabled(true);
    }

    EnableButtonRunnable(ProductCommentHolder$3 listener) {
        super();
        holder = listener;
    }
}
