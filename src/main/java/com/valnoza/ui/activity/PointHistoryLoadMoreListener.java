package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

/**
 * 加载更多
 */
class PointHistoryLoadMoreListener implements OnLoadMoreListener {

    private final UserPointHistoryActivity activity;

    PointHistoryLoadMoreListener(UserPointHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Nothing happens before the first page arrives. pageInfo is not changed here; the append
        // callback replaces it from the response.
        if (activity.pageInfo != null) {
            int page = activity.pageInfo.page;
            if (page >= activity.pageInfo.totalPage) {
                activity.recyclerView.showNoMore();
            } else {
                page++;
                activity.loadPage(page);
            }
        }
    }
}
