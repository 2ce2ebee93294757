/*
 * Loads the next topic page of 10 as pageType 3, or marks no more data when pageInfo is missing or
 * already at totalPage.
 */
package com.valnoza.ui.fragment;

import com.valnoza.widget.OnLoadMoreListener;

class HomeTopicLoadMoreListener implements OnLoadMoreListener {

    final HomeTopicFragment fragment;

    HomeTopicLoadMoreListener(HomeTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.pageInfo == null) {
            fragment.topicList.setNoMoreData();
        } else if (fragment.pageInfo.page >= fragment.pageInfo.totalPage) {
            fragment.topicList.setNoMoreData();
        } else {
            // For example, page 2 of 3 becomes 3 in pageInfo and is requested; the next call sees
            // 3 >= 3 and stops.
            fragment.loadTopics(++fragment.pageInfo.page, 10, 3);
        }
    }
}
