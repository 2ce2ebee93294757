/*
 * Loads comment data for CommentActivity with a context passed to the base subscriber; unlike
 * CommentBeanSubscriber it neither ends the loading state nor refreshes on error, and only toasts
 * the error message.
 */
package com.valnoza.ui.activity;

import android.content.Context;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CommentBean;
import com.valnoza.utils.ToastUtil;

class CommentSubscriber extends ResultSubscriber {

    final CommentActivity activity;

    CommentSubscriber(CommentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    public void onCommentLoaded(CommentBean commentBean) {
        activity.commentBean = commentBean;
        activity.bindCommentData();
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        // Any result that is not a CommentBean fails this cast.
        onCommentLoaded((CommentBean) o);
    }
}
