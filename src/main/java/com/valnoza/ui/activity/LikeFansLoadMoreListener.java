/*
 * Asks for the next page when more is wanted, or shows the no-more-data state when pageInfo is
 * missing or the last page has been reached.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class LikeFansLoadMoreListener implements OnLoadMoreListener {
    final LikeAndFansAndFollowActivity activity;

    LikeFansLoadMoreListener(LikeAndFansAndFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.pageInfo == null) {
            //没数据不用加载更多
            activity.recyclerView.showNoMoreData();
        } else {
            int nowPager = activity.pageInfo.page;
            // Example: page 2 of 5 loads page 3, while page 5 of 5 stops here.
            if (nowPager >= activity.pageInfo.totalPage) {
                //已加载完
                activity.recyclerView.showNoMoreData();
            } else {
                nowPager++;
                activity.loadPage(nowPager);
            }
        }
    }
}
