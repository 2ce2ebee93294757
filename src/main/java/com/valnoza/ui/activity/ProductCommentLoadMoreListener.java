package com.valnoza.ui.activity;

import com.valnoza.network.ApiRequester;
import com.valnoza.widget.OnLoadMoreListener;

class ProductCommentLoadMoreListener implements OnLoadMoreListener {

    final ProductCommentActivity activity;

    ProductCommentLoadMoreListener(ProductCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // With no page info yet, or once the last page is reached, load-more is ended and no
        // request is sent.
        if (activity.pageInfo == null) {
            activity.listView.loadMoreEnd();
            return;
        }
        if (activity.pageInfo.page >= activity.pageInfo.totalPage) {
            activity.listView.loadMoreEnd();
            return;
        }
        // The page is advanced before the request, so pageInfo.page names the page being fetched.
        // Page size is fixed at 10.
        activity.pageInfo.page = activity.pageInfo.page + 1;
        ApiRequester.getInstance().fetchProductFeedback(activity.productId, activity.pageInfo.page, 10, activity.mActivity.toString(), 3);
    }
}
