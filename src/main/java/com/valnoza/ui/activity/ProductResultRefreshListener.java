/*
 * Handles pull-to-refresh on SearchProductResultActivity by reloading page 1 as request type 2,
 * which ProductResultCallback handles as a refresh.
 */
package com.valnoza.ui.activity;

class ProductResultRefreshListener extends com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
{

    final SearchProductResultActivity activity;

    ProductResultRefreshListener(SearchProductResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout)
    {
        // The list's load-more state is reset before the page-1 request is sent.
        this.activity.productList.resetLoadMore();
        // New arrivals reload with 30 items per page and searches with 10.
        if(this.activity.showingNewArrivals)
            this.activity.requestNewArrivals(1, 30, 2);
        else
            this.activity.requestSearchProducts(1, 10, this.activity.searchKey, this.activity.categoryParam, 2);
    }
}
