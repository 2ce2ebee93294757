/*
 * Asks for the next product page when the list reaches its end, using the pageInfo saved by the
 * category callbacks.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class WishArriverLoadMoreListener implements OnLoadMoreListener {
    final WishArriverActivity activity;

    WishArriverLoadMoreListener(WishArriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Until a page has loaded, pageInfo is null and the call does nothing.
        if (activity.pageInfo != null) {
            int curr = activity.pageInfo.page;
            // For example, page 2 of 5 loads page 3 with the same count, and page 5 of 5 shows
            // no-more.
            if (curr >= activity.pageInfo.totalPage) {
                activity.arriverList.showNoMore();
            } else {
                activity.loadProducts(curr + 1, activity.pageInfo.count);
            }
        }
    }
}
