/*
 * Asks for the next page when SearchProductResultActivity's list reaches its end, choosing the
 * request that matches what is on screen. pageBean must have been set by an earlier result; until
 * then the callback does nothing.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class ProductResultLoadMoreListener implements OnLoadMoreListener {
    final SearchProductResultActivity activity;

    ProductResultLoadMoreListener(SearchProductResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        if(this.activity.pageBean != null)
        {
            int page = this.activity.pageBean.page;
            if(page >= this.activity.pageBean.totalPage)
            {
                this.activity.productList.noMoreData();
            } else
            {
                int nextPage = page + 1;
                // When new arrivals are showing, their request is used. Otherwise the current
                // searchKey and categoryParam are reused so the page matches the earlier ones.
                // Both pass type 3, which ProductResultCallback appends.
                if(this.activity.showingNewArrivals)
                    this.activity.requestNewArrivals(nextPage, this.activity.pageBean.count, 3);
                else
                    this.activity.requestSearchProducts(nextPage, this.activity.pageBean.count, this.activity.searchKey, this.activity.categoryParam, 3);
            }
        }
    }
}
