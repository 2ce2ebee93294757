/*
 * Pull-to-refresh listener for the like-user list. It resets the recycler's load-more state, then
 * requests page 1 with 10 users for activity.feedbackId. The request is tied to the activity's
 * lifecycleDestroy and answered by UserLikeRefreshCallback.
 */
package com.valnoza.ui.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.valnoza.network.api.ProductApi;

class UserLikeRefreshListener extends SimpleMultiPurposeListener {
    final UserLikeListActivity activity;

    UserLikeRefreshListener(UserLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.loadMoreRecyclerView.resetLoadMore();
        ProductApi.getInstance()
                .loadLikeUserList(activity.feedbackId, 1, 10, activity.lifecycleDestroy(),
                        new UserLikeRefreshCallback(this));
    }
}
