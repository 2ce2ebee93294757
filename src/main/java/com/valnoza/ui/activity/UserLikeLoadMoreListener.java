package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class UserLikeLoadMoreListener implements OnLoadMoreListener {
    private final UserLikeListActivity activity;

    UserLikeLoadMoreListener(UserLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {//加载更多
        // Nothing happens before page info exists. The next page number is local, and
        // activity.pageInfo is not changed here.
        if (activity.pageInfo != null) {
            int page = activity.pageInfo.page;
            if (page >= activity.pageInfo.totalPage) {
                activity.loadMoreRecyclerView.showNoMore();
            } else {
                page++;
                activity.loadPage(page);
            }
        }
    }
}
