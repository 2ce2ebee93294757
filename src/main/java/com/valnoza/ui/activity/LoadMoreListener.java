/*
 * Requests the next product page for BuyClothesSuccessActivity when the list asks for more.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
        final BuyClothesSuccessActivity activity;

        LoadMoreListener(BuyClothesSuccessActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadMore() {
            // Without pageInfo, the first page is loaded again with 30 items in mode 1.
            if (activity.pageInfo == null) {
                activity.loadProducts(1, 30, 1);
            } else {
                int page = activity.pageInfo.page;
                // Once page reaches totalPage, the list is told there is nothing more; otherwise,
                // for example at page 2 of 5, page 3 is requested with the current count in append
                // mode 3.
                if (page >= activity.pageInfo.totalPage) {
                    activity.recyclerView.loadMoreEnd();
                } else {
                    activity.loadProducts(page + 1, activity.pageInfo.count, 3);
                }
            }
        }
    }
