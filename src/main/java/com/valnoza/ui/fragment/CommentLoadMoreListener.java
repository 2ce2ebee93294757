/*
 * Handles load-more on the popularity feed list by requesting the next page of feedback, ten items
 * per page, for the fragment's selected topic tag. CommentPageCallback receives the result.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.api.ProductApi;
import com.valnoza.ui.bean.TopicTagBean;
import com.valnoza.widget.OnLoadMoreListener;

class CommentLoadMoreListener implements OnLoadMoreListener {
    final NewHomePopularityLookFragment fragment;

    CommentLoadMoreListener(NewHomePopularityLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        final TopicTagBean topicTag = this.fragment.selectedTopicTag;
        // Without page info only the footer is reset. Example: page 3 of totalPage 3 marks the
        // end, while page 2 of 3 requests page 3.
        if (topicTag.pageInfo == null) {
            this.fragment.feedList.loadMoreComplete();
        } else if (topicTag.pageInfo.page >= topicTag.pageInfo.totalPage) {
            this.fragment.feedList.loadMoreEnd();
        }  else {
            int page = topicTag.pageInfo.page + 1;
            ProductApi.getInstance().requestTopicFeedback(topicTag.id, topicTag.topicId, page, 10, this.fragment.getRequestTag(), new CommentPageCallback(this, topicTag));
        }

    }
}
