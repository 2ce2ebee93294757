/*
 * On refresh, resets the list's load-more state and fetches page 1 with 10 items for the
 * activity's currentUid and type; LikeFansFollowCallback applies the result.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.api.ProductApi;

class LikeFansRefreshListener extends com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener {
    final LikeAndFansAndFollowActivity activity;

    LikeFansRefreshListener(LikeAndFansAndFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.recyclerView.resetLoadMoreState();
        ProductApi.getInstance().getFollowOrFansList(activity.currentUid, activity.type, 1, 10, activity.lifecycleDestroy(), new LikeFansFollowCallback(this));
    }
}
