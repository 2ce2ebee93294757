/*
 * Requests the next product page for GownActivity, using the current page size and category, as
 * type 3; on the last page it ends load more instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

/**
 * 加载更多监听器
 */
class LoadMoreListener2 implements OnLoadMoreListener {

    final GownActivity activity;

    LoadMoreListener2(GownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        int currentPage = activity.pageInfo.page;
        if (currentPage >= activity.pageInfo.totalPage) {
            activity.loadMoreRecycler.loadMoreEnd();
        } else {
            // Only the local copy advances; for example, page 2 of 4 requests page 3. pageInfo is
            // replaced when ProductListCallback stores the response.
            currentPage++;
            activity.loadData(currentPage, activity.pageInfo.count, activity.categoryParam, 3);
        }
    }
}
