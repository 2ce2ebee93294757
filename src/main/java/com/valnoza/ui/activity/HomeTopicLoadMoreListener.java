/*
 * Load-more handler for the topic list. It ends paging when pageInfo is missing or the last page
 * is reached; otherwise it requests the next page of 10 as type 3.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class HomeTopicLoadMoreListener implements OnLoadMoreListener {
    final HomeTopicActivity activity;

    HomeTopicLoadMoreListener(HomeTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (this.activity.pageInfo == null) {
            this.activity.recyclerView.loadMoreEnd();
        } else if (this.activity.pageInfo.page >= this.activity.pageInfo.totalPage) {
            this.activity.recyclerView.loadMoreEnd();
        } else {
            // The page number is advanced before the request; for example, page 2 of 5 requests
            // page 3.
            this.activity.pageInfo.page = this.activity.pageInfo.page + 1;
            this.activity.loadPage(this.activity.pageInfo.page, 10, 3);
        }
    }
}
