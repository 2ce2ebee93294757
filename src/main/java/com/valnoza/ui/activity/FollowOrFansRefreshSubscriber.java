/*
 * Handles the first-page result for LikeAndFansAndFollowActivity. It replaces the user list, turns
 * the list and load-more on or off depending on whether any users came back, and ends the loading
 * state. An error calls refreshData on the activity instead.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.FollowOrFansListBean;
import com.valnoza.utils.CommonUtils;

class FollowOrFansRefreshSubscriber extends ResultSubscriber<FollowOrFansListBean> {
    final LikeAndFansAndFollowActivity activity;

    FollowOrFansRefreshSubscriber(LikeAndFansAndFollowActivity activity) {
        this.activity = activity;
    }

    public void handleRefreshResult(FollowOrFansListBean data) {
        activity.pageInfo = data.pageInfo;
        // The list is cleared first, so a result with no users leaves it empty. In that case the
        // view is hidden rather than notified.
        activity.userList.clear();
        if (CommonUtils.isNotEmpty(data.userList)) {
            activity.userList.addAll(data.userList);
            activity.adapter.notifyDataSetChanged();
            activity.recyclerView.setMoreEnabled(true);
            activity.recyclerView.setVisibility(View.VISIBLE);
            // When the first page is also the last, e.g. page 1 of totalPage 1, load-more is
            // marked finished at once.
            if (activity.pageInfo != null && activity.pageInfo.page == activity.pageInfo.totalPage) {
                activity.recyclerView.noMoreData();
            }
        } else {
            activity.recyclerView.setVisibility(View.GONE);
            activity.recyclerView.setMoreEnabled(false);
        }
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        activity.refreshData();
    }

    @Override
    public void onNext(FollowOrFansListBean data) {
        handleRefreshResult(data);
    }
}
