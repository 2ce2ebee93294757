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
        if (activity.pageBean == null) {
            activity.recyclerView.loadMoreEnd();
            return;
        }
        if (activity.pageBean.page >= activity.pageBean.totalPage) {
            activity.recyclerView.loadMoreEnd();
            return;
        }
        // The page is advanced before the request, so pageBean.page names the page being fetched.
        // Page size is fixed at 10.
        activity.pageBean.page = activity.pageBean.page + 1;
        ApiRequester.getInstance().fetchSearch(activity.productId, activity.pageBean.page, 10, activity.mActivity.toString(), 3);
    }
}
