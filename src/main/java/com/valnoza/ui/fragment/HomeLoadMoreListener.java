/*
 * Decides what a load-more at the bottom of the home list does, based on the loadLocked flag and
 * the current page info.
 */
package com.valnoza.ui.fragment;

import com.valnoza.widget.OnLoadMoreListener;

class HomeLoadMoreListener implements OnLoadMoreListener {
    final NewHomePageHelper helper;

    HomeLoadMoreListener(NewHomePageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLoadMore() {
        if (!this.helper.loadLocked) {
            // When not locked, this requests the next page as type 3, which appends. Example: page
            // 2 requests page 3. Missing page info or an isBottom of 1 ends the load instead.
            if (this.helper.pageInfo != null && this.helper.pageInfo.isBottom != 1) {
                int page = this.helper.pageInfo.page + 1;
                this.helper.requestProductList(page, 3);
            } else {
                this.helper.recyclerView.loadMoreEnd();
            }
        } else if (this.helper.pageInfo == null) {
            this.helper.recyclerView.loadMoreEnd();
        } else if (this.helper.pageInfo.page >= this.helper.pageInfo.totalPage) {
            this.helper.recyclerView.loadMoreEnd();
        }

    }
}
