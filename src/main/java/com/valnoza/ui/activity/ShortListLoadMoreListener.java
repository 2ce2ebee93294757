/*
 * Decides whether the short list can load another page and, if so, requests the next one with page
 * size 10 and load type 3.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class ShortListLoadMoreListener implements OnLoadMoreListener {
    final ShortListActivity activity;

    ShortListLoadMoreListener(ShortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        boolean hasMore = false;
        // Without page info there is no current page to advance from, so load-more is ended.
        if (this.activity.pageInfo == null) {
            this.activity.productRecyclerView.loadMoreEnd();
            return;
        }
        int page = this.activity.pageInfo.page;
        // In empty-result mode paging follows totalPage: page 2 of 3 requests page 3, while page 3
        // of 3 ends. Otherwise more pages remain until isBottom is 1.
        if (this.activity.emptyResultMode) {
            if (page < this.activity.pageInfo.totalPage) {
                hasMore = true;
            }
        } else if (this.activity.pageInfo.isBottom != 1) {
            hasMore = true;
        }
        if (hasMore) {
            page++;
            if (this.activity.emptyResultMode) {
                this.activity.requestNewArrivals(page, 10, 3);
            } else {
                this.activity.requestProducts(page, 10, 3);
            }
        } else {
            this.activity.productRecyclerView.loadMoreEnd();
        }
    }
}
