/*
 * When load-more fires, requests the next page of suits for SuitProductListActivity, or shows the
 * no-more footer when there is no page info or the last page is reached.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.ApiRequester;
import com.valnoza.widget.OnLoadMoreListener;

class SuitProductLoadMoreListener implements OnLoadMoreListener {
    final SuitProductListActivity activity;

    SuitProductLoadMoreListener(SuitProductListActivity activity) {
        this.activity = activity;
    }

    public void onLoadMore() {
        if (this.activity.pageBean == null) {
            this.activity.loadMoreRecycleView.showNoMore();
        } else if (this.activity.pageBean.page >= this.activity.pageBean.totalPage) {
            this.activity.loadMoreRecycleView.showNoMore();
        } else {
            // The page counter is advanced before the request is made. For example, page 2 of 5
            // requests page 3 with 10 items, passing the activity's toString and 3 as the
            // remaining arguments.
            ApiRequester.getInstance().fetchSuitProductList(++this.activity.pageBean.page, 10, this.activity.mActivity.toString(), 3);
        }
    }
}
