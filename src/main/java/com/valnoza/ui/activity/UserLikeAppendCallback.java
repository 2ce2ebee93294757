/*
 * Handles a load-more page of users who liked an item. On success it replaces activity.pageInfo
 * with the response's pageInfoView, appends any users to likeUsers and refreshes the adapter.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SharePhotoDetailLikeUserListBean;
import com.valnoza.utils.CommonUtils;

class UserLikeAppendCallback extends ResultSubscriber<SharePhotoDetailLikeUserListBean> {

    private final UserLikeListActivity activity;

    UserLikeAppendCallback(UserLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(SharePhotoDetailLikeUserListBean data) {
        appendLikeUserList(data);
    }

    /**
     * Only the load-more state ends. activity.pageInfo is unchanged, so the next load-more asks for
     * the same page again.
     */
    @Override
    protected void onError(ResultException e) {
        activity.loadMoreRecyclerView.loadMoreComplete();
    }

    public void appendLikeUserList(SharePhotoDetailLikeUserListBean bean) {
        activity.pageInfo = bean.pageInfoView;
        // An empty page changes only pageInfo.
        if (CommonUtils.isNotEmpty(bean.likeReviewUserInfos)) {
            activity.likeUsers.addAll(bean.likeReviewUserInfos);
            activity.adapter.notifyDataSetChanged();
        }
        // The load-more state ends on both success and failure. Reaching the last page is shown
        // later by the load-more listener, not here.
        activity.loadMoreRecyclerView.loadMoreComplete();
    }
}
