/*
 * Handles the comment list fetched for one topic tag of NewHomePopularityLookFragment, reached
 * through a CommentRefreshListener. Every response refreshes the header and caches the feedback in
 * the tag's own productCommentBeans, so each tag keeps its own list. Only while the tag is still
 * the selected one does it also copy the data into productComments, toggle load-more and the empty
 * state, store pageInfo, redraw and finish the refresh.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SharePhotoListBean;
import com.valnoza.ui.bean.TopicTagBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

import java.util.ArrayList;

class TopicTagFeedbackCallback extends ResultSubscriber<SharePhotoListBean> {

    final CommentRefreshListener owner;
    final TopicTagBean tag;

    TopicTagFeedbackCallback(CommentRefreshListener $owner, TopicTagBean $tag) {
        super();
        this.owner = $owner;
        this.tag = $tag;
    }

    @Override
    public void onNext(SharePhotoListBean sharePhotoListBean) {
        this.owner.fragment.refreshHeaderInfo(sharePhotoListBean, owner.fragment.headerHolder);
        tag.isNetWorkError = false;
        // A fresh list replaces the tag's cache on every response, so an empty result leaves the
        // tag with an empty, non-null list.
        this.tag.productCommentBeans = new ArrayList<>();
        if (CommonUtils.isNotEmpty(sharePhotoListBean.feedbackList)) {
            owner.fragment.showCommentInfo(false);
            this.tag.productCommentBeans.addAll(sharePhotoListBean.feedbackList);
            //如果是选柱标签
            if (this.tag == owner.fragment.selectedTopicTag) {
                owner.fragment.feedList.setMoreEnabled(true);
                owner.fragment.productComments.clear();
                owner.fragment.productComments.addAll(this.tag.productCommentBeans);
                owner.fragment.hideEmptyState();
            }
        } else {
            if (this.tag == owner.fragment.selectedTopicTag) {
                owner.fragment.feedList.setMoreEnabled(false);
                owner.fragment.productComments.clear();
                owner.fragment.showEmptyState();
            }
        }

        // For a tag that is not selected, pageInfo is not updated here and keeps whatever value it
        // had before this response.
        if (this.tag == owner.fragment.selectedTopicTag) {
            owner.fragment.feedList.resetLoadMore();
            this.tag.pageInfo = sharePhotoListBean.pageInfo;
            owner.fragment.commentAdapter.notifyDataSetChanged();
            owner.fragment.smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onError(ResultException e) {
        //loading样式显示错误提示
        if (this.tag == owner.fragment.selectedTopicTag) {
            ToastUtil.showToastCompat(owner.fragment.mActivity, e.getMsg());
            owner.fragment.smartRefreshLayout.finishRefresh();
        }
    }
}
