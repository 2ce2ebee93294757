package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SharePhotoDetailLikeUserListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

/**
 * Handles the first load of the like list.
 */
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
        activity.page = activity.likeUserListBean.pageInfoView;
        // The list is cleared before the check, so an empty result leaves no old entries.
        activity.likeUsers.clear();
        if (CommonUtils.isNotEmpty(activity.likeUserListBean.likeReviewUserInfos)) {
            activity.likeUsers.addAll(activity.likeUserListBean.likeReviewUserInfos);
            activity.adapter.notifyDataSetChanged();
            activity.recycleView.setMoreEnabled(true);
            activity.recycleView.setVisibility(View.VISIBLE);
            // page must be non-null when users are present. The no-more footer shows only when
            // page equals totalPage.
            if (activity.page.page == activity.page.totalPage) {
                activity.recycleView.showNoMore();
            }
        } else {
            activity.recycleView.setVisibility(View.GONE);
            activity.recycleView.setMoreEnabled(false);
        }
        // Runs on both the empty and the non-empty path. On error, refreshData runs instead.
        activity.endNetAssessData();
    }
}
