/*
 * Requests the next page of results when the list asks for more, using the page number and page
 * size held in pageInfo. Once the last page has been loaded, it marks the list as having no more
 * data instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

/**
 * 滚动加载
 */
class SearchGownResultLoadMoreListener implements OnLoadMoreListener {
    SearchGownResultLoadMoreListener(SearchGownResultActivity activity) {
        this.activity = activity;
    }

    final SearchGownResultActivity activity;

    @Override
    public void onLoadMore() {
        // Nothing happens until a first page has set activity.pageInfo.
        if (activity.pageInfo != null) {
            int nextPage = activity.pageInfo.page;
            // With page 3 of 3 it shows no more data; with page 2 of 3 it loads page 3 as load
            // type 3.
            if (nextPage >= activity.pageInfo.totalPage) {
                activity.productRecycler.showNoMoreData();
            } else {
                activity.loadProducts(nextPage + 1, activity.pageInfo.count, activity.searchKey, activity.paramBean, 3);
            }
        }
    }
}
