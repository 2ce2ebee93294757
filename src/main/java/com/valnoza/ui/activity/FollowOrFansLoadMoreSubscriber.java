/*
 * Appends a further page of follow/fans users to LikeAndFansAndFollowActivity's list. pageInfo is
 * updated from the response so the next load-more asks for the right page.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.FollowOrFansListBean;
import com.valnoza.utils.CommonUtils;

class FollowOrFansLoadMoreSubscriber extends ResultSubscriber<FollowOrFansListBean> {
    final LikeAndFansAndFollowActivity activity;

    FollowOrFansLoadMoreSubscriber(LikeAndFansAndFollowActivity activity) {
        this.activity = activity;
    }

    public void handleLoadMoreResult(FollowOrFansListBean data) {
        // pageInfo is replaced even when the page holds no users.
        activity.pageInfo = data.pageInfo;
        if (CommonUtils.isNotEmpty(data.userList)) {
            activity.userList.addAll(data.userList);
            activity.adapter.notifyDataSetChanged();
        }
        // finishLoadMore is called on success and on error alike, so the load-more state ends
        // either way.
        activity.recyclerView.finishLoadMore();
    }

    @Override
    protected void onError(ResultException e) {
        activity.recyclerView.finishLoadMore();
    }

    @Override
    public void onNext(FollowOrFansListBean data) {
        handleLoadMoreResult(data);
    }
}
