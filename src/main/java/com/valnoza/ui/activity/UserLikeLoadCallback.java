/*
 * Handles the first load of the like-user list: it stores the response and its page info, then
 * clears likeUsers and refills it. A non-empty list shows the recycler with load-more enabled and
 * marks the end when the first page is also the last. An empty list hides the recycler. Failures
 * toast the message and call activity.refreshData.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SharePhotoDetailLikeUserListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

class UserLikeLoadCallback extends ResultSubscriber<SharePhotoDetailLikeUserListBean> {

    private final UserLikeListActivity activity;

    UserLikeLoadCallback(UserLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(SharePhotoDetailLikeUserListBean bean) {
        handleLikeUserList(bean);
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToast(activity.mActivity, e.getMsg());
        activity.refreshData();
    }

    public void handleLikeUserList(SharePhotoDetailLikeUserListBean likeUserListBean) {
        activity.likeUserListBean = likeUserListBean;
        activity.pageInfo = activity.likeUserListBean.pageInfoView;
        activity.likeUsers.clear();
        if (CommonUtils.isNotEmpty(activity.likeUserListBean.likeReviewUserInfos)) {
            activity.likeUsers.addAll(activity.likeUserListBean.likeReviewUserInfos);
            activity.adapter.notifyDataSetChanged();
            activity.loadMoreRecyclerView.setMoreEnabled(true);
            activity.loadMoreRecyclerView.setVisibility(View.VISIBLE);
            // pageInfo is read only in this branch. For example, page 1 of totalPage 1 shows
            // no-more at once, while page 1 of 3 leaves load-more open.
            if (activity.pageInfo.page == activity.pageInfo.totalPage) {
                activity.loadMoreRecyclerView.showNoMore();
            }
        } else {
            activity.loadMoreRecyclerView.setVisibility(View.GONE);
            activity.loadMoreRecyclerView.setMoreEnabled(false);
        }
        activity.endNetAssessData();
    }
}
