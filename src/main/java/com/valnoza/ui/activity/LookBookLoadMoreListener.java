/*
 * Requests the next lookbook page of 10 items for LookBookActivity. When paging info is missing or
 * the last page was reached, it marks the list as out of data instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.ApiRequester;
import com.valnoza.widget.OnLoadMoreListener;

class LookBookLoadMoreListener implements OnLoadMoreListener {
    final LookBookActivity activity;

    LookBookLoadMoreListener(LookBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.pageInfo == null) {
            activity.recyclerView.noMoreData();
        } else {
            if (activity.pageInfo.page >= activity.pageInfo.totalPage) {
                activity.recyclerView.noMoreData();
            } else {
                // The prefix ++ advances activity.pageInfo.page before the request, e.g. 2 becomes
                // 3 and page 3 is asked for.
                ApiRequester.getInstance()
                        .fetchLookbookPostingPage(++activity.pageInfo.page, 10, activity.mActivity.toString(),
                                3);
            }

        }
    }
}
