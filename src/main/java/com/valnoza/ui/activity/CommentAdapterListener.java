/*
 * Re-evaluates the comment screen's submit button whenever a picture in the adapter is clicked;
 * the position is not passed on.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.adapter.PictureClickListener;

class CommentAdapterListener implements PictureClickListener {

    final CommentActivity activity;

    CommentAdapterListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(int position) {
        activity.updateSubmitButton();
    }
}
