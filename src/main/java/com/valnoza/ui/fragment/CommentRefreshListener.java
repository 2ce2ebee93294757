/*
 * On pull-to-refresh, reloads the first page of feedback, ten items, for the fragment's selected
 * topic tag and hands the result to TopicTagFeedbackCallback. With no tag selected it ends the
 * refresh at once.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.api.ProductApi;
import com.valnoza.ui.bean.TopicTagBean;

class CommentRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final NewHomePopularityLookFragment fragment;

    CommentRefreshListener(NewHomePopularityLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        TopicTagBean topicTag = this.fragment.selectedTopicTag;
        // Without this the refresh indicator would keep spinning.
        if (topicTag == null) {
            this.fragment.refreshLayout.finishRefresh();
        } else {
            ProductApi.getInstance().requestTopicFeedback(topicTag.id, topicTag.topicId, 1, 10, this.fragment.getRequestTag(), new TopicTagFeedbackCallback(this, topicTag));
        }

    }
}
