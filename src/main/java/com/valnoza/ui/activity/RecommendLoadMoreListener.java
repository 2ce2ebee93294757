/*
 * Asks RecommendActivity for the next page of category products at the current page size, or ends
 * load-more once the last page has been reached.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class RecommendLoadMoreListener implements OnLoadMoreListener {
    final RecommendActivity activity;

    RecommendLoadMoreListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Nothing is requested before the first page has set pageInfo.
        if (activity.pageInfo != null) {
            int i = activity.pageInfo.page;
            if (i >= activity.pageInfo.totalPage) {
                activity.recommendRecycler.loadMoreEnd();
            } else {
                // For example, page 2 of 5 requests page 3 with type 3, which appends.
                int j = i + 1;
                activity.loadCategoryProducts(j, activity.pageInfo.count, 3);
            }
        }
    }
}
