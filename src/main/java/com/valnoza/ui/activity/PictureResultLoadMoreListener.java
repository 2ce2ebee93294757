/*
 * Asks for the next page of products when SearchPictureResultActivity's list reaches its end,
 * using the pageInfo from the last result. Nothing happens until a first result has set pageInfo.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class PictureResultLoadMoreListener implements OnLoadMoreListener {
    final SearchPictureResultActivity activity;

    PictureResultLoadMoreListener(SearchPictureResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        if(this.activity.pageInfo != null)
        {
            int page = this.activity.pageInfo.page;
            // Example: on page 3 of totalPage 3 the recycler is told there is no more data. On
            // page 2 it requests page 3 with the same count as type 3, which PictureResultCallback
            // appends.
            if(page >= this.activity.pageInfo.totalPage)
            {
                this.activity.productRecycler.noMoreData();
            } else
            {
                int nextPage = page + 1;
                this.activity.requestProducts(nextPage, this.activity.pageInfo.count, 3);
            }
        }
    }
}
