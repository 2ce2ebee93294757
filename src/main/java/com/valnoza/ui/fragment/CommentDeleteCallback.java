/*
 * Handles the result of deleting one comment in PersonLookFragment. On success it posts a delete
 * event through EventBus, hides loading, removes the comment from the fragment's list and, once
 * the list is empty, refreshes the parent, stops load-more and inserts a placeholder bean before
 * redrawing. On failure it hides loading and toasts the error message.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.event.other.LookShowFeedbackDeleteResultEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

class CommentDeleteCallback extends ResultSubscriber<String> {

    final PersonLookFragment fragment;
    final ProductCommentBean comment;

    CommentDeleteCallback(PersonLookFragment $owner, ProductCommentBean $comment) {
        super();
        this.fragment = $owner;
        this.comment = $comment;
    }

    @Override
    public void onNext(String s) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new LookShowFeedbackDeleteResultEvent(true, comment));
        fragment.hideLoading();
        fragment.comments.remove(comment);
        // After the last real comment is removed, the list holds a single ProductCommentBean built
        // with true instead of being empty.
        if (!CommonUtils.isNotEmpty(fragment.comments)) {
            //更新父页面数据
            fragment.refreshParentActivity();
            //如果列表没有评论,则不可再加载
            fragment.commentList.disableLoadMore();
            ProductCommentBean bean = new ProductCommentBean(true);
            fragment.comments.add(bean);
        }
        fragment.commentAdapter.notifyDataSetChanged();
        // Two or fewer entries, placeholder included, cause initPointcuts to be called again.
        if (fragment.comments.size() <= 2) fragment.initPointcuts();
    }

    @Override
    protected void onError(ResultException e) {
        fragment.hideLoading();
        ToastUtil.showAppToast(e.getMsg());
    }
}
