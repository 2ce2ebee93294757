/*
 * Receives one further page of topic feedback and stores its page info and comments on the tag it
 * was requested for. It touches the fragment's visible list, adapter and load-more footer only if
 * that tag is still selected when the result arrives. A tag the user switched away from during the
 * request still gains the page in its cache, so the appended data is there when the tag is
 * reopened.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SharePhotoListBean;
import com.valnoza.ui.bean.TopicTagBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

class CommentPageCallback extends ResultSubscriber {
    final CommentLoadMoreListener listener;
    final TopicTagBean topicTag;

    CommentPageCallback(CommentLoadMoreListener listener, TopicTagBean topicTag) {
        this.listener = listener;
        this.topicTag = topicTag;
    }

    public void onPageLoaded(SharePhotoListBean bean) {
        // Page info is stored even when the page is empty, so the next load-more counts from this
        // page.
        this.topicTag.pageInfo = bean.pageInfo;
        // The new page is appended to the tag's cache, then the visible list is rebuilt from that
        // cache while the tag is still selected.
        if (CommonUtils.isNotEmpty(bean.feedbackList)) {
            this.topicTag.productCommentBeans.addAll(bean.feedbackList);
            if (this.topicTag == this.listener.fragment.selectedTopicTag) {
                this.listener.fragment.productComments.clear();
                this.listener.fragment.productComments.addAll(this.topicTag.productCommentBeans);
            }
        }

        if (this.topicTag == this.listener.fragment.selectedTopicTag) {
            this.listener.fragment.commentAdapter.notifyDataSetChanged();
            this.listener.fragment.feedList.loadMoreComplete();
        }

    }

    @Override
    protected void onError(ResultException e) {
        // Errors for a tag that is no longer selected are dropped without a toast.
        if (this.topicTag == this.listener.fragment.selectedTopicTag) {
            ToastUtil.showToastCompat(this.listener.fragment.mActivity, e.getMsg());
            this.listener.fragment.feedList.loadMoreComplete();
        }

    }

    @Override
    public void onNext(Object result) {
        this.onPageLoaded((SharePhotoListBean) result);
    }
}
