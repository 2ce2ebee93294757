/*
 * Handles a pull-to-refresh result for the like-user list, reaching UserLikeListActivity through
 * the listener that created it. A successful response and its page info replace the activity's,
 * and refreshLayout finishes on every path, including errors. Unlike the first load, it does not
 * call endNetAssessData.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SharePhotoDetailLikeUserListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

class UserLikeRefreshCallback extends ResultSubscriber<SharePhotoDetailLikeUserListBean> {

    private final UserLikeRefreshListener refreshListener;

    UserLikeRefreshCallback(UserLikeRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onNext(SharePhotoDetailLikeUserListBean likeUserListBean) {
        handleLikeUserList(likeUserListBean);
    }


    @Override
    protected void onError(ResultException e) {
        // A failed refresh keeps the current list and page info.
        ToastUtil.showToast(refreshListener.activity.mActivity, e.getMsg());
        refreshListener.activity.refreshLayout.finishRefresh();
    }

    public void handleLikeUserList(SharePhotoDetailLikeUserListBean likeUserListBean) {
        refreshListener.activity.likeUserListBean = likeUserListBean;
        refreshListener.activity.pageInfo = refreshListener.activity.likeUserListBean.pageInfoView;
        // likeUsers is cleared only when the refresh returns users. An empty refresh hides the
        // recycler and disables load-more but keeps the old rows in the list.
        if (CommonUtils.isNotEmpty(refreshListener.activity.likeUserListBean.likeReviewUserInfos)) {

            refreshListener.activity.likeUsers.clear();
            refreshListener.activity.likeUsers.addAll(refreshListener.activity.likeUserListBean.likeReviewUserInfos);
            refreshListener.activity.adapter.notifyDataSetChanged();
            refreshListener.activity.loadMoreRecyclerView.setMoreEnabled(true);
            refreshListener.activity.loadMoreRecyclerView.setVisibility(View.VISIBLE);

            // With page 1 of 1 the no-more footer shows straight away; otherwise load-more
            // continues from the new page info.
            if (refreshListener.activity.pageInfo.page == refreshListener.activity.pageInfo.totalPage) {
                refreshListener.activity.loadMoreRecyclerView.showNoMore();
            }
            refreshListener.activity.refreshLayout.finishRefresh();
        } else {
            refreshListener.activity.refreshLayout.finishRefresh();
            refreshListener.activity.loadMoreRecyclerView.setVisibility(View.GONE);
            refreshListener.activity.loadMoreRecyclerView.setMoreEnabled(false);
        }
    }

}
