/*
 * On pull-to-refresh it hides the list footer and reloads page 1 with 10 items for the current
 * search key and filters. It uses load type 2, which ends the refresh when the result arrives.
 */
package com.valnoza.ui.activity;

/**
 * 下拉刷新
 */
class SearchGownResultRefreshListener extends com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener {
    SearchGownResultRefreshListener(SearchGownResultActivity activity) {
        this.activity = activity;
    }

    final SearchGownResultActivity activity;

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.productRecycler.hideFooter();
        activity.loadProducts(1, 10, activity.searchKey, activity.paramBean, 2);
    }
}
