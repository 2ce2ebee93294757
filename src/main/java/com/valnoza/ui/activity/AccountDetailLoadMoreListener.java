/*
 * Handles load-more for AccountDetailActivity's list. It either asks the activity to load the page
 * after pageInfo.page, or tells the list there is no more data.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class AccountDetailLoadMoreListener implements OnLoadMoreListener {
    final AccountDetailActivity activity;

    AccountDetailLoadMoreListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.pageInfo == null) {
            activity.recyclerView.noMoreData();
        } else {
            int requestPageIndex = activity.pageInfo.page;
            // With page 2 of totalPage 5, this requests page 3. With page 5 of 5, or any later
            // page, loading ends instead.
            if (requestPageIndex >= activity.pageInfo.totalPage) {
                activity.recyclerView.noMoreData();
            } else {
                requestPageIndex++;
                activity.loadPage(requestPageIndex);
            }
        }
    }
}
