/*
 * Handles the first page of point history for UserPointHistoryActivity, replacing rather than
 * appending: it stores the response and page info, then clears pointList and refills it. A
 * non-empty result shows the list and change layout, enables load-more and marks the end when
 * there is only one page. An empty result shows emptyView instead. Failures show the server
 * message and call activity.refreshData.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserPointHistoryBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

/**
 * 用户积分历史回调
 */
class PointHistoryLoadCallback extends ResultSubscriber<UserPointHistoryBean> {

    private final UserPointHistoryActivity activity;

    PointHistoryLoadCallback(UserPointHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(UserPointHistoryBean pointHistoryBean) {
        handlePointHistory(pointHistoryBean);
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToast(activity.mActivity, e.getMsg());
        activity.refreshData();
    }


    public void handlePointHistory(UserPointHistoryBean historyBean) {
        activity.historyBean = historyBean;
        activity.pageInfo = activity.historyBean.pageInfo;
        // Clearing first means a reload never keeps rows from an earlier load.
        activity.pointList.clear();
        if (CommonUtils.isNotEmpty(activity.historyBean.pointList)) {
            activity.pointList.addAll(activity.historyBean.pointList);
            activity.adapter.notifyDataSetChanged();
            activity.recyclerView.setMoreEnabled(true);
            activity.emptyView.setVisibility(View.GONE);
            activity.pointChangeLayout.setVisibility(View.VISIBLE);

            // pageInfo must be non-null whenever pointList has entries. The footer shows only when
            // page equals totalPage, for example 1 of 1.
            if (activity.pageInfo.page == activity.pageInfo.totalPage) {
                activity.recyclerView.showNoMore();
            }
        } else {
            activity.pointChangeLayout.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.recyclerView.setMoreEnabled(false);
        }
        // Called in both branches, after the views are updated.
        activity.endNetAssessData();
    }
}
