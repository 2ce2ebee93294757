/*
 * Receives comment data for CommentActivity: a result is stored on the activity, bound to the
 * views and ends the loading state, while an error calls refreshData instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CommentBean;

class CommentBeanSubscriber extends ResultSubscriber {

    final CommentActivity activity;

    CommentBeanSubscriber(CommentActivity activity) {
        this.activity = activity;
    }

    public void onCommentLoaded(CommentBean commentBean) {
        activity.commentBean = commentBean;
        activity.bindCommentData();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        activity.refreshData();
    }

    @Override
    public void onNext(Object o) {
        // The raw result is cast, so anything other than a CommentBean fails here.
        onCommentLoaded((CommentBean) o);
    }
}
