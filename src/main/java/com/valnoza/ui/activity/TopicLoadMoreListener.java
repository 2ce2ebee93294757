package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class TopicLoadMoreListener implements OnLoadMoreListener {
    private final TopicDetailActivity activity;

    TopicLoadMoreListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        /** 加载更多*/
        if (activity.pageInfo == null) {
            // Without page info, or once page reaches totalPage, only the no-more footer shows.
            activity.topicId.showNoMore();
        } else if (activity.pageInfo.page >= activity.pageInfo.totalPage) {
            activity.topicId.showNoMore();
        } else {
            // The counter is left as it is: a successful append replaces pageInfo with the server's.
            // Each request asks for 10 comments, and load type 3 means append.
            int nextPage = activity.pageInfo.page + 1;
            activity.loadTopicPage(nextPage, 10, 3);
        }
    }

}
