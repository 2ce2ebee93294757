/*
 * Requests the next wish-list page of 10 items when the list reaches its end. Once the last page
 * has loaded, it tells the recycler view there is no more data instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.api.ProductApi;
import com.valnoza.widget.OnLoadMoreListener;

class WishMoveLoadMoreListener implements OnLoadMoreListener {
    final WishMoveActivity activity;

    WishMoveLoadMoreListener(WishMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // pageInfo is read without a check, so an earlier load must have set it.
        int curr = activity.pageInfo.page;
        if (curr >= activity.pageInfo.totalPage) {
            activity.wishRecyclerView.noMoreData();
        } else {
            // This only starts the request and passes the activity's toString as the last
            // argument. The page result is not handled in this listener.
            ProductApi.getInstance().loadWishListPage(curr + 1, 10, activity.paramBean, "", 3, "", String.valueOf(activity.wishListId), activity.mActivity.toString());
        }
    }
}
