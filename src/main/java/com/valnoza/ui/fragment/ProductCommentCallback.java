/*
 * Handles the first page of feedback for a topic tag. It stores the page info, binds the topic
 * header and resets the tag's comment cache to this page. If the tag is still selected, the
 * visible list is replaced as well, and load-more and the empty state are set from whether the
 * page has comments. Otherwise only the cache changes.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SharePhotoListBean;
import com.valnoza.ui.bean.TopicTagBean;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;

class ProductCommentCallback extends ResultSubscriber {
    final NewHomePopularityLookFragment fragment;
    final TopicTagBean topicTag;

    ProductCommentCallback(NewHomePopularityLookFragment fragment, TopicTagBean topicTag) {
        this.fragment = fragment;
        this.topicTag = topicTag;
    }

    public void onCommentsLoaded(SharePhotoListBean bean) {
        this.topicTag.pageInfo = bean.pageInfo;
        // The header is bound from this response even when another tag has been selected since the
        // request.
        this.fragment.bindTopicInfo(bean, this.fragment.topicHeader);
        // only the currently selected tag updates the visible list
        if (this.fragment.selectedTopicTag == this.topicTag) {
            this.fragment.productComments.clear();
            // A new list replaces the cache, so pages appended earlier by CommentPageCallback are
            // dropped.
            this.topicTag.productCommentBeans = new ArrayList();
            if (CommonUtils.isNotEmpty(bean.feedbackList)) {
                // Load-more state is reset in both branches, and more loading is enabled only when
                // this page has comments.
                this.fragment.feedList.resetLoadMoreState();
                this.fragment.feedList.setMoreEnabled(true);
                this.fragment.hideEmptyState();
                this.fragment.productComments.addAll(bean.feedbackList);
                this.topicTag.productCommentBeans.addAll(bean.feedbackList);
            } else {
                this.fragment.feedList.resetLoadMoreState();
                this.fragment.feedList.setMoreEnabled(false);
                this.fragment.showEmptyState();
            }

            this.fragment.commentAdapter.notifyDataSetChanged();
        } else {
            this.topicTag.productCommentBeans = new ArrayList();
            if (CommonUtils.isNotEmpty(bean.feedbackList)) {
                this.topicTag.productCommentBeans.addAll(bean.feedbackList);
            }
        }

    }

    @Override
    protected void onError(ResultException e) {
        // On error only a selected tag shows the empty state. The tag's cache and page info stay
        // as they were.
        if (this.fragment.selectedTopicTag == this.topicTag) {
            this.fragment.productComments.clear();
            this.fragment.feedList.resetLoadMoreState();
            this.fragment.feedList.setMoreEnabled(false);
            this.fragment.showEmptyState();
            this.fragment.commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNext(Object result) {
        this.onCommentsLoaded((SharePhotoListBean) result);
    }
}
