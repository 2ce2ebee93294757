/*
 * When the list reaches its end, requests the next comment page. If no page info exists yet, or
 * the last page was reached, it marks loading finished instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class ProductCommentListLoadMoreListener implements OnLoadMoreListener {

    final ProductCommentListActivity activity;

    ProductCommentListLoadMoreListener(ProductCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.pageInfo == null) {
            activity.recyclerView.loadMoreEnd();
            return;
        }
        if (activity.pageInfo.page >= activity.pageInfo.totalPage) {
            activity.recyclerView.loadMoreEnd();
            return;
        }
        // For example, with page 2 of 5 it asks for page 3. pageInfo itself is replaced only when
        // ProductCommentListSubscriber receives the reply.
        activity.loadComments(activity.pageInfo.page + 1, activity.pageInfo.count, 3);
    }
}
