/*
 * On pull-to-refresh, clears the list's load-more end state and reloads page 1 with
 * activity.pageSize in mode 2, which ProductCommentListSubscriber treats as replacing the list.
 */
package com.valnoza.ui.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

class ProductCommentRefreshListener extends SimpleMultiPurposeListener {

    final ProductCommentListActivity activity;

    ProductCommentRefreshListener(ProductCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.recyclerView.resetLoadMore();
        activity.loadComments(1, activity.pageSize, 2);
    }
}
